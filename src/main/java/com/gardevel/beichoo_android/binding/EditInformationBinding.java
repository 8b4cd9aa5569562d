/*
 * Keeps edit_information_activity in step with a FeedbackViewModel in both directions. From model
 * to view, setEditInformation registers the model in observed slot 0 and property callbacks become
 * dirty bits. executeBindings then copies the info, hint and length text under those bits and
 * attaches the model's own text watcher. From view to model, contentWatcher is attached on the
 * full pass and sends each edit back through setInfo. The back button, title and save view are
 * exposed for the screen to handle.
 */
package com.gardevel.beichoo_android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.viewmodel.FeedbackViewModel;

/**
 * Binds edit_information_activity to a FeedbackViewModel (feedback only): the text is two-way with
 * its info, with its hint and its counter. Without a model the screen fills the views itself.
 */
public class EditInformationBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /** Views found by id take slots 3-5, after the tagged views in slots 0-2. */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_back, 3);
        sViewsWithIds.put(R.id.edit_info_title, 4);
        sViewsWithIds.put(R.id.edit_info_save, 5);
    }
    // views
    private final LinearLayout rootLayout;
    public final EditText editInfoContent;
    public final TextView editInfoLength;
    public final ImageView titleBack;
    public final TextView editInfoTitle;
    public final TextView editInfoSave;
    // variables
    private FeedbackViewModel editInformation;
    /**
     * Pushes what the user types back through editInformation.setInfo. Without a model the text
     * stays in the view only.
     */
    private InverseBindingListener contentWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of editInformation.info
            String text = TextViewBindingAdapter.getTextString(editInfoContent);
            // Read at change time rather than captured, so the watcher follows whichever model is
            // set at that moment.
            FeedbackViewModel editInformation = EditInformationBinding.this.editInformation;
            if (editInformation != null) {
                editInformation.setInfo(text);
            }
        }
    };
    /**
     * Bit 0x1 is a new model, 0x2 property 85 (info), 0x4 property 73 (hint), 0x8 property 171
     * (txtLength), 0x10 a full invalidation.
     */
    private long mDirtyFlags = -1;

    public EditInformationBinding(DataBindingComponent bindingComponent, View root) {
        // One observed field: slot 0 holds the view model.
        super(bindingComponent, root, 1);
        // Six slots: the root, the content and the length come from their layout tags, and the
        // rest come from the id map.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.editInfoContent = (EditText) bindings[1];
        this.editInfoContent.setTag(null);
        this.editInfoLength = (TextView) bindings[2];
        this.editInfoLength.setTag(null);
        this.titleBack = (ImageView) bindings[3];
        this.editInfoTitle = (TextView) bindings[4];
        this.editInfoSave = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the only bit that attaches contentWatcher; with a model set, it also
            // refreshes every view.
            mDirtyFlags = 0x10L;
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
            // 45 is the layout's id for editInformation; every other id returns false.
            case 45: // editInformation
                setEditInformation((FeedbackViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setEditInformation(FeedbackViewModel editInformation) {
        // Swaps the observed model, so callbacks from an earlier model stop reaching
        // onFieldChange.
        updateRegistration(0, editInformation);
        this.editInformation = editInformation;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    public FeedbackViewModel getEditInformation() {
        return editInformation;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onEditInformationChanged((FeedbackViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onEditInformationChanged(FeedbackViewModel editInformation, int fieldId) {
        switch (fieldId) {
            // Treated as a new model: 0x1 is part of every mask inside the model branch of
            // executeBindings, so all four values are reread.
            case 0: { // all properties
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Each property sets its own bit; for example, a hint change (0x4) rewrites only the
            // hint.
            case 85: { // info
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 73: { // hint
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 171: { // txtLength
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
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
            dirtyFlags = mDirtyFlags;
            // Flags are cleared under the lock before the model is read, so a change during the
            // pass sets new bits and triggers another pass.
            mDirtyFlags = 0;
        }
        FeedbackViewModel editInformation = this.editInformation;
        String editInformationInfo = null;
        String editInformationHint = null;
        String editInformationTxtLength = null;
        TextWatcher editInformationTxtWatch = null;

        // Without a model nothing is written, so the text the screen set stays.
        if ((dirtyFlags & 0x1fL) != 0 && editInformation != null) {
            // Mask 0x13 means a new model, an info change or a full pass; a txtLength change (0x8)
            // alone leaves the content text as it is.
            if ((dirtyFlags & 0x13L) != 0) {
                // read editInformation.info
                editInformationInfo = editInformation.getInfo();
            }
            if ((dirtyFlags & 0x15L) != 0) {
                // read editInformation.hint
                editInformationHint = editInformation.getHint();
            }
            // Mask 0x19: the counter text is rewritten on a new model, a full pass or a txtLength
            // change.
            if ((dirtyFlags & 0x19L) != 0) {
                // read editInformation.txtLength
                editInformationTxtLength = editInformation.getTxtLength();
            }
            // The model's watcher is fetched only on a new model or a full pass, never on a single
            // property change.
            if ((dirtyFlags & 0x11L) != 0) {
                // read editInformation.txtWatch()
                editInformationTxtWatch = editInformation.txtWatch();
            }
            if ((dirtyFlags & 0x11L) != 0) {
                // This watcher sits on the same EditText as contentWatcher, so each edit reaches
                // both the model's watcher and the inverse path.
                this.editInfoContent.addTextChangedListener(editInformationTxtWatch);
            }
            if ((dirtyFlags & 0x13L) != 0) {
                TextViewBindingAdapter.setText(this.editInfoContent, editInformationInfo);
            }
            if ((dirtyFlags & 0x15L) != 0) {
                this.editInfoContent.setHint(editInformationHint);
            }
            if ((dirtyFlags & 0x19L) != 0) {
                TextViewBindingAdapter.setText(this.editInfoLength, editInformationTxtLength);
            }
        }
        // The inverse watcher is attached once, in the full pass after construction.
        if ((dirtyFlags & 0x10L) != 0) {
            // With the before, on and after hooks null, only the inverse callback runs on each
            // edit.
            TextViewBindingAdapter.setTextWatcher(this.editInfoContent, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
                    contentWatcher);
        }
    }

    public static EditInformationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static EditInformationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.edit_information_activity, root, attachToRoot, bindingComponent);
    }

    public static EditInformationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static EditInformationBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the caller has to attach the root.
        return bind(inflater.inflate(R.layout.edit_information_activity, null, false), bindingComponent);
    }

    public static EditInformationBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static EditInformationBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws for any root without this layout's tag, including a null tag.
        if (!"layout/edit_information_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EditInformationBinding(bindingComponent, view);
    }
}
