/*
 * Decides whether the screen counts as small from its height in pixels. The metrics come from the
 * activity's default display when the context is an Activity, and from the context's resources
 * otherwise.
 */
package com.mivorio.dev455052.app414772;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class DisplayUtils {
    public static boolean isSmallScreen(Context context) {
        Resources resources;
        boolean bLargeScreen = false;
        DisplayMetrics metrics = new DisplayMetrics();
        if (context != null) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            } else {
                resources = context.getResources();
                metrics = new DisplayMetrics();
                if (resources != null) {
                    metrics = resources.getDisplayMetrics();
                }
            }
        }
        // A null context, or null metrics, counts as large and gives false. Otherwise a height
        // above 500 counts as large: for example 480 returns true and 800 returns false.
        if (context != null && metrics != null ? metrics.heightPixels > 500 : true) {
            bLargeScreen = true;
        }
        return !bLargeScreen;
    }
}
