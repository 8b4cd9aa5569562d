/*
 * Ties the job-detail layout's views to a JobDetailViewModel and keeps them in step with it. The
 * constructor pulls each view out of the inflated tree. setDetail registers the model and marks it
 * dirty, and onDetailChanged turns each property notification from the model into a bit in
 * mDirtyFlags. executeBindings takes those bits, reads only the model values they cover and pushes
 * them into the views. mDirtyFlags is shared by all of these and is only touched under
 * synchronized(this). Seven small listener classes forward view clicks to the model's action
 * methods, and the static inflate and bind overloads build instances from the layout or from an
 * already tagged view.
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.gardevel.beichoo_android.bindingadapter.BindingAdapters;
import com.gardevel.beichoo_android.customview.CustomLabelLayout;
import com.gardevel.beichoo_android.dataModel.down.CompanyBean;
import com.gardevel.beichoo_android.dataModel.down.JobDetails;
import com.gardevel.beichoo_android.jobdetail.JobDetailViewModel;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import java.util.ArrayList;

public class JobDetailActivityBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds the views that have no binding expression and are found only by their id. Each is
     * mapped to a slot from 26 to 35 in the array that mapBindings fills; slots 0 to 25 are the
     * views whose tags mapBindings resolves.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageButton expandCollapse;
    public final ExpandableTextView description;
    public final TextView expandableText;
    public final ImageView hrAvatar;
    public final TextView hrJob;
    public final ImageView addressIcon;
    public final ImageView degreeIcon;
    public final ImageView experienceIcon;
    public final LinearLayout bottomBar;
    public final TextView location;
    public final ImageView companyLogo;
    private final RelativeLayout rootLayout;
    private final TextView areaText;
    private final CustomLabelLayout labelLayout;
    private final RelativeLayout mapLayout;
    private final TextView addressText;
    private final LinearLayout personalLayout;
    private final TextView hrName;
    private final TextView hrInfo;
    private final LinearLayout companyLayout;
    private final LinearLayout collectionLayout;
    private final TextView companyName;
    private final CustomLabelLayout secondLabelLayout;
    private final RelativeLayout companyJobLayout;
    private final TextView totalJobText;
    private final ImageView collectionIcon;
    private final LinearLayout chatLayout;
    private final TextView deliveryButton;
    private final TextView jobName;
    public final ScrollView scrollView;
    public final ImageView toLocationIcon;
    public final ImageView toNextCompanyIcon;
    public final ImageView jobCountIcon;
    public final TextView degreeText;
    public final TextView workYearText;
    public final TextView salaryRangeText;
    /**
     * Bits of pending work: 0x1 a new model or all of its properties, 0x2 visibleBottom, 0x4
     * details, 0x8 deliveryColor, 0x10 tagList, 0x20 companyBean, 0x40 totalJobNum, 0x80 totalJob,
     * 0x100 full invalidate. Bits from 0x200 upward are only set on the local copy inside
     * executeBindings.
     */
    private long mDirtyFlags = -1L;
    private JobDetailViewModel detail;
    /**
     * Each listener is created on first need and then reused; setValue points it at the current
     * model on every rebind.
     */
    private PersonalClickListener personalListener;
    private CollectionClickListener collectionListener;
    private DeliveryResumeClickListener deliveryResumeListener;
    private CompanyJobClickListener companyJobListener;
    private MapClickListener mapListener;
    private ChatClickListener chatListener;
    private CompanyClickListener companyListener;

    static {
        sViewsWithIds.put(com.gardevel.beichoo_android.R.id.scroll_job, 26);
        sViewsWithIds.put(com.gardevel.beichoo_android.R.id.icon_degree, 27);
        sViewsWithIds.put(com.gardevel.beichoo_android.R.id.icon_experience, 28);
        sViewsWithIds.put(com.gardevel.beichoo_android.R.id.icon_address, 29);
        sViewsWithIds.put(com.gardevel.beichoo_android.R.id.location, 30);
        sViewsWithIds.put(com.gardevel.beichoo_android.R.id.to_location, 31);
        sViewsWithIds.put(com.gardevel.beichoo_android.R.id.expandable_text, 32);
        sViewsWithIds.put(com.gardevel.beichoo_android.R.id.expand_collapse, 33);
        sViewsWithIds.put(com.gardevel.beichoo_android.R.id.to_next_company, 34);
        sViewsWithIds.put(com.gardevel.beichoo_android.R.id.hr_job, 35);
    }

    public JobDetailActivityBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of locally observed fields; the model is that field, with local id
        // 0, as used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 1);
        // 36 is the total slot count, indices 0 to 35, which covers both the tagged views and the
        // id-only views listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds);
        this.expandCollapse = (android.widget.ImageButton) bindings[33];
        this.description = (com.ms.square.android.expandabletextview.ExpandableTextView) bindings[14];
        // Clearing the tag on views that carry binding expressions leaves them free for other
        // uses; the id-only views are not touched.
        this.description.setTag(null);
        this.expandableText = (android.widget.TextView) bindings[32];
        this.hrAvatar = (android.widget.ImageView) bindings[16];
        this.hrAvatar.setTag(null);
        this.hrJob = (android.widget.TextView) bindings[35];
        this.addressIcon = (android.widget.ImageView) bindings[29];
        this.degreeIcon = (android.widget.ImageView) bindings[27];
        this.experienceIcon = (android.widget.ImageView) bindings[28];
        this.bottomBar = (LinearLayout) bindings[1];
        this.bottomBar.setTag(null);
        this.location = (android.widget.TextView) bindings[30];
        this.companyLogo = (android.widget.ImageView) bindings[20];
        this.companyLogo.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.areaText = (android.widget.TextView) bindings[10];
        this.areaText.setTag(null);
        this.labelLayout = (com.gardevel.beichoo_android.customview.CustomLabelLayout) bindings[11];
        this.labelLayout.setTag(null);
        this.mapLayout = (RelativeLayout) bindings[12];
        this.mapLayout.setTag(null);
        this.addressText = (android.widget.TextView) bindings[13];
        this.addressText.setTag(null);
        this.personalLayout = (LinearLayout) bindings[15];
        this.personalLayout.setTag(null);
        this.hrName = (android.widget.TextView) bindings[17];
        this.hrName.setTag(null);
        this.hrInfo = (android.widget.TextView) bindings[18];
        this.hrInfo.setTag(null);
        this.companyLayout = (LinearLayout) bindings[19];
        this.companyLayout.setTag(null);
        this.collectionLayout = (LinearLayout) bindings[2];
        this.collectionLayout.setTag(null);
        this.companyName = (android.widget.TextView) bindings[21];
        this.companyName.setTag(null);
        this.secondLabelLayout = (com.gardevel.beichoo_android.customview.CustomLabelLayout) bindings[22];
        this.secondLabelLayout.setTag(null);
        this.companyJobLayout = (RelativeLayout) bindings[23];
        this.companyJobLayout.setTag(null);
        this.totalJobText = (android.widget.TextView) bindings[24];
        this.totalJobText.setTag(null);
        this.collectionIcon = (android.widget.ImageView) bindings[3];
        this.collectionIcon.setTag(null);
        this.chatLayout = (LinearLayout) bindings[4];
        this.chatLayout.setTag(null);
        this.deliveryButton = (android.widget.TextView) bindings[5];
        this.deliveryButton.setTag(null);
        this.jobName = (android.widget.TextView) bindings[6];
        this.jobName.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[26];
        this.toLocationIcon = (android.widget.ImageView) bindings[31];
        this.toNextCompanyIcon = (android.widget.ImageView) bindings[34];
        this.jobCountIcon = (android.widget.ImageView) bindings[25];
        this.jobCountIcon.setTag(null);
        this.degreeText = (android.widget.TextView) bindings[8];
        this.degreeText.setTag(null);
        this.workYearText = (android.widget.TextView) bindings[9];
        this.workYearText.setTag(null);
        this.salaryRangeText = (android.widget.TextView) bindings[7];
        this.salaryRangeText.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil can hand back the same instance
        // for that view later.
        setRootTag(root);
        // Forces a first full pass so every view is filled even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR replaces any pending bits with 0x100. Every mask checked
            // in executeBindings includes 0x100, so the next pass rewrites all bound views.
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
        // Returns false for any id other than the detail variable, so a caller can tell that this
        // layout has no such variable.
        boolean variableSet = true;
        switch (variableId) {
            // id of the "detail" variable
            case 40:
                setDetail((JobDetailViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setDetail(JobDetailViewModel detail) {
        // Moves the property-change observer from the old model to the new one under local field
        // id 0, so later notifications reach onFieldChange. A null model just drops the observer.
        updateRegistration(0, detail);
        this.detail = detail;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding itself that its detail variable changed, separate from
        // the rebind that follows.
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    public JobDetailViewModel getDetail() {
        return detail;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The model is the only observed field, so any other local id is ignored and reported as
        // unhandled.
        switch (localFieldId) {
            case 0:
                return onDetailChanged((JobDetailViewModel) object, fieldId);
        }
        return false;
    }

    // Marks the dirty bit of the property of the view model that changed
    private boolean onDetailChanged(JobDetailViewModel detail, int fieldId) {
        // A fieldId of 0 means the whole model changed and maps to 0x1, which every block in
        // executeBindings checks. For example, a notification for deliveryColor sets only 0x8. The
        // next pass then runs only the 0x109 blocks, so only the delivery button background is
        // recomputed.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            // companyBean
            case 26:
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            // deliveryColor
            case 38:
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            // details
            case 41:
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            // tagList
            case 161:
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            // totalJob
            case 167:
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            // totalJobNum
            case 168:
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            // visibleBottom
            case 175:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying the flags and zeroing them under the lock means a notification that arrives
        // while views are being written sets fresh bits and triggers another pass instead of being
        // lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        String detailsSalary_from = null;
        String detailsDegree_from = null;
        ArrayList<String> tagList = null;
        String companyBeanLogo = null;
        ChatClickListener detailToChatAndroidViewViewOnClickListener = null;
        String detailsAddress = null;
        String detailsArea = null;
        String detailsHr_name = null;
        DeliveryResumeClickListener detailDeliveryResumeAndroidViewViewOnClickListener = null;
        String detailsSalary_to = null;
        JobDetails details = null;
        PersonalClickListener detailToPersonalAndroidViewViewOnClickListener = null;
        CollectionClickListener detailCollectionJobAndroidViewViewOnClickListener = null;
        MapClickListener detailToMapAndroidViewViewOnClickListener = null;
        String totalJobNum = null;
        Spanned spanned = null;
        CompanyJobClickListener detailToCompanyJobAndroidViewViewOnClickListener = null;
        String detailsHr_company = null;
        String detailsName = null;
        String detailsWork_year = null;
        String companyBeanName = null;
        boolean detailsAreaNull = false;
        boolean detailsHr_companyNull = false;
        CompanyClickListener detailToCompanyAndroidViewViewOnClickListener = null;
        int totalJob = 0;
        JobDetailViewModel detail = this.detail;
        int detailVisibleBottom = 0;
        String detailsPortrait = null;
        Drawable collectionIconAndroidDrawableIcon_collectionCollectionIconAndroidDrawableIcon_collection_gray = null;
        int detailsChannelBeichoo_appAndroidViewViewVISIBLEAndroidViewViewGONE = 0;
        int detailDeliveryColorSeparatorYellow_main = 0;

        // 0x1ff covers all nine change bits; if none is set, nothing is read from the model and
        // each local keeps its default.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // The click listeners depend only on which model is set, so they are refreshed only
            // for 0x1 or a full invalidate. With a null model every listener local stays null, and
            // the writes further down then clear the click handlers.
            if ((dirtyFlags & 0x101L) != 0) {

                if (detail != null) {
                    // read detail::toPersonal(android.view.View)
                    if (personalListener == null) {
                        personalListener = new PersonalClickListener();
                    }
                    detailToPersonalAndroidViewViewOnClickListener = personalListener.setValue(detail);
                    // read detail::collectionJob(android.view.View)
                    if (collectionListener == null) {
                        collectionListener = new CollectionClickListener();
                    }
                    detailCollectionJobAndroidViewViewOnClickListener = collectionListener.setValue(detail);
                    // read detail::deliveryResume(android.view.View)
                    if (deliveryResumeListener == null) {
                        deliveryResumeListener = new DeliveryResumeClickListener();
                    }
                    detailDeliveryResumeAndroidViewViewOnClickListener = deliveryResumeListener.setValue(detail);
                    // read detail::toCompanyJob(android.view.View)
                    if (companyJobListener == null) {
                        companyJobListener = new CompanyJobClickListener();
                    }
                    detailToCompanyJobAndroidViewViewOnClickListener = companyJobListener.setValue(detail);
                    // read detail::toMap(android.view.View)
                    if (mapListener == null) {
                        mapListener = new MapClickListener();
                    }
                    detailToMapAndroidViewViewOnClickListener = mapListener.setValue(detail);
                    // read detail::toChat(android.view.View)
                    if (chatListener == null) {
                        chatListener = new ChatClickListener();
                    }
                    detailToChatAndroidViewViewOnClickListener = chatListener.setValue(detail);
                    // read detail::toCompany(android.view.View)
                    if (companyListener == null) {
                        companyListener = new CompanyClickListener();
                    }
                    detailToCompanyAndroidViewViewOnClickListener = companyListener.setValue(detail);
                }
            }

            // 0x121 is model, companyBean or full invalidate. A null model or a null companyBean
            // leaves the logo URL and name null.
            if ((dirtyFlags & 0x121L) != 0) {

                CompanyBean detailCompanyBean = detail != null ? detail.getCompanyBean() : null;

                if (detailCompanyBean != null) {
                    // read detail.companyBean.logo
                    companyBeanLogo = detailCompanyBean.getLogo();
                    // read detail.companyBean.name
                    companyBeanName = detailCompanyBean.getName();
                }
            }

            if ((dirtyFlags & 0x109L) != 0) {

                // read detail.deliveryColor == 1
                boolean detailDeliveryColorOne = (detail != null ? detail.getDeliveryColor() : 0) == 1;

                // The 0x1000 and 0x800 bits record which colour branch was taken, on the local
                // copy only.
                if ((dirtyFlags & 0x109L) != 0) {
                    if (detailDeliveryColorOne) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }

                detailDeliveryColorSeparatorYellow_main = detailDeliveryColorOne ? DynamicUtil.getColorFromResource(deliveryButton, com.gardevel.beichoo_android.R.color.separator) : DynamicUtil.getColorFromResource(deliveryButton, com.gardevel.beichoo_android.R.color.yellow_main);
            }

            // The int from getTotalJob is later passed straight to setVisibility, so the model
            // supplies a View visibility constant. With no model it stays 0, which is
            // View.VISIBLE.
            if ((dirtyFlags & 0x181L) != 0 && detail != null) {
                // read detail.totalJob
                totalJob = detail.getTotalJob();
            }

            if ((dirtyFlags & 0x141L) != 0 && detail != null) {
                // read detail.totalJobNum
                totalJobNum = detail.getTotalJobNum();
            }

            if ((dirtyFlags & 0x111L) != 0 && detail != null) {
                // read detail.tagList
                tagList = detail.getTagList();
            }

            // 0x105 is model, details or full invalidate. This block gathers every field of the
            // details object that the layout shows.
            if ((dirtyFlags & 0x105L) != 0) {

                if (detail != null) {
                    // read detail.details
                    details = detail.getDetails();
                }
                String detailsChannel = null;
                boolean detailsCollect = false;

                // When details is null, every string stays null, collect stays false and channel
                // stays null. The result is the gray collection icon and the personal and chat
                // layouts set to GONE.
                if (details != null) {
                    detailsSalary_from = details.getSalary_from();
                    detailsDegree_from = details.getDegree_from();
                    detailsSalary_to = details.getSalary_to();
                    // Only a collect value of exactly 1 counts as collected; any other number
                    // shows the gray icon.
                    detailsCollect = details.getCollect() == 1;
                    spanned = details.getSpanned();
                    detailsName = details.getName();
                    detailsChannel = details.getChannel();
                    detailsArea = details.getArea();
                    detailsAddress = details.getAddress();
                    detailsHr_company = details.getHr_company();
                    detailsWork_year = details.getWork_year();
                    detailsHr_name = details.getHr_name();
                    detailsPortrait = details.getPortrait();
                }
                // These null checks choose the fallbacks for the area text and the HR info line
                // further down.
                detailsAreaNull = detailsArea == null;
                detailsHr_companyNull = detailsHr_company == null;

                if ((dirtyFlags & 0x105L) != 0) {
                    if (detailsCollect) {
                        // These bits mark branches on the local copy. 0x2000 and 0x8000 are read
                        // further down: 0x2000 for a non-null area and 0x8000 for a non-null
                        // hr_company.
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x105L) != 0) {
                    if (detailsAreaNull) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x105L) != 0) {
                    if (detailsHr_companyNull) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                // read detail.details.channel.equals("beichoo_app")
                boolean detailsChannelBeichoo_app = false;
                // Only an exact, case-sensitive match of the channel string shows the personal and
                // chat layouts; a null channel hides them.
                if (detailsChannel != null) {
                    detailsChannelBeichoo_app = detailsChannel.equals("beichoo_app");
                }

                if ((dirtyFlags & 0x105L) != 0) {
                    if (detailsChannelBeichoo_app) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }

                // For example, collect 1 loads icon_collection, while collect 0 or a missing
                // details object loads icon_collection_gray.
                collectionIconAndroidDrawableIcon_collectionCollectionIconAndroidDrawableIcon_collection_gray = detailsCollect ? DynamicUtil.getDrawableFromResource(collectionIcon, com.gardevel.beichoo_android.R.drawable.icon_collection) : DynamicUtil.getDrawableFromResource(collectionIcon, com.gardevel.beichoo_android.R.drawable.icon_collection_gray);
                detailsChannelBeichoo_appAndroidViewViewVISIBLEAndroidViewViewGONE = detailsChannelBeichoo_app ? View.VISIBLE : View.GONE;
            }

            // Like totalJob, visibleBottom is used as a visibility constant for the bottom bar,
            // and it stays 0 when there is no model.
            if ((dirtyFlags & 0x103L) != 0 && detail != null) {
                // read detail.visibleBottom
                detailVisibleBottom = detail.getVisibleBottom();
            }
        }
        String hr_jobHr_company = null;
        // 0x8000 is set only when hr_company was non-null in this pass. The line joins company and
        // job with a slash, for example company "A" and job "HR" give "A/HR".
        if ((dirtyFlags & 0x8000L) != 0) {
            // read detail.details.hr_job
            String detailsHr_job = details != null ? details.getHr_job() : null;
            hr_jobHr_company = detailsHr_company + "/" + detailsHr_job;
        }
        // For a non-null area every "|" is removed, so "X|Y" becomes "XY". A null area leaves this
        // null, and the branch below keeps it null.
        String detailsAreaReplace = (dirtyFlags & 0x2000L) != 0 && detailsArea != null ? detailsArea.replace("|", "") : null;
        // A null hr_company replaces the HR info text with an empty string. When the details block
        // did not run, both values are reset, and the views they feed are not written below
        // anyway.
        if ((dirtyFlags & 0x105L) != 0) {
            if (detailsAreaNull) {
                detailsAreaReplace = detailsArea;
            }
            if (detailsHr_companyNull) {
                hr_jobHr_company = "";
            }
        } else {
            hr_jobHr_company = null;
            detailsAreaReplace = null;
        }
        // Every view fed from details is rewritten together whenever the model, its details or
        // everything was marked dirty. The salary, degree and work-year text goes through the
        // app's own BindingAdapters methods.
        if ((dirtyFlags & 0x105L) != 0) {
            this.description.setText(spanned);
            BindingAdapters.setCircleImageUrl(this.hrAvatar, detailsPortrait);
            TextViewBindingAdapter.setText(this.areaText, detailsAreaReplace);
            TextViewBindingAdapter.setText(this.addressText, detailsAddress);
            this.personalLayout.setVisibility(detailsChannelBeichoo_appAndroidViewViewVISIBLEAndroidViewViewGONE);
            TextViewBindingAdapter.setText(this.hrName, detailsHr_name);
            TextViewBindingAdapter.setText(this.hrInfo, hr_jobHr_company);
            ImageViewBindingAdapter.setImageDrawable(this.collectionIcon, collectionIconAndroidDrawableIcon_collectionCollectionIconAndroidDrawableIcon_collection_gray);
            this.chatLayout.setVisibility(detailsChannelBeichoo_appAndroidViewViewVISIBLEAndroidViewViewGONE);
            TextViewBindingAdapter.setText(this.jobName, detailsName);
            BindingAdapters.setDegreeFrom(this.degreeText, detailsDegree_from);
            BindingAdapters.setWorkYear(this.workYearText, detailsWork_year);
            BindingAdapters.convertSalary(this.salaryRangeText, detailsSalary_from, detailsSalary_to);
        }
        if ((dirtyFlags & 0x103L) != 0) {
            // The bottom bar visibility follows visibleBottom, or a new model, or a full
            // invalidate.
            this.bottomBar.setVisibility(detailVisibleBottom);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            // Passes the default company_logo drawable and the value 3 through to the app's
            // setSrcDefault adapter along with the logo URL.
            BindingAdapters.setSrcDefault(this.companyLogo, companyBeanLogo, com.gardevel.beichoo_android.R.drawable.company_logo, 3);
            TextViewBindingAdapter.setText(this.companyName, companyBeanName);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            // The same tag list feeds both label layouts, so they always show the same tags.
            this.labelLayout.setTabArrays(tagList);
            this.secondLabelLayout.setTabArrays(tagList);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            // Null listener locals clear the handlers, so with no model set none of these views
            // reacts to taps.
            this.mapLayout.setOnClickListener(detailToMapAndroidViewViewOnClickListener);
            this.personalLayout.setOnClickListener(detailToPersonalAndroidViewViewOnClickListener);
            this.companyLayout.setOnClickListener(detailToCompanyAndroidViewViewOnClickListener);
            this.collectionLayout.setOnClickListener(detailCollectionJobAndroidViewViewOnClickListener);
            this.companyJobLayout.setOnClickListener(detailToCompanyJobAndroidViewViewOnClickListener);
            this.chatLayout.setOnClickListener(detailToChatAndroidViewViewOnClickListener);
            this.deliveryButton.setOnClickListener(detailDeliveryResumeAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            TextViewBindingAdapter.setText(this.totalJobText, totalJobNum);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            // The resolved colour int is wrapped as a ColorDrawable by Converters and set as the
            // button background.
            ViewBindingAdapter.setBackground(this.deliveryButton, Converters.convertColorToDrawable(detailDeliveryColorSeparatorYellow_main));
        }
        if ((dirtyFlags & 0x181L) != 0) {
            this.jobCountIcon.setVisibility(totalJob);
        }
    }

    /**
     * Each inflate and bind overload without a component argument falls back to DataBindingUtil's
     * default component.
     */
    public static JobDetailActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static JobDetailActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, com.gardevel.beichoo_android.R.layout.job_detail_activity, root, attachToRoot, bindingComponent);
    }

    public static JobDetailActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static JobDetailActivityBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the root tag check below
        // applies.
        return bind(inflater.inflate(com.gardevel.beichoo_android.R.layout.job_detail_activity, null, false), bindingComponent);
    }

    public static JobDetailActivityBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static JobDetailActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying the tag "layout/job_detail_activity_0" is accepted; any other view,
        // including an untagged one, makes this throw a RuntimeException.
        if (!"layout/job_detail_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new JobDetailActivityBinding(bindingComponent, view);
    }

    /**
     * Holds the model for the personal layout. onClick uses the stored model without a null check.
     * That works because setValue returns null for a null model, so no listener is attached then.
     */
    public static class PersonalClickListener implements android.view.View.OnClickListener {
        private JobDetailViewModel detail;

        @Override
        public void onClick(android.view.View arg0) {
            this.detail.toPersonal(arg0);
        }

        public PersonalClickListener setValue(JobDetailViewModel detail) {
            this.detail = detail;
            // Returning this instance only for a non-null model lets executeBindings pass the
            // result straight to setOnClickListener.
            return detail == null ? null : this;
        }
    }

    /**
     * Same pattern as PersonalClickListener, attached to the collection layout in the bottom bar.
     */
    public static class CollectionClickListener implements android.view.View.OnClickListener {
        private JobDetailViewModel detail;

        @Override
        public void onClick(android.view.View arg0) {
            this.detail.collectionJob(arg0);
        }

        public CollectionClickListener setValue(JobDetailViewModel detail) {
            this.detail = detail;
            return detail == null ? null : this;
        }
    }

    /**
     * Same pattern, attached to the delivery button, whose background also follows deliveryColor.
     */
    public static class DeliveryResumeClickListener implements android.view.View.OnClickListener {
        private JobDetailViewModel detail;

        @Override
        public void onClick(android.view.View arg0) {
            this.detail.deliveryResume(arg0);
        }

        public DeliveryResumeClickListener setValue(JobDetailViewModel detail) {
            this.detail = detail;
            return detail == null ? null : this;
        }
    }

    /**
     * Same pattern, attached to the layout that shows the company's total job text.
     */
    public static class CompanyJobClickListener implements android.view.View.OnClickListener {
        private JobDetailViewModel detail;

        @Override
        public void onClick(android.view.View arg0) {
            this.detail.toCompanyJob(arg0);
        }

        public CompanyJobClickListener setValue(JobDetailViewModel detail) {
            this.detail = detail;
            return detail == null ? null : this;
        }
    }

    /**
     * Same pattern, attached to the map layout that holds the address text.
     */
    public static class MapClickListener implements android.view.View.OnClickListener {
        private JobDetailViewModel detail;

        @Override
        public void onClick(android.view.View arg0) {
            this.detail.toMap(arg0);
        }

        public MapClickListener setValue(JobDetailViewModel detail) {
            this.detail = detail;
            return detail == null ? null : this;
        }
    }

    /**
     * Same pattern, attached to the chat layout, which is visible only for the matching channel.
     */
    public static class ChatClickListener implements android.view.View.OnClickListener {
        private JobDetailViewModel detail;

        @Override
        public void onClick(android.view.View arg0) {
            this.detail.toChat(arg0);
        }

        public ChatClickListener setValue(JobDetailViewModel detail) {
            this.detail = detail;
            return detail == null ? null : this;
        }
    }

    /**
     * Same pattern, attached to the company layout with the logo and name.
     */
    public static class CompanyClickListener implements android.view.View.OnClickListener {
        private JobDetailViewModel detail;

        @Override
        public void onClick(android.view.View arg0) {
            this.detail.toCompany(arg0);
        }

        public CompanyClickListener setValue(JobDetailViewModel detail) {
            this.detail = detail;
            return detail == null ? null : this;
        }
    }
}
