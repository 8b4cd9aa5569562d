/*
 * Shows job collection entries, one JobCollectionItemViewModel per row, in a RecyclerView using a
 * single data-binding layout. onCreateViewHolder inflates the layout and stores the typed binding
 * on the holder. onBindViewHolder hands the view model at that position to the binding and reports
 * taps on the whole row to ItemClickListener.
 */
package com.gardevel.beichoo_android.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.binding.JobCollectionItemBinding2;
import com.gardevel.beichoo_android.viewmodel.JobCollectionItemViewModel;

import java.util.List;

public class JobCollectionAdapter extends RecyclerView.Adapter<JobCollectionAdapter.JobViewHolder> {

    private List<JobCollectionItemViewModel> jobs;
    private ItemClickListener listener;
    /**
     * Stored but not used for inflation, which takes its context from the parent view.
     */
    private Context context;

    public JobCollectionAdapter(Context context, List<JobCollectionItemViewModel> jobCollections, ItemClickListener listener) {
        this.context = context;
        this.jobs = jobCollections;
        this.listener = listener;
    }

    @Override
    public JobViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        JobCollectionItemBinding2 binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.me_apply_job_item, parent, false);
        JobViewHolder holder = new JobViewHolder(binding.getRoot());
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void onBindViewHolder(final JobViewHolder holder, final int position) {
        JobCollectionItemBinding2 binding = holder.getBinding();
        binding.setJobCollectionItem(jobs.get(position));
        // Each bind sets a new listener on the row, replacing the one from its previous bind, so a
        // recycled row reports the position captured in this call.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.itemViewOnClick(view, position);
            }
        });
        // Applies the view model immediately so the recycled row never shows the previous job.
        binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return jobs != null ? jobs.size() : 0;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter; apart from that
     * it only holds the binding set by onCreateViewHolder.
     */
    public class JobViewHolder extends RecyclerView.ViewHolder {

        private JobCollectionItemBinding2 binding;

        public JobCollectionItemBinding2 getBinding() {
            return binding;
        }

        public void setBinding(JobCollectionItemBinding2 binding) {
            this.binding = binding;
        }

        public JobViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Implemented by the owner of the list; it receives the tapped row view and the position bound
     * to it.
     */
    public interface ItemClickListener {
        void itemViewOnClick(View view, int position);
    }
}
