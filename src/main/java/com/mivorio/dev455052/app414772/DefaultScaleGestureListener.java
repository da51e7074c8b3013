/*
 * Accepts every scale event by returning true, so ScaleGestureTracker adopts each move as its new
 * baseline.
 */
package com.mivorio.dev455052.app414772;

/**
 * @see com.mivorio.dev455052.app414772.ScaleGestureListener
 */
public class DefaultScaleGestureListener implements ScaleGestureListener {

    @Override
    public boolean onScale(ScaleGestureTracker gestureTracker) {
        return true;
    }
}
