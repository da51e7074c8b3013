/*
 * Robolectric tests for the content provider behind ChannelsContract and FeedContract, used
 * through the ContentResolver. They cover storing channels and entries, the list's newest-first
 * order, and change notifications. They check how a re-sent item finds its existing row: by guid,
 * else link, else title, within one channel. Thumbnail files are tested through openOutputStream
 * and the _data column. Other tests check FeedDatabaseHelper trimming a channel that passes 200
 * entries and upgrading old database versions.
 */
package com.mivorio.dev455052.app414772;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class RSSFeedProviderTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    private final ContentResolver cr = ctx.getContentResolver();

    /**
     * Inserts a channel with only a link and returns the id from the returned Uri.
     */
    private long channel(String link) {
        ContentValues v = new ContentValues();
        v.put("link", link);
        return ContentUris.parseId(cr.insert(ChannelsContract.CONTENT_URI, v));
    }

    // as EntryWriter sends an item
    private Uri entry(long channel, String guid, String link, String pubdate, String lastUpdate) {
        // Uses the link as the title too.
        return entry(channel, guid, link, link, pubdate, lastUpdate);
    }

    /**
     * Returns the inserted row's Uri. Tests compare these Uris to tell whether a re-sent item
     * reused its row.
     */
    private Uri entry(long channel, String guid, String link, String title, String pubdate, String lastUpdate) {
        ContentValues v = new ContentValues();
        v.put("channel_id", channel);
        v.put("guid", guid);
        v.put("link", link);
        v.put("title", title);
        v.put("pubdate", pubdate);
        v.put("last_update", lastUpdate);
        v.put("has_date", true);
        return cr.insert(FeedContract.entriesUri, v);
    }

    private Cursor list(long channel) {
        // One channel's entries, newest first. pubdate is compared as text.
        return cr.query(FeedContract.entriesListUri, null, "channel_id=?", new String[] { "" + channel }, "pubdate DESC");
    }

    @Test
    public void storesChannelAndEntriesAndNotifiesTheList() {
        long ch = channel("http://a/feed");
        Cursor c = cr.query(ChannelsContract.CONTENT_URI, new String[] { "_id" }, "link=?", new String[] { "http://a/feed" }, null);
        assertTrue(c.moveToFirst());
        assertEquals(ch, c.getLong(0));
        final boolean[] notified = { false };
        // Observes the list Uri itself, not its descendants. The flag being set after the inserts
        // shows that entry inserts notify the list.
        cr.registerContentObserver(FeedContract.entriesListUri, false, new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                notified[0] = true;
            }
        });
        entry(ch, "g1", "http://a/1", "2020-01-01", "t1");
        entry(ch, "g2", "http://a/2", "2020-02-01", "t1");
        assertTrue(notified[0]);
        c = list(ch);
        assertEquals(2, c.getCount());
        c.moveToFirst();
        // "2020-02-01" sorts before "2020-01-01" in DESC order.
        assertEquals("http://a/2", c.getString(c.getColumnIndex("link")));
        c.moveToNext();
        assertEquals("http://a/1", c.getString(c.getColumnIndex("link")));
        assertEquals(0, list(channel("http://b/feed")).getCount());
    }

    @Test
    public void refreshedItemUpdatesItsRow() {
        long ch = channel("http://a/feed");
        Uri first = entry(ch, "g1", "http://a/1", "2020-01-01", "t1");
        ContentValues read = new ContentValues();
        read.put("has_been_read", true);
        // Marks the row read. The later assertions show the re-send keeps this flag while
        // replacing last_update.
        assertEquals(1, cr.update(first, read, null, null));
        assertEquals(first, entry(ch, "g1", "http://a/1", "2020-01-01", "t2"));
        // empty guid: the link names the item
        Uri noGuid = entry(ch, "", "http://a/2", "2020-01-02", "t1");
        assertEquals(noGuid, entry(ch, "", "http://a/2", "2020-01-02", "t2"));
        assertNotEquals(noGuid, entry(ch, "", "http://a/3", "2020-01-03", "t1"));
        // neither guid nor link: the title names the item
        Uri titled = entry(ch, "", "", "Same", "2020-01-06", "t2");
        assertEquals(titled, entry(ch, "", "", "Same", "2020-01-06", "t2"));
        assertNotEquals(titled, entry(ch, "", "", "Other", "2020-01-07", "t2"));
        // no guid, no link, no title: each entry is a row of its own
        assertNotEquals(entry(ch, "", "", "2020-01-04", "t2"), entry(ch, "", "", "2020-01-05", "t2"));
        // same guid in another channel is another row
        assertNotEquals(first, entry(channel("http://b/feed"), "g1", "http://a/1", "2020-01-01", "t2"));
        Cursor c = cr.query(first, null, null, null, null);
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals("t2", c.getString(c.getColumnIndex("last_update")));
        assertEquals(1, c.getInt(c.getColumnIndex("has_been_read")));
        // Channel ch holds seven rows: g1, links 2 and 3, Same, Other, and the two untitled
        // entries. The g1 row in channel b is not counted.
        assertEquals(7, list(ch).getCount());
        // RssService drops the items the refresh did not touch
        assertEquals(1, cr.delete(FeedContract.entriesUri, "channel_id= ? AND last_update < ?", new String[] { "" + ch, "t2" }));
        assertEquals(6, list(ch).getCount());
    }

    // as EntryWriter writes a thumbnail; returns the row's file
    private File thumb(Uri row) throws Exception {
        // Writes three bytes through the row's Uri, then reads back the file path that the
        // provider stored in _data.
        OutputStream out = cr.openOutputStream(row, "w");
        out.write(new byte[] { 1, 2, 3 });
        out.close();
        Cursor c = cr.query(row, new String[] { "_data" }, null, null, null);
        c.moveToFirst();
        return new File(c.getString(0));
    }

    @Test
    public void thumbnailFileWrittenAndReadBack() throws Exception {
        long ch = channel("http://a/feed");
        Uri row = entry(ch, "g1", "http://a/1", "2020-01-01", "t1");
        thumb(row);
        // Re-sending the item after its thumbnail was written keeps the file readable: three
        // bytes, then end of stream.
        entry(ch, "g1", "http://a/1", "2020-01-01", "t2");
        InputStream in = cr.openInputStream(row);
        assertArrayEquals(new byte[] { 1, 2, 3 }, new byte[] { (byte) in.read(), (byte) in.read(), (byte) in.read() });
        assertEquals(-1, in.read());
        in.close();
    }

    @Test
    public void helperTrimsChannelsPastTwoHundredEntries() throws Exception {
        long a = channel("http://a/feed"), b = channel("http://b/feed");
        Uri oldest = null, newest = null;
        // Channel a gets 201 entries (i from 0 to 200), channel b gets 200. The zero-padded dates
        // sort as text in numeric order.
        for (int i = 0; i <= 200; i++) {
            String date = String.format("2020-%03d", i);
            newest = entry(a, "g" + i, "l" + i, date, "t1");
            if (i == 0)
                oldest = newest;
            if (i < 200)
                entry(b, "g" + i, "l" + i, date, "t1");
        }
        File oldFile = thumb(oldest), newFile = thumb(newest);
        // rows kept from an older version name no file
        ContentValues noFile = new ContentValues();
        noFile.putNull("_data");
        // Clears _data on every row whose guid is g1, in both channels, so trimming meets rows
        // with no file.
        cr.update(FeedContract.entriesUri, noFile, "guid=?", new String[] { "g1" });
        // Constructing the helper is enough to run the trim. Channel a drops to its newest 100
        // (2020-101 to 2020-200) and loses the oldest thumbnail file. Channel b, at exactly 200,
        // keeps all its rows.
        new FeedDatabaseHelper(ctx);
        Cursor c = list(a);
        assertEquals(100, c.getCount());
        c.moveToLast();
        assertEquals("2020-101", c.getString(c.getColumnIndex("pubdate")));
        assertEquals(200, list(b).getCount());
        assertFalse(oldFile.exists());
        assertTrue(newFile.exists());
    }

    private SQLiteDatabase oldDatabase(int version) {
        // Rebuilds rssfeed.db with an old schema that has no guid, media_link or last_update
        // columns. It holds one channel and one entry, is stamped with the given version, and is
        // then reopened through the helper so the helper's upgrade runs.
        ctx.deleteDatabase("rssfeed.db");
        File path = ctx.getDatabasePath("rssfeed.db");
        path.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(path, null);
        db.execSQL("CREATE TABLE rssfeed_channel (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT UNIQUE,link TEXT UNIQUE,last_update TEXT);");
        db.execSQL("CREATE TABLE rssfeed_entry (_id INTEGER PRIMARY KEY AUTOINCREMENT, channel_id INTEGER,title TEXT,description TEXT,summary TEXT,content TEXT,link TEXT,pubdate TEXT,updated TEXT,author TEXT,thumb TEXT,has_been_read boolean,_data TEXT);");
        db.execSQL("INSERT INTO rssfeed_channel (link) VALUES ('l')");
        db.execSQL("INSERT INTO rssfeed_entry (channel_id, title) VALUES (1, 'kept')");
        db.setVersion(version);
        db.close();
        return new FeedDatabaseHelper(ctx).getWritableDatabase();
    }

    @Test
    public void helperUpgradesOldDatabases() throws Exception {
        SQLiteDatabase db = oldDatabase(1);
        // Version 1 is upgraded to 4. The old row survives, with its new columns null.
        assertEquals(4, db.getVersion());
        assertEquals("kept", DatabaseUtils.stringForQuery(db, "SELECT title FROM rssfeed_entry WHERE media_link IS NULL AND guid IS NULL AND last_update IS NULL", null));
        db.close();
        // A file under the app's external cache folder, used to show that handling an unknown
        // version clears that cache.
        File cached = new File(Environment.getExternalStorageDirectory() + "/Android/data/com.mivorio.dev455052.app414772/cache/a.jpg");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        // an unknown old version (0 means a new file, above 4 a downgrade)
        db = oldDatabase(-1);
        // An unknown version leaves both tables empty, and the cached file is gone.
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "rssfeed_channel"));
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "rssfeed_entry", "media_link IS NULL AND guid IS NULL AND last_update IS NULL"));
        assertFalse(cached.exists());
    }
}
