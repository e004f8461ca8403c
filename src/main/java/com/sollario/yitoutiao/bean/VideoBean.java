/*
 * Describes one video: ids, title, cover and stream URLs, author data, duration and release time.
 * It is passed between screens as a Parcelable. writeToParcel and the Parcel constructor must
 * handle the fields in exactly the same order, and CREATOR connects that constructor to the
 * Android parcel machinery. The public no-argument constructor lets mappers and callers build
 * instances directly.
 */
package com.sollario.yitoutiao.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One video of a list. It travels as the "item_data" extra, so it is Parcelable only. authorType is
 * "0" doctor, "1" hospital, "2" media; duration is in seconds.
 */
public class VideoBean implements Parcelable {

    private String videoId;
    private String name;
    private String coverUrl;
    private String videoUrl;
    private String authorId;
    private String authorType;
    /**
     * Nested author details, written into the parcel as a Parcelable of their own; the field may
     * be null.
     */
    private AuthorInfoBean authorInfo;
    /**
     * A long, so it is written with writeLong and read back with readLong.
     */
    private long duration;
    private String releaseTime;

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

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    /**
     * Leaves every field null or zero; fields are then filled through the setters.
     */
    public VideoBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nine values in field order; the order must match the reads in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.videoId);
        dest.writeString(this.name);
        dest.writeString(this.coverUrl);
        dest.writeString(this.videoUrl);
        dest.writeString(this.authorId);
        dest.writeString(this.authorType);
        // The flags are passed on so the nested author object is written with the same flags as
        // this one.
        dest.writeParcelable(this.authorInfo, flags);
        dest.writeLong(this.duration);
        dest.writeString(this.releaseTime);
    }

    /**
     * Reads the values in the same order as writeToParcel writes them. Adding a field means adding
     * it in the same place in both methods, or every later value is read into the wrong field.
     */
    protected VideoBean(Parcel in) {
        this.videoId = in.readString();
        this.name = in.readString();
        this.coverUrl = in.readString();
        this.videoUrl = in.readString();
        this.authorId = in.readString();
        this.authorType = in.readString();
        // The class loader of AuthorInfoBean is passed so the nested object can be rebuilt; a null
        // author reads back as null.
        this.authorInfo = in.readParcelable(AuthorInfoBean.class.getClassLoader());
        this.duration = in.readLong();
        this.releaseTime = in.readString();
    }

    /**
     * Android finds this creator by the exact public static field name CREATOR.
     */
    public static final Parcelable.Creator<VideoBean> CREATOR = new Parcelable.Creator<VideoBean>() {
        @Override
        public VideoBean createFromParcel(Parcel source) {
            return new VideoBean(source);
        }

        @Override
        public VideoBean[] newArray(int size) {
            // Returns an array of nulls for the platform to fill.
            return new VideoBean[size];
        }
    };
}
