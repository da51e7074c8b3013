/*
 * Starts one activity under Robolectric: the class named by the activity system property, or
 * Rss62123 by default. It then runs the services that activity started and prints its view tree.
 * dump walks the tree depth first, printing each visible view's class, resource name, and text or
 * loaded URL, indented by depth; views marked GONE are skipped along with their children.
 */
package com.mivorio.dev455052.app414772;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start, not a test (surefire's default run skips the name): builds the launcher activity, does the
 * host's part (runs the services it starts, idles the main looper) and prints the screen.
 * mvn -q test -Dtest=AppRunner [-Dactivity=com.mivorio.dev455052.app414772.Custompage208097]
 */
@RunWith(RobolectricTestRunner.class)
public class AppRunner {

    @Test
    public void run() throws Exception {
        String name = System.getProperty("activity", Rss62123.class.getName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        // setup runs create, start, post-create and resume, and makes the window visible.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls).setup();
        Activity activity = controller.get();
        // Runs after setup because services started while the screen came up are only queued;
        // their results then show in the dump.
        AppHost.runStartedServices();
        System.out.println("Started " + activity.getComponentName().flattenToShortString()
                + " title=\"" + activity.getTitle() + "\"");
        dump(activity.getWindow().getDecorView(), "  ");
        controller.pause().stop().destroy();
        System.out.println("Finished");
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() == View.GONE) {
            return;
        }
        // View.NO_ID is -1, so views without an id print no name.
        String id = v.getId() > 0 ? safeName(v) : "";
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\""
                : v instanceof WebView ? " " + ((WebView) v).getUrl() : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text);
        // Checked before ViewGroup because an AdapterView is a ViewGroup; its rows are built from
        // the adapter rather than read as children.
        if (v instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v;
            Adapter adapter = list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                System.out.println(indent + "  [" + i + "]");
                dump(adapter.getView(i, null, list), indent + "    ");
            }
        } else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    private static String safeName(View v) {
        try {
            return " #" + v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
