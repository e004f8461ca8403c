/*
 * Holds the id of one followed hospital; no other hospital data is carried.
 */
package com.sollario.yitoutiao.bean;

/**
 * A followed hospital.
 */
public class HospitalDetailBean {
    private String hospitalId;

    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }
}
