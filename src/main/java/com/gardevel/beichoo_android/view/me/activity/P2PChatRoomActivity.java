package com.gardevel.beichoo_android.view.me.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.BaseActivity;
import com.gardevel.beichoo_android.base.MyApplication;
import com.gardevel.beichoo_android.binding.ChatRoomBinding;
import com.gardevel.beichoo_android.dataModel.down.ContactBean;
import com.gardevel.beichoo_android.view.MainActivity;
import com.gardevel.beichoo_android.viewmodel.ChatRoomViewModel;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.util.ArrayList;

import me.iwf.photopicker.PhotoPicker;

/**
 * 单聊界面
 * The chat with the contact whose IM account comes as extra "account". Pictures picked from the
 * album (request 233) or taken with the camera (request 200) are sent as image messages.
 */
public class P2PChatRoomActivity extends BaseActivity {
    /** The contact's IM account; the resume sender reads it from here. */
    public String contactAccount;

    private ChatRoomBinding binding;
    private ChatRoomViewModel chatRoom;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contactAccount = getIntent().getStringExtra("account");
        ContactBean contact = contactAccount == null ? null : MainActivity.getModel().contacts.get(contactAccount);
        // The chat opens only for a session the model holds.
        if (contact == null) {
            finish();
            return;
        }

        binding = DataBindingUtil.setContentView(this, R.layout.chat_room_activity);
        chatRoom = new ChatRoomViewModel(this, binding, contact);
        binding.setChatRoom(chatRoom);
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Registered for the screen's whole life; onDestroy removes the same listeners.
        chatRoom.register(true);

        if (chatRoom.adapter.getItemCount() > 0) {
            binding.refreshList.getRefreshableView().scrollToPosition(chatRoom.adapter.getItemCount() - 1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (chatRoom != null) {
            // While this chat is shown, its messages arrive read.
            NIMClient.getService(MsgService.class).setChattingAccount(contactAccount, SessionTypeEnum.P2P);
        }
    }

    @Override
    protected void onPause() {
        if (chatRoom != null) {
            NIMClient.getService(MsgService.class)
                    .setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        }
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || chatRoom == null) {
            return;
        }
        if (requestCode == 233 && data != null) {
            ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            if (photos != null) {
                for (String path : photos) {
                    sendImage(path);
                }
            }
        } else if (requestCode == 200) {
            // The camera wrote to the file named before it was started.
            sendImage(MyApplication.photoPath);
        }
    }

    private void sendImage(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (!file.isFile()) {
            return;
        }
        IMMessage message = MessageBuilder.createImageMessage(contactAccount, SessionTypeEnum.P2P, file, file.getName());
        MainActivity.getModel().sendMessage(message, contactAccount);
    }

    @Override
    protected void onDestroy() {
        if (chatRoom != null) {
            chatRoom.register(false);
        }
        super.onDestroy();
    }
}
