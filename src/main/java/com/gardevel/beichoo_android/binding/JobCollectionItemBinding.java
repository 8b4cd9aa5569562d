/*
 * Binds one job-collection list item's views to a JobCollectionItemViewModel. A long of dirty bits
 * records what is pending: 0x1 for a new view model or a whole-model change, 0x2 and 0x4 for two
 * observed field ids, and 0x8 for invalidateAll. Each of these calls requestRebind, which
 * schedules executeBindings. That method takes and clears the bits, reads job details and the tag
 * list only for the groups that changed, and pushes text, images, visibility and tags into the
 * views. The static inflate and bind methods build an instance from the job_collection_item
 * layout, and the constructor starts with every binding pending.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.bindingadapter.BindingAdapters;
import com.gardevel.beichoo_android.customview.CustomLabelLayout;
import com.gardevel.beichoo_android.dataModel.down.JobDetails;
import com.gardevel.beichoo_android.viewmodel.JobCollectionItemViewModel;

import java.util.ArrayList;

/**
 * Only the two cancel views, company text, portrait, HR name and salary are public, so callers can
 * reach them. The other views are written only by executeBindings.
 */
public class JobCollectionItemBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings resolves views only from this layout's tags and ids.
     */
    private static final IncludedLayouts includes = null;

    /**
     * Only the two cancel views are located by id. They take no bound values and are not assigned
     * in executeBindings().
     */
    private static final SparseIntArray viewsWithIds;

    static {
        // Ids map to array slots 11 and 12, after slots 0–10 used by the tagged views, which is
        // why mapBindings is asked for 13 slots.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.cancel_collection, 11);
        viewsWithIds.put(R.id.cancel_collection_img, 12);
    }

    public final LinearLayout cancelCollection;
    public final ImageView cancelCollectionImg;
    public final TextView companyText;
    public final ImageView portrait;
    private final FrameLayout container;
    private final ImageView publishedIcon;
    private final TextView jobName;
    private final TextView degree;
    private final TextView workYear;
    private final TextView address;
    private final CustomLabelLayout labelLayout;
    public final TextView hrName;
    public final TextView salary;
    /**
     * Starts as all bits set, but the constructor's invalidateAll replaces it with 0x8. Every read
     * and write is done under synchronized(this), because changes can arrive while a rebind is
     * running.
     */
    private long dirtyFlags = -1;
    private JobCollectionItemViewModel jobCollectionItem;

    public JobCollectionItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observable slot, slot 0, which setJobCollectionItem registers the
        // view model in.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 13, includes, viewsWithIds);
        this.cancelCollection = (LinearLayout) bindings[11];
        this.cancelCollectionImg = (ImageView) bindings[12];
        this.companyText = (TextView) bindings[9];
        // Clearing the tag removes the layout's binding marker once the view is captured in its
        // field. The other tagged views get the same treatment.
        this.companyText.setTag(null);
        this.portrait = (ImageView) bindings[7];
        this.portrait.setTag(null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.publishedIcon = (ImageView) bindings[10];
        this.publishedIcon.setTag(null);
        this.jobName = (TextView) bindings[2];
        this.jobName.setTag(null);
        this.degree = (TextView) bindings[3];
        this.degree.setTag(null);
        this.workYear = (TextView) bindings[4];
        this.workYear.setTag(null);
        this.address = (TextView) bindings[5];
        this.address.setTag(null);
        this.labelLayout = (CustomLabelLayout) bindings[6];
        this.labelLayout.setTag(null);
        this.hrName = (TextView) bindings[8];
        this.hrName.setTag(null);
        this.salary = (TextView) bindings[1];
        this.salary.setTag(null);
        // Links the root view to this binding so it can be found from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x8 falls inside both the 0xb job-details mask and the 0xd tag-list mask, so the
                // next pass refreshes every view.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any change bit is still waiting for executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // Any other id returns false, which tells the caller this binding does not take that
            // variable.
            case 94 :
                setJobCollectionItem((JobCollectionItemViewModel) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    public void setJobCollectionItem(JobCollectionItemViewModel JobCollectionItem) {
        // Moves the slot-0 listener to the new model, so its property changes reach onFieldChange
        // with localFieldId 0.
        updateRegistration(0, JobCollectionItem);
        this.jobCollectionItem = JobCollectionItem;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        // Schedules executeBindings rather than updating views right away, so several changes
        // coalesce into one pass.
        super.requestRebind();
    }

    public JobCollectionItemViewModel getJobCollectionItem() {
        return jobCollectionItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot. Changes from anything else return false and cause no
        // rebind.
        switch (localFieldId) {
        case 0 :
            return onChangeJobCollectionItem((JobCollectionItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeJobCollectionItem(JobCollectionItemViewModel object, int fieldId) {
        // Field 0 stands for the whole model and marks both groups through 0x1. Field 95 sets 0x2,
        // which is covered only by the 0xb mask. Field 161 sets 0x4, which is covered only by 0xd.
        // Returning true makes the base class request a rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 95: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
            case 161: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the flags in one locked step means a change arriving during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String jobDetailsSalary_from = null;
        JobCollectionItemViewModel jobCollectionItem = this.jobCollectionItem;
        JobDetails jobDetails = null;
        int jobDetailsStatusPublishedViewGONEViewVISIBLE = 0;
        String jobDetailsWork_year = null;
        String jobDetailsDegree_from = null;
        String jobDetailsPortrait = null;
        String jobDetailsHr_name = null;
        String jobDetailsChannel = null;
        int jobDetailsHr_nameViewGONEViewVISIBLE = 0;
        String jobDetailsSalary_to = null;
        ArrayList<String> jobCollectionItemTagList = null;
        String jobDetailsName = null;
        boolean jobDetailsDegree_fromEquals = false;
        boolean jobDetailsDegree_fromNull = false;
        boolean degreeUnlimited = false;
        String jobDetailsAddress = null;
        boolean jobDetailsChannelNotNull = false;
        String jobDetailsCompany_name = null;
        boolean jobDetailsChannelEqualsBEICHOO_APP = false;
        boolean jobDetailsStatusPublished = false;
        String jobDetailsHrJobText = null;

        // 0xf covers all four change bits. The higher bits (0x10 to 0x8000) are set only on the
        // local copy and pick which conditional values get computed.
        if ((dirtyFlags & 0xfL) != 0) {

            // Example: a field-95 change sets only 0x2, which passes 0xb but not 0xd. Job details
            // are reread and the tag layout is left alone.
            if ((dirtyFlags & 0xbL) != 0) {

                    // A null model leaves jobDetails null, so every detail string below stays
                    // null.
                    if (jobCollectionItem != null) {
                        // read jobCollectionItem.jobDetails
                        jobDetails = jobCollectionItem.getJobDetails();
                    }

                    String jobDetailsStatus = null;
                    if (jobDetails != null) {
                        // read jobCollectionItem.jobDetails.salary_from
                        jobDetailsSalary_from = jobDetails.getSalary_from();
                        // read jobCollectionItem.jobDetails.name
                        jobDetailsName = jobDetails.getName();
                        // read jobCollectionItem.jobDetails.address
                        jobDetailsAddress = jobDetails.getAddress();
                        // read jobCollectionItem.jobDetails.work_year
                        jobDetailsWork_year = jobDetails.getWork_year();
                        // read jobCollectionItem.jobDetails.degree_from
                        jobDetailsDegree_from = jobDetails.getDegree_from();
                        // read jobCollectionItem.jobDetails.channel
                        jobDetailsChannel = jobDetails.getChannel();
                        // read jobCollectionItem.jobDetails.status
                        jobDetailsStatus = jobDetails.getStatus();
                        // read jobCollectionItem.jobDetails.portrait
                        jobDetailsPortrait = jobDetails.getPortrait();
                        // read jobCollectionItem.jobDetails.salary_to
                        jobDetailsSalary_to = jobDetails.getSalary_to();
                        // read jobCollectionItem.jobDetails.hr_name
                        jobDetailsHr_name = jobDetails.getHr_name();
                    }

                // Each null test becomes a pair of local bits so the later branches know which
                // dependent value to compute, such as 0x100 when a degree exists and must be
                // tested for being empty.
                jobDetailsDegree_fromNull = jobDetailsDegree_from == null;
                jobDetailsChannelNotNull = jobDetailsChannel != null;
                boolean jobDetailsHr_nameNull = jobDetailsHr_name == null;
                if((dirtyFlags & 0xbL) != 0) {
                    if(jobDetailsDegree_fromNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0xbL) != 0) {
                    if(jobDetailsChannelNotNull) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0xbL) != 0) {
                    if(jobDetailsHr_nameNull) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // A null status counts as not published, so the published icon becomes VISIBLE.
                // Only the exact string "published" hides it.
                if(jobDetailsStatus != null){
                    // read jobCollectionItem.jobDetails.status.equals("published")
                    jobDetailsStatusPublished = jobDetailsStatus.equals("published");
                }
                if((dirtyFlags & 0xbL) != 0) {
                    if(jobDetailsStatusPublished) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // read jobCollectionItem.jobDetails.hr_name == null ? View.GONE : View.VISIBLE
                jobDetailsHr_nameViewGONEViewVISIBLE = jobDetailsHr_nameNull ? View.GONE : View.VISIBLE;
                // read jobCollectionItem.jobDetails.status.equals("published") ? View.GONE : View.VISIBLE
                jobDetailsStatusPublishedViewGONEViewVISIBLE = jobDetailsStatusPublished ? View.GONE : View.VISIBLE;
            }
            // 0xd is 0x1|0x4|0x8, so the tag list is reread only when the model changes, field 161
            // changes, or everything is invalidated.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (jobCollectionItem != null) {
                        // read jobCollectionItem.tagList
                        jobCollectionItemTagList = jobCollectionItem.getTagList();
                    }
            }
        }
        // 0x8000 is set only when a channel exists, so the equals test never runs on null.
        if ((dirtyFlags & 0x8000L) != 0) {
            if(jobDetailsChannel != null){
                // read jobCollectionItem.jobDetails.channel.equals("beichoo_app")
                jobDetailsChannelEqualsBEICHOO_APP = jobDetailsChannel.equals("beichoo_app");
            }
        }
        // Example: degree_from "" sets 0x100, equals returns true, and the degree is treated as
        // unlimited. A null degree_from sets 0x200 instead and is unlimited without this test.
        if ((dirtyFlags & 0x100L) != 0) {
            if(jobDetailsDegree_from != null){
                // read jobCollectionItem.jobDetails.degree_from.equals("")
                jobDetailsDegree_fromEquals = jobDetailsDegree_from.equals("");
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // a missing or empty degree is shown as unlimited
            degreeUnlimited = jobDetailsDegree_fromNull ? true : jobDetailsDegree_fromEquals;
            // A missing channel forces the app-channel case off, so the company name branch (0x10)
            // is used.
            if(!jobDetailsChannelNotNull) {
                    jobDetailsChannelEqualsBEICHOO_APP = false;
            }
            if((dirtyFlags & 0xbL) != 0) {
                if(degreeUnlimited) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0xbL) != 0) {
                if(jobDetailsChannelEqualsBEICHOO_APP) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // The company name is read only when the app-channel branch was not chosen.
        if ((dirtyFlags & 0x10L) != 0) {
            if (jobDetails != null) {
                // read jobCollectionItem.jobDetails.company_name
                jobDetailsCompany_name = jobDetails.getCompany_name();
            }
        }
        // Example: hr_company "Acme" and hr_job "Manager" give "Acme/Manager". String
        // concatenation renders a null part as the text null.
        if ((dirtyFlags & 0x20L) != 0) {
            String jobDetailsHr_company = null;
            String jobDetailsHr_job = null;
            if (jobDetails != null) {
                // read jobCollectionItem.jobDetails.hr_company
                jobDetailsHr_company = jobDetails.getHr_company();
                // read jobCollectionItem.jobDetails.hr_job
                jobDetailsHr_job = jobDetails.getHr_job();
            }
            jobDetailsHrJobText = jobDetailsHr_company + "/" + jobDetailsHr_job;
        }
        // Example: degree_from "Master" is shown as-is, while a null or empty degree shows the
        // fixed literal. The result is null when no job-details bit is set, and then no view is
        // written.
        String degreeText = ((dirtyFlags & 0xbL) != 0) ? ((degreeUnlimited) ? "不限" : jobDetailsDegree_from) : null;
        // jobs from the app channel show the HR's company and title instead of the company name
        String companyOrHrJobText = ((dirtyFlags & 0xbL) != 0) ? ((jobDetailsChannelEqualsBEICHOO_APP) ? jobDetailsHrJobText : jobDetailsCompany_name) : null;
        // All job-detail views are written together, so a change to any one detail rewrites them
        // all.
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.companyText, companyOrHrJobText);
            // The drawable is passed for use when the portrait URL is missing or cannot be loaded.
            BindingAdapters.setCircleImageUrl(this.portrait, jobDetailsPortrait, R.drawable.default_head_photo_job);
            this.publishedIcon.setVisibility(jobDetailsStatusPublishedViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.jobName, jobDetailsName);
            TextViewBindingAdapter.setText(this.degree, degreeText);
            BindingAdapters.setWorkYear(this.workYear, jobDetailsWork_year);
            TextViewBindingAdapter.setText(this.address, jobDetailsAddress);
            TextViewBindingAdapter.setText(this.hrName, jobDetailsHr_name);
            // A null hr_name hides the HR name view rather than showing empty text.
            this.hrName.setVisibility(jobDetailsHr_nameViewGONEViewVISIBLE);
            // Both salary bounds go to one adapter, which builds the displayed range from them.
            BindingAdapters.convertSalary(this.salary, jobDetailsSalary_from, jobDetailsSalary_to);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Receives null when the model or its tag list is null.
            this.labelLayout.setTabArrays(jobCollectionItemTagList);
        }
    }


    /**
     * Inflates through DataBindingUtil, which runs the constructor and ties the binding to the
     * inflated view.
     */
    public static JobCollectionItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static JobCollectionItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.job_collection_item, root, attachToRoot, bindingComponent);
    }
    public static JobCollectionItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static JobCollectionItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and not attached, then wraps the view with bind.
        return bind(inflater.inflate(R.layout.job_collection_item, null, false), bindingComponent);
    }
    public static JobCollectionItemBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static JobCollectionItemBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The layout marks its root with this tag. Any other view is rejected with a
        // RuntimeException that names the tag it found.
        if (!"layout/job_collection_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new JobCollectionItemBinding(bindingComponent, view);
    }
}
