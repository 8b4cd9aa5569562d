/*
 * Lists string tags in a RecyclerView, with every row inflated from one data-binding layout.
 * onCreateViewHolder inflates the row and attaches its binding to a new holder. onBindViewHolder
 * sets the tag string at that position on the binding and runs it at once.
 */
package com.gardevel.beichoo_android.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gardevel.beichoo_android.R;

import java.util.List;

public class CompanyTagAdapter extends RecyclerView.Adapter<CompanyTagAdapter.CompanyTagViewHolder> {

    private List<String> items;

    public CompanyTagAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public CompanyTagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.company_tag_item, parent, false);
        CompanyTagViewHolder holder = new CompanyTagViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(CompanyTagViewHolder holder, int position) {
        // executePendingBindings applies the string before returning, so a recycled row shows its
        // new tag right away.
        holder.getBinding().setVariable(164, items.get(position));
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return items != null ? items.size() : 0;
    }

    /**
     * Carries the binding that onCreateViewHolder stores right after building the holder.
     */
    public static class CompanyTagViewHolder extends RecyclerView.ViewHolder {

        private ViewDataBinding binding;

        public CompanyTagViewHolder(View itemView) {
            super(itemView);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }

        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }
    }
}
