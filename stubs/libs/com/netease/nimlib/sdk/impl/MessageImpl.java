/*
 * Part of the in-process stand-in for the NetEase IM SDK: the IMMessage that MessageBuilder
 * creates and the store keeps (one copy per party).
 */
package com.netease.nimlib.sdk.impl;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

public class MessageImpl implements IMMessage {
    private final String uuid;
    private String sessionId;
    private final SessionTypeEnum sessionType;
    private final MsgTypeEnum msgType;
    private final String content;
    private final MsgAttachment attachment;
    private String fromAccount;
    private String fromNick = "";
    private MsgDirectionEnum direct = MsgDirectionEnum.Out;
    private MsgStatusEnum status = MsgStatusEnum.sending;
    private long time;
    private Map<String, Object> remoteExtension;
    private Map<String, Object> pushPayload;

    public MessageImpl(String uuid, String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType,
                       String content, MsgAttachment attachment, long time) {
        this.uuid = uuid;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.msgType = msgType;
        this.content = content;
        this.attachment = attachment;
        this.time = time;
    }

    /** Another message object with the same fields. */
    MessageImpl copy() {
        MessageImpl c = new MessageImpl(uuid, sessionId, sessionType, msgType, content, attachment, time);
        c.fromAccount = fromAccount;
        c.fromNick = fromNick;
        c.direct = direct;
        c.status = status;
        c.remoteExtension = remoteExtension == null ? null : new HashMap<>(remoteExtension);
        c.pushPayload = pushPayload == null ? null : new HashMap<>(pushPayload);
        return c;
    }

    /** The receiver's copy: the session is the sender's, the direction In. */
    MessageImpl receivedCopy() {
        MessageImpl c = copy();
        c.sessionId = fromAccount;
        c.direct = MsgDirectionEnum.In;
        return c;
    }

    /** Marks the message as going out from the account at that time. */
    void setOutgoing(String account, String nick, long time) {
        fromAccount = account;
        fromNick = nick;
        direct = MsgDirectionEnum.Out;
        this.time = time;
    }

    String getFromNick() {
        return fromNick;
    }

    SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public MsgDirectionEnum getDirect() {
        return direct;
    }

    @Override
    public MsgStatusEnum getStatus() {
        return status;
    }

    @Override
    public void setStatus(MsgStatusEnum status) {
        this.status = status;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public MsgAttachment getAttachment() {
        return attachment;
    }

    @Override
    public Map<String, Object> getRemoteExtension() {
        return remoteExtension;
    }

    @Override
    public void setRemoteExtension(Map<String, Object> extension) {
        remoteExtension = extension;
    }

    @Override
    public void setPushPayload(Map<String, Object> payload) {
        pushPayload = payload;
    }
}
