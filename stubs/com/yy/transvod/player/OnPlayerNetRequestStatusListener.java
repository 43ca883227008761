// Stand-in for the video player SDK's OnPlayerNetRequestStatusListener: told how the player's network requests went.
package com.yy.transvod.player;

import com.yy.transvod.player.common.NetRequestStatusInfo;

public interface OnPlayerNetRequestStatusListener {
    void onPlayerNetRequestStatus(VodPlayer player, int position, NetRequestStatusInfo info);
}
