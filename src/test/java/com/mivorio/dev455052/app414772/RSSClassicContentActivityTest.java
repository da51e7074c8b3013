/*
 * Robolectric tests for RSSClassicContentActivity, which pages through one channel's entries in a
 * WebViewPager. setUp inserts entries through FeedContract.entriesUri and opens the activity on
 * channel 7 at position 1 with a home intent. tearDown takes it through destroy. The tests check
 * which entry each page shows and with what HTML and base URL, and when a page keeps a horizontal
 * swipe. They also cover getContent's fallback, each page's progress and link handling, the share
 * submenu sending the link of the entry on screen, and Up starting the home intent.
 */
package com.mivorio.dev455052.app414772;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.view.Menu;
import android.view.SubMenu;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.internal.view.menu.MenuWrapper;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RSSClassicContentActivityTest {

    private Application app;
    private Intent home;
    private ActivityController<RSSClassicContentActivity> controller;
    private RSSClassicContentActivity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // in the list's order (pubdate DESC): Newest, Middle, Oldest; Other is another channel's
        insert(7, "Oldest", "http://example.com/oldest", "2024-01-01 10:00:00.000", "<p>old body</p>");
        insert(7, "Middle", "http://example.com/middle", "2024-01-02 10:00:00.000", "");
        insert(8, "Other", "http://example.com/other", "2024-01-03 10:00:00.000", "<p>other</p>");
        // Newest has an empty link. The share test relies on this.
        insert(7, "Newest", "", "2024-01-04 10:00:00.000", "<p>new</p>");

        // as Rss62123.createHomeIntent and RSSActivityBase's tap make them
        home = new Intent(app, Rss62123.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("HomeAsUp", true);
        // Channel 7 at position 1 in pubdate DESC order is Middle.
        Intent start = new Intent(app, RSSClassicContentActivity.class)
                .putExtra("CHANNEL_ID", 7L).putExtra("POSITION", 1).putExtra("HOME_INTENT", home);
        // Idling lets the pages' content load before any test reads it.
        controller = Robolectric.buildActivity(RSSClassicContentActivity.class, start).setup();
        activity = controller.get();
        idle();
    }

    @After
    public void tearDown() {
        // Runs the rest of the lifecycle so that each test's activity is torn down.
        controller.pause().stop().destroy();
    }

    private void insert(long channel, String title, String link, String date, String content) {
        // Every entry gets a description of the form "<p>title summary</p>". It is shown when
        // content is empty.
        ContentValues v = new ContentValues();
        v.put("channel_id", channel);
        v.put("title", title);
        v.put("link", link);
        v.put("pubdate", date);
        v.put("content", content);
        v.put("description", "<p>" + title + " summary</p>");
        assertNotNull(app.getContentResolver().insert(FeedContract.entriesUri, v));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private WebViewPager pager() {
        return (WebViewPager) activity.findViewById(R.id.rss_content_pager);
    }

    private WebView page(int position) {
        PagerAdapter adapter = pager().getAdapter();
        // instantiateItem returns the fragment for that position. Its view must already exist,
        // which is why tests idle after changing the page.
        Fragment f = (Fragment) adapter.instantiateItem(pager(), position);
        return (WebView) f.getView().findViewById(R.id.rss_content_webview);
    }

    private static String html(WebView page) {
        // Base URL and HTML joined by a space, so one string can be checked with startsWith and
        // contains.
        ShadowWebView.LoadDataWithBaseURL data = shadowOf(page).getLastLoadDataWithBaseURL();
        return data.baseUrl + " " + data.data;
    }

    @Test
    public void opensAtTheTappedEntryAndSwipesToTheNextOne() {
        // Only channel 7's three entries are paged; Other is left out.
        assertEquals(3, pager().getAdapter().getCount());
        assertEquals(1, pager().getCurrentItem());
        String middle = html(page(1));
        // empty content: the description is shown, under the title; the entry's link is the base URL
        assertTrue(middle, middle.startsWith("http://example.com/middle <h3>Middle</h3>"));
        assertTrue(middle, middle.contains("<p>Middle summary</p>"));

        // After moving to the last page, idling loads it. Oldest shows its own content under its
        // title.
        pager().setCurrentItem(2);
        idle();
        String next = html(page(2));
        assertTrue(next, next.contains("<h3>Oldest</h3>") && next.contains("<p>old body</p>"));
    }

    @Test
    public void aPageStillScrollableSidewaysKeepsTheSwipe() {
        // a page scrolled to its left edge that can still scroll right
        ExtendedWebView page = new ExtendedWebView(activity, null) {
            @Override
            public boolean canScrollHorizontal(int direction) {
                // Can scroll only in the positive direction, which matches a page resting at its
                // left edge.
                return direction > 0;
            }
        };
        // checkV true makes the pager ask the page itself as well as its children.
        assertTrue(pager().canScroll(page, true, -10, 5, 5)); // finger moves left: the page scrolls
        assertFalse(pager().canScroll(page, true, 10, 5, 5)); // finger moves right: the pager turns
    }

    @Test
    public void getContentFallsBackToTheDescription() {
        // The second row has null content, so getContent returns its description.
        MatrixCursor c = new MatrixCursor(new String[] { "content", "description" });
        c.addRow(new Object[] { "<p>full</p>", "short" });
        c.addRow(new Object[] { null, "short" });
        c.moveToFirst();
        assertEquals("<p>full</p>", RSSClassicContentActivity.getContent(c));
        c.moveToNext();
        assertEquals("short", RSSClassicContentActivity.getContent(c));
    }

    @Test
    public void linksInTheContentAreHandedOn() {
        WebView view = page(1);
        WebViewClient client = shadowOf(view).getWebViewClient();
        // The progress view sits beside the web view in the page's parent. It shows during a load
        // and hides when the load finishes.
        View progress = ((View) view.getParent()).findViewById(R.id.rss_content_progress);
        client.onPageStarted(view, "http://example.com/middle", null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        client.onPageFinished(view, "http://example.com/middle");
        assertEquals(View.GONE, progress.getVisibility());

        // A tel link is consumed and becomes ACTION_DIAL. The started activities are read from the
        // application.
        assertTrue(client.shouldOverrideUrlLoading(view, "tel:5551234"));
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:5551234"), dial.getData());

        client.shouldOverrideUrlLoading(view, "mailto:a@example.com");
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals(Uri.parse("mailto:a@example.com"), mail.getData());

        // a redirect (no tap) stays in the web view
        client.shouldOverrideUrlLoading(view, "http://example.com/redirect");
        // The redirect starts nothing and is loaded in the view.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("http://example.com/redirect", shadowOf(view).getLastLoadedUrl());

        // a tapped link goes out through LinkOpener
        shadowOf(view).setHitTestResult(ShadowWebView.createHitTestResult(
                WebView.HitTestResult.SRC_ANCHOR_TYPE, "http://example.com/tapped"));
        // The hit test result marks the URL as a tapped anchor, so the link opens as ACTION_VIEW
        // and the view keeps the redirect page.
        client.shouldOverrideUrlLoading(view, "http://example.com/tapped");
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.parse("http://example.com/tapped"), open.getData());
        assertEquals("http://example.com/redirect", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void sharesTheLinkOfTheEntryOnScreen() throws Exception {
        // Registers one ACTION_SEND text/plain target labelled "Send", so the share submenu lists
        // exactly one app.
        ResolveInfo target = new ResolveInfo();
        target.activityInfo = new ActivityInfo();
        target.activityInfo.packageName = "com.example.share";
        target.activityInfo.name = "com.example.share.Send";
        target.activityInfo.applicationInfo = new ApplicationInfo();
        target.activityInfo.applicationInfo.packageName = "com.example.share";
        target.nonLocalizedLabel = "Send";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), target);

        Menu menu = nativeMenu();

        // Page 1 shows Middle, so its link is sent as EXTRA_TEXT.
        Intent sent = share(menu);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.example.share.Send", sent.getComponent().getClassName());
        assertEquals("http://example.com/middle", sent.getStringExtra(Intent.EXTRA_TEXT));

        pager().setCurrentItem(2);
        idle();
        // After moving to page 2, the share sends Oldest's link.
        assertEquals("http://example.com/oldest", share(menu).getStringExtra(Intent.EXTRA_TEXT));

        // the newest entry has no link: the share condition is false, nothing starts
        pager().setCurrentItem(0);
        // Page 0 is Newest, whose link is empty, so share returns null.
        idle();
        assertNull(share(menu));
    }

    /** The action bar's menu, as ABS filled it (mSherlock.mMenu wraps it). */
    private Menu nativeMenu() throws Exception {
        // The menu sits in SherlockFragmentActivity's private field mSherlock, then in that
        // object's field mMenu. unwrap gives the platform menu behind it.
        Field f = SherlockFragmentActivity.class.getDeclaredField("mSherlock");
        f.setAccessible(true);
        Object sherlock = f.get(activity);
        f = sherlock.getClass().getDeclaredField("mMenu");
        f.setAccessible(true);
        return ((MenuWrapper) f.get(sherlock)).unwrap();
    }

    // as a tap on the share item, then on the first app it lists
    private Intent share(Menu menu) {
        // After the share item's action, its submenu is read, and its first item is chosen by id
        // 0.
        menu.performIdentifierAction(R.id.rss_content_share, 0);
        SubMenu targets = menu.findItem(R.id.rss_content_share).getSubMenu();
        assertEquals("Send", targets.getItem(0).getTitle().toString());
        assertTrue(targets.performIdentifierAction(0, 0));
        // null when the tap started nothing.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void upStartsTheListsIntent() {
        shadowOf(activity).clickMenuItem(android.R.id.home);
        Intent started = shadowOf(app).getNextStartedActivity();
        // filterEquals ignores flags and extras, so the flags and the HomeAsUp extra are checked
        // separately.
        assertTrue(started.filterEquals(home));
        assertEquals(home.getFlags(), started.getFlags());
        assertTrue(started.getBooleanExtra("HomeAsUp", false));
    }
}
