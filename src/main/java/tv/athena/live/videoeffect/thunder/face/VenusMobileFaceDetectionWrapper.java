/*
 * Runs face landmark detection on camera frames on a dedicated handler thread, and hands the
 * results to consumers through a small pool of reusable FacePointInfo holders. Each capture
 * callback copies the frame into previewData under lock and posts one coalesced processing
 * message. The worker copies that buffer and works out the detection rotation from camera facing,
 * sensor orientation and device direction. It then runs the Venus engine and converts its output
 * into a holder, which is published as pendingInfo under infoLock; any holder this displaces goes
 * back to the pool. Frames are processed only between init and deInit, and deInit tears down the
 * engine and thread and clears the buffers.
 */
package tv.athena.live.videoeffect.thunder.face;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.didiglobal.booster.instrument.ShadowHandlerThread;
import com.elbedex.ElbeDex;
import com.elbedex.ElbeDexApi;
import com.thunder.livesdk.video.IVideoCaptureObserver;
import com.venus.Venus;
import com.yy.mediaframework.CameraInterface;
import com.yy.mediaframework.CameraUtils;
import com.yy.mediaframework.facedetection.AccDirection;

import java.io.File;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;

import tv.athena.live.videoeffect.log.VideoEffectLogger;
import tv.athena.live.videoeffect.api.vsprotocol.ATHFaceDetectionResult;
import tv.athena.util.common.FileUtils;

public class VenusMobileFaceDetectionWrapper implements IVideoCaptureObserver, FaceDetectionProducer {

    /**
     * Frame size normalized for orientation, so 1280x720 and 720x1280 give the same pair; zero
     * means the buffers are not yet sized for a frame.
     */
    private int shortSide;
    private int longSide;

    /**
     * Each side divided by downSampleRatio; with the initial ratio of 1 they equal shortSide and
     * longSide.
     */
    private int scaledWidth;
    private int scaledHeight;
    private byte[] downsampledBuffer;

    /**
     * 预览宽高 * 1.5
     */
    private byte[] previewData;

    private boolean venusReady;
    /**
     * lock guards the frame buffers, sizes, handler and engine state shared by the capture thread
     * and the worker; infoLock guards only the pendingInfo handoff, so consumers never wait on a
     * frame copy.
     */
    private final Object lock = new Object();
    private final Object infoLock = new Object();
    private HandlerThread handlerThread;
    private Handler handler;

    /**
     * Fills the pool with poolSize holders, each with frameData preallocated, so convertFaceResult
     * reuses them instead of allocating per frame; the engine and thread are created only in init.
     */
    public VenusMobileFaceDetectionWrapper(Context context) {
        appContext = context.getApplicationContext();
        infoPool = new ConcurrentLinkedQueue<>();
        accDirection = new AccDirection(context);
        for (int index = 0; index < poolSize; index++) {
            FacePointInfo info = new FacePointInfo();
            info.frameData = new ElbeDex.OF_FrameData();
            infoPool.add(info);
        }
        initialized.set(false);
        VideoEffectLogger.INSTANCE.get().i(TAG, "VenusMobileFaceDetectionWrapper construct");
    }

    private static final String TAG = "VenusMobileFaceDetectionWrapper";
    private static final int MSG_PROCESS_DATA_STMOBILE = 100;
    private static final int MSG_RECREATE_VENUS = 104;
    /**
     * Holders circulate between infoPool, pendingInfo and consumers; when none is left in the
     * pool, new results are dropped.
     */
    private final int poolSize = 5;

