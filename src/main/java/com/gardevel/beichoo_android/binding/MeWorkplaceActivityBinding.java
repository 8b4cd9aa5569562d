/*
 * Binds a ResumeViewModel to the workplace profile layout: portrait, name, company, a
 * school-and-major line, an included sex/age tag, job status, self-evaluation, a tag strip and
 * three clickable rows. Setting the model, or a change to one of its observed properties
 * (personalBeen, resumeBean, tagList), ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the lock and refreshes only the views
 * whose mask matches. Clicks on the three rows reach the model through reusable listener objects,
 * and the included sex/age tag binding is invalidated, checked and executed along with this one.
 */
package com.gardevel.beichoo_android.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.bindingadapter.BindingAdapters;
import com.gardevel.beichoo_android.customview.CustomLabelLayout;
import com.gardevel.beichoo_android.dataModel.down.ObjectiveBean;
import com.gardevel.beichoo_android.dataModel.down.PersonalBeen;
import com.gardevel.beichoo_android.dataModel.down.ResumeBean;
import com.gardevel.beichoo_android.viewmodel.ResumeViewModel;

import java.util.ArrayList;

public class MeWorkplaceActivityBinding extends android.databinding.ViewDataBinding  {

    /**
     * Thirteen binding slots: twelve views of this layout plus one slot that holds the included
     * layout's binding.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDES = new android.databinding.ViewDataBinding.IncludedLayouts(13);
    /**
     * Null because every view used here is reached through a binding slot, not looked up by id.
     */
    private static final android.util.SparseIntArray VIEW_IDS = null;
    static {
        // The view in slot 2 (itemLayout) holds an included sex_age_tag layout, whose binding
        // object is placed in slot 12 and cast to SexAgeTagBinding in the constructor.
        INCLUDES.setIncludes(2, new String[]{"sex_age_tag"}, new int[]{12}, new int[]{R.layout.sex_age_tag});
    }
    private final android.widget.RelativeLayout informationLayout;
    private final CustomLabelLayout tabLayout;
    private final android.widget.TextView evaluationText;
    private final android.widget.LinearLayout itemLayout;
    private final com.gardevel.beichoo_android.binding.SexAgeTagBinding sexAgeTag;
    private final android.widget.LinearLayout advantageLayout;
    /**
     * The three listener objects are created on the first bind that has a model, then kept and
     * reused; later binds only swap the model reference they hold.
     */
    private com.gardevel.beichoo_android.binding.MeWorkplaceActivityBinding.MyInformationListener informationListener;
    private com.gardevel.beichoo_android.viewmodel.ResumeViewModel workplace;
    private com.gardevel.beichoo_android.binding.MeWorkplaceActivityBinding.MyAdvantageListener advantageListener;
    private com.gardevel.beichoo_android.binding.MeWorkplaceActivityBinding.ChooseStatusListener statusListener;

    public MeWorkplaceActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The trailing 1 is the number of observable locals; slot 0 is the workplace model,
        // registered in setWorkplace and dispatched in onFieldChange.
        super(bindingComponent, root, 1);
        // Each view is taken from its slot index and has its tag cleared; sexAgeTag is a binding
        // rather than a view, so it has no tag to clear.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, INCLUDES, VIEW_IDS);
        this.portraitView = (android.widget.ImageView) bindings[6];
        this.portraitView.setTag(null);
        this.headerLayout = (android.widget.LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.informationLayout = (android.widget.RelativeLayout) bindings[1];
        this.informationLayout.setTag(null);
        this.tabLayout = (com.gardevel.beichoo_android.customview.CustomLabelLayout) bindings[10];
        this.tabLayout.setTag(null);
        this.evaluationText = (android.widget.TextView) bindings[11];
        this.evaluationText.setTag(null);
        this.itemLayout = (android.widget.LinearLayout) bindings[2];
        this.itemLayout.setTag(null);
        this.sexAgeTag = (com.gardevel.beichoo_android.binding.SexAgeTagBinding) bindings[12];
        this.nameText = (android.widget.TextView) bindings[3];
        this.nameText.setTag(null);
        this.companyText = (android.widget.TextView) bindings[4];
        this.companyText.setTag(null);
        this.schoolText = (android.widget.TextView) bindings[5];
        this.schoolText.setTag(null);
        this.statusLayout = (android.widget.LinearLayout) bindings[7];
        this.statusLayout.setTag(null);
        this.statusText = (android.widget.TextView) bindings[8];
        this.statusText.setTag(null);
        this.advantageLayout = (android.widget.LinearLayout) bindings[9];
        this.advantageLayout.setTag(null);
        // Ties this binding to the root view; invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is contained in every mask executeBindings checks (0x1f, 0x11, 0x13,
                // 0x15, 0x19), so the next pass refreshes every view even though no property bit
                // is set.
                mDirtyFlags = 0x10L;
        }
        // The included binding is invalidated as well, so its sex and age views are refreshed on
        // the same pass.
        sexAgeTag.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included tag binding also counts as pending for this binding.
        if (sexAgeTag.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the id labelled workplace is accepted; any other id returns false, telling the
        // caller the variable was not handled here.
        switch (variableId) {
            // workplace
            case 187 :
                setWorkplace((com.gardevel.beichoo_android.viewmodel.ResumeViewModel) variable);
                return true;
        }
        return false;
    }

