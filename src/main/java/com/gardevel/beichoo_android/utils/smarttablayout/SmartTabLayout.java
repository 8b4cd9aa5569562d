/*
 * Builds one TextView per page of a ViewPager's adapter inside a horizontal LinearLayout and keeps
 * the tabs and the pager in step both ways. A tap calls setCurrentItem, and the pager's listener
 * colours the selected tab, moves the underline and scrolls that tab toward the middle. The inner
 * strip draws the underline from the last position and offset it was given. setViewPager must be
 * called after the pager has its adapter, because the tabs are built once from the adapter's count
 * and titles.
 */
package com.gardevel.beichoo_android.utils.smarttablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * A row of tabs for a ViewPager, one per page with the page's title; the selected tab is
 * highlighted and underlined, and a tap on a tab selects its page. The tabs share the width
 * evenly and scroll sideways when they don't fit.
 */
public class SmartTabLayout extends HorizontalScrollView {
    private static final int SELECTED_COLOR = Color.parseColor("#4A90E2");
    private static final int NORMAL_COLOR = Color.parseColor("#666666");

    /** Each tab's text view, by its page's title. */
    public Map<String, TextView> tabsByTitle = new HashMap<>();

    private final TabStrip strip;
    private ViewPager viewPager;

    public SmartTabLayout(Context context) {
        this(context, null);
    }

    public SmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to at least the scroll view's width so that the weighted tabs fill
        // it.
        setFillViewport(true);
        strip = new TabStrip(context);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        strip.removeAllViews();
        // Tabs are rebuilt from scratch on each call, and a pager without an adapter leaves the
        // row empty.
        tabsByTitle.clear();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < adapter.getCount(); i++) {
            CharSequence title = adapter.getPageTitle(i);
            String text = title == null ? "" : title.toString();
            TextView tab = new TextView(getContext());
            tab.setText(text);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            int pad = (int) (12 * density);
            tab.setPadding(pad, 0, pad, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SmartTabLayout.this.viewPager.setCurrentItem(position);
                }
            });
            strip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            // Titles are the keys, so a repeated or missing title (null maps to "") keeps only the
            // last tab under that key.
            tabsByTitle.put(text, tab);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the page on the left and positionOffset runs from 0 to 1 toward the
                // next page, so the underline slides during a swipe.
                strip.onScrolled(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Colours and underlines the current page straight away, since onPageSelected fires only
        // on later changes.
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < strip.getChildCount(); i++) {
            ((TextView) strip.getChildAt(i)).setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
        }
        strip.onScrolled(position, 0);
        View tab = strip.getChildAt(position);
        if (tab != null) {
            // Centres the tab: in a 360 px row, a tab at left 400 that is 120 px wide scrolls to
            // 400 - 120 = 280. smoothScrollTo clamps targets outside the scroll range, such as the
            // negative ones for the first tabs.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    /** The tabs, with the underline under the selected one, following the pager's scroll. */
    private static class TabStrip extends LinearLayout {
        private final Paint paint = new Paint();
        private final int lineHeight;
        private int position;
        private float offset;

        TabStrip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            // LinearLayout skips onDraw unless this is cleared, and the underline would never be
            // drawn.
            setWillNotDraw(false);
            paint.setColor(SELECTED_COLOR);
            lineHeight = (int) (2 * context.getResources().getDisplayMetrics().density);
        }

        void onScrolled(int position, float offset) {
            this.position = position;
            this.offset = offset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            View tab = getChildAt(position);
            // A position with no tab, for example before any tabs exist, draws no line.
            if (tab == null) {
                return;
            }
            float left = tab.getLeft();
            float right = tab.getRight();
            View next = getChildAt(position + 1);
            if (next != null && offset > 0) {
                // Moves both edges part of the way toward the next tab: a tab at 0..120, a next
                // tab at 120..240 and an offset of 0.5 give 60..180.
                left += (next.getLeft() - left) * offset;
                right += (next.getRight() - right) * offset;
            }
            // The line fills the bottom 2 dp of the strip.
            canvas.drawRect(left, getHeight() - lineHeight, right, getHeight(), paint);
        }
    }
}
