/*
 * Binds a PersonalInfoEditor to the perfect_information_activity layout. The head photo and the
 * name, location and company rows each forward clicks to an editor method, and the finish button
 * forwards to toMainActivity. The name and location texts come from the editor's personal record;
 * when either is null or empty, its view shows a hint string. Editor changes set bits in
 * mDirtyFlags and request a rebind, and executeBindings consumes those bits to update only the
 * views they cover. The static factories inflate or wrap a root view after checking its layout
 * tag.
 */
package com.gardevel.beichoo_android.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gardevel.beichoo_android.R;

public class PerfectInformationBinding extends android.databinding.ViewDataBinding  {

    /**
     * There are no included layouts. Two views with ids but no binding expression take slots 8 and
     * 9 and are exposed as uploadPhotoText and companyText.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.upload_head_photo, 8);
        sViewsWithIds.put(R.id.perfect_information_company_tv, 9);
    }
    // views
    public final android.widget.TextView companyText;
    public final android.widget.ImageView headPhoto;
    private final android.widget.RelativeLayout nameLayout;
    private final android.widget.TextView nameView;
    private final android.widget.RelativeLayout locationLayout;
    private final android.widget.TextView locationView;
    private final android.widget.RelativeLayout companyLayout;
    private final android.widget.Button finishButton;
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView uploadPhotoText;
    // variables
    private com.gardevel.beichoo_android.viewmodel.PersonalInfoEditor mPerfectInformation;
    // listeners
    private MainActivityClickListener mMainActivityListener;
    /**
     * Listeners are created on the first pass that has a non-null editor and are reused
     * afterwards, with only the held editor swapped.
     */
    private CompanyEditClickListener mCompanyEditListener;
    private LocationEditClickListener mLocationEditListener;
    private NameEditClickListener mNameEditListener;
    private PhotoEditClickListener mPhotoEditListener;
    // runtime
    private long mDirtyFlags = -1L;

    /**
     * Declares one observable local (the editor, at id 0) and ten view slots. Only views reached
     * through binding tags have their tags cleared; the two views found by id keep theirs.
     */
    public PerfectInformationBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.companyText = (android.widget.TextView) bindings[9];
        this.headPhoto = (android.widget.ImageView) bindings[1];
        this.headPhoto.setTag(null);
        this.nameLayout = (android.widget.RelativeLayout) bindings[2];
        this.nameLayout.setTag(null);
        this.nameView = (android.widget.TextView) bindings[3];
        this.nameView.setTag(null);
        this.locationLayout = (android.widget.RelativeLayout) bindings[4];
        this.locationLayout.setTag(null);
        this.locationView = (android.widget.TextView) bindings[5];
        this.locationView.setTag(null);
        this.companyLayout = (android.widget.RelativeLayout) bindings[6];
        this.companyLayout.setTag(null);
        this.finishButton = (android.widget.Button) bindings[7];
        this.finishButton.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.uploadPhotoText = (android.widget.TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x4 is the invalidate bit. It lies in both the 0x5 listener mask and the 0x7 text mask, so
     * the next pass refreshes every bound view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * There are no included bindings here, so pending work means only a non-zero flag word.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 123 is accepted and routed to setPerfectInformation; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            switch(variableId) {
                case 123 :
                    setPerfectInformation((com.gardevel.beichoo_android.viewmodel.PersonalInfoEditor) variable);
                    break;
                default :
                    variableSet = false;
                    break;
            }    return variableSet;
    }

