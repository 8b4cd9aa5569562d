/*
 * Binds a CompanyInformationImgBean to a frame holding one image and one caption. setImgInfo
 * stores the bean and sets dirty bit 0x1. executeBindings then reads the bean's URL and text,
 * loads the image, sets the caption and hides the caption when the text is null or empty. The bean
 * itself is not observed: onFieldChange never reports a change. So edits inside it reach the views
 * only after setImgInfo or invalidateAll is called again.
 */
package com.gardevel.beichoo_android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.bindingadapter.BindingAdapters;
import com.gardevel.beichoo_android.dataModel.down.CompanyInformationImgBean;

public class LayoutCompanyImgInfoBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view here has a binding expression; the frame, image and text take slots
     * 0, 1 and 2.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final FrameLayout rootLayout;
    private final ImageView imageView;
    private final TextView textView;
    /**
     * 0x1 marks a new bean and 0x2 a full invalidate. 0x4, 0x8, 0x10 and 0x20 are only set on the
     * local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;
    private CompanyInformationImgBean imgInfo;

    public LayoutCompanyImgInfoBinding(DataBindingComponent bindingComponent, View root) {
        // 0 locally observed fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.textView = (TextView) bindings[2];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x2, which the 0x3 masks in executeBindings include, so
            // the next pass rewrites all three views.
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
        boolean variableSet = true;
        switch (variableId) {
            // id of the "imgInfo" variable
            case 83:
                setImgInfo((CompanyInformationImgBean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setImgInfo(CompanyInformationImgBean imgInfo) {

        this.imgInfo = imgInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    public CompanyInformationImgBean getImgInfo() {
        return imgInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String imgInfoText = null;
        String imgInfoImgUrl = null;
        boolean imgInfoTextEmpty = false;
        int textViewAndroidViewViewGONEAndroidViewViewVISIBLE = 0;
        boolean imgInfoTextJavaLangObjectNull = false;
        CompanyInformationImgBean imgInfo = this.imgInfo;

        // A null bean leaves the URL and text null, and a null text is then treated as empty, so
        // the caption is hidden.
        if ((dirtyFlags & 0x3L) != 0) {

            if (imgInfo != null) {
                // read imgInfo.imgUrl
                imgInfoImgUrl = imgInfo.getImgUrl();
                // read imgInfo.text
                imgInfoText = imgInfo.getText();
            }

            // read imgInfo.text == null
            imgInfoTextJavaLangObjectNull = (imgInfoText) == (null);
            // 0x4 marks a non-null text, which lets the check below call equals without a null
            // test.
            if ((dirtyFlags & 0x3L) != 0) {
                if (imgInfoTextJavaLangObjectNull) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
        }
        if ((dirtyFlags & 0x4L) != 0 && imgInfoText != null) {
            // read imgInfo.text.equals("")
            imgInfoTextEmpty = imgInfoText.equals("");
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null text counts as empty. So null or "" gives GONE, and any other text such as
            // "Lab" gives VISIBLE.
            if (imgInfoTextJavaLangObjectNull) {
                imgInfoTextEmpty = true;
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (imgInfoTextEmpty) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            textViewAndroidViewViewGONEAndroidViewViewVISIBLE = imgInfoTextEmpty ? View.GONE : View.VISIBLE;
        }
        // The image, caption and caption visibility are written together, whether the bean was
        // replaced or everything was invalidated.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setSquareImageUrl(this.imageView, imgInfoImgUrl);
            TextViewBindingAdapter.setText(this.textView, imgInfoText);
            this.textView.setVisibility(textViewAndroidViewViewGONEAndroidViewViewVISIBLE);
        }
    }

    public static LayoutCompanyImgInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCompanyImgInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_company_img_info, root, attachToRoot, bindingComponent);
    }

    public static LayoutCompanyImgInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCompanyImgInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_company_img_info, null, false), bindingComponent);
    }

    public static LayoutCompanyImgInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutCompanyImgInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/layout_company_img_info_0" is accepted; any other view makes
        // this throw a RuntimeException.
        if (!"layout/layout_company_img_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutCompanyImgInfoBinding(bindingComponent, view);
    }
}
