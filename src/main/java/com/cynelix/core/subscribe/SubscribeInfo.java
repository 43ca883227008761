/*
 * Plain mutable holder for one subscription entry: eight fields describing a user, an anchor and a
 * room, each with a getter and setter that store or return the value unchanged. Nothing is
 * validated, so a number that was never set reads as 0 and a string that was never set reads as
 * null.
 */
package com.cynelix.core.subscribe;

public class SubscribeInfo {

    /**
     * The eight fields share their names with the eight keys of SubscribeMessages.ResultCodes,
     * running from uid to title in the same order.
     */
    private long uid;
    private long anchorUid;
    private long roomId;
    private String nickname;
    private int  status;
    private String avatarUrl;
    private long timestamp;
    private String  title;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getAnchorUid() {
        return anchorUid;
    }

    public void setAnchorUid(long anchorUid) {
        this.anchorUid = anchorUid;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

}
