// Stand-in for the push SDK's token types: the callback that gets the push token.
package com.yy.pushsvc;

public class YYPushToken {
    public interface IYYPushTokenCallback {
        void onSuccess(String token);

        void onFailed(YYPushKitErrorCodes errorCode);
    }
}
