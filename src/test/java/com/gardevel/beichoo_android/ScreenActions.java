package com.gardevel.beichoo_android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.gardevel.beichoo_android.view.MainActivity;
import com.gardevel.beichoo_android.view.fragment.ResumeFragment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the job tests do as a user: tap a text, fill the input dialog, confirm a wheel, open the
 * screen the last tap started and hand its result back.
 */
public final class ScreenActions {
    private ScreenActions() {
    }

    /** Runs the main looper, moving its clock on, until done holds; at most 10 s of real time. */
    public static boolean waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.call()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(10);
        }
    }

    /** The main screen's resume tab, opened by its tab button, once the resume has loaded. */
    public static ResumeFragment openResumeTab(MainActivity main, final String shownText) throws Exception {
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.guide_bottom);
        tabs.getChildAt(2).performClick();
        final ResumeFragment resume = main.getMain().getFragmentMyResume();
        assertNotNull(resume);
        assertTrue(waitFor(() -> resume.getView() != null
                && TestBackend.visibleTexts(resume.getView()).contains(shownText)));
        return resume;
    }

    /** The n-th shown TextView under root whose text is text, or null. */
    public static TextView findText(View root, String text, int n) {
        int[] left = {n};
        return find(root, text, left);
    }

    private static TextView find(View view, String text, int[] left) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            if (left[0]-- == 0) {
                return (TextView) view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text, left);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the n-th text: the tap goes to the nearest view, itself or a parent, that handles taps. */
    public static void tap(View root, String text, int n) {
        View view = findText(root, text, n);
        assertNotNull("no text " + text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(View root, String text) {
        tap(root, text, 0);
    }

    /** Types value into the open input dialog and confirms it. */
    public static void fillInputDialog(String value) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.dialog_edit_value)).setText(value);
        dialog.findViewById(R.id.dialog_edit_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Confirms the open wheel picker. */
    public static void confirmWheel() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        tap(dialog.getWindow().getDecorView(), "确定");
    }

    /** The screen the last tap on from started, checked to be of type screen, set up and shown. */
    public static <T extends Activity> T openStarted(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Closes screen as the back key would and hands its result to from, which started it. */
    public static void closeAndReturn(Activity screen, Activity from) {
        screen.finish();
        returnResult(screen, from);
    }

    /** Hands the result the finished screen set to from, which started it. */
    public static void returnResult(Activity screen, Activity from) {
        assertTrue(screen.isFinishing());
        Intent started = shadowOf(from).getNextStartedActivity();
        shadowOf(from).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
