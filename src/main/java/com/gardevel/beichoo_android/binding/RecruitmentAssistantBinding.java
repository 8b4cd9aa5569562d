/*
 * Drives the recruitment assistant screen from a CompanyViewModel. setCompany registers the model
 * for property callbacks, onCompanyChanged turns each callback into a dirty bit, and
 * executeBindings reads the model and updates only the views whose bits are set. The back button
 * closes the hosting Activity without touching the model, while the company row and the tip's
 * cancel button get listeners that forward to the model. Listener objects are created once and
 * reused across passes. A null model clears those two listeners, hides the tip and empties the
 * name.
 */
package com.gardevel.beichoo_android.binding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.adapter.JobPagerAdapter;
import com.gardevel.beichoo_android.utils.smarttablayout.SmartTabLayout;
import com.gardevel.beichoo_android.viewmodel.CompanyViewModel;

/**
 * Binds recruitment_assistant_activity to a CompanyViewModel: the company name (property 114) in
 * the company row, whose tap goes to toCompany; the first-time tip shown while firstShowBar holds,
 * closed by cancel; the job pager's adapter (property 3). The tab strip is handed to the model
 * before the binding gets it. Dirty bits: 0x1 a new model, 0x2 name, 0x4 adapter, 0x8 a full
 * invalidation.
 */
