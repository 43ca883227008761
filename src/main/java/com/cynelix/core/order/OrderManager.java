/*
 * Acts as the app's single order and wallet core. Request methods build protocol or HTTP requests
 * and send them. Pushed messages and replies come back through onEntProtocolReceived, which
 * unpacks each recognised response type and fans its values out to IOrderNotify observers. The
 * reactive methods return Single or Observable streams instead, mapping a reply to a result object
 * or throwing IllegalStateException when the reply's code signals failure. A lazily created
 * instance holds state shared between calls: a seller-id list and a seller-level map that
 * short-cut repeat queries, a per-uid return-address flag, purchase counters tied to the current
 * channel and anchor, and deposit-refund tips parsed from dynamic config. Login, channel and IM
 * events feed that state and trigger follow-up queries such as the pay-order check.
 */
package com.cynelix.core.order;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.util.Pair;

import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.auth.IAuthNotify;
import com.cynelix.core.auth.InternationalAuthCore;
import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.channel.ChannelDetail;
import com.cynelix.core.channel.client.IChannelClient;
import com.cynelix.core.config.model.MobBaseConfig;
import com.cynelix.core.consts.ApiUrls;
import com.cynelix.core.db.bean.ImChatMsg;
import com.cynelix.core.im.CustomImMessages;
import com.cynelix.core.im.nofity.IImChatNotify;
import com.cynelix.core.media.watch.MediaWatchVideoCoreHolder;
import com.cynelix.core.order.bean.AccountBalance;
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
import com.cynelix.core.order.bean.SellerLevelInfo;
import com.cynelix.core.order.bean.ShareEarnMomenyInfo;
import com.cynelix.core.order.control.IRelayUnpaidControl;
import com.cynelix.core.order.control.RelayUnpaidControl;
import com.cynelix.core.order.control.SellerRefundPolicyControl;
import com.cynelix.core.shop.ShopProtocols;
import com.cynelix.core.yyp.PageableRes;
import com.cynelix.core.yyp.ProtocolInfoResolver;
import com.cynelix.core.yyp.base.IEntClient;
import com.cynelix.core.yyp.base.IEntProtocol;
import com.cynelix.core.yyp.error.EntError;
import com.cynelix.core.yyp.ent.EntCoreManager;
import com.yy.common.http.HttpManager;
import com.yy.common.http.api.NormalGetApi;
import com.yy.common.http.body.RequestBodies;
import com.yy.common.http.callback.ResponseObserver;
import com.yy.common.mLog.LogHelper;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.util.BasicConfig;
import com.yy.common.util.CommonFileUtils;
import com.yy.common.util.MoneyFormatter;
import com.yy.common.util.NumberParser;
import com.yy.common.util.ToastUtil;
import com.yy.common.util.json.JsonParser;
import com.yy.common.yyp.Int64;
import com.yy.common.yyp.Uint32;
import com.yy.common.yyp.Uint64;
import com.yy.onepiece.annotation.Observe;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tv.athena.auth.api.AuthState;

public class OrderManager implements MobBaseConfig.UpdateListener, IOrderCore {

    /**
     * Shared instance, created on the first getInstance() call. Nothing in this class clears it,
     * so all state held below lives as long as the process.
     */
    private static IOrderCore instance;
    /**
     * The field is never reassigned, so the object returned by getDepositRefundTipsData is the
     * same one onUpdate refills on every config refresh. Callers holding it see later parses
     * through their reference.
     */
    private DepositRefundTipsData depositRefundTips = new DepositRefundTipsData();

    /**
     * Seller level keyed by seller uid. Only successful seller-level replies (result 0) fill it,
     * and queryCacheSellerLevel reads it to skip a network round trip. Nothing in this class
     * removes entries, so a cached level stays until the process ends.
     */
    private Map<Long, SellerLevelInfo> sellerLevelCache = new HashMap<>();

    /**
     * Uids the server has confirmed as spread sellers, which queryIsSeller can answer from without
     * a request. Only positive answers are added, a later negative answer removes the uid, and
     * adding is guarded by contains, so each uid appears at most once.
     */
    private List<Long> sellerIds;

    /**
     * Flag per uid telling whether a default return address exists, written from
     * GetDefaultAddressRes. checkHasReturnAddress falls back to true for a uid with no entry, so
     * the answer is true until the first reply for that uid.
     */
    private LongSparseArray<Boolean> returnAddressMap = new LongSparseArray<>();

    /**
     * Context for the purchase counter: the uid, the channel sids and the anchor uid, set by auth,
     * channel and anchor events, plus the count written back by the purchase-amount replies. The
     * initializer reads the current user id while the instance is being constructed, before the
     * constructor body runs.
     */
    private PurchaseInfo purchaseInfo = new PurchaseInfo(AuthCoreImpl.getInstance().getUserId());

    /**
     * Unpaid relay state, fed with count and remaining times from MobileOrderBuyerAccept. It is
     * exposed through getRelayUnpaidControl and is removed or stopped through removeRelay,
     * cancelAOrder and stopRelayRunnable.
     */
    private IRelayUnpaidControl relayUnpaidControl;

    /**
     * Created once in the constructor and returned unchanged by getSellerRefundPolicyControl.
     */
    private SellerRefundPolicyControl sellerRefundPolicyControl;

    /**
     * Lazy creation on first use. The first call runs the constructor, which registers observers,
     * applies the current config and replays the auth state, so it can also send a pay-order
     * query. Later calls return the same object typed as IOrderCore.
     */
    public static IOrderCore getInstance() {
        if (instance == null) {
            instance = new OrderManager();
        }
        return instance;
    }

    /**
     * The order of steps matters here. OrderPortocol.init() runs first. Then this instance joins
     * NotificationCenter and the config listeners, and the current config is applied once. Only
     * after the controls exist is the auth state replayed, because those replays can reach the
     * relay control.
     */
    private OrderManager() {
        OrderPortocol.init();
        sellerIds = new ArrayList<>();
        NotificationCenter.INSTANCE.addObserver(this);
        MobBaseConfig.Companion.getInstance().addUpdateListener(this);
        // Applies the configs already loaded at construction time, so the refund tips and their
        // cached html exist before the first refresh arrives. fromCache is passed as false for
        // this replay.
        onUpdate(MobBaseConfig.Companion.getInstance().getConfigs(), MobBaseConfig.Companion.getInstance().getExtend(), false);
        // Built before the auth replays below. onAuthUidChanged with uid 0 and onAuthStateChanged
        // with NOTLOGIN both call stopRelayRunnable, which would hit a null field if this
        // assignment came later.
        relayUnpaidControl = new RelayUnpaidControl();
        sellerRefundPolicyControl = new SellerRefundPolicyControl();
        // The uid change is replayed, with 0 as the old uid, only when the user is already logged
        // in, so purchaseInfo picks up the live user id. When logged out, purchaseInfo keeps the
        // id its initializer read.
        if (AuthCoreImpl.getInstance().isLogined()) {
            onAuthUidChanged(0L, AuthCoreImpl.getInstance().getUserId());
        }
        // Replayed for every starting state, exactly as a live auth change would be handled:
        // NOTLOGIN stops any relay runnable and SUCCESS queries pending pay orders.
        onAuthStateChanged(AuthCoreImpl.getInstance().getLoginState());
    }

    /**
     * 解析动态配置中的保证金退款提示，并缓存为本地html文件
     */
    @Override
    public void onUpdate(@NotNull Map<String, String> configs, @NotNull Map<String, String> extendConfigs, boolean fromCache) {
        // Any failure while parsing or writing the html file is caught and only logged. A bad
        // config therefore neither breaks the listener callback nor aborts construction of the
        // instance, which calls this method too. The file is rewritten on every update, including
        // updates served from cache.
        try {
            depositRefundTips.parse(configs, extendConfigs, fromCache);
            // cache to local
            CommonFileUtils.writeFile(BasicConfig.getInstance().getCacheDir() + "/deposit_refund_tips.html",
                    depositRefundTips.tipsHtml);
        } catch (Throwable throwable) {
            LogHelper.logInfo("OrderCore", "onUpdate error! " + throwable);
        }
    }

