/*
 * Binds a CompanyProfileModel to the views of the others_workplace__activity layout, including a
 * nested SexAgeTagBinding that shows sex and age. Setting the model, or a change to one of its
 * observed properties, raises bits in mDirtyFlags and requests a rebind. executeBindings then
 * takes and clears those bits, reads only the model values whose masks match, and writes them to
 * the matching views. Clicks go through four small listener classes, each holding the model and
 * forwarding the click to one of its methods. Instances come from the static inflate and bind
 * factories, which first check the root view's layout tag.
 */
package com.gardevel.beichoo_android.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gardevel.beichoo_android.R;

public class OthersWorkplaceBinding extends android.databinding.ViewDataBinding  {

    /**
     * Twenty binding slots. Slot 5 (contactLayout) hosts the included sex_age_tag layout, and that
     * layout's binding object lands in slot 18.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(20);
    /**
     * Maps views that have an id but no binding expression; tv_myresume goes into slot 19 and is
     * exposed as myResumeText.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sIncludes.setIncludes(5, 
            new String[] {"sex_age_tag"},
            new int[] {18},
            new int[] { com.gardevel.beichoo_android.R.layout.sex_age_tag});
        // Slot 19 is the last of the twenty slots sized above.
        sViewsWithIds.put(com.gardevel.beichoo_android.R.id.tv_myresume, 19);
    }
    // views
    public final android.widget.ImageView headImage;
    public final android.widget.TextView resumeButton;
    private final android.widget.ScrollView rootScrollView;
    private final android.widget.LinearLayout contentLayout;
    private final android.widget.TextView dateText;
    private final android.widget.ImageView arrowImage;
    private final android.support.v7.widget.RecyclerView otherWorkList;
    private final android.widget.TextView otherJobTitle;
    private final android.support.v7.widget.RecyclerView jobList;
    private final android.widget.TextView moreButton;
    private final android.widget.RelativeLayout informationLayout;
    private final android.widget.TextView statusText;
    private final android.widget.LinearLayout contactLayout;
    private final com.gardevel.beichoo_android.binding.SexAgeTagBinding sexAgeTag;
    private final android.widget.TextView hrNameText;
    private final android.widget.TextView companyText;
    private final android.widget.TextView educationText;
    private final android.widget.LinearLayout previewLayout;
    public final android.widget.TextView evaluationText;
    public final android.widget.TextView myResumeText;
    // variables
    private com.gardevel.beichoo_android.viewmodel.others.CompanyProfileModel mWorkplace;
    // listeners
    private PreviewClickListener mPreviewListener;
    /**
     * Each listener is created on the first pass that has a non-null model and is reused after
     * that; only the model it holds is swapped by setValue.
     */
    private InformationClickListener mInformationListener;
    private AskResumeClickListener mAskResumeListener;
    private CompanyJobClickListener mCompanyJobListener;
    // the divider now on jobList, taken off before the next pass adds one
    private com.gardevel.beichoo_android.base.DividerItemDecoration mJobListDivider;
    // runtime
    private long mDirtyFlags = -1L;

