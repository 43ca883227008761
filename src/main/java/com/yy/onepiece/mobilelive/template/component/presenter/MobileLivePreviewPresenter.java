/*
 * Runs the mobile live preview screen up to the moment a broadcast starts. On attach it creates
 * the commission tip logic and the auth controller (with this presenter as the result listener),
 * restores the share-to-Moments switch, and requests yesterday's flow data (when enabled by
 * config), the distributor status and the live commission. Starting a live runs checkLiveReady,
 * then uploadCoverThenStart (reusing a known cover URL or uploading the picked file), then
 * startLiveWithInfo, which saves the cover and title per user, builds the ShareInfo and asks
 * authHelper to start. onAuthResult can then pass through a review-fee dialog, a commission check
 * and a WeChat Moments share, and ends in joinLiveChannel on the main thread. isQinxuan and the
 * commission fields are filled by the commission query and read only at start time, so the start
 * path uses whatever they hold when auth returns.
 */
package com.yy.onepiece.mobilelive.template.component.presenter;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.config.model.MobBaseConfig;
import com.cynelix.core.consts.ApiUrls;
import com.cynelix.core.mobilelive.AnchorAuthResult;
import com.cynelix.core.mobilelive.AuthParams;
import com.cynelix.core.mobilelive.MobileLiveCoreImpl;
import com.cynelix.core.mobilelive.MobileLiveType;
import com.cynelix.core.oss.OssService;
import com.cynelix.core.order.OrderManager;
import com.cynelix.core.order.bean.LiveCommissionInfo;
import com.cynelix.core.order.control.CommissionRateConfig;
import com.cynelix.core.user.DistributorCore;
import com.cynelix.core.user.UserCoreImpl;
import com.yalantis.ucrop.UCrop;
import com.yy.android.ShareSDKModel;
import com.yy.common.http.HttpManager;
import com.yy.common.http.api.NormalGetApi;
import com.yy.common.mLog.LogHelper;
import com.yy.common.util.MoneyFormatter;
import com.yy.common.util.ToastUtil;
import com.yy.common.util.prefs.CommonPreferences;
import com.yy.common.util.prefs.KeyedPreferences;
import com.yy.mediaframework.YYCamera;
import com.yy.onepiece.album.PhotoPicker;
import com.yy.onepiece.album.event.AlbumAndCameraSelectListener;
import com.yy.onepiece.album.event.PhotoPickListener;
import com.yy.onepiece.base.BaseActivity;
import com.yy.onepiece.base.mvp.TemplatePresenter;
import com.yy.onepiece.buyerData.bean.FlowSubItemInfo;
import com.yy.onepiece.buyerData.flowanalysis.FlowAnalysisPresenter;
import com.yy.onepiece.location.LocationHelper;
import com.yy.onepiece.mobilelive.ShareInfo;
import com.yy.onepiece.mobilelive.share.OnepieceShareImpl;
import com.yy.onepiece.mobilelive.template.behavior.IMobileLiveVideoComponentBehavior;
import com.yy.onepiece.mobilelive.template.component.MobileLiveBasicFounctionComponent;
import com.yy.onepiece.mobilelive.template.component.auth.AuthLiveController;
import com.yy.onepiece.mobilelive.template.component.auth.AuthResultCallBack;
import com.yy.onepiece.mobilelive.template.component.auth.IStartLiveRequestAndCallBack;
import com.yy.onepiece.mobilelive.template.component.presenterapi.IMobileLivePreviewView;
import com.yy.onepiece.product.logic.CommissionTipLogic;
import com.yy.onepiece.statistic.EventStatisticReporter;
import com.yy.onepiece.ui.widget.dialog.DialogManager;
import com.yy.onepiece.utils.NavigationUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Implements the picker and auth callback interfaces so that pickCover and attachView can register
 * this presenter itself as the listener.
 */
public class MobileLivePreviewPresenter extends TemplatePresenter<IMobileLivePreviewView> implements AlbumAndCameraSelectListener, PhotoPickListener, AuthResultCallBack {

    private static final String TAG = "MobileLivePreviewComponent";

    /**
     * 封面图片路径
     */
    private String coverPath;

    /**
     * Built in onPhotoPick as the pick time in milliseconds, an underscore and the file name, for
     * example 1234_cover.jpg.
     */
    private String coverFileName;
    /**
     * A remote cover URL that is already known, either restored from preferences or returned by an
     * upload. When it is non-empty, uploadCoverThenStart skips the upload. onPhotoPick clears it
     * so that a newly picked file gets uploaded.
     */
    private String coverUrl;


