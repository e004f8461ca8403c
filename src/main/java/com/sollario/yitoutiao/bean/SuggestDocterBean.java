/*
 * Holds one suggested doctor's id and name, the name of the related content and the doctor's
 * hospital. All four are plain strings with getters and setters and no checks.
 */
package com.sollario.yitoutiao.bean;

/**
 * A doctor suggested on the find tab.
 */
public class SuggestDocterBean {
    private String doctorId;
    private String doctorName;
    private String contentName;
    private String hospitalName;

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

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }
}
