package com.gardevel.beichoo_android.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.gardevel.beichoo_android.tagflowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Shows a list of labels (welfare, skills) as small outlined tags that wrap to new rows.
 */
public class CustomLabelLayout extends FlowLayout {
    private final float density;

    public CustomLabelLayout(Context context) {
        this(context, null);
    }

    public CustomLabelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    /**
     * One label per entry; null or empty clears the layout.
     */
    public void setTabArrays(ArrayList<String> labels) {
        removeAllViews();
        if (labels == null) {
            return;
        }
        for (String label : labels) {
            if (label != null && label.trim().length() > 0) {
                addView(makeLabel(label.trim()));
            }
        }
    }

    /**
     * The labels as the server keeps them: one string, separated by spaces.
     */
    public void setTabArrays(String labels) {
        if (labels == null) {
            setTabArrays((ArrayList<String>) null);
        } else {
            setTabArrays(new ArrayList<>(Arrays.asList(labels.trim().split("\\s+"))));
        }
    }

    private TextView makeLabel(String text) {
        TextView label = new TextView(getContext());
        label.setText(text);
        label.setSingleLine();
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        label.setTextColor(Color.parseColor("#666666"));
        GradientDrawable outline = new GradientDrawable();
        outline.setCornerRadius(2 * density);
        outline.setStroke(Math.max(1, (int) (0.5f * density)), Color.parseColor("#CCCCCC"));
        label.setBackground(outline);
        int h = (int) (6 * density);
        int v = (int) (2 * density);
        label.setPadding(h, v, h, v);
        MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.rightMargin = (int) (8 * density);
        lp.bottomMargin = (int) (6 * density);
        label.setLayoutParams(lp);
        return label;
    }
}
