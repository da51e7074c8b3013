package com.mivorio.dev455052.app414772;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

/**
 * Entry screen: swipes through the entries of one channel, in the list's order, starting at the
 * tapped one. Extras: CHANNEL_ID, POSITION, HOME_INTENT (started by Up).
 */
public class RSSClassicContentActivity extends SherlockFragmentActivity implements ShareCondition {

	/**
	 * Channel from the extras; -1 when the extra is missing.
	 */
	long feedId;

	/**
	 * Owned by this screen and closed in onDestroy. The pager adapter and updateShareIntent both
	 * move it, so its position is not stable between calls.
	 */
	private Cursor cursor;
	private WebViewPager pager;
	private Intent homeIntent;
	private ShareActionProvider shareProvider;
	/**
	 * Link of the entry last passed to the share intent, read by isAvailable. It keeps its old
	 * value when updateShareIntent finds no row.
	 */
	private String shareLink;

	// Style id passed to the action bar styler
	private static final String STYLE_ID = "classic";

	private static ActionBarStyler actionBarStyler = new ActionBarStyler();

	/**
	 * The entry's content, or its description when the content is empty.
	 */
	public static String getContent(Cursor cursor) {
		// The cursor must already sit on a row. A missing column throws rather than returning
		// null.
		String content = cursor.getString(cursor.getColumnIndexOrThrow("content"));
		if (content == null || content.equals("")) {
			content = cursor.getString(cursor.getColumnIndexOrThrow("description"));
		}
		return content;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rss_classic_content);

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			ActionBarHelper.applyStyle(actionBar, true, actionBarStyler.getStyle(this, STYLE_ID));
		}

		Intent intent = getIntent();
		feedId = intent.getLongExtra("CHANNEL_ID", -1);
		homeIntent = intent.getParcelableExtra("HOME_INTENT");

		// same rows and order as the list, so POSITION points at the tapped entry
		cursor = getContentResolver().query(FeedContract.entriesUri, null,
				"channel_id=?", new String[] { String.valueOf(feedId) }, "pubdate DESC");

		pager = (WebViewPager) findViewById(R.id.rss_content_pager);
		// The adapter goes in before setCurrentItem below, so there are pages for POSITION to
		// select.
		pager.setAdapter(new RssContentPagerAdapter(this, this, getSupportFragmentManager(), cursor));
		// Set before the jump to POSITION. While shareProvider is still null this does nothing,
		// and onCreateOptionsMenu catches up.
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				updateShareIntent();
			}
		});
		pager.setCurrentItem(intent.getIntExtra("POSITION", 0));

		LifecycleHooks.onCreate(this, (LinearLayout) findViewById(R.id.contentLayout), ScrollDirection.NONE, false);

		Tracker.track(this);
	}

	/**
	 * Points the share menu at the link of the entry on screen.
	 */
	private void updateShareIntent() {
		// moveToPosition is false past the last row or on an empty channel, and then the old
		// intent stays.
		if (shareProvider != null && cursor.moveToPosition(pager.getCurrentItem())) {
			shareLink = cursor.getString(cursor.getColumnIndexOrThrow("link"));
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(Intent.EXTRA_TEXT, shareLink);
			shareProvider.setShareIntent(shareIntent);
		}
	}

	/**
	 * Sharing is offered while the entry on screen has a link.
	 */
	@Override
	public boolean isAvailable() {
		// Null and "" both count as no link.
		return shareLink != null && !shareLink.equals("");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.rss_content_menu, menu);
		inflater.inflate(R.menu.default_options_menu, menu);

		// shareCondition is set before updateShareIntent, so the provider can already ask
		// isAvailable.
		shareProvider = (ShareActionProvider) menu.findItem(R.id.rss_content_share).getActionProvider();
		shareProvider.shareCondition = this;
		updateShareIntent();

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// the list's intent clears this screen off the back stack
			startActivity(homeIntent);
			return true;
		}
		// Items the helper doesn't take fall through to the superclass.
		return ActionBarHelper.handleOptionsItem(this, item) || super.onOptionsItemSelected(item);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Dialog id 0 is the about dialog.
		if (id == 0) {
			return AboutDialogs.createDialog(this);
		}
		return super.onCreateDialog(id);
	}

	@Override
	public void onBackPressed() {
		// Runs before super, which finishes the screen.
		LifecycleHooks.onBackPressed(this);
		super.onBackPressed();
	}

	@Override
	protected void onStart() {
		super.onStart();
		LifecycleHooks.onStart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		LifecycleHooks.onResume(this);
	}

	@Override
	protected void onPause() {
		LifecycleHooks.onPause(this);
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		LifecycleHooks.onStop(this);
	}

	@Override
	protected void onDestroy() {
		LifecycleHooks.onDestroy(this);
		super.onDestroy();
		// Closed last, after the hooks and super, because the adapter and share code read it until
		// the screen is gone.
		cursor.close();
	}
}
