/*
 * Builds the Bundle of arguments for a web view screen. The constructor writes every key with its
 * default, and each chained setter overwrites one key. requestId is kept on the builder only and
 * never goes into the Bundle.
 */
package com.yy.onepiece.web;

import android.os.Bundle;

import androidx.annotation.Nullable;

public class WebViewArgsBuilder {

    private Bundle args;
    private int requestId;

    public WebViewArgsBuilder(String url) {
        // Writing all defaults up front means a reader of the Bundle finds every key, even when
        // the caller sets none.
        args = new Bundle();
        putUrl(url);
        // A null title is still stored, so the key exists with a null value.
        setTitle(null);
        setUsePageTitle(true);
        setDisableRefresh(false);
        setReturnRefresh(false);
        setHaveTitleBar(true);
        setWebViewFeature(1);
        setUseBoostWeb(false);
        setPageBackStyle(null);
    }

    private void putUrl(String url) {
        args.putString("yyweburl", url);
    }

    public WebViewArgsBuilder setTitle(@Nullable String title) {
        args.putString("yywebtitle", title);
        return this;
    }

    /**
     * 是否使用页面标题，默认为true
     */
    public WebViewArgsBuilder setUsePageTitle(boolean need) {
        args.putBoolean("usepagetitle", need);
        return this;
    }

    /**
     * 是否禁用下拉刷新，默认为false
     */
    public WebViewArgsBuilder setDisableRefresh(boolean disableRefresh) {
        args.putBoolean("disableRefresh", disableRefresh);
        return this;
    }

    /**
     * 默认为false
     */
    public WebViewArgsBuilder setReturnRefresh(boolean returnRefresh) {
        args.putBoolean("return_refresh", returnRefresh);
        return this;
    }

    /**
     * 是否存在标题栏，默认为true
     */
    public WebViewArgsBuilder setHaveTitleBar(boolean haveTitleBar) {
        args.putBoolean("have_title_bar", haveTitleBar);
        return this;
    }

    /**
     * webview功能特征碼，选择webview具备的功能
     */
    public WebViewArgsBuilder setWebViewFeature(int webViewFeature) {
        args.putInt("webviewFeature", webViewFeature);
        return this;
    }

    /**
     * 是否启动加速WEB
     */
    public WebViewArgsBuilder setUseBoostWeb(boolean useBoostWeb) {
        args.putBoolean("use_boost_web", useBoostWeb);
        return this;
    }

    /**
     * 网页回退时样式
     */
    public WebViewArgsBuilder setPageBackStyle(@Nullable String pageBackStyleStr) {
        args.putString("web_page_back_style", pageBackStyleStr);
        return this;
    }

    public WebViewArgsBuilder setRequestId(int requestId) {
        // Held only in this field; getArgs does not include it, so callers pass it separately.
        this.requestId = requestId;
        return this;
    }

    public int getRequestId() {
        return this.requestId;
    }

    /**
     * Returns the builder's own Bundle, not a copy, so setter calls made afterwards still change
     * what the caller holds.
     */
    public Bundle getArgs() {
        return args;
    }
}
