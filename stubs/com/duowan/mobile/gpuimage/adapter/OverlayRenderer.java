// Stand-in for the media library's overlay pass: draws nothing, so there is nothing to free.
package com.duowan.mobile.gpuimage.adapter;

public class OverlayRenderer {
    public void release() {
    }
}
