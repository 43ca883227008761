/*
 * View contract for shop settings. The presenter sends shop name, image and introduction, the
 * service number, the assistant count, an address or an empty-address state, edit tips and two
 * adapters. It can also switch the screen to a non-seller mode.
 */
package com.yy.onepiece.personalcenter.presenterview;

import com.yy.common.multitype.MultiTypeAdapter;
import com.yy.onepiece.base.mvp.PresenterView;

public interface IShopSettingsActivity extends PresenterView {
    /**
     * 显示店铺信息
     */
    void showInfo(String shopName, String shopImg, String introduce);

    /**
     * 设置店铺简介
     */
    void setIntroduce(String introduce);

    /**
     * 设置客服编号
     */
    void setServiceCall(String number);

    /**
     * 设置店铺管理员个数
     */
    void showAssistantCount(int count);

    /**
     * 设置adapter
     */
    void setShopAdapter(MultiTypeAdapter allOfAdapter, MultiTypeAdapter serviceAdapter);

    /**
     * 设置提示
     */
    void showTips(boolean canEditName, boolean canEditImg);

    /**
     * 非卖家模式
     */
    void setNotSellerMode();

    /**
     * 显示地址信息
     */
    void showAddressInfo(String province, String phone, String address);

    /**
     * 地址为空
     */
    void showEmptyAddressInfo();
}
