/*
 * Stand-in for the PullToRefresh library's extras.recyclerview.PullToRefreshRecyclerView
 * (com.handmark.pulltorefresh.library, not served by any registry): a support RecyclerView with
 * pull-to-refresh.
 */
package com.handmark.pulltorefresh.library.extras.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

    public PullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        // Not given attrs: they hold this container's own id and layout values
        return new RecyclerView(context);
    }
}
