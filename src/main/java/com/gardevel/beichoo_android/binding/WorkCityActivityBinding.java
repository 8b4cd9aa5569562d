/*
 * Binds a CityPickerViewModel to the work_city_activity layout. It shows the model's city name,
 * gives a tag list the model's adapter and layout manager, and makes the city row call toMap
 * through MapClickListener. setWorkCity observes the model, onWorkCityChanged turns cityName and
 * all-properties notices into dirtyFlags bits, and executeBindings applies them. The drawer root,
 * index bar, side hint text and city RecyclerView are exposed publicly, and nothing is bound to
 * them here.
 */
package com.gardevel.beichoo_android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardevel.beichoo_android.IndexBar.widget.IndexBar;
import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.BaseRecyclerAdapter;
import com.gardevel.beichoo_android.customview.FlowLayoutManager;
import com.gardevel.beichoo_android.dataModel.down.ObjectiveTagBean;
import com.gardevel.beichoo_android.viewmodel.CityPickerViewModel;

public class WorkCityActivityBinding extends ViewDataBinding {
    
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These three views are found by id rather than by tag, so the constructor does not clear
        // their tags.
        sViewsWithIds.put(R.id.work_city_rv, 5);
        sViewsWithIds.put(R.id.indexBar_work_city, 6);
        sViewsWithIds.put(R.id.sideBarHint_tv, 7);
    }
    // views
    public final DrawerLayout drawerLayout;
        public final IndexBar indexBar;
    private final LinearLayout cityListLayout;
    private final LinearLayout cityRowLayout;
    private final TextView cityNameText;
    private final RecyclerView tagList;
    public final TextView sideBarHintText;
    public final RecyclerView workCityRv;
    // variables
    private CityPickerViewModel workCity;
    private MapClickListener mapListener;
    // values
    private long dirtyFlags = -1;
    
    public WorkCityActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.drawerLayout = (DrawerLayout) bindings[0];
        this.drawerLayout.setTag(null);
        this.indexBar = (IndexBar) bindings[6];
        this.cityListLayout = (LinearLayout) bindings[1];
        this.cityListLayout.setTag(null);
        this.cityRowLayout = (LinearLayout) bindings[2];
        this.cityRowLayout.setTag(null);
        this.cityNameText = (TextView) bindings[3];
        this.cityNameText.setTag(null);
        this.tagList = (RecyclerView) bindings[4];
        this.tagList.setTag(null);
        this.sideBarHintText = (TextView) bindings[7];
        this.workCityRv = (RecyclerView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 alone, which is in both masks used by executeBindings, so everything
                // is reapplied.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            switch(variableId) {
                // 184 is the id this switch matches for workCity; any other id returns false.
                case 184 : // workCity
                    setWorkCity((CityPickerViewModel) variable);
                    break;
                default :
                    variableSet = false;
            }
            return variableSet;
    }
    public void setWorkCity(CityPickerViewModel WorkCity) {
        // Observes the model under local field 0, so its property notices reach onWorkCityChanged.
        updateRegistration(0, WorkCity);
        this.workCity = WorkCity;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }
    public CityPickerViewModel getWorkCity() {
        return workCity;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onWorkCityChanged((CityPickerViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onWorkCityChanged(CityPickerViewModel workCity, int fieldId) {
        // Only cityName (24) and all properties (0) mark views dirty. Any other property id
        // returns false and causes no rebind.
        switch (fieldId) {
            case 0: { // all properties
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 24: { // cityName
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CityPickerViewModel workCity = this.workCity;
        FlowLayoutManager workCityLayoutManager = null;
        BaseRecyclerAdapter<ObjectiveTagBean> workCityTagAdapter = null;
        java.lang.String workCityCityNameGet = null;
        MapClickListener workCityToMapAndroidViewViewOnClickListener = null;
    
        if ((dirtyFlags & 0x7L) != 0) {
    
                    // layoutManager and tagAdapter are plain field reads, not observed properties.
                    // If they are reassigned on the model, the change appears only after
                    // setWorkCity or invalidateAll (mask 0x5), never after a cityName notice
                    // (0x2).
                    if ((dirtyFlags & 0x5L) != 0) {
                            if (workCity != null) {
                                    // read workCity.layoutManager
                                    workCityLayoutManager = workCity.layoutManager;
                                    // The listener is created once and then re-pointed at the
                                    // current model each time this block runs.
                                    if (mapListener == null) {
                                        workCityToMapAndroidViewViewOnClickListener = new MapClickListener();
                                            mapListener = workCityToMapAndroidViewViewOnClickListener;
                                    }
                                    // read workCity.toMap(View)
                                    workCityToMapAndroidViewViewOnClickListener = mapListener.setValue(workCity);
                                    // read workCity.tagAdapter
                                    workCityTagAdapter = workCity.tagAdapter;
                            }
                    }
                    // This read has no bit test of its own, so a new model, a cityName notice or a
                    // full refresh all reload the name. A null model leaves it null.
                    if (workCity != null) {
                            // read workCity.cityName
                            workCityCityNameGet = workCity.getCityName();
                    }
        }
        if ((dirtyFlags & 0x5L) != 0) {
        
                    this.cityRowLayout.setOnClickListener(workCityToMapAndroidViewViewOnClickListener);
                    // The adapter is set before the layout manager. With a null model, both are
                    // set to null and the row's click handler is cleared.
                    this.tagList.setAdapter(workCityTagAdapter);
                    this.tagList.setLayoutManager(workCityLayoutManager);
        }
        if ((dirtyFlags & 0x7L) != 0) {
        
                    TextViewBindingAdapter.setText(this.cityNameText, workCityCityNameGet);
        }
    }
    public static WorkCityActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    public static WorkCityActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.work_city_activity, root, attachToRoot, bindingComponent);
    }
    public static WorkCityActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    public static WorkCityActivityBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the root tag in bind.
        return bind(inflater.inflate(R.layout.work_city_activity, null, false), bindingComponent);
    }
    public static WorkCityActivityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    public static WorkCityActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root whose tag matches this layout is accepted; any other view throws.
        if ("layout/work_city_activity_0".equals(view.getTag())) {
            return new WorkCityActivityBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    
    public static class MapClickListener implements android.view.View.OnClickListener{
        private CityPickerViewModel value;
        /**
         * Returns null for a null model, so the row's handler is removed instead of holding a
         * listener with no model.
         */
        public MapClickListener setValue(CityPickerViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.toMap(arg0);
        }
    }
}
