package com.mivorio.dev455052.app414772;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

/**
 * Opens addresses outside the app; openUrl and openLink throw ActivityNotFoundException when no
 * app takes them.
 */
final class LinkOpener {

	private LinkOpener() {
	}

	static void openUrl(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// callers may pass a non-activity context
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	static void openLink(Context context, String url) {
		// Currently opens the address exactly as openUrl does.
		openUrl(context, url);
	}

	private static final String ASSET_PREFIX = "file:///android_asset/";

	/**
	 * A web page screen's link rules: tel:, mailto:, geo: and market: go to their intents, a link
	 * into another page's asset folder opens that page's screen; any other link loads in view.
	 */
	static boolean openPageLink(Activity page, WebView view, String url) {
		Intent intent = null;
		if (url.startsWith("tel:")) {
			// ACTION_DIAL only fills in the number in the dialer, so no call permission is needed.
			intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
		} else if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("market:")) {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		} else if (url.startsWith(ASSET_PREFIX + "Custompage")
				&& !url.startsWith(ASSET_PREFIX + page.getClass().getSimpleName() + "/")) {
			// Opens that page's screen at the rest of the path, e.g. "/page2.html".
			final String path = url.substring(ASSET_PREFIX.length());
			// Example: "Custompage3/page2.html" opens the screen Custompage3 at "/page2.html".
			final int slash = path.indexOf('/');
			// A path with no folder before its first slash builds no intent, so the link loads in
			// the view.
			if (slash > 0) {
				intent = new Intent();
				// The folder name is used as the screen's class name in the app package. If no
				// such screen exists, the catch below leaves the page as it is.
				intent.setClassName(page, "com.mivorio.dev455052.app414772." + path.substring(0, slash));
				intent.putExtra("com.mivorio.dev455052.app414772.NAVIGATION_PAGE", path.substring(slash));
			}
		}

		if (intent == null) {
			view.loadUrl(url);
		} else {
			try {
				page.startActivity(intent);
			} catch (ActivityNotFoundException ignored) {
				// Nothing on the device takes the link; the page stays where it is.
			}
		}
		// Always true, because every link is handled here, either by an intent or by loadUrl.
		return true;
	}
}
