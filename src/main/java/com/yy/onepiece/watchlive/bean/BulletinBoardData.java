/*
 * Serializable bulletin state for a channel and its sub-channel.
 */
package com.yy.onepiece.watchlive.bean;

import com.yy.common.proguard.ProguardKeepClass;

import java.io.Serializable;
import java.util.List;

@ProguardKeepClass
public class BulletinBoardData implements Serializable {
    public long recordId = -1;
    public long sid;  //主频道
    public long ssid; //子频道ID
    public String title; //公告标题
    public List<String> contents; //公告内容
    public boolean isClose = true; //公告是否关闭
    public int status;
    public String actionUrl;
    public boolean isRequestData;

    /**
     * Restores the initial values, such as recordId -1 and isClose true, and returns this so the
     * object can be reused. isRequestData is left unchanged.
     */
    public BulletinBoardData reset() {
        recordId = -1;
        sid = 0;
        ssid = 0;
        title = null;
        contents = null;
        isClose = true;
        status = 0;
        actionUrl = null;
        return this;
    }
}
