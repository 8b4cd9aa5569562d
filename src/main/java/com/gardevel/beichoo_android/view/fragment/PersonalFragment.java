/*
 * Shows the personal page through a PersonalViewModel that receives the head photo view along with
 * the binding. Data loads in stages: the full information once per view creation, the objective on
 * every onStart, and a list of named fields on every resume or re-show. onActivityResult applies
 * edits returned by other screens. An intention-list result is also passed to the recruitment
 * fragment and recorded as a 0/1 flag in both MyApplication and UserPrefs.
 */
package com.gardevel.beichoo_android.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.BaseFragment;
import com.gardevel.beichoo_android.base.MyApplication;
import com.gardevel.beichoo_android.customview.CircleImageView;
import com.gardevel.beichoo_android.binding.PersonalFragmentBinding;
import com.gardevel.beichoo_android.dataModel.down.PersonalBeen;
import com.gardevel.beichoo_android.dataModel.upload.IntentionsBean;
import com.gardevel.beichoo_android.viewmodel.PersonalViewModel;
import com.gardevel.beichoo_android.utils.UserPrefs;
import com.gardevel.beichoo_android.view.MainActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class PersonalFragment extends BaseFragment{
    private PersonalViewModel personalPresenter;
    /**
     * This field is created with the fragment and used only to store the intention flag.
     */
    private UserPrefs preferences=new UserPrefs();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal, container, false);
        PersonalFragmentBinding binding = PersonalFragmentBinding.bind(view);
        CircleImageView headPhoto = binding.headPhoto;
        personalPresenter = new PersonalViewModel(this, headPhoto);
        binding.setPersonal(personalPresenter);
        // The full load runs once per created view; later refreshes ask only for the fields named
        // in a list.
        personalPresenter.getInformation();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        personalPresenter.getObjective();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("personal");
        // These are the field keys requested from the view model. onHiddenChanged sends the same
        // seven keys in a different order, so a change to one list should be mirrored in the
        // other.
        List<String> list=new ArrayList<>();
        list.add("collect_num");
        list.add("delivery_num");
        list.add("guest_num");
        list.add("intentions");
        list.add("job_num");
        list.add("hr_company");
        list.add("hr_job");
        personalPresenter.getInformationByList(list);

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("personal");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            List<String> list=new ArrayList<>();
            list.add("collect_num");
            list.add("delivery_num");
            list.add("guest_num");
            list.add("intentions");
            list.add("hr_company");
            list.add("hr_job");
            list.add("job_num");
            personalPresenter.getInformationByList(list);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            // Request code 6 is matched by request, not by result, and carries a whole
            // PersonalBeen that replaces the current one. A missing extra returns early, which
            // also skips the super call.
            if (requestCode == 6) {
                PersonalBeen backBean = data.getParcelableExtra("personal");
                if(backBean==null)return;
                personalPresenter.setPersonalBeen(backBean);
            }else if (resultCode == 9
                    ) {
                // Result code 9 carries the intention list. The current bean is updated in place
                // and set back on the view model.
                ArrayList<IntentionsBean> list = data.getParcelableArrayListExtra("list");
                PersonalBeen personalBeen = personalPresenter.getPersonalBeen();
                personalBeen.setIntentions(list);
                personalPresenter.setPersonalBeen(personalBeen);
                MainActivity activity =(MainActivity)getActivity();
                // The recruitment fragment may not exist yet, so it receives the list only when
                // present.
                RecruitmentFragment fragmentRecruitment =activity.getMain().getFragmentRecruitment();
                if(fragmentRecruitment!=null){
                    fragmentRecruitment.setIntentionsBean(list);
                }

                // The summary uses the first intention and the total count. For example, function
                // "Designer", salary 8 and 3 entries give "Designer、8(3)". A null or empty list
                // clears the text and stores flag 0.
                if (list != null && list.size()>0) {
                    int size=list.size();
                    IntentionsBean bean=list.get(0);
                    String salary = String.valueOf(bean.getSalary());
                    String intentionFunction = bean.getFunction();
                    String intention=intentionFunction+"、"+salary+"("+size+")";
                    personalPresenter.setIntentionStr(intention);
                    MyApplication.intentions=1;
                    preferences.setINTENTIONS(1);
                }else{
                    personalPresenter.setIntentionStr("");
                    MyApplication.intentions=0;
                    preferences.setINTENTIONS(0);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