    private byte[] tmpBuffer;
    /**
     * Only a value other than 1 routes frames through downsampledBuffer before detection.
     */
    private int downSampleRatio = 1;
    private ConcurrentLinkedQueue<FacePointInfo> infoPool;
    /**
     * Newest published result; whoever swaps a holder out of it must return the displaced one to
     * infoPool, or the pool shrinks.
     */
    private FacePointInfo pendingInfo;
    private AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * release
     */
    private boolean released;
    private boolean resetPending;
    /**
     * Separate copy of the first face's points and score, refreshed on each converted result
     * independently of the pooled holders.
     */
    private FacePointInfo reusableInfo = new FacePointInfo();
    protected AccDirection accDirection;
    /**
     * Engine handle from createFaceCpu; negative means no engine, and -1 is stored after
     * destruction.
     */
    private int faceId = -1;
    private String externalDir = Environment.getExternalStorageDirectory().getPath();
    /**
     * Model files under external storage, used whenever faceModelPaths is null.
     */
    private String[] defaultModelPaths = new String[]{
            externalDir + "/venus_face_data/model0.vnmodel",
            externalDir + "/venus_face_data/model1.vnmodel",
            externalDir + "/venus_face_data/model2.vnmodel",
            externalDir + "/venus_face_data/model3.vnmodel",
            externalDir + "/venus_face_data/model4.vnmodel",
            externalDir + "/venus_face_data/model5.vnmodel",
            externalDir + "/venus_face_data/model6.vnmodel",
    };
    /**
     * Engine output of the last frame that was converted while neither resetPending nor released
     * was set.
     */
    private Venus.VN_FaceFrameDataArr lastResult = new Venus.VN_FaceFrameDataArr();
    protected String[] faceModelPaths = null;
    private Context appContext;
    protected AtomicBoolean started = new AtomicBoolean(false);

    private CaptureFrame lastFrame = null;
    private AtomicInteger pendingCount = new AtomicInteger(0);
    /**
     * Observers are attached with observeForever, so each must be detached through
     * removeFaceResultObserver.
     */
    private MutableLiveData<ATHFaceDetectionResult> faceResultLiveData = new MutableLiveData<>();

    /**
     * Takes effect only at the next engine creation, in initVenus or recreateFaceCpu; null selects
     * defaultModelPaths.
     */
    public void setFaceModelPaths(String[] paths) {
        VideoEffectLogger.INSTANCE.get().i(TAG, "venus setFaceModelPathOption");
        this.faceModelPaths = paths;
    }

    /**
     * Creates the engine and worker thread first, then starts the direction sensing that
     * processCameraFrame reads to pick the detection rotation.
     */
    public void init() {
        VideoEffectLogger.INSTANCE.get().i(TAG, "Venus init enter");

        initVenus();
        accDirection.start();

        VideoEffectLogger.INSTANCE.get().i(TAG, "Venus init exit");
    }

    public void deInit() {
        VideoEffectLogger.INSTANCE.get().i(TAG, "[face] Venus deInit enter");

        deInitVenus();
        accDirection.stop();

        VideoEffectLogger.INSTANCE.get().i(TAG, "[face] Venus deInit exit");
    }

