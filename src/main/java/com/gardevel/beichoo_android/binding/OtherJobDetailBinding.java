/*
 * Binds the other_job_detail_activity layout to one observable JobDetailViewModel, copying its job
 * details, company, recruiter profile, tag list and counters into views and wiring seven click
 * handlers back to view-model methods. setDetail or a property change on the model sets bits in
 * mDirtyFlags and schedules a rebind. executeBindings later takes those bits under the lock, reads
 * only the model sections whose bits are set, and pushes the results into the matching views. The
 * static inflate and bind factories build an instance over a new or existing layout root. Each
 * nested listener class holds the current model and forwards onClick to one of its methods.
 */
package com.gardevel.beichoo_android.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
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
import com.gardevel.beichoo_android.adapter.BindingAdapters;
import com.gardevel.beichoo_android.customview.CustomLabelLayout;
import com.gardevel.beichoo_android.dataModel.down.CompanyBean;
import com.gardevel.beichoo_android.dataModel.down.JobDetails;
import com.gardevel.beichoo_android.dataModel.down.PersonalBeen;
import com.gardevel.beichoo_android.jobdetail.JobDetailViewModel;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import java.util.ArrayList;

/**
 * Holds the layout's views in final fields filled once by the constructor. After that, only
 * executeBindings writes view content, and only from the currently set detail.
 */
