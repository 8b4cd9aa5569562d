/*
 * Binds one view model to the forward button's click only. When the model is set, a reusable click
 * listener is pointed at it and installed on the button, and a click calls the model's
 * forwardResume with the clicked view. The model is not observed, so only setForward or
 * invalidateAll leads to a rebind. The three views found by id get no values from this binding.
 */
package com.gardevel.beichoo_android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.resume.edit.ForwardResumeViewModel;

/**
 * Binds upload_resume_activity to a ForwardResumeViewModel: the forward button opens its e-mail
 * dialog. The name and time of the attachment are set by the screen.
 */
public class UploadResumeBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /** Views found by id take slots 2-4, after the tagged views in slots 0-1. */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_back, 2);
        sViewsWithIds.put(R.id.upload_resume_name, 3);
        sViewsWithIds.put(R.id.upload_resume_time, 4);
    }
    // views
    private final LinearLayout rootLayout;
    /**
     * This is the one tagged view besides the root, and it receives the click listener.
     */
    public final TextView uploadResumeForward;
    public final ImageView titleBack;
    public final TextView uploadResumeName;
    public final TextView uploadResumeTime;
    // variables
    private ForwardResumeViewModel forward;
    // listeners
    private ForwardResumeClickListener forwardListener;
    /**
     * Bit 0x1 is a new model, 0x2 a full invalidation. No property of the model is shown.
     */
    private long mDirtyFlags = -1;

    public UploadResumeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root and the forward button from binding tags, then the three id views
        // in slots 2 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.uploadResumeForward = (TextView) bindings[1];
        this.uploadResumeForward.setTag(null);
        this.titleBack = (ImageView) bindings[2];
        this.uploadResumeName = (TextView) bindings[3];
        this.uploadResumeTime = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 falls in mask 0x3, so the first pass installs or clears the click listener.
            mDirtyFlags = 0x2L;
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
        // Any id other than the forward id returns false, telling the caller the variable is not
        // in this layout.
        boolean variableSet = true;
        switch (variableId) {
            case 64: // forward
                setForward((ForwardResumeViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setForward(ForwardResumeViewModel forward) {
        // No listener is registered on the model, so a change inside it does not rebind.
        this.forward = forward;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    public ForwardResumeViewModel getForward() {
        return forward;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ForwardResumeViewModel forward = this.forward;
        ForwardResumeClickListener forwardForwardResume = null;

        // Mask 0x3 is the new-model bit or the full bit. A null model skips this block and leaves
        // the listener null.
        if ((dirtyFlags & 0x3L) != 0 && forward != null) {
            // read forward.forwardResume(View)
            forwardForwardResume = (forwardListener == null ? (forwardListener = new ForwardResumeClickListener()) : forwardListener).setValue(forward);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // This also runs for a null model, which removes any earlier click listener from the
            // button.
            this.uploadResumeForward.setOnClickListener(forwardForwardResume);
        }
    }

    public static UploadResumeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static UploadResumeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.upload_resume_activity, root, attachToRoot, bindingComponent);
    }

    public static UploadResumeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static UploadResumeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.upload_resume_activity, null, false), bindingComponent);
    }

    public static UploadResumeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static UploadResumeBinding bind(View view, DataBindingComponent bindingComponent) {
        // The inflater sets this tag on the layout's root, and any other view throws.
        if (!"layout/upload_resume_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UploadResumeBinding(bindingComponent, view);
    }

    public static class ForwardResumeClickListener implements View.OnClickListener {
        private ForwardResumeViewModel value;

        public ForwardResumeClickListener setValue(ForwardResumeViewModel value) {
            this.value = value;
            // Returning null for a null model makes the binding clear the click listener, so the
            // button never gets a listener with no model behind it.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // When this binding installs the listener, value is non-null, because setValue hands
            // back the listener only for a non-null model.
            this.value.forwardResume(arg0);
        }
    }
}
