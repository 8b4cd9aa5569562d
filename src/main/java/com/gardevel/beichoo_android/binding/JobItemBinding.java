/*
 * Fills a job list row from a JobDetails record held in the variable named self. The row is a
 * LinearLayout of name, salary, degree, work year, address and mtime TextViews, plus a
 * CustomLabelLayout for welfare labels. Salary goes through BindingAdapters.convertSalary with
 * both range ends, work years through BindingAdapters.setWorkYear, and welfare through
 * setTabArrays; the rest use TextViewBindingAdapter.setText. setSelf or setVariable ORs bit 0x1
 * and requests a rebind, and executeBindings snapshots and clears the bits before writing all
 * eight targets. Every factory ends in the constructor, which calls invalidateAll for the first
 * full pass.
 */
package com.gardevel.beichoo_android.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.gardevel.beichoo_android.bindingadapter.BindingAdapters;
import com.gardevel.beichoo_android.dataModel.down.JobDetails;

/**
 * Holds one JobDetails and a dirty-bit word: 0x1 for a new record, 0x2 for full invalidation.
 */
public class JobItemBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.TextView mtimeView;
    private final com.gardevel.beichoo_android.customview.CustomLabelLayout welfareLayout;
    private final android.widget.TextView nameView;
    private final android.widget.TextView salaryView;
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView degreeView;
    private final android.widget.TextView workYearView;
    private final android.widget.TextView addressView;
    // variables
    private JobDetails self;
    // runtime
    private long dirtyFlags = -1L;

    public JobItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: 0 is the root and 1 to 7 are name, salary, degree, work year, address,
        // welfare layout and mtime, matching the casts.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Each captured view's tag is cleared to null.
        this.rootLayout.setTag(null);
        this.nameView = (android.widget.TextView) bindings[1];
        this.nameView.setTag(null);
        this.salaryView = (android.widget.TextView) bindings[2];
        this.salaryView.setTag(null);
        this.degreeView = (android.widget.TextView) bindings[3];
        this.degreeView.setTag(null);
        this.workYearView = (android.widget.TextView) bindings[4];
        this.workYearView.setTag(null);
        this.addressView = (android.widget.TextView) bindings[5];
        this.addressView.setTag(null);
        this.welfareLayout = (com.gardevel.beichoo_android.customview.CustomLabelLayout) bindings[6];
        this.welfareLayout.setTag(null);
        this.mtimeView = (android.widget.TextView) bindings[7];
        this.mtimeView.setTag(null);
        setRootTag(root);
        // Sets the bits to 0x2 so the first pass writes all views, including while self is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment can discard 0x1, yet 0x2 alone passes the 0x3 mask, so nothing goes
            // unwritten.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set; executeBindings resets the field.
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
            // Only this id sets self; others return false, and a non-JobDetails value throws
            // ClassCastException at the cast.
            case 152:
                setSelf((JobDetails) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setSelf(JobDetails Self) {
        // Stores the reference as given; with onFieldChange returning false, edits inside the
        // record show only after another setSelf or invalidateAll.
        this.self = Self;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(152);
        super.requestRebind();
    }

    public JobDetails getSelf() {
        return self;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clearing under the lock lets a setter running during this pass leave its bit for the
            // next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String selfMtime = null;
        String selfSalary_from = null;
        String selfName = null;
        String selfWelfare = null;
        String selfWork_year = null;
        com.gardevel.beichoo_android.dataModel.down.JobDetails self = this.self;
        String selfSalary_to = null;
        String selfDegree_from = null;
        String selfAddress = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null record leaves all eight strings null, and every target, the welfare layout
            // included, receives null.
            if (self != null) {
                // read self.mtime
                selfMtime = self.getMtime();
                // read self.salary_from
                selfSalary_from = self.getSalary_from();
                // read self.name
                selfName = self.getName();
                // read self.welfare
                selfWelfare = self.getWelfare();
                // read self.work_year
                selfWork_year = self.getWork_year();
                // read self.salary_to
                selfSalary_to = self.getSalary_to();
                // read self.degree_from
                selfDegree_from = self.getDegree_from();
                // read self.address
                selfAddress = self.getAddress();
            }

        }
        // Every target is rewritten together whenever 0x1 or 0x2 was set.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, selfName);
            BindingAdapters.convertSalary(this.salaryView, selfSalary_from, selfSalary_to);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.degreeView, selfDegree_from);
            BindingAdapters.setWorkYear(this.workYearView, selfWork_year);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.addressView, selfAddress);
            this.welfareLayout.setTabArrays(selfWelfare);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mtimeView, selfMtime);
        }

    }

    public static com.gardevel.beichoo_android.binding.JobItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static com.gardevel.beichoo_android.binding.JobItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates list_job_item under root, attaching only if attachToRoot is true.
        return android.databinding.DataBindingUtil.inflate(inflater, com.gardevel.beichoo_android.R.layout.list_job_item, root, attachToRoot, bindingComponent);
    }

    public static com.gardevel.beichoo_android.binding.JobItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static com.gardevel.beichoo_android.binding.JobItemBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent or attachment, then checks the tag through bind.
        return bind(inflater.inflate(com.gardevel.beichoo_android.R.layout.list_job_item, null, false), bindingComponent);
    }

    public static com.gardevel.beichoo_android.binding.JobItemBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static com.gardevel.beichoo_android.binding.JobItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Unless the view's tag equals this layout's marker string, throws RuntimeException
        // quoting the tag found.
        if (!"layout/list_job_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.gardevel.beichoo_android.binding.JobItemBinding(bindingComponent, view);
    }

}
