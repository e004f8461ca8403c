package com.sollario.yitoutiao.bean;

/**
 * A followed media account.
 */
public class MediaBean {
    private String mediaId;
    private String mediaName;
    private String mediaLogoUrl;
    private String introduction;
    private String subscribe;

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public String getMediaLogoUrl() {
        return mediaLogoUrl;
    }

    public void setMediaLogoUrl(String mediaLogoUrl) {
        this.mediaLogoUrl = mediaLogoUrl;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(String subscribe) {
        this.subscribe = subscribe;
    }
}
