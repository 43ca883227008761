// Stand-in for the video player SDK's PlayerOptions: the settings a player is made with.
package com.yy.transvod.player;

public class PlayerOptions {
    public String cacheDirectory;
    public int avcCodec;
    public int hevcCodec;
    public int audioCodec;
    public int videoSeekMode;
    public boolean usingSurfaceView;
}
