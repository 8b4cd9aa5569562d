/*
 * Loads and shows one job's detail, with its company and poster, and handles the actions taken on
 * that screen. The constructor starts loading at once: either one combined request or separate
 * job, company and profile requests, depending on source. Every reply comes back through onSuccess
 * or onFailure, keyed by a request tag, and fills bindable properties that are announced with
 * generated property ids. Action methods build JSON bodies or Intents from the loaded jobDetails.
 * Several of them disable the tapped view and keep it in a field so that the reply for that tag
 * can enable it again.
 */
package com.gardevel.beichoo_android.jobdetail;

import android.app.Activity;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.request.CompanyApi;
import com.gardevel.beichoo_android.request.JobApi;
import com.gardevel.beichoo_android.request.UserInfoApi;
import com.gardevel.beichoo_android.base.MyApplication;
import com.gardevel.beichoo_android.binding.ResumeSendItemBinding;
import com.gardevel.beichoo_android.customview.listener.DialogCallback;
import com.gardevel.beichoo_android.customview.EditDialog;
import com.gardevel.beichoo_android.dataModel.IMDataModel;
import com.gardevel.beichoo_android.dataModel.down.CompanyBean;
import com.gardevel.beichoo_android.dataModel.down.JobDetails;
import com.gardevel.beichoo_android.dataModel.down.PersonalBeen;
import com.gardevel.beichoo_android.viewmodel.ChatRoomViewModel;
import com.gardevel.beichoo_android.viewmodel.callback.RequestCallback2;
import com.gardevel.beichoo_android.viewmodel.dialog.InputDialogModel;
import com.gardevel.beichoo_android.utils.ArrayUtils;
import com.gardevel.beichoo_android.utils.DialogUtils;
import com.gardevel.beichoo_android.utils.ToastUtils;
import com.gardevel.beichoo_android.view.MainActivity;
import com.gardevel.beichoo_android.view.MapPreviewActivity;
import com.gardevel.beichoo_android.view.me.activity.CompanyInformationActivity;
import com.gardevel.beichoo_android.view.me.activity.P2PChatRoomActivity;
import com.gardevel.beichoo_android.view.others.activity.OthersWorkPlaceActivity;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * Backs the job detail screen. Every request reports back through onSuccess/onFailure, which
 * dispatch on the request tag. Several responses write the same bound properties, so the one that
 * arrives last wins; a company reply without name or logo keeps the ones already shown.
 */
public class JobDetailViewModel extends BaseObservable implements DialogCallback, RequestCallback2 {

    /**
     * Used for toasts, Intents, analytics events and building the request objects.
     */
    private Activity activity;
    /**
     * Starts as an empty JobDetails so bindings and action methods have an object to read before
     * any reply arrives.
     */
    private JobDetails jobDetails = new JobDetails();
    /**
     * Kept by delJob so that an offline failure can make the list item clickable again.
     */
    private RelativeLayout listLayout;
    /**
     * Kept by collectionJob; both the success and the failure branch for "collection" make it
     * clickable again.
     */
    private View collectButton;
    /**
     * Job id used for loading and for taking the job offline, and built into composite ids when
     * source is "company_job".
     */
    private String sourceId;
    private int mode;
    /**
     * Chooses the load path, the ids and the navigation targets; it is compared with equals, so it
     * must be non-null.
     */
    private String source;
    /**
     * Built lazily on the first toMap without coordinates, together with addressEditor, and reused
     * after that.
     */
    private EditDialog mapDialog;
    private InputDialogModel addressEditor;
    /**
     * Set only by the five-argument constructor and null otherwise; passed to the separate
     * requests and used as the fallback or company_job target user.
     */
    private String userId;

    /**
     * Holds welfare words from a jobDetail reply or industry, nature and scale from a company
     * reply, whichever was set last.
     */
    private ArrayList<String> tagList = new ArrayList<>();
    /**
     * Set only when the user confirms a resume send, so the delivery reply can make it clickable
     * again.
     */
    private View deliveryButton;
    private int visibleBottom = View.VISIBLE;

