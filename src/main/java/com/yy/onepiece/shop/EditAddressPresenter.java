/*
 * Holds the region an address form belongs to and sends the finished form to OrderManager. The six
 * province, city and area fields start empty and are filled from an Intent, from the province-city
 * picker's JSON result, or from a successful onAddressUpdated callback. submitAddress reads them
 * together with the view's type and address id to choose between updating and adding.
 */
package com.yy.onepiece.shop;

import android.content.Intent;

import com.cynelix.core.order.IOrderNotify;
import com.cynelix.core.order.OrderManager;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.ui.widget.dialog.DialogManager;
import com.yy.onepiece.utils.provincecity.ProvinceCityPicker;

import org.json.JSONException;
import org.json.JSONObject;

public class EditAddressPresenter extends BasePresenter<IEditAddressActivity> {
    private static String TAG = "EditAddressPresenter";
    /**
     * Starting values are empty strings, not null, so isAddressComplete can call isEmpty before
     * any region is chosen.
     */
    private String province = "";
    private String provinceCode = "";
    private String city = "";
    private String cityCode = "";
    private String expArea = "";
    private String expAreaCode = "";


    public void submitAddress(String customerName, String phoneNumber, String address, String detailAddress) {
        // type 1 or a missing id means a new address is added
        if (view.getType() != 1 && view.getAddressId() != 0L) {
            // For example type 2 with id 42 updates address 42; type 1, or any type with id 0,
            // adds a new address instead.
            OrderManager.getInstance().updateAddress(view.getAddressId(), customerName, phoneNumber, address, detailAddress, province, provinceCode, city, cityCode, expArea, expAreaCode);
        } else {
            OrderManager.getInstance().addAddress(customerName, phoneNumber, address, detailAddress, province, provinceCode, city, cityCode, expArea, expAreaCode);
        }

    }

    @Override
    public void attachView(IEditAddressActivity view) {
        super.attachView(view);
        // Type 3 asks for the default address; its result comes back through onAddressUpdated,
        // which fills the form.
        if (view.getType() == 3) {
            OrderManager.getInstance().getDefaultAddress();
        }
    }

    @Observe(cls = IOrderNotify.class)
    public void onAddressUpdated(int resultCode, long addNew, String customerName,
                                 String phoneNumber, String address, String detailsAddress,
                                 String expProvince, String expProvinceCode, String expCity, String expCityCode, String expArea, String expAreaCode) {
        // Any result code other than 1 is ignored, leaving both the view and the region fields as
        // they were.
        if (resultCode == 1) {
            view.setAddressId(addNew);
            province = expProvince;
            provinceCode = expProvinceCode;
            city = expCity;
            cityCode = expCityCode;
            // The parameters expArea and expAreaCode shadow the fields, so the qualified this is
            // needed; the other four have distinct parameter names.
            EditAddressPresenter.this.expArea = expArea;
            EditAddressPresenter.this.expAreaCode = expAreaCode;
            view.showDefaultAddress(customerName, phoneNumber, address, detailsAddress);
        }
    }

    void restoreFromIntent(Intent intent) {
        province = intent.getStringExtra("province");
        provinceCode = intent.getStringExtra("provinceCode");
        city = intent.getStringExtra("city");
        // The city code is read from the key "citycode", in lower case, unlike the other code
        // keys.
        cityCode = intent.getStringExtra("citycode");
        expArea = intent.getStringExtra("expArea");
        expAreaCode = intent.getStringExtra("expAreaCode");
    }

    public void showLocationPicker() {
        if (getView() == null) {
            return;
        }
        DialogManager manager = new DialogManager(getView().getContext());

        ProvinceCityPicker provinceCityPicker = new ProvinceCityPicker(getView().getContext());
        manager.showMultiPickerDialog(provinceCityPicker, this::parseLocation);
    }

    private void parseLocation(String location) {

        try {
            JSONObject json = new JSONObject(location);
            // Fields are assigned one by one, so if a later key is missing getString throws, the
            // earlier fields keep their new values and the view is not updated.
            province = json.getString(ProvinceCityPicker.getProvinceKey());
            provinceCode = json.getString(ProvinceCityPicker.getProvinceCodeKey());
            city = json.getString(ProvinceCityPicker.getCityKey());
            cityCode = json.getString(ProvinceCityPicker.getCityCodeKey());
            expArea = json.getString(ProvinceCityPicker.getExpAreaKey());
            expAreaCode = json.getString(ProvinceCityPicker.getExpAreaCodeKey());
            if (getView() != null) {
                // A province equal to its city is shown once: province A, city A, area C shows
                // "AC"; province A, city B, area C shows "ABC".
                getView().setLocation((province.equals(city) ? province : (province + city)) + expArea);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public boolean isAddressComplete() {
        // All six fields must be non-empty; one empty code is enough to report the address as
        // incomplete.
        return !(province.isEmpty() || provinceCode.isEmpty() ||
                city.isEmpty() || cityCode.isEmpty() || expArea.isEmpty() || expAreaCode.isEmpty());
    }
}
