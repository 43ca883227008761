/*
 * View contract that lets a presenter fill the address form, set its location text, and read the
 * form type and address id.
 */
package com.yy.onepiece.shop;

import com.yy.onepiece.base.mvp.PresenterView;

public interface IEditAddressActivity extends PresenterView {
    void setLocation(String location);

    long getAddressId();

    void setAddressId(long id);

    void showDefaultAddress(String name, String phone, String area, String address);

    int getType();
}
