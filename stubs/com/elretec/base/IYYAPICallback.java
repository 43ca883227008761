// Stand-in for the callbacks the signalling SDK's native layer makes into Java.
package com.elretec.base;

public interface IYYAPICallback {
    void onEvent(int queue, int type, byte[] payload);

    byte[] getToken(boolean isOnline, long appId, boolean reCreate);

    byte[] getAntiRes(byte[] callback, int isOnline);

    int getISPType();

    void updateNetInfo();

    void cacheLbsIp(int appId, byte[] ipList);

    byte[] getLbsIp(int appId);

    void cacheDynDefLbs(byte[] lbsData);

    byte[] getDynDefLbs();

    void cacheCliConfig(byte[] cliCfg);

    byte[] getCliConfig();
}
