/*
 * Feeds the file path from the intent, together with the app-wide resume and user ids, into a
 * ForwardResumeViewModel. Name, update time and forward-button visibility are set directly on the
 * binding, and an empty or missing file switches the screen to its no-attachment state.
 */
package com.gardevel.beichoo_android.view.me.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.BaseActivity;
import com.gardevel.beichoo_android.base.MyApplication;
import com.gardevel.beichoo_android.binding.UploadResumeBinding;
import com.gardevel.beichoo_android.resume.edit.ForwardResumeViewModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 上传简历详情
 */


public class UploadResumeActivity extends BaseActivity {

    /**
     * Shows the attachment resume (extras "resume_name", "mod_resume_time", "enclosure_resume")
     * and forwards it by e-mail.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UploadResumeBinding binding = DataBindingUtil.setContentView(this, R.layout.upload_resume_activity);
        Intent intent = getIntent();
        String file = intent.getStringExtra("enclosure_resume");
        ForwardResumeViewModel forward = new ForwardResumeViewModel(this, file, MyApplication.resumeId);
        forward.setOwner(MyApplication.userId);
        binding.setForward(forward);

        // With no file, the name shows the no-attachment text, the time is blank and the forward
        // button is hidden. With a file but no name, a default attachment label is shown.
        boolean hasFile = !TextUtils.isEmpty(file);
        String name = intent.getStringExtra("resume_name");
        binding.uploadResumeName.setText(hasFile ? (TextUtils.isEmpty(name) ? "附件简历" : name) : "暂无附件简历");
        binding.uploadResumeTime.setText(hasFile ? formatTime(intent.getStringExtra("mod_resume_time")) : "");
        binding.uploadResumeForward.setVisibility(hasFile ? View.VISIBLE : View.GONE);
        binding.titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /** A time in seconds as a date, any other text as it is. */
    private static String formatTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        // Fractional seconds are truncated, so "1700000000.9" becomes 1700000000 seconds, which is
        // multiplied by 1000 into milliseconds and formatted in the device's default time zone.
        // Text that is not a number is shown unchanged after the same prefix.
        try {
            long seconds = (long) Double.parseDouble(time);
            return "更新于 " + new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000));
        } catch (NumberFormatException e) {
            return "更新于 " + time;
        }
    }
}
