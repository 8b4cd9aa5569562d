/*
 * Shows or hides the empty-list note of fragment_company_information_jobs from a
 * CompanyJobListViewModel's beichooApp flag. The model arrives through setCompanyInformationJobs
 * or setVariable and is observed in slot 0. Its callbacks set dirty bits, and executeBindings, run
 * after requestRebind, recomputes the note's visibility whenever any bit is set. The
 * pull-to-refresh list is only exposed as a field for the caller to fill.
 */
package com.gardevel.beichoo_android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.viewmodel.CompanyJobListViewModel;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;

/**
 * Binds the fragment_company_information_jobs views to a CompanyJobListViewModel. The list is
 * driven by the model; the binding shows the empty note while property 14 (beichooApp, true when
 * jobs are loaded) is false. Dirty bits: 0x1 is a new model, 0x2 is property 14, 0x4 is
 * invalidateAll.
 */
public class CompanyInformationJobsBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the list is found by id (slot 2); the root and the empty text sit in slots 0 and 1
        // through their layout tags.
        sViewsWithIds.put(R.id.company_jobs_list, 2);
    }

    // views
    public final PullToRefreshRecyclerView companyJobsList;
    private final FrameLayout rootLayout;
    private final TextView emptyText;
    // variables
    private CompanyJobListViewModel companyInformationJobs;

    /**
     * All bits are set until the constructor's invalidateAll narrows them to 0x4.
     */
    private long dirtyFlags = -1;

    public CompanyInformationJobsBinding(DataBindingComponent bindingComponent, View root) {
        // One observed object: setCompanyInformationJobs registers the model as local field 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.companyJobsList = (PullToRefreshRecyclerView) bindings[2];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyText = (TextView) bindings[1];
        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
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
        switch (variableId) {
            // 34 is this layout's id for companyInformationJobs; other ids return false.
            case 34: // companyInformationJobs
                setCompanyInformationJobs((CompanyJobListViewModel) variable);
                return true;
        }
        return false;
    }

    public void setCompanyInformationJobs(CompanyJobListViewModel companyInformationJobs) {
        // Registering in slot 0 replaces any earlier model, so only the current one's callbacks
        // reach onFieldChange.
        updateRegistration(0, companyInformationJobs);
        this.companyInformationJobs = companyInformationJobs;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    public CompanyJobListViewModel getCompanyInformationJobs() {
        return companyInformationJobs;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onCompanyInformationJobsChanged((CompanyJobListViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onCompanyInformationJobsChanged(CompanyJobListViewModel companyInformationJobs, int fieldId) {
        switch (fieldId) {
            // Field 0 means any property may have changed, so it is handled like a newly set
            // model.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            // Property 14 only sets 0x2, but that bit leads to the same single read as a new model
            // does.
            case 14: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Flags are taken and cleared under the lock, so a change during the pass sets new
            // bits and triggers another pass.
            this.dirtyFlags = 0;
        }
        CompanyJobListViewModel companyInformationJobs = this.companyInformationJobs;
        // These defaults hold when there is no model: beichooApp stays false, so the note ends up
        // visible.
        boolean beichooApp = false;
        int emptyVisibility = 0;

        if ((dirtyFlags & 0x7L) != 0) {
            if (companyInformationJobs != null) {
                // read companyInformationJobs.beichooApp
                beichooApp = companyInformationJobs.isBeichooApp();
            }
            // Worked case: beichooApp true gives GONE, while false or a null model gives VISIBLE,
            // so an unset model always shows the note.
            emptyVisibility = beichooApp ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Only the note's visibility is written; the list view itself is never hidden here.
            this.emptyText.setVisibility(emptyVisibility);
        }
    }

    public static CompanyInformationJobsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CompanyInformationJobsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<CompanyInformationJobsBinding>inflate(inflater, R.layout.fragment_company_information_jobs, root, attachToRoot, bindingComponent);
    }

    public static CompanyInformationJobsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CompanyInformationJobsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the caller has to attach the root.
        return bind(inflater.inflate(R.layout.fragment_company_information_jobs, null, false), bindingComponent);
    }

    public static CompanyInformationJobsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CompanyInformationJobsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws for any root without this layout's tag, including a null tag.
        if (!"layout/fragment_company_information_jobs_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CompanyInformationJobsBinding(bindingComponent, view);
    }
}
