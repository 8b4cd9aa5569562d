/*
 * Connects the main screen's views to a MainViewModel: four icon images, five click areas and the
 * visibility of the bottom layout. setMain registers the model in observation slot 0. The model's
 * property notifications come back through onFieldChange and onMainChanged, which set bits in
 * dirtyFlags. executeBindings then reads only the values whose bits are set, writes them to the
 * views and loads the icons through ImageBindingAdapter.setImageUrl. The static inflate and bind
 * methods create instances, and bind rejects a root view whose tag does not name this layout.
 */
package com.gardevel.beichoo_android.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.adapter.ImageBindingAdapter;
import com.gardevel.beichoo_android.customview.TipView;
import com.gardevel.beichoo_android.viewmodel.MainViewModel;

public class MainActivityBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Gives the views that are found by id their slots, 10 to 12; slots 0 to 9 are the tagged
        // views whose tags the constructor clears.
        viewIdMap.put(R.id.guide_bottom, 10);
        viewIdMap.put(R.id.chat_unread, 11);
        viewIdMap.put(R.id.main_fragment, 12);
    }
    public final ImageView icon2View;
    /**
     * chatUnreadTip, guideBottom and mainFragment are exposed to callers but get no values from
     * this binding.
     */
    public final TipView chatUnreadTip;
    public final LinearLayout guideBottom;
    public final FrameLayout mainFragment;
    private final RelativeLayout rootLayout;
    private final LinearLayout searchLayout;
    private final ImageView icon1View;
    private final FrameLayout chatLayout;
    private final LinearLayout resumeLayout;
    private final ImageView icon3View;
    private final LinearLayout personalLayout;
    private final ImageView icon4View;
    private final FrameLayout bottomLayout;
    /**
     * The bound model; null until setMain runs, and every read of it in executeBindings checks for
     * null first.
     */
    private com.gardevel.beichoo_android.viewmodel.MainViewModel main;
    /**
     * The click adapters are created the first time a non-null model is bound and reused
     * afterwards, with setValue pointing them at the current model.
     */
    private MainActivityBinding.ResumeClickListener resumeListener;
    private MainActivityBinding.ChatClickListener chatListener;
    private MainActivityBinding.SearchClickListener searchListener;
    private MainActivityBinding.BottomClickListener bottomListener;
    private MainActivityBinding.PersonalClickListener personalListener;
    /**
     * Bits: 0x1 model replaced or wholly changed, 0x2 to 0x10 icon1 to icon4, 0x20 bottomShow,
     * 0x40 full invalidation. The initial -1 is narrowed to 0x40 by the constructor.
     */
    private long dirtyFlags = -1;

    /**
     * Turns a model notification into a dirty bit and returns true; unknown ids return false. For
     * example, fieldId 78 sets 0x8, which only icon3's mask 0x49 tests, so only icon3View is
     * reloaded. fieldId 0 sets 0x1, which every model mask contains.
     */
    private boolean onMainChanged(MainViewModel Main, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 19: {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
            case 76: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
            case 77: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
            case 78: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
            case 79: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }


    public MainActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 passed to the superclass is the single observed object, registered in slot 0 by
        // setMain. mapBindings fills a 13-entry array, one entry per view this class holds.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, includes, viewIdMap);
        this.icon2View = (ImageView) bindings[4];
        this.icon2View.setTag(null);
        this.chatUnreadTip = (TipView) bindings[11];
        this.guideBottom = (LinearLayout) bindings[10];
        this.mainFragment = (FrameLayout) bindings[12];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.searchLayout = (LinearLayout) bindings[1];
        this.searchLayout.setTag(null);
        this.icon1View = (ImageView) bindings[2];
        this.icon1View.setTag(null);
        this.chatLayout = (FrameLayout) bindings[3];
        this.chatLayout.setTag(null);
        this.resumeLayout = (LinearLayout) bindings[5];
        this.resumeLayout.setTag(null);
        this.icon3View = (ImageView) bindings[6];
        this.icon3View.setTag(null);
        this.personalLayout = (LinearLayout) bindings[7];
        this.personalLayout.setTag(null);
        this.icon4View = (ImageView) bindings[8];
        this.icon4View.setTag(null);
        this.bottomLayout = (FrameLayout) bindings[9];
        this.bottomLayout.setTag(null);
        // Links this binding to the root view, then marks everything dirty so the first pass reads
        // the whole model.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 alone is enough, because every mask tested in executeBindings contains it.
            dirtyFlags = 0x40;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit is still waiting for executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // 107 is the id used for the main variable, matching the notifyPropertyChanged call in
            // setMain. Any other id returns false.
            case 107:
                setMain((com.gardevel.beichoo_android.viewmodel.MainViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setMain(MainViewModel Main) {
        // Moves the observation in slot 0 to the new model, so notifications from a model that was
        // bound earlier stop arriving. Bit 0x1 then refreshes everything derived from the model.
        updateRegistration(0, Main);
        this.main = Main;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    public MainViewModel getMain() {
        return main;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the main model, is the only observed object.
        switch (localFieldId) {
            case 0:
                return onMainChanged((MainViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the flags and clears them under the lock, so a change that arrives during this
        // pass is kept for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // With a null model these defaults are what reaches the views: icon values stay 0 and the
        // listeners stay null.
        int mainGetIcon4 = 0;
        int bottomVisibilityVisible = 0;
        int mainGetIcon3 = 0;
        int mainGetIcon2 = 0;
        int mainGetIcon1 = 0;
        com.gardevel.beichoo_android.viewmodel.MainViewModel main = this.main;
        MainActivityBinding.ResumeClickListener mainClickResumeAndroidViewViewOnClickListener = null;
        MainActivityBinding.PersonalClickListener mainClickPersonalAndroidViewViewOnClickListener = null;
        MainActivityBinding.ChatClickListener mainClickChatAndroidViewViewOnClickListener = null;
        MainActivityBinding.SearchClickListener mainClickSearchAndroidViewViewOnClickListener = null;
        MainActivityBinding.BottomClickListener mainShowBottomAndroidViewViewOnClickListener = null;
        boolean mainBottomShowGetBottomShow = false;
        Boolean mainBottomShow = null;

        if ((dirtyFlags & 0x7fL) != 0) {


            // Each icon is re-read only for its own bit plus 0x1 and 0x40. For example, 0x51 is
            // icon4's bit 0x10 combined with those two.
            if (((dirtyFlags & 0x51L) != 0) && (main) != (null)) {
                // read main.icon4
                mainGetIcon4 = main.getIcon4();
            }
            // The click handlers depend only on which model is bound, so property notifications
            // never rebuild them.
            if (((dirtyFlags & 0x41L) != 0) && (main) != (null)) {
                // read main::clickResume
                mainClickResumeAndroidViewViewOnClickListener = (((resumeListener == null) ? (resumeListener = new MainActivityBinding.ResumeClickListener()) : resumeListener).setValue(main));
                // read main::clickChat
                mainClickChatAndroidViewViewOnClickListener = (((chatListener == null) ? (chatListener = new MainActivityBinding.ChatClickListener()) : chatListener).setValue(main));
                // read main::clickSearch
                mainClickSearchAndroidViewViewOnClickListener = (((searchListener == null) ? (searchListener = new MainActivityBinding.SearchClickListener()) : searchListener).setValue(main));
                // read main::showBottom
                mainShowBottomAndroidViewViewOnClickListener = (((bottomListener == null) ? (bottomListener = new MainActivityBinding.BottomClickListener()) : bottomListener).setValue(main));
                // read main::clickPersonal
                mainClickPersonalAndroidViewViewOnClickListener = (((personalListener == null) ? (personalListener = new MainActivityBinding.PersonalClickListener()) : personalListener).setValue(main));
            }
            if (((dirtyFlags & 0x49L) != 0) && (main) != (null)) {
                // read main.icon3
                mainGetIcon3 = main.getIcon3();
            }
            if (((dirtyFlags & 0x45L) != 0) && (main) != (null)) {
                // read main.icon2
                mainGetIcon2 = main.getIcon2();
            }
            if (((dirtyFlags & 0x43L) != 0) && (main) != (null)) {
                // read main.icon1
                mainGetIcon1 = main.getIcon1();
            }


            // bottomShow is a nullable Boolean. It is unboxed only after the null check, so a null
            // value does not throw.
            if ((dirtyFlags & 0x61L) != 0) {


                if (main != null) {
                    // read main::getBottomShow
                    mainBottomShow = main.getBottomShow();
                }


                if (mainBottomShow != null) {
                    mainBottomShowGetBottomShow = mainBottomShow;
                }
                if ((dirtyFlags & 0x61L) != 0) {
                    if (mainBottomShowGetBottomShow) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }


                // a missing bottomShow value leaves the bottom bar visible
                bottomVisibilityVisible = ((mainBottomShow != null && !mainBottomShowGetBottomShow) ? (View.GONE) : (View.VISIBLE));
            }
        }

        // Only the blocks whose masks overlap the copied flags run, so a change to a single icon
        // touches one ImageView.
        if ((dirtyFlags & 0x45L) != 0) {

            ImageBindingAdapter.setImageUrl(this.icon2View, mainGetIcon2);
        }
        // When no model is bound, these nulls remove the click listeners from all five areas.
        if ((dirtyFlags & 0x41L) != 0) {

            this.searchLayout.setOnClickListener(mainClickSearchAndroidViewViewOnClickListener);
            this.chatLayout.setOnClickListener(mainClickChatAndroidViewViewOnClickListener);
            this.resumeLayout.setOnClickListener(mainClickResumeAndroidViewViewOnClickListener);
            this.personalLayout.setOnClickListener(mainClickPersonalAndroidViewViewOnClickListener);
            this.bottomLayout.setOnClickListener(mainShowBottomAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            ImageBindingAdapter.setImageUrl(this.icon1View, mainGetIcon1);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            ImageBindingAdapter.setImageUrl(this.icon3View, mainGetIcon3);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            ImageBindingAdapter.setImageUrl(this.icon4View, mainGetIcon4);
        }
        // bottomLayout gets its click handler and its visibility from separate blocks, under masks
        // 0x41 and 0x61.
        if ((dirtyFlags & 0x61L) != 0) {

            this.bottomLayout.setVisibility(bottomVisibilityVisible);
        }
    }

    /**
     * Inflates main_activity with the default binding component. attachToRoot decides whether the
     * new view is added to root.
     */
    public static MainActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static MainActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<MainActivityBinding>inflate(inflater, R.layout.main_activity, root, attachToRoot, bindingComponent);
    }

    public static MainActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static MainActivityBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds the detached root directly.
        return bind(inflater.inflate(R.layout.main_activity, null, false), bindingComponent);
    }

    public static MainActivityBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static MainActivityBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag written for this layout. Any other view fails here, and the
        // message shows its actual tag.
        if (!"layout/main_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainActivityBinding(bindingComponent, view);
    }

    /**
     * Forwards a click to the model's clickPersonal. setValue returns null for a null model, so no
     * listener is installed in that case; the instance is reused across rebinds.
     */
    public static class PersonalClickListener implements android.view.View.OnClickListener {
        private com.gardevel.beichoo_android.viewmodel.MainViewModel value;

        public MainActivityBinding.PersonalClickListener setValue(com.gardevel.beichoo_android.viewmodel.MainViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.clickPersonal(arg0);
        }
    }

    /**
     * Same pattern, forwarding a click on the bottom layout to showBottom.
     */
    public static class BottomClickListener implements android.view.View.OnClickListener {
        private com.gardevel.beichoo_android.viewmodel.MainViewModel value;

        public MainActivityBinding.BottomClickListener setValue(com.gardevel.beichoo_android.viewmodel.MainViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.showBottom(arg0);
        }
    }

    /**
     * Same pattern, forwarding to clickSearch.
     */
    public static class SearchClickListener implements android.view.View.OnClickListener {
        private com.gardevel.beichoo_android.viewmodel.MainViewModel value;

        public MainActivityBinding.SearchClickListener setValue(com.gardevel.beichoo_android.viewmodel.MainViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.clickSearch(arg0);
        }
    }

    /**
     * Same pattern, forwarding to clickChat.
     */
    public static class ChatClickListener implements android.view.View.OnClickListener {
        private com.gardevel.beichoo_android.viewmodel.MainViewModel value;

        public MainActivityBinding.ChatClickListener setValue(com.gardevel.beichoo_android.viewmodel.MainViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.clickChat(arg0);
        }
    }

    /**
     * Same pattern, forwarding to clickResume.
     */
    public static class ResumeClickListener implements android.view.View.OnClickListener {
        private com.gardevel.beichoo_android.viewmodel.MainViewModel value;

        public MainActivityBinding.ResumeClickListener setValue(com.gardevel.beichoo_android.viewmodel.MainViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.clickResume(arg0);
        }
    }
}
