/*
 * Sends trade summary and record-list requests through the main Ent core and routes their replies
 * to ITradeNotify observers. Requests go out from getTranDetail and getRecordList. Replies come
 * back later through onProtocol, which filters on the protocol's max message type and dispatches
 * on the response class. The lazily created singleton registers itself with NotificationCenter in
 * its constructor, so onProtocol can only receive protocols once getInstance has been called.
 */
package com.cynelix.core.trade;

import com.cynelix.core.order.OrderPortocol;
import com.cynelix.core.yyp.ProtocolInfoResolver;
import com.cynelix.core.yyp.base.IEntClient;
import com.cynelix.core.yyp.base.IEntProtocol;
import com.cynelix.core.yyp.ent.EntCoreManager;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.yyp.Int64;
import com.yy.common.yyp.Uint32;
import com.yy.common.yyp.Uint64;
import com.yy.onepiece.annotation.Observe;

public class TradeCore implements ITradeCore {

    public static ITradeCore instance;

    /**
     * Creates the instance on the first call, so the constructor's observer registration runs on
     * first use and not before.
     */
    public static ITradeCore getInstance() {
        if (instance == null) {
            instance = new TradeCore();
        }
        return instance;
    }

    private TradeCore() {
        NotificationCenter.INSTANCE.addObserver(this);
    }


    @Observe(cls = IEntClient.class)
    public void onProtocol(IEntProtocol protocol) {
        if (protocol == null) {
            return;
        }
        // Every TradeProtocol class declares maxMsg = 8082, so any protocol with another max type
        // belongs elsewhere and is ignored here.
        int maxMsg = ProtocolInfoResolver.Companion.getMaxType(protocol.getClass());
        if (maxMsg != 8082) {
            return;
        }
        if (protocol instanceof TradeProtocol.TranDetailRes) {
            NotificationCenter.INSTANCE.getObserver(ITradeNotify.class).onGetTranDetail((TradeProtocol.TranDetailRes) protocol);
        } else if(protocol instanceof TradeProtocol.TranRecordListRes) {
            TradeProtocol.TranRecordListRes res = (TradeProtocol.TranRecordListRes) protocol;
            // Converts the Uint32 and Uint64 wrappers to int and long before calling observers;
            // the record list and the boxed hasNextPage are passed through unchanged.
            NotificationCenter.INSTANCE.getObserver(ITradeNotify.class).onGetTranRecordList(res.result.intValue(), res.total.longValue()
                    , res.tranRecordInfos, res.hasNextPage, res.pageNum.intValue());
        }
    }

    /**
     * 获取交易记录详情
     */
    @Override
    public void getTranDetail(long startTime, long endTime) {
        TradeProtocol.TranDetailReq req = new TradeProtocol.TranDetailReq();
        req.startTime = new Int64(startTime);
        req.endTime = new Int64(endTime);
        // No reply is returned here; the answer arrives later as a TranDetailRes through
        // onProtocol.
        EntCoreManager.getMainEntCore().send(req);
    }

    /**
     * 获取交易记录列表
     */
    @Override
    public void getRecordList(long time, OrderPortocol.TranRecordType tran, OrderPortocol.TranRecordUserType user, int operateFlag, int pageNum, int pageSize) {
        TradeProtocol.TranRecordListReq req = new TradeProtocol.TranRecordListReq();
        req.pageNum = new Uint32(pageNum);
        req.pageSize = new Uint32(pageSize);
        req.time = new Uint64(time);
        req.operateFlag = new Uint32(operateFlag);
        // Only the numeric codes of the two enums go on the wire. The user type has no field of
        // its own in the request, so it travels as a decimal string under "userType" in the extra
        // map.
        req.tranType = new Uint32(tran.getType());
        req.extra.put("userType",String.valueOf(user.getType()));
        EntCoreManager.getMainEntCore().send(req);
    }

}