    /**
     * 初始化 Venus
     */
    private void initVenus() {
        // Repeated init calls do nothing while initialized is true; the flag changes under the
        // same lock that the capture and worker threads check.
        synchronized (lock) {
            if (!initialized.get()) {
                VideoEffectLogger.INSTANCE.get().i(TAG, "[face] VenusMobileWrapper initSTMobile begin");

                // Custom paths are logged with existence and size, so a failed creation can be
                // traced to a missing model file.
                if (faceModelPaths != null) {
                    for (String path : faceModelPaths) {
                        File file = new File(path);
                        boolean isExist = FileUtils.isFileExists(file);
                        long fileSize = file.length();
                        VideoEffectLogger.INSTANCE.get().i(TAG, "mFaceModelPathOption: " + path + " isExist = " + isExist + " fileSize = " + fileSize);
                    }
                    faceId = Venus.createFaceCpu(faceModelPaths, 0);
                } else {
                    for (String path : defaultModelPaths) {
                        VideoEffectLogger.INSTANCE.get().i(TAG, "mFaceModelPath: " + path);
                    }
                    //创建对象
                    faceId = Venus.createFaceCpu(defaultModelPaths, 0);
                }

                int venusCode = faceId;
                //返回值非负表示创建成功
                if (faceId >= 0) {
                    VideoEffectLogger.INSTANCE.get().i(TAG, "Venus createFaceCpu success, faceId:" + faceId);
                    venusReady = true;
                }

                //创建线程
                handlerThread = new ShadowHandlerThread("venus handle thread",
                        "\u200btv.athena.live.videoeffect.thunder.face.VenusMobileFaceDetectionWrapper");
                handlerThread.start();

                handler = new Handler(handlerThread.getLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        // Runs on the worker thread; engine exceptions are caught and logged so
                        // one bad frame does not stop the looper.
                        try {
                            if (released || !venusReady) {
                                return;
                            }

                            switch (msg.what) {
                                case MSG_PROCESS_DATA_STMOBILE: {
                                    // msg.obj carries a Boolean that gates whether the frame is
                                    // processed.
                                    boolean shouldProcess = (boolean) msg.obj;
                                    if (shouldProcess) {
                                        //驱动算法对象 执行算法
                                        processCameraFrame();
                                    }
                                    return;
                                }
                                case MSG_RECREATE_VENUS:
                                    recreateFaceCpu();
                                    return;
                                default:
                                    return;
                            }
                        } catch (Exception e) {
                            VideoEffectLogger.INSTANCE.get().e(TAG, "handleMessage  " + msg.what + " :", e);
                        }
                    }
                };
            }
            initialized.set(true);
        }
    }

    /**
     * 回收 Venus
     */
    private void deInitVenus() {
        synchronized (lock) {
            if (initialized.get()) {
                VideoEffectLogger.INSTANCE.get().i(TAG, "[face] VenusMobileWrapper deInitVenus begin");

                //销毁对象
                Venus.destroyFaceCpu(faceId);
                faceId = -1;

                if (handler != null) {
                    // Queued frames are removed before quitting so the thread does not start
                    // processing with the destroyed handle.
                    handler.removeCallbacksAndMessages(null);
                    // quitSafely exists from API 18; older devices fall back to quit.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        handlerThread.quitSafely();
                    } else {
                        handlerThread.quit();
                    }
                    handlerThread = null;
                    handler = null;
                }

                VideoEffectLogger.INSTANCE.get().i(TAG, "[face] VenusMobileWrapper deInitVenus end");
            }
            // Zero sizes make the first frame after a later init reallocate the buffers for its
            // own size.
            previewData = null;
            tmpBuffer = null;
            downsampledBuffer = null;
            shortSide = 0;
            longSide = 0;
            initialized.set(false);
        }
    }

    /**
     * 视频采集数据
     */
    @Override
    public void onCaptureVideoFrame(int width, int height, byte[] data, int format,
                                    int unknownFormat) {
        lastFrame = new CaptureFrame(height, width, data);
        if (data == null) {
            VideoEffectLogger.INSTANCE.get().e(TAG, "onCaptureVideoFrame error, data: " + data);
            return;
        }
        synchronized (lock) {
            //预览宽高变化了
            if (shortSide == 0 || longSide == 0
                    || isSizeChanged(shortSide, longSide, width, height)) {
                updatePreviewBuffers(width, height);
                VideoEffectLogger.INSTANCE.get().w(TAG, "onCaptureVideoFrame  should updatePreviewCallbackBufferInfo  !!");
                return;
            }

            try {
                // A frame larger than previewData throws and is logged; the processing message is
                // still posted, and the worker then reads the previous buffer contents.
                System.arraycopy(data, 0, previewData, 0, data.length);
            } catch (Exception e) {
                VideoEffectLogger.INSTANCE.get().e(TAG, "===> onCaptureVideoFrame error " + e.getMessage());
            }
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return;
        }

        // Logs the initialized state once every 501 frames: the counter reaches 501, logs, and
        // restarts at 0.
        if (++frameCount > 500) {
            frameCount = 0;
            VideoEffectLogger.INSTANCE.get().i(TAG, "===> onCaptureVideoFrame, mInited=" + initialized.get());
        }
        synchronized (lock) {
            if (handler != null && initialized.get()) {
                // Removing any queued request first coalesces bursts, so at most one processing
                // message waits and a slow detector handles the newest copied frame instead of a
                // backlog.
                handler.removeMessages(MSG_PROCESS_DATA_STMOBILE);
                Message msg = Message.obtain();
                msg.what = MSG_PROCESS_DATA_STMOBILE;
                msg.obj = true;
                handler.sendMessage(msg);
            }
        }
    }

    private void processCameraFrame() {
        int rotateRecognize;
        // 人脸检测的方向
        synchronized (lock) {
            //没有初始化
            if (!initialized.get()) {
                return;
            }
            // Reallocates the worker's copy when a reset is pending or the size no longer matches;
            // 720x1280, for example, needs 720*1280*3/2 = 1,382,400 bytes.
            if (tmpBuffer == null || resetPending || tmpBuffer.length != longSide * shortSide * 3 / 2) {
                tmpBuffer = new byte[shortSide * longSide * 3 / 2];
            }
            // Returns when previewData was cleared, as recreateFaceCpu does, or has not yet been
            // resized to match.
            if (tmpBuffer == null || previewData == null || tmpBuffer.length != previewData.length) {
                VideoEffectLogger.INSTANCE.get().w(TAG, "mTmpBuffer or mImageData null");
                return;
            }
            // The copy under lock gives the detector a stable frame while the capture thread keeps
            // overwriting previewData.
            System.arraycopy(previewData, 0, tmpBuffer, 0, previewData.length);
        }

        //前置摄像头处理
        boolean isFrontCameraOpen = false;
        CameraUtils.CameraFacing currentCameraFacing = CameraInterface.getInstance().getCameraFacing();
        if (currentCameraFacing == CameraUtils.CameraFacing.FacingFront) {
            isFrontCameraOpen = true;
        }

        int acc = AccDirection.getDirection();
        // 后置摄像头时方向 0 与 2 互换
        if (!isFrontCameraOpen && acc == 0) {
            rotateRecognize = 2;
        } else {
            rotateRecognize = isFrontCameraOpen ? acc : (acc == 2) ? 0 : acc;
        }

        // XOR 2 flips 0 with 2 and 1 with 3: for sensor orientation 270 this applies to odd
        // values, for 90 to even ones; on the front camera with orientation 270, acc 1 becomes 3.
        if (CameraInterface.getInstance().getCameraInfo().orientation == 270 && (rotateRecognize & 1) == 1 ||
            CameraInterface.getInstance().getCameraInfo().orientation == 90 && (rotateRecognize & 1) == 0) {
            rotateRecognize = (rotateRecognize ^ 2);
        }

        int displayRotate = CameraInterface.getInstance().getDisplayRotation();
        // Only display rotation 0 counts as portrait.
        boolean isPortrait = (displayRotate == 0);

        //人脸检测结果
        Venus.VN_FaceFrameDataArr faceData = new Venus.VN_FaceFrameDataArr();
        synchronized (lock) {
            if (!venusReady || !initialized.get()) {
                VideoEffectLogger.INSTANCE.get().w(TAG, "processCameraData while mSTMobileHumanActionNative is null, just return");
                return;
            }

            // The engine runs under lock, so deInitVenus cannot destroy faceId in the middle of a
            // call.
            if (downSampleRatio != 1) {
                ElbeDexApi.nv12DownSample(tmpBuffer, downsampledBuffer, longSide, shortSide, scaledHeight, scaledWidth);
            }

            if (downSampleRatio != 1) {
                Venus.applyFaceCpu2(faceId, 8, rotateRecognize, longSide, shortSide, downsampledBuffer, faceData);
            } else {
                Venus.applyFaceCpu2(faceId, 8, rotateRecognize, longSide, shortSide, tmpBuffer, faceData);
            }

            // 按屏幕方向矫正人脸结果
            if (isPortrait) {
                Venus.processFaceResult(faceData, isFrontCameraOpen, acc);
            } else {
                // In landscape the direction given to processFaceResult shifts by one and wraps 3
                // to 0: acc 0 gives 1, acc 2 gives 3.
                if (acc == 3) {
                    Venus.processFaceResult(faceData, isFrontCameraOpen, 0);
                } else {
                    Venus.processFaceResult(faceData, isFrontCameraOpen, acc + 1);
                }
            }
        }//end lock

        // Results that finish after a reset or release flag are discarded instead of published.
        if (!resetPending && !released) {
            convertFaceResult(faceData);
            lastResult = faceData;
        }
    }

    /**
     * Copies engine output into a pooled holder and publishes it as pendingInfo. Holders keep
     * their arrays across frames and reallocate only when the face count differs; going from 1 to
     * 2 faces, for example, allocates a new frameData, a 2x212 points array and two face entries.
     */
    private void convertFaceResult(Venus.VN_FaceFrameDataArr faceResult) {
        try {
            if (resetPending || faceResult == null) {
                return;
            }
            FacePointInfo info = infoPool.poll();
            if (info == null) {
                VideoEffectLogger.INSTANCE.get().i(TAG, "[face] not point info in queue!!!");
                return;
            }

            if (faceResult.faceCount > 0) {
                if ((faceResult.faceCount != info.faceCount) || (info.frameData == null)) {
                    info.frameData = new ElbeDex.OF_FrameData();
                }

                if ((faceResult.faceCount != info.faceCount) || (info.points == null)) {
                    info.points = new float[faceResult.faceCount][212];
                }

                if ((faceResult.faceCount != info.faceCount) ||
                        (info.frameData.faceFrameDataArr == null)) {
                    info.frameData.faceFrameDataArr = new ElbeDex.OF_FaceFrameData[faceResult.faceCount];
                    for (int index = 0; index < faceResult.faceCount; index++) {
                        info.frameData.faceFrameDataArr[index] = new ElbeDex.OF_FaceFrameData();
                    }
                }


                info.faceCount = faceResult.faceCount;
                float[][] points = info.points;
                for (int index = 0; index < faceResult.faceCount; index++) {
                    // facePoints holds x,y pairs, and facePoints.length/2 pairs are copied into
                    // the face's 212-float row.
                    int pointsCount = faceResult.faceItemArr[index].facePoints.length / 2;
                    float[] facePoints = faceResult.faceItemArr[index].facePoints;
                    for (int pointIndex = 0; pointIndex < pointsCount; pointIndex++) {
                        points[index][pointIndex * 2] = facePoints[pointIndex * 2];
                        points[index][pointIndex * 2 + 1] = facePoints[pointIndex * 2 + 1];
                    }
                    // Face entries point at the holder's own rows, so they stay valid until the
                    // holder is reused.
                    info.frameData.faceFrameDataArr[index].facePoints = info.points[index];
                }
            } else {
                // With no face, the point rows are kept for reuse and the face entries cleared, so
                // consumers see faceCount 0 and a null array.
                info.faceCount = 0;
                if (info.frameData != null) {
                    info.frameData.faceFrameDataArr = null;
                }
            }

            if (reusableInfo != null) {
                if (info.faceCount > 0) {
                    float score = 0;
                    if (faceResult.faceItemArr != null
                            && faceResult.faceItemArr[0] != null) {
                        score = faceResult.faceItemArr[0].scores;
                    }
                    // The score comes from the first face only, and a new single-row array is
                    // allocated on each update.
                    reusableInfo.update(info.faceCount, score, new float[1][212]);
                    System.arraycopy(info.points[0], 0, reusableInfo.points[0], 0, 212);
                } else {
                    reusableInfo.update(0, 0, null);
                }
            }

            // Swapping under infoLock and returning the replaced holder to the pool outside the
            // lock keeps the handoff short and the old result in circulation.
            FacePointInfo tmp;
            synchronized (infoLock) {
                tmp = pendingInfo;
                pendingInfo = info;
            }
            if (tmp != null) {
                infoPool.add(tmp);
            }
        } catch (Exception e) {
            VideoEffectLogger.INSTANCE.get().e(TAG, "[face] exception:", e);
        }
    }

    /**
     * Takes back a holder a consumer took: it becomes pending again only if nothing newer was
     * published meanwhile, otherwise it returns to the pool. Passing null leaves pendingInfo
     * unchanged.
     */
    public void setPendingInfo(FacePointInfo info) {
        FacePointInfo tmp;
        synchronized (infoLock) {
            if (pendingInfo == null) {
                pendingInfo = info;
                tmp = null;
            } else {
                tmp = info;
            }
        }
        if (tmp != null) {
            infoPool.add(tmp);
        }
    }

    /**
     * Handled on the worker for MSG_RECREATE_VENUS. Clearing previewData and shortSide makes the
     * next capture frame reallocate buffers and skip processing. The pending result goes back to
     * the pool, so consumers see no stale faces. Queued frames are dropped before the engine is
     * destroyed and rebuilt, and venusReady follows whether the new handle is non-negative.
     */
    public void recreateFaceCpu() {
        synchronized (infoLock) {
            previewData = null;
            shortSide = 0;
            FacePointInfo tmp = pendingInfo;
            pendingInfo = null;
            if (tmp != null) {
                infoPool.add(tmp);
            }
            handler.removeMessages(MSG_PROCESS_DATA_STMOBILE);
            Venus.destroyFaceCpu(faceId);
            if (faceModelPaths != null) {
                faceId = Venus.createFaceCpu(faceModelPaths, 0);
            } else {
                faceId = Venus.createFaceCpu(defaultModelPaths, 0);
            }

            if (faceId >= 0) {
                venusReady = true;
            } else {
                venusReady = false;
            }
        }

    }

    public void addFaceResultObserver(Observer<ATHFaceDetectionResult> observer) {
        faceResultLiveData.observeForever(observer);
    }

    public void removeFaceResultObserver(Observer<ATHFaceDetectionResult> observer) {
        faceResultLiveData.removeObserver(observer);
    }

    /**
     * 设置预览宽高、计算预览大小变量
     */
    private void updatePreviewBuffers(int width, int height) {
        // Called from onCaptureVideoFrame with lock already held, and the inner synchronized
        // re-enters it. For 1280x720 it gives shortSide 720 and longSide 1280, with 1,382,400
        // bytes each for previewData and tmpBuffer.
        VideoEffectLogger.INSTANCE.get().i(TAG, "updatePreviewCallbackBufferInfo,previewWidth: " + width + " ,previewHeight: " + height);
        if (width < height) {
            shortSide = width;
            longSide = height;
        } else {
            shortSide = height;
            longSide = width;
        }
        scaledWidth = shortSide / downSampleRatio;
        scaledHeight = longSide / downSampleRatio;
        synchronized (lock) {
            previewData = new byte[shortSide * longSide * 3 / 2];
            tmpBuffer = new byte[shortSide * longSide * 3 / 2];
            downsampledBuffer = new byte[scaledWidth * scaledHeight * 3 / 2];
        }
    }

    /**
     * Holds a reference to the caller's frame array, not a copy.
     */
    class CaptureFrame {
        int width;
        int height;
        byte[] data;

        public CaptureFrame(int width, int height, byte[] data) {
            this.width = width;
            this.height = height;
            this.data = data;
        }
    }

    private int frameCount = 0;

    /**
     * Peeks at the newest result: the holder is taken and at once offered back, so it usually
     * stays pending and the caller shares it. If the worker publishes a newer one in between, the
     * taken holder goes back to the pool instead. Returns null before any result.
     */
    @NotNull
    @Override
    public FacePointInfo getFacePointInfo() {
        FacePointInfo tmp = takePendingInfo();
        setPendingInfo(tmp);
        return tmp;
    }

    /**
     * When not initialized, the pending holder's count and points are cleared, so consumers get no
     * faces from a stopped detector.
     */
    private FacePointInfo takePendingInfo() {
        if (!initialized.get()) {
            if (pendingInfo != null) {
                pendingInfo.faceCount = 0;
                pendingInfo.points = null;
            }
        }
        synchronized (infoLock) {
            FacePointInfo tmp = pendingInfo;
            pendingInfo = null;
            return tmp;
        }
    }

    /**
     * Compares pixel counts, not dimensions: 1280x720 to 720x1280 counts as unchanged, while
     * 1280x720 to 1920x1080 counts as changed.
     */
    private boolean isSizeChanged(int oldWidth, int oldHeight, int newWidth, int newHeight) {
        return oldWidth * oldHeight != newWidth * newHeight;
    }

}
