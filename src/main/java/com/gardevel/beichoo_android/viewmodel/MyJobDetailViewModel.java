/*
 * Loads three things in parallel: the job, the company (name, welfare, logo) and the user's own HR
 * card. Each answer arrives in onSuccess under its tag, is stored through a setter that notifies
 * the data binding, and fills part of the screen. A status change runs from the button through
 * changeStatus to JobApi.filterJob. Its answer comes back under the same word as the tag. It
 * re-enables the button, updates status, and records the activity result through answer(); an
 * offline or republish also reloads everything. The address-only dialog reports back through
 * submit() and dismiss().
 */
package com.gardevel.beichoo_android.viewmodel;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.BaseRecyclerAdapter;
import com.gardevel.beichoo_android.base.MyApplication;
import com.gardevel.beichoo_android.customview.EditDialog;
import com.gardevel.beichoo_android.customview.listener.DialogCallback;
import com.gardevel.beichoo_android.dataModel.down.CompanyBean;
import com.gardevel.beichoo_android.dataModel.down.MyJobDetails;
import com.gardevel.beichoo_android.dataModel.down.PersonalBeen;
import com.gardevel.beichoo_android.request.CompanyApi;
import com.gardevel.beichoo_android.request.JobApi;
import com.gardevel.beichoo_android.request.UserInfoApi;
import com.gardevel.beichoo_android.utils.ToastUtils;
import com.gardevel.beichoo_android.utils.WelfareUtils;
import com.gardevel.beichoo_android.view.MapPreviewActivity;
import com.gardevel.beichoo_android.view.me.activity.CompanyInformationActivity;
import com.gardevel.beichoo_android.view.me.activity.RepublishedJobActivity;
import com.gardevel.beichoo_android.view.others.activity.OthersWorkPlaceActivity;
import com.gardevel.beichoo_android.viewmodel.callback.RequestCallback2;
import com.gardevel.beichoo_android.viewmodel.dialog.InputDialogModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One of my own posted jobs: the job, my HR card and my company, with the bottom bar to edit the
 * job and to take it offline, publish it again or delete it. The status the job had when the
 * screen opened is "from" (published or offline); the screen answers its caller with what changed
 * and the index it was given.
 */
public class MyJobDetailViewModel extends BaseObservable implements RequestCallback2, DialogCallback {
    /** Request code of the edit screen. */
    public static final int EDIT_JOB = 1;
    /** Result code for the job list (request 14). */
    public static final int RESULT_CHANGED = 14;

    private Activity activity;
    private String jobId;
    /**
     * The status at opening; it never changes, so answer() can tell whether the net effect differs
     * from it.
     */
    private String from;
    private int index;
    /**
     * Starts equal to from and follows each successful change; "deleted" marks a finished delete.
     */
    private String status;

    private MyJobDetails details;
    private PersonalBeen personalBeen;
    private CompanyBean companyBean;
    private String modify;
    /**
     * Kept hidden until the job detail has arrived, so the bottom bar can't act on an unloaded
     * job.
     */
    private int visibleBottom = View.GONE;
    /**
     * VISIBLE only while the HR card reports a job_num above zero; toCompanyJob checks it as its
     * gate.
     */
    private int totalJob = View.GONE;
    private String totalJobNum;
    /**
     * Taken straight from the "job_num" field of the HR card answer and passed on to the company
     * screens.
     */
    private int jobNum;

    /**
     * The adapter is built over this very list, so it is refilled in place (clear, addAll) and
     * then the adapter is notified, never replaced.
     */
    private final ArrayList<String> tagList = new ArrayList<>();
    private final BaseRecyclerAdapter<String> adapter;
    private final LinearLayoutManager linearLayoutManager;
    private final LinearLayoutManager linearLayoutManager1;

    private final JobApi jobRequest;
    private final CompanyApi companyRequest;
    private final UserInfoApi personalRequest;

    private EditDialog mapDialog;
    /**
     * The button that started the current status request, remembered so the answer can make it
     * clickable again.
     */
    private View statusButton;

    public MyJobDetailViewModel(Activity activity, String jobId, String from, int index) {
        this.activity = activity;
        this.jobId = jobId;
        this.from = from;
        this.index = index;
        // Because status starts equal to from, answer() gives RESULT_CANCELED until a change
        // actually differs from the opening status.
        this.status = from;
        this.modify = modifyText(from);
        adapter = new BaseRecyclerAdapter<>(R.layout.company_tag_item, 164, tagList);
        linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        linearLayoutManager1 = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        jobRequest = new JobApi(activity, this);
        companyRequest = new CompanyApi(activity, this);
        personalRequest = new UserInfoApi(this, activity);
        // Requests start before the binding is attached; the answers reach the screen later
        // through the notifying setters.
        loadData();
    }

