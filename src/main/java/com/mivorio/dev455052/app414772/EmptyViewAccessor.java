package com.mivorio.dev455052.app414772;

import android.view.View;

/**
 * Lets PullToRefreshListView reach the list's own setEmptyView, which InternalListView overrides.
 */
public interface EmptyViewAccessor {

    /**
     * Implementations call the list's own setEmptyView, bypassing their override.
     */
    void setEmptyViewSuper(View emptyView);
}
