/*
 * Runnable that pans an image view by a total offset over a fixed 500 ms, reposting itself on the
 * view's handler. When time runs out, it pans once more by the view's center offset if that offset
 * is not zero.
 */
package com.mivorio.dev455052.app414772;

import android.graphics.RectF;

/**
 * Animates panning of the image view and re-centers it when done.
 */
final class ZoomToCenterRunnable implements Runnable {

    final ImageViewTouchBase view;
    final float duration;
    final long startTime;
    final float targetX;
    final float targetY;
    float currentX;
    float currentY;

    ZoomToCenterRunnable(ImageViewTouchBase view, long start, float x, float y) {
        super();
        this.view = view;
        duration = 500F;
        startTime = start;
        targetX = x;
        targetY = y;
        // The running totals start at zero, so the first frame translates by the whole eased
        // amount reached so far.
        currentX = 0.0F;
        currentY = 0.0F;

    }

    @Override
    public final void run() {
        long currentTime = System.currentTimeMillis();
        float elapsed = Math.min(duration, currentTime - startTime);
        // The eased value is treated as the total offset reached so far, not as a per-frame step.
        float x = Interpolators.easeOutCubic(elapsed, targetX, duration);
        float y = Interpolators.easeOutCubic(elapsed, targetY, duration);
        // Only the change since the last frame is applied, so the sum of all steps equals the
        // final eased offset.
        view.translateBy(x - currentX, y - currentY);
        currentX = x;
        currentY = y;
        if (elapsed < duration) {
            view.handler.post(this);
        } else {
            // Any remaining gap between the image and the centered position is closed in one pan
            // after the animation.
            RectF offset = view.getCenterOffset();
            if (offset.left != 0.0F || offset.top != 0.0F) {
                view.panBy(offset.left, offset.top);
            }
        }
    }
}
