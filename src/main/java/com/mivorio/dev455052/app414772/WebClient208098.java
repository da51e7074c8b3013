package com.mivorio.dev455052.app414772;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient for Custompage208098 pages. It shows progress while a page loads, hands tel:,
 * mailto:, geo: and market: links to their intents, and opens links into another page's asset
 * folder in that page's screen.
 */
final class WebClient208098 extends WebViewClient {

    private static final String ASSET_PREFIX = "file:///android_asset/";

    final Custompage208098 page;

    private WebClient208098(Custompage208098 custompage208098) {
        super();
        page = custompage208098;
    }

    WebClient208098(Custompage208098 custompage208098, byte ignored) {
        this(custompage208098);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Remembered so a menu built later still shows the progress.
        page.progressOnCreate = true;
        page.showProgress();
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        page.progressOnCreate = false;
        page.hideProgress();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        Intent intent = null;
        if (url.startsWith("tel:")) {
            intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
        } else if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("market:")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } else if (url.startsWith(ASSET_PREFIX + "Custompage") && !url.startsWith(ASSET_PREFIX + "Custompage208098/")) {
            // Opens that page's screen at the rest of the path, e.g. "/page2.html".
            final String path = url.substring(ASSET_PREFIX.length());
            final int slash = path.indexOf('/');
            if (slash > 0) {
                intent = new Intent();
                intent.setClassName(page, "com.mivorio.dev455052.app414772." + path.substring(0, slash));
                intent.putExtra("com.mivorio.dev455052.app414772.NAVIGATION_PAGE", path.substring(slash));
            }
        }

        if (intent == null) {
            view.loadUrl(url);
        } else {
            try {
                page.startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
                // Nothing on the device takes the link; the page stays where it is.
            }
        }
        return true;
    }
}
