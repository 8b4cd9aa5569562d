/*
 * Callbacks to remove a row at a position or move one between two positions.
 */
package com.gardevel.beichoo_android.adapter;

public interface ItemTouchAdapter {
    void onItemRemove(int position);
    void onItemMove(int fromPosition, int toPosition);
}
