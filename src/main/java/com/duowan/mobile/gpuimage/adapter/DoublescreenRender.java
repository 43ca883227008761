/*
 * Renders camera frames on a dedicated GL thread. A camera SurfaceTexture fills an external OES
 * texture, and a filter pass draws it into an output texture of outputWidth x outputHeight. That
 * texture is then drawn into a window surface's viewport and can also be passed to a hardware
 * encoder. Public methods run on caller threads and post messages to RenderHandler, which
 * dispatches them on the render thread's looper, so all GL work stays on one thread. Until
 * renderToTexture or renderToSurface starts that thread, the posting methods return false or do
 * nothing; release posts a shutdown and waits up to 500 ms for GL teardown.
 */
package com.duowan.mobile.gpuimage.adapter;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Surface;

import com.duowan.mobile.Constant;
import com.duowan.mobile.mediaproxy.CameraClient;
import com.duowan.mobile.mediaproxy.ChannelSession;
import com.duowan.mobile.mediaproxy.PureHardEncodeWay;
import com.duowan.mobile.mediaproxy.TextureMovieEncoder;
import com.duowan.mobile.utils.FpsCounter;
import com.duowan.mobile.utils.MediaLog;
import com.duowan.mobile.utils.VideoSizeUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.atomic.AtomicBoolean;

import yy.co.cyberagent.android.gpuimage.GPUImageFilter;
import yy.co.cyberagent.android.gpuimage.Rotation;

public class DoublescreenRender {

    private Rotation rotation = Rotation.NORMAL;
    private boolean mirror;
    /**
     * Default output size; it sizes the filter output, the pixel read-back, the snapshot bitmap
     * and the YUV buffer.
     */
    private int outputWidth = 480;
    private int outputHeight = 320;
    /**
     * Handed to the filter renderer only in initDrawing, so a change takes effect at the next
     * surface setup.
     */
    private int viewOffsetX;
    private int viewOffsetY;
    private int cameraAngle;

    private Handler handler;
    private RenderThread renderThread = null;

    /**
     * Converts a w x h RGBA image into imgdst; the caller sizes imgdst at w*h*3/2 bytes.
     */
    public static native void RBGAtoYUV(byte[] imgsrc, int w, int h, byte[] imgdst);

    private GPUImageFilter filter = new GPUImageFilter();
    /**
     * Held weakly so the renderer does not keep the camera client alive; callers skip their work
     * when it has been collected.
     */
    private WeakReference<CameraClient> cameraRef;
    /**
     * Only the values 90, 180 and 270 change the encoder transform built in RenderThread.run.
     */
    private int sensorAngle = 0;

    FpsCounter fpsCounter = new FpsCounter();

    /**
     * 是否开启编码
     **/
    boolean recordEnabled = false;

    /**
     * 录制视频的细节，如果不开启编码则不需要传入硬编码有关的信息
     */
    TextureMovieEncoder.VideoConfig videoConfig;

    /**
     * 硬编码器同步
     */
    PureHardEncodeWay.OnHardEncodeWaySyncListener syncListener;

    /**
     * Only stores settings; no thread starts here. When enable is true, encodeconfig must be
     * non-null, because the render thread reads its fields when it starts recording.
     */
    public DoublescreenRender(Handler handler, CameraClient cameraRef, int cameraFacing,
                              PureHardEncodeWay.OnHardEncodeWaySyncListener waySyncListener, TextureMovieEncoder.VideoConfig encodeconfig, boolean enable, int sensorOrientation) {
        this.handler = handler;
        this.cameraRef = new WeakReference<CameraClient>(cameraRef);
        this.cameraAngle = cameraFacing;
        this.recordEnabled = enable;
        videoConfig = encodeconfig;
        syncListener = waySyncListener;
        this.sensorAngle = sensorOrientation;
    }


    public boolean sendWaterMark(TextureMovieEncoder.WaterMark waterMark) {
        if (!running.get())
            return false;

        // Applied by the encoder on the render thread, where the encoder's GL context lives.
        renderThread.getHandler().sendMessage(renderThread.getHandler().obtainMessage(RenderHandler.MSG_SETWATERMARK, waterMark));
        return true;
    }

