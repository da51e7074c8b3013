/*
 * Two public static counters that start at zero, and a query that always returns false.
 */
package com.mivorio.dev455052.app414772;

public final class AdFlags {
   public static int statusA = 0;
   public static int statusB = 0;

   public static boolean isEnabled() {
      return false;
   }
}
