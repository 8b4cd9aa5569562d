/*
 * Keeps the intention editor's views in step with one IntentionViewModel. setIntention registers
 * the model and marks it dirty. Later change notifications from the model arrive through
 * onFieldChange and onIntentionChanged, which only set bits in mDirtyFlags and return whether a
 * rebind is due. executeBindings then takes and clears those bits under the lock and updates only
 * the views the bits cover. For each click action it reuses one cached listener stub, which it
 * points at the current model. The static inflate and bind factories build the binding from the
 * objective_item_activity layout, and bind rejects a root view without that layout's tag.
 */
package com.gardevel.beichoo_android.binding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.dataModel.upload.IntentionsBean;
import com.gardevel.beichoo_android.viewmodel.IntentionViewModel;

/**
 * Binds the intention editor (objective_item_activity) to an IntentionViewModel: job, industry,
 * city and salary rows with their pickers, save and delete. Delete is hidden for the search tab's
 * new intention, which has nothing on the server yet.
 */
public class ObjectiveItemBinding extends ViewDataBinding {
    /**
     * Both are null, so mapBindings locates all twelve views from their binding tags alone.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout rootLayout;
    private final TextView backButton;
    private final RelativeLayout functionLayout;
    public final TextView functionText;
    private final RelativeLayout industryLayout;
    public final TextView industryText;
    private final RelativeLayout cityLayout;
    public final TextView cityText;
    private final RelativeLayout salaryLayout;
    public final TextView salaryText;
    public final TextView saveButton;
    public final TextView deleteButton;
    // variables
    private IntentionViewModel intention;
    // listeners
    private FinishClickListener finishClickListener;
    private ToFunctionClickListener toFunctionClickListener;
    private ToIndustryClickListener toIndustryClickListener;
    private ToCityClickListener toCityClickListener;
    private PickSalaryClickListener pickSalaryClickListener;
    private AddObjectiveClickListener addObjectiveClickListener;
    private DelObjectiveClickListener delObjectiveClickListener;

    /**
     * Bit 0x1 is a new model, 0x2 property 84 (industry), 0x4 property 91 (intentionsBean), 0x8 a
     * full invalidation.
     */
    private long mDirtyFlags = -1;

    /**
     * Maps the twelve tagged views by index, clears each tag, ties the root to this binding and
     * then calls invalidateAll. That first full invalidation matters because only bit 0x8 attaches
     * the back button's listener, and a new model alone never sets it.
     */
    public ObjectiveItemBinding(DataBindingComponent bindingComponent, View root) {
        // One observed object: setIntention registers the model as local field 0.
        super(bindingComponent, root, 1);
        // 12 is the number of bound views; each cast below relies on the layout giving that view
        // this index, from 0 for the root to 11 for the delete button.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // The tag was only needed by mapBindings to find the view, so it is cleared once the view
        // is captured.
        this.rootLayout.setTag(null);
        this.backButton = (TextView) bindings[1];
        this.backButton.setTag(null);
        this.functionLayout = (RelativeLayout) bindings[2];
        this.functionLayout.setTag(null);
        this.functionText = (TextView) bindings[3];
        this.functionText.setTag(null);
        this.industryLayout = (RelativeLayout) bindings[4];
        this.industryLayout.setTag(null);
        this.industryText = (TextView) bindings[5];
        this.industryText.setTag(null);
        this.cityLayout = (RelativeLayout) bindings[6];
        this.cityLayout.setTag(null);
        this.cityText = (TextView) bindings[7];
        this.cityText.setTag(null);
        this.salaryLayout = (RelativeLayout) bindings[8];
        this.salaryLayout.setTag(null);
        this.salaryText = (TextView) bindings[9];
        this.salaryText.setTag(null);
        this.saveButton = (TextView) bindings[10];
        this.saveButton.setTag(null);
        this.deleteButton = (TextView) bindings[11];
        this.deleteButton.setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. 0x8 alone already passes every mask in executeBindings
            // (0xf, 0xb, 0xd and 0x9), so every view is rewritten on the next pass.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit is a change that executeBindings has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 89 is the id of the intention variable. Any other id returns false, so the caller can
        // tell the value was not taken.
        switch (variableId) {
            case 89: // intention
                setIntention((IntentionViewModel) variable);
                return true;
        }
        return false;
    }

