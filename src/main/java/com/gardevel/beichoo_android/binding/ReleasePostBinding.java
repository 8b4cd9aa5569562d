/*
 * Drives the job-posting form from a ReleasePostViewModel: it writes the model bean's fields into
 * the row texts and routes each row's click to a model method. setRelease and the model's property
 * callbacks set bits in mDirtyFlags. executeBindings clears those bits under the lock and reads
 * the model's industry and bean. It then sets the click listeners only for a new model or a full
 * pass, the company hint on any change, and the other texts when the bean changed. Ten small
 * listener classes each hold the current model and are created once and reused across rebinds. A
 * separate listener finishes the hosting Activity.
 */
package com.gardevel.beichoo_android.binding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.bindingadapter.BindingAdapters;
import com.gardevel.beichoo_android.dataModel.down.JobBean;
import com.gardevel.beichoo_android.viewmodel.ReleasePostViewModel;

/**
 * Binds the job posting screen (me_release_post) to a ReleasePostViewModel: each row shows a field of
 * the new job and opens its picker or dialog, and the button posts the job. The company row goes
 * through the model's "fhint"/"shint" adapter. The model has no back handler, so the back button
 * closes the screen (the host keeps the draft when it closes).
 */
public class ReleasePostBinding extends ViewDataBinding {
    /**
     * Null because the layout has no included layouts and no views mapped by id alone.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout rootLayout;
    private final TextView backButton;
    private final RelativeLayout companyLayout;
    private final TextView companyText;
    private final RelativeLayout kindLayout;
    private final TextView kindText;
    private final RelativeLayout nameLayout;
    private final TextView nameText;
    private final RelativeLayout salaryLayout;
    private final TextView salaryText;
    private final RelativeLayout degreeLayout;
    private final TextView degreeText;
    private final RelativeLayout workYearLayout;
    private final TextView workYearText;
    private final RelativeLayout addressLayout;
    private final TextView addressText;
    private final RelativeLayout infoLayout;
    private final TextView infoText;
    private final RelativeLayout emailLayout;
    private final TextView emailText;
    private final Button releaseButton;
    // variables
    private ReleasePostViewModel release;
    // listeners
    private FillCompanyNameClickListener fillCompanyNameClickListener;
    private PickPostKindClickListener pickPostKindClickListener;
    private PickPostNameClickListener pickPostNameClickListener;
    private PickSalaryClickListener pickSalaryClickListener;
    private PickEduClickListener pickEduClickListener;
    private PickExperienceClickListener pickExperienceClickListener;
    private FillAddressClickListener fillAddressClickListener;
    private FillJobDescriptionClickListener fillJobDescriptionClickListener;
    private FillDeliverEmailClickListener fillDeliverEmailClickListener;
    private ReleaseJobClickListener releaseJobClickListener;
    private FinishClickListener finishClickListener;

    /**
     * Bit 0x1 is a new model, 0x2 property 13 (bean), 0x4 property 84 (industry), 0x8 a full
     * invalidation. The company text depends on both bean and industry (mask 0xf), the other texts on
     * the bean (mask 0xb).
     */
    private long mDirtyFlags = -1;

