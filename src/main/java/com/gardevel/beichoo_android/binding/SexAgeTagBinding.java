/*
 * Holds two plain String variables, sex and age, and writes them into the tag's two text views.
 * Each setter stores its value, sets its own dirty bit and asks the data binding library for a
 * rebind. executeBindings then snapshots and clears the bits, and updates a text view only when
 * its own bit or the full-invalidation bit is set. Nothing is observed, so a changed value shows
 * only after its setter is called again.
 */
package com.gardevel.beichoo_android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardevel.beichoo_android.R;

/**
 * Binds a person's sex and age to sex_age_tag, the small tag included by the workplace and
 * visitor layouts. The age is stored as "year-month-day(N岁)"; only the "N岁" part is shown, and a
 * text without the parentheses is shown as is. Each text view is GONE while its value is empty.
 */
public class SexAgeTagBinding extends ViewDataBinding {

    /**
     * No included layouts and no views looked up by id, so mapBindings finds every view here
     * through its binding tag.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    private final TextView sexText;
    private final TextView ageText;
    // variables
    private String age;
    private String sex;
    /**
     * Bit 0x1 marks a new age, 0x2 a new sex and 0x4 a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public SexAgeTagBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 is the root, 1 the sex text and 2 the age text, matching the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // The binding tags are cleared once each view is held in a field.
        this.rootLayout.setTag(null);
        this.sexText = (TextView) bindings[1];
        this.sexText.setTag(null);
        this.ageText = (TextView) bindings[2];
        this.ageText.setTag(null);
        setRootTag(root);
        // Schedules a first pass that writes both views; with age and sex still null both labels
        // are empty, so both views start GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The bits are replaced rather than ORed in. 0x4 alone falls in both masks 0x5 and 0x6
            // of executeBindings, so both views are rebound.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, telling the caller this layout has no such variable. A
        // non-String value for either id fails the cast.
        switch (variableId) {
            // age
            case 8 :
                setAge((String) variable);
                return true;
            // sex
            case 154 :
                setSex((String) variable);
                return true;
        }
        return false;
    }

    public void setAge(String age) {
        // The field is written before the bit is set, so the pass that the bit triggers reads the
        // new value.
        this.age = age;
        synchronized (this) {
            // ORing keeps a pending sex change (0x2) or full invalidation (0x4) from being lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public String getAge() {
        return age;
    }

    public void setSex(String sex) {
        this.sex = sex;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(154);
        super.requestRebind();
    }
    public String getSex() {
        return sex;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered no observed fields, so no field change can call for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are snapshotted and cleared under the lock. A setter that runs during this
            // pass sets fresh bits and asks for another rebind instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String ageLabel = null;
        int ageVisibility = 0;
        String sexLabel = null;
        int sexVisibility = 0;

        // 0x5 is the age bit or the full bit. After only setSex the flags are 0x2, 0x2 & 0x5 is 0,
        // and the age view keeps what it had.
        if ((dirtyFlags & 0x5L) != 0) {
            ageLabel = ageLabel(age);
            // A null age, or one such as "()" whose parentheses hold nothing, gives an empty label
            // and hides the view.
            ageVisibility = TextUtils.isEmpty(ageLabel) ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The sex is shown exactly as given, with no formatting.
            sexLabel = sex;
            sexVisibility = TextUtils.isEmpty(sexLabel) ? View.GONE : View.VISIBLE;
        }
        // Every value is worked out before any view is touched.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.ageText, ageLabel);
            this.ageText.setVisibility(ageVisibility);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.sexText, sexLabel);
            this.sexText.setVisibility(sexVisibility);
        }
    }

    public static SexAgeTagBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static SexAgeTagBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.sex_age_tag, root, attachToRoot, bindingComponent);
    }
    public static SexAgeTagBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static SexAgeTagBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent, so the root is not attached to anything.
        return bind(inflater.inflate(R.layout.sex_age_tag, null, false), bindingComponent);
    }
    public static SexAgeTagBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static SexAgeTagBinding bind(View view, DataBindingComponent bindingComponent) {
        // The inflater sets this tag on the layout's root. Any other view, such as the root of a
        // different layout, is refused.
        if (!"layout/sex_age_tag_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SexAgeTagBinding(bindingComponent, view);
    }

    /** "1990-5-3(28岁)" gives "28岁"; a text without the parentheses is given back as is. */
    static String ageLabel(String age) {
        if (age != null) {
            int open = age.indexOf('(');
            int close = age.lastIndexOf(')');
            // This needs a '(' and a later ')'. For "1990-5-3(28岁)", open is 8 and close is 12, so
            // indices 9 to 11 give "28岁". A text like "a)b(" fails the test and is returned whole.
            if (open >= 0 && close > open) {
                return age.substring(open + 1, close);
            }
        }
        // A null age comes back as null, which executeBindings treats as empty.
        return age;
    }
}
