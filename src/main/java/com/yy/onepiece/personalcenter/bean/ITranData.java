/*
 * Declares a string key and three long time values that implementing items supply.
 */
package com.yy.onepiece.personalcenter.bean;

public interface ITranData {
    String getKey();
    long getTimeLong();
    long getSearchTime();
    long getCompareTime();
}
