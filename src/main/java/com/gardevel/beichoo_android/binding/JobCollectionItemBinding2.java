/*
 * Binds a JobCollectionItemViewModel to one job row from the me_apply_job_item layout: salary,
 * name, degree, work years, address, tags, an avatar, the HR name and a title line. Model changes
 * become bits in mDirtyFlags. executeBindings reads and clears these bits, pulls the fields of the
 * model's JobDetails and its tag list, and derives the degree label, the title and the HR name
 * visibility. It writes them to the views through the framework adapters and the app's
 * BindingAdapters helpers. Two masks split the work: 0xb drives everything taken from JobDetails,
 * and 0xd drives only the tag layout.
 */
package com.gardevel.beichoo_android.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.customview.CustomLabelLayout;
import com.gardevel.beichoo_android.dataModel.down.JobDetails;
import com.gardevel.beichoo_android.viewmodel.JobCollectionItemViewModel;

import java.util.ArrayList;

public class JobCollectionItemBinding2 extends android.databinding.ViewDataBinding {
    
    
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view has a fixed id, so each view is found only by its index in the bindings array.
        sViewsWithIds = null;
    }
    // views
    private final LinearLayout rootLayout;
    private final TextView dateText;
    private final TextView nameText;
    private final TextView degreeText;
    private final TextView workYearText;
    private final TextView addressText;
    private final CustomLabelLayout tagLayout;
    public final ImageView avatarImage;
    public final TextView hrNameText;
    public final TextView salaryText;
    public final TextView titleText;
    // variables
    private JobCollectionItemViewModel jobCollectionItem;
    /**
     * Starts fully set; the constructor's invalidateAll narrows it to 0x8, the full-bind bit.
     */
    private long mDirtyFlags = -1L;

    public JobCollectionItemBinding2(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observed object, the item view model, registered as local field 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.titleText = (TextView) bindings[9];
        this.titleText.setTag(null);
        this.avatarImage = (ImageView) bindings[7];
        this.avatarImage.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dateText = (TextView) bindings[10];
        this.dateText.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.degreeText = (TextView) bindings[3];
        this.degreeText.setTag(null);
        this.workYearText = (TextView) bindings[4];
        this.workYearText.setTag(null);
        this.addressText = (TextView) bindings[5];
        this.addressText.setTag(null);
        this.tagLayout = (CustomLabelLayout) bindings[6];
        this.tagLayout.setTag(null);
        this.hrNameText = (TextView) bindings[8];
        this.hrNameText.setTag(null);
        this.salaryText = (TextView) bindings[1];
        this.salaryText.setTag(null);
        setRootTag(root);
        // The first bind runs with a null model, so every text is set to null and the HR name view
        // is hidden.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // 94 is the variable id for jobCollectionItem; other ids return false.
            case 94 :
                setJobCollectionItem((JobCollectionItemViewModel) variable);
                return true;
        }
        return false;
    }

    public void setJobCollectionItem(JobCollectionItemViewModel jobCollectionItem) {
        // Registering the model as local field 0 routes its property changes to onFieldChange.
        updateRegistration(0, jobCollectionItem);
        this.jobCollectionItem = jobCollectionItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    public JobCollectionItemViewModel getJobCollectionItem() {
        return jobCollectionItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onJobCollectionItemChanged((JobCollectionItemViewModel) object, fieldId);
        }
        return false;
    }
    // Maps a changed property of the view model to its dirty flag
    private boolean onJobCollectionItemChanged(JobCollectionItemViewModel JobCollectionItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Property 95 sets 0x2, which is in the 0xb mask only, so it refreshes the views fed
            // from JobDetails but not the tags.
            case 95: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // Property 161 sets 0x4, which is in the 0xd mask only, so it refreshes just the tag
            // layout.
            case 161: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and clearing under the lock keeps changes made during this pass for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        JobCollectionItemViewModel jobCollectionItem = this.jobCollectionItem;
        String companyName = null;
        boolean useDefaultDegree = false;
        boolean showHrCompany = false;
        boolean degreeEmpty = false;
        String degreeFrom;
        String portrait;
        String hrName;
        ArrayList<String> tagList;
        String channel;
        int hrNameVisibility;
        String salaryFrom;
        String name;
        JobDetails jobDetails;
        String refreshDate;
        String address;
        boolean hasChannel;
        String workYear;
        boolean degreeMissing;
        String salaryTo;

        if ((dirtyFlags & 0xfL) != 0) {
            // Under 0xb, every JobDetails field is read again, or set to null when there is no
            // model or no details.
            if ((dirtyFlags & 0xbL) != 0) {
                if (jobCollectionItem != null) {
                    jobDetails = jobCollectionItem.getJobDetails();
                }
                else {
                    jobDetails = null;
                }
                if(jobDetails != null) {
                        salaryFrom = jobDetails.getSalary_from();
                        name = jobDetails.getName();
                        refreshDate = jobDetails.getRefresh_date();
                        address = jobDetails.getAddress();
                        workYear = jobDetails.getWork_year();
                        degreeFrom = jobDetails.getDegree_from();
                        channel = jobDetails.getChannel();
                        portrait = jobDetails.getPortrait();
                        salaryTo = jobDetails.getSalary_to();
                        hrName = jobDetails.getHr_name();
                }
                else {
                        salaryTo = null;
                        portrait = null;
                        workYear = null;
                        refreshDate = null;
                        degreeFrom = null;
                        hrName = null;
                        address = null;
                        salaryFrom = null;
                        name = null;
                        channel = null;
                }
                // These three tests decide which optional values are read later: the empty-degree
                // check, the channel comparison and the HR name visibility.
                degreeMissing = degreeFrom == null;
                hasChannel = channel != null;
                boolean hrNameMissing = hrName == null;

                if ((dirtyFlags & 0xbL) != 0) {
                    if(degreeMissing) {
                            // These bits are local only: 0x80 marks a missing degree and 0x40 a
                            // present one, and 0x40 later gates the empty-string check.
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    if(hasChannel) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    if(hrNameMissing) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // A null HR name hides its view; an empty string still leaves it VISIBLE.
                hrNameVisibility = hrNameMissing ? View.GONE : View.VISIBLE;
            }
            else {
                salaryFrom = null;
                name = null;
                jobDetails = null;
                refreshDate = null;
                address = null;
                hasChannel = false;
                workYear = null;
                degreeFrom = null;
                channel = null;
                degreeMissing = false;
                portrait = null;
                // These defaults are never applied, since every use is under the same 0xb mask.
                hrNameVisibility = 0;
                salaryTo = null;
                hrName = null;
            }
            // Tags are read separately under 0xd, so a change to property 161 alone does not
            // reread JobDetails.
            if ((dirtyFlags & 0xdL) != 0 && jobCollectionItem != null) {
                tagList = jobCollectionItem.getTagList();
            }
            else {
                tagList = null;
            }
        }
        else {
            name = null;
            refreshDate = null;
            hasChannel = false;
            degreeMissing = false;
            hrName = null;
            channel = null;
            salaryTo = null;
            hrNameVisibility = 0;
            salaryFrom = null;
            jobDetails = null;
            address = null;
            workYear = null;
            portrait = null;
            tagList = null;
            degreeFrom = null;
        }

        boolean fromApp;
        // 0x2000 is set only for a non-null channel; the item counts as from the app only when the
        // channel equals the fixed string exactly, with case and whitespace taken into account.
        if ((dirtyFlags & 0x2000L) != 0 && channel != null) {
            fromApp = channel.equals("beichoo_app");
        }
        else {
            fromApp = false;
        }
        // This runs only when a degree is present (bit 0x40), so degreeFrom is not null here.
        if ((dirtyFlags & 0x40L) != 0 && degreeFrom != null) {
            degreeEmpty = degreeFrom.equals("");
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // a missing or empty degree is shown as "no limit"
            if (degreeMissing) {
                useDefaultDegree = true;
            }
            else {
                useDefaultDegree = degreeEmpty;
            }
            // Without a channel, the title never uses the HR company form.
            if (!hasChannel) {
                fromApp = false;
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if(useDefaultDegree) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if(fromApp) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // showHrCompany chooses between the two title sources below; bit 0x20 or 0x10 records
            // which one must be read.
            showHrCompany = fromApp;
        }
        // The company name is read only when the title will use it, that is, when the item is not
        // from the app.
        if ((dirtyFlags & 0x10L) != 0 && jobDetails != null) {
            companyName = jobDetails.getCompany_name();
        }
        String hrTitle;
        if ((dirtyFlags & 0x20L) != 0) {
            String hrCompany;
            String hrJob;
            if(jobDetails != null) {
                    hrCompany = jobDetails.getHr_company();
                    hrJob = jobDetails.getHr_job();
            }
            else {
                    hrJob = null;
                    hrCompany = null;
            }
            // String concatenation turns a null part into the text null: a company A with a job B
            // gives A/B, and a missing job gives A/null.
            hrTitle = hrCompany + "/" + hrJob;
        }
        else {
            hrTitle = null;
        }
        // Example: a null or empty degree shows the fixed default label; any other value is shown
        // unchanged.
        String degreeLabel = (dirtyFlags & 0xbL) != 0 ? (useDefaultDegree ? "\u4e0d\u9650" : degreeFrom) : null;
        // Items from the app show the HR company and job as the title; all others show the company
        // name.
        String titleLabel = (dirtyFlags & 0xbL) != 0 ? (showHrCompany ? hrTitle : companyName) : null;

        if ((dirtyFlags & 0xbL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleLabel);
            // The avatar passes the portrait string and the default_head_photo_job resource to the
            // app's helper; salary and work years also go through helpers that receive the raw
            // strings.
            com.gardevel.beichoo_android.bindingadapter.BindingAdapters.setCircleImageUrl(this.avatarImage, portrait, R.drawable.default_head_photo_job);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, refreshDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, name);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.degreeText, degreeLabel);
            com.gardevel.beichoo_android.bindingadapter.BindingAdapters.setWorkYear(this.workYearText, workYear);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, address);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.hrNameText, hrName);
            this.hrNameText.setVisibility(hrNameVisibility);
            com.gardevel.beichoo_android.bindingadapter.BindingAdapters.convertSalary(this.salaryText, salaryFrom, salaryTo);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Only the tag layout uses the 0xd mask, so a change to the tags alone skips all the
            // other views.
            this.tagLayout.setTabArrays(tagList);
        }
    }
    public static JobCollectionItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static JobCollectionItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<JobCollectionItemBinding2>inflate(inflater, R.layout.me_apply_job_item, root, attachToRoot, bindingComponent);
    }
    public static JobCollectionItemBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static JobCollectionItemBinding2 inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks and binds the new root through bind.
        return bind(inflater.inflate(R.layout.me_apply_job_item, null, false), bindingComponent);
    }
    public static JobCollectionItemBinding2 bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static JobCollectionItemBinding2 bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's, so a row inflated from another layout
        // fails at once with a RuntimeException.
        if (!"layout/me_apply_job_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new JobCollectionItemBinding2(bindingComponent, view);
    }
}
