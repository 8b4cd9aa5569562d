/*
 * Binds one row of the shielded-company list: the name string goes into a TextView, and the delete
 * button is only exposed as a public view for outside code to wire. Setting the name sets bit 0x1
 * and requests a rebind. executeBindings swaps the flags out under the lock and writes the name
 * when that bit or the invalidate bit is set. Inflating or binding a view checks its root tag,
 * maps the three views and schedules a first full bind.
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
import com.gardevel.beichoo_android.adapter.IgnoreCompanyAdapter2;

/**
 * Binds one ignore_company_list_item row: the shielded company's name (variable 82). The row's
 * adapter (variable 3) is only kept; the delete button is wired by the adapter. Dirty bits: 0x1
 * is a new name, 0x2 is invalidateAll.
 */
public class IgnoreCompanyListItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Holds views that are found by id rather than by binding tag; the static block fills it
     * before any constructor can run.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Index 2 places the delete button after the two tagged views, matching the three slots
        // requested from mapBindings.
        sViewsWithIds.put(R.id.delete_button, 2);
    }

    // views
    public final TextView deleteButton;
    private final LinearLayout rootLayout;
    private final TextView nameText;
    // variables
    private String ignoreItem;
    private IgnoreCompanyAdapter2 adapter;

    /**
     * Stays -1, with every bit set, until the constructor's invalidateAll narrows it to 0x2.
     */
    private long dirtyFlags = -1;

    public IgnoreCompanyListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // Its tag is not cleared like the others', because this view was found by id and never
        // carried a binding tag.
        this.deleteButton = (TextView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the pending bits rather than adding to them, since the invalidate bit alone
            // already makes the name be written.
            dirtyFlags = 0x2L;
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
            // Ids 82 and 3 are this layout's only variables; any other id returns false.
            case 82: // ignoreItem
                setIgnoreItem((String) variable);
                return true;
            case 3: // adapter
                setAdapter((IgnoreCompanyAdapter2) variable);
                return true;
        }
        return false;
    }

    public void setIgnoreItem(String ignoreItem) {
        this.ignoreItem = ignoreItem;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners registered on this binding itself, under id 82; this is separate from
        // the rebind request that follows.
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    public String getIgnoreItem() {
        return ignoreItem;
    }

    public void setAdapter(IgnoreCompanyAdapter2 adapter) {
        // Sets no dirty bit, so setting only the adapter triggers no rebind.
        this.adapter = adapter;
    }

    public IgnoreCompanyAdapter2 getAdapter() {
        return adapter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Reading and zeroing the flags in one locked block means a name set during the pass
            // raises a fresh bit for the next one.
            this.dirtyFlags = 0;
        }
        String ignoreItem = this.ignoreItem;

        // 0x3 is the name bit plus the invalidate bit. For example, flags 0x2 from the constructor
        // give 2, so the text is written, including a null name.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, ignoreItem);
        }
    }

    public static IgnoreCompanyListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static IgnoreCompanyListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<IgnoreCompanyListItemBinding>inflate(inflater, R.layout.ignore_company_list_item, root, attachToRoot, bindingComponent);
    }

    public static IgnoreCompanyListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static IgnoreCompanyListItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Goes through bind, so a view inflated here is checked for the layout tag like any other
        // view.
        return bind(inflater.inflate(R.layout.ignore_company_list_item, null, false), bindingComponent);
    }

    public static IgnoreCompanyListItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static IgnoreCompanyListItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws for a view without this layout's root tag, which keeps the casts in the
        // constructor from being applied to views of other layouts.
        if (!"layout/ignore_company_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IgnoreCompanyListItemBinding(bindingComponent, view);
    }
}
