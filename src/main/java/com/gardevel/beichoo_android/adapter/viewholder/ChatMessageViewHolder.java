package com.gardevel.beichoo_android.adapter.viewholder;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.AvatarModel;
import com.gardevel.beichoo_android.dataModel.IMDataModel;
import com.gardevel.beichoo_android.view.MainActivity;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.Map;

/**
 * One row of the chat room over chat_room_item: the time (set by the adapter), the avatar of the
 * side the message comes from and its body. Incoming messages sit on the left under the contact's
 * avatar, outgoing ones on the right under the own avatar; an outgoing message that is still being
 * sent or failed says so below its body. Each subclass shows its own body of the layout (the
 * others stay hidden; a holder serves one view type only) and fills it.
 */
public abstract class ChatMessageViewHolder extends RecyclerView.ViewHolder {

    public TextView timeText;

    protected final Activity activity;
    /** The contact's profile, as the adapter had it when this row was made. */
    protected final NimUserInfo info;

    private final ImageView leftAvatar;
    private final ImageView rightAvatar;
    private final LinearLayout content;
    private final TextView statusText;

    public ChatMessageViewHolder(View itemView, Activity activity, NimUserInfo info) {
        super(itemView);
        this.activity = activity;
        this.info = info;
        // The row is inflated without a parent; it takes the list's full width so that outgoing
        // messages can sit on the right.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        timeText = (TextView) itemView.findViewById(R.id.chat_time);
        leftAvatar = (ImageView) itemView.findViewById(R.id.chat_avatar_left);
        rightAvatar = (ImageView) itemView.findViewById(R.id.chat_avatar_right);
        content = (LinearLayout) itemView.findViewById(R.id.chat_content);
        statusText = (TextView) itemView.findViewById(R.id.chat_status);
    }

    public void bindData(IMMessage message) {
        boolean out = message.getDirect() == MsgDirectionEnum.Out;
        if (out) {
            leftAvatar.setVisibility(View.INVISIBLE);
            rightAvatar.setVisibility(View.VISIBLE);
            loadAvatar(rightAvatar, MainActivity.getModel().getSelfInfo());
            content.setGravity(Gravity.RIGHT);
        } else {
            rightAvatar.setVisibility(View.INVISIBLE);
            leftAvatar.setVisibility(View.VISIBLE);
            loadAvatar(leftAvatar, info);
            content.setGravity(Gravity.LEFT);
        }

        MsgStatusEnum status = message.getStatus();
        if (out && status == MsgStatusEnum.fail) {
            statusText.setText("发送失败");
            statusText.setVisibility(View.VISIBLE);
        } else if (out && status == MsgStatusEnum.sending) {
            statusText.setText("发送中");
            statusText.setVisibility(View.VISIBLE);
        } else {
            statusText.setVisibility(View.GONE);
        }

        bindContent(message, out);
    }

    /**
     * Shows and fills this row's body.
     */
    protected abstract void bindContent(IMMessage message, boolean out);

    private void loadAvatar(ImageView view, NimUserInfo user) {
        Glide.with(activity)
                .from(AvatarModel.class)
                .dontAnimate().load(new AvatarModel(user == null ? "" : user.getAvatar()))
                .placeholder(user == null || user.getGenderEnum() != GenderEnum.FEMALE ?
                        R.drawable.chat_portrait_male_small : R.drawable.chat_portrait_female_small)
                .into(view);
    }

    /**
     * The contact's name, or "对方" when it is unknown.
     */
    protected String contactName() {
        String name = info == null ? null : info.getName();
        return name == null || name.isEmpty() ? "对方" : name;
    }

    /**
     * The user id of the app behind an IM account ("app_im_42" gives "42").
     */
    protected static String userIdOf(String account) {
        if (account != null && account.startsWith(IMDataModel.IM_PRE)) {
            return account.substring(IMDataModel.IM_PRE.length());
        }
        return account;
    }

    /**
     * A value of the message's remote extension as text, or null when it is absent.
     */
    protected static String extra(IMMessage message, String key) {
        Map<String, Object> map = message.getRemoteExtension();
        Object value = map == null ? null : map.get(key);
        return value == null ? null : String.valueOf(value);
    }
}
