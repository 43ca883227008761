// Stand-in for the video player SDK's OnPlayerQualityMonitorListener: told the player's decode and render figures.
package com.yy.transvod.player;


public interface OnPlayerQualityMonitorListener {
    void onPlayerRenderFramerate(VodPlayer player, int fps);

    void onPlayerDecodeOuputSize(VodPlayer player, int width, int height);

    void onPlayerDecodeBitrate(VodPlayer player, int bitrate, int frameType);

    void onPlayerDecodeType(VodPlayer player, int type);

    void onPlayerReceiveToRenderDelay(VodPlayer player, int delay);

    void onPlayerDecodeFps(VodPlayer player, float fps);

    void onPlayerAudioStalls(VodPlayer player, boolean audioIsStalling, int latestAudioStallingTimePosMs);

    void onPlayerVideoStalls(VodPlayer player, boolean videoIsStalling, int latestVideoStallingTimePosMs);
}
