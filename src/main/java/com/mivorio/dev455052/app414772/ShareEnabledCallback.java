/*
 * Reports sharing as enabled only when the provider has a shareCondition and that condition
 * returns true from isAvailable. A null condition counts as disabled.
 */
package com.mivorio.dev455052.app414772;

final class ShareEnabledCallback implements ShareCallback {
   final ShareActionProvider provider;

   private ShareEnabledCallback(ShareActionProvider provider) {
      this.provider = provider;
   }

   ShareEnabledCallback(ShareActionProvider provider, byte unused) {
      this(provider);
   }

   @Override
   public final boolean isShareEnabled() {
      return null != this.provider.shareCondition?this.provider.shareCondition.isAvailable():false;
   }

}
