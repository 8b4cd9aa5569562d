/*
 * Wraps the inflated company_information_img_info_activity layout and exposes its back button and
 * image pager as fields, with no data to push into them. Every static inflate and bind method ends
 * in the constructor. The constructor maps the views into fixed slots and then marks the binding
 * dirty. executeBindings only clears that mark, so a pending rebind does no view work.
 */
package com.gardevel.beichoo_android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardevel.beichoo_android.R;

/**
 * Holds the company_information_img_info_activity views: the image pager, which
 * CompanyImagePagerController fills, and the title bar's back button. The layout has no variable.
 */
public class CompanyImageBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings returns: the back button goes to slot 1
     * and the pager to slot 2, while slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_back, 1);
        sViewsWithIds.put(R.id.image_pager, 2);
    }

    // views
    public final TextView backButton;
    public final ViewPager imagePager;
    private final LinearLayout rootLayout;

    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first pass; the
     * constructor's invalidateAll then narrows it to 0x1.
     */
    private long dirtyFlags = -1;

    public CompanyImageBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed field slots, since the layout declares no variable to watch.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.backButton = (TextView) bindings[1];
        this.imagePager = (ViewPager) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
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
        // Returns false for every id, since this layout has no variable to accept.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound here; clearing the flags is what makes hasPendingBindings return
            // false afterwards.
            dirtyFlags = 0;
        }
    }

    public static CompanyImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CompanyImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<CompanyImageBinding>inflate(inflater, R.layout.company_information_img_info_activity, root, attachToRoot, bindingComponent);
    }

    public static CompanyImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CompanyImageBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the caller has to attach the returned root itself.
        return bind(inflater.inflate(R.layout.company_information_img_info_activity, null, false), bindingComponent);
    }

    public static CompanyImageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CompanyImageBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root that carries this layout's tag is accepted; any other view, including one
        // with a null tag, throws.
        if (!"layout/company_information_img_info_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CompanyImageBinding(bindingComponent, view);
    }
}
