package com.mivorio.dev455052.app414772;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Screen lifecycle calls shared by every screen: shows the house ad and passes the lifecycle on
 * to AdManager and AdPercentageManager.
 */
public final class LifecycleHooks {
    /**
     * One picker for every screen, since all hooks are static.
     */
    private static final AdPercentageManager adPicker = new AdPercentageManager();

    /**
     * Shows the picked ad in contentLayout; flag is not used.
     */
    public static void onCreate(Activity activity, ViewGroup contentLayout, ScrollDirection direction, boolean flag) {
        // pickAd may return null, in which case the screen shows no ad.
        AdPresenter ad = adPicker.pickAd();
        if (ad != null) {
            ad.show(activity, contentLayout, direction);
        }
    }

    public static void onStart(Activity activity) {
        AdManager.dummyAction();
        AdPercentageManager.checkProviders();
    }

    public static void onResume(Activity activity) {
        AdManager.onResume();
        AdPercentageManager.recheckProviders();
    }

    public static void onPause(Activity activity) {
        AdManager.onPause();
        AdPercentageManager.clearProviders();
    }

    public static void onStop(Activity activity) {
        AdManager.onStop();
        AdPercentageManager.verifyProviders();
    }

    /**
     * The presenters drop the activity they were shown in.
     */
    public static void onDestroy(Activity activity) {
        // The activity is handed to both managers before AdManager.onDestroy runs.
        AdManager.dispatchActivity(activity);
        AdPercentageManager.notifyActivity(activity);
        AdManager.onDestroy();
        AdPercentageManager.auditProviders();
    }

    /**
     * This is empty, but screens still call it before super.onBackPressed.
     */
    public static void onBackPressed(Activity activity) {
    }

    public static void beforeStartActivity() {
    }
}
