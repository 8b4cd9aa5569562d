/*
 * In-process stand-in for the NetEase IM SDK class ImageAttachment: the image file of an image
 * message. Sender and receiver share this JVM and its files, so the stand-in uploads nothing and
 * both read the image from its path.
 */
package com.netease.nimlib.sdk.msg.attachment;

public class ImageAttachment implements MsgAttachment {
    private final String path;
    private final String displayName;

    public ImageAttachment(String path, String displayName) {
        this.path = path;
        this.displayName = displayName;
    }

    /** Local file of the image. */
    public String getPath() {
        return path;
    }

    public String getDisplayName() {
        return displayName;
    }
}
