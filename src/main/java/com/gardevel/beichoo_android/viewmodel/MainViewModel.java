/*
 * Drives the bottom tab bar of the main screen. There are four tabs, numbered 1 to 4 in tabIndex;
 * each has an icon field holding a drawable id and a fragment created lazily into
 * R.id.main_fragment. Every switch runs the same steps in one transaction: create and add the
 * fragment if it is null, hide every other created fragment through showFragment, show it, and
 * commit. It then sets the new tab's selected icon, restores the old tab's plain icon through
 * setIcon, and only then overwrites tabIndex. Tabs 2 and 3 first require a non-empty
 * MyApplication.token.
 */
package com.gardevel.beichoo_android.viewmodel;

import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.MyApplication;
import com.gardevel.beichoo_android.utils.LogUtils;
import com.gardevel.beichoo_android.view.LoginActivity;
import com.gardevel.beichoo_android.view.fragment.MessageFragment;
import com.gardevel.beichoo_android.view.fragment.ObjectiveFragment;
import com.gardevel.beichoo_android.view.fragment.PersonalFragment;
import com.gardevel.beichoo_android.view.fragment.RecruitmentFragment;
import com.gardevel.beichoo_android.view.fragment.ResumeFragment;

public class MainViewModel extends BaseObservable {

    /**
     * Each icon field holds a drawable resource id: the plain drawable, or its _select variant
     * while that tab is active.
     */
    private int jobSearchIcon;
    private int chatIcon;
    private int resumeIcon;
    private int personalIcon;
    /**
     * The current tab, 1 to 4: 1 search, 2 chat, 3 resume, 4 personal. Clicking the current tab
     * does nothing.
     */
    private int tabIndex;
    private Boolean bottomShow;

    private ObjectiveFragment objectiveFragment;
    private RecruitmentFragment recruitmentFragment;
    private MessageFragment messageFragment;
    private ResumeFragment resumeFragment;
    private PersonalFragment personalFragment;

    private AppCompatActivity activity;

    /**
     * These setters only replace the reference. A fragment set here is not added to the
     * FragmentManager, and later clicks skip creating one because the field is no longer null.
     */
    public RecruitmentFragment getFragmentRecruitment() {
        return recruitmentFragment;
    }
    public void setFragmentRecruitment(RecruitmentFragment fragmentRecruitment) {
        this.recruitmentFragment = fragmentRecruitment;
    }
    public ObjectiveFragment getFragmentObjective() {
        return objectiveFragment;
    }
    public void setFragmentObjective(ObjectiveFragment fragmentObjective) {
        this.objectiveFragment = fragmentObjective;
    }
    public MessageFragment getFragmentMessage() {
        return messageFragment;
    }
    public void setFragmentMessage(MessageFragment fragmentMessage) {
        this.messageFragment = fragmentMessage;
    }
    public ResumeFragment getFragmentMyResume() {
        return resumeFragment;
    }
    public void setFragmentMyResume(ResumeFragment fragmentMyResume) {
        this.resumeFragment = fragmentMyResume;
    }
    public PersonalFragment getFragmentPersonal() {
        return personalFragment;
    }
    public void setFragmentPersonal(PersonalFragment fragmentPersonal) {
        this.personalFragment = fragmentPersonal;
    }
    /*
     *底部bottom
     */
    @Bindable
    public Boolean getBottomShow() {
        return bottomShow;
    }

    public void setBottomShow(Boolean bottom_show) {
        this.bottomShow = bottom_show;
        notifyPropertyChanged(19);
    }
    /*
     *底部图标
     */
    @Bindable
    public int getIcon1() {
        return jobSearchIcon;
    }

    public void setIcon1(int icon1) {
        this.jobSearchIcon = icon1;
        notifyPropertyChanged(76);
    }

    @Bindable
    public int getIcon2() {
        return chatIcon;
    }

    public void setIcon2(int icon2) {
        this.chatIcon = icon2;
        notifyPropertyChanged(77);
    }

    @Bindable
    public int getIcon3() {
        return resumeIcon;
    }

    public void setIcon3(int icon3) {
        this.resumeIcon = icon3;
        notifyPropertyChanged(78);
    }

    @Bindable
    public int getIcon4() {
        return personalIcon;
    }

    public void setIcon4(int icon4) {
        this.personalIcon = icon4;
        notifyPropertyChanged(79);
    }

