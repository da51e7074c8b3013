/*
 * Animation listener that sets one view to GONE when the animation ends, ignoring start and repeat
 * events.
 */
package com.mivorio.dev455052.app414772;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class HideOnAnimationEnd implements Animation.AnimationListener {
   /**
    * Held weakly so the listener does not keep the view alive. If the view has been collected by
    * the end of the animation, nothing happens.
    */
   final WeakReference viewRef;
   final int visibility;

   public HideOnAnimationEnd(View view) {
      this.viewRef = new WeakReference(view);
      this.visibility = View.GONE;
   }

   @Override
   public final void onAnimationStart(Animation animation) {
   }

   @Override
   public final void onAnimationRepeat(Animation animation) {
   }

   @Override
   public final void onAnimationEnd(Animation animation) {
      View view = (View)this.viewRef.get();
      if(view != null) {
         view.setVisibility(this.visibility);
      }

   }
}
