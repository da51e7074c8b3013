package com.mivorio.dev455052.app414772;

import android.content.Context;
import android.view.View;

/**
 * Opens the brand link of the About dialog (its logo and banner).
 */
final class AboutClickListener implements View.OnClickListener {
    /**
     * A fixed address; unlike the About screen's links, it does not come from a string resource.
     */
    private static final String BRAND_URL = "http://profiles.example/sample-developer";

    private final Context context;

    AboutClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        LinkOpener.openUrl(context, BRAND_URL);
    }
}
