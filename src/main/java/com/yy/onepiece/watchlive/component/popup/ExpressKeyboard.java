/*
 * Shows a bottom popup in which the user enters a postage amount with an on-screen number keyboard
 * instead of the system one. showWithPrice passes an optional starting price through the arguments
 * Bundle. onContentViewCreated then pre-fills the field, links the keyboard to it, and installs a
 * watcher that limits the text to two decimal places. On confirm the text is checked against zero
 * and a configured postage limit. Only when both checks pass is it handed to inputListener, after
 * which the popup dismisses itself.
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
 * 邮费键盘
 */
public class ExpressKeyboard extends PopupComponent {

    /**
     * Kept so onContentViewCreated can find the empty backdrop area, which has no bound field.
     */
    View rootView;

    @BindView(R.id.et_express_price)
    EditText etExpress;
    @BindView(R.id.layout_num_keyboard)
    NumberKeyBoard layoutNumKeyboard;
    @BindView(R.id.layout_express)
    LinearLayout layoutExpress;

    /**
     * onConfirm calls this without a null check, so it is expected to be set through
     * setInputListener before the user can confirm.
     */
    InputListener inputListener;

    @Override
    public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_express_keyboard, container, false);
        return rootView;
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Dims the screen behind the popup by 0.55 and stretches the window to full width and
        // height at the bottom. The transparent background lets the layout's own empty area show
        // the dim.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().getAttributes().dimAmount = 0.55f;
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

        return dialog;
    }

    @Override
    public void onContentViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);
        // setShowSoftInputOnFocus exists only from API 21, so it is guarded. It stops the system
        // keyboard from opening, leaving NumberKeyBoard as the only input.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            etExpress.setShowSoftInputOnFocus(false);
        }

        // Tapping outside the keyboard area closes the popup. dismissAllowingStateLoss does not
        // throw if the host state has already been saved.
        rootView.findViewById(R.id.layout_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismissAllowingStateLoss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        layoutNumKeyboard.setInputViewAndListener(etExpress, new NumberKeyBoard.NumberKeyBoardListener() {
            @Override
            public void onCloseKeyboard() {
                dismissAllowingStateLoss();
            }

            @Override
            public void onConfirm(String number) {
                // Unparsable or empty text falls back to 0 and passes, so only a negative value is
                // rejected. For example "" gives 0 and passes, while "-1" is refused.
                if (NumberParser.safeParseFloat(etExpress.getText().toString(), 0f) < 0) {
                    Toast.makeText(getContext(), "请正确填写邮费", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The amount is compared with the configured postage limit using a strict
                // greater-than, so a value equal to the limit passes.
                if (Price.toPrice(etExpress.getText().toString()) > MobBaseConfig.Companion.getInstance().getPostagePrice()) {
                    Toast.makeText(getContext(), "邮费必须少于" + new Price(MobBaseConfig.Companion.getInstance().getPostagePrice()).toMoneyText(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The raw field text is passed on, not the parsed number.
                inputListener.onInputFinish(etExpress.getText().toString());
                dismissAllowingStateLoss();
            }
        });


        // The field is pre-filled only when the argument parses to a value above 0. The text is
        // rebuilt from the float, so it uses Java float formatting, where 5.0f becomes "5.0".
        if (getArguments() != null && NumberParser.toFloat(getArguments().getString(EX_PRICE_BUNDLE_ID, "")) > 0) {
            etExpress.setText("" + NumberParser.toFloat(getArguments().getString(EX_PRICE_BUNDLE_ID, "")));
        }

        // The watcher is attached only after the pre-fill, so the pre-filled text is never trimmed
        // by it.
        etExpress.requestFocus();
        etExpress.setSelection(etExpress.length());
        etExpress.addTextChangedListener(textWatcher);
        // When a field gains focus, it is handed to the keyboard. Fields with the decimal flag
        // take the first branch even though they also carry the number class, and fields with only
        // the number class are bound with false.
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
        etExpress.setOnFocusChangeListener(onFocusAutoClearHintListener);

    }

    /**
     * Allows at most two digits after the first '.'. Each pass deletes one character, the one at
     * idx+3. For "1.234", idx is 1 and 5-1-1=3 is more than 2, so delete(4,5) gives "1.23". A
     * leading "." (idx 0) is never trimmed.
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
     * Tapping the postage row refocuses the field, and the focus listener then re-links the
     * keyboard to it.
     */
    @OnClick({R.id.layout_express})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_express:
                etExpress.requestFocus();
                break;
            default:
                break;
        }
    }

    /**
     * The same key is used to write the price in showWithPrice and to read it in
     * onContentViewCreated.
     */
    private static final String EX_PRICE_BUNDLE_ID = "EX_PRICE_BUNDLE_ID";

    /**
     * Puts the starting price into a Bundle for the inherited show. The value is read back from
     * getArguments when the content view is created.
     */
    public void showWithPrice(String price) {
        Bundle bundle = new Bundle();
        bundle.putString(EX_PRICE_BUNDLE_ID, price);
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
     * Receives the postage text only after it has passed both checks in onConfirm.
     */
    public interface InputListener {
        void onInputFinish(String price);
    }
}
