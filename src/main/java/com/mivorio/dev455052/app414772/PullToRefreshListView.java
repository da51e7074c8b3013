package com.mivorio.dev455052.app414772;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * Pull-to-refresh around an InternalListView whose first row is the header.
 */
public final class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The header is the list's first row and cannot be selected, so list position 0 is the
        // header, not an entry.
        getRefreshableView().addHeaderView(header, null, false);
        getRefreshableView().setHeaderDividersEnabled(false);
    }

    @Override
    protected final ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new InternalListView(this, context, attrs);
        // The XML attributes carry this view's id; the list takes the usual list id instead.
        listView.setId(android.R.id.list);
        return listView;
    }

    @Override
    protected final boolean isReadyForPull() {
        ListView listView = getRefreshableView();
        View first = listView.getChildAt(0);
        // Ready when row 0 is the first one shown and its top is not above the list. An empty list
        // counts as ready.
        return listView.getFirstVisiblePosition() == 0 && (first == null || first.getTop() >= 0);
    }

    /**
     * Hands the empty view to the list's own setEmptyView.
     */
    public final void setEmptyView(View emptyView) {
        ((EmptyViewAccessor) getRefreshableView()).setEmptyViewSuper(emptyView);
    }
}
