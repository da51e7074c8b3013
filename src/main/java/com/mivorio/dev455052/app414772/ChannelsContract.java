/*
 * Exposes the content URI for channels and, through BaseColumns, the standard row id column names.
 */
package com.mivorio.dev455052.app414772;

import android.net.Uri;
import android.provider.BaseColumns;

public final class ChannelsContract implements BaseColumns {
	public static final Uri CONTENT_URI = Uri.parse("content://com.mivorio.dev455052.app414772.provider.RSSFeed/channels");
}
