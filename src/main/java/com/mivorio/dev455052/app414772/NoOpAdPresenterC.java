/*
 * Presenter that shows nothing: its show override returns false before any inflation. hasLayout
 * and bindView return false, and getLayoutId gives 0.
 */
package com.mivorio.dev455052.app414772;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpAdPresenterC extends AdPresenter {
    @Override
    public final boolean show(Activity context, ViewGroup container, ScrollDirection direction) {
        return false;
    }

    @Override
    protected final boolean hasLayout() {
        return false;
    }

    @Override
    protected final int getLayoutId() {
        return 0;
    }

    @Override
    protected final boolean bindView(Activity activity, View layout) {
        return false;
    }
}