public class RecruitmentAssistantBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout rootLayout;
    public final TextView backButton;
    public final LinearLayout companyLayout;
    public final TextView companyName;
    public final LinearLayout tipBar;
    public final TextView tipCancel;
    public final SmartTabLayout tabLayout;
    public final ViewPager viewPager;
    // variables
    private CompanyViewModel company;
    // listeners
    private FinishClickListener finishClickListener;
    private ToCompanyClickListener toCompanyClickListener;
    private CancelClickListener cancelClickListener;

    /**
     * Every bit is set at first; the constructor's invalidateAll replaces this with 0x8 before any
     * pass runs.
     */
    private long mDirtyFlags = -1;

    public RecruitmentAssistantBinding(DataBindingComponent bindingComponent, View root) {
        // One observed object: setCompany registers the model as local field 0.
        super(bindingComponent, root, 1);
        // Eight slots hold the root and the seven views in layout order; no id-only views are
        // listed.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backButton = (TextView) bindings[1];
        this.backButton.setTag(null);
        this.companyLayout = (LinearLayout) bindings[2];
        this.companyLayout.setTag(null);
        this.companyName = (TextView) bindings[3];
        this.companyName.setTag(null);
        this.tipBar = (LinearLayout) bindings[4];
        this.tipBar.setTag(null);
        this.tipCancel = (TextView) bindings[5];
        this.tipCancel.setTag(null);
        this.tabLayout = (SmartTabLayout) bindings[6];
        this.tabLayout.setTag(null);
        this.viewPager = (ViewPager) bindings[7];
        this.viewPager.setTag(null);
        setRootTag(root);
        // The first pass has only 0x8 set. It wires the back button and writes null-model defaults
        // until setCompany is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is part of every mask in executeBindings, so one full pass rewrites all views.
            mDirtyFlags = 0x8L;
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
        switch (variableId) {
            // Variable id 25 is the only one handled; anything else returns false.
            case 25: // company
                setCompany((CompanyViewModel) variable);
                return true;
        }
        return false;
    }

    public void setCompany(CompanyViewModel company) {
        // Moves the property observer from the previous model to this one, so changes on an old
        // model no longer reach this binding.
        updateRegistration(0, company);
        this.company = company;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    public CompanyViewModel getCompany() {
        return company;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the company model, the only registered object.
        switch (localFieldId) {
            case 0:
                return onCompanyChanged((CompanyViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onCompanyChanged(CompanyViewModel company, int fieldId) {
        switch (fieldId) {
            // Field id 0 reports that any property may have changed. Bit 0x1 is in every
            // model-reading mask, so the whole model is read again.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 3: { // adapter
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 114: { // name
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        // Other property ids are not shown on this screen, so they return false and request no
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CompanyViewModel company = this.company;
        String companyName = null;
        JobPagerAdapter companyAdapter = null;
        int tipVisibility = View.GONE;
        ToCompanyClickListener toCompanyClick = null;
        CancelClickListener cancelClick = null;

        // Mask 0xb = 0x8 | 0x2 | 0x1. A full pass, a name change or a new model rereads the name.
        if ((dirtyFlags & 0xbL) != 0 && company != null) {
            companyName = company.getName();
        }
        // Mask 0xd = 0x8 | 0x4 | 0x1 covers the pager adapter the same way.
        if ((dirtyFlags & 0xdL) != 0 && company != null) {
            companyAdapter = company.getAdapter();
        }
        // Mask 0x9 reacts only to a new model or a full pass. The tip and both listeners keep
        // their state through name or adapter changes.
        if ((dirtyFlags & 0x9L) != 0 && company != null) {
            // firstShowBar is a plain field, read when the model is set
            tipVisibility = company.firstShowBar ? View.VISIBLE : View.GONE;
            // The same listener instance is kept and only repointed at the current model.
            toCompanyClick = (toCompanyClickListener == null ? (toCompanyClickListener = new ToCompanyClickListener()) : toCompanyClickListener).setValue(company);
            cancelClick = (cancelClickListener == null ? (cancelClickListener = new CancelClickListener()) : cancelClickListener).setValue(company);
        }

        // The back button needs no model.
        if ((dirtyFlags & 0x8L) != 0) {
            // Bit 0x8 is set only by invalidateAll, so this runs on the first pass and after any
            // later full invalidation.
            this.backButton.setOnClickListener(finishClickListener == null ? (finishClickListener = new FinishClickListener()) : finishClickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.companyName, companyName);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The identity check skips setAdapter when the model hands back the adapter already
            // attached, for example after a new-model or full pass.
            if (this.viewPager.getAdapter() != companyAdapter) {
                this.viewPager.setAdapter(companyAdapter);
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // With a null model tipVisibility stays GONE and both listeners are null, so the tip
            // hides and the two views stop reacting to clicks.
            this.tipBar.setVisibility(tipVisibility);
            this.companyLayout.setOnClickListener(toCompanyClick);
            this.tipCancel.setOnClickListener(cancelClick);
        }
    }

    public static RecruitmentAssistantBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static RecruitmentAssistantBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RecruitmentAssistantBinding>inflate(inflater, R.layout.recruitment_assistant_activity, root, attachToRoot, bindingComponent);
    }

    public static RecruitmentAssistantBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static RecruitmentAssistantBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.recruitment_assistant_activity, null, false), bindingComponent);
    }

    public static RecruitmentAssistantBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RecruitmentAssistantBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/recruitment_assistant_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecruitmentAssistantBinding(bindingComponent, view);
    }

    /**
     * Forwards to toCompany. setValue returns null for a null model, so the row gets no listener.
     */
    public static class ToCompanyClickListener implements View.OnClickListener {
        private CompanyViewModel value;

        public ToCompanyClickListener setValue(CompanyViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // value is never null here, because a listener holding a null model is never attached.
            this.value.toCompany(arg0);
        }
    }

    /**
     * Forwards to cancel, which hides the clicked view's parent: the tip bar.
     */
    public static class CancelClickListener implements View.OnClickListener {
        private CompanyViewModel value;

        public CancelClickListener setValue(CompanyViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.cancel(arg0);
        }
    }

    /**
     * Closes the screen the clicked view belongs to.
     */
    public static class FinishClickListener implements View.OnClickListener {
        @Override
        public void onClick(View arg0) {
            // A view's context may wrap the Activity, for example in a ContextThemeWrapper. Base
            // contexts are unwrapped until the first Activity or a non-wrapper is reached.
            Context context = arg0.getContext();
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            // When the chain holds no Activity, the click does nothing.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }
}
