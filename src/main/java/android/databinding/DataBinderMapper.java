package android.databinding;

import android.view.View;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.MyApplication;
import com.gardevel.beichoo_android.binding.CompanyBigImgBinding;
import com.gardevel.beichoo_android.binding.CompanyJobsItemBinding;
import com.gardevel.beichoo_android.binding.CompanySmallImgBinding;
import com.gardevel.beichoo_android.binding.HotCityListItemBinding;
import com.gardevel.beichoo_android.binding.JobCollectionItemBinding;
import com.gardevel.beichoo_android.binding.JobCollectionItemBinding2;
import com.gardevel.beichoo_android.binding.JobItemBinding;
import com.gardevel.beichoo_android.binding.LayoutCompanyImgInfoBinding;
import com.gardevel.beichoo_android.binding.ObjectiveJobItem1Binding;
import com.gardevel.beichoo_android.binding.ObjectiveJobItem2Binding;
import com.gardevel.beichoo_android.binding.ObjectiveTagItemBinding;
import com.gardevel.beichoo_android.binding.OtherEducationExperienceItemBinding;
import com.gardevel.beichoo_android.binding.SexAgeTagBinding;
import com.gardevel.beichoo_android.binding.WorkExperienceListItemBinding;

/**
 * Maps each binding layout to its binding class, as the data-binding compiler would generate it.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 16;

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.hot_city_list_item: return new HotCityListItemBinding(component, view);
            case R.layout.job_collection_item: return new JobCollectionItemBinding(component, view);
            case R.layout.layout_company_img_info: return new LayoutCompanyImgInfoBinding(component, view);
            case R.layout.layout_company_information_big_img: return new CompanyBigImgBinding(component, view);
            case R.layout.layout_company_information_jobs_item: return new CompanyJobsItemBinding(component, view);
            case R.layout.layout_company_information_small_img: return new CompanySmallImgBinding(component, view);
            case R.layout.list_job_item: return new JobItemBinding(component, view);
            case R.layout.me_apply_job_item: return new JobCollectionItemBinding2(component, view);
            case R.layout.objective_job_item1: return new ObjectiveJobItem1Binding(component, view);
            case R.layout.objective_job_item2: return new ObjectiveJobItem2Binding(component, view);
            case R.layout.objective_tag_item: return new ObjectiveTagItemBinding(component, view);
            case R.layout.other_educationexperience_item: return new OtherEducationExperienceItemBinding(component, view);
            case R.layout.sex_age_tag: return new SexAgeTagBinding(component, view);
            case R.layout.workexperience_list_item: return new WorkExperienceListItemBinding(component, view);
        }
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * The layout id for a root tag "layout/<name>_0".
     */
    int getLayoutId(String tag) {
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        String name = tag.substring("layout/".length(), tag.length() - 2);
        return MyApplication.getInstance().getResources().getIdentifier(name, "layout", "com.gardevel.beichoo_android");
    }

    String convertBrIdToString(int id) {
        return null;
    }
}
