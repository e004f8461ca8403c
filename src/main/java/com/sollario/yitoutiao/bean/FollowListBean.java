/*
 * Groups three lists, of DoctorInfoBean, HospitalDetailBean and MediaBean entries. It is not
 * Parcelable, and each getter returns the stored list reference unchanged, which is null if its
 * setter was never called.
 */
package com.sollario.yitoutiao.bean;

import java.util.List;

public class FollowListBean {
    private List<DoctorInfoBean> doctorList;
    private List<HospitalDetailBean> hospitalList;
    private List<MediaBean> mediaList;

    public List<DoctorInfoBean> getDoctorList() {
        return doctorList;
    }

    public void setDoctorList(List<DoctorInfoBean> doctorList) {
        this.doctorList = doctorList;
    }

    public List<HospitalDetailBean> getHospitalList() {
        return hospitalList;
    }

    public void setHospitalList(List<HospitalDetailBean> hospitalList) {
        this.hospitalList = hospitalList;
    }

    public List<MediaBean> getMediaList() {
        return mediaList;
    }

    public void setMediaList(List<MediaBean> mediaList) {
        this.mediaList = mediaList;
    }
}
