package com.mivorio.dev455052.app414772;

/**
 * Receives each step of a pinch: the span ratio since the last step and the fingers' focus.
 */
interface ScaleChangeListener {
    /**
     * factor is relative to the previous step, so 1.1 twice is about 1.21 overall.
     */
    boolean onScaleChanged(float factor, float focusX, float focusY);
}
