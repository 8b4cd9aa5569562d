package com.gardevel.beichoo_android.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.BaseRecyclerAdapter;
import com.gardevel.beichoo_android.dataModel.upload.IntentionsBean;
import com.gardevel.beichoo_android.view.me.activity.ObjectiveItemActivity;

import java.util.ArrayList;

/**
 * Backs the list of the user's job intentions. Adding and editing happen in ObjectiveItemActivity,
 * which saves to the server and answers with the intention, its index and what was done ("add",
 * "mod" or "del"); the list follows that answer.
 */
public class ObjectiveViewModel extends BaseObservable {
    private Activity activity;
    private ArrayList<IntentionsBean> intentions;
    private LinearLayoutManager linearLayoutManager;
    private BaseRecyclerAdapter<IntentionsBean> adapter;

    public ObjectiveViewModel(Activity activity, ArrayList<IntentionsBean> intentions) {
        this.activity = activity;
        this.intentions = intentions == null ? new ArrayList<IntentionsBean>() : intentions;
        linearLayoutManager = new LinearLayoutManager(activity);
        adapter = new BaseRecyclerAdapter<>(R.layout.objective_list_item, 13, this.intentions);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The index is the intention's place in the server's list, which mod and del use.
                toItem("mod", position, ObjectiveViewModel.this.intentions.get(position));
            }
        });
    }

    public LinearLayoutManager getLinearLayoutManager() {
        return linearLayoutManager;
    }

    @Bindable
    public BaseRecyclerAdapter getAdapter() {
        return adapter;
    }

    /**
     * The visibility of the "no intention yet" note.
     */
    @Bindable
    public int getNoObjective() {
        return intentions.isEmpty() ? View.VISIBLE : View.GONE;
    }

    public ArrayList<IntentionsBean> getList() {
        return intentions;
    }

    public void addObjective(View view) {
        IntentionsBean bean = new IntentionsBean();
        bean.setLocation("杭州");
        bean.setIndustry("不限");
        bean.setSalary("不限");
        toItem("add", intentions.size(), bean);
    }

    private void toItem(String type, int index, IntentionsBean bean) {
        Intent intent = new Intent(activity, ObjectiveItemActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("index", index);
        intent.putExtra("bean", bean);
        activity.startActivityForResult(intent, 9);
    }

    /**
     * Applies the item screen's answer to the list.
     */
    public void onItemResult(Intent data) {
        String type = data.getStringExtra("type");
        int index = data.getIntExtra("index", -1);
        IntentionsBean bean = data.getParcelableExtra("bean");
        if ("add".equals(type) && bean != null) {
            intentions.add(bean);
        } else if ("mod".equals(type) && bean != null && index >= 0 && index < intentions.size()) {
            intentions.set(index, bean);
        } else if ("del".equals(type) && index >= 0 && index < intentions.size()) {
            intentions.remove(index);
        } else {
            return;
        }
        adapter.notifyDataSetChanged();
        notifyPropertyChanged(115);
    }
}
