/*
 * Binds one ExperienceBean to a workexperience_list_item row: a company text, a details text, and
 * a period shown as start text, divider and end text. setExperience stores the bean and schedules
 * a rebind but does not observe it. onFieldChange always returns false, so changes made inside a
 * bean that is already set appear only after setExperience or invalidateAll is called again.
 * executeBindings reads all the getters together whenever any bit is set.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.dataModel.down.ExperienceBean;

import java.util.List;

public class WorkExperienceListItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // ll_period is found by id only and exposed publicly; its tag is not cleared.
        sViewsWithIds.put(R.id.ll_period, 6);
    }

    // views
    public final LinearLayout periodLayout;
    private final RelativeLayout rootLayout;
    private final TextView endPeriodText;
    private final TextView startPeriodText;
    private final TextView periodDivider;
    private final TextView companyText;
    private final TextView detailsText;
    // variables
    private ExperienceBean experience;
    // values

    private long dirtyFlags = -1;

    public WorkExperienceListItemBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed-field slots, since no registration is ever made for the bean.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.periodLayout = (LinearLayout) bindings[6];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.startPeriodText = (TextView) bindings[1];
        this.startPeriodText.setTag(null);
        this.periodDivider = (TextView) bindings[2];
        this.periodDivider.setTag(null);
        this.endPeriodText = (TextView) bindings[3];
        this.endPeriodText.setTag(null);
        this.companyText = (TextView) bindings[4];
        this.companyText.setTag(null);
        this.detailsText = (TextView) bindings[5];
        this.detailsText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is part of the single 0x3 mask, so every view is reapplied.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // 56 is the id this switch matches for experience; any other id returns false.
            case 56: // experience
                setExperience((ExperienceBean) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setExperience(ExperienceBean Experience) {
        // There is no updateRegistration call here, so the bean is held without listening to its
        // property changes.
        this.experience = Experience;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    public ExperienceBean getExperience() {
        return experience;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no notice can mark this row dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ExperienceBean experience = this.experience;
        int dividerVisibility = 0;
        String endPeriod = null;
        String details = null;
        String company = null;
        String startPeriod = null;
        List<String> period = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // A null bean leaves company, details and period null, and a null period also hides
            // the divider.
            if (experience != null) {
                // read experience.period
                period = experience.getPeriod();
                // read experience.company
                company = experience.getCompany();
                // read experience.details
                details = experience.getDetails();
            }
            // the divider is hidden when there is no period
            int noPeriod = period == null ? 1 : 0;
            if ((dirtyFlags & 0x3L) != 0) {
                if (noPeriod != 0) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // The divider depends only on whether the list is null. For example, [] shows the
            // divider with both period values null, and ["a"] shows "a" and the divider with a
            // null end value.
            dividerVisibility = noPeriod != 0 ? View.GONE : View.VISIBLE;
            if (period != null) {
                // For ["a", "b"], the start text shows "a", the end text shows "b" and the divider
                // is visible; a missing entry leaves its text empty.
                endPeriod = period.size() > 1 ? period.get(1) : null;
            }
            if (period != null) {
                startPeriod = period.size() > 0 ? period.get(0) : null;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Every view is set in one block, since a single mask covers both flag bits.
            TextViewBindingAdapter.setText(this.startPeriodText, startPeriod);
            this.periodDivider.setVisibility(dividerVisibility);
            TextViewBindingAdapter.setText(this.endPeriodText, endPeriod);
            TextViewBindingAdapter.setText(this.companyText, company);
            TextViewBindingAdapter.setText(this.detailsText, details);
        }
    }

    public static WorkExperienceListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static WorkExperienceListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.workexperience_list_item, root, attachToRoot, bindingComponent);
    }

    public static WorkExperienceListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static WorkExperienceListItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the root view through bind's
        // tag check.
        return bind(inflater.inflate(R.layout.workexperience_list_item, null, false), bindingComponent);
    }

    public static WorkExperienceListItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static WorkExperienceListItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag must match this layout's tag string; otherwise a RuntimeException reports
        // the tag that was found.
        if ("layout/workexperience_list_item_0".equals(view.getTag())) {
            return new WorkExperienceListItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
