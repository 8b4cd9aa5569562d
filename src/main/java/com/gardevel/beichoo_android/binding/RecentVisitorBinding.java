/*
 * Maps the recent-visitor screen, whose root linear layout holds a pull-to-refresh list and a
 * layout for the no-guest case, and exposes those two views to callers. No model value is written
 * into any view. executeBindings only takes and clears the dirty flags, so hasPendingBindings goes
 * false after each pass. Instances come from the static inflate and bind methods, which check the
 * root tag first.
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

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.viewmodel.RecentVisitorViewModel;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;

public class RecentVisitorBinding extends ViewDataBinding {
    
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The list and the no-guest layout are found by id and put into slots 1 and 2; slot 0 is
        // the tagged root.
        sViewsWithIds.put(R.id.pulltorefresh_recent, 1);
        sViewsWithIds.put(R.id.no_guest, 2);
    }
    private long mDirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;
    public final PullToRefreshRecyclerView recentVisitorList;
    public final LinearLayout noGuestLayout;

    public RecentVisitorBinding(DataBindingComponent bindingComponent, View root) {
        // Declares one observable slot, slot 0, which onFieldChange routes to onVisitorChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The two views found by id keep their tags; only the root's binding tag is cleared.
        this.noGuestLayout = (LinearLayout) bindings[2];
        this.recentVisitorList = (PullToRefreshRecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation and 0x1 marks a whole-object change from slot
                // 0; either one only makes hasPendingBindings true until the next pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Returns true for the id commented as visitor and false for any other id.
            switch(variableId) {
        
            case 178 : // visitor, accepted but not bound
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setVisitor(RecentVisitorViewModel Visitor) {
    }
    public RecentVisitorViewModel getVisitor() {
        return null;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onVisitorChange((RecentVisitorViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onVisitorChange(RecentVisitorViewModel visitor, int fieldId) {
        switch (fieldId) {
            // A whole-object notification sets 0x1 and returns true, which requests a rebind; any
            // other property code returns false.
            case 0: { // whole object
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the mask is the whole pass, because no view here depends on a variable.
            mDirtyFlags = 0;
        }
    }
    public static RecentVisitorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static RecentVisitorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.me_recent_visitor, root, attachToRoot, bindingComponent);
    }
    public static RecentVisitorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static RecentVisitorBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.me_recent_visitor, null, false), bindingComponent);
    }
    public static RecentVisitorBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RecentVisitorBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for me_recent_visitor is accepted; any other view throws a
        // RuntimeException naming the tag it carries.
        if (!"layout/me_recent_visitor_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecentVisitorBinding(bindingComponent, view);
    }
}
