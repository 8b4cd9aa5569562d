package com.gardevel.beichoo_android.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * A ScrollView that takes every mainly vertical drag for itself, so lists nested in it (the
 * resume's experience lists) don't keep the scroll; taps and sideways drags still reach them.
 */
public class InterputTouchScrollView extends ScrollView {
    private final int touchSlop;
    private float downX;
    private float downY;

    public InterputTouchScrollView(Context context) {
        this(context, null);
    }

    public InterputTouchScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = Math.abs(ev.getY() - downY);
                if (dy > touchSlop && dy > Math.abs(ev.getX() - downX)) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
