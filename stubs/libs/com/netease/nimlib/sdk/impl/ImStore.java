/*
 * Part of the in-process stand-in for the NetEase IM SDK: the one store of this JVM (every
 * account's messages, sessions and profiles) and the client's login state. Each account keeps its
 * own copy of a message, as a device of that account would.
 */
package com.netease.nimlib.sdk.impl;

import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ImStore {
    private static final Map<String, UserInfoImpl> users = new HashMap<>();
    /** owner account → contact account → the owner's copies, oldest first */
    private static final Map<String, Map<String, List<MessageImpl>>> histories = new HashMap<>();
    /** owner account → contact account → session */
    private static final Map<String, Map<String, RecentContactImpl>> recents = new HashMap<>();

    /** The account last logged in here; its history stays readable after logout. */
    private static String account;
    private static StatusCode status = StatusCode.UNLOGIN;
    private static String chatting = MsgService.MSG_CHATTING_ACCOUNT_NONE;

    private ImStore() {
    }

    /** What a sent message changed for the account logged in here. */
    static final class Sent {
        MessageImpl sender;
        final List<IMMessage> received = new ArrayList<>();
        final List<RecentContact> sessions = new ArrayList<>();
    }

    public static synchronized void resetClient() {
        account = null;
        status = StatusCode.UNLOGIN;
        chatting = MsgService.MSG_CHATTING_ACCOUNT_NONE;
    }

    public static synchronized StatusCode status() {
        return status;
    }

    static synchronized void login(String newAccount) {
        account = newAccount;
        status = StatusCode.LOGINED;
        chatting = MsgService.MSG_CHATTING_ACCOUNT_NONE;
        if (!users.containsKey(newAccount)) {
            users.put(newAccount, new UserInfoImpl(newAccount));
        }
    }

    static synchronized void loginRefused() {
        status = StatusCode.PWD_ERROR;
    }

    static synchronized void logout() {
        status = StatusCode.UNLOGIN;
        chatting = MsgService.MSG_CHATTING_ACCOUNT_NONE;
    }

    /** The logged-in account, or null when offline. */
    static synchronized String onlineAccount() {
        return status == StatusCode.LOGINED ? account : null;
    }

    /** The account whose local history this client reads, online or not; null if none. */
    static synchronized String localAccount() {
        return account;
    }

    // ---- messages and sessions ----

    /**
     * Stores a message from the logged-in account for both parties and returns what changed for
     * the logged-in account, or null when offline. The message itself is marked as sent.
     */
    static synchronized Sent send(MessageImpl message) {
        if (status != StatusCode.LOGINED) {
            return null;
        }
        String from = account;
        String to = message.getSessionId();
        message.setOutgoing(from, nickOf(from), System.currentTimeMillis());
        message.setStatus(MsgStatusEnum.success);

        Sent sent = new Sent();
        sent.sender = message.copy();
        RecentContactImpl fromSession = store(from, sent.sender.copy(), false);
        MessageImpl in = message.receivedCopy();
        // The receiver's unread count grows unless it is logged in here with this chat open.
        boolean reading = to.equals(account) && status == StatusCode.LOGINED && from.equals(chatting);
        RecentContactImpl toSession = store(to, in.copy(), !reading);
        if (to.equals(from)) {
            sent.received.add(in);
            sent.sessions.add(toSession);
        } else {
            sent.sessions.add(fromSession);
        }
        return sent;
    }

    /**
     * Stores a message in the own history only; returns the session's new state, or null when no
     * account ever logged in here.
     */
    static synchronized RecentContact saveLocal(MessageImpl message, long time) {
        if (account == null) {
            return null;
        }
        message.setOutgoing(account, nickOf(account), time);
        return store(account, message.copy(), false);
    }

    /** Puts the owner's copy into its history (replacing one with the same uuid). */
    private static RecentContactImpl store(String owner, MessageImpl copy, boolean unread) {
        String contact = copy.getSessionId();
        Map<String, List<MessageImpl>> ownHistories = sessionsOf(histories, owner);
        List<MessageImpl> history = ownHistories.get(contact);
        if (history == null) {
            history = new ArrayList<>();
            ownHistories.put(contact, history);
        }
        for (int i = 0; i < history.size(); i++) {
            if (history.get(i).getUuid().equals(copy.getUuid())) {
                history.remove(i);
                break;
            }
        }
        int at = history.size();
        while (at > 0 && history.get(at - 1).getTime() > copy.getTime()) {
            at--;
        }
        history.add(at, copy);

        Map<String, RecentContactImpl> ownRecents = sessionsOf(recents, owner);
        RecentContactImpl recent = ownRecents.get(contact);
        if (recent == null) {
            recent = new RecentContactImpl(contact, copy.getSessionType());
            ownRecents.put(contact, recent);
        }
        recent.onMessage(copy);
        if (unread) {
            recent.addUnread();
        }
        return recent.copy();
    }

    static synchronized List<RecentContact> recentContacts(String owner) {
        List<RecentContact> list = new ArrayList<>();
        for (RecentContactImpl recent : sessionsOf(recents, owner).values()) {
            list.add(recent.copy());
        }
        Collections.sort(list, new Comparator<RecentContact>() {
            @Override
            public int compare(RecentContact a, RecentContact b) {
                return Long.compare(b.getTime(), a.getTime());
            }
        });
        return list;
    }

    /**
     * Up to limit messages next to the anchor: QUERY_OLD the newest before it, QUERY_NEW the
     * oldest after it. An anchor that is not stored (an empty message) counts from its time,
     * messages at that very time included.
     */
    static synchronized List<IMMessage> history(String owner, IMMessage anchor, QueryDirectionEnum direction,
                                                int limit, boolean asc) {
        List<MessageImpl> history = sessionsOf(histories, owner).get(anchor.getSessionId());
        List<IMMessage> page = new ArrayList<>();
        if (history == null || limit <= 0) {
            return page;
        }
        int at = -1;
        for (int i = 0; i < history.size(); i++) {
            if (history.get(i).getUuid().equals(anchor.getUuid())) {
                at = i;
                break;
            }
        }
        int from;
        int to;
        if (direction == QueryDirectionEnum.QUERY_OLD) {
            to = at;
            if (to < 0) {
                to = 0;
                while (to < history.size() && history.get(to).getTime() <= anchor.getTime()) {
                    to++;
                }
            }
            from = Math.max(0, to - limit);
        } else {
            from = at + 1;
            if (at < 0) {
                while (from < history.size() && history.get(from).getTime() < anchor.getTime()) {
                    from++;
                }
            }
            to = Math.min(history.size(), from + limit);
        }
        for (int i = from; i < to; i++) {
            page.add(history.get(i).copy());
        }
        if (!asc) {
            Collections.reverse(page);
        }
        return page;
    }

    static synchronized void setChatting(String contact) {
        chatting = contact;
    }

    /** Clears the unread count of the own session with contact; the session when it changed. */
    static synchronized RecentContact clearUnread(String owner, String contact) {
        RecentContactImpl recent = sessionsOf(recents, owner).get(contact);
        if (recent != null && recent.clearUnread()) {
            return recent.copy();
        }
        return null;
    }

    static synchronized void deleteRecent(String owner, String contact) {
        sessionsOf(recents, owner).remove(contact);
    }

    static synchronized void clearHistory(String owner, String contact) {
        sessionsOf(histories, owner).remove(contact);
    }

    // ---- profiles ----

    static synchronized NimUserInfo user(String userAccount) {
        UserInfoImpl info = users.get(userAccount);
        return info == null ? null : info.copy();
    }

    static synchronized NimUserInfo updateUser(String userAccount, Map<UserInfoFieldEnum, Object> fields) {
        UserInfoImpl info = users.get(userAccount);
        if (info == null) {
            info = new UserInfoImpl(userAccount);
            users.put(userAccount, info);
        }
        info.apply(fields);
        return info.copy();
    }

    private static String nickOf(String userAccount) {
        UserInfoImpl info = users.get(userAccount);
        return info == null || info.getName() == null ? "" : info.getName();
    }

    private static <V> Map<String, V> sessionsOf(Map<String, Map<String, V>> all, String owner) {
        Map<String, V> sessions = all.get(owner);
        if (sessions == null) {
            sessions = new HashMap<>();
            all.put(owner, sessions);
        }
        return sessions;
    }
}
