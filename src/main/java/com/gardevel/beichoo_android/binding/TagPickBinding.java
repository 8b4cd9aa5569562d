/*
 * Binds one observable view model to the tag list: the model's layout manager and adapter are read
 * and set on the RecyclerView. setTagPicker registers the model in observed slot 0, so its
 * property-change events reach onFieldChange. That method turns property ids into dirty bits.
 * executeBindings then reads and applies only the parts whose bits are set. The back, title and
 * save views are exposed for other code to wire.
 */
package com.gardevel.beichoo_android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.BaseRecyclerAdapter;
import com.gardevel.beichoo_android.viewmodel.TagPickerViewModel;

/**
 * Binds tag_pick_activity to a TagPickerViewModel: the tag list takes the model's layout manager
 * and adapter.
 */
public class TagPickBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /** Views found by id take slots 2-4, after the tagged views in slots 0-1. */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_back, 2);
        sViewsWithIds.put(R.id.tag_pick_title, 3);
        sViewsWithIds.put(R.id.tag_pick_save, 4);
    }
    // views
    private final LinearLayout rootLayout;
    /**
     * This is the only view with a binding expression. The other three public views are found by
     * id and get no values here.
     */
    public final RecyclerView tagPickList;
    public final ImageView titleBack;
    public final TextView tagPickTitle;
    public final TextView tagPickSave;
    // variables
    private TagPickerViewModel tagPicker;
    /**
     * Bit 0x1 is a new model, 0x2 property 16 (bindingAdapter), 0x4 property 100 (layoutManager),
     * 0x8 a full invalidation.
     */
    private long mDirtyFlags = -1;

    public TagPickBinding(DataBindingComponent bindingComponent, View root) {
        // One observed field: slot 0 holds the view model.
        super(bindingComponent, root, 1);
        // Five slots: the root and the list come from binding tags, then the three id views take
        // slots 2 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tagPickList = (RecyclerView) bindings[1];
        this.tagPickList.setTag(null);
        this.titleBack = (ImageView) bindings[2];
        this.tagPickTitle = (TextView) bindings[3];
        this.tagPickSave = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 falls in both 0xb and 0xd, so a full pass sets both the layout manager and the
            // adapter.
            mDirtyFlags = 0x8L;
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
        // Any id other than the tagPicker id returns false, telling the caller the variable is not
        // in this layout.
        boolean variableSet = true;
        switch (variableId) {
            case 163: // tagPicker
                setTagPicker((TagPickerViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setTagPicker(TagPickerViewModel tagPicker) {
        // Moves the change listener from the previous model, if there was one, to this one. A null
        // model only drops it.
        updateRegistration(0, tagPicker);
        this.tagPicker = tagPicker;
        synchronized (this) {
            // Bit 0x1 is in both masks, so a new model re-reads and re-sets both the layout
            // manager and the adapter.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    public TagPickerViewModel getTagPicker() {
        return tagPicker;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so no other slot belongs to this binding.
        switch (localFieldId) {
            case 0:
                return onTagPickerChanged((TagPickerViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onTagPickerChanged(TagPickerViewModel tagPicker, int fieldId) {
        switch (fieldId) {
            // Treated like a new model, so both the layout manager and the adapter are re-read.
            case 0: { // all properties
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Only the adapter bit is set. With flags 0x2, 0x2 & 0xd is 0, so the layout manager
            // is left alone.
            case 16: { // bindingAdapter
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 100: { // layoutManager
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        // Any other property id sets no bit and returns false, so it causes no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are snapshotted and cleared under the lock, so a change that arrives
            // during the pass sets new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null model both values stay null, and the list is given no layout manager and no
        // adapter.
        TagPickerViewModel tagPicker = this.tagPicker;
        BaseRecyclerAdapter tagPickerBindingAdapter = null;
        RecyclerView.LayoutManager tagPickerLayoutManager = null;

        // 0xf covers every bit, so the reads are skipped only when nothing is dirty.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xbL) != 0 && tagPicker != null) {
                // read tagPicker.bindingAdapter
                tagPickerBindingAdapter = tagPicker.getBindingAdapter();
            }
            if ((dirtyFlags & 0xdL) != 0 && tagPicker != null) {
                // read tagPicker.layoutManager
                tagPickerLayoutManager = tagPicker.getLayoutManager();
            }
        }
        // The layout manager goes first, so the adapter's items are laid out by it.
        if ((dirtyFlags & 0xdL) != 0) {
            this.tagPickList.setLayoutManager(tagPickerLayoutManager);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.tagPickList.setAdapter(tagPickerBindingAdapter);
        }
    }

    public static TagPickBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TagPickBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.tag_pick_activity, root, attachToRoot, bindingComponent);
    }

    public static TagPickBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static TagPickBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.tag_pick_activity, null, false), bindingComponent);
    }

    public static TagPickBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static TagPickBinding bind(View view, DataBindingComponent bindingComponent) {
        // The inflater sets this tag on the layout's root. A view from any other layout throws
        // instead of being bound.
        if (!"layout/tag_pick_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TagPickBinding(bindingComponent, view);
    }
}
