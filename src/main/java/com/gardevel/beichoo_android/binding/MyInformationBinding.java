/*
 * Keeps the personal-information screen in step with a PersonalInfoViewModel. setInformation and
 * the model's property notices set bits in mDirtyFlags. executeBindings later swaps those bits out
 * under a lock and touches only the views they cover: the ten text rows and the sex group from
 * personalBeen, the completion label, the round portrait, and the click and checked-change
 * listeners. The listeners are created once and re-pointed at the current model. The static
 * inflate and bind methods check the layout's root tag and build the binding, whose constructor
 * marks everything dirty so that the first pass fills every view.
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
import com.gardevel.beichoo_android.dataModel.down.PersonalBeen;
import com.gardevel.beichoo_android.viewmodel.PersonalInfoViewModel;

/**
 * Binds my_information_activity to a PersonalInfoViewModel: the completion, the avatar and one row
 * per field of its personalBeen, each opening its editor; the sex buttons follow the sex.
 */
public class MyInformationBinding extends ViewDataBinding {

    /**
     * There are no included layouts, so mapBindings gets null for them.
     */
    private static final IncludedLayouts sIncludes = null;
    /** Views found by id take slots 23-25, after the tagged views in slots 0-22. */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // If a tagged view is added to the layout, these slot numbers and the size 26 passed to
        // mapBindings must move together.
        sViewsWithIds.put(R.id.title_back, 23);
        sViewsWithIds.put(R.id.male, 24);
        sViewsWithIds.put(R.id.female, 25);
    }
    // views
    private final LinearLayout rootLayout;
    /**
     * The public view fields are fixed at construction and open to callers, but any pass that
     * covers bit 0x1 or 0x10 overwrites the row click listeners and the sex group's checked-change
     * listener.
     */
    public final TextView infoCompletion;
    public final RelativeLayout infoPhotoRow;
    public final ImageView infoPortrait;
    public final RelativeLayout infoNameRow;
    public final TextView infoName;
    public final RadioGroup infoSexGroup;
    public final RelativeLayout infoBirthRow;
    public final TextView infoAge;
    public final RelativeLayout infoHeightRow;
    public final TextView infoHeight;
    public final RelativeLayout infoSchoolRow;
    public final TextView infoSchool;
    public final TextView infoMajor;
    public final RelativeLayout infoEducationRow;
    public final TextView infoEducation;
    public final RelativeLayout infoCompanyRow;
    public final TextView infoCompany;
    public final TextView infoJob;
    public final RelativeLayout infoIncomeRow;
    public final TextView infoIncome;
    public final RelativeLayout infoCityRow;
    public final TextView infoLocation;
    public final ImageView titleBack;
    public final RadioButton male;
    public final RadioButton female;
    // variables
    private PersonalInfoViewModel information;
    // listeners
    private PickPhotoClickListener pickPhotoListener;
    /**
     * Each listener field starts null and is created on the first pass that has a model; later
     * passes reuse the same object and only change the model it points at.
     */
    private FillNameClickListener fillNameListener;
    private BirthDayClickListener birthDayListener;
    private HeightClickListener heightListener;
    private SchoolClickListener schoolListener;
    private EducationClickListener educationListener;
    private CompanyJobClickListener companyJobListener;
    private IncomeClickListener incomeListener;
    private WorkCityClickListener workCityListener;
    private SexChangedListener sexListener;
    /**
     * Bit 0x1 is a new model, 0x2 property 125 (personalBeen), 0x4 property 87
     * (informationCompletion), 0x8 property 72 (headPhoto), 0x10 a full invalidation.
     */
    private long mDirtyFlags = -1;

    /**
     * Builds the view fields from the layout in slot order, clears the binding tags of the tagged
     * views, and then marks everything dirty so that the first executeBindings fills every view;
     * invalidateAll replaces the initial -1 in mDirtyFlags with 0x10.
     */
    public MyInformationBinding(DataBindingComponent bindingComponent, View root) {
        // One observed field: slot 0 holds the view model.
        super(bindingComponent, root, 1);
        // 26 is the slot count: 23 tagged views plus the three id-matched views. Each cast below
        // throws ClassCastException if the layout puts a different view type in that slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Only slots 0-22 carry a binding tag, so only they are cleared; titleBack, male and
        // female are found by id and keep their tags.
        this.rootLayout.setTag(null);
        this.infoCompletion = (TextView) bindings[1];
        this.infoCompletion.setTag(null);
        this.infoPhotoRow = (RelativeLayout) bindings[2];
        this.infoPhotoRow.setTag(null);
        this.infoPortrait = (ImageView) bindings[3];
        this.infoPortrait.setTag(null);
        this.infoNameRow = (RelativeLayout) bindings[4];
        this.infoNameRow.setTag(null);
        this.infoName = (TextView) bindings[5];
        this.infoName.setTag(null);
        this.infoSexGroup = (RadioGroup) bindings[6];
        this.infoSexGroup.setTag(null);
        this.infoBirthRow = (RelativeLayout) bindings[7];
        this.infoBirthRow.setTag(null);
        this.infoAge = (TextView) bindings[8];
        this.infoAge.setTag(null);
        this.infoHeightRow = (RelativeLayout) bindings[9];
        this.infoHeightRow.setTag(null);
        this.infoHeight = (TextView) bindings[10];
        this.infoHeight.setTag(null);
        this.infoSchoolRow = (RelativeLayout) bindings[11];
        this.infoSchoolRow.setTag(null);
        this.infoSchool = (TextView) bindings[12];
        this.infoSchool.setTag(null);
        this.infoMajor = (TextView) bindings[13];
        this.infoMajor.setTag(null);
        this.infoEducationRow = (RelativeLayout) bindings[14];
        this.infoEducationRow.setTag(null);
        this.infoEducation = (TextView) bindings[15];
        this.infoEducation.setTag(null);
        this.infoCompanyRow = (RelativeLayout) bindings[16];
        this.infoCompanyRow.setTag(null);
        this.infoCompany = (TextView) bindings[17];
        this.infoCompany.setTag(null);
        this.infoJob = (TextView) bindings[18];
        this.infoJob.setTag(null);
        this.infoIncomeRow = (RelativeLayout) bindings[19];
        this.infoIncomeRow.setTag(null);
        this.infoIncome = (TextView) bindings[20];
        this.infoIncome.setTag(null);
        this.infoCityRow = (RelativeLayout) bindings[21];
        this.infoCityRow.setTag(null);
        this.infoLocation = (TextView) bindings[22];
        this.infoLocation.setTag(null);
        this.titleBack = (ImageView) bindings[23];
        this.male = (RadioButton) bindings[24];
        this.female = (RadioButton) bindings[25];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigning 0x10 instead of OR-ing it drops any finer bits. That loses nothing, because 0x10
     * lies in every mask executeBindings tests (0x13, 0x15, 0x19, 0x11), so every view group is
     * redone.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts as pending, including the 0x10 the constructor leaves before the first
     * pass; executeBindings resets the flags to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 86 belongs to this binding. Any other id returns false and changes nothing, and a
     * value of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 86: // information
                setInformation((PersonalInfoViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * updateRegistration moves property observation from the previous model to this one before the
     * field changes, so later notices from the new model arrive through onFieldChange. Bit 0x1
     * lies in every mask, so the next pass redoes all views. With a null model every text, the
     * portrait URL and every listener become null.
     */
    public void setInformation(PersonalInfoViewModel information) {
        updateRegistration(0, information);
        this.information = information;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    public PersonalInfoViewModel getInformation() {
        return information;
    }

    /**
     * Local field 0 is the only observed object, which matches the count 1 passed to the super
     * constructor. A true result asks the library to schedule a rebind; false ignores the notice.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onInformationChanged((PersonalInfoViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Maps each property id to the bit whose masks cover the views that depend on it; an unknown
     * id returns false and leaves the flags alone. Example: a headPhoto notice sets 0x8. Since 0x8
     * & 0x19 is nonzero but 0x8 & 0x13, 0x15 and 0x11 are all zero, only the portrait is reloaded.
     */
    private boolean onInformationChanged(PersonalInfoViewModel information, int fieldId) {
        switch (fieldId) {
            // Id 0 sets the new-model bit, which every mask includes, so this one notice refreshes
            // every view.
            case 0: { // all properties
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 125: { // personalBeen
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 87: { // informationCompletion
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 72: { // headPhoto
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Copies and clears the flags under the lock, then reads the model and writes views outside
     * it. A notice that arrives mid-pass sets fresh bits and leads to another pass instead of
     * being lost. Values are read first and views written after, and each group uses the same mask
     * in both halves.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy keeps the whole pass on one model even if setInformation runs meanwhile.
        PersonalInfoViewModel information = this.information;
        PersonalBeen personalBeen = null;
        String infoNameValue = null;
        String infoAgeValue = null;
        String infoHeightValue = null;
        String infoSchoolValue = null;
        String infoMajorValue = null;
        String infoEducationValue = null;
        String infoCompanyValue = null;
        String infoJobValue = null;
        String infoIncomeValue = null;
        String infoLocationValue = null;
        int sexCheckedId = -1;
        String completion = null;
        Object headPhoto = null;
        PickPhotoClickListener informationPickPhoto = null;
        FillNameClickListener informationFillName = null;
        BirthDayClickListener informationPickBirthDay = null;
        HeightClickListener informationPickHeight = null;
        SchoolClickListener informationFillSchoolAndMajor = null;
        EducationClickListener informationPickEducation = null;
        CompanyJobClickListener informationFillCompanyAndJob = null;
        IncomeClickListener informationPickIncome = null;
        WorkCityClickListener informationToWorkCity = null;
        SexChangedListener informationOnSexChanged = null;

        // 0x1f is the union of all five bits; if none is set, nothing is read from the model.
        if ((dirtyFlags & 0x1fL) != 0) {
            // Example: a personalBeen notice gives flags 0x2, and 0x2 & 0x13 = 0x2. All ten rows
            // and the sex are re-read, while the completion label (mask 0x15) and the portrait
            // (mask 0x19) are skipped.
            if ((dirtyFlags & 0x13L) != 0) {
                if (information != null) {
                    // read information.personalBeen
                    personalBeen = information.getPersonalBeen();
                }
                // With no model or no personalBeen, every row value stays null and sexCheckedId
                // stays -1. The rows are then cleared below, but the sex group keeps its current
                // choice.
                if (personalBeen != null) {
                    infoNameValue = personalBeen.getName();
                    infoAgeValue = personalBeen.getAge();
                    infoHeightValue = personalBeen.getHeight();
                    infoSchoolValue = personalBeen.getSchool();
                    infoMajorValue = personalBeen.getMajor();
                    infoEducationValue = personalBeen.getEducation();
                    infoCompanyValue = personalBeen.getHr_company();
                    infoJobValue = personalBeen.getHr_job();
                    infoIncomeValue = personalBeen.getIncome();
                    infoLocationValue = personalBeen.getLocation();
                    // information.personalBeen.sex == "男" ? @id/male : == "女" ? @id/female
                    if ("男".equals(personalBeen.getSex())) {
                        // The literal is the receiver of equals, so a null sex just fails both
                        // tests; any other value leaves sexCheckedId at -1.
                        sexCheckedId = R.id.male;
                    } else if ("女".equals(personalBeen.getSex())) {
                        sexCheckedId = R.id.female;
                    }
                }
            }
            // Example: a completion notice sets 0x4, and 0x4 & 0x15 is nonzero, so the label is
            // rebuilt as the fixed prefix, a space, the value and a percent sign; a value of 80
            // ends the text in " 80%".
            if ((dirtyFlags & 0x15L) != 0 && information != null) {
                // "资料完成度" + information.informationCompletion + "%"
                completion = "资料完成度 " + information.getInformationCompletion() + "%";
            }
            // headPhoto is held as Object here and cast to String when it is passed to the adapter
            // below.
            if ((dirtyFlags & 0x19L) != 0 && information != null) {
                // read information.headPhoto
                headPhoto = information.getHeadPhoto();
            }
            // Listeners follow only a new model or a full invalidation (mask 0x11), because
            // property notices don't change which model the handlers call.
            if ((dirtyFlags & 0x11L) != 0 && information != null) {
                // Each line creates its listener on first use, stores it in the field and
                // re-points it at the current model. setValue returns the listener itself here,
                // because information is non-null inside this check.
                informationPickPhoto = (pickPhotoListener == null ? (pickPhotoListener = new PickPhotoClickListener()) : pickPhotoListener).setValue(information);
                informationFillName = (fillNameListener == null ? (fillNameListener = new FillNameClickListener()) : fillNameListener).setValue(information);
                informationPickBirthDay = (birthDayListener == null ? (birthDayListener = new BirthDayClickListener()) : birthDayListener).setValue(information);
                informationPickHeight = (heightListener == null ? (heightListener = new HeightClickListener()) : heightListener).setValue(information);
                informationFillSchoolAndMajor = (schoolListener == null ? (schoolListener = new SchoolClickListener()) : schoolListener).setValue(information);
                informationPickEducation = (educationListener == null ? (educationListener = new EducationClickListener()) : educationListener).setValue(information);
                informationFillCompanyAndJob = (companyJobListener == null ? (companyJobListener = new CompanyJobClickListener()) : companyJobListener).setValue(information);
                informationPickIncome = (incomeListener == null ? (incomeListener = new IncomeClickListener()) : incomeListener).setValue(information);
                informationToWorkCity = (workCityListener == null ? (workCityListener = new WorkCityClickListener()) : workCityListener).setValue(information);
                informationOnSexChanged = (sexListener == null ? (sexListener = new SexChangedListener()) : sexListener).setValue(information);
            }
        }
        // Texts are written even when they are null, so a missing model or personalBeen blanks the
        // rows.
        if ((dirtyFlags & 0x13L) != 0) {
            TextViewBindingAdapter.setText(this.infoName, infoNameValue);
            TextViewBindingAdapter.setText(this.infoAge, infoAgeValue);
            TextViewBindingAdapter.setText(this.infoHeight, infoHeightValue);
            TextViewBindingAdapter.setText(this.infoSchool, infoSchoolValue);
            TextViewBindingAdapter.setText(this.infoMajor, infoMajorValue);
            TextViewBindingAdapter.setText(this.infoEducation, infoEducationValue);
            TextViewBindingAdapter.setText(this.infoCompany, infoCompanyValue);
            TextViewBindingAdapter.setText(this.infoJob, infoJobValue);
            TextViewBindingAdapter.setText(this.infoIncome, infoIncomeValue);
            TextViewBindingAdapter.setText(this.infoLocation, infoLocationValue);
            // Checked before the listener is set on the first pass; checking the button that is
            // already checked does not call the listener again.
            if (sexCheckedId != -1 && this.infoSexGroup.getCheckedRadioButtonId() != sexCheckedId) {
                // On a later pass the group still holds the listener object from the previous
                // pass, already re-pointed at the current model above. If that pass had a model, a
                // selection changed here does reach onSexChanged.
                this.infoSexGroup.check(sexCheckedId);
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.infoCompletion, completion);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The adapter receives the URL, or null without a model, together with the default
            // drawable id.
            BindingAdapters.setCircleImageUrl(this.infoPortrait, (String) headPhoto, R.drawable.personal_photo_default);
        }
        // A null listener removes any handler the row had, so with no model the rows and the sex
        // group stop responding.
        if ((dirtyFlags & 0x11L) != 0) {
            this.infoPhotoRow.setOnClickListener(informationPickPhoto);
            this.infoNameRow.setOnClickListener(informationFillName);
            this.infoBirthRow.setOnClickListener(informationPickBirthDay);
            this.infoHeightRow.setOnClickListener(informationPickHeight);
            this.infoSchoolRow.setOnClickListener(informationFillSchoolAndMajor);
            this.infoEducationRow.setOnClickListener(informationPickEducation);
            this.infoCompanyRow.setOnClickListener(informationFillCompanyAndJob);
            this.infoIncomeRow.setOnClickListener(informationPickIncome);
            this.infoCityRow.setOnClickListener(informationToWorkCity);
            this.infoSexGroup.setOnCheckedChangeListener(informationOnSexChanged);
        }
    }

    /**
     * Uses the default component; DataBindingUtil.inflate builds the view from the layout and
     * returns its binding.
     */
    public static MyInformationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MyInformationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.my_information_activity, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates without a parent, then goes through bind, so the root tag check applies.
     */
    public static MyInformationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MyInformationBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.my_information_activity, null, false), bindingComponent);
    }

    public static MyInformationBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The root tag must name this layout. Any other view, including one with no tag, throws a
     * RuntimeException that carries the tag found.
     */
    public static MyInformationBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/my_information_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MyInformationBinding(bindingComponent, view);
    }

    // Listener stubs: each returns null for a null model, so no view keeps a handler without one.
    public static class PickPhotoClickListener implements View.OnClickListener {
        private PersonalInfoViewModel value;

        /**
         * Called on each pass that covers bit 0x1 or 0x10 while there is a model; a null argument
         * clears the stored model and returns null.
         */
        public PickPhotoClickListener setValue(PersonalInfoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // value is whatever setValue last stored; the binding attaches this object to the
            // photo row only when that value was non-null.
            this.value.pickPhoto(arg0);
        }
    }

    public static class FillNameClickListener implements View.OnClickListener {
        private PersonalInfoViewModel value;

        public FillNameClickListener setValue(PersonalInfoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.fillName(arg0);
        }
    }

    public static class BirthDayClickListener implements View.OnClickListener {
        private PersonalInfoViewModel value;

        public BirthDayClickListener setValue(PersonalInfoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.pickBirthDay(arg0);
        }
    }

    public static class HeightClickListener implements View.OnClickListener {
        private PersonalInfoViewModel value;

        public HeightClickListener setValue(PersonalInfoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.pickHeight(arg0);
        }
    }

    public static class SchoolClickListener implements View.OnClickListener {
        private PersonalInfoViewModel value;

        public SchoolClickListener setValue(PersonalInfoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.fillSchoolAndMajor(arg0);
        }
    }

    public static class EducationClickListener implements View.OnClickListener {
        private PersonalInfoViewModel value;

        public EducationClickListener setValue(PersonalInfoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.pickEducation(arg0);
        }
    }

    public static class CompanyJobClickListener implements View.OnClickListener {
        private PersonalInfoViewModel value;

        public CompanyJobClickListener setValue(PersonalInfoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.fillCompanyAndJob(arg0);
        }
    }

    public static class IncomeClickListener implements View.OnClickListener {
        private PersonalInfoViewModel value;

        public IncomeClickListener setValue(PersonalInfoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.pickIncome(arg0);
        }
    }

    public static class WorkCityClickListener implements View.OnClickListener {
        private PersonalInfoViewModel value;

        public WorkCityClickListener setValue(PersonalInfoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.toWorkCity(arg0);
        }
    }

    public static class SexChangedListener implements RadioGroup.OnCheckedChangeListener {
        private PersonalInfoViewModel value;

        /**
         * Re-pointed on each pass with bit 0x1 or 0x10 and a model; the same object stays attached
         * to infoSexGroup between passes.
         */
        public SexChangedListener setValue(PersonalInfoViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onCheckedChanged(RadioGroup arg0, int arg1) {
            // Receives the group and the checked button id; a check made by executeBindings also
            // arrives here when this object is already attached.
            this.value.onSexChanged(arg0, arg1);
        }
    }
}
