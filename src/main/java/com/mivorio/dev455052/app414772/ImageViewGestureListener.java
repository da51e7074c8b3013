/*
 * Translates single-finger gestures from a GestureDetector into zoom, pan, fling and click actions
 * on an ImageViewTouch. Double taps pick a clamped zoom level and animate to it around the tap
 * point. Flings and scrolls are ignored while more than one pointer is down or while the view's
 * scaleDetector reports a pinch in progress. Long presses are ignored while the view's scaling
 * flag is set.
 */
package com.mivorio.dev455052.app414772;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class ImageViewGestureListener extends GestureDetector.SimpleOnGestureListener {

    final ImageViewTouch imageView;

    ImageViewGestureListener(ImageViewTouch imageViewTouch) {
        super();
        imageView = imageViewTouch;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        float scale = imageView.getScale();
        float nextScale = imageView.getDoubleTapScale(scale, imageView.getMaxZoom());
        // Clamps the next scale to between 0.9 and the max zoom, e.g. with max 3, a next scale of
        // 4 becomes 3 and 0.5 becomes 0.9.
        float targetScale = Math.min(imageView.getMaxZoom(), Math.max(nextScale, 0.9F));
        // scaleFactor is stored before the animation so that later pinches in ImageZoomListener
        // multiply from the new level.
        imageView.scaleFactor = targetScale;
        imageView.animateZoomTo(targetScale, motionEvent.getX(), motionEvent.getY(), 200.0F);
        imageView.invalidate();
        return super.onDoubleTap(motionEvent);
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        boolean handled = false;
        if (e1.getPointerCount() <= 1 && e2.getPointerCount() <= 1 && !imageView.scaleDetector.isInProgress()) {

            float divisor = 3F;
            // Velocity is cut to a third, e.g. 900 px/s becomes a fling of 300.
            imageView.flingBy(velocityX / divisor, velocityY / divisor);
            imageView.invalidate();
            handled = super.onFling(e1, e2, velocityX, velocityY);
        }
        return handled;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        super.onLongPress(motionEvent);
        // ImageZoomListener sets scaling during a pinch, so a hold that ends a pinch does not
        // count as a long click.
        if (!imageView.scaling) {
            imageView.performLongClick();
            ImageViewTouch.notifyLongPress();
        }
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        boolean handled = false;
        // Panning is allowed only when the scale is not exactly 1, and either event may be null.
        if (e1 != null && e2 != null && e1.getPointerCount() <= 1 && e2.getPointerCount() <= 1 && !imageView.scaleDetector.isInProgress() && imageView.getScale() != 1.0F) {
            // GestureDetector reports distance as the previous position minus the current one, so
            // the sign is flipped to move the image with the finger.
            imageView.panBy(-distanceX, -distanceY);
            imageView.invalidate();
            handled = super.onScroll(e1, e2, distanceX, distanceY);
        }
        return handled;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        return !imageView.performClick() ? super.onSingleTapConfirmed(motionEvent) : true;
    }
}
