// Stand-in for ShareSDK's PlatformDb: the account a platform signed in with; none here.
package cn.sharesdk.framework;

public class PlatformDb {
    private String userId;
    private String token;

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
