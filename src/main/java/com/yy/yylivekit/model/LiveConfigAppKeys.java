/*
 * Picks the six config key names for anchor, stream, camera2, hardware encoder, link-mic and
 * viewer settings, choosing one of two fixed key sets from the business name and logging the
 * choice.
 */
package com.yy.yylivekit.model;

import com.yy.yylivekit.log.YLKLog;

/*
* 给交友/一键直播 专用的业务参数设置
* */
public class LiveConfigAppKeys {

    private static final String TAG = "LiveConfigAppKeys";
    /*主播config*/
    public String anchorConfig;
    /*主播信号层*/
    public String anchorStream;
    /*camera2config*/
    public String camera2Config;
    /*编码信号透传*/
    public String hwEncoderConfig;
    /*连麦config*/
    public String linkmicConfig;
    /*观众试听*/
    public String viewerConfig;

    public LiveConfigAppKeys(AppNames appNames) {
        // A missing AppNames or business name is logged as an error and falls back to the default
        // key set instead of failing.
        if (appNames == null || appNames.business == null) {
            YLKLog.e(TAG,"LiveConfigAppKeys invalid appNames params");
            setYYConfig();
        } else {
            YLKLog.i(TAG,"LiveConfigAppKeys appNames = " + appNames);
            // Only the exact string "yym101and" selects the yijian keys; any other value,
            // including a case variant, gets the default keys.
            switch (appNames.business) {
                case "yym101and":
                    setYiJianConfig();
                    break;
                default:
                    setYYConfig();
            }
        }
    }

    /**
     * Ends with the same default keys as a missing AppNames, but logs at info level.
     */
    public LiveConfigAppKeys() {
        YLKLog.i(TAG,"LiveConfigAppKeys default");
        setYYConfig();
    }

    /**
     * Each setter assigns all six fields before logging, so every constructor path leaves no key
     * null.
     */
    private void setYYConfig(){
        anchorConfig = "mob_anchor_config";
        anchorStream = "mob_anchor_stream";
        camera2Config = "mob_camera2_config";
        hwEncoderConfig = "mob_hwEncoder_config";
        linkmicConfig = "mob_linkmic_config";
        viewerConfig = "mob_viewer_config";
        YLKLog.i(TAG, "setYYConfig() called, this: %s", this);
    }

    private void setYiJianConfig(){
        anchorConfig = "yijian_anchor_config";
        anchorStream = "yijian_anchor_stream";
        camera2Config = "yijian_camera2_config";
        hwEncoderConfig = "yijian_hwEncoder_config";
        linkmicConfig = "yijian_linkmic_config";
        viewerConfig = "yijian_viewer_config";
        YLKLog.i(TAG, "setYiJianConfig() called, this: %s", this);
    }

    @Override
    public String toString() {
        return "LiveConfigAppKeys{" +
                "anchorConfig='" + anchorConfig + '\'' +
                ", anchorStream='" + anchorStream + '\'' +
                ", camera2Config='" + camera2Config + '\'' +
                ", hwEncoderConfig='" + hwEncoderConfig + '\'' +
                ", linkmicConfig='" + linkmicConfig + '\'' +
                ", viewerConfig='" + viewerConfig + '\'' +
                '}';
    }
}