    /**
     * Single entry point for pushed messages and replies. It dispatches first on the protocol's
     * max type and then on its concrete class; only the first matching instanceof branch runs.
     * Protocols that match no branch are ignored, and a null protocol returns at once.
     */
    @Observe(cls = IEntClient.class)
    public void onEntProtocolReceived(IEntProtocol protocol) {
        if (protocol == null) {
            return;
        }
        // All order, wallet, address and deposit protocols share this max type. Every one of them
        // is logged verbosely before it is dispatched, whether or not a branch below matches it.
        if (ProtocolInfoResolver.INSTANCE.getMaxType(protocol.getClass()) == 8081) {
            LogHelper.logVerbose("OrderCore", "onReceive:" + protocol);
            if (protocol instanceof OrderPortocol.MobileOrderSellerRes) {// 发送订单回复
                OrderPortocol.MobileOrderSellerRes mobileOrderSellerRes = (OrderPortocol.MobileOrderSellerRes) protocol;
                String errorMsg = "";
                // errorMsg stays an empty string when the extend map lacks the key. The whole
                // extend map is also handed to observers, so they can read any other entries.
                if (mobileOrderSellerRes.extend.containsKey("errorMsg")) {
                    errorMsg = mobileOrderSellerRes.extend.get("errorMsg");
                }
                NotificationCenter.INSTANCE.getObserver(IOrderNotify.class).onSendOrderResult(mobileOrderSellerRes.result.intValue(), errorMsg, mobileOrderSellerRes.extend);
            } else if (protocol instanceof OrderPortocol.MobileOrderBuyerAccept) {// 买家订单接受通知
                OrderPortocol.MobileOrderBuyerAccept mobileOrderBuyerAccept = (OrderPortocol.MobileOrderBuyerAccept) protocol;
                // The relay control receives the new count and remaining times before observers
                // are notified. State held there is therefore already current when the callbacks
                // run.
                relayUnpaidControl.update(mobileOrderBuyerAccept.count.intValue(), mobileOrderBuyerAccept.remainTimes.intValue());
                NotificationCenter.INSTANCE.getObserver(IOrderNotify.class).onMobileOrderBuyerAccept(mobileOrderBuyerAccept.count.intValue(), mobileOrderBuyerAccept.remainTimes.intValue());
            } else if (protocol instanceof OrderPortocol.MyWalletRes) { // 钱包
                OrderPortocol.MyWalletRes myWalletRes = (OrderPortocol.MyWalletRes) protocol;
                // Copies the wallet fields into an AccountBalance. The guarantee balance is the
                // one value taken from the extend map, as a string parsed to long, rather than
                // from a typed field.
                AccountBalance accountBalance = new AccountBalance();
                accountBalance.setAvailableWithdraw(myWalletRes.avaliableWithdraw);
                accountBalance.setAvailableGuaranteeBalance(NumberParser.safeParseLong(myWalletRes.extend.get("availableGuaranteeBalance")));
                accountBalance.setOnePieceAvailableBalance(myWalletRes.onePieceAvailableBalance);
                accountBalance.setWxAvailableBalance(myWalletRes.wxAvailableBalance);
                NotificationCenter.INSTANCE.getObserver(IOrderNotify.class).onGetMyWalletData(myWalletRes.result.intValue(), accountBalance);
            } else if (protocol instanceof OrderPortocol.TranDetailRes) { // 获取当日/当月交易总金额
                OrderPortocol.TranDetailRes tranDetailRes = (OrderPortocol.TranDetailRes) protocol;
                // The day and month totals are passed as sent, while both order counts are widened
                // from their protocol wrappers to long.
                NotificationCenter.INSTANCE.getObserver(IOrderNotify.class).onGetTranDetail(tranDetailRes.result.intValue(),
                        tranDetailRes.todayTran, tranDetailRes.todayTranOrders.longValue(),
                        tranDetailRes.monthTran, tranDetailRes.monthTranOrders.longValue());
            } else if (protocol instanceof OrderPortocol.TranRecordListRes) { // 获取交易流水记录列表
                OrderPortocol.TranRecordListRes tranRecordListRes = (OrderPortocol.TranRecordListRes) protocol;
                NotificationCenter.INSTANCE.getObserver(IOrderNotify.class).onGetTranRecordList(tranRecordListRes.result.intValue(),
                        tranRecordListRes.total.longValue(), tranRecordListRes.tranRecordInfos, tranRecordListRes.hasNextPage);
            } else if (protocol instanceof OrderPortocol.WithdrawRecordListRes) { // 根据日期查出提现列表
                OrderPortocol.WithdrawRecordListRes withdrawRecordListRes = (OrderPortocol.WithdrawRecordListRes) protocol;
                NotificationCenter.INSTANCE.getObserver(IOrderNotify.class).onGetWithdrawRecordList(withdrawRecordListRes.result.intValue(),
                        withdrawRecordListRes.total.longValue(), withdrawRecordListRes.withDrawInfos, withdrawRecordListRes.hasNextPage);
            } else if (protocol instanceof OrderPortocol.MobileOrderSellerAccept) { // 卖家收到订单审核通过通知
                OrderPortocol.MobileOrderSellerAccept mobileOrderSellerAccept = (OrderPortocol.MobileOrderSellerAccept) protocol;
                NotificationCenter.INSTANCE.getObserver(IOrderNotify.class).onOrderResultNotify(mobileOrderSellerAccept.result.intValue(), mobileOrderSellerAccept.avator, mobileOrderSellerAccept.buyerNick);
            } else if (protocol instanceof OrderPortocol.IsSellerRes) {
                OrderPortocol.IsSellerRes isSellerRes = (OrderPortocol.IsSellerRes) protocol;
                // Only code 1 counts as a valid answer. Any other code notifies nobody and leaves
                // sellerIds untouched, so a caller waiting on onQueryIsSeller gets no callback for
                // that reply.
                if (isSellerRes.code.intValue() == 1) {
                    NotificationCenter.INSTANCE.getObserver(IOrderNotify.class).onQueryIsSeller(isSellerRes.checkUid.longValue(), isSellerRes.isSpreadSeller);
                    if (isSellerRes.isSpreadSeller) {
                        // The contains check keeps the list free of duplicates when the same uid
                        // is confirmed more than once.
                        if (!sellerIds.contains(isSellerRes.checkUid.longValue())) {
                            sellerIds.add(isSellerRes.checkUid.longValue());
                        }
                    } else {
                        if (sellerIds.contains(isSellerRes.checkUid.longValue())) {
                            // The long argument is boxed to Long, so List.remove(Object) is chosen
                            // and the uid is removed by value, not treated as an index.
                            sellerIds.remove(isSellerRes.checkUid.longValue());
                        }
                    }
                }
            } else if (protocol instanceof OrderPortocol.StoreInfoRsp) {
                OrderPortocol.StoreInfoRsp storeInfoRsp = (OrderPortocol.StoreInfoRsp) protocol;
                NotificationCenter.INSTANCE.getObserver(IOrderNotify.class).onQueryShopInfo(storeInfoRsp.code.intValue(), storeInfoRsp.categoryId, storeInfoRsp.addressInfo, storeInfoRsp.sellerInfo, storeInfoRsp.expressFee, storeInfoRsp.extend);
            } else if (protocol instanceof OrderPortocol.OrderPaidBroad) { // 服务器推送 订单付款广播
                OrderPortocol.OrderPaidBroad orderPaidBroad = (OrderPortocol.OrderPaidBroad) protocol;
                // Branch order sets priority. openFans wins even when broadcastFrom is "fans"; the
                // "fans" source is checked next; anything else is reported as an ordinary paid
                // broadcast carrying the buyer uid and nickname.
                if (orderPaidBroad.openFans) {
                    NotificationCenter.INSTANCE.getObserver(IOrderNotify.class).onBigFanPayBroad(orderPaidBroad.buyerAvator, orderPaidBroad.buyerNickName, orderPaidBroad.sellerId, orderPaidBroad.productName);
                } else if ("fans".equals(orderPaidBroad.broadcastFrom)) {
                    NotificationCenter.INSTANCE.getObserver(IOrderNotify.class).onOpenBigFansBroad(orderPaidBroad.buyerAvator, orderPaidBroad.buyerNickName, orderPaidBroad.sellerId, orderPaidBroad.productName);
                } else {
                    NotificationCenter.INSTANCE.getObserver(IOrderNotify.class).onOrderPaidBroadcast(orderPaidBroad.buyerUid.longValue(), orderPaidBroad.buyerNickName);
                }
            } else if (protocol instanceof OrderPortocol.GetRecentlyOrdersRes) {
                //IM订单消息增加接口
                OrderPortocol.GetRecentlyOrdersRes getRecentlyOrdersRes = (OrderPortocol.GetRecentlyOrdersRes) protocol;
                NotificationCenter.INSTANCE.getObserver(IOrderNotify.class).onGetRecentlyOrders(getRecentlyOrdersRes.code.intValue(),
                        getRecentlyOrdersRes.total.longValue(),
                        getRecentlyOrdersRes.orderSummarys);
            } else if (protocol instanceof OrderPortocol.UpdateDefaultAddressRes) { // 修改默认地址
                OrderPortocol.UpdateDefaultAddressRes updateDefaultAddressRes = (OrderPortocol.UpdateDefaultAddressRes) protocol;
                NotificationCenter.INSTANCE.getObserver(IOrderNotify.class).onUpdateDefaultAddress(updateDefaultAddressRes.code.intValue());
            } else if (protocol instanceof OrderPortocol.UpdateExpressFeeRes) { // 更新快递费
                OrderPortocol.UpdateExpressFeeRes updateExpressFeeRes = (OrderPortocol.UpdateExpressFeeRes) protocol;
                NotificationCenter.INSTANCE.getObserver(IOrderNotify.class).onUpdateExpressFee(updateExpressFeeRes.code.intValue());
            } else if (protocol instanceof OrderPortocol.IsBindCreditCardRes) { // 检测是否绑定银行卡
                OrderPortocol.IsBindCreditCardRes isBindCreditCardRes = (OrderPortocol.IsBindCreditCardRes) protocol;
                NotificationCenter.INSTANCE.getObserver(IOrderNotify.class)
                        .onQueryIsBindCreditCard(
                                isBindCreditCardRes.code.intValue(),
                                isBindCreditCardRes.bind,
                                isBindCreditCardRes.isWxSubMerchant);
            } else if (protocol instanceof OrderPortocol.GetDefaultAddressRes) {  // 获取默认地址
                OrderPortocol.GetDefaultAddressRes getDefaultAddressRes = (OrderPortocol.GetDefaultAddressRes) protocol;
                // A has-address flag for the current uid is stored before observers are notified.
                // It is true only when code is 1 and addressId is non-zero: code 1 with addressId
                // 0 stores false, and code 0 stores false whatever the id.
                returnAddressMap.put(AuthCoreImpl.getInstance().getUid(),
                        getDefaultAddressRes.code.intValue() == 1 && getDefaultAddressRes.addressId != 0L);
                NotificationCenter.INSTANCE.getObserver(IOrderNotify.class)
                        .onGetDefaultAddress(
                                getDefaultAddressRes.code.intValue(),
                                getDefaultAddressRes.addressId,
                                getDefaultAddressRes.name,
                                getDefaultAddressRes.phone,
                                getDefaultAddressRes.area,
                                getDefaultAddressRes.address,
                                getDefaultAddressRes.province,
                                getDefaultAddressRes.provinceCode,
                                getDefaultAddressRes.city,
                                getDefaultAddressRes.cityCode,
                                getDefaultAddressRes.expArea,
                                getDefaultAddressRes.expAreaCode);
            } else if (protocol instanceof OrderPortocol.GetAddressListRes) { // 获取地址列表
                OrderPortocol.GetAddressListRes getAddressListRes = (OrderPortocol.GetAddressListRes) protocol;
                NotificationCenter.INSTANCE.getObserver(IOrderNotify.class)
                        .onGetAddressList(
                                getAddressListRes.result.intValue(),
                                getAddressListRes.addressList,
                                getAddressListRes.total.intValue());
            } else if (protocol instanceof OrderPortocol.AddAddressRes) { // 添加地址
                OrderPortocol.AddAddressRes addAddressRes = (OrderPortocol.AddAddressRes) protocol;
                NotificationCenter.INSTANCE.getObserver(IOrderNotify.class)
                        .onAddAddress(addAddressRes.result.intValue());
            } else if (protocol instanceof OrderPortocol.UpdateAddressRes) { // 更新地址
                OrderPortocol.UpdateAddressRes updateAddressRes = (OrderPortocol.UpdateAddressRes) protocol;
                NotificationCenter.INSTANCE.getObserver(IOrderNotify.class)
                        .onUpdateAddress(updateAddressRes.result.intValue());
            } else if (protocol instanceof OrderPortocol.DelAddressRes) { // 删除地址
                OrderPortocol.DelAddressRes delAddressRes = (OrderPortocol.DelAddressRes) protocol;
                NotificationCenter.INSTANCE.getObserver(IOrderNotify.class)
                        .onDelAddress(delAddressRes.result.intValue());
            } else if (protocol instanceof OrderPortocol.GetCreditCardRes) { // 获取银行卡信息
                OrderPortocol.GetCreditCardRes getCreditCardRes = (OrderPortocol.GetCreditCardRes) protocol;
                NotificationCenter.INSTANCE.getObserver(IOrderNotify.class)
                        .onGetCreditCard(getCreditCardRes.result.intValue(), getCreditCardRes.accountName);
            } else if (protocol instanceof OrderPortocol.ApplyWithdrawRes) { // 申请提现
                OrderPortocol.ApplyWithdrawRes applyWithdrawRes = (OrderPortocol.ApplyWithdrawRes) protocol;
                NotificationCenter.INSTANCE.getObserver(IOrderNotify.class)
                        .onApplyWithdraw(applyWithdrawRes.result.intValue(), applyWithdrawRes.accountName, applyWithdrawRes.withdraw, applyWithdrawRes.extend);
            } else if (protocol instanceof OrderPortocol.MobileOrderFillAddressRes) { // 填写地址
                OrderPortocol.MobileOrderFillAddressRes mobileOrderFillAddressRes = (OrderPortocol.MobileOrderFillAddressRes) protocol;
            } else if (protocol instanceof OrderPortocol.MobileOrderFillAddressFeeRes) { // 获取快递费
                OrderPortocol.MobileOrderFillAddressFeeRes mobileOrderFillAddressFeeRes = (OrderPortocol.MobileOrderFillAddressFeeRes) protocol;
                NotificationCenter.INSTANCE.getObserver(IOrderNotify.class).getExpressFeeRsp(mobileOrderFillAddressFeeRes.expressFee);
            } else if (protocol instanceof OrderPortocol.GetBuyerOrderCountRes) { // 买家拉取各个状态订单数量
                OrderPortocol.GetBuyerOrderCountRes getBuyerOrderCountRes = (OrderPortocol.GetBuyerOrderCountRes) protocol;
                // The per-status count map is passed through as received, with only the code
                // unwrapped; the seller branch below does the same.
                NotificationCenter.INSTANCE.getObserver(IOrderNotify.class).onGetBuyerOrderCount(getBuyerOrderCountRes.code.intValue(), getBuyerOrderCountRes.statusCountMap);
            } else if (protocol instanceof OrderPortocol.GetSellerOrderCountRes) { // 卖家拉取各个状态订单数量
                OrderPortocol.GetSellerOrderCountRes getSellerOrderCountRes = (OrderPortocol.GetSellerOrderCountRes) protocol;
                NotificationCenter.INSTANCE.getObserver(IOrderNotify.class).onGetSellerOrderCount(getSellerOrderCountRes.code.intValue(), getSellerOrderCountRes.statusCountMap);
            } else if (protocol instanceof OrderPortocol.OrderStatusNotifyRsp) { // 服务器主推订单状态变更
                OrderPortocol.OrderStatusNotifyRsp orderStatusNotifyRsp = (OrderPortocol.OrderStatusNotifyRsp) protocol;
                // The pushed status change is reduced to its code, uid and timestamp, each
                // unwrapped to a primitive.
                NotificationCenter.INSTANCE.getObserver(IOrderNotify.class).onOrderStatusNotify(orderStatusNotifyRsp.code.intValue(), orderStatusNotifyRsp.uid.longValue(), orderStatusNotifyRsp.timestamp.longValue());
            } else if (protocol instanceof OrderPortocol.FundDepositPayRsp) { // 基金担保支付返回
                OrderPortocol.FundDepositPayRsp fundDepositPayRsp = (OrderPortocol.FundDepositPayRsp) protocol;
                NotificationCenter.INSTANCE.getObserver(IOrderNotify.class).onFundDepositPay(fundDepositPayRsp.code.intValue(), fundDepositPayRsp.depositId, fundDepositPayRsp.payUrl);
            } else if (protocol instanceof OrderPortocol.QueryFundDepositPayRsp) { // 查询基金担保支付订单状态返回
                OrderPortocol.QueryFundDepositPayRsp queryFundDepositPayRsp = (OrderPortocol.QueryFundDepositPayRsp) protocol;
                NotificationCenter.INSTANCE.getObserver(IOrderNotify.class).onQueryFundDepositPay(queryFundDepositPayRsp.code.intValue(), queryFundDepositPayRsp.depositId.longValue(), queryFundDepositPayRsp.status.intValue());
            } else if (protocol instanceof OrderPortocol.FundDepositRecordListRsp) { // 获取账户支付保证金流水列表返回
                OrderPortocol.FundDepositRecordListRsp fundDepositRecordListRsp = (OrderPortocol.FundDepositRecordListRsp) protocol;
                NotificationCenter.INSTANCE.getObserver(IOrderNotify.class)
                        .onFundDepositRecordList(fundDepositRecordListRsp.code.intValue(),
                                fundDepositRecordListRsp.total.longValue(),
                                fundDepositRecordListRsp.hasNextPage,
                                fundDepositRecordListRsp.depositRecords);
            } else if (protocol instanceof OrderPortocol.FundDepositRecordRes) { // 查询支付保证金交易记录详情返回
                OrderPortocol.FundDepositRecordRes fundDepositRecordRes = (OrderPortocol.FundDepositRecordRes) protocol;
                NotificationCenter.INSTANCE.getObserver(IOrderNotify.class)
                        .onFundDepositRecord(fundDepositRecordRes.code.intValue(),
                                fundDepositRecordRes.transactionRecordId,
                                fundDepositRecordRes.transactionType.intValue(),
                                fundDepositRecordRes.dealTime.longValue(),
                                fundDepositRecordRes.transaction.longValue());
            } else if (protocol instanceof OrderPortocol.FundDepositRefundRsp) { // 退款保证金返回
                OrderPortocol.FundDepositRefundRsp fundDepositRefundRsp = (OrderPortocol.FundDepositRefundRsp) protocol;
                NotificationCenter.INSTANCE.getObserver(IOrderNotify.class)
                        .onFundDepositRefund(fundDepositRefundRsp.code.intValue(),
                                fundDepositRefundRsp.accountName,
                                fundDepositRefundRsp.extend);
            } else if (protocol instanceof OrderPortocol.AccountDepositIsAdequateRsp) { // 账户支付保证金是否充足返回
                OrderPortocol.AccountDepositIsAdequateRsp accountDepositIsAdequateRsp = (OrderPortocol.AccountDepositIsAdequateRsp) protocol;
                // The adequacy reply is handed over whole instead of being unpacked here.
                NotificationCenter.INSTANCE.getObserver(IOrderNotify.class).onAccountDepositIsAdequate(accountDepositIsAdequateRsp);
            } else if (protocol instanceof OrderPortocol.MyDepositRsp) { // 查询我当前的授信信息
                OrderPortocol.MyDepositRsp myDepositRsp = (OrderPortocol.MyDepositRsp) protocol;
                NotificationCenter.INSTANCE.getObserver(IOrderNotify.class).onQueryMyDeposit(myDepositRsp.code.intValue(), myDepositRsp.accountAvailableBalance.longValue(), myDepositRsp.extend);
            } else if (protocol instanceof OrderPortocol.SellerCreateOrderBroad) {
                OrderPortocol.SellerCreateOrderBroad sellerCreateOrderBroad = (OrderPortocol.SellerCreateOrderBroad) protocol;
                // Same split as the paid broadcast: openFans selects the big-fan callback.
                // Otherwise the ordinary create-order callback receives the buyer uid, nickname
                // and order type.
                if (sellerCreateOrderBroad.openFans) {
                    NotificationCenter.INSTANCE.getObserver(IOrderNotify.class).onBigFanCreateBroad(sellerCreateOrderBroad.buyerAvatar, sellerCreateOrderBroad.buyerNick, sellerCreateOrderBroad.sellerId, sellerCreateOrderBroad.productName);
                } else {
                    NotificationCenter.INSTANCE.getObserver(IOrderNotify.class).onCreateOrderBroad(sellerCreateOrderBroad.buyer.longValue(), sellerCreateOrderBroad.buyerNick, sellerCreateOrderBroad.orderType);
                }
            } else if (protocol instanceof OrderPortocol.MyWithdrawLimitRes) {
                OrderPortocol.MyWithdrawLimitRes myWithdrawLimitRes = (OrderPortocol.MyWithdrawLimitRes) protocol;
                NotificationCenter.INSTANCE.getObserver(IOrderNotify.class).onWithDrawLimitRes(myWithdrawLimitRes.withdrawLimit.longValue());
            } else if (protocol instanceof OrderPortocol.QueryCurrentSalesRsp) { // 查询当前卖家销售信息
                OrderPortocol.QueryCurrentSalesRsp queryCurrentSalesRsp = (OrderPortocol.QueryCurrentSalesRsp) protocol;
                // Each sales figure is read from the extend map as a string, with 0L passed to
                // parseLong as its fallback value. All four go to a single observer call.
                long todayPayOrderNum = NumberParser.parseLong(queryCurrentSalesRsp.extend.get("todayPayOrderNum"), 0L);
                long todaySaleAmount = NumberParser.parseLong(queryCurrentSalesRsp.extend.get("todaySaleAmount"), 0L);
                long yesterdayPayOrderNum = NumberParser.parseLong(queryCurrentSalesRsp.extend.get("yesterdayPayOrderNum"), 0L);
                long yesterdaySaleAmount = NumberParser.parseLong(queryCurrentSalesRsp.extend.get("yesterdaySaleAmount"), 0L);
                NotificationCenter.INSTANCE.getObserver(IOrderNotify.class).onQueryCurrentSalesResult(todayPayOrderNum, todaySaleAmount, yesterdayPayOrderNum, yesterdaySaleAmount);
            } else if (protocol instanceof OrderPortocol.SellerQueryOrderSpreadSumRes) { // 卖家查询自己的总订单量
                OrderPortocol.SellerQueryOrderSpreadSumRes sellerQueryOrderSpreadSumRes = (OrderPortocol.SellerQueryOrderSpreadSumRes) protocol;
                NotificationCenter.INSTANCE.getObserver(IOrderNotify.class)
                        .onSellerQueryOrderSpreadSum(sellerQueryOrderSpreadSumRes.result.intValue(),
                                sellerQueryOrderSpreadSumRes.msg,
                                sellerQueryOrderSpreadSumRes.orderSumAmount.longValue(),
                                sellerQueryOrderSpreadSumRes.orderSumNum.longValue(),
                                sellerQueryOrderSpreadSumRes.salesmanSumNum.longValue(),
                                sellerQueryOrderSpreadSumRes.timeTypeOrderNum.longValue(),
                                sellerQueryOrderSpreadSumRes.timeTypePayedOrderNum.longValue(),
                                sellerQueryOrderSpreadSumRes.timeTypePayedOrderAmount.longValue(),
                                sellerQueryOrderSpreadSumRes.todayOrderNum.longValue());
            } else if (protocol instanceof OrderPortocol.WithdrawCalculateRsp) {
                // Withdraw calculation and withdraw record replies are passed to observers whole,
                // not unpacked here.
                LogHelper.logVerbose("OrderCore", "notify WithdrawCalculateRsp");
                NotificationCenter.INSTANCE.getObserver(IOrderNotify.class).onWithdrawCalculate((OrderPortocol.WithdrawCalculateRsp) protocol);
            } else if (protocol instanceof OrderPortocol.WithdrawRecordRes) {
                LogHelper.logVerbose("OrderCore", "notify WithdrawRecordRes");
                NotificationCenter.INSTANCE.getObserver(IOrderNotify.class).onWithdrawRecord((OrderPortocol.WithdrawRecordRes) protocol);
            } else if (protocol instanceof OrderPortocol.OrderStatusChangeBroad) {
                NotificationCenter.INSTANCE.getObserver(IOrderNotify.class).orderStatusChangeBroad();
            }
        } else if (ProtocolInfoResolver.INSTANCE.getMaxType(protocol.getClass()) == 7422) {
            if (protocol instanceof OrderPortocol.QueryPurchaseAmountByChannelRsp) {
                LogHelper.logVerbose("OrderCore", "onReceive: " + protocol);
                onPurchaseAmountByChannelRsp((OrderPortocol.QueryPurchaseAmountByChannelRsp) protocol);
            } else if (protocol instanceof OrderPortocol.QueryPurchaseAmountByAnchorRsp) {
                LogHelper.logVerbose("OrderCore", "onReceive: " + protocol);
                onPurchaseAmountByAnchorRsp((OrderPortocol.QueryPurchaseAmountByAnchorRsp) protocol);
            } else if (protocol instanceof ShopProtocols.QuerySellerLevelRsp) {
                LogHelper.logVerbose("OrderCore", "onReceive: " + protocol);
                onSellerLevelRsp((ShopProtocols.QuerySellerLevelRsp) protocol);
            }
        }
    }

