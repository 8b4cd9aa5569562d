package com.gardevel.beichoo_android.customview.chatsliderecycleitem;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Lets the rows of a list be swiped left to show their buttons (see {@link SwipeLayout}); one row
 * is open at a time. A mainly sideways drag on a row moves it with the finger, and on release it
 * opens if dragged past half its buttons' width, else closes. Vertical drags are left to the list.
 * <p>
 * A row being closed by {@link #close()} still counts as the open one until the next touch
 * starts, so the rest of that gesture is not taken as a tap on a closed list.
 */
public class SwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

    public interface SwipeLayoutCallback {
        /** The row under the point in the list's coordinates, or null. */
        SwipeLayout getSwipeLayout(float x, float y);
    }

    private final SwipeLayoutCallback callback;
    private final int touchSlop;
    private SwipeLayout expanded;
    private boolean closing;
    private SwipeLayout touched;
    private boolean dragging;
    private float downX;
    private float downY;
    private int startScrollX;

    public SwipeItemTouchListener(Activity activity, SwipeLayoutCallback callback) {
        this.callback = callback;
        this.touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    /** Whether a row is open. */
    public boolean isExpanded() {
        return expanded != null;
    }

    /** Whether the view is the open row. */
    public boolean isExpandedRow(View view) {
        return expanded != null && view == expanded;
    }

    /** Slides the open row closed. */
    public void close() {
        if (expanded != null) {
            expanded.smoothClose();
            closing = true;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (closing) {
                    expanded = null;
                    closing = false;
                }
                downX = e.getX();
                downY = e.getY();
                dragging = false;
                touched = callback.getSwipeLayout(e.getX(), e.getY());
                if (touched != null) {
                    startScrollX = touched.getScrollX();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = e.getX() - downX;
                float dy = e.getY() - downY;
                if (touched != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                    if (expanded != null && expanded != touched) {
                        expanded.smoothClose();
                        expanded = null;
                        closing = false;
                    }
                    if (rv.getParent() != null) {
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
        }
        return dragging;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (!dragging || touched == null) {
            return;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                touched.swipeTo(startScrollX - (int) (e.getX() - downX));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touched.getScrollX() > touched.getMenuWidth() / 2) {
                    touched.smoothOpen();
                    expanded = touched;
                } else {
                    touched.smoothClose();
                    if (expanded == touched) {
                        expanded = null;
                    }
                }
                closing = false;
                dragging = false;
                touched = null;
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