    /**
     * Passes 1 to the superclass as the count of observable locals, since only the model is
     * observed, at local id 0. It then maps the root's tagged views into the twenty slots and
     * clears the binding tag on each view found that way. Finally it marks everything dirty so the
     * first pass fills every view.
     */
    public OthersWorkplaceBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Slot numbers are fixed per view, so a cast below throws ClassCastException if the
        // inflated layout and this class disagree.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.headImage = (android.widget.ImageView) bindings[3];
        this.headImage.setTag(null);
        this.resumeButton = (android.widget.TextView) bindings[12];
        this.resumeButton.setTag(null);
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.dateText = (android.widget.TextView) bindings[10];
        this.dateText.setTag(null);
        this.arrowImage = (android.widget.ImageView) bindings[11];
        this.arrowImage.setTag(null);
        this.otherWorkList = (android.support.v7.widget.RecyclerView) bindings[13];
        this.otherWorkList.setTag(null);
        this.otherJobTitle = (android.widget.TextView) bindings[15];
        this.otherJobTitle.setTag(null);
        this.jobList = (android.support.v7.widget.RecyclerView) bindings[16];
        this.jobList.setTag(null);
        this.moreButton = (android.widget.TextView) bindings[17];
        this.moreButton.setTag(null);
        this.informationLayout = (android.widget.RelativeLayout) bindings[2];
        this.informationLayout.setTag(null);
        this.statusText = (android.widget.TextView) bindings[4];
        this.statusText.setTag(null);
        this.contactLayout = (android.widget.LinearLayout) bindings[5];
        this.contactLayout.setTag(null);
        // This slot holds a SexAgeTagBinding rather than a view, so no tag is cleared. Its refresh
        // is driven from invalidateAll, hasPendingBindings and the end of executeBindings.
        this.sexAgeTag = (com.gardevel.beichoo_android.binding.SexAgeTagBinding) bindings[18];
        this.hrNameText = (android.widget.TextView) bindings[6];
        this.hrNameText.setTag(null);
        this.companyText = (android.widget.TextView) bindings[7];
        this.companyText.setTag(null);
        this.educationText = (android.widget.TextView) bindings[8];
        this.educationText.setTag(null);
        this.previewLayout = (android.widget.LinearLayout) bindings[9];
        this.previewLayout.setTag(null);
        this.evaluationText = (android.widget.TextView) bindings[14];
        this.evaluationText.setTag(null);
        this.myResumeText = (android.widget.TextView) bindings[19];
        // Records this binding on the root view so data binding utilities can look the binding up
        // from that view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x80, a bit that every mask in executeBindings contains, so the next
     * pass re-reads every value even if no model property changed. The included tag binding is
     * invalidated as well so its views also refresh.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        sexAgeTag.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any dirty bit is set here or if the included tag binding has pending
     * bindings of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (sexAgeTag.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Id 187 is the only variable this layout accepts and is routed to setWorkplace. Any other id
     * returns false so the caller knows the value was not taken.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            switch(variableId) {
                case 187 :
                    setWorkplace((com.gardevel.beichoo_android.viewmodel.others.CompanyProfileModel) variable);
                    break;
                default :
                    variableSet = false;
                    break;
            }    return variableSet;
    }

    /**
     * Moves the property-change registration at local id 0 to the new model, then sets bit 0x1.
     * Every data mask in executeBindings contains 0x1, so replacing the model refreshes all views.
     * Observers of this binding are notified before the rebind is requested.
     */
    public void setWorkplace(com.gardevel.beichoo_android.viewmodel.others.CompanyProfileModel Workplace) {
        updateRegistration(0, Workplace);
        this.mWorkplace = Workplace;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(187);
        super.requestRebind();
    }
    public com.gardevel.beichoo_android.viewmodel.others.CompanyProfileModel getWorkplace() {
        return mWorkplace;
    }

