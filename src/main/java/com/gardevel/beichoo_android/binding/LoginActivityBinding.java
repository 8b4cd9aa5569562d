/*
 * Connects the login screen's views to a LoginViewModel. The constructor finds the views, setLogin
 * registers the model, and executeBindings copies model values and click handlers onto the views.
 * Pending work is tracked as bits in dirtyFlags. The model's property notifications reach
 * onFieldChange and onLoginChanged, which set those bits and return true so the base class
 * schedules another executeBindings pass. Text typed into the account and password fields flows
 * the other way, through accountWatcher and passwordWatcher into the model's setters. The static
 * inflate and bind methods create instances, and bind rejects a root view whose tag does not name
 * this layout.
 */
package com.gardevel.beichoo_android.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.viewmodel.LoginViewModel;

public class LoginActivityBinding extends android.databinding.ViewDataBinding {
    /**
     * No layouts are included, so mapBindings locates every view either by tag or through
     * viewIdMap.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Gives the views that are found by id their slots, 8 to 14, in the bindings array; slots 0 to
     * 7 are the tagged views whose tags the constructor clears.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.title_back, 8);
        viewIdMap.put(R.id.img_center, 9);
        viewIdMap.put(R.id.ll_account, 10);
        viewIdMap.put(R.id.icon_phone, 11);
        viewIdMap.put(R.id.line1, 12);
        viewIdMap.put(R.id.ll_captcha, 13);
        viewIdMap.put(R.id.line2, 14);
    }
    public final EditText accountInput;
    public final EditText passwordInput;
    public final Button captchaButton;
    public final ImageView phoneIcon;
    public final LinearLayout centerImageLayout;
    public final View line1;
    public final View line2;
    public final RelativeLayout accountLayout;
    public final LinearLayout captchaLayout;
    public final Button loginButton;
    private final RelativeLayout rootLayout;
    private final ImageView backButton;
    private final ImageView clearAccountButton;
    private final TextView serviceProvisionText;
    public final LinearLayout titleLayout;
    /**
     * The bound model; null until setLogin runs, and every read of it in executeBindings and in
     * both watchers checks for null first.
     */
    private LoginViewModel login;
    /**
     * The click adapters are created the first time a non-null model is bound and reused
     * afterwards, with setValue pointing them at the current model.
     */
    private LoginActivityBinding.ServiceProvisionClickListener serviceProvisionListener;
    private LoginActivityBinding.CaptchaClickListener captchaListener;
    private LoginActivityBinding.BackClickListener backListener;
    private LoginActivityBinding.ClearAccountClickListener clearAccountListener;
    private LoginActivityBinding.LoginClickListener loginListener;
    /** The model's name watcher now on the account field, taken off when another model is bound. */
    private android.text.TextWatcher addedNameWatcher;
    // Writes the edited account text back to the view model
    private android.databinding.InverseBindingListener accountWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the field's current text as a String. The model is updated only when one is
            // bound, so typing before setLogin changes only the view.
            String accountinputJavaLangStringAccountInputGetTextStringBoolean = android.databinding.adapters.TextViewBindingAdapter.getTextString(accountInput);
            com.gardevel.beichoo_android.viewmodel.LoginViewModel login = LoginActivityBinding.this.login;
            // login != null
            boolean loginJavaLangObjectNull = false;
            loginJavaLangObjectNull = (login) != (null);
            if (loginJavaLangObjectNull) {
                login.setAccount(accountinputJavaLangStringAccountInputGetTextStringBoolean);
            }
        }
    };
    // Writes the edited password text back to the view model
    private android.databinding.InverseBindingListener passwordWatcher = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Same flow as the account watcher, but it writes to setPassword.
            String passwordinputJavaLangStringPasswordInputGetTextStringBoolean = android.databinding.adapters.TextViewBindingAdapter.getTextString(passwordInput);
            com.gardevel.beichoo_android.viewmodel.LoginViewModel login = LoginActivityBinding.this.login;
            // login != null
            boolean loginJavaLangObjectNull = false;
            loginJavaLangObjectNull = (login) != (null);
            if (loginJavaLangObjectNull) {
                login.setPassword(passwordinputJavaLangStringPasswordInputGetTextStringBoolean);
            }
        }
    };
    /**
     * Bits: 0x1 model replaced or wholly changed, 0x2 account, 0x4 password, 0x8 captcha text,
     * 0x10 full invalidation. The initial -1 (all bits set) is narrowed to 0x10 by the
     * constructor's call to invalidateAll.
     */
    private long dirtyFlags = -1;

    /**
     * Turns a property notification from the bound model into a dirty bit and returns true;
     * unknown field ids return false and schedule nothing. For example, fieldId 121 sets 0x4, and
     * only the password masks (0x15) test that bit, so only passwordInput is refreshed. fieldId 0
     * sets 0x1, which every model mask contains.
     */
    private boolean onLoginChanged(LoginViewModel Login, int fieldId) {
        switch (fieldId) {
            case 0: {
                // executeBindings reads and clears the field under this same lock, so a bit set
                // here is either seen by the running pass or kept for the next one.
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 2: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
            case 21: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
            case 121: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }


    /**
     * The 1 passed to the superclass is the number of observed objects, matching the single slot 0
     * that setLogin registers. mapBindings fills a 15-entry array, one entry per view this class
     * holds.
     */
    public LoginActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 15, includes, viewIdMap);
        this.accountInput = (EditText) bindings[2];
        this.accountInput.setTag(null);
        this.passwordInput = (EditText) bindings[4];
        this.passwordInput.setTag(null);
        this.captchaButton = (Button) bindings[5];
        this.captchaButton.setTag(null);
        this.phoneIcon = (ImageView) bindings[11];
        this.centerImageLayout = (LinearLayout) bindings[9];
        this.line1 = (View) bindings[12];
        this.line2 = (View) bindings[14];
        this.accountLayout = (RelativeLayout) bindings[10];
        this.captchaLayout = (LinearLayout) bindings[13];
        this.loginButton = (Button) bindings[6];
        this.loginButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backButton = (ImageView) bindings[1];
        this.backButton.setTag(null);
        this.clearAccountButton = (ImageView) bindings[3];
        this.clearAccountButton.setTag(null);
        this.serviceProvisionText = (TextView) bindings[7];
        this.serviceProvisionText.setTag(null);
        this.titleLayout = (LinearLayout) bindings[8];
        // Links this binding to the root view, then marks everything dirty so the first pass
        // installs the text watchers and reads the model.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x10 alone is enough: every mask tested in
            // executeBindings contains it.
            dirtyFlags = 0x10;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit is still waiting for executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 105 is the id this binding uses for the login variable, the same id setLogin notifies.
        // Any other id is ignored and reported with false.
        switch (variableId) {
            case 105:
                setLogin((com.gardevel.beichoo_android.viewmodel.LoginViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setLogin(LoginViewModel Login) {
        // Moves the observation in slot 0 to the new model, so notifications from a model that was
        // bound earlier no longer reach onLoginChanged. Bit 0x1 then refreshes every model-derived
        // view.
        updateRegistration(0, Login);
        this.login = Login;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }

    public LoginViewModel getLogin() {
        return login;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onLoginChanged((LoginViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the flags and clears them under the lock, so a change that arrives during this
        // pass sets new bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String loginAccount = null;
        String loginPassword = null;
        java.lang.String loginGetCaptcha = null;
        int loginAccountIsEmptyViewGONEViewVISIBLE = 0;
        com.gardevel.beichoo_android.viewmodel.LoginViewModel login = this.login;
        LoginActivityBinding.ServiceProvisionClickListener loginGoServiceProvisionAndroidViewViewOnClickListener = null;
        LoginActivityBinding.CaptchaClickListener loginGetCaptchaAndroidViewViewOnClickListener = null;
        android.text.TextWatcher loginNameWatcher = null;
        LoginActivityBinding.BackClickListener loginGoBackAndroidViewViewOnClickListener = null;
        LoginActivityBinding.ClearAccountClickListener loginClearAccountAndroidViewViewOnClickListener = null;
        LoginActivityBinding.LoginClickListener loginLoginClickAndroidViewViewOnClickListener = null;
        boolean loginAccountIsEmpty = false;

        // The model is read only when a bit in 0x1f is set; otherwise the locals keep their null
        // and false defaults.
        if ((dirtyFlags & 0x1fL) != 0) {


            // The click handlers and the name watcher depend only on which model is bound, so they
            // are rebuilt on 0x1 or 0x10 and never on a single property change. With a null model
            // they stay null, and the view block below then clears the listeners.
            if (((dirtyFlags & 0x11L) != 0) && (login) != (null)) {
                // read login::goServiceProvision
                loginGoServiceProvisionAndroidViewViewOnClickListener = (((serviceProvisionListener == null) ? (serviceProvisionListener = new LoginActivityBinding.ServiceProvisionClickListener()) : serviceProvisionListener).setValue(login));
                // read login::getCaptcha
                loginGetCaptchaAndroidViewViewOnClickListener = (((captchaListener == null) ? (captchaListener = new LoginActivityBinding.CaptchaClickListener()) : captchaListener).setValue(login));
                // read login::nameWatcher
                loginNameWatcher = login.nameWatcher();
                // read login::goBack
                loginGoBackAndroidViewViewOnClickListener = (((backListener == null) ? (backListener = new LoginActivityBinding.BackClickListener()) : backListener).setValue(login));
                // read login::clearAccount
                loginClearAccountAndroidViewViewOnClickListener = (((clearAccountListener == null) ? (clearAccountListener = new LoginActivityBinding.ClearAccountClickListener()) : clearAccountListener).setValue(login));
                // read login::loginClick
                loginLoginClickAndroidViewViewOnClickListener = (((loginListener == null) ? (loginListener = new LoginActivityBinding.LoginClickListener()) : loginListener).setValue(login));
            }
            // 0x13 is the account bit 0x2 plus model replacement and invalidation.
            if ((dirtyFlags & 0x13L) != 0) {


                if (login != null) {
                    // read login::getAccount
                    loginAccount = login.getAccount();
                }


                // A null account leaves loginAccountIsEmpty false, so the clear button stays
                // visible. For example, "" gives GONE, while "abc" or null gives VISIBLE.
                if (loginAccount != null) {
                    // read login.account.isEmpty()
                    loginAccountIsEmpty = loginAccount.isEmpty();
                }
                if ((dirtyFlags & 0x13L) != 0) {
                    if (loginAccountIsEmpty) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }


                // read login.account.isEmpty() ? View.GONE : View.VISIBLE
                loginAccountIsEmptyViewGONEViewVISIBLE = ((loginAccountIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0x15 is the password bit 0x4 plus 0x1 and 0x10.
            if ((dirtyFlags & 0x15L) != 0) {


                if (login != null) {
                    // read login::getPassword
                    loginPassword = login.getPassword();
                }
            }
            // The captcha button's label comes from getCaptcha() and is refreshed on bit 0x8. The
            // click handler built above calls the model's getCaptcha overload that takes a View.
            if ((dirtyFlags & 0x19L) != 0) {


                if (login != null) {
                    // read login::getCaptcha
                    loginGetCaptcha = login.getCaptcha();
                }
            }
        }

        // The view writes are grouped by the same masks, so each view is touched only when its
        // inputs have changed.
        if ((dirtyFlags & 0x13L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.accountInput, loginAccount);
            this.clearAccountButton.setVisibility(loginAccountIsEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // The watcher added earlier is removed before the new one is stored and added, so
            // rebinding to another model does not leave two name watchers on the field.
            this.accountInput.removeTextChangedListener(addedNameWatcher);
            addedNameWatcher = loginNameWatcher;
            if (loginNameWatcher != null) {
                this.accountInput.addTextChangedListener(loginNameWatcher);
            }
            // When no model is bound, these nulls detach the click listeners.
            this.captchaButton.setOnClickListener(loginGetCaptchaAndroidViewViewOnClickListener);
            this.loginButton.setOnClickListener(loginLoginClickAndroidViewViewOnClickListener);
            this.backButton.setOnClickListener(loginGoBackAndroidViewViewOnClickListener);
            this.clearAccountButton.setOnClickListener(loginClearAccountAndroidViewViewOnClickListener);
            this.serviceProvisionText.setOnClickListener(loginGoServiceProvisionAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Installed only on full invalidation. Both watchers read this.login when the text
            // changes, so they follow a newly bound model without being installed again.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.accountInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, accountWatcher);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, passwordWatcher);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, loginPassword);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.captchaButton, loginGetCaptcha);
        }
    }

    /**
     * Inflates login_activity with the default binding component. attachToRoot decides whether the
     * new view is added to root.
     */
    public static LoginActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static LoginActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<LoginActivityBinding>inflate(inflater, R.layout.login_activity, root, attachToRoot, bindingComponent);
    }

    public static LoginActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static LoginActivityBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds the detached root directly.
        return bind(inflater.inflate(R.layout.login_activity, null, false), bindingComponent);
    }

    public static LoginActivityBinding bind(View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static LoginActivityBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag written for this layout. A view from any other layout fails
        // here, and the message shows its actual tag.
        if (!"layout/login_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoginActivityBinding(bindingComponent, view);
    }

    /**
     * Forwards a click to the bound model's loginClick. setValue returns null for a null model, so
     * no listener is installed in that case; the instance itself is reused across rebinds.
     */
    public static class LoginClickListener implements android.view.View.OnClickListener {
        private com.gardevel.beichoo_android.viewmodel.LoginViewModel value;

        public LoginActivityBinding.LoginClickListener setValue(com.gardevel.beichoo_android.viewmodel.LoginViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.loginClick(arg0);
        }
    }

    /**
     * Same pattern as LoginClickListener, forwarding the click to clearAccount.
     */
    public static class ClearAccountClickListener implements android.view.View.OnClickListener {
        private com.gardevel.beichoo_android.viewmodel.LoginViewModel value;

        public LoginActivityBinding.ClearAccountClickListener setValue(com.gardevel.beichoo_android.viewmodel.LoginViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.clearAccount(arg0);
        }
    }

    /**
     * Same pattern, forwarding the back button's click to goBack.
     */
    public static class BackClickListener implements android.view.View.OnClickListener {
        private com.gardevel.beichoo_android.viewmodel.LoginViewModel value;

        public LoginActivityBinding.BackClickListener setValue(com.gardevel.beichoo_android.viewmodel.LoginViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.goBack(arg0);
        }
    }

    /**
     * Same pattern, forwarding to the model's getCaptcha(View); the captcha text itself is bound
     * separately.
     */
    public static class CaptchaClickListener implements android.view.View.OnClickListener {
        private com.gardevel.beichoo_android.viewmodel.LoginViewModel value;

        public LoginActivityBinding.CaptchaClickListener setValue(com.gardevel.beichoo_android.viewmodel.LoginViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.getCaptcha(arg0);
        }
    }

    /**
     * Same pattern, forwarding a click on the service-provision text to goServiceProvision.
     */
    public static class ServiceProvisionClickListener implements android.view.View.OnClickListener {
        private com.gardevel.beichoo_android.viewmodel.LoginViewModel value;

        public LoginActivityBinding.ServiceProvisionClickListener setValue(com.gardevel.beichoo_android.viewmodel.LoginViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.goServiceProvision(arg0);
        }
    }
}
