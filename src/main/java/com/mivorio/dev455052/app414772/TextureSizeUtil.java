package com.mivorio.dev455052.app414772;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.ViewGroup;

/**
 * A utility for detecting maximum size of image supported for rendering by current device
 */
public final class TextureSizeUtil {

    static int maxTextureWidth;
    static int maxTextureHeight;

    /**
     * Calculates size multiplier to scale
     * down the image to fit both width and height size
     *
     * @param options required image size in options
     * @param reqWidth  max allowed width
     * @param reqHeight max allowed height
     */
    static int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;

        // A size of 0 means not yet detected, and 1024 is used instead.
        int realWidth = maxTextureWidth > 0 ? maxTextureWidth : 1024;
        int realHeight = maxTextureHeight > 0 ? maxTextureHeight : 1024;

        // a request past the texture limit is clamped to it
        reqWidth = reqWidth > realWidth ? realWidth : reqWidth;
        reqHeight = reqHeight > realHeight ? realHeight : reqHeight;

        int inSampleSize = 1;

        // Doubles the sample size until both dimensions fit. A 3000 x 2000 image with a 1024 x
        // 1024 limit goes 1, 2, 4 and returns 4 (750 x 500).
        while ((height / inSampleSize) > reqHeight || (width / inSampleSize) > reqWidth) {
            inSampleSize *= 2;
        }

        return inSampleSize;
    }

    /**
     * Starts detection of the maximum texture size supported by the device.
     */
    public static void setupMaxTextureSize(Activity activity) {
        // Detection runs at most once: a stored positive size skips adding the measuring view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            boolean hasPreviousSize = maxTextureWidth > 0 && maxTextureHeight > 0;
            if (!hasPreviousSize) {
                ViewGroup container = (ViewGroup) activity.findViewById(android.R.id.content);
                if (container != null) {
                    // The view is attached to the content container so it can measure. This method
                    // does not set the size on this path.
                    MaxTextureSizeView textureView = new MaxTextureSizeView(activity);
                    container.addView(textureView);
                }
            }
        } else { // older APIs fall back to 1024 x 1024
            // Older APIs get a fixed 1024 x 1024 limit immediately.
            maxTextureWidth = 1024;
            maxTextureHeight = 1024;
        }
    }

}
