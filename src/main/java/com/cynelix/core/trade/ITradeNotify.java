/*
 * Observer callbacks for the two trade replies: the summary response object as it is, and the
 * record list split into result, total, items and paging.
 */
package com.cynelix.core.trade;

import com.cynelix.core.base.INotify;
import com.cynelix.core.order.bean.TranRecordInfo;
import com.yy.onepiece.annotation.Observer;

import java.util.List;

@Observer
public interface ITradeNotify extends INotify {
    void onGetTranDetail(TradeProtocol.TranDetailRes res);

    void onGetTranRecordList(int result, long total, List<TranRecordInfo> tranRecordInfos, Boolean hasNextPage, int pageNum);
}
