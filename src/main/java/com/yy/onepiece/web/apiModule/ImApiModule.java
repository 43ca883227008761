/*
 * Answers three JavaScript IM queries under the module name "im": invoke routes the method name to
 * one IApiMethod field and returns its string. None of the three uses the callback, so JS must
 * rely on the returned value.
 */
package com.yy.onepiece.web.apiModule;

import com.cynelix.core.auth.AuthCoreImpl;
import com.yy.common.javascript.apiModule.IApiModule;
import com.yy.common.mLog.LogHelper;
import com.yy.common.util.json.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * IM相关接口
 */

public class ImApiModule implements IApiModule {

    private static ImApiModule instance;

    public static synchronized ImApiModule getInstance() {
        if (instance == null) {
            instance = new ImApiModule();
        }
        return instance;
    }

    private ImApiModule() {
    }

    @Override
    public String moduleName() {
        return "im";
    }

    @Override
    public void release() {

    }

    @Override
    public String invoke(String method, String params, IJSCallback callback) {
        LogHelper.logVerbose("ImModule", "invoke method:" + method + " param:" + params);
        // Starts empty so an unrecognized method returns "" rather than null, with nothing logged
        // beyond the entry line.
        String data = "";
        if ("isInGroup".equals(method)) {
            data = isInGroupMethod.invoke(params, callback);
        } else if ("isMyFriend".equals(method)) {
            data = isMyFriendMethod.invoke(params, callback);
        } else if ("friendList".equals(method)) {
            data = friendListMethod.invoke(params, callback);
        }

        return data;
    }


    private IApiMethod isInGroupMethod = new IApiMethod() {

        @Override
        public String invoke(String params, IJSCallback callback) {
            // Parses params as JSON and reads aliasid, discarding the value; a missing key or bad
            // JSON is only logged. The answer is "0" on every path.
            try {
                JSONObject json = new JSONObject(params);
                json.getLong("aliasid");

            } catch (Exception exp) {
                LogHelper.logInfo("shobal", "[WebInterface].[DataModule].[isInGroup] error=" + (exp == null ? "null" : exp.getMessage()));
            }
            return "0";
        }
    };

    private IApiMethod isMyFriendMethod = new IApiMethod() {

        @Override
        public String invoke(String params, IJSCallback callback) {
            // Same shape as isInGroup with the uid key; the answer is "0" on every path.
            try {
                JSONObject json = new JSONObject(params);
                json.getLong("uid");

            } catch (Exception exp) {
                LogHelper.logInfo("shobal", "[WebInterface].[UiModule].[isMyFriend] error=" + (exp == null ? "null" : exp.getMessage()));
            }
            return "0";
        }
    };


    private IApiMethod friendListMethod = new IApiMethod() {
        @Override
        public String invoke(String params, IJSCallback callback) {
            // A logged-in user gets an empty list serialized by JsonParser; otherwise the result
            // is an empty string, not JSON.
            boolean isLogin = AuthCoreImpl.getInstance().isLogined();
            if (isLogin) {
                List<Object> friends = new ArrayList<Object>();
                return JsonParser.toJson(friends);
            } else {
                return "";
            }
        }
    };

}
