/*
 * Abstract touch step: canHandle tells whether it applies, and handleTouch processes a
 * MotionEvent.
 */
package com.mivorio.dev455052.app414772;

import android.view.MotionEvent;

public abstract class TouchHandler {
   GestureHandler handler;

   public abstract boolean handleTouch(MotionEvent motionevent);

   public abstract boolean canHandle();
}
