/*
 * Handles the buttons of a bottom-sheet share dialog. Each platform button builds a share action
 * with the same text, title and link for one SHARE_MEDIA target, then dismisses the dialog. A
 * single listener reports result, error or cancel with a long toast.
 */
package com.gardevel.beichoo_android.viewmodel;

import android.app.Activity;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareDialogHandler {
    private Activity activity;
    private BottomSheetDialog dialog;

    public ShareDialogHandler(BottomSheetDialog dialog,Activity activity){
        this.activity=activity;
        this.dialog=dialog;

    }


    /**
     * Initialized before the constructor body runs, but it reads activity only when a callback
     * fires, by which time the field is set.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            //分享回调
            Toast.makeText(activity, "成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            //失败的回调
            Toast.makeText(activity, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            //取消回调
            Toast.makeText(activity, "取消了", Toast.LENGTH_LONG).show();
        }
    };


    public void qqFriend(View view){
        new ShareAction(activity).withText("测试")
                .withTargetUrl("https://www.app.example")
                .withTitle("青途")
                .setPlatform(SHARE_MEDIA.QQ)
                .setCallback(shareListener)
                .share();


        // Dismissed right after share() is called, without waiting for the listener's callback.
        dialog.dismiss();

    }

    public void weChatCircle(View view){

        new ShareAction(activity).withText("测试")
                .withTargetUrl("https://www.app.example")
                .withTitle("青途")
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener)
                .share();

        dialog.dismiss();
    }

    /**
     * Dismisses without sharing.
     */
    public void Cancel(View view){
        dialog.dismiss();

    }

    public void weChatFriend(View view){


        new ShareAction(activity).withText("测试")
                .withTargetUrl("https://www.app.example")
                .withTitle("青途")
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(shareListener)
                .share();
        dialog.dismiss();

    }


}
