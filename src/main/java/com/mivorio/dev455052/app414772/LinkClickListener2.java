/*
 * Click listener that passes its fixed URL to the About41278 activity's openUrl each time the view
 * is clicked.
 */
package com.mivorio.dev455052.app414772;

import android.view.View;

final class LinkClickListener2 implements View.OnClickListener {
    final About41278 about;
    final String url;

    LinkClickListener2(About41278 aboutActivity, String theUrl) {
        about = aboutActivity;
        url = theUrl;
    }

    @Override
    public final void onClick(View v) {
        about.openUrl(url);
    }
}
