/*
 * Holds a user id and a ticket string that defaults to empty.
 */
package com.yy.certify;

public class YYCertifyAuthInfo {
    public long uid;
    public String ticket = "";
}