    /**
     * Created in attachView and destroyed in release. It sends the start request and reports back
     * through onAuthResult.
     */
    private IStartLiveRequestAndCallBack authHelper;

    /**
     * Stays null until startLiveWithInfo builds it. startLiveAfterAuth adds the channel ids to it
     * before sharing.
     */
    private ShareInfo shareInfo;

    /**
     * 直播流量分析数据 0.点击封面占比 1.观看时长 2.下单数 3.下单转化率
     */
    private List<FlowSubItemInfo> itemList;

    /**
     * Becomes true once the distributor status has been delivered. markLiveStarted does nothing
     * until then.
     */
    private boolean loadFinish;

    /**
     * Created lazily by getDialogManager for the waiting dialog shown during start. It is
     * dismissed in onAuthResult and in release.
     */
    private DialogManager dialogManager;

    ///-----------直播佣金-------------//
    private long commissionRate;
    /**
     * Snapshot of the rate as the server returned it. updateCommissionRate sends it together with
     * the adjusted commissionRate.
     */
    private long originalCommissionRate;
    private CommissionTipLogic commissionTipLogic;

    /**
     * super.attachView runs first so that view and the lifecycle binding exist before any request
     * is made. The three requests answer asynchronously and write into the view when they return.
     */
    @Override
    public void attachView(IMobileLivePreviewView view) {
        super.attachView(view);

        // Keeps the distributor dialog switched off for this preview until markLiveStarted turns
        // it back on after a completed share.
        MobileLiveBasicFounctionComponent.isShowDistributorDialog = false;
        commissionTipLogic = new CommissionTipLogic((BaseActivity) view.getContext(), 1);
        itemList = new ArrayList<>();
        authHelper = new AuthLiveController(view.getContext());
        authHelper.setAuthResultListener(this);
        // Defaults to sharing when the preference has never been stored. setShareToWeChatMoments
        // writes the same key.
        view.setShareToWeChatMoments(CommonPreferences.getInstance().getBoolean("PREF_SHARE_TO_WECHAT_MOMENTS", true));

        requestFlowData();

        //监听当前用户角色
        observeDistributor();
        this.queryLiveCommission();
        hideCommissionTip();
    }

    /**
     * Stops location updates in addition to the base detach.
     */
    @Override
    public void detachView() {
        super.detachView();
        LocationHelper.getInstance().stopLocation();
    }

    private void hideCommissionTip() {
        if (commissionTipLogic != null) {
            commissionTipLogic.hideTip();
        }
    }

    /**
     * Errors are ignored, so on failure the fields keep their defaults: commissionRate 0 and
     * isQinxuan true. With those defaults the start path skips both the commission check and the
     * rate update.
     */
    public void queryLiveCommission() {
        OrderManager.getInstance().queryLiveCommissionInfo()
                .as(bindToLifecycle())
                .subscribe(this::applyCommissionInfo, MobileLivePreviewPresenter::ignoreError);
    }

    /**
     * The view is checked because the result arrives asynchronously after the request.
     */
    private void applyCommissionInfo(LiveCommissionInfo info) throws Exception {
        if (view == null) {
            return;
        }
        // Qinxuan accounts get a rate of 0, and the view hides the rate row because the first
        // argument is false. For other accounts, a server value of 1500 shows as 15%.
        commissionRate = info.isQinxuan() ? 0 : info.getDistributionProportion();
        originalCommissionRate = commissionRate;
        isQinxuan = info.isQinxuan();
        view.setLiveCommissionRate(!isQinxuan, MoneyFormatter.INSTANCE.formatPercent(commissionRate));
    }

    /**
     * An empty handler, so a failed query leaves the defaults in place.
     */
    private static void ignoreError(Throwable e) throws Exception {
        // ignore, use default value
    }

