/*
 * Shows recent chat contacts in a RecyclerView with one row per key in contactKeys, and each row
 * can swipe open to reveal a delete button. Each row looks up its ContactBean by key in
 * MainActivity.getModel().contacts, builds a one-line summary of the latest message, binds the
 * contact and loads its avatar through a shared Glide request builder. onAttachedToRecyclerView
 * stores the RecyclerView and installs a SwipeItemTouchListener that calls getSwipeLayout to find
 * the row under a point. The touch and delete handlers use both, so they need the adapter attached
 * first. Deleting a row removes the session through the NIM message service, from contactKeys and
 * from the shared model, and calls changeListener when no rows are left.
 */
package com.gardevel.beichoo_android.adapter;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.AvatarModel;
import com.gardevel.beichoo_android.base.BindingViewHolder;
import com.gardevel.beichoo_android.base.MyApplication;
import com.gardevel.beichoo_android.binding.MessageItemBinding;
import com.gardevel.beichoo_android.customview.chatsliderecycleitem.SwipeItemTouchListener;
import com.gardevel.beichoo_android.customview.chatsliderecycleitem.SwipeLayout;
import com.gardevel.beichoo_android.dataModel.IMDataModel;
import com.gardevel.beichoo_android.dataModel.down.ContactBean;
import com.gardevel.beichoo_android.view.MainActivity;
import com.gardevel.beichoo_android.view.me.activity.P2PChatRoomActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.umeng.analytics.MobclickAgent;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MessageListAdapter extends RecyclerView.Adapter<BindingViewHolder> implements ItemTouchAdapter, SwipeItemTouchListener.SwipeLayoutCallback {


    private RecyclerView recyclerView;
    /**
     * The same list the caller passed in; deletes, onItemRemove and onItemMove change it in place,
     * and row order follows it.
     */
    private List<String> contactKeys;
    /**
     * Built once and tied to the activity through Glide.with; it skips animation and caches source
     * images on disk, and every row reuses it with its own AvatarModel.
     */
    private final DrawableRequestBuilder<AvatarModel> requestBuilder;
    /**
     * Public and set from outside; it is only called after a delete leaves the list empty.
     */
    public IMDataModel.UIChangeNotification changeListener;
    private SwipeItemTouchListener swipeTouchListener;
    private Activity activity = null;

    public MessageListAdapter(List<String> keys, Activity activity) {
        this.activity = activity;
        this.contactKeys = keys;
        this.requestBuilder = Glide.with(activity).from(AvatarModel.class)
                .dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE);
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MessageItemBinding binding = DataBindingUtil.inflate(LayoutInflater
                .from(parent.getContext()), R.layout.fragment_message_item, parent, false);
        return new BindingViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        final MessageItemBinding binding = (MessageItemBinding) holder.binding;
        // A key with no contact in the model gets an empty row.
        ContactBean item = MainActivity.getModel().contacts.get(contactKeys.get(position));
        if(item!=null){
            // With no messages this is -1, msgExt stays null, and unless the recent message is an
            // image the summary falls through to the recent message content.
            int lastMsgIndex = item.messages.size() - 1;
            Map msgExt = null;
            if (lastMsgIndex >= 0) {
                msgExt = item.messages.get(lastMsgIndex).getRemoteExtension();
            }
            String content = "";
            // Compares the logged-in account with the sender of the recent message, which picks
            // between the wording for a received message and for a sent one.
            boolean isFromSelf = MyApplication.loginInfo.getAccount().equals(item.recent.getFromAccount());
            // Checked first, so an image message always gets the image summary, whatever its
            // extension holds.
            if (item.recent.getMsgType() == MsgTypeEnum.image) {
                content = "[图片]";
            } else if (!isFromSelf && msgExt != null) {
                String type = (String) msgExt.get("type");
                if (type != null) {
                    // A type not listed leaves typeIndex at -1, so no case matches and the summary stays
                    // an empty string.
                    int typeIndex = -1;
                    switch (type) {
                        case "request_phone":
                            typeIndex = 0;
                            break;
                        case "request_resume":
                            typeIndex = 1;
                            break;
                        case "post_intent":
                            typeIndex = 2;
                            break;
                        case "send_resume":
                            typeIndex = 3;
                            break;
                    }
                    // Example: type "request_resume" gives typeIndex 1, and the summary becomes
                    // the sender's nickname followed by the resume-request text.
                    switch (typeIndex) {
                        case 0:
                            content = item.recent.getFromNick() + "向你索要了联系方式";
                            break;
                        case 1:
                            content = item.recent.getFromNick() + "向你索要了简历";
                            break;
                        case 2:
                            content = item.recent.getFromNick() + "对你发布的职位有意向";
                            break;
                        case 3:
                            content = item.recent.getFromNick() + "向你发送了简历";
                            break;
                    }
                }
            } else if (isFromSelf && msgExt != null) {
                String type = (String) msgExt.get("type");
                // Without contact info the contact is named as an unknown user.
                String name = (item.info != null ? item.info : ContactBean.defaultInfo).getName();
                // A null type, or one not listed below, leaves the summary as an empty string.
                if (type != null) {
                    switch (type) {
                        case "request_phone":
                            content = "你向" + name + "索要了联系方式";
                            break;
                        case "request_resume":
                            content = "你向" + name + "索要了简历";
                            break;
                        case "post_intent":
                            content = "你向" + name + "发送了求职意向";
                            break;
                        case "send_resume":
                            content = "你向" + name + "发送了简历";
                            break;
                    }
                }
            } else {
                // A message without an extension map shows the recent content as it is.
                content = item.recent.getContent();
            }
            binding.contentTv.setText(content);
            // Consumes every event. While a row is open, a press for which isExpandedRow on
            // this row's root is false, or a release for which it is true, closes it. Otherwise a
            // release opens the chat for the key at the current adapter position.
            binding.linearLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The holder is found from the view at touch time instead of being captured at
                    // bind, so it reflects the row's current position after removes or moves.
                    BindingViewHolder holder = (BindingViewHolder) recyclerView.findContainingViewHolder(v);
                    int action = event.getAction();
                    if (swipeTouchListener.isExpanded()) {
                        if ((action == MotionEvent.ACTION_DOWN
                                && !swipeTouchListener.isExpandedRow(holder.binding.getRoot()))
                                || (action == MotionEvent.ACTION_UP
                                && swipeTouchListener.isExpandedRow(holder.binding.getRoot()))
                                ) {
                            swipeTouchListener.close();
                        }
                    } else if (action == MotionEvent.ACTION_UP && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        Intent intent = new Intent(activity, P2PChatRoomActivity.class);
                        intent.putExtra("account", contactKeys.get(holder.getAdapterPosition()));
                        activity.startActivity(intent);
                    }
                    return true;
                }
            });
            binding.delBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BindingViewHolder holder = (BindingViewHolder) recyclerView.findContainingViewHolder(v);
                    int position = holder.getAdapterPosition();
                    // A second tap, or one while the row is going, finds it already deleted.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    String deleteKey = contactKeys.get(position);
                    // Removes the recent-contact entry and clears the chat history for this
                    // peer-to-peer session on the NIM service.
                    NIMClient.getService(MsgService.class).deleteRecentContact2(deleteKey, SessionTypeEnum.P2P);
                    NIMClient.getService(MsgService.class).clearChattingHistory(deleteKey, SessionTypeEnum.P2P);
                    // The key is removed before notifyItemRemoved so that getItemCount already
                    // matches when the RecyclerView reacts; the model entry goes too, and the
                    // unread count is recomputed without it.
                    contactKeys.remove(position);
                    MainActivity.getModel().contacts.remove(deleteKey);
                    MainActivity.getModel().refreshUnreadNum();
                    swipeTouchListener.close();
                    notifyItemRemoved(position);
                    // getItemCount reads the list after removal, so this fires only for the last
                    // remaining row.
                    if (getItemCount() == 0 && changeListener != null) {
                        changeListener.change();
                    }
                    MobclickAgent.onEvent(activity,"message_delete_message");
                }
            });
            // The contact is bound after both listeners are set and applied at once, so the
            // recycled row shows this contact right away.
            binding.setVariable(36, item);
            binding.executePendingBindings();
            if (item.info != null) {
                String url = item.info.getAvatar();
                // The placeholder is the female portrait for FEMALE contacts and the male portrait
                // otherwise.
                requestBuilder.load(new AvatarModel(url))
                        .placeholder(item.info.getGenderEnum() == GenderEnum.FEMALE ? R.drawable.chat_portrait_female_small : R.drawable.chat_portrait_male_small)
                        .into(binding.chatPlImgview);
            }
        } else {
            // Cancels any pending avatar load into this view and clears the text and contact, so a
            // recycled row keeps nothing from its previous contact.
            Glide.clear(binding.chatPlImgview);
            binding.contentTv.setText("");
            binding.setVariable(36, null);
            binding.executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        // Not null-checked, so keys must be a non-null list.
        return contactKeys.size();
    }

    @Override
    public void onItemRemove(int position) {
        // Changes only contactKeys and the display; unlike the delete button it leaves the model
        // and the NIM service untouched.
        contactKeys.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Exchanges the two keys in the list and then tells the RecyclerView that the row moved.
        Collections.swap(contactKeys, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        // A new swipe listener is made on each attach and added to this RecyclerView; it calls
        // back into getSwipeLayout.
        swipeTouchListener = new SwipeItemTouchListener(activity, this);
        recyclerView.addOnItemTouchListener(swipeTouchListener);
    }

    @Override
    public SwipeLayout getSwipeLayout(float x, float y) {
        // Casts the child under the point to SwipeLayout, so each row root must be one; when no
        // child is under the point findChildViewUnder gives null, which the cast passes through.
        return (SwipeLayout) recyclerView.findChildViewUnder(x, y);
    }
}
