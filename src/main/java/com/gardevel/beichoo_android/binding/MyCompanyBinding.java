/*
 * Keeps the company-profile screen in step with one CompanyInfoViewModel2. The model is the only
 * observed object. onMyCompanyChanged maps each property change it reports to its own dirty bit,
 * and executeBindings then re-reads only the getters whose masks include that bit, so a new logo
 * does not reset the lists or the texts. A new model or a full invalidation sets bits found in
 * every model-dependent mask and refreshes everything. Clicks on the rows go through reusable
 * listener objects that hold the current model and call one of its methods each, while the back
 * button closes the hosting Activity without needing a model.
 */
package com.gardevel.beichoo_android.binding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.BaseRecyclerAdapter;
import com.gardevel.beichoo_android.dataModel.down.CompanyBean;
import com.gardevel.beichoo_android.util.BindingAdapters;
import com.gardevel.beichoo_android.viewmodel.CompanyInfoViewModel2;

/**
 * Binds my_company_activity to a CompanyInfoViewModel2: each row shows a field of companyBean
 * (property 26) and its tap goes to the model's picker or dialog for that field; the logo
 * (property 106), the welfare strip (tagAdapter 160, linearLayoutManager 101, touchListener 169)
 * and the photo list (envAdapter 51, envirLayoutManager 53). The address row's text is set by the
 * host, as the bean has no address. Dirty bits: 0x1 a new model, 0x2 companyBean, 0x4 logo, 0x8
 * tagAdapter, 0x10 linearLayoutManager, 0x20 touchListener, 0x40 envAdapter, 0x80
 * envirLayoutManager, 0x100 a full invalidation.
 */
