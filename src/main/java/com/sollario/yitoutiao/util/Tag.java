package com.sollario.yitoutiao.util;

/**
 * Fixed tag strings; code that matches tags depends on these exact values.
 */
public final class Tag {

    // Tag List
    public static final String LIST = "list";
    // Tag PIP
    public static final String PIP = "pip";
    // Tag Seamless
    public static final String SEAMLESS = "seamless";

}
