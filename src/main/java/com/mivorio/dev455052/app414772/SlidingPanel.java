/*
 * A LinearLayout panel that loads a fade animation and an animation duration (300 ms by default)
 * when built. It keeps a HidePanelOnAnimationEnd listener bound to itself. SavedState stores one
 * int after the base view state.
 */
package com.mivorio.dev455052.app414772;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

public class SlidingPanel extends LinearLayout {
	private int animationDuration = 300;
	private boolean isOpen = false;
	private Animation fadeAnimation = null;
	
	/**
	 * Built with this panel, so the listener acts on the panel whose animation ends.
	 */
	Animation.AnimationListener animationListener = new HidePanelOnAnimationEnd(this);

	public SlidingPanel(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SlidingPanel, 0, 0);
		// The default of 300 applies when the attribute is absent from the layout.
		animationDuration = ta.getInt(R.styleable.SlidingPanel_animationDuration, 300);
		// A TypedArray must be recycled once its values are read.
		ta.recycle();

		fadeAnimation = AnimationUtils.loadAnimation(context, R.anim.fade);
		
	}

	static class SavedState extends View.BaseSavedState {
		int state;

		public static final Parcelable.Creator CREATOR = new SavedStateCreator();

		/**
		 * Reads the base state and then the int, in the same order writeToParcel writes them;
		 * changing either order corrupts restore.
		 */
		private SavedState(Parcel in) {
			super(in);
			state = in.readInt();
		}

		/**
		 * Delegates to the private constructor. The byte is unused and only gives this overload a
		 * signature that other classes in the package can call.
		 */
		SavedState(Parcel in, byte ignored) {
			this(in);
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(state);
		}
	}
	
}
