/*
 * Uploads a list of image bytes one after another to an OSS bucket with a blocking client and
 * reports the outcome once. Success gives all the URLs; failure comes on the first error or on an
 * empty list. Progress is forwarded per image as each upload runs.
 */
package com.gardevel.beichoo_android.utils.upload;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.gardevel.beichoo_android.api.ApiConfig;
import com.gardevel.beichoo_android.base.MyApplication;
import com.gardevel.beichoo_android.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Puts images to the OSS bucket of ApiConfig and hands back their public URLs. Blocks: call it
 * off the main thread; the callback runs on the calling thread.
 */
public class ImageUploader {
    // Placeholders: no OSS key is at hand, and the object store checks no signature
    private static final String ACCESS_KEY_ID = "app";
    private static final String ACCESS_KEY_SECRET = "app";

    private static final String KEY_PREFIX = "images/";

    public void uploadImage(List<byte[]> images, final UploadCallback callback) {
        if (images == null || images.isEmpty()) {
            // The callback has no null check and must be given; a null or empty list fails right
            // away.
            callback.onFailure();
            return;
        }
        ApiConfig config = new ApiConfig();
        String bucket = config.getOssBucket();
        OSSCredentialProvider credentials = new OSSPlainTextAKSKCredentialProvider(ACCESS_KEY_ID, ACCESS_KEY_SECRET);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(30 * 1000);
        // A new client is made for each call, from the endpoint and bucket in ApiConfig.
        OSS oss = new OSSClient(MyApplication.getInstance(), config.getOssEndpoint(), credentials, conf);

        List<String> urls = new ArrayList<>();
        for (byte[] image : images) {
            // Keys are random, for example images/ followed by 32 hex digits and .jpg, whatever
            // the bytes hold, so keys from separate uploads don't clash in practice.
            String key = KEY_PREFIX + UUID.randomUUID().toString().replace("-", "") + ".jpg";
            PutObjectRequest request = new PutObjectRequest(bucket, key, image);
            request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    // The sizes belong to the current image, not the whole list, so the totals
                    // restart for each image.
                    callback.onProgress(request, currentSize, totalSize);
                }
            });
            try {
                oss.putObject(request);
            } catch (ClientException | ServiceException e) {
                LogUtils.getLogger().e("图片上传失败: " + e);
                // Stops at the first failed image. Images put before it stay in the bucket, and no
                // URL is reported.
                callback.onFailure();
                return;
            }
            // Builds the object's URL from the bucket and key, without a signature.
            urls.add(oss.presignPublicObjectURL(bucket, key));
        }
        callback.onSuccess(urls);
    }
}
