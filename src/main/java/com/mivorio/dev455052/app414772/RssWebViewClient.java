package com.mivorio.dev455052.app414772;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Tracks page loading progress and handles clicks on links.
 */
final class RssWebViewClient extends WebViewClient {
    final RSSContentFragment fragment;

    private RssWebViewClient(RSSContentFragment fragment) {
    	this.fragment = fragment;
    }

    /**
     * The byte argument is ignored; it only gives this package-visible constructor a distinct
     * signature that delegates to the private one.
     */
    RssWebViewClient(RSSContentFragment fragment, byte unused) {
        this(fragment);
    }
    
    @Override
    public final void onPageFinished(WebView view, String url) {
        fragment.loading = false;
        fragment.hideProgress();
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        fragment.loading = true;
        fragment.showProgress();
    }
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
    	// startsWith is case-sensitive, so a scheme written in upper case falls through to the
    	// generic branch below.
    	if(url.startsWith("tel:")) {
    		try {
    			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
    			fragment.startActivity(intent);
    		} catch (Exception ex) {
    			// Let's try again
    			view.loadUrl(url);
    		}
    	}
        else if(url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("market://")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                fragment.startActivity(intent);
            } catch (Exception ex) {
                // Let's try again
                view.loadUrl(url);
            }
        } else {

            // A non-null hit test result of known type is treated as a tap on an element; a null
            // result or UNKNOWN_TYPE counts as no tap.
            WebView.HitTestResult result = view.getHitTestResult();
            boolean manuallyClicked = (result != null && result.getType() != WebView.HitTestResult.UNKNOWN_TYPE);

            if (manuallyClicked) {
                try {
                    if (!URLUtil.isAssetUrl(url)) {
                        try {
                            LinkOpener.openLink(view.getContext(), url);
                        } catch (ActivityNotFoundException anf) {
                            // If no activity can handle the link, it loads inside this web view
                            // instead.
                            view.loadUrl(url);
                        }
                    } else {
                        view.loadUrl(url);
                    }
                } catch (Exception ex) {
                    // Let's try again
                    view.loadUrl(url);
                }
            } else {
                view.loadUrl(url);
            }
        }
        // Returning true tells the web view the client has handled the URL, so the web view does
        // not load it by itself; each path above calls loadUrl when the page should load in place.
        return true;
    }
}
