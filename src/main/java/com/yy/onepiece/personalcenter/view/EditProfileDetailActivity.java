/*
 * Edits one text value, either the nickname or the signature, chosen by the edit_type extra.
 * onCreate stores the type in the presenter and picks the title and starting text from the
 * matching extra. It then sets the input limit: a plain 20-char filter for any type other than
 * signature, or a watcher that trims the signature to a weighted length of 20. Save hands the text
 * to the presenter's submitEdit and closes the screen, while back closes without saving. The
 * keyboard is shown shortly after each resume and hidden on stop.
 */
package com.yy.onepiece.personalcenter.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.ui.widget.SimpleRightTextTitleBar;
import com.yy.common.util.KeyboardUtils;
import com.yy.onepiece.R;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.base.mvp.BaseMvpActivity;
import com.yy.onepiece.personalcenter.presenter.EditProfileDetailPresenter;
import com.yy.onepiece.personalcenter.presenterview.IEditProfileDetailActivity;

/**
 * <p> 修改个人资料 昵称和个性签名
 */
public class EditProfileDetailActivity extends BaseMvpActivity<IEditProfileDetailActivity, EditProfileDetailPresenter> implements IEditProfileDetailActivity {


    @BindView(butterknife.R.id.title)
    SimpleRightTextTitleBar title;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.iv_clear)
    ImageView ivClear;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_profile_detail);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        // The type must be stored before the checks below, which read it back from the presenter.
        // An edit_type that is neither known value leaves the title and the starting text unset.
        presenter.setType(intent.getStringExtra("edit_type"));
        if (presenter.getType().equals("type_nickname")) {
            title.setTitle("昵称");
            etInput.setText(intent.getStringExtra("nickname"));
        } else if (presenter.getType().equals("type_signature")) {
            title.setTitle("个性签名");
            etInput.setText(intent.getStringExtra("signature"));
        }
        title.setLeftBtnWithListener(R.drawable.ico_return_selsctor, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(EditProfileDetailActivity.this,etInput);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        title.setRightTextWithListener("保存", new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // finish() follows submitEdit at once, so the screen closes without waiting for
                // any result of the edit.
                presenter.submitEdit(etInput.getText().toString());
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        if (!presenter.getType().equals("type_signature")) {
            // LengthFilter counts Java chars, so a nickname is capped at 20 UTF-16 units whatever
            // script it uses. Signatures instead use the weighted count from getTextLength.
            etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        } else {
            etInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The whole current text is read from etInput rather than from the changed
                    // range, so pasted text is weighed as a whole.
                    Editable editable = etInput.getText();
                    long len = getTextLength(editable.toString());
                    if (len > 20) {
                        int selEndIndex = Selection.getSelectionEnd(editable);
                        String str = editable.toString();
                        //截取新字符串
                        while (getTextLength((str)) > 20) {
                            // offsetByCodePoints steps back one code point, so a surrogate pair is
                            // removed whole rather than split. Example: 42 ASCII letters weigh 21.
                            // At 41 letters the weight is 20.5, which still rounds to 21, so a
                            // second letter goes and 40 letters weighing 20 remain.
                            str = str.substring(0, str.offsetByCodePoints(str.length(), -1));
                        }
                        // setText fires onTextChanged again. The text now weighs at most 20, so
                        // the nested call skips this block and the recursion ends there.
                        etInput.setText(str);
                        editable = etInput.getText();
                        //新字符串的长度
                        int newLen = editable.length();
                        //旧光标位置超过字符串长度
                        if (selEndIndex > newLen) {
                            selEndIndex = editable.length();
                        }
                        //设置新光标所在的位置
                        Selection.setSelection(editable, selEndIndex);
                        Toast.makeText(getContext(), "最多只能输入20个字!", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    protected EditProfileDetailPresenter newPresenter() {
        return new EditProfileDetailPresenter();
    }

    @Override
    protected EditProfileDetailPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Weighs text for the signature limit. Each char from 1 to 126 counts half, and every other
     * char, including 0 and each surrogate half, counts one. Math.round then rounds the total half
     * up. Example: "ab中" weighs 0.5 + 0.5 + 1 = 2, and "abc" weighs 1.5, which rounds to 2.
     */
    private long getTextLength(CharSequence input) {
        double len = 0;
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (c > 0 && c < 127) {
                len += 0.5;
            } else {
                len += 1;
            }
        }
        return Math.round(len);
    }

    @OnClick(R.id.iv_clear)
    public void onViewClicked() {
        // Clearing goes through setText. For signatures the watcher then runs on the empty text
        // and finds nothing to trim.
        etInput.setText("");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the keyboard whenever the screen stops, not only when back is pressed.
        KeyboardUtils.hideKeyboard(this,etInput);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The keyboard is requested 200 ms after resume, not immediately. unbind sets etInput to
        // null, so the posted task checks it before use.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (etInput != null) {
                    etInput.requestFocus();
                    KeyboardUtils.showKeyboard(EditProfileDetailActivity.this,etInput);
                }
            }
        },200);
    }
}
