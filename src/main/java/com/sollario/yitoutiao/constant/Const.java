/*
 * Holds app-wide constants: addresses of bundled asset pages and remote terms pages, share-link
 * prefixes built on the HTTP base URL, and string keys for search history, settings flags, tabs
 * and other screen tags. It also holds numeric cooperation types and two request codes. Every
 * member is static, so code reads the values straight off the class with no instance. The share
 * prefixes are computed once, when Const is first initialized.
 */
package com.sollario.yitoutiao.constant;

import com.sollario.yitoutiao.http.HttpConfigValues;

public class Const {


    //学科页面HOmpe标识
    public static final String DOCTOR_HONME_JIUYI = "doctor_honme_jiuyi";
    public static final String DOCTOR_HONME_MEDIA = "doctor_honme_media";

    //免责声明
    public static final String EXEMPTION_LINK="file:////android_asset/exemption.html";
    //政策
    public static final String PUBLICLICENSE_LINK="file:////android_asset/publiclicense.html";
    //服务协议
    public static final String SERVER_LINK="file:////android_asset/server.html";

    //账户注销
    public static final String CANCELLATION_LINK="file:////android_asset/cancellation.html";

    //隐私
    public static final String PRIVACY_LINK="https://res.sample.example/terms/privacy_医头条.html";

    //用户协议
    public static final String USER_LINK="https://res.sample.example/terms/医头条用户协议.html";



    /**
     * A share prefix ending in "=" expects an id to be appended: SHARE_VIDEO plus a video id gives
     * the full landing-page link. The prefixes ending in "appId=jyh" are complete as they stand.
     */
    public static final String SHARE_VIDEO = HttpConfigValues.BASE_URL+"/jyhweb/index.html#/landingPage/videoHome?videoId=";

    /**
     * Unlike its neighbours, this one calls HttpConfigValues.getBaseUrl() and appends the path
     * with no leading slash. A method call is not a constant expression, so the value is fixed
     * when Const is first loaded, and later changes to what getBaseUrl returns do not reach it.
     */
    public static final String SHARE_AIRTICLE = HttpConfigValues.getBaseUrl()+"jyhweb/jiuyi#/video/home?videoId=";


    /**
     * The three author links differ only in authorType (0, 1 and 2), and each is followed by the
     * author id to append.
     */
    public static final String SHARE_DOCTOR = HttpConfigValues.BASE_URL+"/jyhweb/index.html#/landingPage/AuthorHome?authorType=0&authorId=";

    public static final String SHARE_HOSPITAL = HttpConfigValues.BASE_URL+"/jyhweb/index.html#/landingPage/AuthorHome?authorType=1&authorId=";

    public static final String SHARE_MEDIA = HttpConfigValues.BASE_URL+"/jyhweb/index.html#/landingPage/AuthorHome?authorType=2&authorId=";

    public static final String SHARE_RANKING_DEPT = HttpConfigValues.BASE_URL+"/jyhweb/index.html#/landingPage/hosprank?appId=jyh";

    public static final String SHARE_RANKING_DOC = HttpConfigValues.BASE_URL+"/jyhweb/index.html#/landingPage/deptrank?appId=jyh";

    public static final String SHARE_DOCTOR_VISIT = HttpConfigValues.BASE_URL+"/jyhweb/index.html#/landingPage/hospDocHome?doctorId=";

    public static final String SHARE_DOCTOR_DD = HttpConfigValues.BASE_URL+"/jyhweb/index.html#/landingPage/ddocHome?doctorId=";

    public static final String SHARE_HOSPITAL_HOME = HttpConfigValues.BASE_URL+"/jyhweb/index.html#/landingPage/hospHome?hospitalId=";

    public static final String SHARE_APP = HttpConfigValues.BASE_URL+"/jyhweb/#/downloadApp?appId=jyh";

    public static final String SHARE_CLINIC= HttpConfigValues.BASE_URL+"/jyhweb/index.html#/landingPage/clinicHome?clinicId=";


    /**
     * Search-related key strings; within this group every value differs from the rest, so no two
     * keys name the same entry.
     */
    public static final String SEARCH_DD = "dd_history";
    public static final String SEARCH_HOSPITAL = "hospital_history";
    public static final String SEARCH_CLINIC = "clinic_history";

    public static final String SEARCH_CLINIC1 = "search_clinic";
    public static final String SEARCH_HOS = "search_hospital";
    public static final String SEARCH_DOCTOR = "search_doctor";

