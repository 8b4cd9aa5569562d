/*
 * List adapter that shows one string per row through data binding, with a delete button on each
 * row. A tap on delete only reports the row position to the listener; the adapter does not remove
 * the item itself, so any removal and refresh is left to the listener's owner.
 */
package com.gardevel.beichoo_android.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.binding.IgnoreCompanyListItemBinding;

import java.util.List;

/**
 * 屏蔽的公司列表适配器
 */
public class IgnoreCompanyAdapter2 extends BaseAdapter {

    private List<String> items;

    private Context context;

    private OnDeleteClickListener listener;

    private  LayoutInflater inflater;

    public IgnoreCompanyAdapter2(Context context, List<String> list, OnDeleteClickListener listener) {
        this.items = list;
        this.context = context;
        this.listener = listener;

        inflater = LayoutInflater.from(this.context);
    }

    public int getCount() {
        // A null or empty list yields 0 rows.
        return items == null || items.size() <= 0 ? 0 : items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        final IgnoreCompanyListItemBinding binding;

        // Rows are recycled through the binding stored as the view's tag.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.ignore_company_list_item, parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (IgnoreCompanyListItemBinding) convertView.getTag();
        }
        binding.setVariable(82, items.get(position));
        binding.setAdapter(this);
        // The listener is reattached on each getView call so a reused row reports its current
        // position.
        binding.deleteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onDeleteClick(v, position);
            }
        });

        return convertView;
    }

    public interface OnDeleteClickListener{
        void onDeleteClick(View v, int position);
    }
}
