/*
 * Starts Alipay in-app and WeChat payments for a JavaScript caller and returns the result code to
 * that caller. Each pay method stores its callback before validating input. Failures and Alipay
 * outcomes are announced through NotificationCenter's IPayNotify observer. onPayResult observes
 * IPayNotify, sends the code as JSON to the stored callback of the matching type, then clears it.
 * The Alipay SDK call runs on its own thread and posts its result map to a main-looper Handler,
 * which maps the status to a code.
 */
package com.cynelix.core.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.cynelix.core.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yy.common.javascript.apiModule.IApiModule.IJSCallback;
import com.yy.common.mLog.LogHelper;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.util.BasicConfig;
import com.yy.common.util.FP;
import com.yy.common.util.json.JsonParser;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.wxapi.WXPayEntryActivity;

import java.util.Map;

public class PayCore implements IPayCore {
    private static PayCore instance;
    private IJSCallback weixinCallback;
    private IJSCallback aliCallback;
    private static final int SDK_PAY_FLAG = 291;
    /**
     * Starts as the localized retry text. The Alipay handler overwrites it with each outcome's
     * text, and payByWeiXin reuses whatever it holds when the context is null.
     */
    private String payErrorMessage = BasicConfig.getInstance().getAppContext().getString(R.string.str_pay_error_pls_retry);

    /**
     * Bound to the main looper, so result notifications go out on the UI thread rather than on the
     * worker thread that produced them.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            if (msg != null) {
                switch (msg.what) {
                    case SDK_PAY_FLAG: {
                        // A null result or an empty string is reported as failure, code 0, before
                        // any parsing.
                        if (msg.obj == null || (msg.obj instanceof String && FP.isEmpty((String) msg.obj))) {
                            NotificationCenter.INSTANCE.getObserver(IPayNotify.class).onPay(PayType.AliAppPay, 0, "", "", payErrorMessage);
                            LogHelper.logWarn(this, " parseRechargeGetUrl the result from alipay-app-pay is empty or null");
                            return;
                        }
                        PayResult payResult = new PayResult(msg.obj);
                        // payV2 returns a Map, so PayResult parses it as one. Status 9000 maps to
                        // code 1 and 8000 to -2. Anything else maps to 0, with the SDK memo or a
                        // generic failure text.
                        String resultInfo = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultInfo, "9000")) {
                            LogHelper.logDebug(this, " ali pay the result resultStatus:" + "支付成功");
                            payErrorMessage = "支付成功";
                            NotificationCenter.INSTANCE.getObserver(IPayNotify.class).onPay(PayType.AliAppPay, 1, "", "", payErrorMessage);

                        } else {

                            if (TextUtils.equals(resultInfo, "8000")) {
                                LogHelper.logDebug(this, " ali pay the result resultStatus:" + "支付结果确认中");
                                // "8000"代表支付结果确认中
                                payErrorMessage = "支付结果确认中";
                                NotificationCenter.INSTANCE.getObserver(IPayNotify.class).onPay(PayType.AliAppPay, -2, "", "", payErrorMessage);

                            } else {
                                // 其他值判断为支付失败
                                payErrorMessage = payResult.getMemo() == null ? "支付失败" : payResult.getMemo();
                                NotificationCenter.INSTANCE.getObserver(IPayNotify.class).onPay(PayType.AliAppPay, 0, "", "", payErrorMessage);

                            }
                        }
                        break;
                    }
                    default:
                        super.handleMessage(msg);
                        aliCallback = null;
                        break;
                }
            } else {
                super.handleMessage(msg);
                aliCallback = null;
            }

        }
    };

    /**
     * Synchronized lazy creation. The constructor is public, and each instance registers itself
     * with NotificationCenter.
     */
    public static synchronized IPayCore getInstance() {
        if (instance == null)
            instance = new PayCore();
        return instance;
    }

    public PayCore() {
        NotificationCenter.INSTANCE.addObserver(this);
    }

