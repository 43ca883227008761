/*
 * Opens the photo picker in single-select mode and delivers its result to the handler's
 * pickListener. PictureTakerHandler posts this runnable to the activity's UI thread.
 */
package com.yy.onepiece.web.apiModule;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.yy.onepiece.album.PhotoPicker;

class OpenPickerRunnable implements Runnable {

    final PictureTakerHandler handler;

    final Activity activity;

    OpenPickerRunnable(PictureTakerHandler uiModule, Activity act) {this.handler = uiModule;this.activity = act;}

    @Override
    public void run() {
        // The cast requires the activity to be a FragmentActivity; any other Activity makes run
        // throw ClassCastException.
        PhotoPicker.builder().setMultiSelect(false)
                .setListener(handler.pickListener)
                .start((FragmentActivity) activity);
    }

}
