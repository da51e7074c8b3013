package com.mivorio.dev455052.app414772;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ViewPager that lets an ExtendedWebView child keep horizontal drags it can still scroll, and
 * uses the standard check for every other view.
 */
public class WebViewPager extends ViewPager {

    public WebViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    protected final boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof ExtendedWebView) {
            // dx is finger movement and content scrolls the other way, so it is negated, as
            // ViewPager's own check does. checkV and the child views are not consulted for web
            // views.
            return ((ExtendedWebView)v).canScrollHorizontal(-dx);
        } else {
            
            return super.canScroll(v, checkV, dx, x, y);
        }
    }
}
