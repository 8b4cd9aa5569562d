/*
 * Wraps one fragment_message_item row and fills its name, company/job, time and unread texts from
 * a plain ContactBean. Nothing is observed, so the caller must call setContact, or setVariable
 * with id 36, every time a row should show new data. executeBindings, run later by the library or
 * by executePendingBindings, reads the bean once and writes all five view values together. Views
 * that have an id but no bound value are public fields, so code outside this class can reach them.
 */
package com.gardevel.beichoo_android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.format.DateFormat;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.customview.chatsliderecycleitem.SwipeLayout;
import com.gardevel.beichoo_android.dataModel.down.ContactBean;
import com.gardevel.beichoo_android.viewmodel.ChatRoomViewModel;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/**
 * Binds one fragment_message_item row to a ContactBean: the contact's name, "company / job" from
 * the profile's extension, the time of the last message and the unread count (hidden at 0). The
 * message summary, avatar, row touch and delete button are set by the adapter. Dirty bits: 0x1 is
 * a new contact, 0x2 is invalidateAll.
 */
public class MessageItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Views with an id but no expression are found by id; each number is the view's slot in the
     * bindings array, after the five tagged views in slots 0 to 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.linear_layout, 5);
        sViewsWithIds.put(R.id.chat_pl_imgview, 6);
        sViewsWithIds.put(R.id.content_tv, 7);
        sViewsWithIds.put(R.id.del_btn, 8);
    }

    // views
    public final LinearLayout linearLayout;
    public final ImageView chatPlImgview;
    public final TextView contentTv;
    public final TextView delBtn;
    private final SwipeLayout swipeLayout;
    private final TextView nameText;
    private final TextView jobText;
    private final TextView timeText;
    private final TextView unreadText;
    // variables
    private ContactBean contact;

    private long dirtyFlags = -1;

    public MessageItemBinding(DataBindingComponent bindingComponent, View root) {
        // The contact is not observable, so no field is observed.
        super(bindingComponent, root, 0);
        // Nine slots: five views found by binding tag and four found through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.linearLayout = (LinearLayout) bindings[5];
        this.chatPlImgview = (ImageView) bindings[6];
        this.contentTv = (TextView) bindings[7];
        this.delBtn = (TextView) bindings[8];
        // Only the tagged views get their tags cleared; the id-mapped ones above are only stored.
        this.swipeLayout = (SwipeLayout) bindings[0];
        this.swipeLayout.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.jobText = (TextView) bindings[2];
        this.jobText.setTag(null);
        this.timeText = (TextView) bindings[3];
        this.timeText.setTag(null);
        this.unreadText = (TextView) bindings[4];
        this.unreadText.setTag(null);
        setRootTag(root);
        // The first pass runs with a null contact, so the unread badge starts hidden and the other
        // texts start empty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 alone is enough, because executeBindings tests only the mask 0x3.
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
            case 36: // contact
                setContact((ContactBean) variable);
                return true;
        }
        return false;
    }

    /**
     * There is no equality check: passing the same bean again still marks the row dirty, which is
     * how changed contents of a reused bean reach the views.
     */
    public void setContact(ContactBean contact) {
        this.contact = contact;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    public ContactBean getContact() {
        return contact;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observed objects, so no local field can report here and
        // nothing triggers a rebind this way.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Reading and clearing under the lock keeps a setContact that arrives during binding
            // for the next pass.
            this.dirtyFlags = 0;
        }
        ContactBean contact = this.contact;
        String name = null;
        String companyJob = null;
        CharSequence time = null;
        String unread = null;
        int unreadVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // Stays 0 when the contact or its recent record is missing, which gives the text "0"
            // and hides the badge.
            int unreadCount = 0;
            if (contact != null) {
                NimUserInfo info = contact.info;
                // A missing profile leaves both name and company/job null, while the time and
                // unread count still come from the recent record.
                if (info != null) {
                    // read contact.info.name
                    name = info.getName();
                    // read ChatRoomViewModel.convertCJ(contact.info.extension): "company / job"
                    companyJob = ChatRoomViewModel.convertCJ(info.getExtension());
                }
                RecentContact recent = contact.recent;
                if (recent != null) {
                    // read contact.recent.time, e.g. "03-18 09:05"
                    time = DateFormat.format("MM-dd HH:mm", recent.getTime());
                    unreadCount = recent.getUnreadCount();
                }
            }
            unread = String.valueOf(unreadCount);
            // Example: an unread count of 3 gives the text "3" and VISIBLE; a count of 0 gives "0"
            // and GONE, so the text is still written but not shown.
            unreadVisibility = unreadCount > 0 ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both blocks use the same mask 0x3, so every pass rewrites all four texts and the
            // visibility, whatever set the dirty bit.
            TextViewBindingAdapter.setText(this.nameText, name);
            TextViewBindingAdapter.setText(this.jobText, companyJob);
            TextViewBindingAdapter.setText(this.timeText, time);
            TextViewBindingAdapter.setText(this.unreadText, unread);
            this.unreadText.setVisibility(unreadVisibility);
        }
    }

    public static MessageItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MessageItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<MessageItemBinding>inflate(inflater, R.layout.fragment_message_item, root, attachToRoot, bindingComponent);
    }

    public static MessageItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MessageItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the row's XML layout params are ignored until it is added
        // to a container.
        return bind(inflater.inflate(R.layout.fragment_message_item, null, false), bindingComponent);
    }

    public static MessageItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MessageItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root of fragment_message_item carries this tag; a view from another layout is
        // rejected before the casts in the constructor.
        if (!"layout/fragment_message_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MessageItemBinding(bindingComponent, view);
    }
}
