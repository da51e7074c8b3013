/*
 * Three choices for handling a link, mapped to case numbers by LinkActionSwitchMap.
 */
package com.mivorio.dev455052.app414772;

public enum LinkAction {
	SHOW_RSS_CONTENT,
	OPEN_LINK_IN_APP,
	OPEN_LINK_IN_BROWSER
}