    public ReleasePostBinding(DataBindingComponent bindingComponent, View root) {
        // One observed object: setRelease registers the model as local field 0.
        super(bindingComponent, root, 1);
        // The array holds 21 tagged views: the root, the back button, nine row layouts each
        // followed by its text, and the post button. The indices below must match the views' slots
        // in the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backButton = (TextView) bindings[1];
        this.backButton.setTag(null);
        this.companyLayout = (RelativeLayout) bindings[2];
        this.companyLayout.setTag(null);
        this.companyText = (TextView) bindings[3];
        this.companyText.setTag(null);
        this.kindLayout = (RelativeLayout) bindings[4];
        this.kindLayout.setTag(null);
        this.kindText = (TextView) bindings[5];
        this.kindText.setTag(null);
        this.nameLayout = (RelativeLayout) bindings[6];
        this.nameLayout.setTag(null);
        this.nameText = (TextView) bindings[7];
        this.nameText.setTag(null);
        this.salaryLayout = (RelativeLayout) bindings[8];
        this.salaryLayout.setTag(null);
        this.salaryText = (TextView) bindings[9];
        this.salaryText.setTag(null);
        this.degreeLayout = (RelativeLayout) bindings[10];
        this.degreeLayout.setTag(null);
        this.degreeText = (TextView) bindings[11];
        this.degreeText.setTag(null);
        this.workYearLayout = (RelativeLayout) bindings[12];
        this.workYearLayout.setTag(null);
        this.workYearText = (TextView) bindings[13];
        this.workYearText.setTag(null);
        this.addressLayout = (RelativeLayout) bindings[14];
        this.addressLayout.setTag(null);
        this.addressText = (TextView) bindings[15];
        this.addressText.setTag(null);
        this.infoLayout = (RelativeLayout) bindings[16];
        this.infoLayout.setTag(null);
        this.infoText = (TextView) bindings[17];
        this.infoText.setTag(null);
        this.emailLayout = (RelativeLayout) bindings[18];
        this.emailLayout.setTag(null);
        this.emailText = (TextView) bindings[19];
        this.emailText.setTag(null);
        this.releaseButton = (Button) bindings[20];
        this.releaseButton.setTag(null);
        setRootTag(root);
        // The first pass has only bit 0x8, which lies in every mask, so the back listener and all
        // texts are set. The row listeners stay null until a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone hits every mask (0x8, 0x9, 0xb, 0xd, 0xf), so assigning it forces a full
            // pass.
            mDirtyFlags = 0x8L;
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
            // Only variable id 137 belongs to this layout; any other id returns false.
            case 137: // release
                setRelease((ReleasePostViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setRelease(ReleasePostViewModel release) {
        // Moves the property listener from the old model to this one.
        updateRegistration(0, release);
        this.release = release;
        synchronized (this) {
            // 0x1 lies in every mask except 0x8. A new model therefore rewires all row listeners
            // and rereads the industry and the bean, but leaves the back listener alone.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that its release variable changed.
        notifyPropertyChanged(137);
        super.requestRebind();
    }

    public ReleasePostViewModel getRelease() {
        return release;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the model, is observed; returning true makes the framework schedule
        // a rebind.
        switch (localFieldId) {
            case 0:
                return onReleaseChanged((ReleasePostViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Maps a property id of the model to its dirty bit. Id 0 means every property changed.
     */
    private boolean onReleaseChanged(ReleasePostViewModel release, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 13: { // bean
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 84: { // industry
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        // Other property ids of the model do not touch this screen and ask for no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change arriving during this pass
        // sets fresh bits and triggers its own rebind.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReleasePostViewModel release = this.release;
        JobBean releaseBean = null;
        String releaseBeanCompanyName = null;
        String releaseBeanFunction = null;
        String releaseBeanName = null;
        String releaseBeanSalaryFrom = null;
        String releaseBeanSalaryTo = null;
        String releaseBeanDegreeFrom = null;
        String releaseBeanWorkYear = null;
        String releaseBeanAddress = null;
        String releaseBeanInfo = null;
        String releaseBeanCompanyEmail = null;
        String releaseIndustry = null;
        FillCompanyNameClickListener releaseFillCompanyName = null;
        PickPostKindClickListener releasePickPostKind = null;
        PickPostNameClickListener releasePickPostName = null;
        PickSalaryClickListener releasePickSalary = null;
        PickEduClickListener releasePickEdu = null;
        PickExperienceClickListener releasePickExperience = null;
        FillAddressClickListener releaseFillAddress = null;
        FillJobDescriptionClickListener releaseFillJobDescription = null;
        FillDeliverEmailClickListener releaseFillDeliverEmail = null;
        ReleaseJobClickListener releaseReleaseJob = null;

        // Example: the model notifies 84 (industry), so the flags are 0x4. 0x4 & 0xd reads the
        // industry, and the bean is read as well. 0x4 & 0x9 is 0, so the listeners stay. 0x4 & 0xb
        // is 0, so only the company hint under mask 0xf is rewritten.
        if ((dirtyFlags & 0xfL) != 0 && release != null) {
            if ((dirtyFlags & 0xdL) != 0) {
                // The industry is read for a new model, an industry change or a full pass.
                releaseIndustry = release.getIndustry();
            }
            // The model edits one bean in place and notifies 13, so every text is read again.
            releaseBean = release.getBean();
            if ((dirtyFlags & 0x9L) != 0) {
                // Each ?: creates its listener once and stores it in the field. setValue then
                // points it at the current model and returns the listener, or null for a null
                // model.
                releaseFillCompanyName = (fillCompanyNameClickListener == null ? (fillCompanyNameClickListener = new FillCompanyNameClickListener()) : fillCompanyNameClickListener).setValue(release);
                releasePickPostKind = (pickPostKindClickListener == null ? (pickPostKindClickListener = new PickPostKindClickListener()) : pickPostKindClickListener).setValue(release);
                releasePickPostName = (pickPostNameClickListener == null ? (pickPostNameClickListener = new PickPostNameClickListener()) : pickPostNameClickListener).setValue(release);
                releasePickSalary = (pickSalaryClickListener == null ? (pickSalaryClickListener = new PickSalaryClickListener()) : pickSalaryClickListener).setValue(release);
                releasePickEdu = (pickEduClickListener == null ? (pickEduClickListener = new PickEduClickListener()) : pickEduClickListener).setValue(release);
                releasePickExperience = (pickExperienceClickListener == null ? (pickExperienceClickListener = new PickExperienceClickListener()) : pickExperienceClickListener).setValue(release);
                releaseFillAddress = (fillAddressClickListener == null ? (fillAddressClickListener = new FillAddressClickListener()) : fillAddressClickListener).setValue(release);
                releaseFillJobDescription = (fillJobDescriptionClickListener == null ? (fillJobDescriptionClickListener = new FillJobDescriptionClickListener()) : fillJobDescriptionClickListener).setValue(release);
                releaseFillDeliverEmail = (fillDeliverEmailClickListener == null ? (fillDeliverEmailClickListener = new FillDeliverEmailClickListener()) : fillDeliverEmailClickListener).setValue(release);
                releaseReleaseJob = (releaseJobClickListener == null ? (releaseJobClickListener = new ReleaseJobClickListener()) : releaseJobClickListener).setValue(release);
            }
        }
        // With a null model or bean every field stays null, and the gated blocks below write null
        // texts.
        if (releaseBean != null) {
            releaseBeanCompanyName = releaseBean.getCompany_name();
            releaseBeanFunction = releaseBean.getFunction();
            releaseBeanName = releaseBean.getName();
            releaseBeanSalaryFrom = releaseBean.getSalary_from();
            releaseBeanSalaryTo = releaseBean.getSalary_to();
            releaseBeanDegreeFrom = releaseBean.getDegree_from();
            releaseBeanWorkYear = releaseBean.getWork_year();
            releaseBeanAddress = releaseBean.getAddress();
            releaseBeanInfo = releaseBean.getInfo();
            releaseBeanCompanyEmail = releaseBean.getCompany_email();
        }
        // The back button needs no model.
        if ((dirtyFlags & 0x8L) != 0) {
            // This is gated on 0x8 alone. It is attached by the constructor's invalidateAll and
            // otherwise only after another invalidateAll.
            this.backButton.setOnClickListener(finishClickListener == null ? (finishClickListener = new FinishClickListener()) : finishClickListener);
        }
        // Runs for a new model or a full pass. With a null model every value is null, so the rows
        // and the post button lose their click handlers.
        if ((dirtyFlags & 0x9L) != 0) {
            this.companyLayout.setOnClickListener(releaseFillCompanyName);
            this.kindLayout.setOnClickListener(releasePickPostKind);
            this.nameLayout.setOnClickListener(releasePickPostName);
            this.salaryLayout.setOnClickListener(releasePickSalary);
            this.degreeLayout.setOnClickListener(releasePickEdu);
            this.workYearLayout.setOnClickListener(releasePickExperience);
            this.addressLayout.setOnClickListener(releaseFillAddress);
            this.infoLayout.setOnClickListener(releaseFillJobDescription);
            this.emailLayout.setOnClickListener(releaseFillDeliverEmail);
            this.releaseButton.setOnClickListener(releaseReleaseJob);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // The company name shows only once both it and the industry are known; until then the
            // text keeps the release_job_hint hint.
            ReleasePostViewModel.setCompanyHint(this.companyText, releaseBeanCompanyName, releaseIndustry);
        }
        // A bean change, a new model or a full pass rewrites these eight texts; a change to the
        // industry alone skips them.
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.kindText, releaseBeanFunction);
            TextViewBindingAdapter.setText(this.nameText, releaseBeanName);
            // Both salary bounds go to one adapter call, so the text is rebuilt whenever either
            // end is in a new bean.
            BindingAdapters.convertSalary(this.salaryText, releaseBeanSalaryFrom, releaseBeanSalaryTo);
            BindingAdapters.setDegreeFrom(this.degreeText, releaseBeanDegreeFrom);
            BindingAdapters.setWorkYear(this.workYearText, releaseBeanWorkYear);
            TextViewBindingAdapter.setText(this.addressText, releaseBeanAddress);
            TextViewBindingAdapter.setText(this.infoText, releaseBeanInfo);
            TextViewBindingAdapter.setText(this.emailText, releaseBeanCompanyEmail);
        }
    }

    public static ReleasePostBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ReleasePostBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the form, optionally attaching it to root, and returns the
        // binding created for it.
        return DataBindingUtil.<ReleasePostBinding>inflate(inflater, R.layout.me_release_post, root, attachToRoot, bindingComponent);
    }

    public static ReleasePostBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ReleasePostBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so layout params from the root XML element are not applied;
        // bind then checks the tag.
        return bind(inflater.inflate(R.layout.me_release_post, null, false), bindingComponent);
    }

    public static ReleasePostBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ReleasePostBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag identifies the layout. A view from any other layout is rejected before the
        // constructor casts its 21 children.
        if (!"layout/me_release_post_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ReleasePostBinding(bindingComponent, view);
    }

    /**
     * Forwards clicks to the model's fillCompanyName. setValue returns null for a null model, so the view
     * then gets no listener.
     */
    public static class FillCompanyNameClickListener implements View.OnClickListener {
        private ReleasePostViewModel value;

        /**
         * Returning this lets the call site store, update and hand over the listener in one
         * expression; a null model yields null, so the view gets no listener.
         */
        public FillCompanyNameClickListener setValue(ReleasePostViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // value is the model set by the latest binding pass. This listener is attached only
            // while that model is non-null.
            this.value.fillCompanyName(arg0);
        }
    }

    /**
     * Forwards clicks to pickPostKind, with the same null contract.
     */
    public static class PickPostKindClickListener implements View.OnClickListener {
        private ReleasePostViewModel value;

        public PickPostKindClickListener setValue(ReleasePostViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view to the model, which opens the post kind picker for this
            // row.
            this.value.pickPostKind(arg0);
        }
    }

    /**
     * Forwards clicks to pickPostName, with the same null contract.
     */
    public static class PickPostNameClickListener implements View.OnClickListener {
        private ReleasePostViewModel value;

        public PickPostNameClickListener setValue(ReleasePostViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Same forwarding for the post name row.
            this.value.pickPostName(arg0);
        }
    }

    /**
     * Forwards clicks to pickSalary, with the same null contract.
     */
    public static class PickSalaryClickListener implements View.OnClickListener {
        private ReleasePostViewModel value;

        public PickSalaryClickListener setValue(ReleasePostViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Same forwarding for the salary row; the chosen bounds reach the screen again through
            // the bean notification.
            this.value.pickSalary(arg0);
        }
    }

    /**
     * Forwards clicks to pickEdu, with the same null contract.
     */
    public static class PickEduClickListener implements View.OnClickListener {
        private ReleasePostViewModel value;

        public PickEduClickListener setValue(ReleasePostViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Same forwarding for the education row.
            this.value.pickEdu(arg0);
        }
    }

    /**
     * Forwards clicks to pickExperience, with the same null contract.
     */
    public static class PickExperienceClickListener implements View.OnClickListener {
        private ReleasePostViewModel value;

        public PickExperienceClickListener setValue(ReleasePostViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Same forwarding for the work experience row.
            this.value.pickExperience(arg0);
        }
    }

    /**
     * Forwards clicks to fillAddress, with the same null contract.
     */
    public static class FillAddressClickListener implements View.OnClickListener {
        private ReleasePostViewModel value;

        public FillAddressClickListener setValue(ReleasePostViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Same forwarding for the address row.
            this.value.fillAddress(arg0);
        }
    }

    /**
     * Forwards clicks to fillJobDescription, with the same null contract.
     */
    public static class FillJobDescriptionClickListener implements View.OnClickListener {
        private ReleasePostViewModel value;

        public FillJobDescriptionClickListener setValue(ReleasePostViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Same forwarding for the job description row.
            this.value.fillJobDescription(arg0);
        }
    }

    /**
     * Forwards clicks to fillDeliverEmail, with the same null contract.
     */
    public static class FillDeliverEmailClickListener implements View.OnClickListener {
        private ReleasePostViewModel value;

        public FillDeliverEmailClickListener setValue(ReleasePostViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Same forwarding for the delivery email row.
            this.value.fillDeliverEmail(arg0);
        }
    }

    /**
     * Forwards clicks to releaseJob, with the same null contract.
     */
    public static class ReleaseJobClickListener implements View.OnClickListener {
        private ReleasePostViewModel value;

        public ReleaseJobClickListener setValue(ReleasePostViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Forwards the post button click to releaseJob; this binding sends nothing itself.
            this.value.releaseJob(arg0);
        }
    }

    /**
     * Closes the screen the clicked view belongs to: the title bar's back button on screens whose
     * model has no back handler.
     */
    public static class FinishClickListener implements View.OnClickListener {
        @Override
        public void onClick(View arg0) {
            // A view's context can be a ContextWrapper around the Activity, such as a themed
            // wrapper. The loop unwraps base contexts until it finds an Activity or a context that
            // is not a wrapper.
            Context context = arg0.getContext();
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            // If no Activity is found, for example when the view was inflated with the application
            // context, the click does nothing.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }
}
