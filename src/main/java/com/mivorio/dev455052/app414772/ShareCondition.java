/*
 * Single check, consulted by ShareEnabledCallback, that reports whether sharing is available.
 */
package com.mivorio.dev455052.app414772;

public interface ShareCondition {
   boolean isAvailable();
}
