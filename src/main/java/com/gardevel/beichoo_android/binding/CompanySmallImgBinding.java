/*
 * Shows a CompanyInformationImgBean in a LinearLayout containing an ImageView and a TextView. The
 * image URL is passed to BindingAdapters.setCompanyImageUrl and the text is placed in the
 * TextView, which is set to GONE when the text is null or empty. setSmallImgCompanyInformation or
 * setVariable stores the bean, ORs bit 0x1 and requests a rebind. executeBindings then takes the
 * bits under the lock, clears them and writes the views only if 0x1 or 0x2 was set. The inflate
 * and bind factories all reach the constructor, whose call to invalidateAll makes the first pass
 * write every view.
 */
package com.gardevel.beichoo_android.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.gardevel.beichoo_android.bindingadapter.BindingAdapters;

/**
 * Keeps one bean and a dirty-bit word: 0x1 for a new bean and 0x2 for full invalidation; bits 0x4
 * to 0x20 appear only in executeBindings' local copy.
 */
public class CompanySmallImgBinding extends android.databinding.ViewDataBinding {

    /**
     * Null: mapBindings gets no included layouts and no extra id-mapped views.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.ImageView imageView;
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView textView;
    // variables
    private com.gardevel.beichoo_android.dataModel.down.CompanyInformationImgBean smallImgCompanyInformation;
    // runtime
    private long dirtyFlags = -1L;

    public CompanySmallImgBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 is the root layout, 1 the image and 2 the text.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Each view's tag is set to null after the view is captured.
        this.rootLayout.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);
        this.textView = (android.widget.TextView) bindings[2];
        this.textView.setTag(null);
        setRootTag(root);
        // Overwrites the initial -1 with 0x2 so the first executeBindings writes every view, even
        // with no bean set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning drops any pending 0x1, but 0x2 on its own still passes the 0x3 mask
            // checked in executeBindings.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports true while any bit is set; executeBindings clears it.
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
            // Only this id is handled; any other returns false, and a wrongly typed value throws
            // ClassCastException at the cast.
            case 156:
                setSmallImgCompanyInformation((com.gardevel.beichoo_android.dataModel.down.CompanyInformationImgBean) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setSmallImgCompanyInformation(com.gardevel.beichoo_android.dataModel.down.CompanyInformationImgBean SmallImgCompanyInformation) {
        // Stores the reference directly; because onFieldChange returns false, later edits to the
        // bean appear only after another set or invalidateAll.
        this.smallImgCompanyInformation = SmallImgCompanyInformation;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 156 before scheduling the rebind.
        notifyPropertyChanged(156);
        super.requestRebind();
    }

    public com.gardevel.beichoo_android.dataModel.down.CompanyInformationImgBean getSmallImgCompanyInformation() {
        return smallImgCompanyInformation;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never rebind this view.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so bits set by a concurrent setter survive for the
        // following pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String smallimgcompanyinformationText = null;
        String smallimgcompanyinformationImgUrl = null;
        int textViewVISIBLEGONE = 0;
        boolean smallimgcompanyinformationTextEmpty = false;
        boolean smallImgCompanyInformationTextNull = false;
        com.gardevel.beichoo_android.dataModel.down.CompanyInformationImgBean smallImgCompanyInformation = this.smallImgCompanyInformation;
        // Initialised true so null text is treated as empty without calling equals.
        boolean smallImgCompanyInformationTextEmpty = true;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null bean leaves both strings null, so the image adapter gets null and the text is
            // hidden.
            if (smallImgCompanyInformation != null) {
                // read smallImgCompanyInformation.text
                smallimgcompanyinformationText = smallImgCompanyInformation.getText();
                // read smallImgCompanyInformation.imgUrl
                smallimgcompanyinformationImgUrl = smallImgCompanyInformation.getImgUrl();
            }


            // read smallImgCompanyInformation.text == null
            smallImgCompanyInformationTextNull = (smallimgcompanyinformationText) == (null);
            if ((dirtyFlags & 0x3L) != 0) {
                if (smallImgCompanyInformationTextNull) {
                    // In this class 0x8 marks null text and 0x4 non-null text; only 0x4 allows the
                    // equals("") test below, so equals is never called on null.
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

        }

        // read smallImgCompanyInformation.text.equals(""), only when the text is not null
        smallimgcompanyinformationTextEmpty = (dirtyFlags & 0x4L) != 0 && smallimgcompanyinformationText != null ? smallimgcompanyinformationText.equals("") : false;
        if ((dirtyFlags & 0x3L) != 0) {

            // text is null or empty
            if (!smallImgCompanyInformationTextNull) {
                // Worked cases: null stays empty (true), "" gives true, "Logo" gives false.
                smallImgCompanyInformationTextEmpty = smallimgcompanyinformationTextEmpty;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (smallImgCompanyInformationTextEmpty) {
                    // Here 0x20 marks null or empty text and 0x10 non-empty text.
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }


            // hide the text view when there is no text
            textViewVISIBLEGONE = smallImgCompanyInformationTextEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // The image, the text and the visibility are written together whenever 0x1 or 0x2 was set.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setCompanyImageUrl(this.imageView, smallimgcompanyinformationImgUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView, smallimgcompanyinformationText);
            // For example, "Logo" makes the text VISIBLE, while null or "" makes it GONE.
            this.textView.setVisibility(textViewVISIBLEGONE);
        }

    }

    public static com.gardevel.beichoo_android.binding.CompanySmallImgBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static com.gardevel.beichoo_android.binding.CompanySmallImgBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates layout_company_information_small_img under root, attaching only when
        // attachToRoot is true.
        return android.databinding.DataBindingUtil.inflate(inflater, com.gardevel.beichoo_android.R.layout.layout_company_information_small_img, root, attachToRoot, bindingComponent);
    }

    public static com.gardevel.beichoo_android.binding.CompanySmallImgBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static com.gardevel.beichoo_android.binding.CompanySmallImgBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, then passes through bind and its tag check.
        return bind(inflater.inflate(com.gardevel.beichoo_android.R.layout.layout_company_information_small_img, null, false), bindingComponent);
    }

    public static com.gardevel.beichoo_android.binding.CompanySmallImgBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static com.gardevel.beichoo_android.binding.CompanySmallImgBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's marker string, including one with no tag, throws
        // RuntimeException showing the tag found.
        if (!"layout/layout_company_information_small_img_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.gardevel.beichoo_android.binding.CompanySmallImgBinding(bindingComponent, view);
    }


}
