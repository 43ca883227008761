/*
 * A test screen that starts a camera live preview when its button is tapped and shows the preview
 * view that the media layer supplies inside a full-size container. Tapping the button registers
 * this activity as the live-video callback and then asks the media video object to prepare capture
 * using the current live config. The media layer answers through onPreviewCreated, which moves the
 * work onto the UI thread and swaps the preview into the layout. onDestroy clears the callback so
 * the destroyed activity is no longer registered. The other callbacks are empty.
 */
package com.yy.onepiece.test;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.mobile.mediaproxy.CameraStatusListener;
import com.duowan.mobile.mediaproxy.VideoPreview;
import com.duowan.mobile.mediaproxy.VideoPreviewLayout;
import com.norletix.video.IVideoLiveCallback;
import com.cynelix.core.media.info.LiveConfig;
import com.cynelix.core.media.live.LiveCore;
import com.yy.IMediaVideo;
import com.yy.MediaProvider;
import com.yy.common.mLog.MLog;
import com.yy.common.notification.NotificationCenter;
import com.yy.onepiece.R;
import com.yy.onepiece.base.BaseActivity;
import com.yy.videoplayer.decoder.VideoConstant;

public class TestLiveActivity extends BaseActivity implements IVideoLiveCallback {
    @BindView(R.id.mobile_live_video_container)
    VideoPreviewLayout mobileLiveVideoContainer;
    @BindView(R.id.bt_start_preview)
    Button btStartPreview;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_live);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both arguments are the same flag, so setFlags changes only the hardware-acceleration bit
        // of the window flags and leaves the others as they were.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // Registers the activity with the app-wide notification center, so its observer methods
        // can receive broadcasts.
        NotificationCenter.INSTANCE.addObserver(this);
        // Fills the @BindView fields and wires the button click through
        // TestLiveActivity_ViewBinding, so the layout must already be set when this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Clears the callback before teardown, so the media video object no longer points at this
        // activity.
        MediaProvider.instance().getMediaVideo().setVideoLiveCallback(null);
        super.onDestroy();
    }

    @Override
    public void onPreviewCreated(VideoPreview preview) {
        MLog.info("TestLiveActivity", "onPreviewCreated preview:" + preview);
        // Posting through the container runs the view changes on the UI thread's queue, because
        // views may only be changed on that thread.
        mobileLiveVideoContainer.post(new Runnable() {
            @Override
            public void run() {
                // VideoPreview is an interface here, and only an implementation that is also a
                // View can be placed in the layout, so any other object is ignored.
                if (!(preview instanceof View)) {
                    return;
                }
                ((View) preview).setKeepScreenOn(true);
                preview.setScaleMode(VideoConstant.ScaleMode.ClipToBounds);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                lp.gravity = Gravity.CENTER;
                // Emptying the container first keeps exactly one preview in it, even if the button
                // is tapped again and a second preview is created.
                mobileLiveVideoContainer.removeAllViews();
                mobileLiveVideoContainer.addView((View) preview, lp);
            }
        });
    }

    @Override
    public void onVideoRecordStarted() {

    }

    @Override
    public void onVideoRecordStopped() {

    }

    @Override
    public void onPreviewStartSuccess() {

    }

    @Override
    public void onPreviewStartFailed() {

    }

    @Override
    public void onOpenCameraFailed(CameraStatusListener.FailReason failReason, String message) {

    }

    @Override
    public void onPreviewStopped() {

    }

    @OnClick(R.id.bt_start_preview)
    public void onViewClicked() {
        // Takes the width, height, frame rate and bit rate from the current live config and passes
        // them straight to the prepare call below.
        LiveConfig mobileLiveConfig = LiveCore.getInstance().getCurrentLiveConfig(3, false);
        IMediaVideo iMediaVideo = MediaProvider.instance().getMediaVideo();
        // The callback must be set before preparing, so that onPreviewCreated reaches this
        // activity.
        iMediaVideo.setVideoLiveCallback(this);
        iMediaVideo.videoLivePrepareCustom(mobileLiveConfig.videoWidth, mobileLiveConfig.videoHeight, mobileLiveConfig.videoFrameRate, mobileLiveConfig.videoBitRate, 0,
                VideoConstant.CameraType.FACING_BACK, VideoConstant.RotationAngle.ROTATION_0, 1);
    }

    @Override
    public void onLiveLinkConnected(int macrlink) {

    }

    @Override
    public void onLiveLinkDisconnected(int macrlink) {

    }
}
