/*
 * Answers the web page's "login" module calls. invoke sends each method name to one of four
 * handler objects, and returns an empty string for any other name. Each handler reads the current
 * login state from the auth core, passes its JSON answer to the callback when one is given, and
 * also returns that answer. The optional context is held weakly and is used only by webTicket to
 * inspect the hosting activity's intent. release clears that reference.
 */
package com.yy.onepiece.web.apiModule;

import android.content.Context;
import android.os.Bundle;

import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.auth.InternationalAuthCore;
import com.cynelix.core.consts.ApiUrls;
import com.cynelix.core.user.UserCoreImpl;
import com.cynelix.core.user.bean.UserInfo;
import com.yy.common.javascript.apiModule.IApiModule;
import com.yy.common.mLog.LogHelper;
import com.yy.common.util.ContextUtils;
import com.yy.common.util.json.JsonParser;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginApiModule implements IApiModule {
    /**
     * Weak so the module does not keep the page's activity alive. It is null when the module is
     * built with the no-arg constructor or with a null context, and then webTicket always falls
     * back to the plain ticket.
     */
    private WeakReference<Context> contextHolder;

    public LoginApiModule() {
    }

    public LoginApiModule(Context context) {
        if (context != null) {
            this.contextHolder = new WeakReference<>(context);
        }
    }

    @Override
    public void release() {
        if (contextHolder != null) {
            contextHolder.clear();
        }
    }

    @Override
    public String invoke(String method, String param, IJSCallback callback) {
        LogHelper.logVerbose("LoginModule", "invoke method:" + method + " param:" + param);
        // Stays empty for unrecognised method names, so the caller gets "" and no callback fires.
        String result = "";
        if ("isLogined".equals(method)) {
            result = isLoggedInMethod.invoke(param, callback);
        } else if ("myUid".equals(method)) {
            result = myUidMethod.invoke(param, callback);
        } else if ("myImid".equals(method)) {
            result = myImidMethod.invoke(param, callback);
        } else if ("webTicket".equals(method)) {
            result = webTicketMethod.invoke(param, callback);
        }
        return result;
    }

    @Override
    public String moduleName() {
        return "login";
    }

    private IApiMethod isLoggedInMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            if (callback != null) {
                // Logged in means a positive user id, so an id of 0 or below gives false. The id
                // is read twice, once for the callback and once for the return value.
                callback.invokeCallback(JsonParser.toJson(AuthCoreImpl.getInstance().getUserId() > 0));
            }
            return JsonParser.toJson(AuthCoreImpl.getInstance().getUserId() > 0);
        }
    };

    private IApiMethod myUidMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            // The raw auth user id is returned, which is 0 when nobody is logged in.
            long uid = AuthCoreImpl.getInstance().getUserId();
            if (callback != null) {
                callback.invokeCallback(JsonParser.toJson(uid));
            }
            return JsonParser.toJson(uid);
        }
    };

    private IApiMethod myImidMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            long uid = AuthCoreImpl.getInstance().getUserId();
            UserInfo userInfo = UserCoreImpl.getInstance().getCacheUserInfoByUid(uid);
            // Only the cached user info is consulted. With no cache entry the answer is 0, not the
            // uid.
            uid = userInfo != null ? userInfo.yyId : 0;
            if (callback != null) {
                callback.invokeCallback(JsonParser.toJson(uid));
            }
            return JsonParser.toJson(uid);
        }
    };

    private IApiMethod webTicketMethod = new IApiMethod() {
        @Override
        public String invoke(String param, IJSCallback callback) {
            String webTicket = "";
            // The token is requested only when logged in; otherwise the ticket stays an empty
            // string.
            if (AuthCoreImpl.getInstance().isLogined()) {
                webTicket = InternationalAuthCore.getInstance().getToken();
            }
            JSONObject jsonObject = new JSONObject();
            // The customer-service form needs a live context that resolves to an activity.
            if (contextHolder != null && contextHolder.get() != null && ContextUtils.getActivity(contextHolder.get()) != null) {
                Bundle bundle = ContextUtils.getActivity(contextHolder.get()).getIntent().getBundleExtra("param_bundle");
                // Pages opened with a "param_bundle" whose "yyweburl" starts with the
                // customer-service IM address get an object such as
                // {"type":"2","ticket":"<token>"}.
                if (bundle != null && bundle.getString("yyweburl").startsWith(ApiUrls.customerServiceImUrl)) {
                    try {
                        jsonObject.put("type", "2");
                        jsonObject.put("ticket", webTicket);
                    } catch (JSONException e) {
                        LogHelper.logError(
                                "LoginModule", "webTicket error", e
                        );
                    }
                }
            }
            // The object is non-empty only after that branch. Otherwise the ticket is returned as
            // a JSON-quoted string, so abc becomes "abc".
            String result = jsonObject.length() > 0 ? jsonObject.toString() : JSONObject.quote(webTicket);
            if (callback != null) {
                callback.invokeCallback(result);
            }
            return result;
        }
    };
}
