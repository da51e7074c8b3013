/*
 * Base of the feed list screens. onCreate finds or inserts the channel row for getFeedUrl(),
 * queries that channel's entries newest first into cursor and hands them to the subclass's
 * RssEntryAdapter. It then registers feedReceiver and, on a fresh start, starts RssService to
 * download the feed. The service's broadcasts, matched by URL, toggle the subclass's refreshing
 * display, and the end broadcast requeries the cursor. openEntry opens a tapped row according to
 * getContentState, either in the classic entry screen or through LinkOpener. onDestroy unregisters
 * the receiver and closes the cursor that onCreate set up.
 */
package com.mivorio.dev455052.app414772;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * Feed list screen: lists the stored entries of the channel of getFeedUrl(), newest first, and
 * downloads the feed again through RssService.
 */
public abstract class RSSActivityBase extends SherlockActivity {
    /**
     * The receiver checks only for this action; any other action its filter lets through, which
     * can only be FEED_PROCESSED, counts as the end of a download.
     */
    private static final String FEED_STARTING = "com.mivorio.dev455052.app414772.intent.action.FEED_STARTING";
    private static final String FEED_PROCESSED = "com.mivorio.dev455052.app414772.intent.action.FEED_PROCESSED";

    private static ActionBarStyler actionBarStyler = new ActionBarStyler();

    /**
     * Entries of the channel, the adapter's cursor.
     */
    protected Cursor cursor;
    /**
     * Stays -1 when neither the lookup nor the insert yields an id, and that -1 then goes into the
     * entry query and the service intent.
     */
    private long channelId = -1;
    private int actionBarMode = -1;

