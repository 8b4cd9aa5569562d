/*
 * Drives the ignored-companies screen from an observable IgnoreCompanyViewModel. It attaches the
 * model's adapter to the list, toggles between the list and the empty text by the model's
 * hasIgnoreCompany flag, and routes the add button to the model through a reused listener. The
 * model is registered in setShieldedCompany, so its property notifications reach
 * onShieldedCompanyChanged and set dirty bits. executeBindings then recomputes only what those
 * bits cover. The adapter is read as a field, not an observed property, so a changed adapter
 * reaches the list only through a new model, a field-0 notification or invalidateAll.
 */
package com.gardevel.beichoo_android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.adapter.IgnoreCompanyAdapter2;
import com.gardevel.beichoo_android.viewmodel.IgnoreCompanyViewModel;

/**
 * Binds the ignore_company_activity views to an IgnoreCompanyViewModel: the list gets the model's
 * adapter, property 70 (hasIgnoreCompany) switches between the list and the empty note, and the
 * title bar's 添加 calls toAddIgnoreCompany. Dirty bits: 0x1 is a new model, 0x2 is property 70,
 * 0x4 is invalidateAll.
 */
public class IgnoreCompanyBinding2 extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // title_back has no expression, so it is found by id and placed in slot 4.
        sViewsWithIds.put(R.id.title_back, 4);
    }

    // views
    public final TextView backButton;
    private final LinearLayout rootLayout;
    private final TextView addButton;
    private final ListView companyList;
    private final TextView emptyText;
    // variables
    private IgnoreCompanyViewModel shieldedCompany;
    // listeners
    private AddClickListener addListener;

    private long dirtyFlags = -1;

    public IgnoreCompanyBinding2(DataBindingComponent bindingComponent, View root) {
        // One observed object: setShieldedCompany registers the model as local field 0.
        super(bindingComponent, root, 1);
        // Slots: 0 root, 1 add button, 2 list, 3 empty text, 4 back button.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.backButton = (TextView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.addButton = (TextView) bindings[1];
        this.addButton.setTag(null);
        this.companyList = (ListView) bindings[2];
        this.companyList.setTag(null);
        this.emptyText = (TextView) bindings[3];
        this.emptyText.setTag(null);
        setRootTag(root);
        // The first pass runs with bit 0x4, so with no model yet the list is hidden and the empty
        // text shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            // 153 is the shieldedCompany variable id; other ids return false.
            case 153: // shieldedCompany
                setShieldedCompany((IgnoreCompanyViewModel) variable);
                return true;
        }
        return false;
    }

    public void setShieldedCompany(IgnoreCompanyViewModel shieldedCompany) {
        // Re-points the observer from the old model to this one, so a replaced model stops
        // dirtying these views.
        updateRegistration(0, shieldedCompany);
        this.shieldedCompany = shieldedCompany;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(153);
        super.requestRebind();
    }

    public IgnoreCompanyViewModel getShieldedCompany() {
        return shieldedCompany;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onShieldedCompanyChanged((IgnoreCompanyViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onShieldedCompanyChanged(IgnoreCompanyViewModel shieldedCompany, int fieldId) {
        switch (fieldId) {
            // Field 0 means every property changed, so it is handled as a new model and refreshes
            // the adapter, the listener and visibility.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            // Only the flag changed: 0x2 passes mask 0x7 but not 0x5, so visibility updates while
            // the adapter and listener are left alone.
            case 70: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Taken and cleared under the lock, so a property change during this pass schedules
            // another pass rather than being dropped.
            this.dirtyFlags = 0;
        }
        IgnoreCompanyViewModel shieldedCompany = this.shieldedCompany;
        boolean hasIgnoreCompany = false;
        int listVisibility = 0;
        int emptyVisibility = 0;
        IgnoreCompanyAdapter2 adapter = null;
        AddClickListener addClick = null;

        // Mask 0x7 covers all three bits. For example, hasIgnoreCompany true gives the list
        // VISIBLE and the empty text GONE; false or a null model gives the reverse.
        if ((dirtyFlags & 0x7L) != 0) {
            if (shieldedCompany != null) {
                // read shieldedCompany.hasIgnoreCompany
                hasIgnoreCompany = shieldedCompany.isHasIgnoreCompany();
            }
            listVisibility = hasIgnoreCompany ? View.VISIBLE : View.GONE;
            emptyVisibility = hasIgnoreCompany ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            if (shieldedCompany != null) {
                // read shieldedCompany.adapter, a plain field set in the constructor
                adapter = shieldedCompany.adapter;
                // The same AddClickListener is reused on each pass and only re-pointed at the
                // current model.
                addClick = (addListener == null ? (addListener = new AddClickListener()) : addListener).setValue(shieldedCompany);
            }
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // A null model passes a null adapter, which leaves the list with no rows.
            this.companyList.setAdapter(adapter);
            this.addButton.setOnClickListener(addClick);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Exactly one of the two views is visible after each pass that hits 0x7.
            this.companyList.setVisibility(listVisibility);
            this.emptyText.setVisibility(emptyVisibility);
        }
    }

    public static IgnoreCompanyBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static IgnoreCompanyBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<IgnoreCompanyBinding2>inflate(inflater, R.layout.ignore_company_activity, root, attachToRoot, bindingComponent);
    }

    public static IgnoreCompanyBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static IgnoreCompanyBinding2 inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.ignore_company_activity, null, false), bindingComponent);
    }

    public static IgnoreCompanyBinding2 bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static IgnoreCompanyBinding2 bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries layout/ignore_company_activity_0; any
        // other view throws.
        if (!"layout/ignore_company_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IgnoreCompanyBinding2(bindingComponent, view);
    }

    /**
     * Forwards to toAddIgnoreCompany. setValue returns null for a null model, so the button gets
     * no listener.
     */
    public static class AddClickListener implements View.OnClickListener {
        private IgnoreCompanyViewModel value;

        public AddClickListener setValue(IgnoreCompanyViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // The listener is installed only for a non-null model, so value is set by the time a
            // click arrives.
            this.value.toAddIgnoreCompany(arg0);
        }
    }
}
