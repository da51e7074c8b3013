/*
 * Ad presenter backed by the static_ad_mivorio layout that opens its url on click. bindView
 * records the Activity, attaches an AdClickListener to the adView child and makes that child
 * visible, returning true only when the child exists. onAttach clears the recorded Activity only
 * when it is passed the same non-null instance.
 */
package com.mivorio.dev455052.app414772;

import android.app.Activity;
import android.view.View;

public final class StaticAdHolder extends AdPresenter {
   private Activity activity = null;
   private final int layoutId;
   final String url;

   public StaticAdHolder(String url) {
      this.layoutId = R.layout.static_ad_mivorio;
      this.url = url;
   }

   @Override
   protected final void onAttach(Activity activity) {
      if(activity != null && this.activity != null && activity == this.activity) {
         this.activity = null;
      }

   }

   @Override
   protected final boolean hasLayout() {
      return true;
   }

   @Override
   protected final boolean bindView(Activity activity, View view) {
      this.activity = activity;
      View adView = view.findViewById(R.id.adView);
      boolean displayed = false;
      if(adView != null) {
         adView.setOnClickListener(new AdClickListener(this));
         adView.setVisibility(View.VISIBLE);
         displayed = true;
      }

      return displayed;
   }

   @Override
   protected final int getLayoutId() {
      return this.layoutId;
   }
}
