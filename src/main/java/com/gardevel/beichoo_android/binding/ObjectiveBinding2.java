/*
 * Binds the objectives screen layout to an ObjectiveViewModel, keeping the recycler, the
 * empty-state block and the add-objective row in step with the model. setObjective registers for
 * the model's property changes. onObjectiveChanged turns adapter and noObjective changes into
 * dirty bits, and executeBindings reads and clears those bits under the object lock before
 * updating only the affected views. One reusable AddObjectiveListener forwards taps on the add row
 * to the model.
 */
package com.gardevel.beichoo_android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.BaseRecyclerAdapter;
import com.gardevel.beichoo_android.viewmodel.ObjectiveViewModel;

public class ObjectiveBinding2 extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final ImageView icon;
    public final LinearLayout linearLayout;
    private final RelativeLayout root;
    private final LinearLayout noObjectiveLayout;
    private final RelativeLayout addObjectiveLayout;
    public final RecyclerView objectiveRecycler;
    private ObjectiveViewModel objective;
    private AddObjectiveListener addObjectiveListener;
    /**
     * Bit set guarded by synchronized(this). 0x1 means the model was replaced or all its
     * properties changed, 0x2 marks the adapter, 0x4 marks noObjective and 0x8 forces a full
     * refresh. The constructor's invalidateAll leaves only 0x8.
     */
    private long mDirtyFlags = -1L;

    static {
        // These views have ids but no bound expression, so they take slots 4 and 5 after the bound
        // views in slots 0 to 3.
        sViewsWithIds.put(R.id.linear_layout, 4);
        sViewsWithIds.put(R.id.icon, 5);
    }

    public ObjectiveBinding2(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent,root,1);
        // Allocates six slots, indices 0 to 5, in which slot 0 is the root layout.
        final Object[] bindings = mapBindings(bindingComponent,root, 6, sIncludes, sViewsWithIds);
        this.icon = (ImageView) bindings[5];
        this.linearLayout = (LinearLayout) bindings[4];
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.noObjectiveLayout = (LinearLayout) bindings[2];
        this.noObjectiveLayout.setTag(null);
        this.addObjectiveLayout = (RelativeLayout) bindings[3];
        this.addObjectiveLayout.setTag(null);
        this.objectiveRecycler = (RecyclerView) bindings[1];
        this.objectiveRecycler.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask tested later (0x9, 0xb and 0xd), so it refreshes all
                // three view groups.
                mDirtyFlags = 0x8L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        switch (variableId) {
            // 117 is the objective variable id. Other ids return false.
            case 117 :
                setObjective((com.gardevel.beichoo_android.viewmodel.ObjectiveViewModel) variable);
                return true;
        }
        return false;
    }

    public void setObjective(ObjectiveViewModel Objective) {
        // Moves the change listener to the new model at local slot 0, which is the only id
        // onFieldChange handles.
        this.updateRegistration(0, Objective);
        this.objective = Objective;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(117);
        super.requestRebind();
    }

    public ObjectiveViewModel getObjective() {
        return objective;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onObjectiveChanged((com.gardevel.beichoo_android.viewmodel.ObjectiveViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means every property changed and maps to 0x1. The adapter maps to 0x2 and
     * noObjective to 0x4. Other ids return false and schedule no pass.
     */
    private boolean onObjectiveChanged(ObjectiveViewModel Objective, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // adapter
            case 3: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // noObjective
            case 115: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear in one locked step, so a change during this pass sets fresh bits
            // for the next pass.
            mDirtyFlags = 0;
        }
        LinearLayoutManager objectiveLinearLayoutManager = null;
        int objectiveNoObjective = 0;
        com.gardevel.beichoo_android.viewmodel.ObjectiveViewModel objective = this.objective;
        BaseRecyclerAdapter objectiveAdapter = null;
        AddObjectiveListener objectiveAddObjectiveObjectiveAddObjective = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // Example: a noObjective change alone gives 0x4. 0x9 and 0xb do not match it, so the
            // listener, layout manager and adapter are left as they are, and only the visibility
            // step runs.
            if ((dirtyFlags & 0x9L) != 0 && objective != null) {
                objectiveAddObjectiveObjectiveAddObjective = (((addObjectiveListener == null) ? (addObjectiveListener = new AddObjectiveListener()) : addObjectiveListener).setValue(objective));
                objectiveLinearLayoutManager = objective.getLinearLayoutManager();
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if(objective != null) {
                    objectiveAdapter = objective.getAdapter();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if(objective != null) {
                    objectiveNoObjective = objective.getNoObjective();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The model's int is passed unchanged to setVisibility on the empty-state block.
            this.noObjectiveLayout.setVisibility(objectiveNoObjective);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.addObjectiveLayout.setOnClickListener(objectiveAddObjectiveObjectiveAddObjective);
            // With a null model both values are null, which removes the click listener and the
            // layout manager.
            this.objectiveRecycler.setLayoutManager(objectiveLinearLayoutManager);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Updated on its own bit, 0x2, so swapping the adapter does not reset the layout
            // manager.
            this.objectiveRecycler.setAdapter(objectiveAdapter);
        }
    }
    // Listener Stub Implementations
    public static class AddObjectiveListener implements android.view.View.OnClickListener{
        private com.gardevel.beichoo_android.viewmodel.ObjectiveViewModel value;
        /**
         * Returns null for a null model, so no listener that would dereference null in onClick is
         * attached.
         */
        public AddObjectiveListener setValue(com.gardevel.beichoo_android.viewmodel.ObjectiveViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.addObjective(arg0); 
        }
    }
    public static ObjectiveBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ObjectiveBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ObjectiveBinding2>inflate(inflater, R.layout.objective_activity, root, attachToRoot, bindingComponent);
    }
    public static ObjectiveBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ObjectiveBinding2 inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.objective_activity, null, false), bindingComponent);
    }
    public static ObjectiveBinding2 bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ObjectiveBinding2 bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view throws a RuntimeException that
        // names the tag it found.
        if (!"layout/objective_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ObjectiveBinding2(bindingComponent, view);
    }
}
