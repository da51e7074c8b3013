/*
 * Handles clicks on a StaticAdHolder's ad view by opening the holder's url through LinkOpener. It
 * does nothing when the view has no context or the url is null, and shows a short toast when no
 * activity can handle the link.
 */
package com.mivorio.dev455052.app414772;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

final class AdClickListener implements View.OnClickListener {
   final StaticAdHolder owner;

   AdClickListener(StaticAdHolder owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      Context context = view.getContext();
      if(context != null && this.owner.url != null) {
         try {
            LinkOpener.openUrl(context, this.owner.url);
         } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "Error loading URL", Toast.LENGTH_SHORT).show();
         }

      }
   }
}
