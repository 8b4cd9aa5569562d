/*
 * Binds an observable ObjectiveTagBean to a single text view that acts as a selectable tag. The
 * tag name becomes the text, and the checked flag picks both a background drawable and a text
 * color. The bean is registered as an observed object in slot 0, so its property changes come back
 * through onFieldChange and set finer dirty bits than a whole new bean would. executeBindings then
 * tests two masks over those bits, 0xb for background and color and 0xd for text, so a change to
 * one property rewrites only the views it affects. All reads and writes of the dirty mask happen
 * under the object's lock.
 */
package com.gardevel.beichoo_android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.dataModel.down.ObjectiveTagBean;

public class ObjectiveTagItemBinding extends ViewDataBinding {
    
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final TextView tagText;
    // variables
    private ObjectiveTagBean objectiveTag;
    /**
     * The bits are: 0x1 for a new bean or a field-0 change, 0x2 for field 23, 0x4 for field 162,
     * and 0x8 for a full invalidate. The mask starts with all bits set, so a bind is pending from
     * construction.
     */
    private long mDirtyFlags = -1L;

    public ObjectiveTagItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed-object slot, which setObjectiveTag fills under id 0.
        super(bindingComponent, root, 1);
        // The root text view is the only tagged view, so the array holds just index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.tagText = (TextView) bindings[0];
        this.tagText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // 0x8 lies in both 0xb and 0xd, so a full invalidate rewrites the background,
                    // the color and the text.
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
            // 118 is the only variable id handled. Other ids return false, and a value of the
            // wrong type throws ClassCastException.
            case 118 :
                setObjectiveTag((ObjectiveTagBean) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setObjectiveTag(ObjectiveTagBean objectiveTag) {
        // Registration comes before the field is stored. It moves the change listener from any
        // previous bean to this one, or drops it when the bean is null, so property changes on the
        // new bean reach onFieldChange with local id 0.
        updateRegistration(0, objectiveTag);
        this.objectiveTag = objectiveTag;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }
    public ObjectiveTagBean getObjectiveTag() {
        return objectiveTag;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot. Any other slot id returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onObjectiveTagChanged((ObjectiveTagBean) object, fieldId);
        }
        return false;
    }
    private boolean onObjectiveTagChanged(ObjectiveTagBean objectiveTag, int fieldId) {
        // Returning true makes the base class schedule a rebind, and an unknown field id returns
        // false without touching the mask. Field id 0 sets the same bit as a new bean, so every
        // view is rewritten. Ids 23 and 162 each set a bit that reaches only one of the two masks
        // in executeBindings.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 23: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 162: {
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
        // For example, if only field 162 changed, the mask is 0x4. Since 0x4 & 0xb is 0, the
        // background and color are left alone, while 0x4 & 0xd is nonzero, so the text is read
        // again and set.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean objectiveTagChecked = null;
        ObjectiveTagBean objectiveTag = this.objectiveTag;
        int objectiveTagCheckedViewColorThreeViewColorSix = 0;
        String objectiveTagTagName;
        Drawable objectiveTagCheckedViewDrawableYellow_radian_rectangleViewDrawableWhite_radian_rectangle;

        if ((dirtyFlags & 0xfL) != 0) {
            // The checked flag is read only when a bit in 0xb is set, meaning a new bean, a
            // field-23 change or a full invalidate.
            if ((dirtyFlags & 0xbL) != 0) {
                if (objectiveTag != null) {
                    objectiveTagChecked = objectiveTag.getChecked();
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    if (objectiveTagChecked != null && objectiveTagChecked) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }
                // A null checked value shows as unchecked. A null bean gives no background and a
                // text color of 0.
                if (objectiveTag != null) {
                    // objectiveTag.checked ? @drawable/yellow_radian_rectangle : @drawable/white_radian_rectangle
                    objectiveTagCheckedViewDrawableYellow_radian_rectangleViewDrawableWhite_radian_rectangle = ((Boolean.TRUE.equals(objectiveTagChecked)) ? (DynamicUtil.getDrawableFromResource(tagText, R.drawable.yellow_radian_rectangle)) : (DynamicUtil.getDrawableFromResource(tagText, R.drawable.white_radian_rectangle)));
                    // objectiveTag.checked ? @color/three : @color/six
                    objectiveTagCheckedViewColorThreeViewColorSix = ((Boolean.TRUE.equals(objectiveTagChecked)) ? (DynamicUtil.getColorFromResource(tagText, R.color.three)) : (DynamicUtil.getColorFromResource(tagText, R.color.six)));
                } else {
                    objectiveTagCheckedViewDrawableYellow_radian_rectangleViewDrawableWhite_radian_rectangle = null;
                }
            } else {
                objectiveTagCheckedViewDrawableYellow_radian_rectangleViewDrawableWhite_radian_rectangle = null;
            }
            // The tag name is read only for the text bits, and only from a non-null bean.
            if ((dirtyFlags & 0xdL) != 0 && objectiveTag != null) {
                objectiveTagTagName = objectiveTag.getTagName();
            } else {
                objectiveTagTagName = null;
            }
        } else {
            // With no bit in 0xf set, neither view update below runs, so these nulls are never
            // applied.
            objectiveTagCheckedViewDrawableYellow_radian_rectangleViewDrawableWhite_radian_rectangle = null;
            objectiveTagTagName = null;
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Background and text color are always applied as a pair, so they cannot drift apart
            // after a checked change.
            ViewBindingAdapter.setBackground(this.tagText, objectiveTagCheckedViewDrawableYellow_radian_rectangleViewDrawableWhite_radian_rectangle);
            this.tagText.setTextColor(objectiveTagCheckedViewColorThreeViewColorSix);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A null name, whether from a null bean or from getTagName, clears the text.
            TextViewBindingAdapter.setText(this.tagText, objectiveTagTagName);
        }
    }
    public static ObjectiveTagItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ObjectiveTagItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.objective_tag_item, root, attachToRoot, bindingComponent);
    }
    public static ObjectiveTagItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ObjectiveTagItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.objective_tag_item, null, false), bindingComponent);
    }
    public static ObjectiveTagItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ObjectiveTagItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The view's tag must match this layout's marker string exactly; otherwise
        // RuntimeException is thrown and no binding is created.
        if (!"layout/objective_tag_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ObjectiveTagItemBinding(bindingComponent, view);
    }
}
