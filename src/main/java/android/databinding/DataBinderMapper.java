package android.databinding;

import android.view.View;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.MyApplication;
import com.gardevel.beichoo_android.binding.HotCityListItemBinding;
import com.gardevel.beichoo_android.binding.ObjectiveJobItem1Binding;
import com.gardevel.beichoo_android.binding.ObjectiveJobItem2Binding;
import com.gardevel.beichoo_android.binding.ObjectiveTagItemBinding;
import com.gardevel.beichoo_android.binding.OtherEducationExperienceItemBinding;
import com.gardevel.beichoo_android.binding.SexAgeTagBinding;
import com.gardevel.beichoo_android.binding.WorkExperienceListItemBinding;
import com.gardevel.beichoo_android.binding.*;
import com.gardevel.beichoo_android.binding.AdvantageItemSmallBinding;
import com.gardevel.beichoo_android.binding.ArrowBottomItemBinding;
import com.gardevel.beichoo_android.binding.BottomShareBinding;
import com.gardevel.beichoo_android.binding.CompanyTagItemBinding;
import com.gardevel.beichoo_android.binding.EducationexperienceListItemBinding;
import com.gardevel.beichoo_android.binding.FilterJobBinding;
import com.gardevel.beichoo_android.binding.FilterJobTagItemBinding;
import com.gardevel.beichoo_android.binding.JobFilterBinding;
import com.gardevel.beichoo_android.binding.ObjectiveBinding;
import com.gardevel.beichoo_android.binding.OtherProjectexperienceItemBinding;
import com.gardevel.beichoo_android.binding.OtherResumeBinding;
import com.gardevel.beichoo_android.binding.OtherWorkexperienceItemBinding;
import com.gardevel.beichoo_android.binding.ProjectexperienceListItemBinding;
import com.gardevel.beichoo_android.binding.RecruitmentItemBinding;
import com.gardevel.beichoo_android.binding.ReleasePostBinding;
import com.gardevel.beichoo_android.binding.RepublishedJobBinding;
import com.gardevel.beichoo_android.binding.ResumeBinding;
import com.gardevel.beichoo_android.binding.SettingBinding;
import com.gardevel.beichoo_android.binding.ZoneTagItemBinding;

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
            case R.layout.objective_job_item1: return new ObjectiveJobItem1Binding(component, view);
            case R.layout.objective_job_item2: return new ObjectiveJobItem2Binding(component, view);
            case R.layout.objective_tag_item: return new ObjectiveTagItemBinding(component, view);
            case R.layout.other_educationexperience_item: return new OtherEducationExperienceItemBinding(component, view);
            case R.layout.sex_age_tag: return new SexAgeTagBinding(component, view);
            case R.layout.workexperience_list_item: return new WorkExperienceListItemBinding(component, view);
            case R.layout.chat_room_activity: return new ChatRoomBinding(component, view);
            case R.layout.chat_room_item_send_resume: return new ResumeSendItemBinding(component, view);
            case R.layout.fragment_message: return new MessageBinding(component, view);
            case R.layout.fragment_message_item: return new MessageItemBinding(component, view);
            case R.layout.job_collection_activity: return new CollectionBinding(component, view);
            case R.layout.fragment_company_information_information: return new CompanyDescBinding(component, view);
            case R.layout.company_information_img_info_activity: return new CompanyImageBinding(component, view);
            case R.layout.company_information_activity: return new CompanyInfoBinding(component, view);
            case R.layout.fragment_company_information_jobs: return new CompanyInformationJobsBinding(component, view);
            case R.layout.company_env_item: return new EnvItemBinding(component, view);
            case R.layout.add_ignore_company_activity: return new IgnoreCompanyBinding(component, view);
            case R.layout.ignore_company_activity: return new IgnoreCompanyBinding2(component, view);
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
            case R.layout.fragment_objective: return new ObjectiveBinding(component, view);
            case R.layout.other_resume_detail_activity: return new OtherResumeBinding(component, view);
            case R.layout.recruitment_fragment_item: return new RecruitmentItemBinding(component, view);
            case R.layout.me_release_post: return new ReleasePostBinding(component, view);
            case R.layout.republish_job_activity: return new RepublishedJobBinding(component, view);
            case R.layout.main_myresume_fragment: return new ResumeBinding(component, view);
            case R.layout.setting_activity: return new SettingBinding(component, view);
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
