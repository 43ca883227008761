/*
 * Shows the seller's extra settings screen, with rows for the shipping address, the default
 * express fee, the certificate, the refund password and the offline materials. On create it asks
 * the server whether a refund password exists and shows the answer as the row label. Row clicks
 * all go through onViewClicked, which opens other pages or a keyboard for the fee. The refund
 * password row shares firstLoad and refundPwdState with the network callback, so a click made
 * before any load has worked starts a reload that navigates once the answer comes back. Both back
 * paths open the main activity.
 */
package com.yy.onepiece.personalcenter;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynelix.core.consts.ApiUrls;
import com.cynelix.core.order.OrderManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.http.HttpManager;
import com.yy.common.http.api.NormalGetApi;
import com.yy.common.multitype.MultiTypeAdapter;
import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.common.util.NetworkUtils;
import com.yy.common.util.NumberParser;
import com.yy.common.util.PriceUtils;
import com.yy.onepiece.R;
import com.yy.onepiece.base.mvp.BaseMvpActivity;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.personalcenter.presenter.ShopSettingsPresenter;
import com.yy.onepiece.personalcenter.presenterview.IShopSettingsActivity;
import com.yy.onepiece.personalcenter.view.CommonSettingItemView;
import com.yy.onepiece.utils.NavigationUtils;
import com.yy.onepiece.watchlive.component.popup.ExpressKeyboard;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Implements the shop settings view interface, but only the fee and address callbacks change
 * anything on this screen.
 */
public class MoreSettingActivity extends BaseMvpActivity implements IShopSettingsActivity {

