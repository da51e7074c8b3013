package com.mivorio.dev455052.app414772;

/**
 * Marker interface.
 */
public interface PlaceholderInterface {

}
