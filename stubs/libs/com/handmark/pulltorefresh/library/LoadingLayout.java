/*
 * Stand-in for the PullToRefresh library (com.handmark.pulltorefresh.library, not served by any
 * registry): the base type of the header and footer views that PullToRefreshBase shows.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A header or footer for {@link PullToRefreshBase}. The container sizes it while it is pulled and
 * tells it the state through the hooks below; a subclass shows its own texts and images.
 */
public abstract class LoadingLayout extends FrameLayout {

    public LoadingLayout(Context context) {
        super(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Pulled, but not yet far enough to refresh when let go. */
    public void pullToRefresh() {
    }

    /** Pulled far enough: letting go now starts the refresh. */
    public void releaseToRefresh() {
    }

    /** The refresh has started. */
    public void refreshing() {
    }

    /** Back at rest (hidden). */
    public void reset() {
    }
}
