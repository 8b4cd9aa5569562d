package com.gardevel.beichoo_android.adapter.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.viewmodel.ChatRoomViewModel;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/**
 * A text bubble: white on the left, yellow on the right. Own resume and phone requests show here
 * too; one sent without text (from the other user's workplace page) is told in words.
 */
public class TextMessageViewHolder extends ChatMessageViewHolder {

    private final TextView text;

    public TextMessageViewHolder(View itemView, Activity activity, NimUserInfo info) {
        super(itemView, activity, info);
        text = (TextView) itemView.findViewById(R.id.chat_text);
        text.setVisibility(View.VISIBLE);
    }

    @Override
    protected void bindContent(IMMessage message, boolean out) {
        text.setBackgroundResource(out ? R.color.yellow_main : R.color.white);
        String content = message.getContent();
        if (TextUtils.isEmpty(content) && out) {
            String type = extra(message, "type");
            if (ChatRoomViewModel.REQUEST_RESUME.equals(type)) {
                content = "你向" + contactName() + "索要了简历";
            } else if (ChatRoomViewModel.REQUEST_PHONE.equals(type)) {
                content = "你向" + contactName() + "索要了联系方式";
            }
        }
        text.setText(content);
    }
}
