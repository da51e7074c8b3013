/*
 * Builds one content fragment for each cursor row shown in a pager. It reads the title, link and
 * publication date columns, gets the body from the activity's getContent helper, and passes the
 * owning activity's feed id to every fragment.
 */
package com.mivorio.dev455052.app414772;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.Date;

public final class RssContentPagerAdapter extends CursorPagerAdapter {
	final RSSClassicContentActivity activity;

	public RssContentPagerAdapter(
			RSSClassicContentActivity activity,
			Context context, FragmentManager fragmentManager, Cursor cursor) {
		super(context, fragmentManager, cursor);
		this.activity = activity;
	}

	@Override
	public final Fragment getItem(Cursor cursor) {

        // Each lookup throws IllegalArgumentException if the cursor lacks that column.
        int titleColumn = cursor.getColumnIndexOrThrow("title");
        int linkColumn = cursor.getColumnIndexOrThrow("link");
        int dateColumn = cursor.getColumnIndexOrThrow("pubdate");

        String title = cursor.getString(titleColumn);
        String url = cursor.getString(linkColumn);
        String content = RSSClassicContentActivity.getContent(cursor);

		// Format the publication date relative to today's date
		String dateText = "";
		String pubDateText = cursor.getString(dateColumn);
		// A null or empty date, or one that DateFormatter cannot parse, leaves the date text empty
		// instead of failing.
		if (pubDateText != null && !pubDateText.equals("")) {
	        Date pubDate = DateFormatter.parse(pubDateText);
	        Date currentDate = new Date();
	        if (pubDate != null)
	        	dateText = DateFormatter.formatRelative(pubDate, currentDate);
		}

        return RSSContentFragment.newInstance(title, url, content, dateText, activity.feedId);
    }
}
