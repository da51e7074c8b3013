/*
 * Parcelable creator for SlidingPanel.SavedState. It rebuilds a state from a Parcel through the
 * (Parcel, byte) constructor and allocates typed arrays of the requested size.
 */
package com.mivorio.dev455052.app414772;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel in) {
      return new SlidingPanel.SavedState(in, (byte)0);
   }

   @Override
   public final Object[] newArray(int size) {
      return new SlidingPanel.SavedState[size];
   }
}
