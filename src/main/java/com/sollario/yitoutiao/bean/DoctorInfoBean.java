/*
 * Represents one doctor: identity, hospital, department, text and several flag strings, plus an
 * optional list of recommended doctors of the same type. It is Parcelable, and it implements the
 * adapter library's MultiItemEntity so a multi-type list adapter can ask getItemType which row
 * layout to use. The recommendation list is parcelled recursively with this class's own CREATOR.
 * getTitle and getDeptName turn null into an empty string and store it back.
 */
package com.sollario.yitoutiao.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class DoctorInfoBean implements Parcelable, MultiItemEntity {
    public static final int SEARCH_FAMOUS = 0;
    public static final int SEARCH_ALL = 1;
    private String doctorId;
    private String doctorName;
    private String headImgUrl;
    private String title;
    private String teacherid;
    private String hospitalId;
    private String hospitalName;
    private String deptName;
    private String goodat;
    private String introduction;
    private String subscribe;
    private String kghDate;
    private String ddDoctorId;
    private String familyDoctor;
    private String multiChannelFlag;
    private String ddDoctorFlag;
    private String authorFlag;

    /**
     * Holds nested DoctorInfoBean objects. Parcelling keeps null and an empty list distinct,
     * because writeTypedList writes a length of -1 for null.
     */
    private List<DoctorInfoBean> recomDoctorList;

    /**
     * Set only through setItemType and read by getItemType. It is not written to the parcel, so an
     * instance rebuilt by CREATOR has itemType 0 until setItemType is called again.
     */
    private int itemType;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getAuthorFlag() {
        return authorFlag;
    }

    public void setAuthorFlag(String authorFlag) {
        this.authorFlag = authorFlag;
    }

    public String getMultiChannelFlag() {
        return multiChannelFlag;
    }

    public void setMultiChannelFlag(String multiChannelFlag) {
        this.multiChannelFlag = multiChannelFlag;
    }

    public String getDdDoctorFlag() {
        return ddDoctorFlag;
    }

    public void setDdDoctorFlag(String ddDoctorFlag) {
        this.ddDoctorFlag = ddDoctorFlag;
    }

    public String getDdDoctorId() {
        return ddDoctorId;
    }

    public void setDdDoctorId(String ddDoctorId) {
        this.ddDoctorId = ddDoctorId;
    }

    public String getFamilyDoctor() {
        return familyDoctor;
    }

    public void setFamilyDoctor(String familyDoctor) {
        this.familyDoctor = familyDoctor;
    }

    public List<DoctorInfoBean> getRecomDoctorList() {
        return recomDoctorList;
    }

    public String getKghDate() {
        return kghDate;
    }

    public void setKghDate(String kghDate) {
        this.kghDate = kghDate;
    }

    public void setRecomDoctorList(List<DoctorInfoBean> recomDoctorList) {
        this.recomDoctorList = recomDoctorList;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getTitle() {
        // null or "" becomes "" and is stored back into the field, so after this call
        // writeToParcel writes "" rather than null.
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTeacherid() {
        return teacherid;
    }

    public void setTeacherid(String teacherid) {
        this.teacherid = teacherid;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getDeptName() {
        // Same normalization as getTitle: a null deptName is replaced by "" in the field itself.
        if (TextUtils.isEmpty(deptName)) {
            deptName = "";
        }
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getGoodat() {
        return goodat;
    }

    public void setGoodat(String goodat) {
        this.goodat = goodat;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(String subscribe) {
        this.subscribe = subscribe;
    }

    public DoctorInfoBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Seventeen strings are written in field order, then the recommendation list. The Parcel
        // constructor reads the same sequence, so any new field must be appended at matching
        // positions in both.
        dest.writeString(this.doctorId);
        dest.writeString(this.doctorName);
        dest.writeString(this.headImgUrl);
        dest.writeString(this.title);
        dest.writeString(this.teacherid);
        dest.writeString(this.hospitalId);
        dest.writeString(this.hospitalName);
        dest.writeString(this.deptName);
        dest.writeString(this.goodat);
        dest.writeString(this.introduction);
        dest.writeString(this.subscribe);
        dest.writeString(this.kghDate);
        dest.writeString(this.ddDoctorId);
        dest.writeString(this.familyDoctor);
        dest.writeString(this.multiChannelFlag);
        dest.writeString(this.ddDoctorFlag);
        dest.writeString(this.authorFlag);
        // writeTypedList writes the list size and then each element through its own writeToParcel.
        // For example, a doctor with two recommendations writes a size of 2, then each
        // recommendation's seventeen strings and its own list (-1 if null), so nesting depth
        // follows the data.
        dest.writeTypedList(this.recomDoctorList);
    }

    protected DoctorInfoBean(Parcel in) {
        this.doctorId = in.readString();
        this.doctorName = in.readString();
        this.headImgUrl = in.readString();
        this.title = in.readString();
        this.teacherid = in.readString();
        this.hospitalId = in.readString();
        this.hospitalName = in.readString();
        this.deptName = in.readString();
        this.goodat = in.readString();
        this.introduction = in.readString();
        this.subscribe = in.readString();
        this.kghDate = in.readString();
        this.ddDoctorId = in.readString();
        this.familyDoctor = in.readString();
        this.multiChannelFlag = in.readString();
        this.ddDoctorFlag = in.readString();
        this.authorFlag = in.readString();
        // createTypedArrayList reads the size written above and builds each element with
        // DoctorInfoBean.CREATOR. A size of -1 gives back null rather than an empty list.
        this.recomDoctorList = in.createTypedArrayList(DoctorInfoBean.CREATOR);
    }

    public static final Parcelable.Creator<DoctorInfoBean> CREATOR = new Parcelable.Creator<DoctorInfoBean>() {
        @Override
        public DoctorInfoBean createFromParcel(Parcel source) {
            return new DoctorInfoBean(source);
        }

        @Override
        public DoctorInfoBean[] newArray(int size) {
            return new DoctorInfoBean[size];
        }
    };

    /**
     * Returns the value last passed to setItemType, 0 by default. A MultiItemEntity adapter uses
     * it to choose the layout for this item.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