    /**
     * Turns send failures into failure callbacks. The order send and the three record-list
     * requests get code -1 with zero totals, null lists and no next page. The order send also gets
     * a fixed timeout message. A failed seller query reports false for the requested uid and does
     * not touch sellerIds. Failures of any other request are dropped.
     */
    @Observe(cls = IEntClient.class)
    public void onEntProtocolError(IEntProtocol protocol, EntError error) {
        if (protocol instanceof OrderPortocol.MobileOrderSellerReq) {
            NotificationCenter.INSTANCE.getObserver(IOrderNotify.class).onSendOrderResult(-1, "订单发送超时，请检查网络链接", null);
        } else if (protocol instanceof OrderPortocol.FundDepositRecordListReq) {
            NotificationCenter.INSTANCE.getObserver(IOrderNotify.class).onFundDepositRecordList(-1, 0L, false, null);
        } else if (protocol instanceof OrderPortocol.WithdrawRecordListReq) {
            NotificationCenter.INSTANCE.getObserver(IOrderNotify.class).onGetWithdrawRecordList(-1, 0L, null, false);
        } else if (protocol instanceof OrderPortocol.TranRecordListReq) {
            NotificationCenter.INSTANCE.getObserver(IOrderNotify.class).onGetTranRecordList(-1, 0L, null, false);
        } else if (protocol instanceof OrderPortocol.IsSellerReq) {
            OrderPortocol.IsSellerReq isSellerReq = (OrderPortocol.IsSellerReq) protocol;
            NotificationCenter.INSTANCE.getObserver(IOrderNotify.class).onQueryIsSeller(isSellerReq.checkUid.longValue(), false);
        }
    }

