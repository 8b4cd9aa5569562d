/*
 * Keeps the chat room screen and a ChatRoomViewModel in step in both directions. The model is
 * observed, so a new model or a property change sets dirty bits and schedules a rebind.
 * executeBindings clears the bits under the lock, recomputes only what they cover, and writes the
 * title, the input text and the listeners. Typing in the input runs inputTextWatcher, which copies
 * the text into the model's input field. A later property 61 change carries model-side edits back
 * into the input. Instances come from the inflate and bind factories, which check the root's
 * layout tag first.
 */
package com.gardevel.beichoo_android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.viewmodel.ChatRoomViewModel;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/**
 * Binds the chat_room_activity views to a ChatRoomViewModel: the contact's name in the title, the
 * input text both ways with the model's field, the send button and the menu toggle (both handled
 * by the model's onClick), the input's touch listener and the menu panel's five actions. Dirty
 * bits: 0x1 is a new model, 0x2 is property 61 (field), 0x4 is invalidateAll.
 */
public class ChatRoomBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings resolves only tagged views and the four id lookups.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views the model drives itself are found by id in slots 10-13, after the tagged 0-9.
        sViewsWithIds.put(R.id.title_back, 10);
        sViewsWithIds.put(R.id.avatar_image, 11);
        sViewsWithIds.put(R.id.refresh_list, 12);
        sViewsWithIds.put(R.id.menu_panel, 13);
    }

    // views
    public final TextView backButton;
    public final ImageView avatarImage;
    public final PullToRefreshRecyclerView refreshList;
    public final ScrollView menuPanel;
    public final EditText inputText;
    private final LinearLayout rootLayout;
    private final TextView titleText;
    private final FrameLayout moreButton;
    private final Button sendButton;
    private final TextView sendPictureText;
    private final TextView takePictureText;
    private final TextView requestResumeText;
    private final TextView requestPhoneText;
    private final TextView sendResumeText;
    // variables
    private ChatRoomViewModel chatRoom;
    // listeners
    private SendPictureClickListener sendPictureListener;
    private TakePictureClickListener takePictureListener;
    private RequestResumeClickListener requestResumeListener;
    private RequestPhoneClickListener requestPhoneListener;
    private SendResumeClickListener sendResumeListener;
    // Writes the typed text back into the model's input field
    private InverseBindingListener inputTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text as a String each time the input changes.
            String text = TextViewBindingAdapter.getTextString(inputText);
            // Looks up the bound model on each change, so the watcher follows whichever model is
            // bound now.
            ChatRoomViewModel chatRoom = ChatRoomBinding.this.chatRoom;
            // With no model bound, or a model whose field is null, the typed text is stored
            // nowhere.
            if (chatRoom != null) {
                ChatRoomViewModel.InputField field = chatRoom.getField();
                if (field != null) {
                    field.setContent(text);
                }
            }
        }
    };

    /**
     * Starts at -1 and is replaced by 0x4 in the constructor's invalidateAll.
     */
    private long dirtyFlags = -1;

    public ChatRoomBinding(DataBindingComponent bindingComponent, View root) {
        // One observed object: setChatRoom registers the model as local field 0.
        super(bindingComponent, root, 1);
        // 14 slots: tagged views 0-9, whose tags are cleared below, and id-found views 10-13,
        // which keep their tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.backButton = (TextView) bindings[10];
        this.avatarImage = (ImageView) bindings[11];
        this.refreshList = (PullToRefreshRecyclerView) bindings[12];
        this.menuPanel = (ScrollView) bindings[13];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.inputText = (EditText) bindings[2];
        this.inputText.setTag(null);
        this.moreButton = (FrameLayout) bindings[3];
        this.moreButton.setTag(null);
        this.sendButton = (Button) bindings[4];
        this.sendButton.setTag(null);
        this.sendPictureText = (TextView) bindings[5];
        this.sendPictureText.setTag(null);
        this.takePictureText = (TextView) bindings[6];
        this.takePictureText.setTag(null);
        this.requestResumeText = (TextView) bindings[7];
        this.requestResumeText.setTag(null);
        this.requestPhoneText = (TextView) bindings[8];
        this.requestPhoneText.setTag(null);
        this.sendResumeText = (TextView) bindings[9];
        this.sendResumeText.setTag(null);
        // Stores this binding on the root view so it can be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 passes every mask in executeBindings (0x7, 0x5 and 0x4), and it is the only bit
            // that attaches the text watcher.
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
        // Id 22 is the only variable; other ids return false.
        switch (variableId) {
            case 22: // chatRoom
                setChatRoom((ChatRoomViewModel) variable);
                return true;
        }
        return false;
    }

    public void setChatRoom(ChatRoomViewModel chatRoom) {
        // Registering first tracks the new model's property changes and drops the old model's
        // registration; null leaves nothing observed.
        updateRegistration(0, chatRoom);
        this.chatRoom = chatRoom;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 22 changed.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public ChatRoomViewModel getChatRoom() {
        return chatRoom;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Field 0 is the only local field registered.
            case 0:
                return onChatRoomChanged((ChatRoomViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Property 0 means all properties changed and counts as a new model (0x1); property 61 sets
     * 0x2, which lies in mask 0x7 but not 0x5, so only the input text is refreshed. Other ids
     * return false and cause no rebind.
     */
    private boolean onChatRoomChanged(ChatRoomViewModel chatRoom, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 61: {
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
            // Reading and clearing under one lock leaves changes that arrive during the bind for
            // another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once so the whole pass uses one model.
        ChatRoomViewModel chatRoom = this.chatRoom;
        String fieldContent = null;
        String contactName = null;
        SendPictureClickListener sendPictureClick = null;
        TakePictureClickListener takePictureClick = null;
        RequestResumeClickListener requestResumeClick = null;
        RequestPhoneClickListener requestPhoneClick = null;
        SendResumeClickListener sendResumeClick = null;

        // Mask 0x7: any set bit rereads the input field's content.
        if ((dirtyFlags & 0x7L) != 0) {
            if (chatRoom != null) {
                // read chatRoom.field.content
                ChatRoomViewModel.InputField field = chatRoom.getField();
                // A null field leaves fieldContent null, which clears the input.
                if (field != null) {
                    fieldContent = field.getContent();
                }
            }
        }
        // Mask 0x5 leaves out 0x2, so a field change neither rereads the contact name nor rebuilds
        // listeners.
        if ((dirtyFlags & 0x5L) != 0) {
            if (chatRoom != null) {
                // read chatRoom.userInfo.name; userInfo is a plain field set in the constructor
                NimUserInfo userInfo = chatRoom.userInfo;
                // A null userInfo leaves contactName null and the title empty.
                if (userInfo != null) {
                    contactName = userInfo.getName();
                }
                // Each listener is made once and re-pointed at the current model.
                sendPictureClick = (sendPictureListener == null ? (sendPictureListener = new SendPictureClickListener()) : sendPictureListener).setValue(chatRoom);
                takePictureClick = (takePictureListener == null ? (takePictureListener = new TakePictureClickListener()) : takePictureListener).setValue(chatRoom);
                requestResumeClick = (requestResumeListener == null ? (requestResumeListener = new RequestResumeClickListener()) : requestResumeListener).setValue(chatRoom);
                requestPhoneClick = (requestPhoneListener == null ? (requestPhoneListener = new RequestPhoneClickListener()) : requestPhoneListener).setValue(chatRoom);
                sendResumeClick = (sendResumeListener == null ? (sendResumeListener = new SendResumeClickListener()) : sendResumeListener).setValue(chatRoom);
            }
        }

        // Same 0x5 mask as the reads, so views are rewired exactly when the locals were computed.
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null model contactName and every listener local are null, so the title is
            // cleared and all handlers below are removed.
            TextViewBindingAdapter.setText(this.titleText, contactName);
            // The model tells the send Button from the menu FrameLayout by the view's class.
            this.moreButton.setOnClickListener(chatRoom);
            this.sendButton.setOnClickListener(chatRoom);
            // The model also serves as the input's View.OnTouchListener.
            this.inputText.setOnTouchListener(chatRoom);
            this.sendPictureText.setOnClickListener(sendPictureClick);
            this.takePictureText.setOnClickListener(takePictureClick);
            this.requestResumeText.setOnClickListener(requestResumeClick);
            this.requestPhoneText.setOnClickListener(requestPhoneClick);
            this.sendResumeText.setOnClickListener(sendResumeClick);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // setText skips equal text, so the write-back of a typed text does not loop.
            TextViewBindingAdapter.setText(this.inputText, fieldContent);
        }
        // The watcher does not capture the model, so it only needs attaching on a full
        // invalidation, which the constructor triggers once.
        if ((dirtyFlags & 0x4L) != 0) {
            // Only the last hook is used: the three null hooks are passed so the adapter installs
            // just the inverse listener.
            TextViewBindingAdapter.setTextWatcher(this.inputText, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, inputTextWatcher);
        }
    }

    /**
     * Overloads without a component use DataBindingUtil's default component.
     */
    public static ChatRoomBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ChatRoomBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding, attaching it to root when
        // attachToRoot is true.
        return DataBindingUtil.<ChatRoomBinding>inflate(inflater, R.layout.chat_room_activity, root, attachToRoot, bindingComponent);
    }

    public static ChatRoomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ChatRoomBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Parentless inflate goes through bind, so the tag check applies.
        return bind(inflater.inflate(R.layout.chat_room_activity, null, false), bindingComponent);
    }

    public static ChatRoomBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ChatRoomBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view, or one with a null tag, is
        // rejected with RuntimeException before any cast.
        if (!"layout/chat_room_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChatRoomBinding(bindingComponent, view);
    }

    /**
     * Forwards to sendPicture. setValue returns null for a null model, so the view gets no
     * listener.
     */
    public static class SendPictureClickListener implements View.OnClickListener {
        /**
         * Kept between binds; setValue overwrites it whenever listeners are rebuilt.
         */
        private ChatRoomViewModel value;

        public SendPictureClickListener setValue(ChatRoomViewModel value) {
            this.value = value;
            // Returning this keeps one listener object per view, re-pointed at each new model.
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Through this binding a view holds the listener only while value is non-null, so the
            // call has a model.
            this.value.sendPicture(arg0);
        }
    }

    /**
     * Forwards to takePicture, with the same null contract.
     */
    public static class TakePictureClickListener implements View.OnClickListener {
        private ChatRoomViewModel value;

        public TakePictureClickListener setValue(ChatRoomViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.takePicture(arg0);
        }
    }

    /**
     * Forwards to requestResume, with the same null contract.
     */
    public static class RequestResumeClickListener implements View.OnClickListener {
        private ChatRoomViewModel value;

        public RequestResumeClickListener setValue(ChatRoomViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.requestResume(arg0);
        }
    }

    /**
     * Forwards to requestPhone, with the same null contract.
     */
    public static class RequestPhoneClickListener implements View.OnClickListener {
        private ChatRoomViewModel value;

        public RequestPhoneClickListener setValue(ChatRoomViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.requestPhone(arg0);
        }
    }

    /**
     * Forwards to sendResume(View), which opens the send-resume dialog.
     */
    public static class SendResumeClickListener implements View.OnClickListener {
        private ChatRoomViewModel value;

        public SendResumeClickListener setValue(ChatRoomViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.sendResume(arg0);
        }
    }
}