    public boolean setBitrate(int bitrate) {
        if (!running.get())
            return false;

        // The bitrate travels in arg1 of the message.
        renderThread.getHandler().sendMessage(renderThread.getHandler().obtainMessage(RenderHandler.MSG_SETBITRATE, bitrate, 0, null));
        return true;
    }


    /**
     * Last captured bitmap; it stays null until the first capture and is returned as-is when the
     * thread is not running.
     */
    private Bitmap snapshot;
    private final Object snapshotLock = new Object();
    private AtomicBoolean snapshotRequested = new AtomicBoolean(false);

    /**
     * Raises a flag that the next drawFrame picks up. That frame reads back the output pixels and
     * notifies snapshotLock. This call waits at most 2000 ms and then returns whatever snapshot
     * holds, which can be the previous capture if no frame was drawn in time.
     */
    public Bitmap captureFrame() {

        if (!running.get())
            return snapshot;

        snapshotRequested.set(true);
        synchronized (snapshotLock) {
            try {
                snapshotLock.wait(2000);
            } catch (Throwable ex) {
                MediaLog.error(this, ex.getMessage());
            }
        }
        return snapshot;
    }

    /**
     * The first call blocks until the render thread's handler exists, so the handler is non-null
     * when the surface message is posted.
     */
    public void renderToTexture(SurfaceTexture output, int width, int height) {

        startRenderThread();

        renderThread.getHandler().sendSurfaceTexture(output, width, height);
    }

    public void renderToSurface(Surface output, int width, int height) {

        startRenderThread();

        renderThread.getHandler().sendSurface(output, width, height);
    }

    /**
     * Fills data only when recording is disabled, since drawFrame builds YUV frames only in that
     * case.
     */
    public boolean getPreviewData(byte[] data) {

        if (!running.get())
            return false;
        return renderThread.copyPreviewData(data);
    }

    public boolean requestFrame() {
        if (!running.get())
            return false;

        // encodeFrame ignores this unless a new frame has been drawn since the last encode.
        renderThread.getHandler().sendMessage(renderThread.getHandler().obtainMessage(RenderHandler.MSG_ENCODEFRAME));
        return true;
    }

    /**
     * Set only after waitUntilReady returns, so any method that sees true can use
     * renderThread.getHandler().
     */
    private AtomicBoolean running = new AtomicBoolean(false);

    private void startRenderThread() {
        if (!running.get()) {

            renderThread = new RenderThread();
            renderThread.setName("Offscreen render");
            renderThread.start();
            renderThread.waitUntilReady();

            running.set(true);
        }
    }

    /**
     * Called from initDrawing on the render thread to give the camera its output texture; if the
     * client is gone, no camera frames will arrive.
     */
    public void setCameraTexture(SurfaceTexture texture) {
        CameraClient client = cameraRef.get();

        if (client == null) {
            Log.d("OffscreenRender", "##################");
            return;
        }
        client.setCameraST(texture);
    }

    /**
     * Null is ignored. The filter is stored so that a filter renderer created later uses it, and
     * it is posted to the live thread only while running.
     */
    public void setFilter(GPUImageFilter filter, int filterType) {

        if (filter == null) {
            return;
        }
        this.filter = filter;

        if (running.get())
            renderThread.getHandler().sendFilter(this.filter, filterType);
    }

    public void setViewport(int width, int height, Constant.ScaleMode scaleMode) {

        if (!running.get())
            return;

        // These fields are written from the caller's thread. Because they are set here, the
        // surface setup methods keep them, since those only fill them while they are still -1.
        renderThread.surfaceWidth = width;
        renderThread.surfaceHeight = height;

        // Fits the encode size, or the output size when there is no encode config, into the
        // surface according to scaleMode.
        VideoSizeUtils.EncodeSize viewport = videoConfig != null
                ? VideoSizeUtils.calculateViewport(videoConfig.mEncodeWidth, videoConfig.mEncodeHeight, width, height, scaleMode)
                : VideoSizeUtils.calculateViewport(outputWidth, outputHeight, width, height, scaleMode);

        renderThread.viewportX = viewport.x;
        renderThread.viewportY = viewport.y;
        renderThread.viewportWidth = viewport.width;
        renderThread.viewportHeight = viewport.height;
    }

