package android.databinding;

import android.view.View;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.MyApplication;
import com.gardevel.beichoo_android.binding.CompanyAdvantageBinding;
import com.gardevel.beichoo_android.binding.MapBinding;
import com.gardevel.beichoo_android.binding.MyCompanyBinding;
import com.gardevel.beichoo_android.binding.MyJobDetailsBinding;
import com.gardevel.beichoo_android.binding.RecruitmentAssistantBinding;

/**
 * Maps each binding layout to its binding class, as the data-binding compiler would generate it.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 16;

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.company_advantage_activity: return new CompanyAdvantageBinding(component, view);
            case R.layout.map_activity: return new MapBinding(component, view);
            case R.layout.my_company_activity: return new MyCompanyBinding(component, view);
            case R.layout.my_job_details_activity: return new MyJobDetailsBinding(component, view);
            case R.layout.recruitment_assistant_activity: return new RecruitmentAssistantBinding(component, view);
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
