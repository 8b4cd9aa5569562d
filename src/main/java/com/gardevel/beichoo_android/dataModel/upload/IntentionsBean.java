/*
 * Carries one job intention as four strings and lets Android pass it between components as a
 * Parcelable. writeToParcel writes function, industry, location and salary in that order, and the
 * private Parcel constructor, reached through CREATOR, reads them back in the same order. A new
 * field must be added at the same position in both.
 */
package com.gardevel.beichoo_android.dataModel.upload;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One job intention of a user, as user_info lists it. industry holds the chosen industries
 * joined by "|".
 */
public class IntentionsBean implements Parcelable {
    private String function;
    private String industry;
    private String location;
    private String salary;

    /**
     * The no-argument constructor leaves every field null, for code that fills the bean through
     * its setters.
     */
    public IntentionsBean() {
    }

    /**
     * A null field is written by writeString and read back as null here, so nulls survive the
     * round trip.
     */
    private IntentionsBean(Parcel in) {
        function = in.readString();
        industry = in.readString();
        location = in.readString();
        salary = in.readString();
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads them.
        dest.writeString(function);
        dest.writeString(industry);
        dest.writeString(location);
        dest.writeString(salary);
    }

    /**
     * Android looks up this public static field by the name CREATOR when it unparcels, so the name
     * must stay.
     */
    public static final Creator<IntentionsBean> CREATOR = new Creator<IntentionsBean>() {
        @Override
        public IntentionsBean createFromParcel(Parcel in) {
            return new IntentionsBean(in);
        }

        @Override
        public IntentionsBean[] newArray(int size) {
            return new IntentionsBean[size];
        }
    };
}
