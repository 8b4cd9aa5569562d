/*
 * request fills an in-memory list with five generated company names numbered 0 to 4 and returns it
 * to the listener at once with an empty key, without a network call.
 */
package com.gardevel.beichoo_android.request;

import android.content.Context;

import com.gardevel.beichoo_android.viewmodel.callback.RequestCallback2;

import java.util.ArrayList;
import java.util.List;

/**
 * 屏蔽公司
 */

public class ShieldedCompanyApi  {
    private List<String> companies;
    private RequestCallback2 listener;
    private Context context;

    public ShieldedCompanyApi(Context context, RequestCallback2 requestCallback) {
        this.listener = requestCallback;
        this.context = context;
        companies = new ArrayList<>();
    }


    public void request() {
        // Clearing first keeps repeated calls at five entries. The same list object is handed out
        // each time.
        companies.clear();
        for (int i = 0; i < 5; i++) {
            companies.add("屏蔽公司" + i);
        }
        listener.onSuccess("", companies);
    }
}
