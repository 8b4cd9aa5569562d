/*
 * Two-method callback through which a request reports a tagged result, as success or failure.
 */
package com.gardevel.beichoo_android.viewmodel.callback;

public interface RequestCallback2 {
    void onSuccess(String tag, Object data);

    void onFailure(String tag, Object data);
}
