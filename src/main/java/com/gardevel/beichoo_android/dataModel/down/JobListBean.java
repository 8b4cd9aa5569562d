/*
 * One page of job results: the page count, a number and a list of JobDetails. job_list starts as
 * an empty list, so getJob_list returns a list until setJob_list replaces it with whatever it is
 * given.
 */
package com.gardevel.beichoo_android.dataModel.down;

import java.util.ArrayList;

public class JobListBean
{
    private int max_page;
    private int num;
    private ArrayList<JobDetails> job_list = new ArrayList<>();

    public int getNum()
    {
        return num;
    }

    public void setNum(int num)
    {
        this.num = num;
    }

    public int getMax_page()
    {
        return max_page;
    }

    public void setMax_page(int max_page)
    {
        this.max_page = max_page;
    }

    public ArrayList<JobDetails> getJob_list()
    {
        return job_list;
    }

    public void setJob_list(ArrayList<JobDetails> job_list)
    {
        this.job_list = job_list;
    }


}
