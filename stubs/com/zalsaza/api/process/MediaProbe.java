// Stand-in for the short-video SDK's media probe: reads a file's duration and frame size through the platform's metadata reader.
package com.zalsaza.api.process;

import android.media.MediaMetadataRetriever;

public final class MediaProbe {
    private MediaProbe() {
    }

    /** Null when the file cannot be read. The flag asks for video details; the platform reader gives them anyway. */
    public static MediaInfo getMediaInfo(String path, boolean withVideo) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            MediaInfo info = new MediaInfo();
            info.path = path;
            info.duration = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000.0;
            info.width = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            info.height = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            return info;
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing more to free
            }
        }
    }

    private static long parse(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
