/*
 * Keeps the job picker's three lists and its mask in step with one ObjectiveJobSelector. setJob
 * registers the model. Its change notifications come through onFieldChange and onJobChanged, which
 * set bits in mDirtyFlags and return whether a rebind is due. executeBindings takes and clears
 * those bits under the lock. A new model or a full invalidation reattaches all three adapters and
 * layout managers and the mask's click stub, while a maskVisible change only touches the mask's
 * visibility. The static factories inflate the objective_job_activity layout or check that a view
 * came from it.
 */
package com.gardevel.beichoo_android.binding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.BaseRecyclerAdapter;
import com.gardevel.beichoo_android.viewmodel.ObjectiveJobSelector;

/**
 * Binds the job-category picker (objective_job_activity) to an ObjectiveJobSelector: the first
 * level fills the screen; the second and third levels sit on the mask that a first-level pick
 * shows (property 110), and a tap on the mask's free part hides it again.
 */
public class ObjectiveJobBinding extends ViewDataBinding {
    /**
     * Both are null, so mapBindings locates all six views from their binding tags alone.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final RelativeLayout rootLayout;
    private final TextView backButton;
    public final RecyclerView firstList;
    public final LinearLayout maskLayout;
    public final RecyclerView secondList;
    public final RecyclerView thirdList;
    // variables
    private ObjectiveJobSelector job;
    // listeners
    private FinishClickListener finishClickListener;
    private MaskHideClickListener maskHideClickListener;

    /**
     * Bit 0x1 is a new model, 0x2 property 110 (maskVisible), 0x4 a full invalidation.
     */
    private long mDirtyFlags = -1;

    /**
     * Maps the six tagged views by index and clears each tag, then calls invalidateAll. The first
     * pass needs that full invalidation because only bit 0x4 attaches the back button's listener.
     */
    public ObjectiveJobBinding(DataBindingComponent bindingComponent, View root) {
        // One observed object: setJob registers the model as local field 0.
        super(bindingComponent, root, 1);
        // 6 is the number of bound views; each cast below relies on the layout giving that view
        // this index.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backButton = (TextView) bindings[1];
        this.backButton.setTag(null);
        this.firstList = (RecyclerView) bindings[2];
        this.firstList.setTag(null);
        this.maskLayout = (LinearLayout) bindings[3];
        this.maskLayout.setTag(null);
        this.secondList = (RecyclerView) bindings[4];
        this.secondList.setTag(null);
        this.thirdList = (RecyclerView) bindings[5];
        this.thirdList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 passes both the 0x5 and 0x7 masks, so every view is set on the next pass.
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
        switch (variableId) {
            // 93 is the id of the job variable. Any other id returns false, so the caller can tell
            // the value was not taken.
            case 93: // job
                setJob((ObjectiveJobSelector) variable);
                return true;
        }
        return false;
    }

