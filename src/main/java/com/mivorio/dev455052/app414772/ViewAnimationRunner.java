/*
 * Runnable, posted with a delay by AdPresenter.show, that starts a stored animation on a view. It
 * holds the view only weakly, so a pending post doesn't keep it alive, and it does nothing if the
 * view is gone or GONE.
 */
package com.mivorio.dev455052.app414772;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class ViewAnimationRunner implements Runnable {
    private final WeakReference viewRef;
    private final Animation animation;

    public ViewAnimationRunner(View view, Animation animation) {
        this.viewRef = new WeakReference(view);
        this.animation = animation;
    }

    public final void run() {
        View v = ((View)this.viewRef.get());
        Animation a = this.animation;
        if (v != null && a != null && v.getVisibility() != View.GONE) {
            v.startAnimation(a);
        }
    }
}
