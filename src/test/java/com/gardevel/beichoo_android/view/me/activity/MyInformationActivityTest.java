/*
 * A Robolectric test of a seeker editing the profile from WorkPlaceActivity. The server is seeded
 * with a resume and user info (name, sex and city), and the seeker is logged into both the app and
 * the IM SDK. MyInformationActivity is then opened by tapping the name on the workplace screen.
 * The test checks the seeded values, edits the name and sex, and waits for both to reach the
 * server. It then adds an album photo and checks the completion text. Finally it closes back to
 * the workplace, which must show the new name.
 */
package com.gardevel.beichoo_android.view.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.gardevel.beichoo_android.TestUi;
import com.gardevel.beichoo_android.TestBackend;
import com.gardevel.beichoo_android.base.MyApplication;
import com.gardevel.beichoo_android.binding.MyInformationBinding;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyInformationActivityTest {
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
    public void editsNicknameAndSexFromMyWorkplace() throws Exception {
        String token = backend.server.login("13800000305").getString("token");
        backend.call(token, "add_resume", "name", "张三");
        backend.call(token, "mod_user_info", "name", "张三", "sex", "男", "location", "杭州");
        backend.logIn("13800000305");
        // logged in to IM as well, as the main screen leaves it
        MyApplication.loginInfo = new LoginInfo("app_im_" + MyApplication.userId, MyApplication.token);
        NIMClient.getService(AuthService.class).login(MyApplication.loginInfo);

        final WorkPlaceActivity workplace = Robolectric.setupActivity(WorkPlaceActivity.class);
        final ViewGroup workplaceView = (ViewGroup) workplace.findViewById(android.R.id.content);
        assertTrue(TestBackend.waitFor(() -> TestUi.shows(workplaceView, "张三")));

        TestUi.tap(workplaceView, "张三");
        MyInformationActivity information = TestUi.openStarted(workplace, MyInformationActivity.class);
        MyInformationBinding binding = DataBindingUtil.getBinding(
                ((ViewGroup) information.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals("杭州", binding.infoLocation.getText().toString());
        // The seeded sex 男 shows as the male button being checked.
        assertTrue(binding.male.isChecked());

        binding.infoNameRow.performClick();
        // a name of spaces only is no name
        TestUi.typeInDialog("  ");
        // A name of two spaces is refused with this toast.
        assertEquals("请填写昵称", ShadowToast.getTextOfLatestToast());
        TestUi.typeInDialog("小李");
        binding.female.performClick();
        assertEquals("小李", binding.infoName.getText().toString());

        // each change is saved at once
        assertTrue(TestBackend.waitFor(() -> {
            JSONObject saved = backend.call(token, "user_info", "owner", MyApplication.userId);
            return "小李".equals(saved.getString("name")) && "女".equals(saved.getString("sex"));
        }));

        // a new photo from the album raises the completion (name, sex, city and photo of 12)
        assertEquals("资料完成度 25%", binding.infoCompletion.getText().toString());
        // A blank 40×40 bitmap written as JPEG gives the picker a real file to return.
        File photo = new File(information.getFilesDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        binding.infoPhotoRow.performClick();
        // The photo row opens a dialog, and its 从相册选择 choice starts PhotoPickerActivity, which is
        // answered below with the file's path.
        TestUi.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getPath());
        shadowOf(information).receiveResult(TestUi.started(information, PhotoPickerActivity.class), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, paths));
        // The photo takes the filled count from 3 to 4 of 12: 3/12 is 25%, and 4/12 is 33.3%,
        // shown as 33%.
        assertTrue(TestBackend.waitFor(() -> "资料完成度 33%".equals(binding.infoCompletion.getText().toString())));

        // back on my workplace, which shows the new nickname
        TestUi.closeAndAnswer(workplace, information);
        // After closeAndAnswer the workplace must show 小李 in place of 张三.
        assertTrue(TestBackend.waitFor(() -> TestUi.shows(workplaceView, "小李")));
    }
}
