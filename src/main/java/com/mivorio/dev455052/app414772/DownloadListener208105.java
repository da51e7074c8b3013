/*
 * Each download the page's WebView starts becomes an ACTION_VIEW intent on the URL, started from
 * the page. The user agent, disposition, MIME type and length are not used.
 */
package com.mivorio.dev455052.app414772;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands files that Custompage208105 pages download to whichever app views their URL.
 */
final class DownloadListener208105 implements DownloadListener {

    final Custompage208105 page;

    DownloadListener208105(Custompage208105 custompage208105) {
        page = custompage208105;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // With no app to view the URL, startActivity throws ActivityNotFoundException.
        page.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
