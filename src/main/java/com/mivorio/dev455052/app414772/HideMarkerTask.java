/*
 * Runnable that calls the map page's refreshCurrentLocationMarker JavaScript function with false,
 * through the controller's web view.
 */
package com.mivorio.dev455052.app414772;

final class HideMarkerTask implements Runnable {
    final MapController map;

    HideMarkerTask(MapController map) {
        this.map = map;
    }

    @Override
    public final void run() {
        map.webView.loadUrl("javascript:refreshCurrentLocationMarker(false)");
    }
}
