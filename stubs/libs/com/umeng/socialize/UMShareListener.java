/*
 * Stand-in for the Umeng social SDK's UMShareListener (com.umeng.socialize, not served by any
 * registry).
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** The outcome of {@link ShareAction#share()}. */
public interface UMShareListener {
    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
