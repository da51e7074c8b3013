/*
 * Applies pinch scale changes to an ImageViewTouch by multiplying its stored scaleFactor and
 * clamping the result. It sets the view's scaling flag, which ImageViewGestureListener reads to
 * suppress long presses.
 */
package com.mivorio.dev455052.app414772;

/**
 * Class for managing image zoom.
 */
final class ImageZoomListener implements ScaleChangeListener {

    final ImageViewTouch view;

    private ImageZoomListener(final ImageViewTouch view) {
        super();
        this.view = view;
    }

    ImageZoomListener(ImageViewTouch view, byte ignored) {
        this(view);
    }

    @Override
    public final boolean onScaleChanged(float factor, float focusX, float focusY) {
        view.scaling = true;

        float scale = view.scaleFactor * factor;
        // For example, 2.0 × 1.1 = 2.2, which becomes 2.0 if the max zoom is 2.
        scale = Math.min(view.getMaxZoom(), Math.max(scale, 0.9F));
        view.zoomTo(scale, focusX, focusY);
        scale = Math.min(view.getMaxZoom(), Math.max(scale, 0.9F));
        view.scaleFactor = scale;
        view.scaleDirection = 1;

        view.invalidate();
        return true;
    }
}
