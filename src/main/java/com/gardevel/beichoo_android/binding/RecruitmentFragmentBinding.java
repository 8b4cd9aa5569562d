/*
 * Connects the job search fragment's views to a RecruitmentViewModel. setRecruitment registers the
 * model, onRecruitmentChanged maps each watched property id to its own dirty bit, and
 * executeBindings rewrites just the views tied to the bits that are set. The header's four texts
 * and the shade behind the popup list get reusable listeners that forward clicks to the model. The
 * status block picks its image and message from the network flag. The popup list's visibility,
 * layout manager and adapter each follow their own properties. The header and the pull-to-refresh
 * list are exposed as fields but never written here.
 */
package com.gardevel.beichoo_android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.BaseRecyclerAdapter;
import com.gardevel.beichoo_android.jobdetail.RecruitmentViewModel;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;

/**
 * Binds the job search tab (recruitment_fragment) to a RecruitmentViewModel: the header shows the
 * place, the intention and the salary and opens their pickers and the filter; the list itself is
 * driven by the model through pulltorefresh; a status covers the list without a network or
 * without jobs; the popup list shows the model's bottom items while either popup is open.
 * Dirty bits: 0x1 a new model, 0x2 property 65 (function), 0x4 69 (hasData), 0x8 71
 * (hasNetWork), 0x10 103 (locatedAddress), 0x20 116 (objectBottomShow), 0x40 148 (salary), 0x80
 * 17 (bottomAdapter), 0x100 18 (bottomLayoutManager), 0x200 183 (workBottomShow), 0x400 a full
 * invalidation.
 */
