/*
 * Binds an ApplyJobViewModel to the applied-jobs screen. It keeps a list container, a status image
 * and message, and a hint text in step with two booleans read from the model. Setting the model,
 * or a change to one of its observed properties, ORs a bit into mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits under a lock and updates only the views whose
 * mask matches. The static inflate and bind methods create an instance from the
 * me_apply_job_activity layout.
 */
package com.gardevel.beichoo_android.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.viewmodel.ApplyJobViewModel;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;

public class ApplyJobActivityBinding extends android.databinding.ViewDataBinding {
    
    
    private static final IncludedLayouts sIncludes = null;
    /**
     * Only the list has a fixed id; mapBindings stores it at index 5, which the constructor reads
     * back.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.apply_job_list, 5);
    }
    // views
    private final LinearLayout contentLayout;
    private final LinearLayout listContainer;
    private final ImageView statusImage;
    private final TextView statusText;
    public final PullToRefreshRecyclerView applyJobList;
    private final TextView hintText;
    // variables
    private ApplyJobViewModel applyJob;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x8, the
     * bit that forces a full bind.
     */
    private long mDirtyFlags = -1L;

    public ApplyJobActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the count of observed objects; setApplyJob registers the view model as local
        // field 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.applyJobList = (PullToRefreshRecyclerView) bindings[5];
        this.contentLayout = (LinearLayout) bindings[0];
        // Each bound view's tag is cleared once mapBindings has found it by its index.
        this.contentLayout.setTag(null);
        this.listContainer = (LinearLayout) bindings[1];
        this.listContainer.setTag(null);
        this.statusImage = (ImageView) bindings[2];
        this.statusImage.setTag(null);
        this.statusText = (TextView) bindings[3];
        this.statusText.setTag(null);
        this.hintText = (TextView) bindings[4];
        this.hintText.setTag(null);
        setRootTag(root);
        // With no model yet, both booleans stay false, so the first pass shows the status views
        // with the no-network image and text and hides the hint.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x8 from invalidateAll, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // 9 is the variable id for applyJob; any other id returns false so the caller can tell
            // it was not handled.
            case 9 :
                setApplyJob((ApplyJobViewModel) variable);
                return true;
        }
        return false;
    }

    public void setApplyJob(ApplyJobViewModel applyJob) {
        // Registering the model as observed local field 0 makes its property changes arrive in
        // onFieldChange with that id.
        updateRegistration(0, applyJob);
        this.applyJob = applyJob;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public ApplyJobViewModel getApplyJob() {
        return applyJob;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onApplyJobChanged((ApplyJobViewModel) object, fieldId);
        }
        return false;
    }
    // Maps a changed property of the view model to its dirty flag
    private boolean onApplyJobChanged(ApplyJobViewModel applyJob, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Property 67 sets bit 0x4, which only the 0xf mask covers, so it refreshes the two
            // visibilities but not the status image and text.
            case 67: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // Property 71 sets bit 0x2, which is inside both the 0xb and 0xf masks, so it
            // refreshes the visibilities as well as the status image and text.
            case 71: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        // Unlisted property ids return false and leave the views untouched.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing the flags together under the lock means a change that arrives
            // during this pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        boolean hasApplyJob = false;
        boolean noNetwork = false;
        boolean hasNetWork = false;
        ApplyJobViewModel applyJob = this.applyJob;
        Drawable statusDrawable;
        String statusMessage;

        // 0xf covers bits 0x1 to 0x8: the model itself, its two tracked properties and a full
        // invalidation.
        if ((dirtyFlags & 0xfL) != 0) {
                if (applyJob != null) {
                    hasApplyJob = applyJob.isHasApplyJob();
                    hasNetWork = applyJob.isHasNetWork();
                }

                if ((dirtyFlags & 0xfL) != 0) {
                    if(hasApplyJob) {
                            // The higher bits set here live only in the local copy; they record
                            // which branch of each condition was taken, so later steps read only
                            // the values they need.
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // 0xb leaves out 0x4, so the status image and text are recomputed only when the
                // model, property 71 or a full invalidation is dirty.
                if ((dirtyFlags & 0xbL) != 0) {
                    if(hasNetWork) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x4000L;
                    }
                }

                noNetwork = !hasNetWork;
                if ((dirtyFlags & 0xfL) != 0) {
                    if(noNetwork) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    // With a network, the message and image describe an empty list; without one,
                    // they describe the missing network, e.g. hasNetWork false gives the
                    // no_network string and drawable.
                    statusMessage = ((hasNetWork) ? (statusText.getResources().getString(R.string.no_apply_job)) : (statusText.getResources().getString(R.string.no_network)));
                    statusDrawable = ((hasNetWork) ? (android.databinding.DynamicUtil.getDrawableFromResource(statusImage, R.drawable.group_600)) : (android.databinding.DynamicUtil.getDrawableFromResource(statusImage, R.drawable.no_network)));
                }
                else {
                    statusDrawable = null;
                    statusMessage = null;
                }
        }
        else {
            statusDrawable = null;
            statusMessage = null;
        }

        int hintTextVisibility;
        if ((dirtyFlags & 0xfL) != 0) {
                // the hint shows only with a network and applied jobs
                boolean showHint = hasApplyJob && hasNetWork;
                if ((dirtyFlags & 0xfL) != 0) {
                    if(showHint) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                hintTextVisibility = ((showHint) ? (View.VISIBLE) : (View.GONE));
        }
        else {
            // This 0 is never applied, since the views are set only under the same 0xf mask.
            hintTextVisibility = 0;
        }

        boolean showStatus = false;
        // Bit 0x10 is set only when a network is present, so in that case the status shows exactly
        // when there are no applied jobs.
        if ((dirtyFlags & 0x10L) != 0) {
                showStatus = !hasApplyJob;
        }
        int listContainerVisibility;
        if ((dirtyFlags & 0xfL) != 0) {
                // the status container shows without a network or without applied jobs
                if (noNetwork) {
                    // Example: hasNetWork true and hasApplyJob false give showStatus true, so
                    // listContainer becomes VISIBLE and the hint GONE; hasNetWork false shows the
                    // status whatever hasApplyJob is.
                    showStatus = true;
                }
                if ((dirtyFlags & 0xfL) != 0) {
                    if(showStatus) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                listContainerVisibility = ((showStatus) ? (View.VISIBLE) : (View.GONE));
        }
        else {
            listContainerVisibility = 0;
        }

        // Visibilities and content are applied under separate masks, matching the masks under
        // which each was computed.
        if ((dirtyFlags & 0xfL) != 0) {
            this.listContainer.setVisibility(listContainerVisibility);
            this.hintText.setVisibility(hintTextVisibility);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.statusImage, statusDrawable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, statusMessage);
        }
    }
    public static ApplyJobActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ApplyJobActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ApplyJobActivityBinding>inflate(inflater, R.layout.me_apply_job_activity, root, attachToRoot, bindingComponent);
    }
    public static ApplyJobActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ApplyJobActivityBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks and binds the new root through bind.
        return bind(inflater.inflate(R.layout.me_apply_job_activity, null, false), bindingComponent);
    }
    public static ApplyJobActivityBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ApplyJobActivityBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view raises a RuntimeException that
        // reports the tag it found.
        if (!"layout/me_apply_job_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ApplyJobActivityBinding(bindingComponent, view);
    }
}
