/*
 * Shows one contact's chat messages in a RecyclerView and picks a bubble kind for each message
 * from its message type, direction and remote extension. getItemViewType maps each message to one
 * of the five TYPE_ constants. onCreateViewHolder inflates the same chat_room_item layout for each
 * type and wraps it in the matching ChatMessageViewHolder subclass. onBindViewHolder shows or
 * hides a time header and then hands the message to bindData. All three methods read
 * contact.messages by position, so that list must not change without notifying the adapter. The
 * static imageViewCache is shared by every instance and emptied by each constructor.
 */
package com.gardevel.beichoo_android.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.adapter.viewholder.ChatMessageViewHolder;
import com.gardevel.beichoo_android.adapter.viewholder.ImageMessageViewHolder;
import com.gardevel.beichoo_android.adapter.viewholder.PostIntentViewHolder;
import com.gardevel.beichoo_android.adapter.viewholder.ResumeRequestViewHolder;
import com.gardevel.beichoo_android.adapter.viewholder.ResumeSentViewHolder;
import com.gardevel.beichoo_android.adapter.viewholder.TextMessageViewHolder;
import com.gardevel.beichoo_android.dataModel.down.ContactBean;
import com.gardevel.beichoo_android.view.MainActivity;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.HashMap;
import java.util.Map;

public class ChatRoomAdapter extends RecyclerView.Adapter{

    /**
     * These ids are returned by getItemViewType and switched on in onCreateViewHolder, so they
     * must stay distinct from each other.
     */
    public static final int TYPE_TEXT = 0X00000001; //文字
    public static final int TYPE_RESUME_RECEIVED = 0X00000002;//接收到的简历请求
    public static final int TYPE_POST_INTENT = 0X00000003; //发布意向
    public static final int TYPE_RESUME_SENT = 0X00000004;//发送简历
    public static final int TYPE_IMAGE = 0X00000005; //图片消息

    private Activity activity;
    private ContactBean contact;
    /**
     * The map is static, so every adapter instance shares it, and building a new adapter clears
     * entries that an earlier one put there.
     */
    public static HashMap<String,ImageView> imageViewCache = new HashMap<String,ImageView>();
    private NimUserInfo selfInfo;

    public ChatRoomAdapter(ContactBean contact,Activity activity){
        this.activity = activity;
        this.contact = contact;
        // Read once at construction, so later changes to the self info are not seen through this
        // field.
        selfInfo = MainActivity.getModel().getSelfInfo();
        imageViewCache.clear();
    }

    @Override
    public int getItemCount() {
        return contact.messages.size();
    }

    @Override
    public int getItemViewType(int position) {
        IMMessage msg = contact.messages.get(position);
        // For text messages the extension's "type" picks the card. request_resume and
        // request_phone both give TYPE_RESUME_RECEIVED, but only for incoming messages. For
        // example, an outgoing request_phone message falls back to TYPE_TEXT.
        switch (msg.getMsgType()){

            case text:
                Map<String,Object> map = msg.getRemoteExtension();
                // An extension without a "type" value is plain text too.
                if(map == null || map.get("type") == null){
                    return TYPE_TEXT;
                }else{
                    // The cast assumes the "type" value is a String; any other value type throws
                    // ClassCastException here.
                    switch ((String) map.get("type")){
                        case "request_resume":
                            if(msg.getDirect() == MsgDirectionEnum.In){
                                return TYPE_RESUME_RECEIVED;
                            }else{
                                return TYPE_TEXT;
                            }
                        case "send_resume": return TYPE_RESUME_SENT;
                        case "request_phone":
                            if(msg.getDirect() == MsgDirectionEnum.In){
                                return TYPE_RESUME_RECEIVED;
                            }else{
                                return TYPE_TEXT;
                            }
                        case "post_intent": return TYPE_POST_INTENT;
                        default:return TYPE_TEXT;
                    }
                }
            case image: return TYPE_IMAGE;
            // Other kinds (audio, notifications, ...) show as a text bubble of their content.
            default:return TYPE_TEXT;
        }
    }

    @Override
    public ChatMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same layout with no parent, and the holder subclass decides
        // what part of it is shown.
        View view = View.inflate(activity, R.layout.chat_room_item, null);
        ChatMessageViewHolder viewHolder = null;
        switch (viewType){
            case TYPE_TEXT:
                viewHolder = new TextMessageViewHolder(view,activity,contact.info);
                break;
            case TYPE_IMAGE:
                viewHolder = new ImageMessageViewHolder(view,activity,contact.info);
                break;
            case TYPE_POST_INTENT:
                viewHolder = new PostIntentViewHolder(view,activity,contact.info);
                break;
            case TYPE_RESUME_SENT:
                viewHolder = new ResumeSentViewHolder(view,activity,contact.info);
                break;
            case TYPE_RESUME_RECEIVED:
                viewHolder = new ResumeRequestViewHolder(view,activity,contact.info);
                break;
            default:break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IMMessage message = contact.messages.get(position);
        // A time header appears on the first row, or when the gap to the previous message is more
        // than 300000 ms. Gaps of 301000 ms show it, but a gap of exactly 300000 ms hides it. The
        // GONE branch is needed because recycled holders may still have a visible header from an
        // earlier row.
        if(position == 0 || message.getTime() - contact.messages.get(position-1).getTime() > 5 * 60 * 1000){
            ((ChatMessageViewHolder)holder).timeText.setVisibility(View.VISIBLE);
            ((ChatMessageViewHolder)holder).timeText.setText(DateFormat.format("yyyy.MM.dd  kk:mm",message.getTime()));
        }else{
            ((ChatMessageViewHolder)holder).timeText.setVisibility(View.GONE);
        }
        ((ChatMessageViewHolder)holder).bindData(message);
    }

    /**
     * Delegates to the static helper in ImageMessageViewHolder, supplying this adapter's activity.
     */
    public void loadImageAttachment(IMMessage message,ImageView imageView){
        ImageMessageViewHolder.loadImageAttachment(message, imageView, activity);
    }
}
