/*
 * Connects the settings layout to a SettingViewModel through Android data binding and observes the
 * model for property changes. setSetting registers the model so its change notices arrive through
 * onFieldChange, which turns property ids into dirty bits; setSetting and invalidateAll set bits
 * as well, and each schedules a rebind. executeBindings then takes and clears the bits, reads only
 * the model values whose bits are set, and writes texts and click listeners to the views. Click
 * listeners hold the current model and forward each click to one of its methods, while the back
 * button closes the hosting Activity without touching the model.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.viewmodel.SettingViewModel;

/**
 * Binds the settings screen (setting_activity) to a SettingViewModel: cache size with its clear row,
 * the shielded-company count, feedback, about us and log out. The model has no back handler, so the
 * back button closes the screen.
 */
public class SettingBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * No id-only views: all eight views are found through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout rootLayout;
    private final TextView backButton;
    private final RelativeLayout clearCacheLayout;
    private final TextView cacheDataText;
    private final TextView ignoreCountText;
    private final RelativeLayout feedbackLayout;
    private final RelativeLayout aboutUsLayout;
    private final Button logoutButton;
    // variables
    private SettingViewModel setting;
    // listeners
    private ClearCacheClickListener clearCacheClickListener;
    private FeedBackClickListener feedBackClickListener;
    private ToAboutUsClickListener toAboutUsClickListener;
    private UnLoginClickListener unLoginClickListener;
    /**
     * Holds no state, so a single instance serves for the binding's whole lifetime.
     */
    private FinishClickListener finishClickListener;

    /**
     * Bit 0x1 is a new model, 0x2 property 20 (cacheDataText), 0x4 property 81 (ignoreCountText),
     * 0x8 a full invalidation.
     */
    private long mDirtyFlags = -1;

    public SettingBinding(DataBindingComponent bindingComponent, View root) {
        // One observed object: setSetting registers the model as local field 0.
        super(bindingComponent, root, 1);
        // Eight tagged views, stored by index; each tag is cleared once the view has been found.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backButton = (TextView) bindings[1];
        this.backButton.setTag(null);
        this.clearCacheLayout = (RelativeLayout) bindings[2];
        this.clearCacheLayout.setTag(null);
        this.cacheDataText = (TextView) bindings[3];
        this.cacheDataText.setTag(null);
        this.ignoreCountText = (TextView) bindings[4];
        this.ignoreCountText.setTag(null);
        this.feedbackLayout = (RelativeLayout) bindings[5];
        this.feedbackLayout.setTag(null);
        this.aboutUsLayout = (RelativeLayout) bindings[6];
        this.aboutUsLayout.setTag(null);
        this.logoutButton = (Button) bindings[7];
        this.logoutButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone reaches every branch: each mask tested in executeBindings (0xf, 0xb, 0xd,
            // 0x9, 0x8) contains it.
            mDirtyFlags = 0x8L;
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
        boolean variableSet = true;
        switch (variableId) {
            // Id 153 is the setting variable; any other id leaves variableSet false.
            case 153: // setting
                setSetting((SettingViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setSetting(SettingViewModel setting) {
        // Moves the property listener from the old model to this one.
        updateRegistration(0, setting);
        // Registration comes first, so notices from the old model stop before the field points at
        // the new one.
        this.setting = setting;
        synchronized (this) {
            // 0x1 refreshes both texts and all model listeners, because 0xb, 0xd and 0x9 each
            // contain it; it does not reset the back button.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(153);
        super.requestRebind();
    }

    public SettingViewModel getSetting() {
        return setting;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only local field 0 is ever registered, so any other id is ignored.
                return onSettingChanged((SettingViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Maps a property id of the model to its dirty bit. Id 0 means every property changed.
     */
    private boolean onSettingChanged(SettingViewModel setting, int fieldId) {
        switch (fieldId) {
            // Mapped to 0x1, the same bit a new model sets, so a whole-model notice rereads both
            // texts and rebuilds the model's listeners.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Example: a cacheDataText notice sets 0x2; in executeBindings 0x2 & 0xb is nonzero
            // while 0x2 & 0xd and 0x2 & 0x9 are zero, so only the cache text is reread and
            // written.
            case 20: { // cacheDataText
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 81: { // ignoreCountText
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        // Unhandled property ids return false, which tells the framework no rebind is needed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SettingViewModel setting = this.setting;
        String settingCacheDataText = null;
        String settingIgnoreCountText = null;
        ClearCacheClickListener settingClearCache = null;
        FeedBackClickListener settingFeedBack = null;
        ToAboutUsClickListener settingToAboutUs = null;
        UnLoginClickListener settingUnLogin = null;

        // With no model, every value stays null, so both texts are set to null and the four model
        // listeners are removed further down.
        if ((dirtyFlags & 0xfL) != 0 && setting != null) {
            // 0xb combines 0x8, 0x2 and 0x1: a full invalidation, a cacheDataText notice or a new
            // model.
            if ((dirtyFlags & 0xbL) != 0) {
                settingCacheDataText = setting.getCacheDataText();
            }
            // 0xd combines 0x8, 0x4 and 0x1, the same rule for ignoreCountText.
            if ((dirtyFlags & 0xdL) != 0) {
                settingIgnoreCountText = setting.getIgnoreCountText();
            }
            // The listeners depend only on which model is set, so a property notice alone (0x2 or
            // 0x4) skips them.
            if ((dirtyFlags & 0x9L) != 0) {
                settingClearCache = (clearCacheClickListener == null ? (clearCacheClickListener = new ClearCacheClickListener()) : clearCacheClickListener).setValue(setting);
                settingFeedBack = (feedBackClickListener == null ? (feedBackClickListener = new FeedBackClickListener()) : feedBackClickListener).setValue(setting);
                settingToAboutUs = (toAboutUsClickListener == null ? (toAboutUsClickListener = new ToAboutUsClickListener()) : toAboutUsClickListener).setValue(setting);
                settingUnLogin = (unLoginClickListener == null ? (unLoginClickListener = new UnLoginClickListener()) : unLoginClickListener).setValue(setting);
            }
        }
        // The back button needs no model.
        if ((dirtyFlags & 0x8L) != 0) {
            // Set only on full invalidation; since it does not refer to the model, later model
            // changes leave it in place.
            this.backButton.setOnClickListener(finishClickListener == null ? (finishClickListener = new FinishClickListener()) : finishClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // When the model is null these values are null, which clears handlers set for an
            // earlier model.
            this.clearCacheLayout.setOnClickListener(settingClearCache);
            this.feedbackLayout.setOnClickListener(settingFeedBack);
            this.aboutUsLayout.setOnClickListener(settingToAboutUs);
            this.logoutButton.setOnClickListener(settingUnLogin);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.cacheDataText, settingCacheDataText);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.ignoreCountText, settingIgnoreCountText);
        }
    }

    public static SettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static SettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<SettingBinding>inflate(inflater, R.layout.setting_activity, root, attachToRoot, bindingComponent);
    }

    public static SettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SettingBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from one, then binds it.
        return bind(inflater.inflate(R.layout.setting_activity, null, false), bindingComponent);
    }

    public static SettingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SettingBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root from another layout fails this tag check and throws instead of being bound.
        if (!"layout/setting_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SettingBinding(bindingComponent, view);
    }

    /**
     * Forwards clicks to the model's clearCache. setValue returns null for a null model, so the view
     * then gets no listener.
     */
    public static class ClearCacheClickListener implements View.OnClickListener {
        private SettingViewModel value;

        public ClearCacheClickListener setValue(SettingViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // setValue is only called with a non-null model, so value is set before any click
            // arrives.
            this.value.clearCache(arg0);
        }
    }

    /**
     * Forwards clicks to feedBack, with the same null contract.
     */
    public static class FeedBackClickListener implements View.OnClickListener {
        private SettingViewModel value;

        public FeedBackClickListener setValue(SettingViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.feedBack(arg0);
        }
    }

    /**
     * Forwards clicks to toAboutUs, with the same null contract.
     */
    public static class ToAboutUsClickListener implements View.OnClickListener {
        private SettingViewModel value;

        public ToAboutUsClickListener setValue(SettingViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.toAboutUs(arg0);
        }
    }

    /**
     * Forwards clicks to unLogin, with the same null contract.
     */
    public static class UnLoginClickListener implements View.OnClickListener {
        private SettingViewModel value;

        public UnLoginClickListener setValue(SettingViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.unLogin(arg0);
        }
    }

    /**
     * Closes the screen the clicked view belongs to: the title bar's back button on screens whose
     * model has no back handler.
     */
    public static class FinishClickListener implements View.OnClickListener {
        @Override
        public void onClick(View arg0) {
            Context context = arg0.getContext();
            // Peels off wrapper contexts until an Activity appears or a context that is not a
            // wrapper is reached.
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            // When no Activity is found, the click does nothing.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }
}
