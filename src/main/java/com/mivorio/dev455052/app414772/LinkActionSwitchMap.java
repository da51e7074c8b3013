/*
 * Builds a table from each LinkAction ordinal to a case number from 1 to 3; slots that are never
 * set stay 0.
 */
package com.mivorio.dev455052.app414772;

/**
 * Maps LinkAction ordinals to switch case numbers.
 */
final class LinkActionSwitchMap {

	static final int[] linkActionCases = new int[LinkAction.values().length];

	static {
		// Each assignment is guarded on its own, so a constant missing at runtime leaves only its
		// own slot at 0.
		try {
			linkActionCases[LinkAction.SHOW_RSS_CONTENT.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			linkActionCases[LinkAction.OPEN_LINK_IN_APP.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			linkActionCases[LinkAction.OPEN_LINK_IN_BROWSER.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
	}
}
