/*
 * Persistent chat message holding direction, both uids, text, type and state enums stored through
 * converters, server sequence numbers, an extension map, and two ToOne links to UserInfo keyed by
 * peerUid and myUid. Both constructors attach the new object to the chat-message box from
 * DbManager, so DbManager must be ready before any message is built. The primary key seqId is
 * built on the client by setSeqId from myUid, so myUid (for example through setUid) has to be set
 * first. equals compares seqId and uuid, while hashCode uses seqId only.
 */
package com.cynelix.core.db.bean;

import com.cynelix.core.db.DbManager;
import com.cynelix.core.db.converter.Converters;
import com.cynelix.core.im.ImMsgState;
import com.cynelix.core.user.bean.UserInfo;
import com.yy.common.proguard.ProguardKeepClass;
import com.yy.common.util.FP;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.TargetIdProperty;
import io.objectbox.relation.ToOne;

import java.util.HashMap;
import java.util.Map;

@Entity
@ProguardKeepClass
public class ImChatMsg {

    /**
     * 是否发送
     */
    public boolean isSend;

    /**
     * 对方的 uid
     */
    public long peerUid;

    /**
     * 自身的 uid
     */
    public long myUid;

    /**
     * 消息类型
     */
    @Convert(converter = ImMsgType.ImMsgTypeConverter.class, dbType = Integer.class)
    public ImMsgType msgType = ImMsgType.Text;

    /**
     * IM 消息文本
     */
    public String msgText;

    /**
     * 文本聊天类型
     */
    public byte chatTextType;

    /**
     * 准备进度
     */
    public float prepareProgress = 0;

    /**
     * 对方的用户信息
     */
    @TargetIdProperty("peerUid")
    public ToOne<UserInfo> peerUserInfo = new ToOne<>(this, ImChatMsg_.peerUserInfo);

    /**
     * Backed by myUid via TargetIdProperty, so changing myUid changes which UserInfo this link
     * resolves to; peerUserInfo works the same way with peerUid.
     */
    @TargetIdProperty("myUid")
    public ToOne<UserInfo> myUserInfo = new ToOne<>(this, ImChatMsg_.myUserInfo);

    /**
     * 主键。由自身 uid 和序列号生成，见 {@link #setSeqId(long)}
     */
    @Id(assignable = true)
    public long seqId;

    /**
     * 发送的时间
     */
    public long sendTime;

    /**
     * 消息状态
     */
    @Convert(converter = ImMsgState.Converter.class, dbType = Integer.class)
    public ImMsgState msgState = ImMsgState.Invalid;


    /**
     * 客户端 guid
     */
    public long clientGuid;

    /**
     * 服务器序列号
     */
    public long serverSeqId;

    /**
     * 服务器序列号扩展字段
     */
    public long serverSeqIdEx;

    /**
     * 本地 session
     */
    public int localSession;

    /**
     * 具体参数
     */
    public int param;

    /**
     * The whole map is stored as one String column by the converter; it starts empty rather than
     * null.
     */
    @Convert(converter = Converters.MapIntString2StringConverter.class, dbType = String.class)
    public Map<Integer, String> extMsg = new HashMap<>();

    /**
     * 消息唯一标识
     */
    public String uuid;

    /**
     * Set by Box.attach in the constructors and by ImChatMsgCursor after a put; the ToOne links
     * load their targets through it. transient keeps it out of Java serialization.
     */
    transient BoxStore __boxStore;

    public ImChatMsg() {
        // Attaching here lets the ToOne fields resolve targets even before the message is first
        // stored.
        DbManager.getInstance().getChatMsgBox().attach(this);
    }

    /**
     * @param isSend  是否是发送消息
     * @param myUid   自身uid
     * @param peerUid 对方的uid
     * @param msgText 消息主体内容
     */
    public ImChatMsg(boolean isSend, long myUid, long peerUid, String msgText) {
        this.isSend = isSend;
        this.myUid = myUid;
        this.peerUid = peerUid;
        this.msgText = msgText;

        // The fields are assigned before attaching, so the relations see the given uids.
        DbManager.getInstance().getChatMsgBox().attach(this);
    }

    @Override
    public String toString() {
        // Resolving both ToOne targets here may read UserInfo rows from the store each time the
        // message is printed.
        return "ImChatMsg{" +
                "isSend=" + isSend +
                ", peerUid=" + peerUid +
                ", myUid=" + myUid +
                ", msgType=" + msgType +
                ", msgText='" + msgText +
                ", chatTextType=" + chatTextType +
                ", prepareProgress=" + prepareProgress +
                ", peerUserInfo=" + getSimpleText(peerUserInfo.getTarget()) +
                ", myUserInfo=" + getSimpleText(myUserInfo.getTarget()) +
                ", seqId=" + seqId +
                ", sendTime=" + sendTime +
                ", msgState=" + msgState +
                ", clientGuid=" + clientGuid +
                ", serverSeqId=" + serverSeqId +
                ", serverSeqIdEx=" + serverSeqIdEx +
                ", param=" + param +
                ", extMsg=" + extMsg +
                ", uuid=" + uuid +
                '}';
    }


