/*
 * Connects the main_myresume_fragment layout to a ResumeViewModel by caching 22 views and
 * refreshing them from the model on each binding pass. setResume, or setVariable with id 139,
 * registers the model. Each property notification it sends sets its own bit in mDirtyFlags, so
 * executeBindings, which takes and clears those bits, calls only the matching getter: the
 * strengths list, the resume bean, the completeness percentage or the attachment name. The bean
 * feeds the portrait, name, a joined facts line from basicInfo, school, status, evaluation and
 * email. Seven reused static listener classes forward clicks on the sections and add buttons to
 * the model.
 */
package com.gardevel.beichoo_android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.bindingadapter.BindingAdapters;
import com.gardevel.beichoo_android.customview.CustomLabelLayout;
import com.gardevel.beichoo_android.customview.PulltoRefreshInterputScrollView;
import com.gardevel.beichoo_android.dataModel.down.ResumeBean;
import com.gardevel.beichoo_android.resume.edit.ResumeViewModel;

import java.util.ArrayList;

/**
 * Binds the resume tab (main_myresume_fragment) to a ResumeViewModel: basic facts, completeness,
 * strengths and evaluation, the three experience lists with their add buttons, the email and the
 * attachment resume. Each part opens its editor through the model. The pull-to-refresh view and the
 * three lists are public: the model sets them up itself.
 */
public class ResumeBinding extends ViewDataBinding {
    /**
     * Both are null: there are no included layouts and no id-only views, so only the 22 tagged
     * views are mapped.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    public final PulltoRefreshInterputScrollView resumePullToRefresh;
    /**
     * These lists are exposed but never bound here; executeBindings sets no adapter or data on
     * them.
     */
    public final RecyclerView workExperienceList;
    public final RecyclerView projectExperienceList;
    public final RecyclerView educationExperienceList;
    private final LinearLayout rootLayout;
    private final LinearLayout basicInfoLayout;
    private final ImageView portraitImage;
    private final TextView nameText;
    private final TextView basicInfoText;
    private final TextView schoolText;
    private final TextView statusText;
    private final TextView percentageText;
    private final LinearLayout advantageLayout;
    /**
     * A custom label view filled from the model's strength list through setTabArrays.
     */
    private final CustomLabelLayout competitiveLayout;
    private final TextView evaluationText;
    private final TextView addWorkButton;
    private final TextView addProjectButton;
    private final TextView addEducationButton;
    private final RelativeLayout emailLayout;
    private final TextView emailText;
    private final RelativeLayout attachmentLayout;
    private final TextView attachmentText;
    // variables
    private ResumeViewModel resume;
    // listeners
    private ToBasicInformationClickListener toBasicInformationClickListener;
    private ToMyAdvantageActivityClickListener toMyAdvantageActivityClickListener;
    private EditExperienceClickListener editExperienceClickListener;
    private ToProjectExperienceClickListener toProjectExperienceClickListener;
    private ToEducationClickListener toEducationClickListener;
    private FillUsedEmailClickListener fillUsedEmailClickListener;
    private UploadResumeClickListener uploadResumeClickListener;

    /**
     * Bit 0x1 is a new model, 0x2 property 35 (competitiveList), 0x4 property 140 (resumeBean), 0x8
     * property 141 (resumePercentage), 0x10 property 143 (resume_name), 0x20 a full invalidation.
     */
    private long mDirtyFlags = -1;

