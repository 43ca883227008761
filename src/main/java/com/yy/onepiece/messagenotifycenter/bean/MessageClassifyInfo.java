/*
 * Serializable value holder for one message category: a display name and icon set at construction,
 * plus an unread count and category id filled in later through setters.
 */
package com.yy.onepiece.messagenotifycenter.bean;

import java.io.Serializable;

public class MessageClassifyInfo implements Serializable {
    /**
     * unReadCount and classifyId stay 0 until their setters are called, since the constructor sets
     * only the name and icon.
     */
    private int unReadCount;
    private String classifyName;
    private int icon;
    private int classifyId; //消息类别id

    public MessageClassifyInfo(String classifyName, int icon) {
        this.classifyName = classifyName;
        this.icon = icon;
    }

    public int getIcon() {
        return icon;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setClassifyId(int classifyId) {
        this.classifyId = classifyId;
    }

    public int getClassifyId() {
        return classifyId;
    }

    @Override
    public String toString() {
        // The label printed here reads ItemInfo rather than this class name.
        return "ItemInfo{" +
                "unReadCount=" + unReadCount +
                ", classifyName='" + classifyName + '\'' +
                ", icon=" + icon +
                ", classifyId=" + classifyId +
                '}';
    }
}