    /**
     * Only local id 0, the model, is observed; a change from any other local id is ignored and
     * returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onWorkplaceChanged((com.gardevel.beichoo_android.viewmodel.others.CompanyProfileModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each observed property id to its own dirty bit and returns true so a rebind follows;
     * unknown ids return false. Id 0 sets the same bit as replacing the model. For example, id 177
     * sets 0x10, which only the 0x91 mask and the outer 0xff mask contain, so only the visibility
     * of the other-jobs title is recomputed.
     */
    private boolean onWorkplaceChanged(com.gardevel.beichoo_android.viewmodel.others.CompanyProfileModel Workplace, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 186: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 151: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 37: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 177: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 112: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 155: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Snapshots and clears the flags under the lock, so a change that arrives mid-pass raises
     * fresh bits and schedules another pass instead of being lost. Every local starts as null or
     * 0, so values whose read is skipped or whose source is null reach the views as null or 0.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String workPlaceBeanCompany = null;
        java.lang.String more = null;
        int visibleOtherJob = 0;
        java.lang.String workPlaceBeanAge = null;
        com.gardevel.beichoo_android.base.DividerItemDecoration adapterDividerItemDecoration = null;
        java.lang.String workPlaceBeanObjectiveStatus = null;
        int show = 0;
        com.gardevel.beichoo_android.viewmodel.others.CompanyProfileModel workplace = mWorkplace;
        java.lang.String workPlaceBeanSex = null;
        int arrowImageVisibility = 0;
        java.lang.String resumeButtonText = null;
        com.gardevel.beichoo_android.base.BaseRecyclerAdapter jobAdapter = null;
        int dateTextVisibility = 0;
        java.lang.String workPlaceBeanHrName = null;
        java.lang.String workPlaceBeanPortrait = null;
        java.lang.String dateLine = null;
        AskResumeClickListener workplaceAskResume = null;
        java.lang.String workPlaceBeanEvaluation = null;
        InformationClickListener workplaceToInformation = null;
        android.support.v7.widget.LinearLayoutManager manager = null;
        android.support.v7.widget.LinearLayoutManager jobManager = null;
        com.gardevel.beichoo_android.base.BaseRecyclerAdapter adapter = null;
        PreviewClickListener workplacePreview = null;
        CompanyJobClickListener workplaceToCompanyJob = null;
        java.lang.String schoolEducation = null;

        // 0xff covers the model bit, the six property bits and the invalidate bit; when none of
        // them is set, nothing is read.
        if ((dirtyFlags & 0xffL) != 0) {

            // 0xc1 is the model bit, property bit 0x40, or the invalidate bit.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (workplace != null) {
                        // read workplace.show
                        show = workplace.getShow();
                    }
            }
            if ((dirtyFlags & 0x81L) != 0) {

                    // Adapters, layout managers, the divider and the listeners share the 0x81
                    // mask. They are re-read only when the model is replaced or everything is
                    // invalidated, never on a single property change.
                    if (workplace != null) {
                        // read workplace.adapter
                        adapter = workplace.getAdapter();
                        // read workplace.dividerItemDecoration
                        adapterDividerItemDecoration = workplace.getDividerItemDecoration();
                        // read workplace::preview
                        workplacePreview = (((mPreviewListener == null) ? (mPreviewListener = new PreviewClickListener()) : mPreviewListener).setValue(workplace));
                        // read workplace::toInformation
                        workplaceToInformation = (((mInformationListener == null) ? (mInformationListener = new InformationClickListener()) : mInformationListener).setValue(workplace));
                        // read workplace::askResume
                        workplaceAskResume = (((mAskResumeListener == null) ? (mAskResumeListener = new AskResumeClickListener()) : mAskResumeListener).setValue(workplace));
                        // read workplace::toCompanyJob
                        workplaceToCompanyJob = (((mCompanyJobListener == null) ? (mCompanyJobListener = new CompanyJobClickListener()) : mCompanyJobListener).setValue(workplace));
                        // read workplace.manager
                        manager = workplace.getManager();
                        // read workplace.jobAdapter
                        jobAdapter = workplace.getJobAdapter();
                        // read workplace.jobManager
                        jobManager = workplace.getJobManager();
                    }
            }
            // 0xa1 is the model bit, property bit 0x20, or the invalidate bit.
            if ((dirtyFlags & 0xa1L) != 0) {

                    if (workplace != null) {
                        // read workplace.more
                        more = workplace.getMore();
                    }
            }
            // 0x91 is the model bit, property bit 0x10, or the invalidate bit.
            if ((dirtyFlags & 0x91L) != 0) {

                    if (workplace != null) {
                        // read workplace.visibleOtherJob
                        visibleOtherJob = workplace.getVisibleOtherJob();
                    }
            }
            // 0x83 adds property bit 0x2 to the model and invalidate bits and gates every value
            // taken from the bean. The null checks run in a chain from model to bean to objective,
            // so a null at any link leaves all later values null.
            if ((dirtyFlags & 0x83L) != 0) {
                    com.gardevel.beichoo_android.dataModel.down.OtherWorkPlaceBean workPlaceBean = null;
                    com.gardevel.beichoo_android.dataModel.down.ObjectiveBean workPlaceBeanObjective = null;
                    java.lang.String workPlaceBeanDeliveryId = null;
                    boolean deliveryIdNull;

                    if (workplace != null) {
                        // read workplace.workPlaceBean
                        workPlaceBean = workplace.getWorkPlaceBean();
                    }
                    if (workPlaceBean != null) {
                        // read workplace.workPlaceBean.company
                        workPlaceBeanCompany = workPlaceBean.getCompany();
                        // read workplace.workPlaceBean.objective
                        workPlaceBeanObjective = workPlaceBean.getObjective();
                        // read workplace.workPlaceBean.age
                        workPlaceBeanAge = workPlaceBean.getAge();
                        // read workplace.workPlaceBean.delivery_id
                        workPlaceBeanDeliveryId = workPlaceBean.getDelivery_id();
                        // read workplace.workPlaceBean.hr_name
                        workPlaceBeanHrName = workPlaceBean.getHr_name();
                        // read workplace.workPlaceBean.evaluation
                        workPlaceBeanEvaluation = workPlaceBean.getEvaluation();
                        // read workplace.workPlaceBean.sex
                        workPlaceBeanSex = workPlaceBean.getSex();
                        // read workplace.workPlaceBean.portrait
                        workPlaceBeanPortrait = workPlaceBean.getPortrait();
                    }
                if (workPlaceBeanObjective != null) {
                    // read workplace.workPlaceBean.objective.status
                    workPlaceBeanObjectiveStatus = workPlaceBeanObjective.getStatus();
                }

                    // read workplace.workPlaceBean.delivery_id == null
                    deliveryIdNull = (workPlaceBeanDeliveryId == null);
                // A null delivery id picks the request_resume label, hides the date and shows the
                // arrow. A non-null id picks see_resume, shows the date and hides the arrow. With
                // a null model or bean the id stays null, so the request branch is taken.
                if((dirtyFlags & 0x83L) != 0) {
                    if(deliveryIdNull) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                }

                    // read delivery_id == null ? @string/request_resume : @string/see_resume
                    resumeButtonText = deliveryIdNull ? resumeButton.getResources().getString(R.string.request_resume) : resumeButton.getResources().getString(R.string.see_resume);
                    // read delivery_id == null ? View.GONE : View.VISIBLE
                    dateTextVisibility = deliveryIdNull ? View.GONE : View.VISIBLE;
                    // read delivery_id == null ? View.VISIBLE : View.GONE
                    arrowImageVisibility = deliveryIdNull ? View.VISIBLE : View.GONE;

            }
            // 0x89 is the model bit, property bit 0x8, or the invalidate bit.
            if ((dirtyFlags & 0x89L) != 0) {

                    if (workplace != null) {
                        // read workplace.dateLine
                        dateLine = workplace.getDateLine();
                    }
            }
            // 0x85 is the model bit, property bit 0x4, or the invalidate bit.
            if ((dirtyFlags & 0x85L) != 0) {

                    if (workplace != null) {
                        // read workplace.schoolEducation
                        schoolEducation = workplace.getSchoolEducation();
                    }
            }
        }
        // All writes come after all reads. Each write block is gated by the same mask that gated
        // its read, so a view only receives a value recomputed in this pass.
        if ((dirtyFlags & 0x83L) != 0) {

            // The portrait is null whenever the model or bean is null, and it is passed on as null
            // in that case.
            com.gardevel.beichoo_android.adapter.BindingAdapters.setCircleImageUrl(this.headImage, workPlaceBeanPortrait);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.resumeButton, resumeButtonText);
            this.dateText.setVisibility(dateTextVisibility);
            this.arrowImage.setVisibility(arrowImageVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, workPlaceBeanObjectiveStatus);
            // Setting the include's variables only marks that binding dirty; its
            // executePendingBindings call at the end of this pass applies them.
            this.sexAgeTag.setAge(workPlaceBeanAge);
            this.sexAgeTag.setSex(workPlaceBeanSex);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.hrNameText, workPlaceBeanHrName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.companyText, workPlaceBeanCompany);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.evaluationText, workPlaceBeanEvaluation);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            // With a null model every listener local stays null, so these calls remove the click
            // handlers.
            this.resumeButton.setOnClickListener(workplaceAskResume);
            this.otherWorkList.setAdapter(adapter);
            this.otherWorkList.setLayoutManager(manager);
            // The previous divider is removed before the new one is added; otherwise each model
            // swap or invalidate would stack another decoration on jobList. A null new divider
            // leaves the list with no divider from this binding.
            if (mJobListDivider != null) {
                this.jobList.removeItemDecoration(mJobListDivider);
            }
            mJobListDivider = adapterDividerItemDecoration;
            if (adapterDividerItemDecoration != null) {
                this.jobList.addItemDecoration(adapterDividerItemDecoration);
            }
            this.jobList.setAdapter(jobAdapter);
            this.jobList.setLayoutManager(jobManager);
            this.moreButton.setOnClickListener(workplaceToCompanyJob);
            this.informationLayout.setOnClickListener(workplaceToInformation);
            this.previewLayout.setOnClickListener(workplacePreview);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, dateLine);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            this.otherJobTitle.setVisibility(visibleOtherJob);
        }
        // moreButton takes its text from bit 0x20 and its visibility from bit 0x40, so the two
        // update independently.
        if ((dirtyFlags & 0xa1L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.moreButton, more);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            this.moreButton.setVisibility(show);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.educationText, schoolEducation);
        }
        // Runs the included tag binding's own pass on every call, so the age and sex set above
        // reach its views before this pass returns.
        this.sexAgeTag.executePendingBindings();
    }
    // Listener Stub Implementations
    public static class PreviewClickListener implements View.OnClickListener{
        private com.gardevel.beichoo_android.viewmodel.others.CompanyProfileModel value;
        /**
         * Returning null for a null model lets the caller pass the result straight to
         * setOnClickListener and so clear the handler. The other three listener classes follow the
         * same pattern.
         */
        public PreviewClickListener setValue(com.gardevel.beichoo_android.viewmodel.others.CompanyProfileModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click and its view to the model stored by the most recent setValue
            // call.
            this.value.preview(view); 
        }
    }
    public static class InformationClickListener implements View.OnClickListener{
        private com.gardevel.beichoo_android.viewmodel.others.CompanyProfileModel value;
        public InformationClickListener setValue(com.gardevel.beichoo_android.viewmodel.others.CompanyProfileModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Attached to informationLayout.
            this.value.toInformation(view); 
        }
    }
    public static class AskResumeClickListener implements View.OnClickListener{
        private com.gardevel.beichoo_android.viewmodel.others.CompanyProfileModel value;
        public AskResumeClickListener setValue(com.gardevel.beichoo_android.viewmodel.others.CompanyProfileModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Attached to resumeButton. The one handler serves both the request_resume and
            // see_resume labels, so any difference in behaviour is left to the model.
            this.value.askResume(view); 
        }
    }
    public static class CompanyJobClickListener implements View.OnClickListener{
        private com.gardevel.beichoo_android.viewmodel.others.CompanyProfileModel value;
        public CompanyJobClickListener setValue(com.gardevel.beichoo_android.viewmodel.others.CompanyProfileModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Attached to moreButton, whose visibility follows the model's show value.
            this.value.toCompanyJob(view); 
        }
    }

    /**
     * Uses the default binding component. Inflation goes through DataBindingUtil, which returns
     * the binding created for the inflated layout root.
     */
    public static OthersWorkplaceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static OthersWorkplaceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.inflate(inflater, R.layout.others_workplace__activity, root, attachToRoot, bindingComponent);
    }
    public static OthersWorkplaceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then binds the new root directly.
     */
    public static OthersWorkplaceBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.gardevel.beichoo_android.R.layout.others_workplace__activity, null, false), bindingComponent);
    }
    public static OthersWorkplaceBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Rejects a view whose tag is not the one carried by this layout's root, including a null tag,
     * so a binding is never built over the wrong layout.
     */
    public static OthersWorkplaceBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/others_workplace__activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OthersWorkplaceBinding(bindingComponent, view);
    }
}
