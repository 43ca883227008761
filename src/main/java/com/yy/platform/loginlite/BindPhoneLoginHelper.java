/*
 * Routes a login that the server answered with a bind-phone requirement through a web dialog, then
 * finishes it with a credit login. Each method registers a bind-phone listener on the Event
 * singleton before starting DialogActivity with a url built from the response plus a lang
 * parameter, so the listener is already waiting when the dialog reports back. When the dialog
 * reports code 10, the uid and credit it returns feed authCore.creditLogin, and that login's
 * outcome reaches the caller's callback. Any other code reports failType 4 built from the original
 * response, and the listener removes itself after its first report.
 */
package com.yy.platform.loginlite;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.yy.platform.loginlite.proto.PwdLoginRsp;
import com.yy.platform.loginlite.proto.ThirdloginRsp;
import com.yy.platform.loginlite.utils.CodeUtils;

import org.json.JSONObject;

class BindPhoneLoginHelper
{
    /**
     * Result code that starts the bind flow in toThirdLoginBindActivity; it is also the error code
     * that method's callback receives whenever the bind flow fails.
     */
    private static final int ERROR_BIND_PHONE = -16;

    /**
     * No check here that a bind is needed; the caller decides. On every failure path, including a
     * failed or redirected credit login, the callback gets failType 4 with the errcode and
     * description of the original PwdLoginRsp, not the credit login's own error.
     */
    public static void toPasswordLoginBindActivity(final AuthCore authCore, final Context context,final int requestId, final String lang, final PwdLoginRsp res, final IPasswordLoginCallback cb){

        // Registered before startActivity so a fast dialog result cannot arrive with no listener
        // in place.
        Event.getInstance().registerBindPhoneListener(new Event.IBindPhoneListener()
        {
            @Override
            public void onResponse(Event.Inform<Event.BindPhoneBean> informBean)
            {
                LoginLog.i("passwordLogin bind phone Code: " + informBean.code);
                // Code 10 is the only value treated as a finished bind; everything else fails the
                // login.
                if(informBean.code==10){
                    Event.BindPhoneBean bean = informBean.data;
                    String uid = bean.uid;
                    String credit = bean.credit;
                    // The uid string from the dialog becomes the numeric id that creditLogin
                    // takes, with -1 passed as parseLongCode's second argument.
                    long yyid = CodeUtils.parseLongCode(uid,-1);
                    authCore.creditLogin(yyid, credit, new ICreditLoginCallback(){

                        @Override
                        public void onFail(int reqId, int failType, int resCode, String failDesc)
                        {
                            cb.onFail(requestId,4,res.getErrcodeValue(),res.getDescription());
                        }

                        @Override
                        public void onNext(int reqId, NextVerify nextVerify)
                        {
                            // A further verification step requested by the credit login is not
                            // followed; it is reported as the same failure as onFail.
                            cb.onFail(requestId,4,res.getErrcodeValue(),res.getDescription());
                        }

                        @Override
                        public void onSuccess(int reqId, YYInfo yyInfo)
                        {
                            cb.onSuccess(requestId,yyInfo);
                        }
                    });
                }else{
                    cb.onFail(requestId,4,res.getErrcodeValue(),res.getDescription());
                }
                // Runs right after creditLogin is started, not after it finishes, and on both
                // branches, so a later dialog result cannot call this login's callback a second
                // time.
                Event.getInstance().unRegisterBindPhoneListener(this);
            }
        });
        // The lang parameter is appended with '&', e.g. dynVer "p?a=1" and lang "en" give
        // "p?a=1&lang=en".
        String url = res.getDynVer()+"&lang="+lang;

        LoginLog.i("url:" + url);
        Intent intent = new Intent(context,DialogActivity.class);
        intent.putExtra("url", url);
        // Needed because context may not be an Activity, and Android requires a new task to start
        // an activity from such a context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    public static void toThirdLoginBindActivity(final AuthCore authCore, final Context context , final int requestId, final String lang, final String channel, final ThirdloginRsp res, final IThirdLoginCallback cb){

        // a rescode of -16 means a phone must be bound; the message then holds the bind page url
        final String rescode = res.getRescode();
        // Examples: rescode "-16" gives -16 and starts the bind flow; rescode "5" gives 5, which
        // goes straight to onFail; an empty rescode also goes to onFail, with 99 passed as
        // parseCode's second argument.
        final int errNo = CodeUtils.parseCode(rescode,99);
        if(!TextUtils.isEmpty(rescode) && errNo==ERROR_BIND_PHONE){

            Event.getInstance().registerBindPhoneListener(new Event.IBindPhoneListener()
            {
                @Override
                public void onResponse(Event.Inform<Event.BindPhoneBean> informBean)
                {
                    LoginLog.i("thirdLogin bind phone Code: " + informBean.code);
                    if(informBean.code==10){
                        Event.BindPhoneBean bean = informBean.data;
                        String uid = bean.uid;
                        String credit = bean.credit;
                        final  long yyid = CodeUtils.parseLongCode(uid,-1);
                        authCore.creditLogin(yyid, credit, new ICreditLoginCallback(){
                            @Override
                            public void onFail(int reqId, int failType, int resCode, String failDesc)
                            {
                                // Every failure on this path reports ERROR_BIND_PHONE together
                                // with the response's message and stoken, whatever the credit
                                // login returned.
                                cb.onFail(requestId,4,ERROR_BIND_PHONE,res.getMessage(),res.getStoken());
                            }

                            @Override
                            public void onNext(int reqId, NextVerify nextVerify)
                            {
                                cb.onFail(requestId,4,ERROR_BIND_PHONE,res.getMessage(),res.getStoken());
                            }

                            @Override
                            public void onSuccess(int reqId, YYInfo yyInfo)
                            {
                                // The yyInfo from the credit login is not used; the result is
                                // built from the dialog's json, the channel, the credit and the
                                // parsed uid.
                                String json = informBean.data.json;
                                ThirdInfo info = new ThirdInfo();
                                info.mChannel = channel;
                                info.mCredit = credit;
                                info.mUid = yyid;
                                try
                                {
                                    JSONObject obj = new JSONObject(json);
                                    // A user_status of "0" marks a new user; getString and
                                    // getJSONObject throw if a key is missing, which the catch
                                    // below absorbs.
                                    info.mIsNewUser = obj.getString("user_status").equals("0");
                                    JSONObject thirdData = obj.getJSONObject("thirdData");
                                    info.mThirdInfo = thirdData.toString();
                                }catch (Exception e){
                                    e.printStackTrace();
                                    LoginLog.i("exception: "+e.getMessage());
                                }finally
                                {
                                    // In finally, so onSuccess fires even when the json cannot be
                                    // parsed, leaving mIsNewUser and mThirdInfo as ThirdInfo
                                    // initialises them.
                                    cb.onSuccess(requestId,info);
                                }
                            }
                        });
                    }else{
                        cb.onFail(requestId,4,ERROR_BIND_PHONE,res.getMessage(),res.getStoken());
                    }
                    Event.getInstance().unRegisterBindPhoneListener(this);
                }
            });

            // For a bind response the message field carries the page url, which gets the same lang
            // suffix as in the password flow.
            String url = res.getMessage()+"&lang="+lang;

            LoginLog.i("url:" + url);
            Intent intent = new Intent(context,DialogActivity.class);
            intent.putExtra("url", url);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }else {
            // Any non-bind result is passed through with its parsed code, the message and stoken.
            cb.onFail(requestId,4,errNo,res.getMessage(),res.getStoken());
        }
    }
}