    public void setViewOffset(int offsetX, int offsetY) {
        viewOffsetX = offsetX;
        viewOffsetY = offsetY;
    }

    /**
     * Stores the size read when drawing is set up and on every frame, and derives rotation values
     * from the camera facing value and the display orientation.
     */
    public void setOutPicParam(int w, int h, boolean mirror, int displayOrientation) {
        MediaLog.infoFormat("OffscreenRender", "[Render]" + "setOutPicParm():: width = %d, height = %d", w, h);
        this.outputWidth = w ;
        this.outputHeight = h;
        this.mirror = mirror;

        int rotate = 0;
        // Example with mirror on, cameraAngle 270 and displayOrientation 90: (360 - 360 % 360) %
        // 360 = 0, then adding 270 gives 270.
        if (mirror) {
            rotate = (360 - (cameraAngle + displayOrientation) % 360) % 360;
        }
        else
            rotate = (displayOrientation - cameraAngle + 360) % 360;
        rotate += 270;
        rotate = rotate % 360;
        inverseRotation = 360 - rotate;
        this.rotation = Rotation.fromInt(rotate);

        if (cameraAngle ==  0 )
            this.rotation = Rotation.NORMAL;
        this.rotation = Rotation.NORMAL;
    }

    private int inverseRotation;

    public void release() {

        // Clears the outer handler reference before tearing down the thread.
        MediaLog.info(this, "releaseOrder DoublescreenRender.release timestamp = " + System.currentTimeMillis() + ", threadId = " + Thread.currentThread().getId());
        handler = null;
        if (running.get()) {
            renderThread.getHandler().removeCallbacksAndMessages(null);//把操作料理干净再quit
            // Cleared first so the public methods stop posting to a thread that is going away.
            running.set(false);
            // Posting the shutdown while holding releaseLock means the thread's notifyAll cannot
            // run before this wait starts. The wait is bounded to 500 ms.
            synchronized (releaseLock) {
                try {
                    renderThread.getHandler().sendShutdown();
                    releaseLock.wait(500);
                } catch (Throwable ex) {
                    MediaLog.error(this, "mReleaseNotify.wait error");
                }
            }
        }

    }
    final Object releaseLock = new Object();

    /**
     * Static and holding the thread weakly, so queued messages do not keep the thread alive; a
     * message that arrives after collection is dropped with a warning.
     */
    private static class RenderHandler extends Handler {

        private WeakReference<RenderThread> threadRef;

        public RenderHandler(RenderThread thread) {
            this.threadRef = new WeakReference<RenderThread>(thread);
        }

        public void sendSurfaceTexture(SurfaceTexture surfaceTexture, int width, int height) {
            sendMessage(obtainMessage(MSG_SURFACE_AVAILABLE, width, height, surfaceTexture));
        }


        public void sendSurface(Surface surface, int width, int height) {
            sendMessage(obtainMessage(MSG_SETUPSURFACE, width, height, surface));
        }


        public void sendFilter(GPUImageFilter filter, int filterType) {
            sendMessage(obtainMessage(MSG_FILTER_CHANGED, filterType, 0, filter));
        }

        /**
         * Splits the 64-bit value into arg1 (high 32 bits) and arg2 (low 32 bits); 1000 becomes
         * arg1 0 and arg2 1000.
         */
        public void sendFrameTick(long timestampNanos) {
            sendMessage(obtainMessage(MSG_FRAME, (int) (timestampNanos >> 32), (int) timestampNanos));
        }

        public void sendShutdown() {
            sendMessage(obtainMessage(MSG_SHUTDOWN));
        }

        private final static int MSG_SURFACE_AVAILABLE = 0;
        private final static int MSG_FILTER_CHANGED = 1;
        private final static int MSG_FRAME = 2;
        private final static int MSG_SHUTDOWN = 4;
        private final static int MSG_SETOUTFILE = 5;
        private final static int MSG_SETWATERMARK = 6;
        private final static int MSG_SETBITRATE = 7;
        private final static int MSG_ENCODEFRAME = 8;
        private final static int MSG_SETUPSURFACE = 9;

