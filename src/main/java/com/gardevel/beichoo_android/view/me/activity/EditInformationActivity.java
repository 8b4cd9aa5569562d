/*
 * Runs in one of two modes, chosen by the "type" extra. For "feedback", a FeedbackViewModel is
 * bound to the layout and the save button submits through it. For any other type, the field is
 * prefilled with "content", and saving returns the text and closes. titleOf maps the type to the
 * title and hint text; an unknown or missing type gives an empty title.
 */
package com.gardevel.beichoo_android.view.me.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.BaseActivity;
import com.gardevel.beichoo_android.binding.EditInformationBinding;
import com.gardevel.beichoo_android.viewmodel.FeedbackViewModel;

/**
 * One long text: edits "content" for its "type" (evaluation, work_experience, project_experience,
 * company_introduce, release_post_info) and answers result 20 with "information". With type
 * "feedback" the text is sent as feedback instead.
 */
public class EditInformationActivity extends BaseActivity {
    private EditInformationBinding binding;
    /**
     * Non-null only in feedback mode, and save uses that to pick its branch.
     */
    private FeedbackViewModel feedback;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.edit_information_activity);
        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        binding.editInfoTitle.setText(titleOf(type));
        if ("feedback".equals(type)) {
            feedback = new FeedbackViewModel(this);
            feedback.setActivity(this);
            binding.setEditInformation(feedback);
            binding.editInfoSave.setText("提交");
        } else {
            String content = intent.getStringExtra("content");
            binding.editInfoContent.setText(content);
            // The hint is "请输入" plus the title, so "evaluation" gives "请输入自我评价" and an unknown
            // type leaves just "请输入".
            binding.editInfoContent.setHint("请输入" + titleOf(type));
            // Puts the cursor after the prefilled text. With null content the field is empty and
            // the cursor sits at 0.
            binding.editInfoContent.setSelection(binding.editInfoContent.length());
        }
        binding.titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.editInfoSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        if (feedback != null) {
            // Feedback mode neither sets a result nor finishes here.
            feedback.feedBack();
            return;
        }
        Intent data = new Intent();
        // The text goes back as it is, an empty string included.
        data.putExtra("information", binding.editInfoContent.getText().toString());
        setResult(20, data);
        finish();
    }

    /**
     * Null is checked first because a switch on a null string throws NullPointerException.
     */
    private static String titleOf(String type) {
        if (type == null) {
            return "";
        }
        switch (type) {
            case "evaluation":
                return "自我评价";
            case "work_experience":
                return "工作内容";
            case "project_experience":
                return "项目描述";
            case "company_introduce":
                return "公司介绍";
            case "release_post_info":
                return "职位描述";
            case "feedback":
                return "意见反馈";
            default:
                return "";
        }
    }
}
