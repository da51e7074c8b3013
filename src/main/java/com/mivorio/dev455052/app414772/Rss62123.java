/*
 * An RSS list screen built on RSSActivityBase, showing entries in a pull-to-refresh ListView. It
 * hands the base class the feed URL, the row layout, the list and its adapter, and start and stop
 * hooks for the refresh indicator. onCreate sets the layout, list, dividers and listeners, and
 * only then calls super.onCreate. A tap opens an entry and a long press shares its title and link
 * through a chooser. The list's scroll state is saved in onSaveInstanceState, held from
 * onRestoreInstanceState and applied in onResume.
 */
package com.mivorio.dev455052.app414772;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;

public class Rss62123 extends RSSActivityBase
        implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    
    private PullToRefreshListView refreshList;
    
    /**
     * Static, so every instance shares it; it is used only by isClassicLayout to test for the
     * "classic" style.
     */
    private static ActionBarStyler actionBarStyler = new ActionBarStyler();
    
    /**
     * Neither flag changes in this class; both feed getRowLayoutId and are reported to the base
     * class.
     */
    private boolean textOnly = true;
    private boolean mediaEnabled = false;
    
    LinkAction contentState = LinkAction.SHOW_RSS_CONTENT;
    
    /**
     * Holds the list's saved state between onRestoreInstanceState and onResume, and is overwritten
     * in onSaveInstanceState.
     */
    private Parcelable listState = null;
    /**
     * Starts at 0 and becomes -1 in onCreate. Click positions are shifted by it to skip the header
     * row, so position 1 becomes entry 0.
     */
    private int headerCount = 0;

    /**
     * 0 means plain rows with a 2 px divider and 1 means card rows with no divider; it stays 0
     * here.
     */
    private int rowStyle = 0;

    @Override
    protected final LinkAction getContentState() {
        return contentState;
    }

    @Override
    protected final void setAdapter(RssEntryAdapter adapter) {
        
        if (refreshList != null) {
            ListView listView = refreshList.getRefreshableView();
            if (listView != null) {
                listView.setAdapter(adapter);
            }
        }
    }

    @Override
    protected final String getFeedUrl() {
        return getString(R.string.Rss62123_rss_feed_url);
    }

    @Override
    protected final boolean isTextOnly() {
        return textOnly;
    }

    @Override
    protected final boolean isMediaEnabled() {
        return mediaEnabled;
    }

    @Override
    protected final int getRowLayoutId() {
        // The media row layouts are chosen when either textOnly or mediaEnabled is set. With
        // textOnly true and rowStyle 0, the result is rss_media_entry_row.
        int layoutId = 0;
        if (textOnly || mediaEnabled) {
            if (rowStyle == 1) {
                layoutId = R.layout.rss_media_entry_row_card;
            } else {
                layoutId = R.layout.rss_media_entry_row;
            }
        } else {

            if (rowStyle == 1) {
                layoutId = R.layout.rss_entry_row_card;
            } else {
                layoutId = R.layout.rss_entry_row;
            }
        }
        
        return layoutId;
    }

    @Override
    protected final ListView getListView() {
        return refreshList != null ? refreshList.getRefreshableView() : null;
    }

    /**
     * The cast needs the list's adapter to be a HeaderViewListAdapter, the wrapper ListView uses
     * once header or footer views exist. The RssEntryAdapter given to setAdapter is returned from
     * inside that wrapper.
     */
    @Override
    protected final RssEntryAdapter getAdapter() {
        if (refreshList != null) {
            ListView listView = refreshList.getRefreshableView();

            if (listView != null) {
                ListAdapter adapter = listView.getAdapter();
                HeaderViewListAdapter headerAdapter = (HeaderViewListAdapter) adapter;
                
                return (RssEntryAdapter) headerAdapter.getWrappedAdapter();
            }
        }
        
        return null;
    }
    
    @Override
    protected final void stopRefreshing() {
        if (refreshList != null) {
            refreshList.onRefreshComplete();
        }
    }

    @Override
    protected final void startRefreshing() {
        if (refreshList != null) {
            refreshList.setRefreshing();
        }
    }

    @Override
    protected final Class getClassicActivityClass() {
        return RSSClassicContentActivity.class;
    }

    @Override
    protected final boolean isClassicLayout() {
        return actionBarStyler.isStyle(this, "classic");
    }

    @Override
    protected final Intent createHomeIntent() {
        Intent intent = new Intent(this, Rss62123.class);
        // CLEAR_TOP brings back a running instance and closes the activities above it, rather than
        // stacking a second list.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("HomeAsUp", true);
        
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        
        setContentView(R.layout.rss_list_rss62123);
        
        refreshList = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);

        // Makes headerCount -1, the offset that turns list positions into cursor positions.
        headerCount--;
        if (refreshList != null) {
            
            refreshList.setOnRefreshListener(new RefreshCallback(this));
            
            ListView listView = refreshList.getRefreshableView();
            if (listView != null) {

                listView.setFooterDividersEnabled(false);
                
                if (rowStyle == 0) {
                    // Card rows (style 1) carry their own spacing, so only plain rows get a
                    // colored 2 px divider.
                    listView.setDivider(new ColorDrawable(getResources().getColor(R.color.list_divider_color)));
                    listView.setDividerHeight(2);
                } else if (rowStyle == 1) {
                    listView.setDivider(null);
                    listView.setDividerHeight(0);
                }
                
                listView.setOnItemLongClickListener(this);
                listView.setOnItemClickListener(this);
                
            }
        }
        
        // Runs after the list and its listeners exist, so any base-class setup in onCreate finds
        // them in place.
        super.onCreate(savedInstanceState);
        
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.rss_list_options_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long rowId) {
        
        // Skip the list header rows
        position += headerCount;
        
        // openEntry gets the header-adjusted cursor position.
        openEntry(position);
    }

    @Override
    public boolean onItemLongClick(AdapterView parent, View view, int position, long rowId) {
        
        position += headerCount;
        
        // A long press on the header row gives -1. It is consumed with no action, and returning
        // true stops a normal click from following.
        if ( position < 0) {
            return true;
        }
        
        // cursor is inherited from the base class; moving it selects the pressed entry's row.
        cursor.moveToPosition(position);
        
        Intent shareIntent = new Intent(Intent.ACTION_SEND); 
        shareIntent.setType("text/plain"); 

        // getColumnIndexOrThrow throws IllegalArgumentException if the cursor has no "link"
        // column.
        String site = cursor.getString(
                cursor.getColumnIndexOrThrow("link"));

        // A non-empty link is shared after the entry's title and ": "; an empty one is shared as is.
        if (!site.equals("")) {
            site = cursor.getString(cursor.getColumnIndexOrThrow("title")) + ": " + site;
        }
        shareIntent.putExtra(Intent.EXTRA_TEXT, site);
        // The chooser asks which app to use each time instead of using a default.
        Intent chooser = Intent.createChooser(shareIntent, getString(R.string.share_using));
        startActivity(chooser);
        
        return true;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        
        // The state is kept until onResume, which restores it into the list.
        listState = savedInstanceState.getParcelable("listState");
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        
        if (listState != null) {
            if (refreshList != null) {
                ListView listView = refreshList.getRefreshableView();
                listView.onRestoreInstanceState(listState);
            }
            // Cleared so that a later resume does not jump back to the old position.
            listState = null;
        }
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        if (refreshList != null) {
            ListView listView = refreshList.getRefreshableView();
            // If refreshList is null, whatever listState already holds, possibly null, is saved
            // instead.
            listState = listView.onSaveInstanceState();
        }
        savedInstanceState.putParcelable("listState", listState);
    }
    
}
