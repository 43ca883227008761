/*
 * Opens the photo album for one picture on behalf of OpenCameraApiMethod. It is posted to the
 * activity's UI thread, and picks go to that method's shared pickListener.
 */
package com.yy.onepiece.web.apiModule;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.yy.onepiece.album.PhotoPicker;

class AlbumOpenTask implements Runnable {
    final OpenCameraApiMethod openCameraApiMethod;
    final Activity activity;

    AlbumOpenTask(OpenCameraApiMethod openCameraApiMethod, Activity activity) {
        this.openCameraApiMethod = openCameraApiMethod;
        this.activity = activity;
    }

    @Override
    public void run() {
        // The activity must be a FragmentActivity, or the cast throws. A limit of 1 lets only one
        // photo be picked.
        PhotoPicker.builder()
                .setSelectedLimit(1)
                .setPickListener(openCameraApiMethod.pickListener).openAlbum((FragmentActivity) this.activity);
    }
}
