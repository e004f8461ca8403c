/*
 * Maps each result code to the Chinese message the app can show for it; every constant's code and
 * message are fixed and read back through getCode and getMessage.
 */
package com.sollario.yitoutiao.http;

/**
 * 接口返回码
 */
public enum ErrorMessageCode {
    /**
     * 200 is the only success value; the other constants are failure reasons, with 3xxx for
     * parameters and data, 4001 and 9xxx for login and account state, 5xxx for users and content,
     * and 6001 for a busy service.
     */
    SUCCESS(200, "成功"),
    FAILED(500, "操作失败"),
    ERR_3001(3001, "参数错误"),
    ERR_3002(3002, "参数不能为空"),
    ERR_3003(3003, "数据不存在"),
    ERR_4001(4001, "未登录"),
    ERR_5001(5001, "用户不存在"),
    ERR_5002(5002, "昵称不合法"),
    ERR_5003(5003, "头像上传失败"),
    ERR_5004(5004, "已关注"),
    ERR_5005(5005, "未关注"),
    ERR_5006(5006, "已收藏"),
    ERR_5007(5007, "未收藏"),
    ERR_5008(5008, "已点赞"),
    ERR_5009(5009, "视频不存在"),
    ERR_5100(5100, "医生不存在"),
    ERR_5101(5101, "医院不存在"),
    ERR_5102(5102, "媒体不存在"),
    ERR_5103(5103, "频道不存在"),
    ERR_5104(5104, "频道保存失败"),
    ERR_5105(5105, "搜索词不能为空"),
    ERR_5200(5200, "文件过大"),
    ERR_6001(6001, "服务繁忙，请稍后再试"),
    ERR_9001(9001, "登录失效"),
    ERR_9002(9002, "手机号格式错误"),
    ERR_9003(9003, "验证码错误"),
    ERR_9005(9005, "手机号已被绑定"),
    ERR_9006(9006, "微信未绑定"),
    ERR_9007(9007, "账号已注销");

    private final int code;
    private final String message;

    ErrorMessageCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