    /**
     * Fixed fields go into typed slots and optional ones into the string extend map. orderFrom is
     * always set, and a null or empty remark becomes an empty string. Strings are added only when
     * non-empty, numbers only when positive, and Boolean flags only when non-null, as "1" or "0".
     * For example, productNum 0 is left out while 3 becomes "3". hasJdbao FALSE writes HAS_JDBAO
     * "0", and null writes nothing. certificateId is written every time, 0 included.
     */
    @Override
    public void sendOrder(OrderRequest request, long certificateId, @Nullable OrderPortocol.CreateUserType type) {
        OrderPortocol.MobileOrderSellerReq mobileOrderSellerReq = new OrderPortocol.MobileOrderSellerReq();
        mobileOrderSellerReq.uidList.add(Uint64.toUInt(request.uid));
        mobileOrderSellerReq.name = request.name;
        mobileOrderSellerReq.price = Uint64.toUInt(request.price);
        mobileOrderSellerReq.expressPrice = Uint64.toUInt(request.expressPrice);
        mobileOrderSellerReq.url = request.url;
        mobileOrderSellerReq.extend.put("orderFrom", "ONE_PIECE");
        mobileOrderSellerReq.remark = TextUtils.isEmpty(request.remark) ? "" : request.remark;
        if (!TextUtils.isEmpty(request.refundPolicy)) {
            mobileOrderSellerReq.extend.put("refundPolicy", request.refundPolicy);
        }
        if (!TextUtils.isEmpty(request.orderType)) {
            mobileOrderSellerReq.extend.put("orderType", request.orderType);
        }
        if (!TextUtils.isEmpty(request.productSeq)) {
            mobileOrderSellerReq.extend.put("productSeq", request.productSeq);
        }
        if (!TextUtils.isEmpty(request.skuSeq)) {
            mobileOrderSellerReq.extend.put("skuSeq", request.skuSeq);
        }
        if (request.productNum > 0) {
            mobileOrderSellerReq.extend.put("productNum", String.valueOf(request.productNum));
        }
        if (request.vendorUid > 0) {
            mobileOrderSellerReq.extend.put("vendorUid", String.valueOf(request.vendorUid));
        }
        if (request.categoryId > 0) {
            mobileOrderSellerReq.extend.put("categoryId", String.valueOf(request.categoryId));
        }
        // createUserType carries type.type() as a decimal string. A null type, which the @Nullable
        // parameter allows, just omits the key.
        if (type != null) {
            mobileOrderSellerReq.extend.put("createUserType", String.valueOf(type.type()));
        }

        if (request.valuation != null) {
            mobileOrderSellerReq.extend.put("valuation", request.valuation.booleanValue() ? "1" : "0");
        }

        if (request.hasJdbao != null) {
            mobileOrderSellerReq.extend.put("HAS_JDBAO", request.hasJdbao.booleanValue() ? "1" : "0");
        }
        mobileOrderSellerReq.extend.put("certificateId", String.valueOf(certificateId));

        // The outcome comes back later, either as MobileOrderSellerRes through
        // onEntProtocolReceived or as a timeout callback through onEntProtocolError.
        EntCoreManager.getMainEntCore().send(mobileOrderSellerReq);
        LogHelper.logVerbose("OrderCore", "sendOrder req:" + mobileOrderSellerReq);
    }

    @Override
    public void getMyWalletData(String smsCode) { // 获取钱包信息
        OrderPortocol.MyWalletReq myWalletReq = new OrderPortocol.MyWalletReq();
        // A null code is sent as an empty string, so the smsCode entry is present on every
        // request.
        myWalletReq.extend.put("smsCode", smsCode == null ? "" : smsCode);
        EntCoreManager.getMainEntCore().send(myWalletReq);
    }

    @Override
    public void getTranDetail() { // 获取当日/当月交易总金额
        OrderPortocol.TranDetailReq tranDetailReq = new OrderPortocol.TranDetailReq();
        EntCoreManager.getMainEntCore().send(tranDetailReq);
    }

    /**
     * Page fields are wrapped as unsigned 32-bit values and the day and end-time bounds as
     * unsigned 64-bit values. The two enum parameters travel in extend as the decimal string of
     * getType().
     */
    @Override
    public void getTranRecordList(int pageNum, int pageSize, long day, long endTime, OrderPortocol.TranRecordUserType userType, OrderPortocol.TranRecordType tranType) { // 获取交易流水记录列表
        OrderPortocol.TranRecordListReq tranRecordListReq = new OrderPortocol.TranRecordListReq();
        tranRecordListReq.pageNum = new Uint32(pageNum);
        tranRecordListReq.pageSize = new Uint32(pageSize);
        tranRecordListReq.day = new Uint64(day);
        tranRecordListReq.endTime = new Uint64(endTime);
        tranRecordListReq.extend.put("userType", String.valueOf(userType.getType()));
        tranRecordListReq.extend.put("tranType", String.valueOf(tranType.getType()));
        EntCoreManager.getMainEntCore().send(tranRecordListReq);
    }

    /**
     * When forceQuery is false and the uid is already in sellerIds, observers get true at once,
     * synchronously, and no request is sent. Uncached uids and forced calls go to the server.
     * Negative answers are never cached, so a non-seller uid is sent to the server on every call.
     */
    @Override
    public void queryIsSeller(long uid, boolean forceQuery) {
        if (!forceQuery && sellerIds.contains(uid)) {
            NotificationCenter.INSTANCE.getObserver(IOrderNotify.class).onQueryIsSeller(uid, true);
            return;
        }
        OrderPortocol.IsSellerReq isSellerReq = new OrderPortocol.IsSellerReq();
        isSellerReq.checkUid = Int64.toUInt(uid);
        EntCoreManager.getMainEntCore().send(isSellerReq);
    }

    @Override
    public void queryShopInfo(long uid) {
        OrderPortocol.StoreInfoReq storeInfoReq = new OrderPortocol.StoreInfoReq();
        storeInfoReq.uid = uid;
        EntCoreManager.getMainEntCore().send(storeInfoReq);
    }

    /**
     * Reactive form of queryShopInfo. The reply is matched by type and run through
     * checkShopInfoRsp, so a failing code reaches the subscriber as onError instead of as a value.
     */
    @Override
    public io.reactivex.Single<OrderPortocol.StoreInfoRsp> queryShopInfoRx(long uid) {
        OrderPortocol.StoreInfoReq storeInfoReq = new OrderPortocol.StoreInfoReq();
        storeInfoReq.uid = uid;
        return EntCoreManager.getMainEntCore().send(storeInfoReq, OrderPortocol.StoreInfoRsp.class)
                .map(storeInfoRsp -> {
                    return checkShopInfoRsp(storeInfoRsp);
                });
    }

    /**
     * Code 1 is the only success value. Any other, for example 0, throws
     * IllegalStateException("error code 0"), which map turns into an error on the Single.
     */
    private static OrderPortocol.StoreInfoRsp checkShopInfoRsp(
            OrderPortocol.StoreInfoRsp storeInfoRsp) throws Exception {
        if (storeInfoRsp.code.intValue() != 1) {
            throw new IllegalStateException("error code " + storeInfoRsp.code.intValue());
        }
        return storeInfoRsp;
    }

    /**
     * This overload leaves the extend map empty. The overload below builds the same request and
     * adds withdrawType.
     */
    @Override
    public void getWithdrawRecordList(int pageNum, int pageSize, long day, long endTime) { // 根据日期查出提现列表
        OrderPortocol.WithdrawRecordListReq withdrawRecordReq = new OrderPortocol.WithdrawRecordListReq();
        withdrawRecordReq.pageNum = new Uint32(pageNum);
        withdrawRecordReq.pageSize = new Uint32(pageSize);
        withdrawRecordReq.day = new Uint64(day);
        withdrawRecordReq.endTime = new Uint64(endTime);
        EntCoreManager.getMainEntCore().send(withdrawRecordReq);
    }

    /**
     * Identical to the four-argument overload except that withdrawType is put into extend as
     * given.
     */
    @Override
    public void getWithdrawRecordList(int pageNum, int pageSize, long day, long endTime, String withdrawType) {
        OrderPortocol.WithdrawRecordListReq withdrawRecordReq = new OrderPortocol.WithdrawRecordListReq();
        withdrawRecordReq.pageNum = new Uint32(pageNum);
        withdrawRecordReq.pageSize = new Uint32(pageSize);
        withdrawRecordReq.day = new Uint64(day);
        withdrawRecordReq.endTime = new Uint64(endTime);
        withdrawRecordReq.extend.put("withdrawType", withdrawType);
        EntCoreManager.getMainEntCore().send(withdrawRecordReq);
    }

    @Override
    public void queryWithdrawRecord(String withdrawRecordId) { // 提现详情
        OrderPortocol.WithdrawRecordReq req = new OrderPortocol.WithdrawRecordReq();
        req.withdrawRecordId = withdrawRecordId;
        EntCoreManager.getMainEntCore().send(req);
    }

    /**
     * Logout shows up as uid 0 and stops the relay runnable. Every change, 0 included, is copied
     * into purchaseInfo so the purchase count follows the current account.
     */
    @Observe(cls = IAuthNotify.class)
    public void onAuthUidChanged(long oldUid, long uid) {
        if (uid == 0) {
            stopRelayRunnable();
        }
        purchaseInfo.setUid(uid);
    }

