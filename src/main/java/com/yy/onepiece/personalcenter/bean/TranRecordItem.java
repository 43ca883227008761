/*
 * Adapts a TranRecordInfo to ITranData, taking key and times from the wrapped record. With no
 * record set, every time getter returns the current clock and the key falls back to a fixed
 * string, so such items share one key.
 */
package com.yy.onepiece.personalcenter.bean;

import com.cynelix.core.order.bean.TranRecordInfo;

public class TranRecordItem implements ITranData {

    private TranRecordInfo tranRecord;

    public TranRecordInfo getTranRecord() {
        return tranRecord;
    }

    public void setTranRecord(TranRecordInfo tranRecord) {
        this.tranRecord = tranRecord;
    }

    @Override
    public long getTimeLong() {
        // Each call reads the clock separately, so without a record getTimeLong, getCompareTime
        // and getSearchTime can return slightly different values even when called together.
        return tranRecord == null ? System.currentTimeMillis() : tranRecord.dealTime;
    }

    @Override
    public String getKey() {
        // Combines record id and deal time; id 7 with dealTime 1000 gives "TranDataItem7&1000".
        return tranRecord != null ? "TranDataItem" + tranRecord.transactionRecordId + "&" + tranRecord.dealTime : "TranDataItem";
    }

    @Override
    public long getCompareTime() {
        return tranRecord == null ? System.currentTimeMillis() : tranRecord.dealTime;
    }

    @Override
    public long getSearchTime() {
        return tranRecord == null ? System.currentTimeMillis() : tranRecord.dealTime;
    }
}
