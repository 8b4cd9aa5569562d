package com.gardevel.beichoo_android.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.LoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh around an {@link InterputTouchScrollView}. The content written inside this view
 * in a layout goes into the scroll view.
 */
public class PulltoRefreshInterputScrollView extends PullToRefreshBase<InterputTouchScrollView> {

    public PulltoRefreshInterputScrollView(Context context) {
        super(context);
    }

    public PulltoRefreshInterputScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected InterputTouchScrollView createRefreshableView(Context context, AttributeSet attrs) {
        // Not given attrs: they hold this container's own id and layout values
        return new InterputTouchScrollView(context);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        InterputTouchScrollView scrollView = getRefreshableView();
        if (child instanceof LoadingLayout || child == scrollView || scrollView == null) {
            super.addView(child, index, params);
        } else {
            scrollView.addView(child, params);
        }
    }
}
