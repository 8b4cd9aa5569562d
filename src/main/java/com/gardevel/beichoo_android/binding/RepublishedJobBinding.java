/*
 * Connects the republish_job_activity layout to an EditJobViewModel by caching its 22 views once
 * and refreshing them on each binding pass. setRelease, or setVariable with id 137, registers the
 * model as the observed object. A new model or a property change sets bits in mDirtyFlags, and
 * executeBindings takes and clears those bits and updates only the views they select. The job
 * bean's strings fill the row texts. Each row and the release button gets a small static listener
 * that is created once, re-pointed at the current model through setValue, and forwards the click
 * to the matching model method; the back button uses a model-free listener that finishes the
 * hosting activity.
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
import com.gardevel.beichoo_android.dataModel.down.MyJobDetails;
import com.gardevel.beichoo_android.viewmodel.EditJobViewModel;

/**
 * Binds the republish screen (republish_job_activity) to an EditJobViewModel: each row shows a field
 * of the job being edited and opens its picker or dialog, and the button republishes the job. The
 * model has no back handler, so the back button closes the screen.
 */
public class RepublishedJobBinding extends ViewDataBinding {
    /**
     * Both are null: the layout has no included layouts and no views found only by id, so
     * mapBindings collects just the tagged views.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout rootLayout;
    private final TextView backButton;
    private final RelativeLayout companyLayout;
    private final TextView companyText;
    /**
     * This text gets no click listener of its own; it only shows the bean's industry.
     */
    private final TextView industryText;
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
    /**
     * The release button's listener is set under the same 0x5 mask as the rows' listeners.
     */
    private final Button releaseButton;
    // variables
    private EditJobViewModel release;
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
    /**
     * Created on the first full invalidation and then reused; it holds no model, so it never needs
     * re-pointing.
     */
    private FinishClickListener finishClickListener;

    /**
     * Bit 0x1 is a new model, 0x2 property 13 (bean), 0x4 a full invalidation.
     */
    private long mDirtyFlags = -1;

