/*
 * Shared base for watch-live function components: it routes chat, private-chat and share actions,
 * and it manages two tip popups anchored at the view each subclass returns from getAnchorView. A
 * share completed through either WeChat platform posts a success report, and the count in the
 * server's reply drives the share-success popup, which is shown at once or held until the next
 * resume. The guide-share popup and the SVGA guide animation work together: clicking the popup
 * stops the animation before sharing. Each popup has one timer field, and every new show disposes
 * the previous timer, so only the latest popup's auto-dismiss can fire.
 */
package com.yy.onepiece.watchlive.component.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.cynelix.core.assistant.AssistantCore;
import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.consts.ApiUrls;
import com.cynelix.core.media.watch.MediaWatchVideoCoreHolder;
import com.cynelix.core.mobilelive.MobileLiveCoreImpl;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.yy.common.http.HttpManager;
import com.yy.common.http.api.NormalGetApi;
import com.yy.common.http.body.RequestBodies;
import com.yy.common.mLog.LogHelper;
import com.yy.common.util.ToastUtil;
import com.yy.common.util.AppUtils;
import com.yy.onepiece.R;
import com.yy.onepiece.base.BaseActivity;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.base.mvp.PresenterView;
import com.yy.onepiece.base.mvp.TemplatePresenter;
import com.yy.onepiece.basicchanneltemplate.component.Component;
import com.yy.onepiece.mobilelive.ShareInfo;
import com.yy.onepiece.mobilelive.share.OnepieceShareImpl;
import com.yy.onepiece.mobilelive.template.component.popup.PrivateChatListPopupComponent;
import com.yy.onepiece.statistic.StatisticReporter;
import com.yy.onepiece.statistic.EventStatisticReporter;
import com.yy.onepiece.umeng.analytics.UmengAnalytics;
import com.yy.onepiece.utils.NavigationUtils;
import com.yy.onepiece.watchlive.component.popup.WatchLiveChatPopupComponent;
import com.yy.onepiece.watchlive.component.weiget.GuideShareTipPopupWindow;
import com.yy.onepiece.watchlive.component.weiget.ShareSuccessTipPopupWindow;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseBasicFounctionComponent<P extends TemplatePresenter<V>, V extends PresenterView>
        extends Component<P> {

    /**
     * Guide-share tip currently or last shown; showGuideShareTipPopupWindow replaces it and uses
     * its showing state to decide whether a new tip may appear.
     */
    protected GuideShareTipPopupWindow guideSharePopup;
    /**
     * Share-success tip. While it is showing, guide-share tips are suppressed.
     */
    public ShareSuccessTipPopupWindow waitingPopup;
    /**
     * 分享成功提示自动关闭定时器
     */
    private Disposable waitingPopupTimer;
    /**
     * Five-second auto-dismiss for the guide-share tip; it is disposed and replaced on each new
     * show.
     */
    private Disposable guideTipTimer;
    // Guide animation state
    private boolean guideAnimationPlayed;

    /**
     * The component supplies no view of its own.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return null;
    }

    /**
     * Returns whatever createPresenter yields on this call, which by default is null.
     */
    @Override
    public BasePresenter getPresenter() {
        return createPresenter();
    }

    protected P createPresenter() {
        return null;
    }

    public long getStreamUid() {
        return MediaWatchVideoCoreHolder.getCore().getStreamUid();
    }

    /**
     * The click is reported before the login check, so it is counted even when the login popup is
     * shown instead.
     */
    public void openChat() {
        EventStatisticReporter.INSTANCE.reportClickSimple("11");
        if (!AuthCoreImpl.getInstance().isLogined()) {
            ((BaseActivity) getActivity()).showLoginPopup();
            return;
        }
        // Nothing opens if the template has no chat popup component registered.
        if (getTemplate() != null && getTemplate().getComponent(WatchLiveChatPopupComponent.class) != null) {
            getTemplate().getComponent(WatchLiveChatPopupComponent.class).show(null);
        }
    }

    public void openPrivateChat() {
        if (!AuthCoreImpl.getInstance().isLogined()) {
            ((BaseActivity) getActivity()).showLoginPopup();
            return;
        }
        // Sellers get their private-chat list instead of a chat with the anchor, and return before
        // the "14_1" report.
        if (AssistantCore.getInstance().is2Seller().getIs2Seller().is2Seller) {
            if (getTemplate() != null && getTemplate().getComponent(PrivateChatListPopupComponent.class) != null) {
                getTemplate().getComponent(PrivateChatListPopupComponent.class).show(null);
            }
            return;
        }
        long identity = MediaWatchVideoCoreHolder.getCore().getStreamUid();
        // A stream uid of 0 means there is no anchor to message, so only a toast is shown.
        if (identity == 0L) {
            ToastUtil.show(getView().getContext(), getView().getContext().getResources().getString(R.string.no_anchor_to_chat));
        } else {
            //统计
            EventStatisticReporter.INSTANCE.reportClickSimple("1_1");
            StatisticReporter.setSessionId("3");
            NavigationUtils.openChat(getContext(), identity);
        }
        // Reached by both non-seller branches, whether the chat opened or the no-anchor toast
        // appeared.
        EventStatisticReporter.INSTANCE.reportClickSimple("14_1");
    }

    /**
     * 分享直播间
     */
    public void shareLiveRoom() {
        EventStatisticReporter.INSTANCE.reportClickSimple("13");
        ShareInfo info = new ShareInfo();
        new OnepieceShareImpl().requestShare(getActivity(), info, new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Only completions on WeChat friends or Moments are reported as share successes.
                if(platform.getName().equals(Wechat.NAME) || platform.getName().equals(WechatMoments.NAME)) {
                    reportShareSuccess();
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        }, true);
        if (AssistantCore.getInstance().is2Seller().getIs2Seller().is2Seller) {
            UmengAnalytics.onEvent(AppUtils.getAppContext(), "");
        } else {
            //统计
            UmengAnalytics.onEvent(AppUtils.getAppContext(), "");
        }
    }

    /**
     * If the component is not resumed, for example because the share screen is still in front,
     * display waits for the next onResume.
     */
    private void showWaitingPopup(final long count) {
        if (isResume()) {
            displayWaitingPopup(count);
        } else {
            getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onResume(@NonNull LifecycleOwner owner) {
                    // The observer removes itself first, so the popup appears on the first resume
                    // only and not on every later one.
                    getLifecycle().removeObserver(this);
                    displayWaitingPopup(count);
                }
            });
        }
    }

    /**
     * Any visible share-success tip is dismissed before the new one is built, so two never
     * overlap.
     */
    private void displayWaitingPopup(final long count) {
        if (waitingPopup != null && waitingPopup.isShowing()) {
            waitingPopup.dismiss();
        }
        waitingPopup = new ShareSuccessTipPopupWindow(getActivity(), count);
        showPopupAtAnchor();

        // Disposing the old timer keeps an earlier three-second dismissal from closing this newer
        // popup early.
        if (waitingPopupTimer != null) {
            waitingPopupTimer.dispose();
        }
        waitingPopupTimer = io.reactivex.Observable.timer(3, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::dismissWaitingPopup);
    }

    private void dismissWaitingPopup(Long aLong) throws Exception {
        if (waitingPopup != null && waitingPopup.isShowing()) {
            waitingPopup.dismiss();
        }
    }

    abstract View getAnchorView();

    /**
     * Expects waitingPopup to be set already; displayWaitingPopup assigns it just before calling
     * this.
     */
    public void showPopupAtAnchor() {
        waitingPopup.showNearAnchor(getAnchorView(), 0, false );
    }


    /**
     * showType 1 or 2 selects the report event and is passed to the popup. Mobile-live hosts and
     * sellers never see this tip.
     */
    public void showGuideShareTipPopupWindow(int showType) {
        if(MobileLiveCoreImpl.getInstance().isLoginUserMobileLive()
                || AssistantCore.getInstance().is2Seller().getIs2Seller().is2Seller) {
            return;
        }
        if(waitingPopup != null && waitingPopup.isShowing()){
            return;
        }
        if(guideSharePopup != null && guideSharePopup.isShowing()){
            // An open tip whose from is 1 stays when a type-2 request arrives; any other
            // combination replaces it. For example, from 2 with a new showType 1 dismisses the old
            // tip and shows the new one.
            if(GuideShareTipPopupWindow.from == 1 && showType == 2) {
                return;
            }else {
                guideSharePopup.dismiss();
            }
        }
        // Without template extras the per-channel shouldShow check is skipped and the tip always
        // proceeds.
        if(getTemplate().getExtras() != null) {
            long topSid = getTemplate().getExtras().getLong("watch_live_top_sid");
            long subSid = getTemplate().getExtras().getLong("watch_live_sub_sid");
            LogHelper.logVerbose("BaseBasicFounctionComponent",
                    "showGuideShareTipPopupWindow: topSid = " + topSid + "" + subSid);
            if(!GuideShareTipPopupWindow.Companion.shouldShow(topSid, subSid)) {
                return;
            }
        }
        //统计
        if(showType == 1) {
            EventStatisticReporter.INSTANCE.reportClickSimple("41");
        }else if(showType == 2) {
            EventStatisticReporter.INSTANCE.reportClickSimple("43");
        }

        guideSharePopup = new GuideShareTipPopupWindow(getActivity(), showType);
        // The click resets the guide animation only when the anchor is an SVGAImageView, then
        // starts the normal share flow.
        guideSharePopup.setClickListener(()->{
            View anchorView = getAnchorView();
            if(anchorView != null && anchorView instanceof SVGAImageView) {
                stopGuideAnimation((SVGAImageView)anchorView);
            }
            shareLiveRoom();
        });
        guideSharePopup.showAbove(getAnchorView());
        if(guideTipTimer != null) {
            guideTipTimer.dispose();
        }
        // Disposing the previous timer first keeps an older five-second dismissal from closing
        // this new tip early.
        guideTipTimer = io.reactivex.Observable.timer(5, TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::dismissGuideTip);
    }

    private void dismissGuideTip(Long aLong) throws Exception {
        if (guideSharePopup != null && guideSharePopup.isShowing()) {
            guideSharePopup.dismiss();
        }
    }

    private void reportShareSuccess() {
        JSONObject object = new JSONObject();
        try {
            object.put("appName", "onepiece");
            object.put("shareType", "1");
            object.put("", ChannelCore.getInstance().getChannelInfo().topSid);
            object.put("ssid", ChannelCore.getInstance().getChannelInfo().subSid);
        } catch (JSONException e) {
            LogHelper.logInfo("BaseBasicFounctionComponent","requestShareSuccedCount");
        }

        // The request runs on the io scheduler and its reply is handled on the main thread;
        // bindToLifecycle drops the result if the component's lifecycle ends first.
        HttpManager.getInstance().createService(NormalGetApi.class)
                .post(ApiUrls.shareSuccessUrl, RequestBodies.jsonBody(object.toString()))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody o) throws Exception {
                        parseResponse(o);
                    }

                    public void parseResponse(ResponseBody body) throws Exception {
                        String response = body.string();
                        JSONObject jsonObject = new JSONObject(response);
                        // A missing count yields 0, which is still passed to the share-success
                        // popup.
                        long count = jsonObject.optJSONObject("data").optLong("count", 0);
                        showWaitingPopup(count);
                    }
                });
    }

    // Public method to schedule the guide animation
    public void scheduleGuideAnimation(SVGAImageView svgaImageView) {
        if (svgaImageView == null) {
            return;
        }
        // The one-minute delay is bound to the lifecycle, so a component torn down earlier never
        // plays the animation.
        io.reactivex.Observable.timer(1, TimeUnit.MINUTES)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .as(bindToLifecycle())
            .subscribe(aLong -> playGuideAnimation(svgaImageView, aLong));
    }

    private void playGuideAnimation(SVGAImageView svgaImageView, Long aLong) throws Exception {
        // The flag is set before loading, so a stop can reset the view even while the download is
        // still pending.
        guideAnimationPlayed = true;
        loadSvgaAnimation(svgaImageView);
    }

    private void loadSvgaAnimation(SVGAImageView svgaImageView) {
        // With no context there is nothing to decode with, so the animation is skipped silently;
        // the played flag stays set.
        if(getContext() == null || svgaImageView == null) {
            return;
        }
        SVGAParser parser = new SVGAParser(getContext());
        try {
            // 动画链接
            parser.decodeFromURL(new URL(""), new SVGAParser.ParseCompletion(){

                @Override
                public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    // The animation plays once.
                    svgaImageView.setLoops(1);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.startAnimation();
                    svgaImageView.setCallback(new SVGACallback() {
                        @Override
                        public void onFinished() {
                            if(svgaImageView != null) {
                                // getFrames() - 1 is the last frame index, so the view holds the
                                // final frame after playing. For a 60-frame item that is frame 59.
                                svgaImageView.stepToFrame(videoItem.getFrames() - 1, false);
                            }
                        }

                        @Override
                        public void onPause() {
                        }

                        @Override
                        public void onRepeat() {

                        }

                        @Override
                        public void onStep(int i, double v) {

                        }
                    });
                }

                @Override
                public void onError() {
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }


    // Public method to stop the guide animation
    public void stopGuideAnimation(SVGAImageView svgaImageView) {
        // Clearing the flag makes repeat calls harmless; stepToFrame(1, false) moves the view to
        // frame 1 without playing.
        if (guideAnimationPlayed) {
            guideAnimationPlayed = false;
            if (svgaImageView != null) {
                svgaImageView.stepToFrame(1, false);
            }
        }
    }
}
