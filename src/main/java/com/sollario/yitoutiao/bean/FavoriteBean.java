/*
 * Wraps the list of favourited videos; the list stays null until it is set.
 */
package com.sollario.yitoutiao.bean;

import java.util.List;

/**
 * The user's favourites.
 */
public class FavoriteBean {
    private List<VideoBean> videoList;

    public List<VideoBean> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<VideoBean> videoList) {
        this.videoList = videoList;
    }
}
