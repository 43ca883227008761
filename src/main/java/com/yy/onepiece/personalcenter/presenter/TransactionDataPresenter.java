/*
 * Backs the transaction-data screen with a list of four summary entries: payment total,
 * completed-trade total, refund total, and new withdrawable income with its deducted service
 * charge. attachView asks TradeCore for the trade detail and at once fills the list with zeroed
 * placeholders, so the screen shows something before the reply. onTradeSummary then replaces all
 * four entries with the reply's amounts and counts. An auth change closes the screen. The view
 * reads the same list object through getItems.
 */
package com.yy.onepiece.personalcenter.presenter;

import com.cynelix.core.auth.IAuthNotify;
import com.cynelix.core.trade.ITradeNotify;
import com.cynelix.core.trade.TradeCore;
import com.cynelix.core.trade.TradeProtocol;
import com.yy.common.util.PriceUtils;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.personalcenter.bean.StringFieldsBuilder;
import com.yy.onepiece.personalcenter.presenterview.ITransactionDataActivity;

import java.util.ArrayList;
import java.util.List;

public class TransactionDataPresenter extends BasePresenter<ITransactionDataActivity> {

    /**
     * Shared with the view through getItems; the presenter changes it in place and then calls
     * notifyDataChanged.
     */
    private List<Object> items = new ArrayList<>();

    public List<Object> getItems() {
        return items;
    }

    @Override
    public void attachView(ITransactionDataActivity view) {
        super.attachView(view);
        // The request goes out before the placeholders are added; its reply reaches onTradeSummary
        // through the register's subscription.
        loadTransactionDetail(0, 0);
        items.add(new StringFieldsBuilder()
                .setTitle("支付总额(元)")
                .setSubtitle("0.00")
                .setContent("订单数")
                .setFooter("0"));
        items.add(new StringFieldsBuilder()
                .setTitle("交易完成总额(元)")
                .setSubtitle("0.00")
                .setContent("订单数")
                .setFooter("0"));
        items.add(new StringFieldsBuilder()
                .setTitle("退款总额(元)")
                .setSubtitle("0.00")
                .setContent("订单数")
                .setFooter("0"));
        items.add(new StringFieldsBuilder()
                .setTitle("新增可提收入(元)")
                .setSubtitle("0.00")
                .setContent("扣点金额(元)")
                .setFooter("0.00"));
        getView().notifyDataChanged();
    }

    public void loadTransactionDetail(long startTime, long endTime) {
        TradeCore.getInstance().getTranDetail(startTime, endTime);
    }

    //查询交易数据
    @Observe(cls = ITradeNotify.class)
    public void onTradeSummary(TradeProtocol.TranDetailRes tranDetailRes) {
        // Replies that arrive while this activity is not on top are dropped, and the previous
        // entries stay in place.
        if (!getView().isCurActivityOnTop()) return;
        items.clear();
        // The view is told the list is empty before it is rebuilt and notified again.
        getView().notifyDataChanged();
        // Amounts are read as long and formatted by PriceUtils.formatYuan, and order counts are
        // shown via toString, so a null field in the reply throws here.
        items.add(new StringFieldsBuilder()
                .setTitle("支付总额(元)")
                .setSubtitle(PriceUtils.formatYuan(tranDetailRes.payAmount.longValue()))
                .setContent("订单数")
                .setFooter(tranDetailRes.payOrderQuantity.toString()));
        items.add(new StringFieldsBuilder()
                .setTitle("交易完成总额(元)")
                .setSubtitle(PriceUtils.formatYuan(tranDetailRes.tradeFinishAmount.longValue()))
                .setContent("订单数")
                .setFooter(tranDetailRes.tradeFinishOrderQuantity.toString()));
        items.add(new StringFieldsBuilder()
                .setTitle("退款总额(元)")
                .setSubtitle(PriceUtils.formatYuan(tranDetailRes.refundAmount.longValue()))
                .setContent("订单数")
                .setFooter(tranDetailRes.refundOrderQuantity.toString()));
        items.add(new StringFieldsBuilder()
                .setTitle("新增可提收入(元)")
                .setSubtitle(PriceUtils.formatYuan(tranDetailRes.withdrawableAmount.longValue()))
                .setContent("扣点金额(元)")
                .setFooter(PriceUtils.formatYuan(tranDetailRes.serviceCharge.longValue())));
        getView().notifyDataChanged();
    }

    @Observe(cls = IAuthNotify.class)
    public void onAuthChanged(byte[] authCode, int loginStatus) {
        // Any auth change finishes the screen, whatever the login status.
        view.finish();
    }

}
