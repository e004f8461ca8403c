package com.sollario.yitoutiao.bean;

/**
 * One item of basic data.
 */
public class BasicDataBean {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
