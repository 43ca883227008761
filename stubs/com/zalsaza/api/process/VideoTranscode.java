// Stand-in for the short-video SDK's transcoder: keeps the paths and time range it is given; it encodes nothing.
package com.zalsaza.api.process;

public class VideoTranscode extends MediaJob {
    private String sourcePath;
    private String destPath;
    private float startTime;
    private float endTime;

    public void setMediaTime(float start, float end) {
        startTime = start;
        endTime = end;
    }

    public void setPath(String sourcePath, String destPath) {
        this.sourcePath = sourcePath;
        this.destPath = destPath;
    }

    public void transcode() {
        refuse("transcoding " + sourcePath);
    }
}
