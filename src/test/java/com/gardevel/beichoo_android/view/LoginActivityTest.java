/*
 * Drives the login screen against the replacement server that setUp starts and tearDown stops. The
 * test types a phone, asks for the code, types back the code the server recorded for that phone
 * and taps login. The next screen started shows where login leads: the profile form for a new
 * user, and the main screen for a user whose name and location are already set. One case stops the
 * server first and waits for the code button to come back enabled.
 */
package com.gardevel.beichoo_android.view;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.ViewGroup;

import com.gardevel.beichoo_android.TestBackend;
import com.gardevel.beichoo_android.base.MyApplication;
import com.gardevel.beichoo_android.binding.LoginActivityBinding;
import com.gardevel.beichoo_android.utils.UserPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Started fresh in setUp for every test and stopped in tearDown, so no test runs against
     * another test's server instance.
     */
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aNewUserLogsInBySmsCodeAndIsAskedForTheProfile() throws Exception {
        Intent next = logIn("13800000001");

        assertEquals(PerfectInformationActivity.class.getName(), next.getComponent().getClassName());
        // The token in UserPrefs must match the one in MyApplication, which shows the session was
        // stored as well as held in memory.
        assertEquals(MyApplication.token, new UserPrefs().getToken());
        // the server knows the session: it answers as that user
        backend.call(MyApplication.token, "user_info");
    }

    @Test
    public void aUserWithAProfileLogsInToTheMainScreen() throws Exception {
        // Logs in directly on the server and sets name and location before the UI login, so the
        // app meets a user who already has a profile.
        String token = backend.server.login("13800000002").getString("token");
        backend.call(token, "mod_user_info", "name", "张三", "location", "杭州");

        Intent next = logIn("13800000002");

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The code can't be asked for (no connection): the button can be tapped again at once. */
    @Test
    public void aFailedCodeRequestLetsTheUserAskAgain() throws Exception {
        // With the server stopped before the screen exists, the code request fails. waitFor then
        // runs the looper for up to 10 s of real time until the button is enabled again.
        backend.stop();
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        final LoginActivityBinding binding = DataBindingUtil.getBinding(
                ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        binding.accountInput.setText("13800000003");
        binding.captchaButton.performClick();
        assertTrue(TestBackend.waitFor(() -> binding.captchaButton.isEnabled()));
    }

    /** Types the phone, asks for the code, types the code the server sent and logs in. */
    private Intent logIn(final String phone) throws Exception {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        final LoginActivity activity = controller.get();
        LoginActivityBinding binding = DataBindingUtil.getBinding(
                ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        binding.accountInput.setText(phone);
        binding.captchaButton.performClick();
        // The code arrives asynchronously; waiting until the server holds one for this phone keeps
        // the next line from typing null.
        assertTrue(TestBackend.waitFor(() -> backend.server.captchaFor(phone) != null));
        binding.passwordInput.setText(backend.server.captchaFor(phone));
        binding.loginButton.performClick();
        final Intent[] next = new Intent[1];
        // getNextStartedActivity takes the intent off the queue, so the lambda keeps it in the
        // one-element array rather than asking twice.
        assertTrue(TestBackend.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null));
        // The login screen is destroyed once its next screen is known; only that intent goes back
        // to the test.
        controller.destroy();
        return next[0];
    }
}
