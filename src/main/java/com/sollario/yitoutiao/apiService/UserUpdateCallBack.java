/*
 * Receives the result of LoginMoudle.getUserInfo: either the saved UserVo or null, or the wrapped
 * failure.
 */
package com.sollario.yitoutiao.apiService;

import com.sollario.yitoutiao.bean.UserVo;
import com.sollario.yitoutiao.http.ExceptionHandle;

public interface UserUpdateCallBack {

    void userUpdateOk(UserVo userVo);
    void userUpdateError(ExceptionHandle.ResponeThrowable throwable);

}
