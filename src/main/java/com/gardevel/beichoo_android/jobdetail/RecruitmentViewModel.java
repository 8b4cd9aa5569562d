/*
 * Drives a paged job-search list with pull-to-refresh and two bottom popups: one for choosing a
 * saved intention and one for choosing a salary range. On construction it wires up the list and
 * the popups, then asks for the user's intentions if the network is up. The reply fills both
 * popups and applies the newest intention's function, industries, area and salary before starting
 * a refresh. Searches run from the pull listeners, which set the page and call searchJob;
 * searchJob turns the shared filter fields into a JSON request, and each reply either replaces or
 * appends rows. The popup flags also drive the host activity's bottom bar through a property
 * callback.
 */
package com.gardevel.beichoo_android.jobdetail;

import android.content.Context;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.Observable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.adapter.RecruitmentAdapter;
import com.gardevel.beichoo_android.base.BaseRecyclerAdapter;
import com.gardevel.beichoo_android.customview.PulltorefreshBottomView;
import com.gardevel.beichoo_android.customview.PulltorefreshHeadView;
import com.gardevel.beichoo_android.dataModel.down.JobDetails;
import com.gardevel.beichoo_android.dataModel.down.JobListBean;
import com.gardevel.beichoo_android.dataModel.upload.IntentionsBean;
import com.gardevel.beichoo_android.request.JobApi;
import com.gardevel.beichoo_android.request.UserInfoApi;
import com.gardevel.beichoo_android.utils.ArrayUtils;
import com.gardevel.beichoo_android.utils.LogUtils;
import com.gardevel.beichoo_android.utils.NetworkUtils;
import com.gardevel.beichoo_android.utils.ToastUtils;
import com.gardevel.beichoo_android.view.MainActivity;
import com.gardevel.beichoo_android.view.fragment.RecruitmentFragment;
import com.gardevel.beichoo_android.view.me.activity.ObjectiveActivity;
import com.gardevel.beichoo_android.view.me.activity.ObjectiveItemActivity;
import com.gardevel.beichoo_android.view.me.activity.WorkCityActivity;
import com.gardevel.beichoo_android.view.recruitment.activity.FilterJobActivity;
import com.gardevel.beichoo_android.view.recruitment.activity.JobDetailActivity;
import com.gardevel.beichoo_android.viewmodel.callback.RequestCallback2;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RecruitmentViewModel extends BaseObservable
        implements RequestCallback2 {
    //用于跳转
    private ArrayList<IntentionsBean> intentions;
    /**
     * Set only once, in the constructor, from NetworkUtils; the intentions request is made only
     * when this is true.
     */
    private boolean hasNetWork;
    private String longitude;

    @Bindable
    public LinearLayoutManager getBottomLayoutManager() {
        return bottomLayoutManager;
    }

    public void setBottomLayoutManager(LinearLayoutManager bottomLayoutManager) {
        this.bottomLayoutManager = bottomLayoutManager;
        notifyPropertyChanged(18);
    }

    private LinearLayoutManager bottomLayoutManager;

    @Bindable
    public BaseRecyclerAdapter getBottomAdapter() {
        return bottomAdapter;
    }

    public void setBottomAdapter(BaseRecyclerAdapter bottomAdapter) {
        this.bottomAdapter = bottomAdapter;
        notifyPropertyChanged(17);
    }

    private BaseRecyclerAdapter bottomAdapter;
    /**
     * The plain setters in this class (sort, company name, industries, work year, degree,
     * coordinates) store values without notifying; each value takes effect on the next searchJob,
     * which reads them all.
     */
    public void setSort(String sort) {
        this.sort = sort;
    }

    /**
     * searchJob sends only the area for this value; any sort string that matches no case is
     * handled the same way.
     */
    private String sort = "智能排序";

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    private String company_name;


    public void setIndustrys(ArrayList<String> industrys) {
        this.industries = industrys;
    }

    /**
     * When the industry filter is built, entries equal to "不限" are skipped; a null list skips the
     * filter entirely.
     */
    private ArrayList<String> industries = new ArrayList<>();

    public void setWork_year(String work_year) {
        this.work_year = work_year;
    }

    public void setDegree_from(String degree_from) {
        this.degree_from = degree_from;
    }
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    private String latitude;
    @Bindable
    public String getLocatedAddress() {
        return locatedAddress;
    }

    public void setLocatedAddress(String locatedAddress) {
        this.locatedAddress = locatedAddress;
        notifyPropertyChanged(103);
    }

    /**
     * Changing this also sets area and starts a search, but only while tempAddress is non-empty
     * (see the constructor callback).
     */
    private String locatedAddress;
    private PullToRefreshRecyclerView pulltorefresh;
    public PullToRefreshRecyclerView getPulltorefresh() {
        return pulltorefresh;
    }
    private RecruitmentAdapter recruitmentAdapter;

    @Bindable
    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
        notifyPropertyChanged(148);
    }

    /**
     * Holds the raw salary title that is displayed, such as "20k-30k"; the filter strings derived
     * from it live in salaryFrom and salaryTo.
     */
    private String salary;
    @Bindable
    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
        notifyPropertyChanged(65);
    }

    private String function;
    private String extraText;

    /**
     * These are ready-made filter expressions, not numbers; for example, "20k-30k" becomes
     * "salary_from>=20000" and "salary_to<=30000". An empty string means no bound, and searchJob
     * then leaves the key out.
     */
    private String salaryFrom, salaryTo;

    /**
     * An empty string means no filter in searchJob; area, by contrast, is sent on every search
     * with each "." replaced by "|".
     */
    private String degree_from = "";
    private String work_year = "";
    private String area = "";
    /**
     * The last page number from the latest search reply; it stays 0 until the first reply arrives.
     */
    private int maxPage;

    /**
     * Sent as "pagesize" with every search request.
     */
    private int pageSize = 30;
    private Boolean objectBottomShow = false;

    @Bindable
    public PullToRefreshBase.OnRefreshListener2<RecyclerView> getOnRefreshListener() {
        return onRefreshListener;
    }

    public void setOnRefreshListener(PullToRefreshBase.OnRefreshListener2<RecyclerView> onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
        notifyPropertyChanged(119);
    }

    private PullToRefreshBase.OnRefreshListener2<RecyclerView> onRefreshListener;
    @Bindable
    public Boolean getObjectBottomShow() {
        return objectBottomShow;
    }

    /**
     * With no popup open, this opens the city picker with the current address and request code 7.
     * Otherwise the tap only closes the open popup.
     */
    public void toLocation(View view) {
        if(!workBottomShow&&!objectBottomShow){
            MobclickAgent.onEvent(context,"apply_list_clicklocation");
            Intent intent=new Intent(context, WorkCityActivity.class);
            intent.putExtra("city", locatedAddress);
            intent.putExtra("map",true);
            fragment.startActivityForResult(intent,7);
        }else {
            handleHeadClick(view);
        }
    }

    /**
     * Both branches store a value equal to the argument, and a null argument throws at the
     * unboxing comparison. The notification fires even when the value is unchanged, so the
     * constructor callback re-evaluates the bottom bar each time.
     */
    public void setObjectBottomShow(Boolean objectBottomShow) {
        if(objectBottomShow==false){
            this.objectBottomShow = objectBottomShow;
        }else {
            this.objectBottomShow=true;
        }
        notifyPropertyChanged(116);
    }

    @Bindable
    public Boolean getWorkBottomShow() {
        return workBottomShow;
    }

    /**
     * Behaves the same way as setObjectBottomShow, but for the salary popup flag.
     */
    public void setWorkBottomShow(Boolean workBottomShow) {
        if(workBottomShow==false){
            this.workBottomShow = workBottomShow;
        }else {
            this.workBottomShow=true;
        }
        notifyPropertyChanged(183);
    }

    private Boolean workBottomShow = false;

    public ArrayList<IntentionsBean> getIntentions() {
        return intentions;
    }

    /**
     * jobDetailsList and recruitmentFragmentItems are appended together in onSuccess and cleared
     * together on page 1, so index n in one matches index n in the other. The row click depends on
     * this when it reads the job id.
     */
    private List<JobDetails> jobDetailsList = new ArrayList<JobDetails>();
    /**
     * checkableItems holds the intention rows newest first, followed by one "add" or "manage" row.
     * workItems holds the salary rows. bottomItems is what the popup shows, copied from one of
     * these two lists when a popup is opened.
     */
    private ArrayList<CheckableItem> checkableItems = new ArrayList<CheckableItem>();
    private ArrayList<CheckableItem> workItems = new ArrayList<CheckableItem>();
    private ArrayList<CheckableItem> bottomItems = new ArrayList<>();

    /**
     * Its only effect is to gate the locatedAddress reaction: while it is empty, setting
     * locatedAddress changes the label but neither changes area nor starts a search.
     */
    private String tempAddress;

    public String getTempAddress() {
        return tempAddress;
    }

    public void setTempAddress(String tempAddress) {
        this.tempAddress = tempAddress;
    }

    private Context context;
    private RecruitmentFragment fragment;
    private JobApi jobRepository;
    private UserInfoApi infoRepository;
    /**
     * The 1-based number of the last requested page. A pull-down resets it to 1, a pull-up adds
     * one, and a failed search subtracts one.
     */
    private int page = 1;

    private ArrayList<RecruitmentItem> recruitmentFragmentItems = new ArrayList<>();
    @Bindable
    public ArrayList<RecruitmentItem> getRecruitmentFragmentItems() {

        return recruitmentFragmentItems;
    }

    public void  setRecruitmentFragmentItems(ArrayList<RecruitmentItem> recruitmentFragmentItems) {
        this.recruitmentFragmentItems = recruitmentFragmentItems;
        notifyPropertyChanged(135);
    }

    /**
     * Starts as true and is recomputed from the list size each time setRecruitmentFragmentItems is
     * called.
     */
    private  boolean hasData=true;

    @Bindable
    public boolean isHasData() {
        return hasData;
    }

    public void setHasData(boolean hasData) {
        this.hasData = hasData;
        notifyPropertyChanged(69);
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
     * The call order matters. initViews reads the fragment's data binding, so that binding must
     * already exist. The callback is registered before the intentions request, so setters called
     * while handling the reply reach it.
     */
    public RecruitmentViewModel(final RecruitmentFragment fragment) {
        this.fragment = fragment;
        this.context = fragment.getActivity();
        jobRepository = new JobApi(fragment, this);
        initViews();
        infoRepository = new UserInfoApi(this, fragment);
        addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {

            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                //设置头部所在位置的信息
                if (propertyId == 103 && !TextUtils.isEmpty(tempAddress)) {
                    // Area takes the located address, and refresh then restarts the search from
                    // page 1.
                    area = locatedAddress;
                    refresh();

                }
                //底部弹窗显示时隐藏主界面底栏
                if ((propertyId == 116) || (propertyId == 183)) {
                    // The context must be a MainActivity, or this cast throws ClassCastException.
                    // With both popups closed it passes false; with either popup open it passes
                    // true.
                    if ((!objectBottomShow) && (!workBottomShow)) {
                        ((MainActivity) context).setBottomShow(false);
                    } else {
                        ((MainActivity) context).setBottomShow(true);
                    }
                }
                // Runs after every search reply, because onSuccess calls
                // setRecruitmentFragmentItems.
                if(propertyId==135){
                    if(recruitmentFragmentItems.size()>0){
                        setHasData(true);
                    }else {
                        setHasData(false);
                    }
                }
            }
        });
        // The network is checked only once. When it is offline, no intentions are requested, so
        // the popups stay empty and nothing here starts a search.
        setHasNetWork(NetworkUtils.checkNetworkState(fragment.getContext()));
        if (hasNetWork) {
            infoRepository.getInformation("intentions");
        }


    }

    private void initViews() {
        // The adapter is given this list object. In this class the list is only cleared and
        // appended in place, and setRecruitmentFragmentItems receives the same object back.
        recruitmentAdapter = new RecruitmentAdapter(recruitmentFragmentItems);
        recruitmentAdapter.setOnItemClickListener(new RecruitmentAdapter.RecruitmentItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //点击详情页面
                Intent intent = new Intent(context, JobDetailActivity.class);
                intent.putExtra("from", "search");
                // The adapter position indexes jobDetailsList, which runs parallel to the rows.
                intent.putExtra("jobId", jobDetailsList.get(position).getId());
                intent.putExtra("index", position);
                context.startActivity(intent);
            }
        });
        pulltorefresh = fragment.getDataBinding().pulltorefresh;
        // Only pulling down is allowed until the first search reply switches the mode to BOTH, so
        // loading more pages is offered only after a page has arrived.
        pulltorefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pulltorefresh.setHeaderLayout(new PulltorefreshHeadView(context));
        pulltorefresh.setFooterLayout(new PulltorefreshBottomView(context));
        onRefreshListener = new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
