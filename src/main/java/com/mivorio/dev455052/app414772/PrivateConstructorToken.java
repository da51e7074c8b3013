package com.mivorio.dev455052.app414772;

/**
 * The no-argument constructor is private, so instances come only through the package-private byte
 * constructor.
 */
public final class PrivateConstructorToken {
    private PrivateConstructorToken(){}

    // Lets the holder create the single instance.
    PrivateConstructorToken(byte marker) {
        this();
    }
}
