/*
 * Runs a report against a user in a live room. reportUser fills reporter and target profile maps
 * and video extras, then takes a merged video-and-window screenshot and saves it at half size as a
 * JPEG. It then shows a dialog of report types, and picking one uploads the saved file to OSS and
 * sends everything through ReportCore with the uploaded URL. The steps share state only through
 * this object's fields: the maps, session id and screenshot path and name. So a report type must
 * be picked after the file is saved, and the maps keep and overwrite entries across repeated calls
 * on one instance.
 */
package com.yy.onepiece.report;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.media.MediaBasicCore;
import com.cynelix.core.oss.OssService;
import com.cynelix.core.report.ReportCore;
import com.cynelix.core.report.ReportItem;
import com.cynelix.core.report.ReportProtocol;
import com.cynelix.core.user.UserCoreImpl;
import com.cynelix.core.user.bean.UserInfo;
import com.yy.common.mLog.LogHelper;
import com.yy.common.util.BasicConfig;
import com.yy.common.util.BitmapUtils;
import com.yy.common.util.DeviceUtils;
import com.yy.common.util.ToastUtil;
import com.yy.onepiece.R;
import com.yy.onepiece.stream.MediaAdapter;
import com.yy.onepiece.ui.widget.dialog.ButtonItem;
import com.yy.onepiece.ui.widget.dialog.DialogManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import tv.athena.streammanager.api.streamconfig.LiveStreamSet;
import tv.athena.streammanager.api.streamconfig.VideoSourceStream;

public class ReportManager {
    /**
     * Used for the device id, the screenshot, toasts and the report dialog.
     */
    private Activity activity;

    private String screenshotPath;
    private String screenshotName;
    /**
     * Set from the media app id and used both as the screenshot file name prefix and as the first
     * argument of liveReport.
     */
    private int sessionId;
    private Map<String, String> userParams = new HashMap<>();
    private Map<String, String> targetUserParams = new HashMap<>();
    /**
     * Nothing in this class adds to this list; it is sent to liveReport as it stands.
     */
    private List<Map<String, String>> extraParams = new ArrayList<>();
    private Map<String, String> reportExtras = new HashMap<>();

    public ReportManager(Activity activity) {
        this.activity = activity;
    }

