/*
 * Binds the job-details screen layout to a MyJobDetailViewModel. The constructor resolves every
 * view from the inflated tree. setDetail stores the model and subscribes to its property changes,
 * and executeBindings copies model values onto the views. Each observed property owns one bit in
 * mDirtyFlags: onDetailChanged sets that bit, requestRebind schedules a pass, and executeBindings
 * reads and clears the bits under the object lock, then refreshes only the view groups whose bits
 * are set. Click handling uses small reusable listener objects that forward each tap to a model
 * method. Until setDetail supplies a model, a pass writes null texts and removes all click
 * listeners, adapters and layout managers.
 */
package com.gardevel.beichoo_android.binding;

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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.BaseRecyclerAdapter;
import com.gardevel.beichoo_android.dataModel.down.CompanyBean;
import com.gardevel.beichoo_android.dataModel.down.MyJobDetails;
import com.gardevel.beichoo_android.dataModel.down.PersonalBeen;
import com.gardevel.beichoo_android.util.BindingAdapters;
import com.gardevel.beichoo_android.viewmodel.MyJobDetailViewModel;
import com.ms.square.android.expandabletextview.ExpandableTextView;

public class MyJobDetailsBinding extends ViewDataBinding {

    /**
     * There are no included sub-layouts, so mapBindings receives null for them.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots for views that have an id but no bound expression. They take
     * slots 23 to 32, after the expression-bound views in slots 0 to 22.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final ImageButton expandCollapse;
    public final ExpandableTextView info;
    public final TextView expandableText;
    public final ImageView portrait;
    public final TextView hrJob;
    public final ImageView iconAddress;
    public final ImageView iconDegree;
    public final ImageView iconExperience;
    public final LinearLayout bottomBar;
    public final TextView location;
    public final ImageView companyLogo;
    public final ImageView toLocationIcon;
    public final ImageView toNextCompany;
    public final ImageView toNextJob;
    public final TextView degree;
    public final TextView experience;
    public final TextView salary;
    private final RelativeLayout rootLayout;
    private final RelativeLayout mapLayout;
    private final TextView address;
    private final LinearLayout personalLayout;
    private final TextView personalName;
    private final TextView hrInfo;
    private final LinearLayout companyLayout;
    private final TextView companyName;
    private final LinearLayout modJobLayout;
    private final RecyclerView jobsRecycler;
    private final RelativeLayout companyJobLayout;
    private final TextView totalJobNum;
    private final TextView modifyText;
    private final TextView jobName;
    private final TextView area;
    private final RecyclerView objectivesRecycler;
    private MyJobDetailViewModel detail;
    private ToPersonalListener toPersonalListener;
    private ToCompanyJobListener toCompanyJobListener;
    private ToMapListener toMapListener;
    private ModJobListener modJobListener;
    private OfflineOrPublishedListener offlineOrPublishedListener;
    private ToCompanyListener toCompanyListener;
    /**
     * Bit set of pending updates, guarded by synchronized(this). Bit 0x1 means the model was
     * replaced or all its properties changed, and bits 0x2 to 0x80 each mark one property. Bit
     * 0x100 forces a full refresh. The field starts with all bits set, but the constructor's
     * invalidateAll narrows it to 0x100.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.icon_degree, 23);
        sViewsWithIds.put(R.id.icon_experience, 24);
        sViewsWithIds.put(R.id.icon_address, 25);
        sViewsWithIds.put(R.id.location, 26);
        sViewsWithIds.put(R.id.to_location, 27);
        sViewsWithIds.put(R.id.expandable_text, 28);
        sViewsWithIds.put(R.id.expand_collapse, 29);
        sViewsWithIds.put(R.id.to_next_company, 30);
        sViewsWithIds.put(R.id.hr_job, 31);
        sViewsWithIds.put(R.id.to_next_job, 32);
    }

    public MyJobDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed objects: the view model, registered at local slot 0 by
        // setDetail.
        super(bindingComponent,root,1);
        // Allocates 33 slots, indices 0 to 32, in which slot 0 is the root layout. Views listed in
        // sViewsWithIds are placed by id, and the others by their position in the layout.
        final Object[] bindings = mapBindings(bindingComponent,root, 33, sIncludes, sViewsWithIds);
        this.expandCollapse = (ImageButton) bindings[29];
        this.info = (ExpandableTextView) bindings[12];
        // Expression-bound views carry a layout tag used only to locate them. It is cleared once
        // the view sits in its field, while id-only views such as expandCollapse keep theirs.
        this.info.setTag(null);
        this.expandableText = (TextView) bindings[28];
        this.portrait = (ImageView) bindings[14];
        this.portrait.setTag(null);
        this.hrJob = (TextView) bindings[31];
        this.iconAddress = (ImageView) bindings[25];
        this.iconDegree = (ImageView) bindings[23];
        this.iconExperience = (ImageView) bindings[24];
        this.bottomBar = (LinearLayout) bindings[1];
        this.bottomBar.setTag(null);
        this.location = (TextView) bindings[26];
        this.companyLogo = (ImageView) bindings[18];
        this.companyLogo.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mapLayout = (RelativeLayout) bindings[10];
        this.mapLayout.setTag(null);
        this.address = (TextView) bindings[11];
        this.address.setTag(null);
        this.personalLayout = (LinearLayout) bindings[13];
        this.personalLayout.setTag(null);
        this.personalName = (TextView) bindings[15];
        this.personalName.setTag(null);
        this.hrInfo = (TextView) bindings[16];
        this.hrInfo.setTag(null);
        this.companyLayout = (LinearLayout) bindings[17];
        this.companyLayout.setTag(null);
        this.companyName = (TextView) bindings[19];
        this.companyName.setTag(null);
        this.modJobLayout = (LinearLayout) bindings[2];
        this.modJobLayout.setTag(null);
        this.jobsRecycler = (RecyclerView) bindings[20];
        this.jobsRecycler.setTag(null);
        this.companyJobLayout = (RelativeLayout) bindings[21];
        this.companyJobLayout.setTag(null);
        this.totalJobNum = (TextView) bindings[22];
        this.totalJobNum.setTag(null);
        this.modifyText = (TextView) bindings[3];
        this.modifyText.setTag(null);
        this.jobName = (TextView) bindings[4];
        this.jobName.setTag(null);
        this.area = (TextView) bindings[8];
        this.area.setTag(null);
        this.objectivesRecycler = (RecyclerView) bindings[9];
        this.objectivesRecycler.setTag(null);
        this.toLocationIcon = (ImageView) bindings[27];
        this.toNextCompany = (ImageView) bindings[30];
        this.toNextJob = (ImageView) bindings[32];
        this.degree = (TextView) bindings[6];
        this.degree.setTag(null);
        this.experience = (TextView) bindings[7];
        this.experience.setTag(null);
        this.salary = (TextView) bindings[5];
        this.salary.setTag(null);
        // Tags the root with this binding so the binding can later be looked up from the root
        // view.
        this.setRootTag(root);
        // Forces a full first pass, so every view is set once even before a model is supplied.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x100 is part of every mask tested in executeBindings,
                // so this bit alone refreshes every view group.
                mDirtyFlags = 0x100L;
        }
        // Schedules executeBindings to run on a later frame instead of running it now.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, including bits set only by a single property change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // 40 is the variable id for detail. Any other id returns false to tell the caller this
            // layout has no such variable.
            case 40 :
                setDetail((com.gardevel.beichoo_android.viewmodel.MyJobDetailViewModel) variable);
            break;
            default:
                variableSet = false;
            break;
        }
        return variableSet;
    }

    public void setDetail(MyJobDetailViewModel Detail) {
        // Moves the change listener from the previous model to the new one at local slot 0, which
        // is why onFieldChange only handles id 0.
        this.updateRegistration(0, Detail);
        this.detail = Detail;
        synchronized(this) {
            // 0x1 is in every mask in executeBindings, so swapping the model refreshes all views.
            mDirtyFlags |= 0x1L;
        }
        // Notifies anyone observing this binding that variable 40 changed.
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    public MyJobDetailViewModel getDetail() {
        return detail;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onDetailChanged((com.gardevel.beichoo_android.viewmodel.MyJobDetailViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Translates a model property id into its dirty bit. fieldId 0 means all properties changed
     * and reuses the whole-model bit 0x1. Unknown ids return false, so no pass is scheduled for
     * them.
     */
    private boolean onDetailChanged(MyJobDetailViewModel Detail, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // companyBean
            case 26: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            // details
            case 41: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // modify
            case 111: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // personalBeen
            case 125: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            // totalJob
            case 167: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
            // totalJobNum
            case 168: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
            // visibleBottom
            case 175: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen in one locked step. A change arriving while the views
            // update sets fresh bits and gets its own pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String detailsSalaryFrom = null;
        java.lang.String detailsDegreeFrom = null;
        java.lang.String modify = null;
        java.lang.String moreText = null;
        PersonalBeen personalBeen = null;
        java.lang.String detailsSalaryTo = null;
        int personalLayoutVisibility = 0;
        int totalJob = 0;
        int visibleBottom = 0;
        java.lang.String totalJobNum = null;
        LinearLayoutManager objectivesLayoutManager = null;
        java.lang.String detailsName = null;
        java.lang.String detailsArea = null;
        java.lang.String hrCompany = null;
        java.lang.String companyBeanName = null;
        boolean detailsAreaEquals = false;
        MyJobDetailViewModel detail = this.detail;
        BaseRecyclerAdapter adapter = null;
        LinearLayoutManager jobsLayoutManager = null;
        java.lang.String companyBeanLogo = null;
        java.lang.String detailsAddress = null;
        java.lang.String detailsWorkYear = null;
        boolean hrCompanyEqualsNull = false;
        java.lang.String personalBeenName = null;
        java.lang.String personalBeenPortrait = null;
        ToMapListener toMapListenerSetValueDetailToMap = null;
        ToPersonalListener toPersonalListenerSetValueDetailToPersonal = null;
        ToCompanyJobListener toCompanyJobListenerSetValueDetailToCompanyJob = null;
        ModJobListener modJobListenerSetValueDetailModJob = null;
        OfflineOrPublishedListener offlineOrPublishedListenerSetValueDetailOfflineOrPublished = null;
        ToCompanyListener toCompanyListenerSetValueDetailToCompany = null;

        // 0x1ff covers bits 0x1 through 0x100, so any pending change enters here. Each inner block
        // then tests its own property bit together with 0x1 and 0x100.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // Each listener object is created once and reused, and setValue points it at the
            // current model. With a null model every value here stays null, so the click
            // listeners, adapter and layout managers are cleared further down.
            if ((dirtyFlags & 0x101L) != 0 && detail != null) {
                toPersonalListenerSetValueDetailToPersonal = (((toPersonalListener == null) ? (toPersonalListener = new ToPersonalListener()) : toPersonalListener).setValue(detail));
                objectivesLayoutManager = detail.getLinearLayoutManager1();
                toCompanyJobListenerSetValueDetailToCompanyJob = (((toCompanyJobListener == null) ? (toCompanyJobListener = new ToCompanyJobListener()) : toCompanyJobListener).setValue(detail));
                toMapListenerSetValueDetailToMap = (((toMapListener == null) ? (toMapListener = new ToMapListener()) : toMapListener).setValue(detail));
                modJobListenerSetValueDetailModJob = (((modJobListener == null) ? (modJobListener = new ModJobListener()) : modJobListener).setValue(detail));
                jobsLayoutManager = detail.getLinearLayoutManager();
                offlineOrPublishedListenerSetValueDetailOfflineOrPublished = (((offlineOrPublishedListener == null) ? (offlineOrPublishedListener = new OfflineOrPublishedListener()) : offlineOrPublishedListener).setValue(detail));
                toCompanyListenerSetValueDetailToCompany = (((toCompanyListener == null) ? (toCompanyListener = new ToCompanyListener()) : toCompanyListener).setValue(detail));
                adapter = detail.getAdapter();
            }
            // Example: if only companyBean changed, dirtyFlags is 0x20, which 0x121 matches. Logo
            // and name are re-read, while blocks such as 0x109 and 0x111 are skipped.
            if ((dirtyFlags & 0x121L) != 0) {
                CompanyBean companyBean = null;
                if(detail != null) {
                    companyBean = detail.getCompanyBean();
                }
                if(companyBean != null) {
                    companyBeanLogo = companyBean.getLogo();
                    companyBeanName = companyBean.getName();
                }
            }
            // A null model leaves modify null, which clears the modify text.
            if ((dirtyFlags & 0x105L) != 0) {
                if(detail != null) {
                    modify = detail.getModify();
                }
            }
            if ((dirtyFlags & 0x141L) != 0) {
                if(detail != null) {
                    totalJob = detail.getTotalJob();
                }
            }
            if ((dirtyFlags & 0x181L) != 0) {
                if(detail != null) {
                    totalJobNum = detail.getTotalJobNum();
                }
            }
            // Besides reading the details, this block derives four bits that exist only in the
            // local dirtyFlags. 0x1000 or 0x800 records whether area is null, and 0x400 or 0x200
            // records the channel test.
            if ((dirtyFlags & 0x109L) != 0) {
                MyJobDetails details = null;
                if(detail != null) {
                    details = detail.getDetails();
                }
                java.lang.String detailsChannel = null;
                if(details != null) {
                    detailsSalaryFrom = details.getSalary_from();
                    detailsDegreeFrom = details.getDegree_from();
                    moreText = details.getInfo();
                    detailsSalaryTo = details.getSalary_to();
                    detailsName = details.getName();
                    detailsChannel = details.getChannel();
                    detailsArea = details.getArea();
                    detailsAddress = details.getAddress();
                    detailsWorkYear = details.getWork_year();
                }
                detailsAreaEquals = (detailsArea) == (null);
                if(detailsAreaEquals) {
                    // A null area selects 0x1000, so the pipe-stripping step is skipped and the
                    // null passes through.
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
                boolean detailsChannelEqualsBeichooApp = false;
                if(detailsChannel != null) {
                    // A null channel stays false without calling equals. The comparison is exact
                    // and case-sensitive.
                    detailsChannelEqualsBeichooApp = detailsChannel.equals("beichoo_app");
                }
                if(detailsChannelEqualsBeichooApp) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
                // the personal block is only shown for jobs published through the app
                personalLayoutVisibility = detailsChannelEqualsBeichooApp ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x103L) != 0) {
                if(detail != null) {
                    // The returned int is passed unchanged to bottomBar.setVisibility, so it is
                    // read as a View visibility constant.
                    visibleBottom = detail.getVisibleBottom();
                }
            }
            if ((dirtyFlags & 0x111L) != 0) {
                if(detail != null) {
                    // personalBeen is a method-level local because the hr text step below reads it
                    // again for hr_job.
                    personalBeen = detail.getPersonalBeen();
                }
                if(personalBeen != null) {
                    hrCompany = personalBeen.getHr_company();
                    personalBeenName = personalBeen.getName();
                    personalBeenPortrait = personalBeen.getPortrait();
                }
                // A null hr company, which includes the case where personalBeen itself is null,
                // selects 0x4000 and later yields an empty info line. A non-null one selects
                // 0x2000 and builds the combined text.
                hrCompanyEqualsNull = (hrCompany) == (null);
                if(hrCompanyEqualsNull) {
                    dirtyFlags |= 0x4000L;
                }
                else {
                    dirtyFlags |= 0x2000L;
                }
            }
        }
        java.lang.String hrCompanyAndJob = null;
        if ((dirtyFlags & 0x2000L) != 0) {
            // Example: hr_company "Sales" and hr_job "Lead" give "Sales/Lead". A null hr_job is
            // concatenated as the word null.
            java.lang.String hrCompanySlash = hrCompany + "/";
            hrCompanyAndJob = hrCompanySlash + (personalBeen != null ? personalBeen.getHr_job() : null);
        }
        // Removes every pipe character, so "East|West" becomes "EastWest". This runs only when
        // 0x800 was set, that is, when the area was non-null.
        java.lang.String areaReplaced = (dirtyFlags & 0x800L) != 0 && detailsArea != null ? detailsArea.replace("|", "") : null;
        // When the details changed and the area is null, the view receives that null. Otherwise it
        // receives the pipe-free text. Outside a details change the value is computed but unused.
        java.lang.String displayedArea = (dirtyFlags & 0x109L) != 0 ? (detailsAreaEquals ? detailsArea : areaReplaced) : null;
        // An empty string, not null, is shown when there is no hr company. The value is unused
        // unless the personal bits changed.
        java.lang.String hrInfoText = (dirtyFlags & 0x111L) != 0 ? (hrCompanyEqualsNull ? "" : hrCompanyAndJob) : null;
        if ((dirtyFlags & 0x109L) != 0) {
            // The info view is an ExpandableTextView, so its text is set directly rather than
            // through TextViewBindingAdapter.
            this.info.setText(moreText);
            TextViewBindingAdapter.setText(this.address, detailsAddress);
            // Runs on every details change, so the personal block's visibility always follows the
            // latest channel value.
            this.personalLayout.setVisibility(personalLayoutVisibility);
            TextViewBindingAdapter.setText(this.jobName, detailsName);
            TextViewBindingAdapter.setText(this.area, displayedArea);
            BindingAdapters.setDegreeFrom(this.degree, detailsDegreeFrom);
            BindingAdapters.setWorkYear(this.experience, detailsWorkYear);
            // Degree, work year and salary go through the project's BindingAdapters methods. The
            // salary call receives both bounds together.
            BindingAdapters.convertSalary(this.salary, detailsSalaryFrom, detailsSalaryTo);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            // The portrait URL goes to BindingAdapters.setCircleImageUrl and may be null when
            // there is no personalBeen.
            BindingAdapters.setCircleImageUrl(this.portrait, personalBeenPortrait);
            TextViewBindingAdapter.setText(this.personalName, personalBeenName);
            TextViewBindingAdapter.setText(this.hrInfo, hrInfoText);
        }
        if ((dirtyFlags & 0x103L) != 0) {
            // Applies the model's visibility value to the bottom action bar.
            this.bottomBar.setVisibility(visibleBottom);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            // Passes the logo URL with R.drawable.company_logo as the fallback drawable.
            BindingAdapters.setSrcDefault(this.companyLogo, companyBeanLogo, R.drawable.company_logo, 3);
            TextViewBindingAdapter.setText(this.companyName, companyBeanName);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            // Listeners are null when there is no model, which also removes any earlier click
            // handler.
            this.mapLayout.setOnClickListener(toMapListenerSetValueDetailToMap);
            this.personalLayout.setOnClickListener(toPersonalListenerSetValueDetailToPersonal);
            this.companyLayout.setOnClickListener(toCompanyListenerSetValueDetailToCompany);
            this.modJobLayout.setOnClickListener(modJobListenerSetValueDetailModJob);
            // Both recyclers receive the same adapter from getAdapter, each paired with its own
            // layout manager.
            this.jobsRecycler.setAdapter(adapter);
            this.jobsRecycler.setLayoutManager(jobsLayoutManager);
            this.companyJobLayout.setOnClickListener(toCompanyJobListenerSetValueDetailToCompanyJob);
            this.modifyText.setOnClickListener(offlineOrPublishedListenerSetValueDetailOfflineOrPublished);
            this.objectivesRecycler.setAdapter(adapter);
            this.objectivesRecycler.setLayoutManager(objectivesLayoutManager);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            // totalJob is used directly as the visibility value of the company-jobs row.
            this.companyJobLayout.setVisibility(totalJob);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // Shows the job count text exactly as the model returns it.
            TextViewBindingAdapter.setText(this.totalJobNum, totalJobNum);
        }
        if ((dirtyFlags & 0x105L) != 0) {
            // Refreshed on its own bit, 0x4, so a modify change does not re-read the details.
            TextViewBindingAdapter.setText(this.modifyText, modify);
        }
    }
    // Listener Stub Implementations
    public static class ToMapListener implements android.view.View.OnClickListener{
        /**
         * The model whose toMap handles the click. It is replaced on each pass that touches bit
         * 0x1 or 0x100.
         */
        private com.gardevel.beichoo_android.viewmodel.MyJobDetailViewModel value;
        /**
         * Returns null for a null model, so the view gets no listener at all rather than one whose
         * onClick would dereference null. The other listener classes below follow the same
         * pattern.
         */
        public ToMapListener setValue(com.gardevel.beichoo_android.viewmodel.MyJobDetailViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.toMap(arg0); 
        }
    }
    public static class ToPersonalListener implements android.view.View.OnClickListener{
        private com.gardevel.beichoo_android.viewmodel.MyJobDetailViewModel value;
        public ToPersonalListener setValue(com.gardevel.beichoo_android.viewmodel.MyJobDetailViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards a tap on the personal block to the model's toPersonal.
            this.value.toPersonal(arg0); 
        }
    }
    public static class ToCompanyJobListener implements android.view.View.OnClickListener{
        private com.gardevel.beichoo_android.viewmodel.MyJobDetailViewModel value;
        public ToCompanyJobListener setValue(com.gardevel.beichoo_android.viewmodel.MyJobDetailViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards a tap on the company-jobs row to toCompanyJob.
            this.value.toCompanyJob(arg0); 
        }
    }
    public static class ModJobListener implements android.view.View.OnClickListener{
        private com.gardevel.beichoo_android.viewmodel.MyJobDetailViewModel value;
        public ModJobListener setValue(com.gardevel.beichoo_android.viewmodel.MyJobDetailViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards a tap on the modify-job area to modJob.
            this.value.modJob(arg0); 
        }
    }
    public static class OfflineOrPublishedListener implements android.view.View.OnClickListener{
        private com.gardevel.beichoo_android.viewmodel.MyJobDetailViewModel value;
        public OfflineOrPublishedListener setValue(com.gardevel.beichoo_android.viewmodel.MyJobDetailViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards a tap on the modify text to offlineOrPublished.
            this.value.offlineOrPublished(arg0); 
        }
    }
    public static class ToCompanyListener implements android.view.View.OnClickListener{
        private com.gardevel.beichoo_android.viewmodel.MyJobDetailViewModel value;
        public ToCompanyListener setValue(com.gardevel.beichoo_android.viewmodel.MyJobDetailViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards a tap on the company block to toCompany.
            this.value.toCompany(arg0); 
        }
    }
    /**
     * Uses the application's default DataBindingComponent.
     */
    public static MyJobDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static MyJobDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.my_job_details_activity and constructs this binding
        // for its root.
        return DataBindingUtil.<MyJobDetailsBinding>inflate(inflater, R.layout.my_job_details_activity, root, attachToRoot, bindingComponent);
    }
    public static MyJobDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static MyJobDetailsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so the root tag is checked.
        return bind(inflater.inflate(R.layout.my_job_details_activity, null, false), bindingComponent);
    }
    public static MyJobDetailsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MyJobDetailsBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view inflated from any other layout throws a
        // RuntimeException naming the tag it found.
        if (!"layout/my_job_details_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MyJobDetailsBinding(bindingComponent, view);
    }
}
