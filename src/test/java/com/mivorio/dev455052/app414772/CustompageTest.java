/*
 * Robolectric tests for Custompage208097. Each test starts its own activity and then reads the
 * page's WebView through Robolectric shadows. They check which asset URL loads first: the start
 * page, a navigation extra, or restored history. They also check how the web view client sets and
 * clears the refresh item's progress view, and how the back key walks history before it finishes
 * the activity. Further tests cover how links become intents, start another page screen or stay in
 * the same web view, and how downloads, geolocation prompts and database quota requests are
 * answered.
 */
package com.mivorio.dev455052.app414772;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.actionbarsherlock.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The four page screens share one code path; Custompage208097 stands for them. */
@RunWith(RobolectricTestRunner.class)
public class CustompageTest {
    /**
     * Extra key that carries a page path inside the screen's asset folder, such as "/page2.html".
     * The link test reads the same key back from the intent it sends to another screen.
     */
    static final String NAV = "com.mivorio.dev455052.app414772.NAVIGATION_PAGE";
    /**
     * Prefix of every expected page URL: ASSETS + folder + path, such as ASSETS +
     * "Custompage208097/index.html".
     */
    static final String ASSETS = "file:///android_asset/";

    /**
     * setup() runs create, start, postCreate, resume and visible, so the first page load has been
     * requested before the caller reads it. A null intent carries no navigation extra.
     */
    private static Custompage208097 start(Intent intent) {
        return Robolectric.buildActivity(Custompage208097.class, intent).setup().get();
    }

    /**
     * Returns the URL of the shadow's most recent loadUrl call, which lets a test tell which page
     * the activity asked for.
     */
    static String loaded(WebView webView) {
        return shadowOf(webView).getLastLoadedUrl();
    }

