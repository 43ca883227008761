/*
 * Declares two trade queries: a summary for a time range and a paged record list.
 */
package com.cynelix.core.trade;

import com.cynelix.core.order.OrderPortocol;

public interface ITradeCore {
    void getTranDetail(long startTime, long endTime);

    void getRecordList(long time, OrderPortocol.TranRecordType tran, OrderPortocol.TranRecordUserType user, int operateFlag, int pageNum, int pageSize);
}
