/*
 * Base for ad presenters. Subclasses say whether they have a layout, which resource to inflate and
 * how to fill it, and show inflates that layout into a container. On small screens, show also
 * schedules the ad to slide off later through ViewAnimationRunner and HideOnAnimationEnd.
 * AdPercentageManager sets visible and manager when it picks a presenter, and passes the current
 * Activity to onAttach.
 */
package com.mivorio.dev455052.app414772;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public abstract class AdPresenter {
    boolean visible = false;
    AdLifecycle manager;
    private boolean loaded = false;

    /**
     * Does nothing by default; AdPercentageManager.notifyActivity calls it on each presenter it
     * holds.
     */
    protected void onAttach(Activity activity) {

    }

    protected abstract boolean hasLayout();

    protected abstract int getLayoutId();

    protected abstract boolean bindView(Activity activity, View layout);

    /**
     * Returns true only when a layout was inflated and added. A null context or container,
     * hasLayout false, or a null inflater all yield false and add nothing.
     */
    public boolean show(Activity context, ViewGroup container, ScrollDirection direction) {
        boolean shown = false;
        if (context != null && container != null) {
            LayoutInflater inf = context.getLayoutInflater();
            int layoutId = getLayoutId();

            View layout = null;
            if (hasLayout() && inf != null) {
                layout = inf.inflate(layoutId, null);
                if (layout != null) {
                    bindView(context, layout);
                }
            }
            if (layout != null) {
                container.addView(layout);
                // Slide the ad out of view after a delay on qualifying screens.
                switch (direction) {
                    // new Handler() binds to the calling thread's looper, so show must run on a
                    // looper thread such as the UI thread. After 20000 ms, the runner starts a 500
                    // ms slide by the view's own full height: 1.0 moves it down, -1.0 moves it up.
                    case DOWN:
                        if (DisplayUtils.isSmallScreen(context)) {
                            Handler handler = new Handler();
                            TranslateAnimation slideDown = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1.0f);
                            slideDown.setDuration(500);
                            slideDown.setInterpolator(new AccelerateInterpolator(1.0f));
                            slideDown.setAnimationListener(new HideOnAnimationEnd(layout));
                            handler.postDelayed(new ViewAnimationRunner(layout, slideDown), 20000);
                        }
                        break;
                    case UP:
                        if (DisplayUtils.isSmallScreen(context)) {
                            Handler handler = new Handler();
                            TranslateAnimation slideUp = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1.0f);
                            slideUp.setDuration(500);
                            slideUp.setInterpolator(new AccelerateInterpolator(1.0f));
                            slideUp.setAnimationListener(new HideOnAnimationEnd(layout));
                            handler.postDelayed(new ViewAnimationRunner(layout, slideUp), 20000);
                        }
                        break;
                }
                shown = true;
            }
        }
        return shown;
    }
}