    /** Loads the job, my company and my HR card again, e.g. after an edit. */
    public void loadData() {
        // Gives the "jobDetail" answer; the company and HR card requests below give "company_info"
        // and "list".
        jobRequest.getMyJobDetail(jobId);
        List<String> companyFields = new ArrayList<>();
        companyFields.add("name");
        companyFields.add("welfare");
        companyFields.add("logo");
        companyRequest.getCompanyInfo(companyFields);
        List<String> fields = new ArrayList<>();
        fields.add("portrait");
        fields.add("name");
        fields.add("hr_company");
        fields.add("hr_job");
        fields.add("last_job");
        fields.add("job_num");
        personalRequest.getInformation(fields, MyApplication.userId);
    }

    private static String modifyText(String status) {
        // "offline" gives the republish-or-delete text; any other status, "published" included,
        // gives the take-offline text.
        return "offline".equals(status) ? "重新发布或删除" : "下线职位";
    }

    @Bindable
    public MyJobDetails getDetails() {
        return details;
    }

    public void setDetails(MyJobDetails details) {
        this.details = details;
        notifyPropertyChanged(41);
    }

    @Bindable
    public PersonalBeen getPersonalBeen() {
        return personalBeen;
    }

    public void setPersonalBeen(PersonalBeen personalBeen) {
        this.personalBeen = personalBeen;
        notifyPropertyChanged(125);
    }

    @Bindable
    public CompanyBean getCompanyBean() {
        return companyBean;
    }

    public void setCompanyBean(CompanyBean companyBean) {
        this.companyBean = companyBean;
        notifyPropertyChanged(26);
    }

    @Bindable
    public String getModify() {
        return modify;
    }

    public void setModify(String modify) {
        this.modify = modify;
        notifyPropertyChanged(111);
    }

    @Bindable
    public int getVisibleBottom() {
        return visibleBottom;
    }

    public void setVisibleBottom(int visibleBottom) {
        this.visibleBottom = visibleBottom;
        notifyPropertyChanged(175);
    }

    @Bindable
    public int getTotalJob() {
        return totalJob;
    }

    public void setTotalJob(int totalJob) {
        this.totalJob = totalJob;
        notifyPropertyChanged(167);
    }

    @Bindable
    public String getTotalJobNum() {
        return totalJobNum;
    }

    public void setTotalJobNum(String totalJobNum) {
        this.totalJobNum = totalJobNum;
        notifyPropertyChanged(168);
    }

    public BaseRecyclerAdapter<String> getAdapter() {
        return adapter;
    }

    public LinearLayoutManager getLinearLayoutManager() {
        return linearLayoutManager;
    }

    public LinearLayoutManager getLinearLayoutManager1() {
        return linearLayoutManager1;
    }

    /** published, offline, or deleted once the delete went through. */
    public String getStatus() {
        return status;
    }

    /** Opens the edit screen with the job as loaded. */
    public void modJob(View view) {
        // Before the job detail has loaded there is nothing to hand to the edit screen, so the tap
        // is ignored.
        if (details == null) {
            return;
        }
        Intent intent = new Intent(activity, RepublishedJobActivity.class);
        intent.putExtra("job_detail", details);
        activity.startActivityForResult(intent, EDIT_JOB);
    }

