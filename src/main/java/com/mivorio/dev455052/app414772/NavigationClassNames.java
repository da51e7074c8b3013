package com.mivorio.dev455052.app414772;

import android.content.Context;

/**
 * Class ids of the navigation's screens, relative to the app package as
 * ActivityLauncher.launchByName takes them (the array holds them manifest-style, ".Rss62123").
 */
final class NavigationClassNames implements ClassNamesProvider {
    @Override
    public String[] getClassNamesArray(Context context) {
        String[] ids = context.getResources().getStringArray(R.array.navigation_class_ids);
        for (int i = 0; i < ids.length; i++) {
            if (ids[i].startsWith(".")) {
                ids[i] = ids[i].substring(1);
            }
        }
        return ids;
    }
}
