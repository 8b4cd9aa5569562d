package com.gardevel.beichoo_android.customview.workcity;

import android.view.View;

/**
 * A tap on a row of the city list, with the row's item and position.
 */
public interface OnItemClickListener<T> {
    void onItemClick(View view, T item, int position);
}
