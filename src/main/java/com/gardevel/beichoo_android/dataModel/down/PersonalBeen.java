/*
 * Holds a user's profile fields, their counters and a list of job intentions, and carries them
 * between screens as a Parcelable. writeToParcel flattens the fields in one fixed order. The
 * private Parcel constructor, reached through CREATOR, reads them back in that same order and with
 * the same types, so the two methods must change together. The intentions list is written element
 * by element through IntentionsBean's own parcel code, which is why that class needs a CREATOR of
 * its own.
 */
package com.gardevel.beichoo_android.dataModel.down;

import android.os.Parcel;
import android.os.Parcelable;

import com.gardevel.beichoo_android.dataModel.upload.IntentionsBean;

import java.util.ArrayList;

/**
 * A user's profile as user_info gives it. Parcelable, as the personal page hands it to the
 * workplace screen and gets it back.
 */
public class PersonalBeen implements Parcelable {
    private String name;
    private String sex;
    private String age;
    private String height;
    private String education;
    private String income;
    private String school;
    private String major;
    private String hr_company;
    private String hr_job;
    private String location;
    private String portrait;
    private String last_job;
    /**
     * Three counters are strings while job_num is an int, and the parcel code keeps that split:
     * three writeString calls, then one writeInt.
     */
    private String guest_num;//访客数，数字字符串
    private String collect_num;//收藏数
    private String delivery_num;//投递数
    /**
     * As an int, it is 0 when unset, not null.
     */
    private int job_num;//发布的职位数
    private ArrayList<IntentionsBean> intentions;//求职意向

    public PersonalBeen() {
    }

    /**
     * Each read must match the write at the same position. Reading job_num with readString, for
     * example, would misread the int and every value after it.
     */
    private PersonalBeen(Parcel in) {
        name = in.readString();
        sex = in.readString();
        age = in.readString();
        height = in.readString();
        education = in.readString();
        income = in.readString();
        school = in.readString();
        major = in.readString();
        hr_company = in.readString();
        hr_job = in.readString();
        location = in.readString();
        portrait = in.readString();
        last_job = in.readString();
        guest_num = in.readString();
        collect_num = in.readString();
        delivery_num = in.readString();
        job_num = in.readInt();
        // Rebuilds the list with IntentionsBean.CREATOR. A null list written by writeTypedList
        // comes back as null, not as an empty list.
        intentions = in.createTypedArrayList(IntentionsBean.CREATOR);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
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

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getLast_job() {
        return last_job;
    }

    public void setLast_job(String last_job) {
        this.last_job = last_job;
    }

    public String getGuest_num() {
        return guest_num;
    }

    public void setGuest_num(String guest_num) {
        this.guest_num = guest_num;
    }

    public String getCollect_num() {
        return collect_num;
    }

    public void setCollect_num(String collect_num) {
        this.collect_num = collect_num;
    }

    public String getDelivery_num() {
        return delivery_num;
    }

    public void setDelivery_num(String delivery_num) {
        this.delivery_num = delivery_num;
    }

    public int getJob_num() {
        return job_num;
    }

    public void setJob_num(int job_num) {
        this.job_num = job_num;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object and in
     * whatever is parcelled later.
     */
    public ArrayList<IntentionsBean> getIntentions() {
        return intentions;
    }

    public void setIntentions(ArrayList<IntentionsBean> intentions) {
        this.intentions = intentions;
    }

    @Override
    public int describeContents() {
        // Zero: no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads them.
        dest.writeString(name);
        dest.writeString(sex);
        dest.writeString(age);
        dest.writeString(height);
        dest.writeString(education);
        dest.writeString(income);
        dest.writeString(school);
        dest.writeString(major);
        dest.writeString(hr_company);
        dest.writeString(hr_job);
        dest.writeString(location);
        dest.writeString(portrait);
        dest.writeString(last_job);
        dest.writeString(guest_num);
        dest.writeString(collect_num);
        dest.writeString(delivery_num);
        // Written as an int to match the readInt at the same place in the constructor.
        dest.writeInt(job_num);
        // Writes a count, or -1 for a null list, then each element through its own writeToParcel.
        // createTypedArrayList reads that back.
        dest.writeTypedList(intentions);
    }

    /**
     * Android finds this field by the name CREATOR when it unparcels, so it must stay public,
     * static and named exactly so.
     */
    public static final Creator<PersonalBeen> CREATOR = new Creator<PersonalBeen>() {
        @Override
        public PersonalBeen createFromParcel(Parcel in) {
            return new PersonalBeen(in);
        }

        @Override
        public PersonalBeen[] newArray(int size) {
            // Only allocates the array; every slot starts null.
            return new PersonalBeen[size];
        }
    };
}