    /**
     * Only NOTLOGIN and SUCCESS are acted on; other states are ignored. A successful login sends a
     * request for orders awaiting payment straight away.
     */
    @Observe(cls = IAuthNotify.class)
    public void onAuthStateChanged(AuthState state) {
        if (state == AuthState.NOTLOGIN) {
            stopRelayRunnable();
        } else if (state == AuthState.SUCCESS) {
            queryMobileOrderForPay();
        }
    }

    /**
     * Records the joined channel's top and sub sid. A channel purchase reply is applied only while
     * its sids match these.
     */
    @Observe(cls = IChannelClient.class)
    public void onChannelJoined(ChannelDetail detail) {
        purchaseInfo.setSids(detail.topSid, detail.subSid);
    }

    /**
     * Resets both sids to 0. A late purchase reply for the channel just left then no longer
     * matches and is ignored.
     */
    @Observe(cls = IChannelClient.class)
    public void onChannelLeft(ChannelDetail detail) {
        purchaseInfo.setSids(0L, 0L);
    }

    /**
     * Delegates to the relay control; cancelAOrder below makes the same call.
     */
    @Override
    public void removeRelay() {
        relayUnpaidControl.removeRelay();
    }

    /**
     * Returns the typed reply as a Single without checking its code. A failing reply still arrives
     * as a success value with its code field set.
     */
    @Override
    public io.reactivex.Single<OrderPortocol.GetRecentlyOrdersRes> getRecentlyOrders(long sellerId, int pageNum, int pageSize) {//IM订单消息增加接口
        OrderPortocol.GetRecentlyOrdersReq getRecentlyOrdersReq = new OrderPortocol.GetRecentlyOrdersReq();
        getRecentlyOrdersReq.sellerId = new Uint64(sellerId);
        getRecentlyOrdersReq.pageNum = new Uint32(pageNum);
        getRecentlyOrdersReq.pageSize = new Uint32(pageSize);
        return EntCoreManager.getMainEntCore().send(getRecentlyOrdersReq, OrderPortocol.GetRecentlyOrdersRes.class);
    }

    /**
     * Scans a batch of chat messages and stops at the first one the order codec accepts. A batch
     * holding several order messages still sends only one pay-order query. The sender uid and the
     * offline flag play no part.
     */
    @Observe(cls = IImChatNotify.class)
    public void onImChatMsgs(long fromUid, List<ImChatMsg> imChatMsgs, boolean isOffLineMsg) {
        for (ImChatMsg chatMsg : imChatMsgs) {
            if (CustomImMessages.OrderMessage.OrderMessageCodec.isEnabled(chatMsg)) {
                queryMobileOrderForPay();
                return;
            }
        }
    }

    @Override
    public void updateDefaultAddress(long addressId) { // 修改默认地址
        OrderPortocol.UpdateDefaultAddressReq updateDefaultAddressReq = new OrderPortocol.UpdateDefaultAddressReq();
        updateDefaultAddressReq.addressId = new Uint64(addressId);
        EntCoreManager.getMainEntCore().send(updateDefaultAddressReq);
    }

    @Override
    public void updateExpressFee(long expressFee) { // 更新快递费
        OrderPortocol.UpdateExpressFeeReq updateExpressFeeReq = new OrderPortocol.UpdateExpressFeeReq();
        updateExpressFeeReq.expressFee = expressFee;
        EntCoreManager.getMainEntCore().send(updateExpressFeeReq);
    }

    @Override
    public void isBindCreditCard() { // 检测是否绑定银行卡
        OrderPortocol.IsBindCreditCardReq isBindCreditCardReq = new OrderPortocol.IsBindCreditCardReq();
        EntCoreManager.getMainEntCore().send(isBindCreditCardReq);
    }

    /**
     * Always requests the seller's default address. The reply also refreshes returnAddressMap for
     * the current uid.
     */
    @Override
    public void getDefaultAddress() { // 获取默认地址
        OrderPortocol.GetDefaultAddressReq getDefaultAddressReq = new OrderPortocol.GetDefaultAddressReq();
        getDefaultAddressReq.extend.put("identityType", "SELLER");
        EntCoreManager.getMainEntCore().send(getDefaultAddressReq);
    }

    /**
     * Page number and size are set as plain ints here, whereas the other paged requests in this
     * class wrap them in Uint32.
     */
    @Override
    public void getAddressList(int pageNum, int pageSize) { // 获取地址列表
        OrderPortocol.GetAddressListReq getAddressListReq = new OrderPortocol.GetAddressListReq();
        getAddressListReq.pageNum = pageNum;
        getAddressListReq.pageSize = pageSize;
        EntCoreManager.getMainEntCore().send(getAddressListReq);
    }

    /**
     * Every address added here is sent with identityType SELLER and isDefault DEFAULT. No
     * parameter changes either value.
     */
    @Override
    public void addAddress(String name, String phone, String area, String address, String province,
                           String provinceCode, String city, String cityCode, String expArea, String expAreaCode) { // 添加地址
        OrderPortocol.AddAddressReq addAddressReq = new OrderPortocol.AddAddressReq();
        addAddressReq.name = name;
        addAddressReq.phone = phone;
        addAddressReq.area = area;
        addAddressReq.address = address;
        addAddressReq.province = province;
        addAddressReq.provinceCode = provinceCode;
        addAddressReq.city = city;
        addAddressReq.cityCode = cityCode;
        addAddressReq.expArea = expArea;
        addAddressReq.expAreaCode = expAreaCode;

        addAddressReq.extend.put("identityType", "SELLER");
        addAddressReq.extend.put("isDefault", "DEFAULT");

        EntCoreManager.getMainEntCore().send(addAddressReq);
    }

    /**
     * The addressId is wrapped as unsigned 64-bit. The same fixed identityType and isDefault
     * entries as addAddress are sent with every update.
     */
    @Override
    public void updateAddress(long addressId, String name, String phone, String area, String address, String province,
                              String provinceCode, String city, String cityCode, String expArea, String expAreaCode) { // 更新地址
        OrderPortocol.UpdateAddressReq updateAddressReq = new OrderPortocol.UpdateAddressReq();
        updateAddressReq.addressId = new Uint64(addressId);
        updateAddressReq.name = name;
        updateAddressReq.phone = phone;
        updateAddressReq.area = area;
        updateAddressReq.address = address;
        updateAddressReq.province = province;
        updateAddressReq.provinceCode = provinceCode;
        updateAddressReq.city = city;
        updateAddressReq.cityCode = cityCode;
        updateAddressReq.expArea = expArea;
        updateAddressReq.expAreaCode = expAreaCode;

        updateAddressReq.extend.put("identityType", "SELLER");
        updateAddressReq.extend.put("isDefault", "DEFAULT");

        EntCoreManager.getMainEntCore().send(updateAddressReq);
    }

    /**
     * Sends an UpdateAddressIdReq that carries only the address id, wrapped as unsigned 64-bit.
     */
    @Override
    public void delAddressReq(long addressId) {
        OrderPortocol.UpdateAddressIdReq delAddressReq = new OrderPortocol.UpdateAddressIdReq();
        delAddressReq.addressId = new Uint64(addressId);
        EntCoreManager.getMainEntCore().send(delAddressReq);
    }

    @Override
    public void getCreditCard() { // 获取银行卡信息
        OrderPortocol.GetCreditCardReq getCreditCardReq = new OrderPortocol.GetCreditCardReq();
        EntCoreManager.getMainEntCore().send(getCreditCardReq);
    }

    /**
     * The fixed clearing chId is added only when isWeixin is true. Otherwise the request carries
     * no chId key at all.
     */
    @Override
    public void applyWithdraw(long withdraw, boolean isWeixin) { // 申请提现
        OrderPortocol.ApplyWithdrawReq applyWithdrawReq = new OrderPortocol.ApplyWithdrawReq();
        applyWithdrawReq.withdraw = withdraw;
        if (isWeixin) {
            applyWithdrawReq.extend.put("chId", "CLEARING_WEIXIN");
        }
        EntCoreManager.getMainEntCore().send(applyWithdrawReq);
    }

    /**
     * Adds withdrawType as a decimal string. The chId rule is the same as in the two-argument
     * overload.
     */
    @Override
    public void applyWithdraw(long withdraw, int withdrawType, boolean isWeixin) {
        OrderPortocol.ApplyWithdrawReq applyWithdrawReq = new OrderPortocol.ApplyWithdrawReq();
        applyWithdrawReq.withdraw = withdraw;
        applyWithdrawReq.extend.put("withdrawType", String.valueOf(withdrawType));
        if (isWeixin) {
            applyWithdrawReq.extend.put("chId", "CLEARING_WEIXIN");
        }
        EntCoreManager.getMainEntCore().send(applyWithdrawReq);
    }

    /**
     * 应用余额提现
     *
     * @param withdraw     要提现的金额
     * @param chId         清算渠道
     * @param withdrawType 提现余额的类型
     */
    @Override
    public void applyWithdraw(Long withdraw, String chId, int withdrawType, String openId) {
        // chId is written as given on every call, while openId is added only when non-empty.
        // withdrawType goes in as a decimal string.
        OrderPortocol.ApplyWithdrawReq applyWithdrawReq = new OrderPortocol.ApplyWithdrawReq();
        applyWithdrawReq.withdraw = withdraw;
        applyWithdrawReq.extend.put("chId", chId);
        applyWithdrawReq.extend.put("withdrawType", String.valueOf(withdrawType));
        if (!TextUtils.isEmpty(openId)) {
            applyWithdrawReq.extend.put("openId", openId);
        }
        EntCoreManager.getMainEntCore().send(applyWithdrawReq);
    }

    /**
     * Attaches an existing address id, wrapped as unsigned 64-bit, to the order identified by
     * orderSeq.
     */
    @Override
    public void mobileOrderBuyerFillAddress(String orderSeq, long addressId) { // 填写地址
        OrderPortocol.MobileOrderBuyerFillAddressInfoReq MobileOrderBuyerFillAddressInfoReq = new OrderPortocol.MobileOrderBuyerFillAddressInfoReq();
        MobileOrderBuyerFillAddressInfoReq.addressId = new Uint64(addressId);
        MobileOrderBuyerFillAddressInfoReq.orderSeq = orderSeq;
        EntCoreManager.getMainEntCore().send(MobileOrderBuyerFillAddressInfoReq);
    }

    @Override
    public void getExpressFee() { // 获取快递费
        OrderPortocol.MobileOrderBuyerFillAddressRes mobileOrderBuyerFillAddressRes = new OrderPortocol.MobileOrderBuyerFillAddressRes();
        EntCoreManager.getMainEntCore().send(mobileOrderBuyerFillAddressRes);
        LogHelper.logVerbose("OrderCore", "getExpressFee:" + mobileOrderBuyerFillAddressRes);
    }

    @Override
    public void getBuyerOrderCount() { // 买家拉取各个状态订单数量
        OrderPortocol.GetBuyerOrderCountReq getBuyerOrderCountReq = new OrderPortocol.GetBuyerOrderCountReq();
        EntCoreManager.getMainEntCore().send(getBuyerOrderCountReq);
    }

