/*
 * Wraps another RecyclerView adapter and puts header rows before its items and footer rows after
 * them. Each header or footer is a one-entry SparseArrayCompat that maps a layout id to a data
 * object, stored under a key of its index plus an offset. That key also serves as the view type,
 * which lets onCreateViewHolder tell header and footer types apart from wrapped ones and build a
 * BaseBindingViewHolder from the layout id. onBindViewHolder passes header and footer data to the
 * abstract bindHeaderFooterView and shifts other positions by the header count before delegating.
 * Grid and staggered grid layouts are made to give header and footer rows the full width.
 */
package com.gardevel.beichoo_android.adapter;

import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.gardevel.beichoo_android.base.BaseBindingViewHolder;

/**
 * 封装头部和底部的adapter
 */
public abstract class HeaderFooterWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Keys count up from these offsets; for example, the second header gets 1000001. The wrapped
     * adapter's view types must avoid these values, or its rows would be treated as headers or
     * footers.
     */
    private static final int HEADER_KEY_OFFSET = 1000000; // 头部key的偏移量
    private static final int FOOTER_KEY_OFFSET = 2000000; // 底部key的偏移量

    protected RecyclerView.Adapter wrappedAdapter;
    /**
     * Each value is a single-entry map from layout id to the data bound into that layout.
     */
    private SparseArrayCompat<SparseArrayCompat> headerViews = new SparseArrayCompat<>();
    private SparseArrayCompat<SparseArrayCompat> footerViews = new SparseArrayCompat<>();
    private SparseArrayCompat<View> footerViewList = new SparseArrayCompat<>();

    protected abstract void bindHeaderFooterView(BaseBindingViewHolder holder, int position, int key, Object val);
    protected abstract void bindExtraView(BaseBindingViewHolder holder, int position, int key, Object val);

    public HeaderFooterWrapperAdapter(RecyclerView.Adapter wrappedAdapter) {
        this.wrappedAdapter = wrappedAdapter;
    }

    public int getHeaderViewCount() {
        return headerViews.size();
    }

    public int getFooterViewCount() {
        return footerViews.size();
    }

    private int getWrappedItemCount() {
        return wrappedAdapter != null ? wrappedAdapter.getItemCount() : 0;
    }

    /**
     * Headers take positions 0 to count-1. With 2 headers, position 1 is a header and position 2
     * is not.
     */
    public boolean isHeaderViewPos(int position) {
        return getHeaderViewCount() > position;
    }

    /**
     * Footers start after the headers and wrapped items. With 2 headers and 5 items, footers begin
     * at position 7.
     */
    public boolean isFooterViewPos(int position) {
        return position >= getHeaderViewCount() + getWrappedItemCount();
    }

    public void addHeaderView(int resLayout, Object o) {
        SparseArrayCompat sparseArrayCompat = new SparseArrayCompat();
        sparseArrayCompat.put(resLayout, o);
        // The key is the current size plus the offset, so headers get 1000000, 1000001, and so on
        // in the order they are added. After clearHeaderView the numbering restarts at the offset.
        headerViews.put(headerViews.size() + HEADER_KEY_OFFSET, sparseArrayCompat);
    }

    /**
     * Replaces the data of every header that uses this layout, and appends a new header only if
     * none matched.
     */
    public void setHeaderView(int resLayout, Object o) {
        boolean isExist = false;
        for (int i = 0; i < headerViews.size(); i++) {
            SparseArrayCompat sa = headerViews.valueAt(i);
            if (resLayout == sa.keyAt(0)) {
                sa.setValueAt(0, o);
                isExist = true;
            }
        }
        if (!isExist) addHeaderView(resLayout, o);
    }

    /**
     * An index inside the list replaces that entry while keeping its key, so its view type is
     * unchanged. Any index at or past the end appends instead.
     */
    public void setHeaderView(int index, int resLayout, Object o) {
        if (headerViews.size() > index) {
            SparseArrayCompat sa = new SparseArrayCompat();
            sa.put(resLayout, o);
            headerViews.setValueAt(index, sa);
        } else if (headerViews.size() == index) {
            addHeaderView(resLayout, o);
        } else {
            addHeaderView(resLayout, o);
        }
    }

    /**
     * View footers are kept apart from the layout-based footers in footerViews.
     */
    public void addFooterView(View view) {
        footerViewList.put(footerViewList.size() + FOOTER_KEY_OFFSET, view);
    }

    public void addFooterView(int resLayout, Object o) {
        SparseArrayCompat sparseArrayCompat = new SparseArrayCompat();
        sparseArrayCompat.put(resLayout, o);
        footerViews.put(footerViews.size() + FOOTER_KEY_OFFSET, sparseArrayCompat);
    }

    public void clearHeaderView() {
        headerViews.clear();
    }

    public void clearFooterView() {
        footerViewList.clear();
        footerViews.clear();
    }

    /**
     * Works like setHeaderView: it updates every footer that has this layout, or appends one if
     * none does.
     */
    public void setFooterView(int resLayout, Object o) {
        boolean isExist = false;
        for (int i = 0; i < footerViews.size(); i++) {
            SparseArrayCompat sa = footerViews.valueAt(i);
            if (resLayout == sa.keyAt(0)) {
                sa.setValueAt(0, o);
                isExist = true;
            }
        }
        if (!isExist) addFooterView(resLayout, o);
    }

    public void setFooterView(int index, int resLayout, Object o) {
        if (footerViews.size() > index) {
            SparseArrayCompat sa = new SparseArrayCompat();
            sa.put(resLayout, o);
            footerViews.setValueAt(index, sa);
        } else if (footerViews.size() == index) {
            addFooterView(resLayout, o);
        } else {
            addFooterView(resLayout, o);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderViewPos(position)) {
            // keyAt works as a position lookup because keys are assigned in ascending order, so
            // the n-th header has the n-th smallest key.
            return headerViews.keyAt(position);
        }
       else if (isFooterViewPos(position)) {
            // With 2 headers and 5 items, position 7 gives index 0 and so key 2000000.
            return footerViews.keyAt(position - getHeaderViewCount() - getWrappedItemCount());
        }
        // Reaching this line requires wrappedAdapter to be non-null, although getWrappedItemCount
        // allows null.
        return wrappedAdapter.getItemViewType(position - getHeaderViewCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is the header or footer key. The holder is built from the layout id, which
        // is the only key in the inner map.
        if(headerViews.get(viewType) != null)
            return BaseBindingViewHolder.get(parent.getContext(), null, parent, headerViews.get(viewType).keyAt(0), -1);
        else if(footerViews.get(viewType) != null)
            return BaseBindingViewHolder.get(parent.getContext(), null, parent, footerViews.get(viewType).keyAt(0), -1);
        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeaderViewPos(position)) {
            // The cast is valid because onCreateViewHolder built header and footer holders as
            // BaseBindingViewHolder.
            int key = headerViews.get(getItemViewType(position)).keyAt(0);
            bindHeaderFooterView((BaseBindingViewHolder) holder, position, key, headerViews.get(getItemViewType(position)).get(key));
        } else if (isFooterViewPos(position)) {
            int key = footerViews.get(getItemViewType(position)).keyAt(0);
            bindHeaderFooterView((BaseBindingViewHolder) holder, position, key, footerViews.get(getItemViewType(position)).get(key));
        } else {
            // Wrapped items see positions without the header offset. With 2 headers, list position
            // 2 becomes wrapped position 0.
            wrappedAdapter.onBindViewHolder(holder, position - getHeaderViewCount());
        }
    }

    @Override
    public int getItemCount() {
        // With 2 headers, 5 wrapped items and 1 layout footer, the count is 8.
        return getWrappedItemCount() + getHeaderViewCount() + getFooterViewCount();
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        // Forwarded first so the wrapped adapter still gets its own attach callback.
        this.wrappedAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) lm);
            // The existing lookup is kept so wrapped items keep their span sizes. When there is
            // none, they take one span each.
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridManager.getSpanSizeLookup();
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = getItemViewType(position);
                    if (headerViews.get(viewType) != null) {
                        return gridManager.getSpanCount();
                    } else if (footerViews.get(viewType) != null) {
                        return gridManager.getSpanCount();
                    }else if( spanSizeLookup != null ){
                        return spanSizeLookup.getSpanSize(position);
                    }
                    return 1;
                }
            });
            gridManager.setSpanCount(gridManager.getSpanCount());
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        wrappedAdapter.onViewAttachedToWindow(holder);
        // Only staggered grid layout params support full span, so other layout managers are left
        // unchanged.
        int position = holder.getLayoutPosition();
        if (isHeaderViewPos(position) || isFooterViewPos(position)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp != null
                    && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);
            }
        }
    }
}
