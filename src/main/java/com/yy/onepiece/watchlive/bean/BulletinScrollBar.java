/*
 * Holds a scroll bar's text and action command, with no logic.
 */
package com.yy.onepiece.watchlive.bean;

import com.yy.common.proguard.ProguardKeepClass;

@ProguardKeepClass
public class BulletinScrollBar {
    public String content;
    public String actionCommand;
}
