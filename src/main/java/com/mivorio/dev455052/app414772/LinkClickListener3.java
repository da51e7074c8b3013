/*
 * On each click, passes the url given at construction to owner.openUrl.
 */
package com.mivorio.dev455052.app414772;

import android.view.View;

final class LinkClickListener3
	implements View.OnClickListener
{

    LinkClickListener3(About41278 about, String url)
    {
        owner = about;
        this.url = url;
    }

    @Override
    public final void onClick(View v)
    {
    		owner.openUrl(url);
    }
   final About41278 owner;
   final String url;
}
