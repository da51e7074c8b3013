/*
 * Shows a map page from assets in a WebView and keeps the page's user-location marker in step with
 * the device's location. onResume subscribes to every non-passive location provider and onPause
 * unsubscribes. Each new fix, or the loss of the current fix's provider, updates location and
 * calls updateMarker, which posts one of four marker tasks to the main-thread handler. onPageStart
 * clears markerShown, so the first fix after a load posts the one-time marker task. The page reads
 * the position through getLocation and reports its info window, which decides whether Back closes
 * that window or leaves the screen.
 */
package com.mivorio.dev455052.app414772;

import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

/**
 * The map screen: a page from assets draws the app's places and the user's location marker.
 * The page reads the location through the "MapScreen" script interface (getLocation) and reports
 * its info window through setInfoWindowOpen.
 */
public class MapController extends SherlockActivity implements LocationListener {

    /**
     * Style id this screen passes to actionBarStyler.getStyle in onCreate.
     */
    private static final String STYLE_ID = "classic";

    private static ActionBarStyler actionBarStyler = new ActionBarStyler();

    /**
     * -1 means not read yet; onCreate fills it from ActionBarHelper and onStart passes it on to
     * updateActionBar.
     */
    int actionBarMode = -1;

    WebView webView;
    /**
     * updateMarker posts nothing unless pageLoaded is true and pageLoading is false;
     * onCreateOptionsMenu shows the progress view while pageLoading holds.
     */
    boolean pageLoaded;
    boolean pageLoading;

    /**
     * Created with the activity on the main thread, so posted marker and info-window tasks run
     * there.
     */
    private final Handler handler = new Handler();
    private LocationManager locationManager;
    /**
     * Null until onCreateOptionsMenu runs, which is why onPageStart and onPageDone check it.
     */
    private MenuItem refreshItem;
    /**
     * Volatile because the location callbacks write it on the main thread while the page's
     * getLocation calls read it on the WebView's script thread.
     */
    private volatile Location location;
    /**
     * Written by the page through setInfoWindowOpen and cleared by onBackPressed.
     */
    private volatile boolean infoWindowOpen;
    // Whether the page shows the marker since its last load.
    private boolean markerShown;

    /**
     * Posts the marker task for the current location; does nothing until the page has loaded.
     */
    void updateMarker() {
        // Before the page has loaded there is no map to draw on, and markerShown is left
        // unchanged.
        if (!pageLoaded || pageLoading) {
            return;
        }
        Runnable task;
        if (location == null) {
            task = new HideMarkerTask(this);
        } else if (!markerShown) {
            // First marker on a fresh page, or after it was hidden.
            task = new RefreshMarkerOnceTask(this);
        } else if (LocationManager.GPS_PROVIDER.equals(location.getProvider())) {
            task = new RefreshMarkerTask(this);
        } else {
            // A fix from another provider (network).
            task = new RefreshMarkerAltTask(this);
        }
        // True only after a show or refresh task. For example, a null location posts
        // HideMarkerTask and sets this to false, so the next fix posts RefreshMarkerOnceTask.
        markerShown = location != null;
        handler.post(task);
    }

    void onPageStart() {
        // A new load drops the marker, so the next fix must draw it afresh.
        markerShown = false;
        if (refreshItem != null) {
            // The spinning progress view replaces the refresh icon while the page loads.
            refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
        }
    }

    void onPageDone() {
        if (refreshItem != null) {
            refreshItem.setActionView(null);
        }
    }

    /** Called by the page: "lat,lng", or "" while no location is known. */
    @JavascriptInterface
    public String getLocation() {
        // Read once into a local so the null check and both coordinates come from the same fix,
        // even if a callback replaces location in between.
        final Location current = location;
        // Uses double's string form, e.g. latitude 48.5 and longitude 9.25 give "48.5,9.25".
        return current == null ? "" : current.getLatitude() + "," + current.getLongitude();
    }

    /** Called by the page when it opens or closes an info window. */
    @JavascriptInterface
    public void setInfoWindowOpen(boolean open) {
        infoWindowOpen = open;
    }

    @Override
    public void onLocationChanged(Location newLocation) {
        location = newLocation;
        updateMarker();
    }

    @Override
    public void onProviderDisabled(String provider) {
        final Location current = location;
        // Only the provider of the current fix clears it. If the network provider is disabled
        // while the last fix came from GPS, the marker stays.
        if (current != null && provider.equals(current.getProvider())) {
            location = null;
            updateMarker();
        }
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open info window. The flag is cleared at once, so a second Back
        // before the page reports again leaves the screen.
        if (infoWindowOpen) {
            infoWindowOpen = false;
            handler.post(new MapCloseInfoWindowTask(this));
            return;
        }
        LifecycleHooks.onBackPressed(this);
        super.onBackPressed();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mapcontroller);

        if (actionBarMode == -1) {
            actionBarMode = ActionBarHelper.getActionBarMode(this);
        }

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            ActionBarHelper.applyStyle(actionBar, false, actionBarStyler.getStyle(this, STYLE_ID));
            ActionBarHelper.applyMode(this, actionBar, actionBarMode);
        }

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        webView = (WebView) findViewById(R.id.webView1);
        // Scripts must run and the interface must exist before loadUrl, so the page can call
        // MapScreen from its first script.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, "MapScreen");
        webView.setWebViewClient(new MapWebViewClient(this));
        webView.loadUrl(getString(R.string.MapController_url));

        LifecycleHooks.onCreate(this, (LinearLayout) findViewById(R.id.contentLayout), ScrollDirection.NONE, false);

        Tracker.track(this);
    }

    @Override
    protected Dialog onCreateDialog(final int id) {
        // Dialog id 0 is the about dialog.
        if (id == 0) {
            return AboutDialogs.createDialog(this);
        }
        return super.onCreateDialog(id);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        final MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        inflater.inflate(R.menu.default_options_menu, menu);
        refreshItem = menu.findItem(R.id.refresh);
        // The menu may be built after loading has begun, so the progress view is restored here as
        // well.
        if (pageLoading) {
            refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.refresh) {
            webView.reload();
            return true;
        }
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
        // Stops the updates that onResume requested, so no fixes arrive while the screen is
        // paused.
        locationManager.removeUpdates(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each provider except the passive one reports at most every 5000 ms or every 5 metres of
        // movement.
        for (String provider : locationManager.getAllProviders()) {
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                locationManager.requestLocationUpdates(provider, 5000L, 5f, this);
            }
        }
        LifecycleHooks.onResume(this);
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
