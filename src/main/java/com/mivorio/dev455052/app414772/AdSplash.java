/*
 * Ad presenter that declines every step: it reports no layout, gives layout id 0, binds nothing
 * and returns false from show, so it never displays anything.
 */
package com.mivorio.dev455052.app414772;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class AdSplash extends AdPresenter {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected boolean hasLayout() {
        return false;
    }

    @Override
    protected boolean bindView(Activity activity, View view) {
        return false;
    }

    @Override
    public boolean show(Activity activity, ViewGroup container, ScrollDirection appearance) {
        return false;
    }
}
