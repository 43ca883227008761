/*
 * Turns each order-related callback into an RxEvent handed to RxEventCenter, so listeners
 * elsewhere receive results without depending on this class. Every method builds exactly one event
 * and does no checking, filtering or transformation: the event holds a fixed long constant that
 * identifies the callback, followed by the callback's arguments in declared order. One shared
 * instance, reached through getInstance, serves all callers and keeps no state of its own.
 * Receivers read arguments by position, so the parameter order here is part of the contract with
 * them.
 */
package com.cynelix.core.order;

import com.cynelix.core.order.bean.AccountBalance;
import com.cynelix.core.order.bean.AddressInfo;
import com.cynelix.core.order.bean.CustomerInfo;
import com.cynelix.core.order.bean.DepositRecord;
import com.cynelix.core.order.bean.OrderSummaryInfo;
import com.cynelix.core.order.bean.TranRecordInfo;
import com.cynelix.core.order.bean.WithDrawInfo;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;
import com.yy.common.yyp.Uint32;

import java.util.List;
import java.util.Map;

public final class OrderNotifyDispatcher implements IOrderNotify {

    /**
     * Because the class is final, this protected constructor works as package access: only code in
     * this package can create an instance besides the shared one.
     */
    protected OrderNotifyDispatcher() {
    }

    /**
     * Returns the holder's instance, which is created the first time the holder class is touched,
     * on the first call here.
     */
    public static OrderNotifyDispatcher getInstance() {
        return OrderNotifyDispatcherHolder.INSTANCE;
    }

    private static class OrderNotifyDispatcherHolder {
        /**
         * The JVM initializes a class only once, so concurrent first calls all get this same
         * instance without explicit locking.
         */
        private static OrderNotifyDispatcher INSTANCE = new OrderNotifyDispatcher();
    }

    @Override
    public void onGetMyWalletData(int requestId, AccountBalance accBal) {
        // The balance object is forwarded as received, and a null accBal reaches listeners as
        // null.
        RxEventCenter.registerObserver(new RxEvent(21199671L, requestId, accBal));
    }

    @Override
    public void onGetTranDetail(int requestId, long trId, long tranTime, long tranAmt, long accBal) {
        // The four longs follow requestId in the event in this order, so a listener reads trId at
        // the position just after the request id.
        RxEventCenter.registerObserver(new RxEvent(-823669052L, requestId, trId, tranTime, tranAmt, accBal));
    }

    @Override
    public void onGetTranRecordList(int requestId, long tranAmt, List<TranRecordInfo> tranRecordList, Boolean nextPage) {
        // nextPage is a boxed Boolean and is forwarded without a null check, so listeners must
        // handle null as well as true and false.
        RxEventCenter.registerObserver(new RxEvent(-139990483L, requestId, tranAmt, tranRecordList, nextPage));
    }

    @Override
    public void onGetWithdrawRecordList(int requestId, long tranAmt, List<WithDrawInfo> withDarwRecordList, Boolean nextPage) {
        // The list is placed in the event as given and is not copied here.
        RxEventCenter.registerObserver(new RxEvent(770853388L, requestId, tranAmt, withDarwRecordList, nextPage));
    }

    @Override
    public void onOrderInfoNotify(int reason, int operation) {
        // This event carries no request id: its first argument is reason and its second is
        // operation, unlike most events in this class.
        RxEventCenter.registerObserver(new RxEvent(-466395929L, reason, operation));
    }

    @Override
    public void onOrderResultNotify(int requestId, String orderSeq, String payInfo) {
        // Both strings are forwarded untouched, and an empty or null payInfo is not treated as a
        // special case.
        RxEventCenter.registerObserver(new RxEvent(1452641638L, requestId, orderSeq, payInfo));
    }

    @Override
    public void onSendOrderResult(int requestId, String orderSeq, Map<String, String> extra) {
        RxEventCenter.registerObserver(new RxEvent(-730648680L, requestId, orderSeq, extra));
    }

    @Override
    public void onQueryIsSeller(long uid, boolean isSeller) {
        // The first argument here is the uid rather than a request id, so listeners that read a
        // request id from the first slot would misread this event.
        RxEventCenter.registerObserver(new RxEvent(1146248561L, uid, isSeller));
    }

    @Override
    public void onQueryShopInfo(int requestId, String waterLevel, AddressInfo addressInfo, CustomerInfo customerInfo, long accTimes, Map<String, String> extra) {
        // Six values follow the constant in declared order, ending with the extra map, which may
        // be null or empty.
        RxEventCenter.registerObserver(new RxEvent(1969372770L, requestId, waterLevel, addressInfo, customerInfo, accTimes, extra));
    }

