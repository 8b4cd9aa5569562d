/*
 * Drives a pull-to-refresh list of collected jobs. It wires the PullToRefreshRecyclerView from the
 * binding, loads pages of 10 through JobCollectionApi, and receives the results of every request
 * as the RequestCallback2. The page counter is shared by the refresh listener and onSuccess:
 * pull-down resets it to 1, each successful list response appends items and advances it, and
 * pull-up stops once it passes maxPage. The items list is shared with JobCollectionAdapter2, so
 * each change is followed by notifyDataSetChanged, and hasCollectionJob tells the bound layout
 * whether the list is empty.
 */
package com.gardevel.beichoo_android.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.adapter.JobCollectionAdapter2;
import com.gardevel.beichoo_android.base.DividerItemDecoration;
import com.gardevel.beichoo_android.binding.CollectionBinding;
import com.gardevel.beichoo_android.customview.PulltorefreshBottomView;
import com.gardevel.beichoo_android.customview.PulltorefreshHeadView;
import com.gardevel.beichoo_android.dataModel.down.JobCollectionListBean;
import com.gardevel.beichoo_android.dataModel.down.JobDetails;
import com.gardevel.beichoo_android.request.JobCollectionApi;
import com.gardevel.beichoo_android.utils.DensityUtils;
import com.gardevel.beichoo_android.utils.LogUtils;
import com.gardevel.beichoo_android.utils.NetworkUtils;
import com.gardevel.beichoo_android.utils.ToastUtils;
import com.gardevel.beichoo_android.view.recruitment.activity.JobDetailActivity;
import com.gardevel.beichoo_android.viewmodel.callback.RequestCallback2;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class JobCollectionViewModel extends BaseObservable implements JobCollectionAdapter2.OnJobCollectionListener, RequestCallback2 {

    private CollectionBinding dataBinding;
    private Context context;
    /**
     * The next page to request, starting at 1. onSuccess increments it after each list response,
     * so it is one past the last page loaded.
     */
    private int page;
    /**
     * Set from the server's max_page on each list response; it stays 0 until the first response
     * arrives.
     */
    private int maxPage;

    public LinearLayoutManager layoutManager;
    public DividerItemDecoration itemDecoration;
    public JobCollectionAdapter2 listAdapter;

    private PullToRefreshRecyclerView refreshView;
    private PullToRefreshBase.OnRefreshListener2<RecyclerView> refreshListener;
    private JobCollectionApi collectionApi;
    private JobCollectionListBean collectionListBean;
    private List<JobCollectionItemViewModel> items;

    private boolean hasCollectionJob;
    private boolean hasNetWork;

    @Bindable
    public boolean isHasCollectionJob() {
        return hasCollectionJob;
    }

    public void setHasCollectionJob(boolean hasCollectionJob) {
        this.hasCollectionJob = hasCollectionJob;
        notifyPropertyChanged(68);
    }

    @Bindable
    public boolean isHasNetWork() {
        return hasNetWork;
    }

    public void setHasNetWork(boolean hasNetWork) {
        this.hasNetWork = hasNetWork;
        notifyPropertyChanged(71);
    }

    /**
     * Create a new JobCollectionViewModel instance.
     */
    public JobCollectionViewModel(Context context, CollectionBinding dataBinding) {
        super();
        this.context = context;
        this.dataBinding = dataBinding;
        collectionApi = new JobCollectionApi(this.context, this);
        page = 1;
        items = new ArrayList<>();
        // Network state is checked once, at construction. When offline, no load is started and
        // hasCollectionJob starts false.
        hasNetWork = NetworkUtils.checkNetworkState(this.context);
        // setupViews must run before the delayed call below, because it assigns refreshView and
        // registers the refresh listener.
        setupViews();
        if (hasNetWork) {
            hasCollectionJob = true;
            // setRefreshing is posted to the view and runs after 300 ms. It puts the list into its
            // refreshing state, which in this library calls the pull-down listener and so requests
            // page 1.
            refreshView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshView.setRefreshing();
                }
            }, 300L);
        } else {
            hasCollectionJob = false;
        }
    }

    public void getData() {
    }

    private void setupViews() {
        refreshView = dataBinding.refreshRecyclerView;
        // Only pull-down is allowed until the first list response. onSuccess switches the mode to
        // BOTH, and sets it back to this mode when the list is empty.
        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshView.setHeaderLayout(new PulltorefreshHeadView(context));
        refreshView.setFooterLayout(new PulltorefreshBottomView(context));
        refreshListener = new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                LogUtils.getLogger().e("下拉刷新");
                // Resetting page to 1 makes onSuccess clear items before adding, so a refresh
                // replaces the list rather than appending to it.
                page = 1;
                collectionApi.getListJobCollection(10, "list_collect_job", page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Example: with maxPage 3, page is 4 after three successful loads, so a further
                // pull-up only ends the refresh and sends no request.
                if (page > maxPage) {
                    LogUtils.getLogger().e("没有更多数据");
                    JobCollectionViewModel.this.refreshView.onRefreshComplete();
                } else {
                    collectionApi.getListJobCollection(10, "list_collect_job", page);
                    LogUtils.getLogger().e("上拉加载");
                }
            }
        };
        refreshView.setOnRefreshListener(refreshListener);
        RecyclerView recyclerView = refreshView.getRefreshableView();
        recyclerView.setId(R.id.job_collection_rv);
        layoutManager = new LinearLayoutManager(context);
        itemDecoration = new DividerItemDecoration(context, LinearLayoutManager.VERTICAL, DensityUtils.dp2px(context, 10.0F), ContextCompat.getColor(context, R.color.background));
        listAdapter = new JobCollectionAdapter2(context, items, this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(listAdapter);
        recyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    public void onSuccess(String requestTag, Object object) {
        // Only list responses are handled here; a response with any other tag, such as a completed
        // delete, is ignored.
        if (requestTag.equals("list_collect_job")) {
            collectionListBean = (JobCollectionListBean) object;
            maxPage = collectionListBean.getMax_page();
            refreshView.setMode(PullToRefreshBase.Mode.BOTH);
            List<JobDetails> list = collectionListBean.getCollection_list();
            if (list != null) {
                if (page == 1) {
                    items.clear();
                }
                for (int i = 0; i < list.size(); i++) {
                    JobCollectionItemViewModel item = new JobCollectionItemViewModel(context, list.get(i));
                    items.add(item);
                }
                listAdapter.notifyDataSetChanged();
            }
            // page advances even when the server returns a null list, so the next pull-up asks for
            // the following page.
            page++;
            if (refreshView.isRefreshing()) {
                refreshView.onRefreshComplete();
            }
            // Notifies the same property id that setHasNetWork uses, without changing hasNetWork.
            notifyPropertyChanged(71);
            if (items.size() <= 0) {
                hasCollectionJob = false;
                notifyPropertyChanged(68);
                // An empty result drops back to pull-down only, so pull-up cannot ask for further
                // pages of an empty list.
                refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                hasCollectionJob = true;
                notifyPropertyChanged(68);
            }
        }
    }

    @Override
    public void onFailure(String requestTag, Object object) {
        // Any failed request ends the refresh animation, whatever its tag.
        if (refreshView.isRefreshing()) {
            refreshView.onRefreshComplete();
        }
        if (requestTag.equals("list_collect_job")) {
            // A failed list load shows the empty state only when nothing was loaded before; items
            // already shown stay.
            if (items.size() <= 0) {
                hasCollectionJob = false;
                notifyPropertyChanged(68);
            }
        }
        if (requestTag.equals("del")) {
            // The item was already removed locally in cancelCollection, so a failed delete only
            // shows this toast and the row is not restored.
            ToastUtils.showShortToast(context, "取消收藏失败");
        }
    }

    @Override
    public void cancelCollection(View v, int position) {
        // The job id is read before items.remove, because position refers to the list before
        // removal. The row is removed at once, without waiting for the server's answer.
        collectionApi.deleteCollectionJob(items.get(position).getJobDetails().getId());
        items.remove(position);
        listAdapter.notifyDataSetChanged();
        if (items.size() <= 0) {
            hasCollectionJob = false;
            notifyPropertyChanged(68);
            refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }

    @Override
    public void itemViewOnClick(View v, int position) {
        JobDetails job = items.get(position).getJobDetails();
        // Opens the job's detail screen and passes its id and the marker "collection" as extras.
        Intent intent = new Intent(context, JobDetailActivity.class);
        intent.putExtra("jobId", job.getId());
        intent.putExtra("from", "collection");
        context.startActivity(intent);
    }

}
