/*
 * Loads and pages one user's published jobs into a pull-to-refresh RecyclerView, asking JobApi for
 * ten jobs per page. The constructor, both refresh gestures and onSuccess share pageIndex: every
 * request uses its current value, and onSuccess increments it, so it always names the next page to
 * fetch. The bindable beichooApp flag starts from whether the source is "beichoo_app"; after that,
 * each successful result sets it to whether any jobs are listed, and a failed "published" request
 * sets it to false. Tapping a job opens OtherJobDetailsActivity with the job's id, the user id and
 * the total job count.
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
import com.gardevel.beichoo_android.base.BaseRecyclerAdapter;
import com.gardevel.beichoo_android.base.DividerItemDecoration;
import com.gardevel.beichoo_android.base.MyApplication;
import com.gardevel.beichoo_android.binding.CompanyInformationJobsBinding;
import com.gardevel.beichoo_android.customview.PulltorefreshBottomView;
import com.gardevel.beichoo_android.customview.PulltorefreshHeadView;
import com.gardevel.beichoo_android.dataModel.down.JobDetails;
import com.gardevel.beichoo_android.dataModel.down.JobListBean;
import com.gardevel.beichoo_android.request.JobApi;
import com.gardevel.beichoo_android.utils.DensityUtils;
import com.gardevel.beichoo_android.utils.LogUtils;
import com.gardevel.beichoo_android.view.others.activity.OtherJobDetailsActivity;
import com.gardevel.beichoo_android.viewmodel.callback.RequestCallback2;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class CompanyJobListViewModel extends BaseObservable implements RequestCallback2
{
    private Context context;
    private CompanyInformationJobsBinding binding;
    public BaseRecyclerAdapter<JobDetails> jobAdapter;
    private ArrayList<JobDetails> jobs;
    private JobApi jobRequest;
    private boolean beichooApp;
    private PullToRefreshRecyclerView refreshView;
    private PullToRefreshBase.OnRefreshListener2<RecyclerView> refreshListener;
    public LinearLayoutManager layoutManager;
    public DividerItemDecoration itemDecoration;
    private int pageIndex;
    private int totalPages;
    private String userId;
    private int jobNum;
    @Bindable
    public boolean isBeichooApp()
    {
        return beichooApp;
    }


    public void setBeichooApp(boolean beichooApp)
    {
        this.beichooApp = beichooApp;
        notifyPropertyChanged(14);
    }

    public CompanyJobListViewModel(Context context,
                                   CompanyInformationJobsBinding binding, String source,String userId)
    {
        this.context = context;
        this.binding = binding;
        this.userId = userId;
        jobs = new ArrayList<>();
        // Only this exact source turns loading on. Any other value, including null, leaves the
        // list empty and pulling disabled.
        if (source != null && source.equals("beichoo_app"))
        {
            beichooApp = true;
        } else
        {
            beichooApp = false;
        }
        // setupRefresh runs before the first request, so refreshView and jobAdapter already exist
        // when onSuccess uses them.
        setupRefresh();

        if(beichooApp && userId != null)
        {
            pageIndex = 1;
            jobRequest = new JobApi(this.context, this);
            jobRequest.getListJob(10, "published", pageIndex,this.userId);
        }

    }


    private void setupRefresh()
    {
        refreshView = binding.companyJobsList;
        // Without a user id no request is made, so the list can't be pulled either.
        if (beichooApp && userId != null)
        {
            refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else
        {
            refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        refreshView.setHeaderLayout(new PulltorefreshHeadView(context));
        refreshView.setFooterLayout(new PulltorefreshBottomView(context));
        refreshListener = new PullToRefreshBase.OnRefreshListener2<RecyclerView>()
        {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView)
            {
                LogUtils.getLogger().e("下拉刷新");
                // Pull-down restarts from page 1, and onSuccess then clears the list before adding
                // that page.
                pageIndex = 1;
                jobRequest.getListJob(10, "published", pageIndex,userId);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView)
            {
                // Example: with max_page 3, pages 1 to 3 load and pageIndex reaches 4, so the next
                // pull-up only ends the refresh animation. totalPages stays 0 until the first
                // success.
                if (pageIndex > totalPages)
                {
                    LogUtils.getLogger().e("没有更多数据");
                    CompanyJobListViewModel.this.refreshView.onRefreshComplete();
                } else
                {
                    jobRequest.getListJob(10, "published", pageIndex,userId);
                    LogUtils.getLogger().e("上拉加载");
                }
            }
        };
        refreshView.setOnRefreshListener(refreshListener);

        RecyclerView refreshableView = refreshView.getRefreshableView();
        refreshableView.setId(R.id.company_jobs_rv);
        layoutManager = new LinearLayoutManager(context);
        jobAdapter = new BaseRecyclerAdapter<>(R.layout.layout_company_information_jobs_item,
                96, jobs);

        jobAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                // position indexes jobs directly, the same list the adapter was built on, so it
                // picks the row that was tapped.
                String jobId = jobs.get(position).getJob_id();
                Intent intent = new Intent(context, OtherJobDetailsActivity.class);
                intent.putExtra("jobId", jobId);
                intent.putExtra("user_id", userId);
                intent.putExtra("from", "company_job");
                intent.putExtra("finishCompany", true);
                intent.putExtra("job_num", jobNum);
                context.startActivity(intent);
                MobclickAgent.onEvent(context, "apply_company_jobVacancy");
                MyApplication.getInstance().finishActivityclass(OtherJobDetailsActivity.class);
            }
        });
        // Rows are separated by a 10 dp divider in the background colour. dp2px converts the 10 dp
        // to pixels for the current screen.
        itemDecoration = new DividerItemDecoration(context,
                LinearLayoutManager.VERTICAL, DensityUtils.dp2px(context, 10.0F),
                ContextCompat.getColor(context, R.color.background));

        refreshableView.setLayoutManager(layoutManager);
        refreshableView.setAdapter(jobAdapter);
        refreshableView.addItemDecoration(itemDecoration);
    }

    @Override
    public void onSuccess(String tag, Object o)
    {
        if (tag.equals("published"))
        {
            JobListBean listBean = (JobListBean) o;
            // jobNum is taken from the response's num field and is later passed to the details
            // screen as job_num.
            setJobNum(listBean.getNum());
            totalPages = listBean.getMax_page();
            // Both pull directions are enabled once any page has loaded, so loading more pages
            // becomes possible only after the first result.
            refreshView.setMode(PullToRefreshBase.Mode.BOTH);
            // The first page replaces the list, even when it comes back empty; later pages append.
            if(1 == pageIndex)jobs.clear();
            if(listBean.getJob_list() != null && listBean.getJob_list().size() > 0)
            {
                jobs.addAll(listBean.getJob_list());
            }
            jobAdapter.notifyDataSetChanged();
            // pageIndex is incremented after every success, whether the page was empty or not, so
            // it points at the next page to request.
            pageIndex++;
            if (refreshView.isRefreshing())
            {
                refreshView.onRefreshComplete();
            }

            // beichooApp doubles as a has-jobs flag here, so bindings on property id 14 follow
            // whether the list holds any items.
            if(jobs.size() <= 0)
            {
                beichooApp = false;
                notifyPropertyChanged(14);
            }else {
                beichooApp = true;
                notifyPropertyChanged(14);
            }
        }
    }

    @Override
    public void onFailure(String tag, Object o)
    {
        // The refresh animation is stopped for a failure with any tag, but only a "published"
        // failure clears beichooApp.
        if (refreshView.isRefreshing())
        {
            refreshView.onRefreshComplete();
        }

        if (tag.equals("published"))
        {
            beichooApp = false;
            notifyPropertyChanged(14);
        }
    }

    public int getJobNum() {
        return jobNum;
    }

    public void setJobNum(int jobNum) {
        this.jobNum = jobNum;
    }
}