    @Override
    public void getSellerOrderCount() { // 卖家拉取各个状态订单数量
        OrderPortocol.GetSellerOrderCountReq getSellerOrderCountReq = new OrderPortocol.GetSellerOrderCountReq();
        EntCoreManager.getMainEntCore().send(getSellerOrderCountReq);
    }

    @Override
    public void getOrderStatusNotify() {
        OrderPortocol.OrderStatusNotifyReq orderStatusNotifyReq = new OrderPortocol.OrderStatusNotifyReq();
        EntCoreManager.getMainEntCore().send(orderStatusNotifyReq);
    }

    /**
     * The amount is wrapped as unsigned 64-bit and the pay type as unsigned 32-bit.
     */
    @Override
    public void fundDepositPay(int payType, long payAmount) { // 基金保证金支付
        OrderPortocol.FundDepositPayReq fundDepositPayReq = new OrderPortocol.FundDepositPayReq();
        fundDepositPayReq.payAmount = new Uint64(payAmount);
        fundDepositPayReq.payType = new Uint32(payType);
        EntCoreManager.getMainEntCore().send(fundDepositPayReq);
    }

    @Override
    public void queryFundDepositPay(long depositId) { // 查询基金担保支付订单状态
        OrderPortocol.QueryFundDepositPayReq queryFundDepositPayReq = new OrderPortocol.QueryFundDepositPayReq();
        queryFundDepositPayReq.depositId = new Uint64(depositId);
        EntCoreManager.getMainEntCore().send(queryFundDepositPayReq);
    }

    /**
     * Same paging and time-bound wrapping as the transaction and withdraw lists. A send failure is
     * reported through onEntProtocolError as code -1.
     */
    @Override
    public void fundDepositRecordList(int pageNum, int pageSize, long day, long endTime) { // 获取账户支付保证金流水列表
        OrderPortocol.FundDepositRecordListReq fundDepositRecordListReq = new OrderPortocol.FundDepositRecordListReq();
        fundDepositRecordListReq.pageNum = new Uint32(pageNum);
        fundDepositRecordListReq.pageSize = new Uint32(pageSize);
        fundDepositRecordListReq.day = new Uint64(day);
        fundDepositRecordListReq.endTime = new Uint64(endTime);
        EntCoreManager.getMainEntCore().send(fundDepositRecordListReq);
    }

    @Override
    public void fundDepositRecord(String transactionRecordId) { // 查询支付保证金交易记录详情
        OrderPortocol.FundDepositRecordReq fundDepositRecordReq = new OrderPortocol.FundDepositRecordReq();
        fundDepositRecordReq.transactionRecordId = transactionRecordId;
        EntCoreManager.getMainEntCore().send(fundDepositRecordReq);
    }

    @Override
    public void fundDepositRefund() { // 退款保证金
        OrderPortocol.FundDepositRefundReq fundDepositRefundReq = new OrderPortocol.FundDepositRefundReq();
        EntCoreManager.getMainEntCore().send(fundDepositRefundReq);
    }

    /**
     * Same request type as fundDepositRefund, flagged with isWithdraw "1" and the amount as a
     * decimal string.
     */
    @Override
    public void fundDepositRefundWithdraw(long withdrawAmount) {
        OrderPortocol.FundDepositRefundReq fundDepositRefundReq = new OrderPortocol.FundDepositRefundReq();
        fundDepositRefundReq.extend.put("isWithdraw", "1");
        fundDepositRefundReq.extend.put("withdrawAmount", String.valueOf(withdrawAmount));
        EntCoreManager.getMainEntCore().send(fundDepositRefundReq);
    }

    @Override
    public void accountDepositIsAdequate() { // 账户支付保证金是否充足
        OrderPortocol.AccountDepositIsAdequateReq accountDepositIsAdequateReq = new OrderPortocol.AccountDepositIsAdequateReq();
        EntCoreManager.getMainEntCore().send(accountDepositIsAdequateReq);
    }

    @Override
    public void queryMyDeposit() { // 查询我当前的授信信息
        OrderPortocol.MyDepositReq myDepositReq = new OrderPortocol.MyDepositReq();
        EntCoreManager.getMainEntCore().send(myDepositReq);
    }

    @Override
    public void queryMyWithdrawLimit() {
        OrderPortocol.MyWithdrawLimitReq myWithdrawLimitReq = new OrderPortocol.MyWithdrawLimitReq();
        EntCoreManager.getMainEntCore().send(myWithdrawLimitReq);
    }

    /**
     * Returns the live shared object, not a copy. It keeps changing as auth, channel and
     * purchase-amount replies arrive.
     */
    @Override
    public PurchaseInfo getPurchaseInfo() {
        return purchaseInfo;
    }

    /**
     * Asks the watch core for the current stream's uid and sends an anchor query only when
     * setAnchorUid returns true.
     */
    @Override
    public void checkPurchaseInfoByAnchor() {
        if (purchaseInfo.setAnchorUid(MediaWatchVideoCoreHolder.getCore().getStreamUid())) {
            queryPurchaseAmountByAnchor(purchaseInfo.anchorUid);
        }
    }

    private void queryPurchaseAmountByAnchor(long anchorUid) {
        LogHelper.logVerbose("OrderCore", "queryPurchaseAmountByAnchor " + anchorUid);
        OrderPortocol.QueryPurchaseAmountByAnchorReq req = new OrderPortocol.QueryPurchaseAmountByAnchorReq();
        req.anchorUid = new Uint64(anchorUid);
        EntCoreManager.getMainEntCore().send(req);
    }

    /**
     * A reply for an anchor other than the one currently held is dropped, so a slow reply after a
     * switch cannot overwrite the count. For example, with anchorUid 42 held, a reply for 41
     * leaves count unchanged.
     */
    private void onPurchaseAmountByAnchorRsp(OrderPortocol.QueryPurchaseAmountByAnchorRsp rsp) {
        LogHelper.logVerbose("OrderCore", "onQueryPurchaseAmountByAnchor " + rsp);
        if (purchaseInfo.anchorUid == rsp.anchorUid.longValue()) {
            purchaseInfo.count = rsp.count.intValue();
            LogHelper.logVerbose("OrderCore", "update " + purchaseInfo);
        }
    }

    /**
     * Both sids must match the channel recorded by onChannelJoined. A reply whose sids differ is
     * ignored. This handler and the anchor handler write the same count, so the last matching
     * reply wins.
     */
    private void onPurchaseAmountByChannelRsp(OrderPortocol.QueryPurchaseAmountByChannelRsp rsp) {
        LogHelper.logVerbose("OrderCore", "onQueryPurchaseAmountByChannel " + rsp);
        if (purchaseInfo.topSid == rsp.topSid.longValue() && purchaseInfo.subSid == rsp.subSid.longValue()) {
            purchaseInfo.count = rsp.count.intValue();
            LogHelper.logVerbose("OrderCore", "update " + purchaseInfo);
        }
    }

    /**
     * Same effect as removeRelay.
     */
    @Override
    public void cancelAOrder() {
        relayUnpaidControl.removeRelay();
    }

    @Override
    public IRelayUnpaidControl getRelayUnpaidControl() {
        return relayUnpaidControl;
    }

    @Override
    public void stopRelayRunnable() {
        relayUnpaidControl.stopRelayRunnable();
    }

    @Override
    public void queryCurrentSales() {
        OrderPortocol.QueryCurrentSalesReq queryCurrentSalesReq = new OrderPortocol.QueryCurrentSalesReq();
        EntCoreManager.getMainEntCore().send(queryCurrentSalesReq);
        LogHelper.logVerbose("OrderCore", "queryCurrentSales:" + queryCurrentSalesReq);
    }

    /**
     * Always asks the server. The reply is cached by onSellerLevelRsp, so queryCacheSellerLevel is
     * the variant that can skip the request.
     */
    @Override
    public void querySellerLevel(long sellerId) {
        LogHelper.logVerbose("OrderCore", "querySellerLevel " + sellerId);
        ShopProtocols.QuerySellerLevelReq req = new ShopProtocols.QuerySellerLevelReq();
        req.anchorUid = new Uint64(sellerId);
        EntCoreManager.getMainEntCore().send(req);
    }

    /**
     * Non-positive ids return with no callback at all. On a cache hit, observers are notified
     * synchronously from the stored SellerLevelInfo, with credentials 1 mapped to true. On a miss,
     * the server is asked and the callback comes later from onSellerLevelRsp.
     */
    @Override
    public void queryCacheSellerLevel(final long sellerId) {
        LogHelper.logVerbose("OrderCore", "queryCacheSellerLevel " + sellerId);
        if (sellerId <= 0) return;

        boolean hasCache = false;
        if (sellerLevelCache != null) {
            SellerLevelInfo model = sellerLevelCache.get(sellerId);
            if (model != null) {
                LogHelper.logVerbose("OrderCore", "queryCacheSellerLevel SellerLevelModel=" + model.toString());
                NotificationCenter.INSTANCE.getObserver(IOrderNotify.class).onQuerySellerLevelRsp(model.credentials == 1, model.levelName, model.icon, model.sellerId, model.levelCode, model.smallIcon);
                hasCache = true;
            }
        }

        if (!hasCache) {
            querySellerLevel(sellerId);
        }
    }

    @Override
    public SellerRefundPolicyControl getSellerRefundPolicyControl() {
        return sellerRefundPolicyControl;
    }

    /**
     * Success here is result 0, unlike the code 1 checks elsewhere in this class. On success,
     * observers are notified first and then the entry for that seller id is stored, replacing any
     * earlier one, with icon and smallIcon taken from extend. Failed replies notify nobody and
     * cache nothing.
     */
    private void onSellerLevelRsp(ShopProtocols.QuerySellerLevelRsp rsp) {
        if (rsp.result.intValue() == 0) {
            NotificationCenter.INSTANCE.getObserver(IOrderNotify.class).onQuerySellerLevelRsp(rsp.credentials.intValue() == 1, rsp.levelName, rsp.extend.get("icon"), rsp.sellerId.longValue(), rsp.levelCode, rsp.extend.get("smallIcon"));
            if (sellerLevelCache == null) {
                sellerLevelCache = new HashMap<>();
            }
            if (sellerLevelCache != null) {
                sellerLevelCache.put(rsp.sellerId.longValue(), new SellerLevelInfo(rsp.sellerId.longValue(), rsp.credentials.intValue(), rsp.levelCode, rsp.levelName, rsp.extend.get("icon"), rsp.extend.get("smallIcon")));
            }
        }
    }

    @Override
    public void sellerQueryOrderSpreadSum(long sellerId, Uint32 timeType) {
        OrderPortocol.SellerQueryOrderSpreadSumReq req = new OrderPortocol.SellerQueryOrderSpreadSumReq();
        req.timeType = timeType;
        LogHelper.logDebug(this, "req:" + req);
        EntCoreManager.getMainEntCore().send(req);
    }

    /**
     * The amount is wrapped as a signed Int64, unlike the unsigned wrappers used for other amounts
     * here. calculateType is unsigned 32-bit and transferType travels in extend.
     */
    @Override
    public void withdrawCalculate(long amount, int calculateType, String transferType) {
        OrderPortocol.WithdrawCalculateReq req = new OrderPortocol.WithdrawCalculateReq();
        req.withdraw = new Int64(amount);
        req.calculateType = new Uint32(calculateType);
        req.extend.put("transferType", transferType);
        EntCoreManager.getMainEntCore().send(req);
        LogHelper.logVerbose("OrderCore", "withdrawCalculate: " + req);
    }

