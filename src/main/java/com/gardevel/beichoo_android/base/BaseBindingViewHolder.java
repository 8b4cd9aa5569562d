package com.gardevel.beichoo_android.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A holder for a plainly inflated row (headers and footers); looks its views up once by id.
 */
public class BaseBindingViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    private BaseBindingViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Wraps convertView, or inflates layoutRes into parent's layout params when it is null.
     */
    public static BaseBindingViewHolder get(Context context, View convertView, ViewGroup parent,
                                            int layoutRes, int position) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        }
        return new BaseBindingViewHolder(convertView);
    }

    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }
}
