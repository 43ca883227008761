/*
 * Shows a shop's settings and saves the default delivery fee, with a presenter feeding data in
 * through the view-interface methods (showInfo, showAddressInfo, setShopAdapter, showTips and
 * others), which fill in or toggle the bound rows. The save button in the title bar writes the fee
 * to OrderManager and then asks the presenter to submit. expressFee carries the fee from showInfo
 * to that save handler as a fallback for a blank field. Two tip bubbles are placed over the last
 * cell of each four-column image grid, moved again when an adapter reports a full data change, and
 * hidden together five seconds after showTips. onCreate uses the bound views straight after
 * super.onCreate, so the layout set in onInit and the bindings must be in place by then.
 */
package com.yy.onepiece.personalcenter.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynelix.core.order.OrderManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.multitype.MultiTypeAdapter;
import com.yy.common.ui.widget.SimpleRightTextTitleBar;
import com.yy.common.ui.widget.recyclerview.OnRecyclerItemClickListener;
import com.yy.common.util.NumberParser;
import com.yy.common.util.PriceUtils;
import com.yy.common.util.ScreenUtils;
import com.yy.common.util.SizeUtils;
import com.yy.onepiece.R;
import com.yy.onepiece.base.mvp.BaseMvpActivity;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.personalcenter.presenter.ShopSettingsPresenter;
import com.yy.onepiece.personalcenter.presenterview.IShopSettingsActivity;
import com.yy.onepiece.utils.NavigationUtils;

public class ShopSettingsActivity extends BaseMvpActivity implements IShopSettingsActivity {


