package com.yy.onepiece.personalcenter.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynelix.core.consts.ApiUrls;
import com.cynelix.core.consts.UriProvider;
import com.cynelix.core.order.OrderManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.ui.widget.SimpleRightTextTitleBar;
import com.yy.common.util.BasicConfig;
import com.yy.common.util.PriceUtils;
import com.yy.common.util.TimeFormatter;
import com.yy.common.util.prefs.CommonPreferences;
import com.yy.onepiece.R;
import com.yy.onepiece.base.mvp.BaseMvpActivity;
import com.yy.onepiece.personalcenter.presenter.DepositManagePresenter;
import com.yy.onepiece.personalcenter.presenterview.IDepositManageActivity;
import com.yy.onepiece.ui.widget.ChooseItem;
import com.yy.onepiece.ui.widget.dialog.DialogManager;
import com.yy.onepiece.ui.widget.dialog.OnChooseTypeResult;
import com.yy.onepiece.utils.NavigationUtils;
import com.yy.onepiece.utils.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 保证金管理界面
 */
public class DepositManageActivity extends BaseMvpActivity<IDepositManageActivity, DepositManagePresenter>
        implements IDepositManageActivity {

    @BindView(R.id.title_bar)
    SimpleRightTextTitleBar titleBar;
    @BindView(R.id.tv_avaliable_deposit)
    TextView tvAvaliableDeposit;
    @BindView(R.id.tv_deposit_tips)
    TextView tvDepositTips;
    @BindView(R.id.layout_head)
    RelativeLayout layoutHead;
    @BindView(R.id.layout_deposit_record)
    RelativeLayout layoutDepositRecord;
    @BindView(R.id.btn_pay_deposit)
    Button btnPayDeposit;
    @BindView(R.id.layout_pay_deposit)
    View layoutPayDeposit;
    @BindView(R.id.wv_deposit_intro)
    WebView wvDepositIntro;

    @Override
    protected DepositManagePresenter createPresenter() {
        return new DepositManagePresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.setLeftBtnWithListener(R.drawable.ic_back_white, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        titleBar.setTitleWithColor(getString(R.string.str_deposit), Color.parseColor("#FFFFFFFF"));
        titleBar.setBackgroundColor(Color.parseColor("#4bc981"));
        wvDepositIntro.getSettings().setUseWideViewPort(true);
        wvDepositIntro.getSettings().setLoadWithOverviewMode(true);
        wvDepositIntro.getSettings().setJavaScriptEnabled(true);
        wvDepositIntro.loadUrl(UriProvider.depositNoticeUrl);
    }

    @Override
    protected void onInit(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_deposit_manage);
    }

    @OnClick({R.id.layout_deposit_rules, R.id.btn_pay_deposit, R.id.layout_deposit_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_deposit_record:
                NavigationUtils.openDepositRecord(getContext());
                break;
            case R.id.layout_deposit_rules:
                NavigationUtils.openWebPageSimple(getContext(), ApiUrls.marginRuleUrl);
                break;
            case R.id.btn_pay_deposit:
                NavigationUtils.openPayDeposit(getContext());
                break;
        }
    }

    @Override
    public void showDepositState(long amountInCent, boolean checkResult, boolean isRefund, long remainningCreateTime) {
        // amountInCent is in cents and formatted as yuan for display.
        tvAvaliableDeposit.setText("¥ " + PriceUtils.formatYuan(amountInCent));
        // Refund in progress wins over checkResult. It returns early, so the return-deposit action
        // is not offered, and the pay section hides unless the debug test switch is on.
        if (isRefund) {
            titleBar.setBackgroundColor(Color.parseColor("#ff7057"));
            layoutHead.setBackgroundColor(Color.parseColor("#ff7057"));
            tvDepositTips.setText(getString(R.string.str_return_deposit_process));
            if (!isDepositTestOpen()) {
                layoutPayDeposit.setVisibility(View.GONE);
            }
            titleBar.setRightText("");
            return;
        } else if (checkResult) {
            titleBar.setBackgroundColor(Color.parseColor("#4bc981"));
            layoutHead.setBackgroundColor(Color.parseColor("#4bc981"));
            tvDepositTips.setText(R.string.str_deposit_enough_tips);
            layoutPayDeposit.setVisibility(View.VISIBLE);
        } else {
            // A positive remaining time means the shop is short of deposit but still within the
            // grace period. At zero or below the red "not enough" state is shown.
            if (remainningCreateTime > 0) {
                titleBar.setBackgroundColor(Color.parseColor("#fabe4d"));
                layoutHead.setBackgroundColor(Color.parseColor("#fabe4d"));
                tvDepositTips.setText(String.format(getString(R.string.str_deposit_lack_tips),
                        formatRemainingTime(remainningCreateTime)));
                layoutPayDeposit.setVisibility(View.VISIBLE);
            } else {
                titleBar.setBackgroundColor(Color.parseColor("#ff7057"));
                layoutHead.setBackgroundColor(Color.parseColor("#ff7057"));
                tvDepositTips.setText(R.string.str_deposit_no_enough_tips);
                layoutPayDeposit.setVisibility(View.VISIBLE);
            }
        }
        // The return-deposit action is offered only when some deposit is held.
        if (amountInCent > 0) {
            titleBar.setRightTextWithListener(getString(R.string.str_return_deposit), returnDepositListener);
        } else {
            titleBar.setRightText("");
        }
    }

    /**
     * Splits the remaining time into days, hours and minutes. For example 26 h 30 min gives
     * "1天2小时", 3 h 10 min gives "3小时" and 45 min gives "45分钟". Minutes appear only when under an
     * hour, and anything below one minute shows "1分钟".
     */
    private String formatRemainingTime(long remainningCreateTime) {
        long remainHour = TimeFormatter.MILLISECONDS.toHours(remainningCreateTime);
        long remainDay = remainHour / 24;
        long remainDayHour = remainHour % 24;
        long remainMin = TimeFormatter.MILLISECONDS.toMinutes(remainningCreateTime) % 60;
        if (remainDay > 0) {
            return remainDay + "天" + remainDayHour + "小时";
        } else if (remainDayHour > 0) {
            return remainDayHour + "小时";
        } else if (remainMin > 0) {
            return remainMin + "分钟";
        } else {
            return "1分钟";
        }
    }

    @Override
    public DialogManager getViewDialogManager() {
        return getDialogManager();
    }

    View.OnClickListener returnDepositListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            final List<ChooseItem> options = new ArrayList<>();
            // A negative diffDepositAmount means part of the deposit can be withdrawn. Its
            // absolute value is offered as the amount.
            if (presenter.diffDepositAmount < 0) {
                options.add(new ChooseItem(
                        "提现非基础的保证金",
                        "您可申请提现" + PriceFormatter.formatPrice(Math.abs(presenter.diffDepositAmount))
                                + "元保证金，商家权益不受影响"));
            }
            options.add(new ChooseItem(
                    "提现全部保证金（注销商家账号）",
                    "商家所有权益将被清除，已缴纳的年审费用不可退还"
            ));
            getDialogManager().showChooseTypeDialog(options, "请选择服务类型", "确认申请", new OnChooseTypeResult() {
                @Override
                public void onChoose(int selection) {
                    // Two options exist only when the partial-withdraw entry was added first, so
                    // index 0 is that entry. With one option, every selection goes to the
                    // full-quit check.
                    if (options.size() == 2 && selection == 0) {
                        showWithdrawDialog();
                        return;
                    } else {
                        presenter.checkQuit();
                    }
                }
            });
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * True only in a debuggable build with the "open_deposit_test" preference set, so release
     * builds always hide the pay section during a refund.
     */
    private boolean isDepositTestOpen() {
        return BasicConfig.getInstance().isDebuggable()
                && CommonPreferences.getInstance().getBoolean("open_deposit_test", false);
    }

    private void showWithdrawDialog() {
        // The amount uses the absolute value of the presenter's current diffDepositAmount, read
        // when the callback fires.
        getDialogManager().showOkDisDialogStyledTexts("保证金提现说明", OrderManager.getInstance().getDepositRefundTipsData().content,
                "确认提现", "取消", true, true, new DialogManager.OkExitDialogListener() {
                    @Override
                    public void onOk() {
                    }

                    @Override
                    public void onExit() {
                    }

                    @Override
                    public void onMessageClick() {
                    }

                    @Override
                    public void onCancel() {
                        OrderManager.getInstance().fundDepositRefundWithdraw(Math.abs(presenter.diffDepositAmount));
                    }
                });
    }

    @Override
    public void showBindAccountDialog() {
        getDialogManager().showOkCancelTwoButtonDialog("请先设置您的支付宝账户，我们处理完您的退出申请后，" +
                        "将会把保证金退回您的支付宝账户.", "去设置", "暂不退出",
                new DialogManager.OkCancelDialogListener() {
                    @Override
                    public void onOk() {
                        NavigationUtils.openWebPageSimple(DepositManageActivity.this, ApiUrls.boundAlipayUrl);
                    }

                    @Override
                    public void cancel() {

                    }
                }, true);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void meetConditions() {
        // Shown once the presenter finds the quit conditions are met. Confirming requests
        // withdrawal of the whole deposit.
        getDialogManager().showOkCancelTwoButtonDialog("申请退出后，您和您的小二账号将" +
                        "失去商家和小二权限，在售的商品也会立即下架，请确认是否继续申请",
                "确认退出", "我再看看", new DialogManager.OkCancelDialogListener() {
                    @Override
                    public void onOk() {
                        presenter.getAllDeposit();
                    }

                    @Override
                    public void cancel() {

                    }
                }, true);
    }

    @Override
    public void meetConditionsNo() {
        getDialogManager().showOkCloseDialog("请确认是否符合退出条件",
                "1.订单全部完结(已取消,已退款,交易完成);\n" +
                        "2.可提余额为0;", "确定", true, new DialogManager.OkDialogListener() {
                    @Override
                    public void onOk() {
                    }
                });
    }

}
