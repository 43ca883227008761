package com.yy.onepiece.mobilelive.template.component.auth;

import com.cynelix.core.mobilelive.AnchorAuthResult;

/**
 * 开播请求,结果的回调
 */
public interface AuthResultCallBack {

    /**
     * 在收到鉴权结果之后,通过 AuthResultCallBack 回调对外提供鉴权结果
     */
    void onAuthResult(AnchorAuthResult resultMsg);
}