    /**
     * When true, toPersonal finishes this activity instead of opening a new profile screen.
     */
    private boolean finishPersonal;
    /**
     * When true, toCompanyJob finishes this activity, and toCompany first closes any open company
     * screens before starting a new one.
     */
    private boolean finishCompany;

    public int getJobNum() {
        return jobNum;
    }

    private String totalJobNum;

    /**
     * 1 means the resume has been delivered, and deliveryResume does nothing while it is 1;
     * starting at 1 blocks delivery until a reply supplies another status.
     */
    private int deliveryColor = 1;

    public void setFinishCompany(boolean finishCompany) {
        this.finishCompany = finishCompany;
    }

    public void setFinishPersonal(boolean finishPersonal) {
        this.finishPersonal = finishPersonal;
    }


    public void setJobNum(int jobNum) {
        this.jobNum = jobNum;
    }

    /**
     * View.GONE means no job count is known, and toCompanyJob does nothing. It is switched to
     * View.VISIBLE only after a positive job_num arrives, which enables the company jobs link.
     */
    private int totalJob = View.GONE;

    /**
     * Copied from job_num in a search or list reply and passed on to the company screen.
     */
    private int jobNum = 0;




    @Bindable
    public ArrayList<String> getTagList() {
        return tagList;
    }

    // property ids passed to notifyPropertyChanged come from the generated BR class
    public void setTagList(ArrayList<String> tagList) {
        this.tagList = tagList;
        notifyPropertyChanged(161);
    }

    /**
     * All three request objects report back to this instance through onSuccess and onFailure.
     */
    private JobApi jobRequest;
    private CompanyApi companyRequest;
    private UserInfoApi personalRequest;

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

    /**
     * Starts empty so that name and logo copied from a search reply have a bean to land in.
     */
    private PersonalBeen personalBeen = new PersonalBeen();
    private CompanyBean companyBean = new CompanyBean();


    /**
     * Loading starts inside the constructor, and with this overload userId is still null when
     * loadData passes it to the separate requests.
     */
    public JobDetailViewModel(Activity activity, String sourceId, int mode, String source) {
        this.activity = activity;
        this.sourceId = sourceId;
        this.mode = mode;
        this.source = source;
        jobRequest = new JobApi(activity, this);
        companyRequest = new CompanyApi(activity, this);
        personalRequest = new UserInfoApi(this, activity);

        loadData(source, sourceId);
    }

    public JobDetailViewModel(Activity activity, String sourceId, int mode, String source, String userId) {
        this.activity = activity;
        this.sourceId = sourceId;
        this.mode = mode;
        this.source = source;
        jobRequest = new JobApi(activity, this);
        companyRequest = new CompanyApi(activity, this);
        personalRequest = new UserInfoApi(this, activity);
        // userId must be assigned before loadData, because the separate requests read it.
        this.userId = userId;
        loadData(source, sourceId);
    }

    @Bindable
    public String getTotalJobNum() {
        return totalJobNum;
    }

