/*
 * Extends a list video with the detail screen's like and favourite flags, the like count and a
 * list of suggested videos. It adds no Parcelable code, so parcelling one writes only the
 * VideoBean fields and CREATOR rebuilds a plain VideoBean.
 */
package com.sollario.yitoutiao.bean;

import java.util.List;

/**
 * Video detail. favoriteFlg and voteFlg are "1" when favourited or liked; voteNum is a number as a
 * string.
 */
public class VideoDetailBean extends VideoBean {
    private String favoriteFlg;
    private String voteFlg;
    /**
     * Kept as a string, so callers must parse it before doing arithmetic; a null or non-numeric
     * value makes Integer.parseInt throw.
     */
    private String voteNum;
    /**
     * Suggested videos are plain VideoBeans, so each one can be passed on as a Parcelable by
     * itself.
     */
    private List<VideoBean> videoSuggestList;

    public String getFavoriteFlg() {
        return favoriteFlg;
    }

    public void setFavoriteFlg(String favoriteFlg) {
        this.favoriteFlg = favoriteFlg;
    }

    public String getVoteFlg() {
        return voteFlg;
    }

    public void setVoteFlg(String voteFlg) {
        this.voteFlg = voteFlg;
    }

    public String getVoteNum() {
        return voteNum;
    }

    public void setVoteNum(String voteNum) {
        this.voteNum = voteNum;
    }

    public List<VideoBean> getVideoSuggestList() {
        return videoSuggestList;
    }

    public void setVideoSuggestList(List<VideoBean> videoSuggestList) {
        this.videoSuggestList = videoSuggestList;
    }
}
