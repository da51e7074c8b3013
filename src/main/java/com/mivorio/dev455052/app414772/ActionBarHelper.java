package com.mivorio.dev455052.app414772;

import android.app.Activity;
import android.widget.ArrayAdapter;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;

/**
 * Action bar of every screen: style, the drop-down navigation between the screens, and the
 * default menu. A screen's mode is its position in the navigation, -1 when it is not listed.
 */
public final class ActionBarHelper {

    public static int getActionBarMode(Activity activity) {
        // Entries are class names relative to the app package: id "X" matches the class package +
        // ".X".
        String[] ids = new NavigationClassNames().getClassNamesArray(activity);
        String name = activity.getClass().getName();
        for (int i = 0; i < ids.length; i++) {
            if (name.equals(activity.getPackageName() + "." + ids[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * style is a set of ActionBar display options (ActionBarStyler.getStyle).
     */
    public static void applyStyle(ActionBar actionBar, boolean homeAsUp, int style) {
        // The home-as-up flag is added to the style's options and never replaces them.
        actionBar.setDisplayOptions(homeAsUp ? style | ActionBar.DISPLAY_HOME_AS_UP : style);
    }

    public static void applyMode(Activity activity, ActionBar actionBar, int mode) {
        // Unlisted screens keep their plain title and get no drop-down.
        if (mode < 0) {
            return;
        }
        // Titles come from navigation_titles, so it must follow the class name list's order;
        // launch uses one position for both.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(actionBar.getThemedContext(),
                R.array.navigation_titles, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The drop-down takes the title's place, so the title is hidden.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
        actionBar.setListNavigationCallbacks(adapter, new NavigationListener(activity, mode));
        // If this selection reaches the listener, it is ignored because it is the current
        // position.
        actionBar.setSelectedNavigationItem(mode);
    }

    /**
     * Marks the current screen in the navigation again (another one may have been chosen).
     */
    public static void updateActionBar(ActionBar actionBar, int mode) {
        if (actionBar != null && mode >= 0 && actionBar.getNavigationMode() == ActionBar.NAVIGATION_MODE_LIST) {
            actionBar.setSelectedNavigationItem(mode);
        }
    }

    /**
     * About shows dialog 0; home goes to the first screen of the navigation.
     */
    public static boolean handleOptionsItem(Activity activity, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.about:
                activity.showDialog(0);
                return true;
            case android.R.id.home:
                // Home on the first screen starts nothing but is still consumed.
                if (getActionBarMode(activity) != 0) {
                    launch(activity, 0);
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * position must be a valid index into both arrays.
     */
    static void launch(Activity activity, int position) {
        String[] ids = new NavigationClassNames().getClassNamesArray(activity);
        String[] titles = activity.getResources().getStringArray(R.array.navigation_titles);
        ActivityLauncher.launchByName(activity, ids[position], titles[position]);
    }

    static final class NavigationListener implements ActionBar.OnNavigationListener {
        private final Activity activity;
        private final int current;

        NavigationListener(Activity activity, int current) {
            this.activity = activity;
            this.current = current;
        }

        @Override
        public boolean onNavigationItemSelected(int position, long id) {
            // Picking the screen already shown starts nothing.
            if (position != current) {
                launch(activity, position);
            }
            return true;
        }
    }
}
