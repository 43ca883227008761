/*
 * Holds one channel's cached AVP payload and the milliseconds its fetch took.
 */
package com.yy.yylivekit.audience.preload;

public class CacheAvpInfo {
    public byte[] avpInfo;
    public int cost;
}
