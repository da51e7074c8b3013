package com.mivorio.dev455052.app414772;

import android.content.Context;

/**
 * Class ids of the navigation's screens, relative to the app package as
 * ActivityLauncher.launchByName takes them.
 */
final class NavigationClassNames implements ClassNamesProvider {
    @Override
    public String[] getClassNamesArray(Context context) {
        // One class id per screen, read from resources on every call.
        return context.getResources().getStringArray(R.array.navigation_class_ids);
    }
}
