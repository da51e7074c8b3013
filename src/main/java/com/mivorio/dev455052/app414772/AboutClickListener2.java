/*
 * Click handler that passes the link it was built with to About41278.openUrl each time the view is
 * clicked.
 */
package com.mivorio.dev455052.app414772;

import android.view.View;

final class AboutClickListener2 implements View.OnClickListener {

    final About41278 about;
    final String url;

    AboutClickListener2(About41278 about41278, String link) {
        about = about41278;
        url = link;
    }

    @Override
    public final void onClick(View view) {
        about.openUrl(url);
    }
}
