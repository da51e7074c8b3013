package com.mivorio.dev455052.app414772;

/**
 * Time interpolation functions.
 *
 */
public final class Interpolators {

    /** Cubic ease-out from 0 to {@code c} over duration {@code d} at time {@code t}. */
    public static float easeOutCubic(float t, float c, float d) {
        // Example: at t = d/2, fn = -0.5, giving c * 0.875; t = 0 gives 0 and t = d gives c.
        float fn = (t / d - 1);
        return c * ((fn * fn * fn) + 1) + 0;
    }

}
