package com.gardevel.beichoo_android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.gardevel.beichoo_android.view.MainActivity;
import com.gardevel.beichoo_android.view.fragment.ResumeFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests do on screen as a user: read the shown texts, find a view by its text or
 * description and tap it as a finger would, fill the input dialog, confirm a wheel, open the
 * screen a tap started and hand its result back.
 */
public final class TestUi {
    private TestUi() {
    }

    /** The texts (or, where empty, the hints) of the shown TextViews under view, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence shown = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            String text = shown == null ? "" : shown.toString().trim();
            if (!text.isEmpty()) {
                texts.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Whether a shown TextView under root reads text. */
    public static boolean shows(View root, String text) {
        return visibleTexts(root).contains(text);
    }

    public static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /** The first shown view under root whose text (trimmed) or content description is label, or null. */
    public static View find(View root, String label) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if ((root instanceof TextView && label.equals(((TextView) root).getText().toString().trim()))
                || label.contentEquals(root.getContentDescription() == null ? "" : root.getContentDescription())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view labelled label on the activity's screen. */
    public static void tap(Activity activity, String label) {
        tap(activity.getWindow().getDecorView(), label);
    }

    /** Taps the view labelled label under root. */
    public static void tap(View root, String label) {
        View view = find(root, label);
        assertNotNull("no view shows " + label, view);
        tap(view);
    }

    /**
     * Taps view as a finger would: the nearest view, itself or a parent, that handles taps takes
     * it, and a row of a list view is tapped as its item. Then runs what the tap posted.
     */
    public static void tap(View view) {
        while (!view.hasOnClickListeners()) {
            assertTrue("nothing takes a tap on " + view, view.getParent() instanceof View);
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types value into the open input dialog and confirms it. */
    public static void typeInDialog(String value) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.dialog_edit_value)).setText(value);
        dialog.findViewById(R.id.dialog_edit_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Confirms the open wheel picker. */
    public static void confirmWheel() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        tap(dialog.getWindow().getDecorView(), "确定");
    }

    /** The screen that activity started last, which must be of class screen. */
    public static Intent started(Activity activity, Class<? extends Activity> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started from " + activity, intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The screen that from started last, checked to be of class screen, set up and shown. */
    public static <T extends Activity> T openStarted(Activity from, Class<T> screen) {
        T activity = Robolectric.buildActivity(screen, started(from, screen)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Hands what the finished screen answered to caller, which started it. */
    public static void answer(Activity caller, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Closes screen as the back key would and hands its result to caller, which started it. */
    public static void closeAndAnswer(Activity caller, Activity screen) {
        screen.finish();
        answer(caller, screen);
    }

    /** Scrolls the list to its end and drags it up there, as a finger pulls for the next page. */
    public static void pullUp(PullToRefreshBase<RecyclerView> view) {
        RecyclerView list = view.getRefreshableView();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() - 1f;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10 * i, MotionEvent.ACTION_MOVE, x, y - 40 * i, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 110, MotionEvent.ACTION_UP, x, y - 400, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pulls view up while the server is out of reach, waits for that to end, then pulls again with it back. */
    public static void pullUpFailingOnce(TestBackend backend, final PullToRefreshBase<RecyclerView> view) throws Exception {
        int port = backend.server.port();
        backend.server.stop();
        pullUp(view);
        assertTrue(TestBackend.waitFor(() -> !view.isRefreshing()));
        backend.server.start(port);
        pullUp(view);
    }

    /** The main screen's resume tab, opened by its tab button, once it shows shownText. */
    public static ResumeFragment openResumeTab(MainActivity main, final String shownText) throws Exception {
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.guide_bottom);
        tabs.getChildAt(2).performClick();
        final ResumeFragment resume = main.getMain().getFragmentMyResume();
        assertNotNull(resume);
        assertTrue(TestBackend.waitFor(() -> resume.getView() != null && shows(resume.getView(), shownText)));
        return resume;
    }
}
