/*
 * Wraps one job's details for a bound list row, along with a list of welfare tags that is derived
 * from the job when the item is built.
 */
package com.gardevel.beichoo_android.jobdetail;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.gardevel.beichoo_android.dataModel.down.JobDetails;
import com.gardevel.beichoo_android.utils.WelfareUtils;

import java.util.ArrayList;

public class RecruitmentItem extends BaseObservable {
    @Bindable
    public ArrayList<String> getTagList() {
        return tagList;
    }

    public void setTagList(ArrayList<String> tagList) {
        this.tagList = tagList;
        notifyPropertyChanged(161);
    }

    private ArrayList<String> tagList;
    private JobDetails jobDetails;

    /**
     * The job must be non-null, because its welfare is read here. A null welfare gives an empty
     * tag list rather than null, so bound views always receive a list.
     */
    public RecruitmentItem(Context context, JobDetails jobDetails) {
        this.context = context;
        this.jobDetails = jobDetails;
        if(this.jobDetails.getWelfare()!=null) {
             tagList = WelfareUtils.convertWelfare(this.jobDetails.getWelfare());

        }else{
            tagList=new ArrayList<>();
        }
    }

    private Context context;

    @Bindable
    public JobDetails getJobDetails() {
        return jobDetails;
    }

    /**
     * Only the job is replaced and notified here; tagList keeps the value computed from the job
     * given to the constructor.
     */
    public void setJobDetails(JobDetails jobDetails) {
        this.jobDetails = jobDetails;
        notifyPropertyChanged(95);
    }


}
