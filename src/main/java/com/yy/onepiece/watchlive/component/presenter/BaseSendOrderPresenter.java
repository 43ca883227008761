/*
 * Drives the live-room popup in which a seller sends an order to one chosen buyer. sendOrder
 * blocks a second send through sendIdle and shows a paying dialog. It then gets a cover URL in one
 * of three ways: it uploads the cover file now, waits for the pre-upload started in onRelease to
 * finish through uploadCallback, or reuses the URL the uploader already holds. Each path ends in
 * checkAndSendOrder, which needs a buyer and the view's select controller, and then in
 * doSendOrder, which builds the OrderRequest. The result comes back through onOrderSendResult,
 * which sets sendIdle back to true. Buyer details come from the cache or later through
 * onUserInfoUpdated.
 */
package com.yy.onepiece.watchlive.component.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.cynelix.core.assistant.AssistantCore;
import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.consts.CoreError;
import com.cynelix.core.intendeduser.IntendedUserCore;
import com.cynelix.core.oss.OssService;
import com.cynelix.core.order.IOrderNotify;
import com.cynelix.core.order.OrderManager;
import com.cynelix.core.order.OrderPortocol;
import com.cynelix.core.order.bean.CommissionOrderInfo;
import com.cynelix.core.order.bean.OrderRequest;
import com.cynelix.core.product.ProductCore;
import com.cynelix.core.product.bean.DefaultCategoryInfo;
import com.cynelix.core.product.bean.ProductCertificate;
import com.cynelix.core.user.IUserNotify;
import com.cynelix.core.user.UserCoreImpl;
import com.cynelix.core.user.bean.UserInfo;
import com.yy.common.mLog.LogHelper;
import com.yy.common.util.MoneyFormatter;
import com.yy.common.util.ToastUtil;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.mobilelive.template.component.controller.SelectCertificateDialogController;
import com.yy.onepiece.mobilelive.template.component.controller.HotSellPrefs;
import com.yy.onepiece.ui.widget.dialog.DialogManager;
import com.yy.onepiece.ui.widget.picker.PickerItem;
import com.yy.onepiece.umeng.analytics.UmengAnalytics;
import com.yy.onepiece.watchlive.component.bean.CoverPreUploader;
import com.yy.onepiece.watchlive.component.bean.OpenUserCardFrom;
import com.yy.onepiece.watchlive.component.popup.UserOnlinePopupComponent;
import com.yy.onepiece.watchlive.component.presenterapi.ISendOrderPopupView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class BaseSendOrderPresenter extends BaseLiveCreateProductPresenter<ISendOrderPopupView> {

    /**
     * Uid of the buyer the order goes to. Zero or below means no buyer is chosen, which makes
     * loadCategory open the online-user popup and makes checkAndSendOrder stop.
     */
    protected long buyerUid;

    protected long sourceId;

    /**
     * Where the user card was opened from. Only the voice-translate value changes the result of
     * getCreateUserType.
     */
    public OpenUserCardFrom openFrom;

    /**
     * 标志是否可以发送订单.
     */
    protected boolean sendIdle = true;

    // 价值评估
    private boolean valuationChosen;

    /**
     * Called by the cover uploader. It sends only when the uploader is prepared and a send is
     * pending (sendIdle is false), and it reads back the fields that sendOrder passed to prepare.
     */
    private Function0<Unit> uploadCallback = new Function0<Unit>() {
        @Override
        public Unit invoke() {
            LogHelper.logVerbose("SendOrderPresenter", "upload callback");
            if (picUploader.getPrepared() && !sendIdle) {
                LogHelper.logVerbose("SendOrderPresenter", "upload callback sendorder");
                checkAndSendOrder(picUploader.getItemName(), picUploader.getDuration(),
                        picUploader.getFileType(), picUploader.getCoverUrl(), buyerUid,
                        picUploader.getCertificate().certificateId, picUploader.getTimestamp());
            }
            return null;
        }
    };
    /**
     * Built with uploadCallback, so that field must be declared above this one, because field
     * initialisers run in text order.
     */
    private CoverPreUploader picUploader = new CoverPreUploader(uploadCallback);

    @Override
    public void attachView(ISendOrderPopupView view) {
        super.attachView(view);
        // Requests the express fee as soon as a view is attached, then loads a default category
        // for the logged-in seller.
        OrderManager.getInstance().getExpressFee();
        loadDefaultCategory(AuthCoreImpl.getInstance().getUserId());
    }

    public void loadBuyer(long buyerUid) {
        // A non-positive uid is ignored, so the earlier buyer stays.
        if (buyerUid <= 0) {
            return;
        }
        this.buyerUid = buyerUid;
        // On a cache miss a detail request is sent, and the view gets the buyer later through
        // onUserInfoUpdated, which matches on the buyerUid set just above.
        UserInfo userinfo = UserCoreImpl.getInstance().getCacheUserInfoByUid(buyerUid);
        if (userinfo == null) {
            UserCoreImpl.getInstance().requestDetailUserInfo(buyerUid, false);
        } else {
            view.addBuyer(userinfo);
        }
    }

    public void setValuationChosen(boolean valuationChosen) {
        this.valuationChosen = valuationChosen;
    }

    public void loadCategory() {
        // With no buyer chosen, opens the online-user popup with the buyer-choosing flags instead
        // of doing anything else.
        if (this.buyerUid <= 0) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_choose_buyer", true);
            bundle.putInt("choose_buyer_from", 0);
            template.getComponent(UserOnlinePopupComponent.class).show(bundle);
        }
    }

    public void resetBuyer(boolean selectNext) {
        // With selectNext true the buyer is cleared, so loadCategory opens the buyer list.
        // Otherwise a chosen buyer keeps the list closed.
        if (selectNext) {
            buyerUid = 0;
        }
        loadCategory();
    }


    public void setBuyerUid(long buyerUid) {
        this.buyerUid = buyerUid;
    }

    public void sendOrder(String title, long price, int express, ProductCertificate productCertificate, long id) {
        // False means an earlier send has not had its result yet.
        if (!sendIdle) {
            ToastUtil.show(view.getContext(), "正在发送订单，请稍后");
            return;
        }
        view.getDialogManager().showPayingDialog("");
        // Set back to true only in onOrderSendResult.
        sendIdle = false;
        // There is no pre-upload path yet but a cover file exists, so it is uploaded now with a
        // 10-second timeout. On success the returned URL is used. On failure or timeout the order
        // goes out with a null cover.
        if (picUploader.getFilePath() == null && getCoverFile() != null) {
            OssService.INSTANCE.upload(getCoverFile().getAbsolutePath())
                    .timeout(10 * 1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(bindToLifecycle())
                    .subscribe(s -> sendOrderWithPic(title, price, express, productCertificate, id, s)
                            , e -> sendOrderWithoutPic(title, price, express, productCertificate, id, e));

        } else if (picUploader.hasUrlWithoutPath()) {
            // When hasUrlWithoutPath holds, sending is deferred: the order fields go to the
            // uploader, and uploadCallback sends once it is prepared.
            LogHelper.logVerbose("SendOrderPresenter", "send order is uploading");
            picUploader.prepare(title, price, express, productCertificate, id);
        } else {
            // Otherwise the uploader's current cover URL is used as it is. A null value becomes ""
            // in doSendOrder.
            LogHelper.logVerbose("SendOrderPresenter", "send order pic:" + picUploader.getCoverUrl());
            checkAndSendOrder(title, price, express, picUploader.getCoverUrl(), buyerUid,
                    productCertificate.certificateId, id);
        }
    }

    private void sendOrderWithPic(String title, long price, int express, ProductCertificate productCertificate, long id, String s) throws Exception {
        checkAndSendOrder(title, price, express, s, buyerUid, productCertificate.certificateId, id);
    }

    private void sendOrderWithoutPic(String title, long price, int express, ProductCertificate productCertificate, long id, Throwable e) throws Exception {
        checkAndSendOrder(title, price, express, null, buyerUid, productCertificate.certificateId, id);
    }

    @Override
    public void onRelease() {
        // Starts uploading the cover file early, so a later sendOrder may find the URL ready.
        if (getCoverFile() != null) {
            picUploader.preUpload(getCoverFile());
        }
    }

    /**
     * Saves the current category and the given certificate to preferences as the defaults for the
     * next order, then asks the view for the selected refund policy codes. defaultCertificate must
     * not be null.
     */
    public void fillSelectController(Long defaultCategoryId, ProductCertificate defaultCertificate) {
        if (getSelectedCategory() != null) {
            HotSellPrefs.setLiveCategoryId(getSelectedCategory().id());
            HotSellPrefs.setLiveCategoryName(getSelectedCategory().name());
        }

        HotSellPrefs.setLiveProductCertificateId(defaultCertificate.certificateId);
        HotSellPrefs.setLiveProductCertificateName(defaultCertificate.certificateName);
        if (view != null) {
            view.getSelectRefundPoliciesCode();
        }

    }

    /**
     * 检查发送订单合法性，然后才发送订单
     */
    public void checkAndSendOrder(final String name, final long price,
                                  final int type, final String coverUrl, final long buyerUid,
                                  final long certificateId, final long id) {
        //先检查买家
        if (buyerUid <= 0) {
            ToastUtil.show(view.getContext(), "");
            return;
        }
        // Without a select controller nothing is sent.
        if (view != null && view.getSelectController() != null) {
            Long certificate;
            // Prefers the certificate picked in the controller and falls back to the stored
            // default id.
            if (view != null && view.getSelectController() != null && view.getSelectController().getSelectedCertificate() != null) {
                certificate =  view.getSelectController().getSelectedCertificate().getCertificateId();
            } else {
                certificate = SelectCertificateDialogController.getDefaultCertificateId();
            }
            // doSendOrder runs only when showCreateTipIfNeeded calls back, so any tip shown to the
            // user comes before the send.
            view.getSelectController().showCreateTipIfNeeded(view.getContext(), () -> doSendOrder(name,price,type,coverUrl,buyerUid,certificate));
        } else {
            return;
        }
    }

    private void doSendOrder(final String name, final long price,
                             final int type, final String coverUrl, final long buyerUid,
                             final Long defaultCertificate) {

        // Combines the arguments with the view's current refund policy, remark and valuation
        // choice. The type argument becomes expressPrice.
        OrderRequest orderRequest = new OrderRequest();
        if (view != null && view.getSelectController() != null) {
            orderRequest.hasJdbao = view.getSelectController().isIdentifySelected();
        }

        orderRequest.name = name;
        orderRequest.price = price;
        orderRequest.expressPrice = type;
        // A null or empty cover URL becomes an empty string.
        orderRequest.url = TextUtils.isEmpty(coverUrl) ? "" : coverUrl;

        orderRequest.uid = buyerUid;

        // The refund policy is left unset when none is checked.
        if (view.getCheckedRefundPolicy() != null) {
            orderRequest.refundPolicy = view.getCheckedRefundPolicy().refundKey;
        }

        orderRequest.remark = view.getSellerRemark();
        // An analytics event is logged only when the certificate id is above zero.
        if (defaultCertificate > 0) {
            UmengAnalytics.onEvent(view.getContext(), "");
        }

        orderRequest.valuation = view.isValuationServiceChoose();
        if (view != null && view.getSelectController() != null) {
            orderRequest.hasJdbao = view.getSelectController().isIdentifySelected();
        }


        // The certificate and the create-user type are passed beside the request. The result
        // arrives as the IOrderNotify event handled in onOrderSendResult.
        OrderManager.getInstance().sendOrder(orderRequest, defaultCertificate, getCreateUserType());
    }

    /**
     * The voice-translate card origin wins first. If the buyer is an intended user, the type
     * depends on the assistant's is2Seller flag. In every other case null is returned.
     */
    protected OrderPortocol.CreateUserType getCreateUserType() {
        if (openFrom != null && openFrom == OpenUserCardFrom.FROM_CHAT_MESSGAE_VOICE_TRANSLATE) {
            return OrderPortocol.CreateUserType.VoiceTranslate;
        }
        if (IntendedUserCore.getInstance().hasIntendedUser(buyerUid)) {
            if (AssistantCore.getInstance().is2Seller().getIs2Seller().is2Seller) {
                return OrderPortocol.CreateUserType.SellerIntendedUserOrder;
            }
            return OrderPortocol.CreateUserType.XiaoErIntendedUserOrder;
        }
        return null;
    }

    @Observe(cls = IOrderNotify.class)
    public void onOrderSendResult(int id, String errMsg, Map<String, String> orderIds) {
        // Re-enables sending and closes the paying dialog whatever the result. An id of 1 counts
        // as success and disables the send button. Any other id shows errMsg, or a default failure
        // text when errMsg is empty.
        sendIdle = true;
        view.getDialogManager().dismissDialog();
        if (id == 1) {
            ToastUtil.show("订单发送成功");
            view.setSendOrderEnable(false);
        } else {
            ToastUtil.show(TextUtils.isEmpty(errMsg) ? "订单发送失败" : errMsg);
        }
    }

    @Observe(cls = IUserNotify.class)
    public void onUserInfoUpdated(long uid, UserInfo userInfo, boolean isSuccess, CoreError error) {
        // Only updates for the current buyer reach the view, and these answer the detail request
        // made in loadBuyer.
        if (view != null && buyerUid > 0 && uid == buyerUid) {
            view.addBuyer(userInfo);
        }
    }

    public long getBuyerUid() {
        return buyerUid;
    }

    /**
     * Sends the price as a string. The view shows a percentage only when the answer is a
     * distribution order.
     */
    public void queryCommissionOrder(long price) {
        OrderManager.getInstance().queryCommissionOrder(String.valueOf(price))
                .as(bindToLifecycle())
                .subscribe(commissionOrderInfo -> showCommissionOrder(commissionOrderInfo));
    }

    private void showCommissionOrder(CommissionOrderInfo info) throws Exception {
        if (info.isDistributionOrder()) {
            if (view == null) {
                return;
            }
            view.showCommissionOrder(MoneyFormatter.formatPercent(info.getDistributionProportion()));
        }
    }

    /**
     * Shows an HTML help dialog that explains the distribution commission ratio. Its OK action
     * does nothing.
     */
    public void showDistributionTip() {
        if (view == null) {
            return;
        }
        new DialogManager(view.getContext()).showOkDialogHtmlWithText(
                "<html>当分销商带来的用户，在一件小程序购买商品后，订单将扣除该比例的金额奖励给分销商。" +
                        "如果用户不是分销商带来，则订单不会扣除分销佣金比例。<br/><br/>" +
                        "设置适当的佣金比例，会吸引更多分销商帮您卖货哦！</html>",
                true, BaseSendOrderPresenter::doNothing, true, "");
    }

    @Override
    public void detachView() {
        super.detachView();
        // Resets the cover uploader when the view detaches.
        picUploader.reset();
    }


    private void loadDefaultCategory(Long uid) {
    // A saved category id of -1 means none is stored yet. Only then is the seller's default
    // category fetched and applied as if the seller had picked it.
    if (HotSellPrefs.getLiveCategoryId() == -1L) {
      ProductCore.getInstance().getDefaultCategory(uid)
          .observeOn(AndroidSchedulers.mainThread())
          .as(bindToLifecycle())
          .subscribe(new Consumer<DefaultCategoryInfo>() {
            @Override public void accept(DefaultCategoryInfo categoryInfo) throws Exception {
              PickerItem item = new PickerItem(categoryInfo.getCategoryFullPathName(), categoryInfo.getCategoryId());
              onCategorySelected(item);
            }
          });
    }
  }

    /**
     * The seller's data the order form shows: express fee and refund policies.
     */
    public void loadInitData() {
        OrderManager.getInstance().getExpressFee();
        OrderManager.getInstance().getSellerRefundPolicyControl().requestRefundPolicy();
    }

    /**
     * Whether the order is sent by the anchor's assistant.
     */
    public void setXiaoer(boolean xiaoer) {
        isXiaoer = xiaoer;
    }

    protected boolean isXiaoer;

    /**
     * No-op action for the OK button of the distribution tip dialog.
     */
    private static void doNothing() {

    }
}
