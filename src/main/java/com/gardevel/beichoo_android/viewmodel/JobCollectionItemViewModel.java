/*
 * Wraps one JobDetails as an observable data-binding list item and derives its welfare tag list
 * once, in the constructor, through WelfareUtils.convertWelfare. Each setter stores its value and
 * fires notifyPropertyChanged, so bound views read the getter again.
 */
package com.gardevel.beichoo_android.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.gardevel.beichoo_android.dataModel.down.JobDetails;
import com.gardevel.beichoo_android.utils.WelfareUtils;

import java.util.ArrayList;

public class JobCollectionItemViewModel extends BaseObservable {

    private Context context;
    private JobDetails jobDetails;
    private ArrayList<String> tagList;

    @Bindable
    public ArrayList<String> getTagList() {
        return tagList;
    }

    public void setTagList(ArrayList<String> tagList) {
        this.tagList = tagList;
        notifyPropertyChanged(161);
    }

    public JobCollectionItemViewModel(Context context, JobDetails jobDetails) {
        super();
        this.context = context;
        this.jobDetails = jobDetails;
        // A null welfare gives an empty list, so tagList starts non-null. setJobDetails later
        // leaves tagList as it is; new tags have to be set through setTagList.
        if (this.jobDetails.getWelfare() != null) {
            tagList = WelfareUtils.convertWelfare(this.jobDetails.getWelfare());
        } else {
            tagList = new ArrayList<>();
        }
    }

    @Bindable
    public JobDetails getJobDetails() {
        return jobDetails;
    }

    public void setJobDetails(JobDetails jobDetails) {
        this.jobDetails = jobDetails;
        notifyPropertyChanged(95);
    }
}
