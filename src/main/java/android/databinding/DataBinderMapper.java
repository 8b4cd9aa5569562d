package android.databinding;

import android.view.View;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.MyApplication;
import com.gardevel.beichoo_android.binding.*;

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
            case R.layout.company_information_img_info_activity: return new CompanyImageBinding(component, view);
            case R.layout.company_env_item: return new EnvItemBinding(component, view);
            case R.layout.add_ignore_company_activity: return new IgnoreCompanyBinding(component, view);
            case R.layout.add_ignore_company_list_item: return new IgnoreCompanyItemBinding(component, view);
            case R.layout.ignore_company_list_item: return new IgnoreCompanyListItemBinding(component, view);
            case R.layout.filter_job_tag_item: return new FilterJobTagItemBinding(component, view);
            case R.layout.company_tag_item: return new CompanyTagItemBinding(component, view);
            case R.layout.advantage_item_small: return new AdvantageItemSmallBinding(component, view);
            case R.layout.zone_tag_item: return new ZoneTagItemBinding(component, view);
            case R.layout.other_workexperience_item: return new OtherWorkexperienceItemBinding(component, view);
            case R.layout.other_projectexperience_item: return new OtherProjectexperienceItemBinding(component, view);
            case R.layout.projectexperience_list_item: return new ProjectexperienceListItemBinding(component, view);
            case R.layout.educationexperience_list_item: return new EducationexperienceListItemBinding(component, view);
            case R.layout.arrow_bottom_item: return new ArrowBottomItemBinding(component, view);
            case R.layout.bottom_share: return new BottomShareBinding(component, view);
            case R.layout.purpose_profession_activity: return new FilterJobBinding(component, view);
            case R.layout.filter_job_activity: return new JobFilterBinding(component, view);
            case R.layout.other_resume_detail_activity: return new OtherResumeBinding(component, view);
            case R.layout.recruitment_fragment_item: return new RecruitmentItemBinding(component, view);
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
