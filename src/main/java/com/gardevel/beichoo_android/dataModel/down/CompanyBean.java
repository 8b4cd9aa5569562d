/*
 * Plain holder for a company's profile data: a no-argument constructor plus a getter and setter
 * per field, the shape a property-based JSON mapper needs to fill it. It does no checking or
 * conversion, and every field stays null until set.
 */
package com.gardevel.beichoo_android.dataModel.down;

import java.util.List;

/**
 * The poster's company as company_info gives it. Each environment entry is [image url, text].
 */
public class CompanyBean {
    private String name;
    private String logo;
    private String welfare;
    private String email;
    private String industry;
    private String nature;
    private String scale;
    private String introduce;
    /**
     * Each inner list is read by position, so code taking the text at index 1 must first check
     * that the inner list has two items. The outer list is null if it was never set.
     */
    private List<List<String>> environment;

    /**
     * Leaves all fields null.
     */
    public CompanyBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getWelfare() {
        return welfare;
    }

    public void setWelfare(String welfare) {
        this.welfare = welfare;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getNature() {
        return nature;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public List<List<String>> getEnvironment() {
        return environment;
    }

    public void setEnvironment(List<List<String>> environment) {
        this.environment = environment;
    }
}
