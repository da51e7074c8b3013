/*
 * Shows its stored message as a short toast, using the owning RssService as the Context. Because
 * it is a Runnable, it can be posted to run later.
 */
package com.mivorio.dev455052.app414772;

import android.widget.Toast;

final class ToastRunnable implements Runnable {
   String mMessage;
   final RssService owner;

   public ToastRunnable(RssService service, String message) {
      this.owner = service;
      this.mMessage = message;
   }

   @Override
   public final void run() {
      Toast.makeText(this.owner, this.mMessage, Toast.LENGTH_SHORT).show();
   }
}
