/*
 * Holds the nine text fields of a resume's basic part, each with a getter and setter, and carries
 * them across screens as a Parcelable. writeToParcel flattens the fields, and CREATOR rebuilds
 * them by calling the private Parcel constructor, so those two methods must agree field by field
 * on both order and type. Every field is a String, so age and seniority travel as text, and a null
 * field arrives as null.
 */
package com.gardevel.beichoo_android.dataModel.down;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The basic part of a resume as the resume page hands it to its editor and gets it back.
 */
public class BasicInformationBean implements Parcelable {
    private String portrait;
    private String status;
    private String name;
    private String age;
    private String university;
    private String major;
    private String degree;
    private String gender;
    private String seniority;

    public BasicInformationBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding a field to only one of
     * the two shifts every later value: a new string written right after portrait would land in
     * status here.
     */
    private BasicInformationBean(Parcel in) {
        portrait = in.readString();
        status = in.readString();
        name = in.readString();
        age = in.readString();
        university = in.readString();
        major = in.readString();
        degree = in.readString();
        gender = in.readString();
        seniority = in.readString();
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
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

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getSeniority() {
        return seniority;
    }

    public void setSeniority(String seniority) {
        this.seniority = seniority;
    }

    @Override
    public int describeContents() {
        // Zero says the parcel holds no file descriptors, which fits, since only strings are
        // written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads them.
        dest.writeString(portrait);
        dest.writeString(status);
        dest.writeString(name);
        dest.writeString(age);
        dest.writeString(university);
        dest.writeString(major);
        dest.writeString(degree);
        dest.writeString(gender);
        dest.writeString(seniority);
    }

    /**
     * Android finds this field by the name CREATOR when rebuilding the object from a parcel, so it
     * must stay public, static and named exactly so.
     */
    public static final Creator<BasicInformationBean> CREATOR =
            new Creator<BasicInformationBean>() {
        @Override
        public BasicInformationBean createFromParcel(Parcel in) {
            return new BasicInformationBean(in);
        }

        @Override
        public BasicInformationBean[] newArray(int size) {
            return new BasicInformationBean[size];
        }
    };
}
