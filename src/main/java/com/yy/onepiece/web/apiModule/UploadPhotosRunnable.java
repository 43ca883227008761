/*
 * Holds the picked paths so that PickResultCallback.uploadPhoto can be submitted to TaskRunner as
 * a task; it adds no logic of its own.
 */
package com.yy.onepiece.web.apiModule;

import java.util.ArrayList;

class UploadPhotosRunnable implements Runnable {

    final PickResultCallback handler;

    final ArrayList photoPaths;

    UploadPhotosRunnable(PickResultCallback uiModule, ArrayList photoPaths) {this.handler = uiModule;this.photoPaths = photoPaths;}

    @Override
    public void run() {
        handler.uploadPhoto(photoPaths);
    }
}
