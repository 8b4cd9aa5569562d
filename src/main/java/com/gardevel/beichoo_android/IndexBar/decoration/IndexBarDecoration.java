/*
 * Draws letter title bars into a RecyclerView city list. getItemOffsets makes room above each city
 * that starts a new letter, onDraw paints titles into those gaps, and onDrawOver pins the first
 * visible city's letter to the top. All three rely on letterAt and startsGroup, which map an
 * adapter position to a city by subtracting the header count. datas must therefore be in the
 * adapter's order, as IndexBar.setmSourceDatas leaves it after sorting.
 */
package com.gardevel.beichoo_android.IndexBar.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gardevel.beichoo_android.IndexBar.widget.IndexBar;
import com.gardevel.beichoo_android.dataModel.down.WorkCityBean;

import java.util.List;

/**
 * Letter titles in the city list: a title bar above the first city of each letter, and the
 * current letter's title held at the top while the list scrolls. Positions before the first city
 * (headers) get none.
 */
public class IndexBarDecoration extends RecyclerView.ItemDecoration {
    private List<WorkCityBean> datas;
    /**
     * Count of adapter positions before the first city; it must match the adapter, or letters
     * shift onto the wrong rows.
     */
    private int headerViewCount;
    private final int titleHeight;
    private final int textPaddingLeft;
    private final Paint bgPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndexBarDecoration(Context context, List<WorkCityBean> datas) {
        this.datas = datas;
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are fixed in pixels at construction: with density 3 the title is 84 px tall and
        // the text starts 48 px in.
        titleHeight = (int) (28 * density);
        textPaddingLeft = (int) (16 * density);
        bgPaint.setColor(Color.parseColor("#F2F2F2"));
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public IndexBarDecoration setHeaderViewCount(int headerViewCount) {
        this.headerViewCount = headerViewCount;
        return this;
    }

    public IndexBarDecoration setColorTitleBg(int color) {
        bgPaint.setColor(color);
        return this;
    }

    public IndexBarDecoration setmDatas(List<WorkCityBean> datas) {
        this.datas = datas;
        return this;
    }

    /** The letter of the city at this adapter position, or null for a header. */
    private String letterAt(int adapterPosition) {
        // A position among the headers, past the end of the list, or RecyclerView's -1 for a
        // detached view gives null, so it gets neither a gap nor a title.
        int i = adapterPosition - headerViewCount;
        if (datas == null || i < 0 || i >= datas.size()) {
            return null;
        }
        return IndexBar.getIndexLetter(datas.get(i).getCity());
    }

    private boolean startsGroup(int adapterPosition) {
        String letter = letterAt(adapterPosition);
        // The previous position's letter decides. With one header, position 1 is the first city
        // and is compared with the header's null, so it opens a group; position 5 opens one only
        // if its letter differs from position 4's.
        return letter != null && !letter.equals(letterAt(adapterPosition - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, startsGroup(position) ? titleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (startsGroup(position)) {
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The title fills the gap getItemOffsets made, ending at the child's top minus its
                // top margin.
                int bottom = child.getTop() - lp.topMargin;
                drawTitle(c, left, right, bottom - titleHeight, letterAt(position));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        String letter = letterAt(parent.getChildAdapterPosition(first));
        if (letter == null) {
            return;
        }
        int top = parent.getPaddingTop();
        // The next group's title pushes this one up as it arrives
        if (parent.getChildCount() > 1) {
            View next = parent.getChildAt(1);
            if (startsGroup(parent.getChildAdapterPosition(next))) {
                // The pinned bar moves up once the next title, which sits titleHeight above the
                // next child, reaches the bar's bottom. With a 56 px title and no padding, a next
                // child at top 150 leaves the bar at 0; at top 100 the bar moves to -12.
                top = Math.min(top, next.getTop() - 2 * titleHeight);
            }
        }
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), top, letter);
    }

    private void drawTitle(Canvas c, int left, int right, int top, String letter) {
        c.drawRect(left, top, right, top + titleHeight, bgPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Centres the text vertically: ascent is negative, so subtracting half of ascent plus
        // descent puts the middle of the glyphs on the middle of the bar.
        float baseline = top + titleHeight / 2f - (fm.ascent + fm.descent) / 2f;
        c.drawText(letter, left + textPaddingLeft, baseline, textPaint);
    }
}
