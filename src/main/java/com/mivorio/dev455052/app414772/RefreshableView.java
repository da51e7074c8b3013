/*
 * Marker interface that adds nothing beyond what AdEventSource declares.
 */
package com.mivorio.dev455052.app414772;

public interface RefreshableView extends AdEventSource {

}
