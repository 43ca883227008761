// Stand-in for the account sign-in SDK: nobody is signed in through it, so it hands out no token.
package com.yy.udbauth;

public final class AuthSDK {
    private AuthSDK() {
    }

    /** The sign-in token for the app id; empty while nobody is signed in. */
    public static String getToken(String appId) {
        return "";
    }

    /** The web sign-in token; empty while nobody is signed in. */
    public static String getWebToken() {
        return "";
    }
}
