/*
 * Drives real screens under Robolectric and checks, through shadows, which intents they start and
 * which dialog or toast they show. Every test starts its screen with start, which runs setup and
 * then idles the main looper so posted work has run. It then acts through menu items, clicks or
 * listeners, and destroys the controller at the end. Started intents are taken one at a time from
 * the shadow's queue, so each assertion sees the next intent not yet read.
 */
package com.mivorio.dev455052.app414772;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Action bar navigation, the About dialog, the house ad banner and ActivityLauncher, on real screens. */
@RunWith(RobolectricTestRunner.class)
public class ChromeTest {

    private static <T extends Activity> ActivityController<T> start(Class<T> cls) {
        ActivityController<T> controller = Robolectric.buildActivity(cls).setup();
        idle();
        return controller;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches depth first and returns the first Spinner in child order, or null when the tree has
     * none.
     */
    private static Spinner findSpinner(View v) {
        if (v instanceof Spinner) {
            return (Spinner) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            Spinner s = findSpinner(((ViewGroup) v).getChildAt(i));
            if (s != null) {
                return s;
            }
        }
        return null;
    }

    @Test
    public void navigationStartsTheChosenScreenAndOnStartMarksTheCurrentOne() throws Exception {
        ActivityController<Custompage208097> controller = start(Custompage208097.class);
        Custompage208097 page = controller.get();
        ShadowActivity shadow = shadowOf(page);
        Spinner spinner = findSpinner(page.getWindow().getDecorView());
        // Position 1 is this screen's own entry, and coming up started nothing.
        assertEquals(1, spinner.getSelectedItemPosition());
        assertNull(shadow.getNextStartedActivity());

        // Every entry starts the screen whose manifest label it shows; the current one starts nothing.
        // The spinner's listener is called directly: Robolectric's setSelection would fire it twice.
        PackageManager pm = page.getPackageManager();
        assertEquals(8, spinner.getCount());
        for (int i = 0; i < spinner.getCount(); i++) {
            spinner.getOnItemSelectedListener().onItemSelected(spinner, null, i, i);
            Intent started = shadow.getNextStartedActivity();
            // Choosing the current screen's own entry must start nothing.
            if (i == 1) {
                assertNull(started);
                continue;
            }
            // The started component's manifest label must equal the spinner text, so each entry
            // and its target line up.
            assertEquals(spinner.getItemAtPosition(i).toString(),
                    pm.getActivityInfo(started.getComponent(), 0).loadLabel(pm).toString());
            assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        }

        // Coming back after another entry was chosen, the screen marks itself again (starting nothing).
        spinner.setSelection(5);
        idle();
        // Drops any intent the selection started, so the check after the restart sees only what
        // onStart does.
        shadow.clearNextStartedActivities();
        // Going through restart and start runs onStart again, which must select position 1 once
        // more.
        controller.pause().stop().restart().start().resume();
        idle();
        assertEquals(1, spinner.getSelectedItemPosition());
        assertNull(shadow.getNextStartedActivity());

        // Home goes to the first screen.
        shadow.clickMenuItem(android.R.id.home);
        assertEquals(Rss62123.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop().destroy();
    }

    @Test
    public void aboutItemShowsTheDialogWithVersionAndBrandLinks() throws Exception {
        ActivityController<About41278> controller = start(About41278.class);
        About41278 about = controller.get();
        shadowOf(about).clickMenuItem(R.id.about);
        idle();
        // The newest dialog is the one the About item opened.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).getTitle().toString().contains(about.getString(R.string.app_name)));

        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        // An empty version would make the contains check below pass for any text.
        assertNotEquals("", version);
        assertTrue(((TextView) dialog.findViewById(R.id.app_version)).getText().toString().contains(version));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.app_developer).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.custom_text).getVisibility());

        // The logo and the banner must both open the same fixed address with ACTION_VIEW.
        for (int id : new int[]{R.id.mivorio_logo, R.id.mivorio_banner}) {
            dialog.findViewById(id).performClick();
            Intent link = shadowOf(about).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertEquals("http://profiles.example/sample-developer", link.getDataString());
        }
        controller.pause().stop().destroy();
    }

    @Test
    public void bannerSitsInContentLayoutAndOpensItsUrl() {
        ActivityController<Custompage208097> controller = start(Custompage208097.class);
        Custompage208097 page = controller.get();
        View ad = page.findViewById(R.id.adView);
        // The banner is placed directly inside contentLayout.
        assertSame(page.findViewById(R.id.contentLayout), ad.getParent());
        assertEquals(View.VISIBLE, ad.getVisibility());

        ad.performClick();
        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertTrue(open.getDataString().startsWith("http://www.appmaker.example/"));

        // No app takes the URL: a toast instead of a crash.
        shadowOf(page.getApplication()).checkActivities(true);
        ad.performClick();
        assertEquals("Error loading URL", ShadowToast.getTextOfLatestToast());

        // Destroying the screen makes the banner's holder drop it.
        StaticAdHolder holder = ((AdClickListener) shadowOf(ad).getOnClickListener()).owner;
        assertSame(page, ReflectionHelpers.getField(holder, "activity"));
        controller.pause().stop().destroy();
        // After destroy, the holder keeps no reference to the screen.
        assertNull(ReflectionHelpers.getField(holder, "activity"));
    }

    @Test
    public void launchByNameWithUnknownClassIdStartsNothing() {
        ActivityController<Custompage208097> controller = start(Custompage208097.class);
        Custompage208097 page = controller.get();
        // An unknown class id must neither start an activity nor throw.
        ActivityLauncher.launchByName(page, "NoSuchScreen", "Nothing");
        assertNull(shadowOf(page).getNextStartedActivity());
        controller.pause().stop().destroy();
    }
}
