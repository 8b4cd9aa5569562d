/*
 * Shows the chat session list held by an ImLoginViewModel, which is created and registered in
 * onCreate and unregistered in onDestroy, so the two calls stay paired over the fragment's life.
 * While resumed, the fragment tells the NIM message service that the "all" account is being
 * chatted with; on pause it resets that to none. When shown again, it refreshes the session
 * adapter and sets the ignore flag from whether any sessions exist.
 */
package com.gardevel.beichoo_android.view.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.BaseFragment;
import com.gardevel.beichoo_android.binding.MessageBinding;
import com.gardevel.beichoo_android.viewmodel.ImLoginViewModel;
import com.gardevel.beichoo_android.view.MainActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.umeng.analytics.MobclickAgent;

public class MessageFragment extends BaseFragment {
    private ImLoginViewModel messageModel;
    private MessageBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messageModel =  new ImLoginViewModel(getActivity());
        // Registration happens in onCreate rather than onCreateView, so it outlives any recreation
        // of the view and is undone only in onDestroy.
        messageModel.register(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_message, container, false);
        binding.setVariable(66, messageModel);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        // This is set before super.onResume, and onPause undoes it, so the setting holds only
        // while the list is on screen.
        NIMClient.getService(MsgService.class).setChattingAccount("all", SessionTypeEnum.None);
        MobclickAgent.onPageStart("message");
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            // The refresh runs only when the main model's flag is set. A non-empty list sets
            // ignore to true and an empty one sets it to false; for example, 3 sessions give true.
            if (MainActivity.getModel().flag) {
                messageModel.sessionAdapter.notifyDataSetChanged();
                int count = messageModel.sessionAdapter.getItemCount();
                if (count > 0) {
                    messageModel.setIgnore(true);
                } else {
                    messageModel.setIgnore(false);
                }
            }
        }
    }

    @Override
    public void onPause() {
        //记录用户不在消息列表
        NIMClient.getService(MsgService.class)
                .setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE,
                        SessionTypeEnum.None);
        super.onPause();
        MobclickAgent.onPageEnd("message");

    }

    @Override
    public void onDestroy() {
        messageModel.register(false);
        super.onDestroy();
    }

}
