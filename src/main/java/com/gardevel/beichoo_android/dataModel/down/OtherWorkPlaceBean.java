/*
 * Plain holder for another user's workplace card, with a getter and setter per field and no
 * checks. Apart from start_time, a long, and objective, a nested object, every field is text as
 * received.
 */
package com.gardevel.beichoo_android.dataModel.down;

/**
 * Another user's workplace card (workplace). start_time is in seconds; delivery_id, when set,
 * names the delivered resume the viewer can open.
 */
public class OtherWorkPlaceBean {
    private String school;
    private String education;
    private String competitive;//岗位优势，空格分隔
    /**
     * Stays null when the data has no delivery_id, so test it before building anything from it.
     */
    private String delivery_id;
    private String company;
    private String hr_name;
    private String evaluation;
    /**
     * Sex and age are text, so an unknown value is null rather than 0.
     */
    private String sex;
    private String age;
    private String portrait;
    /**
     * Seconds, not milliseconds: multiply by 1000 before handing it to java.util.Date, so
     * 1,500,000,000 becomes 1,500,000,000,000. If the key is absent, the value stays 0, which
     * would read as the epoch.
     */
    private long start_time;
    /**
     * Null when the data has no objective, so check it before calling getStatus on it.
     */
    private ObjectiveBean objective;

    public OtherWorkPlaceBean() {
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getCompetitive() {
        return competitive;
    }

    public void setCompetitive(String competitive) {
        this.competitive = competitive;
    }

    public String getDelivery_id() {
        return delivery_id;
    }

    public void setDelivery_id(String delivery_id) {
        this.delivery_id = delivery_id;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getHr_name() {
        return hr_name;
    }

    public void setHr_name(String hr_name) {
        this.hr_name = hr_name;
    }

    public String getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public ObjectiveBean getObjective() {
        return objective;
    }

    public void setObjective(ObjectiveBean objective) {
        this.objective = objective;
    }
}
