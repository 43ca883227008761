// Stand-in for the live-video engine's watermark image description.
package com.thunder.livesdk;

public class ThunderBoltImage {
    public String url;
    public int x;
    public int y;
    public int width;
    public int height;

    @Override
    public String toString() {
        return "ThunderBoltImage(url=" + url + ", x=" + x + ", y=" + y + ", width=" + width + ", height=" + height + ")";
    }
}
