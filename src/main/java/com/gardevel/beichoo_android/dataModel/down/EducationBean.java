package com.gardevel.beichoo_android.dataModel.down;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One education entry of a resume. period holds the start and end times.
 */
public class EducationBean implements Parcelable {
    private String university;
    private String major;
    private List<String> period;

    public EducationBean() {
    }

    /**
     * Argument order as the edit screen passes it. The second argument is not kept: nothing reads
     * it.
     */
    public EducationBean(String university, String unused, String major, List<String> period) {
        this.university = university;
        this.major = major;
        this.period = period;
    }

    private EducationBean(Parcel in) {
        university = in.readString();
        major = in.readString();
        period = in.createStringArrayList();
    }

    public String getUniversity() {
        return university;
    }

    public void setUniversity(String university) {
        this.university = university;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public List<String> getPeriod() {
        return period;
    }

    public void setPeriod(List<String> period) {
        this.period = period;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads them.
        dest.writeString(university);
        dest.writeString(major);
        dest.writeStringList(period);
    }

    public static final Creator<EducationBean> CREATOR = new Creator<EducationBean>() {
        @Override
        public EducationBean createFromParcel(Parcel in) {
            return new EducationBean(in);
        }

        @Override
        public EducationBean[] newArray(int size) {
            return new EducationBean[size];
        }
    };
}
