package com.sollario.yitoutiao.apiService;

/**
 * All statuses are Strings, so compare them with equals, never ==.
 */
public interface APIStatus {


    //关注状态 0：无关注关系，1：关注， 2：相互关注
    String FOLLOW_NONE = "0";//无关注关系
    String FOLLOW_HAVE = "1";//已关注
    String FOLLOW_BOTH = "2";//相互关注

    //发布状态 0: 非公开（草稿） 1: 公开
    String PUBLISHED_PRIVATE = "0";//非公开（草稿）
    String PUBLISHED_PUBLIC = "1";//公开
}
