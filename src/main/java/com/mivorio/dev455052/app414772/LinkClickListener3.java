package com.mivorio.dev455052.app414772;

import android.view.View;

/**
 * Opens the given url through the owning screen when the view is tapped.
 */
final class LinkClickListener3
	implements android.view.View.OnClickListener
{

    LinkClickListener3(About41278 about41278, String s)
    {
        owner = about41278;
        url = s;
    }

    @Override
    public final void onClick(View localobj)
    {
    		// The url is fixed at construction; each link needs its own listener.
    		owner.openUrl(url);
    }
   final About41278 owner;
   final String url;
}
