/*
 * Interface that extends AdEventSource and declares no members itself.
 */
package com.mivorio.dev455052.app414772;

public interface AdEvents extends AdEventSource {

}
