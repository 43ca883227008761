/*
 * Uploads a local file to BS2 storage and reports the result through RxJava. Each public upload
 * first sends a GetBs2TokenReq through the main EntCore. From the token response it builds an
 * uploader in startUploaderTask. It then bridges the uploader's listener callbacks into a Single
 * that carries only the final URL, or an Observable that carries progress events and then the URL.
 * Work is subscribed on the io scheduler and results arrive on the Android main thread. The
 * singleton's constructor sets the global Bs2Config values once, before any upload can run.
 */
package com.cynelix.core.bs2;

import androidx.annotation.Nullable;

import com.cynelix.core.shop.ShopProtocols;
import com.cynelix.core.yyp.ent.EntCoreManager;
import com.yy.common.mLog.MLog;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.util.AppUtils;
import com.yy.common.util.BasicConfig;
import com.yy.common.util.CommonFileUtils;
import com.yy.common.util.MimeUtils;
import com.yy.common.util.VersionInfoUtil;
import com.yy.yycloud.bs2.Bs2Client;
import com.yy.yycloud.bs2.Bs2Constant;
import com.yy.yycloud.bs2.conf.Bs2Config;
import com.yy.yycloud.bs2.uploader.IUploader;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLEncoder;

public class Bs2Service {

    /**
     * Initialization-on-demand holder: the first getInstance call creates the instance, and with
     * it runs the observer registration and initConfig; JVM class initialization makes this happen
     * once even across threads.
     */
    static class Holder {
        static Bs2Service instance = new Bs2Service();
    }

    private static String logTag = "Bs2Service";

    private  Bs2Service() {
        NotificationCenter.INSTANCE.addObserver(this);
        initConfig();
    }

    public static Bs2Service getInstance() {
        return Holder.instance;
    }

    /**
     * Called only from the private constructor, so these static Bs2Config values are set before
     * startUploaderTask can create any uploader; the app version is the app context's version
     * name.
     */
    private void initConfig() {
        Bs2Config.setAppId("");
        Bs2Config.setAppVersion(VersionInfoUtil.getVersionName(BasicConfig.getInstance().getAppContext()));
        Bs2Config.setMode(2);
        Bs2Client.getInstance().setDebug(true);
    }

