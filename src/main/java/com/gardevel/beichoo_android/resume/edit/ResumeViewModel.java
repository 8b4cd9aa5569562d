/*
 * Drives the resume editing screen: it holds one ResumeBean, binds it to the layout through
 * property-change notifications, and opens the editor activities for each section. Loading goes
 * through the pull-to-refresh view. Its listener calls ResumeApi.getResume, and the reply comes
 * back into onSuccess or onFailure, which swap in the bean and rebuild the three experience lists.
 * A separate UserInfoApi request fills the attachment fields used by uploadResume. The email
 * dialog writes through submit, which sends the change to the server. Every change to id 140
 * recomputes the completeness percentage through the listener registered first in the constructor.
 */
package com.gardevel.beichoo_android.resume.edit;

import android.app.Activity;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.Observable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.gardevel.beichoo_android.R;
import com.gardevel.beichoo_android.base.BaseRecyclerAdapter;
import com.gardevel.beichoo_android.base.DividerItemDecoration;
import com.gardevel.beichoo_android.binding.ResumeBinding;
import com.gardevel.beichoo_android.customview.EditDialog;
import com.gardevel.beichoo_android.customview.InterputTouchScrollView;
import com.gardevel.beichoo_android.customview.PulltoRefreshInterputScrollView;
import com.gardevel.beichoo_android.customview.PulltorefreshHeadView;
import com.gardevel.beichoo_android.customview.listener.DialogCallback;
import com.gardevel.beichoo_android.dataModel.down.BasicInformationBean;
import com.gardevel.beichoo_android.dataModel.down.EducationBean;
import com.gardevel.beichoo_android.dataModel.down.ExperienceBean;
import com.gardevel.beichoo_android.dataModel.down.ObjectiveBean;
import com.gardevel.beichoo_android.dataModel.down.ProjectBean;
import com.gardevel.beichoo_android.dataModel.down.ResumeBean;
import com.gardevel.beichoo_android.request.ResumeApi;
import com.gardevel.beichoo_android.request.UserInfoApi;
import com.gardevel.beichoo_android.utils.DensityUtils;
import com.gardevel.beichoo_android.utils.LogUtils;
import com.gardevel.beichoo_android.utils.ToastUtils;
import com.gardevel.beichoo_android.utils.WelfareUtils;
import com.gardevel.beichoo_android.view.resume.activity.BasicInformationActivity;
import com.gardevel.beichoo_android.view.resume.activity.MyCompetitiveActivity;
import com.gardevel.beichoo_android.view.resume.activity.ShowWorkActivity;
import com.gardevel.beichoo_android.view.me.activity.UploadResumeActivity;
import com.gardevel.beichoo_android.viewmodel.callback.RequestCallback2;
import com.gardevel.beichoo_android.viewmodel.dialog.InputDialogModel;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both callback interfaces, so the email dialog and both request objects report back
 * into this one instance.
 */
public class ResumeViewModel extends BaseObservable implements DialogCallback,
		RequestCallback2

