/*
 * Shows one company photo entry. An ImageTextViewModel is set through setCompanyEnv or setVariable
 * and observed for property changes. Its picture and caption are pushed into an ImageView and a
 * TextView. Setters and change callbacks only OR bits into dirtyFlags under the object lock and
 * ask for a rebind. executeBindings later takes and clears those bits in one step and updates only
 * the views whose mask matches. The static inflate and bind methods build the binding from
 * company_env_item, and bind refuses a view whose tag does not name that layout.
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
import com.gardevel.beichoo_android.viewmodel.ImageTextViewModel;

/**
 * Binds one company_env_item row to an ImageTextViewModel: the photo from pic (property 126) and
 * the caption from des (property 39). The delete button is wired by the adapter. Dirty bits: 0x1
 * is a new item, 0x2 is property 126, 0x4 is property 39, 0x8 is invalidateAll.
 */
public class EnvItemBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps views that have no binding expression to slots in the array mapBindings returns:
     * delete_button goes to slot 3, after the root (0) and the two bound views (1 and 2).
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.delete_button, 3);
    }

    // views
    public final TextView deleteButton;
    private final FrameLayout rootLayout;
    private final ImageView envImage;
    private final TextView desText;
    // variables
    private ImageTextViewModel companyEnv;

    /**
     * Starts at -1 (all bits set), but the constructor's invalidateAll replaces it with 0x8 before
     * any binding runs.
     */
    private long dirtyFlags = -1;

    public EnvItemBinding(DataBindingComponent bindingComponent, View root) {
        // One observed object: setCompanyEnv registers the item as local field 0.
        super(bindingComponent, root, 1);
        // Four slots: 0 root, 1 image, 2 caption, 3 delete button. Clearing the tags of the bound
        // views removes the markers mapBindings used to find them.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.deleteButton = (TextView) bindings[3];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.envImage = (ImageView) bindings[1];
        this.envImage.setTag(null);
        this.desText = (TextView) bindings[2];
        this.desText.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so executeBindings runs once with bit 0x8 even if
        // setCompanyEnv is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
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
        // Id 27 is the companyEnv variable; any other id returns false because this layout
        // declares nothing else.
        switch (variableId) {
            case 27: // companyEnv
                setCompanyEnv((ImageTextViewModel) variable);
                return true;
        }
        return false;
    }

    public void setCompanyEnv(ImageTextViewModel companyEnv) {
        // Moves the property listener from the previous item to this one, so later changes to the
        // old item no longer dirty this row; a null item only unregisters.
        updateRegistration(0, companyEnv);
        this.companyEnv = companyEnv;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    public ImageTextViewModel getCompanyEnv() {
        return companyEnv;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onCompanyEnvChanged((ImageTextViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onCompanyEnvChanged(ImageTextViewModel companyEnv, int fieldId) {
        switch (fieldId) {
            // Field id 0 signals that every property changed, so it is treated like a new item and
            // both views are redrawn.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 126: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
            case 39: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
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
            // Copy and clear under the lock, so a change that arrives during this pass sets fresh
            // bits and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ImageTextViewModel companyEnv = this.companyEnv;
        String picUrl = null;
        String des = null;

        // 0xb is a new item, a pic change or a full invalidation. For example, a caption-only
        // change sets 0x4, 0x4 & 0xb is 0, so the image is not reloaded.
        if ((dirtyFlags & 0xbL) != 0) {
            if (companyEnv != null) {
                // read companyEnv.pic; the company's photos are url strings
                Object pic = companyEnv.getPic();
                if (pic != null) {
                    // pic is read as an Object and passed on in its toString form; a null pic or a
                    // null item passes null to the image adapter.
                    picUrl = pic.toString();
                }
            }
        }
        // 0xd is a new item, a caption change or a full invalidation; a pic-only change (0x2)
        // skips this block.
        if ((dirtyFlags & 0xdL) != 0) {
            if (companyEnv != null) {
                // read companyEnv.des
                des = companyEnv.getDes();
            }
        }

        if ((dirtyFlags & 0xbL) != 0) {
            BindingAdapters.setCompanyImageUrl(this.envImage, picUrl);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.desText, des);
        }
    }

    public static EnvItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static EnvItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<EnvItemBinding>inflate(inflater, R.layout.company_env_item, root, attachToRoot, bindingComponent);
    }

    public static EnvItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static EnvItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.company_env_item, null, false), bindingComponent);
    }

    public static EnvItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static EnvItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/company_env_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EnvItemBinding(bindingComponent, view);
    }
}