public class OtherJobDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 25 through 35 of the array built by mapBindings. These views carry no
     * binding expression and are located by id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.icon_degree, 25);
        sViewsWithIds.put(R.id.icon_experience, 26);
        sViewsWithIds.put(R.id.icon_address, 27);
        sViewsWithIds.put(R.id.to_next, 28);
        sViewsWithIds.put(R.id.location, 29);
        sViewsWithIds.put(R.id.to_location, 30);
        sViewsWithIds.put(R.id.expandable_text, 31);
        sViewsWithIds.put(R.id.expand_collapse, 32);
        sViewsWithIds.put(R.id.to_next_company, 33);
        sViewsWithIds.put(R.id.hr_job, 34);
        sViewsWithIds.put(R.id.to_next_job, 35);
    }
    public final ImageButton expandCollapse;
    public final ExpandableTextView description;
    public final TextView expandableText;
    public final ImageView portraitImage;
    public final TextView hrJob;
    public final ImageView addressIcon;
    public final ImageView degreeIcon;
    public final ImageView experienceIcon;
    public final LinearLayout bottomLayout;
    public final TextView locationText;
    public final ImageView companyLogo;
    /**
     * Slot 0 of the bindings array is the root of the inflated layout.
     */
    private final RelativeLayout rootLayout;
    private final TextView addressText;
    private final CustomLabelLayout tagsLayout;
    private final RelativeLayout mapLayout;
    private final TextView addressDetailText;
    private final LinearLayout personalLayout;
    private final TextView nameText;
    private final LinearLayout companyLayout;
    private final LinearLayout collectionLayout;
    private final TextView companyNameText;
    private final CustomLabelLayout benefitsLayout;
    private final RelativeLayout companyJobLayout;
    private final TextView totalJobText;
    private final ImageView collectionIcon;
    private final LinearLayout chatLayout;
    private final TextView deliveryButton;
    private final TextView jobNameText;
    public final ImageView locationIcon;
    public final ImageView toNextIcon;
    public final ImageView toNextCompanyIcon;
    public final ImageView toNextJobIcon;
    public final TextView degreeText;
    public final TextView workYearText;
    public final TextView salaryRangeText;
    private final TextView workStateText;
    /**
     * The only observed variable; it is registered under local field id 0, which is the id
     * onFieldChange switches on.
     */
    private JobDetailViewModel detail;
    /**
     * Each listener is created on the first rebind that sees a non-null detail. Later rebinds
     * reuse it, and setValue swaps in the current model instead of allocating a new listener.
     */
    private ToPersonalListener toPersonalListener;
    private CollectionJobListener collectionJobListener;
    private DeliveryResumeListener deliveryResumeListener;
    private ToCompanyJobListener toCompanyJobListener;
    private ToMapListener toMapListener;
    private ToChatListener toChatListener;
    private ToCompanyListener toCompanyListener;
    // one bit per changed property of the detail; 0x200 marks a full rebind
    private long mDirtyFlags = -1L;

    /**
     * Builds the binding around an already inflated root; bind calls it after checking the root's
     * tag.
     */
    public OtherJobDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The third argument is the number of observable fields tracked, matching the single
        // detail registration.
        super(bindingComponent, root, 1);
        // Walks the view tree once and returns 36 slots. Slots 0 to 24 are the views with binding
        // expressions, and 25 to 35 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds);
        this.expandCollapse = (ImageButton) bindings[32];
        this.description = (ExpandableTextView) bindings[14];
        // Clearing the tag removes the marker the layout used to place this view in its slot, so
        // the tag is free for other uses afterwards.
        this.description.setTag(null);
        this.expandableText = (TextView) bindings[31];
        this.portraitImage = (ImageView) bindings[16];
        this.portraitImage.setTag(null);
        this.hrJob = (TextView) bindings[34];
        this.addressIcon = (ImageView) bindings[27];
        this.degreeIcon = (ImageView) bindings[25];
        this.experienceIcon = (ImageView) bindings[26];
        this.bottomLayout = (LinearLayout) bindings[1];
        this.bottomLayout.setTag(null);
        this.locationText = (TextView) bindings[29];
        this.companyLogo = (ImageView) bindings[20];
        this.companyLogo.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.addressText = (TextView) bindings[10];
        this.addressText.setTag(null);
        this.tagsLayout = (CustomLabelLayout) bindings[11];
        this.tagsLayout.setTag(null);
        this.mapLayout = (RelativeLayout) bindings[12];
        this.mapLayout.setTag(null);
        this.addressDetailText = (TextView) bindings[13];
        this.addressDetailText.setTag(null);
        this.personalLayout = (LinearLayout) bindings[15];
        this.personalLayout.setTag(null);
        this.nameText = (TextView) bindings[17];
        this.nameText.setTag(null);
        this.workStateText = (TextView) bindings[18];
        this.workStateText.setTag(null);
        this.companyLayout = (LinearLayout) bindings[19];
        this.companyLayout.setTag(null);
        this.collectionLayout = (LinearLayout) bindings[2];
        this.collectionLayout.setTag(null);
        this.companyNameText = (TextView) bindings[21];
        this.companyNameText.setTag(null);
        this.benefitsLayout = (CustomLabelLayout) bindings[22];
        this.benefitsLayout.setTag(null);
        this.companyJobLayout = (RelativeLayout) bindings[23];
        this.companyJobLayout.setTag(null);
        this.totalJobText = (TextView) bindings[24];
        this.totalJobText.setTag(null);
        this.collectionIcon = (ImageView) bindings[3];
        this.collectionIcon.setTag(null);
        this.chatLayout = (LinearLayout) bindings[4];
        this.chatLayout.setTag(null);
        this.deliveryButton = (TextView) bindings[5];
        this.deliveryButton.setTag(null);
        this.jobNameText = (TextView) bindings[6];
        this.jobNameText.setTag(null);
        this.locationIcon = (ImageView) bindings[30];
        this.toNextIcon = (ImageView) bindings[28];
        this.toNextCompanyIcon = (ImageView) bindings[33];
        this.toNextJobIcon = (ImageView) bindings[35];
        this.degreeText = (TextView) bindings[8];
        this.degreeText.setTag(null);
        this.workYearText = (TextView) bindings[9];
        this.workYearText.setTag(null);
        this.salaryRangeText = (TextView) bindings[7];
        this.salaryRangeText.setTag(null);
        // Stores this binding on the root so DataBindingUtil can find it again from the view.
        setRootTag(root);
        // Schedules the first full bind; every view is written once even before any detail is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x200 appears in every section mask of executeBindings,
                // so it already covers any bits set earlier.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means executeBindings still has view updates to apply.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Id 40 is the detail variable. Any other id returns false so the caller learns that
            // this layout has no such variable.
            switch(variableId) {
                // detail
                case 40 :
                    setDetail((JobDetailViewModel) variable);
                    break;
                default :
                    variableSet = false;
            }
        return variableSet;
    }

    public void setDetail(JobDetailViewModel detail) {
        // Stops observing the previous model and observes the new one, so its later property
        // changes arrive through onFieldChange with local id 0.
        updateRegistration(0, detail);
        this.detail = detail;
        synchronized(this) {
            // 0x1 is part of every section mask, so a new model rereads everything. For example,
            // 0x1 & 0x241 is non-zero, so the company logo and name are refreshed.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its detail variable changed.
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    public JobDetailViewModel getDetail() {
        return detail;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0, the detail, is registered. Returning false for other ids leaves the
        // views untouched.
        switch (localFieldId) {
            case 0 :
                return onChangeDetail((JobDetailViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns one changed property id into one dirty bit: 0x2 visibleBottom, 0x4 details, 0x8
     * deliveryColor, 0x10 tagList, 0x20 personalBeen, 0x40 companyBean, 0x80 totalJob, 0x100
     * totalJobNum. Returning true makes the base class schedule a rebind, while unknown ids return
     * false.
     */
    private boolean onChangeDetail(JobDetailViewModel detail, int fieldId) {
        // all properties
        if (fieldId == 0) {
            // Property id 0 means every property may have changed, so it uses the same bit as
            // replacing the model.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // companyBean
        else if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // deliveryColor
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // details
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // personalBeen
        else if (fieldId == 125) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // tagList
        else if (fieldId == 161) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // totalJob
        else if (fieldId == 167) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // totalJobNum
        else if (fieldId == 168) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // visibleBottom
        else if (fieldId == 175) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A change that arrives while views are
        // being written sets fresh bits for another pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults reach the views only when detail or a nested bean is null, because every
        // view write below is gated by the same mask as its read. With a null detail, for example,
        // the click handlers are cleared, the collection icon turns gray and the personal and chat
        // layouts are GONE.
        String detailsSalaryFrom = null;
        String detailsDegreeFrom = null;
        String detailsSalaryTo = null;
        Spanned detailsSpanned = null;
        String detailsName = null;
        String detailsArea = null;
        String detailsAddress = null;
        String detailsWorkYear = null;
        boolean areaIsNull = false;
        int channelVisibility = 0;
        Drawable collectionDrawable = null;
        int deliveryColor = 0;
        int detailGetTotalJob = 0;
        String detailGetTotalJobNum = null;
        ArrayList<String> detailTagList = null;
        int visibleBottomFlag = 0;
        String companyBeanGetLogo = null;
        String companyBeanGetName = null;
        PersonalBeen personalBean = null;
        String personalBeanGetName = null;
        String personalBeanPortrait = null;
        String personalBeanHrCompany = null;
        boolean hrCompanyIsNull = false;
        JobDetailViewModel detail = this.detail;
        ToPersonalListener personalClick = null;
        CollectionJobListener collectionClick = null;
        DeliveryResumeListener deliveryResumeClick = null;
        ToCompanyJobListener companyJobClick = null;
        ToMapListener mapClick = null;
        ToChatListener chatClick = null;
        ToCompanyListener toCompanyClick = null;
        // 0x3ff covers all ten model bits from 0x1 to 0x200.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Listeners depend only on which model is set, so they are refreshed only on 0x1 or
            // 0x200. A null detail leaves them null, and the click handlers are then removed
            // further down.
            if (((dirtyFlags & 0x201L) != 0) && (detail != null)) {
                    // read detail::toPersonal
                    personalClick = (toPersonalListener == null ? (toPersonalListener = new ToPersonalListener()) : toPersonalListener).setValue(detail);
                    // read detail::collectionJob
                    collectionClick = (collectionJobListener == null ? (collectionJobListener = new CollectionJobListener()) : collectionJobListener).setValue(detail);
                    // read detail::deliveryResume
                    deliveryResumeClick = (deliveryResumeListener == null ? (deliveryResumeListener = new DeliveryResumeListener()) : deliveryResumeListener).setValue(detail);
                    // read detail::toCompanyJob
                    companyJobClick = (toCompanyJobListener == null ? (toCompanyJobListener = new ToCompanyJobListener()) : toCompanyJobListener).setValue(detail);
                    // read detail::toMap
                    mapClick = (toMapListener == null ? (toMapListener = new ToMapListener()) : toMapListener).setValue(detail);
                    // read detail::toChat
                    chatClick = (toChatListener == null ? (toChatListener = new ToChatListener()) : toChatListener).setValue(detail);
                    // read detail::toCompany
                    toCompanyClick = (toCompanyListener == null ? (toCompanyListener = new ToCompanyListener()) : toCompanyListener).setValue(detail);
            }


            // 0x241 combines full rebind, companyBean and model change. A null companyBean leaves
            // both the logo and the name null.
            if (((dirtyFlags & 0x241L) != 0)) {
                CompanyBean companyBean = null;

                if ((detail) != (null)) {
                    // read detail.companyBean
                    companyBean = detail.getCompanyBean();
                }


                if ((companyBean) != (null)) {
                    // read detail.companyBean.logo
                    companyBeanGetLogo = companyBean.getLogo();
                    // read detail.companyBean.name
                    companyBeanGetName = companyBean.getName();
                }
            }


            if (((dirtyFlags & 0x209L) != 0)) {
                int detailGetDeliveryColor = 0;

                if ((detail) != (null)) {
                    // read detail.deliveryColor
                    detailGetDeliveryColor = detail.getDeliveryColor();
                }


                // read detail.deliveryColor == 1
                boolean deliveryColorIsOne = detailGetDeliveryColor == 1;
                // Records in the local copy which branch was taken. These high bits never reach
                // mDirtyFlags.
                if (((dirtyFlags & 0x209L) != 0)) {
                    if (deliveryColorIsOne) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                // A deliveryColor of 1 gives the separator color. Any other value, including the 0
                // kept when detail is null, gives yellow_main. Both colors are resolved through
                // the button's context.
                deliveryColor = deliveryColorIsOne ? DynamicUtil.getColorFromResource(deliveryButton, R.color.separator) : DynamicUtil.getColorFromResource(deliveryButton, R.color.yellow_main);
            }


            // The value read here is later passed unchanged to setVisibility on the company job
            // layout.
            if (((dirtyFlags & 0x281L) != 0)) {


                if ((detail) != (null)) {
                    // read detail.totalJob
                    detailGetTotalJob = detail.getTotalJob();
                }
            }


            if (((dirtyFlags & 0x301L) != 0)) {


                if ((detail) != (null)) {
                    // read detail.totalJobNum
                    detailGetTotalJobNum = detail.getTotalJobNum();
                }
            }


            // The same list later fills both label layouts.
            if (((dirtyFlags & 0x211L) != 0)) {


                if ((detail) != (null)) {
                    // read detail.tagList
                    detailTagList = detail.getTagList();
                }
            }


            // Any change to details reloads all ten of its fields together, since they share the
            // 0x4 bit.
            if (((dirtyFlags & 0x205L) != 0)) {
                JobDetails details = null;
                String detailsChannel = null;
                int detailsCollect = 0;

                if ((detail) != (null)) {
                    // read detail.details
                    details = detail.getDetails();
                }


                // With null details the strings stay null and collect stays 0, which reads as not
                // collected.
                if ((details) != (null)) {
                    // read detail.details.salary_from
                    detailsSalaryFrom = details.getSalary_from();
                    // read detail.details.degree_from
                    detailsDegreeFrom = details.getDegree_from();
                    // read detail.details.salary_to
                    detailsSalaryTo = details.getSalary_to();
                    // read detail.details.collect
                    detailsCollect = details.getCollect();
                    // read detail.details.spanned
                    detailsSpanned = details.getSpanned();
                    // read detail.details.name
                    detailsName = details.getName();
                    // read detail.details.channel
                    detailsChannel = details.getChannel();
                    // read detail.details.area
                    detailsArea = details.getArea();
                    // read detail.details.address
                    detailsAddress = details.getAddress();
                    // read detail.details.work_year
                    detailsWorkYear = details.getWork_year();
                }


                // read detail.details.collect == 1
                boolean collected = detailsCollect == 1;
                // read detail.details.area == null
                areaIsNull = (detailsArea) == (null);
                // A collect value of exactly 1 selects the colored collection icon; 0 or any other
                // value selects the gray one.
                if (((dirtyFlags & 0x205L) != 0)) {
                    if (collected) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }

                // 0x4000 is set only when an area exists, and it later gates the call to replace,
                // which would fail on null.
                if (((dirtyFlags & 0x205L) != 0)) {
                    if (areaIsNull) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                // read detail.details.channel.equals("beichoo_app")
                boolean channelIsApp = (detailsChannel != null) && (detailsChannel.equals("beichoo_app"));
                // Only the exact channel "beichoo_app" shows the personal and chat layouts; a null
                // channel counts as no match and hides both.
                if (((dirtyFlags & 0x205L) != 0)) {
                    if (channelIsApp) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                // read detail.details.collect == 1 ? @drawable/icon_collection : @drawable/icon_collection_gray
                collectionDrawable = collected ? DynamicUtil.getDrawableFromResource(collectionIcon, R.drawable.icon_collection) : DynamicUtil.getDrawableFromResource(collectionIcon, R.drawable.icon_collection_gray);
                // read detail.details.channel.equals("beichoo_app") ? View.VISIBLE : View.GONE
                channelVisibility = (channelIsApp) ? View.VISIBLE : View.GONE;
            }


            // visibleBottom is used directly as a visibility constant for the bottom layout.
            if (((dirtyFlags & 0x203L) != 0)) {


                if ((detail) != (null)) {
                    // read detail.visibleBottom
                    visibleBottomFlag = detail.getVisibleBottom();
                }
            }


            // A null personalBeen leaves the portrait, name and hr_company null, so
            // hrCompanyIsNull becomes true.
            if (((dirtyFlags & 0x221L) != 0)) {


                if ((detail) != (null)) {
                    // read detail.personalBeen
                    personalBean = detail.getPersonalBeen();
                }


                if ((personalBean) != (null)) {
                    // read detail.personalBeen.hr_company
                    personalBeanHrCompany = personalBean.getHr_company();
                    // read detail.personalBeen.name
                    personalBeanGetName = personalBean.getName();
                    // read detail.personalBeen.portrait
                    personalBeanPortrait = personalBean.getPortrait();
                }


                // read detail.personalBeen.hr_company == null
                hrCompanyIsNull = (personalBeanHrCompany) == (null);
                // 0x10000 marks a present hr_company and gates the string concatenation just
                // below.
                if (((dirtyFlags & 0x221L) != 0)) {
                    if (hrCompanyIsNull) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
            }
        }
        String hrCompanyAndJob = null;
        if (((dirtyFlags & 0x10000L) != 0)) {
            // read detail.personalBeen.hr_company + "/" + detail.personalBeen.hr_job
            hrCompanyAndJob = personalBeanHrCompany + "/" + (personalBean != null ? personalBean.getHr_job() : null);
        }
        String areaReplaced = null;
        // Runs only when an area was read and is non-null.
        if (((dirtyFlags & 0x4000L) != 0) && (detailsArea != null)) {
            // read detail.details.area.replace("|", "")
            areaReplaced = detailsArea.replace("|", "");
        }
        String addressArea = null;
        if (((dirtyFlags & 0x205L) != 0)) {
            // A null area passes through as null; otherwise the stripped text is used. Outside
            // this mask the value stays null, but the address view is then not written.
            addressArea = areaIsNull ? detailsArea : areaReplaced;
        }
        String workState = null;
        if (((dirtyFlags & 0x221L) != 0)) {
            // Without an hr_company the work state text is cleared to an empty string instead of
            // being left unchanged.
            workState = hrCompanyIsNull ? "" : hrCompanyAndJob;
        }


        // All views derived from details are written together. channelVisibility drives both the
        // personal and the chat layout.
        if (((dirtyFlags & 0x205L) != 0)) {
            this.description.setText(detailsSpanned);
            TextViewBindingAdapter.setText(this.addressText, addressArea);
            TextViewBindingAdapter.setText(this.addressDetailText, detailsAddress);
            this.personalLayout.setVisibility(channelVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.collectionIcon, collectionDrawable);
            this.chatLayout.setVisibility(channelVisibility);
            TextViewBindingAdapter.setText(this.jobNameText, detailsName);
            BindingAdapters.setDegreeFrom(this.degreeText, detailsDegreeFrom);
            BindingAdapters.setWorkYear(this.workYearText, detailsWorkYear);
            // Both salary bounds go to one adapter, which sets the text of the salary view.
            BindingAdapters.convertSalary(this.salaryRangeText, detailsSalaryFrom, detailsSalaryTo);
        }
        if (((dirtyFlags & 0x221L) != 0)) {
            // The portrait URL, which may be null, is handed to BindingAdapters.setCircleImageUrl.
            BindingAdapters.setCircleImageUrl(this.portraitImage, personalBeanPortrait);
            TextViewBindingAdapter.setText(this.nameText, personalBeanGetName);
            TextViewBindingAdapter.setText(this.workStateText, workState);
        }
        if (((dirtyFlags & 0x203L) != 0)) {
            // getVisibleBottom must return View.VISIBLE, INVISIBLE or GONE, since it is passed to
            // setVisibility unchanged.
            this.bottomLayout.setVisibility(visibleBottomFlag);
        }
        if (((dirtyFlags & 0x241L) != 0)) {
            // Passes the logo URL, which is null when no company is set, together with the
            // company_logo drawable and the value 3.
            BindingAdapters.setSrcDefault(this.companyLogo, companyBeanGetLogo, R.drawable.company_logo, 3);
            TextViewBindingAdapter.setText(this.companyNameText, companyBeanGetName);
        }
        if (((dirtyFlags & 0x211L) != 0)) {
            // Both label layouts show the same tag list.
            this.tagsLayout.setTabArrays(detailTagList);
            this.benefitsLayout.setTabArrays(detailTagList);
        }
        if (((dirtyFlags & 0x201L) != 0)) {
            // A null listener here removes the view's click handler, so clicks do nothing while no
            // detail is set.
            this.mapLayout.setOnClickListener(mapClick);
            this.personalLayout.setOnClickListener(personalClick);
            this.companyLayout.setOnClickListener(toCompanyClick);
            this.collectionLayout.setOnClickListener(collectionClick);
            this.companyJobLayout.setOnClickListener(companyJobClick);
            this.chatLayout.setOnClickListener(chatClick);
            this.deliveryButton.setOnClickListener(deliveryResumeClick);
        }
        if (((dirtyFlags & 0x281L) != 0)) {
            // getTotalJob must return a View visibility constant, because its value is used
            // directly.
            this.companyJobLayout.setVisibility(detailGetTotalJob);
        }
        if (((dirtyFlags & 0x301L) != 0)) {
            TextViewBindingAdapter.setText(this.totalJobText, detailGetTotalJobNum);
        }
        if (((dirtyFlags & 0x209L) != 0)) {
            // Wraps the chosen color in a drawable so the button's background becomes that plain
            // color.
            ViewBindingAdapter.setBackground(this.deliveryButton, Converters.convertColorToDrawable(deliveryColor));
        }
    }
    /**
     * Uses the application's default DataBindingComponent.
     */
    public static OtherJobDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout through DataBindingUtil, which creates this binding and attaches it to
     * root when attachToRoot is true.
     */
    public static OtherJobDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.other_job_detail_activity, root, attachToRoot, bindingComponent);
    }
    public static OtherJobDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static OtherJobDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then binds the new root.
        return bind(inflater.inflate(R.layout.other_job_detail_activity, null, false), bindingComponent);
    }
    public static OtherJobDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static OtherJobDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not the marker of this layout, so a binding is never built
        // over the wrong view tree.
        if (!"layout/other_job_detail_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OtherJobDetailBinding(bindingComponent, view);
    }

    /**
     * setValue returns null for a null model, so the binding clears the handler instead of
     * attaching one. onClick relies on that and calls the model without a null check.
     */
    public static class ToCompanyListener implements View.OnClickListener {
        private JobDetailViewModel value;

        public ToCompanyListener setValue(JobDetailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.toCompany(view);
        }
    }

    /**
     * Same pattern as ToCompanyListener; a click forwards to the model's toChat.
     */
    public static class ToChatListener implements View.OnClickListener {
        private JobDetailViewModel value;

        public ToChatListener setValue(JobDetailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.toChat(view);
        }
    }

    /**
     * Forwards a click on the map layout to the model's toMap.
     */
    public static class ToMapListener implements View.OnClickListener {
        private JobDetailViewModel value;

        public ToMapListener setValue(JobDetailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.toMap(view);
        }
    }

    /**
     * Forwards a click on the company job layout to the model's toCompanyJob.
     */
    public static class ToCompanyJobListener implements View.OnClickListener {
        private JobDetailViewModel value;

        public ToCompanyJobListener setValue(JobDetailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.toCompanyJob(view);
        }
    }

    /**
     * Forwards a click on the delivery button to the model's deliveryResume.
     */
    public static class DeliveryResumeListener implements View.OnClickListener {
        private JobDetailViewModel value;

        public DeliveryResumeListener setValue(JobDetailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.deliveryResume(view);
        }
    }

    /**
     * Forwards a click on the collection layout to the model's collectionJob.
     */
    public static class CollectionJobListener implements View.OnClickListener {
        private JobDetailViewModel value;

        public CollectionJobListener setValue(JobDetailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.collectionJob(view);
        }
    }

    /**
     * Forwards a click on the personal layout to the model's toPersonal.
     */
    public static class ToPersonalListener implements View.OnClickListener {
        private JobDetailViewModel value;

        public ToPersonalListener setValue(JobDetailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.toPersonal(view);
        }
    }
}
