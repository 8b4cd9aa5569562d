/*
 * Lets the user pick tags in one of two modes, chosen by which extra the caller sent. Both modes
 * hand the selection to TagPickerViewModel for display and checking. On save they read the checked
 * tags back from it and answer the caller with a result code.
 */
package com.gardevel.beichoo_android.view.resume.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.BaseActivity;
import com.gardevel.beichoo_android.binding.TagPickBinding;
import com.gardevel.beichoo_android.request.TagApi;
import com.gardevel.beichoo_android.viewmodel.TagPickerViewModel;

import java.util.ArrayList;

/**
 * Picks tags: the resume's competitive tags (extra "competitiveTagList", up to 3, saved here and
 * answered with result 8) or a company's industry (extra "industry", one, answered with result 13).
 */
public class TagPickActivitty extends BaseActivity {
    private TagPickerViewModel tagPicker;
    private TagApi tagApi;
    private boolean industry;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TagPickBinding binding = DataBindingUtil.setContentView(this, R.layout.tag_pick_activity);
        tagApi = new TagApi(this);
        Intent intent = getIntent();
        // The mode depends only on whether the "industry" extra exists, so a caller that sends it
        // with a null value still gets the industry mode.
        industry = intent.hasExtra("industry");
        if (industry) {
            tagPicker = new TagPickerViewModel(this, "industry", intent.getStringExtra("industry"), tagApi);
            binding.tagPickTitle.setText("所属行业");
        } else {
            ArrayList<String> selected = intent.getStringArrayListExtra("competitiveTagList");
            tagPicker = new TagPickerViewModel(this, "competitive", selected, tagApi);
            binding.tagPickTitle.setText("竞争力标签");
        }
        binding.setTagPicker(tagPicker);
        binding.titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tagPickSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        // The checked tags in the order the view model returns them; in industry mode only the
        // first one is used.
        ArrayList<String> tags = tagPicker.getCheckedTagArray();
        Intent data = new Intent();
        if (industry) {
            // An empty selection answers with "" rather than leaving the extra out, so the caller
            // always finds a string; checked ["X", "Y"] would answer "X".
            data.putExtra("industry", tags.isEmpty() ? "" : tags.get(0));
            setResult(13, data);
        } else {
            // Only the competitive tags are sent to the server from here; the industry choice is
            // just passed back for the caller to store.
            tagApi.modCompetitive(tags);
            data.putStringArrayListExtra("competitiveTagList", tags);
            setResult(8, data);
        }
        finish();
    }
}
