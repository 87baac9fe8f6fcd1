/*
 * Grade category with a numeric id and two label strings, parcelable for passing between Android
 * components. CREATOR and writeToParcel use the same order, the int id first and then the two
 * strings. Equality is decided by the id alone.
 */
package com.renvirio.android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GradeType extends NetBean implements Parcelable {

    private int grade_id;

    private String str_cn;

    private String str_en;

    public static final Creator<GradeType> CREATOR = new Creator<GradeType>() {

        @Override
        public GradeType createFromParcel(Parcel source) {
            GradeType tag = new GradeType();

            // The int is read first because writeToParcel writes grade_id before the strings; any
            // reordering on one side must be mirrored on the other.
            tag.grade_id = source.readInt();
            tag.str_cn = source.readString();
            tag.str_en = source.readString();

            return tag;
        }

        @Override
        public GradeType[] newArray(int size) {
            return new GradeType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(grade_id);
        dest.writeString(str_cn);
        dest.writeString(str_en);
    }

    public int getId() {
        return grade_id;
    }

    public void setId(int id) {
        grade_id = id;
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

    @Override
    public boolean equals(Object o) {

        // Labels are ignored, so two GradeTypes with id 5 but different str_cn are equal. A null
        // or non-GradeType argument yields false.
        if (o instanceof GradeType) {
            if (grade_id == ((GradeType) o).getId()) {
                return true;
            }
        }

        return false;
    }
}
