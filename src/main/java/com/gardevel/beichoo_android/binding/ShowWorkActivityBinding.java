/*
 * Binds an ExperienceEditViewModel to the show_work_activity layout. The constructor maps the
 * layout's views. setEdit stores the model and observes it, and onEditChanged turns each property
 * notice into a bit in dirtyFlags. executeBindings takes and clears those bits under the lock,
 * calls only the getters whose bits are set, and pushes the results into texts, a hint, row
 * visibilities and click listeners. Four nested listener classes forward row clicks to model
 * methods. The static inflate and bind methods create instances, and bind checks the root view's
 * tag first.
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

public class ShowWorkActivityBinding extends ViewDataBinding {
    
    /**
     * There are no included layouts. sViewsWithIds maps the ids of views that carry no binding
     * expression to slots 14–18 of the bindings array, after the tagged views in slots 0–13.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These five views are found by id rather than by tag, so the constructor stores them but
        // does not clear their tags.
        sViewsWithIds.put(R.id.img_next1, 14);
        sViewsWithIds.put(R.id.icon_time2, 15);
        sViewsWithIds.put(R.id.to, 16);
        sViewsWithIds.put(R.id.icon_time1, 17);
        sViewsWithIds.put(R.id.img_next2, 18);
    }
    // views
    public final ImageView iconTime1;
    public final ImageView iconTime2;
    public final ImageView imgNext1;
    public final ImageView imgNext2;
    private final LinearLayout rootLayout;
    private final RelativeLayout nameRow;
        private final TextView lengthText;
    private final RelativeLayout majorRow;
        private final TextView keySecondText;
    private final TextView valueSecondText;
    private final TextView keyNameText;
    private final TextView editNameText;
    private final RelativeLayout pickRow;
        private final TextView keyContentText;
    private final RelativeLayout resumeRow;
    private final TextView resumeText;
    public final TextView toLabel;
    // variables
    private ExperienceEditViewModel edit;
    /**
     * Each listener is created the first time a non-null model is bound, and is then only
     * re-pointed with setValue on later rebinds.
     */
    private ResumeEditClickListener resumeListener;
    private PickClickListener pickListener;
    private MajorClickListener majorListener;
    private NameClickListener nameListener;
    // values
    private long dirtyFlags = -1;
    
    public final TextView endTimeText;
    public final TextView startTimeText;
    public ShowWorkActivityBinding(DataBindingComponent bindingComponent, View root) {
        // The third argument reserves one observed-field slot, which setEdit uses as local field
        // id 0.
        super(bindingComponent, root, 1);
        // mapBindings fills 19 slots: the views in slots 0–13 are found by their layout tags, and
        // those in slots 14–18 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.iconTime1 = (ImageView) bindings[17];
        this.iconTime2 = (ImageView) bindings[15];
        this.imgNext1 = (ImageView) bindings[14];
        this.imgNext2 = (ImageView) bindings[18];
        this.rootLayout = (LinearLayout) bindings[0];
        // The layout tag is used only to locate the view, so each one is cleared as soon as the
        // view is stored.
        this.rootLayout.setTag(null);
        this.nameRow = (RelativeLayout) bindings[1];
        this.nameRow.setTag(null);
        this.lengthText = (TextView) bindings[10];
        this.lengthText.setTag(null);
        this.majorRow = (RelativeLayout) bindings[11];
        this.majorRow.setTag(null);
        this.keySecondText = (TextView) bindings[12];
        this.keySecondText.setTag(null);
        this.valueSecondText = (TextView) bindings[13];
        this.valueSecondText.setTag(null);
        this.keyNameText = (TextView) bindings[2];
        this.keyNameText.setTag(null);
        this.editNameText = (TextView) bindings[3];
        this.editNameText.setTag(null);
        this.pickRow = (RelativeLayout) bindings[6];
        this.pickRow.setTag(null);
        this.keyContentText = (TextView) bindings[7];
        this.keyContentText.setTag(null);
        this.resumeRow = (RelativeLayout) bindings[8];
        this.resumeRow.setTag(null);
        this.resumeText = (TextView) bindings[9];
        this.resumeText.setTag(null);
        this.toLabel = (TextView) bindings[16];
        this.endTimeText = (TextView) bindings[4];
        this.endTimeText.setTag(null);
        this.startTimeText = (TextView) bindings[5];
        this.startTimeText.setTag(null);
        // Stores this binding on the root view, and then invalidateAll schedules the first full
        // bind.
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Every mask in executeBindings includes 0x1000, so
                // this single bit reloads every value and listener.
                dirtyFlags = 0x1000L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do, including the -1 starting
            // value.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // 43 is the id this switch matches for the edit variable. Any other id returns false,
            // so the caller knows it was not handled here.
            switch(variableId) {
                case 43 : // edit
                    setEdit((ExperienceEditViewModel) variable);
                    break;
                default :
                    variableSet = false;
            }
            return variableSet;
    }
    public void setEdit(ExperienceEditViewModel Edit) {
        // Routes this model's property notices to onFieldChange under local field id 0. It runs
        // before the field is stored and before the rebind is requested.
        updateRegistration(0, Edit);
        this.edit = Edit;
        synchronized(this) {
            // Bit 0x1 is in every mask of executeBindings, so replacing the model refreshes every
            // view and re-points every listener.
            dirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the edit variable changed; the actual view update
        // happens later in executeBindings.
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    public ExperienceEditViewModel getEdit() {
        return edit;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the model from setEdit, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onEditChanged((ExperienceEditViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onEditChanged(ExperienceEditViewModel edit, int fieldId) {
        // Each known property id sets one dirtyFlags bit and returns true, which asks for a
        // rebind. Unknown ids return false and leave the views untouched. Field id 0 means all
        // properties changed and sets 0x1, the same as a new model.
        switch (fieldId) {
            case 0: { // all properties
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 85: { // info
                synchronized(this) {
                        dirtyFlags |= 0x100L;
                }
                return true;
            }
            case 98: { // keyName
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
            case 157: { // startTime
                synchronized(this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
            case 176: { // visibleContent
                synchronized(this) {
                        dirtyFlags |= 0x20L;
                }
                return true;
            }
            case 97: { // keyContent
                synchronized(this) {
                        dirtyFlags |= 0x40L;
                }
                return true;
            }
            case 173: { // valueSecond
                synchronized(this) {
                        dirtyFlags |= 0x800L;
                }
                return true;
            }
            case 99: { // keySecond
                synchronized(this) {
                        dirtyFlags |= 0x400L;
                }
                return true;
            }
            case 46: { // editName
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
            case 73: { // hint
                synchronized(this) {
                        dirtyFlags |= 0x80L;
                }
                return true;
            }
            case 171: { // txtLength
                synchronized(this) {
                        dirtyFlags |= 0x200L;
                }
                return true;
            }
            case 50: { // endTime
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed inside the lock, so notices that arrive during this pass
        // set fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int editVisibleContentGONEViewVISIBLE = 0;
        java.lang.String startTime = null;
        java.lang.String txtLength = null;
        java.lang.String editName = null;
        java.lang.String hint = null;
        java.lang.String editKeyContent = null;
        java.lang.String editValueSecond = null;
        java.lang.String keyName = null;
        com.gardevel.beichoo_android.viewmodel.ExperienceEditViewModel edit = this.edit;
        java.lang.String endTime = null;
        com.gardevel.beichoo_android.binding.ShowWorkActivityBinding.MajorClickListener editMajorAndroidViewViewOnClickListener = null;
        com.gardevel.beichoo_android.binding.ShowWorkActivityBinding.ResumeEditClickListener editEditResumeAndroidViewViewOnClickListener = null;
        int editVisibleContentGONEViewGONEViewVISIBLE = 0;
        java.lang.String editInfo = null;
        com.gardevel.beichoo_android.binding.ShowWorkActivityBinding.PickClickListener editShowPickAndroidViewViewOnClickListener = null;
        java.lang.String editKeySecond = null;
        int editVisibleContentGONE = 0;
        com.gardevel.beichoo_android.binding.ShowWorkActivityBinding.NameClickListener editNameAndroidViewViewOnClickListener = null;
    
        // 0x1fff covers exactly bits 0x1 through 0x1000, so no getter is called when no known bit
        // is set.
        if ((dirtyFlags & 0x1fffL) != 0) {
    
                    // Each block tests its own property bit plus 0x1 and 0x1000. For example, a
                    // keyName notice sets 0x2, which matches only the 0x1003 block, so only
                    // getKeyName runs and only keyNameText is set.
                    if ((dirtyFlags & 0x1101L) != 0) {
                            if (edit != null) {
                                    // read edit.info
                                    editInfo = edit.getInfo();
                            }
                    }
                    // The listeners depend only on the model reference, so they are re-pointed
                    // only on 0x1 or 0x1000 and never on a single property notice.
                    if ((dirtyFlags & 0x1001L) != 0) {
                            if (edit != null) {
                                    if (resumeListener == null) {
                                        editEditResumeAndroidViewViewOnClickListener = new ResumeEditClickListener();
                                            resumeListener = editEditResumeAndroidViewViewOnClickListener;
                                    }
                                    // read edit.editResume(View)
                                    editEditResumeAndroidViewViewOnClickListener = resumeListener.setValue(edit);
                                    if (pickListener == null) {
                                        editShowPickAndroidViewViewOnClickListener = new PickClickListener();
                                            pickListener = editShowPickAndroidViewViewOnClickListener;
                                    }
                                    // read edit.showPick(View)
                                    editShowPickAndroidViewViewOnClickListener = pickListener.setValue(edit);
                                    if (nameListener == null) {
                                        editNameAndroidViewViewOnClickListener = new NameClickListener();
                                            nameListener = editNameAndroidViewViewOnClickListener;
                                    }
                                    // read edit.name(View)
                                    editNameAndroidViewViewOnClickListener = nameListener.setValue(edit);
                                    if (majorListener == null) {
                                        editMajorAndroidViewViewOnClickListener = new MajorClickListener();
                                            majorListener = editMajorAndroidViewViewOnClickListener;
                                    }
                                    // read edit.major(View)
                                    editMajorAndroidViewViewOnClickListener = majorListener.setValue(edit);
                            }
                    }
                    // One visibleContent value drives three rows: majorRow gets a computed
                    // visibility, while pickRow and resumeRow get the raw value.
                    if ((dirtyFlags & 0x1021L) != 0) {
                            if (edit != null) {
                                    // read edit.visibleContent
                                    editVisibleContentGONE = edit.getVisibleContent();
                            }
                        // Worked case: visibleContent 0 makes this flag 1, so majorRow becomes
                        // View.GONE while pickRow and resumeRow get 0, which is View.VISIBLE. If
                        // visibleContent equals View.GONE, the flag is 0, so majorRow is shown and
                        // the other two rows are hidden.
                        editVisibleContentGONEViewVISIBLE = editVisibleContentGONE == 0 ? 1 : 0;
                            if ((dirtyFlags & 0x1021L) != 0) {
                                if (editVisibleContentGONEViewVISIBLE != 0) {
                                        dirtyFlags |= 0x4000L;
                                }
                                else {
                                        dirtyFlags |= 0x2000L;
                                }
                            }
                            // the major row is hidden when visibleContent is 0
                        editVisibleContentGONEViewGONEViewVISIBLE = editVisibleContentGONEViewVISIBLE != 0 ? View.GONE : View.VISIBLE;
                    }
                    if ((dirtyFlags & 0x1011L) != 0) {
                            if (edit != null) {
                                    // read edit.startTime
                                    startTime = edit.getStartTime();
                            }
                    }
                    if ((dirtyFlags & 0x1201L) != 0) {
                            if (edit != null) {
                                    // read edit.txtLength
                                    txtLength = edit.getTxtLength();
                            }
                    }
                    if ((dirtyFlags & 0x1005L) != 0) {
                            if (edit != null) {
                                    // read edit.editName
                                    editName = edit.getEditName();
                            }
                    }
                    if ((dirtyFlags & 0x1081L) != 0) {
                            if (edit != null) {
                                    // read edit.hint
                                    hint = edit.getHint();
                            }
                    }
                    if ((dirtyFlags & 0x1041L) != 0) {
                            if (edit != null) {
                                    // read edit.keyContent
                                    editKeyContent = edit.getKeyContent();
                            }
                    }
                    if ((dirtyFlags & 0x1801L) != 0) {
                            if (edit != null) {
                                    // read edit.valueSecond
                                    editValueSecond = edit.getValueSecond();
                            }
                    }
                    if ((dirtyFlags & 0x1003L) != 0) {
                            if (edit != null) {
                                    // read edit.keyName
                                    keyName = edit.getKeyName();
                            }
                    }
                    if ((dirtyFlags & 0x1401L) != 0) {
                            if (edit != null) {
                                    // read edit.keySecond
                                    editKeySecond = edit.getKeySecond();
                            }
                    }
                    if ((dirtyFlags & 0x1009L) != 0) {
                            if (edit != null) {
                                    // read edit.endTime
                                    endTime = edit.getEndTime();
                            }
                    }
        }

        // The start and end time texts share one pick listener, so tapping either calls showPick
        // with the tapped view.
        if ((dirtyFlags & 0x1001L) != 0) {
        
                    this.nameRow.setOnClickListener(editNameAndroidViewViewOnClickListener);
                    this.majorRow.setOnClickListener(editMajorAndroidViewViewOnClickListener);
                    this.resumeText.setOnClickListener(editEditResumeAndroidViewViewOnClickListener);
                    this.endTimeText.setOnClickListener(editShowPickAndroidViewViewOnClickListener);
                    this.startTimeText.setOnClickListener(editShowPickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x1201L) != 0) {
        
                    TextViewBindingAdapter.setText(this.lengthText, txtLength);
        }
        // pickRow and resumeRow are passed the getVisibleContent result unchanged.
        if ((dirtyFlags & 0x1021L) != 0) {
        
                    this.majorRow.setVisibility(editVisibleContentGONEViewGONEViewVISIBLE);
                    this.pickRow.setVisibility(editVisibleContentGONE);
                    this.resumeRow.setVisibility(editVisibleContentGONE);
        }
        if ((dirtyFlags & 0x1401L) != 0) {
        
                    TextViewBindingAdapter.setText(this.keySecondText, editKeySecond);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
        
                    TextViewBindingAdapter.setText(this.valueSecondText, editValueSecond);
        }
        if ((dirtyFlags & 0x1003L) != 0) {
        
                    TextViewBindingAdapter.setText(this.keyNameText, keyName);
        }
        if ((dirtyFlags & 0x1005L) != 0) {
        
                    TextViewBindingAdapter.setText(this.editNameText, editName);
        }
        if ((dirtyFlags & 0x1041L) != 0) {
        
                    TextViewBindingAdapter.setText(this.keyContentText, editKeyContent);
        }
        // resumeText is bound three ways: its hint comes from hint (0x80), its text from info
        // (0x100), and its click listener from the 0x1001 block.
        if ((dirtyFlags & 0x1081L) != 0) {
        
                    this.resumeText.setHint(hint);
        }
        if ((dirtyFlags & 0x1101L) != 0) {
        
                    TextViewBindingAdapter.setText(this.resumeText, editInfo);
        }
        if ((dirtyFlags & 0x1009L) != 0) {
        
                    TextViewBindingAdapter.setText(this.endTimeText, endTime);
        }
        if ((dirtyFlags & 0x1011L) != 0) {
        
                    TextViewBindingAdapter.setText(this.startTimeText, startTime);
        }
    }
    /**
     * Inflates into the given parent, using the default binding component.
     */
    public static ShowWorkActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    public static ShowWorkActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates the binding for it in one step.
        return DataBindingUtil.inflate(inflater, R.layout.show_work_activity, root, attachToRoot, bindingComponent);
    }
    public static ShowWorkActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    public static ShowWorkActivityBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then sends the root view through bind's
        // tag check.
        return bind(inflater.inflate(R.layout.show_work_activity, null, false), bindingComponent);
    }
    public static ShowWorkActivityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    public static ShowWorkActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag must match this layout's tag string. A view from any other layout throws
        // instead of being bound with the wrong view slots.
        if ("layout/show_work_activity_0".equals(view.getTag())) {
            return new ShowWorkActivityBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    
    /**
     * Each listener holds the model last given to setValue and forwards the clicked view to one
     * model method; this one calls major.
     */
    public static class MajorClickListener implements View.OnClickListener{
        private ExperienceEditViewModel value;
        /**
         * Returning null for a null model lets the result go straight into setOnClickListener and
         * clear the handler.
         */
        public MajorClickListener setValue(ExperienceEditViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.major(arg0);
        }
    }
    
    /**
     * This listener forwards clicks on the name row to the model's name method.
     */
    public static class NameClickListener implements View.OnClickListener{
        private ExperienceEditViewModel value;
        public NameClickListener setValue(ExperienceEditViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.name(arg0);
        }
    }
    
    /**
     * This listener is shared by both time texts and forwards to showPick.
     */
    public static class PickClickListener implements android.view.View.OnClickListener{
        private ExperienceEditViewModel value;
        public PickClickListener setValue(ExperienceEditViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.showPick(arg0);
        }
    }
    
    /**
     * This listener forwards clicks on resumeText to editResume.
     */
    public static class ResumeEditClickListener implements android.view.View.OnClickListener{
        private ExperienceEditViewModel value;
        public ResumeEditClickListener setValue(ExperienceEditViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.editResume(arg0);
        }
    }
}
