/*
 * Drives a company profile editing screen: it loads the company record and the published-job
 * count, shows welfare tags and environment photos, and saves each edited field. The constructor
 * sends both requests. The "company_info" reply replaces companyBean, fills envArrCopy with one
 * [file name, ""] pair per environment photo, and then calls initViews to build the adapters,
 * layout managers and touch listener. Text fields share one EditDialog, and submit uses the
 * dialog's title to pick the field. Wheel pickers save at once through CompanyApi, and other edits
 * start activities for a result. Save replies come back to onSuccess keyed by tag.
 */
package com.gardevel.beichoo_android.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.BaseRecyclerAdapter;
import com.gardevel.beichoo_android.base.MyApplication;
import com.gardevel.beichoo_android.binding.EnvItemBinding;
import com.gardevel.beichoo_android.customview.EditDialog;
import com.gardevel.beichoo_android.customview.listener.DialogCallback;
import com.gardevel.beichoo_android.dataModel.down.CompanyBean;
import com.gardevel.beichoo_android.dataModel.down.JobListBean;
import com.gardevel.beichoo_android.viewmodel.callback.RequestCallback2;
import com.gardevel.beichoo_android.viewmodel.dialog.InputDialogModel;
import com.gardevel.beichoo_android.request.CompanyApi;
import com.gardevel.beichoo_android.request.JobApi;
import com.gardevel.beichoo_android.utils.ArrayUtils;
import com.gardevel.beichoo_android.utils.ToastUtils;
import com.gardevel.beichoo_android.utils.WelfareUtils;
import com.gardevel.beichoo_android.view.MainActivity;
import com.gardevel.beichoo_android.view.MapActivity;
import com.gardevel.beichoo_android.view.me.activity.CompanyAdvantageActivity;
import com.gardevel.beichoo_android.view.me.activity.CompanyInformationActivity;
import com.gardevel.beichoo_android.view.me.activity.EditInformationActivity;
import com.gardevel.beichoo_android.view.resume.activity.TagPickActivitty;
import com.gardevel.beichoo_android.wheel.picker.SingleWheelPicker;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import me.iwf.photopicker.PhotoPicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompanyInfoViewModel2 extends BaseObservable implements DialogCallback,RequestCallback2{
    private LinearLayoutManager linearLayoutManager;
    private BaseRecyclerAdapter<String> tagAdapter;
    private View.OnTouchListener touchListener;
    /**
     * Welfare tags shown by tagAdapter and handed to CompanyAdvantageActivity; initViews turns a
     * null conversion into an empty list.
     */
    private ArrayList<String> welfare;
    private EnvAdapter envAdapter;
    private LinearLayoutManager envirLayoutManager;
    /**
     * envArr holds the photo view models EnvAdapter draws; envArrCopy holds, at the same index, a
     * [file name, ""] pair whose file name is sent when that photo is deleted.
     */
    List<ImageTextViewModel> envArr = new ArrayList<>();
    List<List<String>> envArrCopy = new ArrayList<>();
    /**
     * Published job count from the "published" reply, passed on by browsEffect; it is 0 until that
     * reply arrives.
     */
    private int jobNum;

    @Bindable
    public LinearLayoutManager getLinearLayoutManager() {
        return linearLayoutManager;
    }

    public void setLinearLayoutManager(LinearLayoutManager linearLayoutManager) {
        this.linearLayoutManager = linearLayoutManager;
        notifyPropertyChanged(101);
    }

    @Bindable
    public EnvAdapter getEnvAdapter() {
        return envAdapter;
    }

    public void setEnvAdapter(EnvAdapter envAdapter) {
        this.envAdapter = envAdapter;
        notifyPropertyChanged(51);
    }

    @Bindable
    public LinearLayoutManager getEnvirLayoutManager() {
        return envirLayoutManager;
    }

    public void setEnvirLayoutManager(LinearLayoutManager envirLayoutManager) {
        this.envirLayoutManager = envirLayoutManager;
        notifyPropertyChanged(53);
    }

    @Bindable
    public BaseRecyclerAdapter<String> getTagAdapter() {
        return tagAdapter;
    }

    public void setTagAdapter(BaseRecyclerAdapter<String> tagAdapter) {
        this.tagAdapter = tagAdapter;
        notifyPropertyChanged(160);
    }

    @Bindable
    public Object getLogo() {
        return logo;
    }

    public void setLogo(Object logo) {
        this.logo = logo;
        notifyPropertyChanged(106);
    }

    private Object logo;

    @Bindable
    public View.OnTouchListener getTouchListener() {
        return touchListener;
    }

    public void setTouchListener(View.OnTouchListener touchListener) {
        this.touchListener = touchListener;
        notifyPropertyChanged(169);
    }


    private Activity activity;
    private final CompanyApi companyModel;
    private CompanyBean companyBean;

    public CompanyApi getMyCompanyModel() {
        return companyModel;
    }

    /**
     * The dialog and its handler are built first because the fill methods and submit share them.
     * companyBean is assigned an empty bean after the request is sent, so getCompanyBean is
     * non-null until the "company_info" reply replaces it.
     */
    public CompanyInfoViewModel2(Activity activity){
        this.activity = activity;
        dialogHandler = new InputDialogModel(this);
        dialog = new EditDialog(activity, R.style.customDialog, dialogHandler);
        companyModel = new CompanyApi(MyApplication.getInstance(), this);
        companyModel.getCompanyInfo();
        companyBean = new CompanyBean();
        new JobApi(activity,this).getListJob(1,"published",1);

    }

    /**
     * Reads welfare and environment from companyBean, so it runs after company info arrives.
     * EnvAdapter's constructor iterates the environment list, so a null list is swapped for an
     * empty one first.
     */
    private void initViews(){
        welfare = WelfareUtils.convertWelfare(companyBean.getWelfare());
        if (welfare == null){
            welfare = new ArrayList<>();
        }
        touchListener = new View.OnTouchListener() {
            float downX, downY;
            long downTime;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downTime = System.currentTimeMillis();
                        downX = event.getX();
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        if (System.currentTimeMillis() - downTime < 200) {
                            float moveX = Math.abs(event.getX() - downX);
                            float moveY = Math.abs(event.getY() - downY);
                            int touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
                            if (moveX < touchSlop && moveY < touchSlop) {
                                // 说明是点击事件
                                Intent intent = new Intent(activity, CompanyAdvantageActivity.class);
                                if (welfare == null) {
                                    intent.putStringArrayListExtra("welfareTagList",new ArrayList<>());
                                }else{
                                    intent.putStringArrayListExtra("welfareTagList",welfare);
                                }

                                activity.startActivityForResult(intent, 8);
                            }
                        }
                        break;
                }
                return false;
            }
        };
        setTouchListener(touchListener);
        tagAdapter = new BaseRecyclerAdapter<String>(R.layout.advantage_item_small,92,
                welfare);
        setTagAdapter(tagAdapter);
        linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        setLinearLayoutManager(linearLayoutManager);
        if(companyBean.getEnvironment() == null){
            companyBean.setEnvironment(new ArrayList<List<String>>());
        }
        envAdapter =new EnvAdapter();
        setEnvAdapter(envAdapter);
        envirLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        setEnvirLayoutManager(envirLayoutManager);
    }

    public ArrayList<String> getWelfare() {
        return welfare;
    }

    public void setWelfare(ArrayList<String> welfare) {
        this.welfare = welfare;
    }

    @Bindable
    public CompanyBean getCompanyBean() {
        return companyBean;
    }

    /**
     * Refreshes views that read the bean; submit changes the same object and fires the
     * notification directly instead.
     */
    public void setCompanyBean(CompanyBean companyBean) {
        this.companyBean = companyBean;
        notifyPropertyChanged(26);
    }

    public List<List<String>> getEnvArrCopy() {
        return envArrCopy;
    }

    @Bindable
    public List<ImageTextViewModel> getEnvArr() {
        return envArr;
    }

    public void setEnvArr(List<ImageTextViewModel> envArr) {
        this.envArr = envArr;
        notifyPropertyChanged(52);

    }

    private final InputDialogModel dialogHandler;
    private final EditDialog dialog;

    /**
     * Loads the shared dialog handler with this field's title, current value, hint and email input
     * type before showing it; submit later reads the title back to choose what to save.
     */
    public void fillDeliverEmail(View view){
        dialogHandler.setTitle(activity.getString(R.string.deliver_mail));
        dialogHandler.setEtValue(companyBean.getEmail());
        dialogHandler.setHintValue(activity.getString(R.string.please_write));
        dialogHandler.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        dialogHandler.setTvKey(activity.getString(R.string.deliver_mail));
        dialog.show();
    }

    public void pickWelfare(View view){
        Intent intent = new Intent(activity, CompanyAdvantageActivity.class);
        if (welfare == null) {
            intent.putStringArrayListExtra("welfareTagList",new ArrayList<>());
        }else{
            intent.putStringArrayListExtra("welfareTagList",welfare);
        }
        activity.startActivityForResult(intent, 8);
    }

    public void uploadLogo(View view){
        PhotoPicker.builder()
                .setShowGif(true)
                .setPreviewEnabled(false)
                .start(activity, 233);
    }

    public void fillCompanyName(View view){
        dialogHandler.setTitle("公司名");
        dialogHandler.setTvKey("公司名");
        dialogHandler.setHintValue("请输入公司名");
        dialogHandler.setEtValue(companyBean.getName());
        dialog.show();
    }

    private ArrayList<String> natureOptions;
    /**
     * The option strings are read from resources on the first call and then reused. Confirming
     * stores the wheel's selection as a string on the bean, refreshes the binding, saves the
     * "nature" field and closes the wheel.
     */
    public void pickNature(View view) {
        if (this.natureOptions == null) {
            String[] company_natures = activity.getResources().getStringArray(R.array.company_nature);
            this.natureOptions = ArrayUtils.array2List(company_natures);
        }
        SingleWheelPicker.createSingleWheel(0, activity, this.natureOptions,  new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                companyBean.setNature("" + SingleWheelPicker.getSingleSelect());
                setCompanyBean(companyBean);
                companyModel.modCompanyInfo("nature", companyBean.getNature());
                SingleWheelPicker.dismiss();
            }
        });
    }

    /**
     * An empty string is sent when no industry is set, so the picker always gets a non-null extra.
     */
    public void pickIndustry(View view){
        Intent intent = new Intent(activity, TagPickActivitty.class);
        String industry = companyBean.getIndustry();
        if(industry == null){
            intent.putExtra("industry","");
        }else {
            intent.putExtra("industry",industry);
        }
        activity.startActivityForResult(intent,13);

    }

    public void pickLocation(View view){
        Intent intent = new Intent(activity, MapActivity.class);
        activity.startActivityForResult(intent, 0);
    }

    ArrayList<String> scaleOptions;
    public void pickScale(View view) {
        if (this.scaleOptions == null) {
            String[] company_scales = activity.getResources().getStringArray(R.array.company_scale_array);
            this.scaleOptions = ArrayUtils.array2List(company_scales);
        }
        SingleWheelPicker.createSingleWheel(1, activity, this.scaleOptions,  new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String scale = "" + SingleWheelPicker.getSingleSelect();
                companyBean.setScale(scale);
                setCompanyBean(companyBean);
                companyModel.modCompanyInfo("scale", companyBean.getScale());
                SingleWheelPicker.dismiss();
            }
        });
    }

    public void fillIntroduce(View view){
        Intent intent = new Intent(activity, EditInformationActivity.class);
        intent.putExtra("type", "company_introduce");
        intent.putExtra("content", companyBean.getIntroduce());
        activity.startActivityForResult(intent,2);
    }

    public void pickEnvPhoto(View view){
        if(companyBean.getEnvironment() == null){
            companyBean.setEnvironment(new ArrayList<List<String>>());
        }
        // Keeps the total at 9 photos: with 3 shown, the picker allows 6 more.
        PhotoPicker.builder().setPhotoCount(9-envArr.size()).setShowCamera(true).setShowGif(true)
                .setPreviewEnabled(false)
                .start(activity, 400);
    }

    /**
     * Called when the dialog is confirmed; the dialog's title decides which field is saved, and
     * the dialog closes only when the input passes that field's check.
     */
    @Override
    public void submit(){
        String txt = dialog.getTxt();
        if ("公司名".equals(dialogHandler.getTitle())) {
            // The dialog stays open until a non-empty name is entered. Leading and trailing
            // spaces don't count.
            txt = txt.trim();
            if (!TextUtils.isEmpty(txt)){
                companyBean.setName(txt);
                notifyPropertyChanged(26);
                companyModel.modCompanyInfo("name", txt);
                dialog.dismiss();
            }else {
                ToastUtils.showShortToast(activity, "请填写公司名");
            }
        }

        if ("简历投递邮箱".equals(dialogHandler.getTitle())) {
            txt = dialog.getTxt().trim();

            // Needs text, an @, a host, and a final dot followed by 2 to 4 letters; a value with
            // no dot after the @ fails, and the dialog stays open with a toast.
            if (txt.matches("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}")) {
                companyBean.setEmail(txt);
                notifyPropertyChanged(26);
                companyModel.modCompanyInfo("email", txt);
                dialog.dismiss();
            }else {
                ToastUtils.showShortToast(activity, "邮箱错误");
            }
        }
    }

    /**
     * Builds its rows in the constructor, appending one view model per environment entry from each
     * entry's first and second strings, so every entry needs at least two elements; envArr is not
     * cleared first.
     */
    public class EnvAdapter extends RecyclerView.Adapter<EnvViewHolder> {
        public EnvAdapter(){
            for (List<String> item : companyBean.getEnvironment()) {
                envArr.add(new ImageTextViewModel(item.get(0),item.get(1)));
            }
            setEnvArr(envArr);
        }

        @Override
        public EnvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.company_env_item, parent, false);
            return new EnvViewHolder(view);
        }

        @Override
        public void onBindViewHolder(CompanyInfoViewModel2.EnvViewHolder holder, final int position) {
            EnvItemBinding binding = holder.getBinding();
            binding.setVariable(27,envArr.get(position));
            // The file name is read from envArrCopy before that index is removed, so both lists
            // lose the same position; the whole list is then redrawn.
            binding.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    envArr.remove(position);
                    setEnvArr(envArr);
                    companyModel.delCompanyEnv(envArrCopy.get(position).get(0));
                    envArrCopy.remove(position);
                    envAdapter.notifyDataSetChanged();
                }
            });
            binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return envArr.size();
        }
    }

    /**
     * Holds the data binding created from the inflated row view.
     */
    class EnvViewHolder extends RecyclerView.ViewHolder {
        private EnvItemBinding binding;
        public EnvViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        public EnvItemBinding getBinding() {
            return binding;
        }

        public void setBinding(EnvItemBinding binding) {
            this.binding = binding;
        }
    }
    /**
     * Opens the public company page for the current user, with the job count from the "published"
     * reply.
     */
    public void browsEffect(View view){
        Intent intent = new Intent(activity, CompanyInformationActivity.class);
        intent.putExtra("other_user_id", MyApplication.userId);
        intent.putExtra("job_num",jobNum);
        intent.putExtra("channel", "beichoo_app");
        activity.startActivity(intent);
    }

    @Override
    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Dispatches on the request tag; tags without a branch are ignored.
     */
    @Override
    public void onSuccess(String tag,Object data){
        if("company_info".equals(tag)){
            if(data instanceof CompanyBean){
                CompanyBean companyBean = (CompanyBean) data;
                setCompanyBean(companyBean);
                setLogo(companyBean.getLogo());
                if(companyBean.getEnvironment() == null){
                    companyBean.setEnvironment(new ArrayList<List<String>>());
                }
                // Each photo's first string is cut down to its file name, the form delCompanyEnv
                // later receives on delete.
                for (List<String> item : companyBean.getEnvironment()) {
                    ArrayList<String> arrayList = new ArrayList<>();
                    arrayList.add(subImageUrl(item.get(0)));
                    arrayList.add("");
                    envArrCopy.add(arrayList);
                }
                // Must come after setCompanyBean, because initViews reads the welfare and
                // environment of the new bean.
                initViews();
            }
        }else if("published".equals(tag)){
            if(data instanceof JobListBean){
                JobListBean bean = (JobListBean) data;
                jobNum = bean.getNum();
            }
        }else if("name".equals(tag)){
            // After a successful name save, the new name is copied into the user's NIM profile
            // extension JSON under "company", keeping its other keys; a null extension means
            // nothing is sent.
            String companyName = companyBean.getName();
            if(!TextUtils.isEmpty(companyName)){
                Map<UserInfoFieldEnum, Object> fields = new HashMap<>(1);
                String extensions = MainActivity.getModel().getSelfInfo().getExtension();
                if(extensions != null) {
                    JSONObject extjson = null;
                    try {
                        // Text that fails to parse, or parses to null, is replaced with an empty
                        // object, which drops its old keys.
                        extjson = (JSONObject) JSONObject.parse(extensions);
                    } catch (Exception e) {
                        extjson = new JSONObject();
                    }
                    if(extjson == null){
                        extjson = new JSONObject();
                    }
                    extjson.put("company", companyName);
                    fields.put(UserInfoFieldEnum.EXTEND, extjson.toString());
                    NIMClient.getService(UserService.class).updateUserInfo(fields);
                    // Refresh the cached user info
                    MainActivity.getModel().infos.put(MyApplication.loginInfo.getAccount(), NIMClient
                            .getService(UserService.class).getUserInfo(MyApplication.loginInfo.getAccount()));
                }
            }
        }else if("environment".equals(tag)){
            // the upload appended [url, ""] to envArrCopy: show each, kept by file name as above
            for (int i = envArr.size(); i < envArrCopy.size(); i++) {
                // Starting at envArr.size() skips photos already shown. Each new row gets the
                // value as stored, and only afterwards is the copy cut to its file name, so the
                // view model keeps the full string.
                List<String> item = envArrCopy.get(i);
                envArr.add(new ImageTextViewModel(item.get(0), item.get(1)));
                item.set(0, subImageUrl(item.get(0)));
            }
            setEnvArr(envArr);
            envAdapter.notifyDataSetChanged();
        }else if("logo".equals(tag)){
            // A reply equal to the success literal fetches the logo again through
            // getCompanyInfo("logo"); any other reply text is used as the logo value itself.
            String result = data.toString();
            if("成功".equals(result)){
                companyModel.getCompanyInfo("logo");
            }else {
                companyBean.setLogo(result);
                setLogo(result);
            }
        }
    }

    /**
     * Failures of every request are ignored and change no state.
     */
    @Override
    public void onFailure(String tag,Object data){
    }

    /**
     * Returns the last path segment with any query removed: "a/b/pic.jpg?w=100" becomes "pic.jpg".
     * A value without "/" comes back whole, and a null or empty value, or one whose part before
     * "?" is empty, gives "".
     */
    public String subImageUrl(String image){
        String result;
        if(TextUtils.isEmpty(image)){
            return "";
        }else{
            String[] split = image.split("\\?");
            if(split !=null && split.length > 0){
                String src = split[0];
                int index = src.lastIndexOf("/");
                result = src.substring(index + 1);
            }else{
                result = "";
            }
        }
        return result;
    }
}
