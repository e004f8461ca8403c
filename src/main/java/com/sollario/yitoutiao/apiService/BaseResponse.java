/*
 * Generic JSON reply envelope holding a status code, a message and a typed result. isSuccess
 * decides success by comparing the code with ErrorMessageCode.SUCCESS, so callers should check it
 * before using result.
 */
package com.sollario.yitoutiao.apiService;

import com.sollario.yitoutiao.http.ErrorMessageCode;

/**
 * The envelope of every reply: {"code":200,"message":"成功","result":...}.
 */
public class BaseResponse<T> {
    private int code;
    private String message;
    /**
     * Typed by the call's generic parameter; it may be absent on failed replies, in which case it
     * stays null.
     */
    private T result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    /**
     * Only the numeric code is compared; message plays no part in deciding success.
     */
    public boolean isSuccess() {
        return code == ErrorMessageCode.SUCCESS.getCode();
    }
}
