/*
 * Shows the wallet page: the withdrawable balance, the guarantee balance, the deposit state, the
 * withdraw limit and the commission text. MyIncomePresenter pushes all of these in through the
 * IMyIncomeActivity callbacks. onCreate passes the code extra to the presenter as walletId and
 * sets up a dark title bar with an info button that opens an explanation of the amounts. onResume
 * asks the presenter to refresh each time the page returns. Row taps go to presenter methods,
 * except withdrawal records, which open directly through NavigationUtils. The presenter can also
 * request a service-protocol dialog, and cancelling that dialog closes the page.
 */
package com.yy.onepiece.personalcenter.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynelix.core.consts.ApiUrls;
import com.cynelix.core.consts.StorageDirs;
import com.cynelix.core.order.bean.AccountBalance;
import com.cynelix.core.order.bean.RebateInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.common.util.MoneyFormatter;
import com.yy.common.util.PriceUtils;
import com.yy.common.util.SizeUtils;
import com.yy.common.util.SpanUtils;
import com.yy.common.util.price.Price;
import com.yy.common.util.prefs.CommonPreferences;
import com.yy.onepiece.R;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.base.mvp.BaseMvpActivity;
import com.yy.onepiece.personalcenter.presenter.MyIncomePresenter;
import com.yy.onepiece.personalcenter.presenterview.IMyIncomeActivity;
import com.yy.onepiece.ui.widget.dialog.DialogManager;
import com.yy.onepiece.utils.NavigationUtils;

public class MyIncomeActivity extends BaseMvpActivity<IMyIncomeActivity, MyIncomePresenter> implements IMyIncomeActivity {


