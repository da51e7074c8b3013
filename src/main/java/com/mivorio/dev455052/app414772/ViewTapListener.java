package com.mivorio.dev455052.app414772;

import android.view.View;

/**
 * A listener for single taps on {@link View}s.
 */
public interface ViewTapListener {
    /**
     * Called when the view has been tapped.
     *
     * @param view The {@link View} that was tapped or clicked
     */
    public void onViewTap(View view);
}
