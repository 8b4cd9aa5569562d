/*
 * Drives a company page. The constructor immediately asks CompanyInfoApi for the company's
 * information. The onSuccess callback stores the returned CompanyInformationBean, fills the header
 * tag row from industry, nature and scale, and then builds two tabs through initView. The
 * information tab receives the channel, introduction and environment images, and the jobs tab
 * receives the channel and owner; the job count passed in is used only in the second tab's title.
 * companyInformation stays null until onSuccess runs, so initView must not be called earlier,
 * while toMap checks for null itself.
 */
package com.gardevel.beichoo_android.viewmodel;

import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.adapter.TabPagerAdapter;
import com.gardevel.beichoo_android.base.BaseActivity;
import com.gardevel.beichoo_android.binding.CompanyInfoBinding;
import com.gardevel.beichoo_android.customview.EditDialog;
import com.gardevel.beichoo_android.customview.callback.DialogCallback;
import com.gardevel.beichoo_android.dataModel.down.CompanyInformationBean;
import com.gardevel.beichoo_android.dataModel.down.CompanyInformationImgBean;
import com.gardevel.beichoo_android.request.CompanyInfoApi;
import com.gardevel.beichoo_android.view.MapPreviewActivity;
import com.gardevel.beichoo_android.view.me.activity.CompanyInformationInformationFragment;
import com.gardevel.beichoo_android.view.me.activity.CompanyInformationJobsFragment;
import com.gardevel.beichoo_android.viewmodel.callback.RequestCallback2;
import com.gardevel.beichoo_android.viewmodel.dialog.InputDialogModel;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 公司信息viewmodel
 */
public class CompanyInfoViewModel extends BaseObservable implements DialogCallback, RequestCallback2
{
    private CompanyInformationBean companyInformation;
    private List<Fragment> fragments;
    private BaseActivity activity;
    private String channel;
    private String owner;
    private String userId;
    private EditDialog dialog;
    private InputDialogModel addressEditor;
    private String companyId;
    private TabPagerAdapter adapter;
    private CompanyInfoBinding binding;
    private ArrayList<String> companyTagList;
    private CompanyInfoApi infoRequest;
    private int jobCount;
    private String entryPoint;

    @Bindable
    public ArrayList<String> getCompanyTagList()
    {
        return companyTagList;
    }

    public void setCompanyTagList(ArrayList<String> companyTagList)
    {
        this.companyTagList = companyTagList;
    }

    public CompanyInfoViewModel(BaseActivity activity, CompanyInfoBinding binding, String companyId,
                                String userId, String channel, String owner,String entryPoint,int jobCount)
    {
        this.channel = channel;
        this.activity = activity;
        this.binding = binding;
        this.companyId = companyId;
        this.userId = userId;
        this.owner = owner;
        this.entryPoint = entryPoint;
        this.jobCount = jobCount;
        // The tag list is created before the request is sent, so onSuccess can append to it.
        companyTagList = new ArrayList<>();
        infoRequest = new CompanyInfoApi(this.activity, this);
        infoRequest.getInformation(this.companyId, this.userId, this.channel, this.owner);

    }

    /**
     * 初始化View
     */
    public void initView()
    {
        // The order of titles must match the order of fragments added below, since both lists go
        // to TabPagerAdapter side by side.
        List<String> titles = new ArrayList<>();
        titles.add("公司简介");
        titles.add("招聘职位(" + jobCount + ")");

        CompanyInformationInformationFragment informationFragment = new CompanyInformationInformationFragment();
        CompanyInformationJobsFragment jobsFragment = new CompanyInformationJobsFragment();

        Bundle informationBundle = new Bundle();
        informationBundle.putString("channel", channel);
        informationBundle.putString("introduce", companyInformation.getIntroduce());
        // Each environment entry holds an image URL followed by its caption.
        ArrayList<ArrayList<String>> companyImages = companyInformation.getEnvironment();
        ArrayList<CompanyInformationImgBean> imgBeans = new ArrayList<>();
        // A null or empty environment still produces an empty list, and that list is put into the
        // bundle, so the fragment always receives an "environment" argument.
        if (companyImages != null && companyImages.size() > 0)
        {
            for (int i = 0; i < companyImages.size(); i++)
            {
                CompanyInformationImgBean img = new CompanyInformationImgBean();
                // Inner lists are indexed directly, so each one needs at least two items or get
                // throws IndexOutOfBoundsException.
                img.setImgUrl(companyImages.get(i).get(0));
                img.setText(companyImages.get(i).get(1));
                imgBeans.add(img);
            }
        }
        informationBundle.putParcelableArrayList("environment", imgBeans);
        informationFragment.setArguments(informationBundle);

        Bundle jobsBundle = new Bundle();
        jobsBundle.putString("channel",channel);
        jobsBundle.putString("owner",owner);
        jobsFragment.setArguments(jobsBundle);

        fragments = new ArrayList<Fragment>();
        fragments.add(informationFragment);
        fragments.add(jobsFragment);

        adapter = new TabPagerAdapter(activity.getSupportFragmentManager(), activity, fragments,
                titles);


        binding.companyPager.setAdapter(adapter);
        binding.companyPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position)
            {
                // Position 1 is the jobs tab, the second fragment added. Selecting it logs an
                // analytics event through MobclickAgent.
                if (1 == position)
                {
                    MobclickAgent.onEvent(activity, "apply_company_jobVacancy");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });

