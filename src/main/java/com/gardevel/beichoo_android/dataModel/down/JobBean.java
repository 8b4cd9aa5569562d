/*
 * Holds the fourteen text fields of a job being posted, each with a getter and setter, and does no
 * checking or conversion. Because every field is a plain String, the object passes through JSON
 * and Java serialization unchanged. MyJobDetails extends it, so both classes carry the same set of
 * job fields.
 */
package com.gardevel.beichoo_android.dataModel.down;

import java.io.Serializable;

/**
 * A new job as the release screen collects it before add_job; also kept whole in UserPrefs
 * as JSON, so every field has a getter and a setter. Serializable for MyJobDetails, which adds
 * the posted job's id and channel to these fields.
 */
public class JobBean implements Serializable {
    /**
     * A fixed version id keeps serialized instances readable after edits that leave the fields
     * compatible. Changing it makes bytes written under the old id fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Field names are snake_case, and so are the getter and setter names, so a property-based JSON
     * mapper derives the same key from either. Renaming one renames its key.
     */
    private String company_name;
    private String function;
    private String name;
    private String industry;
    /**
     * The salary bounds are text, so comparing from with to needs a numeric parse first: as
     * strings, "9" sorts after "10".
     */
    private String salary_from;
    private String salary_to;
    private String degree_from;
    private String work_year;
    private String address;
    private String info;
    private String area;
    /**
     * Since the coordinates are strings, a missing location stays null rather than 0.
     */
    private String latitude;
    private String longitude;
    private String company_email;

    public JobBean() {
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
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

    public String getCompany_email() {
        return company_email;
    }

    public void setCompany_email(String company_email) {
        this.company_email = company_email;
    }
}
