/*
 * Part of the in-process stand-in for the NetEase IM SDK: the MsgServiceObserve behind NIMClient.
 * The observers belong to this process, i.e. to the account logged in here.
 */
package com.netease.nimlib.sdk.impl;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public class MsgServiceObserveImpl implements MsgServiceObserve {
    private static final Observers<List<IMMessage>> received = new Observers<>();
    private static final Observers<List<RecentContact>> recents = new Observers<>();
    private static final Observers<IMMessage> statuses = new Observers<>();

    public static void clear() {
        received.clear();
        recents.clear();
        statuses.clear();
    }

    static void receive(List<IMMessage> messages) {
        received.notifyLater(messages);
    }

    static void sessions(List<RecentContact> sessions) {
        recents.notifyLater(sessions);
    }

    static void status(IMMessage message) {
        statuses.notifyLater(message);
    }

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        received.register(observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        recents.register(observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        statuses.register(observer, register);
    }
}