//                下拉刷新
                LogUtils.getLogger().e("下拉刷新");


                // A pull-down always restarts at page 1, and the page-1 reply clears the old rows
                // before adding new ones.
                page = 1;
                searchJob();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Example: with maxPage 3 and page 3, a toast is shown, the animation stops and no
                // request is sent. Before any reply maxPage is 0, so this check does not stop the
                // pull.
                if (page == maxPage) {
                    ToastUtils.showShortToast(context, "没有更多数据");
                    pulltorefresh.onRefreshComplete();
                } else {
                    // The page is raised before the request is sent; onFailure lowers it again if
                    // the request fails.
                    page++;
                    LogUtils.getLogger().e("上拉加载");
                    searchJob();

                }
            }
        };
        pulltorefresh.setOnRefreshListener(onRefreshListener);
        RecyclerView recyclerView = pulltorefresh.getRefreshableView();
        recyclerView.setId(R.id.rec_pulltorefresh_recy);
        recyclerView.setAdapter(recruitmentAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        setBottomLayoutManager(new LinearLayoutManager(context));
        // One adapter serves both popups through bottomItems, which pickObjective and pickSalary
        // refill.
        setBottomAdapter(new BaseRecyclerAdapter<>(R.layout.arrow_bottom_item, 134, bottomItems));
        bottomAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes bottomItems, which was copied from checkableItems or
                // workItems when the popup opened, so it maps straight onto the matching list.
                if(objectBottomShow){
                    onIntentionClick(position);
                }else {
                    selectSalary(position);
                }
            }
        });
    }

    private void selectSalary(int position) {
        // Finds the currently checked salary. Tapping that same row returns early, with no search
        // and the popup left open; otherwise the old row is unchecked and the loop stops at the
        // first checked row.
        for (int i = 0; i < workItems.size(); i++) {
            if (workItems.get(i).getChecked()) {
                if (i == position){
                    return;
                }
                else{
                    workItems.get(i).switchChecked();
                    break;
                }
            }
        }
        // Example: with "5k以下" checked at row 1, tapping row 3 unchecks row 1 and checks row 3.
        workItems.get(position).switchChecked();
        String title = workItems.get(position).getTitle();
        // Only these four titles send an analytics event; any other title sends none.
        switch (title){

            case "不限":
                MobclickAgent.onEvent(context,"apply_list_clickNotSalary");
                break;
            case "5k以下":
                MobclickAgent.onEvent(context,"apply_list_click5KDown");
                break;
            case "20k-30k":
                MobclickAgent.onEvent(context,"apply_list_click20kTO30K");
                break;
            case "50k以上":
                MobclickAgent.onEvent(context,"apply_list_click50kUp");
                break;
        }
        // The bounds are applied before refresh so the new search uses them, and the popup closes
        // last.
        applySalary(title);
        refresh();
        setWorkBottomShow(false);
    }

    /**
     * This method does not call searchJob itself; the page reset and the search happen in
     * onPullDownToRefresh. It scrolls to the top first so the new results are shown from the first
     * row.
     */
    public void refresh() {
        pulltorefresh.getRefreshableView().scrollToPosition(0);
        pulltorefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pulltorefresh.setRefreshing(true);
    }

    private void onIntentionClick(int position) {
        // The final row's title is compared with two string resources. "Add" opens
        // ObjectiveItemActivity with a default bean under request code 18, and "manage" opens
        // ObjectiveActivity with the intentions under request code 17; any other title is treated
        // as an intention.
        if (context.getString(R.string.add_objective).equals(checkableItems.get(position).getTitle())) {
            MobclickAgent.onEvent(context,"apply_list_addIntention");
            Intent intent = new Intent(context, ObjectiveItemActivity.class);
            intent.putExtra("type", "search");
            intent.putExtra("index", 0);
            IntentionsBean intentionsBean = new IntentionsBean();
            intentionsBean.setLocation("杭州");
            intentionsBean.setIndustry("不限");
            intentionsBean.setSalary("不限");
            intent.putExtra("bean", intentionsBean);
            fragment.startActivityForResult(intent, 18);
            setObjectBottomShow(false);
        } else if (context.getString(R.string.manage_objective).equals(checkableItems.get(position).getTitle())) {
            MobclickAgent.onEvent(context,"apply_list_adminIntention");
            Intent intent = new Intent(fragment.getActivity(), ObjectiveActivity.class);
            intent.putExtra("type", "search");
            intent.putExtra("intentions", intentions);
            fragment.startActivityForResult(intent, 17);
            setObjectBottomShow(false);
        } else {
            // Unlike selectSalary, this loop does not stop early: it unchecks every checked row
            // other than the tapped one and checks the tapped row. Tapping the row that is already
            // checked returns before anything changes. Example: with row 3 checked, tapping row 1
            // checks row 1 at i=1 and unchecks row 3 at i=3.
            for (int i = 0; i < checkableItems.size(); i++) {
                if (checkableItems.get(i).getChecked()) {
                    if (i == position){
                        return;
                    }
                    else{
                        checkableItems.get(i).switchChecked();
                    }
                }
                if (i == position)
                    checkableItems.get(i).switchChecked();
            }
            // Rows are listed newest first, so row k corresponds to intentions[size-1-k]; with 3
            // intentions, row 0 maps to intentions[2].
            String salary = intentions.get(intentions.size() - 1 - position).getSalary();
            // Every salary row is unchecked, and the row whose title equals the intention's salary
            // is checked and applied. If no title matches, all rows stay unchecked and salaryFrom
            // and salaryTo keep their previous values.
            for (CheckableItem checkableItem : workItems) {
                checkableItem.setChecked(false);
                if (checkableItem.getTitle().equals(salary)) {
                    checkableItem.setChecked(true);
                    applySalary(checkableItem.getTitle());
                }
            }
            applyIntention(position);
            refresh();
            setObjectBottomShow(false);
        }
    }

    /**
     * Takes function, industries and area from the chosen intention and clears sort, work year,
     * company name and degree, so values chosen on the filter screen do not carry over. The caller
     * handles salary.
     */
    private void applyIntention(int index) {
        CheckableItem checkableItem = checkableItems.get(index);
        IntentionsBean bean = intentions.get(intentions.size() - 1 - index);
        // split takes a regular expression, so the "|" must be escaped; "IT|金融" becomes ["IT",
        // "金融"].
        industries = ArrayUtils.array2List(bean.getIndustry().split("\\|"));
        setFunction(checkableItem.getTitle());
        sort = "智能排序";
        work_year = "";

        area = bean.getLocation();
        company_name = "";
        degree_from = "";

    }

    /*
    底部选择意向列表界面
     */
    public void pickObjective(View view) {
        // This toggles the intention popup; opening it also closes the salary popup, so at most
        // one popup is open.
        if(objectBottomShow){
            setObjectBottomShow(false);
        }else {
            setObjectBottomShow(true);
            setWorkBottomShow(false);
            MobclickAgent.onEvent(context,"apply_list_clickIntention");
        }
        // bottomItems is refilled in place, even when the popup is closing, keeping the same list
        // object that initViews gave to the bottom adapter.
        bottomItems.clear();
        bottomItems.addAll(checkableItems);
        bottomAdapter.notifyDataSetChanged();
    }


    /**
     * Mirrors pickObjective for the salary popup, filling bottomItems from workItems.
     */
    public void pickSalary (View view){
        if (workBottomShow) {
            setWorkBottomShow(false);
        } else {
            setWorkBottomShow(true);
            setObjectBottomShow(false);
            MobclickAgent.onEvent(context,"apply_list_clickSalary");
        }
            bottomItems.clear();
            bottomItems.addAll(workItems);
            bottomAdapter.notifyDataSetChanged();
        }
        /*
        关闭底部对话框
         */
        public void dismissBottomDialog (View view){
            hideBottomDialog();
        }
        /**
         * Each setter is called only when its flag is true, so no notification fires for a popup
         * that is already closed.
         */
        public void hideBottomDialog () {
            if (workBottomShow) {
                setWorkBottomShow(false);
            }
            if (objectBottomShow) {
                setObjectBottomShow(false);
            }
        }

    /**
     * 去筛选职位界面
     * @param view
     */
    public void toFilterJob(View view) {
        // Uses the same gating as toLocation. It opens the filter screen with request code 15 and
        // passes the current filter values so the screen starts from them.
        if(!workBottomShow&&!objectBottomShow) {
            Intent intent = new Intent(fragment.getActivity(), FilterJobActivity.class);
            intent.putExtra("company_name",company_name);
            intent.putExtra("sort", sort);
            intent.putExtra("work_year", work_year);
            intent.putExtra("degree_from", degree_from);
            intent.putStringArrayListExtra("industry", industries);
            fragment.startActivityForResult(intent, 15);
        }else {
            handleHeadClick(view);
        }
    }
    /**
     * Behaves the same as hideBottomDialog; it is the click target used when a popup covers the
     * header.
     */
    public void handleHeadClick(View view) {
        if (workBottomShow) {
            setWorkBottomShow(false);
        }
        if (objectBottomShow) {
            setObjectBottomShow(false);
        }
    }
    /**
     * Builds the request from the shared filter fields as they are when it is called. Replies are
     * handled in onSuccess and onFailure under "search_list_job".
     */
    public void searchJob() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pagesize", pageSize);
            jsonObject.put("page", page);
            if(!TextUtils.isEmpty(company_name)){
                jsonObject.put("company_name",company_name);
            }
            // These values are whole expressions from applySalary, such as "salary_from>=20000",
            // not bare numbers.
            if (!TextUtils.isEmpty(salaryFrom)) {
                jsonObject.put("salary_from", salaryFrom);
            }
            if (!TextUtils.isEmpty(salaryTo)) {
                jsonObject.put("salary_to", salaryTo);
            }
            if (!TextUtils.isEmpty(degree_from)) {
                // The degree value is sent as "degree_from=" followed by the value, while
                // work_year is sent bare.
                jsonObject.put("degree_from", "degree_from=" + degree_from);
            }
            if (!TextUtils.isEmpty(work_year)) {
                jsonObject.put("work_year", work_year);
            }

            // Unlike the fields above, function is added without an emptiness check.
            jsonObject.put("function", function);
            // Each branch calls replace on area, so area must be non-null here; "A.B" is sent as
            // "A|B". "最新" also adds an ordering, and any sort value that matches no case gets only
            // the area.
            switch (sort) {
                case "最新":
                    jsonObject.put("sort", "-refresh_date;-mtime");

                    jsonObject.put("area", area.replace(".", "|"));

                    break;
                case "智能排序":
                default:
                    jsonObject.put("area", area.replace(".", "|"));
                    break;
                case "离我最近":
                    // The nearest sort searches the same area. With stored coordinates it adds a
                    // distance filter under 50, sorted by distance from them.
                    jsonObject.put("area", area.replace(".", "|"));
                    if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {

                        jsonObject.put("distance","distance(longitude,latitude,\""+longitude+"\",\""+latitude+"\")<50&&sort=+distance(longitude,latitude,\""+longitude+"\",\""+latitude+"\")");
                    }
                    break;
            }


            // Joins all entries except "不限" with "|" and drops the trailing separator; ["IT",
            // "不限", "金融"] becomes "IT|金融". A list that is empty or holds only "不限" sends no
            // industry key.
            if(industries!=null) {
                StringBuffer stringBuffer=new StringBuffer();
                for (String str : industries) {
                    if(!"不限".equals(str)){
                        stringBuffer.append(str+"|");
                    }
                }
                if(stringBuffer.length()>0){
                    stringBuffer.deleteCharAt(stringBuffer.length()-1);
                }
                if(!TextUtils.isEmpty(stringBuffer.toString())) {
                    jsonObject.put("industry", stringBuffer.toString());
                }
            }
        } catch (JSONException e) {
            // The exception is only printed; the request is still sent with whatever keys were
            // added before it.
            e.printStackTrace();
        }
        jobRepository.searchListJob(jsonObject);
    }
    @Override
    public void onSuccess(String method, Object data) {
        switch (method) {
            case "intentions":
                JSONArray array = (JSONArray) data;
                // The reply replaces the whole intentions list in server order, and the last
                // element is treated as the current intention in the rest of this class.
                intentions = new ArrayList<>();
                IntentionsBean intentionsBean;
                for (int i = 0; i < array.size(); i++) {
                    intentionsBean = com.alibaba.fastjson.JSONObject.toJavaObject(array.getJSONObject(i), IntentionsBean.class);
                    intentions.add(intentionsBean);

                }
                initIntentionAndSalary();
                break;
            case "search_list_job":
                // Any search reply enables pull-up loading from then on.
                pulltorefresh.setMode(PullToRefreshBase.Mode.BOTH);
                if (data instanceof JobListBean) {
                    JobListBean jobListBean = (JobListBean) data;

                    // Page 1 replaces the rows, and later pages append to them.
                    if(page==1) {
                         jobDetailsList.clear();
                        recruitmentFragmentItems.clear();
                    }
                    maxPage = jobListBean.getMax_page();
                    ArrayList<JobDetails> temp = jobListBean.getJob_list();
                    jobDetailsList.addAll(temp);
                    for (JobDetails job : temp) {
                        recruitmentFragmentItems.add(new RecruitmentItem(context,job));
                    }
                    recruitmentAdapter.notifyDataSetChanged();
                }
                if (pulltorefresh.isRefreshing()) {
                    pulltorefresh.onRefreshComplete();
                }
                    // Passes the same list back so the property callback recomputes hasData; this
                    // runs even when data is not a JobListBean.
                    setRecruitmentFragmentItems(recruitmentFragmentItems);
    }
    }
    /**
     * This rebuilds both popups from the intentions, using the last intention as the current one.
     * With no intention (none saved yet, or an empty reply) nothing is built and no search runs.
     */
    public void initIntentionAndSalary() {
        // The salary rows are emptied even when there are no intentions, so a later pickSalary
        // shows no rows.
        workItems.clear();
        if (intentions != null && !intentions.isEmpty()) {
            // A new list is created each time, dropping the old rows; pickObjective copies from it
            // the next time the popup opens.
            checkableItems = new ArrayList<>();
            String[] salaryTitles = context.getResources().getStringArray(R.array.want_salary);
            boolean noMatch = true;
            industries = ArrayUtils.array2List(intentions.get(intentions.size() - 1).getIndustry().split("\\|"));
            // Each title from the want_salary array becomes a row. The row equal to the newest
            // intention's salary is checked and applied; if none matches, the first row is checked
            // and applied instead.
            for (String s : salaryTitles) {
                if (intentions.get(intentions.size() - 1).getSalary().equals(s)) {
                    CheckableItem item = new CheckableItem(s, true);
                    workItems.add(item);
                    salary = item.getTitle();
                    applySalary(salary);
                    noMatch = false;
                } else {
                    workItems.add(new CheckableItem(s, false));
                }
            }
            if (noMatch) {
                workItems.get(0).setChecked(true);
                salary = workItems.get(0).getTitle();
                applySalary(salary);
            }
            // Builds the rows in reverse, newest first, so row 0 is the current intention.
            for (int i = intentions.size() - 1; i >= 0; i--) {
                CheckableItem checkableItem = new CheckableItem(intentions.get(i).getFunction(), false);
                checkableItems.add(checkableItem);
            }
            // Row 0 is checked and its function applied, area comes from the newest intention, and
            // refresh then starts a search using these values.
            CheckableItem intentionCheckable = checkableItems.get(0);
            setFunction(checkableItems.get(0).getTitle());
            intentionCheckable.switchChecked();
            area = intentions.get(intentions.size() - 1).getLocation();
            refresh();
            // Fewer than 3 intentions gives an "add" row; 3 or more gives a "manage" row. Either
            // way it is always the last row.
            if (intentions.size() < 3) {
                checkableItems.add(new CheckableItem(context.getString(R.string.add_objective), false));

            } else {

                checkableItems.add(new CheckableItem(context.getString(R.string.manage_objective), false));

            }

        }
    }

    /**
     * 应用选择的薪资值
     * @param salaryTerm
     */
    private void applySalary(String salaryTerm) {
        // The raw title is stored first so the label shows "20k-30k" while the filters receive
        // numbers.
        setSalary(salaryTerm);
        // Each "k" becomes "000", so "20k-30k" turns into "20000-30000". A term that matches none
        // of the branches below leaves the bounds as they were.
        salaryTerm = salaryTerm.replace("k", "000");
        // An empty term, or one equal to the unLimit string, clears both bounds.
        if (TextUtils.isEmpty(salaryTerm) || context.getString(R.string.unLimit).equals(salaryTerm)) {
            salaryFrom = "";
            salaryTo = "";
        } else if(salaryTerm.contains("-")){
            // "20000-30000" gives "salary_from>=20000" and "salary_to<=30000".
            String[] temp=salaryTerm.split("-");
            salaryFrom = "salary_from>=" + temp[0];
            salaryTo = "salary_to<=" + temp[1];
        }else if(salaryTerm.contains("以上")){
            // "以上" and "以下" are two characters each, so the substring removes them; "50000以上"
            // gives "salary_from>50000".
            salaryFrom = "salary_from>" + salaryTerm.substring(0,salaryTerm.length()-2);
            salaryTo = "";
        } else if (salaryTerm.contains("以下")) {
            // "5000以下" gives "salary_to<=5000" with no lower bound.
            String upperBound = salaryTerm.substring(0, salaryTerm.length() - 2);
            salaryFrom = "";
            salaryTo = "salary_to<=" + upperBound;
        }
    }

    @Override
    public void onFailure(String method, Object data) {
        // On failure the refresh animation is stopped and the page that failed is given back, so
        // the next pull asks for it again. The rows already shown stay as they were.
        switch (method) {
            case "search_list_job":
                // Example: if page 3 fails, page goes back to 2, so the next pull-up requests page
                // 3 again.
                page--;
                if (pulltorefresh.isRefreshing()) {
                    pulltorefresh.onRefreshComplete();
                }
                break;
        }

    }

}
