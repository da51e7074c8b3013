package com.mivorio.dev455052.app414772;

/**
 * Asked by IntentFactory before it hands out a share intent.
 */
interface ShareCallback {
   /**
    * Return false to keep IntentFactory from handing out the intent.
    */
   boolean isShareEnabled();
}