    /**
     * The service's broadcasts for this screen's feed show and end refreshing; the end also reloads
     * the entries.
     */
    private final BroadcastReceiver feedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts for other feeds are ignored; a missing URL extra gives null, which never
            // matches.
            if (!getFeedUrl().equals(intent.getStringExtra("URL"))) {
                return;
            }
            if (FEED_STARTING.equals(intent.getAction())) {
                startRefreshing();
            } else {
                stopRefreshing();
                refresh(false);
            }
        }
    };

    /**
     * Picks how openEntry opens a row.
     */
    protected abstract LinkAction getContentState();

    protected abstract void setAdapter(RssEntryAdapter adapter);

    protected abstract String getFeedUrl();

    protected abstract boolean isTextOnly();

    protected abstract boolean isMediaEnabled();

    protected abstract int getRowLayoutId();

    protected abstract ListView getListView();

    protected abstract RssEntryAdapter getAdapter();

    /**
     * Both refreshing hooks are driven by feedReceiver.
     */
    protected abstract void stopRefreshing();

    protected abstract void startRefreshing();

    /**
     * The screen openEntry starts when the content state maps to case 1.
     */
    protected abstract Class getClassicActivityClass();

    protected abstract boolean isClassicLayout();

    /**
     * Passed to that screen as the HOME_INTENT extra.
     */
    protected abstract Intent createHomeIntent();

    /**
     * The subclass sets its content view before calling this.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (actionBarMode == -1) {
            actionBarMode = ActionBarHelper.getActionBarMode(this);
        }
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            ActionBarHelper.applyStyle(actionBar, false, actionBarStyler.getStyle(this, "classic"));
            ActionBarHelper.applyMode(this, actionBar, actionBarMode);
        }

        channelId = findOrAddChannel(getFeedUrl());
        // The channel id goes in as a string argument, and entries come back sorted by pubdate,
        // newest first.
        cursor = getContentResolver().query(FeedContract.entriesListUri, null, "channel_id=?",
                new String[] { String.valueOf(channelId) }, "pubdate DESC");
        // Text-only feeds use the adapter constructor without the extra byte argument.
        if (isTextOnly()) {
            setAdapter(new RssEntryAdapter(this, cursor, getListView(), getRowLayoutId()));
        } else {
            setAdapter(new RssEntryAdapter(this, cursor, getListView(), getRowLayoutId(), (byte) 0));
        }

        // The service sends its broadcasts with the default category.
        IntentFilter filter = new IntentFilter(FEED_STARTING);
        filter.addAction(FEED_PROCESSED);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // From API 33, a receiver for non-system broadcasts must declare whether it is exported;
        // RECEIVER_NOT_EXPORTED lets in broadcasts from this app only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(feedReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(feedReceiver, filter);
        }

        LifecycleHooks.onCreate(this, (LinearLayout) findViewById(R.id.contentLayout), ScrollDirection.NONE, false);

        Tracker.track(this);

        // A fresh start downloads the feed; a restored screen shows what is stored.
        if (savedInstanceState == null) {
            refresh(true);
        }
    }

    /**
     * Returns the _id of the first channel whose link equals url, or inserts a row holding only
     * that link and takes the id from the returned Uri's last segment (e.g. ".../7" gives 7).
     * Returns -1 if both fail.
     */
    private long findOrAddChannel(String url) {
        long id = -1;
        Cursor c = getContentResolver().query(ChannelsContract.CONTENT_URI, new String[] { "_id" }, "link=?",
                new String[] { url }, null);
        if (c != null) {
            if (c.moveToFirst()) {
                id = c.getLong(0);
            }
            // Closed here, as this lookup cursor is not handed to any adapter.
            c.close();
        }
        if (id == -1) {
            ContentValues values = new ContentValues();
            values.put("link", url);
            Uri uri = getContentResolver().insert(ChannelsContract.CONTENT_URI, values);
            if (uri != null) {
                id = ContentUris.parseId(uri);
            }
        }
        return id;
    }

    /**
     * true downloads the feed through RssService; false reloads the stored entries.
     */
    protected void refresh(boolean download) {
        if (download) {
            // The extras tell the service which channel to fill, which URL to fetch and whether to
            // handle media.
            Intent intent = new Intent(this, RssService.class);
            intent.putExtra("CHANNEL_ID", channelId);
            intent.putExtra("URL", getFeedUrl());
            intent.putExtra("MEDIA_SUPPORT", isMediaEnabled());
            intent.putExtra("YOU_TUBE_FEED", false);
            intent.putExtra("FLICKR_ACTIVITY", false);
            // Kept off: a failed download would otherwise remove every stored entry.
            intent.putExtra("REMOVE_ITEMS_NOT_IN_FEED", false);
            startService(intent);
        } else if (cursor != null) {
            // Reruns the entry query so rows stored by the service reach the adapter.
            cursor.requery();
        }
    }

    /**
     * position is the entry's row in cursor; one outside it (the list header) opens nothing.
     */
    protected void openEntry(int position) {
        // moveToPosition is false for any position outside 0 to count - 1, so such rows open
        // nothing.
        if (cursor == null || !cursor.moveToPosition(position)) {
            return;
        }
        // Throws if the entries have no link column.
        String link = cursor.getString(cursor.getColumnIndexOrThrow("link"));
        // Maps the state's ordinal to a case number; a state that maps to no listed case opens
        // nothing.
        switch (LinkActionSwitchMap.linkActionCases[getContentState().ordinal()]) {
            case 1: {
                Intent intent = new Intent(this, getClassicActivityClass());
                intent.putExtra("CHANNEL_ID", channelId);
                // The classic screen gets the channel and the row, so it can show the same entry
                // from its own query.
                intent.putExtra("POSITION", position);
                intent.putExtra("HOME_INTENT", createHomeIntent());
                startActivity(intent);
                break;
            }
            case 2:
                // Both LinkOpener calls throw ActivityNotFoundException when no app takes the
                // link.
                LinkOpener.openLink(this, link);
                break;
            case 3:
                LinkOpener.openUrl(this, link);
                break;
        }
    }

    @Override
    protected Dialog onCreateDialog(final int id) {
        switch (id) {
            case 0:
                return AboutDialogs.createDialog(this);
            default:
                return super.onCreateDialog(id);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getSupportMenuInflater().inflate(R.menu.default_options_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.refresh) {
            // Unlike the broadcast path, the refresh item downloads the feed again instead of only
            // rereading stored rows.
            refresh(true);
            return true;
        }
        return ActionBarHelper.handleOptionsItem(this, item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        LifecycleHooks.onBackPressed(this);
        super.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
        LifecycleHooks.onStart(this);
        ActionBarHelper.updateActionBar(getSupportActionBar(), actionBarMode);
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
        // Undoes the registration made in onCreate, and the entry cursor is closed because this
        // screen opened it.
        unregisterReceiver(feedReceiver);
        if (cursor != null) {
            cursor.close();
        }
        super.onDestroy();
    }
}
