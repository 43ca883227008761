/*
 * View contract for the address list screen: the presenter hands it the address list and can close
 * it.
 */
package com.yy.onepiece.shop;

import com.cynelix.core.order.bean.AddressInfo;
import com.yy.onepiece.base.mvp.PresenterView;

import java.util.List;

public interface IAddressManagerActivity extends PresenterView {
    void setAddressList(List<AddressInfo> addressList);

    void finish();
}
