/*
 * Observes one CheckableItem through data binding. setRecyclerItem registers the item in observer
 * slot 0, and field changes the item reports arrive through onFieldChange and set dirty bits.
 * executeBindings turns the collected bits into the title text, its colour and the mark's
 * visibility. Bits gathered between passes are applied together, so several changes cost only one
 * pass.
 */
package com.gardevel.beichoo_android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.jobdetail.CheckableItem;

/**
 * Binds one CheckableItem of the job list's bottom popup (arrow_bottom_item). The checked entry
 * has a yellow title and shows its mark; the others a dark title and no mark.
 */
public class ArrowBottomItemBinding extends ViewDataBinding {

    /**
     * The layout has no included layouts and no views found only by id; all three views are tagged
     * for binding.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout rootLayout;
    private final TextView titleText;
    private final TextView checkMark;
    // variables
    private CheckableItem recyclerItem;
    /**
     * Bit 0x1 is a new item, 0x2 a change of item field 23 (checked), 0x4 a change of field 166
     * (title), and 0x8 a full invalidation. Mask 0xb drives the checked look, 0xd the title.
     */
    private long mDirtyFlags = -1L;

    public ArrowBottomItemBinding(DataBindingComponent bindingComponent, View root) {
        // One observed field: slot 0 holds the item.
        super(bindingComponent, root, 1);
        // The three bound views come back in fixed slots: the row root, the title, then the mark.
        // Clearing their tags removes the markers used to find them.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.checkMark = (TextView) bindings[2];
        this.checkMark.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        boolean variableSet = true;
        switch (variableId) {
            // The only variable accepted is id 134, the item; any other id returns false and
            // changes nothing.
            case 134:
                setRecyclerItem((CheckableItem) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setRecyclerItem(CheckableItem recyclerItem) {
        // Registering first drops the listener on any previous item, so a recycled row stops
        // reacting to the item it showed before; passing null only unregisters.
        updateRegistration(0, recyclerItem);
        this.recyclerItem = recyclerItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }

    public CheckableItem getRecyclerItem() {
        return recyclerItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onRecyclerItemChanged((CheckableItem) object, fieldId);
        }
        return false;
    }

    private boolean onRecyclerItemChanged(CheckableItem recyclerItem, int fieldId) {
        switch (fieldId) {
            // Field 0, sent when the item reports a change of all its properties, is handled like
            // a new item and redraws everything.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 23: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 166: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        // Changes to any other field of the item return false and cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CheckableItem recyclerItem = this.recyclerItem;
        Boolean recyclerItemChecked = null;
        boolean checked = false;
        int titleColor = 0;
        int checkMarkVisibility = 0;
        String recyclerItemTitle = null;

        // Worked masks: after a title change only 0x4 is set, and 0x4 & 0xb is 0, so the colour
        // and mark are skipped while 0x4 & 0xd redraws the title. A new item (0x1) or an
        // invalidation (0x8) passes both masks.
        if ((dirtyFlags & 0xbL) != 0) {
            // A null item leaves the flag null, which the next step reads as unchecked, giving the
            // dark title and a hidden mark.
            if (recyclerItem != null) {
                recyclerItemChecked = recyclerItem.getChecked();
            }
            // A null flag counts as unchecked.
            checked = recyclerItemChecked != null && recyclerItemChecked.booleanValue();
            // recyclerItem.checked ? @color/yellow_main : @color/three
            titleColor = checked ? DynamicUtil.getColorFromResource(titleText, R.color.yellow_main)
                    : DynamicUtil.getColorFromResource(titleText, R.color.three);
            // INVISIBLE rather than GONE keeps the mark's space, so the row's layout keeps the
            // same size whether it is checked or not.
            checkMarkVisibility = checked ? View.VISIBLE : View.INVISIBLE;
        }
        // The title is read only when the item exists; otherwise the text is set to null in the
        // same pass.
        if ((dirtyFlags & 0xdL) != 0 && recyclerItem != null) {
            recyclerItemTitle = recyclerItem.getTitle();
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.titleText.setTextColor(titleColor);
            this.checkMark.setVisibility(checkMarkVisibility);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, recyclerItemTitle);
        }
    }

    public static ArrowBottomItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ArrowBottomItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ArrowBottomItemBinding>inflate(inflater, R.layout.arrow_bottom_item, root, attachToRoot, bindingComponent);
    }

    public static ArrowBottomItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ArrowBottomItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.arrow_bottom_item, null, false), bindingComponent);
    }

    public static ArrowBottomItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ArrowBottomItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view inflated from arrow_bottom_item carries this tag; any other view is refused
        // before a binding is built.
        if (!"layout/arrow_bottom_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ArrowBottomItemBinding(bindingComponent, view);
    }
}
