package com.mivorio.dev455052.app414772;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;

/**
 * WebChromeClient for Facebook43719. It raises the database quota and answers geolocation prompts
 * according to the page's flag.
 */
final class FacebookChromeClient extends WebChromeClient {

    final Facebook43719 facebook;

    private FacebookChromeClient(Facebook43719 facebook43719) {
        super();
        facebook = facebook43719;
    }

    /**
     * The byte argument is ignored. Because the one-argument constructor is private, this is the
     * only constructor callable from elsewhere.
     */
    FacebookChromeClient(Facebook43719 facebook43719, byte ignored) {
        this(facebook43719);
    }

    @Override
    public final void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize, long totalQuota, WebStorage.QuotaUpdater quotaupdater) {
        // Grants double the estimated size, e.g. an estimate of 5 MB becomes a 10 MB quota.
        quotaupdater.updateQuota(2L * estimatedDatabaseSize);
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // When geolocation is disabled the callback is never invoked, so the prompt gets no
        // answer.
        if (facebook.geolocationEnabled) {
            callback.invoke(origin, true, false);
        }
    }
}
