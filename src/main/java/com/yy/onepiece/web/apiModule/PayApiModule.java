/*
 * Answers the web page's "pay" module calls. invoke maps four method names to handler objects and
 * returns "" for any other name. The two support checks answer through both the callback and the
 * return value. The two payment handlers parse an order url from the JSON param and hand it, the
 * activity and the callback to PayCore, then at once return a fresh JsResult serialised to JSON.
 * The activity field is shared by all handlers; release nulls it, and payments are skipped after
 * that.
 */
package com.yy.onepiece.web.apiModule;

import android.app.Activity;

import com.cynelix.core.pay.PayCore;
import com.yy.common.javascript.apiModule.IApiModule;
import com.yy.common.javascript.JsResult;
import com.yy.common.mLog.LogHelper;
import com.yy.common.util.json.JsonParser;

import org.json.JSONObject;

public class PayApiModule implements IApiModule{

    /**
     * Public and mutable. Handlers read it at call time, so while it is null the pay calls do
     * nothing except return the JsResult.
     */
    public Activity activity;

    public PayApiModule(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void release() {
        activity = null;
    }

    @Override
    public String invoke(String method, String param, IJSCallback callback) {

        String result = "";

        if ("isSupportAliPay".equals(method)) {
            result = isSupportAliPayMethod.invoke(param, callback);
        } else if ("payByAli".equals(method)) {
            result = payByAliMethod.invoke(param, callback);
        } else if ("isSupportWXPay".equals(method)) {
            result = isSupportWXPayMethod.invoke(param, callback);
        } else if ("payByWX".equals(method)) {
            result = payByWXMethod.invoke(param, callback);
        }

        return result;

    }

    @Override
    public String moduleName() {
        return "pay";
    }

    private IApiMethod isSupportAliPayMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            LogHelper.logVerbose("PayModule", "isSupportAliPay");
            if (callback != null) {
                // Alipay support is reported as true in every case.
                callback.invokeCallback(JsonParser.toJson(true));
            }
            return JsonParser.toJson(true);
        }
    };

    private IApiMethod payByAliMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            LogHelper.logVerbose("PayModule", "payByAli " + param);
            // Returned as it is. Any payment outcome can only reach the page through the callback
            // given to PayCore.
            JsResult result = new JsResult();
            if (activity != null) {
                try {
                    JSONObject map = new JSONObject(param);
                    // A param without "url", or one that is invalid JSON, throws. The error is
                    // logged and the call still returns the empty JsResult.
                    String orderUrl = map.getString("url"); 
                    PayCore.getInstance().payByAliaAppPay(orderUrl, activity, callback);
                } catch (Exception e) {
                    LogHelper.logError(this, e);
                }
            }
            return JsonParser.toJson(result);
        }
    };

    private IApiMethod isSupportWXPayMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            LogHelper.logVerbose("PayModule", "isSupportWXPay");
            boolean isSupport = true;
            if (callback != null) {
                // The real WeChat check runs only when there is both a callback and an activity;
                // otherwise the answer stays true.
                if (activity != null)
                    isSupport = PayCore.getInstance().isWXPaySupported(activity);
                callback.invokeCallback(JsonParser.toJson(isSupport));
            }
            LogHelper.logVerbose("PayModule", "isSupportWXPay return " + isSupport);
            return JsonParser.toJson(isSupport);
        }
    };

    private IApiMethod payByWXMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            LogHelper.logVerbose("PayModule", "payByWX " + param);
            JsResult result = new JsResult();
            if (activity != null) {
                try {
                    JSONObject map = new JSONObject(param);
                    String orderUrl = map.getString("url"); 
                    // Same flow as payByAli, but through PayCore's WeChat payment.
                    PayCore.getInstance().payByWeiXin(orderUrl, activity, callback);
                } catch (Exception e) {
                    LogHelper.logError(this, e);
                }
            }
            return JsonParser.toJson(result);
        }
    };

}
