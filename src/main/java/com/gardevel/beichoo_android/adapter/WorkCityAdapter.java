/*
 * Lists work cities in a RecyclerView using a plainly inflated layout without data binding. Each
 * holder finds its text view and clickable content view once, when it is created. onBindViewHolder
 * writes the city name and routes taps on the content view to OnItemClickListener with the city
 * bean and its position.
 */
package com.gardevel.beichoo_android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.customview.workcity.OnItemClickListener;
import com.gardevel.beichoo_android.dataModel.down.WorkCityBean;

import java.util.List;

public class WorkCityAdapter extends RecyclerView.Adapter<WorkCityAdapter.WorkCityViewHolder> {

    private List<WorkCityBean> cities;
    private Context context;
    private OnItemClickListener listener;
    private LayoutInflater inflater;

    public WorkCityAdapter(Context context, List<WorkCityBean> cities, OnItemClickListener listener) {
        this.context = context;
        this.cities = cities;
        this.listener = listener;
        // Inflation uses this constructor context, not the parent's.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public WorkCityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WorkCityViewHolder(inflater.inflate(R.layout.work_city_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(WorkCityViewHolder holder, final int position) {
        WorkCityBean city = cities.get(position);
        holder.cityText.setText(city.getCity());
        // Only the content view gets the click listener, so taps elsewhere in the row are not
        // reported.
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is read from the list again at click time using the position captured
                // at bind.
                listener.onItemClick(v, cities.get(position), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return cities != null ? cities.size() : 0;
    }

    public static class WorkCityViewHolder extends RecyclerView.ViewHolder {

        /**
         * Package-private fields that onBindViewHolder reads directly; they are looked up by id
         * once, so binding does no view searches.
         */
        TextView cityText;
        View contentView;

        public WorkCityViewHolder(View itemView) {
            super(itemView);
            cityText = (TextView) itemView.findViewById(R.id.work_city_tv);
            contentView = itemView.findViewById(R.id.content);
        }
    }
}
