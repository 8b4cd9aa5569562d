/*
 * Backs a city picker screen. The constructor reads hot city names from a string array resource
 * and starts a background thread that parses the city.json asset. That file's top-level keys
 * become the city list, and its array values are each city's zone names. Once parsing finishes,
 * the list, a hot-city header grid and an index bar are wired into the RecyclerView on the UI
 * thread. A pick from the list, the hot-city grid or the located city name sets selectedCity. It
 * then either finishes at once with result code 7, or, when showDrawer is set, opens a right-side
 * drawer of zone tags whose tap finishes with city and zone.
 */
package com.gardevel.beichoo_android.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.IndexBar.decoration.IndexBarDecoration;
import com.gardevel.beichoo_android.adapter.HeaderFooterWrapperAdapter;
import com.gardevel.beichoo_android.adapter.HotCityAdapter;
import com.gardevel.beichoo_android.adapter.WorkCityAdapter;
import com.gardevel.beichoo_android.base.BaseBindingViewHolder;
import com.gardevel.beichoo_android.base.BaseRecyclerAdapter;
import com.gardevel.beichoo_android.binding.WorkCityActivityBinding;
import com.gardevel.beichoo_android.customview.FlowLayoutManager;
import com.gardevel.beichoo_android.customview.listener.OnItemClickListener;
import com.gardevel.beichoo_android.dataModel.down.ObjectiveTagBean;
import com.gardevel.beichoo_android.dataModel.down.WorkCityBean;
import com.gardevel.beichoo_android.utils.UserPrefs;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens to both the hot-city grid and the city list, so picks from either place arrive in
 * hotCityCallBack or onItemClick below.
 */
