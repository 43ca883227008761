/*
 * Sends the bind-state query and turns the JSON reply into an IBindStateNotify callback. The
 * constructor registers the instance with NotificationCenter. queryBindState sends a BindReq
 * through the main EntCore, and onBindRsp later receives the BindRsp and calls onQueryBindState
 * with the parsed values.
 */
package com.cynelix.core.auth.bind;

import com.cynelix.core.yyp.base.IEntClient;
import com.cynelix.core.yyp.base.IEntProtocol;
import com.cynelix.core.yyp.error.EntError;
import com.cynelix.core.yyp.ent.EntCoreManager;
import com.yy.common.mLog.LogHelper;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.yyp.Uint32;
import com.yy.onepiece.annotation.Observe;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定状况查询实现
 *
 */
public class BindStateCore implements IBindStateCore {

    public BindStateCore() {
        BindProtocols.init();
        // Registration happens here, so each new instance is registered when it is created.
        NotificationCenter.INSTANCE.addObserver(this);
    }


    @Observe(cls = IEntClient.class)
    public void onBindError(IEntProtocol response, EntError error) {
    }

    @Override
    public void queryBindState(long uid, int appId) {
        BindProtocols.BindReq req = new BindProtocols.BindReq();
        req.uid = new Uint32(uid);
        req.appId = new Uint32(appId);
        // Returns without waiting; the result comes back later as a BindRsp through onBindRsp.
        // extendInfo goes out as an empty map.
        EntCoreManager.getMainEntCore().send(req);
    }

    @Observe(cls = IEntClient.class)
    public void onBindRsp(IEntProtocol rsp) {
        // Any other IEntProtocol is ignored here without a notification.
        if (rsp instanceof BindProtocols.BindRsp) {
            BindProtocols.BindRsp bindRsp = (BindProtocols.BindRsp) rsp;

            int errorCode = 0;
            String thirdSubSys = "";
            int bindState = 0;
            // Values parsed before a JSONException are kept. If "code" reads as 5 and "data" is
            // not an object, the call below reports (5, false, ""). Unparseable text gives (0,
            // false, "").
            try {
                JSONObject jsonObject = new JSONObject(bindRsp.resultMsg);

                errorCode = jsonObject.has("code") ? jsonObject.getInt("code") : 0;

                if (jsonObject.has("data") && !jsonObject.isNull("data")) {
                    JSONObject dataObj = jsonObject.getJSONObject("data");

                    bindState = dataObj.has("bind_state") ? dataObj.getInt("bind_state") : 0;

                    thirdSubSys = dataObj.has("third_sub_sys") ? dataObj.getString("third_sub_sys") : "";
                }
            } catch (JSONException e) {
                LogHelper.logWarn(this, e.toString());
            }

            // Called once for each BindRsp, whether parsing worked or not. For
            // {"code":0,"data":{"bind_state":1,"third_sub_sys":"x"}} this reports (0, true, "x").
            // A bind_state of 1 with code 2 reports false.
            NotificationCenter.INSTANCE.getObserver(IBindStateNotify.class).onQueryBindState(errorCode, errorCode == 0 && bindState == 1, thirdSubSys);
        }
    }

}
