/*
 * Runnable that PhotoPickCallback.onPhotoPick hands to TaskRunner, so that uploadPictures runs for
 * the picked paths through the task runner.
 */
package com.yy.onepiece.web.apiModule;

import java.util.ArrayList;

class UploadResultTask implements Runnable {
    final PhotoPickCallback photoPickCallback;
    /**
     * Raw list of the picked file path strings, passed unchanged to uploadPictures.
     */
    final ArrayList paths;

    UploadResultTask(PhotoPickCallback photoPickCallback, ArrayList paths) {
        this.photoPickCallback = photoPickCallback;
        this.paths = paths;

    }

    @Override
    public void run() {
        photoPickCallback.uploadPictures(paths);
    }
}