    public void setTotalJobNum(String totalJobNum) {
        this.totalJobNum = totalJobNum;
        notifyPropertyChanged(168);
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
    public int getDeliveryColor() {
        return deliveryColor;
    }

    public void setDeliveryColor(int deliveryColor) {
        this.deliveryColor = deliveryColor;
        notifyPropertyChanged(38);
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
    public JobDetails getDetails() {
        return jobDetails;
    }

    public void setDetails(JobDetails details) {
        this.jobDetails = details;
        notifyPropertyChanged(41);
    }

    // search, collection and apply sources load everything in one request;
    // other sources load job, company and HR info separately
    private void loadData(String source, String sourceId) {
        // For example, "apply" takes the single request, while "company_job" takes the three
        // separate ones.
        if (source.equals("search") || source.equals("collection") || source.equals("apply")) {
            // Its reply arrives with the tag "search".
            jobRequest.getSearchJob(sourceId);
        } else {
            // Its reply arrives typed as JobDetails under the tag "jobDetail".
            jobRequest.getJobDetail(sourceId, userId);
            List<String> companyField = new ArrayList<>();
            companyField.add("name");
            companyField.add("welfare");
            companyField.add("logo");
            // Its reply arrives as a CompanyBean under the tag "company_info".
            companyRequest.getCompanyInfo(companyField, userId);
            List<String> fileds = new ArrayList<>();
            fileds.add("portrait");
            fileds.add("name");
            fileds.add("hr_company");
            fileds.add("hr_job");
            fileds.add("last_job");
            fileds.add("job_num");
            // The list branch of onSuccess reads job_num and last_job from a profile reply to
            // build the job count text.
            personalRequest.getInformation(fileds, userId);
        }
    }

    /**
     * No onSuccess branch handles "offline", so the item is made clickable again only on failure.
     */
    public void delJob(RelativeLayout listLayout) {
        jobRequest.filterJob("offline", sourceId);
        listLayout.setClickable(false);
        this.listLayout = listLayout;
    }

    @Override
    public void onSuccess(String tag, Object data) {
        // Success only flips the local collect flag without reloading, then announces the details
        // property again so bound views refresh.
        if (tag.equals("collection")) {
            if (jobDetails.getCollect() == 0) {
                ToastUtils.showShortToast(activity, R.string.collection_success);
                jobDetails.setCollect(1);
            } else {
                ToastUtils.showShortToast(activity, R.string.cancel_success);
                jobDetails.setCollect(0);
            }
            notifyPropertyChanged(41);
            collectButton.setClickable(true);
        } else if ("search".equals(tag)) {
            JSONObject jsonObject = (JSONObject) data;
            // The job sits under "details", while delivery_status and job_num are read from the
            // top-level object.
            JobDetails job_info = JSON.toJavaObject(jsonObject.getJSONObject("details"), JobDetails.class);
            // The info HTML is turned into a Spanned for display.
            job_info.setSpanned(Html.fromHtml(job_info.getInfo()));

            setDetails(job_info);

            // Name and logo are copied into the existing bean so that the company_info reply that
            // follows can keep them.
            companyBean.setLogo(job_info.getLogo());
            companyBean.setName(job_info.getCompany_name());
            notifyPropertyChanged(26);
            setDeliveryColor(jsonObject.getIntValue("delivery_status"));
            setDetails(job_info);
            // Only jobs on this channel ask for company facts and may show the job count link.
            if (job_info.getChannel().equals("beichoo_app")) {
                List<String> companyField = new ArrayList<>();
                companyField.add("industry");
                companyField.add("nature");
                companyField.add("scale");
                companyRequest.getCompanyInfo(companyField, job_info.getUser_id());
                // For example, job_num 3 with last_job "X" shows "X等(3个职位)" and makes totalJob
                // visible; 0 leaves it GONE.
                if (jsonObject.getIntValue("job_num") > 0) {
                    jobNum = jsonObject.getIntValue("job_num");
                    setTotalJob(View.VISIBLE);
                    setTotalJobNum(jsonObject.getString("last_job") + "等(" + jobNum + "个职位)");
                }
            }
        } else if ("jobDetail".equals(tag)) {
            JobDetails job = (JobDetails) data;
            setDeliveryColor(job.getDelivery_status());
            String welfare = job.getWelfare();
            if (!TextUtils.isEmpty(welfare)) {
                // Welfare words are separated by single spaces, so "a b" becomes two tags.
                String[] split = welfare.split(" ");
                ArrayList<String> tags = new ArrayList<>();
                for (int i = 0; i < split.length; i++) {
                    tags.add(split[i]);
                }
                setTagList(tags);
            }
            job.setSpanned(Html.fromHtml(job.getInfo()));
            setDetails(job);
        } else if ("delivery".equals(tag)) {
            // Setting the status to 1 makes later deliveryResume calls do nothing.
            deliveryButton.setClickable(true);
            setDeliveryColor(1);
            ToastUtils.showShortToast(activity, R.string.delivery_success);
        } else if ("list".equals(tag)) {
            JSONObject jsonObject = (JSONObject) data;
            // The whole reply object maps to PersonalBeen, and job_num is read from the same
            // object.
            PersonalBeen personalBeen = JSON.toJavaObject(jsonObject, PersonalBeen.class);
            jobNum = jsonObject.getIntValue("job_num");
            if (jobNum > 0) {
                setTotalJob(View.VISIBLE);
                setTotalJobNum(personalBeen.getLast_job() + "等(" + jobNum + "个职位)");
            }
            setPersonalBeen(personalBeen);
        } else if ("company_info".equals(tag)) {
            // This replaces the bean that was shown, after filling in name and logo from it when
            // the reply lacks them.
            CompanyBean companyBean = (CompanyBean) data;
            // The search path asks only industry, nature and scale: name and logo stay as the
            // job gave them.
            if (companyBean.getName() == null) companyBean.setName(this.companyBean.getName());
            if (companyBean.getLogo() == null) companyBean.setLogo(this.companyBean.getLogo());
            setCompanyBean(companyBean);
            // These tags replace any welfare tags, and whichever reply arrives last decides the
            // list.
            ArrayList<String> tags = new ArrayList<>();
            if (!TextUtils.isEmpty(companyBean.getIndustry())) {
                tags.add(companyBean.getIndustry());
            }
            if (!TextUtils.isEmpty(companyBean.getNature())) {
                tags.add(companyBean.getNature());
            }
            if (!TextUtils.isEmpty(companyBean.getScale())) {
                tags.add(companyBean.getScale());
            }
            setTagList(tags);
        }
    }

    @Override
    public void onFailure(String tag, Object failureMsg) {
        if (tag.equals("offline")) {
            listLayout.setClickable(true);
            ToastUtils.showShortToast(activity, R.string.del_fail);
        } else if (tag.equals("collection")) {
            // Only success flips the flag, so it still reflects the action that was tried and
            // picks the matching message.
            if (jobDetails.getCollect() == 0) {
                ToastUtils.showShortToast(activity, R.string.collection_fail);
            } else {
                ToastUtils.showShortToast(activity, R.string.cancel_fail);
            }
            collectButton.setClickable(true);
        } else if ("delivery".equals(tag)) {
            ToastUtils.showShortToast(activity, R.string.delivery_fail);
            deliveryButton.setClickable(true);
        } else {
            ToastUtils.showShortToast(activity, failureMsg.toString());
        }
    }


    /**
     * For company_job, the values from the loaded job are replaced: with userId "u1" and sourceId
     * "j9", id becomes "beichoo_app|u1|j9" and company_url becomes "beichoo_appu1".
     */
    public void collectionJob(View collectButton) {
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        String id = jobDetails.getId();
        String companyUrl = jobDetails.getCompany_url();
        if (source.equals("company_job")) {
            id = "beichoo_app|" + userId + "|" + sourceId;
            companyUrl = "beichoo_app" + userId;
        }
        // Adding sends company name, url, action and id, while removing sends only action and id.
        if (jobDetails.getCollect() == 0) {
            MobclickAgent.onEvent(activity, "apply_details_collect");
            try {
                jsonObject.put("company_name", jobDetails.getCompany_name());
                jsonObject.put("company_url", companyUrl);
                jsonObject.put("action", "add");
                jsonObject.put("id", id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                jsonObject.put("action", "del");
                jsonObject.put("id", id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            MobclickAgent.onEvent(activity, "apply_details_cancelCollect");
        }
        jobRequest.collectionJob(jsonObject);
        this.collectButton = collectButton;
        // The button stays disabled until either "collection" callback runs.
        collectButton.setClickable(false);
    }

    public void toCompany(View view) {
        MobclickAgent.onEvent(activity, "apply_details_compamy");
        if (finishCompany) {
            MyApplication.getInstance().finishActivityclass(CompanyInformationActivity.class);
        }
        Intent intent = new Intent(activity, CompanyInformationActivity.class);
        intent.putExtra("channel", jobDetails.getChannel());
        // Jobs from other channels open the company by url and name, while this channel's jobs
        // open it by user id.
        if (!jobDetails.getChannel().equals("beichoo_app")) {
            intent.putExtra("company_url", jobDetails.getCompany_url());
            intent.putExtra("company_name", jobDetails.getCompany_name());
        } else {
            // For "published" or "offline" sources, the logged-in user's id is used and no job_num
            // is sent.
            if ("published".equals(source) || "offline".equals(source))
                intent.putExtra("other_user_id", MyApplication.userId);
            else {
                if (!source.equals("company_job")) {
                    intent.putExtra("other_user_id", jobDetails.getUser_id());
                } else
                    intent.putExtra("other_user_id", userId);
                intent.putExtra("job_num", jobNum);
            }
        }
        activity.startActivity(intent);
    }

    public void toCompanyJob(View view) {
        // totalJob leaves GONE only after a positive job_num, so before that the tap does nothing.
        if (totalJob != View.GONE) {
            if (finishCompany) {
                activity.finish();
            } else {
                Intent intent = new Intent(activity, CompanyInformationActivity.class);
                intent.putExtra("channel", "beichoo_app");
                String user_id = jobDetails.getUser_id();
                // Falls back to userId when the job carries no user_id, as with company_job loads.
                intent.putExtra("other_user_id", user_id == null ? userId : user_id);
                intent.putExtra("from", "workplace");
                intent.putExtra("job_num", jobNum);
                activity.startActivity(intent);
            }
            MobclickAgent.onEvent(activity, "apply_details_job");
        }
    }

    public void toPersonal(View view) {
        MobclickAgent.onEvent(activity, "apply_details_hrPeople");
        if (finishPersonal) {
            activity.finish();
        } else {
            Intent intent = new Intent(activity, OthersWorkPlaceActivity.class);
            // company_job loads target userId, and all other sources target the job's poster.
            if (!source.equals("company_job"))
                intent.putExtra("other_user_id", jobDetails.getUser_id());
            else
                intent.putExtra("other_user_id", userId);
            activity.startActivity(intent);
        }
    }

    public void toMap(View view) {
        MobclickAgent.onEvent(activity, "apply_details_address");
        // without coordinates only the address text can be shown
        if (TextUtils.isEmpty(jobDetails.getLatitude())) {
            if (mapDialog == null) {
                // The address is captured when the dialog is first built, and later calls reuse
                // that dialog.
                addressEditor = new InputDialogModel(this, "所在地", "", "", jobDetails.getAddress());
                mapDialog = new EditDialog(activity, R.style.customDialog, addressEditor);
            }
            // Editing is hidden on every show, so the dialog only displays the address.
            addressEditor.setEditAble(View.GONE);
            mapDialog.show();
        } else {
            Intent intent = new Intent(activity, MapPreviewActivity.class);
            intent.putExtra("longitude", jobDetails.getLongitude());
            intent.putExtra("address", jobDetails.getAddress());
            intent.putExtra("latitude", jobDetails.getLatitude());
            activity.startActivity(intent);
        }
    }

    @Override
    public void submit() {
        if (mapDialog != null)
            mapDialog.dismiss();
    }

    @Override
    public void dismiss() {
        if (mapDialog != null)
            mapDialog.dismiss();
    }

    public void deliveryResume(final View view) {

        // A status of 1 means already delivered, so the tap is ignored.
        if (getDeliveryColor() != 1) {
            MobclickAgent.onEvent(activity, "apply_details_sendResume");
            ResumeSendItemBinding resumeSendItemBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.chat_room_item_send_resume, null, false);
            // the resume is sent only after the user confirms in the dialog
            resumeSendItemBinding.setVariable(22, new ChatRoomViewModel.ResumeSender(resumeSendItemBinding, activity, new Runnable() {
                @Override
                public void run() {
                    // The view is stored and disabled only at confirm time, so cancelling leaves
                    // it usable.
                    deliveryButton = view;
                    view.setClickable(false);
                    org.json.JSONObject jsonObject = new org.json.JSONObject();
                    String id = jobDetails.getId();
                    String companyUrl = jobDetails.getCompany_url();
                    if (source.equals("company_job")) {
                        // With userId "u1" and sourceId "j9", this gives "beichoo|u1j9".
                        id = "beichoo|" + userId + sourceId;
                        companyUrl = "beichoo_app" + userId;
                    }
                    try {
                        jsonObject.put("id", id);
                        jsonObject.put("job_id", jobDetails.getJob_id());
                        jsonObject.put("company_name", jobDetails.getCompany_name());
                        jsonObject.put("company_url", companyUrl);
                        jsonObject.put("resume_id", MyApplication.resumeId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    jobRequest.deliveryResume(jsonObject);
                }
            }));
            // An empty name becomes "你", and longer names keep their first six characters; a
            // 9-character name shows only 6.
            String name = MainActivity.getModel().getSelfInfo().getName();
            if (TextUtils.isEmpty(name)) name = "你";
            else if (name.length() > 6) name = name.substring(0, 6);
            resumeSendItemBinding.title.setText(name + "的诚信简历");
            resumeSendItemBinding.secondaryInfo.setVisibility(View.GONE);
            resumeSendItemBinding.extraInfo.setVisibility(View.GONE);
            // The dialog is 300 by 252 density-independent units, turned into pixels with the
            // stored density.
            DialogUtils.createCenterDialog(activity, resumeSendItemBinding.getRoot(), (int) (MyApplication.density * 300.0F), (int) (MyApplication.density * 252.0F));
        }
    }

    public void toChat(View view) {
        MobclickAgent.onEvent(activity, "apply_details_message");
        String user_id = jobDetails.getUser_id();
        // The chat account is "app_im_" followed by userId for company_job, or by the job's
        // user_id otherwise.
        final String imAccount = "app_im_" + (source.equals("company_job") ? (userId) : user_id);
        IMDataModel model = MainActivity.getModel();
        // Without the chat model, only a toast and a log line appear, and nothing is sent.
        if (model == null) {
            Toast.makeText(activity, "聊天模块未登录", Toast.LENGTH_SHORT).show();
            Log.i("IM_TEST", "toChat:聊天模块未登录 ");
        } else {
            // The text message carries the job name, and the remote extension below carries the
            // structured fields of the job card.
            IMMessage systemMessage = MessageBuilder.createTextMessage(imAccount, SessionTypeEnum.P2P, "您好，我对您发的" + jobDetails.getName() + "职位非常感兴趣，能深入了解下吗？");
            HashMap<String, Object> content = new HashMap<>();
            content.put("type", "post_intent");
            content.put("name", jobDetails.getName());
            content.put("salary_from", jobDetails.getSalary_from());
            content.put("salary_to", jobDetails.getSalary_to());
            // A numeric value gets "年以下" added, so "3" becomes "3年以下"; other values are sent
            // unchanged.
            content.put("degree_from", ArrayUtils.isNumeric(jobDetails.getDegree_from())?(jobDetails.getDegree_from()+"年以下"):jobDetails.getDegree_from());
            content.put("work_year", jobDetails.getWork_year());
            content.put("company", jobDetails.getCompany_name());
            content.put("area", jobDetails.getArea());
            content.put("welfare", jobDetails.getWelfare());
            systemMessage.setRemoteExtension(content);
            // The message is sent before the chat screen opens, whichever branch follows.
            model.sendMessage(systemMessage, imAccount);
            // A known contact opens the chat at once; otherwise it waits for the contact to be
            // created.
            if (model.contacts.containsKey(imAccount)) {
                Intent intent = new Intent(activity, P2PChatRoomActivity.class);
                intent.putExtra("account", imAccount);
                activity.startActivity(intent);
            } else {
                // open the chat once the contact for this account has been created
                final IMDataModel.ContactCreateListener contactCreateListener = new IMDataModel.ContactCreateListener() {
                    @Override
                    public void onCreate(String accId) {
                        if (accId.equals(imAccount)) {
                            // The chat opens 100 ms after the contact callback, on the application
                            // handler.
                            MyApplication.getInstance().getHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(activity, P2PChatRoomActivity.class);
                                    intent.putExtra("account", imAccount);
                                    activity.startActivity(intent);
                                }
                            }, 100);
                            // The listener removes itself once this account's contact exists.
                            MainActivity.getModel().registerContactCreateListener(this, false);
                        }
                    }
                };
                // Passing true registers the listener, and false removes it.
                model.registerContactCreateListener(contactCreateListener, true);
            }
        }
    }

    public void detailClick(View view) {
        // Only records an analytics event; the view is not used.
        MobclickAgent.onEvent(activity, "apply_details_open");
    }
}
