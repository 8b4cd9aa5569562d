/*
 * Binds a JobItem to a one-row layout. The job name goes into a text view, and that view's color
 * switches between two color resources depending on the item's click flag. setItem and
 * invalidateAll set bits in a shared dirty mask under the object's lock and then request a rebind.
 * executeBindings later reads and clears that mask, and writes to the views only when bit 0x1 (a
 * new item) or bit 0x2 (a full invalidate) is set. Instances come from the static inflate and bind
 * methods, which all end in the constructor, and the constructor schedules the first bind itself.
 */
package com.gardevel.beichoo_android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.dataModel.JobItem;

public class ObjectiveJobItem1Binding extends ViewDataBinding {
    
    /**
     * With no included layouts and no id table, mapBindings collects only the views that carry
     * binding tags.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final RelativeLayout rootLayout;
    private final TextView jobName;
    // variables
    private JobItem item;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public ObjectiveJobItem1Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Collects the 2 tagged views into an array indexed by binding tag: the root at 0 and the
        // name text at 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // The binding tags are cleared once the views are captured.
        this.rootLayout.setTag(null);
        this.jobName = (TextView) bindings[1];
        this.jobName.setTag(null);
        setRootTag(root);
        // The item is still null here, so the first pass sets null text and the R.color.three
        // color.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // The mask is replaced rather than OR-ed, and 0x2 falls inside the 0x3 test in
                    // executeBindings, so every view is rewritten on the next pass.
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
        // Only variable id 92 is handled, and its value is cast to JobItem, so a value of another
        // type throws ClassCastException. Any other id leaves the binding unchanged and returns
        // false.
        switch (variableId) {
            case 92 :
                setItem((JobItem) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setItem(JobItem item) {
        // Only the dirty bit is set under the lock. Changes made inside the JobItem later are not
        // observed, since onFieldChange ignores them, so setItem must be called again to refresh
        // the row.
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
        // Taking and clearing the mask under the lock means a setter that runs during this pass
        // sets fresh bits and gets a later pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String jobNameJobName = null;
        JobItem jobItem = item;
        boolean jobItemClick = false;
        int jobNameJobItemClickViewColorYellow_main = 0;

        // With a null item the name stays null and the click flag stays false, so the text is
        // cleared and R.color.three is used.
        if ((dirtyFlags & 0x3L) != 0) {
            if (jobItem != null ) {
                jobNameJobName = jobItem.getJobName();
                jobItemClick = jobItem.isClick();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (jobItemClick) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // item.click ? @color/yellow_main : @color/three
            jobNameJobItemClickViewColorYellow_main = ((jobItemClick) ? (DynamicUtil.getColorFromResource(jobName, R.color.yellow_main)) : (DynamicUtil.getColorFromResource(jobName, R.color.three)));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Color and text are written together whenever either dirty bit is set.
            this.jobName.setTextColor(jobNameJobItemClickViewColorYellow_main);
            TextViewBindingAdapter.setText(this.jobName, jobNameJobName);
        }
    }
    public static ObjectiveJobItem1Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The overloads without a component argument pass DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ObjectiveJobItem1Binding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.objective_job_item1, root, attachToRoot, bindingComponent);
    }
    public static ObjectiveJobItem1Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ObjectiveJobItem1Binding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the detached view.
        return bind(inflater.inflate(R.layout.objective_job_item1, null, false), bindingComponent);
    }
    public static ObjectiveJobItem1Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ObjectiveJobItem1Binding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view whose tag equals this layout's marker string is accepted. Any other view,
        // including one with a null tag, throws RuntimeException.
        if (!"layout/objective_job_item1_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ObjectiveJobItem1Binding(bindingComponent, view);
    }
}
