/*
 * Hosts the job search tab. It inflates a data binding, builds a RecruitmentViewModel over this
 * fragment and hands the model to the layout. Other screens answer through onActivityResult, keyed
 * by request code: 7 sets the searched place, 15 applies filters and refreshes, 17 replaces the
 * intention list and 18 appends a new intention. Both intention paths end in the model's
 * initIntentionAndSalary. Every path does nothing until onCreateView has created the model.
 */
package com.gardevel.beichoo_android.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gardevel.beichoo_android.base.BaseFragment;
import com.gardevel.beichoo_android.binding.RecruitmentFragmentBinding;
import com.gardevel.beichoo_android.dataModel.upload.IntentionsBean;
import com.gardevel.beichoo_android.jobdetail.RecruitmentViewModel;
import com.gardevel.beichoo_android.utils.UserPrefs;

import java.util.ArrayList;

/**
 * Job search tab: the jobs found for the current intention, salary, place and filters.
 */
public class RecruitmentFragment extends BaseFragment {
    private RecruitmentFragmentBinding binding;
    private RecruitmentViewModel recruitment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The model reads the list view from the binding, so the binding comes first.
        binding = RecruitmentFragmentBinding.inflate(inflater, container, false);
        recruitment = new RecruitmentViewModel(this);
        binding.setRecruitment(recruitment);
        return binding.getRoot();
    }

    /**
     * Null until onCreateView has run.
     */
    public RecruitmentFragmentBinding getDataBinding() {
        return binding;
    }

    public RecruitmentViewModel getRecruitment() {
        return recruitment;
    }

    /**
     * Takes the intentions edited elsewhere and searches again with the newest one.
     */
    public void setIntentionsBean(ArrayList<IntentionsBean> list) {
        // A null model means the view was never created, and then nothing is copied.
        ArrayList<IntentionsBean> intentions = recruitment == null ? null : recruitment.getIntentions();
        // A null or empty incoming list is ignored, so the current intentions and search stay as
        // they are.
        if (intentions == null || list == null || list.isEmpty()) {
            return;
        }
        // The model's own list may be passed back in. Clearing it first would then empty both, so
        // the copy is skipped when they are the same object.
        if (intentions != list) {
            intentions.clear();
            intentions.addAll(list);
        }
        recruitment.initIntentionAndSalary();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without result data there is nothing to apply, whatever the result code was.
        if (data == null || recruitment == null) {
            return;
        }
        switch (requestCode) {
            case 7:
                // The city and the picked zone ("不限" for none) become the searched place.
                String city = data.getStringExtra("city");
                if (TextUtils.isEmpty(city)) {
                    return;
                }
                String zone = data.getStringExtra("zone");
                // For example, city "X" with zone "Y" gives "X.Y", and with zone "不限" or no zone
                // it gives just "X".
                String address = TextUtils.isEmpty(zone) || "不限".equals(zone) ? city : city + "." + zone;
                UserPrefs prefs = new UserPrefs();
                // The coordinates are read from UserPrefs, not from the result, so only the
                // address changes with this pick.
                recruitment.setLatitude(prefs.getLATITUDE());
                recruitment.setLongitude(prefs.getLONGITUDE());
                // This is set before the located address, so it is already in place when that
                // setter starts the search.
                recruitment.setTempAddress(address);
                // A new located address starts the search.
                recruitment.setLocatedAddress(address);
                break;
            case 15:
                recruitment.setSort(data.getStringExtra("sort"));
                recruitment.setCompany_name(data.getStringExtra("company_name"));
                recruitment.setWork_year(data.getStringExtra("work_year"));
                recruitment.setDegree_from(data.getStringExtra("degree_from"));
                ArrayList<String> industry = data.getStringArrayListExtra("industry");
                // A missing industry extra becomes an empty list, so the model is handed a list
                // rather than null.
                recruitment.setIndustrys(industry == null ? new ArrayList<String>() : industry);
                // All five filters are set first, then one refresh runs with all of them.
                recruitment.refresh();
                break;
            case 17:
                // The intention list after editing.
                setIntentionsBean(data.<IntentionsBean>getParcelableArrayListExtra("list"));
                break;
            case 18:
                // A new intention: it becomes the newest one.
                IntentionsBean bean = data.getParcelableExtra("bean");
                ArrayList<IntentionsBean> intentions = recruitment.getIntentions();
                // Only the "add" type appends. Any other type, a missing bean or a missing model
                // list leaves the intentions as they are.
                if (bean != null && intentions != null && "add".equals(data.getStringExtra("type"))) {
                    intentions.add(bean);
                    recruitment.initIntentionAndSalary();
                }
                break;
        }
    }
}
