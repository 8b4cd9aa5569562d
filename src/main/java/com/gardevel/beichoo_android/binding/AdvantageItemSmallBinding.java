/*
 * Follows the data-binding cycle: setItem or invalidateAll set dirty bits and request a rebind,
 * and executeBindings later takes and clears the bits under the lock and writes the string into
 * the root text view. All the static inflate and bind methods end in the constructor, which maps
 * the view and marks everything dirty so the first pass draws the text.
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
import android.widget.TextView;

import com.gardevel.beichoo_android.R;

/**
 * Binds one strength or welfare string to the advantage_item_small layout, whose root is the tag
 * text. Bits: 0x1 is a new string, 0x2 is invalidateAll.
 */
public class AdvantageItemSmallBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final TextView itemText;
    // variables
    private String item;

    /**
     * Every bit starts set; the constructor's call to invalidateAll then narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1;

    public AdvantageItemSmallBinding(DataBindingComponent bindingComponent, View root) {
        // A String can't be observed, so no field slots.
        super(bindingComponent, root, 0);
        // Maps the layout's single bound view, its root, into slot 0. Clearing the tag removes the
        // marker used for that lookup, and setRootTag ties the binding to the root view.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.itemText = (TextView) bindings[0];
        this.itemText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Any id other than the item's leaves the binding unchanged and returns false, so a caller
        // can tell whether the layout knows the variable.
        boolean variableSet = true;
        switch (variableId) {
            case 92: // item
                setItem((String) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setItem(String item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners of the binding's own property 92 are told before the rebind that actually
        // writes the text is scheduled.
        notifyPropertyChanged(92);
        super.requestRebind();
    }

    public String getItem() {
        return item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and reset inside the lock and applied outside it, so a change
            // that arrives during the pass sets fresh bits for the next pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String item = this.item;
        // Mask 0x3 covers both the new-item bit and the full-invalidation bit; a null item is
        // passed to the text adapter as it is.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.itemText, item);
        }
    }

    public static AdvantageItemSmallBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static AdvantageItemSmallBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<AdvantageItemSmallBinding>inflate(inflater, R.layout.advantage_item_small, root, attachToRoot, bindingComponent);
    }

    public static AdvantageItemSmallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static AdvantageItemSmallBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.advantage_item_small, null, false), bindingComponent);
    }

    public static AdvantageItemSmallBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static AdvantageItemSmallBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view inflated from advantage_item_small carries this tag; any other view is
        // refused with an exception before a binding is built.
        if (!"layout/advantage_item_small_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdvantageItemSmallBinding(bindingComponent, view);
    }
}
