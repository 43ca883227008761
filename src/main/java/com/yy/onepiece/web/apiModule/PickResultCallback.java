/*
 * Turns the photo picker's outcome into a result for the web page. On a pick, it shows a loading
 * dialog and queues an UploadPhotosRunnable on TaskRunner, which calls back into uploadPhoto. That
 * upload reports code 1 with the returned value, or -1 on failure. A cancel reports code 2, and
 * every result goes through PictureTakerHandler.returnResult.
 */
package com.yy.onepiece.web.apiModule;

import android.support.annotation.NonNull;

import com.cynelix.core.upload.UploadCore;
import com.yy.common.mLog.Logger;
import com.yy.common.util.task.TaskRunner;
import com.yy.onepiece.R;
import com.yy.onepiece.album.listener.OnPhotoPickListener;
import com.yy.onepiece.ui.widget.dialog.LoadingDialog;
import com.yy.onepiece.web.WebFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class PickResultCallback implements OnPhotoPickListener {

    final PictureTakerHandler handler;

    PickResultCallback(PictureTakerHandler uiModule) {
        this.handler = uiModule;
    }

    @Override
    public void onPhotoPick(@NonNull ArrayList<String> photoPaths) {
        Logger.debug("UiModule", "onPhotoPick() called with: photoPaths = [" + photoPaths + "]");
        // Proceeds only while the web fragment is still alive. Otherwise the pick is dropped and
        // no result reaches the page.
        if (handler.uiModule.fragmentRef != null && handler.uiModule.fragmentRef.get() != null) {
            // The dialog is stored on uiModule so the upload callbacks in uploadPhoto can dismiss
            // it.
            handler.uiModule.loadingDialog = new LoadingDialog(handler.uiModule.activityRef.get());
            handler.uiModule.loadingDialog.show(handler.uiModule.activityRef.get(),
                    handler.uiModule.activityRef.get().getString(R.string.str_uploading));
            TaskRunner.getInstance().execute(new UploadPhotosRunnable(this, photoPaths), 0L);
        }
    }

    @Override
    public void onPickCancel() {
        Logger.debug("UiModule", "onPickCancel() called");
        // A cancel is reported only if the fragment still has a WebView to receive it.
        if (handler.uiModule.fragmentRef != null && handler.uiModule.fragmentRef.get() != null && ((WebFragment) handler.uiModule.fragmentRef.get()).getWebView() != null) {
            Logger.error("UiModule", "[handlePictureTaker].[cancel]");
            handler.returnResult(2, null);
        }
    }

    /**
     * An empty list reports -1 immediately and makes no upload call.
     */
    public void uploadPhoto(List<String> path) {
        if (path.isEmpty()) {
            handler.returnResult(-1, null);
            return;
        }
        // Only the last path is uploaded. The picker is opened single-select, so normally just one
        // path arrives.
        final String photoUrl = path.get(path.size() - 1);
        File f = new File(photoUrl);
        // The time prefix keeps keys distinct for files with the same name; for example, 123 and
        // "a.jpg" give "123_a.jpg".
        final String key = System.currentTimeMillis() + "_" + f.getName();
        UploadCore.getInstance().upload(photoUrl, key)
                .subscribe(s -> {
                    handler.uiModule.loadingDialog.dismiss();
                    handler.returnResult(1, s);
                }, e -> {
                    Logger.error("UiModule", "onUploadFailed e:" + e);
                    handler.uiModule.loadingDialog.dismiss();
                    handler.returnResult(-1, null);
                });
    }

}