    public void setJob(ObjectiveJobSelector job) {
        // Moves observation in slot 0 from the previous model to the new one; a null model just
        // stops observation.
        updateRegistration(0, job);
        this.job = job;
        synchronized (this) {
            // 0x1 passes 0x5 and 0x7, so a new model resets the lists, the mask's listener and its
            // visibility, but not the back button.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }

    public ObjectiveJobSelector getJob() {
        return job;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onJobChanged((ObjectiveJobSelector) object, fieldId);
        }
        return false;
    }

    /**
     * Returns true only for a known property, so a rebind follows. For example, a maskVisible
     * notification sets 0x2, which of the masks only 0x7 catches, so executeBindings rewrites the
     * mask's visibility and leaves the adapters untouched.
     */
    private boolean onJobChanged(ObjectiveJobSelector job, int fieldId) {
        switch (fieldId) {
            // Field id 0 means all of the model's properties changed, and it is treated like a new
            // model.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 110: { // maskVisible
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
        // The flags are copied and cleared under the lock, so a change that arrives mid-pass sets
        // fresh bits and another rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObjectiveJobSelector job = this.job;
        // With a null model the mask stays hidden and every list is left without an adapter or
        // layout manager.
        int jobMaskVisible = View.GONE;
        BaseRecyclerAdapter jobAdapter1 = null;
        BaseRecyclerAdapter jobAdapter2 = null;
        BaseRecyclerAdapter jobAdapter3 = null;
        LinearLayoutManager jobManager1 = null;
        LinearLayoutManager jobManager2 = null;
        LinearLayoutManager jobManager3 = null;
        MaskHideClickListener jobMaskHide = null;

        if ((dirtyFlags & 0x7L) != 0 && job != null) {
            // Read on any dirty bit, since 0x7 covers all three flags.
            jobMaskVisible = job.getMaskVisible();
            // Adapters and managers are fetched only for a new model or a full invalidation.
            // Flipping the mask does not reattach them, so the lists keep their scroll state.
            if ((dirtyFlags & 0x5L) != 0) {
                jobAdapter1 = job.getAdapter1();
                jobAdapter2 = job.getAdapter2();
                jobAdapter3 = job.getAdapter3();
                jobManager1 = job.getManager1();
                jobManager2 = job.getManager2();
                jobManager3 = job.getManager3();
                // The stub is created once and reused; setValue points it at this model, or
                // returns null for a null one.
                jobMaskHide = (maskHideClickListener == null ? (maskHideClickListener = new MaskHideClickListener()) : maskHideClickListener).setValue(job);
            }
        }
        // The back button needs no model.
        if ((dirtyFlags & 0x4L) != 0) {
            this.backButton.setOnClickListener(finishClickListener == null ? (finishClickListener = new FinishClickListener()) : finishClickListener);
        }
        // With a null model this clears all three layout managers and adapters and the mask's
        // listener.
        if ((dirtyFlags & 0x5L) != 0) {
            // A layout manager belongs to one RecyclerView: set it before the adapter, once per
            // model.
            this.firstList.setLayoutManager(jobManager1);
            this.firstList.setAdapter(jobAdapter1);
            this.secondList.setLayoutManager(jobManager2);
            this.secondList.setAdapter(jobAdapter2);
            this.thirdList.setLayoutManager(jobManager3);
            this.thirdList.setAdapter(jobAdapter3);
            this.maskLayout.setOnClickListener(jobMaskHide);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs on every pass, because any dirty bit passes 0x7.
            this.maskLayout.setVisibility(jobMaskVisible);
        }
    }

    public static ObjectiveJobBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ObjectiveJobBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ObjectiveJobBinding>inflate(inflater, R.layout.objective_job_activity, root, attachToRoot, bindingComponent);
    }

    public static ObjectiveJobBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ObjectiveJobBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The view is inflated with no parent, so its root gets no LayoutParams from its layout
        // attributes until it is added to a parent.
        return bind(inflater.inflate(R.layout.objective_job_activity, null, false), bindingComponent);
    }

    public static ObjectiveJobBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ObjectiveJobBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from objective_job_activity carries this tag; any other view throws
        // before the constructor's casts run.
        if (!"layout/objective_job_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ObjectiveJobBinding(bindingComponent, view);
    }

    /**
     * Forwards clicks to the model's maskHide. setValue returns null for a null model, so the view
     * then gets no listener.
     */
    public static class MaskHideClickListener implements View.OnClickListener {
        private ObjectiveJobSelector value;

        public MaskHideClickListener setValue(ObjectiveJobSelector value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // value is non-null here, because setValue returns null for a null model and the mask
            // then gets no listener.
            this.value.maskHide(arg0);
        }
    }

    /**
     * Closes the screen the clicked view belongs to.
     */
    public static class FinishClickListener implements View.OnClickListener {
        @Override
        public void onClick(View arg0) {
            Context context = arg0.getContext();
            // Unwraps ContextWrapper layers until an Activity appears, since a view's context may
            // wrap its Activity.
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            // If the chain ends without an Activity, the click does nothing.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }
}
