/*
 * Mutable pair of a job name and a click flag; the constructor sets both, and each has a plain
 * getter and setter.
 */
package com.gardevel.beichoo_android.dataModel;

public class JobItem
{
    private String jobName;
    private boolean isClick;

    public JobItem(String jobName, boolean isClick)
    {
        this.jobName = jobName;
        this.isClick = isClick;
    }

    public boolean isClick()
    {
        return isClick;
    }

    public void setClick(boolean click)
    {
        isClick = click;
    }

    public String getJobName()
    {
        return jobName;
    }

    public void setJobName(String jobName)
    {
        this.jobName = jobName;
    }
}
