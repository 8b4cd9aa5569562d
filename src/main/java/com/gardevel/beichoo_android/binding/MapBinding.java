/*
 * Fills the map screen's layout from a MapActivity: the province, city, district, street and state
 * strings go from its getters into the text views, and clicks on confirm and relocate are
 * forwarded to it. setMap and invalidateAll set dirty bits and request a rebind, and
 * executeBindings reads every getter again in a single pass. The back button is wired on full
 * invalidations only, and it closes whatever Activity hosts the clicked view.
 */
package com.gardevel.beichoo_android.binding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.view.MapActivity;

/**
 * Binds map_activity to its screen: the state of the location and the located province, city,
 * district and street, each in a field the user can correct, with the confirm and relocate
 * buttons. The screen is not observable: it calls invalidateAll when a location arrives. Dirty
 * bits: 0x1 a new value, 0x2 a full invalidation.
 */
public class MapBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout rootLayout;
    /**
     * These views are public, unlike the root, so holders of the binding can read or change them
     * directly.
     */
    public final TextView backButton;
    public final TextView confirmButton;
    public final TextView relocateButton;
    public final EditText provinceEdit;
    public final EditText cityEdit;
    public final EditText districtEdit;
    public final EditText detailEdit;
    public final TextView stateText;
    // variables
    private MapActivity map;
    // listeners
    private FinishClickListener finishClickListener;
    private ConfirmClickListener confirmClickListener;
    private RelocateClickListener relocateClickListener;

    /**
     * Stays -1 until the constructor narrows it to 0x2.
     */
    private long mDirtyFlags = -1;

    public MapBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine tagged views, indices 0 to 8, in the order cast below.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backButton = (TextView) bindings[1];
        this.backButton.setTag(null);
        this.confirmButton = (TextView) bindings[2];
        this.confirmButton.setTag(null);
        this.relocateButton = (TextView) bindings[3];
        this.relocateButton.setTag(null);
        this.provinceEdit = (EditText) bindings[4];
        this.provinceEdit.setTag(null);
        this.cityEdit = (EditText) bindings[5];
        this.cityEdit.setTag(null);
        this.districtEdit = (EditText) bindings[6];
        this.districtEdit.setTag(null);
        this.detailEdit = (EditText) bindings[7];
        this.detailEdit.setTag(null);
        this.stateText = (TextView) bindings[8];
        this.stateText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the pending bits; 0x2 also rewires the back button, which 0x1 alone does
            // not.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // 108 is the only variable id this layout answers to.
            case 108: // map
                setMap((MapActivity) variable);
                return true;
        }
        return false;
    }

    public void setMap(MapActivity map) {
        // Sets bit 0x1 only, so the texts and the confirm and relocate listeners are refreshed
        // while the back button keeps its listener.
        this.map = map;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }

    public MapActivity getMap() {
        return map;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so changes inside the activity reach the views only through setMap
        // or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taken and cleared under the lock, so an invalidateAll made during the pass is kept
            // for the next one.
            mDirtyFlags = 0;
        }
        MapActivity map = this.map;
        String province = null;
        String city = null;
        String district = null;
        String street = null;
        String state = null;
        ConfirmClickListener confirmClick = null;
        RelocateClickListener relocateClick = null;

        // With a null map the getters are skipped. For example, setMap(null) gives flags 0x1, and
        // all five texts and both listeners below are set to null.
        if ((dirtyFlags & 0x3L) != 0 && map != null) {
            province = map.getProvince();
            city = map.getCity();
            district = map.getDistrict();
            street = map.getStreet();
            state = map.getState();
            // One instance of each is created on first use and pointed at the current map on every
            // pass.
            confirmClick = (confirmClickListener == null ? (confirmClickListener = new ConfirmClickListener()) : confirmClickListener).setValue(map);
            relocateClick = (relocateClickListener == null ? (relocateClickListener = new RelocateClickListener()) : relocateClickListener).setValue(map);
        }
        // The back button needs no value.
        if ((dirtyFlags & 0x2L) != 0) {
            // The listener carries no state, so the one instance set on full invalidations serves
            // for any map.
            this.backButton.setOnClickListener(finishClickListener == null ? (finishClickListener = new FinishClickListener()) : finishClickListener);
        }
        // For example, flags 0x1 after setMap give 0x1 & 0x3 = 1, so all texts and both listeners
        // are rewritten, while 0x1 & 0x2 = 0 leaves the back button as it was.
        if ((dirtyFlags & 0x3L) != 0) {
            // A rebind writes the getter values over whatever the user has typed into these
            // fields.
            TextViewBindingAdapter.setText(this.provinceEdit, province);
            TextViewBindingAdapter.setText(this.cityEdit, city);
            TextViewBindingAdapter.setText(this.districtEdit, district);
            TextViewBindingAdapter.setText(this.detailEdit, street);
            TextViewBindingAdapter.setText(this.stateText, state);
            this.confirmButton.setOnClickListener(confirmClick);
            this.relocateButton.setOnClickListener(relocateClick);
        }
    }

    public static MapBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MapBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<MapBinding>inflate(inflater, R.layout.map_activity, root, attachToRoot, bindingComponent);
    }

    public static MapBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MapBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.map_activity, null, false), bindingComponent);
    }

    public static MapBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MapBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view that does not carry this layout's root tag, before the nine casts in
        // the constructor.
        if (!"layout/map_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MapBinding(bindingComponent, view);
    }

    /**
     * Forwards to confirm. setValue returns null for a null value, so the button gets no listener.
     */
    public static class ConfirmClickListener implements View.OnClickListener {
        private MapActivity value;

        public ConfirmClickListener setValue(MapActivity value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Passes the clicked confirm button to the activity.
            this.value.confirm(arg0);
        }
    }

    /**
     * Forwards to relocate.
     */
    public static class RelocateClickListener implements View.OnClickListener {
        private MapActivity value;

        public RelocateClickListener setValue(MapActivity value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Passes the clicked relocate button to the activity.
            this.value.relocate(arg0);
        }
    }

    /**
     * Closes the screen the clicked view belongs to.
     */
    public static class FinishClickListener implements View.OnClickListener {
        @Override
        public void onClick(View arg0) {
            Context context = arg0.getContext();
            // Walks down the wrapper chain, because a view's context may be a ContextWrapper
            // around the activity rather than the activity itself.
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            // If no Activity is found in the chain, the click does nothing.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }
}