    public void reportUser(long uid) {
        sessionId = MediaBasicCore.getAppId();

        userParams.put(ReportProtocol.ReportProfileKeys.KEY_DEVICE_ID, getDeviceId(activity));
        UserInfo userInfo = UserCoreImpl.getInstance().getCacheLoginUserInfo();
        // Avatar and nickname are added only when a login profile is cached; otherwise the
        // reporter map holds just the device id.
        if (userInfo != null) {
            userParams.put(ReportProtocol.ReportProfileKeys.KEY_AVATAR, userInfo.getIconUrl());
            userParams.put(ReportProtocol.ReportProfileKeys.KEY_NICKNAME, userInfo.getNickName());
        }
        // The target uid is always sent, while the nickname and avatar come only from the local
        // cache and are skipped when it misses.
        targetUserParams.put(ReportProtocol.ReportUserKeys.KEY_UID, String.valueOf(uid));
        UserInfo targetUser = UserCoreImpl.getInstance().getCacheUserInfoByUid(uid);
        if (targetUser != null) {
            targetUserParams.put(ReportProtocol.ReportUserKeys.KEY_NICKNAME, targetUser.getNickName());
            targetUserParams.put(ReportProtocol.ReportUserKeys.KEY_AVATAR, targetUser.getIconUrl());
        }

        // The casts assume the stream set and its first source stream have these types; any other
        // type throws ClassCastException. Only the first stream's name is reported as its id, and VIDEO_ID is
        // left out when there are no streams.
        LiveStreamSet liveStreamSet = MediaAdapter.INSTANCE.getMediaEngine().getThunderStreamManagerSupport().getStreamLiveData().getValue();
        if (liveStreamSet != null && liveStreamSet.getSourceStream() != null) {
            if (liveStreamSet.getSourceStream().getVideoStreamList() != null && liveStreamSet.getSourceStream().getVideoStreamList().size() > 0) {
                VideoSourceStream result = liveStreamSet.getSourceStream().getVideoStreamList().get(0);
                reportExtras.put(ReportProtocol.ReportVideoKeys.KEY_VIDEO_ID, String.valueOf(result.getStreamName()));
            }
        }
        // The target's nickname is reused as the video title.
        if (targetUser != null) {
            reportExtras.put(ReportProtocol.ReportVideoKeys.KEY_VIDEO_TITLE, targetUser.getNickName());
        }
        reportExtras.put(ReportProtocol.ReportVideoKeys.KEY_ONLINE_COUNT, String.valueOf(ChannelCore.getInstance().getChannelInfo().onlineCount));

        // Wraps the callback-style screenshot in an Observable that emits once and then completes,
        // even with a null bitmap. The chain waits at most five seconds, starts on the io
        // scheduler and delivers on the main thread. A timeout goes to onError and shows a failure
        // toast.
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<Bitmap> emitter) throws Exception {
                LogHelper.logVerbose("ReportManager", "getScreenSnapShot start");
                ReportScreenShot.getVideoScreenshot(activity, new Function1<Bitmap, Unit>() {
                    @Override
                    public Unit invoke(Bitmap bitmap) {
                        LogHelper.logVerbose("ReportManager", "getScreenSnapShot success:" + (bitmap != null));
                        if (bitmap != null) {
                            // The folder is "reported" under the app root directory. If it cannot
                            // be created, the callback returns without emitting, so the stream
                            // ends only through the timeout, which toasts a second time.
                            File f = new File(BasicConfig.getInstance().getRootDir().getAbsolutePath() + "/reported");
                            if (!f.exists()) { //判断文件夹是否存在
                                if (!f.mkdirs()) { //创建文件夹
                                    Toast.makeText(activity, R.string.str_report_fail, Toast.LENGTH_SHORT).show();
                                    return null;
                                }
                            }
                            // For example, session 123 at time t gives
                            // "123_t_android_onepiece.jpg". This name is later the OSS object key,
                            // and the full path is the upload source.
                            screenshotName = sessionId + "_" + System.currentTimeMillis() + "_android_onepiece.jpg";
                            screenshotPath = f.getAbsolutePath() + "/" + screenshotName;
                            File compressFile = new File(screenshotPath);
                            //缩小一半后保存
                            try {
                                // A 0.5 factor turns a 1080x2340 capture into 540x1170. Scaling or
                                // saving failures are only logged, and the bitmap is still
                                // emitted, so the dialog opens even when no file was written.
                                final Bitmap resizeBitmap = BitmapUtils.scaleBitmap(bitmap, 0.5f);
                                if (resizeBitmap != null) {
                                    saveBitmap(resizeBitmap, compressFile);
                                } else {
                                    LogHelper.logVerbose("ReportManager", "compress faild resizeBitmap = " + resizeBitmap);
                                }
                            } catch (Exception e) {
                                LogHelper.logVerbose("ReportManager", "compress faild " + e.toString());
                            }
                        }
                        // The full-size bitmap is emitted, though onNext only uses the signal to
                        // move on.
                        emitter.onNext(bitmap);
                        emitter.onComplete();
                        return null;
                    }
                });
            }
        })
                .timeout(5, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        // The bitmap itself is not used; receiving it just triggers the report
                        // type dialog.
                        onScreenshotDone(bitmap);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogHelper.logError("ReportManager", e);
                        ToastUtil.show(BasicConfig.getInstance().getAppContext(), R.string.str_report_fail);
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void onScreenshotDone(Bitmap bitmap) {
                        // Report types are read from ReportCore at this moment, and a null list
                        // means no dialog is shown.
                        showReportTypes(ReportCore.getInstance().getReportTypes());
                    }
                });
    }

    /**
     * Builds one dialog button per report type. Each button's handler records its type, then
     * uploads the saved screenshot and sends the report when the upload returns. A null list shows
     * nothing.
     */
    private void showReportTypes(List<ReportItem> reportTypes) {
        if (reportTypes != null) {
            List<ButtonItem> itemList = new ArrayList<>();
            for (final ReportItem item : reportTypes) {
                ButtonItem buttonItem = new ButtonItem(item.name, new ButtonItem.OnClickListener() {
                    @Override
                    public void onClick() {
                        // Written into the shared extras map, so a later pick on the same instance
                        // overwrites the earlier type and name.
                        reportExtras.put(ReportProtocol.ReportVideoKeys.KEY_TYPE, item.type);
                        reportExtras.put(ReportProtocol.ReportVideoKeys.KEY_TYPE_NAME, item.name);
                        // Uses the path and name set while saving the screenshot. The upload has
                        // ten seconds, and its result string is stored as the capture URL before
                        // the report is sent.
                        OssService.INSTANCE.uploadWithObjectKey(screenshotPath, screenshotName)
                                .timeout(10000, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<String>() {
                                    @Override
                                    public void accept(String ossRet) throws Exception {
                                        reportExtras.put(ReportProtocol.ReportVideoKeys.KEY_CAPTURE_URL, ossRet);
                                        //添加观看页面截图的地址
                                        ReportCore.getInstance().liveReport(
                                                sessionId,
                                                userParams,
                                                targetUserParams,
                                                extraParams,
                                                reportExtras
                                        );
                                    }
                                }, throwable -> {
                                    // A failed or timed-out upload is only logged, and in that
                                    // case no report is sent.
                                    LogHelper.logError("ReportManager", "accept: ", throwable);
                                });
                    }
                });
                itemList.add(buttonItem);
            }
            new DialogManager(activity).showPopupDialogFull(activity.getString(R.string.str_report_title), itemList, "取消");
        }
    }

    public static String getDeviceId(Context context) {
        return DeviceUtils.getDeviceId(context);
    }

    /**
     * Writes the bitmap as a JPEG at quality 80 through a buffered stream, flushing and closing it
     * before the try-with-resources closes the file stream. I/O errors are printed and not
     * rethrown, so the caller cannot tell whether the file exists.
     */
    public void saveBitmap(Bitmap bm, File file) {
        LogHelper.logDebug(this, "saveFile bm" + bm + "file:" + file);

        try (FileOutputStream outStream = new FileOutputStream(file)) {
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(outStream);
            bm.compress(Bitmap.CompressFormat.JPEG, 80, bufferedOutputStream);
            bufferedOutputStream.flush();
            bufferedOutputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
