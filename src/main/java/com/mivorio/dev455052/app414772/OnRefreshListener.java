package com.mivorio.dev455052.app414772;

/**
 * Callback invoked when a refresh is requested.
 */
public interface OnRefreshListener {

    /**
     * Called when a refresh is requested.
     */
    public void onRefresh();
}
