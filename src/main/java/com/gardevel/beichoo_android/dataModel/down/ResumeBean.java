/*
 * Holds one resume as plain fields: personal details, contact data, channel identifiers, and
 * nested objective, experience, education and project beans. Each getter returns its field and
 * each setter overwrites it with no checks or conversions. Nothing here validates formats such as
 * the gender letter or the 0/1 flags. The three list fields start as empty lists, so their getters
 * return a non-null list until a setter stores something else. toString joins the fields into one
 * line of text.
 */
package com.gardevel.beichoo_android.dataModel.down;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the nested ObjectiveBean, ExperienceBean, EducationBean and ProjectBean parts by
 * reference, not as copies.
 */
public class ResumeBean {
    /**
     * competitive is the one field toString leaves out, so it never shows in that text.
     */
    private String competitive;
    private String origin;//简历来源
    private String major;//专业
    private String process;//流程进度
    private String iconImgSrc;//地址
    /**
     * Times are kept as int values exactly as set; the class does no conversion and keeps no
     * ordering between ctime and mtime.
     */
    private int mtime;//最后一次修改时间，
    /**
     * Kept as text and never parsed, so a unit suffix travels with the value; age below is text in
     * the same way.
     */
    private String seniority;//工作经验，eg：3年
    private String channel_job_id;//第三方渠道的职位id
    private String deliver_date;//投递时间
    /**
     * A single nested bean that stays null until set; toString prints it through the bean's own
     * toString.
     */
    private ObjectiveBean objective;//求职意向，
    private String evaluation;//自我评价
    private String email;//电子邮箱
    private String channel;//渠道类型
    private String degree;//学位
    private String phone;//手机
    /**
     * Starts as an empty list, so getExperiences is non-null on a fresh object; educations and
     * projects below follow the same rule.
     */
    private List<ExperienceBean> experiences = new ArrayList<ExperienceBean>();//工作经验，
    private String name;//姓名
    private String channel_user_id;//第三方渠道的用户id
    private int ctime;//创建时间
    /**
     * Only the comment documents M and F; setGender accepts any string.
     */
    private String gender;//性别  M：男  F：女
    private String age;//年龄
    private int is_extra_resume;//是否为非职位库简历， 1：非职位库 0：职位库
    private int channel_id;//第三方渠道标识
    private String residence;//所在城市
    private String resume_portrait;//简历头像网址
    private String university;//毕业学校
    private int check_phone;//防伪手机是否通过， 0：没有拨打手机或拨打后无联系记录 1：有联系记录
    private List<EducationBean> educations = new ArrayList<EducationBean>();//教育经历
    private List<ProjectBean> projects = new ArrayList<ProjectBean>();//项目经验

    public String getCompetitive() {
        return competitive;
    }

    public void setCompetitive(String competitive) {
        this.competitive = competitive;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getProcess() {
        return process;
    }

    public void setProcess(String process) {
        this.process = process;
    }

    public String getIconImgSrc() {
        return iconImgSrc;
    }

    public void setIconImgSrc(String iconImgSrc) {
        this.iconImgSrc = iconImgSrc;
    }

    public int getMtime() {
        return mtime;
    }

    public void setMtime(int mtime) {
        this.mtime = mtime;
    }

    public String getSeniority() {
        return seniority;
    }

    public void setSeniority(String seniority) {
        this.seniority = seniority;
    }

    public String getChannel_job_id() {
        return channel_job_id;
    }

    public void setChannel_job_id(String channel_job_id) {
        this.channel_job_id = channel_job_id;
    }

    public String getDeliver_date() {
        return deliver_date;
    }

    public void setDeliver_date(String deliver_date) {
        this.deliver_date = deliver_date;
    }

    public ObjectiveBean getObjective() {
        return objective;
    }

    public void setObjective(ObjectiveBean objective) {
        this.objective = objective;
    }

    public String getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Returns the internal list itself, so callers that add to it change this resume directly.
     */
    public List<ExperienceBean> getExperiences() {
        return experiences;
    }

    /**
     * Stores the given reference without copying, so caller and bean share one list afterwards;
     * passing null makes getExperiences return null.
     */
    public void setExperiences(List<ExperienceBean> experiences) {
        this.experiences = experiences;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getChannel_user_id() {
        return channel_user_id;
    }

    public void setChannel_user_id(String channel_user_id) {
        this.channel_user_id = channel_user_id;
    }

    public int getCtime() {
        return ctime;
    }

    public void setCtime(int ctime) {
        this.ctime = ctime;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public int getIs_extra_resume() {
        return is_extra_resume;
    }

    public void setIs_extra_resume(int is_extra_resume) {
        this.is_extra_resume = is_extra_resume;
    }

    public int getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(int channel_id) {
        this.channel_id = channel_id;
    }

    public String getResidence() {
        return residence;
    }

    public void setResidence(String residence) {
        this.residence = residence;
    }

    public String getResume_portrait() {
        return resume_portrait;
    }

    public void setResume_portrait(String resume_portrait) {
        this.resume_portrait = resume_portrait;
    }

    public String getUniversity() {
        return university;
    }

    public void setUniversity(String university) {
        this.university = university;
    }

    public int getCheck_phone() {
        return check_phone;
    }

    public void setCheck_phone(int check_phone) {
        this.check_phone = check_phone;
    }

    public List<EducationBean> getEducations() {
        return educations;
    }

    /**
     * Keeps the list by reference like setExperiences, and null replaces the empty default;
     * setProjects behaves the same.
     */
    public void setEducations(List<EducationBean> educations) {
        this.educations = educations;
    }

    public List<ProjectBean> getProjects() {
        return projects;
    }

    public void setProjects(List<ProjectBean> projects) {
        this.projects = projects;
    }

    /**
     * Builds the text by concatenation in a fixed order. Text fields are wrapped in single quotes
     * and numbers are not, and a null text field prints as null inside the quotes. For example,
     * name null and ctime 5 give name='null' and ctime=5. Lists print through their own toString,
     * so an empty experiences list shows as [].
     */
    @Override
    public String toString() {
        return "ResumeBean{" +
                "origin='" + origin + '\'' +
                ", major='" + major + '\'' +
                ", process='" + process + '\'' +
                ", iconImgSrc='" + iconImgSrc + '\'' +
                ", mtime=" + mtime +
                ", seniority='" + seniority + '\'' +
                ", channel_job_id='" + channel_job_id + '\'' +
                ", deliver_date='" + deliver_date + '\'' +
                ", objective=" + objective +
                ", evaluation='" + evaluation + '\'' +
                ", email='" + email + '\'' +
                ", channel='" + channel + '\'' +
                ", degree='" + degree + '\'' +
                ", phone='" + phone + '\'' +
                ", experiences=" + experiences +
                ", name='" + name + '\'' +
                ", channel_user_id='" + channel_user_id + '\'' +
                ", ctime=" + ctime +
                ", gender='" + gender + '\'' +
                ", age='" + age + '\'' +
                ", is_extra_resume=" + is_extra_resume +
                ", channel_id=" + channel_id +
                ", residence='" + residence + '\'' +
                ", resume_portrait='" + resume_portrait + '\'' +
                ", university='" + university + '\'' +
                ", check_phone=" + check_phone +
                ", educations=" + educations +
                ", projects=" + projects +
                '}';
    }
}
