/*
 * Declares the callbacks through which order, wallet, address, deposit and seller results reach
 * observers. The interface carries the @Observer annotation and extends INotify. Many callbacks
 * start with an int result where, per the existing docs, 0 means success. Several others put the
 * code elsewhere or have none, so implementers must check each signature. Every method is
 * abstract, so an implementer has to provide all of them.
 */
package com.cynelix.core.order;

import com.cynelix.core.base.INotify;
import com.cynelix.core.order.bean.AccountBalance;
import com.cynelix.core.order.bean.AddressInfo;
import com.cynelix.core.order.bean.CustomerInfo;
import com.cynelix.core.order.bean.DepositRecord;
import com.cynelix.core.order.bean.OrderSummaryInfo;
import com.cynelix.core.order.bean.TranRecordInfo;
import com.cynelix.core.order.bean.WithDrawInfo;
import com.yy.onepiece.annotation.Observer;

import java.util.List;
import java.util.Map;

/**
 * 订单 Notify
 *
 */
@Observer
public interface IOrderNotify extends INotify {

    /*获取用户默认地址结果*/
    void onGetDefaultAddress(int result, long addrId, String recName, String recTel, String recProvince, String recCity, String recDistrict, String recAddr, String postCode, String idCardNum, String province1, String phone2);

    /**
     * Carries only the fee, with no result code to signal failure.
     */
    void getExpressFeeRsp(long expressFee);

    /*修改用户默认地址结果*/
    void onUpdateDefaultAddress(int result);

    /*更新快递费率 表现*/
    void onUpdateExpressFee(int result);

    /**
     * @param result      返回结果： 0表示成功
     * @param orderStatus 订单状态
     */
    void onOrderInfoNotify(int result, int orderStatus);

    /**
     * 支付之后的通知
     *
     * @param result  返回结果： 0表示成功
     */
    void onOrderResultNotify(int result, String payRes, String orderId);

    /**
     * 订单状态有更新的通知
     */
    void onOrderStatusNotify(int result, long status, long orderSeq);

    /*查询买家订单数量, result: 0表示成功*/
    void onGetBuyerOrderCount(int result, Map<com.yy.common.yyp.Uint32, com.yy.common.yyp.Uint32> deliver);

    /**
     * 查询卖家订单情况
     *
     * @param result 0表示成功
     */
    void onGetSellerOrderCount(int result, Map<com.yy.common.yyp.Uint32, com.yy.common.yyp.Uint32> deliver);

    /* 获取信用卡卡号 */
    void onGetCreditCard(int result, String cardNo);

    /**
     * shopStatus is the leading int and shopStatus1 the trailing String map; no separate result
     * code is passed.
     */
    void onQueryShopInfo(int shopStatus,
                         String errMsg,
                         AddressInfo addr,
                         CustomerInfo cust,
                         long accountState,
                         Map<String, String> shopStatus1);

    /**
     * 清除地址
     */
    void onDelAddress(int result);

    /**
     * 发送订单的结果
     *
     * @param result  订单结果（0表示成功）
     * @param errMsg  来自服务端的错误信息
     * @param payResp 支付页面跳转所需要的参数
     */
    void onSendOrderResult(int result, String errMsg, Map<String, String> payResp);

    /*获取我的钱包数据*/
    void onGetMyWalletData(int result, AccountBalance accountBalance);

    /**
     * 获取交易明细
     *
     * @param consumption 消费数额
     * @param income      收入数额
     * @param totalConsum 总消费数额
     * @param totalIncom  总收入数额
     */
    void onGetTranDetail(int result, long consumption, long income, long totalConsum, long totalIncom);

    /**
     * 申请提现结果
     */
    void onApplyWithdraw(int result, String msg, long drawFee, Map<String, String> extra);

    /**
     * @param result        0表示成功
     * @param totalCount    提现总数
     * @param withDrawInfos 提现列表
     * @param hasMore       是否还有
     */
    void onGetWithdrawRecordList(int result, long totalCount, List<WithDrawInfo> withDrawInfos, Boolean hasMore);

