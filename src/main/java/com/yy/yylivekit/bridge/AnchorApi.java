package com.yy.yylivekit.bridge;

import com.yy.videoplayer.videoview.VideoPosition;

public interface AnchorApi {
    /**
     * 设置主播连麦模式
     *
     * @param positions a[N][4], 每个人在小图上的归一化区间[有效区域]queue[i][0] - 左边界queue[i][1] - 上边界queue[i][2] - 有边界queue[i][3] - 下边界
     */
    void setMultiVideoLianmaiMode(VideoPosition[] positions);

    /**
     * Boolean overload; the bridge passes pkMode through unchanged to the registered
     * implementation.
     */
    void setMultiVideoLianmaiMode(boolean pkMode);

    /**
     * 设置单人连麦小图铺满
     */
    void setMultiVideoLianmaiNormalMode();
}
