/*
 * Fills one job-list row from a RecruitmentItem and keeps it in step with the item's property
 * changes. The constructor maps the ten views and schedules a first full bind. setRecruitmentItem,
 * and property callbacks arriving through onFieldChange, set bits in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits under the lock and rewrites only the
 * view groups whose mask is hit: the job texts and logo, or the tag layout. The static inflate and
 * bind helpers create instances for the recruitment_fragment_item layout, checking the root's tag
 * first.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.bindingadapter.BindingAdapters;
import com.gardevel.beichoo_android.customview.CustomLabelLayout;
import com.gardevel.beichoo_android.dataModel.down.JobDetails;
import com.gardevel.beichoo_android.jobdetail.RecruitmentItem;

import java.util.ArrayList;

/**
 * Binds one row of the job search list (recruitment_fragment_item) to a RecruitmentItem: job name,
 * salary, place, work years, degree, welfare tags, company logo and name, and refresh date.
 */
public class RecruitmentItemBinding extends ViewDataBinding {
    /**
     * Both tables are null because the layout has no included layouts and no views mapped by id
     * alone, so mapBindings fills the array from the tagged views only.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout rootLayout;
    private final TextView nameText;
    private final TextView salaryText;
    private final TextView addressText;
    private final TextView workYearText;
    private final TextView degreeText;
    private final CustomLabelLayout tagLayout;
    private final ImageView logoImage;
    private final TextView companyText;
    private final TextView dateText;
    // variables
    private RecruitmentItem recruitmentItem;

    /**
     * Bit 0x1 is a new item, 0x2 property 95 (jobDetails), 0x4 property 161 (tagList), 0x8 a full
     * invalidation. The job texts depend on mask 0xb, the tags on mask 0xd.
     */
    private long mDirtyFlags = -1;

    public RecruitmentItemBinding(DataBindingComponent bindingComponent, View root) {
        // One observed object: setRecruitmentItem registers the model as local field 0.
        super(bindingComponent, root, 1);
        // The array holds the ten tagged views, and each index below must match that view's slot
        // in the layout; a view added to or moved in the layout changes these casts.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Each view's tag is cleared after mapping, so it no longer carries the binding marker.
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.salaryText = (TextView) bindings[2];
        this.salaryText.setTag(null);
        this.addressText = (TextView) bindings[3];
        this.addressText.setTag(null);
        this.workYearText = (TextView) bindings[4];
        this.workYearText.setTag(null);
        this.degreeText = (TextView) bindings[5];
        this.degreeText.setTag(null);
        this.tagLayout = (CustomLabelLayout) bindings[6];
        this.tagLayout.setTag(null);
        this.logoImage = (ImageView) bindings[7];
        this.logoImage.setTag(null);
        this.companyText = (TextView) bindings[8];
        this.companyText.setTag(null);
        this.dateText = (TextView) bindings[9];
        this.dateText.setTag(null);
        // Stores this binding on the root view, so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // The first pass runs with only the full-invalidation bit, so every view is written even
        // before an item is set; with no item, every text and the tag list are null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough, because 0x8 lies in both masks 0xb and 0xd
            // and so triggers every view.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including one set by a property change that has not
            // been bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 133 belongs to this layout; any other id returns false, so the caller
        // can tell that the variable was not taken.
        switch (variableId) {
            case 133: // recruitmentItem
                setRecruitmentItem((RecruitmentItem) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setRecruitmentItem(RecruitmentItem recruitmentItem) {
        // Moves the property listener from the old model to this one.
        updateRegistration(0, recruitmentItem);
        this.recruitmentItem = recruitmentItem;
        synchronized (this) {
            // Bit 0x1 lies in both masks, so a new item rewrites the texts and the tags.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that its own recruitmentItem variable changed.
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    public RecruitmentItem getRecruitmentItem() {
        return recruitmentItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the item, is observed; returning true makes the framework schedule a
        // rebind.
        switch (localFieldId) {
            case 0:
                return onRecruitmentItemChanged((RecruitmentItem) object, fieldId);
        }
        return false;
    }

    /**
     * Maps a property id of the model to its dirty bit. Id 0 means every property changed.
     */
    private boolean onRecruitmentItemChanged(RecruitmentItem recruitmentItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 95: { // jobDetails
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 161: { // tagList
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        // Other property ids leave the row as it is and ask for no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. A change that arrives during this pass
        // therefore sets fresh bits and gets its own rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecruitmentItem recruitmentItem = this.recruitmentItem;
        JobDetails jobDetails = null;
        ArrayList<String> tagList = null;
        String name = null;
        String salaryFrom = null;
        String salaryTo = null;
        String address = null;
        String workYear = null;
        String degreeFrom = null;
        String logo = null;
        String companyName = null;
        String refreshDate = null;

        // Example: only tagList changed, so the flags are 0x4. 0x4 & 0xb is 0, so jobDetails stays
        // null, but the text block below is skipped by the same mask. 0x4 & 0xd is 4, so only the
        // tags are rebuilt.
        if ((dirtyFlags & 0xfL) != 0 && recruitmentItem != null) {
            if ((dirtyFlags & 0xbL) != 0) {
                jobDetails = recruitmentItem.getJobDetails();
            }
            if ((dirtyFlags & 0xdL) != 0) {
                tagList = recruitmentItem.getTagList();
            }
        }
        // A null item or job leaves every text null.
        if (jobDetails != null) {
            name = jobDetails.getName();
            salaryFrom = jobDetails.getSalary_from();
            salaryTo = jobDetails.getSalary_to();
            address = jobDetails.getAddress();
            workYear = jobDetails.getWork_year();
            degreeFrom = jobDetails.getDegree_from();
            logo = jobDetails.getLogo();
            companyName = jobDetails.getCompany_name();
            refreshDate = jobDetails.getRefresh_date();
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.nameText, name);
            BindingAdapters.convertSalary(this.salaryText, salaryFrom, salaryTo);
            TextViewBindingAdapter.setText(this.addressText, address);
            BindingAdapters.setWorkYear(this.workYearText, workYear);
            BindingAdapters.setDegreeFrom(this.degreeText, degreeFrom);
            BindingAdapters.setSrcDefault(this.logoImage, logo, R.drawable.company_logo, 3);
            TextViewBindingAdapter.setText(this.companyText, companyName);
            TextViewBindingAdapter.setText(this.dateText, refreshDate);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The tag layout receives null when the item is null.
            this.tagLayout.setTabArrays(tagList);
        }
    }

    public static RecruitmentItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static RecruitmentItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, optionally attaching it to root, and returns the
        // binding created for it.
        return DataBindingUtil.<RecruitmentItemBinding>inflate(inflater, R.layout.recruitment_fragment_item, root, attachToRoot, bindingComponent);
    }

    public static RecruitmentItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static RecruitmentItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so layout params from the root XML element are not applied;
        // bind then checks the tag.
        return bind(inflater.inflate(R.layout.recruitment_fragment_item, null, false), bindingComponent);
    }

    public static RecruitmentItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RecruitmentItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag identifies the layout. A view from any other layout is rejected here,
        // before the constructor casts its children.
        if (!"layout/recruitment_fragment_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecruitmentItemBinding(bindingComponent, view);
    }
}
