// Stand-in for the video player SDK's OnPlayerAVExtraInfoListener: told the extra data that the stream carries.
package com.yy.transvod.player;

import com.yy.transvod.player.common.MixAudioExtraInfo;
import com.yy.transvod.player.common.MixVideoExtraInfo;
import com.yy.transvod.player.common.VideoExtraInfo;

import java.util.ArrayList;

public interface OnPlayerAVExtraInfoListener {
    void onSEIAudioOriginalData(VodPlayer player, byte[] data, int size);

    void onSEIVideoOriginalData(VodPlayer player, byte[] data, int size);

    void onSEIVideoExtraInfoV0(VodPlayer player, ArrayList<byte[]> extras);

    void onSEIVideoExtraInfoV1(VodPlayer player, ArrayList<VideoExtraInfo> extras);

    void onDSEMixAudioExtraInfoV1(VodPlayer player, ArrayList<MixAudioExtraInfo> extras);

    void onSEIAudioExtraInfoV0(VodPlayer player, ArrayList<Long> extras);

    void onSEIMixVideoExtraInfoV1(VodPlayer player, ArrayList<MixVideoExtraInfo> mixList);
}
