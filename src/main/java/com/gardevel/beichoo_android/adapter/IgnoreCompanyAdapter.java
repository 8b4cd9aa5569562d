/*
 * Supplies a BaseAdapter over a list of strings, where each row is a data-binding layout that also
 * receives this adapter. getView inflates a row only when no convertView is given and stores its
 * binding in the view tag. On reuse it takes the binding back from the tag, then sets the string
 * at that position.
 */
package com.gardevel.beichoo_android.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.binding.IgnoreCompanyItemBinding;

import java.util.List;

public class IgnoreCompanyAdapter extends BaseAdapter {

    private List<String> items;
    private Context context;
    private LayoutInflater inflater;

    public IgnoreCompanyAdapter(List<String> items, Context context) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // Returns 0 for both a null and an empty list.
        return (items != null && items.size() > 0) ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Not null-checked, so it is only valid for positions below a non-zero getCount.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        IgnoreCompanyItemBinding binding;
        if (convertView==null){
            binding = DataBindingUtil.inflate(inflater,R.layout.add_ignore_company_list_item, parent, false);
            convertView=binding.getRoot();
            // Storing the binding in the tag lets the else branch skip inflation; its cast relies
            // on every convertView having been built here.
            convertView.setTag(binding);
        }else {
            binding = (IgnoreCompanyItemBinding) convertView.getTag();
        }
        binding.setVariable(5,items.get(position));
        // Gives the row binding this adapter so that the layout can refer back to it.
        binding.setAddCompanyAdapter(this);
        return convertView;
    }
}