    /**
     * 调整佣金比例
     *
     * @param add 增加/减少1%
     */
    public void adjustCommission(boolean add) {
        // The rate is kept in hundredths of a percent, so one step of 100 is 1%. Adding works
        // while the rate is below the ceiling, so 1500 becomes 1600. Subtracting works only from
        // 100 up, so 100 becomes 0, while 50 stays at 50 and shows the lower-limit toast.
        String errorMessage = "";
        if (add) {
            if (commissionRate < CommissionRateConfig.INSTANCE.getRateCeiling()) {
                commissionRate += 100;
            } else {
                errorMessage = "佣金比例不能高于" + CommissionRateConfig.INSTANCE.getRateCeiling() / 100 + "%";
            }
        } else {
            if (commissionRate >= 100) {
                commissionRate -= 100;
            } else {
                errorMessage = "佣金比例不能低于0%";
            }
        }

        // The toast appears only when a limit was hit. The rate is redisplayed in every case and
        // is unchanged on error.
        if (!TextUtils.isEmpty(errorMessage) && view != null) {
            view.showToast(errorMessage);
        }

        view.setLiveCommissionRate(true, MoneyFormatter.INSTANCE.formatPercent(commissionRate));
    }

    /**
     * Only triggers the query. The stream it returns is not subscribed here; observeDistributor is
     * what delivers status to the view.
     */
    public void refreshUserInfo(){
        DistributorCore.Companion.getInstance().queryIsDistributor();
    }
    /**
     * 监听当前用户是不是精选
     */
    public void observeDistributor() {
        // Delivered on the main thread and bound to the presenter lifecycle. The raw Consumer
        // casts each emission to Boolean.
        DistributorCore.Companion.getInstance().queryIsDistributor()
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleDistributorStatus((Boolean) o);
                    }

