/*
 * Binds an EvaluationViewModel to the advantage editing layout: a tag row with a hint and a label
 * strip, a character-count text and an evaluation EditText. Changes to the model set bits in
 * mDirtyFlags, and executeBindings refreshes only the views whose mask matches. The EditText also
 * writes back, because evaluationWatcher copies its text into the model's evaluation on every
 * edit. Separately, the model supplies its own TextWatcher through watch(); this binding attaches
 * it and swaps it when the model changes. A reusable click listener sends taps on the tag row to
 * the model.
 */
package com.gardevel.beichoo_android.binding;

import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.resume.edit.EvaluationViewModel;

import java.util.ArrayList;

public class MyAdvantageActivityBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Slots 6 and 7 are filled by looking up tv_tag and img_next by id; nothing is bound on them,
     * so the constructor does not clear their tags.
     */
    private static final android.util.SparseIntArray VIEW_IDS = new android.util.SparseIntArray();
    static {
        VIEW_IDS.put(R.id.tv_tag, 6);
        VIEW_IDS.put(R.id.img_next, 7);
    }
    private com.gardevel.beichoo_android.resume.edit.EvaluationViewModel advantage;
    private com.gardevel.beichoo_android.binding.MyAdvantageActivityBinding.TagListListener tagListListener;
    /** The model's watcher now on the evaluation field, taken off when another model is bound. */
    private TextWatcher addedWatch;
    /**
     * Two-way half of the evaluation field: reads the EditText's current text and stores it with
     * setEvaluation. With no model bound, the typed text is not stored anywhere. This watcher is
     * installed only on passes that carry bit 0x10.
     */
    private android.databinding.InverseBindingListener evaluationWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of advantage.evaluation
            //         is advantage.setEvaluation((java.lang.String) callbackArg_0)
            String text = android.databinding.adapters.TextViewBindingAdapter.getTextString(evaluationEdit);
            com.gardevel.beichoo_android.resume.edit.EvaluationViewModel advantage = MyAdvantageActivityBinding.this.advantage;
            // advantage != null
            boolean advantageNotNull = false;
            advantageNotNull = (advantage) != (null);
            if (advantageNotNull) {
                advantage.setEvaluation(text);
            }
        }
    };

    public MyAdvantageActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable slot, slot 0, holds the advantage model.
        super(bindingComponent, root, 1);
        // Eight slots: six views carrying binding tags, plus the two views found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_IDS);
        this.nextImage = (android.widget.ImageView) bindings[7];
        this.listLayout = (android.widget.LinearLayout) bindings[0];
        this.listLayout.setTag(null);
        this.tagLayout = (android.widget.RelativeLayout) bindings[1];
        this.tagLayout.setTag(null);
        this.tagHint = (android.widget.TextView) bindings[2];
        this.tagHint.setTag(null);
        this.tagLabelLayout = (com.gardevel.beichoo_android.customview.CustomLabelLayout) bindings[3];
        this.tagLabelLayout.setTag(null);
        this.textLengthText = (android.widget.TextView) bindings[4];
        this.textLengthText.setTag(null);
        this.evaluationEdit = (android.widget.EditText) bindings[5];
        this.evaluationEdit.setTag(null);
        this.tagText = (android.widget.TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask executeBindings uses, so the next pass refreshes every
                // view and reinstalls evaluationWatcher.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // advantage
            case 7 :
                setAdvantage((com.gardevel.beichoo_android.resume.edit.EvaluationViewModel) variable);
                return true;
        }
        return false;
    }

    public void setAdvantage(com.gardevel.beichoo_android.resume.edit.EvaluationViewModel Advantage) {
        // Moves change listening from the old model to this one, so its property changes reach
        // onFieldChange; null only unregisters.
        updateRegistration(0, Advantage);
        this.advantage = Advantage;
        synchronized(this) {
            // Bit 0x1 reaches every mask, so a new model refreshes all views and replaces the
            // model watcher on the EditText.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public com.gardevel.beichoo_android.resume.edit.EvaluationViewModel getAdvantage() {
        return advantage;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onAdvantageFieldChanged((com.gardevel.beichoo_android.resume.edit.EvaluationViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onAdvantageFieldChanged(com.gardevel.beichoo_android.resume.edit.EvaluationViewModel Advantage, int fieldId) {
        // Known ids map to bits: 0 (the whole object) gives 0x1, list 0x2, textLength 0x4 and
        // evaluation 0x8; an unknown id returns false and triggers no rebind. For example, an
        // evaluation change sets 0x8, which only mask 0x19 holds, so only the EditText's text is
        // rewritten.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // textLength
            case 165: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // evaluation
            case 55: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // list
            case 102: {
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
        // Copies and zeroes the flags under the lock, so changes arriving mid-pass set fresh bits
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArrayList<java.lang.String> advantageList = null;
        boolean advantageListNull = false;
        TagListListener advantageToTagList = null;
        java.lang.String advantageEvaluation = null;
        EvaluationViewModel advantage = this.advantage;
        TextWatcher advantageWatch = null;
        java.lang.String advantageTextLength;

        if ((dirtyFlags & 0x1fL) != 0) {
            // The list is read under mask 0x13, and its null check selects local bit 0x100 (null)
            // or 0x80 (non-null) for the emptiness test below.
            if ((dirtyFlags & 0x13L) != 0) {
                if (advantage != null) {
                    // read advantage.list
                    advantageList = advantage.getList();
                }
                advantageListNull = advantageList == null;
                if ((dirtyFlags & 0x13L) != 0) {
                    if (advantageListNull) {
                        dirtyFlags |= 0x100L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                    }
                }
            }
            // The tag-row listener and the model's watcher are fetched only when the model changed
            // or after invalidateAll (mask 0x11); with a null model both stay null.
            if ((dirtyFlags & 0x11L) != 0 && advantage != null) {
                TagListListener tagListHandler;
                if (tagListListener == null) {
                    tagListHandler = new TagListListener();
                    tagListListener = tagListHandler;
                } else {
                    tagListHandler = tagListListener;
                }
                advantageToTagList = tagListHandler.setValue(advantage);
                // read advantage.watch()
                advantageWatch = advantage.watch();
            }
            if ((dirtyFlags & 0x19L) != 0 && advantage != null) {
                // read advantage.evaluation
                advantageEvaluation = advantage.getEvaluation();
            }
            if ((dirtyFlags & 0x15L) != 0 && advantage != null) {
                // read advantage.textLength
                advantageTextLength = advantage.getTextLength();
            } else {
                advantageTextLength = null;
            }
        } else {
            advantageToTagList = null;
            advantageWatch = null;
            advantageListNull = false;
            advantageList = null;
            advantageEvaluation = null;
            advantageTextLength = null;
        }
        boolean advantageListEmpty;
        // The size is read only under 0x80, meaning the list is non-null; otherwise false serves
        // as a placeholder, and a null list is handled just below.
        if ((dirtyFlags & 0x80L) != 0) {
            advantageListEmpty = (advantageList != null ? advantageList.size() : 0) == 0;
        } else {
            advantageListEmpty = false;
        }
        // the hint shows only while the list is null or empty
        int advantageListVisibility;
        // A null list counts as empty, so the hint is VISIBLE for null or an empty list and GONE
        // otherwise; a list of two items hides it.
        if ((dirtyFlags & 0x13L) != 0) {
            if (advantageListNull) {
                advantageListEmpty = true;
            }
            if ((dirtyFlags & 0x13L) != 0) {
                if (advantageListEmpty) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
            advantageListVisibility = advantageListEmpty ? View.VISIBLE : View.GONE;
        } else {
            advantageListVisibility = 0;
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.tagLayout.setOnClickListener(advantageToTagList);
            // The previous watcher is removed before the new one is added, so the field never
            // carries two models' watchers at once. addedWatch records which watcher to remove
            // next time, and a null new watcher leaves the field with none from the model.
            this.evaluationEdit.removeTextChangedListener(addedWatch);
            addedWatch = advantageWatch;
            if (advantageWatch != null) {
                this.evaluationEdit.addTextChangedListener(advantageWatch);
            }
        }
        // The hint and the label strip are updated together from the same list, so the hint hides
        // exactly when the strip has items.
        if ((dirtyFlags & 0x13L) != 0) {
            this.tagHint.setVisibility(advantageListVisibility);
            this.tagLabelLayout.setTabArrays(advantageList);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textLengthText, advantageTextLength);
        }
        // Evaluation text is pushed to the EditText only when the model or its evaluation changed.
        if ((dirtyFlags & 0x19L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.evaluationEdit, advantageEvaluation);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Installs evaluationWatcher as the after-change callback with no before or during
            // callbacks; this happens only on passes carrying 0x10, that is, after construction
            // and after each invalidateAll.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.evaluationEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null
                , (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null
                , (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
                , evaluationWatcher);
        }
    }

    public static MyAdvantageActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MyAdvantageActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.inflate(inflater, R.layout.my_advantage_activity, root, attachToRoot, bindingComponent);
    }
    public static MyAdvantageActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MyAdvantageActivityBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.my_advantage_activity, null, false), bindingComponent);
    }
    public static MyAdvantageActivityBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MyAdvantageActivityBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker string is accepted; any other view throws a
        // RuntimeException.
        if (!"layout/my_advantage_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MyAdvantageActivityBinding(bindingComponent, view);
    }
    // Listener Stub Implementations
    public static class TagListListener implements android.view.View.OnClickListener{
        private com.gardevel.beichoo_android.resume.edit.EvaluationViewModel value;
        /**
         * Stores the model and returns null for a null model, so the tag row ends up with no click
         * listener.
         */
        public TagListListener setValue(com.gardevel.beichoo_android.resume.edit.EvaluationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the tapped view on to the model's toTagList.
            this.value.toTagList(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): advantage
        flag 1 (0x2L): advantage.list
        flag 2 (0x4L): advantage.textLength
        flag 3 (0x8L): advantage.evaluation
        flag 4 (0x10L): null
        flag 5 (0x20L): advantage.list has items
        flag 6 (0x40L): advantage.list is null or empty
        flag 7 (0x80L): advantage.list != null
        flag 8 (0x100L): advantage.list == null
    flag mapping end*/
    public final android.widget.ImageView nextImage;
    private final android.widget.LinearLayout listLayout;
    /**
     * The tag row; its click listener is replaced whenever the model changes.
     */
    private final android.widget.RelativeLayout tagLayout;
    private final android.widget.TextView tagHint;
    private final com.gardevel.beichoo_android.customview.CustomLabelLayout tagLabelLayout;
    private final android.widget.TextView textLengthText;
    public final android.widget.EditText evaluationEdit;
    public final android.widget.TextView tagText;
}
