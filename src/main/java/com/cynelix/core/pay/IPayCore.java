/*
 * Declares Alipay in-app and WeChat payment entry points, each taking the pay info string, an
 * Activity and a JS callback, plus a WeChat support check.
 */
package com.cynelix.core.pay;

import android.app.Activity;

import com.yy.common.javascript.apiModule.IApiModule;

public interface IPayCore {
    public enum PayType {
        AliWapPay,    // 支付宝wap网页支付
        AliAppPay,   // Alipay (应用内支付）
        WeiXin      // 微信APP支付
    }

    public enum PayUnit {
        CNY,   // 人民币
        USD        // 美元
    }

    public void payByAliaAppPay(String payinfo, Activity context, IApiModule.IJSCallback jcb);

    public void payByWeiXin(String payinfo, Activity context, IApiModule.IJSCallback jcb);

    public boolean isWXPaySupported(Activity context);

}
