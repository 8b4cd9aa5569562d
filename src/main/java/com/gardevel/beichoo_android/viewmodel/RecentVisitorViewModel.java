/*
 * Drives the recent-visitor list: a pull-to-refresh RecyclerView whose adapter reads one
 * RecentVisitorBean that this class fills from the "list_guest" request, ten items per page.
 * Pull-down reloads from page 1, and pull-up fetches the next page while max_page is above the
 * current page. A reply for page 1 replaces the list, and a reply for any later page is appended
 * to it. Each reply or failure ends a running refresh and, through setHasData, shows the empty
 * layout when the adapter has no items; time2Text formats visit timestamps.
 */
package com.gardevel.beichoo_android.viewmodel;

import android.app.Activity;
import android.databinding.BaseObservable;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.gardevel.beichoo_android.adapter.RecentVisitorAdapter;
import com.gardevel.beichoo_android.binding.RecentVisitorBinding;
import com.gardevel.beichoo_android.customview.PulltorefreshBottomView;
import com.gardevel.beichoo_android.customview.PulltorefreshHeadView;
import com.gardevel.beichoo_android.dataModel.down.RecentVisitorBean;
import com.gardevel.beichoo_android.utils.http.HttpClient;
import com.gardevel.beichoo_android.utils.http.ResponseCallback;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import org.json.JSONException;

/**
 * 最近访客的viewmodel处理
 */
public class RecentVisitorViewModel extends BaseObservable implements ResponseCallback {
    private Activity activity;
    private RecentVisitorBinding binding;
    public RecentVisitorAdapter adapter;
    /**
     * The adapter holds this same instance. Replies change its fields but never replace the bean
     * itself, or the adapter would stop seeing new data.
     */
    private RecentVisitorBean visitorBean = new RecentVisitorBean();

    public LinearLayoutManager layoutManager;
    /**
     * Pull-down resets page to 0 and pre-increments it, so the first request is for page 1, and
     * page always holds the last page loaded or being requested.
     */
    private int page = 0;

    public RecentVisitorViewModel(Activity activity, ViewDataBinding binding) {
        this.activity = activity;
        this.binding = (RecentVisitorBinding) binding;
        adapter = new RecentVisitorAdapter(visitorBean, activity);
        // Lets the adapter re-run the empty-state check through setHasData.
        adapter.loadCallback = new Runnable() {
            @Override
            public void run() {
                setHasData();
            }
        };
        layoutManager = new LinearLayoutManager(activity, OrientationHelper.VERTICAL, false);
        //设置上拉加载
        this.binding.recentVisitorList.setHeaderLayout(new PulltorefreshHeadView(activity));
        this.binding.recentVisitorList.setFooterLayout(new PulltorefreshBottomView(activity));
        // BOTH turns on pull-down refresh and pull-up loading.
        this.binding.recentVisitorList.setMode(PullToRefreshBase.Mode.BOTH);
        this.binding.recentVisitorList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> pullToRefreshBase) {
                page = 0;
                loadPage(++page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> pullToRefreshBase) {
                // For example, with max_page 3 and page 2 the next request is for page 3. With
                // page 3 a toast is shown and the refresh is ended here, because no request will
                // end it.
                if (visitorBean.getMax_page() > page) {
                    loadPage(++page);
                } else {
                    Toast.makeText(RecentVisitorViewModel.this.activity, "已经没有更多", Toast.LENGTH_SHORT).show();
                    RecentVisitorViewModel.this.binding.recentVisitorList.onRefreshComplete();
                }
            }
        });
        RecyclerView recyclerView = this.binding.recentVisitorList.getRefreshableView();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setId(View.NO_ID);
    }

    public void setHasData() {
        // The empty layout shows exactly when the adapter reports zero items.
        boolean hasData = adapter.getItemCount() > 0;
        if (hasData) {
            binding.noGuestLayout.setVisibility(View.GONE);
        } else {
            binding.noGuestLayout.setVisibility(View.VISIBLE);
        }
    }

    private void loadPage(int p) {
        HttpClient httpClient = new HttpClient();
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            // Every request asks for a page of 10.
            jsonObject.put("page", p);
            jsonObject.put("pagesize", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpClient.doGet("list_guest", jsonObject, this, true, activity);
    }

    @Override
    public void onResponseSuccess(Call call, com.alibaba.fastjson.JSONObject object) throws IOException {
        RecentVisitorBean tmpBean = com.alibaba.fastjson.JSONObject.toJavaObject(object, RecentVisitorBean.class);
        visitorBean.setMax_page(tmpBean.getMax_page());
        // The choice uses page as it is when the reply arrives. For example, a page 2 reply is
        // appended after page 1's ten items, while a page 1 reply replaces the list.
        if (page > 1) {
            visitorBean.getGuest_list().addAll(tmpBean.getGuest_list());
        } else {
            visitorBean.setGuest_list(tmpBean.getGuest_list());
        }
        adapter.notifyDataSetChanged();
        setHasData();
        // Ends the pull animation only when one is running.
        if (binding.recentVisitorList.isRefreshing()) {
            binding.recentVisitorList.onRefreshComplete();
        }
    }

    @Override
    public void onResponseFail(Call call, String result) throws IOException {
        // The failed page is given back, so the next pull asks for it again.
        page--;
        Toast.makeText(activity, "网络请求不成功", Toast.LENGTH_SHORT).show();
        setHasData();
        if (binding.recentVisitorList.isRefreshing()) {
            binding.recentVisitorList.onRefreshComplete();
        }
    }

    /**
     * timestamps is in seconds and is turned into milliseconds first.
     */
    public static String time2Text(long timestamps) {
        timestamps = timestamps * 1000;
        String text;
        // Anything less than 60 seconds old, and any time in the future, becomes "刚刚".
        if (System.currentTimeMillis() - timestamps < 60000) {
            text = "刚刚";
        } else {
            SimpleDateFormat yearTransfer = new SimpleDateFormat("yyyy.MM.dd");// 转时间的格式
            // kk is the hour of the day from 1 to 24, so midnight shows as 24. Both formats use
            // the default time zone.
            SimpleDateFormat fullTransfer = new SimpleDateFormat("yyyy.MM.dd kk:mm:ss");// 转时间的格式
            String time = yearTransfer.format(new Date(timestamps));
            String nowTime = yearTransfer.format(new Date());
            text = fullTransfer.format(new Date(timestamps));
            // For example, a visit earlier today shows only its kk:mm:ss part, while a visit on
            // another day keeps the full "yyyy.MM.dd kk:mm:ss" text.
            if (time.equals(nowTime)) {
                text = text.split(" ")[1];
            }
        }
        return text;
    }


}