    /**
     * A published job goes offline at once. An offline job can be published again or deleted; the
     * delete is asked again before it is sent.
     */
    public void offlineOrPublished(final View view) {
        // Any other status, such as "deleted", makes the button do nothing.
        if ("published".equals(status)) {
            changeStatus(view, "offline");
        } else if ("offline".equals(status)) {
            new AlertDialog.Builder(activity)
                    .setTitle("该职位已下线")
                    .setPositiveButton("重新发布", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            changeStatus(view, "published");
                        }
                    })
                    .setNegativeButton("删除职位", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            confirmDelete(view);
                        }
                    })
                    .show();
        }
    }

    private void confirmDelete(final View view) {
        new AlertDialog.Builder(activity)
                .setMessage("删除后无法恢复，确定删除该职位吗？")
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        changeStatus(view, "delete");
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void changeStatus(View view, String newStatus) {
        statusButton = view;
        // The button stays unclickable until the request answers, so a second tap can't send a
        // second change. Both onSuccess and onFailure restore it for these three tags.
        view.setClickable(false);
        // The word sent here is the same word onSuccess and onFailure match: "offline",
        // "published" or "delete".
        jobRequest.filterJob(newStatus, jobId);
    }

    public void toMap(View view) {
        if (details == null) {
            return;
        }
        // With no latitude the map screen has nothing to centre on. A read-only dialog with the
        // address is built once and then reused on later taps.
        if (TextUtils.isEmpty(details.getLatitude())) {
            // without coordinates only the address can be shown
            if (mapDialog == null) {
                InputDialogModel addressModel = new InputDialogModel(this, "所在地", "", "", details.getAddress());
                addressModel.setEditAble(View.GONE);
                mapDialog = new EditDialog(activity, R.style.customDialog, addressModel);
            }
            mapDialog.show();
        } else {
            Intent intent = new Intent(activity, MapPreviewActivity.class);
            intent.putExtra("longitude", details.getLongitude());
            intent.putExtra("address", details.getAddress());
            intent.putExtra("latitude", details.getLatitude());
            activity.startActivity(intent);
        }
    }

    /** My workplace card as others see it. */
    public void toPersonal(View view) {
        Intent intent = new Intent(activity, OthersWorkPlaceActivity.class);
        intent.putExtra("other_user_id", MyApplication.userId);
        activity.startActivity(intent);
    }

    public void toCompany(View view) {
        Intent intent = new Intent(activity, CompanyInformationActivity.class);
        intent.putExtra("channel", "beichoo_app");
        intent.putExtra("other_user_id", MyApplication.userId);
        intent.putExtra("job_num", jobNum);
        activity.startActivity(intent);
    }

    /** My company's job tab; only while I have published jobs. */
    public void toCompanyJob(View view) {
        // Ignores the tap while the total-jobs row is hidden, i.e. while the user has no jobs.
        if (totalJob != View.VISIBLE) {
            return;
        }
        Intent intent = new Intent(activity, CompanyInformationActivity.class);
        intent.putExtra("channel", "beichoo_app");
        intent.putExtra("other_user_id", MyApplication.userId);
        intent.putExtra("from", "workplace");
        intent.putExtra("job_num", jobNum);
        activity.startActivity(intent);
    }

    @Override
    public void onSuccess(String tag, Object data) {
        if ("jobDetail".equals(tag)) {
            setDetails((MyJobDetails) data);
            // The bottom bar appears only once the job is known, which is also when modJob and
            // toMap start doing anything.
            setVisibleBottom(View.VISIBLE);
        } else if ("company_info".equals(tag)) {
            CompanyBean company = (CompanyBean) data;
            tagList.clear();
            // The company's welfare value is converted into the tag strings the horizontal list
            // shows.
            tagList.addAll(WelfareUtils.convertWelfare(company.getWelfare()));
            adapter.notifyDataSetChanged();
            setCompanyBean(company);
        } else if ("list".equals(tag)) {
            JSONObject json = (JSONObject) data;
            // The HR card is mapped onto PersonalBeen, and job_num is read from the same JSON as
            // an int; a missing field reads as 0.
            PersonalBeen been = JSON.toJavaObject(json, PersonalBeen.class);
            jobNum = json.getIntValue("job_num");
            if (jobNum > 0) {
                // For example, last_job "Android" and jobNum 3 give "Android等(3个职位)".
                setTotalJobNum(been.getLast_job() + "等(" + jobNum + "个职位)");
                setTotalJob(View.VISIBLE);
            } else {
                setTotalJob(View.GONE);
            }
            setPersonalBeen(been);
        } else if ("offline".equals(tag) || "published".equals(tag) || "delete".equals(tag)) {
            statusButton.setClickable(true);
            if ("delete".equals(tag)) {
                // Stored as "deleted" so getStatus can tell a finished delete apart; answer()
                // turns it back into "delete" for the caller.
                status = "deleted";
                ToastUtils.showShortToast(activity, R.string.del_success);
                // The result is recorded before finish() so the list receives it when this screen
                // closes.
                answer();
                activity.finish();
                return;
            }
            status = tag;
            ToastUtils.showShortToast(activity, "offline".equals(tag) ? "职位已下线" : "职位已重新发布");
            setModify(modifyText(status));
            // The result is rewritten after every change. From published, going offline and then
            // republishing ends equal to from, so the second call turns the earlier RESULT_CHANGED
            // back into RESULT_CANCELED.
            answer();
            // my job count and newest job follow the status
            loadData();
        }
    }

    @Override
    public void onFailure(String tag, Object data) {
        if ("offline".equals(tag) || "published".equals(tag) || "delete".equals(tag)) {
            statusButton.setClickable(true);
            ToastUtils.showShortToast(activity, "delete".equals(tag) ? activity.getString(R.string.del_fail)
                    : String.valueOf(data));
        } else if ("".equals(tag)) {
            // the job itself could not be loaded
            ToastUtils.showShortToast(activity, String.valueOf(data));
        }
    }

    /**
     * Tells the job list what became of the job: extra "status" (offline, published or delete),
     * with the "index" and "from" it was opened with. Nothing changed gives RESULT_CANCELED.
     */
    private void answer() {
        // Compares the net outcome, not the number of changes made.
        if (status.equals(from)) {
            activity.setResult(Activity.RESULT_CANCELED);
            return;
        }
        Intent data = new Intent();
        data.putExtra("status", "deleted".equals(status) ? "delete" : status);
        data.putExtra("index", index);
        data.putExtra("from", from);
        activity.setResult(RESULT_CHANGED, data);
    }

    @Override
    public void submit() {
        // The address dialog is read-only, so confirming it only closes it.
        if (mapDialog != null) {
            mapDialog.dismiss();
        }
    }

    @Override
    public void dismiss() {
        if (mapDialog != null) {
            mapDialog.dismiss();
        }
    }
}
