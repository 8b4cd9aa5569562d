/*
 * Holds two fixed label arrays, one for a post and one for a company, filled in the constructor
 * and returned as is by their getters.
 */
package com.gardevel.beichoo_android.viewmodel;

import android.app.Activity;
import android.databinding.BaseObservable;

public class LabelsViewModel extends BaseObservable {
    //定义岗位标签的数据
    private String[] post_labels;
    //定义公司标签的数据
    private String[] company_labels;


    private Activity activity;



    public LabelsViewModel(Activity activity) {
        this.activity = activity;
        post_labels = new String[]{"股权期权", "拒绝加班", "美女如云", "美女如云"};
        company_labels = new String[]{"国企", "500强", "制造业"};

    }

    /**
     * Returns the field itself, so changes made by a caller show up in this object.
     */
    public String[] getPost_labels() {
        return post_labels;
    }

    public String[] getCompany_labels() {
        return company_labels;
    }
}
