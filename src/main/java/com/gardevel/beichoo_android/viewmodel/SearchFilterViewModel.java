/*
 * Drives a job-search filter screen that returns its choices to the caller as an activity result.
 * The constructor normalises the incoming sort, work-year, degree and industry values. loadTagData
 * turns three string-array resources into checked or unchecked tag beans, and initListeners builds
 * the tag adapters and click listeners that keep those beans and the selected values in step. Work
 * year and education allow one choice, while industry allows several, with "不限" as an exclusive
 * catch-all; sort is one of three strings shown by button highlighting. back() and onClickSearch()
 * pack the current state into an intent with result code 15 and finish the activity.
 */
package com.gardevel.beichoo_android.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.BaseActivity;
import com.gardevel.beichoo_android.binding.JobFilterBinding;
import com.gardevel.beichoo_android.dataModel.down.ObjectiveTagBean;
import com.gardevel.beichoo_android.tagflowlayout.FlowLayout;
import com.gardevel.beichoo_android.tagflowlayout.TagAdapter;
import com.gardevel.beichoo_android.tagflowlayout.TagFlowLayout;
import com.gardevel.beichoo_android.utils.ToastUtils;
import com.gardevel.beichoo_android.utils.WelfareUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SearchFilterViewModel extends BaseObservable {
    private BaseActivity activity;
    private JobFilterBinding binding;
    public TagFlowLayout.OnTagClickListener workYearListener;
    public TagFlowLayout.OnTagClickListener educationListener;
    public TagFlowLayout.OnTagClickListener industryListener;
    private List<ObjectiveTagBean> workYearTags;
    private List<ObjectiveTagBean> educationTags;
    private List<ObjectiveTagBean> industryTags;
    private LayoutInflater inflater;
    private String companyName;
    private String sort;
    private String workYear;
    private String degree;
    /**
     * Holds the selected industry names; this is the caller's list, modified in place and sent
     * back whole in the result.
     */
    private ArrayList<String> industry;
    public TagAdapter<ObjectiveTagBean> workYearAdapter;
    public TagAdapter<ObjectiveTagBean> educationAdapter;
    public TagAdapter<ObjectiveTagBean> industryAdapter;

    public TextWatcher companyNameWatcher;
    public TextView.OnEditorActionListener editorActionListener;

    @Bindable
    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public SearchFilterViewModel(BaseActivity activity, JobFilterBinding binding, String companyName,
                                 String sort, String workYear, String degree, ArrayList<String> industry) {
        this.activity = activity;
        this.binding = binding;
        this.companyName = companyName;
        this.sort = sort;
        this.workYear = workYear;
        this.degree = degree;
        this.industry = industry;
        // An empty incoming list gets "不限", so the industry tags start with the catch-all
        // selected; the industry listener below keeps the list from becoming empty again.
        if (this.industry.size() <= 0) {
            this.industry.add("不限");
        }
        inflater = LayoutInflater.from(this.activity);
        // loadTagData must run first: it replaces a null or empty sort with "智能排序", which the
        // String switch in updateSortHighlight needs because switching on null throws, and it
        // creates the tag lists that the adapters wrap.
        loadTagData();
        initListeners();
    }

    private void initListeners() {
        updateSortHighlight();
        companyNameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The name is stored trimmed on every edit, so "  abc " becomes "abc" and
                // whitespace-only input fails onClickSearch's empty check.
                companyName = s.toString().trim();

                notifyPropertyChanged(31);
            }
        };
        editorActionListener = new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Send, Done, or a hardware Enter key-down all count as submit; this only hides
                // the keyboard and does not start a search.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // hide the soft keyboard
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    // Returning true consumes the action; other actions return false, so default
                    // handling proceeds.
                    return true;
                }
                return false;
            }
        };
        workYearAdapter = new TagAdapter<ObjectiveTagBean>(workYearTags) {
            @Override
            public View getView(FlowLayout parent, int position, ObjectiveTagBean bean) {
                // Each call inflates a new item view and binds the tag bean to it through variable
                // id 63; the other two adapters do the same.
                ViewDataBinding tagBinding = DataBindingUtil.inflate(inflater,
                        R.layout.filter_job_tag_item, parent, false);
                tagBinding.setVariable(63, bean);
                return tagBinding.getRoot();
            }

        };
        educationAdapter = new TagAdapter<ObjectiveTagBean>(educationTags) {
            @Override
            public View getView(FlowLayout parent, int position, ObjectiveTagBean bean) {
                ViewDataBinding tagBinding = DataBindingUtil.inflate(inflater,
                        R.layout.filter_job_tag_item, parent, false);
                tagBinding.setVariable(63, bean);
                return tagBinding.getRoot();
            }

        };
        industryAdapter = new TagAdapter<ObjectiveTagBean>(industryTags) {
            @Override
            public View getView(FlowLayout parent, int position, ObjectiveTagBean bean) {
                ViewDataBinding tagBinding = DataBindingUtil.inflate(inflater,
                        R.layout.filter_job_tag_item, parent, false);
                tagBinding.setVariable(63, bean);
                return tagBinding.getRoot();
            }

        };
        workYearListener = new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // One choice only: every tag is cleared before the tapped one is checked, and its
                // name becomes the work-year value sent back later.
                for (int j=0; j<workYearTags.size(); j++) {
                    workYearTags.get(j).setChecked(false);
                }
                workYearTags.get(position).setChecked(true);
                workYear = workYearTags.get(position).getTagName();
                MobclickAgent.onEvent(activity, "apply_select_workExperience");
                workYearAdapter.notifyDataChanged();
                return true;
            }
        };
        educationListener = new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Same one-choice pattern as work year, storing the tapped tag's name as the
                // degree.
                for (int j=0; j<educationTags.size(); j++) {
                    educationTags.get(j).setChecked(false);
                }
                educationTags.get(position).setChecked(true);
                degree = educationTags.get(position).getTagName();
                MobclickAgent.onEvent(activity, "apply_select_education");

                educationAdapter.notifyDataChanged();
                return true;
            }
        };
        industryListener = new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Four cases follow: deselecting a named industry, tapping the already-checked
                // "不限" (nothing changes), selecting another industry, or selecting position 0,
                // which the code treats as the catch-all.
                String name = industryTags.get(position).getTagName();

                if (industryTags.get(position).getChecked()) {
                    if (!name.equals("不限")) {
                        // Removes only the first matching entry from the selected list.
                        for (int j=0; j<industry.size(); j++) {
                            if (industry.get(j).equals(name)) {
                                industry.remove(j);
                                break;
                            }
                        }
                        industryTags.get(position).setChecked(false);
                        // Deselecting the last named industry falls back to the catch-all: for
                        // example, ["X"] becomes [] and then ["不限"], and tag 0 is checked again.
                        if (industry.size() <= 0) {
                            industry.add("不限");
                            industryTags.get(0).setChecked(true);
                        }
                        MobclickAgent.onEvent(activity, "apply_select_industry");

                        industryAdapter.notifyDataChanged();
                        return true;
                    }
                } else {
                    // Picking any other tag clears tag 0 and drops "不限" from the list before
                    // adding the name; for example, ["不限"] plus tag "X" gives ["X"], and a further
                    // pick "Y" gives ["X", "Y"].
                    if (position != 0) {
                        if (industryTags.get(0).getChecked()) {
                            industryTags.get(0).setChecked(false);
                        }
                        MobclickAgent.onEvent(activity, "apply_select_industry");

                        industryTags.get(position).setChecked(true);
                        industryAdapter.notifyDataChanged();
                        for (int j=0; j<industry.size(); j++) {
                            if (industry.get(j).equals("不限")) {
                                industry.remove(j);
                                break;
                            }
                        }
                        industry.add(industryTags.get(position).getTagName());
                        return true;
                    } else {
                        // Picking position 0 resets everything: all tags are cleared, tag 0 is
                        // checked, and the list becomes just tag 0's name.
                        for (int j=0; j<industryTags.size(); j++) {
                            industryTags.get(j).setChecked(false);
                        }
                        industryTags.get(0).setChecked(true);
                        MobclickAgent.onEvent(activity, "apply_select_industry");

                        industryAdapter.notifyDataChanged();
                        industry.clear();
                        industry.add(industryTags.get(0).getTagName());
                    }
                }
                // The case of tapping the checked catch-all reaches here with nothing changed;
                // every path reports the tap as handled.
                return true;
            }
        };
    }

    private void loadTagData() {
        // Missing values fall back to defaults, and given work year and degree go through the
        // WelfareUtils converters; the converted results are what get compared with the resource
        // labels below.
        if (sort == null || sort.equals("")) {
            sort = "智能排序";
        }
        if (workYear == null || workYear.equals("")) {
            workYear = "不限";
        } else {
            workYear = WelfareUtils.convertWorkYear(workYear);
        }
        if (degree == null || degree.equals("")) {
            degree = "不限";
        } else {
            degree = WelfareUtils.convertDegree(degree);
        }
        workYearTags = new ArrayList<>();
        educationTags = new ArrayList<>();
        industryTags = new ArrayList<>();
        String workYearArray[] = activity.getResources().getStringArray(R.array.filter_job_seniority_array);
        for (int i = 0; i < workYearArray.length; i++) {
            // A tag starts checked only when its label equals the current value exactly; if
            // nothing matches, no work-year tag is checked.
            if (workYear.equals(workYearArray[i])) {
                ObjectiveTagBean bean = new ObjectiveTagBean(workYearArray[i], true);
                workYearTags.add(bean);
            } else {
                ObjectiveTagBean bean = new ObjectiveTagBean(workYearArray[i], false);
                workYearTags.add(bean);
            }
        }

        String educationArray[] = activity.getResources().getStringArray(R.array.filter_job_edu_array);
        for (int i = 0; i < educationArray.length; i++) {
            if (degree.equals(educationArray[i])) {
                ObjectiveTagBean bean = new ObjectiveTagBean(educationArray[i], true);
                educationTags.add(bean);
            } else {
                ObjectiveTagBean bean = new ObjectiveTagBean(educationArray[i], false);
                educationTags.add(bean);
            }
        }

        String professionArray[] = activity.getResources().getStringArray(R.array.filter_job_profession_array);
        for (int i = 0; i < professionArray.length; i++) {
            String name = professionArray[i];
            ObjectiveTagBean bean = new ObjectiveTagBean(name, false);
            // An industry tag starts checked when its label appears anywhere in the selected list,
            // so several can start checked.
            for (int j=0; j<industry.size(); j++) {
                if (name.equals(industry.get(j))) {
                    bean.setChecked(true);
                    break;
                }
            }
            industryTags.add(bean);
        }
    }

    /**
     * Returns the filters without a company name; the stored work year and degree pass through the
     * converters again before going into the intent, along with sort and the industry list.
     */
    public void back() {
        Intent intent = new Intent();
        intent.putExtra("sort", sort);
        intent.putExtra("company_name", "");
        intent.putExtra("work_year", WelfareUtils.convertWorkYear(workYear));
        intent.putExtra("degree_from", WelfareUtils.convertDegree(degree));
        intent.putStringArrayListExtra("industry", industry);
        // Both exit paths use result code 15, so the caller reads the same extras either way.
        activity.setResult(15, intent);
        activity.finish();
    }

    public void onClickSort(View view) {
        // Unlike the other two sort buttons, this one logs no analytics event.
        sort = "智能排序";
        updateSortHighlight();
    }
    public void onClickNear(View view) {
        MobclickAgent.onEvent(activity, "apply_select_rankMe");
        sort = "离我最近";
        updateSortHighlight();
    }
    public void onClickNew(View view) {
        MobclickAgent.onEvent(activity, "apply_select_rankNew");

        sort = "最新";
        updateSortHighlight();
    }

    private void updateSortHighlight() {
        // Exactly one of the three buttons gets yellow_main and the rest white; a sort string
        // matching none of the cases leaves the colours as they were.
        switch (sort) {
            case "智能排序":
                binding.sort.setBackgroundColor(activity.getResources().getColor(R.color.yellow_main));
                binding.near.setBackgroundColor(activity.getResources().getColor(R.color.white));
                binding.new1.setBackgroundColor(activity.getResources().getColor(R.color.white));
                break;
            case "离我最近":
                binding.sort.setBackgroundColor(activity.getResources().getColor(R.color.white));
                binding.near.setBackgroundColor(activity.getResources().getColor(R.color.yellow_main));
                binding.new1.setBackgroundColor(activity.getResources().getColor(R.color.white));
                break;
            case "最新":
                binding.sort.setBackgroundColor(activity.getResources().getColor(R.color.white));
                binding.near.setBackgroundColor(activity.getResources().getColor(R.color.white));
                binding.new1.setBackgroundColor(activity.getResources().getColor(R.color.yellow_main));
                break;
        }
    }

    public void onClickSearch(View view) {
        // A company search needs a non-empty name and sends work year and degree as empty strings,
        // while sort and industry still go along; otherwise only a toast shows and the screen
        // stays open.
        if (companyName != null && !companyName.equals("")) {
            MobclickAgent.onEvent(activity, "apply_select_searchCompany");
            Intent intent = new Intent();
            intent.putExtra("sort", sort);
            intent.putExtra("company_name", companyName);
            intent.putExtra("work_year", "");
            intent.putExtra("degree_from", "");
            intent.putStringArrayListExtra("industry", industry);

            activity.setResult(15, intent);
            activity.finish();
        } else {
            ToastUtils.showShortToast(activity, "请输入搜索公司");
        }
    }

    public void delete(View view) {
        // Clears the stored name and notifies the same binding id that the text watcher uses, so
        // the bound field can refresh.
        companyName = "";
        notifyPropertyChanged(31);
    }
}
