/*
 * Fills one recent-visitor list row from a RecentVisitorBean.GuestListBean: visitor name, company,
 * job, visit time, avatar, and an included sex/age tag. The bean is a plain variable with no
 * observation slot, so changes inside a bean appear only after setBean is called again.
 * executeBindings reads the bean and puts the unauthenticated label in place of a missing name,
 * company or job. It then writes the results into the views and the included SexAgeTagBinding, and
 * runs that binding's pending work in the same pass. invalidateAll and hasPendingBindings also
 * reach the included binding.
 */
package com.gardevel.beichoo_android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.adapter.BindingAdapters;
import com.gardevel.beichoo_android.customview.CircleImageView;
import com.gardevel.beichoo_android.dataModel.down.RecentVisitorBean;
import com.gardevel.beichoo_android.viewmodel.RecentVisitorViewModel;

public class RecentVisitorItemBinding extends ViewDataBinding {
    
    /**
     * The root (slot 0) contains one include of layout sex_age_tag tagged sex_age_tag, so
     * mapBindings puts a SexAgeTagBinding rather than a view into slot 6 of the 8.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(8);
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(0, 
            new String[] {"sex_age_tag"},
            new int[] {6},
            new int[] {R.layout.sex_age_tag});
        sViewsWithIds = new SparseIntArray();
        // layout_item has an id but no bound expression, so it is found by id into slot 7 and
        // keeps its tag.
        sViewsWithIds.put(R.id.layout_item, 7);
    }
    // views
    public final TextView visitTimeText;
    public final FrameLayout itemLayout;
    private final RelativeLayout rootLayout;
    private final SexAgeTagBinding sexAgeTag;
    private final TextView companyText;
    private final TextView jobText;
    public final TextView nameText;
    public final CircleImageView avatarImage;
    // variables
    private RecentVisitorBean.GuestListBean mBean;
    /**
     * Bit 0x1 means the bean was replaced and 0x2 means full invalidation; executeBindings checks
     * them together with the mask 0x3.
     */
    private long mDirtyFlags = -1L;

    public RecentVisitorItemBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observable slots: the bean is never registered for change callbacks.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.visitTimeText = (TextView) bindings[4];
        this.visitTimeText.setTag(null);
        this.itemLayout = (FrameLayout) bindings[7];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sexAgeTag = (SexAgeTagBinding) bindings[6];
        this.companyText = (TextView) bindings[2];
        this.companyText.setTag(null);
        this.jobText = (TextView) bindings[3];
        this.jobText.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.avatarImage = (CircleImageView) bindings[5];
        this.avatarImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so a full refresh also redraws the sex/age tag.
        sexAgeTag.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending for this row.
        if (sexAgeTag.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            switch(variableId) {
        
            // The id commented as bean is the only one accepted; any other id gets false.
            case 13 : // bean
                setBean((RecentVisitorBean.GuestListBean) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setBean(RecentVisitorBean.GuestListBean Bean) {
        // Only the reference is stored, with no updateRegistration, so the row learns of new data
        // through setBean alone.
        this.mBean = Bean;
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public RecentVisitorBean.GuestListBean getBean() {
        return mBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed slots there is nothing to route, so every callback is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Mask taken and cleared under the lock so bits set during the pass are kept for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String visitTime2TextVisitTime = null;
        java.lang.String hrCompanyBean = null;
        java.lang.String hrJobBean = null;
        long visitTimeBean = 0;
        java.lang.String ageBean = null;
        java.lang.String sexBean = null;
        com.gardevel.beichoo_android.dataModel.down.RecentVisitorBean.GuestListBean bean = mBean;
        boolean hrJobBeanIsEmpty = false;
        java.lang.String nameBean = null;
        boolean nameBeanIsNull = false;
        java.lang.String portraitBean = null;
        boolean hrCompanyBeanIsEmpty = false;

        // True after setBean (0x1) or invalidateAll (0x2); otherwise the row's own views are left
        // as they are.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null bean the strings stay null and the visit time stays 0, and 0 is
                // still passed to time2Text.
                if(bean != null) {
                    // read bean.hrCompany
                    hrCompanyBean = bean.getHr_company();
                    // read bean.visitTime
                    visitTimeBean = bean.getVisit_time();
                    // read bean.hrJob
                    hrJobBean = bean.getHr_job();
                    // read bean.age
                    ageBean = bean.getAge();
                    // read bean.sex
                    sexBean = bean.getSex();
                    // read bean.name
                    nameBean = bean.getName();
                    // read bean.portrait
                    portraitBean = bean.getPortrait();
                }


                // read RecentVisitorViewModel.time2Text(long)
                visitTime2TextVisitTime = RecentVisitorViewModel.time2Text(visitTimeBean);
            // The name falls back only when it is null, but company and job also fall back when
            // empty: a bean with name "" and company "" shows an empty name and the
            // unauthenticated label for company.
            nameBeanIsNull = nameBean == null;
            hrCompanyBeanIsEmpty = TextUtils.isEmpty(hrCompanyBean);
            hrJobBeanIsEmpty = TextUtils.isEmpty(hrJobBean);
            // These branch bits go only into the local copy, after mDirtyFlags was cleared, so
            // they never carry over to a later pass.
            if ((dirtyFlags & 0x3L) != 0) {
                if(nameBeanIsNull) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(hrCompanyBeanIsEmpty) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(hrJobBeanIsEmpty) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // missing values fall back to the "unauthenticated" label
            nameBean = nameBeanIsNull ? nameText.getResources().getString(R.string.unauthenticated) : nameBean;
            // Each fallback string is loaded from the resources of the view that will show it.
            hrCompanyBean = hrCompanyBeanIsEmpty ? companyText.getResources().getString(R.string.unauthenticated) : hrCompanyBean;
            hrJobBean = hrJobBeanIsEmpty ? jobText.getResources().getString(R.string.unauthenticated) : hrJobBean;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.visitTimeText, visitTime2TextVisitTime);
            // Age and sex go to the included binding unchanged, null when there is no bean.
            this.sexAgeTag.setAge(ageBean);
            this.sexAgeTag.setSex(sexBean);
            TextViewBindingAdapter.setText(this.companyText, hrCompanyBean);
            TextViewBindingAdapter.setText(this.jobText, hrJobBean);
            TextViewBindingAdapter.setText(this.nameText, nameBean);
            // The portrait string, null when there is no bean, goes to BindingAdapters.imageGlide
            // for the avatar view.
            BindingAdapters.imageGlide(this.avatarImage, portraitBean);
        }
        // Runs on every pass, even with no bits set, so the included tag shows the age and sex
        // passed above by the time this method returns.
        sexAgeTag.executePendingBindings();
    }
    public static RecentVisitorItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static RecentVisitorItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates me_recent_visitor_item and returns the binding for its root,
        // attaching it to root only when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.me_recent_visitor_item, root, attachToRoot, bindingComponent);
    }
    public static RecentVisitorItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static RecentVisitorItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.me_recent_visitor_item, null, false), bindingComponent);
    }
    public static RecentVisitorItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RecentVisitorItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for me_recent_visitor_item is accepted; any other view throws a
        // RuntimeException naming the tag it carries.
        if (!"layout/me_recent_visitor_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecentVisitorItemBinding(bindingComponent, view);
    }
}
