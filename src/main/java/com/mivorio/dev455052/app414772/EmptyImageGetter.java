/*
 * Ignores each image source embedded in HTML and returns the entry adapter's shared transparent
 * drawable for it.
 */
package com.mivorio.dev455052.app414772;

import android.graphics.drawable.Drawable;
import android.text.Html;

final class EmptyImageGetter implements Html.ImageGetter {

	@Override
	public final Drawable getDrawable(String source) {
		return RssEntryAdapter.transparentDrawable;
	}
}
