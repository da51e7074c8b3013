package com.mivorio.dev455052.app414772;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds references to the views of an entry list item, stored in the item view's tag
 * so the views don't have to be looked up again.
 */
public final class EntryViewHolder {
	/**
	 * Views may be null when the layout lacks them or the adapter disables them; bindView checks
	 * each.
	 */
	TextView titleView = null;
	TextView descriptionView = null;
	TextView dateView = null;
	ImageView thumbnailView = null;
	/**
	 * Holds the database id of the bound entry; 0 until the first bind.
	 */
	int entryId = 0;

	protected EntryViewHolder() {}
}
