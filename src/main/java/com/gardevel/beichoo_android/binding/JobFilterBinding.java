/*
 * Connects the job filter layout to one observed SearchFilterViewModel. setFilter registers the
 * model for property callbacks and sets bit 0x1, and onFilterChanged turns property 31 into bit
 * 0x2 and id 0 into bit 0x1. In executeBindings, a new model or a full rebind swaps every click
 * listener, the text watcher, the editor listener, and the three tag adapters with their
 * listeners. A change of property 31 alone only rewrites the input text. The six small listener
 * classes hold the model and forward clicks to it, and each instance is reused across binds.
 */
package com.gardevel.beichoo_android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.tagflowlayout.TagFlowLayout;
import com.gardevel.beichoo_android.viewmodel.SearchFilterViewModel;

/**
 * Binds the job filter screen (filter_job_activity) to a SearchFilterViewModel: company-name search,
 * the three sort buttons, and the work-year, degree and industry tags. The back button and the
 * confirm button both return the chosen filters through the model's back(). sort, near and new1 are
 * public: the model colours the chosen one itself.
 */
public class JobFilterBinding extends ViewDataBinding {
    /**
     * Both are null, so every view is found through the binding tags on the twelve tagged views.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    public final TextView sort;
    public final TextView near;
    public final TextView new1;
    private final LinearLayout rootLayout;
    private final TextView backButton;
    private final EditText companyNameInput;
    private final TextView deleteButton;
    private final TextView searchButton;
    private final TagFlowLayout workYearLayout;
    private final TagFlowLayout educationLayout;
    private final TagFlowLayout industryLayout;
    private final TextView confirmButton;
    // variables
    private SearchFilterViewModel filter;
    // listeners
    private BackClickListener backClickListener;
    private DeleteClickListener deleteClickListener;
    private SearchClickListener searchClickListener;
    private SortClickListener sortClickListener;
    private NearClickListener nearClickListener;
    private NewClickListener newClickListener;
    // the model watcher that is attached to companyNameInput, removed when the model changes
    private TextWatcher attachedWatcher;

    /**
     * Bit 0x1 is a new model, 0x2 property 31 (companyName), 0x4 a full invalidation.
     */
    private long mDirtyFlags = -1;

