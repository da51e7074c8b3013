/*
 * Robolectric tests for three screens, using the back() and loaded() helpers from CustompageTest.
 * The About41278 buttons each open one address from string resources. Facebook43719 loads its page
 * in a web view, answers geolocation prompts only while geolocationEnabled is set, and sends back
 * to the web history. MapController loads an asset page and posts location availability to it as
 * javascript: calls, but only once the page has finished loading. Its back handling closes an open
 * info window before finishing.
 */
package com.mivorio.dev455052.app414772;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import static com.mivorio.dev455052.app414772.CustompageTest.back;
import static com.mivorio.dev455052.app414772.CustompageTest.loaded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** About41278, Facebook43719 and MapController as the app starts them. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void aboutLinksOpenTheirAddresses() {
        About41278 about = Robolectric.buildActivity(About41278.class).setup().get();
        // These arrays run in parallel: button i is expected to open the address in string
        // resource i.
        int[] buttons = {R.id.about_website, R.id.about_email, R.id.about_phone, R.id.about_facebook};
        int[] urls = {R.string.About41278_website_url, R.string.About41278_email_url,
                R.string.About41278_phone_url, R.string.Facebook43719_url};
        for (int i = 0; i < buttons.length; i++) {
            assertTrue(about.findViewById(buttons[i]).performClick());
            Intent intent = shadowOf(about).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(about.getString(urls[i]), intent.getDataString());
        }
    }

    @Test
    public void facebookLoadsItsPageAnswersGeolocationAndGoesBack() {
        Facebook43719 facebook = Robolectric.buildActivity(Facebook43719.class).setup().get();
        assertEquals(facebook.getString(R.string.Facebook43719_url), loaded(facebook.webView));

        WebChromeClient chrome = shadowOf(facebook.webView).getWebChromeClient();
        List<String> answers = new ArrayList<String>();
        // The first prompt is answered with allow set to true. With geolocationEnabled turned off,
        // the second prompt gets no answer at all, so only one entry is recorded.
        chrome.onGeolocationPermissionsShowPrompt("https://m.facebook.com",
                (origin, allow, retain) -> answers.add(origin + " " + allow));
        facebook.geolocationEnabled = false;
        chrome.onGeolocationPermissionsShowPrompt("https://other.example", (o, a, r) -> answers.add(o));
        assertEquals("[https://m.facebook.com true]", answers.toString());

        // Two history entries make going back possible. Back then calls goBack once and leaves the
        // activity open.
        shadowOf(facebook.webView).pushEntryToHistory("https://m.facebook.com/");
        shadowOf(facebook.webView).pushEntryToHistory("https://m.facebook.com/about");
        back(facebook);
        assertEquals(1, shadowOf(facebook.webView).getGoBackInvocations());
        assertFalse(facebook.isFinishing());
    }

    @Test
    public void mapShowsMarkerForLocationAndClosesInfoWindowOnBack() throws Exception {
        MapController map = Robolectric.buildActivity(MapController.class).setup().get();
        String page = map.getString(R.string.MapController_url);
        assertEquals("file:///android_asset/map/index.html", page);
        assertEquals(page, loaded(map.webView));
        try (InputStream in = map.getAssets().open("map/index.html")) {
            // The \A delimiter makes the whole asset one token, so the check sees that the page
            // defines the functions the activity calls.
            String html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            assertTrue(html.contains("function refreshCurrentLocationMarker(show)"));
            assertTrue(html.contains("function closeActiveInfoWindow()"));
        }
        ShadowLocationManager locations =
                shadowOf((LocationManager) map.getSystemService(Context.LOCATION_SERVICE));
        WebViewClient client = shadowOf(map.webView).getWebViewClient();

        // Before the page has loaded, and while it loads, nothing is posted to it.
        locations.simulateLocation(fix(LocationManager.GPS_PROVIDER, 51.5, -0.12));
        shadowOf(Looper.getMainLooper()).idle();
        client.onPageStarted(map.webView, page, null);
        locations.simulateLocation(fix(LocationManager.GPS_PROVIDER, 51.5, -0.12));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page, loaded(map.webView));

        // Once loading finishes, the location already known is posted as
        // refreshCurrentLocationMarker(true) without waiting for a new one.
        client.onPageFinished(map.webView, page);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:refreshCurrentLocationMarker(true)", loaded(map.webView));

        // Turning the GPS provider off posts false. A later network location posts true and
        // replaces the stored location, which reads back as "lat,lng".
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:refreshCurrentLocationMarker(false)", loaded(map.webView));

        locations.simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 48.85, 2.35));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:refreshCurrentLocationMarker(true)", loaded(map.webView));
        assertEquals("48.85,2.35", map.getLocation());

        // The page reports an open info window through its script interface.
        ((MapController) shadowOf(map.webView).getJavascriptInterface("MapScreen")).setInfoWindowOpen(true);
        back(map);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:closeActiveInfoWindow()", loaded(map.webView));
        assertFalse(map.isFinishing());
        back(map);
        assertTrue(map.isFinishing());
    }

    /**
     * Builds a location for the given provider, stamped with the current time.
     */
    private static Location fix(String provider, double lat, double lng) {
        Location location = new Location(provider);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
