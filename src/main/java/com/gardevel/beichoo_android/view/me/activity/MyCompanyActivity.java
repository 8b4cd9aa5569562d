/*
 * Binds a CompanyInfoViewModel2 to the profile layout and also asks CompanyApi for the stored
 * address, which onSuccess writes into the address row. onActivityResult routes each child
 * screen's answer by request code: it updates the model's bean or lists and saves the field
 * through the model's CompanyApi, or uploads the picked images. finish is overridden so that every
 * call to it returns the current name and industry.
 */
package com.gardevel.beichoo_android.view.me.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.BaseActivity;
import com.gardevel.beichoo_android.binding.MyCompanyBinding;
import com.gardevel.beichoo_android.dataModel.down.CompanyBean;
import com.gardevel.beichoo_android.request.CompanyApi;
import com.gardevel.beichoo_android.utils.PickImageUtils;
import com.gardevel.beichoo_android.view.MapActivity;
import com.gardevel.beichoo_android.viewmodel.CompanyInfoViewModel2;
import com.gardevel.beichoo_android.viewmodel.callback.RequestCallback2;

import java.util.ArrayList;
import java.util.List;

/**
 * My company profile. The model's pickers and dialogs save a field at once; the screens it opens
 * answer here and are saved through the model's CompanyApi. Leaving answers request 19 with the
 * company's "name" and "industry".
 */
public class MyCompanyActivity extends BaseActivity implements RequestCallback2 {

    private MyCompanyBinding binding;
    private CompanyInfoViewModel2 myCompany;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.my_company_activity);
        myCompany = new CompanyInfoViewModel2(this);
        binding.setMyCompany(myCompany);
        // The model's bean has no address: it is read here on its own.
        new CompanyApi(this, this).getCompanyInfo("address");
    }

    public MyCompanyBinding getBinding() {
        return binding;
    }

    public CompanyInfoViewModel2 getMyCompany() {
        return myCompany;
    }

    @Override
    public void finish() {
        // Without a loaded bean no result is set, so the caller gets the default cancelled code.
        CompanyBean bean = myCompany == null ? null : myCompany.getCompanyBean();
        if (bean != null) {
            Intent data = new Intent();
            data.putExtra("name", bean.getName());
            data.putExtra("industry", bean.getIndustry());
            setResult(19, data);
        }
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CompanyApi company = myCompany.getMyCompanyModel();
        CompanyBean bean = myCompany.getCompanyBean();
        switch (requestCode) {
            // welfare: the tag screen has saved them
            case 8:
                // The tag screen has already saved the tags, so only local state changes here: the
                // model's list, its adapter and the bean's welfare joined by spaces. For example,
                // tags "A" and "B" become "A B".
                if (resultCode == 8 && data != null) {
                    ArrayList<String> tags = data.getStringArrayListExtra("welfareTagList");
                    if (tags != null) {
                        ArrayList<String> welfare = myCompany.getWelfare();
                        if (welfare != null) {
                            welfare.clear();
                            welfare.addAll(tags);
                        }
                        if (myCompany.getTagAdapter() != null) {
                            myCompany.getTagAdapter().notifyDataSetChanged();
                        }
                        bean.setWelfare(TextUtils.join(" ", tags));
                    }
                }
                break;
            // industry
            case 13:
                // The result code is not checked; any answer whose industry extra is non-empty is
                // kept and saved.
                String industry = data == null ? null : data.getStringExtra("industry");
                if (!TextUtils.isEmpty(industry)) {
                    bean.setIndustry(industry);
                    myCompany.setCompanyBean(bean);
                    company.modCompanyInfo("industry", industry);
                }
                break;
            // address: "province.city.district.street" with its coordinates
            case 0:
                if (resultCode == MapActivity.RESULT_PLACE && data != null && data.getStringExtra("address") != null) {
                    // The dots are dropped before saving, so "a.b.c.d" becomes "abcd".
                    String address = data.getStringExtra("address").replace(".", "");
                    company.modCompanyInfo("address", address);
                    // Coordinates are sent as the text of a double, and a missing extra becomes
                    // "0.0".
                    company.modCompanyInfo("latitude", data.getDoubleExtra("latitude", 0) + "");
                    company.modCompanyInfo("longitude", data.getDoubleExtra("longitude", 0) + "");
                    // The row is set directly because the model's bean holds no address.
                    binding.addressText.setText(address);
                }
                break;
            // introduction
            case 2:
                // Result 20 with "information" is what EditInformationActivity returns.
                if (resultCode == 20 && data != null && data.getStringExtra("information") != null) {
                    String introduce = data.getStringExtra("information");
                    bean.setIntroduce(introduce);
                    myCompany.setCompanyBean(bean);
                    company.modCompanyInfo("introduce", introduce);
                }
                break;
            // logo
            case 233:
                // Images are scaled to 400 by 400, and the first one is uploaded as the logo.
                List<byte[]> logo = PickImageUtils.receiveImage(this, requestCode, resultCode, data, 400, 400);
                if (logo != null) {
                    company.modCompanyLogo(logo.subList(0, 1));
                }
                break;
            // photos of the company
            case 400:
                // This case arrives as request 400 but is handed to receiveImage as 233, the code
                // the logo case uses, with a 1080 by 1080 size.
                List<byte[]> photos = PickImageUtils.receiveImage(this, 233, resultCode, data, 1080, 1080);
                if (photos != null) {
                    // the uploads land in the list the screen draws and deletes from
                    company.addCompanyEnv(photos, myCompany.getEnvArrCopy());
                }
                break;
        }
    }

    @Override
    public void onSuccess(String tag, Object data) {
        // The loaded address fills the row only while it is empty, so an address already picked on
        // the map is not overwritten by a later reply.
        if ("address".equals(tag) && TextUtils.isEmpty(binding.addressText.getText())) {
            binding.addressText.setText(String.valueOf(data));
        }
    }

    @Override
    public void onFailure(String tag, Object data) {
        // no address kept yet: the row keeps its hint
    }
}
