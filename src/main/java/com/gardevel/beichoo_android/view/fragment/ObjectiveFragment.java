/*
 * Shows the job-intention form bound to a JobIntentionViewModel, plus two animated counters for
 * companies and jobs. The counters are random values stored in UserPrefs together with the day
 * they were made, so they stay fixed for a calendar day and replay whenever the fragment is shown
 * again. onActivityResult sends picker results, chosen by result code, into the view model's
 * function, location or industry fields.
 */
package com.gardevel.beichoo_android.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.BaseFragment;
import com.gardevel.beichoo_android.binding.ObjectiveBinding;
import com.gardevel.beichoo_android.viewmodel.JobIntentionViewModel;
import com.gardevel.beichoo_android.utils.LogUtils;
import com.gardevel.beichoo_android.utils.UserPrefs;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

public class ObjectiveFragment extends BaseFragment {
    private JobIntentionViewModel objectivePresenter;
    private ObjectiveBinding binding;
    private Handler refreshHandler;
    private Handler delayHandler;
    private int jobNumber;
    private int companyNumber;
    private Date today;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_objective, container, false);
        binding = ObjectiveBinding.bind(view);
        objectivePresenter = new JobIntentionViewModel(this);
        binding.setObjective(objectivePresenter);
        //随机数：公司数量500~999，职位数量5000~9999，每天重新生成一次
        Random random = new Random();
        UserPrefs preferences=new UserPrefs();
        Date presentTime=new Date();
        // The date is formatted and then parsed back, so today holds midnight of the current day
        // and can be compared with a stored day string. For example, 14:30 on a given day becomes
        // 00:00 of that day.
        SimpleDateFormat  dayFormat=new SimpleDateFormat ("yyyy-MM-dd");
        String presentDay=dayFormat.format(presentTime);
        try {
            today=dayFormat.parse(presentDay);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String timeRecord=preferences.getRANDOM_NUMBER_TIME();
        // The default is true, so an empty stored day, as on first run or after preferences are
        // cleared, draws new numbers.
        boolean timeDifference = true;
        if ( !TextUtils.isEmpty(timeRecord)){
            Date date=null;
            try {
                date = dayFormat.parse(timeRecord);
            } catch (ParseException e) {
                e.printStackTrace();
                LogUtils.getLogger().e("随机数日期格式有误");
            }
            // New numbers are drawn only when today is strictly later than the stored day. The
            // same day gives equal times and reuses the stored pair, and so does a stored day in
            // the future.
            timeDifference=today.getTime() > date.getTime();
        }
        if (timeDifference) {
            // nextInt(500) returns 0 to 499, so companies fall in 500 to 999 and jobs in 5000 to
            // 9999. The day string is saved with them so that later views on the same day read
            // them back.
            companyNumber = 500 + random.nextInt(500);
            jobNumber = 5000 + random.nextInt(5000);
            preferences.setRANDOM_NUMBER_TIME( presentDay);
            preferences.setRANDOM_COMPANYNUMBER(companyNumber);
            preferences.setRANDOM_JOBNUMBER(jobNumber);
        }else{
            companyNumber=preferences.getRANDOM_COMPANYNUMBER();
            jobNumber=preferences.getRANDOM_JOBNUMBER();
        }
        // The format pattern prints no decimal digits, so 742 shows as "742".
        binding.companyNumberText.showNumberWithAnimation(companyNumber, "%1$01.0f");
        binding.jobNumberText.showNumberWithAnimation(jobNumber, "%1$01.0f");
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            Bundle bundle = data.getExtras();
            // Result code 9 carries "objectiveJob", 7 carries "city", and 10 carries an "industry"
            // string list. Other codes, or a null intent, change nothing.
            if (resultCode == 9) {
                String objectiveJob = bundle.getString("objectiveJob");
                objectivePresenter.setFunction(objectiveJob);
            } else if (resultCode == 7) {
                String city = bundle.getString("city");
                objectivePresenter.setLocation(city);
            } else if (resultCode == 10) {
                ArrayList<String> industry = bundle.getStringArrayList("industry");
                String joinIndustry = "";
                // Each industry gets a trailing "|", and the text is then cut at the last one. For
                // example, ["A","B"] builds "A|B|" and becomes "A|B".
                for (int i = 0; i < industry.size(); i++) {
                    joinIndustry += industry.get(i) + "|";
                }
                objectivePresenter.setIndustry(joinIndustry.substring(0, joinIndustry.lastIndexOf("|")));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            // Showing the fragment replays the animation with the same numbers; it does not draw
            // new ones.
            binding.companyNumberText.showNumberWithAnimation(companyNumber, "%1$01.0f");
            binding.jobNumberText.showNumberWithAnimation(jobNumber, "%1$01.0f");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("objective");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("objective");
    }
}
