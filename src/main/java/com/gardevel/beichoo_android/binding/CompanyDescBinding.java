/*
 * Maps the company information fragment's layout to four views and keeps a
 * CompanyImageGridPresenter reference, but binds no value to any view. Setting the presenter or
 * invalidating only sets a dirty bit and requests a rebind. executeBindings just clears the bits,
 * so hasPendingBindings turns false after each pass. The three public views are left for other
 * code to fill.
 */
package com.gardevel.beichoo_android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.viewmodel.CompanyImageGridPresenter;

/**
 * Holds the fragment_company_information_information views for a CompanyImageGridPresenter, which
 * fills them itself: the introduction label, the introduction text and the image grid. The
 * presenter has no bindable property, so nothing is written here.
 */
public class CompanyDescBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Three views found by id take slots 1 to 3; only the root, in slot 0, carries a binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.introduce_label, 1);
        sViewsWithIds.put(R.id.introduce_text, 2);
        sViewsWithIds.put(R.id.environment_list, 3);
    }

    // views
    public final RecyclerView environmentList;
    public final TextView introduceLabel;
    public final TextView introduceText;
    private final NestedScrollView rootLayout;
    // variables
    private CompanyImageGridPresenter companyInformationInformation;

    /**
     * Holds -1 until invalidateAll sets 0x2; executeBindings clears it without reading it.
     */
    private long dirtyFlags = -1;

    public CompanyDescBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed fields: the presenter is never watched, so onFieldChange always returns
        // false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.introduceLabel = (TextView) bindings[1];
        this.introduceText = (TextView) bindings[2];
        this.environmentList = (RecyclerView) bindings[3];
        this.rootLayout = (NestedScrollView) bindings[0];
        // Only the root's tag is cleared; the three id-found views are left untouched.
        this.rootLayout.setTag(null);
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
            case 30: // companyInformationInformation
                setCompanyInformationInformation((CompanyImageGridPresenter) variable);
                return true;
        }
        return false;
    }

    public void setCompanyInformationInformation(CompanyImageGridPresenter companyInformationInformation) {
        // Stores the reference only; the dirty bit set below triggers a pass that writes nothing.
        this.companyInformationInformation = companyInformationInformation;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding under variable id 30, the same id setVariable
        // accepts.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    public CompanyImageGridPresenter getCompanyInformationInformation() {
        return companyInformationInformation;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the bits stops hasPendingBindings from reporting work forever after a set
            // or an invalidate.
            dirtyFlags = 0;
        }
        // No view takes a value from the presenter.
    }

    public static CompanyDescBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CompanyDescBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<CompanyDescBinding>inflate(inflater, R.layout.fragment_company_information_information, root, attachToRoot, bindingComponent);
    }

    public static CompanyDescBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CompanyDescBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_company_information_information, null, false), bindingComponent);
    }

    public static CompanyDescBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CompanyDescBinding bind(View view, DataBindingComponent bindingComponent) {
        // Refuses any view whose root tag is not this layout's data binding marker, before the
        // constructor casts its children.
        if (!"layout/fragment_company_information_information_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CompanyDescBinding(bindingComponent, view);
    }
}
