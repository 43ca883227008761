// Stand-in for the media library's video view types: the orientation of a shown video.
package com.duowan.mobile.mediaproxy;

public interface YSpVideoView {
    enum OrientationType {
        Normal
    }
}
