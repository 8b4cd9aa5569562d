/*
 * In-process stand-in for the NetEase IM SDK interface MsgAttachment: what a message carries
 * besides text.
 */
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachment {
}
