package com.mivorio.dev455052.app414772;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient for Custompage208099 pages. It shows progress while a page loads, hands tel:,
 * mailto:, geo: and market: links to their intents, and opens links into another page's asset
 * folder in that page's screen.
 */
final class WebClient208099 extends WebViewClient {

    final Custompage208099 page;

    private WebClient208099(Custompage208099 custompage208099) {
        super();
        page = custompage208099;
    }

    /**
     * The byte argument is ignored; this overload only forwards.
     */
    WebClient208099(Custompage208099 custompage208099, byte ignored) {
        this(custompage208099);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Remembered so a menu built later still shows the progress.
        page.progressOnCreate = true;
        page.showProgress();
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // Cleared before hiding, so a menu built after the load shows no progress.
        page.progressOnCreate = false;
        page.hideProgress();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // true keeps the WebView from loading url itself; false lets it load.
        return LinkOpener.openPageLink(page, view, url);
    }
}
