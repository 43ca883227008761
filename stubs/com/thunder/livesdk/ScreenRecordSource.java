// Stand-in for the live-video engine's screen-recording video source: keeps the projection it is given.
package com.thunder.livesdk;

import android.media.projection.MediaProjection;

public class ScreenRecordSource extends ThunderCustomVideoSource {
    private final MediaProjection mediaProjection;

    public ScreenRecordSource(MediaProjection mediaProjection) {
        this.mediaProjection = mediaProjection;
    }

    public MediaProjection getMediaProjection() {
        return mediaProjection;
    }
}