public class MyCompanyBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * No id-only views: every view used here has a binding tag and a slot in the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout rootLayout;
    public final TextView backButton;
    public final TextView previewButton;
    public final LinearLayout logoLayout;
    public final ImageView logoImage;
    public final LinearLayout nameLayout;
    public final TextView nameText;
    public final LinearLayout industryLayout;
    public final TextView industryText;
    public final LinearLayout natureLayout;
    public final TextView natureText;
    public final LinearLayout scaleLayout;
    public final TextView scaleText;
    public final LinearLayout addressLayout;
    public final TextView addressText;
    public final LinearLayout emailLayout;
    public final TextView emailText;
    public final LinearLayout welfareLayout;
    public final RecyclerView welfareList;
    public final LinearLayout introduceLayout;
    public final TextView introduceText;
    public final TextView addPhotoButton;
    public final RecyclerView envList;
    // variables
    private CompanyInfoViewModel2 myCompany;
    // listeners
    private FinishClickListener finishClickListener;
    private ClickListener browsEffectListener;
    private ClickListener uploadLogoListener;
    private ClickListener fillCompanyNameListener;
    private ClickListener pickIndustryListener;
    private ClickListener pickNatureListener;
    private ClickListener pickScaleListener;
    private ClickListener pickLocationListener;
    private ClickListener fillDeliverEmailListener;
    private ClickListener pickWelfareListener;
    private ClickListener fillIntroduceListener;
    private ClickListener pickEnvPhotoListener;

    /**
     * Starts with every bit set so hasPendingBindings is true at once; the constructor's
     * invalidateAll then replaces it with 0x100.
     */
    private long mDirtyFlags = -1;

    public MyCompanyBinding(DataBindingComponent bindingComponent, View root) {
        // One observed object: setMyCompany registers the model as local field 0.
        super(bindingComponent, root, 1);
        // Twenty-three slots, one per tagged view, from the root at 0 to the photo list at 22;
        // each tag is cleared right after lookup.
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backButton = (TextView) bindings[1];
        this.backButton.setTag(null);
        this.previewButton = (TextView) bindings[2];
        this.previewButton.setTag(null);
        this.logoLayout = (LinearLayout) bindings[3];
        this.logoLayout.setTag(null);
        this.logoImage = (ImageView) bindings[4];
        this.logoImage.setTag(null);
        this.nameLayout = (LinearLayout) bindings[5];
        this.nameLayout.setTag(null);
        this.nameText = (TextView) bindings[6];
        this.nameText.setTag(null);
        this.industryLayout = (LinearLayout) bindings[7];
        this.industryLayout.setTag(null);
        this.industryText = (TextView) bindings[8];
        this.industryText.setTag(null);
        this.natureLayout = (LinearLayout) bindings[9];
        this.natureLayout.setTag(null);
        this.natureText = (TextView) bindings[10];
        this.natureText.setTag(null);
        this.scaleLayout = (LinearLayout) bindings[11];
        this.scaleLayout.setTag(null);
        this.scaleText = (TextView) bindings[12];
        this.scaleText.setTag(null);
        this.addressLayout = (LinearLayout) bindings[13];
        this.addressLayout.setTag(null);
        this.addressText = (TextView) bindings[14];
        this.addressText.setTag(null);
        this.emailLayout = (LinearLayout) bindings[15];
        this.emailLayout.setTag(null);
        this.emailText = (TextView) bindings[16];
        this.emailText.setTag(null);
        this.welfareLayout = (LinearLayout) bindings[17];
        this.welfareLayout.setTag(null);
        this.welfareList = (RecyclerView) bindings[18];
        this.welfareList.setTag(null);
        this.introduceLayout = (LinearLayout) bindings[19];
        this.introduceLayout.setTag(null);
        this.introduceText = (TextView) bindings[20];
        this.introduceText.setTag(null);
        this.addPhotoButton = (TextView) bindings[21];
        this.addPhotoButton.setTag(null);
        this.envList = (RecyclerView) bindings[22];
        this.envList.setTag(null);
        setRootTag(root);
        // The first bind then attaches the back button's listener and, with no model yet, leaves
        // every other row without a click listener and writes null texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is part of every mask in executeBindings, and the back button's block tests it
            // alone.
            mDirtyFlags = 0x100L;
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
            // Any other id returns false, so the caller knows this layout has no such variable; a
            // value of another type fails the cast.
            case 113: // myCompany
                setMyCompany((CompanyInfoViewModel2) variable);
                return true;
        }
        return false;
    }

    public void setMyCompany(CompanyInfoViewModel2 myCompany) {
        // Moves the change listener from the previous model to this one, so only the current
        // model's notifications reach onFieldChange.
        updateRegistration(0, myCompany);
        this.myCompany = myCompany;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    public CompanyInfoViewModel2 getMyCompany() {
        return myCompany;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only local field 0 is ever registered, so any other id is ignored.
                return onMyCompanyChanged((CompanyInfoViewModel2) object, fieldId);
        }
        return false;
    }

    /**
     * Example: the model reporting property 106 sets 0x4, and of the masks in executeBindings only
     * 0x105 contains it, so just the logo is reloaded.
     */
    private boolean onMyCompanyChanged(CompanyInfoViewModel2 myCompany, int fieldId) {
        long bit;
        switch (fieldId) {
            // Field 0 means all properties changed and is handled like a new model.
            case 0:
                bit = 0x1L;
                break;
            case 26: // companyBean
                bit = 0x2L;
                break;
            case 106: // logo
                bit = 0x4L;
                break;
            case 160: // tagAdapter
                bit = 0x8L;
                break;
            case 101: // linearLayoutManager
                bit = 0x10L;
                break;
            case 169: // touchListener
                bit = 0x20L;
                break;
            case 51: // envAdapter
                bit = 0x40L;
                break;
            case 53: // envirLayoutManager
                bit = 0x80L;
                break;
            // Property ids this screen does not show return false and cause no rebind.
            default:
                return false;
        }
        synchronized (this) {
            mDirtyFlags |= bit;
        }
        // Returning true lets the library schedule executeBindings for the recorded bit.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock keeps a change that arrives during binding for
            // the next pass instead of losing it.
            mDirtyFlags = 0;
        }
        CompanyInfoViewModel2 myCompany = this.myCompany;
        String name = null;
        String industry = null;
        String nature = null;
        String scale = null;
        String email = null;
        String introduce = null;
        String logo = null;
        BaseRecyclerAdapter tagAdapter = null;
        LinearLayoutManager tagLayoutManager = null;
        View.OnTouchListener touchListener = null;
        RecyclerView.Adapter envAdapter = null;
        LinearLayoutManager envLayoutManager = null;

        // When a null model is set, every value stays null: below, the texts, adapters, touch
        // listener and row click listeners are cleared, while the layout managers keep their
        // current value.
        if (myCompany != null) {
            // Example: property 26 sets 0x2, and 0x2 & 0x103 is nonzero, so the six texts are
            // re-read; every other mask misses 0x2, so nothing else is touched.
            if ((dirtyFlags & 0x103L) != 0) {
                CompanyBean companyBean = myCompany.getCompanyBean();
                // A null bean leaves all six texts null.
                if (companyBean != null) {
                    name = companyBean.getName();
                    industry = companyBean.getIndustry();
                    nature = companyBean.getNature();
                    scale = companyBean.getScale();
                    email = companyBean.getEmail();
                    introduce = companyBean.getIntroduce();
                }
            }
            if ((dirtyFlags & 0x105L) != 0) {
                Object companyLogo = myCompany.getLogo();
                // Whatever type the logo property holds is passed on in its string form, with null
                // staying null.
                logo = companyLogo == null ? null : companyLogo.toString();
            }
            // The welfare strip's adapter (0x8), layout manager (0x10) and touch listener (0x20)
            // each have their own mask, so replacing one leaves the other two alone; the photo
            // list works the same way with 0x40 and 0x80.
            if ((dirtyFlags & 0x109L) != 0) {
                tagAdapter = myCompany.getTagAdapter();
            }
            if ((dirtyFlags & 0x111L) != 0) {
                tagLayoutManager = myCompany.getLinearLayoutManager();
            }
            if ((dirtyFlags & 0x121L) != 0) {
                touchListener = myCompany.getTouchListener();
            }
            if ((dirtyFlags & 0x141L) != 0) {
                envAdapter = myCompany.getEnvAdapter();
            }
            if ((dirtyFlags & 0x181L) != 0) {
                envLayoutManager = myCompany.getEnvirLayoutManager();
            }
        }

        // The back button needs no model.
        if ((dirtyFlags & 0x100L) != 0) {
            // Tested against 0x100 alone, so the listener is attached on a full invalidation and
            // not on model changes; one instance is created and kept.
            this.backButton.setOnClickListener(finishClickListener == null ? (finishClickListener = new FinishClickListener()) : finishClickListener);
        }
        // Each call repoints a row's listener at the current model; with a null model listener
        // returns null and the row loses its click handler.
        if ((dirtyFlags & 0x101L) != 0) {
            this.previewButton.setOnClickListener(browsEffectListener = listener(browsEffectListener, myCompany, ClickListener.BROWS_EFFECT));
            this.logoLayout.setOnClickListener(uploadLogoListener = listener(uploadLogoListener, myCompany, ClickListener.UPLOAD_LOGO));
            this.nameLayout.setOnClickListener(fillCompanyNameListener = listener(fillCompanyNameListener, myCompany, ClickListener.FILL_COMPANY_NAME));
            this.industryLayout.setOnClickListener(pickIndustryListener = listener(pickIndustryListener, myCompany, ClickListener.PICK_INDUSTRY));
            this.natureLayout.setOnClickListener(pickNatureListener = listener(pickNatureListener, myCompany, ClickListener.PICK_NATURE));
            this.scaleLayout.setOnClickListener(pickScaleListener = listener(pickScaleListener, myCompany, ClickListener.PICK_SCALE));
            this.addressLayout.setOnClickListener(pickLocationListener = listener(pickLocationListener, myCompany, ClickListener.PICK_LOCATION));
            this.emailLayout.setOnClickListener(fillDeliverEmailListener = listener(fillDeliverEmailListener, myCompany, ClickListener.FILL_DELIVER_EMAIL));
            this.welfareLayout.setOnClickListener(pickWelfareListener = listener(pickWelfareListener, myCompany, ClickListener.PICK_WELFARE));
            this.introduceLayout.setOnClickListener(fillIntroduceListener = listener(fillIntroduceListener, myCompany, ClickListener.FILL_INTRODUCE));
            this.addPhotoButton.setOnClickListener(pickEnvPhotoListener = listener(pickEnvPhotoListener, myCompany, ClickListener.PICK_ENV_PHOTO));
        }
        if ((dirtyFlags & 0x103L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, name);
            TextViewBindingAdapter.setText(this.industryText, industry);
            TextViewBindingAdapter.setText(this.natureText, nature);
            TextViewBindingAdapter.setText(this.scaleText, scale);
            TextViewBindingAdapter.setText(this.emailText, email);
            TextViewBindingAdapter.setText(this.introduceText, introduce);
        }
        if ((dirtyFlags & 0x105L) != 0) {
            // This also runs with a null logo, so setSrcDefault receives null when the model or
            // its logo is missing.
            BindingAdapters.setSrcDefault(this.logoImage, logo, R.drawable.company_logo, 3);
        }
        // A layout manager belongs to one RecyclerView and goes in before the adapter.
        if ((dirtyFlags & 0x111L) != 0 && this.welfareList.getLayoutManager() != tagLayoutManager && tagLayoutManager != null) {
            this.welfareList.setLayoutManager(tagLayoutManager);
        }
        // Setting the same adapter again would make the RecyclerView drop and rebind its rows, so
        // an identical adapter is skipped; a null adapter does detach the current one.
        if ((dirtyFlags & 0x109L) != 0 && this.welfareList.getAdapter() != tagAdapter) {
            this.welfareList.setAdapter(tagAdapter);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            // A null touch listener removes the previous one from the strip.
            this.welfareList.setOnTouchListener(touchListener);
        }
        // Same rule as the welfare strip: no null manager and no re-setting of the one already
        // attached.
        if ((dirtyFlags & 0x181L) != 0 && this.envList.getLayoutManager() != envLayoutManager && envLayoutManager != null) {
            this.envList.setLayoutManager(envLayoutManager);
        }
        if ((dirtyFlags & 0x141L) != 0 && this.envList.getAdapter() != envAdapter) {
            this.envList.setAdapter(envAdapter);
        }
    }

    /**
     * Creates the listener for an action on first use and reuses it afterwards; the result of
     * setValue is both what the view receives and what the field stores, so a null model yields
     * null in both.
     */
    private static ClickListener listener(ClickListener listener, CompanyInfoViewModel2 value, int action) {
        return (listener == null ? new ClickListener(action) : listener).setValue(value);
    }

    public static MyCompanyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MyCompanyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<MyCompanyBinding>inflate(inflater, R.layout.my_company_activity, root, attachToRoot, bindingComponent);
    }

    public static MyCompanyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MyCompanyBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root's XML layout params are ignored until the caller
        // adds it to a container.
        return bind(inflater.inflate(R.layout.my_company_activity, null, false), bindingComponent);
    }

    public static MyCompanyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MyCompanyBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root of my_company_activity carries this tag; a view from another layout is
        // rejected before the casts in the constructor.
        if (!"layout/my_company_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MyCompanyBinding(bindingComponent, view);
    }

    /**
     * Forwards a click to one of the model's handlers. setValue returns null for a null model, so
     * the view then gets no listener.
     */
    public static class ClickListener implements View.OnClickListener {
        /**
         * Each code selects the model method onClick calls; a listener gets its code once, at
         * construction, and keeps it.
         */
        static final int BROWS_EFFECT = 0;
        static final int UPLOAD_LOGO = 1;
        static final int FILL_COMPANY_NAME = 2;
        static final int PICK_INDUSTRY = 3;
        static final int PICK_NATURE = 4;
        static final int PICK_SCALE = 5;
        static final int PICK_LOCATION = 6;
        static final int FILL_DELIVER_EMAIL = 7;
        static final int PICK_WELFARE = 8;
        static final int FILL_INTRODUCE = 9;
        static final int PICK_ENV_PHOTO = 10;

        private final int action;
        private CompanyInfoViewModel2 value;

        ClickListener(int action) {
            this.action = action;
        }

        /**
         * Returning this lets the caller store the listener and attach it to the view in one
         * expression.
         */
        public ClickListener setValue(CompanyInfoViewModel2 value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // An action outside 0 to 10 matches no case, and the click is ignored.
            switch (action) {
                case BROWS_EFFECT:
                    this.value.browsEffect(arg0);
                    break;
                case UPLOAD_LOGO:
                    this.value.uploadLogo(arg0);
                    break;
                case FILL_COMPANY_NAME:
                    this.value.fillCompanyName(arg0);
                    break;
                case PICK_INDUSTRY:
                    this.value.pickIndustry(arg0);
                    break;
                case PICK_NATURE:
                    this.value.pickNature(arg0);
                    break;
                case PICK_SCALE:
                    this.value.pickScale(arg0);
                    break;
                case PICK_LOCATION:
                    this.value.pickLocation(arg0);
                    break;
                case FILL_DELIVER_EMAIL:
                    this.value.fillDeliverEmail(arg0);
                    break;
                case PICK_WELFARE:
                    this.value.pickWelfare(arg0);
                    break;
                case FILL_INTRODUCE:
                    this.value.fillIntroduce(arg0);
                    break;
                case PICK_ENV_PHOTO:
                    this.value.pickEnvPhoto(arg0);
                    break;
            }
        }
    }

    /**
     * Closes the screen the clicked view belongs to.
     */
    public static class FinishClickListener implements View.OnClickListener {
        @Override
        public void onClick(View arg0) {
            // Example: a view inflated through a theme wrapper around the Activity unwraps once;
            // the loop stops at the first Activity or at a context that is not a ContextWrapper.
            Context context = arg0.getContext();
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            // If no Activity is reached, as with an application context, the click does nothing.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }
}
