/*
 * Holds the views of the industry picker screen and installs one click handler: on the first bind,
 * the back button gets a listener that finishes the enclosing Activity. There is no variable or
 * observed object, so setVariable and onFieldChange always return false. Only invalidateAll ever
 * sets a dirty bit. The save button and tag layout are public so the code that owns the binding
 * can use them. The static inflate and bind methods build the binding from
 * purpose_profession_activity after checking the root view's tag.
 */
package com.gardevel.beichoo_android.binding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.tagflowlayout.TagFlowLayout;

/**
 * Binds the industry picker (purpose_profession_activity). It has no variable: IndustrySelector
 * takes this binding and fills tagFlowLayout itself, and the host wires saveButton to the
 * selector's saveSelect. The back button closes the screen without a result. Bit 0x1 is
 * invalidateAll.
 */
public class FilterJobBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because every view the binding keeps is cleared of a binding tag in the constructor, so
     * mapBindings finds all four by tag rather than by id.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // views
    public final TextView saveButton;
    public final TagFlowLayout tagFlowLayout;
    private final LinearLayout rootLayout;
    private final TextView backButton;
    // listeners
    private FinishClickListener finishClickListener;

    private long mDirtyFlags = -1;

    public FilterJobBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed objects, since nothing here is observable.
        super(bindingComponent, root, 0);
        // Slots 0 to 3: root, back button, save button, tag layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backButton = (TextView) bindings[1];
        this.backButton.setTag(null);
        this.saveButton = (TextView) bindings[2];
        this.saveButton.setTag(null);
        this.tagFlowLayout = (TagFlowLayout) bindings[3];
        this.tagFlowLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // The layout declares no variable.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets this bit, so the listener is attached on the first bind; if
        // invalidateAll runs again, the cached instance is reused rather than a new one created.
        if ((dirtyFlags & 0x1L) != 0) {
            this.backButton.setOnClickListener(finishClickListener == null ? (finishClickListener = new FinishClickListener()) : finishClickListener);
        }
    }

    public static FilterJobBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FilterJobBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FilterJobBinding>inflate(inflater, R.layout.purpose_profession_activity, root, attachToRoot, bindingComponent);
    }

    public static FilterJobBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FilterJobBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.purpose_profession_activity, null, false), bindingComponent);
    }

    public static FilterJobBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Only a view inflated from this layout carries the tag layout/purpose_profession_activity_0;
     * any other view, or one with no tag, throws.
     */
    public static FilterJobBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/purpose_profession_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FilterJobBinding(bindingComponent, view);
    }

    /**
     * Closes the screen the clicked view belongs to.
     */
    public static class FinishClickListener implements View.OnClickListener {
        @Override
        public void onClick(View arg0) {
            Context context = arg0.getContext();
            // Walks down wrapped contexts, such as a theme wrapper around an Activity, until it
            // reaches the Activity or a context that is not a wrapper.
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            // If no Activity is found, for instance for an application context, the click does
            // nothing.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }
}
