// Stand-in for the video library's player exception statistics: keeps the callback it is handed; no player raises any here.
package com.yy.videoplayer.stat;

public class PlayerExceptionDataStat {
    private static final PlayerExceptionDataStat INSTANCE = new PlayerExceptionDataStat();

    private volatile PlayerDataStatCallback callback;

    public static PlayerExceptionDataStat getInstance() {
        return INSTANCE;
    }

    public void setPlayerDataStatCallback(PlayerDataStatCallback callback) {
        this.callback = callback;
    }
}
