/*
 * Names the extra keys that screens use to pass values to each other through Intents; a value is
 * found only by its exact key string, so sender and receiver must use the same constant.
 * CITY_CURRENT and CITY_FORRESULT_KEY share the text "city_current", so they name a single extra:
 * writing both into one Intent keeps only the later value, and either constant reads it back.
 */
package com.sollario.yitoutiao.constant;

public class IntentKey {

    public static final String WX_INFO = "WX_INFO";
    public static final String ORDER_ID = "orderid";
    public static final String KEY_ITEM_DATA = "item_data";
    public static final String KEY_AUTHERID="autherId";
    public static final String KEY_AUTHER_TYPE="autherType";
    //    资讯详情 id
    public static final String NEWS_ID = "news_id";
    //    医头条 评论
    public static final String COMMEND_KEY = "comment_key";

    public static final String VISIT_MANAGER_ADD = "add";
    public static final String VISIT_MANAGER_SELETED = "seleted";
    public static final String VISIT_MANAGER_ADD_AND_USER = "add_and_user";
    public static final String VISIT_MANAGER_EDIT = "edit";

    public static final String SUCESS_MSG = "pay_suncess";

    public static final String ORDER_PRICE = "order_price";

    //推荐医生
    public static final String KEY_WORDS = "key_words";

    //    健康id
    public static final String HEALTHY_KEY = "health_key";

    //    选择城市
    public static final String CITY_CURRENT = "city_current";

    //    选择城市
    public static final String CITY_FORRESULT_KEY = "city_current";


    //   传递科室list
    public static final String DEPT_LIST = "dept_list";

    //   传递医院Id
    public static final String HOSIPITAL_KEY = "hosipitalId";

    //   传递医院Name
    public static final String HOSIPITAL_NAME = "hosipitalName";

    /**
     * Key texts mix styles, e.g. diseaseid, deptId and doctor_name, so a receiver must read with
     * the same constant rather than a retyped string.
     */
    public static final String DISEASE_ID = "diseaseid";
    public static final String DEPT_ID = "deptId";


    public static final String WEB_TITLE = "web_title";
    public static final String WEB_URL = "web_url";
    public static final String WEB_NAME = "web_name";
    public static final String WEB_LOGO = "web_logo";
    //    传递位置
    public static final String POSITON_KEY = "position";

    //    城市选择
    public static final String CITY_KEY = "city";


    /**
     * These keys, like INDEX below, are generic words such as "id", "status" and "index". Any
     * other extra with the same text in the same Intent would overwrite them.
     */
    public static final String FIVORITE_ID = "id";
    public static final String FIVORITE_STATUS = "status";

    public static final String SHOP_CLASS = "shopclass";
    public static final String CITY_NAME = "city_name";


    //       名医
    public static final String DOCTOR_ID = "doctorId";
    public static final String DOCTOR_TITLE = "doctor_title";
    public static final String DOCTOR_NAME = "doctor_name";
    public static final String INDEX = "index";

    //    接收手机号
    public static final String MOBILE_KEY = "mobile";
    //    诊所
    public static final String CLINIC = "clinic";

    public static final String DD_GH = "ddgh";

    public static final String VIDEO_TYPE_ID= "video_type_id";

    public static final String DISEASE_NAME = "diseasename";

    public static final String KEY_GO_PLAY = "go_on_play";

    public static final String DD_ID = "dd_id";


    public static final String JOIN_ID = "join_id";
    public static final String COOPERATION_TYPE = "cooperation_type";
    public static final String SHOW_MOBILE = "show_mobile";
    public static final String VISIT_TYPE = "visit_type";

    public static final String VISIT_NAME = "visit_name";

    //    传递俱乐部id
    public static final String CLUB_ID = "club_id";
    //    传递俱乐部名字
    public static final String CLUB_NAME = "club_name";
    //    传递俱乐部state
    public static final String CLUB_TYPE = "club_type";

    //    传递医院state
    public static final String HOSPITAL_TYPE = "hospital_type";

    //    传递news_type
    public static final String NEWS_TYPE = "news_type";

}
