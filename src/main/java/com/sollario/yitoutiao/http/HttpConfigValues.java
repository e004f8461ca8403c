/*
 * Works out the server root once, when the class loads, from the system property if it is set and
 * from the release host otherwise.
 */
package com.sollario.yitoutiao.http;

/**
 * 接口地址。BASE_URL 不带结尾的 "/"；系统属性 yitoutiao.baseUrl 可以把它指向别的服务
 */
public class HttpConfigValues {

    public static String BASE_URL = System.getProperty("yitoutiao.baseUrl", URLParse.getHost(URLParse.HostType.RELEASE));

    public static String getBaseUrl() {
        return BASE_URL + "/";
    }
}
