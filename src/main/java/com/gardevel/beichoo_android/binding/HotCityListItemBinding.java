/*
 * Binds one hot-city list item, a root FrameLayout holding a single TextView, to an
 * ObjectiveTagBean: the text shows the bean's tag name and the background follows its checked
 * state. setHotCityName puts the bean in observable slot 0, marks it dirty and asks for a rebind.
 * Property changes reported by the bean reach onFieldChange, which sets only the dirty bits of the
 * affected views. executeBindings takes and clears those bits under the object's lock, then
 * updates the text and the background only where their bits are set. The static inflate and bind
 * factories build the binding from the hot_city_list_item layout after checking the root view's
 * tag.
 */
package com.gardevel.beichoo_android.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.adapter.HotCityAdapter;

public class HotCityListItemBinding extends android.databinding.ViewDataBinding {

    /**
     * Both tables are null because the layout has no included layouts and no views that carry an
     * id without a bound expression, so mapBindings only finds the two tagged views.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Dirty bits: 0x1 means the bean was replaced or reported a whole-object change, 0x4 its
     * property 23 changed, 0x8 its property 162 changed, and 0x10 everything must be rebound. The
     * initial -1 sets every bit until the constructor's invalidateAll call narrows it to 0x10.
     */
    private long dirtyFlags = -1;
    private FrameLayout rootLayout;
    public final TextView hotCityNameText;
    private com.gardevel.beichoo_android.dataModel.down.ObjectiveTagBean hotCityName;

    static {
        sViewsWithIds = null;
    }

    public HotCityListItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable slots; slot 0 holds the bean through
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1);
        // Slot 0 is the root FrameLayout and slot 1 the TextView, so the array needs 2 entries.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.hotCityNameText = (TextView) bindings[1];
        this.hotCityNameText.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Bit 0x10 is in both masks used by executeBindings, so the first pass sets both the text
        // and the background.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough because 0x10 already selects every view group, so earlier
            // bits add nothing.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that executeBindings uses to take and clear the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 3:
                // the adapter variable is accepted but not bound
                break;
            // Id 75 is the hotCityName variable; any id other than 3 and 75 returns false, so the
            // caller knows this binding has no such variable.
            case 75:
                setHotCityName((com.gardevel.beichoo_android.dataModel.down.ObjectiveTagBean) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setAdapter(HotCityAdapter adapter) {
    }

    public HotCityAdapter getAdapter() {
        return null;
    }

    public void setHotCityName(com.gardevel.beichoo_android.dataModel.down.ObjectiveTagBean hotCityName) {
        // Slot 0 moves its listener to the new bean, so later property changes of this object
        // arrive in onFieldChange with localFieldId 0 and those of the previous bean no longer do.
        updateRegistration(0, hotCityName);
        this.hotCityName = hotCityName;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    public com.gardevel.beichoo_android.dataModel.down.ObjectiveTagBean getHotCityName() {
        return this.hotCityName;
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onHotCityNameFieldChanged((com.gardevel.beichoo_android.dataModel.down.ObjectiveTagBean) object, fieldId);
        }
        return false;
    }

    private boolean onHotCityNameFieldChanged(com.gardevel.beichoo_android.dataModel.down.ObjectiveTagBean object, int fieldId) {
        // Property id 0 counts as a whole-bean change, the same bit as replacing it. Id 23 sets
        // 0x4, which only the background mask 0x15 contains, and id 162 sets 0x8, which only the
        // text mask 0x19 contains. Any other id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 23) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 162) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        Drawable hotCityNameCheckedBackground = null;
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags in one locked step means a change that arrives while
            // the views are being updated sets fresh bits for the next pass instead of being
            // wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.gardevel.beichoo_android.dataModel.down.ObjectiveTagBean hotCityName = this.hotCityName;
        String hotCityNameTagName = null;

        if ((dirtyFlags & 0x1dL) != 0) {
            // Mask 0x19 is 0x1, 0x8 and 0x10. Example: property 162 changes, so dirtyFlags is 0x8;
            // 0x8 & 0x19 is nonzero, so the tag name is read again, while 0x8 & 0x15 is zero, so
            // the background is left alone.
            if ((dirtyFlags & 0x19L) != 0 && hotCityName != null) {
                hotCityNameTagName = hotCityName.getTagName();
            }
            if ((dirtyFlags & 0x15L) != 0) {
                Boolean hotCityNameChecked = null;
                if (hotCityName != null) {
                    hotCityNameChecked = hotCityName.getChecked();
                }

                if ((dirtyFlags & 0x15L) != 0) {
                    if (Boolean.TRUE.equals(hotCityNameChecked)) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }

                // When the bean is null or getChecked returns null, no drawable is chosen and the
                // background below is set to null. True picks the yellow_radian_rectangle resource
                // and false picks the transparent one.
                if (hotCityNameChecked != null) {
                    hotCityNameCheckedBackground = hotCityNameChecked.booleanValue() ?
                            android.databinding.DynamicUtil.getDrawableFromResource(hotCityNameText, R.drawable.yellow_radian_rectangle) :
                            android.databinding.DynamicUtil.getDrawableFromResource(hotCityNameText, R.drawable.transparent_radian_rectangle);
                }
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.hotCityNameText, hotCityNameCheckedBackground);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // A null bean gives null text here.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.hotCityNameText, hotCityNameTagName);
        }
    }

    public static HotCityListItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static HotCityListItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates the binding through the given component,
        // using root as the parent and attachToRoot to decide whether the view is added to it.
        return android.databinding.DataBindingUtil.inflate(inflater, R.layout.hot_city_list_item, root, attachToRoot, bindingComponent);
    }

    public static HotCityListItemBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static HotCityListItemBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the new root view.
        return bind(inflater.inflate(R.layout.hot_city_list_item, null, false), bindingComponent);
    }

    public static HotCityListItemBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static HotCityListItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root tag is checked before the constructor runs. A view from any other layout throws
        // the exception below. So does this layout's root once it has been bound, because the
        // constructor clears that tag.
        if ("layout/hot_city_list_item_0".equals(view.getTag())) {
            return new HotCityListItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
