/*
 * Edits an already published job: the MyJobDetails passed as the serializable "job_detail" extra
 * seeds an EditJobViewModel bound to the republish layout. onActivityResult writes values from
 * picker screens back into that view model's bean, keyed on resultCode as on the release screen.
 * Unlike that screen, it stores the industry on the bean itself and builds the area without
 * separators and without the first address part.
 */
package com.gardevel.beichoo_android.view.me.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.BaseActivity;
import com.gardevel.beichoo_android.binding.RepublishedJobBinding;
import com.gardevel.beichoo_android.dataModel.down.MyJobDetails;
import com.gardevel.beichoo_android.view.MapActivity;
import com.gardevel.beichoo_android.viewmodel.EditJobViewModel;

public class RepublishedJobActivity extends BaseActivity {

    /**
     * Holds the job being edited; onActivityResult reads its bean and hands the changed bean back.
     */
    private EditJobViewModel release;

    private RepublishedJobBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.republish_job_activity);
        Intent intent = getIntent();
        MyJobDetails job = (MyJobDetails) intent.getSerializableExtra("job_detail");
        release = new EditJobViewModel(this, job);

        binding.setRelease(release);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MyJobDetails job = release.getBean();
        // Codes 9, 20 and 19 come from the function, description and company screens; any other
        // result code leaves the bean as it was.
        switch (resultCode) {
            //期望工种
            case 9:
                String objectiveJob = data.getStringExtra("objectiveJob");
                if (objectiveJob != null) {
                    job.setFunction(objectiveJob);
                    release.setBean(job);
                }
                break;
            //详情描述
            case 20:
                String information = data.getStringExtra("information");
                if (information != null) {
                    job.setInfo(information);
                    release.setBean(job);
                }
                break;
            //公司信息
            case 19:
                String name = data.getStringExtra("name");
                //行业类别
                String industry = data.getStringExtra("industry");
                // Both name and industry are copied even when null, overwriting any earlier
                // values.
                MyJobDetails jobBean = release.getBean();
                jobBean.setCompany_name(name);
                jobBean.setIndustry(industry);
                release.setBean(jobBean);
                break;
            //工作地点
            case MapActivity.RESULT_PLACE:
                Bundle extras = data.getExtras();
                // Absent coordinates read as 0.0 and are stored as the text "0.0".
                String latitude = extras.getDouble("latitude") + "";
                String longitude = extras.getDouble("longitude") + "";
                String address = extras.getString("address");
                if (address != null) {
                    // For "A.B.C.D" the area becomes "BC" and the address "ABCD"; for "A.B.C" the
                    // area is also "BC" and the address is "ABC".
                    String[] adds = address.split("\\.");
                    if (job != null) {
                        if (longitude != null)
                            job.setLongitude(longitude);
                        if (latitude != null)
                            job.setLatitude(latitude);
                        if (adds.length > 3) {
                            job.setArea(adds[1] + adds[2]);
                            job.setAddress(adds[0] + adds[1] + adds[2] + adds[3]);
                        } else {
                            job.setAddress(adds[0]+ adds[1] + adds[2]);
                            job.setArea(adds[1] + adds[2]);
                        }
                        release.setBean(job);
                    }
                }
                break;
        }
    }
}
