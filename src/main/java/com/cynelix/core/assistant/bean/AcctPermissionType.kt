/*
 * Pairs each account permission type with a resource code string, and maps such a string back to
 * its constant, with NONE as the result for any string that matches no constant.
 */
package com.cynelix.core.assistant.bean

/**
 * fromResourceCode compares resourceCode with ==, so a lookup succeeds only on an exact,
 * case-sensitive match of the whole string.
 */
enum class AcctPermissionType(val resourceCode : String) {

    /**
     * fromResourceCode returns this constant when nothing else matches, so callers always get a
     * non-null value, even for unknown codes.
     */
    NONE(""),

    /**************************************模块权限控制***********************************************/

    // 数据中心
    DATA_CENTER("resource/app/data-center"),

    // 订单管理
    ORDER_MANAGE("resource/app/order-mgr"),

    // 售后管理
    AFTER_SALE("resource/app/after-sale"),

    // 交易管理
    TRANSACTION("resource/app/transaction"),

    // 官方开播
    OFFICIAL_OPEN_LIVE("resource/app/official"),

    // 直接入驻直播间
    ENTER_ROOM("resource/app/enter-room"),

    // 营销工具
    MARKET_TOOL("resource/app/marketing-tools"),

    // 显示钱包
    SHOW_WALLET("resource/app/wallet"),

    // 商品管理
    PRODUCT_MANAGE("resource/app/product"),

    // 推广广场
    PRODUCT_SQUAREE("resource/app/spread-square"),

    // 推广计划
    PRODUCT_PLAN("resource/app/spread-plan"),

    // 推广效果
    PRODUCT_SPREAD_EFFECT("resource/app/spread-effect"),

    // 添加新商品
    ADD_PRODUCT("resource/app/add-product"),

    // 开播
    OPEN_LIVE("resource/app/living"),

    // 购买流量
    BUY_FLOW("resource/app/buy-resource"),

    // 分享赚钱
    SHARE_EARN("resource/app/share-earn"),

    // 管理成员
    MANAGE_MEMBER("resource/app/manage_member"),

    // 店铺管理
    STORE_SETTINGS("resource/app/store-mgr"),

    // VIP管理
    VIP_SETTINGS("resource/app/resource/app/vip"),

    // 我的推广
    MY_SPREAD("resource/app/my-spread"),

    // 销货效果
    SALES_EFFECT("resource/app/sales-effect"),

    // 销货广场
    SALES_SQUARE("resource/app/sales-square"),

    // 活动报名
    ACTION_APPLY("resource/app/act-signup"),

    // 厂商预定
    VENDOR_BOOK("resource/app/vendor-reservation"),

    // 商家达人任务
    SELLER_TASK("resource/app/seller-task"),

    // 助理管理
    ASSISTANT_MGR("resource/app/assistant-mgr"),

    // 更多设置
    MORE_SETTINGS("resource/app/more-settings"),

    // 直播公告设置
    LIVE_NOTICE("resource/app/live-notice"),

    // 查看其他商铺
    STORE_LOOK("resource/app/store"),

    // 商家培训
    SELLER_TRAINING("resource/app/seller-training"),

    // 直播礼包
    LIVING_GIFT("resource/app/living-gift"),

    // 打印设置
    PRINT_SETTINGS("resource/app/print-settings"),

    // 商家精准拉新
    INTENT_USER("resource/seller/more/intend-user"),

    // 客服聊天
    SERVANT("resource/app/customer_service_chat"),

    // 爆款货源商品页
    CPS_PRODUCT("resource/cps/user/product"),

    // 爆款货源订单页
    CPS_ORDER("resource/cps/user/order"),

    // 爆款货源结算页
    CPS_WITHDRAW("resource/cps/user/withdraw"),

    // 爆品货源 OLD
    EXPLOSION_SUPPLY("resource/app/explosion"),

    // 爆品货源 NEW
    EXPLOSION_SUPPLY_NEW("resource/app/explosion_3.8"),

    /**********************************************************************************************/

    // CPS分销-橱窗
    CPS_DISTRIBUTION_PRODUCT("resource/cps/publish_product/distribution_product"),

    // CPS分销-橱窗-商品管理
    CPS_MANAGE_PRODUCT("resource/cps/manage_product/distribution_product"),

    // CPS分销-橱窗-可上架商品
    CPS_ADD_ON_SHELFT("resource/cps/product_list/add_distribution_product"),

    /**********************************************************************************************/


    // 联盟收益 OLD
    ALLIANCE_INCOME("resource/alliance/alliance_income"),

    // 联盟收益 NEW
    ALLIANCE_INCOME_NEW("resource/alliance/alliance_income_3.8"),

    // 锁粉收益
    LOCK_FANS_INCOME("resource/alliance/lock_fans_income"),

    /**********************************************************************************************/


    // 发布商品
    PLUS_PUBLISH_PRODUCT("resource/index/plus/publish_product"),

    // 上架批拍商品
    PLUS_PUBLISH_AUCTION("resource/index/plus/publish_auction"),

    // 直播礼包
    PLUS_LIVING_GIFT("resource/index/plus/living-gift"),

    // 直播礼包
    ROOM_BOTTOM_LIVING_GIFT("resource/room/bottom/living-gift"),

    // 新增商品
    ROOM_BOTTOM_ADD_NEW("resource/room/bottom/add_new"),

    // 购买流量
    ROOM_BOTTOM_BUY("resource/room/bottom/buy"),

    /**********************************************************************************************/

    // 发送商品订单
    USER_INFO_SEND_ORDER("resource/user_info/send_order"),

    // 聊天发送商品-添加商品
    CHAT_SEND_PRODUCT_ADD_PRODUCT("resource/chat/send_product/add_product"),


    // 黄金版提现功能
    GOLDEN_WITH_DRAW("resource/app/gold-draw")

    /**
     * The semicolon ends the constant list; new constants go above it, and each needs its own
     * resourceCode so the reverse lookup can reach it.
     */
    ;

    companion object {
        /**
         * Runs a linear search over values() in declaration order and returns the first constant
         * whose resourceCode equals the argument. For example, "resource/app/order-mgr" gives
         * ORDER_MANAGE, while an unlisted string such as "resource/app/unknown" falls through to
         * NONE.
         */
        fun fromResourceCode(resourceCode : String) : AcctPermissionType {
            // values() builds a fresh array on each call; if two constants ever shared a
            // resourceCode, the one declared first would always be returned.
            for (item in values()) {
                if (item.resourceCode == resourceCode) {
                    return item
                }
            }
            // When no constant matches, the lookup falls back to NONE rather than throwing or
            // returning null.
            return NONE
        }
    }

}
