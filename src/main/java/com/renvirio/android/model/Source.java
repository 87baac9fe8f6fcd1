/*
 * Parcelable record of an app id, a company name and a created long. writeToParcel and CREATOR
 * handle the fields in the same order, string, string, long, and the two sides must be kept in
 * step.
 */
package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Source extends NetBean implements Parcelable {

    private String appid;
    private String company_name;
    private long created;

    public static final Creator<Source> CREATOR = new Creator<Source>() {

        @Override
        public Source createFromParcel(Parcel source) {
            Source tag = new Source();

            // A parcel carries no field names, so the order appid, company_name, created must be
            // changed in writeToParcel as well whenever it changes here.
            tag.appid = source.readString();
            tag.company_name = source.readString();
            // The long is read with readLong to match writeLong; reading any other width would
            // lose or misread the value.
            tag.created = source.readLong();

            return tag;
        }

        @Override
        public Source[] newArray(int size) {
            return new Source[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no file descriptors are flattened into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appid);
        dest.writeString(company_name);
        dest.writeLong(created);
    }

    public String getAppId() {
        return appid;
    }

    public void setAppId(String app_id) {
        this.appid = app_id;
    }

    public String getCompanyName() {
        return company_name;
    }

    public void setCompanyName(String company_name) {
        this.company_name = company_name;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

}
