/*
 * Backs a page that shows another user's workplace card and published jobs, and lets the viewer
 * ask for their resume. The constructor builds a horizontal advantage list and a vertical job list
 * over the advantages and jobs lists, then starts a job-list request and a workplace request that
 * both report back here. onSuccess branches on the tag. "request_resume" sends a chat message and
 * opens the chat room, and "published" fills the job list. Any other tag is taken as the workplace
 * card. workPlace stays null until that card arrives, and askResume and preview wait for it.
 */
package com.gardevel.beichoo_android.viewmodel.others;

import android.app.Activity;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.request.JobApi;
import com.gardevel.beichoo_android.request.WorkPlaceApi;
import com.gardevel.beichoo_android.request.ResumeRequestApi;
import com.gardevel.beichoo_android.base.BaseRecyclerAdapter;
import com.gardevel.beichoo_android.base.MyApplication;
import com.gardevel.beichoo_android.base.DividerItemDecoration;
import com.gardevel.beichoo_android.dataModel.IMDataModel;
import com.gardevel.beichoo_android.dataModel.down.JobDetails;
import com.gardevel.beichoo_android.dataModel.down.JobListBean;
import com.gardevel.beichoo_android.dataModel.down.OtherWorkPlaceBean;
import com.gardevel.beichoo_android.utils.LogUtils;
import com.gardevel.beichoo_android.utils.DensityUtils;
import com.gardevel.beichoo_android.utils.WelfareUtils;
import com.gardevel.beichoo_android.view.MainActivity;
import com.gardevel.beichoo_android.view.me.activity.CompanyInformationActivity;
import com.gardevel.beichoo_android.view.me.activity.P2PChatRoomActivity;
import com.gardevel.beichoo_android.view.others.activity.OtherJobDetailsActivity;
import com.gardevel.beichoo_android.view.others.activity.OtherResumeDetailActivity;
import com.gardevel.beichoo_android.view.others.activity.OthersInformationActivity;
import com.gardevel.beichoo_android.viewmodel.callback.RequestCallback2;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CompanyProfileModel extends BaseObservable implements RequestCallback2 {

    private OtherWorkPlaceBean workPlace;
    private LinearLayoutManager manager;
    private LinearLayoutManager jobManager;
    private Activity activity;
    private String schoolEducation;
    private BaseRecyclerAdapter adapter;
    private BaseRecyclerAdapter jobAdapter;
    private DividerItemDecoration dividerDecoration;
    /**
     * Backs jobAdapter. Replies are appended here, and the click listener reads rows by the same
     * position.
     */
    private ArrayList<JobDetails> jobs = new ArrayList<>();
    /**
     * Backs adapter and is filled from the card's competitive text after conversion by
     * WelfareUtils.
     */
    private List<String> advantages = new ArrayList<>();
    private WorkPlaceApi workPlaceLoader;
    private JobApi jobListLoader;
    private String more;
    /**
     * Becomes VISIBLE, along with the more label, only when the job total is above two.
     */
    private int show = View.GONE;
    /**
     * Total from the last job-list reply that had a non-null list; it is passed as job_num to the
     * job detail and company screens.
     */
    private int jobNum = 0;
    /**
     * Becomes VISIBLE once the job total is above zero, and nothing in this class sets it back to
     * GONE.
     */
    private int visibleOtherJob = View.GONE;
    private ResumeRequestApi resumeRequester;
    /**
     * The view that askResume disabled; onFailure makes it clickable again.
     */
    private View requestView;
    private String dateLine;
    private String userId;

    @Bindable
    public String getDateLine() {
        return dateLine;
    }

    public void setDateLine(String dateLine) {
        this.dateLine = dateLine;
        notifyPropertyChanged(37);
    }

    @Bindable
    public int getVisibleOtherJob() {
        return visibleOtherJob;
    }

    public void setVisibleOtherJob(int visibleOtherJob) {
        this.visibleOtherJob = visibleOtherJob;
        notifyPropertyChanged(177);
    }

    @Bindable
    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
        notifyPropertyChanged(155);
    }

    @Bindable
    public String getMore() {
        return more;
    }

    public void setMore(String more) {
        this.more = more;
        notifyPropertyChanged(112);
    }

    public DividerItemDecoration getDividerItemDecoration() {
        return dividerDecoration;
    }

    public void setDividerItemDecoration(DividerItemDecoration dividerDecoration) {
        this.dividerDecoration = dividerDecoration;
    }

    public BaseRecyclerAdapter getJobAdapter() {
        return jobAdapter;
    }

    public void setJobAdapter(BaseRecyclerAdapter jobAdapter) {
        this.jobAdapter = jobAdapter;
    }

    public LinearLayoutManager getJobManager() {
        return jobManager;
    }

    public void setJobManager(LinearLayoutManager jobManager) {
        this.jobManager = jobManager;
    }

    public LinearLayoutManager getManager() {
        return manager;
    }

    public void setManager(LinearLayoutManager manager) {
        this.manager = manager;
    }

    public BaseRecyclerAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(BaseRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    @Bindable
    public String getSchoolEducation() {
        return schoolEducation;
    }

    public void setSchoolEducation(String schoolEducation) {
        this.schoolEducation = schoolEducation;
        notifyPropertyChanged(151);
    }

    @Bindable
    public OtherWorkPlaceBean getWorkPlaceBean() {
        return workPlace;
    }

    public void setWorkPlaceBean(OtherWorkPlaceBean workPlace) {
        this.workPlace = workPlace;
        notifyPropertyChanged(186);
    }

    /**
     * Opens the user's information screen, keyed by other_user_id.
     */
    public void toInformation(View view) {
        Intent intent = new Intent(activity, OthersInformationActivity.class);
        intent.putExtra("other_user_id", userId);
        activity.startActivity(intent);
    }

    /**
     * Adapters and layout managers are built before either request starts, so any reply finds the
     * lists and adapters ready to append to and refresh.
     */
    public CompanyProfileModel(Activity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
        manager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        jobManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        adapter = new BaseRecyclerAdapter<>(R.layout.advantage_item_small, 92, advantages);
        jobAdapter = new BaseRecyclerAdapter<>(R.layout.layout_company_information_jobs_item, 96, jobs);
        // Opens the tapped job's details. The position indexes jobs, so the adapter must show jobs
        // in list order.
        jobAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(activity, OtherJobDetailsActivity.class);
                intent.putExtra("from", "company_job");
                intent.putExtra("user_id", jobs.get(position).getUser_id());
                intent.putExtra("jobId", jobs.get(position).getJob_id());
                intent.putExtra("job_num", jobNum);
                intent.putExtra("finishPersonal", true);
                activity.startActivity(intent);
            }
        });
        workPlaceLoader = new WorkPlaceApi(this, activity);
        jobListLoader = new JobApi(activity, this);
        dividerDecoration = new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL, DensityUtils.dp2px(activity, 0.5f), ContextCompat.getColor(activity, R.color.separator));
        // onSuccess treats the "published" tag as this job-list reply.
        jobListLoader.getListJob(2, "published", 1, userId);
        // onSuccess casts any reply whose tag is neither "request_resume" nor "published" to
        // OtherWorkPlaceBean.
        workPlaceLoader.workPlace(userId);
    }

    @Override
    public void onSuccess(String tag, Object data) {
        if ("request_resume".equals(tag)) {
            IMDataModel model = MainActivity.getModel();
            // Without a chat session, a toast reports that chat is not logged in and nothing is
            // sent.
            if (model == null) {
                Toast.makeText(activity, "聊天模块未登录", Toast.LENGTH_SHORT).show();
                return;
            }
            JSONObject requestJson = (JSONObject) data;
            String request_id = requestJson.getString("request_id");
            // The chat account is the fixed prefix plus the user id, so user id 42 gives
            // app_im_42. The same string keys the contacts lookup and the listener check.
            final String account = "app_im_" + userId;
            // The text is empty; the request details travel only in the remote extension set
            // below.
            IMMessage message = MessageBuilder.createTextMessage(account, SessionTypeEnum.P2P, "");
            HashMap<String, Object> remoteExtension = new HashMap<>();
            remoteExtension.put("type", "request_resume");
            remoteExtension.put("request_id", request_id);
            LogUtils.getLogger().e("request_id" + request_id);
            message.setRemoteExtension(remoteExtension);
            model.sendMessage(message, account);
            // A known contact is opened at once, and CLEAR_TOP closes any activities above an
            // existing chat room.
            if (model.contacts.containsKey(account)) {
                Intent intent = new Intent(activity, P2PChatRoomActivity.class);
                intent.putExtra("account", account);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            } else {
                // Unknown contact: wait for it to be created. The listener is registered with true
                // and removed with false once that account's contact is created, so it runs once.
                model.registerContactCreateListener(new IMDataModel.ContactCreateListener() {

                    @Override
                    public void onCreate(String creatingAccount) {
                        if (account.equals(creatingAccount)) {
                            // After the contact appears, opening the chat room waits 100 ms on the
                            // application handler.
                            MyApplication.getInstance().getHandler().postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    Intent intent = new Intent(activity, P2PChatRoomActivity.class);
                                    intent.putExtra("account", account);
                                    activity.startActivity(intent);
                                }
                            }, 100);
                            MainActivity.getModel().registerContactCreateListener(this, false);
                        }
                    }
                }, true);
            }
        } else if (!"published".equals(tag)) {
            // Any other tag is treated as the workplace card reply.
            OtherWorkPlaceBean workPlaceBean = (OtherWorkPlaceBean) data;
            String school = workPlaceBean.getSchool();
            String education = workPlaceBean.getEducation();
            // Joins whichever values are present. School A with education B gives "A/B", a single
            // value stands alone, and when both are null the old text is kept.
            if (school != null && education != null) {
                setSchoolEducation(school + "/" + education);
            } else if (school == null && education != null) {
                setSchoolEducation(education);

            } else if (school != null && education == null) {
                setSchoolEducation(school);
            }
            // Advantages are appended rather than replaced, and then the horizontal list is
            // refreshed.
            if (workPlaceBean.getCompetitive() != null) {
                advantages.addAll(WelfareUtils.convertWelfare(workPlaceBean.getCompetitive()));
                adapter.notifyDataSetChanged();
            }
            LogUtils.getLogger().e(workPlaceBean.getStart_time() + ":::::::::::" + System.currentTimeMillis() / 1000);
            // The deadline is fourteen days (1,209,600 s) after start_time, read as seconds. With
            // start_time 1,000,000 and now 1,100,000, 1,109,600 s remain, and integer division by
            // 86,400 makes the label read 剩余12天时间 ("12 days left"). A passed deadline gives zero
            // or a negative count.
            long secondsLeft = 14 * 24 * 60 * 60 + workPlaceBean.getStart_time() - System.currentTimeMillis() / 1000;
            setDateLine("剩余" + secondsLeft / (24 * 60 * 60) + "天时间");
            // askResume and preview do nothing while workPlace is null, until this line runs.
            setWorkPlaceBean(workPlaceBean);
        } else {
            // Job-list reply: rows are appended and the total decides the section's visibility.
            JobListBean bean = (JobListBean) data;
            ArrayList<JobDetails> job_list = bean.getJob_list();
            // A null list leaves the rows, jobNum and both visibility flags untouched.
            if (job_list != null) {
                jobs.addAll(job_list);
                jobAdapter.notifyDataSetChanged();
                jobNum = bean.getNum();
                if (bean.getNum() > 0) {
                    setVisibleOtherJob(View.VISIBLE);
                }
                // A total of 5 gives the label 更多(5), meaning "more (5)". Totals of 1 or 2 show
                // the section without the label.
                if (bean.getNum() > 2) {
                    setShow(View.VISIBLE);
                    setMore("更多(" + bean.getNum() + ")");
                }
            }
        }

    }

    @Override
    public void onFailure(String tag, Object o) {
        // Only a failed resume request is handled here: the view that askResume disabled becomes
        // clickable again. Other failures are ignored.
        if ("request_resume".equals(tag)) requestView.setClickable(true);
    }

    /**
     * Opens the company screen for this user; toCompanyJob opens the same screen and also sets
     * from to workplace.
     */
    public void toCompany(View view) {
        Intent intent = new Intent(activity, CompanyInformationActivity.class);
        intent.putExtra("channel", "beichoo_app");
        intent.putExtra("other_user_id", userId);
        intent.putExtra("job_num", jobNum);
        activity.startActivity(intent);
    }

    public void toCompanyJob(View view) {
        Intent intent = new Intent(activity, CompanyInformationActivity.class);
        intent.putExtra("other_user_id", userId);
        intent.putExtra("channel", "beichoo_app");
        intent.putExtra("from", "workplace");
        intent.putExtra("job_num", jobNum);
        activity.startActivity(intent);
    }

    public void askResume(View view) {
        // With no delivery id, request the resume and disable the clicked view until the request
        // fails. With one, open the delivered resume directly. Nothing before the card loads.
        if (workPlace == null) return;
        if (TextUtils.isEmpty(workPlace.getDelivery_id())) {
            // A new requester is created on each click, and the view is stored so that onFailure
            // can re-enable it.
            resumeRequester = new ResumeRequestApi(this, activity);
            resumeRequester.requestResume(userId);
            requestView = view;
            view.setClickable(false);
        } else {
            Intent intent = new Intent(activity, OtherResumeDetailActivity.class);
            intent.putExtra("delivery_id", workPlace.getDelivery_id());
            intent.putExtra("user_id", userId);
            LogUtils.getLogger().e("user_id" + userId);
            activity.startActivity(intent);
        }
    }

    public void preview(View view) {
        // Does nothing until the card has loaded with a delivery id.
        if (workPlace != null && !TextUtils.isEmpty(workPlace.getDelivery_id())) {
            Intent intent = new Intent(activity, OtherResumeDetailActivity.class);
            intent.putExtra("delivery_id", workPlace.getDelivery_id());
            intent.putExtra("user_id", userId);
            activity.startActivity(intent);
        }
    }
}
