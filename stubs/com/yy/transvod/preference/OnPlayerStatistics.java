// Stand-in for the video player SDK's OnPlayerStatistics: takes the player's statistics reports.
package com.yy.transvod.preference;

public interface OnPlayerStatistics {
    void onStatistics(int taskId, int type, String playerStatis);
}