        binding.companyTab.setViewPager(binding.companyPager);
        binding.companyTab.setFitsSystemWindows(true);

        // Arriving from "workplace" opens directly on the jobs tab and logs the same event as
        // selecting that tab by hand.
        if(entryPoint != null && entryPoint.equals("workplace")){
            binding.companyPager.setCurrentItem(1);
            MobclickAgent.onEvent(activity, "apply_company_jobVacancy");
        }
    }

    @Bindable
    public TabPagerAdapter getAdapter()
    {
        return adapter;
    }

    @Bindable
    public CompanyInformationBean getCompanyInformationBean()
    {
        return companyInformation;
    }

    /**
     * Replacing the bean notifies bindings with the same property id that onSuccess uses, but this
     * setter does not rebuild the tag row or the tabs.
     */
    public void setCompanyInformationBean(CompanyInformationBean information)
    {
        this.companyInformation = information;
        notifyPropertyChanged(29);
    }

    @Override
    public void onSuccess(String tag, Object o)
    {
        // The result is cast without checking the tag, so this callback expects only
        // CompanyInformationBean results.
        companyInformation = (CompanyInformationBean) o;
        // Only non-null fields become tags, in the order industry, nature, scale. For example, a
        // company with no nature shows two tags.
        if (companyInformation.getIndustry() != null)
            companyTagList.add(companyInformation.getIndustry());
        if (companyInformation.getNature() != null)
            companyTagList.add(companyInformation.getNature());
        if (companyInformation.getScale() != null)
            companyTagList.add(companyInformation.getScale());
        binding.companyTags.setTabArrays(companyTagList);
        notifyPropertyChanged(29);
        initView();
    }

    /**
     * Nothing is done on failure, so initView never runs and the pager is left without an adapter.
     */
    @Override
    public void onFailure(String tag, Object o)
    {

    }

    /**
     * Coordinates are passed on as the strings they arrive as. A map opens only when both
     * longitude and latitude are present.
     */
    public void toMap(View view)
    {
        if (companyInformation != null)
        {
            String longitude = companyInformation.getLongitude();
            String latitude = companyInformation.getLatitude();
            String address = companyInformation.getAddress();
            if (longitude != null && latitude != null)
            {
                Intent intent = new Intent(activity, MapPreviewActivity.class);
                intent.putExtra("longitude", longitude);
                intent.putExtra("address", address);
                intent.putExtra("latitude", latitude);
                activity.startActivity(intent);
            } else
            {
                // Without coordinates, show the address in a read-only dialog.
                if (address == null || address.equals("")) return;
                // The dialog and its model are built once, on the first call, and then reused.
                // Later calls therefore show the address captured at that first call.
                if (dialog == null)
                {
                    addressEditor = new InputDialogModel(this, "所在地", "", "", address);
                    dialog = new EditDialog(activity, R.style.customDialog, addressEditor);
                }
                // The edit mode is set to View.GONE before every show, not only when the dialog is
                // created.
                addressEditor.setEditAble(View.GONE);
                dialog.show();
            }
        }
    }

    /**
     * The dialog only shows the address, so confirming closes it exactly as cancelling does.
     */
    @Override
    public void submit()
    {
        if (dialog != null)
        {
            dialog.dismiss();
        }
    }

    @Override
    public void dismiss()
    {
        if (dialog != null)
        {
            dialog.dismiss();
        }
    }
}
