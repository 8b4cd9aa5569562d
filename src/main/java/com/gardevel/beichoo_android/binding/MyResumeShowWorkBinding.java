/*
 * Connects an ExperienceEditViewModel to the resume work-experience screen by mapping the layout's
 * views, watching the model, and copying its texts, visibilities and click handlers into those
 * views. Changes travel through a 13-bit dirty mask in mDirtyFlags. setEdit, onEditChange and
 * invalidateAll set bits under the object's lock, and executeBindings takes and clears the mask.
 * It then updates only the views whose own bit, the model-replaced bit 0x1 or the full-refresh bit
 * 0x1000 is set. Instances come from the static inflate and bind methods, and the nested listener
 * classes forward clicks to methods on the model.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.viewmodel.ExperienceEditViewModel;

public class MyResumeShowWorkBinding extends ViewDataBinding {
    
    private static final IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no bound expression are found by id and put into slots 15 to 17 of
     * the bindings array; every other slot is filled from binding tags in the layout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.icon_time2, 15);
        sViewsWithIds.put(R.id.to, 16);
        sViewsWithIds.put(R.id.icon_time1, 17);
    }
    // views
    public final ImageView iconTime1;
    public final ImageView iconTime2;
    private final LinearLayout rootLayout;
    private final RelativeLayout nameLayout;
    private final RelativeLayout majorLayout;
    private final TextView keySecondText;
    private final TextView valueSecondText;
    private final TextView visibilityText;
    private final TextView keyNameText;
    private final TextView editNameText;
    private final RelativeLayout contentLayoutOne;
    private final TextView keyContentText;
    private final RelativeLayout contentLayoutTwo;
    private final TextView txtLengthText;
    public final TextView infoText;
    public final TextView toText;
    public final TextView endTimeText;
    public final TextView startTimeText;
    // variables
    private NameClickListener mNameClickListener;
    private PickClickListener mPickClickListener;
    private MajorClickListener mMajorClickListener;
    private EditResumeClickListener mEditResumeClickListener;
    private ExperienceEditViewModel mEdit;
    /**
     * Starts with every bit set, so the binding counts as pending from the moment it exists; the
     * constructor's invalidateAll then narrows it to 0x1000, which still matches every mask in
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public MyResumeShowWorkBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 gives ViewDataBinding one observable slot, slot 0, which setEdit fills with the
        // model through updateRegistration.
        super(bindingComponent, root, 1);
        // Walks the inflated hierarchy once and returns 18 entries, one per slot index used below;
        // the casts must match the view types at those indexes in the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.iconTime1 = (ImageView) bindings[17];
        this.iconTime2 = (ImageView) bindings[15];
        this.rootLayout = (LinearLayout) bindings[0];
        // Tagged views have their binding tag cleared once they are mapped, leaving the tag free
        // for other use.
        this.rootLayout.setTag(null);
        this.nameLayout = (RelativeLayout) bindings[1];
        this.nameLayout.setTag(null);
        this.majorLayout = (RelativeLayout) bindings[11];
        this.majorLayout.setTag(null);
        this.keySecondText = (TextView) bindings[12];
        this.keySecondText.setTag(null);
        this.valueSecondText = (TextView) bindings[13];
        this.valueSecondText.setTag(null);
        this.visibilityText = (TextView) bindings[14];
        this.visibilityText.setTag(null);
        this.keyNameText = (TextView) bindings[2];
        this.keyNameText.setTag(null);
        this.editNameText = (TextView) bindings[3];
        this.editNameText.setTag(null);
        this.contentLayoutOne = (RelativeLayout) bindings[6];
        this.contentLayoutOne.setTag(null);
        this.keyContentText = (TextView) bindings[7];
        this.keyContentText.setTag(null);
        this.contentLayoutTwo = (RelativeLayout) bindings[8];
        this.contentLayoutTwo.setTag(null);
        this.txtLengthText = (TextView) bindings[9];
        this.txtLengthText.setTag(null);
        this.infoText = (TextView) bindings[10];
        this.infoText.setTag(null);
        // Like the two icons, toText is found through sViewsWithIds, so its tag is left untouched.
        this.toText = (TextView) bindings[16];
        this.endTimeText = (TextView) bindings[4];
        this.endTimeText.setTag(null);
        this.startTimeText = (TextView) bindings[5];
        this.startTimeText.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, so the views are filled even if setEdit is never called;
        // with no model every text is set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x1000 alone matches every mask (for example
                // 0x1000 & 0x1003 is non-zero), so each text, visibility and listener is refreshed
                // on the next pass.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock the setters use, since model callbacks may set bits while this
        // is checked.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Only the id commented as edit is handled; false for any other id tells a generic
            // caller the variable was not taken.
            switch(variableId) {
        
            case 43 : // edit
                setEdit((ExperienceEditViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setEdit(ExperienceEditViewModel Edit) {
        // Moves observation slot 0 to the new model, so property changes from it arrive at
        // onFieldChange with localFieldId 0 and the previous model's changes stop arriving.
        updateRegistration(0, Edit);
        this.mEdit = Edit;
        synchronized(this) {
                // Bit 0x1 is part of every mask in executeBindings, so replacing the model
                // refreshes all views and rebuilds all four click listeners.
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        // Schedules executeBindings instead of running it now, so several setter calls before the
        // next frame lead to a single pass.
        super.requestRebind();
    }
    public ExperienceEditViewModel getEdit() {
        return mEdit;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot registered, so any other localFieldId is ignored.
        switch (localFieldId) {
            case 0 :
                return onEditChange((ExperienceEditViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onEditChange(ExperienceEditViewModel edit, int fieldId) {
        switch (fieldId) {
            // A whole-object notification sets 0x1, the bit that makes every view and listener
            // refresh.
            case 0: { // whole object
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Each property code sets one bit; for example a keyName change sets 0x2, which in
            // executeBindings matches only the mask 0x1003, so only keyNameText is rewritten.
            case 98: { // keyName
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 46: { // editName
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 50: { // endTime
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 157: { // startTime
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 176: { // visibleContent
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 97: { // keyContent
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 171: { // txtLength
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case 85: { // info
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
            case 99: { // keySecond
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
            case 173: { // valueSecond
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
            case 174: { // visibility
                synchronized(this) {
                        mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        // Property codes not listed return false, which means no rebind is requested for them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the mask in one locked step means a change arriving during the
            // pass sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String editNameEdit = null;
        java.lang.String startTimeEdit = null;
        int visibilityEdit = 0;
        java.lang.String infoEdit = null;
        java.lang.String keyContentEdit = null;
        java.lang.String keyNameEdit = null;
        java.lang.String endTimeEdit = null;
        java.lang.String txtLengthEdit = null;
        // The model is read once into a local, so a setEdit on another thread cannot switch models
        // halfway through this pass.
        com.gardevel.beichoo_android.viewmodel.ExperienceEditViewModel edit = mEdit;
        com.gardevel.beichoo_android.binding.MyResumeShowWorkBinding.MajorClickListener mEditMajorAndroidViewViewOnClickListener = null;
        java.lang.String keySecondEdit = null;
        int visibleContentEdit = 0;
        com.gardevel.beichoo_android.binding.MyResumeShowWorkBinding.PickClickListener mEditShowPickAndroidViewViewOnClickListener = null;
        com.gardevel.beichoo_android.binding.MyResumeShowWorkBinding.EditResumeClickListener mEditEditResumeAndroidViewViewOnClickListener = null;
        com.gardevel.beichoo_android.binding.MyResumeShowWorkBinding.NameClickListener mEditNameAndroidViewViewOnClickListener = null;
        java.lang.String valueSecondEdit = null;

        // 0x1fff is the union of all 13 bits, so this skips every read when nothing is dirty.
        if ((dirtyFlags & 0x1fffL) != 0) {
            // Each mask is one property bit plus 0x1 and 0x1000; for info, 0x1101 matches after
            // setEdit (0x1), invalidateAll (0x1000) or an info change (0x100).
            if ((dirtyFlags & 0x1101L) != 0) {
                    if(edit != null) {
                        // read edit.info
                        infoEdit = edit.getInfo();
                    }
            }
            if ((dirtyFlags & 0x1001L) != 0) {
                    // The listener objects are created once and reused; each setValue call points
                    // them at the current model, so the views keep the same listener objects
                    // across passes.
                    if (edit != null) {
                        // read edit::editResume(android.view.View)
                        if(mEditResumeClickListener == null) {
                            mEditResumeClickListener =  new EditResumeClickListener();
                        }
                        mEditEditResumeAndroidViewViewOnClickListener = mEditResumeClickListener.setValue(edit);
                        // read edit::showPick(android.view.View)
                        if(mPickClickListener == null) {
                            mPickClickListener =  new PickClickListener();
                        }
                        mEditShowPickAndroidViewViewOnClickListener = mPickClickListener.setValue(edit);
                        // read edit::name(android.view.View)
                        if(mNameClickListener == null) {
                            mNameClickListener =  new NameClickListener();
                        }
                        mEditNameAndroidViewViewOnClickListener = mNameClickListener.setValue(edit);
                        // read edit::major(android.view.View)
                        if(mMajorClickListener == null) {
                            mMajorClickListener =  new MajorClickListener();
                        }
                        mEditMajorAndroidViewViewOnClickListener = mMajorClickListener.setValue(edit);
                    }
            }
            // When edit is null the int locals stay 0 and the string locals stay null, so the
            // views below are reset to those defaults.
            if ((dirtyFlags & 0x1801L) != 0) {
                    if(edit != null) {
                        // read edit.visibility
                        visibilityEdit = edit.getVisibility();
                    }
            }
            if ((dirtyFlags & 0x1021L) != 0) {
                    if(edit != null) {
                        // read edit.visibleContent
                        visibleContentEdit = edit.getVisibleContent();
                    }
            }
            if ((dirtyFlags & 0x1011L) != 0) {
                    if(edit != null) {
                        // read edit.startTime
                        startTimeEdit = edit.getStartTime();
                    }
            }
            if ((dirtyFlags & 0x1081L) != 0) {
                    if(edit != null) {
                        // read edit.txtLength
                        txtLengthEdit = edit.getTxtLength();
                    }
            }
            if ((dirtyFlags & 0x1005L) != 0) {
                    if(edit != null) {
                        // read edit.editName
                        editNameEdit = edit.getEditName();
                    }
            }
            if ((dirtyFlags & 0x1041L) != 0) {
                    if(edit != null) {
                        // read edit.keyContent
                        keyContentEdit = edit.getKeyContent();
                    }
            }
            if ((dirtyFlags & 0x1401L) != 0) {
                    if(edit != null) {
                        // read edit.valueSecond
                        valueSecondEdit = edit.getValueSecond();
                    }
            }
            if ((dirtyFlags & 0x1003L) != 0) {
                    if(edit != null) {
                        // read edit.keyName
                        keyNameEdit = edit.getKeyName();
                    }
            }
            if ((dirtyFlags & 0x1201L) != 0) {
                    if(edit != null) {
                        // read edit.keySecond
                        keySecondEdit = edit.getKeySecond();
                    }
            }
            if ((dirtyFlags & 0x1009L) != 0) {
                    if(edit != null) {
                        // read edit.endTime
                        endTimeEdit = edit.getEndTime();
                    }
            }
        }
        // Listeners are reassigned only when the model was replaced or everything was invalidated;
        // with a null model all four locals are null, so the click handlers are removed.
        if ((dirtyFlags & 0x1001L) != 0) {

            this.nameLayout.setOnClickListener(mEditNameAndroidViewViewOnClickListener);
            this.majorLayout.setOnClickListener(mEditMajorAndroidViewViewOnClickListener);
            this.infoText.setOnClickListener(mEditEditResumeAndroidViewViewOnClickListener);
            this.endTimeText.setOnClickListener(mEditShowPickAndroidViewViewOnClickListener);
            // Both time fields share one listener, and the clicked view is passed through to
            // showPick.
            this.startTimeText.setOnClickListener(mEditShowPickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x1201L) != 0) {

            TextViewBindingAdapter.setText(this.keySecondText, keySecondEdit);
        }
        if ((dirtyFlags & 0x1401L) != 0) {

            TextViewBindingAdapter.setText(this.valueSecondText, valueSecondEdit);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            // The model's int goes straight to setVisibility; with no model it is 0, which is
            // View.VISIBLE.
            this.visibilityText.setVisibility(visibilityEdit);
        }
        if ((dirtyFlags & 0x1003L) != 0) {

            TextViewBindingAdapter.setText(this.keyNameText, keyNameEdit);
        }
        if ((dirtyFlags & 0x1005L) != 0) {

            TextViewBindingAdapter.setText(this.editNameText, editNameEdit);
        }
        if ((dirtyFlags & 0x1021L) != 0) {

            // A single visibleContent value drives both content layouts, so they are always shown
            // or hidden together.
            this.contentLayoutOne.setVisibility(visibleContentEdit);
            this.contentLayoutTwo.setVisibility(visibleContentEdit);
        }
        if ((dirtyFlags & 0x1041L) != 0) {

            TextViewBindingAdapter.setText(this.keyContentText, keyContentEdit);
        }
        if ((dirtyFlags & 0x1081L) != 0) {

            TextViewBindingAdapter.setText(this.txtLengthText, txtLengthEdit);
        }
        if ((dirtyFlags & 0x1101L) != 0) {

            TextViewBindingAdapter.setText(this.infoText, infoEdit);
        }
        if ((dirtyFlags & 0x1009L) != 0) {

            TextViewBindingAdapter.setText(this.endTimeText, endTimeEdit);
        }
        if ((dirtyFlags & 0x1011L) != 0) {

            TextViewBindingAdapter.setText(this.startTimeText, startTimeEdit);
        }
    }
    public static MyResumeShowWorkBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; the overloads differ only in whether a component
        // and a parent are given.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static MyResumeShowWorkBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates me_myresume_show_work_activity and returns the binding for its
        // root, attaching it to root only when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.me_myresume_show_work_activity, root, attachToRoot, bindingComponent);
    }
    public static MyResumeShowWorkBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static MyResumeShowWorkBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then runs the root through the same tag
        // check as bind.
        return bind(inflater.inflate(R.layout.me_myresume_show_work_activity, null, false), bindingComponent);
    }
    public static MyResumeShowWorkBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MyResumeShowWorkBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag names the layout and its variant; any other view, including one with no
        // tag, is rejected with a RuntimeException that shows the tag found.
        if (!"layout/me_myresume_show_work_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MyResumeShowWorkBinding(bindingComponent, view);
    }
    public static class NameClickListener implements android.view.View.OnClickListener{
        private ExperienceEditViewModel mModel;
        /**
         * Stores the model and returns null when it is null, so executeBindings installs no
         * listener rather than one with nothing to call.
         */
        public NameClickListener setValue(ExperienceEditViewModel model) {
            this.mModel = model;
            return model == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // mModel is not null-checked here, because setValue only hands this listener out after
            // a non-null model is stored.
            this.mModel.name(arg0); 
        }
    }
    public static class PickClickListener implements android.view.View.OnClickListener{
        private ExperienceEditViewModel mModel;
        public PickClickListener setValue(ExperienceEditViewModel model) {
            this.mModel = model;
            return model == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Receives clicks from both startTimeText and endTimeText; the view argument tells
            // showPick which one was tapped.
            this.mModel.showPick(arg0); 
        }
    }
    public static class MajorClickListener implements android.view.View.OnClickListener{
        private ExperienceEditViewModel mModel;
        public MajorClickListener setValue(ExperienceEditViewModel model) {
            this.mModel = model;
            return model == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Installed on majorLayout by executeBindings.
            this.mModel.major(arg0); 
        }
    }
    public static class EditResumeClickListener implements android.view.View.OnClickListener{
        private ExperienceEditViewModel mModel;
        public EditResumeClickListener setValue(ExperienceEditViewModel model) {
            this.mModel = model;
            return model == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Installed on infoText, the same view whose text comes from the model's info.
            this.mModel.editResume(arg0); 
        }
    }
}
