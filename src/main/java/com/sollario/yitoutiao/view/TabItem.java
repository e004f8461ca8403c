/*
 * Plain data for one bottom tab: an id, its label and an icon drawable resource.
 */
package com.sollario.yitoutiao.view;

/**
 * 底部tab数据
 */
public class TabItem {
    public int id;
    public String text;
    public int drawable;
}
