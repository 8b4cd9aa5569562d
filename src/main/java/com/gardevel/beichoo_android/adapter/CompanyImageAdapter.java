/*
 * Shows company images in a RecyclerView using two row layouts, one large and one small, both
 * inflated through data binding. The constructor checks the image count once to decide whether the
 * first row is large. getItemViewType reads that flag and onCreateViewHolder picks the layout and
 * holder class from the result. onBindViewHolder puts the image bean at each position on the
 * stored binding and passes row taps to the listener with that position.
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
import com.gardevel.beichoo_android.dataModel.down.CompanyInformationImgBean;

import java.util.List;

public class CompanyImageAdapter extends RecyclerView.Adapter {

    public interface OnImageClickListener {
        void onClick(View itemview, int position);
    }

    private Context context;
    private LayoutInflater inflater;
    private List<CompanyInformationImgBean> images;
    private OnImageClickListener listener;
    /**
     * Set only in the constructor from the list size at that time, so adding or removing images
     * later does not change which row is large.
     */
    private boolean evenCount;
    /**
     * The two view type values; they only need to differ, because onCreateViewHolder and
     * onBindViewHolder compare against them.
     */
    private int bigType = 1;
    private int smallType = 2;

    public CompanyImageAdapter(Context context, List<CompanyInformationImgBean> images, OnImageClickListener listener) {
        this.listener = listener;
        this.context = context;
        this.images = images;
        // The constructor calls size() on images, so it needs a non-null list, although
        // getItemCount also accepts null.
        inflater = LayoutInflater.from(this.context);
        if (this.images.size() % 2 == 0) {
            evenCount = true;
        } else {
            evenCount = false;
        }
    }

    // With an odd number of images the first one is shown large.
    @Override
    public int getItemViewType(int position) {
        // Example: with 5 images evenCount is false, so position 0 returns bigType and positions 1
        // to 4 return smallType; with 4 images every position returns smallType.
        if (position == 0 && !evenCount) {
            return bigType;
        } else {
            return smallType;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // The holder class created here must match the cast in onBindViewHolder, which also
        // chooses its branch by view type.
        if (bigType == viewType) {
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_company_information_big_img,
                    parent, false);
            // The binding is kept on the holder so that rebinding a recycled row reuses it instead
            // of inflating again.
            holder = new BigImageViewHolder(binding.getRoot());
            ((BigImageViewHolder) holder).setBinding(binding);
        } else {
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_company_information_small_img,
                    parent, false);
            holder = new SmallImageViewHolder(binding.getRoot());
            ((SmallImageViewHolder) holder).setBinding(binding);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (smallType == holder.getItemViewType()) {
            ViewDataBinding binding = ((SmallImageViewHolder) holder).getBinding();
            // The listener receives the position captured when the row was bound.
            binding.setVariable(156, images.get(position));
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(v, position);
                }
            });
            // Applies the new bean at once, so a recycled row does not show its previous image for
            // a frame.
            binding.executePendingBindings();
        } else {
            ViewDataBinding binding = ((BigImageViewHolder) holder).getBinding();
            binding.setVariable(15, images.get(position));
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(v, position);
                }
            });
            binding.executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        return images != null ? images.size() : 0;
    }

    /**
     * Holds only the binding, which onCreateViewHolder sets right after construction and before
     * getBinding is ever called.
     */
    public static class BigImageViewHolder extends RecyclerView.ViewHolder {

        private ViewDataBinding binding;

        public BigImageViewHolder(View itemView) {
            super(itemView);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }

        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }
    }

    public static class SmallImageViewHolder extends RecyclerView.ViewHolder {

        private ViewDataBinding binding;

        public SmallImageViewHolder(View itemView) {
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
