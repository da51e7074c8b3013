/*
 * Runnable that calls the map page's closeActiveInfoWindow JavaScript function through the
 * controller's web view.
 */
package com.mivorio.dev455052.app414772;

final class MapCloseInfoWindowTask implements Runnable {
    final MapController map;

    MapCloseInfoWindowTask(MapController map) {
        this.map = map;
    }

    @Override
    public final void run() {
        map.webView.loadUrl("javascript:closeActiveInfoWindow()");
    }
}
