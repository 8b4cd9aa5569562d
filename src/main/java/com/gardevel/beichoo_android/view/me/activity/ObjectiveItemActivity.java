/*
 * Edits one job intention and writes what the picker screens send back into it. onCreate builds an
 * IntentionViewModel from the intent's "index" (0 when absent) and "bean", then sets the "type".
 * onActivityResult takes the view model's current bean and changes one field, chosen by result
 * code: 9 for the category, 10 for the industries, 7 for the city. For 9 and 7 the bean is then
 * handed back through setIntentionsBean; for 10 only the short industry label is set.
 */
package com.gardevel.beichoo_android.view.me.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.BaseActivity;
import com.gardevel.beichoo_android.binding.ObjectiveItemBinding;
import com.gardevel.beichoo_android.dataModel.upload.IntentionsBean;
import com.gardevel.beichoo_android.viewmodel.IntentionViewModel;

import java.util.ArrayList;

/**
 * Edits one job intention ("bean") at "index"; "type" is "add", "search" (a new one from the job
 * search tab) or "mod". The view model saves it and answers the caller.
 */
public class ObjectiveItemActivity extends BaseActivity {

    private IntentionViewModel intention;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ObjectiveItemBinding binding = DataBindingUtil.setContentView(this, R.layout.objective_item_activity);
        Intent intent = getIntent();
        IntentionsBean bean = intent.getParcelableExtra("bean");
        intention = new IntentionViewModel(this, intent.getIntExtra("index", 0), bean);
        intention.setType(intent.getStringExtra("type"));
        binding.setIntention(intention);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // The bean is fetched once here and each case changes it in place; any result code other
        // than 9, 10 or 7 leaves it untouched.
        IntentionsBean bean = intention.getIntentionsBean();
        switch (resultCode) {
            // job category
            case 9:
                String job = data.getStringExtra("objectiveJob");
                // A missing extra leaves the current category as it was; the city case below does
                // the same.
                if (job != null) {
                    bean.setFunction(job);
                    intention.setIntentionsBean(bean);
                }
                break;
            // industries, joined with "|"; more than one shows as the first and "..."
            case 10:
                ArrayList<String> industry = data.getStringArrayListExtra("industry");
                // An empty or missing list keeps the old industries. For example, ["IT",
                // "Finance"] stores "IT|Finance" and shows "IT...".
                if (industry != null && industry.size() > 0) {
                    bean.setIndustry(TextUtils.join("|", industry));
                    intention.setIndustry(industry.size() > 1 ? industry.get(0) + "..." : industry.get(0));
                }
                break;
            // city
            case 7:
                String city = data.getStringExtra("city");
                if (city != null) {
                    bean.setLocation(city);
                    intention.setIntentionsBean(bean);
                }
                break;
        }
    }
}
