// Stand-in for the short-video SDK's snapshot maker: keeps the paths, name prefix, time, size and quality it is given; it grabs no frame.
package com.zalsaza.api.process;

public class VideoSnapshot extends MediaJob {
    private String sourcePath;
    private String outputDir;
    private String fileNamePrefix;
    private int snapshotTime;
    private int width;
    private int height;
    private int quality;

    public VideoSnapshot(boolean withVideo) {
    }

    public void setPath(String sourcePath, String outputDir) {
        this.sourcePath = sourcePath;
        this.outputDir = outputDir;
    }

    public void setFileNamePrefix(String prefix) {
        fileNamePrefix = prefix;
    }

    public void setSnapshotTime(int time) {
        snapshotTime = time;
    }

    public void setSnapshotSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void snapshot(int start, int end) {
        refuse("a snapshot of " + sourcePath);
    }

    public void release() {
        setMediaListener(null);
    }
}
