/*
 * A Robolectric test of the company shield list. It walks from MainActivity's 我的 tab to
 * SettingActivity, then IgnoreCompanyActivity, then AddIgnoreCompanyActivity, building each
 * started intent into a real activity by hand. On the add screen it checks the search filter and
 * picks a name. It then passes that screen's result back so the shield list can show the new
 * entry.
 */
package com.gardevel.beichoo_android.view.me.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.gardevel.beichoo_android.R;

import com.gardevel.beichoo_android.TestBackend;
import com.gardevel.beichoo_android.TestUi;
import com.gardevel.beichoo_android.binding.IgnoreCompanyBinding;
import com.gardevel.beichoo_android.view.MainActivity;
import com.gardevel.beichoo_android.view.SettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IgnoreCompanyActivityTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * From the settings the seeker shields one more company. The shielded list is kept on the
     * screen only: its request classes ask no server, so there is nothing to read back there.
     */
    @Test
    public void shieldsACompany() throws Exception {
        backend.logIn("13800000017");
        final MainActivity main = Robolectric.setupActivity(MainActivity.class);
        TestUi.tap(main, "我的");
        // The 我的 tab's content appears only after the tap, so the test waits for 设置 before tapping
        // it.
        assertTrue(TestBackend.waitFor(() -> TestUi.find(main.getWindow().getDecorView(), "设置") != null));
        TestUi.tap(main, "设置");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class,
                TestUi.started(main, SettingActivity.class)).setup().get();
        TestUi.tap(setting, "屏蔽公司");
        Intent intent = TestUi.started(setting, IgnoreCompanyActivity.class);
        final IgnoreCompanyActivity shielded = Robolectric.buildActivity(IgnoreCompanyActivity.class, intent).setup().get();
        final View screen = shielded.getWindow().getDecorView();
        assertTrue(TestBackend.waitFor(() -> TestUi.shows(screen, "屏蔽公司4")));

        TestUi.tap(shielded, "添加");
        Intent addIntent = TestUi.started(shielded, AddIgnoreCompanyActivity.class);
        AddIgnoreCompanyActivity add = Robolectric.buildActivity(AddIgnoreCompanyActivity.class, addIntent).setup().get();
        assertTrue(TestBackend.waitFor(() -> TestUi.find(add.getWindow().getDecorView(), "屏蔽公司2") != null));
        // typing narrows the names to those containing the text; clearing it lists all again
        IgnoreCompanyBinding search = DataBindingUtil.getBinding(((ViewGroup) add.findViewById(android.R.id.content)).getChildAt(0));
        ListView names = (ListView) add.findViewById(R.id.company_list);
        search.searchText.setText("2");
        // Typing 2 leaves 2 of the 20 names in the adapter.
        assertEquals(2, names.getAdapter().getCount());
        TestUi.tap(add, "清除");
        assertEquals(20, names.getAdapter().getCount());
        TestUi.tap(add, "屏蔽公司2");
        assertTrue(add.isFinishing());
        // Picking a name finishes the add screen with result code 16, which is then handed to the
        // shield list.
        assertEquals(16, shadowOf(add).getResultCode());
        shadowOf(shielded).receiveResult(addIntent, 16, shadowOf(add).getResultIntent());
        // lastIndexOf finds the newest 屏蔽公司2 text, which must come after 屏蔽公司4, so the new entry
        // sits below the existing ones.
        assertTrue(TestBackend.waitFor(() -> TestUi.visibleTexts(screen).lastIndexOf("屏蔽公司2")
                > TestUi.visibleTexts(screen).indexOf("屏蔽公司4")));
    }
}
