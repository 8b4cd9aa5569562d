/*
 * Fills one project row of another user's resume from a ProjectBean. setProject stores the bean
 * and sets bit 0x1, and the invalidateAll that the constructor runs sets 0x2. executeBindings
 * snapshots and clears those bits, turns the bean's period list into one label and writes it
 * together with the project name and details. OtherWorkexperienceItemBinding below follows the
 * same steps for a work entry.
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
import com.gardevel.beichoo_android.dataModel.down.ProjectBean;

import java.util.List;

/**
 * Binds one project of another user's resume (other_projectexperience_item): period, project
 * name and details. Bits: 0x1 is a new bean, 0x2 is invalidateAll. Every pass rewrites the three texts
 * together.
 */
public class OtherProjectexperienceItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout rootLayout;
    private final TextView periodText;
    private final TextView projectText;
    private final TextView detailsText;
    // variables
    private ProjectBean project;

    private long mDirtyFlags = -1;

    public OtherProjectexperienceItemBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed field slots: the bean is a plain object and is never watched.
        super(bindingComponent, root, 0);
        // Four slots: the root, then the period, project and details texts, in that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.periodText = (TextView) bindings[1];
        this.periodText.setTag(null);
        this.projectText = (TextView) bindings[2];
        this.projectText.setTag(null);
        this.detailsText = (TextView) bindings[3];
        this.detailsText.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x2, so the first pass clears the three texts even before
        // any project is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed: both bits lead to the same full rewrite, so a pending 0x1
            // can be dropped.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from setProject or invalidateAll until executeBindings clears the bits.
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
            // Id 128 is the project variable; any other id leaves variableSet false and reports it
            // as unknown.
            case 128: // project
                setProject((ProjectBean) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setProject(ProjectBean project) {
        // No updateRegistration: edits to the bean appear only after it is set again.
        this.project = project;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies callbacks on this binding about variable 128, then schedules a pass instead of
        // writing the views now.
        notifyPropertyChanged(128);
        super.requestRebind();
    }

    public ProjectBean getProject() {
        return project;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slots are observed, so nothing is ever reported here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot and the reset share one lock, so a setProject that lands during the
            // pass sets new bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProjectBean project = this.project;
        List<String> period = null;
        String periodLabel = null;
        String projectName = null;
        String projectDetails = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null project leaves all three strings null, so setting null on a reused row clears
            // its old texts.
            if (project != null) {
                period = project.getPeriod();
                projectName = project.getProject();
                projectDetails = project.getDetails();
            }
            // ["2015.09", "2019.06"] shows "2015.09 - 2019.06"; a single entry shows alone, and a
            // missing period leaves the text empty.
            if (period != null && period.size() > 0) {
                // Only the first two entries are read: ["2015.09", "2017.01", "2019.06"] shows
                // "2015.09 - 2017.01". An empty list is treated like a null one.
                periodLabel = period.size() > 1 ? period.get(0) + " - " + period.get(1) : period.get(0);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.periodText, periodLabel);
            TextViewBindingAdapter.setText(this.projectText, projectName);
            TextViewBindingAdapter.setText(this.detailsText, projectDetails);
        }
    }

    public static OtherProjectexperienceItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static OtherProjectexperienceItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil inflates the layout and creates the binding; attachToRoot
        // is passed through.
        return DataBindingUtil.<OtherProjectexperienceItemBinding>inflate(inflater, R.layout.other_projectexperience_item, root, attachToRoot, bindingComponent);
    }

    public static OtherProjectexperienceItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static OtherProjectexperienceItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Without a parent, the layout is inflated unattached and then checked by bind.
        return bind(inflater.inflate(R.layout.other_projectexperience_item, null, false), bindingComponent);
    }

    public static OtherProjectexperienceItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static OtherProjectexperienceItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; a view from another layout throws
        // instead of being cast slot by slot.
        if (!"layout/other_projectexperience_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OtherProjectexperienceItemBinding(bindingComponent, view);
    }
}
