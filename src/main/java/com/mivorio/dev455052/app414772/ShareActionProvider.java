/*
 * Builds the share item's sub menu. setShareIntent stores the intent and enabledCallback on the
 * IntentFactory looked up by context and modelKey. onPrepareSubMenu runs each time the sub menu
 * opens and lists the activities that the factory under the same key returns.
 */
package com.mivorio.dev455052.app414772;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;
import com.actionbarsherlock.view.SubMenu;

import java.util.List;

/**
 * Share menu item: its sub menu lists the apps that take the share intent, the chosen one is
 * started by ShareMenuClickListener.
 */
public class ShareActionProvider extends ActionProvider {
	final Context context;
	String modelKey = "share_history";
	ShareCondition shareCondition;

	private final ShareMenuClickListener clickListener = new ShareMenuClickListener(this, (byte) 0);
	private final ShareEnabledCallback enabledCallback = new ShareEnabledCallback(this, (byte) 0);

	public ShareActionProvider(Context context) {
		super(context);
		this.context = context;
	}

	void setShareIntent(Intent intent) {
		IntentFactory factory = IntentFactory.get(context, modelKey);
		factory.intent = intent;
		factory.callback = enabledCallback;
	}

	@Override
	public View onCreateActionView() {
		// There is no action view, so the item opens the sub menu that hasSubMenu announces.
		return null;
	}

	@Override
	public boolean hasSubMenu() {
		return true;
	}

	@Override
	public void onPrepareSubMenu(SubMenu subMenu) {
		// Cleared first because the items are rebuilt on every open.
		subMenu.clear();
		PackageManager pm = context.getPackageManager();
		List<ResolveInfo> activities = IntentFactory.get(context, modelKey).getActivities();
		for (int i = 0; i < activities.size(); i++) {
			ResolveInfo info = activities.get(i);
			// Each item's id and order are its index in the list, so the menu keeps the list's
			// order.
			subMenu.add(0, i, i, info.loadLabel(pm))
					.setIcon(info.loadIcon(pm))
					.setOnMenuItemClickListener(clickListener);
		}
	}
}
