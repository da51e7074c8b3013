/*
 * Runnable that moves an image view's scale linearly from a start value over a duration in
 * milliseconds. It reposts itself on the view's handler until time runs out.
 */
package com.mivorio.dev455052.app414772;

/**
 * Animates the scale of the image view over a given duration.
 */
final class ScaleAnimationRunnable implements Runnable {

    final ImageViewTouchBase view;
    final float duration;
    final long startTime;
    final float startScale;
    final float scaleDelta;
    final float targetX;
    final float targetY;

    ScaleAnimationRunnable(ImageViewTouchBase view, float duration, long start, float fromScale, float delta, float x,
                           float y) {
        super();
        this.view = view;
        this.duration = duration;
        startTime = start;
        startScale = fromScale;
        scaleDelta = delta;
        targetX = x;
        targetY = y;

    }

    @Override
    public final void run() {
        long currentTime = System.currentTimeMillis();
        // Elapsed time is capped at the duration, so the last frame lands exactly on startScale +
        // scaleDelta × duration. startTime must come from System.currentTimeMillis.
        float elapsed = Math.min(duration, currentTime - startTime);
        // scaleDelta is a change per millisecond, e.g. start 1, delta 0.005, duration 200 gives
        // 1.5 at 100 ms and 2.0 at the end.
        float scale = startScale + scaleDelta * elapsed;
        view.zoomTo(scale, targetX, targetY);
        if (elapsed < duration) {
            view.handler.post(this);
        }
    }
}
