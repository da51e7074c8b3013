package com.mivorio.dev455052.app414772;

import android.content.Context;

import com.actionbarsherlock.app.ActionBar;

/**
 * The app's look. A style is given as the action bar display options it uses.
 */
public final class ActionBarStyler {
    private static final String APP_STYLE = "classic";

    /**
     * The context is not used; only the id decides. A null id is not the classic style.
     */
    public boolean isStyle(Context context, String id) {
        return APP_STYLE.equals(id);
    }

    /**
     * The classic style shows the app icon beside the title; any other shows the title alone.
     */
    public int getStyle(Context context, String id) {
        return isStyle(context, id)
                ? ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_TITLE
                : ActionBar.DISPLAY_SHOW_TITLE;
    }
}
