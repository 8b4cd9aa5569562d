/*
 * Holds one job's data for display: its ids, salary range, location, poster details and the
 * viewer's collect and delivery flags. Everything the server sends is a String except the two
 * flags, which are ints. One extra field carries formatted text that the client builds;
 * annotations on both of its accessors keep it out of JSON. Nothing here checks or converts
 * values, so callers parse numbers and coordinates themselves.
 */
package com.gardevel.beichoo_android.dataModel.down;

import android.text.Spanned;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One job as the job lists, the collection list and the job detail screens get it. Every field
 * is a property named after its JSON key, so fastjson fills it through the setters.
 */
public class JobDetails {
    /**
     * The two ids are kept side by side and filled from separate keys; neither is derived from the
     * other.
     */
    private String id;//全局职位id
    private String job_id;//职位id
    private String user_id;//发布者id
    private String name;
    private String company_name;
    private String company_url;
    private String channel;//渠道类型
    /**
     * Salary bounds, degree and work years are text as received. Any numeric comparison needs a
     * parse, since as strings "9" sorts after "10".
     */
    private String salary_from;
    private String salary_to;
    private String degree_from;
    private String work_year;
    private String area;
    private String address;
    /**
     * Coordinates are strings, so a job without a location has null here, not 0.
     */
    private String latitude;
    private String longitude;
    private String info;
    private String welfare;//福利，空格分隔
    private String logo;
    private String hr_company;
    private String hr_job;
    private String hr_name;
    private String portrait;
    /**
     * Both timestamps stay as text in whatever format they arrive in; nothing here parses them.
     */
    private String mtime;
    private String refresh_date;
    private String status;
    /**
     * When the JSON has no such key, the setter is never called and the int keeps Java's default
     * 0, so a missing flag reads the same as an explicit 0.
     */
    private int collect;//是否收藏 1：已收藏 0：未收藏
    private int delivery_status;//是否投递 1：已投递 0：未投递
    // info as formatted text, set on the client; never read from or written to JSON.
    private Spanned spanned;

    /**
     * Leaves every String null and both int flags at 0.
     */
    public JobDetails() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getJob_id() {
        return job_id;
    }

    public void setJob_id(String job_id) {
        this.job_id = job_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getCompany_url() {
        return company_url;
    }

    public void setCompany_url(String company_url) {
        this.company_url = company_url;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getSalary_from() {
        return salary_from;
    }

    public void setSalary_from(String salary_from) {
        this.salary_from = salary_from;
    }

    public String getSalary_to() {
        return salary_to;
    }

    public void setSalary_to(String salary_to) {
        this.salary_to = salary_to;
    }

    public String getDegree_from() {
        return degree_from;
    }

    public void setDegree_from(String degree_from) {
        this.degree_from = degree_from;
    }

    public String getWork_year() {
        return work_year;
    }

    public void setWork_year(String work_year) {
        this.work_year = work_year;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * Raw description text. The formatted form lives in spanned, which stays null until client
     * code sets it.
     */
    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getWelfare() {
        return welfare;
    }

    public void setWelfare(String welfare) {
        this.welfare = welfare;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getHr_company() {
        return hr_company;
    }

    public void setHr_company(String hr_company) {
        this.hr_company = hr_company;
    }

    public String getHr_job() {
        return hr_job;
    }

    public void setHr_job(String hr_job) {
        this.hr_job = hr_job;
    }

    public String getHr_name() {
        return hr_name;
    }

    public void setHr_name(String hr_name) {
        this.hr_name = hr_name;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getMtime() {
        return mtime;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public String getRefresh_date() {
        return refresh_date;
    }

    public void setRefresh_date(String refresh_date) {
        this.refresh_date = refresh_date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getCollect() {
        return collect;
    }

    /**
     * Changes only this object. Any list holding the same instance sees the new value, since it
     * holds a reference to it.
     */
    public void setCollect(int collect) {
        this.collect = collect;
    }

    public int getDelivery_status() {
        return delivery_status;
    }

    public void setDelivery_status(int delivery_status) {
        this.delivery_status = delivery_status;
    }

    /**
     * This mark, with the one on the setter, stops fastjson from writing this field out or looking
     * for a spanned key on input. Removing either mark exposes that direction.
     */
    @JSONField(serialize = false, deserialize = false)
    public Spanned getSpanned() {
        return spanned;
    }

    @JSONField(serialize = false, deserialize = false)
    public void setSpanned(Spanned spanned) {
        this.spanned = spanned;
    }
}
