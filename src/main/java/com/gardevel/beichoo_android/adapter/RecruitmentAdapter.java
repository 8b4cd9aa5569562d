/*
 * Shows RecruitmentItem rows in a RecyclerView, each inflated from a data-binding layout whose
 * binding is kept on the view holder and given its item on every bind. An optional listener set
 * through setOnItemClickListener receives the clicked row's view and its adapter position.
 */
package com.gardevel.beichoo_android.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.binding.RecruitmentItemBinding;
import com.gardevel.beichoo_android.jobdetail.RecruitmentItem;

import java.util.ArrayList;
import java.util.List;

public class RecruitmentAdapter extends RecyclerView.Adapter<RecruitmentAdapter.RecruitmentViewHolder> {

  private RecruitmentItemClickListener itemClickListener;
  protected List<RecruitmentItem> items;
  private Context context;

  public void setOnItemClickListener(RecruitmentItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  public interface RecruitmentItemClickListener {
    void onItemClick(View view, int position);
  }

  /**
   * Keeps the caller's list as given; null becomes an empty list, so getItemCount returns 0.
   */
  public RecruitmentAdapter(List list) {
    this.items = (list != null) ? list : new ArrayList<RecruitmentItem>();
  }

  @Override
  public RecruitmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // context is overwritten from the parent on every holder creation.
    context = parent.getContext();
    View v =
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.recruitment_fragment_item, parent, false);
    return new RecruitmentViewHolder(v);
  }

  @Override
  public void onBindViewHolder(final RecruitmentViewHolder holder, int i) {

    // The listener is read at bind time. Rows bound before setOnItemClickListener get no click
    // handler until they are rebound.
    if (itemClickListener != null) {
      holder.itemView.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // The position is read when the click happens, not captured from i, so a row that
              // moved since binding reports where it is now.
              int position = holder.getPosition();
              itemClickListener.onItemClick(holder.itemView, position);
            }
          });
    }
    RecruitmentItemBinding itemBinding = holder.getBinding();
    itemBinding.setRecruitmentItem(items.get(i));
    // Applies the new item at once instead of on the next frame, so a recycled row does not
    // briefly show its previous item.
    itemBinding.executePendingBindings();
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public static class RecruitmentViewHolder extends RecyclerView.ViewHolder {
    private RecruitmentItemBinding binding;

    public RecruitmentViewHolder(View itemView) {
      super(itemView);
      // Attaches the generated binding to the inflated root once per holder; onBindViewHolder only
      // swaps the item.
      binding = DataBindingUtil.bind(itemView);
    }

    public RecruitmentItemBinding getBinding() {
      return binding;
    }

    public void setBinding(RecruitmentItemBinding binding) {
      this.binding = binding;
    }
  }
}
