/*
 * Backs a tag picker with two modes, chosen by which constructor is used: multi-select for
 * "competitive" tags, capped at three, and single-select for "industry" tags. Each constructor
 * loads tagList from TagApi, pre-checks tags matching the given selection, then builds a
 * flow-layout adapter. That adapter's click handler enforces the mode's rules on tagList and
 * refreshes the view. getCheckedTagArray collects the checked names for the caller.
 */
package com.gardevel.beichoo_android.viewmodel;

import android.app.Activity;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.BaseRecyclerAdapter;
import com.gardevel.beichoo_android.customview.FlowLayoutManager;
import com.gardevel.beichoo_android.dataModel.down.ObjectiveTagBean;
import com.gardevel.beichoo_android.request.TagApi;
import com.gardevel.beichoo_android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TagPickerViewModel extends BaseObservable {
    private RecyclerView.LayoutManager layoutManager;
    private BaseRecyclerAdapter bindingAdapter;
    private ArrayList<String> checkedTags;
    private List<ObjectiveTagBean> tagList;
    /**
     * Count of checked tags, which the multi-select click handler compares with the cap.
     */
    private int checkedCount = 0;
    private Activity activity;

    private final TagApi tagRepository;

    private String selectedTag;

    @Bindable
    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        notifyPropertyChanged(100);
    }

    @Bindable
    public BaseRecyclerAdapter getBindingAdapter() {
        return bindingAdapter;
    }

    public void setBindingAdapter(BaseRecyclerAdapter bindingAdapter) {
        this.bindingAdapter = bindingAdapter;
        notifyPropertyChanged(16);
    }

    /**
     * Builds a new list on each call, in tagList order, from the beans' current checked flags.
     */
    public ArrayList getCheckedTagArray() {
        ArrayList<String> tags = new ArrayList();
        for (ObjectiveTagBean item : tagList) {
            if (item.getChecked()) {
                tags.add(item.getTagName());
            }
        }
        return tags;
    }

    //标签选择:采用多选
    public TagPickerViewModel(final Activity activity, String tagType, final ArrayList<String> selectedTags, TagApi tagRepository) {

        // 获取标签数现并将其转化为tagBean列表
        this.activity = activity;
        this.checkedTags = selectedTags;
        this.tagRepository = tagRepository;
        // 选择标签的类型
        switch (tagType) {
            // Only "competitive" loads tags here; any other type leaves tagList null and nothing
            // is pre-checked.
            case "competitive":
                tagList = tagRepository.getCompetitiveTagArray();
                break;
        }
        if (tagList != null && selectedTags != null) {
            // Starts as the number of names passed in, before matching.
            checkedCount = selectedTags.size();
            for (ObjectiveTagBean item : tagList) {
                for (String selectedName : selectedTags) {
                    // Matching is by exact name, so a passed name with no equal tag checks
                    // nothing.
                    if (item.getTagName().equals(selectedName)) {
                        item.setChecked(true);
                    }
                }
            }
        }
        // Caps the multi-select mode at three checked tags.
        setupLimitedAdapter(3);
    }

    //标签选择:采用单选
    public TagPickerViewModel(final Activity activity, String tagType, final String selectedTag, TagApi tagRepository) {

        // 获取标签数现并将其转化为tagBean列表
        this.activity = activity;
        this.tagRepository = tagRepository;
        this.selectedTag = selectedTag;
        // 选择标签的类型
        switch (tagType) {
            case "industry":
                tagList = tagRepository.getIndustryTagArray();
                break;
        }
        // Marks the tag whose name equals selectedTag and counts each match.
        if (tagList != null && selectedTag != null) {
            for (ObjectiveTagBean item : tagList) {
                if (item.getTagName().equals(selectedTag)) {
                    item.setChecked(true);
                    checkedCount++;
                }
            }
        }
        // A null or empty selection checks the first tag, which the click handler also falls back
        // to when a selection is cleared.
        if (TextUtils.isEmpty(selectedTag)) {
            checkedCount++;
            tagList.get(0).setChecked(true);
        }
        setupSingleAdapter();
    }

    private void setupLimitedAdapter(final int count) {
        setBindingAdapter(new BaseRecyclerAdapter<ObjectiveTagBean>(R.layout.objective_tag_item, 118, tagList));
        setLayoutManager(new FlowLayoutManager());
        bindingAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ObjectiveTagBean tag = tagList.get(position);
                boolean checked = tag.getChecked();// 获取点击标签的选择状态
                // With count 3 and checkedCount 3, tapping an unchecked tag only shows the toast.
                // Tapping a checked one drops checkedCount to 2 and unchecks it.
                if (checkedCount >= count && !checked) {
                    ToastUtils.showShortToast(activity, "最多可选" + count + "个");
                    return;
                } else {
                    //当选择标签数量<指定量时为可选择状态
                    if (checkedCount < count) {
                        //已选状态下则选择标签数量-1,否则+1
                        if (checked) {
                            checkedCount--;
                        } else {
                            checkedCount++;
                        }
                    } else {
                        //在取消选择时更新选择标签数量
                        if (checked) {
                            checkedCount--;
                        }
                    }
                    // Toggled only after checkedCount is updated, since the branches above read
                    // the state from before the tap.
                    tag.switchChecked();
                    bindingAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void setupSingleAdapter() {

        setBindingAdapter(new BaseRecyclerAdapter<ObjectiveTagBean>(R.layout.objective_tag_item, 118, tagList));
        setLayoutManager(new FlowLayoutManager());
        bindingAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ObjectiveTagBean tag = tagList.get(position);
                boolean checked = tag.getChecked();// 获取点击标签的选择状态
                // Tapping the checked tag unchecks it and checks the first tag, so one tag always
                // stays checked. Tapping the checked first tag unchecks it, then checks it again.
                if (checked)
                {
                    tag.setChecked(false);
                    tagList.get(0).setChecked(true);
                }

                else
                {
                    // Clears every checked tag before checking the tapped one, keeping exactly one
                    // selection.
                    for (ObjectiveTagBean item : tagList) {
                        if (item.getChecked())
                            item.setChecked(false);
                    }
                    tag.setChecked(true);
                }
                bindingAdapter.notifyDataSetChanged();
            }
        });


    }

}
