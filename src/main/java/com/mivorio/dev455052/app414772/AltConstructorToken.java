package com.mivorio.dev455052.app414772;

/**
 * The no-argument constructor is private, so instances come only through the package-private byte
 * constructor.
 */
public final class AltConstructorToken {
    private AltConstructorToken(){}

    // Lets the holder create the single instance.
    AltConstructorToken(byte marker) {
        this();
    }
}
