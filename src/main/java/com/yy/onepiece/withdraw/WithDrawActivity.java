/*
 * Withdrawal form where the user types an amount in yuan. The amount is trimmed to two decimal
 * places, debounced, converted to cents and checked against the available balance. The delete,
 * withdraw-all, rule and account views are handled in onViewClicked, and the withdraw button is
 * handled by a throttled click stream. The int extra bundle_kind chooses between two paths. With
 * kind 1, this activity and WithDrawPresenter validate and submit directly. With any other value,
 * calculation, fill-all and submit are delegated to the presenter's amount helper, and each of
 * those actions is skipped while the helper is null. The presenter drives the view through
 * setAvailableValue, setInputText and setInputTips.
 */
package com.yy.onepiece.withdraw;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent;
import com.cynelix.core.consts.ApiUrls;
import com.yy.common.mLog.LogHelper;
import com.yy.common.rx.RxUtils;
import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.common.util.PriceUtils;
import com.yy.onepiece.R;
import com.yy.onepiece.base.mvp.BaseMvpActivity;
import com.yy.onepiece.utils.NavigationUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class WithDrawActivity extends BaseMvpActivity<IWithDrawActivity, WithDrawPresenter> implements IWithDrawActivity {
    @BindView(R.id.titleBar)
    SimpleTitleBar titleBar;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_withdraw_value)
    TextView tvWithdrawValue;
    @BindView(R.id.tv_renminbi)
    TextView tvRenminbi;
    @BindView(R.id.et_withdraw_value)
    EditText etWithdrawValue;
    @BindView(R.id.btn_delete)
    ImageView btnDelete;
    @BindView(R.id.tv_withdrawable_value)
    TextView tvWithdrawableValue;
    @BindView(R.id.tv_withdraw_all)
    TextView tvWithdrawAll;
    @BindView(R.id.btn_withdraw)
    RelativeLayout btnWithdraw;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.tv_lock_fans_tips)
    TextView tvLockFansTip;

    /**
     * Stays 0 until the presenter calls setAvailableValue. Until then, with kind 1, any positive
     * amount is reported as over the limit.
     */
    long availableValue = 0;
    /**
     * Mirrors the errorMsg flag from the last setInputTips call; the presenter reads it through
     * isErrorTips.
     */
    boolean errorTips = false;
    /**
     * Stays 0 when the intent has no extras or no bundle_kind key, which selects the non-1 path
     * everywhere below.
     */
    private int kind;

    @Override
    protected WithDrawPresenter createPresenter() {
        return new WithDrawPresenter();
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_withdraw);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleBar.setLeftBtnWithListener(R.drawable.ico_return_selsctor, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setTitle(getString(R.string.str_instant_withdraw));
        if (getIntent().getExtras() != null) {
            kind = getIntent().getExtras().getInt("bundle_kind");
        }
        com.jakewharton.rxbinding3.widget.RxTextView.afterTextChangeEvents(etWithdrawValue)
                .filter((Predicate<TextViewAfterTextChangeEvent>) event -> {
                    // cut the input to at most two decimal places
                    Editable amountText = event.getEditable();
                    if (amountText == null) {
                        return false;
                    }
                    // Example: with "12.3456", dotPos is 2 and the length is 7, so 2 < 4 and
                    // everything from index 5 on is deleted, leaving "12.34". A leading dot
                    // (dotPos 0) is never trimmed. Deleting edits the live text, which raises
                    // another change event that then passes through untouched.
                    int dotPos = amountText.toString().indexOf(".");
                    if (dotPos > 0 && dotPos < amountText.length() - 3) {
                        amountText.delete(dotPos + 3, amountText.length());
                    }
                    return true;
                })
                .debounce(500L, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(bindToLifecycle())
                .subscribe(event -> {
                    // Only the last event before a 500 ms pause in typing reaches this point, and
                    // it runs on the main thread.
                    Editable amountText = event.getEditable();
                    if (amountText == null) {
                        return;
                    }
                    String amount = amountText.toString();
                    LogHelper.logVerbose("WithDrawActivity", "afterTextChangeEvents: " + amount);

                    // This is the same test as in the filter. If it still holds, the text is
                    // replaced with PriceUtils.formatPrice output and the cursor is moved to the
                    // end.
                    if (amount.indexOf(".") > 0 && amount.indexOf(".") < amount.length() - 3) {
                        amount = PriceUtils.formatPrice(amountText.toString());
                        etWithdrawValue.setText(amount);
                        etWithdrawValue.setSelection(amount.length());
                    }
                    // amountCent is compared against availableValue in the same unit in both
                    // branches.
                    long amountCent = PriceUtils.parseYuanToCents(amount);
                    // kind 1 validates locally. A positive amount hides withdraw-all and shows
                    // either the over-limit error or the available-amount tip. A zero amount shows
                    // withdraw-all again and restores the tip through setAvailableValue.
                    if (kind ==1){
                        if (amountCent > 0) {
                            tvWithdrawAll.setVisibility(View.GONE);
                            if (amountCent > availableValue) {
                                setInputTips("输入金额超出可提现最大金额", true);
                            } else {
                                setInputTips(getString(R.string.str_withdraw_available_amount, PriceUtils.formatYuanShared(availableValue)), false);
                            }
                        } else if (amountCent == 0) {
                            tvWithdrawAll.setVisibility(View.VISIBLE);
                            setAvailableValue(availableValue);
                        }
                    } else {
                        // For other kinds, the presenter's amount helper is given the positive
                        // amount, and this activity only toggles withdraw-all.
                        if (amountCent > 0) {
                            if (presenter.getAmountHelper() != null) {
                                presenter.getAmountHelper().calculateWithdraw(amountCent);
                            }
                            tvWithdrawAll.setVisibility(View.GONE);
                        } else if (amountCent == 0) {
                            tvWithdrawAll.setVisibility(View.VISIBLE);
                            setAvailableValue(availableValue);
                        }
                    }
                }, RxUtils.errorConsumer());
        // throttleFirst lets the first tap through and drops further taps for three seconds.
        // onViewClicked has no case for btn_withdraw, so submission happens only in this stream.
        com.jakewharton.rxbinding3.view.RxView.clicks(btnWithdraw).throttleFirst(3L, TimeUnit.SECONDS)
                .as(bindToLifecycle())
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        if (kind ==1){
                            presenter.submitWithdraw();
                        }else {
                            if (presenter.getAmountHelper() != null) {
                                presenter.getAmountHelper().submitWithdraw();
                            }
                        }

                    }
                });
        if (kind ==1){
            tvRule.setVisibility(View.GONE);
            tvLockFansTip.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.btn_delete, R.id.btn_withdraw, R.id.tv_withdraw_all, R.id.layout_zhifubao, R.id.tv_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_delete:
                etWithdrawValue.setText("");
                etWithdrawValue.setSelection(etWithdrawValue.getText().length());
                break;
            case R.id.tv_withdraw_all:
                // kind 1 lets the presenter fill in the maximum; other kinds ask the amount helper
                // to refresh the input, and do nothing when the helper is null.
                if (kind ==1){
                    presenter.fillMaxAmount();
                }else {
                    if (presenter.getAmountHelper() != null) {
                        presenter.getAmountHelper().refreshInputText();
                    }
                }
                break;
            case R.id.tv_rule:
                presenter.showSecurityDialog();
                break;
            case R.id.layout_zhifubao:
                NavigationUtils.openWebPageSimple(this, ApiUrls.boundAlipayUrl);
                break;
        }
    }

    @Override
    public void showZhifubaoInfo(String accountInfo) {
        // Masks indexes 3 to 5, so "abcdefgh" shows as "abc***gh"; shorter strings are shown
        // unmasked. A null accountInfo makes the StringBuffer constructor throw.
        StringBuffer sb = new StringBuffer(accountInfo);
        if (sb.length() >= 6) {
            sb.setCharAt(3, '*');
            sb.setCharAt(4, '*');
            sb.setCharAt(5, '*');
        }
        tvAccount.setText(sb.toString());
    }

    @Override
    public void setAvailableValue(long availableValue) {
        LogHelper.logVerbose("WithDrawActivity", "setAvailableValue: " + availableValue);
        // Stores the balance used by the kind 1 over-limit check, resets the tip to the non-error
        // available amount, and moves the cursor to the end of the current text.
        this.availableValue = availableValue;
        setInputTips(getString(R.string.str_withdraw_available_amount, PriceUtils.formatYuanShared(availableValue)), false);
        etWithdrawValue.setSelection(etWithdrawValue.getText().length());
    }

    @Override
    public String getInputText() {
        return etWithdrawValue.getText().toString();
    }

    @Override
    public void setInputText(String text) {
        // setText fires the afterTextChangeEvents stream, so a value set by the presenter is
        // trimmed and validated the same way as typed input.
        etWithdrawValue.setText(text);
        etWithdrawValue.setSelection(etWithdrawValue.getText().length());
    }

    @Override
    public void setInputTips(String tips, boolean errorMsg) {
        LogHelper.logVerbose("WithDrawActivity", "setInputTips: " + tips + ", errorMsg:" + errorMsg);
        tvWithdrawableValue.setText(tips);
        errorTips = errorMsg;
        if (errorMsg) {
            tvWithdrawableValue.setTextColor(Color.parseColor("#FF4444"));
        } else {
            tvWithdrawableValue.setTextColor(Color.parseColor("#a6a6a6"));
        }
    }

    @Override
    public String getInputTips() {
        // Returns whatever tip is currently shown, error or not; callers tell the two apart with
        // isErrorTips.
        return tvWithdrawableValue.getText().toString();
    }

    @Override
    public boolean isErrorTips() {
        return errorTips;
    }
}
