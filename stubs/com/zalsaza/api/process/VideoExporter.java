// Stand-in for the short-video SDK's exporter: keeps the paths it is given; it encodes nothing.
package com.zalsaza.api.process;

import android.content.Context;

public class VideoExporter extends MediaJob {
    private final String sourcePath;
    private final String outputPath;

    public VideoExporter(Context context, String sourcePath, String outputPath, Object processor) {
        this.sourcePath = sourcePath;
        this.outputPath = outputPath;
    }

    public void export() {
        refuse("exporting " + sourcePath + " to " + outputPath);
    }

    public void release() {
        setMediaListener(null);
    }
}
