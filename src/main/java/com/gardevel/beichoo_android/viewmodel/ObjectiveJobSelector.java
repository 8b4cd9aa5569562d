/*
 * Drives a three-level job picker. A background thread reads a JSON asset that maps each top-level
 * category to subcategories, and each subcategory to job names with codes, then fills three lists
 * on the UI thread. Tapping a top-level item rebuilds the second and third lists from that
 * category and shows the mask. Tapping a subcategory rebuilds the third list. Tapping a job hands
 * its name and a "|"-joined code back through the activity result and finishes the activity. The
 * three click handlers share the selected names, selected indices and jobJson with the loader.
 */
package com.gardevel.beichoo_android.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.BaseRecyclerAdapter;
import com.gardevel.beichoo_android.dataModel.JobItem;
import com.gardevel.beichoo_android.utils.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ObjectiveJobSelector extends BaseObservable {
    /**
     * Holds a View visibility constant for the mask: GONE at start, VISIBLE after a top-level tap,
     * and GONE again after maskHide.
     */
    private int maskVisible;
    /**
     * These three lists are given to the adapters at construction. Every handler clears, fills or
     * edits these same list objects and then calls notifyDataSetChanged, rather than assigning new
     * lists.
     */
    private List<JobItem> firstJobs;
    private List<JobItem> secondJobs;
    private List<JobItem> thirdJobs;
    /**
     * Index of the top-level item last marked as clicked, kept so the next tap can unmark it. It
     * is 0 before any tap.
     */
    private int firstSelectedIndex;
    /**
     * Index of the subcategory item last marked as clicked, kept so the next subcategory tap can
     * unmark it. maskHide sets it back to 0.
     */
    private int secondSelectedIndex;
    private Activity activity;
    private BaseRecyclerAdapter firstAdapter;
    private BaseRecyclerAdapter secondAdapter;
    private BaseRecyclerAdapter thirdAdapter;
    private LinearLayoutManager firstManager;
    private LinearLayoutManager secondManager;
    private LinearLayoutManager thirdManager;
    /**
     * Keys into jobJson for the chosen category and subcategory. The third-level tap needs both to
     * look up the codes.
     */
    private String selectedJob;
    private String selectedSubJob;
    /**
     * Parsed asset, as the lookups read it. Each category object has a "code" string and one
     * object per subcategory. Each subcategory object has a "code" string and one string per job
     * name.
     */
    private JSONObject jobJson;

    public ObjectiveJobSelector(Activity activity) {
        this.maskVisible = View.GONE;
        this.firstJobs = new ArrayList<>();
        this.secondJobs = new ArrayList<>();
        this.thirdJobs = new ArrayList<>();
        this.firstSelectedIndex = 0;
        this.secondSelectedIndex = 0;
        this.activity = activity;
        firstManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        secondManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        thirdManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        // The first level has its own item layout; the second and third levels share one.
        firstAdapter = new BaseRecyclerAdapter(R.layout.objective_job_item1, 92, firstJobs);
        secondAdapter = new BaseRecyclerAdapter(R.layout.objective_job_item2, 92, secondJobs);
        thirdAdapter = new BaseRecyclerAdapter(R.layout.objective_job_item2, 92, thirdJobs);
        firstAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                JobItem clickedJob = firstJobs.get(position);
                // The old item is unmarked before the new one is marked. Tapping the already
                // selected item therefore leaves it marked, because setClick(true) runs last.
                JobItem formerJob = firstJobs.get(firstSelectedIndex);
                formerJob.setClick(false);
                firstJobs.set(firstSelectedIndex, formerJob);
                selectedJob = clickedJob.getJobName();
                clickedJob.setClick(true);
                firstJobs.set(position, clickedJob);
                // Both lower lists are emptied first, so no subcategories or jobs from the
                // previous category remain.
                secondJobs.clear();
                thirdJobs.clear();
                try {
                    JSONObject jsonObject = jobJson.getJSONObject(selectedJob);
                    Iterator<String> keys = jsonObject.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        // The "code" entry is the category's own code, not a subcategory, so every
                        // other key becomes a second-level item.
                        if (!key.equals("code"))
                            secondJobs.add(new JobItem(key, false));
                    }
                    // As on the first load, the first subcategory is marked and becomes
                    // selectedSubJob, and the third list is filled from it.
                    JobItem firstSubJob = secondJobs.get(0);
                    firstSubJob.setClick(true);
                    secondJobs.set(0, firstSubJob);
                    firstSelectedIndex = position;
                    selectedSubJob = secondJobs.get(0).getJobName();
                    JSONObject subJobJson = jobJson.getJSONObject(selectedJob).getJSONObject(selectedSubJob);
                    Iterator<String> subJobKeys = subJobJson.keys();
                    while (subJobKeys.hasNext()) {
                        String key = subJobKeys.next();
                        if (!key.equals("code"))
                            thirdJobs.add(new JobItem(key, false));
                    }
                    // Each top-level tap shows the mask, and maskHide hides it again.
                    setMaskVisible(View.VISIBLE);
                    firstAdapter.notifyDataSetChanged();
                    secondAdapter.notifyDataSetChanged();
                    thirdAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        //二级分类职业的点击事件
        secondAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the third list is rebuilt here. The first list and the selected category
                // stay unchanged.
                thirdJobs.clear();
                JobItem secondJob = secondJobs.get(position);

                // selectedSubJob must be set before the lookup below, because that lookup reads
                // it.
                selectedSubJob = secondJob.getJobName();
                JobItem secondJobFormer = secondJobs.get(secondSelectedIndex);
                secondJobFormer.setClick(false);
                secondJobs.set(secondSelectedIndex, secondJobFormer);
                secondJob.setClick(true);
                secondJobs.set(position, secondJob);
                secondSelectedIndex = position;
                try {
                    JSONObject thirdJob = jobJson.getJSONObject(selectedJob).getJSONObject(selectedSubJob);
                    Iterator<String> jobNames = thirdJob.keys();
                    while (jobNames.hasNext()) {
                        String job = jobNames.next();
                        if (!job.equals("code"))
                            ObjectiveJobSelector.this.thirdJobs.add(new JobItem(job, false));
                    }
                    firstAdapter.notifyDataSetChanged();
                    secondAdapter.notifyDataSetChanged();
                    thirdAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        //第三级职业列表的点击事件
        thirdAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("objectiveJob", thirdJobs.get(position).getJobName());
                try {
                    JSONObject firstJob = jobJson.getJSONObject(selectedJob);
                    // The code is built from three parts: the category's "code", the subcategory's
                    // "code", and the string stored under the tapped job's name. For example, with
                    // category code A, subcategory code B and job value C, the "code" extra is
                    // "A|B|C".
                    String code1 = firstJob.getString("code");
                    JSONObject secondJob = firstJob.getJSONObject(selectedSubJob);
                    String code2 = secondJob.getString("code");
                    code2 += "|" + secondJob.getString(thirdJobs.get(position).getJobName());
                    intent.putExtra("code", code1 + "|" + code2);
                    // Result code 9 and the intent go to whatever activity is waiting on this
                    // one's result, and then this activity closes.
                    ObjectiveJobSelector.this.activity.setResult(9, intent);
                    ObjectiveJobSelector.this.activity.finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        //后台读取assets中的职业数据
        new Thread(new Runnable() {
            @Override
            public void run() {
                StringBuilder sb = new StringBuilder();

                AssetManager assetManager = ObjectiveJobSelector.this.activity.getAssets();
                InputStream jobFile = null;
                BufferedReader bufferedReader = null;
                try {
                    jobFile = assetManager.open("objectivejob.json");
                    bufferedReader = new BufferedReader(new InputStreamReader(jobFile));
                    String line = null;
                    // readLine drops the line breaks. The joined text still parses, because JSON
                    // treats newlines between tokens as whitespace.
                    while ((line = bufferedReader.readLine()) != null) {
                        sb.append(line);
                    }
                    jobJson = new JSONObject(sb.toString());
                    // The lists the adapters show are filled on the UI thread, so no layout or tap
                    // sees them half filled.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The top-level names are fixed here, and each must match a key in
                                // the asset. The lookups here and in the click handlers fetch by
                                // these names.
                                firstJobs.add(new JobItem("计算机/互联网/通信/电子", false));
                                firstJobs.add(new JobItem("销售/客服/网店淘宝/技术支持", false));
                                firstJobs.add(new JobItem("会计/金融/银行/保险", false));

                                firstJobs.add(new JobItem("广告/媒体/艺术", false));
                                firstJobs.add(new JobItem("服务业", false));
                                firstJobs.add(new JobItem("人事/行政/高级管理", false));
                                firstJobs.add(new JobItem("建筑/房地产", false));
                                firstJobs.add(new JobItem("生物/制药/医疗/护理", false));
                                firstJobs.add(new JobItem("公务员/翻译/其他", false));
                                firstJobs.add(new JobItem("生产/营运/采购/物流", false));
                                firstJobs.add(new JobItem("咨询/法律/教育/科研", false));
                                // Only the first category's subcategories and jobs are loaded at
                                // start; the other categories are read when tapped.
                                JobItem firstJob = firstJobs.get(0);
                                JSONObject firstJobJson = jobJson.getJSONObject(firstJob.getJobName());
                                Iterator<String> subs = firstJobJson.keys();
                                while (subs.hasNext()) {
                                    String sub = subs.next();
                                    if (!sub.equals("code"))
                                        secondJobs.add(new JobItem(sub, false));
                                }
                                // On load, the first subcategory and its first job are marked selected. The
                                // first-level item is left unmarked, but selectedJob names it, so the
                                // lower levels can be tapped at once.
                                JobItem firstSubJob = secondJobs.get(0);
                                firstSubJob.setClick(true);
                                secondJobs.set(0, firstSubJob);
                                selectedJob = firstJob.getJobName();
                                selectedSubJob = firstSubJob.getJobName();
                                LogUtils.getLogger().e("job2" + firstSubJob.getJobName());
                                JSONObject subJobJson = jobJson.getJSONObject(firstJob.getJobName()).getJSONObject(firstSubJob.getJobName());
                                Iterator<String> jobNames = subJobJson.keys();
                                while (jobNames.hasNext()) {
                                    String jobName = jobNames.next();
                                    if (!jobName.equals("code"))
                                        thirdJobs.add(new JobItem(jobName, false));
                                }
                                // The first job of the first subcategory is also shown as marked.
                                JobItem firstThirdJob = thirdJobs.get(0);
                                firstThirdJob.setClick(true);
                                thirdJobs.set(0, firstThirdJob);
                                firstAdapter.notifyDataSetChanged();
                                secondAdapter.notifyDataSetChanged();
                                thirdAdapter.notifyDataSetChanged();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        // Closing the reader closes the asset stream under it.
                        if (bufferedReader != null) bufferedReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * One getter and setter pair per level for the adapters, followed by the layout managers,
     * exposed for the view to attach to its three lists.
     */
    public BaseRecyclerAdapter getAdapter1() {
        return firstAdapter;
    }

    public void setAdapter1(BaseRecyclerAdapter adapter1) {
        this.firstAdapter = adapter1;
    }

    public BaseRecyclerAdapter getAdapter2() {
        return secondAdapter;
    }

    public void setAdapter2(BaseRecyclerAdapter adapter2) {
        this.secondAdapter = adapter2;
    }

    public BaseRecyclerAdapter getAdapter3() {
        return thirdAdapter;
    }

    public void setAdapter3(BaseRecyclerAdapter adapter3) {
        this.thirdAdapter = adapter3;
    }

    public LinearLayoutManager getManager3() {
        return thirdManager;
    }

    public void setManager3(LinearLayoutManager thirdManager) {
        this.thirdManager = thirdManager;
    }

    public LinearLayoutManager getManager1() {
        return firstManager;
    }

    public void setManager1(LinearLayoutManager manager1) {
        this.firstManager = manager1;
    }

    public LinearLayoutManager getManager2() {
        return secondManager;
    }

    public void setManager2(LinearLayoutManager manager2) {
        this.secondManager = manager2;
    }

    @Bindable
    public int getMaskVisible() {
        return maskVisible;
    }

    public void setMaskVisible(int maskVisible) {
        this.maskVisible = maskVisible;
        // notifyPropertyChanged makes bound views read the property again after it changes.
        notifyPropertyChanged(110);
    }

    /**
     * Hides the mask and unmarks the current top-level item. The second and third lists and the
     * selected names are left as they are.
     */
    public void maskHide(View v) {
        setMaskVisible(View.GONE);
        secondSelectedIndex = 0;
        JobItem jobItem = firstJobs.get(firstSelectedIndex);
        jobItem.setClick(false);
        firstJobs.set(firstSelectedIndex, jobItem);
        firstAdapter.notifyDataSetChanged();
    }
}
