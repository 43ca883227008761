package com.yy.onepiece.home.bean;

import com.yy.common.proguard.ProguardKeepClass;

import java.util.List;

/**
 * Body returned by getHomeNavConfig: the server's msg and code alongside the navigation tabs.
 */
@ProguardKeepClass
public class HomeNavConfig {

    public String msg;
    public int code;
    public List<NavData> data;
}
