/*
 * Holds four string values for an article label (article, label id, label name and serial number)
 * and makes them Parcelable so an instance can be passed between Android components. writeToParcel
 * and the Parcel constructor move the fields in one fixed order, and CREATOR uses that constructor
 * to rebuild instances.
 */
package com.sollario.yitoutiao.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ArticleLabelTypeListBean implements Parcelable {
    private String article;
    private String labelId;

    public String getArticle() {
        return article;
    }

    public void setArticle(String article) {
        this.article = article;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    private String labelName;
    private String serialNo;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is article, labelId, labelName, serialNo. The Parcel constructor must
        // read in exactly this order, or values shift into the wrong fields.
        dest.writeString(this.article);
        dest.writeString(this.labelId);
        dest.writeString(this.labelName);
        dest.writeString(this.serialNo);
    }

    public ArticleLabelTypeListBean() {
    }

    protected ArticleLabelTypeListBean(Parcel in) {
        this.article = in.readString();
        this.labelId = in.readString();
        this.labelName = in.readString();
        this.serialNo = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparcelling. newArray
     * only allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<ArticleLabelTypeListBean> CREATOR = new Parcelable.Creator<ArticleLabelTypeListBean>() {
        @Override
        public ArticleLabelTypeListBean createFromParcel(Parcel source) {
            return new ArticleLabelTypeListBean(source);
        }

        @Override
        public ArticleLabelTypeListBean[] newArray(int size) {
            return new ArticleLabelTypeListBean[size];
        }
    };
}
