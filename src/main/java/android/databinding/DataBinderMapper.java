/*
 * Turns a layout resource id into a new instance of the binding class written for that layout, and
 * turns a root view's "layout/<name>_0" tag back into a layout id. getDataBinder takes the
 * inflated root view and the id it came from, so every layout that binds needs its own case in the
 * switch. getLayoutId lets a root view known only by its tag be matched to one of those cases. The
 * several-views overload and convertBrIdToString return null for every input.
 */
package android.databinding;

import android.view.View;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.MyApplication;
import com.gardevel.beichoo_android.binding.*;

/**
 * Maps each binding layout to its binding class, as the data-binding compiler would generate it.
 */
class DataBinderMapper {
    /**
     * The lowest platform level the mapped bindings are declared for; nothing in this class reads
     * it.
     */
    final static int TARGET_MIN_SDK = 16;

    /**
     * Holds no state, so any number of instances give the same answers.
     */
    public DataBinderMapper() {
    }

    /**
     * Each call builds a fresh binding over the given view and passes the component through
     * unchanged. Nothing is cached, so two calls on the same view give two separate bindings.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Cases go by layout file, not by the binding's name, so the pairing must be read here.
        // For example, me_apply_job_item takes JobCollectionItemBinding2, and the job filter pair
        // is crossed: purpose_profession_activity takes FilterJobBinding and filter_job_activity
        // takes JobFilterBinding.
        switch (layoutId) {
            case R.layout.chat_room_activity: return new ChatRoomBinding(component, view);
            case R.layout.fragment_message: return new MessageBinding(component, view);
            case R.layout.fragment_message_item: return new MessageItemBinding(component, view);
            case R.layout.fragment_objective: return new ObjectiveBinding(component, view);
            case R.layout.me_release_post: return new ReleasePostBinding(component, view);
            case R.layout.republish_job_activity: return new RepublishedJobBinding(component, view);
            case R.layout.perfect_information_activity: return new PerfectInformationBinding(component, view);
            case R.layout.fragment_personal: return new PersonalFragmentBinding(component, view);
            case R.layout.me_myresume_show_work_activity: return new MyResumeShowWorkBinding(component, view);
            case R.layout.basic_information_activity: return new BasicInformationBinding(component, view);
            case R.layout.my_information_activity: return new MyInformationBinding(component, view);
            case R.layout.tag_pick_activity: return new TagPickBinding(component, view);
            case R.layout.upload_resume_activity: return new UploadResumeBinding(component, view);
            case R.layout.edit_information_activity: return new EditInformationBinding(component, view);
            case R.layout.my_advantage_activity: return new MyAdvantageActivityBinding(component, view);
            case R.layout.show_work_activity: return new ShowWorkActivityBinding(component, view);
            case R.layout.me_workplace_activity: return new MeWorkplaceActivityBinding(component, view);
            case R.layout.main_myresume_fragment: return new ResumeBinding(component, view);
            case R.layout.setting_activity: return new SettingBinding(component, view);
            case R.layout.company_advantage_activity: return new CompanyAdvantageBinding(component, view);
            case R.layout.map_activity: return new MapBinding(component, view);
            case R.layout.my_company_activity: return new MyCompanyBinding(component, view);
            case R.layout.my_job_details_activity: return new MyJobDetailsBinding(component, view);
            case R.layout.recruitment_assistant_activity: return new RecruitmentAssistantBinding(component, view);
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
            // company_information_img_info_activity takes CompanyImageBinding, while
            // layout_company_img_info takes LayoutCompanyImgInfoBinding; these are two distinct
            // layouts.
            case R.layout.company_information_img_info_activity: return new CompanyImageBinding(component, view);
            case R.layout.company_env_item: return new EnvItemBinding(component, view);
            case R.layout.add_ignore_company_activity: return new IgnoreCompanyBinding(component, view);
            case R.layout.add_ignore_company_list_item: return new IgnoreCompanyItemBinding(component, view);
            case R.layout.ignore_company_list_item: return new IgnoreCompanyListItemBinding(component, view);
            case R.layout.filter_job_tag_item: return new FilterJobTagItemBinding(component, view);
            case R.layout.company_tag_item: return new CompanyTagItemBinding(component, view);
            case R.layout.advantage_item_small: return new AdvantageItemSmallBinding(component, view);
            case R.layout.zone_tag_item: return new ZoneTagItemBinding(component, view);
            case R.layout.work_city_activity: return new WorkCityActivityBinding(component, view);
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
            case R.layout.main_activity: return new MainActivityBinding(component, view);
            case R.layout.login_activity: return new LoginActivityBinding(component, view);
            case R.layout.recruitment_fragment: return new RecruitmentFragmentBinding(component, view);
            // objective_activity and ignore_company_activity take the classes ending in 2, while
            // fragment_objective and add_ignore_company_activity take ObjectiveBinding and
            // IgnoreCompanyBinding. The similar names belong to different layouts.
            case R.layout.objective_activity: return new ObjectiveBinding2(component, view);
            case R.layout.job_detail_activity: return new JobDetailActivityBinding(component, view);
            case R.layout.me_apply_job_activity: return new ApplyJobActivityBinding(component, view);
            case R.layout.job_collection_activity: return new CollectionBinding(component, view);
            case R.layout.me_recent_visitor: return new RecentVisitorBinding(component, view);
            case R.layout.me_recent_visitor_item: return new RecentVisitorItemBinding(component, view);
            case R.layout.ignore_company_activity: return new IgnoreCompanyBinding2(component, view);
            case R.layout.chat_room_item_send_resume: return new ResumeSendItemBinding(component, view);
            case R.layout.objective_item_activity: return new ObjectiveItemBinding(component, view);
            case R.layout.objective_job_activity: return new ObjectiveJobBinding(component, view);
            case R.layout.objective_list_item: return new ObjectiveListItemBinding(component, view);
            case R.layout.company_information_activity: return new CompanyInfoBinding(component, view);
            case R.layout.fragment_company_information_information: return new CompanyDescBinding(component, view);
            case R.layout.fragment_company_information_jobs: return new CompanyInformationJobsBinding(component, view);
            case R.layout.other_job_detail_activity: return new OtherJobDetailBinding(component, view);
            // This layout name has a doubled underscore, and the case must match that R field
            // exactly.
            case R.layout.others_workplace__activity: return new OthersWorkplaceBinding(component, view);
            case R.layout.others_information_activity: return new OthersInformationBinding(component, view);
        }
        // Any id without a case gives null rather than an exception, including 0 from a failed
        // getLayoutId lookup, so callers need a null check before using the binding.
        return null;
    }

    /**
     * Returns null for every views array and id, so a layout inflated with several root views gets
     * no binding from this mapper.
     */
    ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * The layout id for a root tag "layout/<name>_0".
     */
    int getLayoutId(String tag) {
        // Anything other than a root tag such as "layout/setting_activity_0" is refused with 0.
        // getIdentifier also gives 0 for an unknown name, so callers see the same result in both
        // cases.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        // Cuts the seven-character prefix and the two-character "_0" suffix, so
        // "layout/map_activity_0" gives "map_activity". The shortest tag that passes, "layout/_0",
        // gives the empty name.
        String name = tag.substring("layout/".length(), tag.length() - 2);
        // Needs MyApplication.getInstance() to return the running application, because its
        // resources do the lookup. The package is fixed, so names are looked up among this app's
        // layouts only, and the result is a key for getDataBinder's switch.
        return MyApplication.getInstance().getResources().getIdentifier(name, "layout", "com.gardevel.beichoo_android");
    }

    /**
     * Gives null for every id, so no binding variable id is turned back into a name here.
     */
    String convertBrIdToString(int id) {
        return null;
    }
}
