/*
 * Holds the logged-in user's id, session token, nickname, avatar image URL and mobile number. All
 * fields are strings with plain getters and setters; any of them may be null when a reply omits
 * it.
 */
package com.sollario.yitoutiao.bean;

/**
 * The logged-in user. UserVoUtil stores it as JSON.
 */
public class UserVo {
    private String uid;
    /**
     * Holds the session token; it is kept in memory as given, with no checks on its value.
     */
    private String token;
    private String nickname;
    private String headimgurl;
    private String mobile;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
