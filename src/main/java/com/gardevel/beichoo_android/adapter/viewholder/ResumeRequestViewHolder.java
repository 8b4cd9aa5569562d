/*
 * Binds an incoming request card. The holder reads the request type from the message extras, fills
 * in the text and the contact's company line, then restores any answer kept in the static map
 * under the message uuid. The buttons either send a one-to-one text back through reply or hand off
 * to the chat room's sendResume, and then call answer. answer records the choice and redraws the
 * buttons, so a recycled holder bound to an answered message shows that answer again.
 */
package com.gardevel.beichoo_android.adapter.viewholder;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.binding.ChatRoomBinding;
import com.gardevel.beichoo_android.utils.ToastUtils;
import com.gardevel.beichoo_android.utils.UserPrefs;
import com.gardevel.beichoo_android.view.MainActivity;
import com.gardevel.beichoo_android.viewmodel.ChatRoomViewModel;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * A resume or phone request from the contact, with the contact's company and job under it.
 * Accepting a resume request opens the chat's send-resume dialog (ChatRoomViewModel.sendResume:
 * the online resume from 50 % completeness, or the attachment); accepting a phone request sends
 * the own phone number as text. Refusing sends a text that says so. The card then shows the answer.
 */
public class ResumeRequestViewHolder extends ChatMessageViewHolder {

    /** Answers given in this run of the app: message uuid to true (accepted) or false. */
    private static final Map<String, Boolean> answers = new HashMap<>();

    private final TextView text;
    private final TextView from;
    private final TextView accept;
    private final TextView refuse;

    public ResumeRequestViewHolder(View itemView, Activity activity, NimUserInfo info) {
        super(itemView, activity, info);
        itemView.findViewById(R.id.request_card).setVisibility(View.VISIBLE);
        text = (TextView) itemView.findViewById(R.id.request_card_text);
        from = (TextView) itemView.findViewById(R.id.request_card_from);
        accept = (TextView) itemView.findViewById(R.id.request_accept);
        refuse = (TextView) itemView.findViewById(R.id.request_refuse);
    }

    @Override
    protected void bindContent(final IMMessage message, boolean out) {
        // Any type other than the phone request, including a missing extra, is treated as a resume
        // request.
        final boolean phone = ChatRoomViewModel.REQUEST_PHONE.equals(extra(message, "type"));

        String content = message.getContent();
        // Empty content is replaced by a line naming the contact and the kind of request, so a
        // request sent without text still reads.
        if (TextUtils.isEmpty(content)) {
            content = contactName() + (phone ? "向你索要了联系方式" : "向你索要了简历");
        }
        text.setText(content);

        String companyJob = ChatRoomViewModel.convertCJ(info == null ? null : info.getExtension());
        // The line is hidden rather than left blank when convertCJ gives nothing, and set visible
        // again because the holder may have hidden it for an earlier message.
        if (TextUtils.isEmpty(companyJob)) {
            from.setVisibility(View.GONE);
        } else {
            from.setVisibility(View.VISIBLE);
            from.setText(companyJob);
        }

        // A null lookup means this message has no answer yet in this run, which brings back both
        // buttons.
        showAnswer(answers.get(message.getUuid()));

        // Listeners are set again on every bind so they capture this message and its phone flag,
        // not those of a message the holder showed before.
        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phone) {
                    String number = new UserPrefs().getPHONE();
                    // Without a stored phone number nothing is sent and answer is not called, so
                    // the card stays open for a later try.
                    if (TextUtils.isEmpty(number)) {
                        ToastUtils.showShortToast(activity, "没有可以发送的联系方式");
                        return;
                    }
                    reply(message, "我的联系方式：" + number);
                } else {
                    // findBinding searches up from the tapped button to the nearest bound layout
                    // root; the cast expects that root to belong to the chat room, whose view
                    // model opens the send-resume dialog.
                    DataBindingUtil.<ChatRoomBinding>findBinding(v).getChatRoom().sendResume(v);
                }
                answer(message, true);
            }
        });
        refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reply(message, phone ? "我拒绝了你索要联系方式的请求" : "我拒绝了你索要简历的请求");
                answer(message, false);
            }
        });
    }

    /**
     * The choice is stored before redrawing, so a later bind of the same uuid, in this holder or
     * another, shows the same state.
     */
    private void answer(IMMessage message, boolean accepted) {
        answers.put(message.getUuid(), accepted);
        showAnswer(accepted);
    }

    /**
     * Both buttons while unanswered; afterwards only the chosen one, saying what was chosen.
     */
    private void showAnswer(Boolean accepted) {
        // Each branch sets both buttons, because a recycled holder may still carry the hidden or
        // disabled state left by another message.
        if (accepted == null) {
            accept.setVisibility(View.VISIBLE);
            accept.setText("同意");
            accept.setEnabled(true);
            refuse.setVisibility(View.VISIBLE);
            refuse.setText("拒绝");
            refuse.setEnabled(true);
        } else if (accepted) {
            accept.setVisibility(View.VISIBLE);
            accept.setText("已同意");
            accept.setEnabled(false);
            refuse.setVisibility(View.GONE);
        } else {
            refuse.setVisibility(View.VISIBLE);
            refuse.setText("已拒绝");
            refuse.setEnabled(false);
            accept.setVisibility(View.GONE);
        }
    }

    private static void reply(IMMessage request, String words) {
        // The request's session id is the contact's account, so the reply goes back to the same
        // one-to-one chat.
        String account = request.getSessionId();
        IMMessage message = MessageBuilder.createTextMessage(account, SessionTypeEnum.P2P, words);
        MainActivity.getModel().sendMessage(message, account);
    }
}
