// Stand-in for the short-video SDK's exporter: keeps the paths it is given; it encodes nothing.
package com.zalsaza.api.process;

import com.zalsaza.gpuimagefilter.filter.PlayerFilterSessionWrapper;

import android.content.Context;

public class VideoExporter extends MediaJob {
    private final String sourcePath;
    private final String outputPath;
    private final PlayerFilterSessionWrapper filterSession = new PlayerFilterSessionWrapper();

    public VideoExporter(Context context, String sourcePath, String outputPath, Object processor) {
        this.sourcePath = sourcePath;
        this.outputPath = outputPath;
    }

    /** With the audio and video tracks of the source kept or dropped. */
    public VideoExporter(Context context, String sourcePath, String outputPath, Object processor,
                         boolean withAudio, boolean withVideo) {
        this(context, sourcePath, outputPath, processor);
    }

    /** The sticker effects laid over the exported frames. */
    public PlayerFilterSessionWrapper getFilterSession() {
        return filterSession;
    }

    public void export() {
        refuse("exporting " + sourcePath + " to " + outputPath);
    }

    public void release() {
        setMediaListener(null);
    }
}