    public static final String SEARCH_DOCTOR_ALL = "search_doctor_all";


    public static final String SEARCH_DCTOR = "linya_history";
    public static final String SEARCH_ALL = "history_all";
    public static final String SEARCH_NEWS_ALL = "history_news";
    public static final String SEARCH_CMD_DOCTOR = "history_doctor";
    public static final String SEARCH_HOT = "search_hot";
    public static final String SEARCH_GUIDE = "search_guide";
    public static final String SEARCH_ILL = "search_ill";
    public static final String SEARCH_NEWS_HOT = "search_new_hot";
    public static final String SEARCH_CHANNEL = "channel";


    public static final int DEFAULT_TAB_COUNT = 10;

    public static final String CONTENT_SEARCH = "content_search";


    //    第一次开启app
    public static final String FIRST_OPEN = "first_open";
    //    同意协议
    public static final String AGREE_PRIVACY = "agree_privacy";

    //    推送开启的标识
    public static final String PUSH_SETTING = "push_setting";

    //    推送开启的标识  推荐
    public static final String PUSH_TJ = "push_tj";
    //    推送开启的标识  推送
    public static final String PUSH_TS = "push_ts";

    public static final String TAB_1 = "tab_1";   //收藏
    public static final String TAB_2 = "tab_2";   //医头条
    public static final String TAB_3 = "tab_3";   //视频
    public static final String TAB_4 = "tab_4";   //专区

    public static final String VIDEO_1 = "video_1"; //视频
    public static final String ARTICLE_1 = "article_1"; //文章

    public static final String JIUYI_ONE = "jiuyi_one";
    public static final String JIUYI_HOSPITAL = "jiuyi_hospital";
    public static final String JIUYI_HOSPITAL_HOME = "jiuyi_hospital_home";
    public static final String JIUYI_CLINIC = "jiuyi_clinic";
    public static final String JIUYI_SEARCH = "jiuyi_search";
    //    九医号
    public static final String JYH_001 = "jiuyihao_001";
    public static final String VIDEO_DOCTOR = "video_doctor";
    public static final String VIDEO_DOCTOR_YUYUE = "video_doctor_yuyue";
    public static final String ARTICLE_DOCTOR = "article_doctor";
    public static final String ARTICLE_DOCTOR_YUYUE = "article_doctor_yuyue";

    public static final String JIUYI_PHARMACY = "jiuyi_Pharmacy";

    //        刷新视频
    public static final String TAB_MY_AIRTICLE = "tab_key";
    public static final String TAB_OTHER_AIRTICLE = "unseleted";

    //    我的视频
    public static final String TAB_VIDEO_MY = "my";
    //    其他视频
    public static final String TAB_VIDEO_OTHER = "tab_video_other";
    //    评论区分
    public static final String TAB_VIDEO_COMMENT = "comment";


    public static final String DD_YUYUE_1 = "DD_yuyue_1";
    public static final String DD_YUYUE_2 = "DD_yuyue_2";
    public static final String DD_YUYUE_3 = "DD_yuyue_3";
    public static final String DD_YUYUE_4 = "DD_yuyue_4";

    public static final String HD_YUYUE_1 = "HD_yuyue_1";
    public static final String HD_YUYUE_2 = "HD_yuyue_2";


    //    合作类型
//    诊所合作 1  公司合作 2  医生合作 3  物色银级医院 4 银级医院合作 5   名医问题反馈 6
    public static final int CLINIC_COOPERATION = 1;
    /**
     * Together with CLINIC_COOPERATION above, these run from 1 to 6 without gaps and must stay
     * distinct, since one number selects one cooperation type.
     */
    public static final int COMPANY_COOPERATION = 2;
    public static final int DOCTOR_COOPERATION = 3;
    public static final int HOSPITAL_MULTICHANNEL_COOPERATION = 4;
    public static final int HOSPITAL_COOPERATION = 5;
    public static final int DOCTOR_ERROR = 6;


    /**
     * Two consecutive, different request codes, so a result callback can tell a clipped image
     * apart from a taken photo.
     */
    public static final int REQUEST_CLIP_IMAGE = 2028;
    public static final int REQUEST_TAKE_PHOTO = 2029;


    /**
     * Not final, so it can be reassigned at run time, and every reader then sees the new text. It
     * starts with "&", so it belongs after a URL that already has a query string.
     */
    public static String APP_ID="&appId=jyh";
}
