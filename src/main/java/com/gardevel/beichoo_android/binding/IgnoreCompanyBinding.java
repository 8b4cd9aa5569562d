/*
 * Connects the ignore-company search screen to an IgnoreCompanyPresenter. On each bind it asks the
 * presenter for a text watcher to attach to the search field, and wraps the presenter in a click
 * listener for the clear button. The presenter is not observed, so only setPresenter and
 * invalidateAll set dirty bits and ask for a rebind. executeBindings swaps the watcher in place,
 * keeping at most one of its own watchers on the field. The back button and list are exposed for
 * the owning code; inflate and bind create the binding from add_ignore_company_activity.
 */
package com.gardevel.beichoo_android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.viewmodel.IgnoreCompanyPresenter;

/**
 * Binds the add_ignore_company_activity views to an IgnoreCompanyPresenter: the presenter's text
 * watcher on the search field and its clean handler on the clear button. The list is filled by
 * the presenter. Dirty bits: 0x1 is a new presenter, 0x2 is invalidateAll.
 */
public class IgnoreCompanyBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Views without binding expressions: title_back goes to slot 3 and company_list to slot 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_back, 3);
        sViewsWithIds.put(R.id.company_list, 4);
    }

    // views
    public final TextView backButton;
    public final ListView companyList;
    public final EditText searchText;
    private final LinearLayout rootLayout;
    private final TextView clearButton;
    // variables
    private IgnoreCompanyPresenter presenter;
    // listeners
    private CleanClickListener cleanListener;
    // The watcher added last, removed before a new presenter's is added
    private TextWatcher searchWatcher;

    private long dirtyFlags = -1;

    public IgnoreCompanyBinding(DataBindingComponent bindingComponent, View root) {
        // The presenter is not observable, so no field is observed.
        super(bindingComponent, root, 0);
        // Five slots: 0 root, 1 search field, 2 clear button, 3 back button, 4 list.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.backButton = (TextView) bindings[3];
        this.companyList = (ListView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.searchText = (EditText) bindings[1];
        this.searchText.setTag(null);
        this.clearButton = (TextView) bindings[2];
        this.clearButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            // 127 is the presenter variable; other ids return false.
            case 127: // presenter
                setPresenter((IgnoreCompanyPresenter) variable);
                return true;
        }
        return false;
    }

    public void setPresenter(IgnoreCompanyPresenter presenter) {
        // No updateRegistration here: the presenter is a plain object, so changes inside it never
        // trigger a rebind, and a new presenter must be set to rewire the views.
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    public IgnoreCompanyPresenter getPresenter() {
        return presenter;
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
            this.dirtyFlags = 0;
        }
        IgnoreCompanyPresenter presenter = this.presenter;
        TextWatcher textChange = null;
        CleanClickListener cleanClick = null;

        // Both dirty bits pass 0x3, so any pass this class schedules reaches this block.
        if ((dirtyFlags & 0x3L) != 0) {
            if (presenter != null) {
                // read presenter::textChange()
                textChange = presenter.textChange();
                // One listener instance is reused; setValue points it at the current presenter.
                cleanClick = (cleanListener == null ? (cleanListener = new CleanClickListener()) : cleanListener).setValue(presenter);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The previous watcher is removed first; otherwise each rebind would add another, and
            // one keystroke would run the presenter's watcher several times.
            if (searchWatcher != null) {
                this.searchText.removeTextChangedListener(searchWatcher);
            }
            // Remembered even when null, so a null presenter leaves the field with no watcher from
            // this class.
            searchWatcher = textChange;
            if (textChange != null) {
                this.searchText.addTextChangedListener(textChange);
            }
            // With a null presenter cleanClick stays null, which removes the clear button's
            // listener.
            this.clearButton.setOnClickListener(cleanClick);
        }
    }

    public static IgnoreCompanyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static IgnoreCompanyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<IgnoreCompanyBinding>inflate(inflater, R.layout.add_ignore_company_activity, root, attachToRoot, bindingComponent);
    }

    public static IgnoreCompanyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static IgnoreCompanyBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.add_ignore_company_activity, null, false), bindingComponent);
    }

    public static IgnoreCompanyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static IgnoreCompanyBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries layout/add_ignore_company_activity_0;
        // others throw.
        if (!"layout/add_ignore_company_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IgnoreCompanyBinding(bindingComponent, view);
    }

    /**
     * Forwards to clean. setValue returns null for a null presenter, so the button gets no
     * listener.
     */
    public static class CleanClickListener implements View.OnClickListener {
        private IgnoreCompanyPresenter value;

        public CleanClickListener setValue(IgnoreCompanyPresenter value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // This binding installs the listener only after setValue has given it a non-null
            // presenter.
            this.value.clean(arg0);
        }
    }
}
