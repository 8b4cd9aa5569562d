/*
 * Builds one list of tag beans from the usual welfare names plus any extra names passed in. The
 * list is shown in a flow-laid recycler, and a tap toggles a tag. The layout reaches the adapter
 * and layout manager through this activity, which is set as the binding's welfare variable. Saving
 * needs at least one checked tag; it sends the checked names through TagApi, returns them under
 * result 8 and closes.
 */
package com.gardevel.beichoo_android.view.me.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.BaseActivity;
import com.gardevel.beichoo_android.base.BaseRecyclerAdapter;
import com.gardevel.beichoo_android.binding.CompanyAdvantageBinding;
import com.gardevel.beichoo_android.customview.FlowLayoutManager;
import com.gardevel.beichoo_android.dataModel.down.ObjectiveTagBean;
import com.gardevel.beichoo_android.request.TagApi;
import com.gardevel.beichoo_android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The company's welfare tags: the usual ones (R.array.welfare_tag) and any others the company
 * has, those of the extra "welfareTagList" checked. Saving stores the checked ones on the company
 * and answers request 8 with them under the same name.
 */
public class CompanyAdvantageActivity extends BaseActivity {

    /**
     * Holds both the usual and the extra tags. The adapter draws this same list, so toggling a
     * bean here is what the screen shows.
     */
    private final List<ObjectiveTagBean> tags = new ArrayList<>();
    private BaseRecyclerAdapter<ObjectiveTagBean> tagAdapter;
    private RecyclerView.LayoutManager layoutManager;
    private CompanyAdvantageBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.company_advantage_activity);
        // Names preselected by the caller; a missing extra means none is checked.
        ArrayList<String> selected = getIntent().getStringArrayListExtra("welfareTagList");
        if (selected == null) {
            selected = new ArrayList<>();
        }
        // The usual names come first, in resource order, each checked when the caller listed it.
        for (String name : getResources().getStringArray(R.array.welfare_tag)) {
            tags.add(new ObjectiveTagBean(name, selected.contains(name)));
        }
        // Caller names outside the usual set are appended checked, and the contains check keeps a
        // repeated name from being added twice. For example, usual A, B with selected B, C, C
        // gives A unchecked, B checked, C checked.
        for (String name : selected) {
            if (!contains(name)) {
                tags.add(new ObjectiveTagBean(name, true));
            }
        }
        layoutManager = new FlowLayoutManager();
        tagAdapter = new BaseRecyclerAdapter<>(R.layout.objective_tag_item, 118, tags);
        tagAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Flips the tapped bean, then redraws the whole list.
                tags.get(position).switchChecked();
                tagAdapter.notifyDataSetChanged();
            }
        });
        // Set last, after the adapter and layout manager exist, so the bound getters already have
        // values.
        binding.setWelfare(this);
    }

    /**
     * A linear scan by exact name over every tag built so far.
     */
    private boolean contains(String name) {
        for (ObjectiveTagBean tag : tags) {
            if (tag.getTagName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    public CompanyAdvantageBinding getBinding() {
        return binding;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public BaseRecyclerAdapter<ObjectiveTagBean> getTagAdapter() {
        return tagAdapter;
    }

    /** The checked tags, in the order shown. */
    public ArrayList<String> getCheckedTags() {
        ArrayList<String> checked = new ArrayList<>();
        for (ObjectiveTagBean tag : tags) {
            if (tag.getChecked()) {
                checked.add(tag.getTagName());
            }
        }
        return checked;
    }

    public void save(View view) {
        ArrayList<String> checked = getCheckedTags();
        // modWelfare sends nothing for an empty list
        if (checked.isEmpty()) {
            ToastUtils.showShortToast(this, "请至少选择一项福利");
            return;
        }
        new TagApi(this).modWelfare(checked);
        Intent data = new Intent();
        data.putStringArrayListExtra("welfareTagList", checked);
        // Result code 8 with "welfareTagList" is what MyCompanyActivity checks for request 8.
        setResult(8, data);
        finish();
    }
}
