package com.gardevel.beichoo_android.dataModel.down;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One project of a resume. period holds the start and end times.
 */
public class ProjectBean implements Parcelable {
    private String project;
    private String details;
    private List<String> period;

    public ProjectBean() {
    }

    /**
     * Argument order as the edit screen passes it. The second argument is not kept: nothing reads
     * it.
     */
    public ProjectBean(String project, String unused, String details, List<String> period) {
        this.project = project;
        this.details = details;
        this.period = period;
    }

    private ProjectBean(Parcel in) {
        project = in.readString();
        details = in.readString();
        period = in.createStringArrayList();
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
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
        dest.writeString(project);
        dest.writeString(details);
        dest.writeStringList(period);
    }

    public static final Creator<ProjectBean> CREATOR = new Creator<ProjectBean>() {
        @Override
        public ProjectBean createFromParcel(Parcel in) {
            return new ProjectBean(in);
        }

        @Override
        public ProjectBean[] newArray(int size) {
            return new ProjectBean[size];
        }
    };
}
