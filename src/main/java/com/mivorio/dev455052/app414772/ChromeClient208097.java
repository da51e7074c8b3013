/*
 * Chrome client bound to one Custompage208097. It answers each database quota request with twice
 * the estimated size. It grants a geolocation prompt only while the page's geolocationEnabled flag
 * is true; otherwise the prompt gets no answer.
 */
package com.mivorio.dev455052.app414772;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;

/**
 * WebChromeClient for Custompage208097 pages. It raises the database quota on request and answers
 * geolocation prompts according to the page's flag.
 */
final class ChromeClient208097 extends WebChromeClient {

    final Custompage208097 page;

    private ChromeClient208097(Custompage208097 custompage208097) {
        super();
        page = custompage208097;
    }

    /**
     * The byte argument is unused; it only gives this package-visible constructor a signature
     * distinct from the private one.
     */
    ChromeClient208097(Custompage208097 custompage208097, byte ignored) {
        this(custompage208097);
    }

    @Override
    public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaupdater) {
        // An estimated size of 5 MB gives a 10 MB quota, whatever the current quota is.
        quotaupdater.updateQuota(2L * estimatedDatabaseSize);
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        if (page.geolocationEnabled) {
            // true grants this request; false means the grant is not remembered.
            callback.invoke(origin, true, false);
        }
    }
}
