/*
 * Backs a two-page ViewPager, with published jobs at position 0 and offline jobs at position 1.
 * Each page is a pull-to-refresh RecyclerView built once in createPages and reused by
 * instantiateItem and destroyItem. Both pages fetch through one JobApi whose results come back to
 * onSuccess or onFailure, which tell the lists apart by cmd, append the returned page to the
 * matching list and update the tab title counts. Pull-down resets a list to page 1, and pull-up
 * asks for the next page until the server's max page is reached. offlineJob, publishedJob and
 * deleteJob move or drop a row by index and adjust the counts without a request, while reload
 * refetches both lists.
 */
package com.gardevel.beichoo_android.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.BaseRecyclerAdapter;
import com.gardevel.beichoo_android.customview.PulltorefreshBottomView;
import com.gardevel.beichoo_android.customview.PulltorefreshHeadView;
import com.gardevel.beichoo_android.dataModel.down.JobDetails;
import com.gardevel.beichoo_android.dataModel.down.JobListBean;
import com.gardevel.beichoo_android.request.JobApi;
import com.gardevel.beichoo_android.utils.LogUtils;
import com.gardevel.beichoo_android.utils.smarttablayout.SmartTabLayout;
import com.gardevel.beichoo_android.view.me.activity.MyJobDetailsActivity;
import com.gardevel.beichoo_android.viewmodel.callback.RequestCallback2;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;

import java.util.ArrayList;

/**
 * 发布中和已下线两个界面的适配器
 */

public class JobPagerAdapter extends PagerAdapter implements RequestCallback2{
    private PullToRefreshRecyclerView publishedList; //已发布
    private PullToRefreshRecyclerView offlineList ; //已下线
    /**
     * Holds the two pages in position order; getCount and instantiateItem read it, so createPages
     * must fill it before the ViewPager asks.
     */
    private ArrayList<PullToRefreshRecyclerView> pagerViews;
    private PullToRefreshBase.OnRefreshListener2<RecyclerView> publishedRefreshListener;
    private PullToRefreshBase.OnRefreshListener2<RecyclerView> offlineRefreshListener;
    private BaseRecyclerAdapter<JobDetails> publishedAdapter;
    private BaseRecyclerAdapter<JobDetails> offlineAdapter;
    private ArrayList<JobDetails> publishedJobs = new ArrayList<>();
    private ArrayList<JobDetails> offlineJobs = new ArrayList<>();
    /**
     * Last page number reported by the server; starting at 1 makes a pull-up before any response
     * stop at the first page.
     */
    private int maxPublishedPage=1;
    private int maxOfflinePage=1;
    /**
     * Page most recently requested for each list; pull-down resets it to 1 and pull-up increments
     * it before the request.
     */
    private int publishedPage=1;
    private int offlinePage=1;
    /**
     * Totals taken from the server's num, shown in the tab titles and changed by one on each local
     * move or delete.
     */
    private int publishedNum;
    private int offlineNum;
    private SmartTabLayout tabLayout;
    private Activity activity;
    private JobApi jobRequester;
    private TextView publishedTitle;
    private TextView offlineTitle;

    /**
     * The first offline page is requested here, while the first published page is started by the
     * delayed setRefreshing in createPages; onSuccess uses the lists and adapters that createPages
     * builds.
     */
    public JobPagerAdapter(Activity activity, SmartTabLayout tabLayout) {
        this.activity = activity;
        this.tabLayout = tabLayout;
        jobRequester = new JobApi(activity,this);
        loadJobs(offlinePage,"offline");
        createPages();
    }

