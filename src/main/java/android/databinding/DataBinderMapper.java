package android.databinding;

import android.view.View;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.MyApplication;
import com.gardevel.beichoo_android.binding.ObjectiveItemBinding;
import com.gardevel.beichoo_android.binding.ObjectiveJobBinding;
import com.gardevel.beichoo_android.binding.ObjectiveListItemBinding;

/**
 * Maps each binding layout to its binding class, as the data-binding compiler would generate it.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 16;

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.objective_item_activity: return new ObjectiveItemBinding(component, view);
            case R.layout.objective_job_activity: return new ObjectiveJobBinding(component, view);
            case R.layout.objective_list_item: return new ObjectiveListItemBinding(component, view);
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
