// Stand-in for the video player SDK's MediaDownloader: keeps the sources it is asked to fetch ahead; downloads nothing.
package com.yy.transvod.downloader;

import com.yy.transvod.player.DataSource;

import java.util.LinkedHashSet;
import java.util.Set;

public class MediaDownloader {
    private final MediaDownloaderOptions options;
    private final Set<DataSource> downloading = new LinkedHashSet<>();

    public MediaDownloader(MediaDownloaderOptions options) {
        this.options = options;
    }

    public synchronized void startDownloadMedia(DataSource source) {
        if (source != null) {
            downloading.add(source);
        }
    }

    public synchronized void stopDownloadMedia(DataSource source) {
        downloading.remove(source);
    }
}
