// Stand-in for ShareSDK's WXAppExtendObject: an app message's extra info.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String extInfo;
}
