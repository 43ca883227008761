// Stand-in for the media library's light video view: takes the decoder of its stream and stops drawing.
package com.duowan.mobile.mediaproxy;

public interface YLightweightVideoView {
    void HoldDecoderStaff();

    void stopRender();
}
