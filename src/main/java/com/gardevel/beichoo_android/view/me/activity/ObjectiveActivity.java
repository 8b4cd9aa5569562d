package com.gardevel.beichoo_android.view.me.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.BaseActivity;
import com.gardevel.beichoo_android.binding.ObjectiveBinding2;
import com.gardevel.beichoo_android.dataModel.upload.IntentionsBean;
import com.gardevel.beichoo_android.viewmodel.ObjectiveViewModel;

import java.util.ArrayList;

/**
 * The user's job intentions, given as "intentions". On leaving it answers with result 9 and the
 * list as it now stands under "list".
 */
public class ObjectiveActivity extends BaseActivity {

    private ObjectiveViewModel objective;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ObjectiveBinding2 binding = DataBindingUtil.setContentView(this, R.layout.objective_activity);
        ArrayList<IntentionsBean> intentions = getIntent().getParcelableArrayListExtra("intentions");
        objective = new ObjectiveViewModel(this, intentions);
        binding.setObjective(objective);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The item screen answers 9, or 18 when it was opened for the search tab.
        if (data != null && (resultCode == 9 || resultCode == 18)) {
            objective.onItemResult(data);
        }
    }

    @Override
    public void finish() {
        if (objective != null) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("list", objective.getList());
            setResult(9, intent);
        }
        super.finish();
    }
}
