/*
 * A click handler that passes each click to its About41278 owner's openLink, always with the URL
 * it was built with.
 */
package com.mivorio.dev455052.app414772;

import android.view.View;

final class LinkClickListener implements View.OnClickListener {
    final About41278 about;
    final String url;

    LinkClickListener(About41278 owner, String url) {
        this.about = owner;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        this.about.openLink(this.url);
    }
}
