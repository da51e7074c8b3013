/*
 * Shows the about layout and wires its website, email, phone and social rows to link listeners,
 * each built with an address from string resources. onCreate works out the screen's navigation
 * position once, styles the action bar, then hands the content layout to LifecycleHooks and
 * records the visit. Every lifecycle callback forwards to LifecycleHooks. The hooks run before
 * super on back, pause and destroy, and after super on start, resume and stop.
 */
package com.mivorio.dev455052.app414772;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * The app's about page: its name, text and links; each link opens its address outside the app.
 */
public class About41278 extends SherlockActivity {

    /**
     * For this id, ActionBarStyler.getStyle returns the icon-plus-title display options.
     */
    private static final String STYLE_ID = "classic";

    private static ActionBarStyler actionBarStyler = new ActionBarStyler();

    /**
     * -1 means the position is not looked up yet. getActionBarMode also returns -1 for an unlisted
     * screen, and then the lookup repeats on each onCreate and applyMode leaves the bar unchanged.
     */
    int actionBarMode = -1;

    void openUrl(String url) {
        LinkOpener.openUrl(this, url);
    }

    void openLink(String url) {
        LinkOpener.openLink(this, url);
    }

    @Override
    public void onBackPressed() {
        LifecycleHooks.onBackPressed(this);
        super.onBackPressed();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about41278);

        if (actionBarMode == -1) {
            actionBarMode = ActionBarHelper.getActionBarMode(this);
        }

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // false keeps the home-as-up flag out of the display options.
            ActionBarHelper.applyStyle(actionBar, false, actionBarStyler.getStyle(this, STYLE_ID));
            ActionBarHelper.applyMode(this, actionBar, actionBarMode);
        }

        // The fourth row uses the same string resource that Facebook43719 loads in its WebView.
        findViewById(R.id.about_website).setOnClickListener(new LinkClickListener(this, getString(R.string.About41278_website_url)));
        findViewById(R.id.about_email).setOnClickListener(new LinkClickListener2(this, getString(R.string.About41278_email_url)));
        findViewById(R.id.about_phone).setOnClickListener(new LinkClickListener3(this, getString(R.string.About41278_phone_url)));
        findViewById(R.id.about_facebook).setOnClickListener(new AboutClickListener2(this, getString(R.string.Facebook43719_url)));

        LifecycleHooks.onCreate(this, (LinearLayout) findViewById(R.id.contentLayout), ScrollDirection.NONE, false);

        Tracker.track(this);
    }

    @Override
    protected Dialog onCreateDialog(final int id) {
        // Id 0 is what ActionBarHelper.handleOptionsItem shows for the about menu item.
        if (id == 0) {
            return AboutDialogs.createDialog(this);
        }
        return super.onCreateDialog(id);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getSupportMenuInflater().inflate(R.menu.default_options_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        return ActionBarHelper.handleOptionsItem(this, item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        LifecycleHooks.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        LifecycleHooks.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LifecycleHooks.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        LifecycleHooks.onStart(this);
        // Selects this screen in the drop-down again when the activity comes back into view.
        ActionBarHelper.updateActionBar(getSupportActionBar(), actionBarMode);
    }

    @Override
    protected void onStop() {
        super.onStop();
        LifecycleHooks.onStop(this);
    }
}
