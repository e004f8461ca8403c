/*
 * Carries an author's detail data: a type and an id, a nested AuthorInfoBean, four count strings
 * and three list fields kept as plain strings. The count getters return "0" for missing values,
 * while the fields themselves stay exactly as set. The object is Parcelable. writeToParcel and the
 * protected constructor keep the same field order, and the nested AuthorInfoBean is written
 * through its own writeToParcel.
 */
package com.sollario.yitoutiao.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class AutherDetailBean implements Parcelable {

    private String authorType;
    private String authorId;
    private AuthorInfoBean authorInfo;
    private String articleNum;
    private String videoNum;
    private String fansNum;
    private String voteNum;

    /**
     * These three hold strings, not typed lists, and this class does no parsing of them.
     */
    private String newsListData;
    private String articleList;
    private String videoList;

    public String getAuthorType() {
        return authorType;
    }

    public void setAuthorType(String authorType) {
        this.authorType = authorType;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public AuthorInfoBean getAuthorInfo() {
        return authorInfo;
    }

    public void setAuthorInfo(AuthorInfoBean authorInfo) {
        this.authorInfo = authorInfo;
    }

    public String getArticleNum() {
        // TextUtils.isEmpty is true for both null and "", so an absent or empty count reads as
        // "0". The field is not changed, so writeToParcel still writes the original null or "".
        if (TextUtils.isEmpty(articleNum)) {
            return "0";
        }
        return articleNum;
    }

    public void setArticleNum(String articleNum) {
        this.articleNum = articleNum;
    }

    public String getVideoNum() {
        if (TextUtils.isEmpty(videoNum)) {
            return "0";
        }
        return videoNum;
    }

    public void setVideoNum(String videoNum) {
        this.videoNum = videoNum;
    }

    public String getFansNum() {
        if (TextUtils.isEmpty(fansNum)) {
            return "0";
        }
        return fansNum;
    }

    public void setFansNum(String fansNum) {
        this.fansNum = fansNum;
    }

    public String getVoteNum() {
        // Same rule as the other counts: null or "" reads as "0".
        if (TextUtils.isEmpty(voteNum))
            return "0";
        return voteNum;
    }

    public void setVoteNum(String voteNum) {
        this.voteNum = voteNum;
    }

    public String getNewsListData() {
        return newsListData;
    }

    public void setNewsListData(String newsListData) {
        this.newsListData = newsListData;
    }

    public String getArticleList() {
        return articleList;
    }

    public void setArticleList(String articleList) {
        this.articleList = articleList;
    }

    public String getVideoList() {
        return videoList;
    }

    public void setVideoList(String videoList) {
        this.videoList = videoList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.authorType);
        dest.writeString(this.authorId);
        // writeParcelable records the class name before the object, so a null authorInfo is
        // written as a null marker and read back as null.
        dest.writeParcelable(this.authorInfo, flags);
        dest.writeString(this.articleNum);
        dest.writeString(this.videoNum);
        dest.writeString(this.fansNum);
        dest.writeString(this.voteNum);
        dest.writeString(this.newsListData);
        dest.writeString(this.articleList);
        dest.writeString(this.videoList);
    }

    public AutherDetailBean() {
    }

    protected AutherDetailBean(Parcel in) {
        this.authorType = in.readString();
        this.authorId = in.readString();
        // The class loader from AuthorInfoBean is passed so the recorded class name can be
        // resolved when the parcel is read.
        this.authorInfo = in.readParcelable(AuthorInfoBean.class.getClassLoader());
        this.articleNum = in.readString();
        this.videoNum = in.readString();
        this.fansNum = in.readString();
        this.voteNum = in.readString();
        this.newsListData = in.readString();
        this.articleList = in.readString();
        this.videoList = in.readString();
    }

    public static final Parcelable.Creator<AutherDetailBean> CREATOR = new Parcelable.Creator<AutherDetailBean>() {
        @Override
        public AutherDetailBean createFromParcel(Parcel source) {
            return new AutherDetailBean(source);
        }

        @Override
        public AutherDetailBean[] newArray(int size) {
            return new AutherDetailBean[size];
        }
    };
}
