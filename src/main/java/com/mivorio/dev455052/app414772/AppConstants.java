/*
 * Declares an empty final class that holds no constants or other members.
 */
package com.mivorio.dev455052.app414772;

public final class AppConstants {
}
