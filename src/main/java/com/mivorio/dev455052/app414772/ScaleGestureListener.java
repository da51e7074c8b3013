package com.mivorio.dev455052.app414772;

/**
 * The listener for receiving notifications when gestures occur.
 */
public interface ScaleGestureListener {
    /**
     * Responds to detection of a scaling gesture.
     * @param gestureTracker the scaling gesture detector that's detected gestures
     * @return true if event is handled, false otherwise
     */
    boolean onScale(ScaleGestureTracker gestureTracker);
}
