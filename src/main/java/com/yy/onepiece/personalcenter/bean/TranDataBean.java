/*
 * Holds one transaction row for the personal center, identified by the key passed to its
 * constructor, with a title, subtitle, detail and two timestamps. dealTime feeds getTimeLong and
 * the lazily formatted date texts, while sortTime feeds getCompareTime and getSearchTime, so
 * setting one does not change the other's uses. The selected flag is plain state for callers.
 */
package com.yy.onepiece.personalcenter.bean;

import android.text.TextUtils;

import com.cynelix.core.util.DateFormatter;

import java.util.Date;

public class TranDataBean implements ITranData {

    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Joins the decimal forms of both numbers with no separator; 12 and 3 give "123".
     */
    static public String joinLongs( long  a, long b) {
        return  a + "" + b;
    }


    private String key;

    public TranDataBean(String key) {
        this.key = key;
    }


    private long dealTime;

    private long sortTime;

    private String dateText;

    private String shortDateText;

    private String title;

    private String subtitle;

    private String detail;

    /**
     * Formats dealTime on the first call while dateText is null or empty and reuses the cached
     * text afterwards, so setDealTime after that first call leaves the returned text unchanged; a
     * dealTime still 0 formats the epoch.
     */
    public String getDateText() {
        if (TextUtils.isEmpty(dateText)) {
            dateText = DateFormatter.getDateFormat("").format(new Date(dealTime));
        }
        return dateText;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public long getDealTime() {
        return dealTime;
    }

    public void setDealTime(long dealTime) {
        this.dealTime = dealTime;
    }

    public long getSortTime() {
        return sortTime;
    }

    public void setSortTime(long sortTime) {
        this.sortTime = sortTime;
    }

    @Override
    public long getTimeLong() {
        return dealTime;
    }

    /**
     * Same lazy caching as getDateText, but setShortDateText can replace the cached text; setting
     * it to null or empty makes the next call format dealTime again.
     */
    public String getShortDateText() {
        if (TextUtils.isEmpty(shortDateText)) {
            shortDateText = DateFormatter.getDateFormat("").format(new Date(dealTime));
        }
        return shortDateText;
    }

    public void setShortDateText(String shortDateText) {
        this.shortDateText = shortDateText;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public long getCompareTime() {
        return sortTime;
    }

    @Override
    public long getSearchTime() {
        return getSortTime();
    }
}
