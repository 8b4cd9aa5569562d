/*
 * Inflates or wraps the fragment_message layout and keeps its session list and empty-state text in
 * step with one ImLoginViewModel. A caller hands the model over through setHandler or setVariable.
 * The library then reports the model's property changes through onFieldChange, which only records
 * dirty bits, and executeBindings later reads the model and pushes the values to the views. Work
 * is split by bit, so a change to the ignore property alone touches only the two visibilities. The
 * static inflate and bind methods create an instance, and bind accepts only a view whose tag marks
 * it as this layout's root.
 */
package com.gardevel.beichoo_android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.adapter.MessageListAdapter;
import com.gardevel.beichoo_android.viewmodel.ImLoginViewModel;

/**
 * Binds the fragment_message views to an ImLoginViewModel: the session list gets the model's
 * layout manager and adapter, and property 80 (ignore, true when there are sessions) switches
 * between the list and the empty state, which logs in again when tapped. Dirty bits: 0x1 is a new
 * model, 0x2 is property 80, 0x4 is invalidateAll.
 */
public class MessageBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout rootLayout;
    private final RecyclerView sessionList;
    private final TextView emptyText;
    // variables
    private ImLoginViewModel handler;
    // listeners
    private LoginClickListener loginListener;

    /**
     * Starts with every bit set, so hasPendingBindings reports work even before the constructor's
     * invalidateAll replaces the value with 0x4.
     */
    private long dirtyFlags = -1;

    public MessageBinding(DataBindingComponent bindingComponent, View root) {
        // One observed object: setHandler registers the model as local field 0.
        super(bindingComponent, root, 1);
        // No ids are mapped because all three views carry binding tags; the size 3 must equal the
        // highest index read below plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing each tag after lookup removes the binding marker the layout left on the view.
        this.rootLayout.setTag(null);
        this.sessionList = (RecyclerView) bindings[1];
        this.sessionList.setTag(null);
        this.emptyText = (TextView) bindings[2];
        this.emptyText.setTag(null);
        setRootTag(root);
        // The first executeBindings then runs even if no model is ever set: ignore stays false, so
        // the list is hidden and the empty text shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough here, because 0x4 falls inside every mask
            // executeBindings tests.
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
            // Any other id returns false, telling the caller this layout has no such variable; a
            // value of another type fails the cast.
            case 66: // handler
                setHandler((ImLoginViewModel) variable);
                return true;
        }
        return false;
    }

    public void setHandler(ImLoginViewModel handler) {
        // Moves the change listener from the previous model to this one, so only the current
        // model's notifications reach onFieldChange.
        updateRegistration(0, handler);
        this.handler = handler;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    public ImLoginViewModel getHandler() {
        return handler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onHandlerChanged((ImLoginViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onHandlerChanged(ImLoginViewModel handler, int fieldId) {
        switch (fieldId) {
            // Field 0 is what a model reports when all its properties changed, so it is treated
            // like a new model and refreshes everything.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 80: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        // Other property ids return false and schedule no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits under the lock means a change that arrives while
            // binding runs sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ImLoginViewModel handler = this.handler;
        boolean ignore = false;
        int listVisibility = 0;
        int emptyVisibility = 0;
        RecyclerView.LayoutManager layoutManager = null;
        MessageListAdapter sessionAdapter = null;
        LoginClickListener loginClick = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if (handler != null) {
                // read handler.ignore
                ignore = handler.getIgnore();
            }
            // ignore is true when there are sessions: the list shows, the empty state hides.
            listVisibility = ignore ? View.VISIBLE : View.GONE;
            emptyVisibility = ignore ? View.GONE : View.VISIBLE;
        }
        // Only a new model or a full invalidation reloads these; a change to property 80 (bit 0x2
        // alone) leaves the layout manager, adapter and click listener as they are.
        if ((dirtyFlags & 0x5L) != 0) {
            if (handler != null) {
                // read handler.layoutManager and handler.sessionAdapter, plain fields set once
                layoutManager = handler.layoutManager;
                sessionAdapter = handler.sessionAdapter;
                // One listener instance is reused and repointed at the current model; with a null
                // model loginClick stays null, so the empty text's click listener is removed
                // below.
                loginClick = (loginListener == null ? (loginListener = new LoginClickListener()) : loginListener).setValue(handler);
            }
        }

        if ((dirtyFlags & 0x5L) != 0) {
            this.sessionList.setLayoutManager(layoutManager);
            this.sessionList.setAdapter(sessionAdapter);
            this.emptyText.setOnClickListener(loginClick);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.sessionList.setVisibility(listVisibility);
            this.emptyText.setVisibility(emptyVisibility);
        }
    }

    public static MessageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MessageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<MessageBinding>inflate(inflater, R.layout.fragment_message, root, attachToRoot, bindingComponent);
    }

    public static MessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MessageBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root's XML layout params are not applied until the
        // caller adds the view to a container.
        return bind(inflater.inflate(R.layout.fragment_message, null, false), bindingComponent);
    }

    public static MessageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MessageBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root of fragment_message carries this tag; a view from another layout is
        // rejected here before the casts in the constructor could fail.
        if (!"layout/fragment_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MessageBinding(bindingComponent, view);
    }

    /**
     * Forwards to login. setValue returns null for a null model, so the view gets no listener.
     */
    public static class LoginClickListener implements View.OnClickListener {
        private ImLoginViewModel value;

        public LoginClickListener setValue(ImLoginViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // value is whatever model the last bind passed to setValue; this listener is attached
            // only when that model was not null.
            this.value.login(arg0);
        }
    }
}
