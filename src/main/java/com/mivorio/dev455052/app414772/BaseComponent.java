/*
 * Abstract base class with no members; it cannot be instantiated directly.
 */
package com.mivorio.dev455052.app414772;

public abstract class BaseComponent {
}
