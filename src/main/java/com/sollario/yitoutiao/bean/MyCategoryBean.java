package com.sollario.yitoutiao.bean;

import java.util.List;

/**
 * The user's own channels.
 */
public class MyCategoryBean {
    private String newsType;
    private List<ChannlBean> myList;

    public String getNewsType() {
        return newsType;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    public List<ChannlBean> getMyList() {
        return myList;
    }

    public void setMyList(List<ChannlBean> myList) {
        this.myList = myList;
    }
}
