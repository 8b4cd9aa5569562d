/*
 * Keeps the job-intention tab in step with a JobIntentionViewModel. setObjective and the model's
 * property notices set bits in mDirtyFlags. executeBindings swaps those bits out under a lock,
 * re-reads only the texts whose bits are set, and re-attaches the five click listeners on a new
 * model or a full invalidation. Each listener is created once and then re-pointed at the current
 * model. The static inflate and bind methods check the root tag before building the binding, whose
 * constructor marks everything dirty for a first full pass.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.customview.NumberAnimTextView;
import com.gardevel.beichoo_android.viewmodel.JobIntentionViewModel;

/**
 * Binds the job-intention tab (fragment_objective) to a JobIntentionViewModel: the four rows show
 * function, salary, industry and city and open their pickers, and the button submits the intention.
 * The two counters are public for the fragment, which animates them itself.
 */
public class ObjectiveBinding extends ViewDataBinding {
    /**
     * There are no included layouts and no views found by id: all twelve views are located through
     * their binding tags.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    public final NumberAnimTextView companyNumberText;
    /**
     * The other views are private, so only the two counters can be reached from outside; the rows
     * get their texts and listeners only from executeBindings.
     */
    public final NumberAnimTextView jobNumberText;
    private final LinearLayout rootLayout;
    private final RelativeLayout functionLayout;
    private final TextView functionText;
    private final RelativeLayout salaryLayout;
    private final TextView salaryText;
    private final RelativeLayout industryLayout;
    private final TextView industryText;
    private final RelativeLayout locationLayout;
    private final TextView locationText;
    private final Button startButton;
    // variables
    private JobIntentionViewModel objective;
    // listeners
    private ToJobClickListener toJobClickListener;
    /**
     * Each listener field is null until the first pass with a model, then kept and re-pointed on
     * every later pass that covers 0x1 or 0x20.
     */
    private EditSalaryClickListener editSalaryClickListener;
    private EditIndustryClickListener editIndustryClickListener;
    private SelectCityClickListener selectCityClickListener;
    private AddObjectiveClickListener addObjectiveClickListener;

    /**
     * Bit 0x1 is a new model, 0x2 property 65 (function), 0x4 property 84 (industry), 0x8
     * property 104 (location), 0x10 property 148 (salary), 0x20 a full invalidation.
     */
    private long mDirtyFlags = -1;

