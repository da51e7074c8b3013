package com.mivorio.dev455052.app414772;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Zoomable image: pinch zooms about the fingers, double tap zooms one step in and back, drag pans
 * when zoomed, fling pans and re-centres, long press and single tap are the long click and click.
 */
public class ImageViewTouch extends ImageViewTouchBase {

    /** True from a pinch step until the next first finger down; long presses are ignored then. */
    boolean scaling;
    /**
     * Reset to 1 with each new bitmap.
     */
    float scaleFactor = 1F;
    /** 1: the next double tap zooms in; -1: it goes back to 1. */
    int scaleDirection = 1;
    ScaleGestureTracker scaleDetector;
    private final GestureDetector gestureDetector;

    public ImageViewTouch(Context context) {
        this(context, null);
    }

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
        final ScaleChangeListener zoomListener = new ImageZoomListener(this, (byte) 0);
        scaleDetector = new ScaleGestureTracker(context, new DefaultScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureTracker tracker) {
                // The ratio of finger spans between steps, e.g. a span of 220 after 200 gives 1.1.
                return zoomListener.onScaleChanged(tracker.getCurrentSpan() / tracker.getPreviousSpan(),
                        tracker.focusX, tracker.focusY);
            }
        });
        gestureDetector = new GestureDetector(context, new ImageViewGestureListener(this));
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        // A new image starts unzoomed, and the next double tap zooms in.
        scaleFactor = 1F;
        scaleDirection = 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A new gesture clears the pinch flag, so long presses count again.
            scaling = false;
        }
        scaleDetector.onTouchEvent(event);
        // During a pinch, taps, drags and flings are not passed to the gesture detector.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // Always consumes the event so the rest of the gesture keeps arriving here.
        return true;
    }

    /** Zooms in by a third of the max zoom, or back to 1 when the last double tap zoomed in. */
    float getDoubleTapScale(float scale, float maxZoom) {
        if (scaleDirection == 1) {
            scaleDirection = -1;
            // e.g. at scale 1 with a max zoom of 3, this gives 2.
            return scale + maxZoom / 3F;
        }
        scaleDirection = 1;
        return 1F;
    }

    void animateZoomTo(float scale, float x, float y, float durationMs) {
        float fromScale = getScale();
        // The rate is scale change per ms, e.g. 1 to 2 over 200 ms is 0.005. durationMs must be
        // above 0.
        handler.post(new ScaleAnimationRunnable(this, durationMs, System.currentTimeMillis(), fromScale,
                (scale - fromScale) / durationMs, x, y));
    }

    void flingBy(float dx, float dy) {
        handler.post(new ZoomToCenterRunnable(this, System.currentTimeMillis(), dx, dy));
    }

    /** Called after a long press has performed the long click; nothing more is done. */
    static void notifyLongPress() {
    }
}
