package com.mivorio.dev455052.app414772;

/**
 * Marker interface that AdEvents and RefreshableView extend.
 */
public interface AdEventSource {
}
