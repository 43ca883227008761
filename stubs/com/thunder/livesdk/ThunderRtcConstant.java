// Stand-in for the live-video engine's constants and result types.
package com.thunder.livesdk;

public class ThunderRtcConstant {
    public static class ThunderSwitchVideoTransIdResult {
        public int dstTransId;
        public int currentTransId;
        public int status;
    }
}
