/*
 * AdPresenter that declares no layout, returning false from hasLayout and 0 as its layout id, and
 * reports false from both bindView and show, so it offers nothing to display.
 */
package com.mivorio.dev455052.app414772;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class EmptyAdView extends AdPresenter {
   @Override
   protected final boolean hasLayout() {
      return false;
   }

   @Override
   protected final int getLayoutId() {
      return 0;
   }

   @Override
   protected final boolean bindView(Activity activity, View view) {
      return false;
   }

   @Override
   public final boolean show(Activity activity, ViewGroup parent, ScrollDirection dir) {
      return false;
   }
}
