/*
 * Drives a multi-choice industry filter shown in a TagFlowLayout. The constructor builds one tag
 * per entry of the profession string array, checking those already named in the caller's selected
 * list, then binds an adapter and a click listener that keep the checked flags and the selected
 * list in step. Tag 0 excludes the others: picking it clears every other tag, picking another tag
 * unchecks it, and removing the last chosen name puts "不限" back. saveSelect returns the list as
 * the "industry" extra with result code 10 and closes the activity.
 */
package com.gardevel.beichoo_android.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.binding.FilterJobBinding;
import com.gardevel.beichoo_android.dataModel.down.ObjectiveTagBean;
import com.gardevel.beichoo_android.tagflowlayout.FlowLayout;
import com.gardevel.beichoo_android.tagflowlayout.TagAdapter;
import com.gardevel.beichoo_android.tagflowlayout.TagFlowLayout;

import java.util.ArrayList;

public class IndustrySelector {
    //保存已经选过的行业
    private ArrayList<String> selected;

    /**
     * Index i in this list is tag view i in the flow layout, so click positions index straight
     * into it.
     */
    private ArrayList<ObjectiveTagBean> tags;
    private Activity activity;
    private FilterJobBinding binding;
    private TagAdapter<ObjectiveTagBean> adapter;
    private LayoutInflater inflater;

    /**
     * selected is the caller's list and is changed in place. It must be non-null because loadTags
     * walks it, and loadTags must run before setupAdapter, which hands tags to the adapter.
     */
    public IndustrySelector(Activity activity, FilterJobBinding binding, ArrayList<String> selected) {
        this.activity = activity;
        this.binding = binding;
        this.inflater = LayoutInflater.from(this.activity);
        this.selected = selected;
        loadTags();
        setupAdapter();
    }


    private void setupAdapter() {
        adapter = new TagAdapter<ObjectiveTagBean>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, ObjectiveTagBean bean) {
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.filter_job_tag_item, parent, false);
                // The bean is bound into the item layout, so each tag view reflects its name and
                // checked flag.
                binding.setVariable(63, bean);
                return binding.getRoot();
            }
        };
        binding.tagFlowLayout.setAdapter(adapter);
        binding.tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                String selectStr = tags.get(position).getTagName();
                if (tags.get(position).getChecked()) {
                    //已选中的"不限"再次点击不做处理
                    if (!selectStr.equals("不限")) {
                        // Removes only the first matching entry; the break is needed because
                        // removing shifts the later indexes.
                        for (int i = 0; i < selected.size(); i++) {
                            if (selected.get(i).equals(selectStr)) {
                                selected.remove(i);
                                break;
                            }
                        }
                        tags.get(position).setChecked(false);
                        // For example, with selected ["IT"], clicking the checked "IT" tag empties
                        // the list, so "不限" is added back and tag 0 is checked.
                        if (selected.size() <= 0) {
                            selected.add("不限");
                            tags.get(0).setChecked(true);
                        }
                        // The refresh happens only in this branch, since clicking a checked "不限"
                        // changes nothing.
                        adapter.notifyDataChanged();
                    }
                } else {
                    // Picking tag 0 unchecks every tag, re-checks tag 0, and replaces the whole
                    // list with tag 0's name.
                    if (position == 0) {
                        for (int i = 0; i < tags.size(); i++) {
                            tags.get(i).setChecked(false);
                        }
                        tags.get(0).setChecked(true);
                        adapter.notifyDataChanged();
                        selected.clear();
                        selected.add(tags.get(0).getTagName());
                    } else {
                        // For example, with selected ["不限"], clicking an unchecked "X" tag
                        // unchecks tag 0, checks "X", removes "不限" and leaves selected as ["X"].
                        if (tags.get(0).getChecked()) {
                            tags.get(0).setChecked(false);
                        }
                        tags.get(position).setChecked(true);
                        adapter.notifyDataChanged();
                        for (int i = 0; i < selected.size(); i++) {
                            if (selected.get(i).equals("不限")) {
                                selected.remove(i);
                                break;
                            }
                        }
                        selected.add(tags.get(position).getTagName());
                    }
                }
                // Returning true marks the click as handled.
                return true;
            }
        });
    }

    private void loadTags() {
        //将数组放入到第一集合中
        tags = new ArrayList<>();
        String[] intentionNames = activity.getResources().getStringArray(R.array.filter_job_profession_array);
        for (int i = 0; i < intentionNames.length; i++) {
            ObjectiveTagBean tag = new ObjectiveTagBean(intentionNames[i], false);
            // Matching is by exact name. A selected name that is not in the array stays in
            // selected but checks no tag.
            for (int j = 0; j < selected.size(); j++) {
                if (intentionNames[i].equals(selected.get(j))) {
                    tag.setChecked(true);
                    break;
                }
            }
            tags.add(tag);
        }
    }


    public void saveSelect() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("industry", selected);
        // Result code 10 carries the chosen list back to the caller.
        activity.setResult(10, intent);
        activity.finish();
    }
}
