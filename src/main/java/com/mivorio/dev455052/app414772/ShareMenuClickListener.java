/*
 * Turns a share menu click into an Intent that IntentFactory builds from the provider's context
 * and modelKey for the clicked item id. It starts the Intent when it is non-null and returns true
 * either way, so the click is always reported as handled.
 */
package com.mivorio.dev455052.app414772;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

final class ShareMenuClickListener implements MenuItem.OnMenuItemClickListener {
   final ShareActionProvider provider;

   private ShareMenuClickListener(ShareActionProvider provider) {
      this.provider = provider;
   }

   ShareMenuClickListener(ShareActionProvider provider, byte unused) {
      this(provider);
   }

   @Override
   public final boolean onMenuItemClick(MenuItem item) {
      Intent intent = IntentFactory.get(this.provider.context, this.provider.modelKey).getIntent(item.getItemId());
      if(intent != null) {
         this.provider.context.startActivity(intent);
      }

      return true;
   }

}
