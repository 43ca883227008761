// Stand-in for the video player SDK's MixVideoExtraInfo: where one source sits in a mixed video frame.
package com.yy.transvod.player.common;

public class MixVideoExtraInfo {
    public String uid;
    public int width;
    public int height;
    public int cropX;
    public int cropY;
    public int cropW;
    public int cropH;
    public int layoutX;
    public int layoutY;
    public int layoutW;
    public int layoutH;
    public int canvasW;
    public int canvasH;
    public int zOrder;
    public float alpha;
    public int content;

    public static void nativeClassInit() {
    }
}
