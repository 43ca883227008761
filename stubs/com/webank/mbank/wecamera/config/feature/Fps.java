// Stand-in for the face-verification camera's frame-rate range.
package com.webank.mbank.wecamera.config.feature;

public class Fps {
    public final int min;
    public final int max;

    public Fps(int min, int max) {
        this.min = min;
        this.max = max;
    }
}
