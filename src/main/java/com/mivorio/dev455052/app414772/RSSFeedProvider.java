/*
 * Serves the channel and entry tables through content URIs: channels uses rssfeed_channel, while
 * entries, entries/# and entrieslist all use rssfeed_entry. Each call resolves its URI with match,
 * which rejects unknown URIs. Then table, where and whereArgs turn the match into a table and a
 * selection, adding an _id filter for entries/#. Writes notify the channels URI or both entry
 * URIs, so cursors that query tied to those URIs reload. Inserting an entry updates a matching row
 * of the same channel, and each new entry row gets a thumbnail path in _data, which openFile
 * opens.
 */
package com.mivorio.dev455052.app414772;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Channels and entries of rssfeed.db (FeedDatabaseHelper), and a thumbnail file per entry.
 */
public final class RSSFeedProvider extends ContentProvider {

	private static final String AUTHORITY = "com.mivorio.dev455052.app414772.provider.RSSFeed";
	private static final int CHANNELS = 1;
	private static final int ENTRIES = 2;
	private static final int ENTRY_ID = 3;
	private static final int ENTRIES_LIST = 4;

	/**
	 * Starts with NO_MATCH, so any URI not added below reports NO_MATCH, and match turns that into
	 * an exception.
	 */
	private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		uriMatcher.addURI(AUTHORITY, "channels", CHANNELS);
		uriMatcher.addURI(AUTHORITY, "entries", ENTRIES);
		// The # matches only a numeric segment, so entries/abc is rejected; the number becomes the
		// _id argument in whereArgs.
		uriMatcher.addURI(AUTHORITY, "entries/#", ENTRY_ID);
		uriMatcher.addURI(AUTHORITY, "entrieslist", ENTRIES_LIST);
	}

	private FeedDatabaseHelper dbHelper;

	@Override
	public boolean onCreate() {
		dbHelper = new FeedDatabaseHelper(getContext());
		return true;
	}

	private static int match(Uri uri) {
		int match = uriMatcher.match(uri);
		if (match == UriMatcher.NO_MATCH)
			throw new IllegalArgumentException("Unknown URI " + uri);
		return match;
	}

	private static String table(int match) {
		return match == CHANNELS ? "rssfeed_channel" : "rssfeed_entry";
	}

	/**
	 * For entries/7 with selection "has_been_read=?", concatenateWhere gives "(_id=?) AND
	 * (has_been_read=?)"; with no selection it gives just "_id=?".
	 */
	private static String where(int match, String selection) {
		return match == ENTRY_ID ? DatabaseUtils.concatenateWhere("_id=?", selection) : selection;
	}

	/**
	 * The id goes first to line up with the first ? from where: entries/7 with args {"0"} gives
	 * {"7", "0"}, and null args give {"7"}.
	 */
	private static String[] whereArgs(Uri uri, int match, String[] selectionArgs) {
		return match == ENTRY_ID
			? DatabaseUtils.appendSelectionArgs(new String[] { uri.getLastPathSegment() },
				selectionArgs == null ? new String[0] : selectionArgs)
			: selectionArgs;
	}

	/**
	 * Entry writes notify both entry URIs because both read rssfeed_entry, so cursors on either
	 * URI reload.
	 */
	private void notifyChange(int match) {
		if (match == CHANNELS) {
			getContext().getContentResolver().notifyChange(ChannelsContract.CONTENT_URI, null);
		} else {
			getContext().getContentResolver().notifyChange(FeedContract.entriesUri, null);
			getContext().getContentResolver().notifyChange(FeedContract.entriesListUri, null);
		}
	}

	@Override
	public String getType(Uri uri) {
		switch (match(uri)) {
		case CHANNELS:
			return "vnd.android.cursor.dir/vnd.mivorio.rssfeed.channel";
		case ENTRY_ID:
			return "vnd.android.cursor.item/vnd.mivorio.rssfeed.entry";
		default:
			return "vnd.android.cursor.dir/vnd.mivorio.rssfeed.entry";
		}
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		int match = match(uri);
		Cursor c = dbHelper.getReadableDatabase().query(table(match), projection,
			where(match, selection), whereArgs(uri, match, selectionArgs), null, null, sortOrder);
		// Ties the cursor to the queried URI, so notifyChange after a write makes it reload.
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	@Override
	public Uri insert(Uri uri, ContentValues initialValues) {
		int match = match(uri);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Works on a copy, so removing has_date does not change the caller's values.
		ContentValues values = new ContentValues(initialValues);
		// Here -1 means no row has been touched yet; it is also what insert returns on failure.
		long id = -1;
		if (match != CHANNELS) {
			// not a column; EntryWriter sends it
			values.remove("has_date");
			// a refreshed item updates its row, keeping has_been_read and _data
			String key = "guid";
			String value = values.getAsString(key);
			if (value == null || value.equals("")) {
				key = "link";
				value = values.getAsString(key);
			}
			if (value == null || value.equals("")) {
				key = "title";
				value = values.getAsString(key);
			}
			// an entry with no guid, no link and no title is always a new row
			if (value != null && !value.equals("")) {
				// The key is always one of three fixed column names, so only those reach the
				// concatenated selection. Only the first matching row is updated.
				Cursor c = db.query("rssfeed_entry", new String[] { "_id" }, "channel_id=? AND " + key + "=?",
					new String[] { values.getAsString("channel_id"), value }, null, null, null);
				if (c.moveToFirst()) {
					id = c.getLong(0);
					db.update("rssfeed_entry", values, "_id=?", new String[] { String.valueOf(id) });
				}
				c.close();
			}
		}
		if (id == -1) {
			id = db.insert(table(match), null, values);
			if (id != -1 && match != CHANNELS) {
				// every entry names its thumbnail file (FeedDatabaseHelper deletes it when trimming)
				ContentValues data = new ContentValues();
				// The path needs the row id, so it can only be written after the insert.
				data.put("_data", new File(FeedDatabaseHelper.cacheDir(), "entry_" + id + ".jpg").getPath());
				db.update("rssfeed_entry", data, "_id=?", new String[] { String.valueOf(id) });
			}
		}
		// A failed insert returns null and notifies no one.
		if (id == -1)
			return null;
		notifyChange(match);
		// Entry inserts, entrieslist included, come back under entriesUri; an updated row keeps
		// its existing id.
		return ContentUris.withAppendedId(match == CHANNELS ? ChannelsContract.CONTENT_URI : FeedContract.entriesUri, id);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		int match = match(uri);
		int count = dbHelper.getWritableDatabase().update(table(match), values,
			where(match, selection), whereArgs(uri, match, selectionArgs));
		notifyChange(match);
		return count;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int match = match(uri);
		int count = dbHelper.getWritableDatabase().delete(table(match),
			where(match, selection), whereArgs(uri, match, selectionArgs));
		notifyChange(match);
		return count;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		if (match(uri) != ENTRY_ID)
			throw new FileNotFoundException(uri.toString());
		// the file is made on first write
		if (mode.contains("w"))
			FeedDatabaseHelper.cacheDir().mkdirs();
		// openFileHelper looks up the row's _data column and opens that path in the given mode.
		return openFileHelper(uri, mode);
	}
}
