/*
 * Robolectric tests that drive the Rss62123 activity against a local HTTP server on port 8000,
 * which builds an RSS 2.0 feed on each request and counts the requests in hits. Starting the
 * activity is expected to queue one RssService start for that address. Each test runs the queued
 * service through AppHost.runStartedServices and then checks the list rows, the pull-to-refresh
 * header, row clicks, long presses or recreation. The hits counter shows how many downloads
 * reached the server, so it is how the tests tell a new download from reused data.
 */
package com.mivorio.dev455052.app414772;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Rss62123Test {

    /**
     * Count of older items added after the three crafted ones, so a loaded list holds 1 + 3 +
     * FILLER = 16 rows, where the extra 1 is the header row that is already there before any
     * download.
     */
    private static final int FILLER = 12;
    private HttpServer server;
    /**
     * JUnit makes a new test instance for every test, so this counter starts at zero in each one.
     */
    private final AtomicInteger hits = new AtomicInteger();
    private ActivityController<Rss62123> controller;
    private Rss62123 activity;
    private ShadowApplication app;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 8000), 0);
        // The feed is rebuilt per request, so its relative dates are measured from the moment of
        // the download and not from setUp.
        server.createContext("/sample.xml", exchange -> {
            hits.incrementAndGet();
            byte[] body = feed().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        app = shadowOf((Application) RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(Rss62123.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        // A zero delay frees port 8000 at once, so the next test's setUp can bind it again.
        server.stop(0);
    }

    // Newest first: a summary, a summary equal to the title, an empty summary, then older filler rows.
    private static String feed() {
        // US locale and GMT keep day and month names in English and the zone as GMT, whatever the
        // machine's defaults are.
        SimpleDateFormat f = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss z", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        long now = System.currentTimeMillis();
        StringBuilder s = new StringBuilder("<rss version=\"2.0\"><channel><title>T</title>");
        // The leading spaces in the first summary are expected to be trimmed away, giving "Walk
        // opens."; the other two summaries are expected to hide the description view.
        String[][] items = { { "Harbour", "  Walk opens." }, { "Library", "Library" }, { "Market", "" } };
        for (int i = 0; i < 3 + FILLER; i++) {
            String title = i < 3 ? items[i][0] : "Old " + i;
            s.append("<item><title>").append(title).append("</title><link>http://localhost:8000/").append(i)
                    .append(".html</link><guid>g").append(i).append("</guid><description>")
                    .append(i < 3 ? items[i][1] : "Filler").append("</description><pubDate>")
                    .append(f.format(new Date(now - (3 + i) * 3600000L - 60000))).append("</pubDate></item>");
        }
        return s.append("</channel></rss>").toString();
    }

    /**
     * The view is looked up again on each call because recreation replaces the activity field.
     */
    private ListView list() {
        return (ListView) activity.findViewById(android.R.id.list);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Before the service runs, the adapter holds only the header row. After it runs, adapter
     * position 1 is the newest item, because position 0 stays the header.
     */
    @Test
    public void freshStartDownloadsFeedThenListsItsEntries() {
        Intent started = app.peekNextStartedService();
        assertEquals(RssService.class.getName(), started.getComponent().getClassName());
        assertEquals("http://localhost:8000/sample.xml", started.getStringExtra("URL"));
        // The default passed here is true, so this only passes if the extra is present and false.
        assertFalse(started.getBooleanExtra("MEDIA_SUPPORT", true));
        assertEquals(1, list().getAdapter().getCount());

        assertEquals(1, AppHost.runStartedServices());
        assertEquals(1, hits.get());
        ListAdapter adapter = list().getAdapter();
        assertEquals(1 + 3 + FILLER, adapter.getCount());
        View row = adapter.getView(1, null, list());
        assertEquals("Harbour", text(row, R.id.entry_title));
        assertEquals("Walk opens.", text(row, R.id.entry_description));
        assertEquals("3 hours ago", text(row, R.id.entry_date));
        row = adapter.getView(2, null, list());
        assertEquals("Library", text(row, R.id.entry_title));
        assertEquals(View.GONE, row.findViewById(R.id.entry_description).getVisibility());
        row = adapter.getView(3, null, list());
        assertEquals("Market", text(row, R.id.entry_title));
        assertEquals(View.GONE, row.findViewById(R.id.entry_description).getVisibility());
    }

    /**
     * Simulates a drag from y = 20: a press, one move to 20 + d for each distance, with each event
     * 20 ms after the one before, then a release at the last distance. The main looper is then
     * idled so that any work the view posted runs before the asserts.
     */
    private void pull(PullToRefreshListView view, int... distances) {
        long t = SystemClock.uptimeMillis();
        float y = 20;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int d : distances) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t += 20, MotionEvent.ACTION_MOVE, 100, y + d, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100,
                y + distances[distances.length - 1], 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pullReleasedPastHeaderOrRefreshItemDownloadsAgain() {
        AppHost.runStartedServices();
        PullToRefreshListView view = (PullToRefreshListView) activity.findViewById(R.id.pull_refresh_list);
        TextView label = view.header.findViewById(R.id.pull_to_refresh_text);
        // With the header at half the finger's distance, a pull of 2 * headerHeight shows the
        // whole header, and 20 more pixels takes it past that point.
        int past = 2 * view.headerHeight + 20;  // the header follows the finger at half speed

        // A pull of only headerHeight, and a pull that goes past and then back to headerHeight
        // before release, must both start no download. This shows that the finger's position at
        // release decides the outcome.
        pull(view, 30, view.headerHeight);
        pull(view, 30, past, view.headerHeight);
        assertNull(app.peekNextStartedService());
        assertEquals("Pull to refresh", label.getText().toString());

        // Releasing past the header shows "Loading" and queues one download. Running it raises
        // hits to 2 and resets the label.
        pull(view, 30, past);
        assertEquals("Loading", label.getText().toString());
        assertEquals(1, AppHost.runStartedServices());
        assertEquals(2, hits.get());
        assertEquals("Pull to refresh", label.getText().toString());

        // The refresh menu item queues one more download of its own, which raises hits to 3.
        shadowOf(activity).clickMenuItem(R.id.refresh);
        assertEquals(1, AppHost.runStartedServices());
        assertEquals(3, hits.get());
    }

    @Test
    public void rowClickOpensEntryHeaderClickIsIgnored() {
        AppHost.runStartedServices();
        ListView list = list();
        // Position 0 is the header, so clicking it starts nothing.
        list.performItemClick(null, 0, 0);
        assertNull(app.getNextStartedActivity());

        // List position 2 is the second feed item, and the POSITION extra is 1, so the activity
        // subtracts the header row. With the default contentState, the content screen opens with
        // an intent that leads back to Rss62123.
        list.performItemClick(null, 2, 0);
        Intent intent = app.getNextStartedActivity();
        assertEquals(RSSClassicContentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("POSITION", -1));
        Intent home = intent.getParcelableExtra("HOME_INTENT");
        assertEquals(Rss62123.class.getName(), home.getComponent().getClassName());

        // In both link modes, a click on position 3 (the third item) sends ACTION_VIEW with that
        // item's link, 2.html.
        for (LinkAction action : new LinkAction[] { LinkAction.OPEN_LINK_IN_APP, LinkAction.OPEN_LINK_IN_BROWSER }) {
            activity.contentState = action;
            list.performItemClick(null, 3, 0);
            intent = app.getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals("http://localhost:8000/2.html", intent.getDataString());
        }
    }

    @Test
    public void longPressSharesLinkHeaderSharesNothing() {
        AppHost.runStartedServices();
        ListView list = list();
        // The header row still takes the long press, and the call returns true, but nothing is
        // shared.
        assertTrue(list.getChildAt(0).showContextMenu());
        assertNull(app.getNextStartedActivity());

        // Child 1 is the first feed item. It is shared through a chooser titled "Share using" that
        // wraps an ACTION_SEND with "title: link".
        assertTrue(list.getChildAt(1).showContextMenu());
        Intent chooser = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Harbour: http://localhost:8000/0.html", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rotationKeepsScrollPositionWithoutDownloading() {
        AppHost.runStartedServices();
        // The looper is idled so that the selection is laid out before the first visible position
        // is read.
        list().setSelection(8);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(8, list().getFirstVisiblePosition());

        activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // After recreation, no service is queued, yet all 16 rows and the scroll position at row 8
        // remain, so the data outlives the activity without a new download.
        assertNull(app.peekNextStartedService());
        assertEquals(1 + 3 + FILLER, list().getAdapter().getCount());
        assertEquals(8, list().getFirstVisiblePosition());
    }
}
