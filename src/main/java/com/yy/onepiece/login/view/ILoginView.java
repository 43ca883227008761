package com.yy.onepiece.login.view;

import androidx.annotation.StringRes;

import com.yy.onepiece.base.mvp.PresenterView;

/**
 * The sign-in page as its presenter sees it.
 */
public interface ILoginView extends PresenterView {

    void showLoadingProgressbar();

    void hideLoadingProgressBar();

    void updateLoginStatus();

    void showUserIcon(String url);

    void showLoginMessageDialog(int type, String log);

    void hideIME();

    boolean checkNetToast();

    void showToast(@StringRes int tips);

    void setUserName(String name);

    String getUserName();

    boolean isLoading();

    void finishAct();

    void setPolicyAgreed(boolean agree);

    boolean checkPolicyAgreed();

    void setPassword(String password);

    String getPassword();

    void showEmptyAccount();
}