        @Override
        public void handleMessage(Message inputMessage) {
            int what = inputMessage.what;

            RenderThread renderThread = threadRef.get();
            if (renderThread == null) {
                Log.w("OffscreenRender", "RenderHandler.handleMessage: weak ref is null");
                return;
            }

            switch (what) {
                case MSG_SURFACE_AVAILABLE:
                    renderThread.setupSurfaceTexture(inputMessage.arg1, inputMessage.arg2, (SurfaceTexture) inputMessage.obj);
                    break;
                case MSG_FILTER_CHANGED:
                    renderThread.updateFilter((GPUImageFilter) inputMessage.obj, inputMessage.arg1);
                    break;
                case MSG_FRAME:
                    // Masking arg2 stops sign extension. A low word of 0x80000000 would otherwise
                    // widen to a negative long and overwrite the high half when ORed.
                    long timestamp = (((long) inputMessage.arg1) << 32) | (((long) inputMessage.arg2) & 0xffffffffL);
                    renderThread.drawFrame(timestamp);
                    break;
                case MSG_SHUTDOWN:
                    renderThread.quit();
                    break;
                case MSG_SETOUTFILE:
                    renderThread.setOutputFile(inputMessage.arg1, (File) inputMessage.obj);
                    break;
                case MSG_SETWATERMARK:
                    TextureMovieEncoder.WaterMark waterMark = (TextureMovieEncoder.WaterMark) inputMessage.obj;
                    renderThread.encoder.handleSetVideoWaterMarkRGBA32WithOrigin(waterMark.rgba32data, waterMark.width, waterMark.height, waterMark.offsetx, waterMark.offsety, waterMark.origin);
                    break;
                case MSG_SETBITRATE:
                    renderThread.encoder.handleSetBitrate(inputMessage.arg1);
                    break;
                case MSG_ENCODEFRAME:
                    renderThread.encodeFrame();
                    break;
                case MSG_SETUPSURFACE:
                    renderThread.setupSurface(inputMessage.arg1, inputMessage.arg2, (Surface) inputMessage.obj);
                    break;
                default:
                    // An exception thrown here propagates out of Looper.loop, where run catches it
                    // and goes on to its GL and encoder teardown.
                    throw new RuntimeException("unknown message " + what);
            }
        }
    }

    /**
     * Owns the EGL context and every GL object, and receives camera frame callbacks that it turns
     * into MSG_FRAME messages on its own looper.
     */
    private class RenderThread extends Thread implements SurfaceTexture.OnFrameAvailableListener {

        private Object readyLock = new Object();
        private boolean ready = false;
        private volatile RenderHandler handler;
        private WindowSurface displayRenderer;
        private OverlayRenderer overlayRenderer;
        private FilterRenderer filterRenderer; //support fliter
        private SurfaceTexture cameraTexture = null;
        /**
         * True until a frame has been drawn since setup or the last filter change; encodeFrame
         * does nothing while it is true.
         */
        private boolean frameConsumed = true;
        private int textureId;
        private RectSpirit2d drawer;
        private EglCore glContext;
        public TextureMovieEncoder encoder = new TextureMovieEncoder();
        /**
         * Identity matrix used as the starting point for gl_matrix2.
         */
        final float[] gl_matrix = {
                1.0f, 0.0f, 0.0f, 0.0f,
                0.0f, 1.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 1.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f
        };
        /**
         * Texture transform handed to the encoder with each frame; run builds it from the sensor
         * angle before recording starts.
         */
        final float[] gl_matrix2 = {
                1.0f, 0.0f, 0.0f, 0.0f,
                0.0f, 1.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 1.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f
        };

        long frameTimestamp = 0;
        long frameTick = 0;
        /**
         * Compared with frameTick so that each drawn frame is encoded at most once, however many
         * encode requests arrive.
         */
        long lastFrameTick = 0;
        ByteBuffer pixelBuffer;
        private ByteBuffer yuvBuffer;
        /**
         * Guards yuvBuffer and yuvReady between drawFrame and callers of copyPreviewData.
         */
        private Object bufferLock = new Object();
        private boolean yuvReady = false;
        private final float[] texMatrix = new float[16];

