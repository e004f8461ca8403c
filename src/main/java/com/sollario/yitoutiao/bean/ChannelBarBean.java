/*
 * Plain holder pairing an int default flag with a list of ChannlBean entries. It is not
 * Parcelable, and both values are stored and returned as given.
 */
package com.sollario.yitoutiao.bean;

import java.util.List;

public class ChannelBarBean {
    private int isDefault;
    private List<ChannlBean> myList;

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public List<ChannlBean> getMyList() {
        return myList;
    }

    public void setMyList(List<ChannlBean> myList) {
        this.myList = myList;
    }
}
