/*
 * A channel-template component that shows a watched live stream in one or two video views, with a
 * loading overlay, a "no video" tip and a cover image that is shown until the first frame.
 * onViewCreated and onResume subscribe both views to WatchCore, and onResume also restarts the
 * watch when WatchCore asks for it. onStop turns video off, and onDestroyView unsubscribes and
 * cancels pending work. Media notifications for a stall, a state change or a stream switch drive
 * the overlay through setLoadingState and startLoadingTimeout. Both of these share two delayed
 * tasks on the component handler and cancel both before posting either one. In debug builds, extra
 * text views show decode details, the quality and classify info.
 */
package com.yy.onepiece.watchlive.component;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.channel.lunmai.LunmaiCore;
import com.cynelix.core.channel.mic.IChannelMicNotify;
import com.cynelix.core.channel.mic.MicCore;
import com.cynelix.core.channel.mic.MicInfo;
import com.cynelix.core.consts.BuildConsts;
import com.cynelix.core.media.IMediaClient;
import com.cynelix.core.media.info.MediaInfo;
import com.cynelix.core.media.info.VideoStreamInfo;
import com.cynelix.core.media.info.VideoQuality;
import com.cynelix.core.media.view.IYYVideoViewExt.VideoState;
import com.cynelix.core.media.view.YYVideoView;
import com.cynelix.core.media.watch.IMediaDebugInfoListener;
import com.cynelix.core.media.watch.IMediaWatchVideoNotify;
import com.cynelix.core.media.watch.WatchCore;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.image.compress.ImageFileUtils;
import com.yy.common.mLog.MLog;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.util.BasicConfig;
import com.yy.common.util.SafeDispatchHandler;
import com.yy.common.util.ScreenUtils;
import com.yy.common.util.SizeUtils;
import com.yy.onepiece.R;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.annotation.bus.BusEvent;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.basicchanneltemplate.component.Component;
import com.yy.onepiece.basicchanneltemplate.component.IPriority;
import com.yy.onepiece.mobilelive.template.component.presenter.WatchLiveVideoPresenter;
import com.yy.onepiece.mobilelive.template.component.presenterapi.IWatchLiveVideoView;
import com.yy.onepiece.watchlive.WatchLiveViewPagerContainer;
import com.yy.onepiece.watchlive.component.event.VideoStatusEvent;
import com.yy.onepiece.watchlive.component.logic.CoverLoader;
import com.yy.yylivekit.ILivePlayer;
import com.yy.yylivekit.model.VideoGearInfo;

public class WatchLiveVideoComponent extends Component implements IMediaDebugInfoListener, IPriority, IWatchLiveVideoView {
    @BindView(R.id.yvideo_watch)
    YYVideoView yvideoWatch;
    @BindView(R.id.yvideo_watch2)
    YYVideoView yvideoWatch2;

    @BindView(R.id.tv_no_video)
    TextView tvNoVideo;

    @BindView(R.id.rl_watch_live)
    RelativeLayout mRlWatchLive;
    @BindView(R.id.fl_loading)
    View layoutLoading;

    @BindView(R.id.fl_bg)
    ImageView bg;

    /**
     * Set only in debug builds, because a ViewStub can be inflated only once.
     */
    private ViewStub debugStub;
    /**
     * Holds the three debug text views, in the order createDebugTextView added them.
     */
    LinearLayout debugContainer;
    /**
     * These stay null outside debug builds; setTextOrHide returns early on a null view.
     */
    protected TextView debugInfoView, qualityView;
    /**
     * Passed to TextView.setTextSize(float), which reads the value in sp.
     */
    private float debugTextSize = 9;
    /**
     * An #AARRGGBB string that Color.parseColor parses for each debug view as it is created.
     */
    private String debugBackgroundColor = "#e6D6D0D2";
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread whatever thread
     * posts it.
     */
    private SafeDispatchHandler uiHandler = new SafeDispatchHandler(Looper.getMainLooper());


    /**
     * The third debug view; it receives text only through updateClassifyInfo.
     */
    private TextView infoView;
    private View rootView;