        /**
         * The mirror setting chooses between a 180-degree rotation and the normal orientation with
         * different flag arguments.
         */
        public void initFilter(int texId) {
            filterRenderer = new FilterRenderer(filter, texId);
            if (mirror)
                filterRenderer.setRotation(Rotation.ROTATION_180, false, false);
            else
                filterRenderer.setRotation(Rotation.NORMAL, false, true);
        }

        @Override
        public void run() {

            // The looper must exist before the handler is created, because the Handler binds to
            // the current thread's looper.
            Looper.prepare();
            handler = new RenderHandler(this);

            glContext = new EglCore(null, 0);

            if (recordEnabled) {
                // Base encoder transform: 180 degrees about z, then 180 about y, then a shift of
                // -1 in y; sensor angles 90, 180 and 270 add a further rotation and shift.
                Matrix.rotateM(gl_matrix2, 0, gl_matrix, 0, 180, 0.0f, 0.0f, 1.0f);
                Matrix.rotateM(gl_matrix2, 0, 180, 0.0f, 1.0f, 0.0f);
                Matrix.translateM(gl_matrix2, 0, 0.0f, -1.0f, 0.0f);
                if (sensorAngle == 90 || sensorAngle == 270) {
                    Matrix.rotateM(gl_matrix2, 0, sensorAngle, 0.0f, 0.0f, 1.0f);
                    if (sensorAngle == 90) {
                        Matrix.translateM(gl_matrix2, 0, 0.0f, -1.0f, 0.0f);
                    } else {
                        Matrix.translateM(gl_matrix2, 0, -1.0f, 0.0f, 0.0f);
                    }
                    // For 90 and 270 the encode width and height are passed in swapped positions,
                    // so a 1280x720 config reaches the encoder as 720x1280.
                    TextureMovieEncoder.VideoConfig videoConfig_new = new TextureMovieEncoder.VideoConfig(videoConfig.mEncodeHeight, videoConfig.mEncodeWidth,
                                                videoConfig.mPreviewWidth, videoConfig.mPreviewHeight, videoConfig.mFrameRate, videoConfig.mBitRate, videoConfig.mCameraFacing);
                    encoder.handleStartRecording(glContext, videoConfig_new, syncListener);
                } else {
                    if (sensorAngle == 180) {
                        Matrix.rotateM(gl_matrix2, 0, sensorAngle, 0.0f, 0.0f, 1.0f);
                        Matrix.translateM(gl_matrix2, 0, -1.0f, -1.0f, 0.0f);
                    }
                    encoder.handleStartRecording(glContext, videoConfig, syncListener);
                }
            }


            // Readiness is signalled only after the handler exists and recording has started,
            // which is what waitUntilReady and running rely on.
            synchronized (readyLock) {
                ready = true;
                readyLock.notify();
            }

            try {
                Looper.loop();
            } catch (Throwable ex) {
                MediaLog.error(this, "thread killed");
            }

            Log.d("OffscreenRender", "looper quit");

            // The encoder uses this GL context, so it is stopped before the GL objects and the
            // context are released.
            if (recordEnabled) {
                encoder.handleStopRecording();
            }

            releaseGl();
            glContext.release();

            synchronized (readyLock) {
                ready = false;
            }

            // Wakes release(), which may still be waiting on this lock.
            synchronized (releaseLock) {
                releaseLock.notifyAll();
            }
        }

        public void waitUntilReady() {
            synchronized (readyLock) {
                // Loops on the flag so that spurious wakeups do not return early; interrupts are
                // ignored and the wait continues.
                while (!ready) {
                    try {
                        readyLock.wait();
                    } catch (InterruptedException ie) { }
                }
            }
        }

        private boolean quitting = false;
        private void quit() {
            Log.d("OffscreenRender", "shutdown");
            // Any handler call that still runs after this point returns early because of the flag.
            quitting = true;
            Looper.myLooper().quit();
        }

