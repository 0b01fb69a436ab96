/*
 * Parcelable pair of course id and course name, so it can travel in Android intents and bundles.
 */
package com.raltevex.school.student.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AnalyseCourseTitleEntity implements Parcelable {

    private String mCourseId;
    private String mCourseName;

    public AnalyseCourseTitleEntity() {
    }

    public AnalyseCourseTitleEntity(String courseId, String courseName) {
        this.mCourseId = courseId;
        this.mCourseName = courseName;
    }

    public String getCourseId() {
        return mCourseId;
    }

    public void setCourseId(String mCourseId) {
        this.mCourseId = mCourseId;
    }

    public String getCourseName() {
        return mCourseName;
    }

    public void setCourseName(String mCourseName) {
        this.mCourseName = mCourseName;
    }

    /**
     * Writes the id before the name; createFromParcel must read in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mCourseId);
        dest.writeString(this.mCourseName);
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AnalyseCourseTitleEntity> CREATOR = new Creator<AnalyseCourseTitleEntity>() {
        @Override
        public AnalyseCourseTitleEntity createFromParcel(Parcel source) {
            // Java evaluates arguments left to right, so the first readString becomes the course
            // id and the second the course name, matching writeToParcel.
            return new AnalyseCourseTitleEntity(source.readString(), source.readString());
        }

        @Override
        public AnalyseCourseTitleEntity[] newArray(int size) {
            return new AnalyseCourseTitleEntity[size];
        }
    };
}
