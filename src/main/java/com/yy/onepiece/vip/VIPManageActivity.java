/*
 * Lets a seller view and change VIP settings. The layout is set in onInit, and the bound views are
 * used only after super.onCreate returns. The three clickable rows lead to three places: the
 * presenter's coupon flow, the VIP list screen, and a confirm dialog that asks VipCore to flip the
 * service. The presenter answers through showData, showVipService and showCouponSelector. The open
 * or closed state lives in the presenter's public vipServiceOpen field, which this screen reads
 * each time the service row is tapped.
 */
package com.yy.onepiece.vip;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cynelix.core.vip.VipCore;
import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.common.util.PriceUtils;
import com.yy.onepiece.R;
import com.yy.onepiece.base.mvp.BaseMvpActivity;
import com.yy.onepiece.ui.widget.dialog.ButtonItem;
import com.yy.onepiece.ui.widget.dialog.DialogManager;
import com.yy.onepiece.utils.NavigationUtils;
import com.yy.onepiece.watchlive.component.popup.CategorySelector;
import com.yy.onepiece.watchlive.component.popup.CategorySelectorListener;

import java.util.ArrayList;
import java.util.List;

public class VIPManageActivity extends BaseMvpActivity<IVIPManageActivity, VIPManagePresenter> implements IVIPManageActivity {
    @BindView(R.id.titleBar)
    SimpleTitleBar titleBar;
    @BindView(R.id.tv_vip_count)
    TextView tvVipCount;
    @BindView(R.id.rl_my_vip)
    RelativeLayout rlMyVip;
    @BindView(R.id.tv_vip_switch)
    TextView tvVipSwitch;
    @BindView(R.id.rl_vip_service)
    RelativeLayout rlVipService;
    @BindView(R.id.tv_vip_price)
    TextView tvVipPrice;
    @BindView(R.id.tv_plan)
    TextView tvPlan;
    @BindView(R.id.tv_degree)
    TextView tvDegree;
    @BindView(R.id.tv_introduction)
    TextView tvIntroduction;

    /**
     * Holds the duration passed to the last showData call. That method treats it as milliseconds
     * when it converts it to days.
     */
    long vipDuration;

    @Override
    protected VIPManagePresenter createPresenter() {
        return createVipPresenter();
    }

    /**
     * Separate hook called by createPresenter, so a subclass can supply a different presenter
     * instance.
     */
    protected VIPManagePresenter createVipPresenter() {
        return new VIPManagePresenter();
    }

    @Override
    protected void onInit(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_vip_manager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The title bar field is touched only after super.onCreate, which runs onInit and sets up
        // the views. Used any earlier, it would still be null.
        titleBar.setTitle(getString(R.string.str_vip_manage));

        // The back button closes the screen. The analytics tracking call runs after finish.
        titleBar.setLeftBtnWithListener(R.drawable.ico_return_selsctor, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    @OnClick({R.id.rl_my_vip, R.id.rl_vip_service, R.id.rl_discount_effort})
    public void onViewClicked(View view) {
        // All three rows share one handler, which branches on the id of the view that was tapped.
        switch (view.getId()) {
            case R.id.rl_discount_effort:
                // The presenter shows the picker only if coupons are already cached. Otherwise it
                // starts a new query, and the user has to tap again.
                presenter.openCouponSelector();
                break;
            case R.id.rl_my_vip:
                NavigationUtils.openVipList(getContext());
                break;
            case R.id.rl_vip_service:
                List<ButtonItem> buttonItems = new ArrayList<>();
                // The wording and the action both come from vipServiceOpen at click time. The
                // button asks for the opposite state. The switch label changes only when
                // onVipStateResult reports success.
                buttonItems.add(new ButtonItem(getString(getPresenter().vipServiceOpen ? R.string.str_close_vip_service : R.string.str_open_vip_service), new ButtonItem.OnClickListener() {
                    @Override
                    public void onClick() {
                        VipCore.getInstance().starOpenBySeller(!getPresenter().vipServiceOpen);
                    }
                }));
                // The dialog title comes from the same flag as the button text, so the two always
                // describe the same direction.
                new DialogManager(getContext()).showPopupDialogFull(getString(getPresenter().vipServiceOpen ? R.string.str_close_vip_service_title : R.string.str_open_vip_service_title), buttonItems, "取消");
                break;
        }

    }

    @Override
    public void showVipService(boolean vipServiceOpen) {
        // Shows one of two fixed labels for open or closed. It is called only after the presenter
        // confirms a change.
        tvVipSwitch.setText(vipServiceOpen ? "开启" : "关闭");
    }

    @Override
    public void showData(long vipCount, boolean vipServiceOpen, long vipPrice, long vipDuration, String plan, String degree) {
        // The field is stored before the views are filled, so it matches what is shown.
        this.vipDuration = vipDuration;
        tvVipCount.setText(vipCount + "人");
        tvVipSwitch.setText(vipServiceOpen ? "开启" : "关闭");
        // The duration is turned into whole days with integer division. For example, 2592000000 ms
        // gives 2592000 s, then 43200 min, then 720 h, then 30 days. Any part of a day is dropped.
        tvVipPrice.setText(PriceUtils.formatYuanShared(vipPrice) + "元" + " / " + vipDuration / 1000 / 60 / 60 / 24 + "天");
        tvPlan.setText(plan);
        tvDegree.setText(degree);
        // The same price and day-count text is put into the introduction format string, so both
        // lines show the same figures.
        tvIntroduction.setText(String.format(getString(R.string.str_vip_introduction_content), PriceUtils.formatYuanShared(vipPrice) + "元" + " / " + vipDuration / 1000 / 60 / 60 / 24 + "天"));
    }

    @Override
    public void showCouponSelector(String cancelTitle, ArrayList<String> categoryList, CategorySelectorListener listener) {
        // Hands the coupon names and the presenter's listener to CategorySelector, which shows the
        // picker on this activity's support fragment manager.
        CategorySelector.showCategorySelector(getSupportFragmentManager(), cancelTitle, categoryList, listener);
    }
}
