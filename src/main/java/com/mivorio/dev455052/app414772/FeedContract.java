/*
 * Holds the content URIs for the feed provider's entries table and entry list; EntryWriter inserts
 * each parsed entry at entriesUri.
 */
package com.mivorio.dev455052.app414772;

import android.net.Uri;
import android.provider.BaseColumns;

public final class FeedContract implements BaseColumns {

	public static final Uri entriesUri = Uri.parse("content://com.mivorio.dev455052.app414772.provider.RSSFeed/entries");
	public static final Uri entriesListUri = Uri.parse("content://com.mivorio.dev455052.app414772.provider.RSSFeed/entrieslist");

}
