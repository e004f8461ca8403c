package com.sollario.yitoutiao.bean;

import java.util.List;

/**
 * Video detail. favoriteFlg and voteFlg are "1" when favourited or liked; voteNum is a number as a
 * string.
 */
public class VideoDetailBean {
    private String videoId;
    private String name;
    private String coverUrl;
    private String videoUrl;
    private String authorId;
    private String authorType;
    private AuthorInfoBean authorInfo;
    private String releaseTime;
    private String favoriteFlg;
    private String voteFlg;
    private String voteNum;
    private List<VideoBean> videoSuggestList;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getAuthorType() {
        return authorType;
    }

    public void setAuthorType(String authorType) {
        this.authorType = authorType;
    }

    public AuthorInfoBean getAuthorInfo() {
        return authorInfo;
    }

    public void setAuthorInfo(AuthorInfoBean authorInfo) {
        this.authorInfo = authorInfo;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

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
