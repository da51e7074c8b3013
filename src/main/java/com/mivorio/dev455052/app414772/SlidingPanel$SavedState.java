package com.mivorio.dev455052.app414772;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Saved view state holding one int. The constructor and writeToParcel must read and write fields
 * in the same order.
 */
class SlidingPanel$SavedState extends View.BaseSavedState {
	int state;

	public static final Parcelable.Creator CREATOR = new SavedStateCreator();
	
	SlidingPanel$SavedState(Parcel in) {
		super(in);
		state = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeInt(state);
	}
}
