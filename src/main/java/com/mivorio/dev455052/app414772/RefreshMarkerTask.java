/*
 * Runnable that calls the map page's refreshCurrentLocationMarker JavaScript function with true,
 * through the controller's web view.
 */
package com.mivorio.dev455052.app414772;

final class RefreshMarkerTask implements Runnable {
    final MapController map;

    RefreshMarkerTask(MapController map) {
        this.map = map;
    }

    @Override
    public final void run() {
        map.webView.loadUrl("javascript:refreshCurrentLocationMarker(true)");
    }
}
