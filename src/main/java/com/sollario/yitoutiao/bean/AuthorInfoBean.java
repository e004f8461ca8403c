/*
 * Describes an author with doctor and hospital details, fifteen string fields in all, and is the
 * type of the authorInfo field nested in AutherDetailBean. The fields are declared in two groups,
 * but the serialized order is the one in writeToParcel, which the protected Parcel constructor
 * mirrors field by field. getDoctorGoodat is the only getter with a side effect: it replaces an
 * empty value with a fixed placeholder and stores it.
 */
package com.sollario.yitoutiao.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class AuthorInfoBean implements Parcelable {

    private String hospitalType;
    private String level;
    private String yibaoFlag;
    private String authorId;
    private String authorName;
    private String authorLogoUrl;
    private String authorSubscribeFlag;
    private String doctorTitle;
    private String hospitalName;
    private String doctorGoodat;
    private String deptName;
    private String authentification;

    public String getAuthentification() {
        return authentification;
    }

    public void setAuthentification(String authentification) {
        this.authentification = authentification;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    /**
     * These three are declared after the accessors above, but declaration position has no effect.
     * introduction, ddDoctorId and hospitalId are parcelled last, after authentification.
     */
    private String introduction;
    private String ddDoctorId;
    private String hospitalId;

    public String getHospitalType() {
        return hospitalType;
    }

    public void setHospitalType(String hospitalType) {
        this.hospitalType = hospitalType;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getYibaoFlag() {
        return yibaoFlag;
    }

    public void setYibaoFlag(String yibaoFlag) {
        this.yibaoFlag = yibaoFlag;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getDdDoctorId() {
        return ddDoctorId;
    }

    public void setDdDoctorId(String ddDoctorId) {
        this.ddDoctorId = ddDoctorId;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getAuthorLogoUrl() {
        return authorLogoUrl;
    }

    public void setAuthorLogoUrl(String authorLogoUrl) {
        this.authorLogoUrl = authorLogoUrl;
    }

    public String getAuthorSubscribeFlag() {
        return authorSubscribeFlag;
    }

    public void setAuthorSubscribeFlag(String authorSubscribeFlag) {
        this.authorSubscribeFlag = authorSubscribeFlag;
    }

    public String getDoctorTitle() {
        return doctorTitle;
    }

    public void setDoctorTitle(String doctorTitle) {
        this.doctorTitle = doctorTitle;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getDoctorGoodat() {
        // A null or empty value is overwritten in the field with the placeholder, so one call
        // changes the object itself. A later writeToParcel then writes the placeholder instead of
        // null, and the placeholder survives the round trip.
        if (TextUtils.isEmpty(doctorGoodat)) {
            doctorGoodat = "暂无";
        }
        return doctorGoodat;
    }

    public void setDoctorGoodat(String doctorGoodat) {
        this.doctorGoodat = doctorGoodat;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    /**
     * The no-argument constructor leaves every field null, so until setters run, getDoctorGoodat
     * is the only getter that returns non-null.
     */
    public AuthorInfoBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fifteen strings are written in this order. Adding a field means appending it here and
        // reading it at the same position in the Parcel constructor, because readString takes
        // values strictly in sequence.
        dest.writeString(this.hospitalType);
        dest.writeString(this.level);
        dest.writeString(this.yibaoFlag);
        dest.writeString(this.authorId);
        dest.writeString(this.authorName);
        dest.writeString(this.authorLogoUrl);
        dest.writeString(this.authorSubscribeFlag);
        dest.writeString(this.doctorTitle);
        dest.writeString(this.hospitalName);
        dest.writeString(this.doctorGoodat);
        dest.writeString(this.deptName);
        dest.writeString(this.authentification);
        dest.writeString(this.introduction);
        dest.writeString(this.ddDoctorId);
        dest.writeString(this.hospitalId);
    }

    /**
     * Reads back the fifteen strings in the order they were written. A parcel produced with a
     * different field order would silently put values into the wrong fields.
     */
    protected AuthorInfoBean(Parcel in) {
        this.hospitalType = in.readString();
        this.level = in.readString();
        this.yibaoFlag = in.readString();
        this.authorId = in.readString();
        this.authorName = in.readString();
        this.authorLogoUrl = in.readString();
        this.authorSubscribeFlag = in.readString();
        this.doctorTitle = in.readString();
        this.hospitalName = in.readString();
        this.doctorGoodat = in.readString();
        this.deptName = in.readString();
        this.authentification = in.readString();
        this.introduction = in.readString();
        this.ddDoctorId = in.readString();
        this.hospitalId = in.readString();
    }

    /**
     * Required by Parcelable. AutherDetailBean's readParcelable call locates this field to rebuild
     * the nested author info.
     */
    public static final Parcelable.Creator<AuthorInfoBean> CREATOR = new Parcelable.Creator<AuthorInfoBean>() {
        @Override
        public AuthorInfoBean createFromParcel(Parcel source) {
            return new AuthorInfoBean(source);
        }

        @Override
        public AuthorInfoBean[] newArray(int size) {
            return new AuthorInfoBean[size];
        }
    };
}