    /**
     * Builds the binding over an already inflated view tree; bind checks the root tag before
     * calling this.
     */
    public RepublishedJobBinding(DataBindingComponent bindingComponent, View root) {
        // One observed object: setRelease registers the model as local field 0.
        super(bindingComponent, root, 1);
        // Gathers the 22 tagged views into an array by binding index, so each cast below relies on
        // the layout giving that index to that view type, with index 0 as the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Each captured view's binding tag is cleared; setRootTag below then links the root view
        // to this binding.
        this.rootLayout.setTag(null);
        this.backButton = (TextView) bindings[1];
        this.backButton.setTag(null);
        this.companyLayout = (RelativeLayout) bindings[2];
        this.companyLayout.setTag(null);
        this.companyText = (TextView) bindings[3];
        this.companyText.setTag(null);
        this.industryText = (TextView) bindings[4];
        this.industryText.setTag(null);
        this.kindLayout = (RelativeLayout) bindings[5];
        this.kindLayout.setTag(null);
        this.kindText = (TextView) bindings[6];
        this.kindText.setTag(null);
        this.nameLayout = (RelativeLayout) bindings[7];
        this.nameLayout.setTag(null);
        this.nameText = (TextView) bindings[8];
        this.nameText.setTag(null);
        this.salaryLayout = (RelativeLayout) bindings[9];
        this.salaryLayout.setTag(null);
        this.salaryText = (TextView) bindings[10];
        this.salaryText.setTag(null);
        this.degreeLayout = (RelativeLayout) bindings[11];
        this.degreeLayout.setTag(null);
        this.degreeText = (TextView) bindings[12];
        this.degreeText.setTag(null);
        this.workYearLayout = (RelativeLayout) bindings[13];
        this.workYearLayout.setTag(null);
        this.workYearText = (TextView) bindings[14];
        this.workYearText.setTag(null);
        this.addressLayout = (RelativeLayout) bindings[15];
        this.addressLayout.setTag(null);
        this.addressText = (TextView) bindings[16];
        this.addressText.setTag(null);
        this.infoLayout = (RelativeLayout) bindings[17];
        this.infoLayout.setTag(null);
        this.infoText = (TextView) bindings[18];
        this.infoText.setTag(null);
        this.emailLayout = (RelativeLayout) bindings[19];
        this.emailLayout.setTag(null);
        this.emailText = (TextView) bindings[20];
        this.emailText.setTag(null);
        this.releaseButton = (Button) bindings[21];
        this.releaseButton.setTag(null);
        setRootTag(root);
        // Schedules the first pass with only the full-invalidation bit, which binds the back
        // button and also runs the row blocks before any model is set, leaving texts and row
        // listeners null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs the pending bits, because 0x4 alone already falls inside
            // every mask executeBindings tests (0x7, 0x5 and 0x4).
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set means a pass is pending; executeBindings zeroes the field when it
            // takes the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 137 is the only variable this layout declares; any other id is not applied and
        // reports false to the caller.
        switch (variableId) {
            case 137: // release
                setRelease((EditJobViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setRelease(EditJobViewModel release) {
        // Moves the property listener from the old model to this one.
        updateRegistration(0, release);
        this.release = release;
        synchronized (this) {
            // Bit 0x1 makes the next pass both re-read the bean and re-point every row listener at
            // the new model.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that its release variable changed, before the rebind
        // is scheduled.
        notifyPropertyChanged(137);
        super.requestRebind();
    }

    public EditJobViewModel getRelease() {
        return release;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed object, the model registered in setRelease; any other
        // id returns false and schedules nothing.
        switch (localFieldId) {
            case 0:
                return onReleaseChanged((EditJobViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Maps a property id of the model to its dirty bit. Id 0 means every property changed.
     */
    private boolean onReleaseChanged(EditJobViewModel release, int fieldId) {
        switch (fieldId) {
            // A notification for all properties is treated like a new model, so the listeners are
            // re-pointed as well as the texts refreshed.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Only the texts need refreshing here, because 0x2 lies outside the 0x5 mask that
            // guards the listeners.
            case 13: { // bean
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        // Any other property id of the model does not affect this layout and is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits in one locked step, so a change that arrives while views are
        // being updated sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once, so the whole pass works on this single reference.
        EditJobViewModel release = this.release;
        // Every value starts null; with no model they stay null, so the texts are cleared and the
        // rows lose their listeners.
        MyJobDetails releaseBean = null;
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
        String releaseBeanIndustry = null;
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

        // Example: a bean change alone gives dirty 0x2; 0x2 & 0x7 is non-zero, so the bean is
        // read, while 0x2 & 0x5 is zero, so the listeners stay as they were.
        if ((dirtyFlags & 0x7L) != 0 && release != null) {
            // The model edits one bean in place and notifies 13, so every text is read again.
            releaseBean = release.getBean();
            // Listeners change only with a new model (0x1) or on full invalidation (0x4); each
            // cached listener is created at most once and pointed at the current model by
            // setValue.
            if ((dirtyFlags & 0x5L) != 0) {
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
        // The getters run only when a bean exists; a model whose getBean returns null leaves every
        // field null, which clears the texts.
        if (releaseBean != null) {
            releaseBeanCompanyName = releaseBean.getCompany_name();
            releaseBeanFunction = releaseBean.getFunction();
            releaseBeanName = releaseBean.getName();
            // Both salary bounds are read here because one adapter call below builds the salary
            // text from the pair.
            releaseBeanSalaryFrom = releaseBean.getSalary_from();
            releaseBeanSalaryTo = releaseBean.getSalary_to();
            releaseBeanDegreeFrom = releaseBean.getDegree_from();
            releaseBeanWorkYear = releaseBean.getWork_year();
            releaseBeanAddress = releaseBean.getAddress();
            releaseBeanInfo = releaseBean.getInfo();
            releaseBeanCompanyEmail = releaseBean.getCompany_email();
            releaseBeanIndustry = releaseBean.getIndustry();
        }
        // The back button needs no model.
        if ((dirtyFlags & 0x4L) != 0) {
            // Set only on full invalidation, from the constructor or invalidateAll, since
            // setRelease and bean changes never set 0x4.
            this.backButton.setOnClickListener(finishClickListener == null ? (finishClickListener = new FinishClickListener()) : finishClickListener);
        }
        // Same 0x5 mask as above: when no model is set the locals are still null, so each row's
        // and the release button's click listener is replaced with null.
        if ((dirtyFlags & 0x5L) != 0) {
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
        // Texts refresh on any dirty bit; the plain ones go through
        // TextViewBindingAdapter.setText, which leaves the view alone when the new text equals the
        // current one.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.companyText, releaseBeanCompanyName);
            TextViewBindingAdapter.setText(this.industryText, releaseBeanIndustry);
            TextViewBindingAdapter.setText(this.kindText, releaseBeanFunction);
            TextViewBindingAdapter.setText(this.nameText, releaseBeanName);
            // Salary, degree and work year go through the project's BindingAdapters, which receive
            // the raw bean strings, or null when there is no bean.
            BindingAdapters.convertSalary(this.salaryText, releaseBeanSalaryFrom, releaseBeanSalaryTo);
            BindingAdapters.setDegreeFrom(this.degreeText, releaseBeanDegreeFrom);
            BindingAdapters.setWorkYear(this.workYearText, releaseBeanWorkYear);
            TextViewBindingAdapter.setText(this.addressText, releaseBeanAddress);
            TextViewBindingAdapter.setText(this.infoText, releaseBeanInfo);
            TextViewBindingAdapter.setText(this.emailText, releaseBeanCompanyEmail);
        }
    }

    public static RepublishedJobBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component set on DataBindingUtil; the overloads differ only in whether
        // a parent and a component are supplied.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static RepublishedJobBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates against the given parent so its layout parameters apply; attachToRoot decides
        // whether the view is also added to it.
        return DataBindingUtil.<RepublishedJobBinding>inflate(inflater, R.layout.republish_job_activity, root, attachToRoot, bindingComponent);
    }

    public static RepublishedJobBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static RepublishedJobBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, then binds the result through the tag check in
        // bind.
        return bind(inflater.inflate(R.layout.republish_job_activity, null, false), bindingComponent);
    }

    public static RepublishedJobBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RepublishedJobBinding bind(View view, DataBindingComponent bindingComponent) {
        // The layout's root view carries this tag; a view from another layout, or one with no tag,
        // makes bind throw before any view is cast.
        if (!"layout/republish_job_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RepublishedJobBinding(bindingComponent, view);
    }

    /**
     * Forwards clicks to the model's fillCompanyName. setValue returns null for a null model, so the view
     * then gets no listener.
     */
    public static class FillCompanyNameClickListener implements View.OnClickListener {
        private EditJobViewModel value;

        public FillCompanyNameClickListener setValue(EditJobViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Runs only while attached; the binding attaches it only after setValue with a
            // non-null model and replaces it with null once the model is set to null.
            this.value.fillCompanyName(arg0);
        }
    }

    /**
     * Forwards clicks to pickPostKind, with the same null contract.
     */
    public static class PickPostKindClickListener implements View.OnClickListener {
        private EditJobViewModel value;

        public PickPostKindClickListener setValue(EditJobViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.pickPostKind(arg0);
        }
    }

    /**
     * Forwards clicks to pickPostName, with the same null contract.
     */
    public static class PickPostNameClickListener implements View.OnClickListener {
        private EditJobViewModel value;

        public PickPostNameClickListener setValue(EditJobViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.pickPostName(arg0);
        }
    }

    /**
     * Forwards clicks to pickSalary, with the same null contract.
     */
    public static class PickSalaryClickListener implements View.OnClickListener {
        private EditJobViewModel value;

        public PickSalaryClickListener setValue(EditJobViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // The model receives the clicked view, here the salary row.
            this.value.pickSalary(arg0);
        }
    }

    /**
     * Forwards clicks to pickEdu, with the same null contract.
     */
    public static class PickEduClickListener implements View.OnClickListener {
        private EditJobViewModel value;

        public PickEduClickListener setValue(EditJobViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.pickEdu(arg0);
        }
    }

    /**
     * Forwards clicks to pickExperience, with the same null contract.
     */
    public static class PickExperienceClickListener implements View.OnClickListener {
        private EditJobViewModel value;

        public PickExperienceClickListener setValue(EditJobViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.pickExperience(arg0);
        }
    }

    /**
     * Forwards clicks to fillAddress, with the same null contract.
     */
    public static class FillAddressClickListener implements View.OnClickListener {
        private EditJobViewModel value;

        public FillAddressClickListener setValue(EditJobViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // The model receives the clicked address row as its only argument.
            this.value.fillAddress(arg0);
        }
    }

    /**
     * Forwards clicks to fillJobDescription, with the same null contract.
     */
    public static class FillJobDescriptionClickListener implements View.OnClickListener {
        private EditJobViewModel value;

        public FillJobDescriptionClickListener setValue(EditJobViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.fillJobDescription(arg0);
        }
    }

    /**
     * Forwards clicks to fillDeliverEmail, with the same null contract.
     */
    public static class FillDeliverEmailClickListener implements View.OnClickListener {
        private EditJobViewModel value;

        public FillDeliverEmailClickListener setValue(EditJobViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.fillDeliverEmail(arg0);
        }
    }

    /**
     * Forwards clicks to releaseJob, with the same null contract.
     */
    public static class ReleaseJobClickListener implements View.OnClickListener {
        private EditJobViewModel value;

        public ReleaseJobClickListener setValue(EditJobViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Runs the model's republish step; the button's listener follows the same 0x5 rule as
            // the row listeners.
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
            Context context = arg0.getContext();
            // A view's context can be a wrapper around the activity, such as a themed
            // ContextWrapper, so the loop unwraps base contexts until it reaches an Activity or a
            // context that is not a wrapper.
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            // If the chain ends without an Activity, for example at an application context, the
            // click does nothing.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }
}
