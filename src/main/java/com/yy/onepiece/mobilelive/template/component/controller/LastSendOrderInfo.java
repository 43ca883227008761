package com.yy.onepiece.mobilelive.template.component.controller;

import com.yy.common.util.PriceUtils;
import com.yy.common.util.prefs.CommonPreferences;

/**
 * What the last order sent in a live room used: its certificate (the live product certificate
 * kept by {@link HotSellPrefs}) and its freight in fen. -1 means no earlier order.
 */
public class LastSendOrderInfo {

    public static long getCertificateId() {
        return HotSellPrefs.getLiveProductCertificateId();
    }

    public static String getCertificateName() {
        return HotSellPrefs.getLiveProductCertificateName();
    }

    public static long getFreight() {
        return CommonPreferences.getInstance().getLong("LAST_SEND_ORDER_FREIGHT", -1L);
    }

    public static String getFreightText() {
        return PriceUtils.formatYuan(getFreight());
    }
}
