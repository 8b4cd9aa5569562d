package com.gardevel.beichoo_android.adapter.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.adapter.ChatRoomAdapter;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.io.File;

/**
 * A picture message.
 */
public class ImageMessageViewHolder extends ChatMessageViewHolder {

    private final ImageView image;

    public ImageMessageViewHolder(View itemView, Activity activity, NimUserInfo info) {
        super(itemView, activity, info);
        image = (ImageView) itemView.findViewById(R.id.chat_image);
        image.setVisibility(View.VISIBLE);
    }

    @Override
    protected void bindContent(IMMessage message, boolean out) {
        loadImageAttachment(message, image, activity);
    }

    /**
     * Loads the message's picture into the view. A picture whose file is not there yet is
     * deferred: the view is tagged "NO" and kept in ChatRoomAdapter.imageViewCache under the
     * message's uuid, and ChatRoomViewModel loads it again when the message's status changes.
     */
    public static void loadImageAttachment(IMMessage message, ImageView imageView, Activity activity) {
        // Glide keeps its request in the view's tag; a "NO" tag must go before Glide sees the
        // view. A reused view no longer waits for the message it was deferred for.
        if ("NO".equals(imageView.getTag())) {
            imageView.setTag(null);
            ChatRoomAdapter.imageViewCache.values().remove(imageView);
        } else {
            Glide.clear(imageView);
        }

        String path = null;
        MsgAttachment attachment = message.getAttachment();
        if (attachment instanceof ImageAttachment) {
            path = ((ImageAttachment) attachment).getPath();
        }

        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            imageView.setImageDrawable(null);
            imageView.setTag("NO");
            ChatRoomAdapter.imageViewCache.put(message.getUuid(), imageView);
            return;
        }

        Glide.with(activity).load(new File(path)).centerCrop().into(imageView);
    }
}
