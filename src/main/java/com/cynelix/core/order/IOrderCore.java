/*
 * Declares the order, wallet, deposit, withdrawal, address and seller-query operations of the
 * shopping core. Two call styles are mixed. The void methods return nothing to the caller, so
 * their outcome has to arrive by some other route. The Single and Observable methods hand their
 * result back through the returned stream. A few methods are plain getters that return a value or
 * a control object directly.
 */
package com.cynelix.core.order;

import android.util.Pair;

import androidx.annotation.Nullable;

import com.cynelix.core.order.bean.CommissionOrderInfo;
import com.cynelix.core.order.bean.CpsOrderInfo;
import com.cynelix.core.order.bean.DepositRefundTipsData;
import com.cynelix.core.order.bean.GetUserAwardInfo;
import com.cynelix.core.order.bean.LiveCommissionInfo;
import com.cynelix.core.order.bean.OrderRequest;
import com.cynelix.core.order.bean.ProdcutCommissionInfo;
import com.cynelix.core.order.bean.PurchaseInfo;
import com.cynelix.core.order.bean.RebateInfo;
import com.cynelix.core.order.bean.RebateRecord;
import com.cynelix.core.order.bean.ShareEarnMomenyInfo;
import com.cynelix.core.order.control.IRelayUnpaidControl;
import com.cynelix.core.order.control.SellerRefundPolicyControl;
import com.cynelix.core.yyp.PageableRes;
import com.yy.common.yyp.Uint32;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Map;

/**
 * 订单/购物车 Core
 *
 */
public interface IOrderCore {

    void getBuyerOrderCount();

    /**
     * 查询订单状态（卖家）
     */
    void getSellerOrderCount();

    /**
     * 查询最近的订单
     */
    io.reactivex.Single<OrderPortocol.GetRecentlyOrdersRes> getRecentlyOrders(long uid, int page, int count);

    /**
     * 支付
     *
     * @param contentSrc 支付页面的跳转来源
     */
    void sendOrder(OrderRequest req, long shopId, @Nullable OrderPortocol.CreateUserType contentSrc);

    /**
     * amount is a long here, unlike the int amount in the certifyId overload of applyWithdraw.
     */
    void withdrawCalculate(long amount, int type, String certificationName);

    /**
     * The two bounds use different types: startTimestamp is a plain long, while the caller must
     * wrap endTimestamp in Uint32.
     */
    void sellerQueryOrderSpreadSum(long startTimestamp, Uint32 endTimestamp);

    Observable<String> queryGoodCommet();

    /**
     * Besides the shop sid, the caller passes fromCache as a flag for the implementation to act
     * on.
     */
    void queryIsSeller(long sid, boolean fromCache);

    void accountDepositIsAdequate();

    Observable<Map<String, ProdcutCommissionInfo>> queryProductCommissionList(String liveId);

    /**
     * 查询历史返利累积收益
     */
    Single<RebateInfo> queryRebateInfo();

    /**
     * 查询返利的月度流水记录
     * @param month 月份
     */
    Single<RebateInfo> queryRebateRecord(String month);

    /**
     * 返利记录列表
     */
    Single<PageableRes<RebateRecord>> queryRebateRecordList(int page, int pageSize);

    /**
     * 查询带货直播间订单金额
     */
    Observable<Map<String, ShareEarnMomenyInfo>> queryShareEarnMoney(long anchorUid,String productSubCategory, long startTime, long endTime);

    /**
     * Deprecated; querySellerLevel takes the same uid argument and is not deprecated.
     */
    @Deprecated
    void queryCacheSellerLevel(long uid);

    void querySellerLevel(long uid);

    void fundDepositRecord(String data);

    void fundDepositRecordList(int page, int pageSize, long startTime, long endTime);

    /**
     * orderID is an int here but a long in queryFundDepositPay, so passing a value from that
     * method to this one needs an explicit narrowing conversion.
     */
    void fundDepositPay(int orderID, long orderSeq);

    void fundDepositRefund();

    void fundDepositRefundWithdraw(long amount);

    void queryFundDepositPay(long orderID);

    void queryMyDeposit();

    void queryMyWithdrawLimit();

    void isBindCreditCard();

    void queryWithdrawRecord(String data);

    void getCreditCard();

    /* 查询当前卖家今日\昨日 \本周\本月销售额*/
    void queryCurrentSales();

    void queryShopInfo(long sid);

    /**
     * Gives its yes/no answer through the returned Observable, whereas queryIsSeller returns
     * nothing to the caller.
     */
    Observable<Boolean> checkIsQinXuanSeller();

