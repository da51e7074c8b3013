/*
 * An AdPresenter that supplies nothing. It reports no layout and a layout id of 0, and both
 * bindView and show return false without touching the activity or the views.
 */
package com.mivorio.dev455052.app414772;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpEmptyViewProvider extends AdPresenter {
	@Override
	protected final boolean hasLayout() {
		return false;
	}

	@Override
	protected final int getLayoutId() {
		return 0;
	}

	@Override
	protected final boolean bindView(final Activity context, final View layout) {
		return false;
	}

	@Override
	public final boolean show(final Activity context, final ViewGroup layout, final ScrollDirection direction) {
		return false;
	}
}