        /**
         * Returns false when no buffer exists yet, when the frame was already taken, or when data
         * is too short. At 480x320, data needs at least 230400 bytes. Clearing yuvReady lets
         * drawFrame convert the next frame.
         */
        public boolean copyPreviewData(byte[] data) {
            try {

                synchronized (bufferLock) {
                    if (yuvBuffer == null)
                        return false;

                    if (!yuvReady)
                        return false;

                    if (data.length < yuvBuffer.array().length)
                        return false;

                    System.arraycopy(yuvBuffer.array(), 0, data, 0, yuvBuffer.array().length);
                    yuvReady = false;
                    return true;
                }

            } catch (Throwable ex) {
                Log.e("doublerender", "getPreviewData exception");
                return false;
            }
        }

        public RenderHandler getHandler() {
            return handler;
        }
        private int viewportX;
        private int viewportY;
        private int viewportWidth;
        private int viewportHeight;

        private void setupSurfaceTexture(int width, int height, SurfaceTexture surface) {
            Log.d("OffscreenRender", "surfaceChanged " + width + "x" + height);
            // Takes the size from the message only if setViewport has not already set it.
            if (surfaceWidth == -1) {
                surfaceWidth = width;
                surfaceHeight = height;
            }

            // The window surface must be current before initDrawing creates textures and programs.
            displayRenderer = new WindowSurface(glContext, surface);
            displayRenderer.makeCurrent();

            initDrawing();
        }

        private void setupSurface(int width, int height, Surface surface) {
            Log.d("OffscreenRender", "surfaceChanged " + width + "x" + height);

            if (surfaceWidth == -1) {
                surfaceWidth = width;
                surfaceHeight = height;
            }

            displayRenderer = new WindowSurface(glContext, surface, false);
            displayRenderer.makeCurrent();

            initDrawing();
        }

        /**
         * Builds the drawing objects in this order: drawer, OES texture, filter, camera
         * SurfaceTexture, and a read-back buffer of width*height*4 bytes (614400 at 480x320). It
         * hands the texture to the camera and registers the frame listener last.
         */
        private void initDrawing(){
            drawer = new RectSpirit2d(RectSpirit2d.ProgramType.TEXTURE_2D);
            if (mirror)
                drawer.setTransform(0, true, true);
            else
                drawer.setTransform(0, false, true);

            textureId = GlUtil.createTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
            initFilter(textureId);

            cameraTexture = new SurfaceTexture(textureId);
            pixelBuffer = ByteBuffer.allocateDirect(outputWidth * outputHeight * 4);
            pixelBuffer.order(ByteOrder.LITTLE_ENDIAN);

            filterRenderer.setViewOffset(viewOffsetX, viewOffsetY);
            filterRenderer.setOutputSize(outputWidth, outputHeight);

            //camera
            setCameraTexture(cameraTexture);

            fpsCounter.start(5000);
            // Each camera frame now posts MSG_FRAME, so drawFrame runs on this thread.
            cameraTexture.setOnFrameAvailableListener(this);
        }

        private void releaseGl() {
            filter.destroy();

            if (displayRenderer != null) {
                displayRenderer.release();
                displayRenderer = null;
            }

            if (overlayRenderer != null) {
                overlayRenderer.release();
                overlayRenderer = null;
            }

            if (cameraTexture != null) {
                cameraTexture.release();
                cameraTexture = null;
            }

            int[] textures = new int[1];
            // Resetting textureId to -1 keeps a second release from deleting the texture again.
            if (textureId > 0) {
                textures[0] = textureId;
                GLES20.glDeleteTextures(1, textures, 0);
                textureId = -1;
            }

            if (drawer != null) {
                drawer.release(false);
                drawer = null;
            }

            pixelBuffer = null;
            // Releases the current binding before run releases the context itself.
            glContext.makeNothingCurrent();
        }

        private void updateFilter(GPUImageFilter filter, int filterType) {

            if (quitting || filterRenderer == null)
                return;
            filterRenderer.setFilter(filter);
            // Blocks encoding until the next frame has been drawn with the new filter.
            frameConsumed= true;
        }