    /**
     * Builds the binding over an already inflated view tree; bind checks the root tag before
     * calling this.
     */
    public ResumeBinding(DataBindingComponent bindingComponent, View root) {
        // One observed object: setResume registers the model as local field 0.
        super(bindingComponent, root, 1);
        // The casts below follow the layout's binding indices: 0 is the root, 1 the
        // pull-to-refresh view, and 13, 15 and 17 the work, project and education lists.
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.resumePullToRefresh = (PulltoRefreshInterputScrollView) bindings[1];
        this.resumePullToRefresh.setTag(null);
        this.basicInfoLayout = (LinearLayout) bindings[2];
        this.basicInfoLayout.setTag(null);
        this.portraitImage = (ImageView) bindings[3];
        this.portraitImage.setTag(null);
        this.nameText = (TextView) bindings[4];
        this.nameText.setTag(null);
        this.basicInfoText = (TextView) bindings[5];
        this.basicInfoText.setTag(null);
        this.schoolText = (TextView) bindings[6];
        this.schoolText.setTag(null);
        this.statusText = (TextView) bindings[7];
        this.statusText.setTag(null);
        this.percentageText = (TextView) bindings[8];
        this.percentageText.setTag(null);
        this.advantageLayout = (LinearLayout) bindings[9];
        this.advantageLayout.setTag(null);
        this.competitiveLayout = (CustomLabelLayout) bindings[10];
        this.competitiveLayout.setTag(null);
        this.evaluationText = (TextView) bindings[11];
        this.evaluationText.setTag(null);
        this.addWorkButton = (TextView) bindings[12];
        this.addWorkButton.setTag(null);
        this.workExperienceList = (RecyclerView) bindings[13];
        this.workExperienceList.setTag(null);
        this.addProjectButton = (TextView) bindings[14];
        this.addProjectButton.setTag(null);
        this.projectExperienceList = (RecyclerView) bindings[15];
        this.projectExperienceList.setTag(null);
        this.addEducationButton = (TextView) bindings[16];
        this.addEducationButton.setTag(null);
        this.educationExperienceList = (RecyclerView) bindings[17];
        this.educationExperienceList.setTag(null);
        this.emailLayout = (RelativeLayout) bindings[18];
        this.emailLayout.setTag(null);
        this.emailText = (TextView) bindings[19];
        this.emailText.setTag(null);
        this.attachmentLayout = (RelativeLayout) bindings[20];
        this.attachmentLayout.setTag(null);
        this.attachmentText = (TextView) bindings[21];
        this.attachmentText.setTag(null);
        setRootTag(root);
        // The first pass runs with only 0x20, which selects every block; with no model yet it
        // clears all texts and sets every listener to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the pending bits, because 0x20 lies in every mask executeBindings tests
            // (0x21, 0x23, 0x25, 0x29, 0x31), so nothing that was pending is skipped.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a pass is pending; executeBindings zeroes the field when it takes
            // the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 139 is the only variable of this layout; any other id is not applied and reports
        // false.
        switch (variableId) {
            case 139: // resume
                setResume((ResumeViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setResume(ResumeViewModel resume) {
        // Moves the property listener from the old model to this one.
        updateRegistration(0, resume);
        this.resume = resume;
        synchronized (this) {
            // 0x1 lies in every mask, so a new model refreshes every view and re-points all seven
            // listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(139);
        super.requestRebind();
    }

    public ResumeViewModel getResume() {
        return resume;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the model from setResume, is observed; any other id returns false.
        switch (localFieldId) {
            case 0:
                return onResumeChanged((ResumeViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Maps a property id of the model to its dirty bit. Id 0 means every property changed.
     */
    private boolean onResumeChanged(ResumeViewModel resume, int fieldId) {
        switch (fieldId) {
            // A notification for all properties is treated like a new model, so every block runs
            // again.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 35: { // competitiveList
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // A bean change refreshes the portrait, name, facts, school, status, evaluation and
            // email, but not the percentage or the attachment name, which have their own ids.
            case 140: { // resumeBean
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 141: { // resumePercentage
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 143: { // resume_name
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        // Any other property id returns false and schedules no pass.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so a notification that arrives during the pass
        // sets bits for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ResumeViewModel resume = this.resume;
        // Every value starts null; with no model they stay null, so each view is cleared and each
        // listener removed.
        ResumeBean resumeBean = null;
        ArrayList<String> resumeCompetitiveList = null;
        String resumePercentageText = null;
        String resumeResumeName = null;
        String resumeBeanPortrait = null;
        String resumeBeanName = null;
        String resumeBeanBasicInfo = null;
        String resumeBeanSchool = null;
        String resumeBeanStatus = null;
        String resumeBeanEvaluation = null;
        String resumeBeanEmail = null;
        ToBasicInformationClickListener resumeToBasicInformation = null;
        ToMyAdvantageActivityClickListener resumeToMyAdvantageActivity = null;
        EditExperienceClickListener resumeEditExperience = null;
        ToProjectExperienceClickListener resumeToProjectExperience = null;
        ToEducationClickListener resumeToEducation = null;
        FillUsedEmailClickListener resumeFillUsedEmail = null;
        UploadResumeClickListener resumeUploadResume = null;

        // Each getter below has its own mask. Example: a percentage notification gives dirty 0x8;
        // 0x8 & 0x29 is non-zero, so only the percentage is read, and 0x8 & 0x25 is zero, so the
        // bean and its texts are left alone.
        if ((dirtyFlags & 0x3fL) != 0 && resume != null) {
            // The result is cast to ArrayList<String>, so getCompetitiveList must return an
            // ArrayList or null.
            if ((dirtyFlags & 0x23L) != 0) {
                // The model keeps a raw list of strength names.
                resumeCompetitiveList = (ArrayList<String>) resume.getCompetitiveList();
            }
            if ((dirtyFlags & 0x25L) != 0) {
                resumeBean = resume.getResumeBean();
            }
            if ((dirtyFlags & 0x29L) != 0) {
                // Built only under 0x8, 0x1 or 0x20; for example, a percentage of 80 gives "简历完整度
                // 80%".
                resumePercentageText = "简历完整度 " + resume.getResumePercentage() + "%";
            }
            if ((dirtyFlags & 0x31L) != 0) {
                // The attachment row shows the model's resume_name, not a field of the bean.
                resumeResumeName = resume.getResume_name();
            }
            if ((dirtyFlags & 0x21L) != 0) {
                // Listeners depend only on the model, so their mask is 0x21 (new model or full
                // invalidation); property notifications never re-point them.
                resumeToBasicInformation = (toBasicInformationClickListener == null ? (toBasicInformationClickListener = new ToBasicInformationClickListener()) : toBasicInformationClickListener).setValue(resume);
                resumeToMyAdvantageActivity = (toMyAdvantageActivityClickListener == null ? (toMyAdvantageActivityClickListener = new ToMyAdvantageActivityClickListener()) : toMyAdvantageActivityClickListener).setValue(resume);
                resumeEditExperience = (editExperienceClickListener == null ? (editExperienceClickListener = new EditExperienceClickListener()) : editExperienceClickListener).setValue(resume);
                resumeToProjectExperience = (toProjectExperienceClickListener == null ? (toProjectExperienceClickListener = new ToProjectExperienceClickListener()) : toProjectExperienceClickListener).setValue(resume);
                resumeToEducation = (toEducationClickListener == null ? (toEducationClickListener = new ToEducationClickListener()) : toEducationClickListener).setValue(resume);
                resumeFillUsedEmail = (fillUsedEmailClickListener == null ? (fillUsedEmailClickListener = new FillUsedEmailClickListener()) : fillUsedEmailClickListener).setValue(resume);
                resumeUploadResume = (uploadResumeClickListener == null ? (uploadResumeClickListener = new UploadResumeClickListener()) : uploadResumeClickListener).setValue(resume);
            }
        }
        // The bean is non-null only when the 0x25 block read it and the model returned one; on
        // other passes it stays null and these getters are skipped.
        if (resumeBean != null) {
            resumeBeanPortrait = resumeBean.getResume_portrait();
            resumeBeanName = resumeBean.getName();
            // basicInfo below joins gender, age, degree and seniority into one line.
            resumeBeanBasicInfo = basicInfo(resumeBean);
            // "school · major", or whichever of the two is known
            if (!TextUtils.isEmpty(resumeBean.getUniversity()) && !TextUtils.isEmpty(resumeBean.getMajor())) {
                // For example, university A and major B give "A · B".
                resumeBeanSchool = resumeBean.getUniversity() + " · " + resumeBean.getMajor();
            } else {
                // With one side empty, the other is shown; with both empty, the major's own empty
                // or null value is shown.
                resumeBeanSchool = TextUtils.isEmpty(resumeBean.getUniversity()) ? resumeBean.getMajor() : resumeBean.getUniversity();
            }
            // A missing objective leaves the status null, which clears the status text.
            if (resumeBean.getObjective() != null) {
                resumeBeanStatus = resumeBean.getObjective().getStatus();
            }
            resumeBeanEvaluation = resumeBean.getEvaluation();
            resumeBeanEmail = resumeBean.getEmail();
        }
        // With a null model these locals are null, so all seven views lose their listeners.
        if ((dirtyFlags & 0x21L) != 0) {
            this.basicInfoLayout.setOnClickListener(resumeToBasicInformation);
            this.advantageLayout.setOnClickListener(resumeToMyAdvantageActivity);
            this.addWorkButton.setOnClickListener(resumeEditExperience);
            this.addProjectButton.setOnClickListener(resumeToProjectExperience);
            this.addEducationButton.setOnClickListener(resumeToEducation);
            this.emailLayout.setOnClickListener(resumeFillUsedEmail);
            this.attachmentLayout.setOnClickListener(resumeUploadResume);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            // Gets null when there is no model or when the model's list is null.
            this.competitiveLayout.setTabArrays(resumeCompetitiveList);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // Passes the bean's portrait URL, null when there is no bean, together with the
            // default portrait drawable to the project's circle-image adapter.
            BindingAdapters.setCircleImageUrl(this.portraitImage, resumeBeanPortrait, R.drawable.personal_photo_default);
            TextViewBindingAdapter.setText(this.nameText, resumeBeanName);
            TextViewBindingAdapter.setText(this.basicInfoText, resumeBeanBasicInfo);
            TextViewBindingAdapter.setText(this.schoolText, resumeBeanSchool);
            TextViewBindingAdapter.setText(this.statusText, resumeBeanStatus);
            TextViewBindingAdapter.setText(this.evaluationText, resumeBeanEvaluation);
            TextViewBindingAdapter.setText(this.emailText, resumeBeanEmail);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // Null when there is no model, which clears the percentage text.
            TextViewBindingAdapter.setText(this.percentageText, resumePercentageText);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Refreshed under 0x10, 0x1 or 0x20 only, independent of the bean.
            TextViewBindingAdapter.setText(this.attachmentText, resumeResumeName);
        }
    }

    public static ResumeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates against the given parent so its layout parameters apply; attachToRoot decides
     * whether the view is also added.
     */
    public static ResumeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ResumeBinding>inflate(inflater, R.layout.main_myresume_fragment, root, attachToRoot, bindingComponent);
    }

    public static ResumeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ResumeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, then binds through the tag check below.
        return bind(inflater.inflate(R.layout.main_myresume_fragment, null, false), bindingComponent);
    }

    public static ResumeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ResumeBinding bind(View view, DataBindingComponent bindingComponent) {
        // The layout's root view carries this tag; any other view makes bind throw before views
        // are cast.
        if (!"layout/main_myresume_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ResumeBinding(bindingComponent, view);
    }

    /**
     * Forwards clicks to the model's toBasicInformation. setValue returns null for a null model, so the view
     * then gets no listener.
     */
    public static class ToBasicInformationClickListener implements View.OnClickListener {
        private ResumeViewModel value;

        public ToBasicInformationClickListener setValue(ResumeViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Runs only while attached, and the binding attaches it only after setValue with a
            // non-null model; a null model detaches it under mask 0x21.
            this.value.toBasicInformation(arg0);
        }
    }

    /**
     * Forwards clicks to toMyAdvantageActivity, with the same null contract.
     */
    public static class ToMyAdvantageActivityClickListener implements View.OnClickListener {
        private ResumeViewModel value;

        public ToMyAdvantageActivityClickListener setValue(ResumeViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.toMyAdvantageActivity(arg0);
        }
    }

    /**
     * Forwards clicks to editExperience, with the same null contract.
     */
    public static class EditExperienceClickListener implements View.OnClickListener {
        private ResumeViewModel value;

        public EditExperienceClickListener setValue(ResumeViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Wired to the work-experience add button.
            this.value.editExperience(arg0);
        }
    }

    /**
     * Forwards clicks to toProjectExperience, with the same null contract.
     */
    public static class ToProjectExperienceClickListener implements View.OnClickListener {
        private ResumeViewModel value;

        public ToProjectExperienceClickListener setValue(ResumeViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Wired to the project-experience add button.
            this.value.toProjectExperience(arg0);
        }
    }

    /**
     * Forwards clicks to toEducation, with the same null contract.
     */
    public static class ToEducationClickListener implements View.OnClickListener {
        private ResumeViewModel value;

        public ToEducationClickListener setValue(ResumeViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Wired to the education add button.
            this.value.toEducation(arg0);
        }
    }

    /**
     * Forwards clicks to fillUsedEmail, with the same null contract.
     */
    public static class FillUsedEmailClickListener implements View.OnClickListener {
        private ResumeViewModel value;

        public FillUsedEmailClickListener setValue(ResumeViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Wired to the email row, whose text is the bean's email.
            this.value.fillUsedEmail(arg0);
        }
    }

    /**
     * Forwards clicks to uploadResume, with the same null contract.
     */
    public static class UploadResumeClickListener implements View.OnClickListener {
        private ResumeViewModel value;

        public UploadResumeClickListener setValue(ResumeViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Wired to the attachment row, whose text is the model's resume_name.
            this.value.uploadResume(arg0);
        }
    }

    /**
     * "男 | 25岁 | 本科 | 3年": the known facts joined, gender M/F shown as 男/女, and of the stored
     * age "1999-8-20(25岁)" only "25岁", as SexAgeTagBinding shows it.
     */
    static String basicInfo(ResumeBean resume) {
        // The parts are appended in a fixed order: gender, age, degree, seniority.
        StringBuilder text = new StringBuilder();
        String gender = resume.getGender();
        // A null or empty gender is skipped below; any value other than M or F is shown as stored.
        if ("M".equals(gender)) {
            gender = "男";
        } else if ("F".equals(gender)) {
            gender = "女";
        }
        String age = SexAgeTagBinding.ageLabel(resume.getAge());
        for (String part : new String[]{gender, age, resume.getDegree(), resume.getSeniority()}) {
            // Empty and null parts are skipped and the separator goes only between kept parts:
            // gender F, no age, degree 本科 and no seniority give "女 | 本科".
            if (!TextUtils.isEmpty(part)) {
                if (text.length() > 0) {
                    text.append(" | ");
                }
                text.append(part);
            }
        }
        // Returns an empty string, not null, when every part is empty.
        return text.toString();
    }
}