    @Override
    public DepositRefundTipsData getDepositRefundTipsData() {
        return depositRefundTips;
    }

    /**
     * The send runs on the io scheduler and the reply goes through checkRebateInfoRsp, so a
     * failure reaches the subscriber as onError carrying the server message.
     */
    @Override
    public io.reactivex.Single<RebateInfo> queryRebateInfo() {
        OrderPortocol.RebateInfoReq req = new OrderPortocol.RebateInfoReq();
        LogHelper.logVerbose("OrderCore", "queryRebateInfo: " + req);
        return EntCoreManager.getMainEntCore().send(req, OrderPortocol.RebateInfoRsp.class)
                .map(rsp -> {
                    return checkRebateInfoRsp(rsp);
                }).subscribeOn(Schedulers.io());
    }

    /**
     * Result 1 is success. On failure the exception text is rsp.msg when non-empty and otherwise,
     * for example, "code 3". The summary reply has no date range, so the two time fields of
     * RebateInfo are filled with 0.
     */
    private static RebateInfo checkRebateInfoRsp(
            OrderPortocol.RebateInfoRsp rsp) throws Exception {
        LogHelper.logVerbose("OrderCore", "onReceive: " + rsp);
        if (rsp.result.intValue() != 1) {
            throw new IllegalStateException(
                    !TextUtils.isEmpty(rsp.msg) ? rsp.msg : "code " + rsp.result.intValue());
        }
        return new RebateInfo(
                rsp.year.intValue(),
                rsp.month.intValue(),
                rsp.rebateAmount.longValue(),
                rsp.submitAmount.longValue(),
                0L, 0L, rsp.extend);
    }

    @Override
    public io.reactivex.Single<PageableRes<RebateRecord>> queryRebateRecordList(int page, int pageSize) {
        OrderPortocol.RebateRecordListReq req = new OrderPortocol.RebateRecordListReq();
        req.pageNum = new Uint32(page);
        req.pageSize = new Uint32(pageSize);
        LogHelper.logVerbose("OrderCore", "queryRebateRecordList: " + req);
        return EntCoreManager.getMainEntCore().send(req, OrderPortocol.RebateRecordListRsp.class)
                .map(rsp -> {
                    return checkRebateRecordListRsp(rsp);
                }).subscribeOn(Schedulers.io());
    }

    /**
     * Same result and message rule as checkRebateInfoRsp. On success only hasNextPage and the
     * transaction records are kept.
     */
    private static PageableRes<RebateRecord> checkRebateRecordListRsp(
            OrderPortocol.RebateRecordListRsp rsp) throws Exception {
        LogHelper.logVerbose("OrderCore", "onReceive: " + rsp);
        if (rsp.result.intValue() != 1) {
            throw new IllegalStateException(
                    !TextUtils.isEmpty(rsp.msg) ? rsp.msg : "code " + rsp.result.intValue());
        }
        return new PageableRes<>(rsp.hasNextPage, rsp.transactionRecords);
    }

    @Override
    public io.reactivex.Single<RebateInfo> queryRebateRecord(String transactionRecordId) {
        OrderPortocol.RebateRecordReq req = new OrderPortocol.RebateRecordReq();
        req.transactionRecordId = transactionRecordId;
        LogHelper.logVerbose("OrderCore", "queryRebateRecord: " + req);
        return EntCoreManager.getMainEntCore().send(req, OrderPortocol.RebateRecordRsp.class)
                .map(rsp -> {
                    return checkRebateRecordRsp(rsp);
                }).subscribeOn(Schedulers.io());
    }

    /**
     * Same checks as checkRebateInfoRsp. The detail reply also carries day and endTime, which fill
     * the two time fields left at 0 for the summary.
     */
    private static RebateInfo checkRebateRecordRsp(
            OrderPortocol.RebateRecordRsp rsp) throws Exception {
        LogHelper.logVerbose("OrderCore", "onReceive: " + rsp);
        if (rsp.result.intValue() != 1) {
            throw new IllegalStateException(
                    !TextUtils.isEmpty(rsp.msg) ? rsp.msg : "code " + rsp.result.intValue());
        }
        return new RebateInfo(
                rsp.year.intValue(),
                rsp.month.intValue(),
                rsp.rebateAmount.longValue(),
                rsp.submitAmount.longValue(),
                rsp.day.longValue(),
                rsp.endTime.longValue(),
                rsp.extend);
    }