    public MainViewModel(AppCompatActivity activity) {
        // All icons start plain; tab 1 is marked selected at the end of the constructor through
        // setIcon1.
        this.jobSearchIcon = R.drawable.job_search;
        this.chatIcon = R.drawable.chat;
        this.resumeIcon = R.drawable.resume;
        this.personalIcon = R.drawable.personal;
        this.activity = activity;
        this.bottomShow = false;
        // The screen always opens on tab 1: intentions 0 (no job intention) gets ObjectiveFragment,
        // any other value RecruitmentFragment.
        this.tabIndex = 1;
        // All fragment fields are still null here, so the chosen fragment is always created and
        // added, and showFragment hides nothing else.
        FragmentManager fm = this.activity.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (MyApplication.intentions == 0){
            if (objectiveFragment == null){
                objectiveFragment = new ObjectiveFragment();
                transaction.add(R.id.main_fragment,objectiveFragment);
            }
            showFragment(transaction, objectiveFragment);
        } else {
            if (recruitmentFragment == null){
                recruitmentFragment = new RecruitmentFragment();
                transaction.add(R.id.main_fragment,recruitmentFragment);
            }
            showFragment(transaction, recruitmentFragment);
        }
        transaction.commit();
        // setIcon1 runs after commit and, being the bindable setter, also notifies the bound icon
        // view.
        setIcon1(R.drawable.job_search_select);
    }
    //点击搜索的Icon
    public void clickSearch(View v) {
        LogUtils.getLogger().e("index"+tabIndex);
        // intentions is read again at click time. If it has changed since start-up, the other
        // search fragment is created too, and showFragment hides the one not chosen.
        if (tabIndex!=1){
            FragmentManager fm = this.activity.getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            if (MyApplication.intentions == 0){
                if (objectiveFragment == null){
                    objectiveFragment = new ObjectiveFragment();
                    transaction.add(R.id.main_fragment,objectiveFragment);
                }
                showFragment(transaction, objectiveFragment);
            } else {
                if (recruitmentFragment == null){
                    recruitmentFragment = new RecruitmentFragment();
                    transaction.add(R.id.main_fragment,recruitmentFragment);
                }
                showFragment(transaction, recruitmentFragment);
            }
            transaction.commit();
            setIcon1(R.drawable.job_search_select);

            // setIcon(tabIndex) must run before tabIndex is set to 1, because it restores the
            // plain icon of the tab being left. For example, leaving tab 4 calls setIcon4 with the
            // plain personal drawable.
            setIcon(tabIndex);
            tabIndex = 1;
            LogUtils.getLogger().e("index"+tabIndex);
        }
    }
        //traction and hide-show fragment
    public void showFragment(FragmentTransaction fragmentTransaction, android.support.v4.app.Fragment fragmentToShow){

        // Each fragment is hidden only if it exists and is not the target. The hides and the show
        // go into the caller's transaction, and the caller commits it.
        if (recruitmentFragment != null && recruitmentFragment!= fragmentToShow){
            fragmentTransaction.hide(recruitmentFragment);
        }
        if (messageFragment != null && messageFragment!= fragmentToShow){
            fragmentTransaction.hide(messageFragment);
        }
        if (objectiveFragment != null && objectiveFragment!= fragmentToShow){
            fragmentTransaction.hide(objectiveFragment);
        }
        if (personalFragment != null && personalFragment!= fragmentToShow){
            fragmentTransaction.hide(personalFragment);
        }
        if (resumeFragment != null && resumeFragment!= fragmentToShow){
            fragmentTransaction.hide(resumeFragment);
        }
        // Showing a fragment that is not yet added relies on the add made earlier in the same
        // transaction.
        fragmentTransaction.show(fragmentToShow);
    }
    //点击聊天的Icon
    public void clickChat(View v) {
        if (tabIndex!=2){
            // An empty token opens LoginActivity instead; the tab, fragments and icons stay as
            // they were.
            if (MyApplication.token.equals("")){
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
            }else {
                FragmentManager fm = this.activity.getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                if (messageFragment == null){
                    messageFragment = new MessageFragment();
                    transaction.add(R.id.main_fragment,messageFragment);
                }
                showFragment(transaction, messageFragment);
                transaction.commit();
                setIcon2(R.drawable.chat_select);

                setIcon(tabIndex);
                tabIndex = 2;
            }
        }
    }
    //点击我的简历的Icon
    public void clickResume(View v) {
        if (tabIndex!=3){
            //判断本地数据中的token
            if ("".equals(MyApplication.token)){
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
            }else {
                FragmentManager fm = this.activity.getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                // The resume fragment is created on the first visit and afterwards only hidden and
                // shown, so it is kept across tab switches.
                if (resumeFragment == null){
                    resumeFragment = new ResumeFragment();
                    transaction.add(R.id.main_fragment,resumeFragment);
                }
                showFragment(transaction, resumeFragment);
                transaction.commit();
                setIcon3(R.drawable.resume_select);

                setIcon(tabIndex);
                tabIndex = 3;
            }
        }
    }
    //点击我的Icon
    public void clickPersonal(View v) {
        LogUtils.getLogger().e("index"+tabIndex);
        // Tab 4 has no token check, unlike tabs 2 and 3.
        if (tabIndex!=4){
            FragmentManager fm = this.activity.getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            if (personalFragment == null){
                personalFragment = new PersonalFragment();
                transaction.add(R.id.main_fragment,personalFragment);
            }
            showFragment(transaction, personalFragment);
            transaction.commit();
            setIcon4(R.drawable.personal_select);

            setIcon(tabIndex);
            tabIndex = 4;
            LogUtils.getLogger().e("index"+tabIndex);
        }
    }
    //恢复之前选中标签的图标
    public void setIcon(int index){
        // Restores the plain drawable for the given tab index; any value outside 1 to 4 changes
        // nothing.
        switch (index) {
            case 1 :
                setIcon1(R.drawable.job_search);
                break;
            case 2 :
                setIcon2(R.drawable.chat);
                break;
            case 3 :
                setIcon3(R.drawable.resume);
                break;
            case 4 :
                setIcon4(R.drawable.personal);
                break;
            default :
                break;
        }
    }
    public int getIndex(){
        return tabIndex;
    }
    public void setIndex(int index){
        // Changes only the field; no fragment is shown and no icon changes.
        this.tabIndex = index;
    }

    //弹出框点击空白
    public void showBottom(View v) {
         // Hides the bound bottom area by setting bottomShow to false, then has the recruitment
         // fragment's getRecruitment() hide its bottom dialog.
         setBottomShow(false);
            // recruitmentFragment is non-null only if it was created, in the constructor or
            // clickSearch, for intentions other than 0.
            recruitmentFragment.getRecruitment().hideBottomDialog();
    }
}