    /**
     * Maps the twelve tagged views in slot order, clears their tags and marks everything dirty;
     * invalidateAll replaces the initial -1 with 0x20.
     */
    public ObjectiveBinding(DataBindingComponent bindingComponent, View root) {
        // One observed object: setObjective registers the model as local field 0.
        super(bindingComponent, root, 1);
        // 12 must be one more than the highest slot read below. A view of another type in a slot
        // throws ClassCastException at its cast.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.companyNumberText = (NumberAnimTextView) bindings[1];
        this.companyNumberText.setTag(null);
        this.jobNumberText = (NumberAnimTextView) bindings[2];
        this.jobNumberText.setTag(null);
        this.functionLayout = (RelativeLayout) bindings[3];
        this.functionLayout.setTag(null);
        this.functionText = (TextView) bindings[4];
        this.functionText.setTag(null);
        this.salaryLayout = (RelativeLayout) bindings[5];
        this.salaryLayout.setTag(null);
        this.salaryText = (TextView) bindings[6];
        this.salaryText.setTag(null);
        this.industryLayout = (RelativeLayout) bindings[7];
        this.industryLayout.setTag(null);
        this.industryText = (TextView) bindings[8];
        this.industryText.setTag(null);
        this.locationLayout = (RelativeLayout) bindings[9];
        this.locationLayout.setTag(null);
        this.locationText = (TextView) bindings[10];
        this.locationText.setTag(null);
        this.startButton = (Button) bindings[11];
        this.startButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x20 lies in every mask tested by executeBindings (0x21, 0x23, 0x25, 0x29, 0x31), so this
     * one bit redoes all texts and listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set, until executeBindings resets the flags to 0.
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
     * Only id 117 is taken. Other ids return false with nothing changed, and a value that isn't a
     * JobIntentionViewModel throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 117: // objective
                setObjective((JobIntentionViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * With a null model, the next pass clears all four texts and removes all five click listeners.
     */
    public void setObjective(JobIntentionViewModel objective) {
        // Moves the property listener from the old model to this one.
        updateRegistration(0, objective);
        this.objective = objective;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(117);
        super.requestRebind();
    }

    public JobIntentionViewModel getObjective() {
        return objective;
    }

    /**
     * The model is the only observed object, in local field 0; any other local id returns false
     * and schedules nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onObjectiveChanged((JobIntentionViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Maps a property id of the model to its dirty bit. Id 0 means every property changed.
     */
    private boolean onObjectiveChanged(JobIntentionViewModel objective, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Example: a function notice sets 0x2. Of the text masks only 0x23 matches it, so
            // functionText alone is rewritten.
            case 65: { // function
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 84: { // industry
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 104: { // location
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 148: { // salary
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Swaps the flags out under the lock, so notices arriving during the pass set fresh bits for a
     * later pass. The model is read into a local so that the whole pass uses one model.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        JobIntentionViewModel objective = this.objective;
        String objectiveFunction = null;
        String objectiveIndustry = null;
        String objectiveLocation = null;
        String objectiveSalary = null;
        ToJobClickListener objectiveToJob = null;
        EditSalaryClickListener objectiveEditSalary = null;
        EditIndustryClickListener objectiveEditIndustry = null;
        SelectCityClickListener objectiveSelectCity = null;
        AddObjectiveClickListener objectiveAddObjective = null;

        // Each text is read only when its own bit, a new model or a full invalidation is set.
        // Without a model every text and listener stays null.
        if ((dirtyFlags & 0x3fL) != 0 && objective != null) {
            // Example: after a salary notice the flags are 0x10. 0x10 & 0x23, 0x25 and 0x29 are
            // all zero, while 0x10 & 0x31 is 0x10, so only getSalary is called.
            if ((dirtyFlags & 0x23L) != 0) {
                objectiveFunction = objective.getFunction();
            }
            if ((dirtyFlags & 0x25L) != 0) {
                objectiveIndustry = objective.getIndustry();
            }
            if ((dirtyFlags & 0x29L) != 0) {
                objectiveLocation = objective.getLocation();
            }
            if ((dirtyFlags & 0x31L) != 0) {
                objectiveSalary = objective.getSalary();
            }
            // Listeners depend only on which model is set, so property bits alone never rebuild
            // them. setValue returns the listener itself here because objective is non-null.
            if ((dirtyFlags & 0x21L) != 0) {
                objectiveToJob = (toJobClickListener == null ? (toJobClickListener = new ToJobClickListener()) : toJobClickListener).setValue(objective);
                objectiveEditSalary = (editSalaryClickListener == null ? (editSalaryClickListener = new EditSalaryClickListener()) : editSalaryClickListener).setValue(objective);
                objectiveEditIndustry = (editIndustryClickListener == null ? (editIndustryClickListener = new EditIndustryClickListener()) : editIndustryClickListener).setValue(objective);
                objectiveSelectCity = (selectCityClickListener == null ? (selectCityClickListener = new SelectCityClickListener()) : selectCityClickListener).setValue(objective);
                objectiveAddObjective = (addObjectiveClickListener == null ? (addObjectiveClickListener = new AddObjectiveClickListener()) : addObjectiveClickListener).setValue(objective);
            }
        }
        // These setters run outside the model check. With no model, each row and the button get a
        // null listener and lose any earlier handler.
        if ((dirtyFlags & 0x21L) != 0) {
            this.functionLayout.setOnClickListener(objectiveToJob);
            this.salaryLayout.setOnClickListener(objectiveEditSalary);
            this.industryLayout.setOnClickListener(objectiveEditIndustry);
            this.locationLayout.setOnClickListener(objectiveSelectCity);
            this.startButton.setOnClickListener(objectiveAddObjective);
        }
        // The text setters also run with a null value when the model is missing, which blanks the
        // row.
        if ((dirtyFlags & 0x23L) != 0) {
            TextViewBindingAdapter.setText(this.functionText, objectiveFunction);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            TextViewBindingAdapter.setText(this.industryText, objectiveIndustry);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            TextViewBindingAdapter.setText(this.locationText, objectiveLocation);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.salaryText, objectiveSalary);
        }
    }

    /**
     * Delegates with the default component; DataBindingUtil.inflate returns the binding of the
     * inflated view.
     */
    public static ObjectiveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ObjectiveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ObjectiveBinding>inflate(inflater, R.layout.fragment_objective, root, attachToRoot, bindingComponent);
    }

    public static ObjectiveBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and then goes through bind, so the root tag check applies.
     */
    public static ObjectiveBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_objective, null, false), bindingComponent);
    }

    public static ObjectiveBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Throws a RuntimeException naming the tag found when the view isn't this layout's tagged
     * root, including a view with no tag.
     */
    public static ObjectiveBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_objective_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ObjectiveBinding(bindingComponent, view);
    }

    /**
     * Forwards clicks to the model's toJob. setValue returns null for a null model, so the view
     * then gets no listener.
     */
    public static class ToJobClickListener implements View.OnClickListener {
        private JobIntentionViewModel value;

        /**
         * Called on each pass that covers 0x1 or 0x20 while there is a model; the returned object
         * is what functionLayout gets as its click listener.
         */
        public ToJobClickListener setValue(JobIntentionViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        /**
         * Can only run once this object is attached, and executeBindings attaches it only after a
         * non-null setValue.
         */
        @Override
        public void onClick(View arg0) {
            this.value.toJob(arg0);
        }
    }

    /**
     * Forwards clicks to editSalary, with the same null contract.
     */
    public static class EditSalaryClickListener implements View.OnClickListener {
        private JobIntentionViewModel value;

        public EditSalaryClickListener setValue(JobIntentionViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.editSalary(arg0);
        }
    }

    /**
     * Forwards clicks to editIndustry, with the same null contract.
     */
    public static class EditIndustryClickListener implements View.OnClickListener {
        private JobIntentionViewModel value;

        public EditIndustryClickListener setValue(JobIntentionViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.editIndustry(arg0);
        }
    }

    /**
     * Forwards clicks to selectCity, with the same null contract.
     */
    public static class SelectCityClickListener implements View.OnClickListener {
        private JobIntentionViewModel value;

        public SelectCityClickListener setValue(JobIntentionViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.selectCity(arg0);
        }
    }

    /**
     * Forwards clicks to addObjective, with the same null contract.
     */
    public static class AddObjectiveClickListener implements View.OnClickListener {
        private JobIntentionViewModel value;

        /**
         * The same object stays attached to startButton between passes; only its stored model
         * changes.
         */
        public AddObjectiveClickListener setValue(JobIntentionViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.addObjective(arg0);
        }
    }
}
