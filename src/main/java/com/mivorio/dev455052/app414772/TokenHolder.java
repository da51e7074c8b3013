/*
 * Holds one shared PrivateConstructorToken, created at class initialization.
 */
package com.mivorio.dev455052.app414772;

final class TokenHolder {
    public static final PrivateConstructorToken token = new PrivateConstructorToken((byte) 0);
}