    public void setWorkplace(com.gardevel.beichoo_android.viewmodel.ResumeViewModel Workplace) {
        // Registering slot 0 stops listening to the previous model and starts listening to this
        // one, so its property changes reach onFieldChange; passing null only unregisters.
        updateRegistration(0, Workplace);
        this.workplace = Workplace;
        synchronized(this) {
            // Bit 0x1 is in every mask, so binding a new model refreshes all views and rebuilds
            // the click listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(187);
        super.requestRebind();
    }
    public com.gardevel.beichoo_android.viewmodel.ResumeViewModel getWorkplace() {
        return workplace;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered observable, so every change event is routed to the
                // workplace handler.
                return onWorkplaceFieldChanged((com.gardevel.beichoo_android.viewmodel.ResumeViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onWorkplaceFieldChanged(com.gardevel.beichoo_android.viewmodel.ResumeViewModel Workplace, int fieldId) {
        // Each known property id ORs in one bit: 0 (the whole object) gives 0x1, personalBeen 0x2,
        // resumeBean 0x4 and tagList 0x8. Returning true requests a rebind, while an unknown id
        // returns false and causes none. For example, a tagList change sets only 0x8, which only
        // the 0x19 mask contains, so only the tag strip is refreshed.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // tagList
            case 161: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // resumeBean
            case 140: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // personalBeen
            case 125: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ResumeViewModel workplace = this.workplace;
        MyInformationListener workplaceToMyInformation = null;
        java.lang.String objectiveStatus = null;
        ArrayList<java.lang.String> tagList = null;
        java.lang.String workplaceResumeBeanEvaluation = null;
        ChooseStatusListener workplaceChooseStaus;
        java.lang.String workplacePersonalBeenHrCompany;
        java.lang.String workplacePersonalBeenSex;
        java.lang.String workplacePersonalBeenAge;
        boolean workplaceSchoolNull;
        PersonalBeen personalBeen;
        java.lang.String workplacePersonalBeenPortrait;
        java.lang.String workplacePersonalBeenSchool;
        java.lang.String personalBeenName;
        MyAdvantageListener workplaceToMyAdvantageActivity;

        // 0x1f covers bits 0x1 through 0x10; when none is set, the else branch nulls every local
        // and all the guarded view updates below are skipped.
        if ((dirtyFlags & 0x1fL) != 0) {
            // Listeners are rebuilt only when the model itself changed or everything was
            // invalidated (mask 0x11); with a null model all three stay null, which clears the
            // rows' click handlers.
            if ((dirtyFlags & 0x11L) != 0 && workplace != null) {
                MyInformationListener informationHandler;
                if (informationListener == null) {
                    informationHandler = new MyInformationListener();
                    informationListener = informationHandler;
                } else {
                    informationHandler = informationListener;
                }
                // setValue returns the same listener object for a non-null model, so one instance
                // serves every rebind with its model reference replaced.
                workplaceToMyInformation = informationHandler.setValue(workplace);
                MyAdvantageListener advantageHandler;
                if (advantageListener == null) {
                    advantageHandler = new MyAdvantageListener();
                    advantageListener = advantageHandler;
                } else {
                    advantageHandler = advantageListener;
                }
                workplaceToMyAdvantageActivity = advantageHandler.setValue(workplace);
                ChooseStatusListener statusHandler;
                if (statusListener == null) {
                    statusHandler = new ChooseStatusListener();
                    statusListener = statusHandler;
                } else {
                    statusHandler = statusListener;
                }
                workplaceChooseStaus = statusHandler.setValue(workplace);
            } else {
                workplaceToMyInformation = null;
                workplaceToMyAdvantageActivity = null;
                workplaceChooseStaus = null;
            }
            // Evaluation and status are read through resumeBean under mask 0x15; a null model,
            // resumeBean or objective leaves the matching text null.
            if ((dirtyFlags & 0x15L) != 0) {
                ResumeBean resumeBean;
                if (workplace != null) {
                    // read workplace.resumeBean
                    resumeBean = workplace.getResumeBean();
                } else {
                    resumeBean = null;
                }
                ObjectiveBean objective;
                if (resumeBean != null) {
                    // read workplace.resumeBean.objective
                    objective = resumeBean.getObjective();
                    // read workplace.resumeBean.evaluation
                    workplaceResumeBeanEvaluation = resumeBean.getEvaluation();
                } else {
                    workplaceResumeBeanEvaluation = null;
                    objective = null;
                }
                if (objective != null) {
                    // read workplace.resumeBean.objective.status
                    objectiveStatus = objective.getStatus();
                }
            } else {
                workplaceResumeBeanEvaluation = null;
            }
            // With a null model tagList stays null, and that null is what the tag strip receives.
            if ((dirtyFlags & 0x19L) != 0 && workplace != null) {
                    // read workplace.tagList
                    tagList = workplace.getTagList();
            }
            // Every personal field is read through personalBeen under mask 0x13; a null model or
            // personalBeen leaves all of them null.
            if ((dirtyFlags & 0x13L) != 0) {
                if (workplace != null) {
                    // read workplace.personalBeen
                    personalBeen = workplace.getPersonalBeen();
                } else {
                    personalBeen = null;
                }
                if (personalBeen != null) {
                    // read workplace.personalBeen.name
                    personalBeenName = personalBeen.getName();
                    // read workplace.personalBeen.hr_company
                    workplacePersonalBeenHrCompany = personalBeen.getHr_company();
                    // read workplace.personalBeen.sex
                    workplacePersonalBeenSex = personalBeen.getSex();
                    // read workplace.personalBeen.age
                    workplacePersonalBeenAge = personalBeen.getAge();
                    // read workplace.personalBeen.school
                    workplacePersonalBeenSchool = personalBeen.getSchool();
                    // read workplace.personalBeen.portrait
                    workplacePersonalBeenPortrait = personalBeen.getPortrait();
                } else {
                    workplacePersonalBeenPortrait = null;
                    workplacePersonalBeenAge = null;
                    workplacePersonalBeenSchool = null;
                    workplacePersonalBeenSex = null;
                    workplacePersonalBeenHrCompany = null;
                    personalBeenName = null;
                }
                // Whether school is null selects one of two local bits, 0x40 or 0x20, and these
                // bits decide below how the school line is built.
                workplaceSchoolNull = workplacePersonalBeenSchool == null;
                if ((dirtyFlags & 0x13L) != 0) {
                    if (workplaceSchoolNull) {
                        dirtyFlags |= 0x40L;
                    }
                    else {
                        dirtyFlags |= 0x20L;
                    }
                }
            } else {
                personalBeen = null;
                workplacePersonalBeenPortrait = null;
                workplacePersonalBeenSchool = null;
                workplaceSchoolNull = false;
                workplacePersonalBeenAge = null;
                workplacePersonalBeenSex = null;
                workplacePersonalBeenHrCompany = null;
                personalBeenName = null;
            }
        } else {
            personalBeenName = null;
            tagList = null;
            workplacePersonalBeenPortrait = null;
            objectiveStatus = null;
            workplacePersonalBeenSchool = null;
            workplaceSchoolNull = false;
            workplacePersonalBeenAge = null;
            workplacePersonalBeenSex = null;
            workplacePersonalBeenHrCompany = null;
            workplaceToMyAdvantageActivity = null;
            workplaceChooseStaus = null;
            personalBeen = null;
        }
        // read school + "|" + major, or "" when the school is missing
        java.lang.String workplaceSchoolAndMajor;
        // Bit 0x20 means a school was present, so the line joins school and major with a bar;
        // school "A" and major "B" show "A|B".
        if ((dirtyFlags & 0x20L) != 0) {
            workplaceSchoolAndMajor = workplacePersonalBeenSchool + "|" + (personalBeen != null ? personalBeen.getMajor() : null);
        } else {
            workplaceSchoolAndMajor = null;
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // With no school the line becomes the empty string, whatever major holds.
            if (workplaceSchoolNull) {
                workplaceSchoolAndMajor = "";
            }
        } else {
            workplaceSchoolAndMajor = null;
        }
        // Personal views are written only when the model or personalBeen changed, so a tagList or
        // resumeBean change does not reload the portrait.
        if ((dirtyFlags & 0x13L) != 0) {
            BindingAdapters.setCircleImageUrl(this.portraitView, workplacePersonalBeenPortrait);
            // Age and sex are handed to the included binding, which applies them when
            // executePendingBindings runs at the end of this method.
            this.sexAgeTag.setAge(workplacePersonalBeenAge);
            this.sexAgeTag.setSex(workplacePersonalBeenSex);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, personalBeenName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.companyText, workplacePersonalBeenHrCompany);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.schoolText, workplaceSchoolAndMajor);
        }
        // Click listeners are set only under mask 0x11, so a change to a nested property never
        // replaces them.
        if ((dirtyFlags & 0x11L) != 0) {
            this.informationLayout.setOnClickListener(workplaceToMyInformation);
            this.statusLayout.setOnClickListener(workplaceChooseStaus);
            this.advantageLayout.setOnClickListener(workplaceToMyAdvantageActivity);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.tabLayout.setTabArrays(tagList);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.evaluationText, workplaceResumeBeanEvaluation);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, objectiveStatus);
        }
        // Runs the included binding immediately, so its views are current in the same pass as this
        // layout.
        sexAgeTag.executePendingBindings();
    }

