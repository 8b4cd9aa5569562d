/*
 * Keeps the in-memory chat state for the logged-in account: one ContactBean per session in
 * contacts, keyed by account, with their display order in id_sort and a cache of user infos. init
 * clears this state, registers three SDK observers and loads recent sessions on a background
 * thread, then hands them to the main thread, where flag turns true. From then on the
 * recent-contact observer creates or reorders sessions, and the incoming-message observer appends
 * messages or parks them until their session exists. The user-info observer refreshes infos, and
 * UI listeners hear of changes through UIChangeNotification. sendMessage and refreshMessage add to
 * a session's messages, and destroy logs out, unregisters the observers and clears the maps.
 */
package com.gardevel.beichoo_android.dataModel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.gardevel.beichoo_android.base.MyApplication;
import com.gardevel.beichoo_android.customview.TipView;
import com.gardevel.beichoo_android.dataModel.down.ContactBean;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IMDataModel
{
    public static final String TAG = "IM_TEST";
    public static final String IM_PRE = "app_im_";
    /**
     * Sessions by contact account; filled by init's load and by recentContactObserver, cleared by
     * init and destroy.
     */
    public Map<String, ContactBean> contacts = new HashMap<>();
    /**
     * Accounts in display order. recentContactObserver moves an updated session to the index it
     * has in the update batch: with [a, b, c] and an update list of [c], c is removed and put back
     * at 0, giving [c, a, b].
     */
    public List<String> id_sort = new ArrayList<>();
    public GlobalField field = new GlobalField();
    // Synchronized: ContactBean writes it from the loader thread in init, the observers from the
    // main thread.
    public Map<String, NimUserInfo> infos = Collections.synchronizedMap(new HashMap<String, NimUserInfo>());
    /**
     * Push payload attached to every message in sendMessage; init puts the own account under
     * "accid".
     */
    public Map<String, Object> push = new HashMap<>();
    //初始化后的标志
    public boolean flag = false;
    public boolean getFlag()
    {
        return flag;
    }
    private Context mContext;
    private TipView view;
    public TipView getView() { return view; }
    /**
     * Guards init against a second run while a load is in flight: set under the class lock,
     * cleared when the load lands or fails.
     */
    public boolean init = false;
    /**
     * Needs a logged-in account, as it reads it from MyApplication.loginInfo. Observers are
     * registered before the recent-contact query, so they can add sessions before the load lands,
     * which is why the posted loop skips accounts already present.
     */
    public void init(TipView view,Context context)
    {
        Log.i(TAG, "IMDataModel_init: ");
        // A call during a load returns at once; otherwise flag goes false so incoming messages are
        // ignored until the new load finishes.
        synchronized (IMDataModel.class){
            if(init){return;}
            init = true;
            flag = false;
        }
        mContext = context;
        this.view = view;
        contacts.clear();
        id_sort.clear();
        infos.clear();
        registerAll(true);
        String account = MyApplication.loginInfo.getAccount();
        // Own info from the SDK's local cache; it may be null, which getSelfInfo then replaces
        // with the default.
        NimUserInfo info = NIMClient.getService(UserService.class).getUserInfo(account);
        infos.put(account, info);

        push.put("accid", account);

        //初始化会话表
        NIMClient.getService(MsgService.class).queryRecentContacts()
                .setCallback(new RequestCallback<List<RecentContact>>()
                {
                    @Override
                    public void onSuccess(final List<RecentContact> recentContacts)
                    {
                        // Beans are built off the main thread, since each ContactBean constructor
                        // reads the SDK's caches and starts its own queries.
                        new Thread()
                        {
                            @Override
                            public void run()
                            {
                                int unread = 0;
                                final List<ContactBean> beans = new ArrayList<>();
                                for (RecentContact recent : recentContacts)
                                {
                                    String account = recent.getContactId();
                                    ContactBean bean = new ContactBean(recent,null);
                                    bean.account = account;

                                    beans.add(bean);
                                    // The unread total is summed from the fetched records, e.g.
                                    // two sessions with 3 and 4 unread give 7.
                                    unread += recent.getUnreadCount();
                                }
                                if(IMDataModel.this.view != null)
                                    IMDataModel.this.view.setNumberAsync(unread);
                                // The maps are filled on the main thread, where the observers
                                // also write them; a session an observer added meanwhile keeps
                                // its newer record.
                                new Handler(Looper.getMainLooper()).post(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        for (ContactBean bean : beans)
                                        {
                                            if(contacts.containsKey(bean.account))continue;
                                            contacts.put(bean.account, bean);
                                            id_sort.add(bean.account);
                                        }
                                        // Only now do incoming messages get through, and a new
                                        // init may run.
                                        flag = true;
                                        init = false;
                                    }
                                });
                            }
                        }.start();
                    }

                    @Override
                    public void onFailed(int code)
                    {
                        // A failed query leaves contacts empty and lets init be called again.
                        flag = false;
                        init = false;
                    }

                    @Override
                    public void onException(Throwable e)
                    {
                        // Exceptions take the same path as a failed query.
                        onFailed(0);
                    }
                });
    }

    /**
     * Returns the SDK future so the caller can follow the send or the save. When the client is not
     * logged in, the message is stored locally, marked failed, with its own time instead of being
     * sent. Either way it is appended to the account's session if one exists; for an unknown
     * account it is not kept in memory.
     */
    public InvocationFuture<Void> sendMessage(IMMessage message,String account)
    {
        message.setPushPayload(push);
        InvocationFuture<Void> future;
        // Only the LOGINED status counts as online; any other status takes the local-save path.
        if(NIMClient.getStatus().getValue()!= StatusCode.LOGINED.getValue()){
            message.setStatus(MsgStatusEnum.fail);
            future = NIMClient.getService(MsgService.class).saveMessageToLocalEx(message,false,message.getTime());
        }else {
            future = NIMClient.getService(MsgService.class).sendMessage(message,true);
        }
        ContactBean bean = contacts.get(account);
        if(bean != null)
            bean.messages.add(message);
        return future;
    }
    /**
     * Never returns null: an empty account gives defaultInfo; otherwise the infos cache is tried,
     * then the SDK's local cache, then defaultInfo, in that order.
     */
    public NimUserInfo getSelfInfo()
    {
        String account = MyApplication.loginInfo.getAccount();
        NimUserInfo info;
        if(TextUtils.isEmpty(account)){info = ContactBean.defaultInfo;}
        else
        {
            info = infos.get(account);
            if(info == null)
            {
                info= NIMClient.getService(UserService.class).getUserInfo(account);
            }
            if(info==null)
                info = ContactBean.defaultInfo;
        }
        return info;
    }
    /**
     * Calls change() on every registered listener in registration order; refreshMessage uses it
     * after older history arrives.
     */
    public void notifyChange()
    {
        for(UIChangeNotification n:listeners)
        {
            n.change();
        }
    }
    /**
     * Told the account of each session recentContactObserver creates, once the bean is stored.
     */
    public interface ContactCreateListener
    {
        void onCreate(String account);
    }
    /**
     * change() follows session list or message updates; userChange() is called once per user info
     * in an update batch, so three infos give three calls per listener.
     */
    public interface UIChangeNotification
    {
        void change();
        void userChange();
    }
    private List<ContactCreateListener> userCreate = new ArrayList<>();
    /**
     * Adds or removes one entry; adding the same listener twice makes it run twice per new
     * session.
     */
    public void registerContactCreateListener(ContactCreateListener listener,boolean register)
    {
        if(register)
            userCreate.add(listener);
        else
            userCreate.remove(listener);
    }
    private List<UIChangeNotification> listeners = new ArrayList<>();
    /**
     * Returns the list's answer: true on register, and on unregister false when the notification
     * was not registered.
     */
    public boolean registerListener(UIChangeNotification notification,boolean register)
    {
        if(register)
            return listeners.add(notification);
        return listeners.remove(notification);
    }
    private Observer<List<IMMessage>> incomingMessageObserver =
            new Observer<List<IMMessage>>()
            {
                @Override
                public void onEvent(final List<IMMessage> messages)
                {
                    // Batches that arrive before the initial load completes are dropped, not
                    // parked.
                    if(!flag)return;

                    //更新消息表
                    List<String> temp = new ArrayList<>();
                    for(final IMMessage message:messages)
                    {
                        Log.i(TAG, "onEvent: "+message.getUuid());
                        // Skips a uuid already seen in this batch, so a repeated message is stored
                        // once.
                        if(temp.contains(message.getUuid()))continue;
                        temp.add(message.getUuid());
                        // Messages from accounts without a session are parked by uuid.
                        // The recent-contact observer later uses one as the first message of the
                        // new session.
                        if(!contacts.containsKey(message.getFromAccount())){
                            parkedMessages.put(message.getUuid(),message);
                            continue;
                        }
                        // Appended after the session's loaded history, so messages stays oldest
                        // first.
                        contacts.get(message.getFromAccount()).messages.add(message);
                    }
                }
            };
    /**
     * Messages waiting for their session, by uuid; an entry is removed only when a recent-contact
     * update names it as its recent message.
     */
    private HashMap<String,IMMessage> parkedMessages = new HashMap<>();
    /**
     * For each updated info, the session's info and the infos cache are replaced, then every
     * listener hears userChange.
     */
    private Observer<List<NimUserInfo>> userInfoUpdateObserver =
            new Observer<List<NimUserInfo>>()
            {
                @Override
                public void onEvent(List<NimUserInfo> nimUserInfos)
                {
                    for (NimUserInfo info : nimUserInfos)
                    {
                        String account = info.getAccount();

                        // Infos for accounts with no session still go into the cache.
                        if(contacts.get(account)!=null)
                            contacts.get(account).info = info;
                        infos.put(account, info);

                        for(UIChangeNotification n:listeners)
                        {
                            n.userChange();
                        }
                    }
                }
            };

    /**
     * Each batch updates known sessions in place and creates beans for new ones, then notifies
     * listeners and refreshes the unread total.
     */
    private Observer<List<RecentContact>> recentContactObserver =
            new Observer<List<RecentContact>>()
            {
                @Override
                public void onEvent(final List<RecentContact> recentContacts)
                {
                    //更新会话表
                    for (int i = 0;i<recentContacts.size();i++)
                    {
                        RecentContact recent = recentContacts.get(i);
                        String account = recent.getContactId();
                        if(contacts.containsKey(account))
                        {
                            // The new record is where refreshUnreadNum reads this session's unread
                            // count from.
                            contacts.get(account).recent = recent;
                            id_sort.remove(account);
                            id_sort.add(i,account);
                        }
                        else
                        {
                            MobclickAgent.onEvent(mContext,"apply_details_message");
                            // The parked message with this uuid, if any, seeds the new session;
                            // otherwise msg is null and ContactBean loads history from the current
                            // time.
                            IMMessage msg = parkedMessages.get(recent.getRecentMessageId());
                            ContactBean bean = new ContactBean(recent,msg);
                            bean.account = account;
                            // Removing an id that was never parked leaves the map unchanged.
                            parkedMessages.remove(recent.getRecentMessageId());

                            contacts.put(account, bean);
                            id_sort.add(i,account);
                            // Creation listeners run after the bean is in contacts and id_sort, over a copy: a
                            // listener may remove itself when called.
                            for(ContactCreateListener l:new ArrayList<>(userCreate))
                            {
                                l.onCreate(account);
                            }
                        }
                    }
                    // Listeners are told once per batch, after every session in it is handled.
                    for(UIChangeNotification n:listeners)
                    {
                        n.change();
                    }

                    refreshUnreadNum();
                }
            };
    /**
     * Sums the unread count of each session's recent record, e.g. 2 and 5 give 7, and writes it to
     * the view; without a view nothing happens. Each bean needs a non-null recent record.
     */
    public void refreshUnreadNum()
    {
        if(view != null)
        {
            int unread = 0;
            for(String key:contacts.keySet())
                unread += contacts.get(key).recent.getUnreadCount();
            view.setText(unread);
        }
    }
    /**
     * Loads up to ten messages older than the oldest one in memory, puts them ahead of it, then
     * calls notifyChange. An unknown account does nothing, and failures are ignored.
     */
    public void refreshMessage(final String account)
    {
        if(contacts.containsKey(account))
        {
            // The bean is kept, so a destroy or re-init that clears contacts meanwhile leaves the
            // answer with it.
            final ContactBean bean = contacts.get(account);
            IMMessage msg = null;
            // Index 0 is the oldest loaded message, since older pages are prepended and new ones
            // appended; an empty session anchors on an empty P2P message at the current time, so
            // the query starts from now.
            if(contacts.get(account).messages.size()>0)
                msg = contacts.get(account).messages.get(0);
            if(msg == null)
                msg = MessageBuilder.createEmptyMessage(account, SessionTypeEnum.P2P, System.currentTimeMillis());
            NIMClient.getService(MsgService.class).queryMessageListEx(msg, QueryDirectionEnum.QUERY_OLD, 10, true)
                    .setCallback(new RequestCallback<List<IMMessage>>()
                    {
                        @Override
                        public void onSuccess(List<IMMessage> param)
                        {
                            bean.messages.addAll(0,param);
                            notifyChange();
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
    /**
     * Logs out and drops the session state; init must run again to rebuild it.
     */
    public void destroy()
    {
        NIMClient.getService(AuthService.class).logout();
        // Observers are removed before the maps are cleared, so no observer callback refills them
        // afterwards.
        registerAll(false);
        contacts.clear();
        infos.clear();
        id_sort.clear();
        flag = false;
        System.gc();
    }
    /**
     * Registers (true) or unregisters (false) the user-info, incoming-message and recent-contact
     * observers together; init passes true and destroy false.
     */
    public void registerAll(boolean register)
    {
        NIMClient.getService(UserServiceObserve.class).observeUserInfoUpdate(userInfoUpdateObserver, register);
        MsgServiceObserve msgServiceObserve = NIMClient.getService(MsgServiceObserve.class);
        msgServiceObserve.observeReceiveMessage(incomingMessageObserver, register);
        msgServiceObserve.observeRecentContact(recentContactObserver, register);
    }
}
