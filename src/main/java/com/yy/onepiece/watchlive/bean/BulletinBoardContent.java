/*
 * Serializable bulletin text plus a flag telling whether focus should be requested. The getters
 * and setters do no checks, and the flag defaults to false.
 */
package com.yy.onepiece.watchlive.bean;

import com.yy.common.proguard.ProguardKeepClass;

import java.io.Serializable;

/**
 * 公告板
 */
@ProguardKeepClass
public class BulletinBoardContent implements Serializable {
    public String content; //公告内容
    private boolean mIsRequestFocus; //是否请求焦点

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isRequestFocus() {
        return mIsRequestFocus;
    }

    public void setRequestFocus(boolean focus) {
        mIsRequestFocus = focus;
    }
}
