// Stand-in for the video player SDK's MediaDownloaderOptions: where the downloader keeps media.
package com.yy.transvod.downloader;

import android.content.Context;

public class MediaDownloaderOptions {
    public Context mApplicationContext;
    public String mCacheDir;
}