    /**
     * Moves the change registration at local id 0 to the new editor and sets 0x1, which both masks
     * contain. Observers are then notified and a rebind is requested.
     */
    public void setPerfectInformation(com.gardevel.beichoo_android.viewmodel.PersonalInfoEditor PerfectInformation) {
        updateRegistration(0, PerfectInformation);
        this.mPerfectInformation = PerfectInformation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(123);
        super.requestRebind();
    }
    public com.gardevel.beichoo_android.viewmodel.PersonalInfoEditor getPerfectInformation() {
        return mPerfectInformation;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onPerfectInformationChanged((com.gardevel.beichoo_android.viewmodel.PersonalInfoEditor) object, fieldId);
        }
        return false;
    }
    /**
     * Id 0 sets the same bit as replacing the editor. Id 125 sets 0x2, which only the 0x7 mask
     * contains, so it refreshes the name, the location and their hints but leaves the click
     * listeners as they are.
     */
    private boolean onPerfectInformationChanged(com.gardevel.beichoo_android.viewmodel.PersonalInfoEditor PerfectInformation, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 125: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Snapshots and clears the flags under the lock, so changes made during the pass schedule
     * another pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String locationText = null;
        boolean locationTextNotNull;
        java.lang.String nameText = null;
        MainActivityClickListener perfectInformationToMainActivity = null;
        java.lang.String nameHint;
        LocationEditClickListener perfectInformationEditLocation = null;
        boolean locationTextNotEmpty = false;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.gardevel.beichoo_android.dataModel.down.PersonalBeen perfectInformationPersonalBeen = null;
        boolean nameTextNotNull;
        boolean nameTextNotEmpty;
        java.lang.String locationHint;
        NameEditClickListener perfectInformationEditName = null;
        CompanyEditClickListener perfectInformationEditCompany = null;
        com.gardevel.beichoo_android.viewmodel.PersonalInfoEditor perfectInformation = mPerfectInformation;
        PhotoEditClickListener perfectInformationEditPhoto = null;

        // 0x7 means the editor was replaced, property 125 changed, or everything was invalidated.
        if ((dirtyFlags & 0x7L) != 0) {

            // Listeners depend only on which editor is bound, so this mask leaves out property bit
            // 0x2.
            if ((dirtyFlags & 0x5L) != 0) {

                if (perfectInformation != null) {
                    // read perfectInformation::editName
                    perfectInformationEditName = (((mNameEditListener == null) ? (mNameEditListener = new NameEditClickListener()) : mNameEditListener).setValue(perfectInformation));
                    // read perfectInformation::editLocation
                    perfectInformationEditLocation = (((mLocationEditListener == null) ? (mLocationEditListener = new LocationEditClickListener()) : mLocationEditListener).setValue(perfectInformation));
                    // read perfectInformation::editPhoto
                    perfectInformationEditPhoto = (((mPhotoEditListener == null) ? (mPhotoEditListener = new PhotoEditClickListener()) : mPhotoEditListener).setValue(perfectInformation));
                    // read perfectInformation::toMainActivity
                    perfectInformationToMainActivity = (((mMainActivityListener == null) ? (mMainActivityListener = new MainActivityClickListener()) : mMainActivityListener).setValue(perfectInformation));
                    // read perfectInformation::editCompany
                    perfectInformationEditCompany = (((mCompanyEditListener == null) ? (mCompanyEditListener = new CompanyEditClickListener()) : mCompanyEditListener).setValue(perfectInformation));
                }
            }
            // personalBeen is read on every data pass, so a replaced record is picked up through
            // either the editor bit or property bit 0x2.
            if (perfectInformation != null) {
                // read perfectInformation.personalBeen
                perfectInformationPersonalBeen = perfectInformation.getPersonalBeen();
            }
            if (perfectInformationPersonalBeen != null) {
                // read perfectInformation.personalBeen.name
                nameText = perfectInformationPersonalBeen.getName();
                // read perfectInformation.personalBeen.location
                locationText = perfectInformationPersonalBeen.getLocation();
            }

            // For a non-null text, bit 0x40 (name) or 0x400 (location) is set on the local flags.
            // Those bits gate the length checks below, so length() is only reached for non-null
            // text.
            nameTextNotNull = (nameText) != (null);
            locationTextNotNull = (locationText) != (null);
            if((dirtyFlags & 0x7L) != 0) {
                if(nameTextNotNull) {
                            dirtyFlags |= 0x40L;
                }
                else {
                            dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(locationTextNotNull) {
                            dirtyFlags |= 0x400L;
                }
                else {
                            dirtyFlags |= 0x200L;
                }
            }
        } else {
            nameTextNotNull = false;
            locationTextNotNull = false;
        }

        // For example, a location of "" is non-null and sets 0x400, but its length is 0, so it
        // counts as empty.
        if ((dirtyFlags & 0x400L) != 0) {
                // read locationText.length() > 0
                locationTextNotEmpty = (locationText != null ? locationText.length() : 0) > 0;
        }
        // read nameText.length() > 0
        nameTextNotEmpty = (dirtyFlags & 0x40L) != 0 && (nameText != null ? nameText.length() : 0) > 0;

        // A null text forces its not-empty flag to false, so null and empty text behave the same
        // and both show the hint. For example, a name of "abc" has length 3, so nameHint is null;
        // a null or empty name gets the please_write string.
        if ((dirtyFlags & 0x7L) != 0) {
            if (!nameTextNotNull) {
                nameTextNotEmpty = false;
            }
            if (!locationTextNotNull) {
                locationTextNotEmpty = false;
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(nameTextNotEmpty) {
                            dirtyFlags |= 0x100L;
                }
                else {
                            dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(locationTextNotEmpty) {
                            dirtyFlags |= 0x10L;
                }
                else {
                            dirtyFlags |= 0x8L;
                }
            }
                    // read nameText.length() > 0 ? null : @string/please_write
                    nameHint = nameTextNotEmpty ? null : nameView.getResources().getString(
                R.string.please_write);
                    // read locationText.length() > 0 ? null : @string/pick_hint
                    locationHint = locationTextNotEmpty ? null : locationView.getResources().getString(
                R.string.pick_hint);
        } else {
            // With no data bit set the hints stay null, but they are not written because the write
            // block below uses the same 0x7 mask.
            nameHint = null;
            locationHint = null;
        }
        // Listeners are reset only when the editor itself changes or everything is invalidated; a
        // null editor clears all five handlers.
        if ((dirtyFlags & 0x5L) != 0) {

            this.nameLayout.setOnClickListener(perfectInformationEditName);
            this.locationLayout.setOnClickListener(perfectInformationEditLocation);
            this.companyLayout.setOnClickListener(perfectInformationEditCompany);
            this.finishButton.setOnClickListener(perfectInformationToMainActivity);
            this.headPhoto.setOnClickListener(perfectInformationEditPhoto);
        }
        // The hint is set alongside the text. A TextView shows its hint only while its text is
        // empty, and the hint is null whenever text is present.
        if ((dirtyFlags & 0x7L) != 0) {

            this.nameView.setHint(nameHint);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, nameText);
            this.locationView.setHint(locationHint);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.locationView, locationText);
        }
    }
    // Listener Stub Implementations
    public static class MainActivityClickListener implements View.OnClickListener{
        private com.gardevel.beichoo_android.viewmodel.PersonalInfoEditor value;
        public MainActivityClickListener setValue(com.gardevel.beichoo_android.viewmodel.PersonalInfoEditor value) {
            this.value = value;
            // Returns null for a null editor so the caller can clear the handler with the result.
            // The other four listener classes follow the same pattern.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Attached to finishButton.
            this.value.toMainActivity(view); 
        }
    }
    public static class CompanyEditClickListener implements View.OnClickListener{
        private com.gardevel.beichoo_android.viewmodel.PersonalInfoEditor value;
        public CompanyEditClickListener setValue(com.gardevel.beichoo_android.viewmodel.PersonalInfoEditor value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Attached to companyLayout. companyText has no binding expression, so this class
            // never writes to it.
            this.value.editCompany(view); 
        }
    }
    public static class LocationEditClickListener implements View.OnClickListener{
        private com.gardevel.beichoo_android.viewmodel.PersonalInfoEditor value;
        public LocationEditClickListener setValue(com.gardevel.beichoo_android.viewmodel.PersonalInfoEditor value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Attached to locationLayout.
            this.value.editLocation(view); 
        }
    }
    public static class NameEditClickListener implements View.OnClickListener{
        private com.gardevel.beichoo_android.viewmodel.PersonalInfoEditor value;
        public NameEditClickListener setValue(com.gardevel.beichoo_android.viewmodel.PersonalInfoEditor value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Attached to nameLayout.
            this.value.editName(view); 
        }
    }
    public static class PhotoEditClickListener implements View.OnClickListener{
        private com.gardevel.beichoo_android.viewmodel.PersonalInfoEditor value;
        public PhotoEditClickListener setValue(com.gardevel.beichoo_android.viewmodel.PersonalInfoEditor value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Attached to headPhoto.
            this.value.editPhoto(view); 
        }
    }

    /**
     * Uses the default binding component. Inflation goes through DataBindingUtil, which returns
     * the binding created for the inflated layout root.
     */
    public static PerfectInformationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PerfectInformationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.inflate(inflater, R.layout.perfect_information_activity, root, attachToRoot, bindingComponent);
    }
    public static PerfectInformationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, then passes the root through the tag check in
     * bind.
     */
    public static PerfectInformationBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.perfect_information_activity, null, false), bindingComponent);
    }
    public static PerfectInformationBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Only a root tagged for this layout is accepted; any other tag, including null, throws a
     * RuntimeException that names the tag found.
     */
    public static PerfectInformationBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/perfect_information_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PerfectInformationBinding(bindingComponent, view);
    }
}
