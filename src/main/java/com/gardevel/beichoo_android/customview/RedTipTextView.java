package com.gardevel.beichoo_android.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A count with a red tip (a dot at its upper right) that tells of something new (e.g. new
 * visitors). The binding hands setVisibility 1 for the tip and 0 for none, so here that value
 * sets the tip while the count stays shown.
 */
public class RedTipTextView extends TextView {
    private final GradientDrawable tip = new GradientDrawable();

    public RedTipTextView(Context context) {
        this(context, null);
    }

    public RedTipTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        tip.setShape(GradientDrawable.OVAL);
        tip.setColor(Color.parseColor("#FF3B30"));
        // raised from the middle of the line to its upper half
        tip.setBounds(0, -size, size, 0);
        setCompoundDrawablePadding(size / 2);
    }

    @Override
    public void setVisibility(int visibility) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visibility == 1 ? tip : null, drawables[3]);
    }
}
