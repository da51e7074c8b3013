/*
 * Keeps the map controller's page-load flags current. When a load starts it sets pageLoading and
 * calls onPageStart. When a load finishes it marks the page loaded and not loading, updates the
 * marker, then calls onPageDone.
 */
package com.mivorio.dev455052.app414772;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class MapWebViewClient extends WebViewClient {

    final MapController map;

    MapWebViewClient(MapController map) {
        this.map = map;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        map.pageLoaded = true;
        map.pageLoading = false;
        map.updateMarker();
        map.onPageDone();
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        map.pageLoading = true;
        map.onPageStart();
    }

}
