package com.yy.onepiece.web.action;

import android.graphics.Point;

public interface IWebViewController {

    /**
     * 获取WebView中部左侧的位置
     * @param requestId 请求id
     * @return 位置
     */
    Point getWebViewCenterLeftPosition(String requestId);
}