public class RecruitmentFragmentBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Lists views that have an id but no binding expression; mapBindings puts them at indexes 10
     * and 11, after the ten bound views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recruitment_head, 10);
        sViewsWithIds.put(R.id.pulltorefresh, 11);
    }

    // views
    public final LinearLayout recruitmentHead;
    public final PullToRefreshRecyclerView pulltorefresh;
    private final RelativeLayout rootLayout;
    private final TextView locationText;
    private final TextView functionText;
    private final TextView salaryText;
    private final TextView filterText;
    private final LinearLayout statusLayout;
    private final ImageView statusImage;
    private final TextView statusText;
    private final FrameLayout bottomLayout;
    private final RecyclerView bottomList;
    // variables
    private RecruitmentViewModel recruitment;
    // listeners
    private LocationClickListener locationClickListener;
    private ObjectiveClickListener objectiveClickListener;
    private SalaryClickListener salaryClickListener;
    private FilterClickListener filterClickListener;
    private DismissClickListener dismissClickListener;

    /**
     * Every bit is set at first; the constructor's invalidateAll narrows it to 0x400.
     */
    private long mDirtyFlags = -1;

    public RecruitmentFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // One observed object: setRecruitment registers the model as local field 0.
        super(bindingComponent, root, 1);
        // Twelve slots: the root, nine bound views, then the two id-only views.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.locationText = (TextView) bindings[1];
        this.locationText.setTag(null);
        this.functionText = (TextView) bindings[2];
        this.functionText.setTag(null);
        this.salaryText = (TextView) bindings[3];
        this.salaryText.setTag(null);
        this.filterText = (TextView) bindings[4];
        this.filterText.setTag(null);
        this.statusLayout = (LinearLayout) bindings[5];
        this.statusLayout.setTag(null);
        this.statusImage = (ImageView) bindings[6];
        this.statusImage.setTag(null);
        this.statusText = (TextView) bindings[7];
        this.statusText.setTag(null);
        this.bottomLayout = (FrameLayout) bindings[8];
        this.bottomLayout.setTag(null);
        this.bottomList = (RecyclerView) bindings[9];
        this.bottomList.setTag(null);
        // These two carry no expressions, so their tags are left as the layout set them.
        this.recruitmentHead = (LinearLayout) bindings[10];
        this.pulltorefresh = (PullToRefreshRecyclerView) bindings[11];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x400 belongs to every mask in executeBindings, so the next pass rewrites every
            // view.
            mDirtyFlags = 0x400L;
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
            // Variable id 133 is the only one handled; others return false.
            case 133: // recruitment
                setRecruitment((RecruitmentViewModel) variable);
                return true;
        }
        return false;
    }

    public void setRecruitment(RecruitmentViewModel recruitment) {
        // Swaps the observed object from the previous model to this one; with null, nothing is
        // observed.
        updateRegistration(0, recruitment);
        this.recruitment = recruitment;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    public RecruitmentViewModel getRecruitment() {
        return recruitment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the recruitment model, the only registered object.
                return onRecruitmentChanged(fieldId);
        }
        return false;
    }

    private boolean onRecruitmentChanged(int fieldId) {
        long flag;
        switch (fieldId) {
            // Id 0 means any property may have changed. 0x1 appears in every mask, so the whole
            // view is rewritten.
            case 0:
                flag = 0x1L;
                break;
            case 65:
                flag = 0x2L;
                break;
            case 69:
                flag = 0x4L;
                break;
            case 71:
                flag = 0x8L;
                break;
            case 103:
                flag = 0x10L;
                break;
            case 116:
                flag = 0x20L;
                break;
            case 148:
                flag = 0x40L;
                break;
            case 17:
                flag = 0x80L;
                break;
            case 18:
                flag = 0x100L;
                break;
            case 183:
                flag = 0x200L;
                break;
            // Ids this layout does not show are ignored and request no rebind.
            default:
                return false;
        }
        synchronized (this) {
            mDirtyFlags |= flag;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecruitmentViewModel recruitment = this.recruitment;
        String function = null;
        String salary = null;
        String locatedAddress = null;
        boolean hasData = false;
        boolean hasNetWork = false;
        boolean bottomShow = false;
        BaseRecyclerAdapter bottomAdapter = null;
        LinearLayoutManager bottomLayoutManager = null;
        Drawable statusDrawable = null;
        String statusMessage = null;
        LocationClickListener onLocation = null;
        ObjectiveClickListener onObjective = null;
        SalaryClickListener onSalary = null;
        FilterClickListener onFilter = null;
        DismissClickListener onDismiss = null;

        // A null model keeps every default: null texts, listeners, adapter and layout manager, and
        // false flags.
        if (recruitment != null) {
            // Listeners are repointed only on a new model or a full pass; plain property changes
            // keep the ones already attached.
            if ((dirtyFlags & 0x401L) != 0) {
                onLocation = (locationClickListener == null
                        ? (locationClickListener = new LocationClickListener()) : locationClickListener).setValue(recruitment);
                onObjective = (objectiveClickListener == null
                        ? (objectiveClickListener = new ObjectiveClickListener()) : objectiveClickListener).setValue(recruitment);
                onSalary = (salaryClickListener == null
                        ? (salaryClickListener = new SalaryClickListener()) : salaryClickListener).setValue(recruitment);
                onFilter = (filterClickListener == null
                        ? (filterClickListener = new FilterClickListener()) : filterClickListener).setValue(recruitment);
                onDismiss = (dismissClickListener == null
                        ? (dismissClickListener = new DismissClickListener()) : dismissClickListener).setValue(recruitment);
            }
            // read recruitment.function, .salary, .locatedAddress
            function = recruitment.getFunction();
            salary = recruitment.getSalary();
            locatedAddress = recruitment.getLocatedAddress();
            // read recruitment.hasData, .hasNetWork
            hasData = recruitment.isHasData();
            hasNetWork = recruitment.isHasNetWork();
            // The popup list shows while either popup is open; both are boxed and may be null.
            bottomShow = Boolean.TRUE.equals(recruitment.getObjectBottomShow())
                    || Boolean.TRUE.equals(recruitment.getWorkBottomShow());
            bottomAdapter = recruitment.getBottomAdapter();
            bottomLayoutManager = recruitment.getBottomLayoutManager();
        }
        // 0x40d = full pass | hasNetWork | hasData | new model. Only these recompute the status
        // picture and message.
        if ((dirtyFlags & 0x40dL) != 0) {
            // Without a network the status says so; with one it shows when no job was found.
            statusDrawable = hasNetWork
                    ? DynamicUtil.getDrawableFromResource(statusImage, R.drawable.group_600)
                    : DynamicUtil.getDrawableFromResource(statusImage, R.drawable.no_network);
            statusMessage = hasNetWork
                    ? "暂无相关职位"
                    : statusText.getResources().getString(R.string.no_network);
        }

        if ((dirtyFlags & 0x401L) != 0) {
            // A null model passes null here, which leaves all five views without click handling.
            this.locationText.setOnClickListener(onLocation);
            this.functionText.setOnClickListener(onObjective);
            this.salaryText.setOnClickListener(onSalary);
            this.filterText.setOnClickListener(onFilter);
            this.bottomLayout.setOnClickListener(onDismiss);
        }
        if ((dirtyFlags & 0x403L) != 0) {
            TextViewBindingAdapter.setText(this.functionText, function);
        }
        if ((dirtyFlags & 0x441L) != 0) {
            TextViewBindingAdapter.setText(this.salaryText, salary);
        }
        if ((dirtyFlags & 0x411L) != 0) {
            TextViewBindingAdapter.setText(this.locationText, locatedAddress);
        }
        if ((dirtyFlags & 0x40dL) != 0) {
            // Network up with hasData false shows the status; network down shows it whatever
            // hasData says. Only both true hide it.
            this.statusLayout.setVisibility(!hasNetWork || !hasData ? View.VISIBLE : View.GONE);
            ImageViewBindingAdapter.setImageDrawable(this.statusImage, statusDrawable);
            TextViewBindingAdapter.setText(this.statusText, statusMessage);
        }
        // 0x621 = full | workBottomShow | objectBottomShow | new model. For example,
        // objectBottomShow null and workBottomShow TRUE still shows the list.
        if ((dirtyFlags & 0x621L) != 0) {
            this.bottomLayout.setVisibility(bottomShow ? View.VISIBLE : View.GONE);
        }
        // The layout manager (0x100) and the adapter (0x80) have separate bits, so a change to one
        // does not reassign the other.
        if ((dirtyFlags & 0x501L) != 0) {
            this.bottomList.setLayoutManager(bottomLayoutManager);
        }
        if ((dirtyFlags & 0x481L) != 0) {
            this.bottomList.setAdapter(bottomAdapter);
        }
    }

    public static RecruitmentFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static RecruitmentFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RecruitmentFragmentBinding>inflate(inflater, R.layout.recruitment_fragment, root, attachToRoot, bindingComponent);
    }

    public static RecruitmentFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static RecruitmentFragmentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the returned root is not attached to any container.
        return bind(inflater.inflate(R.layout.recruitment_fragment, null, false), bindingComponent);
    }

    public static RecruitmentFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RecruitmentFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view throws instead of being read into
        // the wrong slots.
        if (!"layout/recruitment_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecruitmentFragmentBinding(bindingComponent, view);
    }

    /**
     * Forwards clicks to toLocation. One instance is kept per binding; a null model attaches none.
     */
    public static class LocationClickListener implements View.OnClickListener {
        private RecruitmentViewModel value;

        public LocationClickListener setValue(RecruitmentViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.toLocation(arg0);
        }
    }

    /**
     * Forwards clicks to pickObjective.
     */
    public static class ObjectiveClickListener implements View.OnClickListener {
        private RecruitmentViewModel value;

        public ObjectiveClickListener setValue(RecruitmentViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // value is set whenever this listener is attached, because setValue returns null for a
            // null model and nothing is attached then.
            this.value.pickObjective(arg0);
        }
    }

    /**
     * Forwards clicks to pickSalary.
     */
    public static class SalaryClickListener implements View.OnClickListener {
        private RecruitmentViewModel value;

        public SalaryClickListener setValue(RecruitmentViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // As with the other listeners, the instance is repointed by setValue on each new model
            // rather than recreated.
            this.value.pickSalary(arg0);
        }
    }

    /**
     * Forwards clicks to toFilterJob.
     */
    public static class FilterClickListener implements View.OnClickListener {
        private RecruitmentViewModel value;

        public FilterClickListener setValue(RecruitmentViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.toFilterJob(arg0);
        }
    }

    /**
     * Forwards clicks on the shade around the popup list to dismissBottomDialog.
     */
    public static class DismissClickListener implements View.OnClickListener {
        private RecruitmentViewModel value;

        public DismissClickListener setValue(RecruitmentViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // The shade is visible only while bottomShow holds, so this click can only arrive
            // while a popup is open.
            this.value.dismissBottomDialog(arg0);
        }
    }
}
