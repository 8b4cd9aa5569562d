/*
 * Supplies a data-bound view of a job's welfare tags. The constructor converts the job's welfare
 * data into a tag list, wraps that list in a recycler adapter, and builds a touch listener that
 * turns a quick, nearly motionless tap into a call on the registered click listener. The touch
 * listener reads clickListener only when a finger lifts, so a listener set after construction is
 * still used.
 */
package com.gardevel.beichoo_android.viewmodel;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.BaseRecyclerAdapter;
import com.gardevel.beichoo_android.dataModel.down.JobDetails;
import com.gardevel.beichoo_android.utils.WelfareUtils;

import java.util.ArrayList;
import java.util.List;

public class CompanyTagsViewModel extends BaseObservable {

    private View.OnTouchListener touchListener;
    private JobDetails jobDetails;
    private Context context;
    public BaseRecyclerAdapter<String> tagAdapter;
    private ViewClickListener clickListener;
    /**
     * Built once in the constructor; a null welfare value yields an empty list rather than null.
     */
    private List<String> welfareTags;

    public CompanyTagsViewModel(Context context, JobDetails jobDetails) {
        this.context = context;
        this.jobDetails = jobDetails;
        if (this.jobDetails.getWelfare() != null) {
            welfareTags = WelfareUtils.convertWelfare(this.jobDetails.getWelfare());
        } else {
            welfareTags = new ArrayList<>();
        }
        // The adapter holds welfareTags, and replacing jobDetails later through setJobDetails does
        // not rebuild either of them.
        tagAdapter = new BaseRecyclerAdapter<>(R.layout.company_tag_item, 164, welfareTags);
        touchListener = new View.OnTouchListener() {
            // Down time and position persist between the events of one gesture; only the down and
            // up points are compared, and move events in between are ignored.
            private float downY;
            private float downX;
            private long downTime;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downTime = System.currentTimeMillis();
                        downX = event.getX();
                        downY = event.getY();

                        break;
                    // Example: a down at (100, 50) and an up 150 ms later at (103, 52), with a
                    // touch slop of 8 px, counts as a click; the same release at 250 ms does not.
                    case MotionEvent.ACTION_UP:
                        // a short touch without movement counts as a click
                        if (System.currentTimeMillis() - downTime < 200 &&
                                Math.abs(event.getX() - downX) < ViewConfiguration.get(context).getScaledTouchSlop() &&
                                Math.abs(event.getY() - downY) < ViewConfiguration.get(context).getScaledTouchSlop()) {
                            if (clickListener != null) clickListener.onClick(v);
                        }
                        break;
                }
                // Returning false leaves the event unconsumed, so the view keeps its own touch
                // handling, such as scrolling, alongside this click detection.
                return false;
            }
        };
    }

    @Bindable
    public JobDetails getJobDetails() {
        return jobDetails;
    }

    public void setJobDetails(JobDetails jobDetails) {
        this.jobDetails = jobDetails;
        notifyPropertyChanged(95);
    }

    @Bindable
    public View.OnTouchListener getTouchListener() {
        return touchListener;
    }

    public void setTouchListener(View.OnTouchListener touchListener) {

        this.touchListener = touchListener;
        notifyPropertyChanged(169);
    }

    public ViewClickListener getmOnClickListener() {
        return clickListener;
    }

    public void setmOnClickListener(ViewClickListener mOnClickListener) {
        this.clickListener = mOnClickListener;
    }

    public interface ViewClickListener {
        void onClick(View view);
    }

}
