/*
 * Lists the guests from a RecentVisitorBean, binding each one to a row and loading its avatar with
 * Glide. Tapping a row opens OthersWorkPlaceActivity with that guest's user_id. The click handler
 * finds its holder through the RecyclerView saved in onAttachedToRecyclerView, so the adapter must
 * be attached before any tap.
 */
package com.gardevel.beichoo_android.adapter;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.BindingViewHolder;
import com.gardevel.beichoo_android.binding.RecentVisitorItemBinding;
import com.gardevel.beichoo_android.dataModel.down.RecentVisitorBean;
import com.gardevel.beichoo_android.view.others.activity.OthersWorkPlaceActivity;

public class RecentVisitorAdapter extends RecyclerView.Adapter<BindingViewHolder>{

    private Activity activity;
    private RecentVisitorBean visitorBean;
    public Runnable loadCallback;
    private RecyclerView recyclerView;

    public RecentVisitorAdapter(RecentVisitorBean visitorBean,Activity activity){
        this.activity = activity;
        this.visitorBean = visitorBean;
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecentVisitorItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.me_recent_visitor_item,
                parent,
                false
        );
        return new BindingViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        RecentVisitorItemBinding binding = (RecentVisitorItemBinding) holder.binding;
        binding.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time instead of bind time, so it follows later
                // moves. This depends on recyclerView having been set on attach.
                BindingViewHolder viewHolder = (BindingViewHolder) recyclerView.findContainingViewHolder(v);
                Intent intent = new Intent(activity, OthersWorkPlaceActivity.class);
                intent.putExtra("other_user_id",visitorBean.getGuest_list().get(viewHolder.getAdapterPosition()).getUser_id());
                activity.startActivity(intent);
            }
        });
        RecentVisitorBean.GuestListBean bean = visitorBean.getGuest_list().get(position);
        binding.setVariable(13,bean);
        // A missing portrait is passed to Glide as the text "null" instead of an empty value, and
        // the default photo placeholder is shown until a load succeeds.
        Glide.with(activity).load(TextUtils.isEmpty(bean.getPortrait()) ? "null" : bean.getPortrait()).placeholder(R.drawable.personal_photo_default).into(binding.avatarImage);
        binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // The count is the guest list's size, so getGuest_list must not return null.
        return visitorBean.getGuest_list().size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The RecyclerView is saved for the click lookup in onBindViewHolder.
        this.recyclerView = recyclerView;
    }
}
