/*
 * Receives the picker's result for OpenCameraApiMethod and turns it into an uploaded image url for
 * the page. onPhotoPick shows an uploading dialog and queues an UploadResultTask, which calls
 * uploadPictures. That compresses the last picked path on an io thread, then uploads the file
 * through OssService on the main thread. The success, failure and missing-file ends dismiss the
 * dialog and report through sendResult. The dialog is stored on the shared WebUiApiModule, so
 * those steps depend on onPhotoPick having created it.
 */
package com.yy.onepiece.web.apiModule;

import androidx.annotation.NonNull;

import com.cynelix.core.oss.OssService;
import com.yy.common.image.compress.ImageCompressor;
import com.yy.common.mLog.LogHelper;
import com.yy.common.util.task.TaskRunner;
import com.yy.onepiece.R;
import com.yy.onepiece.album.event.PhotoPickListener;
import com.yy.onepiece.ui.widget.dialog.DialogManager;

import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class PhotoPickCallback implements PhotoPickListener {
    final OpenCameraApiMethod openCameraApiMethod;

    PhotoPickCallback(OpenCameraApiMethod openCameraApiMethod) {
        this.openCameraApiMethod = openCameraApiMethod;
    }

    @Override
    public void onPhotoPick(@NonNull ArrayList<String> paths) {
        // When the web api reference is gone, nothing happens, and the page gets no result either.
        if (openCameraApiMethod.webUiApiModule.webApiRef != null && openCameraApiMethod.webUiApiModule.webApiRef.get() != null) {
            // A new DialogManager is made for each pick and kept on the module, so the upload
            // steps can dismiss it.
            openCameraApiMethod.webUiApiModule.dialogManager = new DialogManager(openCameraApiMethod.webUiApiModule.activityRef.get());
            openCameraApiMethod.webUiApiModule.dialogManager.showProgressDialogWithText(openCameraApiMethod.webUiApiModule.activityRef.get(), openCameraApiMethod.webUiApiModule.activityRef.get().getString(R.string.str_uploading));
            // With a delay of 0, the upload starts as soon as the task runner runs the task.
            TaskRunner.getInstance().execute(new UploadResultTask(this, paths), 0L);
        }
    }

    @Override
    public void onPickCancel() {
        // Cancel is reported with code 2 only while the web view still exists.
        if (openCameraApiMethod.webUiApiModule.webApiRef != null && openCameraApiMethod.webUiApiModule.webApiRef.get() != null && openCameraApiMethod.webUiApiModule.webApiRef.get().getWebView() != null) {
            LogHelper.logVerbose("UiModule", "[handlePictureTaker].[cancel]");
            openCameraApiMethod.sendResult(2, null);
        }
    }

    public void uploadPictures(List<String> paths) {
        // An empty selection is reported as code -1, with no dialog dismissal.
        if (paths.isEmpty()) {
            openCameraApiMethod.sendResult(-1, null);
        } else {
            int lastIndex = paths.size() - 1;
            String lastPath = paths.get(lastIndex);

            // only the last picked picture is compressed and uploaded
            io.reactivex.Single.just(lastPath).flatMap((Function<String, SingleSource<File>>) path -> {
               return this.uploadImage(path);
            }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(file -> this.uploadFile(file), error -> this.onUploadFailed(error));
        }
    }

    private SingleSource<File> uploadImage(String path) throws Exception {
        // Compresses to the maxImageLength set by the last invoke and takes the first emitted
        // file. An empty stream becomes an error and ends in onUploadFailed.
        return (new ImageCompressor.Builder()).setMaxFileLength(openCameraApiMethod.maxImageLength).build().compressAsync(path).firstOrError().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    private void uploadFile(File file) throws Exception {
        // A missing compressed file is reported with code -2.
        if (!file.exists()) {
            openCameraApiMethod.webUiApiModule.dialogManager.dismissDialog();
            openCameraApiMethod.sendResult(-2, null);
            return;
        }
        // A successful upload yields the remote url, which goes to the page with code 1. An upload
        // error is reported as code -1.
        OssService.INSTANCE.upload(file.getAbsolutePath()).subscribe((Consumer<String>) url -> {
           this.onUploadSucceeded(url);
        }, error -> {
           this.onUploadFailed(error);
        });
    }

    private void onUploadSucceeded(String url) throws Exception {
        openCameraApiMethod.webUiApiModule.dialogManager.dismissDialog();
        openCameraApiMethod.sendResult(1, url);
    }

    private void onUploadFailed(Throwable e) throws Exception {
        LogHelper.logVerbose("UiModule", "onUploadFailed e:" + e);
        openCameraApiMethod.webUiApiModule.dialogManager.dismissDialog();
        openCameraApiMethod.sendResult(-1, null);
    }
}
