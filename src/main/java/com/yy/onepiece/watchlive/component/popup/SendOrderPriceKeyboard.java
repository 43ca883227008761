/*
 * Presents a bottom dialog where an order price and a shipping fee are typed on the app's own
 * NumberKeyBoard instead of the system keyboard. showWithPrice passes optional starting values as
 * argument strings, and onContentViewCreated prefills the positive ones. It then points the
 * keyboard at whichever field holds focus and attaches watchers that clamp each field to a
 * configured maximum and two decimals. On confirm the price must be above zero and the fee not
 * negative; the raw strings then go to the SendOrderInputListener set through setInputListener,
 * and the dialog closes.
 */
package com.yy.onepiece.watchlive.component.popup;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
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
import com.yy.common.util.NumberParser;
import com.yy.common.util.PriceUtils;
import com.yy.common.util.SizeUtils;
import com.yy.onepiece.R;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent;
import com.yy.onepiece.ui.widget.NumberKeyBoard;

public class SendOrderPriceKeyboard extends PopupComponent  {
    /**
     * Filled by SendOrderPriceKeyboard_ViewBinding, so these stay package-visible; its unbind sets
     * them back to null.
     */
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.layout_price)
    LinearLayout layoutPrice;
    @BindView(R.id.et_express)
    EditText etExpress;
    @BindView(R.id.layout_express)
    LinearLayout layoutExpress;
    @BindView(R.id.layout_num_keyboard)
    NumberKeyBoard layoutNumKeyboard;

    /**
     * May stay null; a valid confirm then only closes the dialog.
     */
    SendOrderInputListener inputListener;

    // Keeps at most two digits after the decimal point
    private void limitDecimalPlaces(Editable editable) {
        // Trims one character per call. For "12.345" the point is at index 2 and 6 - 2 - 1 = 3
        // decimals remain, so index 5 is deleted and "12.34" is left. Text with no point, or
        // starting with one such as ".123", is left alone.
        String maxText = editable.toString();
        int pointIndex = maxText.indexOf(".");
        if(pointIndex<=0) return;
        if (maxText.length() - pointIndex - 1 > 2) {
            editable.delete(pointIndex + 3, pointIndex + 4);
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_send_order_price_keyboard, container, false);

        return rootView;
    }


    public void setInputListener(SendOrderInputListener inputListener) {
        this.inputListener = inputListener;
    }

    @Override
    public void onContentViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onContentViewCreated(view, savedInstanceState);
        // The call exists only from API 21 on; with it, focusing either field no longer raises the
        // system keyboard, leaving NumberKeyBoard as the input.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            etPrice.setShowSoftInputOnFocus(false);
            etExpress.setShowSoftInputOnFocus(false);
        }
        // Shared by both fields so keyboard input follows focus between them.
        View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    layoutNumKeyboard.setInputView(((EditText) view));
                }
            }
        };
        etExpress.setOnFocusChangeListener(focusListener);
        etPrice.setOnFocusChangeListener(focusListener);
        // The price field is the first target; closing the keyboard dismisses without calling the
        // listener.
        layoutNumKeyboard.setInputViewAndListener(etPrice, new NumberKeyBoard.NumberKeyBoardListener() {
            @Override
            public void onCloseKeyboard() {
                dismissAllowingStateLoss();
            }

            @Override
            public void onConfirm(String inputStr) {
                // Parsing uses 0 as its default, so an empty price is rejected while an empty fee
                // passes.
                if (NumberParser.parseFloatOrDefault(etPrice.getText().toString(), 0) <= 0) {
                    Toast.makeText(getContext(), "请正确填写金额", Toast.LENGTH_SHORT).show();
                } else if (NumberParser.parseFloatOrDefault(etExpress.getText().toString(), 0) < 0) {
                    Toast.makeText(getContext(), "请正确填写运费", Toast.LENGTH_SHORT).show();
                } else {
                    if (inputListener != null)
                        inputListener.onInputFinish(etPrice.getText().toString(), etExpress.getText().toString());
                    dismissAllowingStateLoss();
                }
            }
        });
        if (getArguments() != null) {
            // Only positive starting values are copied, and they are written back through float
            // formatting, so "10" appears as "10.0".
            if (NumberParser.parseFloat(getArguments().getString("PRICE_BUNDLE_ID", "")) > 0)
                etPrice.setText("" + NumberParser.parseFloat(getArguments().getString("PRICE_BUNDLE_ID", "")));
            if (NumberParser.parseFloat(getArguments().getString("EX_PRICE_BUNDLE_ID", "")) > 0)
                etExpress.setText("" + NumberParser.parseFloat(getArguments().getString("EX_PRICE_BUNDLE_ID", "")));
        }

        // The watchers are attached after this prefill, so the prefilled text is not clamped or
        // trimmed; the cursor goes to the end so the keyboard appends.
        etPrice.requestFocus();
        etPrice.setSelection(etPrice.length());
        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both sides are in cents, as the division by 100 below shows. With a limit of
                // 100000 the field is reset to "1000.0"; that setText runs this watcher again, and
                // the new value, no longer above the limit, goes to the decimal trim.
                if (PriceUtils.parseYuanToCents(s.toString()) > MobBaseConfig.Companion.getInstance().getProductPrice()) {
                    //额度超限
                    etPrice.setText("" + MobBaseConfig.Companion.getInstance().getProductPrice() / 100f);
                    etPrice.setSelection(etPrice.length());
                } else {
                    limitDecimalPlaces(s);
                }
            }
        });


        etExpress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Same clamp for the fee against the postage limit, but formatted through a double
                // instead of a float.
                if (PriceUtils.parseYuanToCents(s.toString()) > MobBaseConfig.Companion.getInstance().getPostagePrice()) {
                    //额度超限
                    etExpress.setText("" + MobBaseConfig.Companion.getInstance().getPostagePrice() / 100d);
                    etExpress.setSelection(etExpress.length());
                } else {
                    limitDecimalPlaces(s);
                }
            }
        });

    }

    @OnClick({R.id.layout_price, R.id.layout_express})
    public void onViewClicked(View view) {
        // Tapping a row moves focus to its field, and the focus listener then retargets the
        // keyboard.
        switch (view.getId()) {
            case R.id.layout_price:
                etPrice.requestFocus();
                break;
            case R.id.layout_express:
                etExpress.requestFocus();
                break;
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The window keeps the soft keyboard hidden, spans the full width at 329dp tall, sits at
        // the bottom, dims what is behind and lets the layout draw its own background.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dpToPx(329));
        dialog.getWindow().setGravity((Gravity.BOTTOM));
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        return dialog;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; all logic lives in this component.
        return null;
    }

    public void showWithPrice(String price,String expressPrice){
            // The keys match those read in onContentViewCreated.
            Bundle bundle = new Bundle();
            bundle.putString("PRICE_BUNDLE_ID",price);
            bundle.putString("EX_PRICE_BUNDLE_ID",expressPrice);
            super.show(bundle);
    }

    public interface SendOrderInputListener {
        /**
         * Both values are the raw field strings.
         */
        void onInputFinish(String price,String expressPrice);
    }

}
