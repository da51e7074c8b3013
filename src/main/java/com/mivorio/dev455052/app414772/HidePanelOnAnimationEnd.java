/*
 * Animation listener that hides its SlidingPanel by setting it to GONE once the animation ends,
 * ignoring start and repeat events. The panel is held by a plain reference.
 */
package com.mivorio.dev455052.app414772;

import android.view.View;
import android.view.animation.Animation;

final class HidePanelOnAnimationEnd implements Animation.AnimationListener {
   final SlidingPanel panel;

   HidePanelOnAnimationEnd(SlidingPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void onAnimationStart(Animation animation) {
   }

   @Override
   public final void onAnimationRepeat(Animation animation) {
   }

   @Override
   public final void onAnimationEnd(Animation animation) {
      panel.setVisibility(View.GONE);
   }

}