    @BindView(R.id.title_bar)
    SimpleTitleBar titleBar;
    @BindView(R.id.tv_available_withdraw)
    TextView tvAvailableWithdraw;
    @BindView(R.id.btn_withdraw)
    TextView btnWithdraw;
    @BindView(R.id.tv_available_guarantee_balance)
    TextView tvAvailableGuaranteeBalance;
    @BindView(R.id.tv_deposit)
    TextView tvDeposit;
    @BindView(R.id.tv_withdraw_limit)
    TextView tvWithdrawLimit;
    @BindView(R.id.layoutContract)
    ViewGroup layoutContract;
    @BindView(R.id.layout_deposit_manage)
    ViewGroup layoutDepositManage;
    @BindView(R.id.mine_commition_container)
    RelativeLayout committionContainer;
    @BindView(R.id.commition_show)
    TextView vCommitionTxt;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_income);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        if (intent != null) {
            // walletId is set here, before onResume triggers the first refresh. When the extra is
            // absent, getStringExtra returns null and walletId becomes null.
            presenter.walletId = intent.getStringExtra("code");
        }

        titleBar.setBackgroundColor(Color.parseColor("#39404d"));
        titleBar.setTitleWithColor(getResources().getString(R.string.str_my_wallet), Color.parseColor("#a6a6a6"));
        titleBar.setLeftBtnWithListener(R.drawable.ico_white_return_seletor, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        titleBar.setRightBtnWithListener(R.drawable.ic_circle_notice, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The dialog text is rebuilt on each tap. Two bulleted paragraphs, one for
                // withdrawable income and one for pending income, share the same colour, font size
                // 13 and yellow bullet style. The second paragraph starts after a line break and
                // an 8 dp space.
                int yellowColor = Color.parseColor("#efa61c");
                int lineSpace = SizeUtils.dpToPx(2.5f);
                int bulletGnp = SizeUtils.dpToPx(5);
                int blackColor = Color.parseColor("#303030");
                String incomeText = "可提现收入——已确认收货并走完回款周期的实际可提金额。";
                Spanned income = new SpanUtils()
                        .append(incomeText)
                        .setAlign(Layout.Alignment.ALIGN_NORMAL)
                        .setFontSize(13, true)
                        .setForegroundColor(blackColor)
                        .setBullet(yellowColor, lineSpace, bulletGnp)
                        .appendLine()
                        .setLineHeight(0)
                        .appendSpace(SizeUtils.dpToPx(8))
                        .append("待结算收入——买家已经支付但未确认收货或未走完回款周期的货款。")
                        .setFontSize(13, true)
                        .setForegroundColor(blackColor)
                        .setBullet(yellowColor, lineSpace, bulletGnp)
                        .create();
                getDialogManager().showOkCloseDialogDefault("金额说明", income, "我知道了", true, null);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing in onResume rather than in onCreate reloads the balances each time the page
        // comes back to the foreground, for example after returning from another screen.
        presenter.refresh();
    }

    @OnClick({R.id.layout_transaction_data, R.id.btn_withdraw, R.id.layout_deposit_manage,
            R.id.layout_withdraw_record, R.id.layout_my_contracts, R.id.mine_commition_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_transaction_data:
                // 交易流水
                presenter.openBankCardPage();
                break;
            case R.id.btn_withdraw:
                // 提现
                presenter.handleAction();
                break;
            case R.id.layout_deposit_manage:
                // 保证金管理
                presenter.openCashPage();
                break;
            case R.id.layout_withdraw_record:
                //提现记录
                NavigationUtils.openWithdrawRecord(getContext());
                break;
            case R.id.layout_my_contracts:
                // 我的约定服务说明
                presenter.openRecordPage();
                break;
            case R.id.mine_commition_container:
                // 佣金返现比例
                presenter.openDepositPage();
                break;
            default:
        }
    }

    @Override
    public void setPageData(AccountBalance data) {
        // Both amounts are shown as a yuan sign and a space, followed by the value from
        // PriceUtils.formatYuan.
        tvAvailableWithdraw.setText("\u00A5 " + PriceUtils.formatYuan(data.getAvailableWithdraw()));
        tvAvailableGuaranteeBalance.setText("\u00A5 " + PriceUtils.formatYuan(data.getAvailableGuaranteeBalance()));
    }

    @Override
    public void showWithdrawLimit(long limit) {
        // limit is in hundredths. The whole part is limit / 100, and the remainder is padded to
        // two digits. Example: 1205 gives "12.05" and 12345 gives "123.45".
        tvWithdrawLimit.setText(
                String.format(getString(R.string.str_withdraw_limit), limit / 100 + "."
                        + (limit % 100 < 10 ? "0" + limit % 100 : limit % 100)));
    }

    @Override
    public void showDepositData(long deposit, boolean isDepositEnough, boolean isReturningDeposit) {
        // The returning-deposit state takes priority over a lacking deposit, and both are shown in
        // red. Only when neither applies does the formatted amount appear, in dark text.
        if (isReturningDeposit) {
            tvDeposit.setText(getString(R.string.str_return_deposit_process));
            tvDeposit.setTextColor(Color.parseColor("#fe4f32"));
        } else if (!isDepositEnough) {
            tvDeposit.setText(getString(R.string.str_lack_deposit));
            tvDeposit.setTextColor(Color.parseColor("#fe4f32"));
        } else {
            tvDeposit.setText(MoneyFormatter.INSTANCE.formatAmount(deposit));
            tvDeposit.setTextColor(Color.parseColor("#303030"));
        }

    }

    @Override
    public void setContractVisible(boolean visible) {
        layoutContract.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setDepositVisible(boolean visible) {
        layoutDepositManage.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showCommitionData(String commitionText, String commitionRadio, long channelPayRatio, long channelFee) {
        // The container is checked for null and becomes visible on the first call. With
        // channelPayRatio 0 the text is commitionText, a space, commitionRadio and a percent sign.
        // With a positive ratio the channel fee, formatted by Price.toMoneyTextWithEndZero, is
        // appended. The ratio only chooses the form, and the fee is the number that gets printed.
        if (committionContainer != null) {
            committionContainer.setVisibility(View.VISIBLE);
            if (channelPayRatio > 0) {
                vCommitionTxt.setText(commitionText + " " + commitionRadio + "% ,YY通道扣点:" + Price.toMoneyTextWithEndZero(channelFee) + "%");
            } else {
                vCommitionTxt.setText(commitionText + " " + commitionRadio + "%");
            }
        }
    }

    @Override
    public Activity getActivity() {
        // Lets the presenter reach this activity through the view interface.
        return this;
    }

    @Override
    public void showProtocolDialog(boolean isStatus) {
        // Nothing is shown when isStatus is false. Confirming stores true under hasShowProtocolKey
        // in CommonPreferences, and cancelling closes the whole wallet page.
        if (isStatus) {
            getDialogManager().showProtocolDialog("服务协议", "确定", "取消", new DialogManager.OkCancelDialogListener() {
                @Override
                public void onOk() {
                    CommonPreferences preferences = CommonPreferences.getInstance();
                    preferences.putBoolean(StorageDirs.hasShowProtocolKey, true);
                }

                @Override
                public void cancel() {
                    finish();
                }
            }, false, ApiUrls.paymentAdvanceUrl);
        }
    }

    @Override
    protected MyIncomePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * createPresenter delegates here, so a subclass can override this method to supply another
     * presenter.
     */
    protected MyIncomePresenter newPresenter() {
        return new MyIncomePresenter();
    }

    @Override
    public void setRebateInfo(RebateInfo data) {

    }

}
