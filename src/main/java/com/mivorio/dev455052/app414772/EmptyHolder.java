/*
 * Declares a final class with no fields, constructors or methods of its own.
 */
package com.mivorio.dev455052.app414772;

public final class EmptyHolder {
}
