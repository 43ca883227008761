/*
 * View side of a presenter pairing for a web screen: a presenter drives loading, refresh,
 * progress, title and back-button state through these methods and reads back the current URL, the
 * WebView and the CommonTitleFragment.
 */
package com.yy.onepiece.web;

import android.webkit.WebView;

import com.yy.onepiece.base.mvp.PresenterView;
import com.yy.onepiece.web.presenter.IWebViewEventListener;

public interface IWebView extends PresenterView {

    void setTitleText(String title);

    void setTitleText(String title, final boolean isHidenRLine);

    void showProgressDialog(String msg, boolean isCanceble, int mSystemTimeout);

    void hideProgress();

    void toast(CharSequence text);

    void loadWebUrl(String url);

    WebView getWebView();

    void onRefreshComplete(String url);

    void onPageStarted(String url);

    /**
     * Exposes the title bar so callers can add right buttons or change back behaviour on it
     * directly.
     */
    CommonTitleFragment getTitleFragment();

    void finish();

    String getCurrentUrl();

    IWebViewEventListener getIWebViewEventListener();

    /**
     * 隐藏TitleBar
     *
     * @param hide true:隐藏, false:显示.
     */
    void hideTitleBar(boolean hide);

    void setTransBackGround(boolean isTransparent);

    /**
     * 设置返回按钮是否可见
     */
    void setBackBtnVisible(int visibility);

    /**
     * 设置能否下拉刷新
     */
    void setPullRefreshEnable(boolean enable);
}
