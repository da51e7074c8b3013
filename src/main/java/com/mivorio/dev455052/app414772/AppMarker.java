/*
 * Marker interface with no members, implemented only to tag a type.
 */
package com.mivorio.dev455052.app414772;

public interface AppMarker {
}
