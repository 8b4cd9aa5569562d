/*
 * Fetches a company's details with a GET to "company_info" and hands them to a RequestCallback2 as
 * a CompanyInformationBean under the key "company_info". The query depends on the source argument.
 * Lookups from the app send only the owner. Every other source sends the company name, the URL and
 * a fixed "from" marker. Results and failures reach the caller only through the listener given at
 * construction.
 */
package com.gardevel.beichoo_android.request;

import android.content.Context;

import com.gardevel.beichoo_android.dataModel.down.CompanyInformationBean;
import com.gardevel.beichoo_android.utils.http.HttpClient;
import com.gardevel.beichoo_android.utils.http.ResponseCallback;
import com.gardevel.beichoo_android.viewmodel.callback.RequestCallback2;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;

public class CompanyInfoApi {
    private HttpClient client;
    private Context context;
    private RequestCallback2 listener;
    public CompanyInfoApi(Context context, RequestCallback2 listener){
        this.context = context;
        this.listener = listener;
        client = new HttpClient();
    }
    public void getInformation(String name , String companyUrl, String source, String owner){
        JSONObject jsonObject = new JSONObject();
        try {
            // source must be non-null. Only the exact value "beichoo_app" selects the owner-only
            // body, and name and companyUrl are then ignored.
            if(!source.equals("beichoo_app"))
            {
                jsonObject.put("company_name",name);
                jsonObject.put("company_url",companyUrl);
                jsonObject.put("from","beichoo_search");

            }else {
                jsonObject.put("owner",owner);
            }

        } catch (JSONException e) {
            // On a JSONException the stack trace is printed and the request still goes out with
            // whatever keys were already added.
            e.printStackTrace();
        }
        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onResponseSuccess(Call request, com.alibaba.fastjson.JSONObject response) throws IOException {
                CompanyInformationBean companyInfoBean = com.alibaba.fastjson.JSONObject.toJavaObject(response,CompanyInformationBean.class);
                if (listener != null){
                    listener.onSuccess("company_info",companyInfoBean);
                }
            }

            @Override
            public void onResponseFail(Call request, String errMsg) throws IOException {
                if (listener != null){
                    // A fixed message is reported here instead of the server's errMsg.
                    listener.onFailure("company_info","公司信息请求失败");
                }
            }
        };
        client.doGet("company_info",jsonObject,responseCallback,true,context);
    }

}
