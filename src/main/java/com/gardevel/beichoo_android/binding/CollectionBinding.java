/*
 * Connects the job collection screen's views to a JobCollectionViewModel, which it observes as
 * local field 0. Setting the model, or a change to either of its two watched properties, sets a
 * bit in dirtyFlags and asks for a rebind. executeBindings then takes and clears those bits under
 * the lock, reads both flags from the model and updates only the status views whose inputs
 * changed. The back button and the pull-to-refresh list are only exposed as fields; nothing is
 * bound to them here. bind checks the root's tag before building the binding, and the constructor
 * schedules a full first pass.
 */
package com.gardevel.beichoo_android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.viewmodel.JobCollectionViewModel;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;

/**
 * Binds the job_collection_activity views to a JobCollectionViewModel. The list is driven by the
 * model itself; the binding shows the status over it when there is no network (property 71) or
 * no collected job (property 68). Dirty bits: 0x1 is a new model, 0x2 is property 68, 0x4 is
 * property 71, 0x8 is invalidateAll.
 */
public class CollectionBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps the two id-only views to slots 4 and 5 of the bindings array, after the four tagged
     * views in slots 0 to 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_back, 4);
        sViewsWithIds.put(R.id.refresh_recycler_view, 5);
    }

    // views
    public final TextView backButton;
    public final PullToRefreshRecyclerView refreshRecyclerView;
    private final LinearLayout rootLayout;
    private final LinearLayout statusLayout;
    private final ImageView statusImage;
    private final TextView statusText;
    // variables
    private JobCollectionViewModel collection;

    /**
     * Starts as -1, every bit set, until the constructor's invalidateAll replaces it with 0x8.
     * Every read and write holds the lock on this.
     */
    private long dirtyFlags = -1;

    public CollectionBinding(DataBindingComponent bindingComponent, View root) {
        // One observed object: setCollection registers the model as local field 0.
        super(bindingComponent, root, 1);
        // Six slots: the root and three status views carry binding tags (0 to 3), and the other
        // two are found by id through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.backButton = (TextView) bindings[4];
        this.refreshRecyclerView = (PullToRefreshRecyclerView) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusLayout = (LinearLayout) bindings[1];
        this.statusLayout.setTag(null);
        this.statusImage = (ImageView) bindings[2];
        this.statusImage.setTag(null);
        this.statusText = (TextView) bindings[3];
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits rather than ORing them in. 0x8 alone passes both masks in
            // executeBindings (0xf and 0xd), so every status view is rewritten.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 25: // collection
                setCollection((JobCollectionViewModel) variable);
                return true;
        }
        return false;
    }

    public void setCollection(JobCollectionViewModel collection) {
        // Registers the new model as observed field 0 in place of the old one, so its later
        // property changes arrive through onFieldChange.
        updateRegistration(0, collection);
        this.collection = collection;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 25, the same id setVariable accepts,
        // changed.
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    public JobCollectionViewModel getCollection() {
        return collection;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onCollectionChanged((JobCollectionViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onCollectionChanged(JobCollectionViewModel collection, int fieldId) {
        switch (fieldId) {
            // Field id 0 stands for the whole model changing, so it is flagged like a new model
            // and redraws every status view.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 68: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
            case 71: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        // Any other property id returns false and asks for no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock means a change flagged while views are being
            // written sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        JobCollectionViewModel collection = this.collection;
        boolean hasCollectionJob = false;
        boolean hasNetWork = false;
        int statusVisibility = 0;
        Drawable statusDrawable = null;
        String statusMessage = null;

        // Any dirty bit reaches here. With a null model both flags stay false, so the status shows
        // with the no-network picture and text. Example: network on and no jobs gives !true ||
        // !false = true, which is VISIBLE.
        if ((dirtyFlags & 0xfL) != 0) {
            if (collection != null) {
                // read collection.hasCollectionJob and collection.hasNetWork
                hasCollectionJob = collection.isHasCollectionJob();
                hasNetWork = collection.isHasNetWork();
            }
            // The status covers the list without a network or without collected jobs.
            statusVisibility = (!hasNetWork || !hasCollectionJob) ? View.VISIBLE : View.GONE;
        }
        // 0xd is 0x1|0x4|0x8 and leaves out 0x2, because the picture and text depend only on
        // hasNetWork. A change of property 68 alone only redoes visibility.
        if ((dirtyFlags & 0xdL) != 0) {
            // With a network the status says there is nothing collected; without, that the
            // network is missing.
            statusDrawable = hasNetWork
                    ? DynamicUtil.getDrawableFromResource(statusImage, R.drawable.group_600)
                    : DynamicUtil.getDrawableFromResource(statusImage, R.drawable.no_network);
            statusMessage = hasNetWork
                    ? "暂无收藏职位"
                    : statusText.getResources().getString(R.string.no_network);
        }

        if ((dirtyFlags & 0xfL) != 0) {
            this.statusLayout.setVisibility(statusVisibility);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // When only visibility changed, the picture and text keep what the last pass set.
            ImageViewBindingAdapter.setImageDrawable(this.statusImage, statusDrawable);
            TextViewBindingAdapter.setText(this.statusText, statusMessage);
        }
    }

    public static CollectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CollectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<CollectionBinding>inflate(inflater, R.layout.job_collection_activity, root, attachToRoot, bindingComponent);
    }

    public static CollectionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CollectionBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.job_collection_activity, null, false), bindingComponent);
    }

    public static CollectionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CollectionBinding bind(View view, DataBindingComponent bindingComponent) {
        // Refuses any view whose tag is not the marker data binding puts on this layout's root,
        // before the constructor's casts could fail.
        if (!"layout/job_collection_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CollectionBinding(bindingComponent, view);
    }
}
