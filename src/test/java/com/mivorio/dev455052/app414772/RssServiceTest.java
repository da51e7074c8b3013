/*
 * Robolectric tests that call RssService.onHandleIntent directly on the test thread and then read
 * the stored entries back through the content resolver. Feeds come from a local HTTP server on a
 * free port that serves the byte pages registered in pages, gzip-compressed when the path ends in
 * .gz, and answers 404 for any other path. The tests cover RSS 2.0, Atom and RDF feeds, dropping
 * items that are missing from a feed, error toasts, broadcasts, FeedParser rule callbacks and
 * DateFormatter. Each test sees only the rows that its own runs stored.
 */
package com.mivorio.dev455052.app414772;

import com.feedxml.parser.rules.ElementRule;
import com.feedxml.parser.rules.RuleType;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import com.feedxml.parser.FeedParser;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RssServiceTest {

    private static final String RSS_HEAD = "<?xml version=\"1.0\"?><rss version=\"2.0\"><channel><title>C</title>";
    /**
     * The description holds escaped HTML, which is expected to be stored as plain text, "First
     * body". Its +0200 date is expected to become 22:00:01 UTC on the day before.
     */
    private static final String ITEM_A = "<item><title>First</title><link>http://example.com/a</link>"
            + "<description>&lt;p&gt;First &lt;b&gt;body&lt;/b&gt;&lt;/p&gt;</description>"
            + "<pubDate>Sat, 07 Sep 2002 00:00:01 +0200</pubDate></item>";
    private static final String ITEM_B = "<item><title>Second</title><link>http://example.com/b</link>"
            + "<description>Two</description><pubDate>Tue, 10 Jun 2003 04:00:00 GMT</pubDate></item>";

    /**
     * Maps a request path to the exact response bytes; the handler reads it on the server's
     * thread.
     */
    private final Map<String, byte[]> pages = new HashMap<String, byte[]>();
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and base is then built from the port actually
        // bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = pages.get(path);
            // The header is set only for .gz paths, which matches serve() compressing only those,
            // so the service has to decompress by this header.
            if (path.endsWith(".gz")) {
                exchange.getResponseHeaders().add("Content-Encoding", "gzip");
            }
            // A length of -1 tells HttpServer to send no body, which is used for the 404 case.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void serve(String path, String xml) throws Exception {
        byte[] bytes = xml.getBytes("UTF-8");
        if (path.endsWith(".gz")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            OutputStream gz = new GZIPOutputStream(out);
            gz.write(bytes);
            // close() writes the gzip trailer, and it must come before toByteArray or the stream
            // would be cut short.
            gz.close();
            bytes = out.toByteArray();
        }
        pages.put(path, bytes);
    }

    /**
     * Builds the intent that the service reads, with channel 7 and every media-related flag off.
     * The main looper is idled afterwards so that toasts and other work posted to the main thread
     * are done before the test checks them.
     */
    private static void run(String url, boolean removeOld) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RssService.class);
        intent.putExtra("CHANNEL_ID", 7L);
        intent.putExtra("URL", url);
        intent.putExtra("MEDIA_SUPPORT", false);
        intent.putExtra("YOU_TUBE_FEED", false);
        intent.putExtra("FLICKR_ACTIVITY", false);
        intent.putExtra("REMOVE_ITEMS_NOT_IN_FEED", removeOld);
        RssService service = Robolectric.buildService(RssService.class, intent).create().get();
        System.gc(); // a collection between start and work loses no message
        service.onHandleIntent(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Rows come back as title|link|summary|pubdate|channel_id in _id order, that is, in insertion
     * order.
     */
    private static List<String> rows() {
        List<String> rows = new ArrayList<String>();
        Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(FeedContract.entriesUri,
                new String[] {"title", "link", "summary", "pubdate", "channel_id"}, null, null, "_id");
        while (c.moveToNext()) {
            rows.add(c.getString(0) + "|" + c.getString(1) + "|" + c.getString(2) + "|" + c.getString(3) + "|" + c.getLong(4));
        }
        c.close();
        return rows;
    }

    @Test
    public void rss20FeedGivesOneRowPerItemAndBroadcastsStartAndEnd() throws Exception {
        serve("/rss.xml.gz", RSS_HEAD + ITEM_A + ITEM_B + "</channel></rss>");
        run(base + "/rss.xml.gz", false);

        // Stored dates use the form yyyy-MM-dd HH:mm:ss.SSS in UTC, and every row carries the
        // channel id 7 from run().
        assertEquals(Arrays.asList(
                "First|http://example.com/a|First body|2002-09-06 22:00:01.000|7",
                "Second|http://example.com/b|Two|2003-06-10 04:00:00.000|7"), rows());
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The first broadcast announces the start; the second reports the end and carries the feed
        // URL.
        assertEquals("com.mivorio.dev455052.app414772.intent.action.FEED_STARTING", sent.get(0).getAction());
        assertEquals("com.mivorio.dev455052.app414772.intent.action.FEED_PROCESSED", sent.get(1).getAction());
        assertEquals(base + "/rss.xml.gz", sent.get(1).getStringExtra("URL"));
    }

    @Test
    public void atomAndRdfFeedsGiveTheirEntries() throws Exception {
        serve("/atom.xml", "<?xml version=\"1.0\"?><feed xmlns=\"http://www.w3.org/2005/Atom\""
                + " xml:base=\"http://example.com/blog/feed.xml\"><title>A</title>"
                + "<entry xml:base=\"posts/\"><title>Atom one</title><id>urn:a1</id>"
                + "<link rel=\"edit\" href=\"edit/1\"/><link rel=\"alternate\" href=\"one.html\"/>"
                + "<link rel=\"related\" type=\"text/html\" href=\"other.html\"/>"
                + "<summary>Sum one</summary><published>2003-12-13T18:30:02.25+01:00</published></entry>"
                + "<entry xml:base=\"posts/\"><title>Atom two</title><id>urn:a2</id><link href=\"https://example.org/two\"/>"
                + "<summary>Sum two</summary><published>2003-12-14T00:00:00Z</published></entry></feed>");
        serve("/rdf.xml", "<?xml version=\"1.0\"?><rdf:RDF xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\""
                + " xmlns=\"http://purl.org/rss/1.0/\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\">"
                + "<channel><title>R</title></channel><item><title>Rdf one</title><link>http://example.com/r1</link>"
                + "<description>Rdf body</description><dc:date>2004-01-02T03:04:05Z</dc:date></item></rdf:RDF>");
        run(base + "/atom.xml", false);
        run(base + "/rdf.xml", false);

        // The fractional .25 seconds are dropped, and +01:00 is moved to UTC, so 18:30:02.25 is
        // stored as 17:30:02.000.
        assertEquals(Arrays.asList(
                "Atom one|http://example.com/blog/posts/one.html|Sum one|2003-12-13 17:30:02.000|7",
                "Atom two|https://example.org/two|Sum two|2003-12-14 00:00:00.000|7",
                "Rdf one|http://example.com/r1|Rdf body|2004-01-02 03:04:05.000|7"), rows());
    }

    @Test
    public void removeItemsNotInFeedDropsOnlyWhenAsked() throws Exception {
        serve("/two.xml", RSS_HEAD + ITEM_A + ITEM_B + "</channel></rss>");
        serve("/one.xml", RSS_HEAD + ITEM_B + "</channel></rss>");
        // Removal is asked for in this first run, but the store is empty, so both items are
        // stored. The second run does not ask for removal and keeps both items. Its item B does
        // not add a second row.
        run(base + "/two.xml", true);
        Thread.sleep(2); // stored dates have millisecond steps
        run(base + "/one.xml", false);
        assertEquals(2, rows().size());

        // a feed that could not be read removes nothing
        serve("/bad.xml", RSS_HEAD + "<item><title>x</item></channel></rss>");
        Thread.sleep(2);
        // The feed cannot be parsed, so even with removal asked for, both rows stay.
        run(base + "/bad.xml", true);
        assertEquals(2, rows().size());

        Thread.sleep(2);
        // Only a successful parse with removal asked for drops item A, which is absent from
        // one.xml.
        run(base + "/one.xml", true);
        assertEquals(Arrays.asList("Second|http://example.com/b|Two|2003-06-10 04:00:00.000|7"), rows());
    }

    /**
     * The timeout covers the name lookup for the unresolvable host. The .invalid top-level domain
     * is reserved and never resolves.
     */
    @Test(timeout = 30000)
    public void badFeedHostOrUrlPostsItsMessage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        serve("/bad.xml", RSS_HEAD + "<item><title>x</item></channel></rss>");
        run(base + "/bad.xml", false);
        assertEquals(app.getString(R.string.error_parsing_xml), ShadowToast.getTextOfLatestToast());

        run("http://feed.invalid/rss.xml", false);
        assertEquals(app.getString(R.string.unable_to_resolve_host), ShadowToast.getTextOfLatestToast());

        // "rss.xml" has no scheme or host, so it is rejected as an invalid URL. None of the three
        // failed runs stores a row.
        run("rss.xml", false);
        assertEquals(app.getString(R.string.invalid_url_unable_to_process_data), ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows().size());
    }

    @Test
    public void parserGivesListedAttributesInOrderAndNullWhenMissing() throws Exception {
        final List<String> calls = new ArrayList<String>();
        // A rule path such as /r/[urn:n]e puts the namespace URI in brackets before the local
        // name. It matches n:e but not the unprefixed e, so the second element triggers no
        // callbacks.
        ElementRule attrs = new ElementRule(RuleType.ATTRIBUTE, "/r/[urn:n]e", "b", "[urn:n]c", "d") {
            @Override
            public void onAttribute(int index, String value, Object target) {
                calls.add(index + "=" + value);
            }
        };
        ElementRule tag = new ElementRule(RuleType.TAG, "/r/[urn:n]e") {
            @Override
            public void onTag(boolean start, Object target) {
                calls.add("tag " + start);
            }
        };
        ElementRule text = new ElementRule(RuleType.CHARACTER, "/r/[urn:n]e") {
            @Override
            public void onText(String value, Object target) {
                calls.add("text " + value);
            }
        };
        String xml = "<r xmlns:n=\"urn:n\"><n:e n:c=\"C\" b=\"B\">hi</n:e><e b=\"no\"/></r>";
        new FeedParser(new ElementRule[] {tag, attrs, text}).parse(new ByteArrayInputStream(xml.getBytes("UTF-8")), null);

        // Attribute indexes follow the rule's list (b, then [urn:n]c, then d) and not document
        // order, and a listed attribute that is missing gives null. The calls come in this order:
        // the start tag, then attributes, then text, then the end tag.
        assertEquals(Arrays.asList("tag true", "0=B", "1=C", "2=null", "text hi", "tag false"), calls);
    }

    @Test
    public void dateFormatterReadsRfc822AndRfc3339() {
        // Surrounding whitespace is trimmed before the date is read.
        assertEquals("2002-09-06 22:00:01.000", DateFormatter.formatDate(" Sat, 07 Sep 2002 00:00:01 +0200 "));
        assertEquals("2003-06-10 04:00:00.000", DateFormatter.formatDate("10 Jun 2003 04:00:00 GMT"));
        // Input in the RFC 3339 style loses its fractional seconds. A time with no seconds, such
        // as 18:30Z, gets :00.
        assertEquals("2003-12-13 17:30:02.000", DateFormatter.formatDate("2003-12-13T18:30:02.25+01:00"));
        assertEquals("2003-12-13 18:30:00.000", DateFormatter.formatDate("2003-12-13T18:30Z"));
        // Text that cannot be read gives an empty string from formatDate and null from parse.
        assertEquals("", DateFormatter.formatDate("next Tuesday"));
        // parse reads the stored form as UTC; 2003-06-10 04:00 UTC is 1055217600000 ms after the
        // epoch.
        assertEquals(1055217600000L, DateFormatter.parse("2003-06-10 04:00:00.000").getTime());
        assertEquals(null, DateFormatter.parse("next Tuesday"));
    }
}
