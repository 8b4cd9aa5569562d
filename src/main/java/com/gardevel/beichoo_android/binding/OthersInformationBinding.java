/*
 * Shows another user's profile read only, driven by a PersonalInfoModel observed as local field 0.
 * A change arrives either as a new model through setOthersInfo or as a model notification mapped
 * by onOthersInfoChanged. Each sets a bit in dirtyFlags and requests a pass. executeBindings reads
 * the model's current personalBeen once and writes the avatar and eleven text rows from it,
 * clearing them while it is null. The back button reuses OtherResumeBinding's finish listener and
 * is wired only on a full invalidation.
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
import com.gardevel.beichoo_android.dataModel.down.PersonalBeen;
import com.gardevel.beichoo_android.viewmodel.others.PersonalInfoModel;

/**
 * Binds others_information_activity to a PersonalInfoModel: the avatar, the name and one row per
 * field of its personalBeen (property 125), read only. The model has no back handler, so the title
 * bar's back button closes the screen. Dirty bits: 0x1 is a new model, 0x2 is property 125, 0x4 is
 * invalidateAll.
 */
public class OthersInformationBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Views listed here are located by their id rather than by a binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // title_back is mapped to slot 13 of the array that mapBindings returns.
        sViewsWithIds.put(R.id.title_back, 13);
    }

    // views
    private final LinearLayout rootLayout;
    public final ImageView portraitImage;
    public final TextView nameText;
    public final TextView sexText;
    public final TextView ageText;
    public final TextView heightText;
    public final TextView educationText;
    public final TextView schoolText;
    public final TextView majorText;
    public final TextView companyText;
    public final TextView jobText;
    public final TextView incomeText;
    public final TextView locationText;
    public final TextView backButton;
    // variables
    private PersonalInfoModel othersInfo;
    // listeners
    private OtherResumeBinding.FinishClickListener finishClickListener;

    private long dirtyFlags = -1;

    public OthersInformationBinding(DataBindingComponent bindingComponent, View root) {
        // One observed object: setOthersInfo registers the model as local field 0.
        super(bindingComponent, root, 1);
        // Fourteen slots: 0 is the root, 1 to 12 are the avatar and the eleven text rows, and 13
        // is the back button found through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.portraitImage = (ImageView) bindings[1];
        this.portraitImage.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.sexText = (TextView) bindings[3];
        this.sexText.setTag(null);
        this.ageText = (TextView) bindings[4];
        this.ageText.setTag(null);
        this.heightText = (TextView) bindings[5];
        this.heightText.setTag(null);
        this.educationText = (TextView) bindings[6];
        this.educationText.setTag(null);
        this.schoolText = (TextView) bindings[7];
        this.schoolText.setTag(null);
        this.majorText = (TextView) bindings[8];
        this.majorText.setTag(null);
        this.companyText = (TextView) bindings[9];
        this.companyText.setTag(null);
        this.jobText = (TextView) bindings[10];
        this.jobText.setTag(null);
        this.incomeText = (TextView) bindings[11];
        this.incomeText.setTag(null);
        this.locationText = (TextView) bindings[12];
        this.locationText.setTag(null);
        // Slot 13 is filled by the id lookup from the static block.
        this.backButton = (TextView) bindings[13];
        setRootTag(root);
        // Replaces the initial -1 with 0x4, so the first pass attaches the back listener and
        // clears every row.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed; 0x4 falls inside every mask that executeBindings tests.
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
            // Id 120 is othersInfo; any other id returns false as unknown.
            case 120: // othersInfo
                setOthersInfo((PersonalInfoModel) variable);
                return true;
        }
        return false;
    }

    public void setOthersInfo(PersonalInfoModel othersInfo) {
        // Moves the property listener from any previous model to this one, so notifications from a
        // replaced model stop reaching this screen.
        updateRegistration(0, othersInfo);
        this.othersInfo = othersInfo;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies callbacks on this binding that variable 120 changed, then schedules a pass.
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    public PersonalInfoModel getOthersInfo() {
        return othersInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the single observed object, the model registered in setOthersInfo.
                return onOthersInfoChanged((PersonalInfoModel) object, fieldId);
        }
        return false;
    }

    private boolean onOthersInfoChanged(PersonalInfoModel othersInfo, int fieldId) {
        switch (fieldId) {
            // Id 0 means every property changed, so it is treated like a new model.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            // A personalBeen change sets 0x2: every row is rewritten, but the back listener, which
            // needs 0x4, is left alone.
            case 125: { // personalBeen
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
            // The local snapshot shadows the field, so the field is reached through this; it is
            // read and reset under one lock.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PersonalInfoModel othersInfo = this.othersInfo;
        PersonalBeen personalBeen = null;

        // Example: flags 0x2 from a personalBeen notification match 0x7, so the bean is fetched
        // again. Flags 0x4 with no model set also match, and the bean stays null.
        if ((dirtyFlags & 0x7L) != 0 && othersInfo != null) {
            // null until the profile has loaded
            personalBeen = othersInfo.getPersonalBeen();
        }

        if ((dirtyFlags & 0x4L) != 0) {
            // One FinishClickListener is created and kept; its click walks the view's context
            // chain to the Activity and finishes it.
            this.backButton.setOnClickListener(finishClickListener == null ? (finishClickListener = new OtherResumeBinding.FinishClickListener()) : finishClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Each view tests personalBeen for null on its own, so a missing model or unloaded
            // profile clears all twelve views. The avatar call also receives
            // personal_photo_default.
            BindingAdapters.setCircleImageUrl(this.portraitImage, personalBeen == null ? null : personalBeen.getPortrait(), R.drawable.personal_photo_default);
            TextViewBindingAdapter.setText(this.nameText, personalBeen == null ? null : personalBeen.getName());
            TextViewBindingAdapter.setText(this.sexText, personalBeen == null ? null : personalBeen.getSex());
            TextViewBindingAdapter.setText(this.ageText, personalBeen == null ? null : personalBeen.getAge());
            TextViewBindingAdapter.setText(this.heightText, personalBeen == null ? null : personalBeen.getHeight());
            TextViewBindingAdapter.setText(this.educationText, personalBeen == null ? null : personalBeen.getEducation());
            TextViewBindingAdapter.setText(this.schoolText, personalBeen == null ? null : personalBeen.getSchool());
            TextViewBindingAdapter.setText(this.majorText, personalBeen == null ? null : personalBeen.getMajor());
            // The company and job rows take the bean's hr_company and hr_job values.
            TextViewBindingAdapter.setText(this.companyText, personalBeen == null ? null : personalBeen.getHr_company());
            TextViewBindingAdapter.setText(this.jobText, personalBeen == null ? null : personalBeen.getHr_job());
            TextViewBindingAdapter.setText(this.incomeText, personalBeen == null ? null : personalBeen.getIncome());
            TextViewBindingAdapter.setText(this.locationText, personalBeen == null ? null : personalBeen.getLocation());
        }
    }

    public static OthersInformationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static OthersInformationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil inflates the layout and creates the binding; attachToRoot
        // is passed through.
        return DataBindingUtil.<OthersInformationBinding>inflate(inflater, R.layout.others_information_activity, root, attachToRoot, bindingComponent);
    }

    public static OthersInformationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static OthersInformationBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Without a parent, the layout is inflated unattached and checked by bind.
        return bind(inflater.inflate(R.layout.others_information_activity, null, false), bindingComponent);
    }

    public static OthersInformationBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static OthersInformationBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for others_information_activity is accepted; any other view throws.
        if (!"layout/others_information_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OthersInformationBinding(bindingComponent, view);
    }
}