    @Override
    public void payByAliaAppPay(final String payinfo, final Activity context, IJSCallback jcb) {
        // Stored before the checks, so the failure notification below can still be answered
        // through onPayResult.
        aliCallback = jcb;
        String errormsgWx;

        // An empty payinfo is checked before a null context; payByWeiXin checks these in the
        // opposite order.
        if (FP.isEmpty(payinfo)) {
            errormsgWx = BasicConfig.getInstance().getAppContext().getString(R.string.str_pay_invalid_param_error);
        } else if (context == null) {
            LogHelper.logDebug(this, " mAct支付宝context null");
            errormsgWx = "mAct支付宝context null";
        } else {
            //执行支付
            startAliPay(payinfo, context);
            return;
        }
        NotificationCenter.INSTANCE.getObserver(IPayNotify.class).onPay(PayType.AliAppPay, 0, "", "", errormsgWx);
        LogHelper.logWarn(this, " payByAliaAppPay error! " + errormsgWx);
    }

    @Override
    public void payByWeiXin(String payinfo, Activity context, IJSCallback jcb) {
        weixinCallback = jcb;
        String errormsgWx;
        if (context == null) {
            errormsgWx = payErrorMessage;
        } else if (FP.isEmpty(payinfo)) {
            errormsgWx = BasicConfig.getInstance().getAppContext().getString(R.string.str_pay_invalid_param_error);
        } else {
            // Payment continues in WXPayEntryActivity, which gets payinfo under the payInfo extra.
            // No result is reported from this method on this path.
            Intent intent = new Intent(context, WXPayEntryActivity.class);
            intent.putExtra("payInfo", payinfo);
            context.startActivity(intent);
            return;

        }
        NotificationCenter.INSTANCE.getObserver(IPayNotify.class).onPay(PayType.WeiXin, 0, "", "", errormsgWx);
        LogHelper.logWarn(this, "payByWeiXin error! " + errormsgWx);
    }

    private void startAliPay(final String orderInfo,
                             final Activity context) {
        // 订单信息为空时不支付
        if (FP.isEmpty(orderInfo) || context == null) {
            return;
        }
        // start the pay.
        Thread aliPayTask = new Thread("\u200bcom.onepiece.core.pay.PayCore$1") {

            @Override
            public void run() {
                try {
                    // payV2 waits for the user to finish in the Alipay flow, so it runs on a
                    // separate thread. Its result reaches the handler as an SDK_PAY_FLAG message.
                    PayTask alipay = new PayTask(context);
                    Map<String, String> result = alipay.payV2(orderInfo, true);

                    Message msg = Message.obtain();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    handler.sendMessage(msg);
                    LogHelper.logDebug(this, "aliPayTask alipay result:" + result);
                } catch (Exception e) {
                    LogHelper.logWarn(this, "aliPayTask error! " + e.toString());
                }

            }
        };
        com.didiglobal.booster.instrument.ShadowThread.newThread(aliPayTask, "\u200bcom.onepiece.core.pay.PayCore").start();
    }


    @Override
    public boolean isWXPaySupported(Activity activity) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity.getApplicationContext(), "YOUR_WX_APP_ID");
        boolean isPaySupported = api.getWXAppSupportAPI() >= 0x22000001; // 微信支付所需的最低版本
        LogHelper.logVerbose("PayCore", "PayWechat isPaySupported: " + isPaySupported);
        return isPaySupported;
    }


    @Observe(cls = IPayNotify.class)
    public void onPayResult(IPayCore.PayType type, int code, String orderid, String url, String memo) {
        LogHelper.logDebug(this, " PayNotify/PayType=" + type + " code=" + code + " orderId=" + orderid + " payUrl=" + url + " statusMsg=" + memo);
        try {
            // Matching on type keeps a WeChat result from consuming the Alipay callback, and vice
            // versa. Clearing after the call means later notifications of that type are ignored
            // until a new pay call stores a callback.
            if (type == PayType.WeiXin && weixinCallback != null) {
                LogHelper.logDebug(this, " wx Pay result =" + code);
                weixinCallback.invokeCallback(JsonParser.toJson(code));
                weixinCallback = null;
            }
            if (type == PayType.AliAppPay && aliCallback != null) {
                LogHelper.logDebug(this, " ali Pay result =" + code);
                aliCallback.invokeCallback(JsonParser.toJson(code));
                aliCallback = null;
            }
        } catch (Throwable e) {
            // An exception from the callback or from JSON conversion drops both callbacks,
            // including one of the other type that was still waiting.
            LogHelper.logError(this, e);
            aliCallback = null;
            weixinCallback = null;
        }
    }

}
