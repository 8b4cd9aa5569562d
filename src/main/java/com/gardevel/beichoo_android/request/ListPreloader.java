/*
 * Builds twenty strings, the prefix followed by 0 through 19 (prefix "img" gives "img0" to
 * "img19"), and returns them to the listener at once with an empty key, with no network request.
 */
package com.gardevel.beichoo_android.request;

import android.content.Context;

import com.gardevel.beichoo_android.viewmodel.callback.RequestCallback2;

import java.util.ArrayList;
import java.util.List;

public class ListPreloader {
    private Context context;
    private RequestCallback2 listener;

    public ListPreloader(Context context, RequestCallback2 requestCallback) {
        this.context = context;
        this.listener = requestCallback;
    }

    public void startRequest(String prefix) {
        List<String> imgList = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            imgList.add( prefix+i);
        }

        listener.onSuccess("", imgList);
    }
}