    /**
     * Stream form of queryShopInfo: the store info comes back in the Single instead of through a
     * void call.
     */
    Single<OrderPortocol.StoreInfoRsp> queryShopInfoRx(long shopId);

    Single<GetUserAwardInfo> queryGetNewUserAwardInfo();

    /**
     * 刷新订单通知(查询订单状态)
     */
    void getOrderStatusNotify();

    Observable<Pair<Boolean,String>> queryLiveOrderInAnHour();

    /**
     * Returns a control object directly instead of issuing a request.
     */
    IRelayUnpaidControl getRelayUnpaidControl();

    // 取消订单
    void cancelAOrder();

    // 移除
    void removeRelay();

    void stopRelayRunnable();

    SellerRefundPolicyControl getSellerRefundPolicyControl();


    /**
     * 是否有返回地址
     */
    boolean checkHasReturnAddress();


    Observable<CommissionOrderInfo> queryCommissionOrder(String shortVideoId);

    /*
        获取累计带货收益
        */
    Observable<CpsOrderInfo> queryConsignmentIncome();

     /*
    获取累计带货收益
     */
    Observable<LiveCommissionInfo> queryLiveCommissionInfo();

    void uploadPurchaseAction(int type);

    void getMyWalletData(String from);

    /**
     * 申请提现
     *
     * @param amount  金额
     * @param isCheck 是否有审核
     */
    void applyWithdraw(long amount, boolean isCheck);

    /**
     * Overload with an extra int type before isCheck; the two-argument form carries no type.
     */
    void applyWithdraw(long amount, int type, boolean isCheck);

    /**
     * 申请提现
     *
     * @param certifyId 认证ID
     * @param realName  真实姓名
     * @param amount    金额
     * @param idCard    用户的身份证
     */
    void applyWithdraw(Long certifyId, String realName, int amount, String idCard);

    /**
     * page and pageSize pick the slice, and startTime and endTime bound the records.
     */
    void getWithdrawRecordList(int page, int pageSize, long startTime, long endTime);

    /**
     * Same paging and time range as the overload above, plus a date string.
     */
    void getWithdrawRecordList(int page, int pageSize, long startTime, long endTime, String date);

    void getTranDetail();

    /**
     * The two enum parameters select the user side and the transaction kind to list.
     */
    void getTranRecordList(int page, int pageSize, long startTime, long endTime, OrderPortocol.TranRecordUserType userType, OrderPortocol.TranRecordType tranType);

    void getAddressList(int page, int size);

    /**
     * 添加收货地址
     *
     * @param name      收货人
     * @param phone     收货电话
     * @param province  收货省份
     * @param city      收货城市
     * @param district  收货区域
     * @param zipCode   邮政编码
     * @param address   收货地址
     * @param idCardNum 身份证号
     */
    void addAddress(String name, String phone, String province, String city, String district, String zipCode, String address, String province1, String phone2, String idCardNum);

    /**
     * 修改收货地址
     *
     * @param addrId    地址ID
     * @param name      收货人
     * @param phone     收货电话
     * @param province  收货省份
     * @param city      收货城市
     * @param district  收货区域
     * @param zipCode   邮政编码
     * @param address   收货地址
     * @param idCardNum 身份证号
     */
    void updateAddress(long addrId, String name, String phone, String province, String city, String district, String zipCode, String address, String province1, String phone2, String idCardNum);

    /**
     * Deletes by the same addrId that updateAddress and updateDefaultAddress take. Note that
     * addAddress and updateAddress put province1 and phone2 between address and idCardNum, so
     * their String arguments must be passed in exactly that order.
     */
    void delAddressReq(long addrId);

    /**
     * 更新默认收货地址
     *
     * @param addrId 地址ID
     */
    void updateDefaultAddress(long addrId);

    /**
     * 获取用户默认收货地址
     */
    void getDefaultAddress();

    /* 获取快递费率 */
    void getExpressFee();

    /**
     * Takes a single long limit and returns nothing.
     */
    void updateExpressFee(long freeFeeLimit);

    void updateLiveCommissionRate(long curUid,long commissionRate);

    /**
     * Returns a PurchaseInfo directly rather than through a stream.
     */
    PurchaseInfo getPurchaseInfo();

    void checkPurchaseInfoByAnchor();

    /**
     * Synchronous getter like getPurchaseInfo.
     */
    DepositRefundTipsData getDepositRefundTipsData();
    //---------------------------------- 以下是手机直播订单 -------------------------------------------|

    /**查询手机直播购买单（用户） */
    void queryMobileOrderForPay();

    /**手机直播订单买家填写地址 */
    void mobileOrderBuyerFillAddress(String address, long orderId);

}
