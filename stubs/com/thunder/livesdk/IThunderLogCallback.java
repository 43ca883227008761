// Stand-in for the live-video engine's log callback: the engine hands its log lines to it.
package com.thunder.livesdk;

public interface IThunderLogCallback {
    void onThunderLogWithLevel(int level, String tag, String msg);
}
