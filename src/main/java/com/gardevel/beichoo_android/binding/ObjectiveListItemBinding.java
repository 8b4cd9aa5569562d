/*
 * Fills one intention-list row from an IntentionsBean. setBean stores the bean and sets a dirty
 * bit, and the framework later runs executeBindings. That pass snapshots the bits and copies job,
 * salary, city and industries into the four TextViews. Both bits are tested with the same mask, so
 * any pending change rewrites all four texts together. Rows are built through inflate or bind, and
 * bind rejects a view whose root tag belongs to another layout.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.dataModel.upload.IntentionsBean;

/**
 * Binds one row of the intention list (objective_list_item) to an IntentionsBean: job, salary,
 * city and industries. The bean is not observed; the list's adapter rebinds the row.
 */
public class ObjectiveListItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout rootLayout;
    public final TextView functionText;
    public final TextView salaryText;
    public final TextView locationText;
    public final TextView industryText;
    // variables
    private IntentionsBean bean;

    /**
     * Bit 0x1 is a new bean, 0x2 a full invalidation.
     */
    private long mDirtyFlags = -1;

    /**
     * mapBindings walks the layout's tagged views into a five-slot array: the root in slot 0, then
     * the function, salary, location and industry texts. Each tag is cleared once its view is
     * found, and setRootTag stores this binding on the root view.
     */
    public ObjectiveListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.functionText = (TextView) bindings[1];
        this.functionText.setTag(null);
        this.salaryText = (TextView) bindings[2];
        this.salaryText.setTag(null);
        this.locationText = (TextView) bindings[3];
        this.locationText.setTag(null);
        this.industryText = (TextView) bindings[4];
        this.industryText.setTag(null);
        setRootTag(root);
        // Replaces the -1 from the field initializer with 0x2 and schedules the first pass, so the
        // texts are written even if no bean is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR: executeBindings treats 0x1 and 0x2 alike, so
            // dropping a pending 0x1 loses nothing.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after each setBean
            // or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Any other id falls through to false, telling the caller that this layout has no such
            // variable.
            case 13: // bean
                setBean((IntentionsBean) variable);
                return true;
        }
        return false;
    }

    public void setBean(IntentionsBean bean) {
        this.bean = bean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies callbacks registered on this binding that variable 13 changed; requestRebind
        // then schedules executeBindings instead of writing the views at once.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    public IntentionsBean getBean() {
        return bean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor reserves no observed field slots, so no change can arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are read and cleared under the lock; a setBean during the pass sets them
            // again and causes another pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IntentionsBean bean = this.bean;
        String beanFunction = null;
        String beanSalary = null;
        String beanLocation = null;
        String beanIndustry = null;
        // With a null bean the four strings stay null, so the row's texts are cleared instead of
        // keeping an earlier bean's values. Example: industry "IT|金融" is shown as "IT、金融".
        if ((dirtyFlags & 0x3L) != 0 && bean != null) {
            beanFunction = bean.getFunction();
            beanSalary = bean.getSalary();
            beanLocation = bean.getLocation();
            // Several industries are stored joined with "|".
            beanIndustry = bean.getIndustry() == null ? null : bean.getIndustry().replace("|", "、");
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.functionText, beanFunction);
            TextViewBindingAdapter.setText(this.salaryText, beanSalary);
            TextViewBindingAdapter.setText(this.locationText, beanLocation);
            TextViewBindingAdapter.setText(this.industryText, beanIndustry);
        }
    }

    public static ObjectiveListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ObjectiveListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil inflates the layout and creates the binding itself;
        // attachToRoot goes straight to the inflater.
        return DataBindingUtil.<ObjectiveListItemBinding>inflate(inflater, R.layout.objective_list_item, root, attachToRoot, bindingComponent);
    }

    public static ObjectiveListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ObjectiveListItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Without a parent, the layout is inflated detached and then checked by bind.
        return bind(inflater.inflate(R.layout.objective_list_item, null, false), bindingComponent);
    }

    public static ObjectiveListItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ObjectiveListItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag identifies the layout; a view from any other layout throws here instead of
        // having its views cast into the wrong slots.
        if (!"layout/objective_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ObjectiveListItemBinding(bindingComponent, view);
    }
}
