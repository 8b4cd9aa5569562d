/*
 * Single-selection adapter for a list of ObjectiveTagBean hot-city tags, bound through data
 * binding. Tapping a row's name clears the checked flag on every tag, checks the tapped one, asks
 * for a redraw and then reports the tag name to the listener.
 */
package com.gardevel.beichoo_android.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.binding.HotCityListItemBinding;
import com.gardevel.beichoo_android.dataModel.down.ObjectiveTagBean;

import java.util.List;

/**
 * 热门城市的适配
 */
public class HotCityAdapter extends BaseAdapter {
    private List<ObjectiveTagBean> items;

    private LayoutInflater inflater;

    private Context context;

    private OnHotCityClickListener listener;

    public HotCityAdapter(Context context, List<ObjectiveTagBean> list, OnHotCityClickListener listener) {
        this.context = context;
        this.items = list;
        this.listener = listener;
        inflater = LayoutInflater.from(this.context);
    }

    public int getCount() {
        // A null or empty list yields 0, so the list shows nothing instead of failing.
        return items == null || items.size() <= 0 ? 0 : items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        final HotCityListItemBinding binding;

        // The binding is stored as the row's tag so a recycled row can reuse it without inflating
        // again.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.hot_city_list_item, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (HotCityListItemBinding) convertView.getTag();
        }
        binding.setVariable(75, items.get(position));
        binding.setAdapter(this);
        // The click listener is set again on every getView call, so a recycled row reports the
        // position it now shows.
        binding.hotCityNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag first keeps at most one tag checked.
                for (int i = 0; i < items.size(); i++){
                    items.get(i).setChecked(false);
                }
                items.get(position).setChecked(true);
                // The redraw is requested before the callback, and the listener passed to the
                // constructor must be non-null.
                notifyDataSetChanged();
                listener.hotCityCallBack(v, items.get(position).getTagName());
            }
        });

        return convertView;
    }

    public interface OnHotCityClickListener{
        void hotCityCallBack(View v, String hotCityName);
    }

}
