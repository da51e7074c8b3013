/*
 * Header view for pull-to-refresh that inflates its layout into itself and switches between pull,
 * release, refreshing and reset states. Two 150 ms linear rotations flip the arrow between 0 and
 * -180 degrees around its centre. Both animations keep their end pose, so the arrow stays flipped
 * until another animation or clearAnimation replaces it. Labels are only stored by the setters and
 * appear the next time a state method runs, so changing a label does not update the visible text
 * at once.
 */
package com.mivorio.dev455052.app414772;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class PullToRefreshHeader extends FrameLayout {
    /** Animation used when showing the release state */
    private final Animation flipUpAnimation;

    /** Animation used when returning to the pull state */
    private final Animation flipDownAnimation;
    private final ImageView arrowView;
    private String pullLabel;
    private String refreshingLabel;
    private String releaseLabel;
    private final TextView titleView;
    private final ProgressBar progressBar;

    public PullToRefreshHeader(Context context, int orientation,
            final String releaseLabel, final String pullLabel, final String refreshingLabel) {
        super(context);

        // Inflating with this view as root attaches the layout to the header itself, so the
        // returned group is this frame and the lookups below search inside it.
        ViewGroup header = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this);
        titleView = (TextView) header.findViewById(R.id.pull_to_refresh_text);
        arrowView = (ImageView) header.findViewById(R.id.pull_to_refresh_image);
        progressBar = (ProgressBar) header.findViewById(R.id.pull_to_refresh_progress);

        final LinearInterpolator interpolator = new LinearInterpolator();
        // Pivots at half the arrow's own width and height, turning it from upright to upside down.
        flipUpAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipUpAnimation.setInterpolator(interpolator);
        flipUpAnimation.setDuration(150L);
        // Fill-after holds the arrow at -180 degrees once the animation ends instead of snapping
        // back to upright.
        flipUpAnimation.setFillAfter(true);

        // Mirror of the flip-up animation, returning the arrow from -180 degrees to upright with
        // the same timing.
        flipDownAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnimation.setInterpolator(interpolator);
        flipDownAnimation.setDuration(150L);
        flipDownAnimation.setFillAfter(true);

        this.releaseLabel = releaseLabel;
        this.pullLabel = pullLabel;
        this.refreshingLabel = refreshingLabel;

        // Orientation 2 selects the up arrow; any other value gets the down arrow.
        switch (orientation) {
            case 2:
                arrowView.setImageResource(R.drawable.pulltorefresh_up_arrow);
                break;
            default:
                arrowView.setImageResource(R.drawable.pulltorefresh_down_arrow);
                break;
        }
    }

    /**
     * Shows the pull label and the arrow
     */
    public final void showPullState() {
        titleView.setText(pullLabel);

        // Makes the arrow visible again after showRefreshingState has hidden it.
        arrowView.setVisibility(View.VISIBLE);
        // GONE frees the progress bar's space; showRefreshingState is the only method here that
        // makes it visible again.
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Shows the release label and flips the arrow up
     */
    public final void showReleaseState() {
        titleView.setText(releaseLabel);

        // Clear the previous rotation animation
        arrowView.clearAnimation();

        // Set the flip animation
        arrowView.startAnimation(flipUpAnimation);
    }

    /**
     * Shows the refreshing label and the progress bar
     */
    public final void showRefreshingState() {
        titleView.setText(refreshingLabel);

        arrowView.clearAnimation();
        // INVISIBLE hides the arrow but, unlike GONE, keeps its space in the layout.
        arrowView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the pull label and flips the arrow back down
     */
    public final void showResetState() {
        // Uses the same label as showPullState, but animates the arrow back from its flipped pose
        // and leaves the arrow and progress bar visibility as they are.
        titleView.setText(pullLabel);

        // Rotate the arrow back
        arrowView.clearAnimation();
        arrowView.startAnimation(flipDownAnimation);
    }

    /**
     * Sets the pull label
     */
    public final void setPullLabel(String pullLabel) {
        // Takes effect on the next showPullState or showResetState call.
        this.pullLabel = pullLabel;
    }

    /**
     * Sets the refreshing label
     */
    public final void setRefreshingLabel(String refreshingLabel) {
        // Takes effect on the next showRefreshingState call.
        this.refreshingLabel = refreshingLabel;
    }

    /**
     * Sets the release label
     */
    public final void setReleaseLabel(String releaseLabel) {
        // Takes effect on the next showReleaseState call.
        this.releaseLabel = releaseLabel;
    }

    /**
     * Colours only the label text; the arrow and the progress bar are left unchanged.
     */
    public final void setTextColor(int color) {
        titleView.setTextColor(color);
    }
}
