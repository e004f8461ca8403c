/*
 * Holds only the id of one followed media account.
 */
package com.sollario.yitoutiao.bean;

/**
 * A followed media account.
 */
public class MediaBean {
    private String mediaId;

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }
}