        /** 切换输出 */
        private boolean useFileOutput = false;
        private File outputFile;

        private void setOutputFile(int mode, File file) {
            if (quitting)
                return;

            outputFile = file;
            // Mode 1 selects file output; any other value turns it off.
            if (mode == 1) {
                useFileOutput = true;
            } else {
                useFileOutput = false;
            }
        }

        private void encodeFrame() {
            if (quitting || frameConsumed)
                return;

            if (lastFrameTick != frameTick) {
                lastFrameTick = frameTick;
                // Passes the filtered output texture with the transform built in run, plus the
                // camera and session timestamps.
                encoder.handleFrameAvailable(filterRenderer.getOutputTexture(), gl_matrix2, frameTimestamp, frameTick);
            }
        }
        private int surfaceWidth = -1;
        private int surfaceHeight = -1;

        /**
         * The frame time comes from the camera SurfaceTexture rather than from the message
         * argument.
         */
        private void drawFrame(long timestamp8_t) {

            // FPS is reported even while quitting, because this check comes before the quitting
            // check.
            if (fpsCounter.tick()) {
                CameraClient cameraClient = cameraRef.get();
                if (cameraClient != null)
                    cameraClient.NotifyCameraFps(fpsCounter.getFps());
            }
            if (quitting)
                return;

            // Latches the newest camera frame into the OES texture; this needs this thread's
            // context to be current.
            cameraTexture.updateTexImage();

            frameTimestamp = cameraTexture.getTimestamp();
            frameTick = ChannelSession.getTickCountLong();
            // 先渲染美化和滤镜, 包含OES到普通纹理的转换
            GLES20.glViewport(0, 0, outputWidth, outputHeight);
            // The SurfaceTexture's transform is applied by the filter pass when converting to the
            // regular output texture.
            cameraTexture.getTransformMatrix(texMatrix);
            filterRenderer.draw(texMatrix);

            // 如有截屏命令
            if (snapshotRequested.get()) {
                // Cleared before the read-back so that a request arriving during this frame is
                // served by the next one.
                snapshotRequested.set(false);

                pixelBuffer.clear();

                GLES20.glReadPixels(0, 0, outputWidth, outputHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixelBuffer);

                snapshot = Bitmap.createBitmap(outputWidth, outputHeight, Bitmap.Config.ARGB_8888);
                snapshot.copyPixelsFromBuffer(pixelBuffer);

                synchronized (snapshotLock) {
                    snapshotLock.notifyAll();
                }
            }

            // 未开启编码时读回像素并转成 YUV，供预览数据使用
            if (!recordEnabled) {
                // Reads the filter output before the framebuffer is unbound below.
                GLES20.glReadPixels(0, 0, outputWidth, outputHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixelBuffer);
                synchronized (bufferLock) {
                    if (yuvBuffer == null)
                        yuvBuffer = ByteBuffer.allocate(outputWidth * outputHeight * 3 / 2);

                    // If the previous YUV frame has not been collected yet, this frame is not
                    // converted and that frame is kept.
                    if (!yuvReady) {
                        RBGAtoYUV(pixelBuffer.array(), outputWidth, outputHeight, yuvBuffer.array());
                        yuvReady = true;
                    }
                }
            }
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

            // 最后渲染到显示窗口
            GlUtil.checkGlError("draw start");

            // Switches back to the window surface after the offscreen pass, using the viewport set
            // by setViewport.
            displayRenderer.makeCurrent();
            GLES20.glViewport(viewportX, viewportY, viewportWidth, viewportHeight);
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            drawer.draw(filterRenderer.getOutputTexture(), GlUtil.IDENTITY_MATRIX);

            displayRenderer.swapBuffers();
            // Marks a new drawn frame for encodeFrame.
            frameConsumed = false;
        }

        @Override
        public void onFrameAvailable(SurfaceTexture surfaceTexture) {

            // Called on whichever thread SurfaceTexture delivers callbacks to; posting moves the
            // GL work onto the render thread.
            handler.sendFrameTick(1000);
        }
    }
}
