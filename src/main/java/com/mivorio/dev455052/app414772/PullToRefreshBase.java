/*
 * Puts a PullToRefreshHeader above a view made by the subclass and turns a downward drag at that
 * view's top into a pull that reveals the header. The header is created and measured here, and a
 * subclass places it. It hides behind a negative top padding, which setHeaderScroll sets directly
 * during drags and HeaderScrollRunnable animates. State goes from PULL_TO_REFRESH to
 * RELEASE_TO_REFRESH once the pull passes headerHeight, and back if the pull shrinks. Releasing
 * past that point moves to REFRESHING and fires the listener, and only onRefreshComplete returns
 * to PULL_TO_REFRESH. onInterceptTouchEvent takes the gesture from the child once a drag starts,
 * and onTouchEvent then follows it.
 */
package com.mivorio.dev455052.app414772;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Holds a refreshable view and a PullToRefreshHeader; pulling the view down past the header's
 * height and releasing it fires the OnRefreshListener.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    /**
     * Finger travel is divided by this: a 120 px drag moves the header 60 px.
     */
    private static final float FRICTION = 2.0f;

    private static final int PULL_TO_REFRESH = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;

    final PullToRefreshHeader header;
    /**
     * Fixed from the constructor's measure, so later changes to the header's height are not seen.
     */
    final int headerHeight;
    private final T refreshableView;
    private final Handler handler = new Handler();
    private final int touchSlop;
    private OnRefreshListener onRefreshListener;
    /**
     * The running animation, if any; it is stopped before a new one starts.
     */
    private HeaderScrollRunnable scrollRunnable;
    private int state = PULL_TO_REFRESH;
    /**
     * Last value given to setHeaderScroll: 0 hidden, negative while pulled.
     */
    private int headerScroll;
    private boolean dragging;
    /**
     * Touch y at ACTION_DOWN; drag measures the pull from here.
     */
    private float initialY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // Mode 1 pulls from the top, so the header shows the down arrow.
        header = new PullToRefreshHeader(context, 1,
                context.getString(R.string.pull_to_refresh_release_label),
                context.getString(R.string.pull_to_refresh_pull_label),
                context.getString(R.string.pull_to_refresh_refreshing_label));
        // An unspecified measure gives the header's natural height before any layout happens.
        header.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        headerHeight = header.getMeasuredHeight();
        setHeaderScroll(0);

        // Called from this constructor, so a subclass's own fields are not yet initialised when
        // createRefreshableView runs.
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * True when the view is scrolled to its top, so a downward drag pulls the header.
     */
    protected abstract boolean isReadyForPull();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    /**
     * y is the pulled distance, negative downwards: 0 hides the header, -headerHeight shows it
     * whole.
     */
    protected final void setHeaderScroll(int y) {
        headerScroll = y;
        // With headerHeight 80 and y -30, the padding is -50, so 30 px of the header show; y -80
        // gives padding 0 and the whole header.
        header.setPadding(0, -headerHeight - y, 0, 0);
    }

    /**
     * Ends refreshing: the header returns to its pull state and hides.
     */
    public final void onRefreshComplete() {
        // Does nothing when already in the pull state, so a repeated call starts no animation.
        if (state != PULL_TO_REFRESH) {
            state = PULL_TO_REFRESH;
            header.showPullState();
            smoothScrollTo(0);
        }
    }

    /**
     * Shows refreshing: the whole header with its progress bar.
     */
    public final void setRefreshing() {
        state = REFRESHING;
        header.showRefreshingState();
        smoothScrollTo(-headerHeight);
    }

    private void smoothScrollTo(int y) {
        // Stops the old animation so two runnables do not set the scroll at once; no new one is
        // posted when the target is already reached.
        if (scrollRunnable != null) {
            scrollRunnable.stop();
        }
        if (headerScroll != y) {
            scrollRunnable = new HeaderScrollRunnable(this, handler, headerScroll, y);
            handler.post(scrollRunnable);
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dragging = false;
            initialY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            drag(event.getY());
        }
        // Once drag starts a drag this returns true, and the rest of the gesture goes to
        // onTouchEvent instead of the child.
        return dragging;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                initialY = event.getY();
                // Taking ACTION_DOWN keeps the gesture coming here when no child consumed it.
                return true;
            case MotionEvent.ACTION_MOVE:
                drag(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Released past the header height, the header is held open and the listener
                    // starts the refresh; otherwise it slides back out of sight.
                    if (state == RELEASE_TO_REFRESH) {
                        setRefreshing();
                        if (onRefreshListener != null) {
                            onRefreshListener.onRefresh();
                        }
                    } else {
                        smoothScrollTo(0);
                    }
                }
                return true;
            default:
                return false;
        }
    }

    private void drag(float y) {
        // A drag starts only outside REFRESHING, with the view at its top and the finger more than
        // touchSlop below initialY.
        if (!dragging && state != REFRESHING && isReadyForPull() && y - initialY > touchSlop) {
            dragging = true;
        }
        if (!dragging) {
            return;
        }
        // Upward movement clamps to 0. For example, initialY 100 and y 300 give -200 / 2 = -100.
        final int scroll = Math.round(Math.min(initialY - y, 0) / FRICTION);
        setHeaderScroll(scroll);
        // With headerHeight 80, scroll -100 switches to the release state, and moving back to -80
        // or less switches to the pull state.
        if (state == PULL_TO_REFRESH && -scroll > headerHeight) {
            state = RELEASE_TO_REFRESH;
            header.showReleaseState();
        } else if (state == RELEASE_TO_REFRESH && -scroll <= headerHeight) {
            state = PULL_TO_REFRESH;
            header.showResetState();
        }
    }
}