    /**
     * The Single emits the uploaded URL, or fails with one of three errors: a token-request error,
     * an IllegalStateException with the setup code, or an IOException from the uploader's onError
     * callback.
     */
    public Single<String> uploadFile(String path, String fileName) {
        MLog.info(logTag, "upload " + path + ", " + fileName);
        // URLEncoder form-encodes the name and the percent signs are then dropped, e.g. "my
        // photo%.png" becomes "my+photo%25.png" and then "my+photo25.png"; the same key goes to
        // the server and to uploader.init.
        String key = URLEncoder.encode(fileName).replaceAll("%", "");
        String bucket = getBucket(path);
        ShopProtocols.GetBs2TokenReq req = new ShopProtocols.GetBs2TokenReq();
        req.filename = key;
        // The bucket sent to the server here is the same string later passed to uploader.init, so
        // the token request and the upload name one bucket.
        req.extend.put("bucket", bucket);
        // The lambda is declared to return a raw SingleSource, which does not fit flatMap's
        // generic signature, so the whole function is cast to the raw Function type.
        return EntCoreManager.getMainEntCore().send(req, ShopProtocols.GetBs2TokenRes.class)
                .flatMap((Function) ((Function<ShopProtocols.GetBs2TokenRes, SingleSource>) response -> startSingleUpload(path, key, bucket, response)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private SingleSource startSingleUpload(String path, String key, String bucket, ShopProtocols.GetBs2TokenRes response) throws Exception {
        // Single.create runs performSingleUpload on subscription; an exception it throws, such as
        // FileNotFoundException when the path cannot be opened, reaches the subscriber as an
        // error.
        return Single.create(emitter -> performSingleUpload(path, key, bucket, response, emitter));
    }

    /**
     * Only onComplete and onError settle the Single; start and progress callbacks are ignored
     * here.
     */
    private void performSingleUpload(String path, String key, String bucket, ShopProtocols.GetBs2TokenRes response, SingleEmitter emitter) throws Exception {
        int res = startUploaderTask(path, key, bucket, response.token, new IUploader.IUploaderEventListener() {
            @Override
            public void onStart(IUploader uploader) {
            }

            @Override
            public void onComplete(IUploader uploader, String v) {
                MLog.info(logTag, "onComplete " + v);
                emitter.onSuccess(v.replaceFirst("http://", "https://"));
            }

            @Override
            public void onProcess(final IUploader uploader, final float v, final long total, final long uploaded) {
            }

            @Override
            public void onError(IUploader uploader, int error) {
                MLog.error(logTag, "onError " + error);
                emitter.onError(new IOException("upload error " + error));
            }
        });
        // A non-SUCCESS code from init, addEventListener or start fails the Single with an
        // IllegalStateException that carries the code.
        if (res != Bs2Constant.ResultCode.SUCCESS) {
            MLog.error(logTag, "onError upload init error res:" + res);
            emitter.onError(new IllegalStateException("upload init error " + res));
        }
    }

    /**
     * Progress snapshot: intermediate events have finished false and url null, and the last has
     * finished true, progress 1 and the https URL.
     */
    public static class UploadEvent {

        private float progress;

        private boolean finished;

        private String url;

        public UploadEvent(boolean finished, float progress, String url) {
            this.progress = progress;
            this.finished = finished;
            this.url = url;
        }

        public boolean isFinished() {
            return finished;
        }

        public float getProgress() {
            return progress;
        }

        @Nullable
        public String getUrl() {
            return url;
        }
    }

    /**
     * Same token request and key derivation as uploadFile, but the result is a stream of progress
     * UploadEvents ending in one finished event; callback errors here are IllegalStateException
     * rather than IOException.
     */
    public Observable<UploadEvent> uploadWithProgress(String path, String fileName) {
        MLog.info(logTag, "upload " + path + ", " + fileName);
        String key = URLEncoder.encode(fileName).replaceAll("%", "");
        String bucket = getBucket(path);
        ShopProtocols.GetBs2TokenReq req = new ShopProtocols.GetBs2TokenReq();
        req.filename = key;
        req.extend.put("bucket", bucket);
        return EntCoreManager.getMainEntCore().send(req, ShopProtocols.GetBs2TokenRes.class)
                .<UploadEvent>flatMapObservable(response -> startObservableUpload(path, key, bucket, response))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private ObservableSource startObservableUpload(String path, String key, String bucket, ShopProtocols.GetBs2TokenRes response) throws Exception {
        // Observable.create defers the upload to subscription and turns exceptions thrown by
        // performUpload into onError.
        return Observable.create(emitter -> performUpload(path, key, bucket, response, emitter));
    }

    private void performUpload(String path, String key, String bucket, ShopProtocols.GetBs2TokenRes response, ObservableEmitter emitter) throws Exception {
        int res = startUploaderTask(path, key, bucket, response.token, new IUploader.IUploaderEventListener() {
            @Override
            public void onStart(IUploader uploader) {
            }

            @Override
            public void onComplete(IUploader uploader, String v) {
                MLog.info(logTag, "onComplete " + v);
                // The finished event goes out before onComplete so subscribers receive the URL
                // before the stream ends.
                emitter.onNext(new UploadEvent(true, 1f, v.replaceFirst("http://", "https://")));
                emitter.onComplete();
            }

            @Override
            public void onProcess(final IUploader uploader, final float v, final long total, final long uploaded) {
                // v is passed on unchanged, on whatever scale the uploader reports, while the
                // final event fixes progress at 1f.
                emitter.onNext(new UploadEvent(false, v, null));
            }

            @Override
            public void onError(IUploader uploader, int error) {
                MLog.error(logTag, "onError " + error);
                emitter.onError(new IllegalStateException("upload error " + error));
            }
        });
        if (res != Bs2Constant.ResultCode.SUCCESS) {
            MLog.error(logTag, "onError upload init error res:" + res);
            emitter.onError(new IllegalStateException("upload init error " + res));
        }
    }

    /**
     * Opens the file, creates an uploader with the path's content type, then runs init,
     * addEventListener and start in that order. It stops at the first step that does not return
     * SUCCESS and returns that code. The token provider given to init ignores its bucket, key and
     * extra arguments.
     */
    private int startUploaderTask(String path, String key, String bucket, String token, IUploader.IUploaderEventListener listener) throws Exception {
        FileInputStream file = new FileInputStream(path);

        int res;
        IUploader uploader = Bs2Client.getInstance().createUploader(AppUtils.getAppContext());
        uploader.setContentType(getContentType(path));
        // token 由服务端下发，上传时直接返回
        res = uploader.init(bucket, key, file, (tokenBucket, tokenKey, tokenExtra) -> token
        );
        if (res == Bs2Constant.ResultCode.SUCCESS) {
            res = uploader.addEventListener(listener);
            if (res == Bs2Constant.ResultCode.SUCCESS) {
                res = uploader.start();
            }
        }

        return res;
    }

    private String getBucket(String path) {
        // 5 * 1024 * 1024 is 5,242,880 bytes; a file of exactly that size takes the else branch.
        if (CommonFileUtils.getFileSize(path) > 5 * 1024 * 1024) {
            return "";
        } else {
            // 小文件目前也使用同一个 bucket
            return "";
        }
    }

    /**
     * The suffix checks are case-sensitive, so "a.jpg" maps to image/jpeg while "A.JPG" skips the
     * first two branches.
     */
    private String getContentType(String path) {
        if (path.endsWith(".jpeg") || path.endsWith(".jpg")) {
            return "image/jpeg";
        } else if (path.endsWith(".png")) {
            return "image/png";
        } else if (path.endsWith("")) {
            return "video/mp4";
        } else {
            return MimeUtils.getMimeType(path);
        }
    }

    interface Const {
    }
}
