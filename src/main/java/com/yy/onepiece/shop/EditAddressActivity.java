/*
 * Form screen for creating or editing an address. The type extra picks the title: 1 is a new
 * shipping address, 2 edits a shipping address, 3 edits a return address. Type 2 also fills the
 * fields and address id from intent extras and passes the intent to the presenter. Tapping the
 * location row asks the presenter for a picker, which writes back through setLocation. Saving
 * checks the fields in order, and only when all pass hands them to the presenter and closes the
 * screen.
 */
package com.yy.onepiece.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.ui.widget.SimpleRightTextTitleBar;
import com.yy.onepiece.R;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.base.mvp.BaseMvpActivity;

public class EditAddressActivity extends BaseMvpActivity implements IEditAddressActivity {

    @BindView(R.id.title_bar)
    SimpleRightTextTitleBar titleBar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.layout_location)
    RelativeLayout layoutLocation;
    @BindView(R.id.et_detail_location)
    EditText etDetailLocation;

    /**
     * Screen mode from the type extra, 0 when absent; getType exposes it to the presenter.
     */
    int addressType;

    /**
     * Set from the addressId extra in edit mode (0 when absent) and can be replaced by the
     * presenter through setAddressId.
     */
    long addressId;

    @Override
    protected BasePresenter createPresenter() {
        return createEditAddressPresenter();
    }

    @Override
    public int getType() {
        return addressType;
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_address);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate, so getType already returns the intent value during the base
        // class setup.
        addressType = getIntent().getIntExtra("type", 0);
        super.onCreate(savedInstanceState);

        titleBar.setLeftBtnWithListener(R.drawable.ico_return_selsctor, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        if (addressType == 1) {
            titleBar.setTitle("新建收货地址");
        } else if (addressType == 2) {
            titleBar.setTitle("修改收货地址");
        } else if (addressType == 3) {
            titleBar.setTitle("修改退货地址");
        }
        // Only edit mode fills the fields here; type 3 gets its title but starts with empty
        // fields.
        if (addressType == 2) {
            final Intent intent = getIntent();
            etName.setText(intent.getStringExtra("name"));
            etPhoneNum.setText(intent.getStringExtra("phone"));
            tvLocation.setText(intent.getStringExtra("location"));
            etDetailLocation.setText(intent.getStringExtra("address"));
            addressId = getIntent().getLongExtra("addressId", 0);
            //初始化地址
            ((EditAddressPresenter) presenter).restoreFromIntent(intent);

        }
        titleBar.setRightTextWithListener("保存", new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Checks stop at the first failure: any blank field, then the presenter's
                // completeness check, then the phone format. Each failure shows a toast and keeps
                // the screen open.
                if (etName.getText().toString().isEmpty()
                        || etDetailLocation.getText().toString().isEmpty()
                        || etPhoneNum.getText().toString().isEmpty()
                        || tvLocation.getText().toString().isEmpty()
                        ) {
                    Toast.makeText(getContext(), "请完整填写信息", Toast.LENGTH_SHORT).show();
                } else if (!((EditAddressPresenter) presenter).isAddressComplete()) {
                    showReplacingToast("请填写正确的地址信息");
                } else if (!isValidPhone(etPhoneNum.getText().toString())) {
                    Toast.makeText(getContext(), "请正确填写手机号码", Toast.LENGTH_SHORT).show();
                } else {
                    ((EditAddressPresenter) presenter).submitAddress(etName.getText().toString(),
                            etPhoneNum.getText().toString(),
                            tvLocation.getText().toString(), etDetailLocation.getText().toString());
                    // The screen closes right after submitting, so the result of the submit is not
                    // awaited here.
                    finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @OnClick({R.id.layout_location})
    public void onViewClicked() {
        ((EditAddressPresenter) presenter).showLocationPicker();
    }

    protected EditAddressPresenter createEditAddressPresenter() {
        return new EditAddressPresenter();
    }

    @Override
    public void setLocation(String location) {
        tvLocation.setText(location);
    }

    @Override
    public long getAddressId() {
        return addressId;
    }

    @Override
    public void setAddressId(long id) {
        addressId = id;
    }

    @Override
    public void showDefaultAddress(String name, String phone, String area, String address) {

        etName.setText(name);
        etPhoneNum.setText(phone);
        tvLocation.setText(area);
        etDetailLocation.setText(address);
    }

    // 11 digits starting with 1
    public static boolean isValidPhone(String s) {
        // Only length and first character are tested: "13800000000" passes, "23800000000" fails on
        // the first character, and a 10-character number fails on length.
        return s.length() == 11 && s.startsWith("1");

    }
}
