package com.mivorio.dev455052.app414772;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Per key: the intent to share and the apps that take it; getIntent(index) aims the intent at one
 * of them.
 */
final class IntentFactory {
	/**
	 * There is one factory per key for the whole process, and entries are never removed.
	 */
	private static final Map<String, IntentFactory> factories = new HashMap<String, IntentFactory>();

	private Context context;
	Intent intent;
	ShareCallback callback;
	private List<ResolveInfo> activities = new ArrayList<ResolveInfo>();

	static IntentFactory get(Context context, String key) {
		IntentFactory factory = factories.get(key);
		if (factory == null) {
			factory = new IntentFactory();
			factories.put(key, factory);
		}
		// The application context is kept rather than the caller's, so the static map never holds
		// on to an activity.
		factory.context = context.getApplicationContext();
		return factory;
	}

	/**
	 * Looks the apps up again; the indexes of getIntent refer to this list.
	 */
	List<ResolveInfo> getActivities() {
		// A fresh list on every call. getIntent indexes the list from the last call, and before
		// any call it is empty.
		activities = new ArrayList<ResolveInfo>();
		if (intent != null) {
			activities.addAll(context.getPackageManager().queryIntentActivities(intent, 0));
		}
		return activities;
	}

	/**
	 * Null when the callback says sharing is off.
	 */
	Intent getIntent(int index) {
		if (callback != null && !callback.isShareEnabled()) {
			return null;
		}
		ActivityInfo info = activities.get(index).activityInfo;
		// A copy is aimed at the app, so the shared intent never gets a component.
		Intent chosen = new Intent(intent);
		chosen.setComponent(new ComponentName(info.packageName, info.name));
		return chosen;
	}
}
