/*
 * Loads the page named by a string resource into a WebView with JavaScript, database and DOM
 * storage on. It uses the same action bar, options menu, dialog and lifecycle forwarding as the
 * about screen. The Back key is taken by onKeyDown while the WebView has history. Only after that
 * history is used up does the press reach onBackPressed and LifecycleHooks.
 */
package com.mivorio.dev455052.app414772;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * Shows the app's Facebook page in a WebView; Back walks the page history first.
 */
public class Facebook43719 extends SherlockActivity {

    private static final String STYLE_ID = "classic";

    private static ActionBarStyler actionBarStyler = new ActionBarStyler();

    /**
     * -1 means the position is not looked up yet. An unlisted screen stays at -1, so applyMode and
     * updateActionBar then leave the bar unchanged.
     */
    int actionBarMode = -1;

    /**
     * Read once in onCreate; changing it later does not change the WebView setting already
     * applied.
     */
    boolean geolocationEnabled = true;

    /**
     * Set in onCreate; onKeyDown relies on it being assigned.
     */
    WebView webView;

    @Override
    public void onBackPressed() {
        LifecycleHooks.onBackPressed(this);
        super.onBackPressed();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.facebook43719);

        if (actionBarMode == -1) {
            actionBarMode = ActionBarHelper.getActionBarMode(this);
        }

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // false keeps the home-as-up flag out of the display options.
            ActionBarHelper.applyStyle(actionBar, false, actionBarStyler.getStyle(this, STYLE_ID));
            ActionBarHelper.applyMode(this, actionBar, actionBarMode);
        }

        webView = (WebView) findViewById(R.id.webView1);
        webView.setWebChromeClient(new FacebookChromeClient(this, (byte) 0));
        // Keeps the page's own links inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setGeolocationEnabled(geolocationEnabled);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Loaded after every setting, so the first page load already has JavaScript and storage
        // on.
        webView.loadUrl(getString(R.string.Facebook43719_url));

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
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // The key is consumed while history remains. When it runs out, super handles the key,
        // which leads to onBackPressed and the activity closing.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Returns true for the about and home items; other ids go to super.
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
        // Selects this screen in the drop-down again, since another entry may show as chosen after
        // navigating away and back.
        ActionBarHelper.updateActionBar(getSupportActionBar(), actionBarMode);
    }

    @Override
    protected void onStop() {
        super.onStop();
        LifecycleHooks.onStop(this);
    }
}
