/*
 * Holds one chat session's state: its recent-contact record, loaded messages, account and user
 * info. The constructor fills info from the model's infos cache or the SDK's local cache and
 * starts a server fetch that may later replace it. It also queries up to ten older messages, which
 * are prepended when they arrive. Both answers come back asynchronously, so a new bean may at
 * first hold only the seed message or nothing. Callers set account themselves after construction.
 */
package com.gardevel.beichoo_android.dataModel.down;

import com.gardevel.beichoo_android.view.MainActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ContactBean
{
    /**
     * Latest session record; recentContactObserver replaces it, and refreshUnreadNum reads its
     * unread count.
     */
    public RecentContact recent;
    /**
     * Oldest first: history pages are prepended, and new and sent messages are appended.
     */
    public List<IMMessage> messages;
    public String account;
    public NimUserInfo info;
    /**
     * Placeholder user for when no info is known: a fixed name and extension text, male gender,
     * and null for every other field, the account included.
     */
    public static final NimUserInfo defaultInfo = new NimUserInfo()
    {
        @Override
        public String getAccount()
        {
            return null;
        }

        @Override
        public String getName()
        {
            return "未知用户";
        }

        @Override
        public GenderEnum getGenderEnum()
        {
            return GenderEnum.MALE;
        }

        @Override
        public String getAvatar()
        {
            return null;
        }

        @Override
        public String getSignature()
        {
            return null;
        }

        @Override
        public String getEmail()
        {
            return null;
        }

        @Override
        public String getBirthday()
        {
            return null;
        }

        @Override
        public String getMobile()
        {
            return null;
        }

        @Override
        public String getExtension()
        {
            return "职位信息保密";
        }

        @Override
        public Map<String, Object> getExtensionMap()
        {
            return null;
        }
    };
    /**
     * contact must not be null; msg, if given, becomes the first message and the anchor of the
     * history query.
     */
    public ContactBean(RecentContact contact,IMMessage msg)
    {
        info = defaultInfo;
        messages = new ArrayList<>();
        recent = contact;

        // Only one-to-one sessions look up user info; System sessions and every other type keep
        // defaultInfo.
        if(recent.getSessionType() == SessionTypeEnum.P2P)
        {
            NimUserInfo info;
            if(MainActivity.getModel().infos.containsKey(contact.getContactId()))
            {
                info = MainActivity.getModel().infos.get(contact.getContactId());
            }
            else
            {
                info = NIMClient.getService(UserService.class).getUserInfo(contact.getContactId());
            }
            if(info != null)
            {
                // A found info also goes into the shared cache, so later beans and getSelfInfo
                // reuse it.
                MainActivity.getModel().infos.put(contact.getContactId(), info);
                this.info = info;
            }
            List<String> accounts = new ArrayList<>();
            accounts.add(contact.getContactId());
            // The server fetch runs even when a cached info was found, so a newer record can
            // replace it; a failure keeps the current info.
            NIMClient.getService(UserService.class).
                    fetchUserInfo(accounts).setCallback(new RequestCallback<List<NimUserInfo>>()
            {
                @Override
                public void onSuccess(List<NimUserInfo> result)
                {
                    if(result != null && result.size() >0)
                    {
                        NimUserInfo info = result.get(0);
                        MainActivity.getModel().infos.put(info.getAccount(), info);
                        ContactBean.this.info = info;
                    }
                }

                @Override
                public void onFailed(int code)
                {

                }

                @Override
                public void onException(Throwable exception)
                {

                }
            });
        }
        else if(recent.getSessionType() == SessionTypeEnum.System)
        {

        }
        // Without a seed message the query anchors on an empty message at the current time, so it
        // loads the latest ten.
        if(msg==null)
            msg = MessageBuilder.createEmptyMessage(contact.getContactId(), contact.getSessionType(), System.currentTimeMillis());
        else
            messages.add(msg);
        NIMClient.getService(MsgService.class).queryMessageListEx(msg, QueryDirectionEnum.QUERY_OLD, 10, true)
                .setCallback(new RequestCallback<List<IMMessage>>()
                {
                    @Override
                    public void onSuccess(List<IMMessage> param)
                    {
                        // Prepending keeps the seed message, and any message appended meanwhile,
                        // after the older history.
                        ContactBean.this.messages.addAll(0,param);
                    }

                    @Override
                    public void onFailed(int code)
                    {

                    }

                    @Override
                    public void onException(Throwable exception)
                    {

                    }
                });
    }
}
