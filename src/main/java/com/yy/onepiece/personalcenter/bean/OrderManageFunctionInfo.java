package com.yy.onepiece.personalcenter.bean;

import android.content.Context;
import android.view.View;

import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.config.model.MobBaseConfig;
import com.cynelix.core.consts.ApiUrls;
import com.cynelix.core.coupon.CouponCoreImpl;
import com.cynelix.core.order.OrderPortocol;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yy.common.util.prefs.CommonPreferences;
import com.yy.common.yyp.Uint32;
import com.yy.onepiece.R;
import com.yy.onepiece.games.redpacket.RedPacketStatistics;
import com.yy.onepiece.marketingtools.ShopWelfareRecordsDialogFragment;
import com.yy.onepiece.statistic.StatisticReporter;
import com.yy.onepiece.utils.NavigationUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderManageFunctionInfo extends PersonalCenterItem {

    public List<Uint32> redDotKeys = new ArrayList<>();
    public int redDotCount = 0;
    public int positionRank = 0;
    public boolean checked = false;

    public OrderManageFunctionInfo(String key, int functionDrawable, int functionDes, View.OnClickListener clickListener, List<Uint32> redDotKey, int positionRank) {
        super(key, functionDrawable, functionDes, clickListener);
        this.redDotKeys = redDotKey;
        this.positionRank = positionRank;
    }

    @Override
    public String toString() {
        return "OrderManageFunctionInfo{" +
                "redDotKey=" + redDotKeys +
                ", redDotCount=" + redDotCount +
                ", positionRank=" + positionRank +
                ", key='" + type + '\'' +
                ", functionDrawable=" + iconRes +
                ", functionDes=" + titleRes +
                ", clickListener=" + clickListener +
                '}';
    }

    public static OrderManageFunctionInfo create(String key, Context context) {
        OrderManageFunctionInfo item = null;
        switch (key) {
            case "seller_unpaid":
                item = new OrderManageFunctionInfo("seller_unpaid", R.drawable.ico_zhifu_nor, R.string.str_unpay,
                        view -> onSellerUnpaidClick(context, view),
                        Arrays.asList(OrderPortocol.OrderCodes.CODE_100, OrderPortocol.OrderCodes.CODE_150), 0);
                break;
            case "seller_unship":
                item = new OrderManageFunctionInfo("seller_unship", R.drawable.ico_fahuo_nor, R.string.str_waiting_for_delivery,
                        view -> onSellerUnshipClick(context, view),
                        Arrays.asList(OrderPortocol.OrderCodes.CODE_200), 1);
                break;
            case "seller_unreceive":
                item = new OrderManageFunctionInfo("seller_unreceive", R.drawable.ico_shouhuo_nor, R.string.str_waiting_for_receive,
                        view -> onSellerUnreceiveClick(context, view),
                        Arrays.asList(OrderPortocol.OrderCodes.CODE_300, OrderPortocol.OrderCodes.CODE_400), 2);
                break;
            case "seller_after_sale":
                item = new OrderManageFunctionInfo("seller_after_sale", R.drawable.ico_tksh_nor, R.string.str_customer_server,
                        view -> onSellerAfterSaleClick(context, view),
                        Arrays.asList(OrderPortocol.OrderCodes.CODE_800, OrderPortocol.OrderCodes.CODE_810, OrderPortocol.OrderCodes.CODE_811), 3);
                break;
            case "buyer_unpaid":
                item = new OrderManageFunctionInfo("buyer_unpaid", R.drawable.ico_zhifu_nor, R.string.str_unpay,
                        view -> onBuyerUnpaidClick(context, view),
                        Arrays.asList(OrderPortocol.OrderCodes.CODE_100, OrderPortocol.OrderCodes.CODE_150), 0);
                break;
            case "buyer_unship":
                item = new OrderManageFunctionInfo("buyer_unship", R.drawable.ico_fahuo_nor, R.string.str_waiting_for_delivery,
                        view -> onBuyerUnshipClick(context, view),
                        Arrays.asList(OrderPortocol.OrderCodes.CODE_200), 1);
                break;
            case "buyer_unreceive":
                item = new OrderManageFunctionInfo("buyer_unreceive", R.drawable.ico_shouhuo_nor, R.string.str_waiting_for_receive,
                        view -> onBuyerUnreceiveClick(context, view),
                        Arrays.asList(OrderPortocol.OrderCodes.CODE_300, OrderPortocol.OrderCodes.CODE_400), 2);
                break;
            case "buyer_uncomment":
                item = new OrderManageFunctionInfo("buyer_uncomment", R.drawable.ico_jiaoyi_nor, R.string.str_comment,
                        view -> onBuyerUncommentClick(context, view),
                        Arrays.asList(OrderPortocol.OrderCodes.CODE_2000), 3);
                break;
            case "buyer_after_sale":
                item = new OrderManageFunctionInfo("buyer_after_sale", R.drawable.ico_tksh_nor, R.string.str_customer_server,
                        view -> onBuyerAfterSaleClick(context, view),
                        Arrays.asList(OrderPortocol.OrderCodes.CODE_821, OrderPortocol.OrderCodes.CODE_830, OrderPortocol.OrderCodes.CODE_850,
                                OrderPortocol.OrderCodes.CODE_880, OrderPortocol.OrderCodes.CODE_813, OrderPortocol.OrderCodes.CODE_831), 4);
                break;
            case "buyer_vip_service":
                item = new OrderManageFunctionInfo("buyer_vip_service", R.drawable.icon_center_vip, R.string.str_buyer_vip,
                        view -> onBuyerVipServiceClick(context, view),
                        new ArrayList<>(), 3);
                break;
            case "buyer_address":
                item = new OrderManageFunctionInfo("buyer_address", R.drawable.ic_center_address, R.string.str_receive_address,
                        view -> onBuyerAddressClick(context, view),
                        new ArrayList<>(), 4);
                break;
            case "buyer_coupon":
                item = new OrderManageFunctionInfo("buyer_coupon", R.drawable.ic_my_coupon, R.string.str_buyer_coupon,
                        view -> onBuyerCouponClick(context, view),
                        new ArrayList<>(), 0);
                break;
            case "buyer_auction":
                item = new OrderManageFunctionInfo("buyer_auction", R.drawable.ic_buyer_auction, R.string.str_buyer_auction,
                        view -> onBuyerAuctionClick(context, view),
                        new ArrayList<>(), 1);
                break;
            case "buyer_deposit":
                item = new OrderManageFunctionInfo("buyer_deposit", R.drawable.ic_buyer_deposit, R.string.str_buyer_deposit,
                        view -> onBuyerDepositClick(context, view),
                        new ArrayList<>(), 2);
                break;
            case "buyer_bargain":
                item = new OrderManageFunctionInfo("buyer_bargain", R.drawable.ic_buyer_bargain, R.string.str_buyer_bargain,
                        view -> onBuyerBargainClick(context, view),
                        new ArrayList<>(), 5);
                break;
            case "buyer_welfare_records":
                item = new OrderManageFunctionInfo("buyer_welfare_records", R.drawable.ic_welfare_records,
                        R.string.welfare_records, view -> onBuyerWelfareRecordsClick(context, view), new ArrayList<>(), 6);
                break;
            case "buyer_red_packet":
                item = new OrderManageFunctionInfo("buyer_red_packet", R.drawable.ic_personal_red_packet,
                        R.string.string_personal_red_packet, view -> onBuyerRedPacketClick(context, view), new ArrayList<>(), 7);
                break;
            case "buyer_jadeite":
                item = new OrderManageFunctionInfo("buyer_jadeite", R.drawable.ic_valuation, R.string.string_personal_valuation, view -> onBuyerJadeiteClick(context, view), new ArrayList<>(), 8);
                break;
            case "buyer_nephrite":
                item = new OrderManageFunctionInfo("buyer_nephrite", R.drawable.ic_valuation, R.string.string_personal_valuation, view -> onBuyerNephriteClick(context, view), new ArrayList<>(), 9);
                break;
            case "buyer_amber":
                item = new OrderManageFunctionInfo("buyer_amber", R.drawable.ic_valuation, R.string.string_personal_valuation, view ->onBuyerAmberClick(context, view), new ArrayList<>(), 10);
                break;
            case "buyer_turquoise":
                item = new OrderManageFunctionInfo("buyer_turquoise", R.drawable.ic_valuation, R.string.string_personal_valuation, view -> onBuyerTurquoiseClick(context, view), new ArrayList<>(), 11);
                break;
            case "buyer_golden_draw":
                item = new OrderManageFunctionInfo("buyer_golden_draw", R.drawable.one_piece_golden_icon,
                        R.string.str_one_piece_golden, view -> onBuyerGoldenDrawClick(context, view), new ArrayList<>(), 12);
                break;
            default:
                item = null;
                break;
        }
        return item;
    }

    @SensorsDataInstrumented
    private static void onSellerUnpaidClick(Context context, View view)  {
        NavigationUtils.openWebPageSimple(context, ApiUrls.sellerUnpaidOrderListUrl);
        StatisticReporter.reportEvent1001Fourth("10");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private static void onSellerUnshipClick(Context context, View view)  {
        NavigationUtils.openWebPageSimple(context, ApiUrls.sellerUnshippedOrderListUrl);
        StatisticReporter.reportEvent1001Fourth("11");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private static void onSellerUnreceiveClick(Context context, View view)  {
        NavigationUtils.openWebPageSimple(context, ApiUrls.sellerShippedOrderListUrl);
        StatisticReporter.reportEvent1001Fourth("12");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private static void onSellerAfterSaleClick(Context context, View view)  {
        NavigationUtils.openWebPageSimple(context, ApiUrls.sellerAfterSalesTodoUrl);
        StatisticReporter.reportEvent1001Fourth("13");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private static void onBuyerUnpaidClick(Context context, View view)  {
        NavigationUtils.openWebPageSimple(context, ApiUrls.buyerUnpaidOrderListUrl);
        StatisticReporter.reportEvent1001Fourth("10");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private static void onBuyerUnshipClick(Context context, View view)  {
        NavigationUtils.openWebPageSimple(context, ApiUrls.buyerUnshippedOrderListUrl);
        StatisticReporter.reportEvent1001Fourth("11");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private static void onBuyerUnreceiveClick(Context context, View view)  {
        NavigationUtils.openWebPageSimple(context, ApiUrls.buyerShippedOrderListUrl);
        StatisticReporter.reportEvent1001Fourth("12");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private static void onBuyerUncommentClick(Context context, View view)  {
        NavigationUtils.openWebPageSimple(context, ApiUrls.buyerPendingEvaluationUrl);
        StatisticReporter.reportEvent1001Fourth("35");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private static void onBuyerAfterSaleClick(Context context, View view)  {
        NavigationUtils.openWebPageSimple(context, ApiUrls.buyerAfterSalesTodoUrl);
        StatisticReporter.reportEvent1001Fourth("13");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private static void onBuyerVipServiceClick(Context context, View view) {
        if (MobBaseConfig.Companion.getInstance().isWebBoosterOpen()) {
            NavigationUtils.openWebPageWithOption(context, ApiUrls.vipShopListUrl);
        } else {
            NavigationUtils.openWebPageSimple(context, ApiUrls.vipShopListUrl);
        }
        StatisticReporter.reportEvent1001Fourth("39");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private static void onBuyerAddressClick(Context context, View view)  {
        NavigationUtils.openWebPageSimple(context, ApiUrls.addressManagerUrl);
        StatisticReporter.reportEvent1001Fourth("40");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private static void onBuyerCouponClick(Context context, View view) {
        if (MobBaseConfig.Companion.getInstance().isWebBoosterOpen()) {
            NavigationUtils.openWebPageWithOption(context, ApiUrls.couponProfileUrl);
        } else {
            NavigationUtils.openWebPageSimple(context, ApiUrls.couponProfileUrl);
        }
        CouponCoreImpl.getInstance().confirmCouponTimeChecked();
        StatisticReporter.reportEvent1001Fourth("36");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private static void onBuyerAuctionClick(Context context, View view) {
        if (MobBaseConfig.Companion.getInstance().isWebBoosterOpen()) {
            NavigationUtils.openWebPageWithOption(context, ApiUrls.auctionListUrl);
        } else {
            NavigationUtils.openWebPageSimple(context, ApiUrls.auctionListUrl);
        }
        StatisticReporter.reportEvent1001Fourth("37");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private static void onBuyerDepositClick(Context context, View view)  {
        NavigationUtils.openWebPageSimple(context, ApiUrls.depositHomeUrl);
        StatisticReporter.reportEvent1001Fourth("38");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private static void onBuyerBargainClick(Context context, View view) {
        String value = CommonPreferences.getInstance().getString("personal_bargain_tip", "");
        StringBuffer buffer = new StringBuffer();
        buffer.append(value).append(",").append(String.valueOf(AuthCoreImpl.getInstance().getUserId()));
        CommonPreferences.getInstance().putString("personal_bargain_tip", buffer.toString());
        NavigationUtils.openWebPageSimple(context, ApiUrls.cutListUrl);
        StatisticReporter.reportEvent1001Fourth("41");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private static void onBuyerWelfareRecordsClick(Context context, View view) {
        ShopWelfareRecordsDialogFragment.Companion.withParams(true, "0").display(context, true);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private static void onBuyerRedPacketClick(Context context, View view) {
        RedPacketStatistics.INSTANCE.reportPacketEntry();
        NavigationUtils.openServiceWeb(context);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private static void onBuyerJadeiteClick(Context context, View view) {
        NavigationUtils.openValuationEmerald(context);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private static void onBuyerNephriteClick(Context context, View view) {
        NavigationUtils.openValuationCollectNephrite(context);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private static void onBuyerAmberClick(Context context, View view) {
        NavigationUtils.openValuationEmerald(context);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private static void onBuyerTurquoiseClick(Context context, View view) {
        NavigationUtils.openValuationEmerald(context);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private static void onBuyerGoldenDrawClick(Context context, View view) {
        NavigationUtils.openGoldenShow(context, true);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static List<OrderManageFunctionInfo> createList(Context context, String... keys) {
        List<OrderManageFunctionInfo> list = new ArrayList<>();
        for (String key: keys) {
            list.add(create(key, context));
        }
        return list;
    }

    public static List<OrderManageFunctionInfo> sellerFunctions(Context context) {
        return createList(context, "seller_unpaid", "seller_unship",
                "seller_unreceive", "seller_after_sale");
    }

    public static List<OrderManageFunctionInfo> buyerOrderFunctions(Context context) {
        return createList(context, "buyer_unpaid", "buyer_unship",
                "buyer_unreceive", "buyer_uncomment", "buyer_after_sale");
    }

    public static List<OrderManageFunctionInfo> buyerMineFunctions(Context context) {
        return createList(context, "buyer_coupon", "buyer_auction", "buyer_deposit",
                "buyer_address", "buyer_welfare_records");
    }
}
