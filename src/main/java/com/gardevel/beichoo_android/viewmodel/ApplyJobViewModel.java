/*
 * Backs a paged, pull-to-refresh list of the user's job applications. The constructor checks
 * connectivity and wires the refresh view, adapter and layout manager. When online, it starts a
 * refresh 300 ms later, so the first page loads through the pull-down listener. Pull-down resets
 * pageIndex to 1 and pull-up asks for the next page, both through JobApplyListApi, whose replies
 * return to onSuccess or onFailure under the "apply" type. Replies fill the items list the adapter
 * draws and switch the bound hasApplyJob flag and the pull modes. Tapping a row opens that job's
 * detail screen.
 */
package com.gardevel.beichoo_android.viewmodel;

import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.adapter.JobCollectionAdapter;
import com.gardevel.beichoo_android.base.BaseActivity;
import com.gardevel.beichoo_android.binding.ApplyJobActivityBinding;
import com.gardevel.beichoo_android.customview.PulltorefreshBottomView;
import com.gardevel.beichoo_android.customview.PulltorefreshHeadView;
import com.gardevel.beichoo_android.dataModel.down.JobDetails;
import com.gardevel.beichoo_android.dataModel.down.JobListBean;
import com.gardevel.beichoo_android.request.JobApplyListApi;
import com.gardevel.beichoo_android.utils.LogUtils;
import com.gardevel.beichoo_android.utils.NetworkUtils;
import com.gardevel.beichoo_android.view.recruitment.activity.JobDetailActivity;
import com.gardevel.beichoo_android.viewmodel.callback.RequestCallback2;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ApplyJobViewModel extends BaseObservable implements JobCollectionAdapter.ItemClickListener,RequestCallback2 {
    private JobApplyListApi model;
    public JobCollectionAdapter adapter;
    @Bindable
    public JobCollectionAdapter getAdapter() {
        return adapter;
    }
    /**
     * Row view models shared with the adapter, which was built on this same list; onSuccess
     * changes it in place and then notifies the adapter.
     */
    private List<JobCollectionItemViewModel> items;
    private BaseActivity activity;
    private ApplyJobActivityBinding binding;
    private PullToRefreshRecyclerView refreshView;
    /**
     * Next page to request, starting at 1; after each "apply" success it is one past the last page
     * loaded, while maxPage stays 0 until the first reply.
     */
    private int pageIndex;
    private int pageSize;
    private int maxPage;
    private JobListBean jobListBean;
    private PullToRefreshBase.OnRefreshListener2<RecyclerView> refreshListener;
    public LinearLayoutManager layoutManager;
    @Bindable
    public LinearLayoutManager getManager() {
        return layoutManager;
    }

    private boolean hasNetwork;

    @Bindable
    public boolean isHasApplyJob() {
        return hasApplyJob;
    }

    public void setHasApplyJob(boolean hasApplyJob) {
        this.hasApplyJob = hasApplyJob;
        notifyPropertyChanged(67);
    }

    @Bindable
    public boolean isHasNetWork() {
        return hasNetwork;
    }

    public void setHasNetWork(boolean hasNetwork) {
        this.hasNetwork = hasNetwork;
        notifyPropertyChanged(71);
    }

    private boolean hasApplyJob;

    public ApplyJobViewModel(BaseActivity activity, ApplyJobActivityBinding binding){
        this.activity = activity;
        this.binding = binding;
        pageIndex = 1;
        pageSize = 10;
        model = new JobApplyListApi(this.activity, this);
        items = new ArrayList<>();
        hasNetwork = NetworkUtils.checkNetworkState(this.activity);
        initRefresh();
        // Offline, no request is made until the user pulls down; online, setRefreshing after 300
        // ms fires the pull-down listener, which loads page 1.
        if(hasNetwork){
            hasApplyJob = true;
            refreshView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshView.setRefreshing();
                }
            },300L);
        }else {
            hasApplyJob = false;
        }

    }

    /**
     * Only pull-down is enabled at first, and onSuccess adds pull-up once rows exist; the inner
     * RecyclerView gets a fixed id, the linear layout manager and the adapter.
     */
    private void initRefresh() {
        refreshView = binding.applyJobList;
        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshView.setHeaderLayout(new PulltorefreshHeadView(activity));
        refreshView.setFooterLayout(new PulltorefreshBottomView(activity));
        refreshListener = new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshBase) {
                LogUtils.getLogger().e("下拉刷新");
                // Connectivity is checked again on each pull; offline, the spinner is just closed
                // and the rows already shown stay.
                hasNetwork = NetworkUtils.checkNetworkState(activity);
                if(!hasNetwork){
                    refreshView.onRefreshComplete();
                }else {
                    pageIndex = 1;
                    model.listDeliveryJob(pageIndex,pageSize);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshBase) {
                // Paging ends after the last page: with maxPage 3, loading pages 1, 2 and 3 leaves
                // pageIndex at 4, and 4 > 3 stops further requests.
                if(pageIndex > maxPage){
                    LogUtils.getLogger().e("没有更多数据");
                    refreshView.onRefreshComplete();
                }else {
                    LogUtils.getLogger().e("上拉加载");
                    model.listDeliveryJob(pageIndex,pageSize);
                }
            }
        };

        layoutManager = new LinearLayoutManager(activity);
        adapter = new JobCollectionAdapter(activity, items ,this);
        refreshView.setOnRefreshListener(refreshListener);
        RecyclerView recyclerView = refreshView.getRefreshableView();
        recyclerView.setId(R.id.apply_job_rv);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

    }





    /**
     * Only the "apply" type is handled: rows are replaced on page 1 or appended on later pages,
     * and pageIndex advances even when job_list is null.
     */
    @Override
    public void onSuccess(String type, Object result) {
        if("apply".equals(type)){
            jobListBean = (JobListBean) result;
            maxPage = jobListBean.getMax_page();

            List<JobDetails>list = jobListBean.getJob_list();
            if(list != null){
                if(pageIndex==1){
                    items.clear();
                }
                for(int i=0;i<list.size();i++){
                    items.add(new JobCollectionItemViewModel(activity,list.get(i)));
                }
                adapter.notifyDataSetChanged();
            }
            pageIndex++;
            if(refreshView.isRefreshing()){
                refreshView.onRefreshComplete();
            }

            notifyPropertyChanged(71);
            // With no rows only pull-down stays enabled; any rows also allow pulling up for the
            // next page.
            if(items.size() <=0){
                hasApplyJob = false;
                notifyPropertyChanged(67);
                refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }else {
                hasApplyJob = true;
                notifyPropertyChanged(67);
                refreshView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }

    }

    /**
     * The spinner is closed for every type; rows already shown stay, and only an empty list
     * switches to the no-applications state.
     */
    @Override
    public void onFailure(String type, Object result) {
        if(refreshView.isRefreshing()){
            refreshView.onRefreshComplete();
        }
        if("apply".equals(type)){
            if(items.size() <=0){
                hasApplyJob = false;
                notifyPropertyChanged(67);
            }
        }

    }

    /**
     * Maps the clicked position to its row view model and opens the detail screen with the job id
     * and an "apply" origin extra.
     */
    @Override
    public void itemViewOnClick(View view, int position) {
        JobDetails details = items.get(position).getJobDetails();
        Intent intent = new Intent(activity, JobDetailActivity.class);
        intent.putExtra("jobId",details.getId());
        intent.putExtra("from","apply");
        activity.startActivity(intent);


    }
}
