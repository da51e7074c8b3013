package com.mivorio.dev455052.app414772;

/**
 * Type of the handler a TouchHandler holds.
 */
interface GestureHandler {
}
