package com.mivorio.dev455052.app414772;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that tells WebViewPager whether its page can still scroll sideways.
 */
public class ExtendedWebView extends WebView {

	public ExtendedWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Negative direction: towards the left edge; positive: towards the right edge.
	 */
	public boolean canScrollHorizontal(int direction) {
		// Gives the same answer as canScrollHorizontally, under the name WebViewPager calls.
		return canScrollHorizontally(direction);
	}
}
