/*
 * Keeps the basic-information screen in step with a BasicInfoViewModel through the data-binding
 * runtime. setBasicInfo, or a property change on the observed model, sets bits in mDirtyFlags and
 * asks for a rebind. executeBindings later takes and clears those bits under the lock and reads
 * only what the set bits require from the model and its bean. It then writes the row texts, the
 * portrait, the checked sex button and the click listeners. The nested listener classes hold the
 * current model and forward each row click or sex change to one of its methods. Instances come
 * from the inflate and bind factories, which check the root view's layout tag first.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.bindingadapter.BindingAdapters;
import com.gardevel.beichoo_android.dataModel.down.BasicInformationBean;
import com.gardevel.beichoo_android.resume.edit.BasicInfoViewModel;

/**
 * Binds basic_information_activity to a BasicInfoViewModel: each row shows a field of its
 * basicInformationBean and opens its editor; the sex buttons follow the bean's gender.
 */
public class BasicInformationBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings resolves only tagged views and the three id lookups
     * below.
     */
    private static final IncludedLayouts sIncludes = null;
    /** Views found by id take slots 17-19, after the tagged views in slots 0-16. */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_back, 17);
        sViewsWithIds.put(R.id.male, 18);
        sViewsWithIds.put(R.id.female, 19);
    }
    // views
    private final LinearLayout rootLayout;
    public final RelativeLayout basicPhotoRow;
    public final ImageView basicPortrait;
    public final RelativeLayout basicNameRow;
    public final TextView basicName;
    public final RadioGroup basicSexGroup;
    public final RelativeLayout basicBirthRow;
    public final TextView basicAge;
    public final RelativeLayout basicSchoolRow;
    public final TextView basicUniversity;
    public final TextView basicMajor;
    public final RelativeLayout basicDegreeRow;
    public final TextView basicDegree;
    public final RelativeLayout basicSeniorityRow;
    public final TextView basicSeniority;
    public final RelativeLayout basicStatusRow;
    public final TextView basicStatus;
    public final ImageView titleBack;
    public final RadioButton male;
    public final RadioButton female;
    // variables
    private BasicInfoViewModel basicInfo;
    // listeners
    private PickPhotoClickListener pickPhotoListener;
    private RealNameClickListener realNameListener;
    private BirthDayClickListener birthDayListener;
    private SchoolClickListener schoolListener;
    private DegreeClickListener degreeListener;
    private SeniorityClickListener seniorityListener;
    private StatusClickListener statusListener;
    private SexChangedListener sexListener;
    /**
     * Bit 0x1 is a new model, 0x2 property 12 (basicInformationBean), 0x4 property 72 (headPhoto),
     * 0x8 a full invalidation.
     */
    private long mDirtyFlags = -1;

    /**
     * Maps all 20 slots once and keeps the views as final fields; the 17 tagged views have their
     * tags cleared after mapping, while the three id-found views keep theirs. The closing
     * invalidateAll schedules the first full bind.
     */
    public BasicInformationBinding(DataBindingComponent bindingComponent, View root) {
        // One observed field: slot 0 holds the view model.
        super(bindingComponent, root, 1);
        // The count 20 is the highest slot plus one; a view of another type in a slot fails its
        // cast below with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.basicPhotoRow = (RelativeLayout) bindings[1];
        this.basicPhotoRow.setTag(null);
        this.basicPortrait = (ImageView) bindings[2];
        this.basicPortrait.setTag(null);
        this.basicNameRow = (RelativeLayout) bindings[3];
        this.basicNameRow.setTag(null);
        this.basicName = (TextView) bindings[4];
        this.basicName.setTag(null);
        this.basicSexGroup = (RadioGroup) bindings[5];
        this.basicSexGroup.setTag(null);
        this.basicBirthRow = (RelativeLayout) bindings[6];
        this.basicBirthRow.setTag(null);
        this.basicAge = (TextView) bindings[7];
        this.basicAge.setTag(null);
        this.basicSchoolRow = (RelativeLayout) bindings[8];
        this.basicSchoolRow.setTag(null);
        this.basicUniversity = (TextView) bindings[9];
        this.basicUniversity.setTag(null);
        this.basicMajor = (TextView) bindings[10];
        this.basicMajor.setTag(null);
        this.basicDegreeRow = (RelativeLayout) bindings[11];
        this.basicDegreeRow.setTag(null);
        this.basicDegree = (TextView) bindings[12];
        this.basicDegree.setTag(null);
        this.basicSeniorityRow = (RelativeLayout) bindings[13];
        this.basicSeniorityRow.setTag(null);
        this.basicSeniority = (TextView) bindings[14];
        this.basicSeniority.setTag(null);
        this.basicStatusRow = (RelativeLayout) bindings[15];
        this.basicStatusRow.setTag(null);
        this.basicStatus = (TextView) bindings[16];
        this.basicStatus.setTag(null);
        this.titleBack = (ImageView) bindings[17];
        this.male = (RadioButton) bindings[18];
        this.female = (RadioButton) bindings[19];
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing: 0x8 alone passes each mask in executeBindings (0xb, 0xd
            // and 0x9), so every section runs.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including the initial -1 before the constructor's invalidateAll
            // replaces it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 11 is the only variable of this layout; any other id returns false so the caller
        // knows it was not applied.
        switch (variableId) {
            case 11: // basicInfo
                setBasicInfo((BasicInfoViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setBasicInfo(BasicInfoViewModel basicInfo) {
        // Registers the model as observed field 0 before storing it, so its later property changes
        // reach onFieldChange; the previous model's registration is replaced, and null leaves
        // nothing observed.
        updateRegistration(0, basicInfo);
        this.basicInfo = basicInfo;
        synchronized (this) {
            // 0x1 is in all three masks (0xb, 0xd, 0x9), so a new model refreshes texts, portrait
            // and listeners.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 11 changed.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    public BasicInfoViewModel getBasicInfo() {
        return basicInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Field 0 is the only local field registered; any other id reports no change.
            case 0:
                return onBasicInfoChanged((BasicInfoViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Maps a model property id to a dirty bit and returns true so the runtime schedules a rebind;
     * ids other than 0, 12 and 72 return false. Example: a headPhoto change sets 0x4, which
     * matches only mask 0xd, so just the portrait is redrawn.
     */
    private boolean onBasicInfoChanged(BasicInfoViewModel basicInfo, int fieldId) {
        switch (fieldId) {
            case 0: { // all properties
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 12: { // basicInformationBean
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 72: { // headPhoto
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing under the same lock means a change that lands during the bind
            // sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one model even if setBasicInfo runs
        // meanwhile.
        BasicInfoViewModel basicInfo = this.basicInfo;
        BasicInformationBean bean = null;
        String name = null;
        String age = null;
        String university = null;
        String major = null;
        String degree = null;
        String seniority = null;
        String status = null;
        // -1 means no button to check: it stays -1 for a missing model or bean and for a gender
        // equal to neither string, and the group then keeps its current choice.
        int sexCheckedId = -1;
        Object headPhoto = null;
        PickPhotoClickListener basicInfoPickPhoto = null;
        RealNameClickListener basicInfoFileRealName = null;
        BirthDayClickListener basicInfoPickBrithDay = null;
        SchoolClickListener basicInfoFillSchoolAndMajor = null;
        DegreeClickListener basicInfoPickDegree = null;
        SeniorityClickListener basicInfoPickSeniority = null;
        StatusClickListener basicInfoPickStatus = null;
        SexChangedListener basicInfoOnSexChanged = null;

        // Mask 0xf: nothing is read unless at least one of the four bits is set.
        if ((dirtyFlags & 0xfL) != 0) {
            // Mask 0xb: new model, bean change or full invalidation; a headPhoto-only change (0x4)
            // skips these reads.
            if ((dirtyFlags & 0xbL) != 0) {
                if (basicInfo != null) {
                    // read basicInfo.basicInformationBean
                    bean = basicInfo.getBasicInformationBean();
                }
                // With no model or no bean every string stays null, and the rows are still written
                // below, so old values are cleared.
                if (bean != null) {
                    name = bean.getName();
                    age = bean.getAge();
                    university = bean.getUniversity();
                    major = bean.getMajor();
                    degree = bean.getDegree();
                    seniority = bean.getSeniority();
                    status = bean.getStatus();
                    // basicInfo.basicInformationBean.gender == "男" ? @id/male : == "女" ? @id/female
                    if ("男".equals(bean.getGender())) {
                        sexCheckedId = R.id.male;
                    } else if ("女".equals(bean.getGender())) {
                        sexCheckedId = R.id.female;
                    }
                }
            }
            // Mask 0xd: new model, headPhoto change or full invalidation.
            if ((dirtyFlags & 0xdL) != 0 && basicInfo != null) {
                // read basicInfo.headPhoto
                headPhoto = basicInfo.getHeadPhoto();
            }
            // Listeners depend only on which model is bound, so mask 0x9 leaves out both property
            // bits. Each listener object is made on first use and re-pointed at the current model;
            // with a null model all stay null.
            if ((dirtyFlags & 0x9L) != 0 && basicInfo != null) {
                basicInfoPickPhoto = (pickPhotoListener == null ? (pickPhotoListener = new PickPhotoClickListener()) : pickPhotoListener).setValue(basicInfo);
                basicInfoFileRealName = (realNameListener == null ? (realNameListener = new RealNameClickListener()) : realNameListener).setValue(basicInfo);
                basicInfoPickBrithDay = (birthDayListener == null ? (birthDayListener = new BirthDayClickListener()) : birthDayListener).setValue(basicInfo);
                basicInfoFillSchoolAndMajor = (schoolListener == null ? (schoolListener = new SchoolClickListener()) : schoolListener).setValue(basicInfo);
                basicInfoPickDegree = (degreeListener == null ? (degreeListener = new DegreeClickListener()) : degreeListener).setValue(basicInfo);
                basicInfoPickSeniority = (seniorityListener == null ? (seniorityListener = new SeniorityClickListener()) : seniorityListener).setValue(basicInfo);
                basicInfoPickStatus = (statusListener == null ? (statusListener = new StatusClickListener()) : statusListener).setValue(basicInfo);
                basicInfoOnSexChanged = (sexListener == null ? (sexListener = new SexChangedListener()) : sexListener).setValue(basicInfo);
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // TextViewBindingAdapter.setText leaves a view untouched when its text already equals
            // the new value, so rebinding unchanged fields costs little.
            TextViewBindingAdapter.setText(this.basicName, name);
            TextViewBindingAdapter.setText(this.basicAge, age);
            TextViewBindingAdapter.setText(this.basicUniversity, university);
            TextViewBindingAdapter.setText(this.basicMajor, major);
            TextViewBindingAdapter.setText(this.basicDegree, degree);
            TextViewBindingAdapter.setText(this.basicSeniority, seniority);
            TextViewBindingAdapter.setText(this.basicStatus, status);
            // Checked before the listener is set on the first pass; checking the button that is
            // already checked does not call the listener again.
            if (sexCheckedId != -1 && this.basicSexGroup.getCheckedRadioButtonId() != sexCheckedId) {
                this.basicSexGroup.check(sexCheckedId);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Hands the photo value and a default drawable to the project's adapter; headPhoto
            // must be a String or null, or the cast throws ClassCastException.
            BindingAdapters.setCircleImageUrl(this.basicPortrait, (String) headPhoto, R.drawable.personal_photo_default);
        }
        // Same 0x9 mask as the block that built the listeners, so views are rewired only when
        // those locals were computed.
        if ((dirtyFlags & 0x9L) != 0) {
            // A null listener, from a null model, removes the handler the row had before.
            this.basicPhotoRow.setOnClickListener(basicInfoPickPhoto);
            this.basicNameRow.setOnClickListener(basicInfoFileRealName);
            this.basicBirthRow.setOnClickListener(basicInfoPickBrithDay);
            this.basicSchoolRow.setOnClickListener(basicInfoFillSchoolAndMajor);
            this.basicDegreeRow.setOnClickListener(basicInfoPickDegree);
            this.basicSeniorityRow.setOnClickListener(basicInfoPickSeniority);
            this.basicStatusRow.setOnClickListener(basicInfoPickStatus);
            this.basicSexGroup.setOnCheckedChangeListener(basicInfoOnSexChanged);
        }
    }

    /**
     * Overloads without a component use DataBindingUtil's default component.
     */
    public static BasicInformationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static BasicInformationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates the layout and has DataBindingUtil build this binding, attaching to root when
        // attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.basic_information_activity, root, attachToRoot, bindingComponent);
    }

    public static BasicInformationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static BasicInformationBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds through bind, so the layout tag check applies.
        return bind(inflater.inflate(R.layout.basic_information_activity, null, false), bindingComponent);
    }

    public static BasicInformationBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BasicInformationBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other view, including one with a null tag, is
        // rejected with RuntimeException before any cast.
        if (!"layout/basic_information_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BasicInformationBinding(bindingComponent, view);
    }

    // Listener stubs: each returns null for a null model, so no view keeps a handler without one.
    public static class PickPhotoClickListener implements View.OnClickListener {
        private BasicInfoViewModel value;

        /**
         * The non-null result is the same reused object, so the listener a view holds is updated
         * in place when a new model arrives.
         */
        public PickPhotoClickListener setValue(BasicInfoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Through this binding a view holds this listener only while value is non-null, so the
            // call has a model.
            this.value.pickPhoto(arg0);
        }
    }

    public static class RealNameClickListener implements View.OnClickListener {
        private BasicInfoViewModel value;

        public RealNameClickListener setValue(BasicInfoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.fileRealName(arg0);
        }
    }

    public static class BirthDayClickListener implements View.OnClickListener {
        private BasicInfoViewModel value;

        public BirthDayClickListener setValue(BasicInfoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.pickBrithDay(arg0);
        }
    }

    public static class SchoolClickListener implements View.OnClickListener {
        private BasicInfoViewModel value;

        public SchoolClickListener setValue(BasicInfoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.fillSchoolAndMajor(arg0);
        }
    }

    public static class DegreeClickListener implements View.OnClickListener {
        private BasicInfoViewModel value;

        public DegreeClickListener setValue(BasicInfoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.pickDegree(arg0);
        }
    }

    public static class SeniorityClickListener implements View.OnClickListener {
        private BasicInfoViewModel value;

        public SeniorityClickListener setValue(BasicInfoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.pickSeniority(arg0);
        }
    }

    public static class StatusClickListener implements View.OnClickListener {
        private BasicInfoViewModel value;

        public StatusClickListener setValue(BasicInfoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.pickStatus(arg0);
        }
    }

    /**
     * Unlike the click listeners, this one is attached to the group, so it sees changes made by
     * check() as well as by taps.
     */
    public static class SexChangedListener implements RadioGroup.OnCheckedChangeListener {
        private BasicInfoViewModel value;

        public SexChangedListener setValue(BasicInfoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onCheckedChanged(RadioGroup arg0, int arg1) {
            // arg1 is the id of the newly checked button, or -1 when the selection is cleared.
            this.value.onSexChanged(arg0, arg1);
        }
    }
}
