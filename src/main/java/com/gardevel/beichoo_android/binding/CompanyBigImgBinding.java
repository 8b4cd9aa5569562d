/*
 * Binds a CompanyInformationImgBean to a layout holding a LinearLayout root, an ImageView and a
 * TextView. The image URL goes to BindingAdapters.setCompanyImageUrl, and the text is shown in the
 * TextView, which is hidden when the text is null or empty. setBigImgCompanyInformation or
 * setVariable stores the bean, ORs dirty bit 0x1 and requests a rebind. executeBindings later
 * takes and clears the bits under the object's lock, and writes the views only when 0x1 or 0x2 is
 * set. Each static inflate and bind factory ends in the constructor, which captures the three
 * views and calls invalidateAll so the first pass writes every view.
 */
package com.gardevel.beichoo_android.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.gardevel.beichoo_android.bindingadapter.BindingAdapters;
import com.gardevel.beichoo_android.dataModel.down.CompanyInformationImgBean;

/**
 * Holds one bean and a dirty-bit word: 0x1 means a new bean was set and 0x2 means everything was
 * invalidated, while the higher bits exist only in executeBindings' local copy.
 */
public class CompanyBigImgBinding extends android.databinding.ViewDataBinding {

    /**
     * Null here means no included layouts and no extra id-mapped views are passed to mapBindings.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.ImageView imageView;
    private final android.widget.TextView textView;
    private final android.widget.LinearLayout rootLayout;
    // variables
    private CompanyInformationImgBean bigImgCompanyInformation;
    // runtime
    private long dirtyFlags = -1L;

    public CompanyBigImgBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Asks for exactly 3 slots: index 0 is the root layout, 1 the image and 2 the text,
        // matching the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Each captured view has its tag set to null once it is held in a field.
        this.rootLayout.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);
        this.textView = (android.widget.TextView) bindings[2];
        this.textView.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x2, so the first executeBindings runs every view write
        // even while the bean is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which can drop a pending 0x1; 0x2 alone still passes the
            // 0x3 mask, so the next pass rewrites all views anyway.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit remains; executeBindings resets the field to 0 at its start.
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
            // Only this id is accepted; any other id returns false and stores nothing, and a value
            // of another type fails at the cast with ClassCastException.
            case 15:
                setBigImgCompanyInformation((CompanyInformationImgBean) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setBigImgCompanyInformation(CompanyInformationImgBean BigImgCompanyInformation) {
        // Keeps the reference as given; because onFieldChange returns false, later edits inside
        // the bean show only after this setter or invalidateAll runs again.
        this.bigImgCompanyInformation = BigImgCompanyInformation;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    public CompanyInformationImgBean getBigImgCompanyInformation() {
        return bigImgCompanyInformation;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never start a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the lock, so a setter racing with this pass sets
        // fresh bits that trigger the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String bigimgcompanyinformationImgUrl = null;
        String bigImgCompanyInformationText = null;
        int textViewVISIBLEGONE = 0;
        boolean bigimgcompanyinformationTextEmpty = false;
        boolean bigImgCompanyInformationTextNull = false;
        com.gardevel.beichoo_android.dataModel.down.CompanyInformationImgBean bigImgCompanyInformation = this.bigImgCompanyInformation;
        // Starts true so that null text counts as empty without calling equals.
        boolean bigImgCompanyInformationTextEmpty = true;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null bean leaves URL and text null: the image adapter receives null and the text
            // view ends up GONE.
            if (bigImgCompanyInformation != null) {
                // read bigImgCompanyInformation.imgUrl
                bigimgcompanyinformationImgUrl = bigImgCompanyInformation.getImgUrl();
                // read bigImgCompanyInformation.text
                bigImgCompanyInformationText = bigImgCompanyInformation.getText();
            }


            // read bigImgCompanyInformation.text == null
            bigImgCompanyInformationTextNull = (bigImgCompanyInformationText) == (null);
            if ((dirtyFlags & 0x3L) != 0) {
                if (bigImgCompanyInformationTextNull) {
                    // 0x20 marks null text and 0x10 non-null text; only 0x10 lets the equals("")
                    // test below run, so it is never called on null.
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

        }

        // read bigImgCompanyInformation.text.equals(""), only when the text is not null
        bigimgcompanyinformationTextEmpty = (dirtyFlags & 0x10L) != 0 && bigImgCompanyInformationText != null ? bigImgCompanyInformationText.equals("") : false;
        if ((dirtyFlags & 0x3L) != 0) {

            // text is null or empty
            if (!bigImgCompanyInformationTextNull) {
                // Worked cases: null text keeps empty true, "" gives true, "Tel" gives false.
                bigImgCompanyInformationTextEmpty = bigimgcompanyinformationTextEmpty;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (bigImgCompanyInformationTextEmpty) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


            // hide the text view when there is no text
            textViewVISIBLEGONE = bigImgCompanyInformationTextEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // All three views are written together whenever 0x1 or 0x2 was set.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setCompanyImageUrl(this.imageView, bigimgcompanyinformationImgUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView, bigImgCompanyInformationText);
            // For example, text "Tel" makes it VISIBLE, while "" or null makes it GONE.
            this.textView.setVisibility(textViewVISIBLEGONE);
        }

    }

    public static com.gardevel.beichoo_android.binding.CompanyBigImgBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static com.gardevel.beichoo_android.binding.CompanyBigImgBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates layout_company_information_big_img under root, attaching it only when
        // attachToRoot is true.
        return android.databinding.DataBindingUtil.inflate(inflater, com.gardevel.beichoo_android.R.layout.layout_company_information_big_img, root, attachToRoot, bindingComponent);
    }

    public static com.gardevel.beichoo_android.binding.CompanyBigImgBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static com.gardevel.beichoo_android.binding.CompanyBigImgBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind so the tag check still
        // applies.
        return bind(inflater.inflate(com.gardevel.beichoo_android.R.layout.layout_company_information_big_img, null, false), bindingComponent);
    }

    public static com.gardevel.beichoo_android.binding.CompanyBigImgBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static com.gardevel.beichoo_android.binding.CompanyBigImgBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The view's tag must equal this layout's marker string; a view from another layout, or
        // with no tag, throws a RuntimeException that shows the tag found.
        if (!"layout/layout_company_information_big_img_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.gardevel.beichoo_android.binding.CompanyBigImgBinding(bindingComponent, view);
    }


}