                    public void handleDistributorStatus(Boolean isDistributor) throws Exception {
                        if (view == null) {
                            return;
                        }

                        loadFinish = true;
                        view.showOrHideDistributor(isDistributor);
                    }
                });
    }



    /**
     * 加载封面
     */
    public void restoreLastLiveInfo() {
        // Both keys start with the user id and are read from that user's preference store, so a
        // user id of 42 reads "42last_live_cover_url". startLiveWithInfo writes them. A null value
        // means nothing was saved for that user, and that field is left alone.
        if (KeyedPreferences.getInstance(AuthCoreImpl.getInstance().getUserId()).getString(AuthCoreImpl.getInstance().getUserId() + "last_live_cover_url", null) != null) {
            coverUrl = KeyedPreferences.getInstance(AuthCoreImpl.getInstance().getUserId()).getString(AuthCoreImpl.getInstance().getUserId() + "last_live_cover_url", null);
            view.showCover(coverUrl);
        }
        if (KeyedPreferences.getInstance(AuthCoreImpl.getInstance().getUserId()).getString(AuthCoreImpl.getInstance().getUserId() + "last_live_title", null) != null) {
            view.setTitle(KeyedPreferences.getInstance(AuthCoreImpl.getInstance().getUserId()).getString(AuthCoreImpl.getInstance().getUserId() + "last_live_title", null));
        }
    }

    /**
     * Does nothing when the template or its video behavior is absent.
     */
    public void switchCamera() {
        //前后摄像头
        EventStatisticReporter.reportEventType("2");
        if (template != null && template.getBehavior(IMobileLiveVideoComponentBehavior.class) != null) {
            template.getBehavior(IMobileLiveVideoComponentBehavior.class).changeCameraOrientation();
        }

    }

    /**
     * Only stores the choice. attachView reads it back the next time the preview opens.
     */
    public void setShareToWeChatMoments(boolean share) {
        EventStatisticReporter.reportEventType("6");
        CommonPreferences.getInstance().putBoolean("PREF_SHARE_TO_WECHAT_MOMENTS", share);
    }


    /**
     * 选择活动封面
     */
    public void pickCover(FragmentActivity activity) {
        EventStatisticReporter.reportEventType("5");
        // The crop is locked to a 173:208 frame with no free-style cropping, and the result is
        // limited to at most 704 by 640.
        UCrop.Options options = new UCrop.Options();
        options.withAspectRatio(173, 208);
        options.setFreeStyleCropEnabled(false);
        options.withMaxResultSize(704, 640);

        // Allows a single photo and registers this presenter both for the pick result and for the
        // album or camera choice.
        PhotoPicker.builder()
                .setSelectedLimit(1)
                .setCropEnabled(true)
                .setCropOptions(options)
                .setPickListener((PhotoPickListener) this)
                .setSelectListener((AlbumAndCameraSelectListener) this)
                .showPickerDialog(activity);
    }

    @Override
    public void onAlbumSelected() {

    }

    /**
     * Releases the live preview camera when the user chooses to take the cover with the camera.
     */
    @Override
    public void onCameraSelected() {
        YYCamera.getInstance().releaseCamera();
    }

    @Override
    public void onPhotoPick(@NonNull ArrayList<String> photoList) {
        // An empty result leaves the current cover unchanged.
        if (photoList.size() == 0) {
            return;
        }


        String path = photoList.get(0);
        // Clearing the remote URL makes the next start upload the newly picked file instead of
        // reusing the old cover.
        coverUrl = "";
        view.showCover(path);
        File file = new File(path);
        // The path is kept only for an existing regular file. Otherwise the preview still shows
        // the picked image, but coverPath keeps its previous value.
        if (file.exists() && !file.isDirectory()) {
            this.coverPath = path;
            this.coverFileName = System.currentTimeMillis() + "_" + file.getName();
        }
    }

    @Override
    public void onPickCancel() {

    }

    /**
     * 开始直播
     */
    public void startLive(String title) {

        if (checkLiveReady(title)) {
            uploadCoverThenStart(title);
            getDialogManager().showPayingDialogDefault("");
        }
    }

    /**
     * Uses getView2's context the first time and reuses the same manager after that.
     */
    private DialogManager getDialogManager() {
        if (dialogManager == null) {
            dialogManager = new DialogManager(getView2().getContext());
        }
        return dialogManager;
    }

    /**
     * Checks run in a fixed order: login first, then a cover (either a remote URL or a local
     * path), then a title. The first failing check shows its prompt and returns false.
     */
    private boolean checkLiveReady(String title) {
        if (!AuthCoreImpl.getInstance().isLogined()) {
            ((BaseActivity) view.getContext()).showLoginPopup();
        } else if (TextUtils.isEmpty(coverUrl) && TextUtils.isEmpty(coverPath)) {
            view.noticeUploadPhoto();
        } else if (TextUtils.isEmpty(title)) {
            ToastUtil.show(view.getContext(), "");
        } else {
            return true;
        }

        return false;
    }

    /**
     * Stays true until commission info arrives, so without a response the start path treats the
     * account as Qinxuan.
     */
    private boolean isQinxuan = true;
    ///-----------直播佣金END-------------//

    private void uploadCoverThenStart(String title) {
        if (!TextUtils.isEmpty(coverUrl)) {
            startLiveWithInfo(coverUrl, title);
        } else {
            OssService.INSTANCE.upload(coverPath)
                    .timeout(10 * 1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Consumer<String>) url -> onUploadSuccess(title, url),
                            e -> onUploadFailed(title, e));
        }
    }

    /**
     * A failed or timed-out upload does not block the start. The live starts with an empty cover
     * URL, and that value is also what gets saved for next time.
     */
    private void onUploadFailed(String title, Throwable e) throws Exception {
        LogHelper.logVerbose(TAG, "onUploadFailed e:" + e);
        startLiveWithInfo("", title);
    }

    /**
     * Keeping the URL in coverUrl lets a later start reuse it without uploading again.
     */
    private void onUploadSuccess(String title, String url) throws Exception {
        coverUrl = url;
        LogHelper.logVerbose(TAG, "onUploadSuccess url:" + url);
        startLiveWithInfo(coverUrl, title);
    }

    /**
     * Saves the cover and title under the same user-prefixed keys that restoreLastLiveInfo reads.
     * The ShareInfo is placed in the Activity intent as "live_share_info" for later readers. The
     * request is sent with sid 0.
     */
    private void startLiveWithInfo(String coverUrl, String title) {
        KeyedPreferences.getInstance(AuthCoreImpl.getInstance().getUserId()).putString(AuthCoreImpl.getInstance().getUserId() + "last_live_cover_url", coverUrl);
        KeyedPreferences.getInstance(AuthCoreImpl.getInstance().getUserId()).putString(AuthCoreImpl.getInstance().getUserId() + "last_live_title", title);


        shareInfo = new ShareInfo();
        shareInfo.liveCover = coverUrl;
        shareInfo.liveTitle = title;
        shareInfo.shareAnchorUid = AuthCoreImpl.getInstance().getUserId();
        // The avatar and nickname are filled only when cached login info exists. Otherwise those
        // share fields are left unset.
        if (UserCoreImpl.getInstance().getCacheLoginUserInfo() != null) {
            shareInfo.anchorAvator = UserCoreImpl.getInstance().getCacheLoginUserInfo().getFixIconUrl();
            shareInfo.anchorNickName = UserCoreImpl.getInstance().getCacheLoginUserInfo().nickName;
        }

        //分享信息
        ((Activity) view.getContext()).getIntent().putExtra("live_share_info", shareInfo);

        AuthParams params = new AuthParams();
        params.cover = coverUrl;
        params.title = title;
        params.sid = 0;
        authHelper.requestStartLive(params);
    }


    /**
     * The waiting dialog is dismissed for every result, but only result 0 continues. Any other
     * result ends the flow here.
     */
    @Override
    public void onAuthResult(AnchorAuthResult result) {
        getDialogManager().dismissDialog();

        if (result.result == 0) {
            if (TextUtils.isEmpty(result.reviewFeeNotify)) {
                // no review fee notice
                proceedAfterAuth(result);
            } else {
                String title = null;
                String okText = null;

                // The status chooses which texts the dialog shows. The notice itself is passed in
                // as the dialog's title.
                if (result.reviewFeeStatus.equals(AnchorAuthResult.reviewFeeWarnCode)) {
                    title = "";
                    okText = "";
                } else {
                    title = "";
                    okText = "";
                }
                showAuthDialog(result.reviewFeeNotify, title, okText, result);
            }
        }

    }


    /**
     * OK opens the shop review page and does not start the live. Cancel continues to
     * proceedAfterAuth with the same auth result.
     */
    public void showAuthDialog(String title, String subTitle, String okText, AnchorAuthResult result) {
        if (view == null) {
            return;
        }
        DialogManager dm = view.getDialogManager();
        dm.showOkCancelTwoButtonDialog(title, subTitle, okText, new DialogManager.OkCancelDialogListener() {
            @Override
            public void onOk() {
                if (view == null || view.getContext() == null) {
                    return;
                }
                NavigationUtils.openWebPageSimple(view.getContext(), ApiUrls.shopExaminedHomeUrl);
            }

            @Override
            public void cancel() {
                proceedAfterAuth(result);
            }
        }, true);
    }


    /**
     * Called only after a completed share. It turns the distributor dialog back on, but only once
     * the distributor status has loaded.
     */
    private void markLiveStarted() {
        if(!loadFinish){
            return;
        }
        MobileLiveBasicFounctionComponent.isShowDistributorDialog = true;
    }

    public void pauseCommissionTip() {
        if (commissionTipLogic != null) {
            commissionTipLogic.pauseTip();
        }
    }

    /**
     * Qinxuan accounts start at once. For others, checkCommission may call changeNewRate before
     * complete, so the adjusted rate is the one updateCommissionRate later sends.
     */
    private void proceedAfterAuth(AnchorAuthResult result) {
        if (isQinxuan) {
            startLiveAfterAuth(result);
        } else {
            commissionTipLogic.checkCommission(commissionRate, new CommissionTipLogic.ICheckSettingCallBack() {
                @Override
                public void complete() {
                    startLiveAfterAuth(result);
                }

                @Override
                public void changeNewRate(long newRate) {
                    commissionRate = newRate;
                    if (view != null) {
                        view.setLiveCommissionRate(true, MoneyFormatter.INSTANCE.formatPercent(commissionRate));
                    }
                }
            }, false, false);
        }
    }

    /**
     * With sharing off, it updates the rate and joins right away. With sharing on, the share
     * result decides the next step.
     */
    private void startLiveAfterAuth(AnchorAuthResult result) {
        if (view == null) {
            return;
        }

        if (!view.isShareToWeChatMoments()) {
            updateCommissionRate();
            startLiveOnMain(result);
        } else {
            if (shareInfo != null) {
                // The auth channel id is used as both the top and sub id.
                shareInfo.topSid = result.getAuthCid();
                shareInfo.subSid = result.getAuthCid();
                // Every share outcome still updates the rate and starts the live. Only a completed
                // share also calls markLiveStarted and reports the event.
                new OnepieceShareImpl().doShare((Activity) view.getContext(), shareInfo, ShareSDKModel.SharePlatform.WechatMoments, new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        updateCommissionRate();
                        startLiveOnMain(result);
                        markLiveStarted();

                        EventStatisticReporter.reportEventType("6_1");
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        updateCommissionRate();
                        startLiveOnMain(result);
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        updateCommissionRate();
                        startLiveOnMain(result);
                    }
                }, true);
            } else {
                LogHelper.logInfo(TAG, "startLiveAfterAuthSuccess: mShareInfo is null");
                startLiveOnMain(result);
            }
        }
    }

    /**
     * Sends both the adjusted and the original rate. Qinxuan accounts send nothing.
     */
    private void updateCommissionRate() {
        if (!isQinxuan) {
            OrderManager.getInstance().updateLiveCommissionRate(commissionRate, originalCommissionRate);
        }
    }

    /**********流量相关数据*********/
    public List<FlowSubItemInfo> getFlowData() {
        return itemList;
    }

    public int getFlowCount() {
        return itemList.size();
    }

    /**
     * 获取流量分析昨日数据
     */
    private void requestFlowData() {
        // Runs only when the config flag is set. The HTTP call runs on the io scheduler and
        // parsing runs on the main thread.
        if (!MobBaseConfig.getInstance().isMobileLivePreviewFlag()) {
            return;
        }

        //请求昨日数据
        HttpManager.getInstance().createService(NormalGetApi.class)
                .get(ApiUrls.flowYesterdayUrl)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(bindToLifecycle())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleFlowResponse((ResponseBody) o);
                    }

                    public void handleFlowResponse(ResponseBody response) throws Exception {
                        JSONObject jsonObject = new JSONObject(response.string());
                        int code = jsonObject.optInt("code", -1);
                        // A code other than 0, or a missing code, drops the response without
                        // adding any items.
                        if (code != 0) {
                            return;
                        }
                        JSONObject obj = jsonObject.getJSONObject("data");
                        // throws if date is missing
                        obj.getLong("date");
                        // Items are parsed in the order given in the itemList doc. Any item that
                        // parses to null is skipped, so the list can be shorter and later items
                        // move to lower indexes.
                        FlowSubItemInfo subItemInfo1 = FlowAnalysisPresenter.ItemParser.parseSubItem(obj, "clickPercent");
                        FlowSubItemInfo subItemInfo2 = FlowAnalysisPresenter.ItemParser.parseSubItem(obj, "watchDuration");
                        FlowSubItemInfo subItemInfo3 = FlowAnalysisPresenter.ItemParser.parseSubItem(obj, "orderCount");
                        FlowSubItemInfo subItemInfo4 = FlowAnalysisPresenter.ItemParser.parseSubItem(obj, "orderConversionRate");

                        addFlowItem(subItemInfo1);
                        addFlowItem(subItemInfo2);
                        addFlowItem(subItemInfo3);
                        addFlowItem(subItemInfo4);
                    }
                }, new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        handleFlowError((Throwable) o);
                    }

                    public void handleFlowError(Throwable throwable) throws Exception {
                        LogHelper.logInfo("devuser", "MobileLivePreviewPresenter.requestFlowYesterdayData.accept:" + throwable.getMessage());
                    }
                });
    }

    /**
     * Appends one item and notifies the view, so a full response triggers up to four
     * notifications.
     */
    private void addFlowItem(FlowSubItemInfo item) {
        if (item != null) {
            itemList.add(item);
            view.notifyFlowDataChanged();
        }
    }

    @MainThread
    private void startLiveOnMain(AnchorAuthResult result) {
        // scheduleDirect posts the join to the main thread, so it runs after the current callback
        // returns, even when that callback is already on the main thread.
        AndroidSchedulers.mainThread().scheduleDirect(() -> joinLiveChannel(result));
    }

    /**
     * First removes the component tagged TAG, reloads the components and leaves the current
     * channel. It then marks the auth channel as a normal live and joins it, using the same id as
     * both top and sub channel.
     */
    private void joinLiveChannel(AnchorAuthResult result) {
        //要主动退出上次直播间，避免上次直播间没有退出声画不同步
        ((com.yy.onepiece.basicchanneltemplate.component.BaseComponentTemplate) template.getComponentTemplate()).removeComponent(TAG);
        ((com.yy.onepiece.basicchanneltemplate.component.BaseComponentTemplate) template.getComponentTemplate()).reloadComponents();
        ChannelCore.getInstance().leaveChannel();

        MobileLiveCoreImpl.getInstance().setMobileLiveType(result.getAuthCid(), MobileLiveType.TYPE_NORMAL);
        ChannelCore.getInstance().joinChannel(result.getAuthCid(), result.getAuthCid());
    }

    /**
     * Destroys authHelper, so no auth callback is expected after release. It also closes the
     * waiting dialog if one was created.
     */
    @Override
    public void release() {
        super.release();
        LogHelper.logVerbose(TAG, "release");
        authHelper.destroy();
        if (dialogManager != null) {
            dialogManager.dismissDialog();
        }
    }




}