    public JobFilterBinding(DataBindingComponent bindingComponent, View root) {
        // One observed object: setFilter registers the model as local field 0.
        super(bindingComponent, root, 1);
        // Twelve slots, indices 0 to 11 in the order cast below; a layout change has to keep these
        // indices and the casts in step.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backButton = (TextView) bindings[1];
        this.backButton.setTag(null);
        this.companyNameInput = (EditText) bindings[2];
        this.companyNameInput.setTag(null);
        this.deleteButton = (TextView) bindings[3];
        this.deleteButton.setTag(null);
        this.searchButton = (TextView) bindings[4];
        this.searchButton.setTag(null);
        this.sort = (TextView) bindings[5];
        this.sort.setTag(null);
        this.near = (TextView) bindings[6];
        this.near.setTag(null);
        this.new1 = (TextView) bindings[7];
        this.new1.setTag(null);
        this.workYearLayout = (TagFlowLayout) bindings[8];
        this.workYearLayout.setTag(null);
        this.educationLayout = (TagFlowLayout) bindings[9];
        this.educationLayout.setTag(null);
        this.industryLayout = (TagFlowLayout) bindings[10];
        this.industryLayout.setTag(null);
        this.confirmButton = (TextView) bindings[11];
        this.confirmButton.setTag(null);
        setRootTag(root);
        // The flags go from -1 to 0x4 here, so the first pass wires everything, setting null
        // listeners if no model has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        // Id 62 is the only variable; every other id reports false.
        boolean variableSet = true;
        switch (variableId) {
            case 62: // filter
                setFilter((SearchFilterViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setFilter(SearchFilterViewModel filter) {
        // Moves the property listener from the old model to this one.
        updateRegistration(0, filter);
        this.filter = filter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the binding itself that variable 62 changed.
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    public SearchFilterViewModel getFilter() {
        return filter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the only observed slot: the model registered in setFilter.
                return onFilterChanged((SearchFilterViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Maps a property id of the model to its dirty bit. Id 0 means every property changed.
     */
    private boolean onFilterChanged(SearchFilterViewModel filter, int fieldId) {
        switch (fieldId) {
            // Id 0 is treated like a new model, so everything the model supplies is read and wired
            // again.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                // Returning true tells the base class that a rebind is needed. Property ids other
                // than 0 and 31 return false and cause no work.
                return true;
            }
            case 31: { // companyName
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot lets property changes raised during this pass set new bits for the next
            // pass.
            mDirtyFlags = 0;
        }
        SearchFilterViewModel filter = this.filter;
        // All locals start as null, so a null model clears every listener, adapter and the input
        // text below.
        String filterCompanyName = null;
        TextWatcher filterCompanyNameWatcher = null;
        TextView.OnEditorActionListener filterEditorActionListener = null;
        BackClickListener filterBack = null;
        DeleteClickListener filterDelete = null;
        SearchClickListener filterOnClickSearch = null;
        SortClickListener filterOnClickSort = null;
        NearClickListener filterOnClickNear = null;
        NewClickListener filterOnClickNew = null;

        // 0x7 covers all three bits; with a null model nothing is read and the locals stay null.
        if ((dirtyFlags & 0x7L) != 0 && filter != null) {
            // read filter.companyName
            filterCompanyName = filter.getCompanyName();
            // For example, flags 0x2 from a property 31 change give 0x2 & 0x5 = 0, so only the
            // name is read and no listener is rebuilt.
            if ((dirtyFlags & 0x5L) != 0) {
                // The watcher, the editor listener, the tag adapters and the tag listeners are public
                // fields the model builds once in its constructor, so they are read with the model only.
                filterCompanyNameWatcher = filter.companyNameWatcher;
                filterEditorActionListener = filter.editorActionListener;
                // The same listener instance is pointed at the current model and returned; this
                // branch never passes a null model, so it never receives null back.
                filterBack = (backClickListener == null ? (backClickListener = new BackClickListener()) : backClickListener).setValue(filter);
                filterDelete = (deleteClickListener == null ? (deleteClickListener = new DeleteClickListener()) : deleteClickListener).setValue(filter);
                filterOnClickSearch = (searchClickListener == null ? (searchClickListener = new SearchClickListener()) : searchClickListener).setValue(filter);
                filterOnClickSort = (sortClickListener == null ? (sortClickListener = new SortClickListener()) : sortClickListener).setValue(filter);
                filterOnClickNear = (nearClickListener == null ? (nearClickListener = new NearClickListener()) : nearClickListener).setValue(filter);
                filterOnClickNew = (newClickListener == null ? (newClickListener = new NewClickListener()) : newClickListener).setValue(filter);
            }
        }
        // Also runs with a null model after a full invalidation or setFilter(null); every setter
        // below then receives null and detaches.
        if ((dirtyFlags & 0x5L) != 0) {
            this.backButton.setOnClickListener(filterBack);
            // Confirm shares back's listener, so both buttons call the model's back().
            this.confirmButton.setOnClickListener(filterBack);
            this.deleteButton.setOnClickListener(filterDelete);
            this.searchButton.setOnClickListener(filterOnClickSearch);
            this.sort.setOnClickListener(filterOnClickSort);
            this.near.setOnClickListener(filterOnClickNear);
            this.new1.setOnClickListener(filterOnClickNew);
            // The old watcher is removed before the new one is added, so at most one model watcher
            // is attached at a time, even when a rebind re-adds the same instance for the same
            // model.
            if (attachedWatcher != null) {
                this.companyNameInput.removeTextChangedListener(attachedWatcher);
            }
            attachedWatcher = filterCompanyNameWatcher;
            if (filterCompanyNameWatcher != null) {
                this.companyNameInput.addTextChangedListener(filterCompanyNameWatcher);
            }
            // Replaced rather than added, because a view holds a single editor action listener;
            // passing null clears it.
            this.companyNameInput.setOnEditorActionListener(filterEditorActionListener);
            // The model's public listener and adapter fields are read directly here, and null is
            // used when there is no model.
            this.workYearLayout.setOnTagClickListener(filter == null ? null : filter.workYearListener);
            this.workYearLayout.setAdapter(filter == null ? null : filter.workYearAdapter);
            this.educationLayout.setOnTagClickListener(filter == null ? null : filter.educationListener);
            this.educationLayout.setAdapter(filter == null ? null : filter.educationAdapter);
            this.industryLayout.setOnTagClickListener(filter == null ? null : filter.industryListener);
            this.industryLayout.setAdapter(filter == null ? null : filter.industryAdapter);
        }
        // Runs for any dirty bit; with a null model it writes null into the input.
        if ((dirtyFlags & 0x7L) != 0) {
            // The watcher writes the typed name back and notifies 31. setText leaves equal text alone,
            // so that round trip does not move the cursor.
            TextViewBindingAdapter.setText(this.companyNameInput, filterCompanyName);
        }
    }

    public static JobFilterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static JobFilterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<JobFilterBinding>inflate(inflater, R.layout.filter_job_activity, root, attachToRoot, bindingComponent);
    }

    public static JobFilterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static JobFilterBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with no parent and then checked through bind.
        return bind(inflater.inflate(R.layout.filter_job_activity, null, false), bindingComponent);
    }

    public static JobFilterBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static JobFilterBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view whose root tag is not this layout's, before the constructor casts twelve
        // views.
        if (!"layout/filter_job_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new JobFilterBinding(bindingComponent, view);
    }

    /**
     * Forwards clicks to the model's back. setValue returns null for a null model, so the view
     * then gets no listener.
     */
    public static class BackClickListener implements View.OnClickListener {
        private SearchFilterViewModel value;

        public BackClickListener setValue(SearchFilterViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Calls back() with no argument, while the other five listeners pass the clicked view
            // on.
            this.value.back();
        }
    }

    /**
     * Forwards clicks to delete, with the same null contract.
     */
    public static class DeleteClickListener implements View.OnClickListener {
        private SearchFilterViewModel value;

        public DeleteClickListener setValue(SearchFilterViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // The model receives the clicked delete button itself.
            this.value.delete(arg0);
        }
    }

    /**
     * Forwards clicks to onClickSearch, with the same null contract.
     */
    public static class SearchClickListener implements View.OnClickListener {
        private SearchFilterViewModel value;

        public SearchClickListener setValue(SearchFilterViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onClickSearch(arg0);
        }
    }

    /**
     * Forwards clicks to onClickSort, with the same null contract.
     */
    public static class SortClickListener implements View.OnClickListener {
        private SearchFilterViewModel value;

        public SortClickListener setValue(SearchFilterViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Within this binding only the sort view gets this listener, so arg0 is that view.
            this.value.onClickSort(arg0);
        }
    }

    /**
     * Forwards clicks to onClickNear, with the same null contract.
     */
    public static class NearClickListener implements View.OnClickListener {
        private SearchFilterViewModel value;

        public NearClickListener setValue(SearchFilterViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Within this binding arg0 is always the near view.
            this.value.onClickNear(arg0);
        }
    }

    /**
     * Forwards clicks to onClickNew, with the same null contract.
     */
    public static class NewClickListener implements View.OnClickListener {
        private SearchFilterViewModel value;

        public NewClickListener setValue(SearchFilterViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Within this binding arg0 is always the new1 view.
            this.value.onClickNew(arg0);
        }
    }
}
