/*
 * Shows a bottom popup where the user enters a price, a postage amount and a stock count with an
 * on-screen number keyboard. showWithPrices passes the three starting values through the arguments
 * Bundle, and onContentViewCreated pre-fills any that are positive. The keyboard starts on the
 * price field and moves to whichever field gains focus. On confirm, six checks run in a fixed
 * order and the first failure shows a toast and stops. Only when every check passes are the three
 * raw strings handed to inputListener and the popup dismissed.
 */
package com.yy.onepiece.watchlive.component.popup;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynelix.core.config.model.MobBaseConfig;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.util.NumberParser;
import com.yy.common.util.price.Price;
import com.yy.onepiece.R;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent;
import com.yy.onepiece.ui.widget.NumberKeyBoard;

/**
 * 价格键盘
 */
public class PriceKeyboard extends PopupComponent {

    /**
     * Kept so the empty backdrop area can be found, since it has no bound field.
     */
    View rootView;


    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.layout_price)
    LinearLayout layoutPrice;
    @BindView(R.id.layout_num_keyboard)
    NumberKeyBoard layoutNumKeyboard;
    @BindView(R.id.et_express_price)
    EditText etExpress;
    @BindView(R.id.layout_express)
    LinearLayout layoutExpress;
    @BindView(R.id.et_count)
    EditText etCount;
    @BindView(R.id.layout_count)
    LinearLayout layoutCount;

    /**
     * onConfirm calls this without a null check, so it is expected to be set through
     * setInputListener before the user can confirm.
     */
    InputListener inputListener;

    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_price_keyboard, container, false);
        return rootView;
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Same dimmed, full-screen, bottom-anchored, transparent window as the postage keyboard.
        // Window animations are also turned off with setWindowAnimations(0).
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().getAttributes().dimAmount = 0.55f;
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().setWindowAnimations(0);
        return dialog;
    }

    @Override
    public void onContentViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);

        // Stops the system keyboard for all three fields, guarded because setShowSoftInputOnFocus
        // needs API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            etPrice.setShowSoftInputOnFocus(false);
            etExpress.setShowSoftInputOnFocus(false);
            etCount.setShowSoftInputOnFocus(false);
        }
        // Tapping the empty area closes the popup without the exception that dismiss could raise
        // after the host state is saved.
        rootView.findViewById(R.id.layout_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismissAllowingStateLoss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The keyboard starts bound to etPrice. The focus listener below rebinds it when another
        // field gains focus.
        layoutNumKeyboard.setInputViewAndListener(etPrice, new NumberKeyBoard.NumberKeyBoardListener() {
            @Override
            public void onCloseKeyboard() {
                dismissAllowingStateLoss();
            }

            @Override
            public void onConfirm(String number) {
                // First the signs are checked. Price must be above 0, so empty text, which falls
                // back to 0, is refused. Postage may be 0, so empty postage passes. Count is read
                // as a long and must be above 0.
                if (NumberParser.safeParseFloat(etPrice.getText().toString(), 0.0f) <= 0) {
                    Toast.makeText(getContext(), "请正确填写价格", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (NumberParser.safeParseFloat(etExpress.getText().toString(), 0.0f) < 0) {
                    Toast.makeText(getContext(), "请正确填写邮费", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (NumberParser.toLong(etCount.getText().toString()) <= 0) {
                    Toast.makeText(getContext(), "请正确填写库存", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Then each value is checked against its configured upper limit: price, then
                // postage, then stock. Each test uses a strict greater-than, so a value equal to
                // its limit passes.
                if (Price.toPrice(etPrice.getText().toString()) > MobBaseConfig.Companion.getInstance().getProductPrice()) {
                    Toast.makeText(getContext(), "价格必须少于" + Price.toMoneyText(MobBaseConfig.Companion.getInstance().getProductPrice()), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (Price.toPrice(etExpress.getText().toString()) > MobBaseConfig.Companion.getInstance().getPostagePrice()) {
                    Toast.makeText(getContext(), "邮费必须少于" + Price.toMoneyText(MobBaseConfig.Companion.getInstance().getPostagePrice()), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (NumberParser.toLong(etCount.getText().toString()) > MobBaseConfig.Companion.getInstance().getStockNum()) {
                    Toast.makeText(getContext(), "库存必须少于" + MobBaseConfig.Companion.getInstance().getStockNum(), Toast.LENGTH_SHORT).show();
                    return;
                }

                // The three raw texts are passed on as typed, not as parsed numbers.
                inputListener.onInputFinish(etPrice.getText().toString(), etExpress.getText().toString(), etCount.getText().toString());
                dismissAllowingStateLoss();
            }
        });

        // Unlike the postage keyboard, values are pre-filled with the original argument strings,
        // not re-formatted. Each one is set only when its parsed value is above 0.
        if (getArguments() != null) {
            if (NumberParser.toFloat(getArguments().getString(PRICE_BUNDLE_ID, "")) > 0) {
                etPrice.setText(getArguments().getString(PRICE_BUNDLE_ID, ""));
            }
            if (NumberParser.toFloat(getArguments().getString(EX_PRICE_BUNDLE_ID, "")) > 0) {
                etExpress.setText(getArguments().getString(EX_PRICE_BUNDLE_ID, ""));
            }
            if (NumberParser.toLong(getArguments().getString(COUNT_BUNDLE_ID, "")) > 0) {
                etCount.setText(getArguments().getString(COUNT_BUNDLE_ID, ""));
            }
        }

        // The watchers are added after pre-fill, so pre-filled values are not trimmed. Only the
        // price and postage fields get the two-decimal watcher, and the count field does not.
        etPrice.requestFocus();
        etPrice.setSelection(etPrice.length());
        etPrice.addTextChangedListener(textWatcher);
        etExpress.addTextChangedListener(textWatcher);
        // A field with the decimal flag becomes the keyboard's input view. A field with only the
        // number class is bound with false.
        View.OnFocusChangeListener onFocusAutoClearHintListener = (v, hasFocus) -> {
            if (hasFocus) {
                if (!(v instanceof EditText)) return;

                EditText currentView = (EditText) v;
                if ((currentView.getInputType() & InputType.TYPE_NUMBER_FLAG_DECIMAL) != 0) {
                    layoutNumKeyboard.setInputView(currentView);
                } else if ((currentView.getInputType() & InputType.TYPE_CLASS_NUMBER) != 0) {
                    layoutNumKeyboard.bindInputView(currentView, false);
                }
            }

        };
        // The same listener is shared by all three fields, so focus decides which field the
        // keyboard types into.
        etCount.setOnFocusChangeListener(onFocusAutoClearHintListener);
        etExpress.setOnFocusChangeListener(onFocusAutoClearHintListener);
        etPrice.setOnFocusChangeListener(onFocusAutoClearHintListener);

    }

    /**
     * A single watcher instance serves both the price and postage fields. Each call removes the
     * character at idx+3 when more than two digits follow the first '.'. For example "12.345"
     * becomes "12.34".
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String str = s.toString();
            int idx = str.indexOf(".");

            if (idx > 0 && str.length() - idx - 1 > 2) { //只截取两位小数位
                s.delete(idx + 2 + 1, idx + 2 + 2);
            }
        }
    };

    /**
     * Tapping any row moves focus to its field, which through the focus listener switches the
     * keyboard's target.
     */
    @OnClick({R.id.layout_price, R.id.layout_express, R.id.layout_count})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_price:
                etPrice.requestFocus();
                break;
            case R.id.layout_express:
                etExpress.requestFocus();
                break;
            case R.id.layout_count:
                etCount.requestFocus();
                break;
            default:
                break;
        }
    }

    /**
     * These keys link showWithPrices to the argument reads in onContentViewCreated.
     */
    private static final String PRICE_BUNDLE_ID = "PRICE_BUNDLE_ID";
    private static final String EX_PRICE_BUNDLE_ID = "EX_PRICE_BUNDLE_ID";
    private static final String COUNT_BUNDLE_ID = "COUNT_BUNDLE_ID";

    /**
     * All three strings go into one Bundle for the inherited show. Any of them that does not parse
     * above 0 is simply not pre-filled.
     */
    public void showWithPrices(String price, String expressPrice, String count) {
        Bundle bundle = new Bundle();
        bundle.putString(PRICE_BUNDLE_ID, price);
        bundle.putString(EX_PRICE_BUNDLE_ID, expressPrice);
        bundle.putString(COUNT_BUNDLE_ID, count);
        super.show(bundle);
    }

    /**
     * This popup uses no presenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Receives price, postage and count text only after all six checks in onConfirm have passed.
     */
    public interface InputListener {
        void onInputFinish(String price, String expressPrice, String count);
    }
}
