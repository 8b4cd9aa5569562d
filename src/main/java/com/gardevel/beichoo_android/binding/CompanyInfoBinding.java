/*
 * Pushes a CompanyInfoViewModel's data into company_information_activity: the address text and a
 * click listener on the address row. setCompanyInfo or setVariable stores the model and registers
 * it for change callbacks. onFieldChange turns each callback into dirty bits, and the next
 * executeBindings reads the model under those bits and writes only the views they cover. The back
 * button, tag layout, tab strip and pager are exposed as fields and are not touched here.
 */
package com.gardevel.beichoo_android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.customview.CustomLabelLayout;
import com.gardevel.beichoo_android.dataModel.down.CompanyInformationBean;
import com.gardevel.beichoo_android.utils.smarttablayout.SmartTabLayout;
import com.gardevel.beichoo_android.viewmodel.CompanyInfoViewModel;

/**
 * Binds the company_information_activity views to a CompanyInfoViewModel: the company's address
 * (property 29, companyInformationBean) and its row's tap to toMap. The tags, the tab strip
 * and the pager are filled by the model. Dirty bits: 0x1 is a new model, 0x2 is property 29,
 * 0x4 is invalidateAll.
 */
public class CompanyInfoBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The four id-found views take slots 3 to 6; the root, the address row and the address
        // text sit in slots 0 to 2 through their layout tags.
        sViewsWithIds.put(R.id.title_back, 3);
        sViewsWithIds.put(R.id.company_tags, 4);
        sViewsWithIds.put(R.id.company_tab, 5);
        sViewsWithIds.put(R.id.company_pager, 6);
    }

    // views
    public final TextView backButton;
    public final CustomLabelLayout companyTags;
    public final SmartTabLayout companyTab;
    public final ViewPager companyPager;
    private final LinearLayout rootLayout;
    private final LinearLayout addressLayout;
    private final TextView addressText;
    // variables
    private CompanyInfoViewModel companyInfo;
    // listeners
    private ToMapClickListener toMapListener;

    /**
     * All bits are set until the constructor's invalidateAll narrows them to 0x4.
     */
    private long dirtyFlags = -1;

    public CompanyInfoBinding(DataBindingComponent bindingComponent, View root) {
        // One observed object: setCompanyInfo registers the model as local field 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.backButton = (TextView) bindings[3];
        this.companyTags = (CustomLabelLayout) bindings[4];
        this.companyTab = (SmartTabLayout) bindings[5];
        this.companyPager = (ViewPager) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.addressLayout = (LinearLayout) bindings[1];
        this.addressLayout.setTag(null);
        this.addressText = (TextView) bindings[2];
        this.addressText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // 28 is this layout's id for the companyInfo variable; any other id is rejected with
            // false.
            case 28: // companyInfo
                setCompanyInfo((CompanyInfoViewModel) variable);
                return true;
        }
        return false;
    }

    public void setCompanyInfo(CompanyInfoViewModel companyInfo) {
        // Registers the model in observed slot 0 and drops any previous one, so its property
        // callbacks arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, companyInfo);
        this.companyInfo = companyInfo;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    public CompanyInfoViewModel getCompanyInfo() {
        return companyInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onCompanyInfoChanged((CompanyInfoViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onCompanyInfoChanged(CompanyInfoViewModel companyInfo, int fieldId) {
        switch (fieldId) {
            // Field 0 means any property may have changed, so it is treated like a new model
            // (0x1), which redraws both the address and the listener.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            // A property-29 change dirties only the address; the click listener is not rebuilt.
            case 29: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes and clears the flags under the lock, so a change that arrives during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CompanyInfoViewModel companyInfo = this.companyInfo;
        String address = null;
        ToMapClickListener toMapClick = null;

        // Mask 0x7 matches any of the three bits; for example, a lone 0x2 still rereads the
        // address.
        if ((dirtyFlags & 0x7L) != 0) {
            if (companyInfo != null) {
                // read companyInfo.companyInformationBean.address; the bean is null until loaded
                CompanyInformationBean information = companyInfo.getCompanyInformationBean();
                if (information != null) {
                    address = information.getAddress();
                }
            }
        }
        // Mask 0x5 leaves out 0x2, so a property-29 change alone keeps the current listener.
        if ((dirtyFlags & 0x5L) != 0) {
            if (companyInfo != null) {
                // Reuses one listener object across passes and only swaps its model; with a null
                // model toMapClick stays null and the row's listener is cleared.
                toMapClick = (toMapListener == null ? (toMapListener = new ToMapClickListener()) : toMapListener).setValue(companyInfo);
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // A missing model or a bean not yet loaded leaves address null, and that null is what
            // goes to the view.
            TextViewBindingAdapter.setText(this.addressText, address);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.addressLayout.setOnClickListener(toMapClick);
        }
    }

    public static CompanyInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CompanyInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<CompanyInfoBinding>inflate(inflater, R.layout.company_information_activity, root, attachToRoot, bindingComponent);
    }

    public static CompanyInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CompanyInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.company_information_activity, null, false), bindingComponent);
    }

    public static CompanyInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CompanyInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any root that lacks this layout's tag, including a null tag, with a
        // RuntimeException.
        if (!"layout/company_information_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CompanyInfoBinding(bindingComponent, view);
    }

    /**
     * Forwards to toMap. setValue returns null for a null model, so the row gets no listener.
     */
    public static class ToMapClickListener implements View.OnClickListener {
        /**
         * The model a click forwards to; each setValue call replaces it.
         */
        private CompanyInfoViewModel value;

        public ToMapClickListener setValue(CompanyInfoViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Hands the tapped row view on to toMap.
            this.value.toMap(arg0);
        }
    }
}
