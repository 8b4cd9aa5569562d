package com.gardevel.beichoo_android.dataModel.down;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One company photo with its caption, built on the client and passed on in bundles and
 * intents as a Parcelable.
 */
public class CompanyInformationImgBean implements Parcelable {
    private String imgUrl;
    private String text;

    public CompanyInformationImgBean() {
    }

    private CompanyInformationImgBean(Parcel in) {
        imgUrl = in.readString();
        text = in.readString();
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads them.
        dest.writeString(imgUrl);
        dest.writeString(text);
    }

    public static final Creator<CompanyInformationImgBean> CREATOR =
            new Creator<CompanyInformationImgBean>() {
        @Override
        public CompanyInformationImgBean createFromParcel(Parcel in) {
            return new CompanyInformationImgBean(in);
        }

        @Override
        public CompanyInformationImgBean[] newArray(int size) {
            return new CompanyInformationImgBean[size];
        }
    };
}