public class CityPickerViewModel extends BaseObservable implements HotCityAdapter.OnHotCityClickListener,
        OnItemClickListener<WorkCityBean> {

    private Activity activity;
    /**
     * When true, a city pick opens the zone drawer instead of returning straight away; it is set
     * once in the constructor.
     */
    private boolean showDrawer;
    private UserPrefs preferences;
    private WorkCityActivityBinding binding;
    /**
     * Located-city text, starting as the "定位中..." placeholder; toMap ignores taps while it still
     * equals that exact string.
     */
    private String cityName;
    private List<ObjectiveTagBean> zoneTags;//商圈标签列表
    public FlowLayoutManager layoutManager;//标签布局方式
    public BaseRecyclerAdapter<ObjectiveTagBean> tagAdapter;//标签布局的适配器
    private List<WorkCityBean> cityList;
    private List<ObjectiveTagBean> hotCityList;
    private HotCityAdapter hotCityAdapter;
    private HeaderFooterWrapperAdapter headerAdapter;
    private WorkCityAdapter cityAdapter;
    private IndexBarDecoration indexBarDecoration;//索引头部装饰器
    /**
     * Written on the loader thread and read by toggleDrawer to look up a city's zone names by key.
     */
    private JSONObject cityJson;
    /**
     * Shared by every pick handler, toggleDrawer, back and backMap; it is sent back as the "city"
     * extra.
     */
    private String selectedCity;
    /**
     * Stays "不限" unless a zone tag is tapped; backMap sends it as the "zone" extra.
     */
    private String selectedZone = "不限"; //选择的商圈
    /**
     * Only reachable through the getters and setters; the picking logic in this class does not
     * read them.
     */
    private String longitude = "";//经纬度
    private String latitude = "";

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    @Bindable
    public String getCityName() {
        return cityName;
    }

    /**
     * Notifies the binding so the located-city text refreshes; toMap compares against this same
     * value.
     */
    public void setCityName(String cityName) {
        this.cityName = cityName;
        notifyPropertyChanged(24);
    }

    public CityPickerViewModel(WorkCityActivityBinding binding, Activity activity, boolean showDrawer) {
        this.binding = binding;
        this.activity = activity;
        this.showDrawer = showDrawer;
        preferences = new UserPrefs();
        cityName = "定位中...";
        zoneTags = new ArrayList<>();
        cityList = new ArrayList<>();
        hotCityList = new ArrayList<>();
        // Each hot city is wrapped as an unchecked tag; this list later feeds the header grid in
        // setupCityList.
        String[] hotCity = this.activity.getResources().getStringArray(R.array.hot_city_array);
        for (int i = 0; i < hotCity.length; i++) {
            hotCityList.add(new ObjectiveTagBean(hotCity[i], false));
        }
        // Returns immediately; cityList and cityJson are filled later on another thread.
        loadCityData();
        // Locked closed so the user cannot swipe the zone drawer open; toggleDrawer still opens it
        // from code.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // 初始化商圈标签适配器
        layoutManager = new FlowLayoutManager();
        // The adapter holds the zoneTags instance itself. toggleDrawer therefore fills it in place
        // and notifies, rather than assigning a new list.
        tagAdapter = new BaseRecyclerAdapter<>(R.layout.zone_tag_item, 188, zoneTags);
        tagAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A zone tap finishes the activity at once, pairing this zone with the current
                // selectedCity.
                selectedZone = zoneTags.get(position).getTagName();
                backMap();
            }
        });
    }

    @Override
    public void hotCityCallBack(View view, String cityName) {
        // A hot-city pick follows the same branch as a list pick: open zones when showDrawer is
        // set, otherwise return the city.
        selectedCity = cityName;
        if (showDrawer) {
            toggleDrawer(true);
        } else {
            back();
        }
    }

    @Override
    public void onItemClick(View view, WorkCityBean bean, int position) {
        selectedCity = bean.getCity();
        if (showDrawer) {
            toggleDrawer(true);
        } else {
            back();
        }
    }

    @Override
    public boolean onItemLongClick(View view, WorkCityBean bean, int position) {
        // Returning false leaves long presses unconsumed.
        return false;
    }

    private void toggleDrawer(boolean opened) {
        if (opened) {
            // Rebuilt on every open: "不限" always comes first, followed by the zones for
            // selectedCity.
            zoneTags.clear();
            ObjectiveTagBean defaultItem = new ObjectiveTagBean("不限", false);
            zoneTags.add(defaultItem);
            try {
                // A name ending in 市 is looked up without that last character, e.g. "北京市" is
                // looked up under key "北京". Any other name is used as the key unchanged.
                if (selectedCity.substring(selectedCity.length() - 1, selectedCity.length()).equals("市")) {

                    String specialCityName = selectedCity.substring(0, selectedCity.length() - 1);
                    JSONArray array = cityJson.getJSONArray(specialCityName);
                    for (int i = 0; i < array.length(); i++){
                        ObjectiveTagBean tag = new ObjectiveTagBean(array.getString(i),false);
                        zoneTags.add(tag);
                    }

                } else {
                    JSONArray array = cityJson.getJSONArray(selectedCity);
                    for (int i = 0; i < array.length(); i++){
                        ObjectiveTagBean tag = new ObjectiveTagBean(array.getString(i),false);
                        zoneTags.add(tag);
                    }

                }
            } catch (JSONException e) {
                // 无商圈数据时只保留“不限”
            }
            tagAdapter.notifyDataSetChanged();
            // Opened only after the adapter is notified, so the drawer shows the new zones rather
            // than the previous city's.
            binding.drawerLayout.openDrawer(Gravity.RIGHT);
        } else {
            binding.drawerLayout.closeDrawers();
        }
    }

    private void loadCityData() {
        // Reading and parsing the asset stay off the UI thread; only setupCityList is posted back,
        // because it touches views.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //从assets目录下读取本地json文件
                StringBuffer sb = new StringBuffer();
                try {
                    AssetManager assets = activity.getAssets();
                    // Lines are appended without separators, which is fine for JSON since line
                    // breaks there are only whitespace.
                    BufferedReader br = new BufferedReader(new InputStreamReader(assets.open("city.json")));
                    String str;
                    while ((str = br.readLine()) != null) {
                        sb.append(str);
                    }
                    br.close();
                    cityJson = new JSONObject(sb.toString());
                    Iterator iterator = cityJson.keys();
                    // Each top-level key becomes one WorkCityBean in the order the iterator yields
                    // them.
                    while (iterator.hasNext()) {
                        WorkCityBean bean = new WorkCityBean();
                        bean.setCity(String.valueOf(iterator.next()));
                        cityList.add(bean);
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setupCityList();
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Wraps the city adapter in a header adapter whose single header is a grid of hot cities. The
     * decoration and index bar both get the header count so their positions skip past that header
     * row.
     */
    private void setupCityList() {
        hotCityAdapter = new HotCityAdapter(activity, hotCityList, CityPickerViewModel.this);
        LinearLayoutManager cityLayoutManager = new LinearLayoutManager(activity);
        binding.workCityRv.setLayoutManager(cityLayoutManager);
        cityAdapter = new WorkCityAdapter(activity, cityList, CityPickerViewModel.this);
        headerAdapter = new HeaderFooterWrapperAdapter(cityAdapter) {
            @Override
            protected void bindHeaderFooterView(BaseBindingViewHolder viewHolder, int position, int itemType, Object item) {
                GridView gridView = (GridView) viewHolder.getView(R.id.hot_city_header_view);
                // The header grid is bound to the hot-city adapter, whose clicks come back through
                // hotCityCallBack.
                gridView.setAdapter(hotCityAdapter);
            }

            @Override
            protected void bindExtraView(BaseBindingViewHolder viewHolder, int position, int itemType, Object item) {

            }
        };
        headerAdapter.setHeaderView(R.layout.header_view_work_city, hotCityList);
        // Section titles are drawn over list rows only; setHeaderViewCount keeps the header row
        // from being treated as a city.
        indexBarDecoration = new IndexBarDecoration(activity, cityList)
                .setHeaderViewCount(headerAdapter.getHeaderViewCount())
                .setColorTitleBg(activity.getResources().getColor(R.color.background))
                .setmDatas(cityList);
        binding.workCityRv.setAdapter(headerAdapter);
        binding.workCityRv.addItemDecoration(indexBarDecoration);
        // Shares the list's layout manager so touching a letter can scroll the RecyclerView to
        // that section.
        binding.indexBar.setmPressedShowTextView(binding.sideBarHintText)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(cityLayoutManager)//设置RecyclerView的LayoutManager
                .setmSourceDatas(cityList)//设置数据
                .setHeaderViewCount(headerAdapter.getHeaderViewCount())//设置HeaderView数量
                .invalidate();
    }

    /**
     * Logs an analytics event, then returns only the city, with result code 7.
     */
    public void back() {
        MobclickAgent.onEvent(activity, "apply_intention_city");
        Intent intent = new Intent();
        intent.putExtra("city", selectedCity);
        activity.setResult(7, intent);
        activity.finish();
    }

    /**
     * Returns city and zone with the same result code 7, without logging an event.
     */
    public void backMap() {
        Intent intent = new Intent();
        intent.putExtra("city", selectedCity);
        intent.putExtra("zone", selectedZone);
        activity.setResult(7, intent);
        activity.finish();
    }

    /**
     * Uses the located city as the pick once location text has replaced the placeholder, then
     * follows the same drawer-or-return branch as the other pick handlers.
     */
    public void toMap(View view) {
        if (showDrawer) {
            if (!cityName.equals("定位中...")) {
                selectedCity = cityName;
                toggleDrawer(true);
            }
        } else {
            if (!cityName.equals("定位中...")) {
                selectedCity = cityName;
                back();
            }
        }
    }

}