    /**
     * HTTP GET whose body is parsed on the computation scheduler and delivered on the Android main
     * thread. A body without success true becomes an error carrying the server's msg.
     */
    @Override
    public io.reactivex.Observable<String> queryGoodCommet() {
        return HttpManager.getInstance().createService(NormalGetApi.class)
                .get(ApiUrls.goodPercentUrl)
                .map((Function<ResponseBody, String>) response -> {
                    return parseGoodCommentRsp(response);
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * success is read with optBoolean, so a missing flag counts as failure. data is returned as a
     * string, and a missing field gives an empty string rather than an error.
     */
    private static String parseGoodCommentRsp(ResponseBody response) throws Exception {
        JSONObject json = new JSONObject(response.string());
        if (!json.optBoolean("success")) {
            throw new IllegalStateException(json.optString("msg"));
        }
        return json.optString("data");
    }

    /**
     * Reads the flag stored for the current uid. It returns true when no GetDefaultAddressRes has
     * been seen for that uid, for example right after an account switch.
     */
    @Override
    public boolean checkHasReturnAddress() {
        return returnAddressMap.get(AuthCoreImpl.getInstance().getUid(), true);
    }

    /**
     * Sent on login success and when an order chat message arrives. It carries no fields.
     */
    @Override
    public void queryMobileOrderForPay() {
        EntCoreManager.getMainEntCore().send(new OrderPortocol.MobileOrderForPayReq());
    }

    /**
     * sellerId is the current channel's anchor uid taken when this method is called, not when the
     * stream is subscribed.
     */
    @Override
    public io.reactivex.Observable<Pair<Boolean, String>> queryLiveOrderInAnHour() {
        final Map<String, String> maps = new HashMap<>();
        maps.put("sellerId", String.valueOf(ChannelCore.getInstance().getCurrentChannelAnchorUid()));
        return HttpManager.getInstance().createService(NormalGetApi.class)
                .get(ApiUrls.orderMarqueeInfoUrl, maps)
                .map((Function<ResponseBody, Pair<Boolean, String>>) response -> {
                    return parseLiveOrderRsp(response);
                });
    }

    /**
     * data is parsed a second time from its string form. This works whether the server sends an
     * object, since optString then returns its JSON text, or a JSON-encoded string. The result is
     * the pair (paySuccess == 1, nickname); paySuccess 0 gives false together with whatever
     * nickname came back.
     */
    private static Pair<Boolean, String> parseLiveOrderRsp(ResponseBody response) throws Exception {
        JSONObject json = new JSONObject(response.string());
        if (!json.optBoolean("success")) {
            throw new IllegalStateException(json.optString("msg"));
        }
        JSONObject dataJson = new JSONObject(json.optString("data"));
        boolean hasOrder = dataJson.optInt("paySuccess") == 1;
        String nickName = dataJson.optString("nickname");
        return new Pair<>(hasOrder, nickName);
    }

    /**
     * Builds a JSON body from both auth tokens, the action type, and the current channel's anchor
     * uid and sids. A JSONException stops filling the object at that point, but whatever was added
     * is still posted. The post runs on the io scheduler, and both the response and any error are
     * discarded by the empty observer.
     */
    @Override
    public void uploadPurchaseAction(int type) {
        final JSONObject reqData = new JSONObject();
        try {
            reqData.put("token", AuthCoreImpl.getInternationalCookie());
            reqData.put("webToken", InternationalAuthCore.getInstance().getToken());
            reqData.put("action", type);
            reqData.put("sellerId", String.valueOf(ChannelCore.getInstance().getCurrentChannelAnchorUid()));
            reqData.put("sid", ChannelCore.getInstance().getChannelInfo().topSid);
            reqData.put("ssid", ChannelCore.getInstance().getChannelInfo().subSid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpManager.getInstance().createService(NormalGetApi.class)
                .post(ApiUrls.uploadPurchaseActionUrl, RequestBodies.jsonBody(reqData.toString()))
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseObserver<ResponseBody>() {
                    @Override
                    public void onResult(ResponseBody response) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }


    /**
     * 查询闪购订单
     */
    @Override
    public io.reactivex.Observable<CommissionOrderInfo> queryCommissionOrder(final String orderId) {
        // orderId is sent under the buyerId key, next to the international cookie as token.
        // String.valueOf turns a null cookie into the text "null" rather than dropping the key.
        Map<String, String> maps = new HashMap<>();
        maps.put("buyerId", String.valueOf(orderId));
        maps.put("token", String.valueOf(AuthCoreImpl.getInternationalCookie()));
        return HttpManager.getInstance().createService(NormalGetApi.class)
                .get(ApiUrls.query4InstantOrderUrl, maps)
                .map(new Function<ResponseBody, CommissionOrderInfo>() {
                    @Override
                    public CommissionOrderInfo apply(ResponseBody response) throws Exception {
                        return parseCommissionOrderRsp(response);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This service reports success as code 0, with the error text in message. JsonParser maps data
     * onto CommissionOrderInfo.
     */
    private static CommissionOrderInfo parseCommissionOrderRsp(ResponseBody response) throws Exception {
        String jsonStr = response.string();
        LogHelper.logVerbose("OrderCore", "queryCommissionOrder: " + jsonStr);
        JSONObject json = new JSONObject(jsonStr);
        int code = json.optInt("code");
        String msg = json.optString("message");
        if (code != 0) {
            throw new IllegalStateException(msg);
        }
        CommissionOrderInfo info = JsonParser.fromJson(json.optString("data"), CommissionOrderInfo.class);
        return info;
    }

    @Override
    public io.reactivex.Observable<LiveCommissionInfo> queryLiveCommissionInfo() {
        final Map<String, String> maps = new HashMap<>();
        maps.put("token", String.valueOf(AuthCoreImpl.getInternationalCookie()));
        return HttpManager.getInstance().createService(NormalGetApi.class)
                .get(ApiUrls.liveRoomProportionUrl, maps)
                .map(new Function<ResponseBody, LiveCommissionInfo>() {
                    @Override
                    public LiveCommissionInfo apply(ResponseBody response) throws Exception {
                        return parseLiveCommissionRsp(response);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same code 0 and message rule as parseCommissionOrderRsp, with data mapped onto
     * LiveCommissionInfo.
     */
    private static LiveCommissionInfo parseLiveCommissionRsp(ResponseBody response) throws Exception {
        String jsonStr = response.string();
        LogHelper.logVerbose("OrderCore", "queryCommissionOrder: " + jsonStr);
        JSONObject json = new JSONObject(jsonStr);
        int code = json.optInt("code");
        String msg = json.optString("message");
        if (code != 0) {
            throw new IllegalStateException(msg);
        }
        LiveCommissionInfo info = JsonParser.fromJson(json.optString("data"), LiveCommissionInfo.class);
        return info;
    }

    /**
     * skuSeqList goes out unchanged as a single query parameter, so the caller decides how several
     * sku seqs are joined.
     */
    @Override
    public io.reactivex.Observable<Map<String, ProdcutCommissionInfo>> queryProductCommissionList(String skuSeqList) {
        final Map<String, String> maps = new HashMap<>();
        maps.put("skuSeqList", skuSeqList);
        maps.put("token", AuthCoreImpl.getInternationalCookie());
        return HttpManager.getInstance().createService(NormalGetApi.class)
                .get(ApiUrls.queryProductDistributionUrl, maps)
                .map(new Function<ResponseBody, Map<String, ProdcutCommissionInfo>>() {
                    @Override
                    public Map<String, ProdcutCommissionInfo> apply(ResponseBody response) throws Exception {
                        return parseProductCommissionRsp(response);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * An empty data string yields an empty map without calling Gson. Otherwise Gson reads data as
     * a string-keyed map, and the TypeToken keeps the value type so each entry becomes a
     * ProdcutCommissionInfo.
     */
    private Map<String, ProdcutCommissionInfo> parseProductCommissionRsp(ResponseBody response) throws Exception {
        String jsonStr = response.string();
        LogHelper.logVerbose("OrderCore", "queryProductCommissionList: " + jsonStr);
        JSONObject json = new JSONObject(jsonStr);
        int code = json.optInt("code");
        String msg = json.optString("message");
        if (code != 0) {
            throw new IllegalStateException(msg);
        }
        String data = json.optString("data");
        Map<String, ProdcutCommissionInfo> proMaps = new HashMap<String, ProdcutCommissionInfo>();
        if (!TextUtils.isEmpty(data)) {
            proMaps = new com.google.gson.Gson().fromJson(data, new com.google.gson.reflect.TypeToken<Map<String, ProdcutCommissionInfo>>() {
            }.getType());
        }
        return proMaps;
    }

    @SuppressLint("CheckResult")
    @Override
    public void updateLiveCommissionRate(final long newRate, final long oldRate) {
        try {
            final JSONObject reqData = new JSONObject();
            reqData.put("distributionPropotion", String.valueOf(newRate));
            reqData.put("token", AuthCoreImpl.getInternationalCookie());
            HttpManager.getInstance().createService(NormalGetApi.class)
                    .put(ApiUrls.liveRoomProportionAltUrl, RequestBodies.jsonBody(reqData.toString()))
                    .map(new Function<ResponseBody, Boolean>() {
                        @Override
                        public Boolean apply(ResponseBody response) throws Exception {
                            return parseUpdateCommissionRateRsp(response);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean success) throws Exception {
                            onCommissionRateUpdated(newRate, oldRate, success);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            onCommissionRateUpdateFailed(oldRate, throwable);
                        }
                    });
        } catch (Exception e) {
            LogHelper.logVerbose("OrderCore", "updateLiveCommissionRate: fail " + e.getMessage());
            ToastUtil.showToast("修改失败，分销佣金比例仍为" + MoneyFormatter.formatPercent(oldRate));
        }
    }

    /**
     * Returns true or throws, so the success callback only ever receives true. A non-zero code
     * becomes an error carrying message, which leads to the failure toast.
     */
    private static Boolean parseUpdateCommissionRateRsp(ResponseBody response) throws Exception {

        String jsonStr = response.string();
        LogHelper.logVerbose("OrderCore", "updateLiveCommissionRate: " + jsonStr);
        JSONObject json = new JSONObject(jsonStr);
        int code = json.optInt("code");
        String msg = json.optString("message");
        if (code != 0) {
            throw new IllegalStateException(msg);
        }
        return true;
    }

    /**
     * The toast is skipped only when both rates are 0. New 0 with old 0 shows nothing, new 0 with
     * old 5 still confirms 0, and new 5 with old 5 confirms 5. The success flag is not consulted.
     */
    private static void onCommissionRateUpdated(final long newRate, final long oldRate, Boolean success) throws Exception {
        if (newRate == oldRate && oldRate == 0) return;
        ToastUtil.showToast("本次直播分销佣金比例已设为" + MoneyFormatter.formatPercent(newRate));
    }

    /**
     * Reports the old rate as still in place, whatever the cause of the error.
     */
    private static void onCommissionRateUpdateFailed(final long oldRate, Throwable e) throws Exception {
        ToastUtil.showToast("修改失败，分销佣金比例仍为" + MoneyFormatter.formatPercent(oldRate));
    }

    @Override
    public io.reactivex.Observable<Boolean> checkIsQinXuanSeller() {
        Map<String, String> maps = new HashMap<>();
        maps.put("token", String.valueOf(AuthCoreImpl.getInternationalCookie()));
        return HttpManager.getInstance().createService(NormalGetApi.class)
                .get(ApiUrls.qinXuanSellerValidUrl, maps)
                .map(new Function<ResponseBody, Boolean>() {
                    @Override
                    public Boolean apply(ResponseBody response) throws Exception {
                        return parseQinXuanSellerRsp(response);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * data is read with optBoolean, so an absent or non-boolean value gives false rather than an
     * error.
     */
    private static Boolean parseQinXuanSellerRsp(ResponseBody response) throws Exception {
        String jsonStr = response.string();
        LogHelper.logVerbose("OrderCore", "checkIsQinXuanSeller: " + jsonStr);
        JSONObject json = new JSONObject(jsonStr);
        int code = json.optInt("code");
        String msg = json.optString("message");
        if (code != 0) {
            throw new IllegalStateException(msg);
        }
        return json.optBoolean("data");
    }

    /**
     * 代销-获取代销订单信息
     */
    @Override
    public io.reactivex.Observable<CpsOrderInfo> queryConsignmentIncome() {
        // Subscribes on io but applies no observeOn, unlike the commission queries above, so
        // callers choose the delivery thread themselves.
        final Map<String, String> maps = new HashMap<>();
        maps.put("token", String.valueOf(AuthCoreImpl.getInternationalCookie()));
        return HttpManager.getInstance().createService(NormalGetApi.class)
                .get(ApiUrls.cpsAccountDataUrl, maps)
                .map(new Function<ResponseBody, CpsOrderInfo>() {
                    @Override
                    public CpsOrderInfo apply(ResponseBody response) throws Exception {
                        return parseConsignmentIncomeRsp(response);
                    }
                }).subscribeOn(Schedulers.io());
    }

    /**
     * The error text comes from msg rather than message for this service. data is taken as a JSON
     * object and turned back into text for JsonParser.
     */
    private static CpsOrderInfo parseConsignmentIncomeRsp(ResponseBody response) throws Exception {
        String jsonStr = response.string();
        LogHelper.logVerbose("OrderCore", "queryConsignmentIncome: " + jsonStr);
        JSONObject json = new JSONObject(jsonStr);
        int code = json.optInt("code");
        String msg = json.optString("msg");
        if (code != 0) {
            throw new IllegalStateException(msg);
        }
        return JsonParser.fromJson(json.optJSONObject("data").toString(), CpsOrderInfo.class);
    }

    /**
     * The body is {token, data:[{ownerId, skuSeq, productPrice, expressFee}]} with a single entry,
     * and every number is sent as a string; for example, productPrice 1999 becomes "1999". A
     * JSONException is logged and the partial body is still posted.
     */
    @Override
    public io.reactivex.Observable<Map<String, ShareEarnMomenyInfo>> queryShareEarnMoney(long ownerId, String skuSeq, long productPrice, long expressFee) {
        JSONObject param = new JSONObject();
        try {
            JSONObject data = new JSONObject();
            data.put("ownerId", String.valueOf(ownerId));
            data.put("skuSeq", skuSeq);
            data.put("productPrice", String.valueOf(productPrice));
            data.put("expressFee", String.valueOf(expressFee));
            JSONArray array = new JSONArray();
            array.put(data);

            param.put("token", AuthCoreImpl.getInternationalCookie());
            param.put("data", array);
        } catch (JSONException e) {
            LogHelper.logError("OrderCore", "queryShareEarnMoney", e, new Object[0]);
        }
        // the token is left out of the log
        LogHelper.logVerbose("OrderCore", "queryShareEarnMoney param is " + param.optJSONArray("data"));

        return HttpManager.getInstance().createService(NormalGetApi.class)
                .post(ApiUrls.productDiscountMapUrl, RequestBodies.jsonBody(param.toString()))
                .map(new Function<ResponseBody, Map<String, ShareEarnMomenyInfo>>() {
                    @Override
                    public Map<String, ShareEarnMomenyInfo> apply(ResponseBody response) throws Exception {
                        return parseShareEarnMoneyRsp(response);
                    }
                }).subscribeOn(Schedulers.io());
    }

    /**
     * Same code 0 and message rule as the other commission parsers. An empty data string gives an
     * empty map, and otherwise Gson reads a string-keyed map of ShareEarnMomenyInfo.
     */
    private Map<String, ShareEarnMomenyInfo> parseShareEarnMoneyRsp(ResponseBody response) throws Exception {
        String jsonStr = response.string();
        LogHelper.logVerbose("OrderCore", "queryShareEarnMoney response " + jsonStr);
        JSONObject json = new JSONObject(jsonStr);
        int code = json.optInt("code");
        String msg = json.optString("message");
        if (code != 0) {
            throw new IllegalStateException(msg);
        }

        String data = json.optString("data");
        Map<String, ShareEarnMomenyInfo> infoMap = new HashMap<>();
        if (!TextUtils.isEmpty(data)) {
            infoMap = new com.google.gson.Gson().fromJson(data, new com.google.gson.reflect.TypeToken<Map<String, ShareEarnMomenyInfo>>() {
            }.getType());
        }
        return infoMap;
    }

    /**
     * singleOrError turns the HTTP Observable into a Single. The Single fails with
     * NoSuchElementException if no body is emitted and with IllegalArgumentException if more than
     * one is.
     */
    @Override
    public io.reactivex.Single<GetUserAwardInfo> queryGetNewUserAwardInfo() {
        final Map<String, String> maps = new HashMap<>();
        maps.put("token", AuthCoreImpl.getInternationalCookie());
        return HttpManager.getInstance().createService(NormalGetApi.class)
                .get(ApiUrls.sellerNewBuyerRelationsUrl, maps)
                .map(new Function<ResponseBody, GetUserAwardInfo>() {
                    @Override
                    public GetUserAwardInfo apply(ResponseBody response) throws Exception {
                        return parseNewUserAwardRsp(response);
                    }
                })
                .singleOrError();
    }

    /**
     * Uses msg for the error text, as the consignment parser does. data is taken as a JSON object
     * and converted through its text into GetUserAwardInfo.
     */
    private static GetUserAwardInfo parseNewUserAwardRsp(ResponseBody response) throws Exception {
        String jsonStr = response.string();
        LogHelper.logVerbose("OrderCore", "queryGetNewUserAwardInfo: " + jsonStr);
        JSONObject json = new JSONObject(jsonStr);
        int code = json.optInt("code");
        String msg = json.optString("msg");
        if (code != 0) {
            throw new IllegalStateException(msg);
        }
        return JsonParser.fromJson(json.optJSONObject("data").toString(), GetUserAwardInfo.class);
    }


}
