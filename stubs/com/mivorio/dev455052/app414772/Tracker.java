// Stand-in for the analytics service the app reports its screens to (not available here).
// It sends nothing.
package com.mivorio.dev455052.app414772;

import android.app.Activity;

public final class Tracker {
    public static void track(Activity activity) {
    }
}
