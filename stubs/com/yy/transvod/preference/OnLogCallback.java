// Stand-in for the video player SDK's OnLogCallback: where the player's log lines go.
package com.yy.transvod.preference;

public interface OnLogCallback {
    void onVerboseLog(String tag, String message);

    void onDebugLog(String tag, String message);

    void onInfoLog(String tag, String message);

    void onWarnLog(String tag, String message);

    void onErrorLog(String tag, String message);
}
