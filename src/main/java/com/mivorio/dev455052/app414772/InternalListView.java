/*
 * A ListView tied to an owning PullToRefreshListView. Calls to setEmptyView on this list are
 * passed on to the owner. setEmptyViewSuper gives a way back to ListView's own empty-view
 * handling, and getContextMenuInfo is made public.
 */
package com.mivorio.dev455052.app414772;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

final class InternalListView extends ListView implements EmptyViewAccessor {
    final PullToRefreshListView refreshView;

    public InternalListView(PullToRefreshListView refreshView, Context context, AttributeSet attrs) {
        super(context, attrs);
        this.refreshView = refreshView;
    }

    /**
     * Skips the forwarding override below and reaches ListView's own setEmptyView directly.
     */
    @Override
    public final void setEmptyViewSuper(View emptyView) {
        super.setEmptyView(emptyView);
    }

    @Override
    public final ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return super.getContextMenuInfo();
    }

    @Override
    public final void setEmptyView(View emptyView) {
        refreshView.setEmptyView(emptyView);
    }
}
