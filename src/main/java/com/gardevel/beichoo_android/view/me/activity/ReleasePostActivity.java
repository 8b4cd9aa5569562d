/*
 * Hosts the form for posting a new job by binding the me_release_post layout to a
 * ReleasePostViewModel. onActivityResult folds values returned by picker screens into the view
 * model's JobBean, choosing the branch by result code rather than request code. The upload flag is
 * set from outside through setUpload and decides what happens on exit: while it is false,
 * onDestroy calls saveJobInfo so the entered job is kept.
 */
package com.gardevel.beichoo_android.view.me.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.BaseActivity;
import com.gardevel.beichoo_android.binding.ReleasePostBinding;
import com.gardevel.beichoo_android.dataModel.down.JobBean;
import com.gardevel.beichoo_android.view.MapActivity;
import com.gardevel.beichoo_android.viewmodel.ReleasePostViewModel;

public class ReleasePostActivity extends BaseActivity {
    /**
     * Created in onCreate; onDestroy and onActivityResult both rely on it already being set.
     */
    private ReleasePostViewModel presenter;
    private boolean             upload = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReleasePostBinding binding = DataBindingUtil.setContentView(this, R.layout.me_release_post);
        presenter = new ReleasePostViewModel(this);
        // 137 为布局中该变量的 BR 编号
        binding.setVariable(137, presenter);
    }

    public boolean isUpload() {
        return upload;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    @Override
    protected void hideView(TextView mTvSpawnPost) {
        mTvSpawnPost.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // saveJobInfo runs only while upload is still false, so a caller that sets the flag stops
        // the save when the screen closes.
        if(!upload){
            presenter.saveJobInfo();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        JobBean job = presenter.getBean();
        // Each returning screen must set its own result code (9, 20, 19 or
        // MapActivity.RESULT_PLACE); any other code, such as a plain back press, matches no case
        // and leaves the bean unchanged.
        switch (resultCode) {
            //期望工种
            case 9:
                String objectiveJob = data.getStringExtra("objectiveJob");
                if (objectiveJob != null) {
                    job.setFunction(objectiveJob);
                    presenter.setBean(job);
                }
                break;
            //详情描述
            case 20:
                String information = data.getStringExtra("information");
                if (information != null) {
                    job.setInfo(information);
                    presenter.setBean(job);
                }
                break;
            //公司信息
            case 19:
                // The company name is written even when null, and the industry goes to the view
                // model rather than to the bean.
                String name = data.getStringExtra("name");
                //行业类别
                String industry = data.getStringExtra("industry");
                presenter.setIndustry(industry);
                JobBean jobBean = presenter.getBean();
                jobBean.setCompany_name(name);
                presenter.setBean(jobBean);
                break;
            //工作地点
            case MapActivity.RESULT_PLACE:
                Bundle extras = data.getExtras();
                // Missing coordinates read as 0.0, and each double is stored as text, so 31.2
                // becomes "31.2".
                String latitude = extras.getDouble("latitude") + "";
                String longitude = extras.getDouble("longitude") + "";
                String address = extras.getString("address");
                if (address != null) {
                    // The address is split on dots. For "A.B.C.D" the area becomes "A|B|C" and the
                    // address "ABCD"; for "A.B.C" the area is the same and the address is "ABC".
                    String[] adds = address.split("\\.");
                    if (job != null) {
                        if (longitude != null)
                            job.setLongitude(longitude);
                        if (latitude != null)
                            job.setLatitude(latitude);
                        if (adds.length > 3) {
                            job.setArea(adds[0] + "|" + adds[1] + "|" + adds[2]);
                            job.setAddress(adds[0] + adds[1] + adds[2] + adds[3]);
                        } else {
                            job.setAddress(adds[0]+ adds[1] + adds[2]);
                            job.setArea(adds[0] + "|" + adds[1] + "|" + adds[2]);
                        }
                        presenter.setBean(job);
                    }
                }
                break;
        }
    }
}
