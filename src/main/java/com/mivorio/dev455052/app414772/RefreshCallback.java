/*
 * Forwards onRefresh to its Rss62123 owner as refresh(true).
 */
package com.mivorio.dev455052.app414772;

final class RefreshCallback implements OnRefreshListener {
   final Rss62123 owner;

   RefreshCallback(Rss62123 owner) {
      this.owner = owner;
   }

   @Override
   public final void onRefresh() {
      this.owner.refresh(true);
   }
}
