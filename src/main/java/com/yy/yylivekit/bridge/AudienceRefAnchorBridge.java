/*
 * Process-wide forwarder from audience-side code to an anchor implementation registered at
 * runtime. The single enum constant holds one AnchorApi, and each lianmai-mode call passes its
 * arguments straight through to it, or logs an error and does nothing while none is registered.
 */
package com.yy.yylivekit.bridge;

import com.yy.videoplayer.videoview.VideoPosition;
import com.yy.yylivekit.log.YLKLog;

public enum AudienceRefAnchorBridge {
    INSTANCE;


    private static final String TAG = "AudienceRefAnchorBridge";
    /**
     * Null until setAnchorInterface runs; a later call replaces it, and passing null turns every
     * forwarding method back into a logged no-op.
     */
    private AnchorApi anchorApi;


    public void setAnchorInterface(AnchorApi anchorApi) {
        YLKLog.i(TAG, "setAnchorInterface: anchorApi:%s", anchorApi);
        this.anchorApi = anchorApi;
    }


    /**
     * 设置主播连麦模式
     *
     * @param positions a[N][4], 每个人在小图上的归一化区间[有效区域]queue[i][0] - 左边界queue[i][1] - 上边界queue[i][2] - 有边界queue[i][3] - 下边界
     */
    public void setMultiVideoLianmaiMode(VideoPosition[] positions) {
        if (anchorApi == null) {
            YLKLog.e(TAG, "setMultiVideoLianmaiMode: non anchorApi");
            return;
        }
        anchorApi.setMultiVideoLianmaiMode(positions);
    }


    public void setMultiVideoLianmaiMode(boolean pkMode) {
        if (anchorApi == null) {
            YLKLog.e(TAG, "setMultiVideoLianmaiMode: non anchorApi");
            return;
        }
        anchorApi.setMultiVideoLianmaiMode(pkMode);
    }

    public void setMultiVideoLianmaiNormalMode() {
        if (anchorApi == null) {
            YLKLog.e(TAG, "setMultiVideoLianmaiNormalMode: non anchorApi");
            return;
        }
        anchorApi.setMultiVideoLianmaiNormalMode();
    }
}
