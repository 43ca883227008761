// Stand-in for the live-video engine's encoder parameters of one play type.
package com.thunder.livesdk;

import java.util.ArrayList;

public class ThunderVideoEncodeParamConfiguration {
    public int playType;
    public ArrayList<EncodeParam> encodeParamList = new ArrayList<>();

    public static class EncodeParam {
        public int mode;
        public int codecType;
        public int encodedType;
        public int frameRate;
        public int codeRate;
        public int width;
        public int height;

        @Override
        public String toString() {
            return "EncodeParam(mode=" + mode + ", codecType=" + codecType + ", encodedType=" + encodedType
                    + ", frameRate=" + frameRate + ", codeRate=" + codeRate + ", " + width + "x" + height + ")";
        }
    }
}
