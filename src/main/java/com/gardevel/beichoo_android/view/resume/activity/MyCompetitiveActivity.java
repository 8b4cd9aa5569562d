/*
 * Builds an EvaluationViewModel from the incoming "evaluation" text and "competitive" tags, then
 * wires the back and save buttons by view id. onActivityResult feeds the model from two screens:
 * the text editor (request 4, result 20) and the tag picker (request 8, result 8).
 */
package com.gardevel.beichoo_android.view.resume.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.BaseActivity;
import com.gardevel.beichoo_android.binding.MyAdvantageActivityBinding;
import com.gardevel.beichoo_android.resume.edit.EvaluationViewModel;

import java.util.ArrayList;

/**
 * 我的优势: the self-evaluation and the competitive tags. Saving sends the evaluation; the view
 * model then answers result 4 with the evaluation and the tags.
 */
public class MyCompetitiveActivity extends BaseActivity {
    private EvaluationViewModel advantage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyAdvantageActivityBinding binding = DataBindingUtil.setContentView(this, R.layout.my_advantage_activity);
        Intent intent = getIntent();
        // May be null when the caller sends no tags; it is passed on as it is.
        ArrayList<String> competitive = intent.getStringArrayListExtra("competitive");
        advantage = new EvaluationViewModel(intent.getStringExtra("evaluation"), this, competitive);
        binding.setAdvantage(advantage);
        // Back only finishes. This class sets no result itself, so only the view model's save path
        // answers the caller.
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.advantage_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view is advantage_save itself, cast to TextView. The layout must
                // keep that view a TextView, or the cast throws.
                advantage.addCompetitive((TextView) v);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen usually sends no data, and then nothing changes.
        if (data == null) {
            return;
        }
        // Both codes must match: a request-4 answer with any result other than 20 is ignored.
        if (requestCode == 4 && resultCode == 20) {
            // the evaluation written on the text editor
            advantage.setEvaluation(data.getStringExtra("information"));
        } else if (requestCode == 8 && resultCode == 8) {
            // the tags picked (and already saved) on the tag picker
            advantage.setList(data.getStringArrayListExtra("competitiveTagList"));
        }
    }
}