    @Override
    protected BasePresenter createPresenter() {
        // Goes through the protected newPresenter factory, so a subclass can supply a different
        // presenter.
        return newPresenter();
    }

    @Nullable
    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the caller attaches the returned view to the container;
        // the root is also kept in a field.
        rootView = inflater.inflate(R.layout.component_watch_live_video, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);

        // Registers the debug listener before initDebugViews creates the views; an early update is
        // harmless because setTextOrHide skips null views.
        if (BuildConsts.isDebug()) {
            debugStub = root.findViewById(R.id.stub_import);
            debugContainer = (LinearLayout) debugStub.inflate().findViewById(R.id.layout_container);
            WatchCore.getInstance().setMediaDebugInfoListener(this);
            initDebugViews();
        }

        MLog.info("WatchLiveVideoComponent", "onCreateViewDone");
        // Both video views are subscribed here, and again in onResume.
        WatchCore.getInstance().subscribeVideo(yvideoWatch, yvideoWatch2);
        // Sets the no-video tip text from the current mic info straight away, rather than waiting
        // for the first mic change notification.
        onMicInfoChanged(MicCore.Companion.getInstance().getMicInfo());

        if (getTemplate() != null && getTemplate().getArguments() != null) {
            String coverUrl = getTemplate().getArguments().getString("watch_live_anchor_cover", "");
            // A cover bitmap already held by the pager container is preferred; otherwise the cover
            // is loaded from the URL argument, which is "" when the key is absent.
            if (WatchLiveViewPagerContainer.Companion.getCoverBitmap() != null) {
                bg.setImageBitmap(WatchLiveViewPagerContainer.Companion.getCoverBitmap());
            } else {
                CoverLoader.loadCover(bg, coverUrl);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The watch is restarted only when WatchCore reports that it is needed, with every play
        // option and HD quality, using the channel ids from the template arguments.
        if (WatchCore.getInstance().needRestartWatch()) {
            Pair<Long, Long> pair = getSidPair();
            WatchCore.getInstance().setMediaOption(ILivePlayer.PlayOption.ALL, VideoQuality.HD);
            WatchCore.getInstance().startWatch(pair.first, pair.second);
        }

        // Subscribes the views again and turns video back on, which reverses the disable done in
        // onStop.
        WatchCore.getInstance().subscribeVideo(yvideoWatch, yvideoWatch2);
        WatchCore.getInstance().setVideoEnable(true);

        // Shows the overlay and schedules the 3-second check, so that a stream that never starts
        // still ends on a clear state.
        startLoadingTimeout();
    }

    /**
     * Returns the top and sub channel ids from the template arguments. Each missing key defaults
     * to 0 on its own, and the result is (0, 0) when there is no template or no arguments.
     */
    private Pair<Long, Long> getSidPair() {
        if (getTemplate() != null && getTemplate().getArguments() != null) {
            return new Pair<>(getTemplate().getArguments().getLong("watch_live_top_sid", 0L),
                    getTemplate().getArguments().getLong("watch_live_sub_sid", 0L));
        } else {
            return new Pair<>(0L, 0L);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Video is turned off only while the main view is still subscribed, so a view that was
        // already unsubscribed is left alone.
        if (WatchCore.getInstance().isVideoSubscribed(yvideoWatch)) {
            WatchCore.getInstance().setVideoEnable(false);
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels both delayed tasks before the views are torn down, because both tasks read and
        // change those views.
        getHandler().removeCallbacks(noVideoTask);
        getHandler().removeCallbacks(loadingTimeoutTask);
        // The debug listener is cleared only inside this branch, together with the unsubscribe.
        if (WatchCore.getInstance().isVideoSubscribed(yvideoWatch)) {
            WatchCore.getInstance().unsubscribeVideo();
            WatchCore.getInstance().setMediaDebugInfoListener(null);
        }
        super.onDestroyView();
    }


    protected WatchLiveVideoPresenter newPresenter() {
        return new WatchLiveVideoPresenter();
    }

    @Observe(cls = IMediaClient.class)
    public void onMediaStalled() {
        // A stall restarts the loading timeout only when the video is not already playing, so the
        // overlay is not shown once the video is in the Video_Start state.
        if (yvideoWatch != null && yvideoWatch.getVideoState() != VideoState.Video_Start) {
            startLoadingTimeout();
        }
    }

    @Observe(cls = IMediaClient.class)
    public void onVideoStateChanged() {
        if (yvideoWatch == null) return;
        MLog.info("YLKMedia/watch", "onVideoChanged  = " + yvideoWatch.getVideoState().ordinal());
        if (yvideoWatch.getVideoState() == VideoState.Video_Loading) {
            setLoadingState(true, false);

            updateVideoLayout();
            yvideoWatch.setKeepScreenOn(true);
            layoutLoading.setVisibility(View.VISIBLE);
        } else if (yvideoWatch.getVideoState() == VideoState.Video_Start) {
            bg.setVisibility(View.GONE);
            setLoadingState(false, false);

            yvideoWatch.setKeepScreenOn(true);
            layoutLoading.setVisibility(View.GONE);

            updateVideoLayout();
            // Tells every IMediaWatchVideoNotify observer that the first frame has rendered,
            // always passing 0.
            NotificationCenter.INSTANCE.getObserver(IMediaWatchVideoNotify.class).onFirstFrameRenderNotify(0);
        } else if (yvideoWatch.getVideoState() == VideoState.Video_NULL) {

            setLoadingState(true, true);
            yvideoWatch.setKeepScreenOn(false);

            layoutLoading.setVisibility(View.VISIBLE);
        }
    }

    @Observe(cls = IMediaClient.class)
    public void onStreamSwitched(long topSid, long subSid) {
        if (yvideoWatch != null && yvideoWatch.getStream() != null) {
            if (yvideoWatch.getStream().getStreamId() == topSid) {
                setLoadingState(false, false);
            }
        }
    }

    /**
     * Chooses the layout from the number of streams. With one stream the size follows that stream.
     * With two streams the views sit side by side, both sized from the first stream. With zero or
     * three or more streams, the main view fills the parent and the second view's visibility is
     * left unchanged.
     */
    private void updateVideoLayout() {
        MLog.info("WatchLiveVideoComponent", "updateWatchStyle videosize:" + WatchCore.getInstance().getStreamList().size());

        switch (WatchCore.getInstance().getStreamList().size()) {
            case 1:
                layoutSingleVideo(WatchCore.getInstance().getStreamList().get(0));
                break;
            case 2:
                layoutDualVideo(WatchCore.getInstance().getStreamList().get(0));
                break;
            default:
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                yvideoWatch.setLayoutParams(lp);
                break;
        }
    }

    private void layoutSingleVideo(VideoStreamInfo streamInfo) {
        // A landscape stream fills the screen width and keeps its aspect ratio below a 108 dp top
        // margin. For example, a 1280x720 stream on a screen 1080 px wide gives a ratio of
        // 0.84375, and a height of 607 once the result is cast to int. A portrait or square stream
        // fills the parent instead.
        if (streamInfo.width > streamInfo.height) {
            int width = ScreenUtils.getScreenWidth(getContext());
            float screenRatio = 1.0f * width / streamInfo.width;
            int height = (int) (streamInfo.height * screenRatio);
            MLog.info("WatchLiveVideoComponent", "updateWatchStyle width:" + width + " height" + height + " scaleParam:" + screenRatio);

            // The landscape branch changes the view's existing layout params in place rather than
            // replacing them.
            yvideoWatch.getLayoutParams().width = width;
            yvideoWatch.getLayoutParams().height = height;
            ((RelativeLayout.LayoutParams)yvideoWatch.getLayoutParams()).topMargin = SizeUtils.dp2px(108f);
        } else {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            yvideoWatch.setLayoutParams(lp);
        }
        yvideoWatch2.setVisibility(View.GONE);
    }

    private void layoutDualVideo(VideoStreamInfo streamInfo) {
        // Each view takes half the screen width, and both take the same height, scaled from the
        // first stream. For example, on a screen 1080 px wide with a 720x1280 stream: width 540,
        // ratio 0.75, height 960.
        int width = ScreenUtils.getScreenWidth(getContext()) / 2;
        float screenRatio = 1.0f * width / streamInfo.width;
        int height = (int) (streamInfo.height * screenRatio);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(width, height);
        lp2.topMargin = SizeUtils.dp2px(108f);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        MLog.info("WatchLiveVideoComponent", "updateWatchStyle width:" + width + " height" + height + " scaleParam:" + screenRatio);

        // The main view has no alignment rule, so RelativeLayout places it at the left, while lp2
        // pins the second view to the right; both sit 108 dp from the top.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
        lp.topMargin = SizeUtils.dp2px(108f);
        yvideoWatch.setLayoutParams(lp);
        yvideoWatch2.setLayoutParams(lp2);
        yvideoWatch2.setVisibility(View.VISIBLE);
        yvideoWatch2.requestLayout();
        yvideoWatch2.invalidate();
    }

    /**
     * Sets the overlay's visibility and cancels both pending tasks. With delay set, the no-video
     * check is posted to run 2000 ms later and the tip keeps its current state; without delay, the
     * tip is hidden at once.
     */
    private void setLoadingState(boolean showLoading, boolean delay) {
        layoutLoading.setVisibility(showLoading ? View.VISIBLE : View.GONE);
        getHandler().removeCallbacks(noVideoTask);
        getHandler().removeCallbacks(loadingTimeoutTask);

        if (delay) {
            getHandler().postDelayed(noVideoTask, 2000);
        } else {
            tvNoVideo.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the video state when it runs, not when it is posted, and shows the tip and hides the
     * overlay only if the state is still Video_NULL; in any other state it does nothing.
     * onVideoStatusEvent also calls it directly.
     */
    private Runnable noVideoTask = new Runnable() {
        @Override
        public void run() {
            if (yvideoWatch.getVideoState() == VideoState.Video_NULL) {
                tvNoVideo.setVisibility(View.VISIBLE);
                layoutLoading.setVisibility(View.GONE);
            }
        }
    };

    /**
     * After 3 s, Video_NULL replaces the overlay with the tip, and Video_Start only hides the
     * overlay; in any other state, such as still loading, the overlay stays up.
     */
    private Runnable loadingTimeoutTask = new Runnable() {
        @Override
        public void run() {
            if (yvideoWatch.getVideoState() == VideoState.Video_NULL) {
                layoutLoading.setVisibility(View.GONE);
                tvNoVideo.setVisibility(View.VISIBLE);
            } else if (yvideoWatch.getVideoState() == VideoState.Video_Start) {
                layoutLoading.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Shows the overlay and replaces any pending task with a single timeout check 3000 ms later;
     * the tip's visibility is not changed here.
     */
    private void startLoadingTimeout() {
        MLog.info("YLKMedia/watch", "handleVideoLoading  = " + yvideoWatch.getVideoState().ordinal());
        layoutLoading.setVisibility(View.VISIBLE);
        getHandler().removeCallbacks(noVideoTask);
        getHandler().removeCallbacks(loadingTimeoutTask);
        getHandler().postDelayed(loadingTimeoutTask, 3000);
    }

    @Observe(cls = IChannelMicNotify.class)
    public void onMicInfoChanged(MicInfo micInfo) {
        // The alternative tip text is used only when LunmaiCore reports that the current top and
        // sub channel are a lun-mai channel and the mic uid list has at least one entry.
        if (LunmaiCore.Companion.getInstance().isLunMaiChannel(ChannelCore.getInstance().getChannelInfo().topSid, ChannelCore.getInstance().getChannelInfo().subSid) && micInfo.getUidList().size() > 0) {
            tvNoVideo.setText(R.string.no_video_tips_lun_mai);
        } else {
            tvNoVideo.setText(R.string.no_video_tips);
        }
    }

    @BusEvent
    public void onVideoStatusEvent(VideoStatusEvent event) {
        // With video present the tip is hidden at once. Without video, noVideoTask runs
        // synchronously, so the tip appears only if the view's state is Video_NULL.
        if (event.hasVideo()) {
            tvNoVideo.setVisibility(View.GONE);
        } else {
            noVideoTask.run();
        }
    }

    @Override
    public int getPriority() {
        return 200;
    }

    @Override
    public void onVideoDebugInfoUpdate(MediaInfo info) {
        // Refreshes the quality line first, even when info is null; only the detailed text needs
        // info. A null field inside info shows up as the text "null" through string concatenation.
        onUpdateVideoQualities();

        if (info != null) {
            String resolution = info.resolution;
            String bitrateString = info.bitrateList;
            String bitRate = info.selectedBitrate;
            String decodeType = info.decodeType;
            String firstFrameFetchTime = info.firstFrameFetchTime;
            String firstFrameRenderTime = info.firstFrameRenderTime;
            String streamName = info.streamName;
            setTextOrHide(debugInfoView, "解码分辨率: " + resolution + "\n码率列表: " + bitrateString + "\n观众端选择码率: " + bitRate + "\n观众端解码类型: " + decodeType + "\n首帧获取时间: " + firstFrameFetchTime + "\n首帧渲染时间: " + firstFrameRenderTime + "\n视频流名称: " + streamName + "\n");
        }
    }

    @Override
    public void onUpdateVideoQualities() {
        VideoGearInfo videoGearInfo = WatchCore.getInstance().getCurVideoQuality();
        // The line is always shown as 0; the quality name falls back to the text "null" when
        // WatchCore has no current quality.
        String info = "当前线路: " + 0 + " 清晰度: " + ((videoGearInfo == null) ? "null" : videoGearInfo.name);
        setTextOrHide(qualityView, info);
    }

    private void setInfoText(String info) {
        infoView.setText(info);
    }

    @Override
    public void updateClassifyInfo(String info) {
        // Always posts to the UI handler, even when called on the main thread, so the text is set
        // on a later loop pass.
        uiHandler.post(() -> setInfoText(info));
    }

    private void initDebugViews() {
        MLog.info("WatchLiveVideoComponent", "initTestView ");
        debugInfoView = createDebugTextView(debugContainer);
        qualityView = createDebugTextView(debugContainer);
        infoView = createDebugTextView(debugContainer);

        // Tapping the decode-info text saves the current video frame.
        debugInfoView.setOnClickListener(v -> saveScreenshot(v));
    }

    @SensorsDataInstrumented
    private void saveScreenshot(View v) {
        Bitmap bitmap = WatchCore.getInstance().getVideoScreenshot(0);
        try {
            ImageFileUtils.saveBitmap(BasicConfig.getInstance().getRootDir() + "/" + System.currentTimeMillis() + ".jpg",
                                bitmap, Bitmap.CompressFormat.JPEG, 80, 100000000L);
            toast(String.format("saved width=%s, height=%s", bitmap.getWidth(), bitmap.getHeight()));
        } catch (Exception e) {
            toast("save failed");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Each call appends a new view to the container, so the call order in initDebugViews sets the
     * order on screen. setLineSpacing(1, 1.5f) adds 1 px to each line and multiplies the line
     * height by 1.5, and the 0.5 alpha applies on top of the background colour's own alpha.
     */
    private TextView createDebugTextView(ViewGroup container) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView debugText = new TextView(getContext());
        debugText.setTextSize(debugTextSize);
        debugText.setBackgroundColor(Color.parseColor(debugBackgroundColor));
        debugText.setTextColor(Color.BLACK);
        debugText.setLayoutParams(lp);
        debugText.setVisibility(View.VISIBLE);
        debugText.setLineSpacing(1, 1.5f);
        debugText.setAlpha(0.5f);
        container.addView(debugText);
        return debugText;
    }

    /**
     * On the main thread the change is applied at once; from any other thread it is posted to
     * uiHandler with the same logic. A null view is ignored, and null or empty text hides the view
     * instead of clearing it.
     */
    public void setTextOrHide(TextView tv, String text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (tv == null) {
                return;
            }
            if (!TextUtils.isEmpty(text)) {
                tv.setVisibility(View.VISIBLE);
                tv.setText(text);
            } else {
                tv.setVisibility(View.GONE);
            }
        } else {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (tv == null) {
                        return;
                    }
                    if (!TextUtils.isEmpty(text)) {
                        tv.setVisibility(View.VISIBLE);
                        tv.setText(text);
                    } else {
                        tv.setVisibility(View.GONE);
                    }
                }
            });
        }
    }


}
