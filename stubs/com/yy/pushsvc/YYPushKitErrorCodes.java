// Stand-in for the push SDK's token error codes; no token request is made, so none is reported.
package com.yy.pushsvc;

public enum YYPushKitErrorCodes {
}
