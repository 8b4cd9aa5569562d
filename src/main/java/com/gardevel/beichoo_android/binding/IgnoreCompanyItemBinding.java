/*
 * Binds one list row whose only displayed data is a company name, which is written into a
 * TextView. Setting the name sets a dirty bit and asks for a rebind. executeBindings later takes
 * and clears the bits under the object's lock, and writes the text only when the name bit or the
 * full-invalidation bit is pending. Every static inflate and bind overload ends in the
 * constructor, which maps the two views, clears their tags and schedules a first full bind.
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
import com.gardevel.beichoo_android.adapter.IgnoreCompanyAdapter;

/**
 * Binds one add_ignore_company_list_item row: the company name (variable 5). The row's adapter
 * (variable 6) is only kept. Dirty bits: 0x1 is a new name, 0x2 is a new adapter, 0x4 is
 * invalidateAll.
 */
public class IgnoreCompanyItemBinding extends ViewDataBinding {
    /**
     * Both are null, so mapBindings finds the two views only through their binding tags.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout rootLayout;
    /**
     * Receives the name string; a null name is passed to setText as it is.
     */
    private final TextView nameText;
    // variables
    private String addCompany;
    private IgnoreCompanyAdapter addCompanyAdapter;

    /**
     * Starts at -1 so that every bit is set until the constructor's invalidateAll replaces it with
     * the full-invalidation bit.
     */
    private long dirtyFlags = -1;

    public IgnoreCompanyItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two is the number of tagged views: index 0 is the root and index 1 is the name view,
        // cast in that order below.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the name view shows the current value once the pass runs,
        // even when that value is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, because the full-invalidation bit already makes
            // executeBindings rewrite the name.
            dirtyFlags = 0x4L;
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
            // Any other id falls through to false, telling the caller that this layout has no such
            // variable.
            case 5: // addCompany
                setAddCompany((String) variable);
                return true;
            case 6: // addCompanyAdapter
                setAddCompanyAdapter((IgnoreCompanyAdapter) variable);
                return true;
        }
        return false;
    }

    public void setAddCompany(String addCompany) {
        this.addCompany = addCompany;
        // Uses the same monitor that executeBindings uses to read and clear the flags, so a bit
        // set here is either seen by the current pass or kept for the next one.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public String getAddCompany() {
        return addCompany;
    }

    public void setAddCompanyAdapter(IgnoreCompanyAdapter addCompanyAdapter) {
        // Sets no dirty bit and requests no rebind, so nothing on screen changes when only the
        // adapter is set.
        this.addCompanyAdapter = addCompanyAdapter;
    }

    public IgnoreCompanyAdapter getAddCompanyAdapter() {
        return addCompanyAdapter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The row registers no observed objects, so no property callback can reach it.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags in one locked step means a name set while the text is
            // being written raises a new bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String addCompany = this.addCompany;

        // Mask 0x5 is the name bit plus the invalidate bit. For example, flags 0x4 after the
        // constructor give 0x4 & 0x5 = 4, so the name is written; the adapter bit 0x2 alone would
        // give 0, so nothing would be written.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, addCompany);
        }
    }

    public static IgnoreCompanyItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, as the other short overloads do.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static IgnoreCompanyItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<IgnoreCompanyItemBinding>inflate(inflater, R.layout.add_ignore_company_list_item, root, attachToRoot, bindingComponent);
    }

    public static IgnoreCompanyItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static IgnoreCompanyItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the root tag is checked here as
        // well.
        return bind(inflater.inflate(R.layout.add_ignore_company_list_item, null, false), bindingComponent);
    }

    public static IgnoreCompanyItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static IgnoreCompanyItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view throws instead of reaching the
        // casts in the constructor.
        if (!"layout/add_ignore_company_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IgnoreCompanyItemBinding(bindingComponent, view);
    }
}
