// Stand-in for the push SDK's callback registry: keeps the app's token callback for the push channels' receivers.
package com.yy.pushsvc;

public class YYPushCallBackManager {
    private static final YYPushCallBackManager INSTANCE = new YYPushCallBackManager();
    private volatile YYPushToken.IYYPushTokenCallback pushTokenCallBack;

    public static YYPushCallBackManager getInstance() {
        return INSTANCE;
    }

    public YYPushToken.IYYPushTokenCallback getPushTokenCallBack() {
        return pushTokenCallBack;
    }

    public void setPushTokenCallBack(YYPushToken.IYYPushTokenCallback callBack) {
        pushTokenCallBack = callBack;
    }
}