    public void setIntention(IntentionViewModel intention) {
        // Moves observation in slot 0 from the previous model to the new one before the field
        // changes; a null model just stops observation.
        updateRegistration(0, intention);
        this.intention = intention;
        synchronized (this) {
            // Bit 0x1 passes 0xb, 0xd and 0x9, so a new model rewrites the texts, the listeners
            // and the delete button's visibility, but it does not reach the back button.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its own intention property changed.
        notifyPropertyChanged(89);
        super.requestRebind();
    }

    public IntentionViewModel getIntention() {
        return intention;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other slot is ignored.
        switch (localFieldId) {
            case 0:
                return onIntentionChanged((IntentionViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Maps a model property to its dirty bit and returns true so a rebind follows; any other
     * property returns false and changes nothing. For example, an industry notification sets 0x2,
     * which only the 0xb mask catches, so only industryText is rewritten.
     */
    private boolean onIntentionChanged(IntentionViewModel intention, int fieldId) {
        switch (fieldId) {
            // Field id 0 comes when the model reports that all of its properties changed. It is
            // treated like a new model.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 84: { // industry
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 91: { // intentionsBean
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
        // The flags are copied and cleared under the lock. A notification that arrives while views
        // are being set then adds fresh bits and another rebind, instead of being wiped out by
        // this pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        IntentionViewModel intention = this.intention;
        String intentionIndustry = null;
        IntentionsBean bean = null;
        String beanFunction = null;
        String beanLocation = null;
        String beanSalary = null;
        // These defaults stand when the model is null: no listeners, null texts and a visible
        // delete button.
        int deleteVisibility = View.VISIBLE;
        ToFunctionClickListener intentionToFunction = null;
        ToIndustryClickListener intentionToIndustry = null;
        ToCityClickListener intentionToCity = null;
        PickSalaryClickListener intentionPickSalary = null;
        AddObjectiveClickListener intentionAddObjective = null;
        DelObjectiveClickListener intentionDelObjective = null;

        // 0xf matches any bit. With a null model every read is skipped, so the views receive the
        // defaults above.
        if ((dirtyFlags & 0xfL) != 0 && intention != null) {
            if ((dirtyFlags & 0xbL) != 0) {
                intentionIndustry = intention.getIndustry();
            }
            // 0xd covers a full invalidation, a change to intentionsBean or a new model. A null
            // bean leaves function, city and salary null.
            if ((dirtyFlags & 0xdL) != 0) {
                bean = intention.getIntentionsBean();
                if (bean != null) {
                    beanFunction = bean.getFunction();
                    beanLocation = bean.getLocation();
                    beanSalary = bean.getSalary();
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                // Calling equals on the literal keeps a null type from throwing; a null type shows
                // the button.
                deleteVisibility = "search".equals(intention.getType()) ? View.GONE : View.VISIBLE;
                // Each stub is created the first time it is needed and reused afterwards. setValue
                // points it at this model.
                intentionToFunction = (toFunctionClickListener == null ? (toFunctionClickListener = new ToFunctionClickListener()) : toFunctionClickListener).setValue(intention);
                intentionToIndustry = (toIndustryClickListener == null ? (toIndustryClickListener = new ToIndustryClickListener()) : toIndustryClickListener).setValue(intention);
                intentionToCity = (toCityClickListener == null ? (toCityClickListener = new ToCityClickListener()) : toCityClickListener).setValue(intention);
                intentionPickSalary = (pickSalaryClickListener == null ? (pickSalaryClickListener = new PickSalaryClickListener()) : pickSalaryClickListener).setValue(intention);
                intentionAddObjective = (addObjectiveClickListener == null ? (addObjectiveClickListener = new AddObjectiveClickListener()) : addObjectiveClickListener).setValue(intention);
                intentionDelObjective = (delObjectiveClickListener == null ? (delObjectiveClickListener = new DelObjectiveClickListener()) : delObjectiveClickListener).setValue(intention);
            }
        }
        // The back button needs no model.
        if ((dirtyFlags & 0x8L) != 0) {
            // Set only on a full invalidation; the listener holds no state, so one instance serves
            // for the life of the binding.
            this.backButton.setOnClickListener(finishClickListener == null ? (finishClickListener = new FinishClickListener()) : finishClickListener);
        }
        // This also runs for a null model, and then clears all six listeners because every stub
        // variable stayed null.
        if ((dirtyFlags & 0x9L) != 0) {
            this.functionLayout.setOnClickListener(intentionToFunction);
            this.industryLayout.setOnClickListener(intentionToIndustry);
            this.cityLayout.setOnClickListener(intentionToCity);
            this.salaryLayout.setOnClickListener(intentionPickSalary);
            this.saveButton.setOnClickListener(intentionAddObjective);
            this.deleteButton.setOnClickListener(intentionDelObjective);
            this.deleteButton.setVisibility(deleteVisibility);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Written only when 0x1, 0x2 or 0x8 is set, so a change to intentionsBean alone leaves
            // this text as it was.
            TextViewBindingAdapter.setText(this.industryText, intentionIndustry);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // All three fields come from the same bean, so they are always refreshed together.
            TextViewBindingAdapter.setText(this.functionText, beanFunction);
            TextViewBindingAdapter.setText(this.cityText, beanLocation);
            TextViewBindingAdapter.setText(this.salaryText, beanSalary);
        }
    }

    public static ObjectiveItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ObjectiveItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ObjectiveItemBinding>inflate(inflater, R.layout.objective_item_activity, root, attachToRoot, bindingComponent);
    }

    public static ObjectiveItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ObjectiveItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The view is inflated with no parent, so its root gets no LayoutParams from its layout
        // attributes until it is added to a parent. bind then checks its tag.
        return bind(inflater.inflate(R.layout.objective_item_activity, null, false), bindingComponent);
    }

    public static ObjectiveItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ObjectiveItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from objective_item_activity carries this tag. Any other view,
        // including one with no tag, throws here instead of failing on a cast in the constructor.
        if (!"layout/objective_item_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ObjectiveItemBinding(bindingComponent, view);
    }

    // Listener Stub Implementations: setValue returns null for a null model, so the view then gets
    // no listener.
    public static class ToFunctionClickListener implements View.OnClickListener {
        private IntentionViewModel value;

        public ToFunctionClickListener setValue(IntentionViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // value is non-null here, because setValue returns null for a null model and
            // executeBindings then attaches no listener.
            this.value.toFunction(arg0);
        }
    }

    public static class ToIndustryClickListener implements View.OnClickListener {
        private IntentionViewModel value;

        public ToIndustryClickListener setValue(IntentionViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.toIndustry(arg0);
        }
    }

    public static class ToCityClickListener implements View.OnClickListener {
        private IntentionViewModel value;

        public ToCityClickListener setValue(IntentionViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.toCity(arg0);
        }
    }

    public static class PickSalaryClickListener implements View.OnClickListener {
        private IntentionViewModel value;

        public PickSalaryClickListener setValue(IntentionViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.pickSalary(arg0);
        }
    }

    /**
     * The save button is the TextView that addObjective disables while its request runs.
     */
    public static class AddObjectiveClickListener implements View.OnClickListener {
        private IntentionViewModel value;

        public AddObjectiveClickListener setValue(IntentionViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // The cast holds because this stub is only attached to saveButton, which is a
            // TextView.
            this.value.addObjective((TextView) arg0);
        }
    }

    public static class DelObjectiveClickListener implements View.OnClickListener {
        private IntentionViewModel value;

        public DelObjectiveClickListener setValue(IntentionViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.delObjective(arg0);
        }
    }

    /**
     * Closes the screen the clicked view belongs to.
     */
    public static class FinishClickListener implements View.OnClickListener {
        @Override
        public void onClick(View arg0) {
            Context context = arg0.getContext();
            // Unwraps ContextWrapper layers until an Activity appears, because a view's context
            // may wrap its Activity, for example in a ContextThemeWrapper.
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            // If the chain ends without an Activity, the click does nothing.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }
}