    /**
     * @param result    0表示成功
     * @param totalCnt  交易记录总数
     * @param tranInfos 交易记录列表
     * @param hasMore   是否还有
     */
    void onGetTranRecordList(int result, long totalCnt, List<TranRecordInfo> tranInfos, Boolean hasMore);

    /**
     * 获取收货地址
     *
     * @param addressInfoList 收货地址列表
     */
    void onGetAddressList(int result, List<AddressInfo> addressInfoList, int maxCnt);

    /**
     * 添加收货地址结果
     */
    void onAddAddress(int result);

    /**
     * 更新收货地址结果
     */
    void onUpdateAddress(int result);

    /**
     * isBind and disableSetCard are Boolean wrappers and can hold null, so unboxing them directly
     * can throw.
     */
    void onQueryIsBindCreditCard(int result, Boolean isBind, Boolean disableSetCard);

    /**
     * Arguments run shoppid, cart, cartID, whereas the big-fan callbacks below start with cartID
     * and end with msg.
     */
    void onCreateOrderBroad(long shoppid, String cart, String cartID);

    void onOrderPaidBroadcast(long shopId, String orderId);

    void orderStatusChangeBroad();

    /**
     * cartID comes first and shoppid third here, the reverse of onCreateOrderBroad.
     */
    void onBigFanCreateBroad(String cartID, String cart, long shoppid, String msg);
    void onOpenBigFansBroad(String cartID, String cart, long shoppid, String msg);
    void onBigFanPayBroad(String cartID, String cart, long shoppid, String msg);

    void onQueryIsSeller(long sid, boolean isSeller);

    void onQuerySellerLevelRsp(boolean isCache, String sIs, String sBanner, long stampTime, String bgUrl, String sName);

    /**
     * Uses code and errMsg instead of result, followed by seven long counters in a fixed order.
     * Because they share one type, the compiler cannot catch a swapped argument.
     */
    void onSellerQueryOrderSpreadSum(int code, String errMsg, long today, long orders, long pay, long cancel, long orders_unpaid, long pay_unpaid, long score);

    void onFundDepositPay(int result, String info, String cardCode);

    /**
     * hasMore comes before the list and is a primitive boolean, unlike onGetWithdrawRecordList and
     * onGetTranRecordList, which pass the list first and a Boolean hasMore last.
     */
    void onFundDepositRecordList(int result, long totalCount, boolean hasMore, List<DepositRecord> depositRecords);

    /**
     * result is the last parameter here, not the first.
     */
    void onQueryFundDepositPay(int depositStatus, long lastPayTime, int result);

    void onQueryMyDeposit(int result, long amount, Map<String, String> myDeposits);

    /**
     * No result code is passed; only the amount is delivered.
     */
    void onWithDrawLimitRes(long amount);

    /**
     * Passes the protocol response object through as is, leaving field access to the observer.
     */
    void onAccountDepositIsAdequate(OrderPortocol.AccountDepositIsAdequateRsp accountDepositIsAdequateRsp);

    void onWithdrawRecord(OrderPortocol.WithdrawRecordRes proto);

    /**
     * Delivers four long totals in a fixed order with no result code.
     */
    void onQueryCurrentSalesResult(long todaySales, long yesterdaySales, long weekSales, long monthSales);

    /**
     * result leads, and the two long timestamps come after cardCode and orderID.
     */
    void onFundDepositRecord(int result, String cardCode, int orderID, long createTime, long lastPaytime);

    void onFundDepositRefund(int result, String email, Map<String, String> refundDeposits);

    void onGetRecentlyOrders(int result, long total, List<OrderSummaryInfo> list);

    void onWithdrawCalculate(OrderPortocol.WithdrawCalculateRsp rsp);

    /**
     * Takes one raw String, and the interface imposes no format on it.
     */
    void onJsWebViewPopupComponentDismiss(String data);

    //---------------------------------- 以下是手机直播订单 -------------------------------------------|

   /**手机直播订单买家接受服务 */
    void onMobileOrderBuyerAccept(int result, int orderStatus);

    /**手机直播订单买家填写地址 */
    void onMobileOrderBuyerFillAddress(AddressInfo mobileLiveAddressInfo);

}
