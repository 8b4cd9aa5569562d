/*
 * Part of the in-process stand-in for the NetEase IM SDK: the MsgService behind NIMClient. It
 * works on the store and announces the changes to the observers.
 */
package com.netease.nimlib.sdk.impl;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.Collections;
import java.util.List;

/**
 * Serves message calls from the in-process store and passes the resulting changes to the
 * observers. Unlike the SDK, this stub ignores two kinds of argument. The SDK uses resend to mark
 * a retry of a message whose send failed, and uses the session type to tell a one-to-one chat from
 * a team chat with the same id. Here sessions are looked up by account alone.
 */
public class MsgServiceImpl implements MsgService {
    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        MessageImpl msg = (MessageImpl) message;
        ImStore.Sent sent = ImStore.send(msg);
        if (sent == null) {
            // Offline: the message stays in the own history as failed.
            msg.setStatus(MsgStatusEnum.fail);
            if (ImStore.saveLocal(msg, msg.getTime()) != null) {
                MsgServiceObserveImpl.status(msg.copy());
            }
            return FutureImpl.failed(FutureImpl.CODE_NOT_LOGGED_IN);
        }
        MsgServiceObserveImpl.status(sent.sender);
        if (!sent.received.isEmpty()) {
            MsgServiceObserveImpl.receive(sent.received);
        }
        MsgServiceObserveImpl.sessions(sent.sessions);
        return FutureImpl.success(null);
    }

    @Override
    public InvocationFuture<Void> saveMessageToLocalEx(IMMessage message, boolean notify, long time) {
        RecentContact session = ImStore.saveLocal((MessageImpl) message, time);
        if (session == null) {
            return FutureImpl.failed(FutureImpl.CODE_NOT_LOGGED_IN);
        }
        if (notify) {
            MsgServiceObserveImpl.sessions(Collections.singletonList(session));
        }
        return FutureImpl.success(null);
    }

    @Override
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        String owner = ImStore.localAccount();
        if (owner == null) {
            return FutureImpl.failed(FutureImpl.CODE_NOT_LOGGED_IN);
        }
        return FutureImpl.success(ImStore.recentContacts(owner));
    }

    @Override
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction,
                                                                int limit, boolean asc) {
        String owner = ImStore.localAccount();
        if (owner == null) {
            return FutureImpl.failed(FutureImpl.CODE_NOT_LOGGED_IN);
        }
        return FutureImpl.success(ImStore.history(owner, anchor, direction, limit, asc));
    }

    @Override
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        ImStore.setChatting(account);
        String owner = ImStore.onlineAccount();
        if (owner == null || account == null || MSG_CHATTING_ACCOUNT_ALL.equals(account)
                || MSG_CHATTING_ACCOUNT_NONE.equals(account)) {
            return;
        }
        RecentContact session = ImStore.clearUnread(owner, account);
        if (session != null) {
            MsgServiceObserveImpl.sessions(Collections.singletonList(session));
        }
    }

    @Override
    public void deleteRecentContact2(String account, SessionTypeEnum sessionType) {
        String owner = ImStore.localAccount();
        if (owner != null) {
            ImStore.deleteRecent(owner, account);
        }
    }

    @Override
    public void clearChattingHistory(String account, SessionTypeEnum sessionType) {
        String owner = ImStore.localAccount();
        if (owner != null) {
            ImStore.clearHistory(owner, account);
        }
    }
}
