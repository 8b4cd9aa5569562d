/*
 * In-process stand-in for the NetEase IM SDK class MessageBuilder: creates outgoing messages and
 * query anchors.
 */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.impl.MessageImpl;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.util.UUID;

public class MessageBuilder {
    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        return create(sessionId, sessionType, MsgTypeEnum.text, text, null);
    }

    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum sessionType, File file,
                                               String displayName) {
        return create(sessionId, sessionType, MsgTypeEnum.image, "",
                new ImageAttachment(file.getAbsolutePath(), displayName));
    }

    /** A message that is never sent, only used as the time anchor of a history query. */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        return new MessageImpl("", sessionId, sessionType, MsgTypeEnum.undef, "", null, time);
    }

    private static IMMessage create(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum type,
                                    String content, ImageAttachment attachment) {
        return new MessageImpl(UUID.randomUUID().toString(), sessionId, sessionType, type, content,
                attachment, System.currentTimeMillis());
    }
}
