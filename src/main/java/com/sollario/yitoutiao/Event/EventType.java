/*
 * Integer codes that name kinds of app-wide events; each event carries one of these codes as its
 * tag. For example, the account screen posts EVENT_LOGIN_OUT after a logout. Every constant has a
 * distinct value from 1 to 10.
 */
package com.sollario.yitoutiao.Event;

/**
 * @Description 事件类型常量
 */
public class EventType {

    //订单ID广播
    public static final int EVENT_ORDER_ID = 0x1;
    //就诊人ID广播
    public static final int EVENT_VISIT_ID = 0x2;
    //加载更多
    public static final int EVENT_SEARCH_MORE = 0x3;

    //视频详情返回加载动画
    public static final int EVENT_VEIDO_DETAIL = 0x4;

    //关注
    public static final int EVENT_FOCUS = 0x5;

    //退出登录
    public static final int EVENT_LOGIN_OUT = 0x6;

    public static final int EVENT_LOGIN_IN = 0x7;

    public static final int EVENT_DELETE_COMMENT = 0x8;

    public static final int EVENT_UPDATE_COMMENT = 0x9;

    /**
     * Written in decimal, 10 still comes straight after 0x9, so no two codes are the same.
     */
    public static final int EVENT_UPDATE_FOLLOW = 10;

}
