/*
 * Wires the company advantage screen to a CompanyAdvantageActivity, which supplies the tag list's
 * layout manager and adapter and receives save clicks. Nothing is observed, so a rebind happens
 * only when setWelfare or invalidateAll sets a dirty bit. executeBindings then reads the three
 * values from the activity once and writes them to the list and the save button. On the full pass
 * the back button also gets a listener that finishes the hosting activity. Both listener objects
 * are created once and reused across passes.
 */
package com.gardevel.beichoo_android.binding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.view.me.activity.CompanyAdvantageActivity;

/**
 * Binds company_advantage_activity to its screen: the welfare tags in a flowing list and the save
 * button. The screen is not observable; its values are read when it is set. Dirty bits: 0x1 a new
 * value, 0x2 a full invalidation.
 */
public class CompanyAdvantageBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * There is no lookup by id: all four views carry binding tags and map to slots 0 to 3.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout rootLayout;
    public final TextView backButton;
    public final TextView saveButton;
    public final RecyclerView tagList;
    // variables
    private CompanyAdvantageActivity welfare;
    // listeners
    private FinishClickListener finishClickListener;
    private SaveClickListener saveClickListener;

    /**
     * Holds -1 until the constructor's invalidateAll sets 0x2; it is read and cleared under the
     * lock on this.
     */
    private long mDirtyFlags = -1;

    public CompanyAdvantageBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed fields, so changes inside the activity show only after another setWelfare
        // call.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backButton = (TextView) bindings[1];
        this.backButton.setTag(null);
        this.saveButton = (TextView) bindings[2];
        this.saveButton.setTag(null);
        this.tagList = (RecyclerView) bindings[3];
        this.tagList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        switch (variableId) {
            case 179: // welfare
                setWelfare((CompanyAdvantageActivity) variable);
                return true;
        }
        return false;
    }

    public void setWelfare(CompanyAdvantageActivity welfare) {
        // A plain assignment with no registration: the value is read only in the pass that this
        // call or invalidateAll triggers.
        this.welfare = welfare;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(179);
        super.requestRebind();
    }

    public CompanyAdvantageActivity getWelfare() {
        return welfare;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CompanyAdvantageActivity welfare = this.welfare;
        RecyclerView.LayoutManager layoutManager = null;
        RecyclerView.Adapter tagAdapter = null;
        SaveClickListener saveClick = null;

        // With a null value all three stay null, so the pass below clears the adapter and the save
        // listener. The reused SaveClickListener is pointed at the current value on each pass.
        if ((dirtyFlags & 0x3L) != 0 && welfare != null) {
            layoutManager = welfare.getLayoutManager();
            tagAdapter = welfare.getTagAdapter();
            saveClick = (saveClickListener == null ? (saveClickListener = new SaveClickListener()) : saveClickListener).setValue(welfare);
        }
        // The back button needs no value.
        if ((dirtyFlags & 0x2L) != 0) {
            // Set only on the full pass (0x2). setWelfare alone (0x1) leaves the listener from the
            // first pass in place.
            this.backButton.setOnClickListener(finishClickListener == null ? (finishClickListener = new FinishClickListener()) : finishClickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A layout manager belongs to one RecyclerView and goes in before the adapter.
            if (layoutManager != null && this.tagList.getLayoutManager() != layoutManager) {
                // Skipped for the same instance so the list is not handed its current manager
                // again. A null manager keeps whatever the list already has.
                this.tagList.setLayoutManager(layoutManager);
            }
            // The adapter is always replaced, null included, unlike the layout manager.
            this.tagList.setAdapter(tagAdapter);
            this.saveButton.setOnClickListener(saveClick);
        }
    }

    public static CompanyAdvantageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CompanyAdvantageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<CompanyAdvantageBinding>inflate(inflater, R.layout.company_advantage_activity, root, attachToRoot, bindingComponent);
    }

    public static CompanyAdvantageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CompanyAdvantageBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.company_advantage_activity, null, false), bindingComponent);
    }

    public static CompanyAdvantageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CompanyAdvantageBinding bind(View view, DataBindingComponent bindingComponent) {
        // Refuses any view whose root tag is not this layout's data binding marker, before the
        // constructor casts its children.
        if (!"layout/company_advantage_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CompanyAdvantageBinding(bindingComponent, view);
    }

    /**
     * Forwards to save. setValue returns null for a null value, so the button gets no listener.
     */
    public static class SaveClickListener implements View.OnClickListener {
        private CompanyAdvantageActivity value;

        public SaveClickListener setValue(CompanyAdvantageActivity value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // The button holds this listener only when setValue returned this, so value is
            // non-null here. A later setValue(null) detaches it in the same pass.
            this.value.save(arg0);
        }
    }

    /**
     * Closes the screen the clicked view belongs to.
     */
    public static class FinishClickListener implements View.OnClickListener {
        @Override
        public void onClick(View arg0) {
            Context context = arg0.getContext();
            // Climbs the ContextWrapper chain, since a view's context can wrap the activity. It
            // stops at the first Activity or at a context that is not a wrapper.
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            // If no Activity was found, the click does nothing.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }
}
