/*
 * In-process stand-in for the NetEase IM SDK interface MsgService: sending, storing and querying
 * the logged-in account's messages and sessions.
 */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface MsgService {
    /** The user is on the session list. */
    String MSG_CHATTING_ACCOUNT_ALL = "all";
    /** The user is in no chat. */
    String MSG_CHATTING_ACCOUNT_NONE = "none";

    /**
     * Stores the message for sender and receiver and delivers it; a message sent again (resend)
     * replaces its stored copy. Offline, it is kept in the own history as failed.
     */
    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    /** Stores the message in the own history only, at the given time; notify tells the observers. */
    InvocationFuture<Void> saveMessageToLocalEx(IMMessage message, boolean notify, long time);

    /** The own sessions, newest first. */
    InvocationFuture<List<RecentContact>> queryRecentContacts();

    /**
     * Up to limit messages of the anchor's session next to the anchor (QUERY_OLD: the newest ones
     * before it), in time order when asc, else newest first.
     */
    InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction,
                                                         int limit, boolean asc);

    /** Marks which chat is open; opening a contact's chat clears its unread count. */
    void setChattingAccount(String account, SessionTypeEnum sessionType);

    void deleteRecentContact2(String account, SessionTypeEnum sessionType);

    void clearChattingHistory(String account, SessionTypeEnum sessionType);
}
