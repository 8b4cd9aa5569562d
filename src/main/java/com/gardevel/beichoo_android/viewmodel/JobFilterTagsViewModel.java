/*
 * Builds three groups of job filter tags, for salary, welfare and company, from string-array
 * resources. All three groups share one list that holds the names of every checked tag. The
 * constructor first runs initData, which marks a tag checked when its name is already in the list
 * passed in, and then initAdapters, which wraps each group in a TagAdapter and a click listener.
 * Each click goes through toggleTag, which flips the bean and updates the shared list; the group's
 * adapter is then refreshed. getCheckedTagArray returns that same list, so the caller reads the
 * selection from it.
 */
package com.gardevel.beichoo_android.viewmodel;

import android.app.Activity;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.dataModel.down.ObjectiveTagBean;
import com.gardevel.beichoo_android.tagflowlayout.FlowLayout;
import com.gardevel.beichoo_android.tagflowlayout.TagAdapter;
import com.gardevel.beichoo_android.tagflowlayout.TagFlowLayout;
import com.gardevel.beichoo_android.utils.ToastUtils;

import java.util.ArrayList;

public class JobFilterTagsViewModel extends BaseObservable
{
    private Activity activity;
    private LayoutInflater inflater;
    private ArrayList<String> checkedTagArray;
    private ArrayList<ObjectiveTagBean> salaryTags;
    private ArrayList<ObjectiveTagBean> welfareTags;
    private ArrayList<ObjectiveTagBean> companyTags;
    private TagAdapter<ObjectiveTagBean> salaryTagAdapter;
    private TagAdapter<ObjectiveTagBean> welfareTagAdapter;
    private TagAdapter<ObjectiveTagBean> companyTagAdapter;
    private TagFlowLayout.OnTagClickListener salaryTagClickListener;
    private TagFlowLayout.OnTagClickListener welfareTagClickListener;
    private TagFlowLayout.OnTagClickListener companyTagClickListener;
    public JobFilterTagsViewModel(Activity activity, ArrayList<String> checkedTagArray)
    {
        this.activity = activity;
        this.checkedTagArray = checkedTagArray;
        // A null selection starts as an empty list, so the later contains, add and size calls
        // never see null.
        if (this.checkedTagArray == null) this.checkedTagArray = new ArrayList<>();
        // initData must run before initAdapters, because each adapter is built over a list that
        // initData creates. In the other order every adapter would receive a null list.
        initData();
        initAdapters();
    }

    @Bindable
    public TagFlowLayout.OnTagClickListener getCompanyTagClickListener()
    {
        return companyTagClickListener;
    }

    public void setCompanyTagClickListener(TagFlowLayout.OnTagClickListener companyTagClickListener)
    {
        this.companyTagClickListener = companyTagClickListener;
        notifyPropertyChanged(33);
    }

    @Bindable
    public TagFlowLayout.OnTagClickListener getWelfareTagClickListener()
    {
        return welfareTagClickListener;
    }

    public void setWelfareTagClickListener(TagFlowLayout.OnTagClickListener welfareTagClickListener)
    {
        this.welfareTagClickListener = welfareTagClickListener;
        notifyPropertyChanged(180);
    }

    @Bindable
    public TagFlowLayout.OnTagClickListener getSalaryTagClickListener()
    {
        return salaryTagClickListener;
    }

    public void setSalaryTagClickListener(TagFlowLayout.OnTagClickListener salaryTagClickListener)
    {
        this.salaryTagClickListener = salaryTagClickListener;
        notifyPropertyChanged(150);
    }

    @Bindable
    public TagAdapter<ObjectiveTagBean> getSalaryTagAdapter()
    {
        return salaryTagAdapter;
    }

    public void setSalaryTagAdapter(TagAdapter<ObjectiveTagBean> salaryTagAdapter)
    {
        this.salaryTagAdapter = salaryTagAdapter;
        notifyPropertyChanged(149);
    }

    @Bindable
    public TagAdapter<ObjectiveTagBean> getWelfareTagAdapter()
    {
        return welfareTagAdapter;
    }

    public void setWelfareTagAdapter(TagAdapter<ObjectiveTagBean> welfareTagAdapter)
    {
        this.welfareTagAdapter = welfareTagAdapter;
        notifyPropertyChanged(179);
    }

    @Bindable
    public TagAdapter<ObjectiveTagBean> getCompanyTagAdapter()
    {
        return companyTagAdapter;
    }

    public void setCompanyTagAdapter(TagAdapter<ObjectiveTagBean> companyTagAdapter)
    {
        this.companyTagAdapter = companyTagAdapter;
        notifyPropertyChanged(32);
    }

    public ArrayList<String> getCheckedTagArray()
    {
        return checkedTagArray;
    }

    public void setCheckedTagArray(ArrayList<String> checkedTagArray)
    {
        this.checkedTagArray = checkedTagArray;
    }

