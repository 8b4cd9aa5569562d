/*
 * Connects the resume-sending layout to a ResumeSender through Android data binding. The
 * constructor looks up the eight views from the inflated tree and calls invalidateAll, which marks
 * everything dirty and schedules a rebind; setChatRoom sets another bit and schedules one too.
 * executeBindings, run later by the framework, takes and clears the dirty bits under the lock,
 * reads resumeMode, wraps the sender in reusable click listeners and pushes both into the views.
 * The radio group's change listener writes the user's choice back into the same resumeMode field,
 * so the sender and the group share that value in both directions.
 */
package com.gardevel.beichoo_android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.RadioGroupBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.viewmodel.ChatRoomViewModel;

/**
 * Binds the chat_room_item_send_resume dialog to a ChatRoomViewModel.ResumeSender: the checked
 * radio button both ways with the sender's resumeMode, and the send and cancel buttons. The title,
 * percent and offline-resume texts are written by the sender itself. Dirty bits: 0x1 is a new
 * sender, 0x2 is invalidateAll.
 */
public class ResumeSendItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views with ids but no binding expressions; mapBindings stores each at the given index,
        // after the four bound views at 0 to 3.
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.percent, 5);
        sViewsWithIds.put(R.id.secondary_info, 6);
        sViewsWithIds.put(R.id.offline_resume, 7);
    }

    // views
    public final TextView title;
    public final TextView percent;
    public final TextView secondaryInfo;
    public final RadioButton offlineResume;
    // The online/offline choice; the job-detail dialog hides it
    public final RadioGroup extraInfo;
    private final LinearLayout rootLayout;
    private final Button cancelButton;
    private final Button sendButton;
    // variables
    private ChatRoomViewModel.ResumeSender chatRoom;
    // listeners
    private SendClickListener sendListener;
    private CancelClickListener cancelListener;
    // Writes the checked radio button's id back into the sender's resumeMode
    private InverseBindingListener resumeModeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs when the user changes the selection; the group reports -1 when nothing is
            // checked, and that value is stored as is.
            int checkedId = extraInfo.getCheckedRadioButtonId();
            ChatRoomViewModel.ResumeSender chatRoom = ResumeSendItemBinding.this.chatRoom;
            // A change made before any sender is set is dropped, not kept for later.
            if (chatRoom != null) {
                chatRoom.resumeMode = checkedId;
            }
        }
    };

    /**
     * All bits set until the constructor's invalidateAll replaces the value with 0x2.
     */
    private long dirtyFlags = -1;

    public ResumeSendItemBinding(DataBindingComponent bindingComponent, View root) {
        // The sender is not observable, so no field is observed.
        super(bindingComponent, root, 0);
        // Eight slots: tagged bound views at 0 to 3, id-only views at 4 to 7; each bound view's
        // tag is cleared once it has been found.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.title = (TextView) bindings[4];
        this.percent = (TextView) bindings[5];
        this.secondaryInfo = (TextView) bindings[6];
        this.offlineResume = (RadioButton) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.extraInfo = (RadioGroup) bindings[1];
        this.extraInfo.setTag(null);
        this.cancelButton = (Button) bindings[2];
        this.cancelButton.setTag(null);
        this.sendButton = (Button) bindings[3];
        this.sendButton.setTag(null);
        // Stores this binding on the root view so it can be found from the view later.
        setRootTag(root);
        // The first pass must see bit 0x2, because only that bit attaches the radio group's
        // write-back listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR is enough: both checks in executeBindings test 0x2.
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
            // Id 22 is the chatRoom variable; any other id returns false so the caller knows it
            // was not handled.
            case 22: // chatRoom
                setChatRoom((ChatRoomViewModel.ResumeSender) variable);
                return true;
        }
        return false;
    }

    public void setChatRoom(ChatRoomViewModel.ResumeSender chatRoom) {
        // Only the dirty bits are guarded by the lock; the field itself is written outside it.
        this.chatRoom = chatRoom;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public ChatRoomViewModel.ResumeSender getChatRoom() {
        return chatRoom;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so edits to the sender's fields show only after
        // setChatRoom or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy and clear together, so a change arriving during the pass sets fresh bits and
            // schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChatRoomViewModel.ResumeSender chatRoom = this.chatRoom;
        int resumeMode = 0;
        SendClickListener sendClick = null;
        CancelClickListener cancelClick = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (chatRoom != null) {
                // read chatRoom.resumeMode
                resumeMode = chatRoom.resumeMode;
                // Each listener object is created once and re-pointed at the current sender;
                // setValue returns it, or null for a null sender.
                sendClick = (sendListener == null ? (sendListener = new SendClickListener()) : sendListener).setValue(chatRoom);
                cancelClick = (cancelListener == null ? (cancelListener = new CancelClickListener()) : cancelListener).setValue(chatRoom);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Without a sender the id is 0, which checks no button.
            RadioGroupBindingAdapter.setCheckedButton(this.extraInfo, resumeMode);
            // Null listeners here remove the click handlers left by an earlier sender.
            this.sendButton.setOnClickListener(sendClick);
            this.cancelButton.setOnClickListener(cancelClick);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Attached on full invalidation only; the null checked-change listener means the
            // inverse listener is the only one notified.
            RadioGroupBindingAdapter.setListeners(this.extraInfo, (RadioGroup.OnCheckedChangeListener) null, resumeModeListener);
        }
    }

    public static ResumeSendItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ResumeSendItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates this binding class for its root.
        return DataBindingUtil.<ResumeSendItemBinding>inflate(inflater, R.layout.chat_room_item_send_resume, root, attachToRoot, bindingComponent);
    }

    public static ResumeSendItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ResumeSendItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from one, then binds it.
        return bind(inflater.inflate(R.layout.chat_room_item_send_resume, null, false), bindingComponent);
    }

    public static ResumeSendItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ResumeSendItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root from another layout fails this tag check and throws instead of being bound.
        if (!"layout/chat_room_item_send_resume_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ResumeSendItemBinding(bindingComponent, view);
    }

    /**
     * Forwards to send. setValue returns null for a null sender, so the button gets no listener.
     */
    public static class SendClickListener implements View.OnClickListener {
        private ChatRoomViewModel.ResumeSender value;

        public SendClickListener setValue(ChatRoomViewModel.ResumeSender value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // setValue is only called with a non-null sender, so value is set before a click can
            // arrive.
            this.value.send(arg0);
        }
    }

    /**
     * Forwards to cancel, with the same null contract.
     */
    public static class CancelClickListener implements View.OnClickListener {
        private ChatRoomViewModel.ResumeSender value;

        public CancelClickListener setValue(ChatRoomViewModel.ResumeSender value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.cancel(arg0);
        }
    }
}
