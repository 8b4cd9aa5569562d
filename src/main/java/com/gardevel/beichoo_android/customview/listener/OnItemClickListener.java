package com.gardevel.beichoo_android.customview.listener;

import android.view.View;

/**
 * Taps and long presses on a list row, with the row's item and position.
 */
public interface OnItemClickListener<T> extends com.gardevel.beichoo_android.customview.workcity.OnItemClickListener<T> {
    boolean onItemLongClick(View view, T item, int position);
}
