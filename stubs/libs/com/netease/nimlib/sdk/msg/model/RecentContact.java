/*
 * In-process stand-in for the NetEase IM SDK interface RecentContact: one session of the
 * logged-in account with its last message and unread count.
 */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public interface RecentContact {
    String getContactId();

    SessionTypeEnum getSessionType();

    /** Sender of the last message. */
    String getFromAccount();

    /** Sender's nickname at the time of the last message, "" when it had none. */
    String getFromNick();

    String getRecentMessageId();

    MsgTypeEnum getMsgType();

    String getContent();

    long getTime();

    int getUnreadCount();
}
