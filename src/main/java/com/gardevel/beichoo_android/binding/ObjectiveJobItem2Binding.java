/*
 * Binds a JobItem to a single text view used as a button: the job name becomes its text, and the
 * click flag decides whether it gets a drawable background. setItem and invalidateAll mark bits in
 * a shared dirty mask under the object's lock. executeBindings snapshots and clears that mask,
 * then updates the view when bit 0x1 (a new item) or bit 0x2 (a full invalidate) is set. Instances
 * are built through the static inflate and bind methods, which end in the constructor, and the
 * constructor schedules the first bind.
 */
package com.gardevel.beichoo_android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.dataModel.JobItem;

public class ObjectiveJobItem2Binding extends ViewDataBinding {
    
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    private final TextView jobButton;
    // variables
    private JobItem item;
    /**
     * All bits start set, so a bind is pending from construction until executeBindings first
     * clears the mask.
     */
    private long mDirtyFlags = -1L;

    public ObjectiveJobItem2Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two tagged views are mapped: the root layout at index 0 and the button text at index 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.jobButton = (TextView) bindings[1];
        this.jobButton.setTag(null);
        setRootTag(root);
        // The first pass runs with a null item, which gives empty text and no background.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // Assigning 0x2 instead of OR-ing still triggers a full rewrite, because 0x2
                    // is inside the 0x3 mask tested in executeBindings.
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
            // 92 is the only variable id handled here. Other ids return false, and a value that is
            // not a JobItem throws ClassCastException.
            case 92 :
                setItem((JobItem) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setItem(JobItem item) {
        // Property changes inside the item are not listened to, because onFieldChange always
        // returns false. Updating a shown item therefore needs another setItem call or
        // invalidateAll.
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }
    public JobItem getItem() {
        return item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is read and zeroed inside the same lock, so bits set while the views are being
        // updated survive for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String jobButtonJobName = null;
        JobItem jobItem = item;
        // This drawable is only loaded for a clicked item. A null item counts as unclicked, so its
        // background is cleared as well.
        Drawable jobButtonJobItemClickViewDrawableLoginButton = null;
        boolean jobItemClick = false;

        if ((dirtyFlags & 0x3L) != 0) {
            if (jobItem != null ) {
                jobButtonJobName = jobItem.getJobName();
                jobItemClick = jobItem.isClick();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (jobItemClick) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // item.click ? @drawable/login_button : no background
            if (jobItemClick) {
                jobButtonJobItemClickViewDrawableLoginButton = DynamicUtil.getDrawableFromResource(jobButton, R.drawable.login_button);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Passing null here removes any background left over from an earlier clicked item,
            // which matters when the view is reused for another item.
            ViewBindingAdapter.setBackground(this.jobButton, jobButtonJobItemClickViewDrawableLoginButton);
            TextViewBindingAdapter.setText(this.jobButton, jobButtonJobName);
        }
    }
    public static ObjectiveJobItem2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // When no component is given, DataBindingUtil's default component is used.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ObjectiveJobItem2Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.objective_job_item2, root, attachToRoot, bindingComponent);
    }
    public static ObjectiveJobItem2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ObjectiveJobItem2Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates the layout unattached and with no parent, then validates and binds it.
        return bind(inflater.inflate(R.layout.objective_job_item2, null, false), bindingComponent);
    }
    public static ObjectiveJobItem2Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ObjectiveJobItem2Binding bind(View view, DataBindingComponent bindingComponent) {
        // bind requires this layout's exact marker tag on the view and throws RuntimeException for
        // any other tag or for no tag.
        if (!"layout/objective_job_item2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ObjectiveJobItem2Binding(bindingComponent, view);
    }
}
