/*
 * Drives the shop settings screen. attachView builds two picture lists, certificates and covers,
 * each capped at eight entries with a trailing AddPicItem placeholder. It also starts the shop,
 * address and assistant-count queries. Notification handlers push their results into the view.
 * submit collects the real media from both adapters, uploads it, saves the returned list through
 * AssistantCore and closes the host activity on success. The adapters exist only between
 * attachView and detachView, so submit must run in that window.
 */
package com.yy.onepiece.personalcenter.presenter;

import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cynelix.core.upload.UploadPicAndVideoUtils;
import com.cynelix.core.assistant.AssistantCore;
import com.cynelix.core.assistant.IAssistantNotify;
import com.cynelix.core.assistant.bean.ApiResponse;
import com.cynelix.core.assistant.bean.MediaInfo;
import com.cynelix.core.assistant.bean.ShopBaseInfo;
import com.cynelix.core.assistant.bean.ShopMediaInfo;
import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.order.IOrderNotify;
import com.cynelix.core.order.OrderManager;
import com.cynelix.core.order.bean.AddressInfo;
import com.cynelix.core.order.bean.CustomerInfo;
import com.cynelix.core.user.IUserNotify;
import com.cynelix.core.user.bean.ProfileEditErrors;
import com.yy.common.mLog.MLog;
import com.yy.common.multitype.MultiTypeAdapter;
import com.yy.common.rx.RxUtils;
import com.yy.common.util.PriceUtils;
import com.yy.common.util.ToastUtil;
import com.yy.onepiece.R;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.personalcenter.bean.AddPicItem;
import com.yy.onepiece.personalcenter.presenterview.IShopSettingsActivity;
import com.yy.onepiece.personalcenter.view.vb.AddPicVb;
import com.yy.onepiece.personalcenter.view.vb.ShopCertificateVb;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShopSettingsPresenter extends BasePresenter<IShopSettingsActivity> {

    /**
     * This binder is registered on coverAdapter, while certificateAdapter gets its own new
     * ShopCertificateVb. applyShopInfo toggles this instance's containsVideo flag.
     */
    ShopCertificateVb certificateVb = new ShopCertificateVb();
    MultiTypeAdapter certificateAdapter;
    /**
     * This observer reacts only to onChanged, that is to notifyDataSetChanged; the
     * range-notification callbacks keep RecyclerView's empty defaults. Example: nine items are
     * trimmed to the first eight. Three media items gain a placeholder and become four. Exactly
     * eight items are left alone, so a full list shows no placeholder.
     */
    RecyclerView.AdapterDataObserver certificateObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            int size = certificateAdapter.getItems().size();
            if (size > 8) {
                certificateAdapter.setItems(certificateAdapter.getItems().subList(0, 8));
                // This notify re-enters onChanged. The second pass sees eight items, or a list
                // that ends in a placeholder, and stops, so the recursion ends after one extra
                // call.
                certificateAdapter.notifyDataSetChanged();
            } else {
                // The size == 0 check short-circuits before get(size - 1), which would otherwise
                // read index -1.
                if (size == 0 || (size < 8 && !(certificateAdapter.getItems().get(size - 1) instanceof AddPicItem))) {
                    ((List) certificateAdapter.getItems()).add(new AddPicItem("添加图片"));
                    certificateAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    MultiTypeAdapter coverAdapter;
    /**
     * Same cap and placeholder rule as certificateObserver, applied to the cover list with its own
     * placeholder label.
     */
    RecyclerView.AdapterDataObserver coverObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            int size = coverAdapter.getItems().size();
            if (size > 8) {
                coverAdapter.setItems(coverAdapter.getItems().subList(0, 8));
                coverAdapter.notifyDataSetChanged();
            } else {
                if (size == 0 || (size < 8 && !(coverAdapter.getItems().get(size - 1) instanceof AddPicItem))) {
                    ((List) coverAdapter.getItems()).add(new AddPicItem("图片/视频"));
                    coverAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    public ShopSettingsPresenter() {

    }

    @Override
    public void attachView(IShopSettingsActivity iView) {
        super.attachView(iView);
        // initAdapters is called after super.attachView because it hands the adapters to view.
        initAdapters();
        // A relateAnchorUid above zero means the shop of that related account is queried and the
        // view is switched to not-seller mode. Otherwise the current user's own shop is queried.
        if (AssistantCore.getInstance().is2Seller().getIs2Seller().relateAnchorUid > 0) {
            iView.setNotSellerMode();
            OrderManager.getInstance().queryShopInfo(AssistantCore.getInstance().is2Seller().getIs2Seller().relateAnchorUid);
        } else {
            OrderManager.getInstance().queryShopInfo(AuthCoreImpl.getInstance().getUserId());
        }
        loadShopInfo();
        OrderManager.getInstance().getDefaultAddress();
        loadAssistantCount();
    }

    @Override
    public void detachView() {
        super.detachView();
        // The null checks make a second detachView, or a detach without attach, do nothing to the
        // adapters.
        if (certificateAdapter != null) {
            certificateAdapter.unregisterAdapterDataObserver(certificateObserver);
            certificateAdapter = null;
        }
        if (coverAdapter != null) {
            coverAdapter.unregisterAdapterDataObserver(coverObserver);
            coverAdapter = null;
        }
    }

    @Observe(cls = IOrderNotify.class)
    public void onOrderInfoChanged(int retCode, String orderNo, AddressInfo addressInfo,
                                   CustomerInfo customer, long expressFee, Map<String, String> extra) {
        // Order notifications treat retCode 1 as success; other codes leave the view unchanged
        // here.
        if (retCode == 1) {
            // An expressFee of 0 shows the free-shipping string. Any other value is formatted
            // through PriceUtils.formatYuan.
            if (expressFee == 0) {
                view.showInfo(orderNo, customer.sign, getView().getContext().getString(R.string.str_free_express_fee));
            } else {
                view.showInfo(orderNo, customer.sign, PriceUtils.formatYuan(expressFee));
            }
        }
    }

    @Observe(cls = IOrderNotify.class)
    public void onAddressChanged(int retCode, long addressId, String name, String phone, String province, String city, String prov_id, String city_id, String region, String region_id, String addr, String postCode) {
        if (retCode == 1) {
            // The address counts as empty only when name, phone and city are all empty. Otherwise
            // the view gets the name, the phone and province joined directly to city.
            if (TextUtils.isEmpty(name) && TextUtils.isEmpty(phone) && TextUtils.isEmpty(city)) {
                view.showEmptyAddressInfo();
            } else {
                view.showAddressInfo(name, phone, province + city);
            }
        } else {
            view.showEmptyAddressInfo();
        }
    }

    @Observe(cls = IOrderNotify.class)
    public void onAddressUpdated(int retCode) {
        // A successful update only re-requests the default address; the new values are shown when
        // onAddressChanged arrives.
        if (retCode == 1) {
            OrderManager.getInstance().getDefaultAddress();
        }
    }

    @Observe(cls = IOrderNotify.class)
    public void onAddressRemoved(int retCode) {
        if (retCode == 1) {
            OrderManager.getInstance().getDefaultAddress();
        }
    }

    @Observe(cls = IUserNotify.class)
    public void onUserStateChanged(int retCode, String errorMsg) {
        // User notifications use 0 for success, unlike the order handlers above, which use 1.
        if (retCode == 0) {
            // Chooses the uid with the same related-anchor rule as attachView before reloading
            // shop info.
            OrderManager.getInstance().queryShopInfo(AssistantCore.getInstance().is2Seller().getIs2Seller().relateAnchorUid > 0
                    ? AssistantCore.getInstance().is2Seller().getIs2Seller().relateAnchorUid
                    : AuthCoreImpl.getInstance().getUserId());
            loadShopInfo();
        } else {
            ToastUtil.show(ProfileEditErrors.Companion.getErrorMessage(retCode, errorMsg));
        }
    }

    @Observe(cls = IAssistantNotify.class)
    public void onAssistantCountChanged(int result, String tips, int assistantCount, Map<String, String> extendInfo) {
        // Assistant notifications use 0 for success; the count is shown only from this handler.
        if (result == 0) {
            getView().showAssistantCount(assistantCount);
        }
    }

    @Observe(cls = IAssistantNotify.class)
    public void onServiceCallChanged(String serviceCallPhone) {
        // Applied without a result check; applyShopInfo also sets this field from the loaded shop
        // data.
        view.setServiceCall(serviceCallPhone);
    }

    private void initAdapters() {
        certificateAdapter = new MultiTypeAdapter();
        coverAdapter = new MultiTypeAdapter();
        certificateAdapter.register(ShopMediaInfo.class, new ShopCertificateVb());
        certificateAdapter.register(AddPicItem.class, new AddPicVb(false));
        coverAdapter.register(AddPicItem.class, new AddPicVb(true));
        // Each adapter starts with just its placeholder. The observers are registered last, so
        // this initial setItems does not trigger them.
        coverAdapter.register(ShopMediaInfo.class, certificateVb);

        List<Object> certificateList = new ArrayList<>();
        List<Object> coverList = new ArrayList<>();
        certificateList.add(new AddPicItem("添加图片"));
        coverList.add(new AddPicItem("图片/视频"));
        certificateAdapter.setItems(certificateList);
        coverAdapter.setItems(coverList);

        view.setShopAdapter(certificateAdapter, coverAdapter);
        certificateAdapter.registerAdapterDataObserver(certificateObserver);
        coverAdapter.registerAdapterDataObserver(coverObserver);
    }

    public void loadShopInfo() {
        // Errors from the query go to RxUtils.errorConsumer, and the view is left as it was.
        AssistantCore.getInstance()
                .queryShopInfo()
                .as(bindToLifecycle2())
                .subscribe(this::applyShopInfo, RxUtils.errorConsumer());
    }

    private void applyShopInfo(ShopBaseInfo shopBaseInfo) throws Exception {
        // Only code 0 updates the view; any other code ignores the response.
        if (shopBaseInfo.getCode() == 0) {
            view.setServiceCall(shopBaseInfo.getCustomerPhone());
            view.setIntroduce(shopBaseInfo.getPersonalExplanation());
            List<Object> certs = new ArrayList<>();
            List<Object> covers = new ArrayList<>();
            certificateVb.setContainsVideo(false);
            // Media that is neither a certificate nor a seller cover is dropped. Each video cover
            // is inserted at index 0, so with several videos the last one read ends up first.
            // Example: [image A, video V, image B] gives the covers V, A, B.
            for (ShopMediaInfo info : shopBaseInfo.getMedias()) {
                if (info.isCertificate()) {
                    certs.add(info);
                } else if (info.isSellerCover()) {
                    // a video cover is always placed first
                    if (info.isVideo()) {
                        // This flag is cleared before the loop and set again here.
                        certificateVb.setContainsVideo(true);
                        covers.add(0, info);
                    } else {
                        covers.add(info);
                    }
                }
            }

            // Computed from the raw counts before the observers trim or pad. For example, ten
            // certificates give false here, and the observer then cuts the list to eight.
            boolean certsMeetLimit = certs.size() < 8;
            boolean coversMeetLimit = covers.size() < 8;

            certificateAdapter.setItems(certs);
            // This notify fires certificateObserver, which appends the placeholder or trims the
            // list as needed.
            certificateAdapter.notifyDataSetChanged();
            coverAdapter.setItems(covers);
            coverAdapter.notifyDataSetChanged();

            view.showTips(certsMeetLimit, coversMeetLimit);
        }
    }

    private void loadAssistantCount() {
        AssistantCore.getInstance()
                .queryAssistantCount();
    }

    public void submit() {
        // The saving dialog stays up until the upload finishes or fails, or until handleSaveResult
        // reports a failure.
        view.getDialogManager().showPayingDialogWithListener("保存中...", false, true, (DialogInterface.OnDismissListener) null);
        uploadMedia();
    }

    private void uploadMedia() {
        List<ShopMediaInfo> medias = new ArrayList<>();

        // Certificates are collected before covers, and instanceof skips the AddPicItem
        // placeholders, so only real media are uploaded.
        for (Object item : certificateAdapter.getItems()) {
            if (item instanceof ShopMediaInfo) {
                medias.add((ShopMediaInfo) item);
            }
        }

        for (Object item : coverAdapter.getItems()) {
            if (item instanceof ShopMediaInfo) {
                medias.add((ShopMediaInfo) item);
            }
        }

        MLog.verbose("ShopSettingsPresenter", "startUploadPicAndVideo path:" + medias);
        UploadPicAndVideoUtils.INSTANCE.processMediaList(medias)
                .subscribe(new Consumer<ArrayList<MediaInfo>>() {
                    @Override
                    public void accept(ArrayList<MediaInfo> medias) throws Exception {
                        MLog.verbose("ShopSettingsPresenter", "startUploadPicAndVideo down picUrls:" + medias);
                        // The dialog is closed once the upload succeeds, before saving starts. A
                        // save error later only shows a toast.
                        getView().getDialogManager().dismissDialog();
                        List<ShopMediaInfo> result = new ArrayList<>();
                        for (MediaInfo item : medias) {
                            // Each returned MediaInfo is cast to ShopMediaInfo, so the upload has
                            // to hand back ShopMediaInfo instances.
                            result.add((ShopMediaInfo) item);
                        }
                        saveShopInfo(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MLog.error("ShopSettingsPresenter", "startUploadPicAndVideo failed", throwable);
                        view.getDialogManager().dismissDialog();
                        ToastUtil.show("保存失败，请稍后重试");
                    }
                });
    }

    private void saveShopInfo(List<ShopMediaInfo> shopMediaInfos) {
        // Results are moved to the main thread, so the toasts, dialog handling and activity finish
        // in handleSaveResult run there.
        AssistantCore.getInstance()
                .saveShopInfo(shopMediaInfos)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseInfo -> handleSaveResult(responseInfo), throwable -> {
                    MLog.error("ShopSettingsPresenter", "saveShopInfo failed", throwable);
                    ToastUtil.show("保存失败，请稍后重试");
                });
    }

    private void handleSaveResult(ApiResponse responseInfo) throws Exception {
        MLog.verbose("ShopSettingsPresenter", "saveShopInfo responseInfo:" + responseInfo);
        // On code 0, the host is finished only when the view's context is a FragmentActivity. The
        // dialog is not dismissed on this path.
        if (responseInfo.getCode() == 0) {
            ToastUtil.show("保存成功");
            if (view.getContext() != null && view.getContext() instanceof FragmentActivity) {
                ((FragmentActivity) view.getContext()).finish();
            }
        } else {
            ToastUtil.show("保存失败，请稍后重试");
            view.getDialogManager().dismissDialog();
        }
    }

    @Observe(cls = IAssistantNotify.class)
    public void onAssistantAdded(int retCode, String retMsg, Map<String, String> extendInfo) {
        // A successful add only re-issues the count query; the view updates when
        // onAssistantCountChanged reports success.
        if (retCode == 0) {
            loadAssistantCount();
        }
    }
    @Observe(cls = IAssistantNotify.class)
    public void onAssistantRemoved(int retCode, String retMsg, Map<String, String> extendInfo) {
        // A successful removal refreshes the count the same way as onAssistantAdded.
        if (retCode == 0) {
            loadAssistantCount();
        }
    }
}