    private void initAdapters()
    {
        inflater = LayoutInflater.from(activity);
        // The three adapters share one item layout and differ only in the bean list they wrap.
        salaryTagAdapter = new TagAdapter<ObjectiveTagBean>(salaryTags){
            @Override
            public View getView(FlowLayout parent, int position, ObjectiveTagBean bean)
            {
                ViewDataBinding tagBinding = DataBindingUtil.inflate(inflater,R.layout.filter_job_tag_item,parent,false);
                // The bean is set on the inflated item binding under variable id 63, so the item
                // layout can bind to it.
                tagBinding.setVariable(63,bean);
                return tagBinding.getRoot();
            }
        };
        welfareTagAdapter = new TagAdapter<ObjectiveTagBean>(welfareTags){
            @Override
            public View getView(FlowLayout parent, int position, ObjectiveTagBean bean)
            {
                ViewDataBinding tagBinding = DataBindingUtil.inflate(inflater,R.layout.filter_job_tag_item,parent,false);
                tagBinding.setVariable(63,bean);
                return tagBinding.getRoot();
            }
        };
        companyTagAdapter = new TagAdapter<ObjectiveTagBean>(companyTags){
            @Override
            public View getView(FlowLayout parent, int position, ObjectiveTagBean bean)
            {
                ViewDataBinding tagBinding = DataBindingUtil.inflate(inflater,R.layout.filter_job_tag_item,parent,false);
                tagBinding.setVariable(63,bean);
                return tagBinding.getRoot();
            }
        };
        salaryTagClickListener = new TagFlowLayout.OnTagClickListener()
        {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent)
            {
                // The adapter is refreshed after every click, so each tag's look follows its
                // bean's checked flag. The value from toggleTag is passed back to TagFlowLayout.
                boolean changed = toggleTag(position,salaryTags);
                salaryTagAdapter.notifyDataChanged();
                return changed;
            }
        };

        welfareTagClickListener = new TagFlowLayout.OnTagClickListener()
        {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent)
            {
                boolean changed = toggleTag(position,welfareTags);
                welfareTagAdapter.notifyDataChanged();
                return changed;
            }
        };

        companyTagClickListener = new TagFlowLayout.OnTagClickListener()
        {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent)
            {
                boolean changed = toggleTag(position,companyTags);
                companyTagAdapter.notifyDataChanged();
                return changed;
            }
        };
    }

    // At most five tags may be checked across all groups.
    private boolean toggleTag(int position,ArrayList<ObjectiveTagBean> tags){
        ObjectiveTagBean bean = tags.get(position);
        if(bean.getChecked()){
            // remove(Object) drops only the first matching name, so a name that is checked in two
            // groups stays in the list until both are unchecked.
            checkedTagArray.remove(bean.getTagName());
            bean.setChecked(false);
            return true;
        }else{
            // Example: with five names already listed, a sixth click shows the limit toast and
            // leaves that bean unchecked. Unchecking one brings the count to four, and the next
            // check succeeds. The limit counts every list entry, including names passed in that
            // match no resource tag.
            if(checkedTagArray.size() >= 5){
                ToastUtils.showLongToast(activity,activity.getString(R.string._5));
                return true;
            }else{
                bean.setChecked(true);
                checkedTagArray.add(bean.getTagName());
                return true;
            }
        }
    }

    /**
     * Rebuilds all three bean lists, so each bean's checked state matches checkedTagArray as it
     * stands at the time of the call.
     */
    public  void initData()
    {
        salaryTags = new ArrayList<>();
        welfareTags = new ArrayList<>();
        companyTags = new ArrayList<>();

        // The order of each resource array sets the order in which its group's tags are shown.
        String[] salaryTagArray = activity.getResources().getStringArray(R.array.salary_tag);
        String[] companyTagArray = activity.getResources().getStringArray(R.array.company_tag);
        String[] welfareTagArray = activity.getResources().getStringArray(R.array.welfare_tag);

        // Matching uses exact string equality, so a preselected name must equal the resource text
        // for its tag to start checked.
        for(String salary:salaryTagArray){
            if(checkedTagArray.contains(salary)){
                salaryTags.add(new ObjectiveTagBean(salary,true));
            }else{
                salaryTags.add(new ObjectiveTagBean(salary,false));
            }
        }

        for(String company:companyTagArray){
            if(checkedTagArray.contains(company)){
                companyTags.add(new ObjectiveTagBean(company,true));
            }else{
                companyTags.add(new ObjectiveTagBean(company,false));
            }
        }

        for(String welfare:welfareTagArray){
            if(checkedTagArray.contains(welfare)){
                welfareTags.add(new ObjectiveTagBean(welfare,true));
            }else{
                welfareTags.add(new ObjectiveTagBean(welfare,false));
            }
        }
    }


}