    /**
     * Always asks for 10 items per page; type is "published" or "offline", and onSuccess later
     * branches on the cmd string "published".
     */
    private void loadJobs(int page,String type){
        jobRequester.getListJob(10,type,page);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "发布中" : "已下线";
    }
    @Override
    public int getCount() {
        return pagerViews.size();
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns each page view as its own key, so the view is compared with
        // itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same view object is added each time the page is instantiated, and destroyItem
        // removes it so it is not attached twice.
        container.addView(pagerViews.get(position));
        return pagerViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pagerViews.get(position));
    }
    /**
     * 创建页面
     */
    private void createPages() {
        pagerViews = new ArrayList<PullToRefreshRecyclerView>();
        int pagerCount = 2;
        for (int i = 0; i < pagerCount; i++) {
            if (i==0){
                //已发布
                publishedList = new PullToRefreshRecyclerView(activity);
                publishedList.setId(R.id.pulltorefresh_pub);
                publishedList.getRefreshableView().setId(R.id.rec_pulltorefresh_pub);
                ViewPager.LayoutParams lp = new ViewPager.LayoutParams();
                lp.width = ViewPager.LayoutParams.MATCH_PARENT;
                lp.height = ViewPager.LayoutParams.MATCH_PARENT;
                publishedList.setLayoutParams(lp);
                publishedList.getRefreshableView().setLayoutManager(new LinearLayoutManager(activity));
                publishedAdapter = new BaseRecyclerAdapter<JobDetails>(R.layout.list_job_item, 152, publishedJobs);
                publishedAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent(activity, MyJobDetailsActivity.class);
                        // The detail screen gets the row position as "index" and the source list
                        // as "from", matching the arguments of offlineJob, publishedJob and
                        // deleteJob.
                        intent.putExtra("jobId",publishedJobs.get(position).getJob_id());
                        intent.putExtra("from","published");
                        intent.putExtra("index",position);
                        activity.startActivityForResult(intent,14);
                    }
                });
                publishedList.setHeaderLayout(new PulltorefreshHeadView(activity));
                publishedList.setFooterLayout(new PulltorefreshBottomView(activity));
                publishedRefreshListener = new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                        LogUtils.getLogger().e("下拉刷新");
                        // Resets to page 1 and empties the list before the request, so the
                        // response replaces the rows instead of extending them. The header is
                        // closed at once, and onSuccess closes it again when the page arrives.
                        publishedPage=1;
                        publishedJobs.clear();
                        publishedAdapter.notifyDataSetChanged();
                        loadJobs(publishedPage,"published");
                        publishedList.onRefreshComplete();
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                        // Example: with maxPublishedPage 3 and publishedPage 3, no request is made
                        // and the footer is closed. At page 2 the page becomes 3 and is fetched,
                        // and onSuccess or onFailure closes the footer.
                        if (publishedPage== maxPublishedPage){
                            LogUtils.getLogger().e("没有更多数据");
                            publishedList.onRefreshComplete();
                        }else{
                            publishedPage++;
                            LogUtils.getLogger().e("上拉加载");
                            loadJobs(publishedPage,"published");
                        }
                    }
                };
                publishedList.setMode(PullToRefreshBase.Mode.BOTH);
                publishedList.setOnRefreshListener(publishedRefreshListener);
                publishedList.getRefreshableView().setAdapter(publishedAdapter);
                // After 200 ms the header enters the refreshing state, which runs
                // onPullDownToRefresh and so loads the first published page; the offline list has
                // no such call because the constructor already requested its first page.
                publishedList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        publishedList.setRefreshing();
                    }
                },200);
                pagerViews.add(publishedList);
            }else {
                //已下线
                offlineList = new PullToRefreshRecyclerView(activity);
                offlineList.setId(R.id.pulltorefresh_off);
                offlineList.getRefreshableView().setId(R.id.rec_pulltorefresh_off);
                ViewPager.LayoutParams lp = new ViewPager.LayoutParams();
                lp.width = ViewPager.LayoutParams.MATCH_PARENT;
                lp.height = ViewPager.LayoutParams.MATCH_PARENT;
                offlineList.setLayoutParams(lp);
                offlineList.getRefreshableView().setLayoutManager(new LinearLayoutManager(activity));
                offlineAdapter = new BaseRecyclerAdapter<JobDetails>(R.layout.list_job_item, 152, offlineJobs);
                offlineAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent(activity, MyJobDetailsActivity.class);
                        intent.putExtra("jobId",offlineJobs.get(position).getJob_id());
                        intent.putExtra("from","offline");
                        intent.putExtra("index",position);
                        activity.startActivityForResult(intent,14);
                    }
                });
                offlineList.setHeaderLayout(new PulltorefreshHeadView(activity));
                offlineList.setFooterLayout(new PulltorefreshBottomView(activity));
                offlineRefreshListener = new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                        LogUtils.getLogger().e("下拉刷新");
                        offlinePage=1;
                        loadJobs(offlinePage,"offline");
                        offlineJobs.clear();
                        offlineAdapter.notifyDataSetChanged();
                        offlineList.onRefreshComplete();
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                        if (maxOfflinePage == offlinePage){
                            LogUtils.getLogger().e("没有更多数据");
                            offlineList.onRefreshComplete();
                        }else{
                            offlinePage++;
                            LogUtils.getLogger().e("上拉加载");
                            loadJobs(offlinePage,"offline");
                        }
                    }
                };
                offlineList.setMode(PullToRefreshBase.Mode.BOTH);
                offlineList.setOnRefreshListener(offlineRefreshListener);
                offlineList.getRefreshableView().setAdapter(offlineAdapter);
                pagerViews.add(offlineList);
            }
        }
    }

    @Override
    public void onSuccess(String cmd,Object object) {
        // The tab title views are looked up by their page titles in the tab layout's map on the
        // first response, since the tabs may not exist yet when the adapter is built, and are
        // reused afterwards.
        if (publishedTitle == null) {
            publishedTitle = tabLayout.tabsByTitle.get("发布中");
        }
        if (offlineTitle == null){
            offlineTitle = tabLayout.tabsByTitle.get("已下线");
        }
        JobListBean jobListBean = (JobListBean) object;
        ArrayList<JobDetails> tempJobs = jobListBean.getJob_list();
        // Any cmd other than "published" is handled as the offline list.
        if ("published".equals(cmd)){
            publishedNum = jobListBean.getNum();
            // The tab text shows the server total; for example, num 7 gives 已发布(7).
            publishedTitle.setText("已发布("+publishedNum+")");
            maxPublishedPage = jobListBean.getMax_page();
            // Rows are appended so page 2 follows page 1; a pull-down has already cleared the list
            // when a fresh start is wanted.
            publishedJobs.addAll(tempJobs);
            publishedAdapter.notifyDataSetChanged();
            publishedList.onRefreshComplete();
            // An empty list leaves only pull-down enabled, and any row turns pull-up back on.
            if (publishedJobs.size()>0){
                publishedList.setMode(PullToRefreshBase.Mode.BOTH);
            }else {
                publishedList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        }else {
            offlineNum = jobListBean.getNum();
            offlineTitle.setText("已下线("+offlineNum+")");
            offlineList.onRefreshComplete();
            maxOfflinePage = jobListBean.getMax_page();
            offlineJobs.addAll(tempJobs);
            offlineAdapter.notifyDataSetChanged();
            if (offlineJobs.size()>0){
                offlineList.setMode(PullToRefreshBase.Mode.BOTH);
            }else {
                offlineList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        }
    }

    @Override
    public void onFailure(String cmd,Object object) {
        // A failed page is asked for again on the next pull-up.
        if ("published".equals(cmd)){
            // Example: page 3 fails, publishedPage drops to 2, and the next pull-up requests 3
            // again; the floor of 1 keeps a failed first page at 1.
            publishedPage = Math.max(1, publishedPage - 1);
            publishedList.onRefreshComplete();
        }else {
            offlinePage = Math.max(1, offlinePage - 1);
            offlineList.onRefreshComplete();
        }
    }

    /** Both tabs from their first page again, as the server now holds them. */
    public void reload() {
        // Each listener resets its page and clears its list before fetching, just as a manual
        // pull-down does.
        publishedRefreshListener.onPullDownToRefresh(publishedList);
        offlineRefreshListener.onPullDownToRefresh(offlineList);
    }

    /**
     * Moves the row at index from publishedJobs to the end of offlineJobs and shifts one from each
     * count, without any request. index must be a valid position in publishedJobs, and the tab
     * titles must already have been found by the first onSuccess.
     */
    public void offlineJob(int index){
        JobDetails jobDetails = publishedJobs.get(index);
        publishedJobs.remove(index);
        publishedNum--;
        offlineNum++;
        publishedTitle.setText("已发布("+publishedNum+")");
        offlineTitle.setText("已下线("+offlineNum+")");
        offlineJobs.add(jobDetails);
        publishedAdapter.notifyDataSetChanged();
        offlineAdapter.notifyDataSetChanged();
    }

    /**
     * Reverse of offlineJob: the row at index in offlineJobs moves to the end of publishedJobs,
     * and one count moves back.
     */
    public void publishedJob(int index) {
        offlineNum--;
        publishedNum++;
        publishedTitle.setText("已发布("+publishedNum+")");
        offlineTitle.setText("已下线("+offlineNum+")");
        JobDetails jobDetails = offlineJobs.get(index);
        offlineJobs.remove(index);
        publishedJobs.add(jobDetails);
        publishedAdapter.notifyDataSetChanged();
        offlineAdapter.notifyDataSetChanged();
    }

    /**
     * A from value of "offline" removes the row from the offline list, and any other value removes
     * it from the published list. Only the local row and count change.
     */
    public void deleteJob(int index,String from){
        if (from.equals("offline")){
            offlineJobs.remove(index);
            offlineAdapter.notifyDataSetChanged();
            offlineNum--;
            offlineTitle.setText("已下线("+offlineNum+")");
        }else {
            publishedNum--;
            publishedTitle.setText("已发布("+publishedNum+")");
            publishedJobs.remove(index);
            publishedAdapter.notifyDataSetChanged();
        }
    }
}