    /**
     * Sends a down then an up key event, the pair that a real back press delivers to the activity.
     */
    static void back(android.app.Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /**
     * Reaches the ActionBarSherlock menu by reflection, through the private fields mSherlock and
     * then mMenu, to look up the refresh item the page added.
     */
    private static com.actionbarsherlock.view.MenuItem refreshItem(Custompage208097 page) {
        Menu menu = ReflectionHelpers.getField(ReflectionHelpers.getField(page, "mSherlock"), "mMenu");
        return menu.findItem(R.id.refresh);
    }

    @Test
    public void opensStartPageNavigationPageOrSavedHistory() throws Exception {
        Custompage208097 page = start(null);
        assertEquals(ASSETS + "Custompage208097/index.html", loaded(page.webView));
        // open throws if the asset is missing, so this line checks that the expected start page
        // exists in the assets.
        page.getAssets().open("Custompage208097/index.html").close();

        Intent nav = new Intent(page, Custompage208097.class).putExtra(NAV, "/page2.html");
        assertEquals(ASSETS + "Custompage208097/page2.html", loaded(start(nav).webView));
        page.getAssets().open("Custompage208097/page2.html").close();
        // putExtra changes nav itself. An empty path falls back to the start page, index.html.
        assertEquals(ASSETS + "Custompage208097/index.html", loaded(start(nav.putExtra(NAV, "")).webView));

        // Built without an intent. Two history entries are pushed onto the shadow, and after
        // recreate the page shows the last one and can still go back.
        ActivityController<Custompage208097> c = Robolectric.buildActivity(Custompage208097.class).setup();
        shadowOf(c.get().webView).pushEntryToHistory(ASSETS + "Custompage208097/index.html");
        shadowOf(c.get().webView).pushEntryToHistory(ASSETS + "Custompage208097/page2.html");
        c.recreate();
        assertEquals(ASSETS + "Custompage208097/page2.html", c.get().webView.getUrl());
        assertTrue(c.get().webView.canGoBack());
    }

    @Test
    public void progressRefreshAndBack() {
        Custompage208097 page = start(null);
        WebViewClient client = shadowOf(page.webView).getWebViewClient();
        client.onPageStarted(page.webView, ASSETS + "Custompage208097/index.html", null);
        // While a page loads, the refresh item carries an action view (the progress indicator).
        // onPageFinished removes it.
        assertNotNull(refreshItem(page).getActionView());
        client.onPageFinished(page.webView, ASSETS + "Custompage208097/index.html");
        assertNull(refreshItem(page).getActionView());

        // The menu is built after the load started.
        ActivityController<Custompage208097> c = Robolectric.buildActivity(Custompage208097.class).create();
        shadowOf(c.get().webView).getWebViewClient().onPageStarted(c.get().webView, "about:blank", null);
        // Only create ran before onPageStarted, so the menu does not exist yet. The remaining
        // lifecycle steps and the idle that runs posted main-looper tasks build it, and the item
        // must still show progress afterwards.
        c.start().postCreate(null).resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(refreshItem(c.get()).getActionView());

        shadowOf(page).clickMenuItem(R.id.refresh);
        // Tapping refresh reloads the web view exactly once.
        assertEquals(1, shadowOf(page.webView).getReloadInvocations());

        shadowOf(page.webView).pushEntryToHistory(ASSETS + "Custompage208097/index.html");
        shadowOf(page.webView).pushEntryToHistory(ASSETS + "Custompage208097/page2.html");
        // With two history entries, the first back press goes back inside the web view and the
        // activity stays open. The second press finds no earlier entry, so the goBack count stays
        // at 1 and the activity finishes.
        back(page);
        assertEquals(1, shadowOf(page.webView).getGoBackInvocations());
        assertFalse(page.isFinishing());
        back(page);
        assertEquals(1, shadowOf(page.webView).getGoBackInvocations());
        assertTrue(page.isFinishing());
    }

    @Test
    public void linksGoToIntentsOtherPageScreensOrThePage() {
        Custompage208097 page = start(null);
        ShadowActivity shadow = shadowOf(page);
        WebViewClient client = shadowOf(page.webView).getWebViewClient();

        // true means the page handled the URL itself. A mailto link becomes an ACTION_VIEW intent
        // with the same data.
        assertTrue(client.shouldOverrideUrlLoading(page.webView, "mailto:info@example.com"));
        Intent mail = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:info@example.com", mail.getDataString());
        // A tel link becomes ACTION_DIAL instead. Neither link changes the page that was loaded.
        client.shouldOverrideUrlLoading(page.webView, "tel:+15555550100");
        Intent tel = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, tel.getAction());
        assertEquals("tel:+15555550100", tel.getDataString());
        assertEquals(ASSETS + "Custompage208097/index.html", loaded(page.webView));

        // The start page's link into the second page's folder.
        client.shouldOverrideUrlLoading(page.webView, ASSETS + "Custompage208098/index.html");
        // A link into another screen's asset folder starts that screen. The part after the folder,
        // "/index.html", goes into the NAV extra, and the current page stays where it was.
        Intent other = shadow.getNextStartedActivity();
        assertEquals(Custompage208098.class.getName(), other.getComponent().getClassName());
        assertEquals("/index.html", other.getStringExtra(NAV));
        assertEquals(ASSETS + "Custompage208097/index.html", loaded(page.webView));
        // Starting the second screen with that intent loads its own index page.
        Custompage208098 second = Robolectric.buildActivity(Custompage208098.class, other).setup().get();
        assertEquals(ASSETS + "Custompage208098/index.html", loaded(second.webView));

        // A link inside this screen's own folder also returns true, but the page loads it in its
        // own web view and starts no activity.
        assertTrue(client.shouldOverrideUrlLoading(page.webView, ASSETS + "Custompage208097/page2.html"));
        assertEquals(ASSETS + "Custompage208097/page2.html", loaded(page.webView));
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void downloadGeolocationAndQuota() {
        Custompage208097 page = start(null);
        // The download listener hands the file URL to an ACTION_VIEW intent.
        shadowOf(page.webView).getDownloadListener()
                .onDownloadStart("http://example.com/file.pdf", "agent", "attachment", "application/pdf", 10L);
        Intent view = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://example.com/file.pdf", view.getDataString());

        WebChromeClient chrome = shadowOf(page.webView).getWebChromeClient();
        List<String> answers = new ArrayList<String>();
        // While geolocation is enabled, the callback receives the origin with allow true and
        // retain false. Once the flag is false, the second prompt never reaches its callback, so
        // answers holds only the first entry.
        chrome.onGeolocationPermissionsShowPrompt("http://example.com",
                (origin, allow, retain) -> answers.add(origin + " " + allow + " " + retain));
        page.geolocationEnabled = false;
        chrome.onGeolocationPermissionsShowPrompt("http://other.example", (o, a, r) -> answers.add(o));
        assertEquals("[http://example.com true false]", answers.toString());

        long[] quota = new long[1];
        // With a current quota of 0 and an estimated size of 5000, the updater is given 10000,
        // twice the estimate.
        chrome.onExceededDatabaseQuota("u", "db", 0L, 5000L, 0L, q -> quota[0] = q);
        assertEquals(10000L, quota[0]);
    }
}
