/*
 * Holds one user entry of a followed or fan list, filled by SubscribeCore from the protocol's
 * string maps, with plain accessors and a toString that prints every field.
 */
package com.cynelix.core.subscribe;

public class SubscribeFriendInfo {

    private boolean isLiving; //是否正在直播
    private boolean isSpreadSeller;
    /**
     * This field holds the uid: setUid writes it, the getUid() method returns it and toString
     * prints it as uid.
     */
    private long getUid;
    /**
     * topId, subId and fansNum have setters but no getters here, so outside this class they show
     * only through toString.
     */
    private long topId;
    private long subId;
    /**
     * Declared long, but SubscribeCore fills it from parseInt, so values set there stay within the
     * int range and a bad value becomes 0.
     */
    private long fansNum;  //粉丝总数
    private String nickName;
    private int sysLogoIndex;
    private String logoUrl;
    private String signature;

    public boolean isLiving() {
        return isLiving;
    }

    public void setLiving(boolean living) {
        isLiving = living;
    }

    public boolean isSpreadSeller() {
        return isSpreadSeller;
    }

    public void setSpreadSeller(boolean spreadSeller) {
        isSpreadSeller = spreadSeller;
    }

    public long getUid() {
        return getUid;
    }

    public void setUid(long uid) {
        this.getUid = uid;
    }

    public void setTopId(long topId) {
        this.topId = topId;
    }

    public void setSubId(long subId) {
        this.subId = subId;
    }

    public void setFansNum(long fansNum) {
        this.fansNum = fansNum;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String name) {
        this.nickName = name;
    }

    public int getSysLogoIndex() {
        return sysLogoIndex;
    }

    public void setSysLogoIndex(int i) {
        this.sysLogoIndex = i;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    @Override
    public String toString() {
        return "SubscribeFriendInfo{" +
                "isLiving=" + isLiving +
                ", isSpreadSeller=" + isSpreadSeller +
                ", uid=" + getUid +
                ", topId=" + topId +
                ", subId=" + subId +
                ", fansNum=" + fansNum +
                ", nickName='" + nickName + '\'' +
                ", sysLogoIndex=" + sysLogoIndex +
                ", logoUrl='" + logoUrl + '\'' +
                ", signature='" + signature + '\'' +
                '}';
    }
}
