/*
 * The page count is the cursor's row count. getItem(int) moves the one shared cursor to the page's
 * row and hands it to the subclass.
 */
package com.mivorio.dev455052.app414772;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * One page per cursor row; subclasses build the page from the cursor moved to its row.
 */
public abstract class CursorPagerAdapter extends FragmentStatePagerAdapter {
	final Context context;
	final Cursor cursor;

	public CursorPagerAdapter(Context context, FragmentManager fragmentManager, Cursor cursor) {
		super(fragmentManager);
		this.context = context;
		this.cursor = cursor;
	}

	public abstract Fragment getItem(Cursor cursor);

	@Override
	public Fragment getItem(int position) {
		// The next getItem call moves the same cursor, so the subclass must read its row's values
		// before it returns.
		cursor.moveToPosition(position);
		return getItem(cursor);
	}

	@Override
	public int getCount() {
		// A null cursor gives zero pages.
		return cursor != null ? cursor.getCount() : 0;
	}
}
