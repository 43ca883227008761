package com.yy.onepiece.home.bean;

import com.yy.common.proguard.ProguardKeepClass;

/**
 * Body returned by getHomePageConfig: the server's msg and code alongside the page's modules.
 */
@ProguardKeepClass
public class HomePageDataConfig {

    public String msg;
    public int code;
    public HomePageDataWrapConfig data;
}
