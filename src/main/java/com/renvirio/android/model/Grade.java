/*
 * Carries one grade label as two strings and can be passed through an Android Parcel. CREATOR
 * rebuilds an instance by reading the strings in the same order that writeToParcel wrote them.
 */
package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Grade extends NetBean implements Parcelable {

    private String str_cn;

    private String str_en;

    public static final Creator<Grade> CREATOR = new Creator<Grade>() {

        @Override
        public Grade createFromParcel(Parcel source) {
            Grade grade = new Grade();

            // The read order must match writeToParcel, str_cn then str_en; swapping either side
            // would swap the two labels.
            grade.str_cn = source.readString();
            grade.str_en = source.readString();

            return grade;
        }

        @Override
        public Grade[] newArray(int size) {
            return new Grade[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(str_cn);
        dest.writeString(str_en);
    }

    public String getStrCn() {
        return str_cn;
    }

    public void setStrCn(String strCn) {
        str_cn = strCn;
    }

    public String getStrEn() {
        return str_en;
    }

    public void setStrEn(String strEn) {
        str_en = strEn;
    }

}
