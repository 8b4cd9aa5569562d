/*
 * Draws one selectable filter tag. An ObjectiveTagBean set via setFilterTag is observed, and its
 * checked flag and name decide the tag's background, text color and text. Changes from the bean
 * arrive in onFieldChange, which only sets dirty bits. executeBindings later reads the bean once
 * per pass, resolves drawable and color resources against the tag view, and applies them. The
 * inflate and bind methods create the binding from filter_job_tag_item, and bind rejects a view
 * whose tag does not match.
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

/**
 * Binds an observable ObjectiveTagBean to one tag of the filter_job_tag_item layout, whose root is
 * the tag text. A checked tag is yellow with dark text, an unchecked one white with grey text.
 */
public class FilterJobTagItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Both null: the root tag text is the only view, and it is found through its binding tag.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final TextView tagText;
    // variables
    private ObjectiveTagBean filterTag;
    /**
     * Bit 0x1 is a new bean, 0x2 a change of bean field 23 (checked), 0x4 a change of field 162
     * (tagName), and 0x8 a full invalidation. Mask 0xb drives the checked styling, 0xd the name.
     */
    private long mDirtyFlags = -1L;

    public FilterJobTagItemBinding(DataBindingComponent bindingComponent, View root) {
        // One observed field: slot 0 holds the bean.
        super(bindingComponent, root, 1);
        // One slot; the root itself is the tag text, so root and tagText are the same view.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.tagText = (TextView) bindings[0];
        this.tagText.setTag(null);
        setRootTag(root);
        // The first pass runs with bit 0x8, which passes both masks, so a tag with no bean still
        // gets the white background, the six color and empty text.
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
            // 63 is the filterTag variable id; unknown ids return false.
            case 63:
                setFilterTag((ObjectiveTagBean) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setFilterTag(ObjectiveTagBean filterTag) {
        // Moves the change listener from the old bean to the new one.
        updateRegistration(0, filterTag);
        this.filterTag = filterTag;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its filterTag variable changed; the views
        // themselves refresh on the rebind requested next.
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    public ObjectiveTagBean getFilterTag() {
        return filterTag;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onFilterTagChanged((ObjectiveTagBean) object, fieldId);
        }
        return false;
    }

    private boolean onFilterTagChanged(ObjectiveTagBean filterTag, int fieldId) {
        switch (fieldId) {
            // Field id 0 means every property changed, so it is treated like a new bean.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Checked changed: only 0x2 is set, so the styling mask 0xb fires but the name mask
            // 0xd does not.
            case 23: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // Name changed: 0x4 passes 0xd but not 0xb, so the drawable and color are not looked
            // up again.
            case 162: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        // Unknown field ids return false, so no rebind is requested for them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read and reset together under the lock, so a bit set by a change during this pass
            // starts a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObjectiveTagBean filterTag = this.filterTag;
        Boolean filterTagChecked = null;
        boolean checked = false;
        Drawable filterTagBackground = null;
        int filterTagTextColor = 0;
        String filterTagTagName = null;

        // For example, a new bean (0x1) or a full invalidation (0x8) computes both styling and
        // name. Toggling checked sets 0x2, and 0x2 & 0xb is 2, so only this block and its matching
        // apply block run.
        if ((dirtyFlags & 0xbL) != 0) {
            if (filterTag != null) {
                filterTagChecked = filterTag.getChecked();
            }
            // checked is a boxed Boolean, so null counts as unchecked.
            checked = filterTagChecked != null && filterTagChecked.booleanValue();
            // filterTag.checked ? @drawable/yellow_radian_rectangle : @drawable/white_radian_rectangle
            filterTagBackground = checked ? DynamicUtil.getDrawableFromResource(tagText, R.drawable.yellow_radian_rectangle)
                    : DynamicUtil.getDrawableFromResource(tagText, R.drawable.white_radian_rectangle);
            // filterTag.checked ? @color/three : @color/six
            filterTagTextColor = checked ? DynamicUtil.getColorFromResource(tagText, R.color.three)
                    : DynamicUtil.getColorFromResource(tagText, R.color.six);
        }
        // A null bean leaves the name null, which clears the text.
        if ((dirtyFlags & 0xdL) != 0 && filterTag != null) {
            filterTagTagName = filterTag.getTagName();
        }
        // Applied only under the mask that computed them, so the default null drawable and color 0
        // are never pushed to the view.
        if ((dirtyFlags & 0xbL) != 0) {
            ViewBindingAdapter.setBackground(this.tagText, filterTagBackground);
            this.tagText.setTextColor(filterTagTextColor);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.tagText, filterTagTagName);
        }
    }

    public static FilterJobTagItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FilterJobTagItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FilterJobTagItemBinding>inflate(inflater, R.layout.filter_job_tag_item, root, attachToRoot, bindingComponent);
    }

    public static FilterJobTagItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FilterJobTagItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.filter_job_tag_item, null, false), bindingComponent);
    }

    public static FilterJobTagItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FilterJobTagItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry layout/filter_job_tag_item_0; any other view throws.
        if (!"layout/filter_job_tag_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FilterJobTagItemBinding(bindingComponent, view);
    }
}
