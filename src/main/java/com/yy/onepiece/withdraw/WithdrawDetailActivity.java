/*
 * Result page shown after a withdrawal, where the int extra withdraw_result chooses the layout. A
 * value of 0 shows the submitted page with the masked account, the amount and the fee. Any other
 * value, including the -1 used when the extra is missing, shows the failure page with the
 * errorInfo text. The result views are marked Nullable, and only those that belong to the chosen
 * branch are touched. Both the title bar's back button and tv_finish close the screen.
 */
package com.yy.onepiece.withdraw;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.common.util.PriceUtils;
import com.yy.onepiece.R;
import com.yy.onepiece.base.mvp.BaseMvpActivity;

public class WithdrawDetailActivity extends BaseMvpActivity<IWithdrawDetailActivity, WithdrawDetailPresenter> implements IWithdrawDetailActivity {


    @BindView(R.id.titleBar)
    SimpleTitleBar titleBar;
    @BindView(R.id.tv_finish)
    TextView tvFinish;

    @BindView(R.id.tv_withdraw_value)
    @Nullable
    TextView tvWithdrawValue;
    @BindView(R.id.tv_transaction_fee)
    @Nullable
    TextView tvTransactionFee;
    @BindView(R.id.tv_withdraw_account)
    @Nullable
    TextView tvWithdrawAccount;

    @BindView(R.id.tv_error_info)
    @Nullable
    TextView tvErrorInfo;

    /**
     * True only when withdraw_result is 0. If onInit ran before onCreate assigned it, the false
     * default would select the failure layout.
     */
    Boolean withdrawSuccess = false;

    @Override
    protected WithdrawDetailPresenter createPresenter() {
        return new WithdrawDetailPresenter();
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        if (withdrawSuccess) {
            setContentView(R.layout.activity_withdraw_submited);
        } else {
            setContentView(R.layout.activity_withdraw_fail);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // the layout chosen in onInit depends on the result, so read it before super.onCreate
        withdrawSuccess = (getIntent().getIntExtra("withdraw_result", -1) == 0);
        super.onCreate(savedInstanceState);
        if (withdrawSuccess) {
            // A null account extra makes the StringBuffer constructor throw. Accounts of six or
            // more characters get indexes 3 to 5 masked, the same as in the withdraw form.
            StringBuffer account = new StringBuffer(getIntent().getStringExtra("account"));
            if (account.length() >= 6) {
                account.setCharAt(3, '*');
                account.setCharAt(4, '*');
                account.setCharAt(5, '*');
            }
            tvWithdrawAccount.setText(account);
            // The amount and the fee each default to 0 when their extra is absent, and are
            // formatted by different PriceUtils methods.
            tvWithdrawValue.setText(PriceUtils.centsToYuan(getIntent().getLongExtra("value", 0)).toString());
            tvTransactionFee.setText(PriceUtils.formatYuan(getIntent().getLongExtra("EXTRA_TRANSACTION_FEE", 0)));
        } else {
            tvErrorInfo.setText(getIntent().getStringExtra("errorInfo"));
        }
        titleBar.setTitle(getString(R.string.str_withdraw_detail));
        titleBar.setLeftBtnWithListener(R.drawable.ico_return_selsctor, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.tv_finish)
    public void onViewClicked() {
        finish();
    }
}
