/*
 * Draws a column of index letters; on touch it shows the pressed letter in a hint TextView and
 * scrolls a LinearLayoutManager to the first city with that letter. setmSourceDatas sorts the
 * caller's list in place, by index letter and then by Chinese collation of the name, and rebuilds
 * the column. Touch handling searches that same list, so it must be the list the adapter shows.
 * getIndexLetter is static and also used by IndexBarDecoration, so both agree on each city's
 * letter; it caches results per first character and uses a lazily built collator.
 */
package com.gardevel.beichoo_android.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.gardevel.beichoo_android.dataModel.down.WorkCityBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The letter column beside the city list. Touching or sliding over a letter shows it in the hint
 * view and scrolls the list to the first city under that letter. The cities are sorted by their
 * pinyin when they are set; a city's letter is its name's pinyin initial.
 */
public class IndexBar extends View {
    /**
     * Both the column order and the sort order come from this string; "#" last puts cities without
     * a letter at the end.
     */
    private static final String ALL_INDEXES = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
    // The first Han character (in Chinese collation order) of each pinyin initial
    private static final String HAN_LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";
    /**
     * Pairs by position with HAN_LETTERS, so both strings must keep the same length and order.
     * Each character must also sort after the one before it under the Chinese collator, because
     * letterOf's search stops at the first boundary above the character.
     */
    private static final String HAN_BOUNDARIES = "阿八嚓哒妸发旮哈丌咔垃妈拏噢妑七呥仨他屲夕丫帀";
    // City-name first characters whose usual reading is not the one collation goes by
    private static final String POLYPHONES = "重长厦";
    /**
     * Pairs by position with POLYPHONES, one letter per character.
     */
    private static final String POLYPHONE_LETTERS = "CCX";
    private static final int PRESSED_COLOR = Color.parseColor("#33000000");
    private static Comparator<Object> collator;
    /**
     * Static, so it is shared by every bar; it gains one entry per distinct first character looked
     * up and is never cleared.
     */
    private static final Map<String, String> letterCache = new HashMap<>();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> indexes = new ArrayList<>();
    private List<WorkCityBean> sourceDatas;
    private boolean needRealIndex;
    private TextView pressedShowTextView;
    private LinearLayoutManager layoutManager;
    private int headerViewCount;
    /**
     * Index into indexes of the letter under the finger, or -1 while the bar is untouched.
     */
    private int pressedIndex = -1;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
        updateIndexes();
    }

    public IndexBar setmPressedShowTextView(TextView textView) {
        this.pressedShowTextView = textView;
        return this;
    }

    /** With true, only the letters that some city has are shown. */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        updateIndexes();
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    /** Sorts the list in place by letter, then by name, and takes its letters. */
    public IndexBar setmSourceDatas(List<WorkCityBean> sourceDatas) {
        this.sourceDatas = sourceDatas;
        if (sourceDatas != null) {
            final Comparator<Object> names = collator();
            Collections.sort(sourceDatas, new Comparator<WorkCityBean>() {
                @Override
                public int compare(WorkCityBean a, WorkCityBean b) {
                    // A city whose name is null or empty gets "#" and sorts after Z. Within one
                    // letter, names compare by collation, with a null name taken as empty.
                    int byLetter = compareLetters(getIndexLetter(a.getCity()), getIndexLetter(b.getCity()));
                    return byLetter != 0 ? byLetter : names.compare(nonNull(a.getCity()), nonNull(b.getCity()));
                }
            });
        }
        updateIndexes();
        return this;
    }

    /** The list positions before the first city (headers). */
    public IndexBar setHeaderViewCount(int headerViewCount) {
        this.headerViewCount = headerViewCount;
        return this;
    }

    private void updateIndexes() {
        indexes.clear();
        for (int i = 0; i < ALL_INDEXES.length(); i++) {
            String letter = ALL_INDEXES.substring(i, i + 1);
            if (!needRealIndex || sourceDatas == null || firstPosition(letter) >= 0) {
                indexes.add(letter);
            }
        }
        invalidate();
    }

    private int firstPosition(String letter) {
        // A linear scan over the sorted list; updateIndexes calls it once per letter, so a rebuild
        // costs up to 27 passes.
        for (int i = 0; sourceDatas != null && i < sourceDatas.size(); i++) {
            if (letter.equals(getIndexLetter(sourceDatas.get(i).getCity()))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (indexes.isEmpty()) {
            return;
        }
        if (pressedIndex >= 0) {
            canvas.drawColor(PRESSED_COLOR);
        }
        float cell = cellHeight();
        Paint.FontMetrics fm = paint.getFontMetrics();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        for (int i = 0; i < indexes.size(); i++) {
            // Each letter gets an equal cell: a 540 px tall bar without padding and 27 letters
            // gives 20 px cells, with the third letter centred at y 50.
            float centerY = getPaddingTop() + cell * i + cell / 2f;
            canvas.drawText(indexes.get(i), x, centerY - (fm.ascent + fm.descent) / 2f, paint);
        }
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) indexes.size();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indexes.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // With 20 px cells, a touch at y 95 falls in cell 4, the fifth letter. The clamp
                // keeps drags above or below the bar on the first or last letter.
                int index = (int) ((event.getY() - getPaddingTop()) / cellHeight());
                index = Math.max(0, Math.min(index, indexes.size() - 1));
                // Only a change of letter redraws and scrolls, so sliding within one cell sends no
                // repeated scrolls.
                if (index != pressedIndex) {
                    pressedIndex = index;
                    invalidate();
                    onLetterPressed(indexes.get(index));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressedIndex = -1;
                invalidate();
                if (pressedShowTextView != null) {
                    pressedShowTextView.setVisibility(GONE);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void onLetterPressed(String letter) {
        if (pressedShowTextView != null) {
            pressedShowTextView.setText(letter);
            pressedShowTextView.setVisibility(VISIBLE);
        }
        // The position counts cities only, so the header count is added back, and offset 0 puts
        // that city at the top. A letter no city has still shows in the hint but does not scroll.
        int position = firstPosition(letter);
        if (layoutManager != null && position >= 0) {
            layoutManager.scrollToPositionWithOffset(position + headerViewCount, 0);
        }
    }

    /**
     * The index letter of a name: A-Z from its first letter, or from the pinyin initial of its
     * first Chinese character; "#" for anything else.
     */
    public static String getIndexLetter(String name) {
        if (name == null || name.length() == 0) {
            return "#";
        }
        String first = name.substring(0, 1);
        String letter = letterCache.get(first);
        if (letter == null) {
            letter = letterOf(first.charAt(0));
            letterCache.put(first, letter);
        }
        return letter;
    }

    private static String letterOf(char c) {
        // ASCII letters, upper-cased, are their own index letter, so "beijing" gives "B".
        char upper = Character.toUpperCase(c);
        if (upper >= 'A' && upper <= 'Z') {
            return String.valueOf(upper);
        }
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        // Only the basic and Extension A ideograph blocks go on to the pinyin lookup; digits,
        // punctuation and other scripts give "#".
        if (block != Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                && block != Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A) {
            return "#";
        }
        // Checked before collation, so these characters take their fixed letter whatever the
        // boundary search would give.
        int polyphone = POLYPHONES.indexOf(c);
        if (polyphone >= 0) {
            return POLYPHONE_LETTERS.substring(polyphone, polyphone + 1);
        }
        Comparator<Object> cmp = collator();
        String s = String.valueOf(c);
        int found = -1;
        // Walks the boundaries in order and keeps the last one that does not sort after the
        // character. A character that sorts before the first boundary leaves found at -1 and gives
        // "#".
        for (int i = 0; i < HAN_BOUNDARIES.length(); i++) {
            if (cmp.compare(s, HAN_BOUNDARIES.substring(i, i + 1)) < 0) {
                break;
            }
            found = i;
        }
        return found < 0 ? "#" : HAN_LETTERS.substring(found, found + 1);
    }

    /** Orders letters A-Z with "#" last. */
    private static int compareLetters(String a, String b) {
        // Every letter getIndexLetter returns is in ALL_INDEXES, so the difference orders by
        // column position: "B" minus "A" is 1, and "#" minus "Z" is 1.
        return ALL_INDEXES.indexOf(a) - ALL_INDEXES.indexOf(b);
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /** Chinese collation, which orders Han characters by pinyin. */
    @SuppressWarnings("unchecked")
    private static Comparator<Object> collator() {
        if (collator == null) {
            // On N and later the ICU collator is used, otherwise the java.text one. Both are
            // Comparator<Object>, built once and then shared.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                collator = android.icu.text.Collator.getInstance(Locale.CHINA);
            } else {
                collator = java.text.Collator.getInstance(Locale.CHINA);
            }
        }
        return collator;
    }
}
