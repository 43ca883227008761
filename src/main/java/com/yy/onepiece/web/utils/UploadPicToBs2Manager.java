/*
 * Uploads a queue of local picture files to object storage one at a time and hands the collected
 * URLs to a single callback when the queue empties. startUpload fills the queue and
 * scheduleNextUpload posts the shared uploadTask. Each success or failure handler removes the
 * current path and schedules the next one, so only one upload is in flight at a time. After the
 * callback runs, release clears and nulls the lists and the callback, so an instance serves one
 * batch; a later startUpload would hit a null queue.
 */
package com.yy.onepiece.web.utils;

import android.text.TextUtils;

import com.cynelix.core.oss.OssService;
import com.yy.common.mLog.LogHelper;
import com.yy.common.util.task.TaskRunner;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class UploadPicToBs2Manager {
    private OnUploadPicToBs2Callback callback;
    private List<String> pendingPicPaths = new ArrayList<>();
    private List<String> uploadedUrls = new ArrayList<>();
    private String currentPicPath;
    /**
     * Reads the queue head into currentPicPath and starts its upload on the io scheduler, with
     * results delivered on the main thread; it returns at once if release has already nulled the
     * queue.
     */
    private Runnable uploadTask = new Runnable() {
        @Override
        public void run() {
            if (pendingPicPaths == null || pendingPicPaths.size() <= 0){
                return;
            }
            currentPicPath = pendingPicPaths.get(0);
            // Empty paths are dropped without an upload, and the queue moves on from the main
            // thread, where the result handlers also advance it.
            if (TextUtils.isEmpty(currentPicPath)){
                pendingPicPaths.remove(0);
                AndroidSchedulers.mainThread().scheduleDirect(UploadPicToBs2Manager.this::scheduleNextUpload);
                return;
            }
            OssService.INSTANCE.upload(currentPicPath)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onPicUploaded, this::onPicUploadFailed);
        }


        private void onPicUploaded(String picUrl) throws Exception {
            LogHelper.logVerbose("UploadPic2Bs2Manager","[uploadToBS2SingleFile].onResponse=" + picUrl);
            uploadedUrls.add(picUrl);
            removeCurrentPicPath();
        }

        private void onPicUploadFailed(Throwable t) throws Exception {
            LogHelper.logVerbose("UploadPic2Bs2Manager","video upload fail " + t.getMessage());
            // A failed file is dropped without a URL, so the list given to the callback can be
            // shorter than the input and no longer lines up with it by index.
            removeCurrentPicPath();

        }
    };

    public UploadPicToBs2Manager(OnUploadPicToBs2Callback callback) {
        this.callback = callback;
    }

    public void startUpload(List<String> picPaths){
        pendingPicPaths.clear();
        pendingPicPaths.addAll(picPaths);
        scheduleNextUpload();
    }

    public void startUpload(String picPath){
        pendingPicPaths.clear();
        pendingPicPaths.add(picPath);
        scheduleNextUpload();
    }

    private void removeCurrentPicPath(){
        // Removes the first equal path, so duplicate paths are uploaded once per occurrence; a
        // handler that arrives after release finds a null queue and does nothing.
        if (pendingPicPaths != null && pendingPicPaths.contains(currentPicPath)){
            pendingPicPaths.remove(currentPicPath);
            scheduleNextUpload();
        }
    }

    private void scheduleNextUpload(){
        if (pendingPicPaths == null || pendingPicPaths.size() == 0){
            if (callback != null){
                // The callback gets the manager's own list, which release clears right after it
                // returns; an empty input list reaches here straight from startUpload and produces
                // an empty result.
                callback.onUploadEnd(uploadedUrls);
            }
            release();
        } else {
            TaskRunner.getInstance().execute(uploadTask, 0);
        }
    }

    public void release(){
        TaskRunner.getInstance().removeTask(uploadTask);
        if (pendingPicPaths != null) pendingPicPaths.clear();
        pendingPicPaths = null;
        currentPicPath = null;
        if (uploadedUrls != null) uploadedUrls.clear();
        uploadedUrls = null;
        callback = null;
    }
}