    @Override
    public void onOrderPaidBroadcast(long uid, String orderSeq) {
        RxEventCenter.registerObserver(new RxEvent(-1002732678L, uid, orderSeq));
    }

    @Override
    public void onGetRecentlyOrders(int requestId, long orderNum, List<OrderSummaryInfo> orderSummaryList) {
        RxEventCenter.registerObserver(new RxEvent(-1364841929L, requestId, orderNum, orderSummaryList));
    }

    @Override
    public void onUpdateDefaultAddress(int requestId) {
        RxEventCenter.registerObserver(new RxEvent(-1977509622L, requestId));
    }

    @Override
    public void onUpdateExpressFee(int requestId) {
        RxEventCenter.registerObserver(new RxEvent(-1780238707L, requestId));
    }

    @Override
    public void onQueryIsBindCreditCard(int requestId, Boolean hasBindCard, Boolean extra) {
        RxEventCenter.registerObserver(new RxEvent(-2032135748L, requestId, hasBindCard, extra));
    }

    @Override
    public void onGetDefaultAddress(int requestId, long uid, String userName, String mobile, String countryCode,
                                    String country, String state, String city, String county,
                                    String zone, String detail, String zipCode) {
        // The twelve address fields are flattened into the event in parameter order, not bundled
        // into an AddressInfo. Swapping two String parameters would compile but silently swap
        // those fields for every listener.
        RxEventCenter.registerObserver(new RxEvent(1717331872L, requestId, uid, userName, mobile, countryCode, country,
                state, city, county, zone, detail, zipCode));
    }

    @Override
    public void onGetAddressList(int requestId, List<AddressInfo> addressList, int defaultIndex) {
        // defaultIndex is not checked against addressList's size, so an index outside the list
        // reaches listeners unchanged.
        RxEventCenter.registerObserver(new RxEvent(-1352279005L, requestId, addressList, defaultIndex));
    }

    @Override
    public void onAddAddress(int requestId) {
        RxEventCenter.registerObserver(new RxEvent(769956737L, requestId));
    }

    @Override
    public void onUpdateAddress(int requestId) {
        RxEventCenter.registerObserver(new RxEvent(1824796189L, requestId));
    }

    @Override
    public void onDelAddress(int requestId) {
        RxEventCenter.registerObserver(new RxEvent(-7460393L, requestId));
    }

    @Override
    public void onGetCreditCard(int requestId, String creditCardInfo) {
        RxEventCenter.registerObserver(new RxEvent(698483039L, requestId, creditCardInfo));
    }

    @Override
    public void onApplyWithdraw(int requestId, String orderSeq, long status, Map<String, String> extra) {
        RxEventCenter.registerObserver(new RxEvent(377360466L, requestId, orderSeq, status, extra));
    }

    @Override
    public void onMobileOrderBuyerFillAddress(AddressInfo addressInfo) {
        // The only argument is the address object, and there is no request id to pair this event
        // with a call.
        RxEventCenter.registerObserver(new RxEvent(1320888079L, addressInfo));
    }

    @Override
    public void getExpressFeeRsp(long expressFee) {
        // The fee is the event's only argument, so listeners cannot tell which request produced
        // it.
        RxEventCenter.registerObserver(new RxEvent(1578781145L, expressFee));
    }

    @Override
    public void onGetBuyerOrderCount(int requestId, Map<Uint32, Uint32> orderCountMap) {
        // The Uint32 keys and values are forwarded as given, and no conversion to Java int or long
        // happens here.
        RxEventCenter.registerObserver(new RxEvent(-1303770967L, requestId, orderCountMap));
    }

    @Override
    public void onGetSellerOrderCount(int requestId, Map<Uint32, Uint32> orderCountMap) {
        RxEventCenter.registerObserver(new RxEvent(1390924645L, requestId, orderCountMap));
    }

    @Override
    public void onOrderStatusNotify(int reason, long uid, long status) {
        RxEventCenter.registerObserver(new RxEvent(-1709279589L, reason, uid, status));
    }

    @Override
    public void onFundDepositPay(int requestId, String tokenId, String extra) {
        RxEventCenter.registerObserver(new RxEvent(1969738621L, requestId, tokenId, extra));
    }

    @Override
    public void onQueryFundDepositPay(int requestId, long uid, int status) {
        RxEventCenter.registerObserver(new RxEvent(-612182334L, requestId, uid, status));
    }

    @Override
    public void onFundDepositRecordList(int requestId, long nextCursorId, boolean hasMore, List<DepositRecord> records) {
        // The cursor and hasMore flag pass straight through, and any paging loop is driven by the
        // listener.
        RxEventCenter.registerObserver(new RxEvent(418237075L, requestId, nextCursorId, hasMore, records));
    }

