// Stand-in for the media library's note that a decoder drew a frame on a view's surface.
package com.duowan.mobile.media;

public interface ISurfaceRenderListener {
    void onUpdateSurfaceRender(long pts);
}
