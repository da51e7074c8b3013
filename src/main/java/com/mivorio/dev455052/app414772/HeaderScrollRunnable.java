package com.mivorio.dev455052.app414772;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Animates the header scroll from fromScroll to toScroll over about 190 ms, reposting itself each
 * frame.
 */
final class HeaderScrollRunnable implements Runnable {
    final PullToRefreshBase refreshView;
    private boolean running;
    private long startTime;
    private final Handler handler;
    private final int toScroll;
    private final int fromScroll;
    private int currentScroll;
    private final Interpolator interpolator;

    public HeaderScrollRunnable(PullToRefreshBase refreshView, Handler handler, int fromScroll, int toScroll) {
        this.refreshView = refreshView;
        running = true;
        // -1 marks "not started": the first run only records the start time and moves nothing.
        startTime = -1;
        currentScroll = -1;
        this.handler = handler;
        this.fromScroll = fromScroll;
        this.toScroll = toScroll;
        interpolator = new AccelerateDecelerateInterpolator();
    }

    /**
     * Clears the running flag and any pending post, so a run already in progress does not repost.
     */
    public final void stop() {
        running = false;
        handler.removeCallbacks(this);
    }

    @Override
    public final void run() {
        /**
         * Only set startTime if this is the first time we're starting,
         * else actually calculate the Y delta
         */
        if (startTime == -1) {
            startTime = System.currentTimeMillis();
        } else {

            /**
             * Elapsed time is normalized to the range 0..1000 in long
             * arithmetic before being handed to the interpolator
             */
            final long normalizedTime = Math.max(Math.min(((System.currentTimeMillis() - startTime) * 1000)
                    / 190, 1000), 0);

            final int deltaFactor = (fromScroll - toScroll);
            final int delta = Math.round(interpolator.getInterpolation(normalizedTime / 1000f)
                    * deltaFactor);
            // Subtracting the rounded delta lands exactly on toScroll at fraction 1, which ends
            // the loop.
            currentScroll = fromScroll - delta;
            refreshView.setHeaderScroll(currentScroll);
        }

        // If we're not at the target Y, keep going...
        if (running && toScroll != currentScroll) {
            // About 16 ms per frame, roughly 60 updates a second.
            handler.postDelayed(this, 16);
        }
    }
}
