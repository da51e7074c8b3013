/*
 * Tracks a two-finger pinch from raw MotionEvents and reports each step to a ScaleGestureListener.
 * A second finger going down stores a copy of that event as the baseline. Each later move runs
 * update, which compares the new event with the baseline to get spans, a midpoint focus, a time
 * gap and summed pressures. The baseline advances only when the listener returns true; otherwise,
 * the next move is measured against the same older event. Spans are computed lazily, with -1
 * marking a value not yet computed.
 */
package com.mivorio.dev455052.app414772;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public final class ScaleGestureTracker {
    @SuppressWarnings({ "FieldCanBeLocal", "UnusedDeclaration" })
    private float prevSpanX;
    private float prevSpanY;
    private float span;
    private float prevSpan;
    @SuppressWarnings({ "UnusedDeclaration" })
    private float spanX;
    private float spanY;
    boolean handled;
    boolean inProgress;
    float focusX;
    float focusY;
    Context context;
    ScaleGestureListener listener;
    float edgeSlop;
    MotionEvent currentEvent;
    private MotionEvent previousEvent;
    float currentPressure;
    float previousPressure;
    long timeDelta;
    @SuppressWarnings({ "UnusedDeclaration", "FieldCanBeLocal" })
    float initialAngle;
    float focusDeltaX;
    float focusDeltaY;

    /**
     * Creates a ScaleGestureTracker for the given context and listener.
     *
     * @param context Context used to read the view configuration
     * @param listener listener for scale events
     */
    public ScaleGestureTracker(Context context, ScaleGestureListener listener) {
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        this.context = context;
        this.listener = listener;
        // Edge slop is read in pixels already scaled for the screen density.
        edgeSlop = viewConfiguration.getScaledEdgeSlop();
    }

    public final boolean isInProgress() {
        return inProgress;
    }

    /**
     * A second finger down starts the gesture; each move then reports to the listener against the
     * last accepted event; a finger up or a cancel ends it.
     */
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (!inProgress) {
            if (action == MotionEvent.ACTION_POINTER_DOWN) {
                reset();
                // obtain makes a copy, because the system reuses the passed event after dispatch.
                currentEvent = MotionEvent.obtain(event);
                inProgress = true;
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            update(event);
            // A sharp drop in pressure, as when a finger lifts, gives shaky data: such moves are skipped.
            if (currentPressure / previousPressure > 0.67F && listener.onScale(this)) {
                // The old baseline copy is recycled before it is replaced, so only one copy is
                // held at a time.
                currentEvent.recycle();
                currentEvent = MotionEvent.obtain(event);
            }
        } else if (action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_CANCEL) {
            reset();
        }
        // Every event is reported as consumed, whatever the state.
        return true;
    }

    /**
     * Recycles both held copies and clears the gesture state, ready for the next
     * second-finger-down.
     */
    final void reset() {
        if (currentEvent != null) {
            currentEvent.recycle();
            currentEvent = null;
        }

        if (previousEvent != null) {
            previousEvent.recycle();
            previousEvent = null;
        }

        handled = false;
        inProgress = false;
    }

    static float getFocusX(MotionEvent event) {
        // Raw X minus local X is the view's screen offset, which is added to pointer 1's local X.
        // For example, raw 150 and local 100 give offset 50, so a pointer 1 at 200 is at 250 on
        // screen.
        return event.getRawX() - event.getX() + event.getX(1);
    }

    static float getFocusY(MotionEvent event) {
        return event.getRawY() - event.getY() + event.getY(1);
    }

    public final float getCurrentSpan() {
        if (span == -1) {
            float spanX = this.spanX;
            float spanY = this.spanY;
            // Euclidean distance between the two pointers, e.g. spanX 30 and spanY 40 give 50. It
            // is cached until the next update.
            span = (float) Math.sqrt(spanX * spanX + spanY * spanY);
        }
        return span;
    }

    public final float getPreviousSpan() {
        if (prevSpan == -1) {
            float spanX = this.prevSpanX;
            float spanY = this.prevSpanY;
            prevSpan = (float) Math.sqrt(spanX * spanX + spanY * spanY);
        }
        return prevSpan;
    }

    final void update(MotionEvent currentMotionEvent) {
        if (previousEvent != null) {
            previousEvent.recycle();
        }
        // This copy is kept only so that reset or the next update can recycle it.
        previousEvent = MotionEvent.obtain(currentMotionEvent);
        span = -1;
        prevSpan = -1;
        initialAngle = -1;

        // The baseline is the last event the listener accepted, not necessarily the previous move.
        MotionEvent previousMotionEvent = currentEvent;

        // Both events must hold at least two pointers, which ACTION_POINTER_DOWN guarantees for
        // the baseline.
        float previousX0 = previousMotionEvent.getX(0);
        float previousY0 = previousMotionEvent.getY(0);
        float previousX1 = previousMotionEvent.getX(1);
        float previousY1 = previousMotionEvent.getY(1);
        float currentX0 = currentMotionEvent.getX(0);
        float currentY0 = currentMotionEvent.getY(0);
        float currentX1 = currentMotionEvent.getX(1);
        float currentY1 = currentMotionEvent.getY(1);

        float currentSpanX = currentX1 - currentX0;
        float currentSpanY = currentY1 - currentY0;
        float previousSpanX = previousX1 - previousX0;
        float previousSpanY = previousY1 - previousY0;

        prevSpanX = previousSpanX;
        prevSpanY = previousSpanY;
        spanX = currentSpanX;
        spanY = currentSpanY;

        // Focus is the midpoint of the two pointers, e.g. x0 100 and x1 300 give 200.
        focusX = currentX0 + currentSpanX * .5f;
        focusY = currentY0 + currentSpanY * .5f;

        timeDelta = currentMotionEvent.getEventTime() - previousMotionEvent.getEventTime();

        // Pressures of both pointers are summed. For example, a previous 1.0 against a current 0.6
        // gives a ratio of 0.6, and onTouchEvent skips that move.
        currentPressure = currentMotionEvent.getPressure(0) + currentMotionEvent.getPressure(1);
        previousPressure = previousMotionEvent.getPressure(0) + previousMotionEvent.getPressure(1);
    }
}
