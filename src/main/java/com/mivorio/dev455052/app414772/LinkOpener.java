package com.mivorio.dev455052.app414772;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens addresses outside the app; throws ActivityNotFoundException when no app takes them.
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
		openUrl(context, url);
	}
}
