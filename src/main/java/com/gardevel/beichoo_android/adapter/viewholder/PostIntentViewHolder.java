/*
 * Fills the post-intent body of a chat row. The message text is always shown; a job card built
 * from the message's remote extension appears when it carries a job name. Without one the card is
 * hidden and the row shows the greeting alone.
 */
package com.gardevel.beichoo_android.adapter.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.bindingadapter.BindingAdapters;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/**
 * A post intent: the greeting a job seeker sends from a job's page, with the job it is about (the
 * extension's name, salary_from, salary_to, degree_from, work_year, area, company and welfare).
 * One sent from the chat menu carries the greeting only.
 */
public class PostIntentViewHolder extends ChatMessageViewHolder {

    private final TextView text;
    private final View job;
    private final TextView name;
    private final TextView salary;
    private final TextView require;
    private final TextView company;
    private final TextView welfare;

    public PostIntentViewHolder(View itemView, Activity activity, NimUserInfo info) {
        super(itemView, activity, info);
        // The card is hidden in the shared layout, and a holder serves only one view type, so
        // showing it once here lasts for the holder's life.
        itemView.findViewById(R.id.post_intent_card).setVisibility(View.VISIBLE);
        text = (TextView) itemView.findViewById(R.id.post_intent_text);
        job = itemView.findViewById(R.id.post_intent_job);
        name = (TextView) itemView.findViewById(R.id.post_intent_name);
        salary = (TextView) itemView.findViewById(R.id.post_intent_salary);
        require = (TextView) itemView.findViewById(R.id.post_intent_require);
        company = (TextView) itemView.findViewById(R.id.post_intent_company);
        welfare = (TextView) itemView.findViewById(R.id.post_intent_welfare);
    }

    @Override
    protected void bindContent(IMMessage message, boolean out) {
        text.setText(message.getContent());

        String jobName = extra(message, "name");
        // The job name decides the whole card, so a message with other keys but no name still
        // shows no job.
        if (TextUtils.isEmpty(jobName)) {
            job.setVisibility(View.GONE);
            return;
        }
        job.setVisibility(View.VISIBLE);
        name.setText(jobName);
        // Both salary ends go as text, either possibly null, to BindingAdapters.convertSalary to
        // fill the view.
        BindingAdapters.convertSalary(salary, extra(message, "salary_from"), extra(message, "salary_to"));

        // With area "北京", no work_year and degree "本科", this reads "北京 | 不限 | 本科"; without an area
        // the leading part is dropped.
        StringBuilder requirement = new StringBuilder();
        String area = extra(message, "area");
        if (!TextUtils.isEmpty(area)) {
            requirement.append(area).append(" | ");
        }
        // The two texts come as the job page formats them; an empty one reads "不限".
        String workYear = extra(message, "work_year");
        requirement.append(TextUtils.isEmpty(workYear) ? "不限" : workYear).append(" | ");
        String degree = extra(message, "degree_from");
        requirement.append(TextUtils.isEmpty(degree) ? "不限" : degree);
        require.setText(requirement);

        show(company, extra(message, "company"));
        show(welfare, extra(message, "welfare"));
    }

    /**
     * Hides a row that has no value and shows it again when a reused holder gets one.
     */
    private static void show(TextView view, String value) {
        if (TextUtils.isEmpty(value)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(value);
        }
    }
}
