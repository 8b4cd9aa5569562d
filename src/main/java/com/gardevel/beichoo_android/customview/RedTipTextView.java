package com.gardevel.beichoo_android.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A small count in white on a red rounded badge (e.g. new visitors).
 */
public class RedTipTextView extends TextView {

    public RedTipTextView(Context context) {
        this(context, null);
    }

    public RedTipTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The badge look, unless the layout gives the view a background of its own
        if (getBackground() == null) {
            float density = getResources().getDisplayMetrics().density;
            GradientDrawable badge = new GradientDrawable();
            badge.setColor(Color.parseColor("#FF3B30"));
            badge.setCornerRadius(9 * density);
            setBackground(badge);
            setTextColor(Color.WHITE);
            setGravity(Gravity.CENTER);
            setMinWidth((int) (18 * density));
            setMinHeight((int) (18 * density));
            int pad = (int) (5 * density);
            setPadding(pad, 0, pad, 0);
        }
    }
}
