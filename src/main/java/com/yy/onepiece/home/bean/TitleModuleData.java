/*
 * Describes a section title bar: title text, subtitle, a click action, a display style and an
 * optional background. It is built with the constructor and then, if needed, setBackground. equals
 * and hashCode cover the same eight fields, so instances compare by value, and isSupportStyle
 * tells callers which style values are recognised.
 */
package com.yy.onepiece.home.bean;

import androidx.core.util.ObjectsCompat;

import com.yy.common.proguard.ProguardKeepClass;

import org.jetbrains.annotations.Nullable;

@ProguardKeepClass
public class TitleModuleData {

    /**
     * title: 标题名称
     * subTitle：  副标题名称
     * action_value： 点击跳转url或者数据拼接路由
     * style： 区分专区样式
     */
    public String title;
    public int clickable;
    public int actionType;
    public int style;

    public String backgroundImage;
    public String backgroundColor;

    public String subTitle;
    public String actionValue;



    /**
     * Parameter order differs from field order: actionValue comes before style, and subTitle is
     * last. So new TitleModuleData("Hot", 1, 2, url, 1, "More") sets style 1 and subTitle "More".
     * Background fields stay null until setBackground is called.
     */
    public TitleModuleData(String title,int clickable,int actionType,String actionValue,int style,String subTitle){
        this.title = title;
        this.clickable = clickable;
        this.actionType = actionType;
        this.actionValue = actionValue;
        this.style = style;
        this.subTitle = subTitle;
    }

    /**
     * Returns this so it can be chained onto the constructor; passing null clears either
     * background field.
     */
    public TitleModuleData setBackground(String backgroundImage, String backgroundColor) {
        this.backgroundImage = backgroundImage;
        this.backgroundColor = backgroundColor;
        return this;
    }



    /**
     * All eight fields must match, and for each string field two nulls count as equal.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TitleModuleData)) return false;
        TitleModuleData other = (TitleModuleData) obj;

        if (this.title == null) {
            if (other.title != null) return false;
        } else if (!this.title.equals(other.title)) {
            return false;
        }

        if (this.subTitle == null) {
            if (other.subTitle != null) return false;
        } else if (!this.subTitle.equals(other.subTitle)) {
            return false;
        }

        if (this.backgroundImage == null) {
            if (other.backgroundImage != null) return false;
        } else if (!this.backgroundImage.equals(other.backgroundImage)) {
            return false;
        }

        if (this.backgroundColor == null) {
            if (other.backgroundColor != null) return false;
        } else if (!this.backgroundColor.equals(other.backgroundColor)) {
            return false;
        }

        if (this.actionValue == null) {
            if (other.actionValue != null) return false;
        } else if (!this.actionValue.equals(other.actionValue)) {
            return false;
        }

        if (this.clickable != other.clickable) return false;

        if (this.style != other.style) return false;

        if (this.actionType != other.actionType) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return ObjectsCompat.hash(clickable, actionType, style, backgroundColor, title,subTitle,backgroundImage,actionValue);
    }

    /**
     * Leaves out backgroundImage and backgroundColor, so two titles that differ only in background
     * print the same.
     */
    @Override
    public String toString() {
        return "TitleMoudleData{" +
                "title='" + title + '\'' +
                ", clickable=" + clickable +
                ", action_type=" + actionType +
                ", subTitle='" + subTitle + '\'' +
                ", action_value='" + actionValue + '\'' +
                ", style=" + style +
                '}';
    }

    /**
     * Only styles 1 and 2 return true; 0 (the int default) and any other value, such as 3, return
     * false.
     */
    public static boolean isSupportStyle(int style) {
        return style == 1 || style == 2;
    }
}
