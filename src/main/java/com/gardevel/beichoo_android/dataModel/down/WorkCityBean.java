package com.gardevel.beichoo_android.dataModel.down;

/**
 * One city of the work city list.
 */
public class WorkCityBean {
    private String city;

    public WorkCityBean() {
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
