/*
 * Defines the ImServerSeqId entity, which stores the pair of sequence numbers (seqId, seqIdEx)
 * held for one user. The static helper orders two such pairs, checking seqId first and seqIdEx
 * only when the seqIds are equal.
 */
package com.cynelix.core.db.bean;

import com.yy.common.mLog.LogHelper;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class ImServerSeqId {
    /**
     * The id is assignable and holds the user's uid, so there is one row per user, and a put with
     * the same uid replaces that row.
     */
    @Id(assignable = true)
    public long myUid;  // 我的uid

    public long seqId;

    public long seqIdEx;


    public ImServerSeqId() {
    }

    public ImServerSeqId(long myUid, long seqId, long seqIdEx) {
        this.myUid = myUid;
        this.seqId = seqId;
        this.seqIdEx = seqIdEx;
    }

    public long getMyUid() {
        return myUid;
    }

    public long getSeqId() {
        return seqId;
    }

    public long getSeqIdEx() {
        return seqIdEx;
    }

    @Override
    public String toString() {
        return "ImServerSeqId{" +
                "myUid=" + myUid +
                ", seqId=" + seqId +
                ", seqIdEx=" + seqIdEx +
                '}';
    }

    /**
     * 合法返回-1~1，参数错误返回-2
     * 当左侧(seqId, seqIdEx)大于右侧返回1
     * 当左侧(seqId, seqIdEx)小于右侧返回-1
     * 当两侧相等返回0
     */
    public static int compareSeqIds(long seqIdLeft, long seqIdExLeft, long seqIdRight, long seqIdExRight) {
        // Every part must lie in the unsigned 32-bit range 0 to 0xFFFFFFFF, otherwise the values
        // are logged and -2 is returned. Callers must test for -2 separately, since a plain "less
        // than zero" check would read it as "smaller".
        if (seqIdLeft < 0 || seqIdLeft > 0xFFFFFFFFL || seqIdExLeft < 0 || seqIdExLeft > 0xFFFFFFFFL ||
                seqIdRight < 0 || seqIdRight > 0xFFFFFFFFL || seqIdExRight < 0 || seqIdExRight > 0xFFFFFFFFL) {
            LogHelper.logVerbose("ImServerSeqId", "SeqHelper.compare seqIdLeft=%d, seqIdExLeft=%d, seqIdRight=%d, seqIdExRight=%d", seqIdLeft, seqIdExLeft, seqIdRight, seqIdExRight);
            return -2;
        }
        if (seqIdLeft == seqIdRight && seqIdExLeft == seqIdExRight) {
            return 0;
        }
        // seqId decides first: (4, 100) against (5, 0) returns -1, whatever the seqIdEx values
        // are.
        if (seqIdLeft > seqIdRight) {
            return 1;
        }
        if (seqIdLeft < seqIdRight) {
            return -1;
        }
        // This is reached only when the seqIds are equal and the seqIdEx values differ: (5, 9)
        // against (5, 3) returns 1, and (5, 3) against (5, 9) returns -1.
        if (seqIdExLeft > seqIdExRight) {
            return 1;
        }
        return -1;
    }
}
