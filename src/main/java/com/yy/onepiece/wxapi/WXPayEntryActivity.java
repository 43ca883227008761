/*
 * Runs one WeChat Pay transaction. onCreate builds and registers the WeChat API object.
 * onPostCreate turns the JSON in the "payInfo" extra into a PayReq and sends it. WeChat's reply
 * arrives through onNewIntent, whose handleIntent call dispatches it to onResp. Each reported
 * outcome goes to the IPayNotify observer with status 1 for success or 0 for failure, followed by
 * finish(). The paying flag, set once WeChat accepts the request, makes any later onStart close
 * the activity.
 */
package com.yy.onepiece.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.cynelix.core.pay.IPayCore;
import com.cynelix.core.pay.IPayNotify;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yy.common.mLog.LogHelper;
import com.yy.common.notification.NotificationCenter;

import org.json.JSONObject;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Created in onCreate and released in onDestroy. onPostCreate, onNewIntent and onDestroy all
     * use it.
     */
    private IWXAPI wxApi;

    private static String logTag = "WXPayEntryActivity";

    /**
     * Becomes true only after sendReq returns true, and it is never reset. onStart reads it to
     * close the activity once the hand-off to WeChat has happened.
     */
    private boolean paying = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID");
        //如果要向微信注册您的 app 的话，需要在初始化之后添加如下代码：
        boolean isRegister = wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // The registration result is only logged, and payment proceeds either way.
        if (isRegister) {
            LogHelper.logVerbose(logTag, "payByWechat registerApp：true");
        } else {
            LogHelper.logVerbose(logTag, "payByWechat registerApp：false");
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        String strResult = getIntent().getStringExtra("payInfo");
        // A missing or empty extra finishes the activity without notifying the IPayNotify
        // observer, unlike the other failure paths below.
        if (strResult == null || strResult.length() == 0) {
            LogHelper.logWarn(logTag, "payByWechat: get server pay params: null");
            finish();
            return;
        }
        try {
            JSONObject json = new JSONObject(strResult);
            // A body containing "retcode" is treated as an error reply rather than pay parameters.
            if (!json.has("retcode")) {
                PayReq req = new PayReq();
                // Every getString throws JSONException when its key is absent, which lands in the
                // catch block and is reported as a failure.
                req.appId = json.getString("appid");
                req.partnerId = json.getString("partnerid");
                req.prepayId = json.getString("prepayid");
                req.nonceStr = json.getString("noncestr");
                req.timeStamp = json.getString("timestamp");
                req.packageValue = json.getString("package");
                req.sign = json.getString("sign");
                req.extData = "app data";
                boolean isSuccess = wxApi.sendReq(req);
                LogHelper.logDebug(this, "winxinPay start isSuccess=" + isSuccess);
                // If sendReq returns false, WeChat never received the request and no callback will
                // follow, so the failure is reported here and the activity closes.
                if(!isSuccess){
                    NotificationCenter.INSTANCE.getObserver(IPayNotify.class).onPay(IPayCore.PayType.WeiXin,0,"","", " weixinPay pay fail");
                    finish();
                }else{
                    paying = true;
                }
            } else {
                LogHelper.logDebug(this, "payByWechat payUrl 返回错误 ");
                Toast.makeText(this, "返回错误", Toast.LENGTH_SHORT).show();
                NotificationCenter.INSTANCE.getObserver(IPayNotify.class).onPay(IPayCore.PayType.WeiXin, 0, "", "", " weixinPay pay fail");
                finish();
            }
        } catch (Exception e) {
            // Any parse error or missing key is reported to IPayNotify as a failure and closes the activity.
            LogHelper.logDebug(this, "payByWechat 服务器请求错误: " + e.toString(), e);
            Toast.makeText(this, "服务器请求错误: " + e.toString(), Toast.LENGTH_LONG).show();
            NotificationCenter.INSTANCE.getObserver(IPayNotify.class).onPay(IPayCore.PayType.WeiXin, 0, "", "", " weixinPay pay fail");
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // handleIntent below reads getIntent(), so the new intent must be stored first. Otherwise
        // the original payInfo intent would be handed to WeChat instead of its reply.
        setIntent(intent);
        LogHelper.logVerbose(logTag, "onNewIntent paying:" + paying);
        boolean isHandle = wxApi.handleIntent(getIntent(), this);
        if (isHandle) {
            LogHelper.logVerbose(logTag, "payByWechat handleIntent：true");
        } else {
            LogHelper.logVerbose(logTag, "payByWechat handleIntent：false");
        }
    }

    /**
     * Requests initiated by WeChat are not used by this payment flow.
     */
    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp payResp) {
        LogHelper.logDebug(logTag, " weixinPay onPayFinish, errCode = %d type=%d", payResp.errCode, payResp.getType());
        // errCode 0 counts as success. Any other code, negative or positive, is reported as a
        // failure.
        if (payResp.errCode != 0) {
            NotificationCenter.INSTANCE.getObserver(IPayNotify.class).onPay(IPayCore.PayType.WeiXin, 0, "", "", " weixinPay pay fail");
        } else {
            NotificationCenter.INSTANCE.getObserver(IPayNotify.class).onPay(IPayCore.PayType.WeiXin, 1, "", "", " weixinPay ok ");
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wxApi != null) {
            // Unregisters and detaches the API object so it no longer holds onto this activity
            // after it is destroyed.
            wxApi.unregisterApp();
            wxApi.detach();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogHelper.logVerbose(logTag, "onStart paying:" + paying);
        // On a first start paying is still false, so nothing happens. Once the request has gone
        // out, coming back to this activity closes it even if onResp has not run.
        if (paying) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Any Throwable from the default back handling is logged and swallowed, so pressing back
        // cannot crash the app.
        try {
            super.onBackPressed();
        } catch (Throwable e) {
            LogHelper.logError(logTag, "onBackPressed error!", e);
        }
    }
}
