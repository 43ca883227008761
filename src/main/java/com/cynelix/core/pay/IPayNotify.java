package com.cynelix.core.pay;

import com.cynelix.core.base.INotify;
import com.yy.onepiece.annotation.Observer;

/**
 * 支付结果通知接口
 */
@Observer
public interface IPayNotify extends INotify {
    /**
     * 支付结果回调
     *
     * @param type    支付类型
     * @param code    0-失败，1-成功，-2 支付方结果确认中
     * @param orderid 订单id，一般为空
     * @param url     一般为空
     * @param memo    支付结果说明
     */
    void onPay(IPayCore.PayType type, int code, String orderid, String url, String memo);

}
