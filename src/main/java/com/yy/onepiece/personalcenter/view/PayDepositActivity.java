/*
 * Screen where the user pays a deposit by entering an amount and choosing one of two payment
 * methods. A PayDepositPresenter pushes the required deposit and a hint in through showDeposit and
 * showDepositHint, and it receives the payment request. The stored deposit becomes the minimum
 * accepted amount. Typed and prefilled amounts pass through formatAmount, so the field holds a
 * styled currency string that onViewClicked strips again before parsing.
 */
package com.yy.onepiece.personalcenter.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynelix.core.auth.AuthCoreImpl;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.ui.widget.SimpleRightTextTitleBar;
import com.yy.common.util.NumberParser;
import com.yy.common.util.PriceUtils;
import com.yy.common.util.SizeUtils;
import com.yy.common.util.SpanUtils;
import com.yy.common.util.StringUtils;
import com.yy.onepiece.R;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.base.mvp.BaseMvpActivity;
import com.yy.onepiece.personalcenter.presenter.PayDepositPresenter;
import com.yy.onepiece.personalcenter.presenterview.IPayDepositActivity;

public class PayDepositActivity extends BaseMvpActivity implements IPayDepositActivity {
    @BindView(R.id.titleBar)
    SimpleRightTextTitleBar titleBar;
    @BindView(R.id.et_pay_value)
    TextView etPayValue;
    @BindView(R.id.tvDepositHint)
    TextView tvDepositHint;
    @BindView(R.id.layout_wechat)
    RelativeLayout layoutWechat;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.rb_zhifubao)
    RadioButton rbZhifubao;
    @BindView(R.id.layout_zhifubao)
    RelativeLayout layoutZhifubao;
    @BindView(R.id.rb_wechat)
    RadioButton rbWechat;
    @BindView(R.id.rg_pay_type)
    RadioGroup rgPayType;
    /**
     * Required deposit in cents, as last given to showDeposit; it stays 0 until then, which lets
     * any positive amount pass the minimum check.
     */
    private long deposit;

    @Override
    protected BasePresenter createPresenter() {
        return createDepositPresenter();
    }

    /**
     * Overridable factory; onViewClicked casts presenter to PayDepositPresenter, so a replacement
     * must be of that type.
     */
    protected PayDepositPresenter createDepositPresenter() {
        return new PayDepositPresenter();
    }

    @Override
    protected void onInit(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay_deposit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate and relies on the views from onInit's layout being bound by
        // then.
        titleBar.setLeftBtnWithListener(R.drawable.ico_return_selsctor, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        titleBar.setTitle(getString(R.string.str_jiaona_deposit));

        etPayValue.setCursorVisible(false);

        etPayValue.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                etPayValue.setCursorVisible(true);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        etPayValue.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reformats the entered text on any editor action; returning false leaves the
                // action's default handling in place.
                v.setText(formatAmount(v.getText().toString()));
                return false;
            }
        });

    }

    /**
     * Turns raw input into a styled "¥ integer.fraction" string. It removes each ¥ and space,
     * prefixes a leading point with 0, splits on the point, and strips leading zeros from the
     * integer part, putting back a single 0 if none remain. Examples: "012.5" gives "¥ 12.5", ".5"
     * gives "¥ 0.5", and "5." gives "¥ 5.00" because split drops the trailing empty part. The
     * fraction is neither padded nor cut, and parts after a second point are dropped: "1.2.3"
     * gives "¥ 1.2".
     */
    CharSequence formatAmount(String input) {
        if (StringUtils.isEmpty(input)) {
            return "";
        }
        input = input.replaceAll("¥", "").replaceAll(" ", "");
        if (input.isEmpty()) {
            return "";
        }
        if (input.charAt(0) == '.') {
            input = "0" + input;
        }
        String[] right = input.split("\\.");
        while (right[0].startsWith("0")) {
            right[0] = right[0].substring(1, right[0].length());
        }
        if (right[0].length() == 0) {
            right[0] = "0" + right[0];
        }
        if (right.length == 1) {
            // Each setFontSize sizes the segment appended just before it: symbol 13sp, integer
            // 17sp, point 15sp, decimals 13sp.
            return new SpanUtils()
                    .append("¥ ").setFontSize(SizeUtils.spToPx(13)).append(right[0]).setFontSize(SizeUtils.spToPx(17)).append(".")
                    .setFontSize(SizeUtils.spToPx(15)).append("00").setFontSize(SizeUtils.spToPx(13)).create();
        }
        return new SpanUtils()
                .append("¥ ").setFontSize(SizeUtils.spToPx(13)).append(right[0]).setFontSize(SizeUtils.spToPx(17)).append(".")
                .setFontSize(SizeUtils.spToPx(15)).append(right[1]).setFontSize(SizeUtils.spToPx(13)).create();
    }

    @OnClick({R.id.layout_wechat, R.id.layout_zhifubao, R.id.btn_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_zhifubao:
                rgPayType.check(R.id.rb_zhifubao);
                break;
            case R.id.btn_pay:
                // Checks run in this order: non-empty text, a chosen method, an amount above zero
                // and at least the deposit, then login. Any failure shows a message or the login
                // popup and sends nothing.
                if (StringUtils.isEmpty(etPayValue.getText())) {
                    showReplacingToast(getString(R.string.str_input_not_null));
                    return;
                }
                int payType;
                switch (rgPayType.getCheckedRadioButtonId()) {
                    case R.id.rb_zhifubao:
                        payType = 1;
                        break;
                    case R.id.rb_wechat:
                        payType = 0;
                        break;
                    default:
                        Toast.makeText(getContext(), getString(R.string.str_please_select_pay_way), Toast.LENGTH_SHORT).show();
                        return;
                }
                // Both values are compared in yuan; if the deposit converts to 500.0, an input of
                // 300 is rejected with a message showing the formatted deposit.
                Double minAmount = PriceUtils.centsToYuan(deposit);
                Double amount = NumberParser.parseDouble(etPayValue.getText().toString().replace("¥", ""));
                if (amount <= 0 || amount < minAmount) {
                    Toast.makeText(getContext(), String.format(getString(R.string.str_input_insufficient_fund), PriceUtils.formatYuan(deposit)), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!AuthCoreImpl.getInstance().isLogined()) {
                    showLoginPopup();
                    return;
                }
                ((PayDepositPresenter) presenter).payDeposit(payType, PriceUtils.yuanToCents(amount));
                // Shown after the cents amount is handed to the presenter; it stays up until
                // dismissDialog or finish closes it.
                getDialogManager().showProgressDialogWithText(getContext(), getString(R.string.str_paying));
                break;
            case R.id.layout_wechat:
                rgPayType.check(R.id.rb_wechat);
                break;
        }
    }

    @Override
    public void showDeposit(long deposit) {
        // A negative value is ignored entirely. Zero is stored, but the field keeps what it had. A
        // positive value is stored and also written to the field through formatAmount.
        if (deposit >= 0) {
            this.deposit = deposit;
        }
        if (deposit > 0) {
            etPayValue.setText(formatAmount(PriceUtils.formatYuan(deposit)));
        }
    }

    @Override
    public void showDepositHint(String hint) {
        tvDepositHint.setText(hint);
    }

    @Override
    public void finish() {
        // Closing the dialog first keeps a progress dialog from outliving the activity that owns
        // its window.
        getDialogManager().dismissDialog();
        super.finish();
    }

    @Override
    public void dismissDialog() {
        getDialogManager().dismissDialog();
    }
}
