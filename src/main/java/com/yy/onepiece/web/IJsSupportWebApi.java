/*
 * Declares the calls a web page host must handle for script running in its WebView: title, back
 * button, background, refresh, progress, animation and size changes. Arguments arrive as raw
 * strings, JSON objects or flags. Methods given an IJSCallback can answer the page through it.
 */
package com.yy.onepiece.web;

import android.webkit.WebView;

import com.yy.common.javascript.apiModule.IApiModule;

import org.json.JSONObject;

/**
 * —— WebView的接口，用于注册这些方法给H5—— <br>
 */
public interface IJsSupportWebApi {

    /**
     * 右上角设置导航按钮
     */
    void setNavigationRightButton(String data, IApiModule.IJSCallback callback);

    void setNavigationBarTitle(String title);

    /**
     * 设置导航栏背景色
     */
    void setTitleWithBackground(String colors, IApiModule.IJSCallback isEntIn);


    void hideBackBtn();

    void showBackBtn();

    void delegateLoginDialog(JSONObject data);

    void delegateProgress(JSONObject data);

    void delegateRefreshEnable(Boolean data);

    void setJSCallback(IApiModule.IJSCallback callback);

    void delegatePlayAnim(JSONObject data);

    void delegateSetWebHeight(JSONObject data);

    void setNavigationBar(String imgUrl, IApiModule.IJSCallback callback);

    void delegateCloseWebDialog();

    /**
     * Gives callers the WebView that these calls act on.
     */
    WebView getWebView();

    void showNavigationBar(boolean isShow);

    /**
     * 设置webview是否透明背景
     */
    void setTransBackGround(boolean isTransparent);

    /**
     * 设置返回方式
     */
    void setPageBackMode(String data, String toast);


}
