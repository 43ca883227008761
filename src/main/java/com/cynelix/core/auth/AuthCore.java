package com.cynelix.core.auth;

/**
 * The name callers reach the auth core by: the instance of AuthCoreImpl and the session's token and uid.
 */
public class AuthCore {

    private AuthCore() {
    }

    public static IAuthCore getInstance() {
        return AuthCoreImpl.getInstance();
    }

    public static String getToken() {
        return AuthCoreImpl.getInternationalCookie();
    }

    public static String getInternationalCookie() {
        return AuthCoreImpl.getInternationalCookie();
    }

    public static long getInternationalUid() {
        return AuthCoreImpl.getInternationalUid();
    }
}