    @Override
    public void onFundDepositRecord(int requestId, String tokenId, int status, long amount, long gmtModified) {
        RxEventCenter.registerObserver(new RxEvent(234338916L, requestId, tokenId, status, amount, gmtModified));
    }

    @Override
    public void onFundDepositRefund(int requestId, String tokenId, Map<String, String> extra) {
        RxEventCenter.registerObserver(new RxEvent(1349467594L, requestId, tokenId, extra));
    }

    @Override
    public void onAccountDepositIsAdequate(OrderPortocol.AccountDepositIsAdequateRsp tokenResult) {
        // The whole protocol response object becomes the single argument, so listeners unpack its
        // fields themselves.
        RxEventCenter.registerObserver(new RxEvent(1226541998L, tokenResult));
    }

    @Override
    public void onQueryMyDeposit(int requestId, long uid, Map<String, String> extra) {
        RxEventCenter.registerObserver(new RxEvent(-73698048L, requestId, uid, extra));
    }

    @Override
    public void onCreateOrderBroad(long uid, String orderSeq, String productId) {
        RxEventCenter.registerObserver(new RxEvent(1552837421L, uid, orderSeq, productId));
    }

    @Override
    public void onBigFanCreateBroad(String orderSeq, String extra, long fanRegion, String zoneName) {
        // This event and the next two share the same four-argument layout, and only their
        // constants tell them apart.
        RxEventCenter.registerObserver(new RxEvent(-754696246L, orderSeq, extra, fanRegion, zoneName));
    }

    @Override
    public void onBigFanPayBroad(String orderSeq, String extra, long fanRegion, String zoneName) {
        RxEventCenter.registerObserver(new RxEvent(1529314144L, orderSeq, extra, fanRegion, zoneName));
    }

    @Override
    public void onOpenBigFansBroad(String orderSeq, String extra, long fanRegion, String zoneName) {
        RxEventCenter.registerObserver(new RxEvent(1630902847L, orderSeq, extra, fanRegion, zoneName));
    }

    @Override
    public void onWithDrawLimitRes(long min) {
        // A single long argument, forwarded as is.
        RxEventCenter.registerObserver(new RxEvent(1124016398L, min));
    }

    @Override
    public void onJsWebViewPopupComponentDismiss(String postData) {
        RxEventCenter.registerObserver(new RxEvent(75801289L, postData));
    }

    @Override
    public void onQueryCurrentSalesResult(long uid, long minGoldLeaf, long minSilverLeaf, long currentSales) {
        // The uid comes first, then the two minimums and the current sales value in that order.
        RxEventCenter.registerObserver(new RxEvent(-632256326L, uid, minGoldLeaf, minSilverLeaf, currentSales));
    }

    @Override
    public void onQuerySellerLevelRsp(boolean isSeller, String level, String name, long uid, String nextLevel, String beBecomeLevelCondition) {
        RxEventCenter.registerObserver(new RxEvent(-621636578L, isSeller, level, name, uid, nextLevel, beBecomeLevelCondition));
    }

    @Override
    public void onSellerQueryOrderSpreadSum(int requestId, String orderSeq, long cancelAndRefundCount, long failRefundCount, long halfRefundCount,
                                            long refundCount, long returnGoodsCount, long orderCoupletCount, long matchRefundAmountCount) {
        // Nine arguments follow the constant, with the seven counts in declared order, so
        // inserting a new count anywhere but the end shifts the index of every later one.
        RxEventCenter.registerObserver(new RxEvent(1995558000L, requestId, orderSeq, cancelAndRefundCount, failRefundCount, halfRefundCount, refundCount, returnGoodsCount, orderCoupletCount, matchRefundAmountCount));
    }

    @Override
    public void onWithdrawCalculate(OrderPortocol.WithdrawCalculateRsp withdrawCalculateRsp) {
        RxEventCenter.registerObserver(new RxEvent(71489012L, withdrawCalculateRsp));
    }

    @Override
    public void onWithdrawRecord(OrderPortocol.WithdrawRecordRes resWithdrawRecord) {
        // The protocol response object is passed whole, in the same way as for the withdraw
        // calculation above.
        RxEventCenter.registerObserver(new RxEvent(-963106433L, resWithdrawRecord));
    }

    @Override
    public void onMobileOrderBuyerAccept(int reason, int status) {
        // Like the other notify-style events, it starts with reason rather than a request id.
        RxEventCenter.registerObserver(new RxEvent(-948272563L, reason, status));
    }

    @Override
    public void orderStatusChangeBroad() {
        // This event carries only its constant and no arguments, so listeners must not read any
        // argument slot.
        RxEventCenter.registerObserver(new RxEvent(426398321L));
    }
}