    /**
     * Every inflate variant uses the default binding component unless one is passed; the variants
     * without a parent inflate detached and go through bind.
     */
    public static MeWorkplaceActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MeWorkplaceActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.inflate(inflater, R.layout.me_workplace_activity, root, attachToRoot, bindingComponent);
    }
    public static MeWorkplaceActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MeWorkplaceActivityBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.me_workplace_activity, null, false), bindingComponent);
    }
    public static MeWorkplaceActivityBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MeWorkplaceActivityBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root whose tag matches this layout's marker string is accepted; any other view
        // throws a RuntimeException.
        if (!"layout/me_workplace_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MeWorkplaceActivityBinding(bindingComponent, view);
    }
    // Listener Stub Implementations
    public static class MyInformationListener implements android.view.View.OnClickListener{
        private com.gardevel.beichoo_android.viewmodel.ResumeViewModel value;
        /**
         * Stores the model and returns null when it is null, so the view gets no click listener
         * instead of one that holds no model.
         */
        public MyInformationListener setValue(com.gardevel.beichoo_android.viewmodel.ResumeViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the tapped view on to the model's toMyInformation.
            this.value.toMyInformation(arg0); 
        }
    }
    /**
     * Follows the same pattern as MyInformationListener, but forwards clicks to
     * toMyAdvantageActivity.
     */
    public static class MyAdvantageListener implements android.view.View.OnClickListener{
        private com.gardevel.beichoo_android.viewmodel.ResumeViewModel value;
        public MyAdvantageListener setValue(com.gardevel.beichoo_android.viewmodel.ResumeViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.toMyAdvantageActivity(arg0); 
        }
    }
    /**
     * Follows the same pattern, but forwards clicks to the model's chooseStaus.
     */
    public static class ChooseStatusListener implements android.view.View.OnClickListener{
        private com.gardevel.beichoo_android.viewmodel.ResumeViewModel value;
        public ChooseStatusListener setValue(com.gardevel.beichoo_android.viewmodel.ResumeViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.chooseStaus(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): workplace
        flag 1 (0x2L): workplace.personalBeen
        flag 2 (0x4L): workplace.resumeBean
        flag 3 (0x8L): workplace.tagList
        flag 4 (0x10L): null
        flag 5 (0x20L): workplace.personalBeen.school != null
        flag 6 (0x40L): workplace.personalBeen.school == null
    flag mapping end*/
    public final android.widget.ImageView portraitView;
    /**
     * Slot 0 is the layout root; it is kept so that its binding tag can be cleared in the
     * constructor.
     */
    private final android.widget.LinearLayout headerLayout;
    private final android.widget.TextView nameText;
    private final android.widget.TextView companyText;
    private final android.widget.TextView schoolText;
    private final android.widget.LinearLayout statusLayout;
    private final android.widget.TextView statusText;
}
