/*
 * Fills an education row from an EducationBean. University, major and a period range go into text
 * views, and the label beside the major is hidden when the major is null. setEducation sets bit
 * 0x1 and invalidateAll sets 0x2 under the object's lock. executeBindings snapshots and clears the
 * mask, then rewrites all four text-related views when either bit is set. Changes made inside the
 * bean after setEducation are not observed, so the row refreshes only when a bean is set again or
 * the binding is invalidated.
 */
package com.gardevel.beichoo_android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.dataModel.down.EducationBean;

import java.util.List;

public class OtherEducationExperienceItemBinding extends ViewDataBinding {
    
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    private final TextView majorLabel;
    private final TextView major;
    /**
     * These two views are public, so other code can reach them directly; the remaining views are
     * private.
     */
    public final TextView period;
    public final TextView university;
    // variables
    private EducationBean education;
    /**
     * Starts at all bits set, so hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public OtherEducationExperienceItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five tagged views are mapped: the root at 0, period at 1, university at 2, the major
        // label at 3 and the major at 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.majorLabel = (TextView) bindings[3];
        this.majorLabel.setTag(null);
        this.major = (TextView) bindings[4];
        this.major.setTag(null);
        this.period = (TextView) bindings[1];
        this.period.setTag(null);
        this.university = (TextView) bindings[2];
        this.university.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // 0x2 alone is enough for a full rewrite, because executeBindings tests the
                    // combined mask 0x3.
                    mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only id 47 is handled, and its value is cast to EducationBean. Other ids return
            // false.
            case 47 :
                setEducation((EducationBean) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setEducation(EducationBean education) {
        // The bean itself is not registered for change events, since onFieldChange always returns
        // false.
        this.education = education;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    public EducationBean getEducation() {
        return education;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the mask in the same lock as reading it keeps bits set during this pass for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int majorLabelViewVISIBLEViewGONE = 0;
        EducationBean education = this.education;
        String majorStr = null;
        String universityStr = null;
        String periodStr = null;

        if ((dirtyFlags & 0x3L) != 0) {
            List<String> eduPeriod = null;
            // A null bean leaves every string null, so all texts are cleared and the major label
            // is hidden.
            if (education != null ) {
                eduPeriod = education.getPeriod();
                universityStr = education.getUniversity();
                majorStr = education.getMajor();
            }
            String eduPeriodGet0 = null;
            String eduPeriodGet1 = null;
            // A missing entry stays null: one entry (ongoing study) shows alone.
            if (eduPeriod != null) {
                // The size checks keep get from throwing on short lists. An empty list leaves both
                // entries null, so the period text is cleared.
                eduPeriodGet0 = eduPeriod.size() > 0 ? eduPeriod.get(0) : null;
                eduPeriodGet1 = eduPeriod.size() > 1 ? eduPeriod.get(1) : null;
            }
            // Only a null major hides the label; any non-null string keeps it visible.
            boolean majorStrNotNull = (majorStr) != (null);
            if ((dirtyFlags & 0x3L) != 0) {
                if (majorStrNotNull) {
                    dirtyFlags |= 0x4L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // the major label is gone when there is no major
            majorLabelViewVISIBLEViewGONE = ((majorStrNotNull) ? (View.VISIBLE) : (View.GONE));
            // Joins the first two period entries, so ["2012", "2016"] gives "2012-2016" and
            // ["2012"] gives "2012".
            periodStr = eduPeriodGet1 != null ? eduPeriodGet0 + "-" + eduPeriodGet1 : eduPeriodGet0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // GONE also removes the label's space from the layout, unlike INVISIBLE.
            this.majorLabel.setVisibility(majorLabelViewVISIBLEViewGONE);
            // The major, period and university texts are always rewritten together with the label
            // visibility, so a reused row never keeps values from an earlier bean.
            TextViewBindingAdapter.setText(this.major, majorStr);
            TextViewBindingAdapter.setText(this.period, periodStr);
            TextViewBindingAdapter.setText(this.university, universityStr);
        }
    }
    public static OtherEducationExperienceItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static OtherEducationExperienceItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // This overload inflates through DataBindingUtil with the given component, using the
        // other_educationexperience_item layout.
        return DataBindingUtil.inflate(inflater, R.layout.other_educationexperience_item, root, attachToRoot, bindingComponent);
    }
    public static OtherEducationExperienceItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static OtherEducationExperienceItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, then runs the tag check in bind.
        return bind(inflater.inflate(R.layout.other_educationexperience_item, null, false), bindingComponent);
    }
    public static OtherEducationExperienceItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static OtherEducationExperienceItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view whose tag is not exactly this layout's marker, including an untagged one, makes
        // bind throw RuntimeException.
        if (!"layout/other_educationexperience_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OtherEducationExperienceItemBinding(bindingComponent, view);
    }
}
