/*
 * Wraps the user's channel list; getMyList returns null until the list is set.
 */
package com.sollario.yitoutiao.bean;

import java.util.List;

/**
 * The user's own channels.
 */
public class MyCategoryBean {
    private List<ChannlBean> myList;

    public List<ChannlBean> getMyList() {
        return myList;
    }

    public void setMyList(List<ChannlBean> myList) {
        this.myList = myList;
    }
}
