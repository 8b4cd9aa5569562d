/*
 * Attaches the share sheet's four text rows to a ShareDialogHandler through the data-binding
 * runtime. setDialogHandler stores the handler and sets a dirty bit, invalidateAll sets another,
 * and each requests a rebind. executeBindings then clears the bits under the lock and, for any set
 * bit, points one reused forwarding listener per row at the handler, or removes them all when
 * there is no handler. The handler is not observed, so its own later changes never trigger a
 * rebind.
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
import android.widget.TextView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.viewmodel.ShareDialogHandler;

/**
 * Binds the share bottom sheet (bottom_share) to a ShareDialogHandler: the three targets and the
 * cancel row call its click handlers. Bits: 0x1 is a new handler, 0x2 is invalidateAll.
 */
public class BottomShareBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings resolves only tagged views.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Null: every bound view is found through its layout tag, none by id.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout rootLayout;
    private final TextView weChatFriendText;
    private final TextView weChatCircleText;
    private final TextView qqFriendText;
    private final TextView cancelText;
    // variables
    private ShareDialogHandler dialogHandler;
    // listeners
    private WeChatFriendClickListener weChatFriendListener;
    private WeChatCircleClickListener weChatCircleListener;
    private QqFriendClickListener qqFriendListener;
    private CancelClickListener cancelListener;

    /**
     * Starts at -1 so a pending bind is reported even before the constructor's invalidateAll sets
     * it to 0x2.
     */
    private long mDirtyFlags = -1;

    public BottomShareBinding(DataBindingComponent bindingComponent, View root) {
        // The handler is a plain object, so no field slots.
        super(bindingComponent, root, 0);
        // Five slots, the root in 0 and the four rows in 1-4; their tags are cleared once mapped.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.weChatFriendText = (TextView) bindings[1];
        this.weChatFriendText.setTag(null);
        this.weChatCircleText = (TextView) bindings[2];
        this.weChatCircleText.setTag(null);
        this.qqFriendText = (TextView) bindings[3];
        this.qqFriendText.setTag(null);
        this.cancelText = (TextView) bindings[4];
        this.cancelText.setTag(null);
        // Stores this binding on the root view so it can be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x2 still passes the 0x3 test in executeBindings, so a full
            // invalidation rewires all four rows.
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Id 42 is the only variable here; other ids return false and are ignored.
        switch (variableId) {
            case 42: // dialogHandler
                setDialogHandler((ShareDialogHandler) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setDialogHandler(ShareDialogHandler dialogHandler) {
        // No updateRegistration: the handler is never observed, which is why onFieldChange has
        // nothing to handle.
        this.dialogHandler = dialogHandler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 42 changed.
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    public ShareDialogHandler getDialogHandler() {
        return dialogHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is registered, so no change can ever require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing under one lock leaves a handler set during the bind for another
            // pass rather than losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass uses one handler.
        ShareDialogHandler dialogHandler = this.dialogHandler;
        WeChatFriendClickListener dialogHandlerWeChatFriend = null;
        WeChatCircleClickListener dialogHandlerWeChatCircle = null;
        QqFriendClickListener dialogHandlerQqFriend = null;
        CancelClickListener dialogHandlerCancel = null;

        // Without a handler every listener stays null, which detaches the old ones.
        if ((dirtyFlags & 0x3L) != 0 && dialogHandler != null) {
            dialogHandlerWeChatFriend = (weChatFriendListener == null ? (weChatFriendListener = new WeChatFriendClickListener()) : weChatFriendListener).setValue(dialogHandler);
            dialogHandlerWeChatCircle = (weChatCircleListener == null ? (weChatCircleListener = new WeChatCircleClickListener()) : weChatCircleListener).setValue(dialogHandler);
            dialogHandlerQqFriend = (qqFriendListener == null ? (qqFriendListener = new QqFriendClickListener()) : qqFriendListener).setValue(dialogHandler);
            dialogHandlerCancel = (cancelListener == null ? (cancelListener = new CancelClickListener()) : cancelListener).setValue(dialogHandler);
        }
        // Example: setDialogHandler(null) sets 0x1, the block above builds nothing, and all four
        // rows lose their listeners here.
        if ((dirtyFlags & 0x3L) != 0) {
            this.weChatFriendText.setOnClickListener(dialogHandlerWeChatFriend);
            this.weChatCircleText.setOnClickListener(dialogHandlerWeChatCircle);
            this.qqFriendText.setOnClickListener(dialogHandlerQqFriend);
            this.cancelText.setOnClickListener(dialogHandlerCancel);
        }
    }

    /**
     * Overloads without a component use DataBindingUtil's default component.
     */
    public static BottomShareBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BottomShareBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding, attaching it to root when
        // attachToRoot is true.
        return DataBindingUtil.<BottomShareBinding>inflate(inflater, R.layout.bottom_share, root, attachToRoot, bindingComponent);
    }

    public static BottomShareBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static BottomShareBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Parentless inflate goes through bind, so the tag check applies.
        return bind(inflater.inflate(R.layout.bottom_share, null, false), bindingComponent);
    }

    public static BottomShareBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BottomShareBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view, or one with a null tag, is
        // rejected before any cast.
        if (!"layout/bottom_share_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BottomShareBinding(bindingComponent, view);
    }

    /**
     * Forwards clicks to the handler's weChatFriend. setValue returns null for a null handler, so
     * the view then gets no listener.
     */
    public static class WeChatFriendClickListener implements View.OnClickListener {
        /**
         * Kept between binds; setValue overwrites it each time listeners are rebuilt for a
         * handler.
         */
        private ShareDialogHandler value;

        public WeChatFriendClickListener setValue(ShareDialogHandler value) {
            this.value = value;
            // Returning this keeps one listener object per row across binds.
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Through this binding a row holds the listener only while value is non-null, so the
            // call has a handler.
            this.value.weChatFriend(arg0);
        }
    }

    /**
     * Forwards to weChatCircle, with the same null contract.
     */
    public static class WeChatCircleClickListener implements View.OnClickListener {
        private ShareDialogHandler value;

        public WeChatCircleClickListener setValue(ShareDialogHandler value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.weChatCircle(arg0);
        }
    }

    /**
     * Forwards to qqFriend, with the same null contract.
     */
    public static class QqFriendClickListener implements View.OnClickListener {
        private ShareDialogHandler value;

        public QqFriendClickListener setValue(ShareDialogHandler value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.qqFriend(arg0);
        }
    }

    /**
     * Forwards to Cancel, with the same null contract.
     */
    public static class CancelClickListener implements View.OnClickListener {
        private ShareDialogHandler value;

        public CancelClickListener setValue(ShareDialogHandler value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.Cancel(arg0);
        }
    }
}