    @BindView(R.id.incSettingLayoutTitleBar)
    SimpleRightTextTitleBar titleBar;
    @BindView(R.id.layout_type)
    CommonSettingItemView layoutType;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.layout_address)
    RelativeLayout layoutAddress;
    @BindView(R.id.layout_introduction)
    CommonSettingItemView layoutIntroduction;
    @BindView(R.id.et_default_express_fee)
    TextView etDefaultExpressFee;
    @BindView(R.id.layout_default_express_fee)
    RelativeLayout layoutDefaultExpressFee;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rl_assistant)
    CommonSettingItemView rlAssistant;
    @BindView(R.id.rcy_shop_certificate)
    RecyclerView rcyShopCertificate;
    @BindView(R.id.rcy_shop_covers)
    RecyclerView rcyShopCovers;
    @BindView(R.id.service_call)
    CommonSettingItemView serviceCallView;
    @BindView(R.id.layout_introduction_shop)
    CommonSettingItemView layoutIntroductionShop;

    @BindView(R.id.shop_certificate_title)
    View certificateTitle;

    @BindView(R.id.tvIntroduceHead)
    View tvIntroduceHead;

    @BindView(R.id.tvIntroduceTitle)
    View tvIntroduceTitle;


    @BindView(R.id.addressInfo)
    View addressInfo;


    /**
     * Looked up by hand in initTipViews rather than bound, so they stay null until onCreate
     * reaches that call.
     */
    RelativeLayout certificateTips;
    RelativeLayout shopTips;
    /**
     * Last fee passed to showInfo; shown only as the field's hint and copied into the field at
     * save time when the field is blank.
     */
    String expressFee;

    /**
     * Posted once per showTips call; it hides both tips, even one that was never shown.
     */
    Runnable hideTipsRunnable = new Runnable() {
        @Override
        public void run() {
            certificateTips.setVisibility(View.GONE);
            shopTips.setVisibility(View.GONE);
        }
    };

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Protected factory that createPresenter returns, so the presenter type can be replaced in one
     * place.
     */
    protected ShopSettingsPresenter newPresenter() {
        return new ShopSettingsPresenter();
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shop_settings);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back goes through the overridden finish, so leaving this way still reports RESULT_OK.
        titleBar.setLeftBtnWithListener(R.drawable.ico_return_selsctor, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        titleBar.setTitle(getResources().getString(R.string.str_shop_manager));
        titleBar.setRightTextWithListener(getString(R.string.str_save), new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A blank fee falls back to the stored fee that showInfo keeps, also when a tap on
                // the fee field has cleared the hint.
                if (NumberParser.isBlank(etDefaultExpressFee.getText().toString())) {
                    etDefaultExpressFee.setText(expressFee);
                }
                // The "free" label is saved as a fee of 0; any other text is parsed as a number
                // and passed through PriceUtils.yuanToCents. The fee reaches OrderManager before
                // submit is called.
                if (etDefaultExpressFee.getText().toString().equals(getString(R.string.str_free_express_fee))) {
                    OrderManager.getInstance().updateExpressFee(0L);
                } else {
                    OrderManager.getInstance().updateExpressFee(PriceUtils.yuanToCents(NumberParser.parseNumber(etDefaultExpressFee.getText().toString())));
                }

                ((ShopSettingsPresenter) presenter).submit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The grid click listeners set up here null-check the tip views, because initTipViews only
        // assigns them on the next line.
        initRecyclerViews();
        initTipViews();
    }

    private void initTipViews() {
        //店铺资质引导
        certificateTips = findViewById(R.id.certificateTips);
        shopTips = findViewById(R.id.shopTips);
        ((TextView) certificateTips.findViewById(R.id.tvDesc)).setText("上传店铺经营资质可提升卖家信誉");
        ((TextView) shopTips.findViewById(R.id.tvDesc)).setText("上传图片和视频丰富主播描述");
    }

    /**
     * Hides the assistant row and both introduction rows.
     */
    @Override
    public void setNotSellerMode() {
        rlAssistant.setVisibility(View.GONE);
        layoutIntroduction.setVisibility(View.GONE);
        layoutIntroductionShop.setVisibility(View.GONE);
    }

    private void initRecyclerViews() {
        // The column count of 4 must match the divisor of 4 used by the tip-margin methods, or the
        // tips drift off their cells.
        rcyShopCertificate.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rcyShopCovers.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rcyShopCertificate.addOnItemTouchListener(new OnRecyclerItemClickListener(getContext()) {
            @Override
            public void onItemClick(View view, int position) {
                if (certificateTips == null || rcyShopCertificate == null) {
                    return;
                }

                // getChildCount counts the laid-out child views, so a tap on the last visible cell
                // hides the tip. With 6 items all on screen, a tap on position 5 hides it.
                if (position == rcyShopCertificate.getChildCount() - 1) {
                    certificateTips.setVisibility(View.GONE);
                }
            }
        });
        rcyShopCovers.addOnItemTouchListener(new OnRecyclerItemClickListener(getContext()) {
            @Override
            public void onItemClick(View view, int position) {
                if (shopTips == null || rcyShopCovers == null) {
                    return;
                }

                if (position == rcyShopCovers.getChildCount() - 1) {
                    shopTips.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * The observers are registered before the adapters are attached. They only react to onChanged,
     * so item-range notifications leave a visible tip where it was. They read the tip views, so
     * initTipViews must already have run.
     */
    @Override
    public void setShopAdapter(MultiTypeAdapter shopCertificateAdapter, MultiTypeAdapter shopCoversAdapter) {
        shopCertificateAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (certificateTips.getVisibility() == View.VISIBLE) {
                    updateCertificateTipMargin();
                }
            }
        });
        shopCoversAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (shopTips.getVisibility() == View.VISIBLE) {
                    updateShopTipMargin();
                }
            }
        });
        rcyShopCertificate.setAdapter(shopCertificateAdapter);
        rcyShopCovers.setAdapter(shopCoversAdapter);
    }


    @Override
    public void showTips(boolean isShowNewUserCertificateTips, boolean isShowNewUserTip) {
        // The margin is set before the tip is made visible, so it first appears in its final
        // place.
        if (isShowNewUserCertificateTips) {
            updateCertificateTipMargin();
            certificateTips.setVisibility(View.VISIBLE);
        }

        if (isShowNewUserTip) {
            updateShopTipMargin();
            shopTips.setVisibility(View.VISIBLE);
        }
        // Posted even when both flags are false, in which case the runnable only re-hides hidden
        // views.
        getHandler().postDelayed(hideTipsRunnable, 5000);

    }

    // Places the tip above the last cell of the 4-column grid
    public void updateShopTipMargin() {
        ((RelativeLayout.LayoutParams) shopTips.getLayoutParams()).leftMargin = SizeUtils.dpToPx(15.0F)
                + ((rcyShopCovers.getAdapter().getItemCount() % 4 - 1 >= 0 ? rcyShopCovers.getAdapter().getItemCount() % 4 - 1 : 3)) * ((ScreenUtils.getScreenWidth(getContext()) - SizeUtils.dpToPx(30.0F)) / 4);
        ((RelativeLayout.LayoutParams) shopTips.getLayoutParams()).bottomMargin = (SizeUtils.dpToPx(19.0F) + (rcyShopCovers.getAdapter().getItemCount() > 4 ? SizeUtils.dpToPx(66.0F) : 0)) * -1;
    }


    /**
     * The column is count % 4 - 1, and -1 wraps to 3, so 6 items give column 1, while 8 items, and
     * also 0 items, give column 3. The left margin is 15dp plus column × ((screen width − 30dp) /
     * 4), using integer division. On a 1080px screen where 15dp is 45px, 6 items give 45 + 1 ×
     * (990 / 4 = 247) = 292px. The bottom margin is −19dp, or −(19dp + 66dp) once there are more
     * than 4 items and a second row exists.
     */
    private void updateCertificateTipMargin() {
        ((RelativeLayout.LayoutParams) certificateTips.getLayoutParams()).leftMargin = SizeUtils.dpToPx(15.0F)
                + ((rcyShopCertificate.getAdapter().getItemCount() % 4 - 1 >= 0 ? rcyShopCertificate.getAdapter().getItemCount() % 4 - 1 : 3)) * ((ScreenUtils.getScreenWidth(getContext()) - SizeUtils.dpToPx(30.0F)) / 4);
        ((RelativeLayout.LayoutParams) certificateTips.getLayoutParams()).bottomMargin = (SizeUtils.dpToPx(19.0F) + (rcyShopCertificate.getAdapter().getItemCount() > 4 ? SizeUtils.dpToPx(66.0F) : 0)) * -1;
    }

    /**
     * One handler for nine ids, dispatched on the clicked view's id; the two address views lead to
     * the same page.
     */
    @OnClick({R.id.addressInfo, R.id.layout_address, R.id.et_default_express_fee, R.id.layout_introduction, R.id.layout_introduction_shop, R.id.rl_assistant, R.id.rl_certificate, R.id.service_call, R.id.tvCpsOfflineMaterials})
    public void onViewClicked(View view) {


        switch (view.getId()) {
            case R.id.addressInfo:
            case R.id.layout_address:
                openAddressPage();
                break;
            case R.id.layout_introduction:
                // Both introduction rows open the same editor with their current right-hand text;
                // only the last argument differs, true here and false for the shop row.
                NavigationUtils.openEditUserDescribe(this, layoutIntroduction.getRightText(),true);
                break;
            case R.id.layout_introduction_shop:
                NavigationUtils.openEditUserDescribe(this, layoutIntroductionShop.getRightText(),false);
                break;
            case R.id.et_default_express_fee:
                // Clearing the hint leaves the field blank; the save handler then falls back to
                // expressFee if nothing is typed.
                etDefaultExpressFee.setHint("");
                break;
            case R.id.rl_assistant:
                NavigationUtils.openAssistantManage(getContext());
                break;
            case R.id.service_call:
                // The current number is passed along so the settings page can start from it.
                NavigationUtils.openServiceCallSetting(this, serviceCallView.getRightText());
                break;
            case R.id.tvCpsOfflineMaterials:
                NavigationUtils.openCpsOfflineMaterials(getContext());
                break;
            case R.id.rl_certificate:
                NavigationUtils.openCertificate(getContext());
                break;
        }
    }

    private void openAddressPage() {
        NavigationUtils.openEditAddressType3(getContext());
    }

    @Override
    public void showInfo(String type, String description, String fee) {
        layoutType.setRightText(type);
        // An empty or null description shows the default tip text instead.
        if (TextUtils.isEmpty(description)) {
            layoutIntroduction.setRightDefaultText(getString(R.string.str_shop_setting_sign_tips));
        } else {
            layoutIntroduction.setRightText(description);
        }

        etDefaultExpressFee.setHint(fee);
        expressFee = fee;
    }

    @Override
    public void showAddressInfo(String name, String phone, String address) {
        // showAddressInfo and showEmptyAddressInfo keep exactly one of the two address views
        // visible.
        addressInfo.setVisibility(View.GONE);
        layoutAddress.setVisibility(View.VISIBLE);
        tvAddress.setText(address);
        tvName.setText(name);
        tvPhone.setText(phone);
    }

    @Override
    public void showEmptyAddressInfo() {
        layoutAddress.setVisibility(View.GONE);
        addressInfo.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAssistantCount(int assistantCount) {
        // The count is shown with a unit suffix appended, so 0 is displayed too.
        rlAssistant.setRightText(assistantCount + "位");
    }

    @Override
    public void finish() {
        // Every way of closing, including back and the title-bar button, reports RESULT_OK to the
        // caller.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    public void setServiceCall(String phone) {
        // An empty or null number shows the placeholder prompt instead.
        if (!TextUtils.isEmpty(phone)) {
            serviceCallView.setRightText(phone);
        } else {
            serviceCallView.setRightDefaultText("请输入手机号或者固定电话号码");
        }

    }

    @Override
    public void setIntroduce(String introduce) {
        // An empty or null introduction shows the default shop-intro tip instead.
        if (TextUtils.isEmpty(introduce)) {
            layoutIntroductionShop.setRightDefaultText(getString(R.string.str_shop_setting_intro_tips));
        } else {
            layoutIntroductionShop.setRightText(introduce);
        }
    }

}