{
	/**
	 * Starts as an empty bean so getters and the email dialog work before the first load;
	 * setResumeBean replaces it wholesale rather than copying fields.
	 */
	private ResumeBean resumeBean = new ResumeBean();

	private BaseRecyclerAdapter<ExperienceBean> workExperienceAdapter;
	private BaseRecyclerAdapter<ProjectBean> projectExperienceAdapter;
	private BaseRecyclerAdapter<EducationBean> educationExperienceAdapter;

	/**
	 * addCompetitiveList refills this same instance, while setCompetitiveList swaps in another
	 * list; both notify id 35.
	 */
	private ArrayList competitiveList = new ArrayList(); // 我有核心竞争力

	/**
	 * Derived from resumeBean inside the constructor's listener; a value set through
	 * setResumePercentage lasts only until id 140 fires again.
	 */
	private int resumePercentage = 0;

	private boolean hasNetWork;
	private final ResumeApi resumeNetModel;

	private long lastClickTime = 0;

	private long lastRefreshTime = 0;
	private final PulltoRefreshInterputScrollView pullToRefreshView; // 自定义的下拉刷新布局
	private Activity activity;
	private Fragment fragment;
	/**
	 * These three stay null until the "list" reply arrives, and uploadResume forwards whatever
	 * they hold at that moment.
	 */
	private String modResumeTime;
	private String enclosureResume;
	private String resumeName;
	private UserInfoApi resumeInfoLoader;
	private ResumeBinding binding;

	public ResumeViewModel(Fragment fragment, ResumeBinding binding)
	{
		// 简历数据(140)变化时重新计算完整度(141)
		addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback()
		{
			// Registered before any request starts, so the first setResumeBean already triggers a
			// percentage recompute.
			@Override
			public void onPropertyChanged(Observable sender, int propertyId)
			{
				if (propertyId == 140)
				{
					resumePercentage = WelfareUtils
							.calculateResumePercentage(resumeBean);
					notifyPropertyChanged(141);
				}
			}
		});

		this.fragment = fragment;
		this.binding = binding;
		activity = fragment.getActivity();
		// Both request objects take this instance as their callback, so their results arrive in
		// onSuccess and onFailure below.
		resumeNetModel = new ResumeApi(this, fragment);
		resumeInfoLoader = new UserInfoApi(this, activity);
		// Starts the attachment lookup at once, in parallel with the resume load.
		getEnclosureResume();
		pullToRefreshView = binding.resumePullToRefresh;
		pullToRefreshView.getRefreshableView()
				.setId(R.id.resume_pulltorefresh_scro);
		// Only pulling down from the top starts a refresh.
		pullToRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		pullToRefreshView.setHeaderLayout(new PulltorefreshHeadView(activity));
		pullToRefreshView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<InterputTouchScrollView>()
				{
					@Override
					public void onRefresh(
							PullToRefreshBase<InterputTouchScrollView> refreshView)
					{
						// Each pull reloads the whole resume; the reply is handled under the
						// "get_resume_details" tag.
						resumeNetModel.getResume();

					}
				});
		// After 300 ms this shows the refresh header programmatically, so the first load runs
		// along the same path as a manual pull.
		pullToRefreshView.postDelayed(new Runnable()
		{
			public void run()
			{
				pullToRefreshView.setRefreshing();
			}
		}, 300);

	}

	@Bindable
	public boolean isHasNetWork()
	{
		return hasNetWork;
	}

	public void setHasNetWork(boolean hasNetWork)
	{
		this.hasNetWork = hasNetWork;
		notifyPropertyChanged(71);
	}

	@Bindable
	public ResumeBean getResumeBean()
	{
		return resumeBean;
	}

	public void setResumeBean(ResumeBean myResumeModel)
	{
		// Notifying 140 makes the constructor's listener recompute resumePercentage and then
		// notify 141.
		this.resumeBean = myResumeModel;
		notifyPropertyChanged(140);
	}

	@Bindable
	public ArrayList getCompetitiveList()
	{
		return competitiveList;
	}

	public void setCompetitiveList(ArrayList competitiveList)
	{
		this.competitiveList = competitiveList;
		notifyPropertyChanged(35);
	}

	/**
	 * Clearing before adding keeps the same list instance and stops a reload from appending
	 * duplicates. Passing competitiveList itself would leave it empty.
	 */
	public void addCompetitiveList(ArrayList items)
	{
		competitiveList.clear();
		competitiveList.addAll(items);
		notifyPropertyChanged(35);
	}

	@Bindable
	public int getResumePercentage()
	{
		return resumePercentage;
	}

	public void setResumePercentage(int resumePercentage)
	{
		this.resumePercentage = resumePercentage;
		notifyPropertyChanged(141);
	}

	public BaseRecyclerAdapter<ExperienceBean> getWorkExperienceAdapter()
	{
		return workExperienceAdapter;
	}

	public BaseRecyclerAdapter<ProjectBean> getProjectExperienceAdapter()
	{
		return projectExperienceAdapter;
	}

	public BaseRecyclerAdapter<EducationBean> getEducationExperienceAdapter()
	{
		return educationExperienceAdapter;
	}

	/** =====================事件处理 =================== */

	// 从服务器获取附件简历
	public void getEnclosureResume()
	{
		// The "list" branch of onSuccess reads these same three keys from the reply.
		List<String> mList = new ArrayList<>();
		mList.add("enclosure_resume");
		mList.add("mod_resume_time");
		mList.add("resume_name");
		resumeInfoLoader.getInformation(mList);

	}

	public void toMyAdvantageActivity(View view)
	{
		MobclickAgent.onEvent(activity, "resume_edit_addMyCompetitive");

		Intent intent = new Intent(fragment.getActivity(),
				MyCompetitiveActivity.class);

		intent.putExtra("evaluation", resumeBean.getEvaluation());
		intent.putStringArrayListExtra("competitive", competitiveList);
		// The result comes back to the fragment under request code 4.
		fragment.startActivityForResult(intent, 4);
	}

	/**
	 * Runs after each successful resume load and builds a new adapter over each of the current
	 * bean's lists, so the rows always reflect the bean just loaded.
	 */
	private void initExperienceLists()
	{
		LinearLayoutManager workLayoutManager = new LinearLayoutManager(
				activity, LinearLayoutManager.VERTICAL, false);

		// Each load comes here again; the dividers are added on the first one only.
		if (binding.workExperienceList.getItemDecorationCount() == 0)
		binding.workExperienceList.addItemDecoration(new DividerItemDecoration(
				activity, LinearLayoutManager.VERTICAL, DensityUtils.dp2px(
						activity, 0.5f), ContextCompat.getColor(activity,
						R.color.separator)));

		binding.workExperienceList.setLayoutManager(workLayoutManager);
		// The adapter is given the bean's own list. Click positions therefore index straight into
		// resumeBean.getExperiences().
		workExperienceAdapter = new BaseRecyclerAdapter<ExperienceBean>(
				R.layout.workexperience_list_item, 56,
				resumeBean.getExperiences());
		binding.workExperienceList.setAdapter(workExperienceAdapter);
		workExperienceAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener()
		{
			@Override
			public void onItemClick(View view, int position)
			{

				Intent intent = new Intent(activity, ShowWorkActivity.class);
				intent.putExtra("bean", resumeBean.getExperiences().get(
						position));
				intent.putExtra("index", position);
				intent.putExtra("type", "work_experience");
				// All three sections share request code 3 and are told apart by the "type" extra;
				// "index" says which entry was edited.
				fragment.startActivityForResult(intent, 3);
			}
		});

		LinearLayoutManager projectLayoutManager = new LinearLayoutManager(
				activity, LinearLayoutManager.VERTICAL, false);
		binding.projectExperienceList.setLayoutManager(projectLayoutManager);
		if (binding.projectExperienceList.getItemDecorationCount() == 0)
		binding.projectExperienceList
				.addItemDecoration(new DividerItemDecoration(activity,
						LinearLayoutManager.VERTICAL, DensityUtils.dp2px(
								activity, 0.5f), ContextCompat.getColor(
								activity, R.color.separator)));
		projectExperienceAdapter = new BaseRecyclerAdapter<ProjectBean>(
				R.layout.projectexperience_list_item, 128,
				resumeBean.getProjects());
		binding.projectExperienceList.setAdapter(projectExperienceAdapter);
		projectExperienceAdapter
				.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener()
				{
					@Override
					public void onItemClick(View view, int position)
					{

						Intent intent = new Intent(activity,
								ShowWorkActivity.class);
						intent.putExtra("bean", resumeBean.getProjects().get(
								position));
						intent.putExtra("index", position);
						intent.putExtra("type", "project_experience");
						fragment.startActivityForResult(intent, 3);
					}
				});

		LinearLayoutManager educationLayoutManager = new LinearLayoutManager(
				activity, LinearLayoutManager.VERTICAL, false);
		binding.educationExperienceList.setLayoutManager(educationLayoutManager);
		if (binding.educationExperienceList.getItemDecorationCount() == 0)
		binding.educationExperienceList
				.addItemDecoration(new DividerItemDecoration(activity,
						LinearLayoutManager.VERTICAL, DensityUtils.dp2px(
								activity, 0.5f), ContextCompat.getColor(
								activity, R.color.separator)));
		educationExperienceAdapter = new BaseRecyclerAdapter<EducationBean>(
				R.layout.educationexperience_list_item, 47,
				resumeBean.getEducations());
		binding.educationExperienceList.setAdapter(educationExperienceAdapter);
		educationExperienceAdapter
				.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener()
				{
					@Override
					public void onItemClick(View view, int position)
					{

						Intent intent = new Intent(activity,
								ShowWorkActivity.class);
						intent.putExtra("bean", resumeBean.getEducations()
								.get(position));
						intent.putExtra("index", position);
						intent.putExtra("type", "education_experience");
						fragment.startActivityForResult(intent, 3);
					}
				});

		// The competitive items replace the list's contents, so a later refresh does not repeat
		// them. A null competitive value leaves the list untouched.
		if (resumeBean.getCompetitive() != null)
		{
			addCompetitiveList(WelfareUtils.convertWelfare(resumeBean
					.getCompetitive()));
		}
	}

	public void toBasicInformation(View view)
	{
		MobclickAgent.onEvent(activity, "resume_edit_baseInfo");
		Intent intent = new Intent(activity, BasicInformationActivity.class);

		BasicInformationBean basicInformationBean = new BasicInformationBean();

		// Status is copied only when an objective exists; otherwise the BasicInformationBean keeps
		// its default status.
		basicInformationBean.setPortrait(resumeBean.getResume_portrait());
		if(resumeBean.getObjective() != null)
		basicInformationBean.setStatus(resumeBean.getObjective().getStatus());
		basicInformationBean.setName(resumeBean.getName());
		basicInformationBean.setAge(resumeBean.getAge());
		basicInformationBean.setUniversity(resumeBean.getUniversity());
		basicInformationBean.setMajor(resumeBean.getMajor());
		basicInformationBean.setDegree(resumeBean.getDegree());
		basicInformationBean.setGender(resumeBean.getGender());
		basicInformationBean.setSeniority(resumeBean.getSeniority());
		intent.putExtra("basicInformationBean", basicInformationBean);
		// Request code 5 routes the edited basic information back to the fragment.
		fragment.startActivityForResult(intent, 5);
	}

	public void uploadResume(View view)
	{
		Intent intent = new Intent(activity, UploadResumeActivity.class);
		intent.putExtra("mod_resume_time",
				modResumeTime);
		intent.putExtra("enclosure_resume",
				enclosureResume);
		intent.putExtra("resume_name", resumeName);
		// Started without a request code, so no result returns to this screen.
		activity.startActivity(intent);
	}

	@Override
	public void onSuccess(String url, Object data)
	{
		// Replies are dispatched on the tag string passed as url; any unknown tag is ignored.
		if (url.equals("get_resume_details"))
		{
			LogUtils.getLogger().e("ResumeBean请求成功" + ":");
			// The bean is replaced before initExperienceLists so the new adapters wrap the freshly
			// loaded lists.
			setResumeBean((ResumeBean) data);

			binding.resumePullToRefresh.onRefreshComplete();
			initExperienceLists();
		} else if ("PartResumeBean".equals(url))
		{
			ResumeBean  tempResumeBean = (ResumeBean) data;
			
			// Merges only competitive, evaluation and objective status into the existing bean;
			// other loaded fields are kept.
			resumeBean.setCompetitive(tempResumeBean.getCompetitive());
			addCompetitiveList(WelfareUtils.convertWelfare(resumeBean
					.getCompetitive()));
			
			resumeBean.setEvaluation(tempResumeBean.getEvaluation());
			
			// If the bean has no objective yet, a new one carrying just the status is created.
			// Otherwise only the status of the existing one is updated.
			ObjectiveBean objective = resumeBean.getObjective();
			if(tempResumeBean.getObjective()!=null)
			{
				if(objective == null)
				{
					ObjectiveBean objectiveBean = new ObjectiveBean();
					objectiveBean.setStatus(tempResumeBean.getObjective().getStatus());
					resumeBean.setObjective(objectiveBean);
				}else
				{
					objective.setStatus(tempResumeBean.getObjective().getStatus());
				}
			}
			// Needed because the fields were changed in place and setResumeBean was not called;
			// this also recomputes the percentage.
			notifyPropertyChanged(140);

		} else if ("list".equals(url))
		{

			if (data != null)
			{
				// A null reply leaves the three attachment fields as they were.
				JSONObject obj = (JSONObject) data;
				enclosureResume = obj.getString("enclosure_resume");
				resumeName = obj.getString("resume_name");
				notifyPropertyChanged(143);
				modResumeTime = obj.getString("mod_resume_time");
			}
		}

	}
	
	
	@Bindable
	public String getResume_name()
	{
		return resumeName;
	}

	public void setResume_name(String resume_name)
	{
		this.resumeName = resume_name;
		notifyPropertyChanged(143);
	}

	@Override
	public void onFailure(String url, Object data)
	{
		if (url.equals("get_resume_details"))
		{
			LogUtils.getLogger().e("ResumeBean请求失败");

			// Hides the refresh header so a failed load does not leave it spinning; failures of
			// other requests are not handled.
			binding.resumePullToRefresh.onRefreshComplete();
		}

	}

	public void editExperience(View view)
	{
		MobclickAgent.onEvent(activity, "resume_edit_addWorkExperience");
		Intent intent = new Intent(activity, ShowWorkActivity.class);
		intent.putExtra("type", "work_experience");
		// Unlike the item clicks, no "bean" or "index" extras are sent, so the editor opens for a
		// new entry.
		fragment.startActivityForResult(intent, 3);
	}

	public void toProjectExperience(View view)
	{
		MobclickAgent.onEvent(activity, "resume_edit_addProjectExperience");
		Intent intent = new Intent(activity, ShowWorkActivity.class);
		intent.putExtra("type", "project_experience");
		fragment.startActivityForResult(intent, 3);
	}

	private EditDialog inputDialog;
	private InputDialogModel inputDialogConfig;

	public void fillUsedEmail(View view)
	{
		MobclickAgent.onEvent(activity, "resume_edit_email");
		// The dialog and its model are created once and reused; each call below resets the shared
		// model's fields.
		if (inputDialog == null || inputDialogConfig == null)
		{
			inputDialogConfig = new InputDialogModel(this);
			inputDialog = new EditDialog(activity, R.style.customDialog,
					inputDialogConfig);
		}
		inputDialogConfig.setEditAble(View.VISIBLE);
		inputDialogConfig.setTitle("常用邮箱");
		inputDialogConfig.setTvKey("常用邮箱");
		inputDialogConfig.setHintValue("请输入");
		inputDialogConfig.setInputType(InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS);

		// The field is pre-filled with the current email, which may be null before the first load.
		if (resumeBean != null)
			inputDialogConfig.setEtValue(resumeBean.getEmail());

		inputDialog.show();
	}

	public void toEducation(View view)
	{
		MobclickAgent.onEvent(activity, "resume_edit_addEducationExperence");
		Intent intent = new Intent(activity, ShowWorkActivity.class);
		intent.putExtra("type", "education_experience");
		fragment.startActivityForResult(intent, 3);
	}

	@Override
	public void submit()
	{

		String value = inputDialogConfig.getEtValue();
		// The dialog title decides which field is saved; only the email title is handled, and
		// other titles fall through to the notification.
		switch (inputDialogConfig.getTitle())
		{
		case "常用邮箱":
			if (TextUtils.isEmpty(value))
			{
				// An empty entry clears the email on both the bean and the server, then closes the
				// dialog.
				resumeBean.setEmail("");
				resumeNetModel.modifyResumeInfo("email", resumeBean.getEmail());
				inputDialog.dismiss();
				break;
			}
			boolean emailVerify = value.matches("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}");
			if (!emailVerify)
			{
				ToastUtils.showShortToast(activity, "邮箱错误");
				// On a bad address the dialog stays open so the user can correct it.
				break;
			}
			resumeBean.setEmail(value);
			resumeNetModel.modifyResumeInfo("email", resumeBean.getEmail());
			inputDialog.dismiss();
			break;

		}
		// Runs on every path, including the invalid one, so bound views and the percentage update
		// after each submit.
		notifyPropertyChanged(140);
	}

	@Override
	public void dismiss()
	{
		// Closes the dialog without saving; the bean keeps its previous email.
		inputDialog.dismiss();
	}

	public ResumeApi getMyResumeModel()
	{
		return resumeNetModel;
	}
}
