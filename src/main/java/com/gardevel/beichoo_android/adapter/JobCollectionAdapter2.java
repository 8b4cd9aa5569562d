/*
 * RecyclerView adapter that binds each JobCollectionItemViewModel to a job_collection_item row. It
 * sends cancel-button taps and whole-row taps, each with the row position, to the
 * OnJobCollectionListener passed in. The holder keeps the row binding so onBindViewHolder can
 * reach it without looking views up again.
 */
package com.gardevel.beichoo_android.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.binding.JobCollectionItemBinding;
import com.gardevel.beichoo_android.viewmodel.JobCollectionItemViewModel;

import java.util.List;

/**
 * 职位收藏适配器
 */
public class JobCollectionAdapter2 extends RecyclerView.Adapter<JobCollectionAdapter2.JobCollectionViewHolder> {

    private Context context;
    private OnJobCollectionListener listener;
    private List<JobCollectionItemViewModel> items;


    public JobCollectionAdapter2(Context context, List<JobCollectionItemViewModel> list, OnJobCollectionListener listener) {
        this.context = context;
        this.listener = listener;
        this.items = list;
    }

    @Override
    public JobCollectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        JobCollectionItemBinding binding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()),
                    R.layout.job_collection_item,
                    parent,
                    false
                );
        // The holder's constructor only takes the root view, so the binding is attached
        // afterwards.
        JobCollectionViewHolder viewHolder = new JobCollectionViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(JobCollectionViewHolder holder, final int position) {
        final JobCollectionItemBinding binding = (JobCollectionItemBinding) holder.getBinding();
        binding.setJobCollectionItem(items.get(position));

        // The position captured here is the one from bind time. After insertions or removals, rows
        // must be rebound before clicks report matching positions.
        binding.cancelCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.cancelCollection(v, position);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.itemViewOnClick(v, position);
            }
        });

        // Applies the bound values right away, so a recycled row shows its new data before it is
        // drawn.
        binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class JobCollectionViewHolder extends RecyclerView.ViewHolder{

        private JobCollectionItemBinding binding;

        public JobCollectionViewHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(JobCollectionItemBinding binding) {
            this.binding = binding;
        }

        /**
         * The getter returns the base ViewDataBinding type, which is why onBindViewHolder casts it
         * back.
         */
        public ViewDataBinding getBinding() {
            return binding;
        }
    }

    public interface OnJobCollectionListener{
        void cancelCollection(View v, int position);
        void itemViewOnClick(View v, int position);
    }

}
