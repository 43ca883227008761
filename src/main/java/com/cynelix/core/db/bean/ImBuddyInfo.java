/*
 * ObjectBox entity recording that the user ownerUid has uid as a buddy. Its constructor derives
 * the row id from the uid pair, so building the same pair again targets the same row.
 */
package com.cynelix.core.db.bean;

import com.yy.common.proguard.ProguardKeepClass;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * 用于标记好友关系
 */
@Entity
@ProguardKeepClass
public class ImBuddyInfo {

    @Id(assignable = true)
    public long id;

    public long ownerUid;

    public long uid;

    public ImBuddyInfo() {
    }

    public ImBuddyInfo(long ownerUid, long peerUid) {
        this.ownerUid = ownerUid;
        this.uid = peerUid;
        // The id is the String hash of "owner,peer", widened from int to long. The pair (1, 2)
        // hashes "1,2", so the id may be negative.
        this.id = (ownerUid + "," + peerUid).hashCode();
    }

    @Override
    public String toString() {
        return "ImBuddyInfo{" +
                "id=" + id +
                ", ownerUid=" + ownerUid +
                ", uid=" + uid +
                '}';
    }
}
