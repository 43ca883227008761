/*
 * Reissues a request after the server asks for an extra verification step. getSms, passwordLogin
 * and smsLogin each check that nextVerify carries a dynVer function, register a verify listener
 * and then start DialogActivity with that function as the "function" extra. When the dialog
 * reports back without failure and with a non-empty dynCode, the same request is sent again
 * through authCore with that dynCode, and its outcome goes straight to the caller's callback.
 * Otherwise the caller gets failType 4 with the original response's errcode and description, and
 * each listener unregisters after its first report.
 */
package com.yy.platform.loginlite;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.yy.platform.loginlite.proto.PwdLoginRsp;
import com.yy.platform.loginlite.proto.SendSmsRsp;
import com.yy.platform.loginlite.proto.SmsLoginRsp;

class VerifyFlowLoginHelper
{
    public static final String NextVerify = "com.yy.platform.loginlite.NextVerify";

    public static void getSms(final AuthCore authCore, final Context context,final int requestId, final NextVerify nextVerify, final SendSmsRsp res, final String userPhoneNumber, final String smsType, final String smsLength, final IGetCodeCallback cb){

        // With no dynVer there is nothing for the dialog to run, so this fails at once with the
        // original response; the return keeps a listener from being registered with no dialog to
        // answer it.
        if(nextVerify == null || TextUtils.isEmpty(nextVerify.mDynVer)){
            cb.onFail(requestId,4,res.getErrcodeValue(),res.getDescription());
            return;
        }

        // Registered before the dialog is started so its result cannot be missed.
        Event.getInstance().registerVerifyListener(new Event.IVerifyListener()
        {
            @Override
            public void onResponse(Event.Inform<Event.VerifyBean> informBean)
            {
                LoginLog.i("getSms resultCode: " + informBean.code);
                if(!informBean.isFail()){
                    Event.VerifyBean bean = informBean.data;
                    String dynCode = bean.dynCode;
                    if(!TextUtils.isEmpty(dynCode)){
                        // The retry reports through the caller's own cb, so from here on this
                        // helper does no further handling.
                        authCore.getSms(userPhoneNumber,smsType,smsLength,dynCode,cb);
                    }else{
                        cb.onFail(requestId,4,res.getErrcodeValue(),res.getDescription());
                    }
                }else{
                    cb.onFail(requestId,4,res.getErrcodeValue(),res.getDescription());
                }
                // Removed after the first report on every branch, so a later verify event from
                // another flow cannot reach this callback.
                Event.getInstance().unRegisterVerifyListener(this);
            }
        });

        String dynVerFun = nextVerify.mDynVer;
        Intent intent = new Intent(context,DialogActivity.class);
        // The bind-phone flow passes a "url" extra; this flow passes the dynVer function under
        // "function" instead.
        intent.putExtra("function", dynVerFun );
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Same pattern as getSms; account, password and both flags are forwarded unchanged to the
     * retried passwordLogin.
     */
    public static void passwordLogin(final AuthCore authCore,final Context context,final int requestId, final PwdLoginRsp resp,  final NextVerify nextVerify,final String account, final String password, final boolean isBindMobile, final boolean isPasswordEncrypt, final IPasswordLoginCallback cb){

        if(nextVerify == null || TextUtils.isEmpty(nextVerify.mDynVer)){
            cb.onFail(requestId,4,resp.getErrcodeValue(),resp.getDescription());
            return;
        }

        Event.getInstance().registerVerifyListener(new Event.IVerifyListener()
        {
            @Override
            public void onResponse(Event.Inform<Event.VerifyBean> informBean)
            {
                LoginLog.i("passwordLogin resultCode: " + informBean.code);
                if(!informBean.isFail()){
                    Event.VerifyBean bean = informBean.data;
                    String dynCode = bean.dynCode;
                    if(!TextUtils.isEmpty(dynCode)){
                        authCore.passwordLogin(account,password,dynCode,isBindMobile,isPasswordEncrypt,cb);
                    }else{
                        cb.onFail(requestId,4,resp.getErrcodeValue(),resp.getDescription());
                    }
                }else{
                    cb.onFail(requestId,4,resp.getErrcodeValue(),resp.getDescription());
                }
                Event.getInstance().unRegisterVerifyListener(this);
            }
        });

        String dynVerFun = nextVerify.mDynVer;
        Intent intent = new Intent(context,DialogActivity.class);
        intent.putExtra("function", dynVerFun );
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * Same pattern as getSms; the retried smsLogin reuses the phone and smsCode the caller first
     * gave.
     */
    public static void smsLogin(final AuthCore authCore, final Context context,final int requestId, final SmsLoginRsp resp, final NextVerify nextVerify,final String phone, final String smsCode, final ISmsLoginCallback cb){

        if(nextVerify == null || TextUtils.isEmpty(nextVerify.mDynVer)){
            cb.onFail(requestId,4,resp.getErrcodeValue(),resp.getDescription());
            return;
        }

        Event.getInstance().registerVerifyListener(new Event.IVerifyListener()
        {
            @Override
            public void onResponse(Event.Inform<Event.VerifyBean> informBean)
            {
                LoginLog.i("smsLogin resultCode: " + informBean.code);
                if(!informBean.isFail()){
                    Event.VerifyBean bean = informBean.data;
                    String dynCode = bean.dynCode;
                    if(!TextUtils.isEmpty(dynCode)){
                        authCore.smsLogin(phone,smsCode,dynCode,cb);
                    }else{
                        cb.onFail(requestId,4,resp.getErrcodeValue(),resp.getDescription());
                    }
                }else{
                    cb.onFail(requestId,4,resp.getErrcodeValue(),resp.getDescription());
                }
                Event.getInstance().unRegisterVerifyListener(this);
            }
        });

        String dynVerFun = nextVerify.mDynVer;
        Intent intent = new Intent(context,DialogActivity.class);
        intent.putExtra("function", dynVerFun );
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
