/*
 * An AdPresenter that does nothing: show, hasLayout and bindView all return false, and getLayoutId
 * returns 0, so it offers no layout and never reports having shown anything.
 */
package com.mivorio.dev455052.app414772;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NullSlidingPanelHelper extends AdPresenter {

    @Override
    public final boolean show(Activity activityParent, ViewGroup contentView, ScrollDirection scrollDirection) {
        return false;
    }

    @Override
    protected final int getLayoutId() {
        // 0 here goes with hasLayout returning false.
        return 0;
    }

    @Override
    protected final boolean hasLayout() {
        return false;
    }

    @Override
    protected final boolean bindView(Activity parent, View view) {
        return false;
    }
}
