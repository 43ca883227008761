/*
 * Tracks the current user, room ids and anchor together with a counter. Each setter that changes a
 * value resets count to 0 and returns true; an unchanged value returns false and leaves all state
 * alone. Changing the room also clears the anchor.
 */
package com.cynelix.core.order.bean;

public class PurchaseInfo {

    public long uid;

    public long anchorUid;

    public long topSid;

    public long subSid;

    public int count;

    public PurchaseInfo(long uid){
        this.uid = uid;

        // Only uid keeps the given value; the room ids, anchor and count all start at zero.
        reset();
    }

    public boolean setUid(long uid){
        if (this.uid != uid){
            this.uid = uid;
            count = 0;
            return true;
        }else {
            return false;
        }
    }

    public boolean setAnchorUid(long anchorUid){
        if (this.anchorUid != anchorUid){
            this.anchorUid = anchorUid;
            count = 0;
            return true;
        }else {
            return false;
        }
    }

    public boolean setSids(long topSid, long subSid){
        // A change in either id counts as a move. For example, going from (5,7) to (5,8) stores
        // the new ids and clears anchorUid and count.
        if (this.topSid != topSid || this.subSid != subSid){
            this.topSid = topSid;
            this.subSid = subSid;

            //重置
            anchorUid = 0;
            count = 0;
            return true;
        }else {
            return false;
        }
    }

    public void reset(){
        topSid = 0;
        subSid = 0;
        anchorUid = 0;
        count = 0;
    }

    @Override
    public String toString() {
        return "PurchaseInfo{" +
                "uid=" + uid +
                ", anchorUid=" + anchorUid +
                ", count=" + count +
                ", topSid=" + topSid +
                ", subSid=" + subSid +
                '}';
    }
}
