/*
 * Drives the delivered-resume screen from an OtherResumeModel, which the binding observes as local
 * field 0. setOtherResume and the model's property notifications set dirty bits, and
 * executeBindings snapshots them. The pass reads the model's resumeBean and formats the portrait,
 * name, basic info, school, contacts and self-evaluation. The four RecyclerViews receive the
 * model's own layout managers and adapters. The bit decides the reach: a new model or a full
 * invalidation resets listeners and lists, while a resumeBean change only rewrites texts and
 * portrait. The two nested listeners carry the clicks: one calls the model's forward dialog, the
 * other finishes the hosting Activity.
 */
package com.gardevel.beichoo_android.binding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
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
import android.widget.TextView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.bindingadapter.BindingAdapters;
import com.gardevel.beichoo_android.dataModel.down.ResumeBean;
import com.gardevel.beichoo_android.viewmodel.others.OtherResumeModel;

/**
 * Binds a delivered resume (other_resume_detail_activity) to an OtherResumeModel: the person's
 * basic facts and contacts, strengths, self-evaluation and the work, project and education lists.
 * The title bar's 转发 opens the model's forward dialog; the model has no back handler, so the back
 * button closes the screen. tagLayout is public: the model hides it when there are no strengths.
 */
public class OtherResumeBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    public final LinearLayout tagLayout;
    private final LinearLayout rootLayout;
    private final TextView backButton;
    private final TextView forwardButton;
    private final ImageView portraitImage;
    private final TextView nameText;
    private final TextView basicInfoText;
    private final TextView schoolText;
    private final TextView phoneText;
    private final TextView emailText;
    private final RecyclerView tagList;
    private final TextView evaluationText;
    private final RecyclerView workList;
    private final RecyclerView projectList;
    private final RecyclerView educationList;
    // variables
    private OtherResumeModel otherResume;
    // listeners
    private ForwardClickListener forwardClickListener;
    private FinishClickListener finishClickListener;

    /**
     * Bit 0x1 is a new model, 0x2 property 140 (resumeBean), 0x4 a full invalidation. The lists'
     * adapters and layout managers are set with the model only (mask 0x5); the model fills the lists
     * in place and notifies the adapters itself.
     */
    private long mDirtyFlags = -1;

    public OtherResumeBinding(DataBindingComponent bindingComponent, View root) {
        // One observed object: setOtherResume registers the model as local field 0.
        super(bindingComponent, root, 1);
        // Slot order follows the layout's tags: root, back and forward buttons, portrait, name,
        // basic info, school, phone, email, tag container, tag list, evaluation, then the work,
        // project and education lists.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backButton = (TextView) bindings[1];
        this.backButton.setTag(null);
        this.forwardButton = (TextView) bindings[2];
        this.forwardButton.setTag(null);
        this.portraitImage = (ImageView) bindings[3];
        this.portraitImage.setTag(null);
        this.nameText = (TextView) bindings[4];
        this.nameText.setTag(null);
        this.basicInfoText = (TextView) bindings[5];
        this.basicInfoText.setTag(null);
        this.schoolText = (TextView) bindings[6];
        this.schoolText.setTag(null);
        this.phoneText = (TextView) bindings[7];
        this.phoneText.setTag(null);
        this.emailText = (TextView) bindings[8];
        this.emailText.setTag(null);
        this.tagLayout = (LinearLayout) bindings[9];
        this.tagLayout.setTag(null);
        this.tagList = (RecyclerView) bindings[10];
        this.tagList.setTag(null);
        this.evaluationText = (TextView) bindings[11];
        this.evaluationText.setTag(null);
        this.workList = (RecyclerView) bindings[12];
        this.workList.setTag(null);
        this.projectList = (RecyclerView) bindings[13];
        this.projectList.setTag(null);
        this.educationList = (RecyclerView) bindings[14];
        this.educationList.setTag(null);
        setRootTag(root);
        // The first pass runs with bit 0x4 and is the one that attaches the back button's
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed; 0x4 is part of every mask executeBindings tests, so any
            // pending bits are covered.
            mDirtyFlags = 0x4L;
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
            // Id 119 is otherResume; any other id returns false as unknown.
            case 119: // otherResume
                setOtherResume((OtherResumeModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setOtherResume(OtherResumeModel otherResume) {
        // Moves the property listener from the old model to this one.
        updateRegistration(0, otherResume);
        this.otherResume = otherResume;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies callbacks on this binding that variable 119 changed, then schedules a pass.
        notifyPropertyChanged(119);
        super.requestRebind();
    }

    public OtherResumeModel getOtherResume() {
        return otherResume;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only observed object, the model registered in setOtherResume;
                // changes from any other slot are ignored.
                return onOtherResumeChanged((OtherResumeModel) object, fieldId);
        }
        return false;
    }

    /**
     * Maps a property id of the model to its dirty bit. Id 0 means every property changed.
     */
    private boolean onOtherResumeChanged(OtherResumeModel otherResume, int fieldId) {
        switch (fieldId) {
            // Id 0 sets the new-model bit rather than 0x2, so a whole-model notification also
            // refreshes the forward listener and the list adapters, not only the texts.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // A resumeBean change sets only 0x2: the next pass rewrites the portrait and texts but
            // leaves listeners and adapters in place.
            case 140: { // resumeBean
                synchronized (this) {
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
        synchronized (this) {
            // The snapshot and the reset happen under one lock, so a notification during the pass
            // sets bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OtherResumeModel otherResume = this.otherResume;
        ResumeBean resume = null;
        String resumePortrait = null;
        String resumeName = null;
        String resumeBasicInfo = null;
        String resumeSchool = null;
        String resumePhone = null;
        String resumeEmail = null;
        String resumeEvaluation = null;
        ForwardClickListener otherResumeForward = null;

        // Example: a resumeBean notification alone gives flags 0x2, which matches 0x7, so the
        // resume is read again. It does not match 0x5, so otherResumeForward stays null and is
        // never applied.
        if ((dirtyFlags & 0x7L) != 0 && otherResume != null) {
            resume = otherResume.getResumeBean();
            if ((dirtyFlags & 0x5L) != 0) {
                // One ForwardClickListener is kept and pointed at the current model, so a model
                // swap reuses it instead of allocating another.
                otherResumeForward = (forwardClickListener == null ? (forwardClickListener = new ForwardClickListener()) : forwardClickListener).setValue(otherResume);
            }
        }
        // Until the resume has loaded every text stays empty.
        if (resume != null) {
            resumePortrait = resume.getResume_portrait();
            resumeName = resume.getName();
            // The basic-info line comes from ResumeBinding.basicInfo, applied to the same bean.
            resumeBasicInfo = ResumeBinding.basicInfo(resume);
            // "school · major", or whichever of the two is known
            if (!TextUtils.isEmpty(resume.getUniversity()) && !TextUtils.isEmpty(resume.getMajor())) {
                // Example: university "X" and major "Y" give "X · Y".
                resumeSchool = resume.getUniversity() + " · " + resume.getMajor();
            } else {
                // If only one of the two is empty, the other is shown; if both are empty, the
                // major value is passed on unchanged.
                resumeSchool = TextUtils.isEmpty(resume.getUniversity()) ? resume.getMajor() : resume.getUniversity();
            }
            resumePhone = resume.getPhone();
            resumeEmail = resume.getEmail();
            resumeEvaluation = resume.getEvaluation();
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The back listener does not depend on the model, so it is attached only on a full
            // invalidation, and the constructor ensures that happens at least once.
            this.backButton.setOnClickListener(finishClickListener == null ? (finishClickListener = new FinishClickListener()) : finishClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // otherResumeForward is null when there is no model, which removes the forward
            // button's click listener.
            this.forwardButton.setOnClickListener(otherResumeForward);
            // A new model brings its own layout managers and adapters; with a null model every
            // list is detached from both.
            this.tagList.setLayoutManager(otherResume == null ? null : otherResume.getTagManager());
            this.tagList.setAdapter(otherResume == null ? null : otherResume.getTagAdapter());
            this.workList.setLayoutManager(otherResume == null ? null : otherResume.getWorkManager());
            this.workList.setAdapter(otherResume == null ? null : otherResume.getWorkAdapter());
            this.projectList.setLayoutManager(otherResume == null ? null : otherResume.getProjectManager());
            this.projectList.setAdapter(otherResume == null ? null : otherResume.getProjectAdapter());
            this.educationList.setLayoutManager(otherResume == null ? null : otherResume.getEducationManager());
            this.educationList.setAdapter(otherResume == null ? null : otherResume.getEducationAdapter());
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs for every dirty bit. Before the resume loads, the portrait URL is null and goes
            // to setCircleImageUrl together with personal_photo_default.
            BindingAdapters.setCircleImageUrl(this.portraitImage, resumePortrait, R.drawable.personal_photo_default);
            // The strings stay null until a resume is present, so the texts are cleared rather
            // than left stale.
            TextViewBindingAdapter.setText(this.nameText, resumeName);
            TextViewBindingAdapter.setText(this.basicInfoText, resumeBasicInfo);
            TextViewBindingAdapter.setText(this.schoolText, resumeSchool);
            TextViewBindingAdapter.setText(this.phoneText, resumePhone);
            TextViewBindingAdapter.setText(this.emailText, resumeEmail);
            TextViewBindingAdapter.setText(this.evaluationText, resumeEvaluation);
        }
    }

    public static OtherResumeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static OtherResumeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<OtherResumeBinding>inflate(inflater, R.layout.other_resume_detail_activity, root, attachToRoot, bindingComponent);
    }

    public static OtherResumeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static OtherResumeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.other_resume_detail_activity, null, false), bindingComponent);
    }

    public static OtherResumeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static OtherResumeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for other_resume_detail_activity is accepted; any other view throws.
        if (!"layout/other_resume_detail_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OtherResumeBinding(bindingComponent, view);
    }

    /**
     * Forwards clicks to the model's forwardResumeDialog. setValue returns null for a null model, so the view
     * then gets no listener.
     */
    public static class ForwardClickListener implements View.OnClickListener {
        private OtherResumeModel value;

        /**
         * Returning this lets the caller store and attach the listener in one expression.
         */
        public ForwardClickListener setValue(OtherResumeModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // value is non-null whenever this listener is attached, because setValue hands back
            // null for a null model.
            this.value.forwardResumeDialog();
        }
    }

    /**
     * Closes the screen the clicked view belongs to: the title bar's back button on screens whose
     * model has no back handler.
     */
    public static class FinishClickListener implements View.OnClickListener {
        @Override
        public void onClick(View arg0) {
            // Walks the wrapper chain from the view's context toward an Activity. Example: a view
            // inflated with a ContextThemeWrapper around the activity reaches it after one
            // getBaseContext step.
            Context context = arg0.getContext();
            // Activity is itself a ContextWrapper, so the loop has to stop on it; without the
            // second test it would unwrap past the Activity to that Activity's base context.
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            // A chain that ends without an Activity, such as an application context, makes the
            // click do nothing.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }
}
