/*
 * Maps a HostType to one of three host URL constants, so the backend can be chosen by environment.
 */
package com.sollario.yitoutiao.http;

/**
 * url parse file
 */

public abstract class URLParse {
    public enum HostType {
        DEVE,
        TEST,
        RELEASE
    }
    public  static  final String  DEVELOP_URL = "https://www.dev-host.example";
    public  static final  String TEST_URL = "https://www.dev-host.example";
    public  static final String RELEASE_URL = "https://www.release-host.example";
    /**
     * DEVELOP_URL is only the starting value, since each enum constant overwrites it; a null type
     * throws NullPointerException at the switch.
     */
    public static  String getHost(HostType type) {
        String host = DEVELOP_URL;
        switch (type) {
            case DEVE:
                host = DEVELOP_URL;
                break;
            case TEST:
                host =  TEST_URL;
                break;
            case RELEASE:
                host = RELEASE_URL;
                break;
        }
        return host ;
    }
}
