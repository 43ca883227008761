/*
 * Handles the settings panel used during a live. Camera, flash, quality and mute-management
 * actions go to the template's video behavior or popup components when those are present. It also
 * toggles audience mic-link requests through the multi-mic core, sends feedback, and keeps the
 * unread IM count for the stream uid on the view. attachView makes the first unread query, and
 * after that the two @Observe methods react to IImUserNotify events.
 */
package com.yy.onepiece.mobilelive.template.component.presenter;

import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.feedback.FeedBackManager;
import com.cynelix.core.im.ImUserCore;
import com.cynelix.core.im.nofity.IImUserNotify;
import com.cynelix.core.media.watch.MediaWatchVideoCoreHolder;
import com.cynelix.core.multimic.voice.LianMaiProtocols;
import com.cynelix.core.multimic.voice.VoiceMultiMicCoreImpl;
import com.yy.common.http.callback.StringBodyObserver;
import com.yy.common.util.AppUtils;
import com.yy.common.util.ToastUtil;
import com.yy.mediaframework.YYCamera;
import com.yy.onepiece.R;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.base.mvp.TemplatePresenter;
import com.yy.onepiece.mobilelive.template.behavior.IMobileLiveVideoComponentBehavior;
import com.yy.onepiece.mobilelive.template.component.popup.DisableTextPopupComponent;
import com.yy.onepiece.mobilelive.template.component.popup.MobileLiveChangeLiveQualityPopupComponent;
import com.yy.onepiece.mobilelive.template.component.presenterapi.IMobileLiveSettingView;
import com.yy.onepiece.umeng.analytics.UmengAnalytics;

import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

/**
 * 开播设置
 */
public class MobileLiveSettingPresenter extends TemplatePresenter<IMobileLiveSettingView> {

    @Override
    public void attachView(IMobileLiveSettingView view) {
        super.attachView(view);

        //请求未读消息数
        ImUserCore.getInstance().queryUserNotReadMsgCount(MediaWatchVideoCoreHolder.getCore().getStreamUid());
    }

    /**
     * Reads the current mic-link state from the core and shows it. No request is sent.
     */
    public void refreshMultiMic() {
        boolean multiMic = VoiceMultiMicCoreImpl.Companion.getInstance().getIsLinkOpen();
        getView2().showMultiMicOpen(multiMic);
    }
    /**
     * 切换镜像/前后摄像头
     */
    public void switchCameraOrientation() {
        // The flash switch is unchecked after every orientation change, even when no behavior was
        // found.
        if (template != null && template.getBehavior(IMobileLiveVideoComponentBehavior.class) != null) {
            template.getBehavior(IMobileLiveVideoComponentBehavior.class).changeCameraOrientation();
        }
        view.setSwitchFlashChecked(false);
    }

    public void showChangeQualityPopup() {
        if (template != null && template.getPopupComponent(MobileLiveChangeLiveQualityPopupComponent.class) != null) {
            template.getPopupComponent(MobileLiveChangeLiveQualityPopupComponent.class).show(null);
        }
    }

    /**
     * Unchecking always turns the flash off. Checking is refused on the front camera with a toast.
     * On the back camera, the switch is set checked only after the behavior has applied the
     * change.
     */
    public void toggleFlash(boolean isChecked) {
        if(!isChecked){
            if (template != null && template.getBehavior(IMobileLiveVideoComponentBehavior.class) != null) {
                template.getBehavior(IMobileLiveVideoComponentBehavior.class).changeCameraFlashState(false);
            }
            view.setSwitchFlashChecked(false);
        }else {
            if(YYCamera.getInstance().isCameraFront()) {
                ToastUtil.show(view.getContext(),"前置摄像头无法开启闪光灯");
                view.setSwitchFlashChecked(false);
            }else{
                if (template != null && template.getBehavior(IMobileLiveVideoComponentBehavior.class) != null) {
                    template.getBehavior(IMobileLiveVideoComponentBehavior.class).changeCameraFlashState(true);
                    view.setSwitchFlashChecked(true);
                }
            }
        }
    }

    /**
     * 禁言管理
     */
    public void showDisableTextPopup() {
        if (template != null && template.getPopupComponent(DisableTextPopupComponent.class) != null) {
            template.getPopupComponent(DisableTextPopupComponent.class).show(null);
        }
    }

    /**
     * 开播意见反馈
     */
    public void submitFeedback() {
        // A new send starts only when none is in progress. The message includes the current
        // channel's sid. Success or failure is shown later by its own toast.
        if (!FeedBackManager.getInstance().isSendingFeedback()) {
            FeedBackManager.getInstance().sendFeedBack("主播开播反馈，频道号" + ChannelCore.getInstance().getChannelInfo().getSid(), new StringBodyObserver() {
                @Override
                public void onStringResult(String result, retrofit2.Response<ResponseBody> response) {
                    ToastUtil.show(AppUtils.getContext().getString(R.string.feedback_success_toast));
                }

                @Override
                public void onError(Throwable e) {
                    ToastUtil.show(AppUtils.getContext().getString(R.string.feedback_failed_toast));
                }
            });
        }
        // The "in progress" toast is shown on every call, including when an earlier send is still
        // running.
        ToastUtil.show(AppUtils.getContext().getString(R.string.feedback_ing_toast));
    }

    /**
     * 用户连麦
     */
    public void toggleMultiMic() {
        // The state is captured before the request and the opposite state is requested. On success
        // the view shows the opposite of the captured state; on a nonzero result the server's
        // message is shown instead.
        final boolean bOpen = VoiceMultiMicCoreImpl.Companion.getInstance().getIsLinkOpen();
        UmengAnalytics.onEvent(AppUtils.getContext(), bOpen ? "" : "");
        VoiceMultiMicCoreImpl.Companion.getInstance().sellerSettingMultiMic(!bOpen).subscribe(new Consumer<LianMaiProtocols.SellerSettingRsp>() {
            @Override
            public void accept(LianMaiProtocols.SellerSettingRsp object) throws Exception {
                handleSellerSettingResult(object);
            }

            public void handleSellerSettingResult(LianMaiProtocols.SellerSettingRsp object) throws Exception {
                if (object.getResult().intValue() == 0) {
                    getView2().showMultiMicOpen(!bOpen);
                    ToastUtil.show(bOpen ? "本场直播已关闭用户连麦申请" : "已开启观众连麦申请");
                } else {
                    ToastUtil.show(object.getMessage().isEmpty() ? "" : object.getMessage());
                }
            }
        }, throwable -> { }); // a request that fails or times out is logged by sendProtocol
    }

    /**
     * Counts are applied only for the stream uid and only while a view is attached.
     */
    @Observe(cls = IImUserNotify.class)
    public void onUnreadMsgChanged(long uid, int msgCount) {
        if (uid == MediaWatchVideoCoreHolder.getCore().getStreamUid() && view != null) {
            view.updateUserUnreadMsg(msgCount);
        }
    }

    /**
     * A count of zero or less clears the badge directly. A positive count makes it query the
     * stream uid's unread count again rather than use this number.
     */
    @Observe(cls = IImUserNotify.class)
    public void onUnreadCountChanged(int msgUserCount) {
        if (msgUserCount <= 0) {
            if (view != null) {
                view.updateUserUnreadMsg(0);
            }
        } else {
            ImUserCore.getInstance().queryUserNotReadMsgCount(MediaWatchVideoCoreHolder.getCore().getStreamUid());
        }
    }
}
