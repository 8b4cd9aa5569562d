/*
 * Fills the resume card from three message extras and wires one click. A delivery id takes
 * precedence over an attachment address, both for the info line and for what a tap opens. When
 * there is no resume name, the title says whose resume it is: mine for outgoing messages and the
 * contact's for incoming ones.
 */
package com.gardevel.beichoo_android.adapter.viewholder;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.MyApplication;
import com.gardevel.beichoo_android.utils.ToastUtils;
import com.gardevel.beichoo_android.view.others.activity.OtherResumeDetailActivity;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/**
 * A resume sent in the chat. The online resume is a delivery (extension delivery_id) and opens in
 * the resume detail page; the attachment resume (enclosure_resume, resume_name) opens its file
 * address in an app that can show it.
 */
public class ResumeSentViewHolder extends ChatMessageViewHolder {

    private final View card;
    private final TextView title;
    private final TextView cardInfo;

    public ResumeSentViewHolder(View itemView, Activity activity, NimUserInfo info) {
        super(itemView, activity, info);
        card = itemView.findViewById(R.id.resume_card);
        card.setVisibility(View.VISIBLE);
        title = (TextView) itemView.findViewById(R.id.resume_card_title);
        cardInfo = (TextView) itemView.findViewById(R.id.resume_card_info);
    }

    @Override
    protected void bindContent(final IMMessage message, final boolean out) {
        // These values are read once per bind and captured as finals, so the click listener opens
        // this message's resume.
        final String deliveryId = extra(message, "delivery_id");
        final String enclosure = extra(message, "enclosure_resume");
        String resumeName = extra(message, "resume_name");

        if (!TextUtils.isEmpty(resumeName)) {
            title.setText(resumeName);
        } else {
            title.setText(out ? "我的简历" : contactName() + "的简历");
        }
        // With neither extra the info line is cleared, because a recycled holder may still show
        // another card's text.
        if (!TextUtils.isEmpty(deliveryId)) {
            cardInfo.setText("在线简历，点击查看");
        } else if (!TextUtils.isEmpty(enclosure)) {
            cardInfo.setText("附件简历，点击查看");
        } else {
            cardInfo.setText("");
        }

        // A card with neither extra still takes clicks but does nothing.
        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(deliveryId)) {
                    Intent intent = new Intent(activity, OtherResumeDetailActivity.class);
                    intent.putExtra("delivery_id", deliveryId);
                    // The resume's owner: the sender of the message.
                    intent.putExtra("user_id", out ? MyApplication.userId : userIdOf(message.getSessionId()));
                    activity.startActivity(intent);
                } else if (!TextUtils.isEmpty(enclosure)) {
                    try {
                        // ACTION_VIEW on the parsed address lets the system choose a viewer; when
                        // none is installed, startActivity throws and the toast is shown instead.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(enclosure)));
                    } catch (ActivityNotFoundException e) {
                        ToastUtils.showShortToast(activity, "没有可以打开附件简历的应用");
                    }
                }
            }
        });
    }
}
