/*
 * Holds four strings for a video content type entry (a video id, a content id and name, and a
 * serial number). It is Parcelable, with a fixed-order write and read that CREATOR uses to rebuild
 * instances.
 */
package com.sollario.yitoutiao.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoContentTypeBean implements Parcelable {
    private String videoId;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    /**
     * These three are declared after the accessors. Their parcel position is set by writeToParcel,
     * where they follow videoId.
     */
    private String contentId;
    private String contentName;
    private String serialNo;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is videoId, contentId, contentName, serialNo, and the Parcel constructor
        // reads in that order. Reordering either side alone shifts values between fields.
        dest.writeString(this.videoId);
        dest.writeString(this.contentId);
        dest.writeString(this.contentName);
        dest.writeString(this.serialNo);
    }

    public VideoContentTypeBean() {
    }

    protected VideoContentTypeBean(Parcel in) {
        this.videoId = in.readString();
        this.contentId = in.readString();
        this.contentName = in.readString();
        this.serialNo = in.readString();
    }

    public static final Parcelable.Creator<VideoContentTypeBean> CREATOR = new Parcelable.Creator<VideoContentTypeBean>() {
        @Override
        public VideoContentTypeBean createFromParcel(Parcel source) {
            return new VideoContentTypeBean(source);
        }

        @Override
        public VideoContentTypeBean[] newArray(int size) {
            return new VideoContentTypeBean[size];
        }
    };
}
