package com.mivorio.dev455052.app414772;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient for Custompage208105 pages. It shows progress while a page loads, hands tel:,
 * mailto:, geo: and market: links to their intents, and opens links into another page's asset
 * folder in that page's screen.
 */
final class WebClient208105 extends WebViewClient {

    final Custompage208105 page;

    private WebClient208105(Custompage208105 custompage208105) {
        super();
        page = custompage208105;
    }

    /**
     * The byte argument is ignored; this overload only forwards.
     */
    WebClient208105(Custompage208105 custompage208105, byte ignored) {
        this(custompage208105);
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
