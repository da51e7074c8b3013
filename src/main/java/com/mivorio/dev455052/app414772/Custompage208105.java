/*
 * Shows a web page in a WebView inside an ActionBarSherlock activity. onCreate styles the action
 * bar, sets up the WebView's clients and settings, and then loads one of three things. It loads an
 * asset page named by the navigation-page intent extra, or else the WebView state that
 * onSaveInstanceState stored, or else the URL held in a string resource. onPause and onResume stop
 * and restart the WebView and cookie syncing around the LifecycleHooks calls. The back key walks
 * the WebView's history before leaving, and the menu's refresh item reloads the page and can hold
 * a progress view.
 */
package com.mivorio.dev455052.app414772;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Custompage208105 extends SherlockActivity {

    /**
     * Set in onCreateOptionsMenu and null until the menu exists, so showProgress and hideProgress
     * do nothing before then.
     */
    private MenuItem refreshItem;

    WebView webView;

    /**
     * -1 means the mode has not been looked up yet. onCreate replaces it, and onStart passes it to
     * updateActionBar.
     */
    int actionBarMode = -1;
    private int placeholderInt = -1;
    boolean placeholderFlag = true;

    boolean progressOnCreate = false;

    boolean geolocationEnabled = true;
    /**
     * All four zoom and viewport settings in onCreate follow this flag, so clearing it also turns
     * off overview mode and the wide viewport.
     */
    private boolean zoomEnabled = true;

    protected final void showProgress() {
        if (refreshItem != null) {
            refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
        }
    }

    protected final void hideProgress() {
        if (refreshItem != null) {
            refreshItem.setActionView(null);
        }
    }

    // Style id passed to the action bar styler
    private static final String STYLE_ID = "classic";

    // Shared instance of ActionBarStyler
    private static ActionBarStyler actionBarStyler = new ActionBarStyler();

    /**
     * A wrapper for WebView method calls, such as onPause and onResume, that are called through reflection.
     *
     * @param name
     * the method name to invoke
     */
    private void callWebViewMethod(final String name) {
        if (webView != null) {
            try {
                // getMethod finds only public methods with no parameters, inherited ones included.
                // A missing method, an access failure or an exception thrown by the method is
                // swallowed, so the call becomes a no-op, just as it is while webView is still
                // null.
                final Method method = WebView.class.getMethod(name);
                method.invoke(webView);
            } catch (final NoSuchMethodException ignored) {
                // Intentionally ignored
            } catch (final IllegalAccessException ignored) {
                // Intentionally ignored
            } catch (final InvocationTargetException ignored) {
                // Intentionally ignored
            }
        }
    }

    @Override
    public void onBackPressed() {
        LifecycleHooks.onBackPressed(this);
        super.onBackPressed();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custompage208105);

        // Look up the action bar mode once.
        if (actionBarMode == -1) {
            actionBarMode = ActionBarHelper.getActionBarMode(this);
        }

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            ActionBarHelper.applyStyle(actionBar, false, actionBarStyler.getStyle(this, STYLE_ID));
            ActionBarHelper.applyMode(this, actionBar, actionBarMode);
        }

        // This must run before onPause and onResume, because they call
        // CookieSyncManager.getInstance(), which fails if no instance was created.
        CookieSyncManager.createInstance(this);

        webView = (WebView) findViewById(R.id.webView1);

        webView.setWebChromeClient(new ChromeClient208105(this, (byte) 0));

        if(geolocationEnabled){
            webView.getSettings().setGeolocationEnabled(true);
        }

        webView.setWebViewClient(new WebClient208105(this, (byte) 0));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDatabasePath("/data/data/" + this.getPackageName() + "/databases/");
        webView.getSettings().setDomStorageEnabled(true);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }

        webView.getSettings().setBuiltInZoomControls(zoomEnabled);
        webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);

        webView.setDownloadListener(new DownloadListener208105(this));


        // Starts empty so that a missing intent falls through to the later branches.
        // getStringExtra returns null when the extra is absent, and the check below handles that
        // too.
        String navUrl = "";
        final Intent intent = getIntent();
        if (intent != null) {
            navUrl = intent.getStringExtra("com.mivorio.dev455052.app414772.NAVIGATION_PAGE");
        }

        // A non-empty extra wins even when savedInstanceState exists, so a recreated activity
        // reloads the asset page instead of restoring its history.
        if (navUrl != null && !navUrl.equals("")) {
            // load the requested page from the assets folder
            final String navUrlIntent = "file:///android_asset/Custompage208105" + navUrl;
            webView.loadUrl(navUrlIntent);
        } else if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
            // default/initial load with app start page
            webView.loadUrl(getString(R.string.Custompage208105_webview_content));
        }

        LifecycleHooks.onCreate(this, (LinearLayout) findViewById(R.id.contentLayout), ScrollDirection.NONE, false);

        Tracker.track(this);
    }

    @Override
    protected Dialog onCreateDialog(final int id) {
        Dialog dialog;

        switch (id) {
            case 0: {
                dialog = AboutDialogs.createDialog(this);
                break;
            }
            default:
                dialog = super.onCreateDialog(id);
        }

        return dialog;
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        final MenuInflater inflater = getSupportMenuInflater();

        inflater.inflate(R.menu.webview_options_menu, menu);
        inflater.inflate(R.menu.default_options_menu, menu);

        refreshItem = menu.findItem(R.id.refresh);

        // Show the progress control if it was requested.
        if (progressOnCreate) {
            showProgress();
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        LifecycleHooks.onDestroy(this);
        super.onDestroy();
    }

    /**
     * Override the back button when in a webview that has navigated to more than one page.
     */
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        boolean consumed = false;

        // webView is not null-checked, so this relies on onCreate having run. For example, after
        // one link is followed from the start page, the first back press returns to the start page
        // and the second reaches super.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (webView.canGoBack())) {
            webView.goBack();
            consumed = true;
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }

        return consumed;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean consumed = true;

        switch (item.getItemId()) {
            case R.id.refresh: {
                if (webView != null) {
                    webView.reload();
                }
                break;
            }
            default:
                // Items other than refresh go to ActionBarHelper first, and only the ones it
                // leaves unhandled reach the superclass.
                consumed = ActionBarHelper.handleOptionsItem(this, item);

                if (!consumed) {
                    consumed = super.onOptionsItemSelected(item);
                }
        }

        return consumed;
    }

    @Override
    protected void onPause() {
        // Hooks run before super.onPause. The WebView is then paused through reflection and cookie
        // syncing is stopped, and onResume undoes these steps in reverse order.
        LifecycleHooks.onPause(this);
        super.onPause();
        callWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
    }

    @Override
    protected void onPrepareDialog(final int id, final Dialog dialog) {
        super.onPrepareDialog(id, dialog);
    }

    @Override
    protected void onResume() {
        super.onResume();
        callWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        LifecycleHooks.onResume(this);
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the WebView history into the same bundle that onCreate later hands to
        // restoreState.
        webView.saveState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        LifecycleHooks.onStart(this);
        ActionBarHelper.updateActionBar(getSupportActionBar(), actionBarMode);
    }

    @Override
    protected void onStop() {
        super.onStop();
        LifecycleHooks.onStop(this);
    }

}
