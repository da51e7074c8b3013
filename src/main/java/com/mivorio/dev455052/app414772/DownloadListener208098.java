/*
 * Each download the page's WebView starts becomes an ACTION_VIEW intent on the URL, started from
 * the page. The user agent, disposition, MIME type and length are not used.
 */
package com.mivorio.dev455052.app414772;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands files that Custompage208098 pages download to whichever app views their URL.
 */
final class DownloadListener208098 implements DownloadListener {

    final Custompage208098 page;

    DownloadListener208098(Custompage208098 custompage208098) {
        page = custompage208098;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // With no app to view the URL, startActivity throws ActivityNotFoundException.
        page.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