    @BindView(R.id.title_bar)
    SimpleTitleBar titleBar;
    @BindView(R.id.layout_address)
    RelativeLayout layoutAddress;
    @BindView(R.id.rlAddressInfo)
    RelativeLayout rlAddressInfo;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.layout_default_express_fee)
    CommonSettingItemView csivDefaultExpressFee;
    @BindView(R.id.csivRefundPwd)
    CommonSettingItemView csivRefundPwd;

    /**
     * Only sets the layout; all view setup happens in onCreate after super.onCreate returns.
     */
    @Override
    protected void onInit(@Nullable Bundle savedInstance) {
        setContentView(R.layout.activity_more_setting);
    }

    /**
     * Kept apart from createPresenter and protected, so a subclass can return another
     * ShopSettingsPresenter without touching the base hook.
     */
    protected ShopSettingsPresenter createSettingPresenter() {
        return new ShopSettingsPresenter();
    }

    /**
     * The title bar is used right after super.onCreate, so the views must already be bound by
     * then. The first refund password load here only fills the row label and does not navigate.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstance) {
        super.onCreate(savedInstance);
        titleBar.setLeftBtnWithListener(R.drawable.ico_return_selsctor, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Back in the title bar opens the main activity instead of finishing, the same as
                // onBackPressed.
                NavigationUtils.openMainActivity(getContext());
                com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        titleBar.setTitle(getResources().getString(R.string.str_more_setting));
        loadRefundPwdStatus();
    }

    /**
     * True until the first refund password response or error arrives; it lets the callback tell
     * the quiet start-up load from a load started by a click.
     */
    private boolean firstLoad = true;
    /**
     * 1.未设置，0未加载
     * 2.已设置
     */
    private int refundPwdState;

    /**
     * Asks the server whether a refund password is set. The request runs on the io scheduler, the
     * result is handled on the main thread, and the subscription is tied to this activity's
     * lifecycle. A failed response or an error leaves refundPwdState unchanged, so it stays 0 if
     * no load has ever worked.
     */
    private void loadRefundPwdStatus() {
        HttpManager.getInstance().createService(NormalGetApi.class)
                .get(ApiUrls.refundPwdHasUrl)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .as(this.<ResponseBody>bindToLifecycle())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody value) throws Exception {
                        // Read before clearing, so the start-up call sees true and stays quiet,
                        // while a retry from a click sees false and opens the page.
                        boolean isFirstLoad = firstLoad;
                        firstLoad = false;
                        String json = value.string();
                        JSONObject jb = new JSONObject(json);
                        // A missing or non-boolean success field counts as failure.
                        boolean success = jb.optBoolean("success", false);
                        if (!success) {
                            showReplacingToast(getString(R.string.str_net_error_common));
                        } else {
                            // Example: success true with data true gives state 2 and the set
                            // label; data false or missing gives state 1 and the not-set label.
                            boolean hasSetRefundPwd = jb.optBoolean("data", false);
                            refundPwdState = hasSetRefundPwd ? 2 : 1;
                            csivRefundPwd.setRightDefaultText(hasSetRefundPwd ? "已设置" : "未设置");
                            if (!isFirstLoad) {
                                showRefundPwdPage();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error path also clears the flag, so a later reload started by a
                        // click will navigate on success.
                        firstLoad = false;
                        showReplacingToast(getString(R.string.str_net_error_common));
                    }
                });
    }

    @Override
    public void showInfo(String username, String userPhone, String expressPrice) {
        csivDefaultExpressFee.setRightDefaultText(expressPrice);
    }

    @Override
    public void showAddressInfo(String name, String userName, String userPhone) {
        rlAddressInfo.setVisibility(View.VISIBLE);
        tvAddress.setText(userPhone);
        tvName.setText(name);
        tvPhone.setText(userName);
    }

    @Override
    public void showEmptyAddressInfo() {
        rlAddressInfo.setVisibility(View.GONE);
    }

    /**
     * This and the following interface callbacks have no effect on this screen.
     */
    @Override
    public void showTips(boolean isShow, boolean isLeadBye) {

    }

    @Override
    public void setNotSellerMode() {

    }

    @Override
    public void setIntroduce(String introduceContent) {

    }

    @Override
    public void setServiceCall(String phoneNumber) {

    }

    @Override
    public void setShopAdapter(MultiTypeAdapter freeAdapter, MultiTypeAdapter purchaseAdapter) {

    }

    @Override
    public void showAssistantCount(int count) {

    }

    /**
     * Returns whatever createSettingPresenter gives, so overriding that method changes the
     * presenter in use.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createSettingPresenter();
    }

    /**
     * Does not call super, so the back key never finishes this activity directly; it opens the
     * main activity instead.
     */
    @Override
    public void onBackPressed() {
        NavigationUtils.openMainActivity(getContext());
    }

    /**
     * One handler for five rows; the view binding wires each row to it through a debounced
     * listener.
     */
    @OnClick({R.id.layout_address, R.id.layout_default_express_fee, R.id.rl_certificate, R.id.csivRefundPwd, R.id.csivCpsOfflineMaterials})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_address:
                NavigationUtils.openEditAddressType3(getContext());
                break;
            case R.id.layout_default_express_fee:
                showExpressFeeKeyboard();
                break;
            case R.id.rl_certificate:
                NavigationUtils.openCertificate(getContext());
                break;
            case R.id.csivRefundPwd:
                // 0 means no load has worked yet; any other state is already known, so the page
                // opens at once.
                if (refundPwdState != 0) {
                    showRefundPwdPage();
                } else {
                    // Offline, a reload could only fail, so show the network error and stop.
                    if (!NetworkUtils.isNetworkAvailable(getContext())) {
                        showReplacingToast(getString(R.string.str_net_error_common));
                        return;
                    }
                    // firstLoad is already false here, so this reload opens the page once the
                    // answer arrives.
                    loadRefundPwdStatus();
                }
                break;
            case R.id.csivCpsOfflineMaterials:
                NavigationUtils.openCpsOfflineMaterials(getContext());
                break;
        }
    }

    /**
     * Reached only once refundPwdState is 1 or 2. State 1 opens the verification page; state 2
     * opens the management page with a slide transition.
     */
    private void showRefundPwdPage() {
        if (refundPwdState == 1) {
            NavigationUtils.openRefundPwdVerification(getContext());
        } else {
            NavigationUtils.openRefundPwdMgr(this, R.anim.slide_in_from_right, R.anim.slide_out_from_left);
        }
    }

    /**
     * Opens the fee keyboard with the current fee or the default text; the entered value is saved
     * through OrderManager and shown in the row.
     */
    private void showExpressFeeKeyboard() {
        ExpressKeyboard expressKeyboard = new ExpressKeyboard();
        expressKeyboard.setInputListener(new ExpressKeyboard.InputListener() {
            @Override
            public void onInputFinish(String inputString) {
                // The keyboard can report after this activity is gone, so no views are touched
                // then.
                if (!isAlive()) {
                    return;
                }
                long price = PriceUtils.parseYuanToCents(inputString);
                // Any input that parses to 0 or less is stored as a fee of 0L and shown as the
                // free express fee text; a positive value is stored and shown as typed.
                if (price <= 0) {
                    OrderManager.getInstance().updateExpressFee(0L);
                    csivDefaultExpressFee.setRightDefaultText(getString(R.string.str_free_express_fee));
                } else {
                    OrderManager.getInstance().updateExpressFee(price);
                    csivDefaultExpressFee.setRightDefaultText(inputString);
                }
            }
        });
        expressKeyboard.setParentFragmentManager(getSupportFragmentManager());
        expressKeyboard.showWithPrice(getDefaultExpressFee());
    }

    /**
     * Picks the keyboard's starting text. With 0 passed as the second argument, a label for which
     * NumberParser.multiplyPrice gives 0 or less falls back to the default fee string; otherwise
     * the label is returned as it is.
     */
    private String getDefaultExpressFee() {
        float flag = 0.0f;
        String price = csivDefaultExpressFee.getRightTextString();

        if (NumberParser.multiplyPrice(price, flag) <= flag) {
            return getString(R.string.str_express_fee_def);
        } else {
            return price;
        }
    }
}