    /**
     * A missing relation target prints as "null" instead of failing.
     */
    private String getSimpleText(UserInfo userInfo) {
        if (userInfo == null) {
            return "null";
        }

        return "[nickName:" + userInfo.nickName + ", iconUrl:" + userInfo.getFixIconUrl() + ", iconIndex:" + userInfo.getIconIndex() + "]";
    }

    /**
     * 设置那个 uid 是本地用户。哪个 uid 是对方用户
     *
     * @param isSend 是否是发送，此时 srcUid 就是自己。targetUid 是对方
     *               否则是接收，此时 srcUid 是对方，targetUid 才是自己
     * @param srcUid 用户 uid
     * @param targetUid 对方 uid
     */
    public void setUid(boolean isSend, long srcUid, long targetUid) {
        // For example, setUid(true, 10, 20) gives myUid 10 and peerUid 20, while setUid(false, 10,
        // 20) gives myUid 20 and peerUid 10.
        this.isSend = isSend;
        if (isSend) {
            this.myUid = srcUid;
            this.peerUid = targetUid;
        } else {
            this.myUid = targetUid;
            this.peerUid = srcUid;
        }
    }

    /***
     * 更新服务器序列号。
     * seqId 并不会更新，还是之前的生成算法的值。
     * @param serverSeqId 服务器序列号
     * @param targetId 服务器序列号扩展字段
     * @return 自身，用于链式调用。
     */
    public ImChatMsg updateServerSeqId(long serverSeqId, long targetId) {
        // The key seqId is left unchanged, so the stored row identity does not move when server
        // numbers arrive.
        this.serverSeqId = serverSeqId;
        this.serverSeqIdEx = targetId;
        return this;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit seqId into an int. This stays consistent with equals, because equal
        // messages always share seqId.
        return (int) (seqId ^ (seqId >>> 32));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ImChatMsg that = (ImChatMsg) o;

        // Two messages with the same seqId but different uuid are unequal, yet they still share a
        // hash code, which the hashCode contract allows.
        return FP.isEqual(seqId, that.seqId) &&
                FP.isEqual(uuid, that.uuid);
    }

    public long getSeqId() {
        return seqId;
    }

    /**
     * @param seqNum 设置序列号。因为客户端生成的。
     */
    public void setSeqId(long seqNum) {
        // Keeps the last two digits of myUid as a prefix and the last seven digits of seqNum. For
        // example, myUid 123456 and seqNum 42 give 56 * 10000000 + 42 = 560000042. For
        // non-negative inputs the result lies in 0..999999999. myUid must already be set, or the
        // prefix is 0.
        seqId = (myUid % 100) * 10000000L + (seqNum % 10000000L);
    }

    public ImMsgState getMsgState() {
        return msgState;
    }

    public void setMsgState(ImMsgState msgState) {
        this.msgState = msgState;
    }

    public boolean getIsSend() {
        return isSend;
    }

    public void setIsSend(boolean send) {
        isSend = send;
    }

    public long getPeerUid() {
        return peerUid;
    }

    public void setPeerUid(long peerUid) {
        this.peerUid = peerUid;
    }

    public long getMyUid() {
        return myUid;
    }

    public void setMyUid(long myUid) {
        this.myUid = myUid;
    }

    public String getMsgText() {
        return msgText;
    }

    public void setMsgText(String msgText) {
        this.msgText = msgText;
    }

    public byte getChatTextType() {
        return chatTextType;
    }

    public void setChatTextType(byte chatTextType) {
        this.chatTextType = chatTextType;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public long getClientGuid() {
        return clientGuid;
    }

    public void setClientGuid(long clientGuid) {
        this.clientGuid = clientGuid;
    }

    public long getServerSeqId() {
        return serverSeqId;
    }

    public void setServerSeqId(long serverSeqId) {
        this.serverSeqId = serverSeqId;
    }

    public long getServerSeqIdEx() {
        return serverSeqIdEx;
    }

    public void setServerSeqIdEx(long serverSeqIdEx) {
        this.serverSeqIdEx = serverSeqIdEx;
    }

    public int getLocalSession() {
        return localSession;
    }

    public void setLocalSession(int localSession) {
        this.localSession = localSession;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
