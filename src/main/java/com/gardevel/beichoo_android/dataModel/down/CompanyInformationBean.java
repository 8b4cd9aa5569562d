/*
 * Plain holder for a company's public profile, including its map location: a no-argument
 * constructor plus a getter and setter per field, with no checking or conversion.
 */
package com.gardevel.beichoo_android.dataModel.down;

import java.util.ArrayList;

/**
 * A company as its public page shows it. Each environment entry is [image url, text].
 */
public class CompanyInformationBean {
    private String introduce;
    private String industry;
    private String nature;
    private String scale;
    /**
     * Longitude and latitude are kept as text, so placing them on a map needs a parse that copes
     * with null or non-numeric values.
     */
    private String longitude;
    private String latitude;
    private String address;
    /**
     * Typed as ArrayList rather than List, so the getter and setter only take and give ArrayList
     * instances. A caller must check an inner list's size before reading position 1.
     */
    private ArrayList<ArrayList<String>> environment;

    public CompanyInformationBean() {
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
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

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public ArrayList<ArrayList<String>> getEnvironment() {
        return environment;
    }

    public void setEnvironment(ArrayList<ArrayList<String>> environment) {
        this.environment = environment;
    }
}
