package com.gardevel.beichoo_android.utils.upload;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import java.util.List;

/**
 * Outcome of ImageUploader.uploadImage, told on the uploading thread.
 */
public interface UploadCallback {
    void onProgress(PutObjectRequest request, long currentSize, long totalSize);

    /**
     * One URL per image, in the order given.
     */
    void onSuccess(List<String> urls);

    void onFailure();
}
