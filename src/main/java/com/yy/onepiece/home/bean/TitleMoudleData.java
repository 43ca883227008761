/*
 * Mutable holder for a section title: its text and subtitle, a clickable flag, an action type and
 * value, and a style code that isSupportStyle can check.
 */
package com.yy.onepiece.home.bean;

import com.yy.common.proguard.ProguardKeepClass;

@ProguardKeepClass
public class TitleMoudleData {

    public String title;

    public int clickable;

    public int action_type;

    public String subTitle;

    public String action_value;

    public int style;


    public TitleMoudleData(String title, int clickable, int type, String value,int style,String subTitle) {
        this.title = title;
        this.clickable = clickable;
        this.action_type = type;
        this.action_value = value;
        this.style = style;
        this.subTitle = subTitle;
    }


    /**
     * Looks for the decimal text of style inside a fixed string whose only digits are a lone 1 and
     * a lone 2, so only 1 and 2 pass; 12 gives "12", which is absent, and -1 fails on its minus
     * sign.
     */
    public static boolean isSupportStyle(int style) {
        return " \t1\t 2 ".contains(style + "");
    }

    @Override
    public String toString() {
        return "TitleMoudleData{" +
                "title='" + title + '\'' +
                ", clickable=" + clickable +
                ", action_type=" + action_type +
                ", subTitle='" + subTitle + '\'' +
                ", action_value='" + action_value + '\'' +
                ", style=" + style +
                '}';
    }
}
