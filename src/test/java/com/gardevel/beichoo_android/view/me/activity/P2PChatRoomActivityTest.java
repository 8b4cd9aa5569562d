/*
 * Exercises the one-to-one chat screen from both sides, checking what the app shows against what
 * the IM SDK itself reports. setUp gives the recruiter a profile and one job, and derives each IM
 * account as "app_im_" plus the server user id. It also resets both accounts' IM names and
 * sessions, and tearDown resets them again. Most tests seed a message by logging the other party
 * straight into IM, log out, then log the app in as the receiver and wait for MainActivity's model
 * flag before opening screens. settle moves the main looper inside waitFor conditions, and result
 * turns an IM future into its value.
 */
package com.gardevel.beichoo_android.view.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.TestBackend;
import com.gardevel.beichoo_android.TestUi;
import com.gardevel.beichoo_android.view.MainActivity;
import com.gardevel.beichoo_android.view.fragment.MessageFragment;
import com.gardevel.beichoo_android.view.recruitment.activity.JobDetailActivity;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class P2PChatRoomActivityTest {
    /**
     * Login numbers of the two parties; each is logged in several times per test.
     */
    private static final String HR = "13900000041";
    private static final String SEEKER = "13800000041";

    private TestBackend backend;
    /**
     * Recruiter's server token, used for the backend calls that set up the profile and the job.
     */
    private String hr;
    private String hrAccount;
    private String seekerAccount;
    private String jobId;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        hr = backend.server.login(HR).getString("token");
        // Login is called again just to read user_id; the chat tests expect the app to address the
        // same "app_im_" form (see the account extra checked below).
        hrAccount = "app_im_" + backend.server.login(HR).getString("user_id");
        seekerAccount = "app_im_" + backend.server.login(SEEKER).getString("user_id");
        // Name, company and title that the job detail and chat screens are checked for.
        backend.call(hr, "mod_user_info", "name", "王经理", "hr_company", "甲公司", "hr_job", "招聘经理");
        // Kept for the tests that open the job or tag a message with it.
        jobId = backend.call(hr, "add_job", "name", "Java工程师", "company_name", "甲公司").getString("id");
        // The IM store outlives a test and the server hands out the same ids each test: start clean
        resetIm(hrAccount, "王经理");
        // resetIm also sets the IM display names the chat screens are checked for.
        resetIm(seekerAccount, "张三");
    }

    @After
    public void tearDown() throws Exception {
        // Wiping again here means later tests see no sessions from this one, even though the IM
        // store outlives it.
        resetIm(hrAccount, "王经理");
        resetIm(seekerAccount, "张三");
        backend.stop();
    }

    /** From a job the seeker opens the chat with its recruiter and sends a text. */
    @Test
    public void seekerSendsATextFromAJob() throws Exception {
        backend.logIn(SEEKER);
        Robolectric.setupActivity(MainActivity.class);
        // Every test waits for this flag before opening another screen. The check runs against the
        // static model that the app's MainActivity holds.
        assertTrue(TestBackend.waitFor(() -> MainActivity.getModel().flag));
        // Extras the detail screen is opened with: origin "search", the job id and index 0.
        Intent open = new Intent().putExtra("from", "search").putExtra("jobId", jobId).putExtra("index", 0);
        final JobDetailActivity detail = Robolectric.buildActivity(JobDetailActivity.class, open).setup().get();
        assertTrue(TestBackend.waitFor(() -> TestUi.find(detail.getWindow().getDecorView(), "王经理") != null));

        TestUi.tap(detail, "聊一聊");
        // the greeting makes the recruiter a contact; the chat opens shortly after
        assertTrue(TestBackend.waitFor(() -> settle() && shadowOf(detail).peekNextStartedActivity() != null));
        Intent chat = TestUi.started(detail, P2PChatRoomActivity.class);
        // The chat Intent must name the recruiter by the same IM account derived in setUp.
        assertEquals(hrAccount, chat.getStringExtra("account"));
        P2PChatRoomActivity room = Robolectric.buildActivity(P2PChatRoomActivity.class, chat).setup().get();
        final View screen = room.getWindow().getDecorView();
        // findInput returns the first EditText in a depth-first walk, which here is the message
        // box.
        EditText input = findInput(screen);
        input.setText("明天下午方便面试吗？");
        TestUi.tap(room, "发送");
        assertTrue(TestUi.visibleTexts(screen).toString(), TestBackend.waitFor(() -> settle()
                && TestUi.visibleTexts(screen).containsAll(Arrays.asList("王经理", "明天下午方便面试吗？"))));
        // A successful send clears the input.
        assertEquals("", input.getText().toString());
        // an empty input sends nothing: the recruiter's summary below stays the text
        TestUi.tap(room, "发送");

        // the recruiter's side holds the greeting and the text, both unread
        imLogin(hrAccount);
        // setUp wiped both accounts, so the only session is the one with the seeker.
        RecentContact session = result(NIMClient.getService(MsgService.class).queryRecentContacts()).get(0);
        assertEquals(seekerAccount, session.getContactId());
        assertEquals("明天下午方便面试吗？", session.getContent());
        // Two unread messages: the greeting and the text. The second tap on the empty input added
        // none.
        assertEquals(2, session.getUnreadCount());
    }

    /** The recruiter finds the seeker's message on the message tab and opens it; it is read then. */
    @Test
    public void recruiterReadsTheChatFromTheMessageTab() throws Exception {
        // the seeker wrote from the seeker's own device
        imLogin(seekerAccount);
        // Sent through the SDK as the seeker; result() fails the test unless the send succeeds.
        result(NIMClient.getService(MsgService.class).sendMessage(
                MessageBuilder.createTextMessage(hrAccount, SessionTypeEnum.P2P, "你好，这个职位还招人吗？"), false));
        // Logging out leaves IM free for the app's own login as the recruiter.
        NIMClient.getService(AuthService.class).logout();

        backend.logIn(HR);
        final MainActivity main = Robolectric.setupActivity(MainActivity.class);
        final View badge = main.findViewById(R.id.chat_unread);
        assertTrue(TestBackend.waitFor(() -> MainActivity.getModel().flag && badge.getVisibility() == View.VISIBLE));
        // The badge carries the unread count in its content description: one message gives "1".
        assertEquals("1", badge.getContentDescription());
        TestUi.tap(main, "消息");
        final MessageFragment tab = main.getMain().getFragmentMessage();
        // The "1" here is the unread count shown on the session row.
        assertTrue(TestBackend.waitFor(() -> settle() && tab.getView() != null && TestUi.visibleTexts(tab.getView())
                .containsAll(Arrays.asList("张三", "你好，这个职位还招人吗？", "1"))));
        View list = tab.getView();

        // A DOWN and an UP 50 ms apart at (10, 10) inside the row, so the tap goes through the
        // row's touch handling.
        View row = list.findViewById(R.id.linear_layout);
        long now = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        Intent chat = TestUi.started(main, P2PChatRoomActivity.class);
        assertEquals(seekerAccount, chat.getStringExtra("account"));
        P2PChatRoomActivity room = Robolectric.buildActivity(P2PChatRoomActivity.class, chat).setup().get();
        final View screen = room.getWindow().getDecorView();
        assertTrue(TestBackend.waitFor(() -> settle() && TestUi.visibleTexts(screen)
                .containsAll(Arrays.asList("张三", "你好，这个职位还招人吗？"))));

        // opening the chat read it: the badge goes, here and in IM
        assertTrue(TestBackend.waitFor(() -> badge.getVisibility() == View.GONE));
        // The contacts map is keyed by IM account; both the app's model and IM must now report
        // zero unread.
        assertEquals(0, MainActivity.getModel().contacts.get(seekerAccount).recent.getUnreadCount());
        assertEquals(0, result(NIMClient.getService(MsgService.class).queryRecentContacts()).get(0).getUnreadCount());

        // the recruiter takes a photo (拍照); the seeker's chat shows it
        TestUi.tap(room, "+");
        TestUi.tap(room, "拍照");
        // The camera is started for a result, and its EXTRA_OUTPUT must be a content Uri the
        // screen chose.
        Intent camera = shadowOf(room).getNextStartedActivityForResult().intent;
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", photo.getScheme());
        // An 80×60 PNG is written to that Uri as the photo. RESULT_OK then comes with no data
        // Intent, so the screen has to read the photo from its own Uri.
        try (OutputStream out = room.getContentResolver().openOutputStream(photo)) {
            Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(room).receiveResult(camera, Activity.RESULT_OK, null);
        // Switches the app to the seeker and builds a new main screen, which reloads the chats for
        // that account.
        backend.logIn(SEEKER);
        Robolectric.setupActivity(MainActivity.class);
        assertTrue(TestBackend.waitFor(() -> MainActivity.getModel().flag));
        Activity seekerRoom = Robolectric.buildActivity(P2PChatRoomActivity.class,
                new Intent().putExtra("account", hrAccount)).setup().get();
        final RecyclerView messages = ((PullToRefreshRecyclerView) seekerRoom.findViewById(R.id.refresh_list))
                .getRefreshableView();
        // Two rows: the earlier text and the photo. The second row's image view must hold a Glide
        // drawable, which means the photo was loaded.
        assertTrue(TestBackend.waitFor(() -> settle() && messages.getChildCount() == 2 && ((ImageView) messages
                .getChildAt(1).findViewById(R.id.chat_image)).getDrawable() instanceof GlideDrawable));
    }

    /** A text whose extension names no type (another client's) shows as a plain text. */
    @Test
    public void aTextWithAnUntypedExtensionShows() throws Exception {
        imLogin(seekerAccount);
        IMMessage text = MessageBuilder.createTextMessage(hrAccount, SessionTypeEnum.P2P, "这是我的作品集");
        // The extension has a job_id but no "type" key.
        text.setRemoteExtension(Collections.<String, Object>singletonMap("job_id", jobId));
        result(NIMClient.getService(MsgService.class).sendMessage(text, false));
        NIMClient.getService(AuthService.class).logout();
        backend.logIn(HR);
        Robolectric.setupActivity(MainActivity.class);
        assertTrue(TestBackend.waitFor(() -> MainActivity.getModel().flag));

        final P2PChatRoomActivity room = Robolectric.buildActivity(P2PChatRoomActivity.class,
                new Intent().putExtra("account", seekerAccount)).setup().get();
        assertTrue(TestBackend.waitFor(() -> settle() && TestUi.shows(room, "这是我的作品集")));
    }

    /** A quick second tap on 删除 finds the chat already gone. */
    @Test
    public void deleteTappedTwiceDeletesTheChatOnce() throws Exception {
        imLogin(seekerAccount);
        result(NIMClient.getService(MsgService.class).sendMessage(
                MessageBuilder.createTextMessage(hrAccount, SessionTypeEnum.P2P, "你好"), false));
        NIMClient.getService(AuthService.class).logout();
        backend.logIn(HR);
        final MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertTrue(TestBackend.waitFor(() -> MainActivity.getModel().flag));
        TestUi.tap(main, "消息");
        final MessageFragment tab = main.getMain().getFragmentMessage();
        assertTrue(TestBackend.waitFor(() -> settle() && tab.getView() != null && TestUi.shows(tab.getView(), "你好")));

        View delete = tab.getView().findViewById(R.id.del_btn);
        // Two clicks with no looper turn between them; settle then runs all the work they posted.
        delete.performClick();
        delete.performClick();
        settle();
        // Both the app's model and IM are empty, and the second click did not break the test.
        assertTrue(MainActivity.getModel().contacts.isEmpty());
        assertTrue(result(NIMClient.getService(MsgService.class).queryRecentContacts()).isEmpty());
    }

    /** The recruiter asked for the resume: the seeker's 同意 goes through the send-resume dialog. */
    @Test
    public void seekerAcceptsTheResumeRequest() throws Exception {
        imLogin(hrAccount);
        // An empty text whose extension type is request_resume; the seeker's chat shows it with a
        // 同意 button.
        IMMessage ask = MessageBuilder.createTextMessage(seekerAccount, SessionTypeEnum.P2P, "");
        ask.setRemoteExtension(Collections.<String, Object>singletonMap("type", "request_resume"));
        result(NIMClient.getService(MsgService.class).sendMessage(ask, false));
        NIMClient.getService(AuthService.class).logout();
        backend.logIn(SEEKER);
        Robolectric.setupActivity(MainActivity.class);
        assertTrue(TestBackend.waitFor(() -> MainActivity.getModel().flag));
        Intent chat = new Intent().putExtra("account", hrAccount);
        final P2PChatRoomActivity room = Robolectric.buildActivity(P2PChatRoomActivity.class, chat).setup().get();
        // The seeker's chat shows the request with a 同意 button.
        assertTrue(TestBackend.waitFor(() -> settle() && TestUi.shows(room, "同意")));

        TestUi.tap(room, "同意");
        // the seeker has no resume yet: the dialog keeps it back
        TestUi.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发送");
        // The exact toast text is checked, so rewording it breaks this test.
        assertEquals("无法投递，简历完整度低于50%", ShadowToast.getTextOfLatestToast());
    }

    /** The seeker pulls for older messages while the main screen logs in to IM again: the chat stays. */
    @Test
    public void olderMessagesLoadWhileTheMainScreenReloadsTheChats() throws Exception {
        imLogin(hrAccount);
        result(NIMClient.getService(MsgService.class).sendMessage(
                MessageBuilder.createTextMessage(seekerAccount, SessionTypeEnum.P2P, "您好，简历已收到"), false));
        NIMClient.getService(AuthService.class).logout();
        backend.logIn(SEEKER);
        Robolectric.setupActivity(MainActivity.class);
        assertTrue(TestBackend.waitFor(() -> MainActivity.getModel().flag));
        final P2PChatRoomActivity room = Robolectric.buildActivity(P2PChatRoomActivity.class,
                new Intent().putExtra("account", hrAccount)).setup().get();
        assertTrue(TestBackend.waitFor(() -> settle() && TestUi.shows(room, "您好，简历已收到")));

        // the main screen opens again (as after a new login) just before the pull-down
        Robolectric.buildActivity(MainActivity.class).create();
        final PullToRefreshRecyclerView refresh = (PullToRefreshRecyclerView) room.findViewById(R.id.refresh_list);
        // Starts the pull-down that loads older messages while the main screen reloads.
        refresh.setRefreshing();
        // The refresh must end and the model flag must be set again before checking that the
        // message is still there.
        assertTrue(TestBackend.waitFor(() -> settle() && MainActivity.getModel().flag && !refresh.isRefreshing()));
        assertTrue(TestUi.shows(room, "您好，简历已收到"));
    }

    /** Runs the main looper a little further, so that layout and short delays happen. */
    private static boolean settle() {
        // Each call moves the looper 20 ms, so a waitFor that calls it on every check lets time
        // pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return true;
    }

    private static void imLogin(String account) {
        // The login future is dropped, so nothing here waits for it or checks that it succeeded.
        NIMClient.getService(AuthService.class).login(new LoginInfo(account, "token"));
    }

    /** Gives account its IM name and drops the chats earlier tests left it. */
    private static void resetIm(String account, String name) throws Exception {
        imLogin(account);
        // EnumMap keeps only the Name field, so the update touches only the IM display name.
        Map<UserInfoFieldEnum, Object> fields = new EnumMap<>(UserInfoFieldEnum.class);
        fields.put(UserInfoFieldEnum.Name, name);
        result(NIMClient.getService(UserService.class).updateUserInfo(fields));
        MsgService messages = NIMClient.getService(MsgService.class);
        // For each session, both the session and its history are removed, so a later query returns
        // no sessions and a chat screen finds no old messages.
        for (RecentContact session : result(messages.queryRecentContacts())) {
            messages.deleteRecentContact2(session.getContactId(), SessionTypeEnum.P2P);
            messages.clearChattingHistory(session.getContactId(), SessionTypeEnum.P2P);
        }
        // Logs out so the next imLogin or the app's own login starts from no IM user.
        NIMClient.getService(AuthService.class).logout();
    }

    /** What an IM call gives its callback on the main thread. */
    private static <T> T result(InvocationFuture<T> future) throws Exception {
        // The anonymous callback cannot assign a local, so a list holds the value.
        final List<T> box = new ArrayList<>();
        future.setCallback(new RequestCallback<T>() {
            @Override
            public void onSuccess(T param) {
                box.add(param);
            }

            @Override
            public void onFailed(int code) {
                fail("IM call failed: " + code);
            }

            @Override
            public void onException(Throwable exception) {
                fail("IM call failed: " + exception);
            }
        });
        // Waits until onSuccess has added a value, then returns the first one.
        assertTrue(TestBackend.waitFor(() -> !box.isEmpty()));
        return box.get(0);
    }

    /**
     * A depth-first search that returns the root itself if it is an EditText, otherwise the first
     * one found among the children in order, or null.
     */
    private static EditText findInput(View root) {
        if (root instanceof EditText) {
            return (EditText) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                EditText found = findInput(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
