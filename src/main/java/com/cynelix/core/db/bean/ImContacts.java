package com.cynelix.core.db.bean;

import com.cynelix.core.db.DbManager;
import com.cynelix.core.im.ImOnlineState;
import com.cynelix.core.user.bean.UserInfo;
import com.yy.common.mLog.LogHelper;
import com.yy.common.proguard.ProguardKeepClass;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.TargetIdProperty;
import io.objectbox.annotation.Transient;
import io.objectbox.relation.ToOne;

/**
 * Stored contact row. There is one row per owner uid and contact uid pair, and the id is derived
 * from that pair.
 */
@ProguardKeepClass
@Entity
public class ImContacts implements Cloneable {
    @Id(assignable = true)
    public long id;

    public long ownerUid;

    public long uid;

    /**
     * im在线状态
     *
     * @see: ImOnlineState
     */
    @Convert(converter = ImOnlineState.Converter.class, dbType = Integer.class)
    public ImOnlineState onlineState = ImOnlineState.Invalid;
    /**
     * 未读聊天消息条数
     */
    public int notReadMsgCount;

    public long latestMsgSeqId;

    public long latestMsgSendTime;

    /**
     * latestMsgSeqId is the target id of this relation, so changing it repoints latestChatMsg.
     */
    @TargetIdProperty("latestMsgSeqId")
    public ToOne<ImChatMsg> latestChatMsg = new ToOne<>(this, ImContacts_.latestChatMsg);

    /**
     * uid is also the UserInfo target id, so setUid changes which user this row resolves to. id
     * still holds the hash of the old pair.
     */
    @TargetIdProperty("uid")
    public ToOne<UserInfo> userInfo = new ToOne<>(this, ImContacts_.userInfo);

    transient BoxStore __boxStore;

    /**
     * Not stored. It starts null, so readers must handle unset as well as true and false.
     */
    @Transient
    public Boolean isOfficialCustomer = null;   // 是否为官方任务-客服

    @Transient
    public Boolean isIntendedUser = null;


    @Transient
    public boolean isHomeOfficialService = false;   // 首页的消息官网服务


    public ImContacts() {
        // Attaching to the contacts box lets the ToOne relations resolve before the first put.
        // DbManager must be ready before any instance is built.
        DbManager.getInstance().getContactsBox().attach(this);
    }

    public ImContacts(long ownerUid, long uid) {
        this.ownerUid = ownerUid;
        this.uid = uid;
        // The same pair always gives the same id, so putting a new instance replaces the stored
        // row. Example: owner 1, uid 2 hashes "1,2" to 48503, and the value stays within int
        // range.
        this.id = (ownerUid + "," + uid).hashCode();

        DbManager.getInstance().getContactsBox().attach(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ImContacts contacts = (ImContacts) o;

        if (ownerUid != contacts.ownerUid) return false;
        if (uid != contacts.uid) return false;
        if (latestMsgSeqId != contacts.latestMsgSeqId) return false;
        if (latestMsgSendTime != contacts.latestMsgSendTime) return false;
        if (notReadMsgCount != contacts.notReadMsgCount) return false;
        if (userInfo != null ? !userInfo.equals(contacts.userInfo) : contacts.userInfo != null)
            return false;
        if (latestChatMsg != null ? !latestChatMsg.equals(contacts.latestChatMsg) : contacts.latestChatMsg != null)
            return false;
        return onlineState == contacts.onlineState;
    }

    @Override
    public int hashCode() {
        int result = (int) (ownerUid ^ (ownerUid >>> 32));
        result = result * 31 + (int) (uid ^ (uid >>> 32));
        result = result * 31 + (userInfo != null ? userInfo.hashCode() : 0);
        result = result * 31 + (int) (latestMsgSeqId ^ (latestMsgSeqId >>> 32));
        result = result * 31 + (int) (latestMsgSendTime ^ (latestMsgSendTime >>> 32));
        result = result * 31 + (latestChatMsg != null ? latestChatMsg.hashCode() : 0);
        result = result * 31 + (onlineState != null ? onlineState.hashCode() : 0);
        result = result * 31 + notReadMsgCount;
        return result;
    }

    @Override
    public ImContacts clone() {
        ImContacts clone = null;
        try {
            clone = (ImContacts) super.clone();
        } catch (CloneNotSupportedException e) {
            // Object.clone does not throw for a Cloneable class, so null comes back only if
            // super.clone ever throws.
            LogHelper.logError(this, "clone error!", e);
        }
        return clone;
    }

    @Override
    public String toString() {
        return "ImContacts{" +
                "id=" + id +
                ", ownerUid=" + ownerUid +
                ", uid=" + uid +
                ", onlineState=" + onlineState +
                ", notReadMsgCount=" + notReadMsgCount +
                ", latestMsgSeqId=" + latestMsgSeqId +
                ", latestMsgSendTime=" + latestMsgSendTime +
                ", latestChatMsg.msgText=" + (latestChatMsg.getTarget() == null ? "" : latestChatMsg.getTarget().getMsgText()) +
                ", latestChatMsg.msgState=" + (latestChatMsg.getTarget() == null ? "" : latestChatMsg.getTarget().getMsgState()) +
                ", userInfo.nickName=" + (userInfo.getTarget() == null ? "null" : userInfo.getTarget().getNickName()) +
                ", userInfo.iconIndex=" + (userInfo.getTarget() == null ? "null" : userInfo.getTarget().getIconIndex()) +
                ", userInfo.iconUrl=" + (userInfo.getTarget() == null ? "null" : userInfo.getTarget().getIconUrl()) +
                '}';
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getOwnerUid() {
        return ownerUid;
    }

    public void setOwnerUid(long ownerUid) {
        this.ownerUid = ownerUid;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public ImOnlineState getOnlineState() {
        return onlineState;
    }

    public void setOnlineState(ImOnlineState onlineState) {
        this.onlineState = onlineState;
    }

    public long getLatestMsgSeqId() {
        return latestMsgSeqId;
    }

    public void setLatestMsgSeqId(long latestMsgSeqId) {
        this.latestMsgSeqId = latestMsgSeqId;
    }

    public int getNotReadMsgCount() {
        return notReadMsgCount;
    }

    public void setNotReadMsgCount(int notReadMsgCount) {
        this.notReadMsgCount = notReadMsgCount;
    }

    public long getLatestMsgSendTime() {
        return latestMsgSendTime;
    }

    public void setLatestMsgSendTime(long latestMsgSendTime) {
        this.latestMsgSendTime = latestMsgSendTime;
    }
}
