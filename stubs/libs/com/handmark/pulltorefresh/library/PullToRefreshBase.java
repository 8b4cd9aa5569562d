/*
 * Stand-in for the PullToRefresh library's PullToRefreshBase (com.handmark.pulltorefresh.library,
 * not served by any registry), written from the app's calls.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A vertical container: header, the refreshable view, footer. Dragging down while the view is at
 * its top shows the header; let go once the header is fully out and the pull-down listener runs.
 * Dragging up at the view's end does the same with the footer and the pull-up listener. The
 * header or footer stays out until {@link #onRefreshComplete()}.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /** Called for a refresh from either end. */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Called with the end the refresh came from. */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    // Finger travel per pixel of header shown
    private static final float FRICTION = 2f;
    // Refresh distance for a header or footer that measures no height of its own
    private static final int DEFAULT_HEIGHT_DP = 60;

    private final T refreshableView;
    private final int touchSlop;
    private LoadingLayout headerLayout;
    private LoadingLayout footerLayout;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    private boolean refreshing;

    // Drag state: +1 pulling from the start, -1 from the end, 0 none
    private int pulling;
    private float downY;
    private int shownHeight;
    private int refreshHeight;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    /** Makes the wrapped view; called once from the constructor. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the wrapped view shows its top, so a drag down pulls the header. */
    protected boolean isReadyForPullStart() {
        return !refreshableView.canScrollVertically(-1);
    }

    /** Whether the wrapped view shows its end, so a drag up pulls the footer. */
    protected boolean isReadyForPullEnd() {
        return !refreshableView.canScrollVertically(1);
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setHeaderLayout(LoadingLayout layout) {
        if (headerLayout != null) {
            removeView(headerLayout);
        }
        headerLayout = layout;
        addView(layout, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        layout.reset();
    }

    public void setFooterLayout(LoadingLayout layout) {
        if (footerLayout != null) {
            removeView(footerLayout);
        }
        footerLayout = layout;
        addView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        layout.reset();
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing() {
        setRefreshing(true);
    }

    /**
     * Starts a refresh as if pulled: from the start (header, pull-down listener) where the mode
     * allows it, else from the end. The header is shown at once, so doScroll changes nothing.
     */
    public void setRefreshing(boolean doScroll) {
        if (refreshing) {
            return;
        }
        if (mode.permitsPullFromStart()) {
            startRefreshing(true);
        } else if (mode.permitsPullFromEnd()) {
            startRefreshing(false);
        }
    }

    /** Ends the refresh and hides the header and footer. */
    public void onRefreshComplete() {
        if (refreshing) {
            refreshing = false;
            hideLayouts();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing || mode == Mode.DISABLED) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && pulling == 0) {
            startPull(ev.getY() - downY);
        }
        return pulling != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing || mode == Mode.DISABLED) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (pulling == 0) {
                    startPull(dy);
                }
                if (pulling != 0) {
                    onPulled(dy);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling != 0) {
                    boolean fromStart = pulling > 0;
                    pulling = 0;
                    if (shownHeight >= refreshHeight) {
                        startRefreshing(fromStart);
                    } else {
                        hideLayouts();
                    }
                }
                break;
        }
        return true;
    }

    private void startPull(float dy) {
        if (dy > touchSlop && mode.permitsPullFromStart() && isReadyForPullStart()) {
            pulling = 1;
        } else if (dy < -touchSlop && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
            pulling = -1;
        } else {
            return;
        }
        shownHeight = 0;
        refreshHeight = fullHeight(pulling > 0 ? headerLayout : footerLayout);
    }

    private void onPulled(float dy) {
        LoadingLayout layout = pulling > 0 ? headerLayout : footerLayout;
        shownHeight = (int) Math.max(0, pulling * dy / FRICTION);
        setShownHeight(layout, shownHeight);
        if (layout != null) {
            if (shownHeight >= refreshHeight) {
                layout.releaseToRefresh();
            } else {
                layout.pullToRefresh();
            }
        }
    }

    private void startRefreshing(boolean fromStart) {
        refreshing = true;
        LoadingLayout layout = fromStart ? headerLayout : footerLayout;
        if (layout != null) {
            setShownHeight(layout, fullHeight(layout));
            layout.refreshing();
        }
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (fromStart) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    private void hideLayouts() {
        shownHeight = 0;
        if (headerLayout != null) {
            setShownHeight(headerLayout, 0);
            headerLayout.reset();
        }
        if (footerLayout != null) {
            setShownHeight(footerLayout, 0);
            footerLayout.reset();
        }
    }

    private static void setShownHeight(LoadingLayout layout, int height) {
        if (layout == null) {
            return;
        }
        ViewGroup.LayoutParams lp = layout.getLayoutParams();
        if (lp.height != height) {
            lp.height = height;
            layout.setLayoutParams(lp);
        }
    }

    /** The layout's own height, the distance a pull must reach to refresh. */
    private int fullHeight(LoadingLayout layout) {
        int height = 0;
        if (layout != null) {
            int widthSpec = getWidth() > 0
                    ? MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            layout.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = layout.getMeasuredHeight();
        }
        if (height <= 0) {
            height = (int) (DEFAULT_HEIGHT_DP * getResources().getDisplayMetrics().density + 0.5f);
        }
        return height;
    }
}
