/*
 * Part of the in-process stand-in for the NetEase IM SDK: the RecentContact the store keeps per
 * account and session; callers get copies.
 */
package com.netease.nimlib.sdk.impl;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

final class RecentContactImpl implements RecentContact {
    private final String contactId;
    private final SessionTypeEnum sessionType;
    private String fromAccount;
    private String fromNick;
    private String recentMessageId;
    private MsgTypeEnum msgType;
    private String content;
    private long time = Long.MIN_VALUE;
    private int unreadCount;

    RecentContactImpl(String contactId, SessionTypeEnum sessionType) {
        this.contactId = contactId;
        this.sessionType = sessionType;
    }

    /** Takes the message as the last one when it is not older than the current last one. */
    void onMessage(MessageImpl message) {
        if (message.getTime() < time) {
            return;
        }
        fromAccount = message.getFromAccount();
        fromNick = message.getFromNick();
        recentMessageId = message.getUuid();
        msgType = message.getMsgType();
        content = message.getContent();
        time = message.getTime();
    }

    void addUnread() {
        unreadCount++;
    }

    /** Clears the unread count; true when there was one. */
    boolean clearUnread() {
        boolean had = unreadCount > 0;
        unreadCount = 0;
        return had;
    }

    RecentContactImpl copy() {
        RecentContactImpl c = new RecentContactImpl(contactId, sessionType);
        c.fromAccount = fromAccount;
        c.fromNick = fromNick;
        c.recentMessageId = recentMessageId;
        c.msgType = msgType;
        c.content = content;
        c.time = time;
        c.unreadCount = unreadCount;
        return c;
    }

    @Override
    public String getContactId() {
        return contactId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public String getFromNick() {
        return fromNick;
    }

    @Override
    public String getRecentMessageId() {
        return recentMessageId;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public int getUnreadCount() {
        return unreadCount;
    }
}
