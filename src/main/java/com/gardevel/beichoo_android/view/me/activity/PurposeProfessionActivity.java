/*
 * Turns the incoming industry choice into a plain list of strings, hands it with the binding to an
 * IndustrySelector, and sends the save button's clicks to that selector.
 */
package com.gardevel.beichoo_android.view.me.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.BaseActivity;
import com.gardevel.beichoo_android.binding.FilterJobBinding;
import com.gardevel.beichoo_android.viewmodel.IndustrySelector;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Picks the wanted industries; saving answers result 10 with the "industry" list. The current
 * choice comes in as "industry", a list or a "|"-joined string; none means "不限".
 */
public class PurposeProfessionActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FilterJobBinding binding = DataBindingUtil.setContentView(this, R.layout.purpose_profession_activity);
        ArrayList<String> selected = new ArrayList<>();
        // The extra is read as a raw Object so that either a list or a string is accepted;
        // getExtras is null when the intent carries no extras at all.
        Object industry = getIntent().getExtras() == null ? null : getIntent().getExtras().get("industry");
        if (industry instanceof ArrayList) {
            // String.valueOf turns each element into text, so a null element becomes "null".
            for (Object o : (ArrayList<?>) industry) {
                selected.add(String.valueOf(o));
            }
        } else if (industry instanceof String && !TextUtils.isEmpty((String) industry)) {
            // split takes a regex, so the bar is escaped. For example, "IT|Finance" gives ["IT",
            // "Finance"].
            selected.addAll(Arrays.asList(((String) industry).split("\\|")));
        }
        // An empty list that came in also ends here.
        if (selected.isEmpty()) {
            selected.add("不限");
        }
        // Final so the click listener can call saveSelect on it.
        final IndustrySelector selector = new IndustrySelector(this, binding, selected);
        binding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selector.saveSelect();
            }
        });
    }
}
