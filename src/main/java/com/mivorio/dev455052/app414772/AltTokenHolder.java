/*
 * Holds one shared AltConstructorToken, created at class initialization.
 */
package com.mivorio.dev455052.app414772;

final class AltTokenHolder {
    public static final AltConstructorToken token = new AltConstructorToken((byte) 0);
}
