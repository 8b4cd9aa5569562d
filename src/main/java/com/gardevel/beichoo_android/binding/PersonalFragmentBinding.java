/*
 * Binds the personal fragment layout to a PersonalViewModel. Texts come from the model's
 * PersonalBeen and from its status, percentage and intention strings, and three visibility
 * settings come from the model. Eight row click listeners forward to view-model methods.
 * setPersonal observes the model in slot 0, and onPersonalFieldChanged turns each reported
 * property id into its own dirty bit. executeBindings takes and clears those bits under the lock,
 * computes values only for the dirty groups and then pushes them to the views. Listener objects
 * are created lazily and reused across passes, and the static factories inflate fragment_personal
 * or bind an existing root after a tag check.
 */
package com.gardevel.beichoo_android.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.customview.CircleImageView;
import com.gardevel.beichoo_android.customview.RedTipTextView;
import com.gardevel.beichoo_android.dataModel.down.PersonalBeen;
import com.gardevel.beichoo_android.viewmodel.PersonalViewModel;

public class PersonalFragmentBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Dirty bits: 0x1 means the view model was replaced or reported a whole-object change, 0x2 to
     * 0x40 stand for its properties 122, 125, 155, 158, 132 and 90 in that order, and 0x80 means
     * everything must be rebound. Higher bits exist only on the local copy in executeBindings. The
     * initial -1 sets every bit until the constructor's invalidateAll.
     */
    private long dirtyFlags = -1;
    private PersonalViewModel personal;
    /**
     * The eight listener fields are created on the first binding pass that has a view model and
     * reused afterwards; each later pass only points them at the current view model.
     */
    private ApplyJobClickListener applyJobListener;
    private CollectionClickListener collectionListener;
    private RecruitmentClickListener recruitmentListener;
    private RecentVisitorClickListener recentVisitorListener;
    private WorkPlaceClickListener workPlaceListener;
    private SettingClickListener settingListener;
    private ObjectiveClickListener objectiveListener;
    private ShareClickListener shareListener;
    private ScrollView scrollView;
    private LinearLayout workPlaceLayout;
    private LinearLayout applyJobLayout;
    private TextView deliveryNumText;
    private RelativeLayout deliveryLayout;
    private TextView intentionText;
    private RelativeLayout collectionLayout;
    private TextView collectNumText;
    private RelativeLayout recruitmentLayout;
    private TextView jobNumText;
    private RelativeLayout settingLayout;
    private TextView hrJobText;
    private TextView jobHintText;
    private TextView hrCompanyText;
    private TextView nameText;
    private TextView percentageText;
    private LinearLayout recentVisitorLayout;
    private RelativeLayout shareLayout;
    public final TextView emptyJobHint;
    public final CircleImageView headPhoto;
    public final ImageView icon2;
    public final ImageView icon3;
    public final ImageView icon4;
    public final ImageView icon7;
    public final RedTipTextView guestNumView;
    public final ImageView next2;
    public final ImageView next3;
    public final ImageView next4;
    public final TextView tvCollect;
    public final TextView statusText;
    public final TextView intentionLabel;


    static {
        // Views that have an id but no bound expression. They take slots 20 to 29 of the bindings
        // array, after the 20 bound views in slots 0 to 19; the share row, bound later, takes 30.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headPhoto, 20);
        sViewsWithIds.put(R.id.next2, 21);
        sViewsWithIds.put(R.id.icon2, 22);
        sViewsWithIds.put(R.id.intention, 23);
        sViewsWithIds.put(R.id.next3, 24);
        sViewsWithIds.put(R.id.icon3, 25);
        sViewsWithIds.put(R.id.tv_collect, 26);
        sViewsWithIds.put(R.id.next4, 27);
        sViewsWithIds.put(R.id.icon4, 28);
        sViewsWithIds.put(R.id.icon7, 29);
    }

    public PersonalFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable slots, and slot 0 is used for the view model.
        super(bindingComponent, root, 1);
        // The array size 31 must cover the highest index used below, which is 30.
        final Object[] bindings = mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds);
        this.emptyJobHint = (TextView) bindings[3];
        this.emptyJobHint.setTag(null);
        this.headPhoto = (CircleImageView) bindings[20];
        this.icon2 = (ImageView) bindings[22];
        this.icon3 = (ImageView) bindings[25];
        this.icon4 = (ImageView) bindings[28];
        this.icon7 = (ImageView) bindings[29];
        this.statusText = (TextView) bindings[2];
        this.statusText.setTag(null);
        this.intentionLabel = (TextView) bindings[23];
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.workPlaceLayout = (LinearLayout) bindings[1];
        this.workPlaceLayout.setTag(null);
        this.applyJobLayout = (LinearLayout) bindings[11];
        this.applyJobLayout.setTag(null);
        this.deliveryNumText = (TextView) bindings[12];
        this.deliveryNumText.setTag(null);
        this.deliveryLayout = (RelativeLayout) bindings[13];
        this.deliveryLayout.setTag(null);
        this.intentionText = (TextView) bindings[14];
        this.intentionText.setTag(null);
        this.collectionLayout = (RelativeLayout) bindings[15];
        this.collectionLayout.setTag(null);
        this.collectNumText = (TextView) bindings[16];
        this.collectNumText.setTag(null);
        this.recruitmentLayout = (RelativeLayout) bindings[17];
        this.recruitmentLayout.setTag(null);
        this.jobNumText = (TextView) bindings[18];
        this.jobNumText.setTag(null);
        this.settingLayout = (RelativeLayout) bindings[19];
        this.settingLayout.setTag(null);
        this.hrJobText = (TextView) bindings[4];
        this.hrJobText.setTag(null);
        this.jobHintText = (TextView) bindings[5];
        this.jobHintText.setTag(null);
        this.hrCompanyText = (TextView) bindings[6];
        this.hrCompanyText.setTag(null);
        this.nameText = (TextView) bindings[7];
        this.nameText.setTag(null);
        this.percentageText = (TextView) bindings[8];
        this.percentageText.setTag(null);
        this.recentVisitorLayout = (LinearLayout) bindings[9];
        this.recentVisitorLayout.setTag(null);
        this.shareLayout = (RelativeLayout) bindings[30];
        this.shareLayout.setTag(null);
        this.next2 = (ImageView) bindings[21];
        this.next3 = (ImageView) bindings[24];
        this.next4 = (ImageView) bindings[27];
        this.guestNumView = (RedTipTextView) bindings[10];
        this.guestNumView.setTag(null);
        this.tvCollect = (TextView) bindings[26];
        setRootTag(root);
        // Bit 0x80 is in every group mask of executeBindings, so the first pass fills every view
        // and sets every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough because 0x80 already selects every group.
            dirtyFlags = 0x80L;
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
        boolean variableSet = true;
        switch (variableId) {
            // Id 124 is the personal variable; every other id returns false.
            case 124:
                setPersonal((PersonalViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setPersonal(PersonalViewModel personal) {
        // Slot 0 now observes the new view model. With null, the next pass sets every bound text
        // to null and removes every row listener.
        updateRegistration(0, personal);
        this.personal = personal;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    public PersonalViewModel getPersonal() {
        return this.personal;
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onPersonalFieldChanged((PersonalViewModel) object, fieldId);
        }
        return false;
    }

    // Maps a changed property of the view model to its dirty bit
    private boolean onPersonalFieldChanged(PersonalViewModel object, int fieldId) {
        // Property 122 (0x2) reaches statusText, 125 (0x4) reaches every value read from
        // getPersonalBeen, 155 (0x8) the three visibility settings, 158 (0x10) percentageText, 132
        // (0x20) guestNumView's visibility, and 90 (0x40) intentionText. Id 0 counts as replacing
        // the view model, and unknown ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 122) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 125) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 155) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 158) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 132) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 90) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits in one locked step keeps changes that arrive during
            // this pass for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String nameHint = null;
        String personalStatus = null;
        String hrCompanyHint = null;
        int showVisibility = 0;
        boolean nameEmpty = false;
        String personalCollectNum = null;
        String personalHrJob = null;
        String intentionStr = null;
        int personalJobNum = 0;
        String personalGuestNum = null;
        String percentage = null;
        String hrJobHint = null;
        int guestNumVisibility = 0;
        int emptyJobHintVisibility = 0;
        String personalDeliveryNum = null;
        boolean jobNumZero = false;
        String personalHrCompany = null;
        String personalName = null;
        PersonalViewModel personal = this.personal;
        ApplyJobClickListener applyJobClickListener = null;
        SettingClickListener settingClickListener = null;
        WorkPlaceClickListener workPlaceClickListener = null;
        ObjectiveClickListener objectiveClickListener = null;
        CollectionClickListener collectionClickListener = null;
        RecentVisitorClickListener recentVisitorClickListener = null;
        RecruitmentClickListener recruitmentClickListener = null;
        ShareClickListener shareClickListener = null;

        // 0xff is the union of bits 0x1 to 0x80. With none of them set nothing below runs, since
        // every apply step is gated by one of these bits.
        if ((dirtyFlags & 0xffL) != 0) {
            // Listeners are rebuilt only when the view model itself changed (0x1) or everything is
            // invalidated (0x80), never on a single property change. With a null view model the
            // locals stay null.
            if ((dirtyFlags & 0x81L) != 0 && personal != null) {
                if (this.recruitmentListener == null) {
                    this.recruitmentListener = new RecruitmentClickListener();
                }
                // setValue points the shared instance at the view model and returns it; the result
                // is non-null here because personal was checked above.
                recruitmentClickListener = this.recruitmentListener.setValue(personal);
                if (this.applyJobListener == null) {
                    this.applyJobListener = new ApplyJobClickListener();
                }
                applyJobClickListener = this.applyJobListener.setValue(personal);
                if (this.workPlaceListener == null) {
                    this.workPlaceListener = new WorkPlaceClickListener();
                }
                workPlaceClickListener = this.workPlaceListener.setValue(personal);
                if (this.recentVisitorListener == null) {
                    this.recentVisitorListener = new RecentVisitorClickListener();
                }
                recentVisitorClickListener = this.recentVisitorListener.setValue(personal);
                if (this.collectionListener == null) {
                    this.collectionListener = new CollectionClickListener();
                }
                collectionClickListener = this.collectionListener.setValue(personal);
                if (this.settingListener == null) {
                    this.settingListener = new SettingClickListener();
                }
                settingClickListener = this.settingListener.setValue(personal);
                if (this.objectiveListener == null) {
                    this.objectiveListener = new ObjectiveClickListener();
                }
                objectiveClickListener = this.objectiveListener.setValue(personal);
                if (this.shareListener == null) {
                    this.shareListener = new ShareClickListener();
                }
                shareClickListener = this.shareListener.setValue(personal);
            }
            if ((dirtyFlags & 0x91L) != 0 && personal != null) {
                // getStatus feeds percentageText (mask 0x91, property 158).
                personalStatus = personal.getStatus();
            }
            if ((dirtyFlags & 0x89L) != 0 && personal != null) {
                // getShow is passed unchanged to setVisibility, so it must return one of the View
                // visibility constants; a null view model leaves 0, which is View.VISIBLE.
                showVisibility = personal.getShow();
            }
            if ((dirtyFlags & 0x85L) != 0) {
                // A null view model or a null bean leaves every string null and job_num 0. Both
                // hints then take the wait_complete text, the name hint falls back to the
                // greeting, emptyJobHint becomes visible and no job count is shown.
                PersonalBeen personalPersonalBeen = null;
                if (personal != null) {
                    personalPersonalBeen = personal.getPersonalBeen();
                }
                if (personalPersonalBeen != null) {
                    personalCollectNum = personalPersonalBeen.getCollect_num();
                    personalHrJob = personalPersonalBeen.getHr_job();
                    personalJobNum = personalPersonalBeen.getJob_num();
                    personalGuestNum = personalPersonalBeen.getGuest_num();
                    personalDeliveryNum = personalPersonalBeen.getDelivery_num();
                    personalHrCompany = personalPersonalBeen.getHr_company();
                    personalName = personalPersonalBeen.getName();
                }
                boolean hrJobEmpty = personalHrJob == null;
                jobNumZero = personalJobNum == 0;
                boolean hrCompanyEmpty = personalHrCompany == null;
                nameEmpty = personalName == null;
                if ((dirtyFlags & 0x85L) != 0) {
                    if (hrJobEmpty) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0x85L) != 0) {
                    // Of the bits set in this block, only 0x40000 is read again, when the job
                    // count text is chosen after the block.
                    if (jobNumZero) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                if ((dirtyFlags & 0x85L) != 0) {
                    if (hrCompanyEmpty) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0x85L) != 0) {
                    if (nameEmpty) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x10000L;
                    }
                }

                // A TextView shows its hint only while its text is empty. So the wait_complete
                // hint is set when the value is null and cleared otherwise.
                hrJobHint = hrJobEmpty ?
                        hrJobText.getResources().getString(R.string.wait_complete) :
                        null;
                hrCompanyHint = hrCompanyEmpty ?
                        hrCompanyText.getResources().getString(R.string.wait_complete) :
                        null;
                // emptyJobHint follows the name, not the job count: a null name shows it and any
                // other name hides it.
                emptyJobHintVisibility = nameEmpty ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc1L) != 0 && personal != null) {
                // Property 90 (0x40) refreshes intentionText.
                intentionStr = personal.getIntentionStr();
            }
            if ((dirtyFlags & 0x83L) != 0 && personal != null) {
                // getPercentage feeds statusText (mask 0x83, property 122).
                percentage = personal.getPercentage();
            }
            if ((dirtyFlags & 0xa1L) != 0) {
                boolean recentVisitorBoolean = false;
                if (personal != null) {
                    recentVisitorBoolean = personal.getRecentVisitor();
                }
                if ((dirtyFlags & 0xa1L) != 0) {
                    if (recentVisitorBoolean) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }

                guestNumVisibility = recentVisitorBoolean ? 1 : 0;
            }
        }
        if ((dirtyFlags & 0x85L) != 0) {
            // The greeting is set as a hint, so it appears only while nameText has no text.
            nameHint = nameEmpty ? "Hello,你好" : personalName;
        }
        // The job count is only shown when it is not zero
        String jobNumText = (dirtyFlags & 0x40000L) != 0 ? String.valueOf(personalJobNum) : null;
        // Example: job_num 3 leaves jobNumZero false and bit 0x40000 was set above, so the text is
        // "3"; job_num 0 sets 0x80000 instead and the text is null. Outside the bean group the
        // value is also null but is never applied. The local String shadows the jobNumText field,
        // which is why the view is reached as this.jobNumText.
        if ((dirtyFlags & 0x85L) != 0) {
            if (jobNumZero) {
                jobNumText = null;
            }
        } else {
            jobNumText = null;
        }
        if ((dirtyFlags & 0x81L) != 0) {
            // deliveryLayout gets the objective listener and every other row gets the listener of
            // the matching name. A null listener removes the row's click handler.
            this.workPlaceLayout.setOnClickListener(workPlaceClickListener);
            this.applyJobLayout.setOnClickListener(applyJobClickListener);
            this.deliveryLayout.setOnClickListener(objectiveClickListener);
            this.collectionLayout.setOnClickListener(collectionClickListener);
            this.recruitmentLayout.setOnClickListener(recruitmentClickListener);
            this.settingLayout.setOnClickListener(settingClickListener);
            this.recentVisitorLayout.setOnClickListener(recentVisitorClickListener);
            this.shareLayout.setOnClickListener(shareClickListener);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.deliveryNumText, personalDeliveryNum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.collectNumText, personalCollectNum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.jobNumText, jobNumText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.hrJobText, personalHrJob);
            this.hrJobText.setHint(hrJobHint);
            this.hrCompanyText.setHint(hrCompanyHint);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.hrCompanyText, personalHrCompany);
            this.nameText.setHint(nameHint);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, personalName);
            // guestNumView takes its text from the bean group (0x85) but its visibility from the
            // recent-visitor group (0xa1).
            android.databinding.adapters.TextViewBindingAdapter.setText(this.guestNumView, personalGuestNum);
            this.emptyJobHint.setVisibility(emptyJobHintVisibility);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.intentionText, intentionStr);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            // Property 155 shows or hides the HR job, job hint and HR company views together.
            this.hrJobText.setVisibility(showVisibility);
            this.jobHintText.setVisibility(showVisibility);
            this.hrCompanyText.setVisibility(showVisibility);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            // The status string lands in percentageText here and the percentage string in
            // statusText below, exactly as the getters were paired above.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.percentageText, personalStatus);
        }
        if ((dirtyFlags & 0x83L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, percentage);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            this.guestNumView.setVisibility(guestNumVisibility);
        }
    }

    public static PersonalFragmentBinding inflate(
            android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static PersonalFragmentBinding inflate(
            android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Creates the binding for fragment_personal through DataBindingUtil with the given parent
        // and attach choice.
        return android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_personal, root, attachToRoot, bindingComponent);
    }

    public static PersonalFragmentBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static PersonalFragmentBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds through the tag check below.
        return bind(inflater.inflate(R.layout.fragment_personal, null, false), bindingComponent);
    }

    public static PersonalFragmentBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static PersonalFragmentBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only the root of a freshly inflated fragment_personal layout carries this tag. The
        // constructor clears it, so binding the same root a second time throws.
        if ("layout/fragment_personal_0".equals(view.getTag())) {
            return new PersonalFragmentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    /**
     * Each of the eight listener classes keeps one view model and forwards clicks to one of its
     * methods. setValue returns this only for a non-null view model, so executeBindings can pass
     * the result straight to setOnClickListener. onClick assumes the stored value is non-null.
     * This class serves deliveryLayout and calls toObjective.
     */
    public static class ObjectiveClickListener implements View.OnClickListener{
        private com.gardevel.beichoo_android.viewmodel.PersonalViewModel personal;

        public ObjectiveClickListener setValue(com.gardevel.beichoo_android.viewmodel.PersonalViewModel personal) {
            this.personal = personal;
            return personal == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            personal.toObjective(view);
        }
    }
    /**
     * Serves shareLayout and calls showShareBottomDialog.
     */
    public static class ShareClickListener implements View.OnClickListener{
        private com.gardevel.beichoo_android.viewmodel.PersonalViewModel personal;

        public ShareClickListener setValue(com.gardevel.beichoo_android.viewmodel.PersonalViewModel personal) {
            this.personal = personal;
            return personal == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            personal.showShareBottomDialog(view);
        }
    }
    /**
     * Serves settingLayout and calls toSetting.
     */
    public static class SettingClickListener implements View.OnClickListener{
        private com.gardevel.beichoo_android.viewmodel.PersonalViewModel personal;

        public SettingClickListener setValue(com.gardevel.beichoo_android.viewmodel.PersonalViewModel personal) {
            this.personal = personal;
            return personal == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            personal.toSetting(view);
        }
    }
    /**
     * Serves workPlaceLayout and calls toWorkPlace.
     */
    public static class WorkPlaceClickListener implements View.OnClickListener{
        private com.gardevel.beichoo_android.viewmodel.PersonalViewModel personal;

        public WorkPlaceClickListener setValue(com.gardevel.beichoo_android.viewmodel.PersonalViewModel personal) {
            this.personal = personal;
            return personal == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            personal.toWorkPlace(view);
        }
    }
    /**
     * Serves recentVisitorLayout and calls toRecentVisitor.
     */
    public static class RecentVisitorClickListener implements View.OnClickListener{
        private com.gardevel.beichoo_android.viewmodel.PersonalViewModel personal;

        public RecentVisitorClickListener setValue(com.gardevel.beichoo_android.viewmodel.PersonalViewModel personal) {
            this.personal = personal;
            return personal == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            personal.toRecentVisitor(view);
        }
    }
    /**
     * Serves recruitmentLayout and calls Recruitment.
     */
    public static class RecruitmentClickListener implements View.OnClickListener{
        private com.gardevel.beichoo_android.viewmodel.PersonalViewModel personal;

        public RecruitmentClickListener setValue(com.gardevel.beichoo_android.viewmodel.PersonalViewModel personal) {
            this.personal = personal;
            return personal == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            personal.Recruitment(view);
        }
    }
    /**
     * Serves collectionLayout and calls toCollection.
     */
    public static class CollectionClickListener implements View.OnClickListener{
        private com.gardevel.beichoo_android.viewmodel.PersonalViewModel personal;

        public CollectionClickListener setValue(com.gardevel.beichoo_android.viewmodel.PersonalViewModel personal) {
            this.personal = personal;
            return personal == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            personal.toCollection(view);
        }
    }
    /**
     * Serves applyJobLayout and calls toApplyJob.
     */
    public static class ApplyJobClickListener implements View.OnClickListener{
        private com.gardevel.beichoo_android.viewmodel.PersonalViewModel personal;

        public ApplyJobClickListener setValue(com.gardevel.beichoo_android.viewmodel.PersonalViewModel personal) {
            this.personal = personal;
            return personal == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            personal.toApplyJob(view);
        }
    }
}
