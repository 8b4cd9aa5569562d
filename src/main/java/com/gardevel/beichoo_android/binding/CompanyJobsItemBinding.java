/*
 * Binds a JobDetails record to a LinearLayout row of five TextViews showing name, salary, degree,
 * work years and address. The salary view gets both salary_from and salary_to through
 * BindingAdapters.convertSalary; the other four get their single string through
 * TextViewBindingAdapter.setText. setJobsCompanyInformation or setVariable stores the record, ORs
 * dirty bit 0x1 and requests a rebind. executeBindings then snapshots and clears the bits and
 * writes all five views if 0x1 or 0x2 was set. The constructor, reached from every inflate and
 * bind factory, captures the six views and calls invalidateAll so the first pass fills them.
 */
package com.gardevel.beichoo_android.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.gardevel.beichoo_android.bindingadapter.BindingAdapters;
import com.gardevel.beichoo_android.dataModel.down.JobDetails;

/**
 * State is one JobDetails reference plus a dirty-bit word in which 0x1 means a new record and 0x2
 * means a full invalidation.
 */
public class CompanyJobsItemBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.TextView nameView;
    private final android.widget.TextView salaryView;
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView degreeView;
    private final android.widget.TextView workYearView;
    private final android.widget.TextView addressView;
    // variables
    private JobDetails jobsCompanyInformation;
    // runtime
    private long dirtyFlags = -1L;

    public CompanyJobsItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Requests 6 slots: index 0 is the root layout and 1 to 5 are name, salary, degree, work
        // year and address, in the order cast below.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Tags of captured views are set to null once the views are held in fields.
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
        setRootTag(root);
        // Sets the bits to 0x2 so the first executeBindings writes every view even before a record
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment may discard a pending 0x1, but 0x2 passes the same 0x3 mask, so all
            // views are still rewritten.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a rebind is still pending; executeBindings zeroes the field.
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
            // Only this id is recognised; other ids return false, and a non-JobDetails value
            // throws ClassCastException at the cast.
            case 96:
                setJobsCompanyInformation((JobDetails) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setJobsCompanyInformation(JobDetails JobsCompanyInformation) {
        // Holds the reference as passed; since onFieldChange returns false, edits made inside the
        // record later are shown only after this setter or invalidateAll is called again.
        this.jobsCompanyInformation = JobsCompanyInformation;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 96, then schedules the rebind that runs executeBindings.
        notifyPropertyChanged(96);
        super.requestRebind();
    }

    public JobDetails getJobsCompanyInformation() {
        return jobsCompanyInformation;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a setter called during this pass leaves
            // its bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String jobscompanyinformationSalary_from = null;
        String jobscompanyinformationDegree_from = null;
        String jobscompanyinformationSalary_to = null;
        String jobscompanyinformationWork_year = null;
        com.gardevel.beichoo_android.dataModel.down.JobDetails jobsCompanyInformation = this.jobsCompanyInformation;
        String jobscompanyinformationAddress = null;
        String jobscompanyinformationName = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null record all six strings stay null, so every view is written with null and
            // convertSalary receives two nulls.
            if (jobsCompanyInformation != null) {
                // read jobsCompanyInformation.Salary_from
                jobscompanyinformationSalary_from = jobsCompanyInformation.getSalary_from();
                // read jobsCompanyInformation.Degree_from
                jobscompanyinformationDegree_from = jobsCompanyInformation.getDegree_from();
                // read jobsCompanyInformation.Salary_to
                jobscompanyinformationSalary_to = jobsCompanyInformation.getSalary_to();
                // read jobsCompanyInformation.Work_year
                jobscompanyinformationWork_year = jobsCompanyInformation.getWork_year();
                // read jobsCompanyInformation.address
                jobscompanyinformationAddress = jobsCompanyInformation.getAddress();
                // read jobsCompanyInformation.name
                jobscompanyinformationName = jobsCompanyInformation.getName();
            }

        }
        // Either bit causes all five views to be rewritten; no view is updated on its own.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, jobscompanyinformationName);
            // Takes both ends of the range in one call, so changing either one rewrites the whole
            // salary text.
            BindingAdapters.convertSalary(this.salaryView, jobscompanyinformationSalary_from, jobscompanyinformationSalary_to);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.degreeView, jobscompanyinformationDegree_from);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.workYearView, jobscompanyinformationWork_year);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.addressView, jobscompanyinformationAddress);
        }

    }

    public static com.gardevel.beichoo_android.binding.CompanyJobsItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static com.gardevel.beichoo_android.binding.CompanyJobsItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates layout_company_information_jobs_item under root, attaching only if attachToRoot
        // is true.
        return android.databinding.DataBindingUtil.inflate(inflater, com.gardevel.beichoo_android.R.layout.layout_company_information_jobs_item, root, attachToRoot, bindingComponent);
    }

    public static com.gardevel.beichoo_android.binding.CompanyJobsItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static com.gardevel.beichoo_android.binding.CompanyJobsItemBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then runs bind so the tag is checked.
        return bind(inflater.inflate(com.gardevel.beichoo_android.R.layout.layout_company_information_jobs_item, null, false), bindingComponent);
    }

    public static com.gardevel.beichoo_android.binding.CompanyJobsItemBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static com.gardevel.beichoo_android.binding.CompanyJobsItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws RuntimeException, quoting the tag, unless the view's tag equals this layout's
        // marker string.
        if (!"layout/layout_company_information_jobs_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.gardevel.beichoo_android.binding.CompanyJobsItemBinding(bindingComponent, view);
    }

}
