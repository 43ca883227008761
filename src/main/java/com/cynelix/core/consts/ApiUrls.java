/*
 * Holds the app's web page and service endpoint addresses as public static strings. Most are built
 * once, when the class is first initialized, by joining a path onto a base address read from
 * UriProvider or onto the private h5 base copy; the rest are fixed absolute addresses. A few
 * fields instead take their value from a named stored preference through storedUrl, and read as
 * empty if no application context exists at that moment. updateUrls lets a JSON object replace a
 * chosen subset of the page addresses by key, leaving every other field at its initial value.
 * Callers read the fields directly, so what they get depends on whether updateUrls has already
 * run.
 */
package com.cynelix.core.consts;

import java.net.URLEncoder;

import org.json.JSONObject;

import com.yy.common.mLog.LogHelper;

/**
 * Url 管理类，下发配置
 */
public class ApiUrls {

    /**
     * Copy of UriProvider.h5BaseUrl taken at class initialization; the page fields below
     * concatenate it once, so a later change to UriProvider.h5BaseUrl does not reach them. Static
     * fields initialize in declaration order, so this must stay above every field that uses it; a
     * field placed earlier and reading it through the class name would see null and build
     * addresses starting with "null".
     */
    private static String apiBaseUrl = UriProvider.h5BaseUrl;

    /**
     * Reads no field and has no side effect; it returns the empty string literal, which holds no
     * address.
     */
    public static String getBlankUrl() {
        return "";
    }
    
    /**
     * Fixed absolute rules page on the static help host; unlike most fixed pages further down,
     * updateUrls may replace it through the "live-rule" key.
     */
    public static String liveRuleUrl = "https://s-static.example/cms/help/app/live-rule.html";
    //一键下单
    public static String liveOrderUrl = apiBaseUrl +"/live-order";
    //一键下单确认订单
    public static String quickOrderDetailUrl=apiBaseUrl + "/quick-order-detail";
    //一键下单备货单
    public static String quickOrderListUrl=apiBaseUrl + "/quick-order-list";
    //上下架列表
    public static String shelfListUrl=apiBaseUrl + "/shelf-list/normal/";
    //商品管理首页链接
    public static String productShelfUrl=apiBaseUrl + "/product-shelf";
    //领券中心
    public static String shopCouponReceiveUrl = apiBaseUrl + "/coupon-receive/shop";
    //领券中心-分销
    public static String distributeCouponReceiveUrl = apiBaseUrl + "/coupon-receive/distribute";

    //抢券
    public static String couponGrabUrl = apiBaseUrl + "/coupon-grab";


    //粉丝团买家首页链接
    public static String fansGroupBuyerHomeUrl = apiBaseUrl+"/fans-group-buyer-homepage";
    //粉丝团买家首页链接(带awardType参数)
    public static String fansGroupBuyerAwardHomeUrl = apiBaseUrl+"/fans-group-buyer-homepage?awardType=1";
    //粉丝团商家首页链接
    public static String fansGroupSellerHomeUrl = apiBaseUrl+"/fans-group-seller-homepage";

    //营销盒子、粉丝任务
    public static String marketingBoxFansTaskUrl = apiBaseUrl+"/marketing-box-fans-task";
    
    // 专区页面
    public static String specialBlockPageOneUrl = "https://s-main.example/special-block/PI5059170918836174848/index.html";
    /**
     * Second fixed special-block page; its identifier segment is kept exactly as written, and
     * updateUrls has no key for it, so it keeps this value for the whole run.
     */
    public static String specialBlockPageTwoUrl = "https://s-main.example/special-block/PI5059091094184624128/index.html";

    //搜索订单
    public static String sellerOrderSearchUrl = apiBaseUrl + "/seller-order-search/{\"searchText\":\"%s\"}";
    //商家主动关注人的订单列表
    public static String sellerImOrderListUrl = apiBaseUrl + "/seller-im-order-list/";
    //买家主动关注人的订单列表
    public static String buyerImOrderListUrl = apiBaseUrl + "/buyer-im-order-list/";
    //邀请页
    public static String invitationUrl = UriProvider.invitePageBaseUrl+"#/invitation";
    //商家自行续签
    public static String shopExaminedRenewUrl=UriProvider.toolPageBaseUrl+"#/sellerInviteSeller/shop-examined-renew";
    //估值历史
    public static String valuationHistoryUrl=UriProvider.toolPageBaseUrl+"#/valuation/history";
    //店铺客户等级
    public static String shopCustomerLevelUrl=apiBaseUrl + "/shop-customer-level";
    
    //买家订单
    public static String buyerOrderListUrl = apiBaseUrl + "/buyer-order-list";
    //买家待付款
    public static String buyerUnpaidOrderListUrl = apiBaseUrl + "/buyer-order-list/unpaid";
    //买家待发货
    public static String buyerUnshippedOrderListUrl = apiBaseUrl + "/buyer-order-list/unshipped";
    //买家已发货
    public static String buyerShippedOrderListUrl = apiBaseUrl + "/buyer-order-list/shipped";
    //买家已完成
    public static String buyerFinishedOrderListUrl = apiBaseUrl + "/buyer-order-list/finished";
    //买家售后待处理
    public static String buyerAfterSalesTodoUrl = apiBaseUrl + "/buyer-order-list/after-sales-todo";
    //买家待评价
    public static String buyerPendingEvaluationUrl = apiBaseUrl + "/buyer-order-list/pending-evaluation";
    //买家订单详情
    public static String buyerOrderDetailUrl = apiBaseUrl + "/buyer-order-detail/";

    //商家订单
    public static String sellerOrderListUrl = apiBaseUrl + "/seller-order-list";
    //商家待付款
    public static String sellerUnpaidOrderListUrl = apiBaseUrl + "/seller-order-list/unpaid";
    //商家待发货
    public static String sellerUnshippedOrderListUrl = apiBaseUrl + "/seller-order-list/unshipped";
    //商家已发货
    public static String sellerShippedOrderListUrl = apiBaseUrl + "/seller-order-list/shipped";
    //商家已完成
    public static String sellerFinishedOrderListUrl = apiBaseUrl + "/seller-order-list/finished";
    //商家售后待处理
    public static String sellerAfterSalesTodoUrl = apiBaseUrl + "/seller-order-list/after-sales-todo";
    //商家订单详情
    public static String sellerOrderDetailUrl = apiBaseUrl + "/seller-order-detail/";
    //定金支付
    public static String depositPayUrl = apiBaseUrl + "/deposit-pay/";
    //专区页面
    public static String specialBlockCdnPageUrl = "https://s-cdn.example/special-block/5c18ed5f0cf2e4a37d7043a4/index.html";

    // 商家元宝记录
    public static String yuanbaoSellerRecordUrl = apiBaseUrl + "/yuanbao-record-list?isActWindow=0&userType=seller";
    // 买家元宝记录
    public static String yuanbaoBuyerRecordUrl = apiBaseUrl + "/yuanbao-record-list?isActWindow=0&userType=buyer";

    //帮助中心
    public static String helpCenterUrl = "https://s-static.example/cms/help/index.html";

    // 物流列表url
    public static String logisticsUrl = apiBaseUrl + "/logistics";

    // 绑定支付宝及余额提现
    public static String boundAlipayUrl = apiBaseUrl + "/bound-alipay";

    //申请成为商家
    public static String applySellerUrl = apiBaseUrl + "/apply-seller/apply";
    //入驻资质
    public static String applySellerQualificationUrl = apiBaseUrl + "/apply-seller/qualification";
    //主体省市区
    public static String applySellerOperatingBodyUrl = apiBaseUrl + "/apply-seller/operating-body";
    
    //评价入口
    public static String evaluationListUrl = apiBaseUrl + "/evaluation-list";
    //新手指南
    public static String storeGuideUrl = apiBaseUrl + "/store-guide";
    //地址管理
    public static String addressManagerUrl = apiBaseUrl + "/address-manager";
    //优惠券
    public static String couponProfileUrl = apiBaseUrl + "/coupon-profile";
    //拍卖
    public static String auctionListUrl = apiBaseUrl + "/auction-list";
    //定金
    public static String depositHomeUrl = apiBaseUrl + "/deposit-home";
    //砍价
    public static String cutListUrl = apiBaseUrl + "/cut-list";
    //我的荣誉
    public static String myTitleUrl = apiBaseUrl + "/my-title";
    //店铺专属特权说明
    public static String descPrivilegesUrl = apiBaseUrl + "/desc-privileges";


    //接单
    public static String sellerCommissionedOrderListUrl = apiBaseUrl + "/seller-commissioned-order-list";

    // Pages and the lock-fans count query that the personal center and deposit screens open.
    public static String BUYER_ROLE_INTRO_URL = apiBaseUrl + "/role-intro/buyer";
    /**
     * Seller counterpart of the buyer role intro page, joined to the h5 base like its neighbour;
     * updateUrls lists none of the fields in this group.
     */
    public static String SELLER_ROLE_INTRO_URL = apiBaseUrl + "/role-intro/seller";
    /**
     * Seller help page on the h5 base, fixed once the class has initialized because no config key
     * replaces it.
     */
    public static String SELLER_HELP_URL = apiBaseUrl + "/seller-help";
    /**
     * Seller course page, another h5 path with no query part; a caller wanting parameters has to
     * append them itself.
     */
    public static String SELLER_COURSE_URL = apiBaseUrl + "/seller-course";
    /**
     * Deposit refund guide, named in lower case yet part of the same group, built from the h5 base
     * once.
     */
    public static String depositRefundGuideUrl = apiBaseUrl + "/deposit-refund-guide";
    /**
     * Credit card page on the h5 base; bindCreditCardUrl near the end is a separate address, read
     * from stored settings rather than built here.
     */
    public static String creditCardPageUrl = apiBaseUrl + "/credit-card";
    /**
     * Unlike the rest of this group it is a service query, not a page: the lock-fans count path is
     * joined to UriProvider.distributionServiceUrl instead of the h5 base.
     */
    public static String QUERY_LOCK_FANS_URL = UriProvider.distributionServiceUrl + "/lockFans/count";


    //专区页面
    public static String specialBlockCdnPageAfUrl = "https://s-cdn.example/special-block/5cc0005e0cf2637419c65eb0/index.html";


    //用户协议
    public static String userAgreementUrl= "https://s-static.example/cms/help/issue/user-agreement.html";
    /**
     * Local copy of the user agreement, loaded from the app's bundled assets through the
     * android_asset file scheme, so it opens without a network connection; updateUrls can replace
     * userAgreementUrl but has no key for this one.
     */
    public static String offlineUserAgreementUrl= "file:///android_asset/user-agreement.html";

    //客服
    public static String customerServiceImUrl="https://kf-app.example/app/im.html";

    //商家评价列表
    public static String sellerCommentListUrl = UriProvider.tradeServiceUrl + "/comment/seller/list4Client";

    //商品评价列表页
    public static String evaluationProductListUrl = apiBaseUrl + "/evaluation-product-list";

    // 商品评价列表url
    public static String productCommentListUrl =  UriProvider.tradeServiceUrl + "/comment/product/list4Client";

    //商家查询销售额接口
    public static String sellerSalesQueryUrl = UriProvider.tradeServiceUrl + "/order/sales/seller/querySales";

    //商家查询完成订单总销售额
    public static String sellerFinishSalesSumUrl = UriProvider.tradeServiceUrl + "/order/sales/seller/querySumFinishSales";

    //获取客户成交排名列表
    public static String buyerOrderRankUrl = UriProvider.tradeServiceUrl + "/order/sales/seller/getBuyerOrderRank";

    //获取订单来源数量
    public static String orderFromCountUrl = UriProvider.tradeServiceUrl + "/order/sales/seller/getOrderFromCount";

    //获取各个订单状态数量
    public static String orderStatusCountUrl = UriProvider.tradeServiceUrl + "/order/sales/seller/getOrderStatusCount";

    //在线购销售额
    public static String liveSalesUrl = UriProvider.tradeServiceUrl + "/order/sales/seller/queryLiveSales";

    //商品成交排名
    public static String orderListRankUrl = UriProvider.tradeServiceUrl + "/order/sales/seller/getOrderList4Rank";

    //在线购-商家提货单
    public static String sellerSalesOrderListUrl = UriProvider.tradeServiceUrl + "/order/sales/seller/getSellerSalesOrderList";

    //跳转h5订单详情页面
    public static String sellerOrderDetailPathUrl = apiBaseUrl + "/seller-order-detail/";

    //推广商品明细
    public static String spreadProductDetailListUrl = UriProvider.tradeServiceUrl + "/order/seller/querySpreadProductDetailList";

    //推广员明细
    public static String spreadSalesmanDetailListUrl = UriProvider.tradeServiceUrl + "/order/seller/querySpreadSalesmanDetailList";

    //在线购-推广数量
    public static String  spreadCountUrl = UriProvider.productServiceUrl +  "/product/spread/getCount";

    // 物流详情url
    public static String logisticsDetailUrl = apiBaseUrl + "/logistics/detail";
    /**
     * 判断卖家是否设置退款密码
     */
    public static String refundPwdHasUrl = UriProvider.tradeServiceUrl +  "/orderRefund/refundpwd/haspwd";

    /**
     * 添加退款密码
     */
    public static String refundPwdAddUrl = UriProvider.tradeServiceUrl +  "/orderRefund/refundpwd/add";

    /**
     * 删除退款密码
     */
    public static String refundPwdDeleteUrl = UriProvider.tradeServiceUrl +  "/orderRefund//refundpwd/delete";

    /**
     * 检查退款密码是否正确
     */
    public static String refundPwdCheckUrl = UriProvider.tradeServiceUrl +  "/orderRefund/refundpwd/check";

    /**
     * 商品详情跳转地址
     */
    public static String shelfDetailUrl = apiBaseUrl + "/shelf-detail/";

    /**
     * 联系我们
     */
    public static String contactUsUrl = "https://s-static.example/cms/help/issue/concat.html";

    /**
     * 垫付服务说明
     */
    public static String paymentAdvanceUrl = "https://s-static.example/cms/help/issue/payment-advance.html";

    /**
     * 开通vip
     */
    public static String openVipUrl=apiBaseUrl + "/open-vip";
    /**
     * 商品管理商品广场
     */
    public static String productSquareUrl=apiBaseUrl+"/product-square";
    /**
     * 商品管理我的商品
     */
    public static String productMineUrl=apiBaseUrl + "/product-mine";
    
    /**
     * 效果
     */
    public static String effectUrl=apiBaseUrl + "/effect";

    /**
     * 推广中心
     */
    public static String sellerPromotionOrderAllUrl = apiBaseUrl + "/seller-promotion-order/all";
    
    //我的关注
    public static String favoritesListUrl = apiBaseUrl + "/favorites-list";

    //再来一单
    public static String resaleListUrl = apiBaseUrl + "/resale-list";

    // 积分任务列表
    public static String scoreTaskListUrl = apiBaseUrl + "/score-task-list";


    /**
     * 推广商品详情
     */
    public static String spreadDetailUrl =  UriProvider.productServiceUrl + "/product/spread/getDetail";

    /**
     * 加入橱窗
     */
    public static String spreadAddToShowcaseUrl =  UriProvider.productServiceUrl + "/product/spread/addToShowcase";

    // 有关提现的手续费说明页
    public static String withdrawalFeeInstrUrl = "https://s-static.example/cms/help/issue/withdrawal-fee-instr.html";
    // vip商铺列表
    public static String vipShopListUrl = apiBaseUrl +"/vip-shop-list/";
    
    /**
     * 店铺关注列表
     */
    public static String followedStoreListUrl = UriProvider.commonServiceUrl + "/attention/followedStore/getByPage";
    
    
    /**
     * 获取关注的店铺的数量
     */
    public static String followedStoreCountUrl = UriProvider.commonServiceUrl + "/attention/followedStore/getCount";

    //领券中心

    /**
     * 查询商家可领取的房间优惠券
     */
    public static String sellerAvailableRoomCouponUrl = UriProvider.couponServiceUrl +"/coupon/buyer/querySellerAvailableRoomCoupon";

    /**
     * 领取房间优惠券
     */
    public static String receiveRoomCouponUrl = UriProvider.couponServiceUrl + "/coupon/buyer/receiveRoomCouponByCouponSeq";



    /**
     * 查询粉丝任务
     */
    public static String fanTaskQueryUrl = UriProvider.couponServiceUrl + "/coupon/buyer/queryFanTask";

    //个人中心-推广中心

    /**
     * 个人中心-推广中心-获取最新发券时间
     */
    public static String newestCouponTimeUrl = UriProvider.couponServiceUrl + "/coupon/buyer/getNewestTime";

    /**
     * 获取下线直播间物料包
     */
    public static String offlineMaterialsUrl =  UriProvider.commonServiceUrl + "/cps/offline/materials";

    /**
     * 活动报名列表
     */
    public static String activityRegisterListUrl = UriProvider.activityServiceUrl + "/activity/register/list";


    //直播间动态二维码
    /**
     * 直播间小程序码
     */
    public static String wxaCodeRoomUrl = UriProvider.commonServiceUrl + "/wx/weapp/get-wxa-code-room";
    /**
     * 小程序码
     */
    public static String wxaCodeUnlimitUrl = UriProvider.commonServiceUrl + "/wx/weapp/get-wxa-code-unlimit";
    /**
     * 房间邀请
     */
    public static String roomInviteUrl = UriProvider.commonServiceUrl + "/wx/weapp/get-room-invite";

    /**
     * Fixed absolute margin rule page on the static help host; it is not among the keys updateUrls
     * reads, so only a direct assignment could change it.
     */
    public static String marginRuleUrl = "https://s-static.example/cms/help/margin-rule.html";

    /**
     * 商家退出
     */
    public static String sellerQuitUrl = UriProvider.fundServiceUrl + "/wallet/sellerQuit";

    /**
     * 检查是否可退出
     */
    public static String checkQuitUrl = UriProvider.fundServiceUrl + "/wallet/checkQuit";

    //查询最近的会员到期时间
    public static String annualFeeExpireUrl= UriProvider.fundServiceUrl+"/annualFee/queryExpire";

    //获取房间轮播图列表
    public static String liveRoomSlideUrl= UriProvider.commonServiceUrl+"/data/live/room/slide";

    //开机
    public static String splashThumbUrl= UriProvider.commonServiceUrl + "/thumb/splash";
    /**
     * Paired with splashThumbUrl just above: both append to UriProvider.commonServiceUrl under
     * /thumb, one for the splash image and this one for the start jump.
     */
    public static String startJumpThumbUrl= UriProvider.commonServiceUrl + "/thumb/startJump";



    //设置页面-customer信息
    public static String storeSettingInfoUrl = UriProvider.userServiceUrl +"/user/store/queryStoreSettingInfo";
    //设置页面-商家设置的商家电话
    public static String storeUpdatePhoneUrl = UriProvider.userServiceUrl +"/user/store/updatePhone";
    //设置页面-店铺上传相册
    public static String storeAddAlbumUrl = UriProvider.userServiceUrl +"/user/store/addAlbum";

    //设置页面-判断是否关联小助手
    public static String assistantIdUrl = UriProvider.userServiceUrl +"/selfSupport/getAssistantId";

    /**
     * 我能卖的好的商品规则页面-在创建商品的时候
     */
    public static String productRuleFromCreateUrl ="https://s-static.example/cms/help/issue/featured-product-info.html?source-from=create-product";

    /**
     * 我能卖的好的商品规则页面-在创商品广场tab
     */
    public static String productRuleFromTabUrl ="https://s-static.example/cms/help/issue/featured-product-info.html?source-from=tab";

    /**
     * Buyer level query on the user service; buyerLevelAltUrl further down joins the same base and
     * path, so both fields start out holding equal strings.
     */
    public static String buyerLevelUrl = UriProvider.userServiceUrl +"/buyer/level/getBuyerLevel";
    /**
     * Special level query under the same /buyer/level prefix on the user service;
     * specialTopRankUrl near the end reads rankings under that prefix too.
     */
    public static String specialLevelUrl = UriProvider.userServiceUrl +"/buyer/level/getSpecialLevel";
    /**
     * New-account check, the third endpoint under /buyer/level on the user service.
     */
    public static String newAccountInfoUrl = UriProvider.userServiceUrl + "/buyer/level/isNewAccountInfo";
    /**
     * 发需求
     */
    public static String wantRequirementUrl = UriProvider.wantServiceUrl + "/want/requirement";

    /**
     * 新接口的新获取需求列表
     */
    public static String wantRequirementListUrl = UriProvider.wantServiceUrl + "/want/requirement/list";

    /**
     * Buyer-side requirement list, one segment deeper than wantRequirementListUrl on the want
     * service.
     */
    public static String wantBuyerRequirementListUrl = UriProvider.wantServiceUrl + "/want/requirement/buyer/list";

    /**
     * Adds a quote; wantQuoteDetailUrl, wantQuoteListUrl, wantQuoteInviteUrl and
     * wantQuoteDeleteUrl share its /want/quote prefix on the same service base.
     */
    public static String wantQuoteAddUrl = UriProvider.wantServiceUrl + "/want/quote/add";

    /**
     * Quote detail under the same /want/quote prefix as the add call above.
     */
    public static String wantQuoteDetailUrl = UriProvider.wantServiceUrl + "/want/quote/detail";

    /**
     * Built from the same base and path as wantRequirementUrl, so the two hold equal strings after
     * initialization and differ only if one is reassigned.
     */
    public static String wantRequirementAltUrl = UriProvider.wantServiceUrl + "/want/requirement";

    /**
     * Requirement blink endpoint, a sub-path of the requirement root on the want service.
     */
    public static String wantRequirementBlinkUrl = UriProvider.wantServiceUrl + "/want/requirement/blink";

    /**
     * 邀请报价
     */
    public static String wantQuoteInviteUrl = UriProvider.wantServiceUrl + "/want/quote/invite";

    /**
     * 删除商家的报价
     */
    public static String wantQuoteDeleteUrl = UriProvider.wantServiceUrl + "/want/quote/delete";


    /**
     * 细节需求
     */
    public static String wantRequirementDetailUrl = UriProvider.wantServiceUrl + "/want/requirement/detail";

    /**
     * 需求白名单判断
     */
    public static String wantWhiteUrl = UriProvider.userServiceUrl + "/want/white";

    /**
     * 新需求列表的的获取百家报价
     */
    public static String wantQuoteListUrl = UriProvider.wantServiceUrl + "/want/quote/list";

    /**
     * Photo rules data read from the common service; it is an API path, not a help page like the
     * fixed static-host addresses.
     */
    public static String photoRulesUrl =  UriProvider.commonServiceUrl + "/data/photo/rules";

    /**
     * Batch put-on-shelf under /product/manage; deleteProductBatchUrl below is the batch delete
     * under the same prefix.
     */
    public static String shelveBatchUrl =  UriProvider.productServiceUrl + "/product/manage/setUpShelveBatch";

    /**
     * 商品批量删除
     */
    public static String deleteProductBatchUrl =  UriProvider.productServiceUrl + "/product/manage/deleteProductBatch";

    /**
     * Live auction bidding on the product service; buyerAsyncBiddingUrl is the non-live bid under
     * the same /product/auction prefix.
     */
    public static String buyerLiveBiddingUrl =  UriProvider.productServiceUrl + "/product/auction/buyerLiveBidding";

    /**
     * Asynchronous bidding, sharing the /product/auction prefix with the live bid above.
     */
    public static String buyerAsyncBiddingUrl =  UriProvider.productServiceUrl + "/product/auction/buyerAsyncBidding";

    /**
     * Checks whether a live auction has finished, the third path under /product/auction.
     */
    public static String checkLiveAuctionFinishUrl =  UriProvider.productServiceUrl + "/product/auction/checkLiveAuctionFinish";

    /**
     * Order font detail list on the trade service; the path segment "font" is used as it stands.
     */
    public static String orderFontDetailListUrl =  UriProvider.tradeServiceUrl + "/order/font/queryDetailToList";

    /**
     * 删除砍价商品
     */
    public static String removeCutProductUrl =  UriProvider.productServiceUrl + "/product/cut/removeCutProduct";

    /**
     * 砍价游戏开始
     */
    public static String cutPriceGameBeginUrl =  UriProvider.productServiceUrl + "/product/cut/setCutPriceGameBegin";

    /**
     * 砍价游戏取消
     */
    public static String cutPriceGameCancelUrl =  UriProvider.productServiceUrl + "/product/cut/setCutPriceGameCancel";

    /**
     * 直播中砍价商品信息
     */
    public static String inLiveCutPriceInfoUrl =  UriProvider.productServiceUrl + "/product/cut/getInLiveCutPriceProductInfo";

    /**
     * 砍价获取用户邀请的好友人数
     */
    public static String userPermitCountUrl =  UriProvider.productServiceUrl + "/product/cut/getUserPermitCount";

    /**
     * 砍价获取用户邀请的好友列表
     */
    public static String userPermitInviteeListUrl =  UriProvider.productServiceUrl + "/product/cut/getUserPermitInviteeList";

    /**
     * 砍价游戏出价
     */
    public static String cutPriceBiddingUrl =  UriProvider.productServiceUrl + "/product/cut/biddingInCutPriceGame";

    /**
     *h5功能-分享功能-发起分享
     */
    public static String initiateSharingUrl =  UriProvider.shareServiceUrl + "/user/share/initiateSharing";

    /**
     *h5兑换平台-商家积分任务的接口(任务是否完成)
     */
    public static String sellerTaskScoreUrl =  UriProvider.taskServiceUrl + "/seller/task/score";
    /**
     *页面位置
     */
    public static String pagePlaceUrl =  UriProvider.commonServiceUrl + "/page/place";
    /**
     *h5兑换平台-领取积分
     */
    public static String receiveTaskScoreUrl =  UriProvider.taskServiceUrl + "/seller/task/receiveScore";

    /**
     * 为自己砍价
     */
    public static String bargainSelfBiddingUrl =  UriProvider.productServiceUrl + "/product/bargain/biddingBargainForMyself";
    /**
     * 帮他人砍价
     */
    public static String bargainHelpBiddingUrl =  UriProvider.productServiceUrl + "/product/bargain/biddingBargainForHelpOther";
    /**
     * 获取砍价活动详情
     */
    public static String bargainActivityDetailUrl =  UriProvider.productServiceUrl + "/product/bargain/getBargainActivityDetailInfo";
    /**
     * 获取排行榜
     */
    public static String bargainRankListUrl =  UriProvider.productServiceUrl + "/product/bargain/rankList";
    /**
     * 判断当前ID是否能从邀请页面登陆
     */
    public static String sellerInviteCheckUrl =  UriProvider.taskServiceUrl + "/seller/invite/check";
    /**
     * 判断邀请是否可信
     */
    public static String sellerInviteTrustedUrl =  UriProvider.taskServiceUrl + "/seller/invite/isTrusted";

    /**
     * 创建砍价商品
     */
    public static String createBargainProductUrl =  UriProvider.productServiceUrl + "/product/bargain/createBargainProduct";
    /**
     * 编辑
     */
    public static String editBargainProductUrl =  UriProvider.productServiceUrl + "/product/bargain/editBargainProduct";


    /**
     * Seller level info on the user service, sharing the /user/sellerlevel prefix with
     * sellerRankListUrl further down.
     */
    public static String sellerLevelInfoUrl =  UriProvider.userServiceUrl + "/user/sellerlevel/getsellerlevelinfo";

    /**
     * Anchor relation binding under /user/anchor on the common service.
     */
    public static String anchorBindRelationUrl = UriProvider.commonServiceUrl + "/user/anchor/bindRelation";

    /**
     * Last order numbers from the /order path of the trade service.
     */
    public static String lastOrderNumsUrl = UriProvider.tradeServiceUrl + "/order/lastOrderNums";

    /**
     * Good-rating percentage built on UriProvider.commentServiceUrl, whereas sellerCommentListUrl
     * and productCommentListUrl reach comment data through the trade service base.
     */
    public static String goodPercentUrl = UriProvider.commentServiceUrl + "/comment/goodPercent";

    /**
     * Comment counts grouped by evaluation for a seller, the second address here on the comment
     * service base.
     */
    public static String commentCountByEvaluateUrl = UriProvider.commentServiceUrl + "/comment/seller/getCommentCountByEvaluate";

    /**
     * h5 page that ends in a slash, so whatever a caller appends becomes the next path segment
     * after evaluation-shop-list-live-room.
     */
    public static String shopListLiveRoomUrl = apiBaseUrl + "/evaluation-shop-list-live-room/";

    //商家配置内容
    public static String sellerContentUrl=  UriProvider.userServiceUrl + "/seller/config/getContent";

    /**
     * 砍价列表
     */
    public static String bargainListUrl =  UriProvider.productServiceUrl + "/product/bargain/bargainList";
    /**
     * 美化后的砍价
     */
    public static String beautifulBargainListUrl =  UriProvider.productServiceUrl + "/product/bargain/beautifulBargainList";
    /**
     * 查询积分余额
     */
    public static String sellerPointQueryUrl =  UriProvider.sellerPointServiceUrl + "/seller-point/query";

    /**
     * 买家等级查询
     */
    public static String buyerLevelAltUrl =  UriProvider.userServiceUrl + "/buyer/level/getBuyerLevel";


    //自助砍价数据接口
    public static String bargainUserListUrl= UriProvider.productServiceUrl +  "/bargain/query/getbargainuserlist";

    /**
     * 获取邀请二维码
     */
    public static String buyerQrCodeUnlimitedUrl=UriProvider.commonServiceUrl +  "/wx/public/buyer/get-qr-code-unlimited";


    /**
     * 商家升级指南
     */
    public static String shopLevelUrl=UriProvider.staticPageBaseUrl + "/app/3.47/index.html#/shop-level";

    /**
     * 排行榜
     */
    public static String rankUrl=apiBaseUrl + "/rank";

    /**
     * 商家榜单
     */
    public static String sellerRankListUrl=UriProvider.userServiceUrl + "/user/sellerlevel/getsellerranklist";

    /**
     * 删除砍价商品
     */
    public static String  removeBargainProductUrl =  UriProvider.productServiceUrl + "/product/bargain/removeBargainProduct";

    /**
     * 个人分佣
     */
    public static String personCommissionUrl =  UriProvider.distributionServiceUrl + "/commission/person";

    /**
     * 个人分佣的日志列表
     */
    public static String personCommissionListUrl =  UriProvider.distributionServiceUrl + "/commission/person/list";

    /**
     * 所有分类
     */
    public static String categoryAllUrl =  UriProvider.categoryServiceUrl + "/category/all";

    /**
     * 常见问题说明
     */
    public static String commonQuestionUrl = "https://s-static.example/cms/help/common-question.html";

    /**
     * 商品管理操作规范
     */
    public static String productManageStandardUrl = "https://s-static.example/cms/help/issue/product-manage-standard.html";

    /**
     * 商家是否有小助手
     */
    public static String assistantCheckUrl =  UriProvider.userServiceUrl + "/selfAssistant/isAssistant";

    /**
     * 客户信息接口
     */
    public static String customerInfoUrl =  UriProvider.commonServiceUrl + "/user/customer/getCustomer";

    /**
     * 查询商家是自营商家
     */
    public static String selfSellerCheckUrl =  UriProvider.userServiceUrl + "/selfSupport/isSelfSeller";

    /**
     * 查询商家是否有政策
     */
    public static String sellerHasPolicyUrl =  UriProvider.userServiceUrl + "/seller/hasPolicy";


    /**
     * 判断用户是否有购买规则
     */
    public static String checkRuleUrl =  UriProvider.ruleServiceUrl + "/rule/checkRule";

    /**
     * 判断用户是否是平台的新人
     */
    public static String platformNewPersonUrl =  UriProvider.userServiceUrl + "/customer/isPlatformNewPerson";

    /**
     * 积分兑换
     */
    public static String shelfConvertUrl = apiBaseUrl + "/shelf-convert/";

    /**
     * 新人礼包
     */
    public static String shelfNewbiePackageUrl = apiBaseUrl + "/shelf-newbie-package/";

    /**
     * 特惠卖场
     */
    public static String shelfSpecialsUrl = apiBaseUrl + "/shelf-specials/";

    /**
     * 限购检查
     */
    public static String buyRestrictionCheckUrl =  UriProvider.productServiceUrl + "/product/buyRestriction/check";


    /**
     * cps功能
     */
    public static String addCpsRecommendUrl =  UriProvider.productServiceUrl + "/product/cps/seller/addCpsRecommendToStore";

    /**
     * cps功能
     */
    public static String  cpsRecommendCategorySearchUrl =  UriProvider.productServiceUrl + "/product/cps/seller/cpsRecommendCategoryForSearch";

    /**
     * cps功能
     */
    public static String queryCpsRecommendUrl =  UriProvider.productServiceUrl + "/product/cps/seller/queryCpsRecommend";

    /**
     * cps功能
     */
    public static String cpsActionCommandUrl =  UriProvider.productServiceUrl + "/product/cps/common/getCpsActionCommand";


    /**
     * 预告信息的推送更新
     */
    public static String liveNoticeUpdateUrl =  UriProvider.liveServiceUrl + "/live/liveNotice/update";

    /**
     * 获取预告信息
     */
    public static String liveNoticeByUidUrl =  UriProvider.liveServiceUrl + "/live/liveNotice/getByUid";
    /**
     * 直播截图
     */
    public static String screenShortCutUrl =  UriProvider.commonServiceUrl + "/living/screenShortCut";

    /**
     * 模板分享
     */
    public static String shareConfUrl =  UriProvider.commonServiceUrl + "/shareConf/getShareConf";

    /**
     * The module code STORE_BANNER is fixed into the path, so this address fetches only that one
     * module from the common service data endpoint.
     */
    public static String storeBannerUrl =  UriProvider.commonServiceUrl + "/data/module/code/STORE_BANNER";

    /**
     * app流量统计
     */
    public static String flowYesterdayUrl =  UriProvider.commonServiceUrl + "/statistics/flow/yesterday";

    /**
     * app流量统计
     */
    public static String flowUrl =  UriProvider.commonServiceUrl + "/statistics/flow";

    /**
     * app流量统计
     */
    public static String flowDetailUrl =  UriProvider.commonServiceUrl + "/statistics/flow/detail";



    /**
     * 查询年费信息
     */
    public static String annualFeeInfoUrl =  UriProvider.userServiceUrl + "/selfInfo/getAnnualFeeInfo";

    /**
     *查询账户余额信息
     */
    public static String depositQueryUrl =  UriProvider.fundServiceUrl + "/fund/account/queryDeposit";

    /**
     *获取分销商信息
     */
    public static String distributorInfoUrl =  UriProvider.appletServiceUrl + "/applets/getDistributorInfo";

    /**
     *判断账户余额是否大于最低值
     */
    public static String depositEnoughUrl =  UriProvider.fundServiceUrl + "/fund/account/checkDepositEnough";

    /**
     * 验厂首页
     */
    public static String shopExaminedHomeUrl = apiBaseUrl + "/shop-examined-home";

    /**
    * level参数=200，打开验厂的home(升级)
    */
    public static String shopExaminedHomeLevelUrl = apiBaseUrl + "/shop-examined-home/" + URLEncoder.encode("{\"level\":200,\"isUpgrade\":1}");

    //查询是否分销商品
    public static String isDistributorUrl =  UriProvider.appletServiceUrl + "/applets/isDistributor";

    //销售支持的权益介绍
    public static String distributionRightsUrl =  apiBaseUrl +"/distribution/rights";

    //分销市场
    public static String resourceSaleListUrl =  apiBaseUrl +"/resource-sale-list";

    //填写申请入驻地址
    public static String applySellerAddressUrl =  apiBaseUrl + "/apply-seller-address";

    //订单详情
    public static String sellerOrderDetailsUrl =  UriProvider.tradeServiceUrl + "/order/seller/orderDetails";

    //订单详情
    public static String buyerOrderDetailsUrl =  UriProvider.tradeServiceUrl + "/order/buyer/orderDetails";

    /**
     * 查询轮播列表的内容
     */
    public static String orderMarqueeInfoUrl =  UriProvider.tradeServiceUrl + "/order/buyer/getOrderMarqueeInfo";

    /**
     * 上报购买行为
     */
    public static String uploadPurchaseActionUrl =  UriProvider.tradeServiceUrl + "/user/buyer/uploadPurchaseAction";

    /**
     * 官方微信号:selfInfo获取
     */
    public static String officialWeChatInfoUrl =  UriProvider.userServiceUrl + "/selfInfo/getOfficialWeChatInfo";

    /**
     * 继承分类的属性列表
     */
    public static String attributesInheritUrl =  UriProvider.productServiceUrl + "/product/attribute/queryAttributesByCategoryIdInherit";

    /**
     * 添加描述属性
     */
    public static String addDescAttributesUrl =  UriProvider.productServiceUrl + "/product/attributeValue/addDescAttributes";


    /**
     *编辑描述属性
     */
    public static String editDescAttributesUrl =  UriProvider.productServiceUrl + "/product/attributeValue/editDescAttributes";

    /**
     *获取关联描述属性
     */
    public static String relatedDescAttributesUrl =  UriProvider.productServiceUrl + "/product/attributeValue/getRelatedDescAttributes";

    /**
     *获取展示用的关联描述属性
     */
    public static String displayRelatedDescAttributesUrl =  UriProvider.productServiceUrl + "/product/attributeValue/getDisplayRelatedDescAttributes";

    /**
     * 判断其余角色是否存在
     */
    public static String otherUserRoleUrl =  UriProvider.userServiceUrl + "/user/role/queryOtherUserRole";

    /**
     *分享成功后，调用分享的接口
     */
    public static String shareSuccessUrl =  UriProvider.shareServiceUrl + "/share/shareSuccess";

    /**
     * H5查询订单的数量信息
     */
    public static String query4InstantOrderUrl =  UriProvider.distributionServiceUrl + "/normal/distribution/query4InstantOrder";

    /**
     * 查询直播间分佣比例
     */
    public static String liveRoomProportionUrl =  UriProvider.distributionServiceUrl + "/normal/distribution/liveRoomProportion";

    /**
     *战报
     */
    public static String battleReportUrl =  UriProvider.battleServiceUrl + "/battle/report";

    /**
     *查询商品分销
     */
    public static String queryProductDistributionUrl =  UriProvider.distributionServiceUrl + "/normal/distribution/queryProductDistribution";

    /**
     * 查询直播间分佣比例
     */
    public static String liveRoomProportionAltUrl =  UriProvider.distributionServiceUrl + "/normal/distribution/liveRoomProportion";

    /**
     * 查询亲选商家的资格
     */
    public static String qinXuanSellerValidUrl =  UriProvider.distributionServiceUrl + "/distribution/checkQinXuanSellerValid";


    /**
     * 查看直播间信息
     */
    public static String liveInfoUrl =  UriProvider.commonServiceUrl + "/user/liveInfo";

    /**
     * 公告信息
     */
    public static String announcementListUrl =  UriProvider.messageServiceUrl + "/announcement/list";

    /**
     * 预告信息的推送新建
     */
    public static String liveNoticeCreateUrl =  UriProvider.messageServiceUrl + "/live/notice/create";

    /**
     * 查询预告的信息
     */
    public static String liveNoticeQueryUrl =  UriProvider.messageServiceUrl + "/live/notice/query";

    /**
     * 预告信息的推送更新
     */
    public static String liveNoticeUpdateAltUrl =  UriProvider.messageServiceUrl + "/live/notice/update";

    /**
     * 预告信息的推送关闭更新
     */
    public static String liveNoticeCloseUrl =  UriProvider.messageServiceUrl + "/live/notice/close";

    /**
     * 查询SKU属性列表
     */
    public static String skuAttrListUrl =  UriProvider.productServiceUrl + "/product/attributeValue/querySkuAttrList";

    /**
     * 属性选择器
     */
    public static String shelfPropsPickerUrl =  apiBaseUrl + "/shelf-props-picker/";

    /**
     * 是否存在商品分享
     */
    public static String productShareExistUrl = UriProvider.commonServiceUrl + "/user/share/isExistProductShare";

    /**
     * 砸金蛋：商家任务是否已创建
     */
    public static String giftTaskHasCreateUrl = UriProvider.userServiceUrl + "/living-gift/sellerTask/hasCreateTask";

    /**
     * 砸金蛋：商家是否可以创建任务
     */
    public static String giftTaskCanCreateUrl = UriProvider.userServiceUrl + "/living-gift/sellerTask/canCreateTask";

    /**
     * 砸金蛋：商家创建任务
     */
    public static String giftTaskCreateUrl = UriProvider.userServiceUrl + "/living-gift/sellerTask/create";


    /**
     * 砸金蛋：商家创建任务时随机获取方案列表
     */
    public static String giftRandomTaskUrl = UriProvider.userServiceUrl + "/living-gift/sellerTask/getRandomSellerTask";


    /**
     * 砸金蛋：通过taskId获取指定的任务详情
     */
    public static String giftTaskByIdUrl = UriProvider.userServiceUrl + "/living-gift/sellerTask/getSellerTaskByTaskId";

    /**
     * 砸金蛋： 获取任务最新结束时间
     */
    public static String giftNewestEndTimeUrl = UriProvider.userServiceUrl + "/living-gift/sellerTask/getNewestEndTime";

    /**
     * 砸金蛋：通过status获取商家任务列表
     */
    public static String giftTaskByStatusUrl = UriProvider.userServiceUrl + "/living-gift/sellerTask/querySellerTaskByStatus";

    /**
     * 砸金蛋：查询商家任务
     */
    public static String giftTaskQueryUrl = UriProvider.userServiceUrl + "/living-gift/sellerTask/query";

    /**
     * 砸金蛋：获取热门任务
     */
    public static String giftHotTaskUrl = UriProvider.userServiceUrl + "/living-gift/user/getHotTask";

    /**
     * 砸金蛋：获取任务详情
     */
    public static String giftTaskInfoUrl = UriProvider.userServiceUrl + "/living-gift/user/getTaskInfo";

    /**
     * 砸金蛋：获取分享任务详情
     */
    public static String giftShareTaskInfoUrl = UriProvider.userServiceUrl + "/living-gift/user/getShareTaskInfo";

    /**
     * 砸金蛋：获取商家的任务列表
     */
    public static String giftSellerTaskListUrl = UriProvider.userServiceUrl + "/living-gift/user/getSellerTaskList";

    /**
     * 砸金蛋：获取个人的任务列表
     */
    public static String giftUserTaskListUrl = UriProvider.userServiceUrl + "/living-gift/user/getUserTaskList";

    /**
     * 砸金蛋：获取个人中心《我的奖励》
     */
    public static String giftAwardQueryUrl = UriProvider.userServiceUrl + "/living-gift/award/query";

    /**
     * 砸金蛋：获取被邀请人列表
     */
    public static String giftInvitedListUrl = UriProvider.userServiceUrl + "/living-gift/user/getInvitedList";

    /**
     * 砸金蛋：抽奖
     */
    public static String giftLotteryUrl = UriProvider.userServiceUrl + "/living-gift/award/lottery";

    /**
     * 砸金蛋：领取奖励
     */
    public static String giftAwardReceivedUrl = UriProvider.userServiceUrl + "/living-gift/award/recieved";

    /**
     * 砸金蛋：获取商家领取列表
     */
    public static String giftSellerRecordUrl = UriProvider.userServiceUrl + "/living-gift/award/seller/record";

    /**
     * 砸金蛋：获取任务参与人员列表
     */
    public static String giftPlayerListUrl = UriProvider.userServiceUrl + "/living-gift/sellerTask/playerList/query";

    /**
     * 砸金蛋：获取买家领取记录
     */
    public static String giftBuyerRecordUrl = UriProvider.userServiceUrl + "/living-gift/award/buyer/record";


    /**
     * 商家顾问
     */
    public static String consultantQueryUrl = UriProvider.userServiceUrl + "/consultant/queryConsultant";

    /**
     * 商家的自动会话开关
     */
    public static String autoReplyEnableUrl = UriProvider.messageServiceUrl + "/im/autoreply/enable";

    /**
     * Seller-side auto-reply query; autoReplyUserQueryUrl below is the user-side read under the
     * same /im/autoreply prefix on the message service.
     */
    public static String autoReplySellerQueryUrl = UriProvider.messageServiceUrl + "/im/autoreply/seller/query";

    /**
     * User-side auto-reply query, the counterpart of the seller query above on the same message
     * service base.
     */
    public static String autoReplyUserQueryUrl = UriProvider.messageServiceUrl + "/im/autoreply/user/query";

    /**
     *创建默认会话模板
     */
    public static String autoReplyCreateDefaultUrl = UriProvider.messageServiceUrl + "/im/autoreply/create/default";

    /**
     *创建会话自动回复
     */
    public static String autoReplyCreateUrl = UriProvider.messageServiceUrl + "/im/autoreply/create";


    /**
     *更新会话自动回复
     */
    public static String autoReplyUpdateUrl = UriProvider.messageServiceUrl + "/im/autoreply/update";


    /**
     *创建自动回复问题
     */
    public static String autoReplyProblemCreateUrl = UriProvider.messageServiceUrl + "/im/autoreply/problem/create";


    /**
     *更新自动回复问题
     */
    public static String autoReplyProblemUpdateUrl = UriProvider.messageServiceUrl + "/im/autoreply/problem/update";


    /**
     *查询问题详情
     */
    public static String autoReplyProblemUrl = UriProvider.messageServiceUrl + "/im/autoreply/problem/";

    // 0元购入口
    public static String zeroBuyUrl = UriProvider.h5BaseUrl+"/zero-buy";

    // 福利购说明
    public static String welfarePurchasingUrl = "https://s-static.example/cms/help/issue/welfare-purchasing.html";

    //用户记录上报
    public static String footprintReportUrl =UriProvider.footprintServiceUrl+"/footprint/report";

    //获取历史记录条数
    public static String footprintCountUrl =UriProvider.footprintServiceUrl+"/footprint/count";

    //查询历史记录
    public static String footprintQueryUrl =UriProvider.footprintServiceUrl+"/footprint/query";


    //查询商品&分享赚素材
    public static String shareMaterialUrl =UriProvider.shareServiceUrl+"/share/material";

    // 店铺之家

    /**
     *增加成员
     */
    public static String addStoreMemberUrl =UriProvider.userServiceUrl+"/storeMember/addStoreMember";

    /**
     *删除成员
     */
    public static String deleteStoreMemberUrl =UriProvider.userServiceUrl+"/storeMember/deleteStoreMember";

    /**
     * 查询店铺成员
     */
    public static String queryStoreMemberUrl =UriProvider.userServiceUrl+"/storeMember/queryStoreMember";

    /**
     * 关闭店铺成员
     */
    public static String closeStoreMemberUrl =UriProvider.userServiceUrl+"/storeMember/closeStoreMember";

    /**
     * 开启店铺成员
     */
    public static String openStoreMemberUrl =UriProvider.userServiceUrl+"/storeMember/openStoreMember";

    /**
     *  发出邀请
     */
    public static String sponsorInviteUrl =UriProvider.userServiceUrl+"/inviteStoreMember/sponsorInvite";

    /**
     * 接受邀请
     */
    public static String acceptInviteUrl =UriProvider.userServiceUrl+"/inviteStoreMember/acceptInvite";

    /**
     *  拒绝邀请
     */
    public static String rejectInviteUrl =UriProvider.userServiceUrl+"/inviteStoreMember/rejectInvite";

    /**
     * 添加角色
     */
    public static String addRoleUrl =UriProvider.userServiceUrl+"/storeRole/addRole";

    /**
     *删除角色
     */
    public static String deleteRoleUrl =UriProvider.userServiceUrl+"/storeRole/deleteRole";

    /**
     * 查询角色
     */
    public static String queryRoleUrl =UriProvider.userServiceUrl+"/storeRole/queryRole";

    /**
     * 修改角色
     */
    public static String modifyRoleUrl =UriProvider.userServiceUrl+"/storeRole/modifyRole";

    /**
     * 查询权限
     */
    public static String queryAllStorePermissionUrl =UriProvider.userServiceUrl+"/storePermission/queryAllStorePermission";

    // 查询角色的权限
    public static String queryRolePermissionUrl =UriProvider.userServiceUrl+"/storeRole/queryRolePermission";

    // 查询邀请
    public static String queryInviteUrl =UriProvider.userServiceUrl+"/inviteStoreMember/queryInvite";

    // 更新店铺成员
    public static String updateStoreMemberUrl =UriProvider.userServiceUrl+"/storeMember/updateStoreMember";

    // 查询邀请记录
    public static String queryInviteRecordUrl =UriProvider.userServiceUrl+"/inviteStoreMember/queryInviteRecord";

    // 查询uid 的角色
    public static String storeMemberByUidUrl =UriProvider.userServiceUrl+"/storeMember/queryStoreMemberByUid";

    // 查询保护权限
    public static String queryProtectPermissionUrl =UriProvider.userServiceUrl+"/storeProtect/queryProtectPermission";

    // 通过inviteRecordId查询Sm
    public static String storeMemberByInviteRecordUrl =UriProvider.userServiceUrl+"/storeMember/queryStoreMemberByInviteRecordId";

    // 获取用户资源
    public static String userResourceResultUrl =UriProvider.userServiceUrl+"/memberResource/getUserResourceResultBo";

    // 保存保护权限
    public static String saveProtectPermissionUrl =UriProvider.userServiceUrl+"/storeProtect/saveProtectPermission";

    // 查看用户身份
    public static String identifyByUidUrl =UriProvider.userServiceUrl+"/memberResource/queryIdentifyByUid";

    // 查看角色的信息
    public static String roleByCodeUrl =UriProvider.userServiceUrl+"/storeRole/queryRoleByCode";

    // 用户验证码
    public static String userCodeUrl =UriProvider.commonServiceUrl+"/user/code";

    // 用户验证
    public static String userVerifyUrl =UriProvider.commonServiceUrl+"/user/verify";

    // 修改protect变更
    public static String updateProtectUrl =UriProvider.fundServiceUrl+"/fund/account/updateProtect";

    // 是否是保护主播
    public static String isProtectUrl =UriProvider.fundServiceUrl+"/fund/account/isProtect";

    // 通用分佣
    public static String cpsAccountDataUrl =UriProvider.fundServiceUrl+"/cps/accountData";

    /**
     * 上架 CPS 商品
     */
    public static String cpsSetUpShelveUrl = UriProvider.productServiceUrl + "/product/cps/seller/setUpShelve";

    /**
     * 删除CPS商品
     */
    public static String cpsDeleteUrl = UriProvider.productServiceUrl + "/product/cps/seller/delete";




    /**
     * 判断是否成为商家，是否有邀请码
     */
    public static String notSellerInvitorInfoUrl = UriProvider.allianceServiceUrl + "/germa-alliance/sellerSettling/getNotSellerInvitorInfo";

    // 专区页面
    public static String specialBlockCdnPageEyUrl = "https://s-cdn.example/special-block/PI1016226840959733760/index.html";
    /**
     * Another fixed CDN special-block page; like its neighbours it is a literal address that
     * updateUrls has no key for.
     */
    public static String specialBlockCdnPageEzUrl = "https://s-cdn.example/special-block/PI1016226942738714624/index.html";

    /**
     * Fixed CDN special-block page; the identifier segment is kept exactly as written.
     */
    public static String specialBlockCdnPageFaUrl = "https://s-cdn.example/special-block/PI1016227353231052800/index.html";

    /**
     * Fixed CDN special-block page on the same host and path pattern as the ones around it.
     */
    public static String specialBlockCdnPageFbUrl = "https://s-cdn.example/special-block/PI1016224780310761472/index.html";

    /**
     * Fixed CDN special-block page; only the identifier segment differs from its neighbours.
     */
    public static String  specialBlockCdnPageFcUrl= "https://s-cdn.example/special-block/PI1016226574965362688/index.html";

    /**
     * Fixed CDN special-block page, set once and not touched by updateUrls.
     */
    public static String  specialBlockCdnPageFdUrl= "https://s-cdn.example/special-block/PI1016226699758489600/index.html";

    /**
     * Fixed CDN special-block page; unlike specialBlockPreviewPageFfUrl just below, it points at
     * the CDN host, not the preview host.
     */
    public static String specialBlockCdnPageFeUrl = "https://s-cdn.example/special-block/PI1144765534401679360/index.html";
    /**
     * 预览专区
     */
    public static String specialBlockPreviewPageFfUrl = "https://s-preview.example/special-block/PI1144788437297745920/index.html";

    /**
     * Fixed CDN special-block page in the same group, again with no config key.
     */
    public static String  specialBlockCdnPageFgUrl= "https://s-cdn.example/special-block/PI1016227217415294976/index.html";

    /**
     * Fixed CDN special-block page; the identifier segment is kept as written.
     */
    public static String  specialBlockCdnPageFhUrl= "https://s-cdn.example/special-block/PI1016227480138108928/index.html";

    /**
     * Fixed CDN special-block page, the last of this run before the help page below.
     */
    public static String  specialBlockCdnPageFiUrl= "https://s-cdn.example/special-block/PI1016227593652752384/index.html";

    /**
     * Help page served from the CDN host, whereas the other fixed help pages in this class sit on
     * the static help host.
     */
    public static String productSupplySettingsUrl = "https://s-cdn.example/cms/help/issue/product-supply-settings.html";

    /**
     * Seller labels query on the user service; it is an API path placed among the fixed
     * special-block pages.
     */
    public static String sellerLabelsUrl = UriProvider.userServiceUrl + "/seller/labels";

    /**
     * Fixed CDN special-block page; specialBlockPreviewPageFmUrl below serves from the preview
     * host instead.
     */
    public static String specialBlockCdnPageFlUrl = "https://s-cdn.example/special-block/PI1017252198144233472/index.html";

    /**
     * 预览专区
    */
    public static String specialBlockPreviewPageFmUrl = "https://s-preview.example/special-block/PI1018684428473028608/index.html";

    /**
     * 商家券列表
     */
    public static String sellerAvailableStoreCouponUrl = UriProvider.couponServiceUrl + "/coupon/buyer/querySellerAvailableStoreCoupon";

    /**
     * 领取券
     */
    public static String singleReceiveCouponUrl = UriProvider.couponServiceUrl + "/storeCouponReceive/singleReceiveCoupon";

    /**
     * 详情优惠券
     */
    public static String productDetailCouponUrl = UriProvider.couponServiceUrl + "/productDetail/queryCoupon";

    /**
     * 领券弹框
     */
    public static String couponReceivePickerUrl = apiBaseUrl + "/coupon-receive-picker/";
    // The product property (sku) picker, to which the request json is appended encoded. No file names its
    // address: it comes from the stored setting of its name, as the pages below, and is empty until one is set.
    public static String productPropertyUrl = storedUrl("productPropertyUrl");

    /**
     * 领优惠
     */
    public static String autoReceiveBestCouponUrl = UriProvider.couponServiceUrl + "/productDetail/autoReceiveBestCoupon";

    /**
     * 准入：普通标准通道
     */
    public static String  standardWhitelistUrl = UriProvider.userServiceUrl + "/whitelist/standard/isInList";


    /**
     * cps 二维码生成接口
     */
    public static String wxaCodeUnlimitAltUrl = UriProvider.wxServiceUrl +  "/wx/weapp/get-wxa-code-unlimit";
    /**
     * 商家扫卖家码
     */
    public static String qrCodeUnlimitedUrl =UriProvider.wxServiceUrl +  "/wx/public/get-qr-code-unlimited";
    
    // cps供应链功能
    // 已上架列表
    public static String cpsSupplyListUrl =UriProvider.productServiceUrl +  "/product/cps/seller/supply/list";
    // 未上架列表
    public static String cpsNotSupplyListUrl =UriProvider.productServiceUrl +  "/product/cps/seller/notSupply/list";
    // 批量上架
    public static String cpsSupplyBatchAddUrl =UriProvider.productServiceUrl +  "/product/cps/seller/supply/batchAdd";
    // 更新供货设置
    public static String cpsSupplyUpdateUrl =UriProvider.productServiceUrl +  "/product/cps/seller/supply/update";
    // 下架
    public static String cpsSupplyDeleteUrl =UriProvider.productServiceUrl +  "/product/cps/seller/supply/delete";

    // 查询会员等级。
    public static String annualFeeLevelUrl = UriProvider.userServiceUrl +  "/annualFee/getLevel";

    // 商品设置优惠
    public static String productDiscountMapUrl = UriProvider.calculateServiceUrl +  "/calculate/queryProductDiscount4Map";

    // 商家分佣信息
    public static String sellerCommissionInfoUrl =  UriProvider.distributionServiceUrl + "/distribution/sellerCommissionInfoV2";

    // 是否能够修复邀请码
    public static String canRepairInviteCodeUrl =  UriProvider.allianceServiceUrl + "/germa-alliance/sellerSettling/canRepairInviteCode";

    // 获取邀请码信息等
    public static String inviteCodeInvitorInfoUrl =  UriProvider.allianceServiceUrl + "/germa-alliance/sellerSettling/getInviteCodeAndInvitorInfo";

    // 修复邀请码
    public static String repairInviteCodeUrl =  UriProvider.allianceServiceUrl + "/germa-alliance/sellerSettling/repairInviteCode";


    // 批量上架拍卖商品接口
    public static String batchUpShelveAuctionUrl =  UriProvider.productServiceUrl + "/product/pc/batchUpShelveAuction";
    
    /**查询商家年费广告*/
    public static String sellerAnnualFeeAdvertUrl=UriProvider.userServiceUrl + "/advert/querySellerAnnualFeeAdvert";

    /**
     * Permanent fans lock on the applet service, whereas QUERY_LOCK_FANS_URL counts locks through
     * the distribution service base.
     */
    public static String lockFansForeverUrl = UriProvider.appletServiceUrl + "/app/lockFansForever";
    // 二级类目接口
    public static String sellerCategoryUrl =  UriProvider.userServiceUrl + "/productCategory/seller";
    
    // 分销商品列表获取真实库存
    public static String distributeStockUrl =  UriProvider.productServiceUrl + "/product/hook/getDistributeStock";
    
    /**查询商品的分销状态*/
    public static String distributionStatusUrl=UriProvider.productServiceUrl + "/product/distributionStatus";

    // 查询子商户进件状态
    public static String subMerchantStatusUrl =  UriProvider.userServiceUrl + "/subMerchant/queryStatus";
    // 查询商家绑定账号
    public static String wxSettlementAccountUrl =  UriProvider.fundServiceUrl + "/erqing/wxSettlementAccount";
    // 新银行账户组件数据
    public static String wxNewBankAccountDataUrl =  UriProvider.fundServiceUrl + "/erqing/wxNewBankAccountWidgetData";
    // 提审申请
    public static String wxSettlementAccountAltUrl =  UriProvider.fundServiceUrl + "/erqing/wxSettlementAccount";

    // No file names these pages' addresses (bank card binding, points, seller sign-up, new-buyer tip, lucky draw
    // guide): each comes from the stored setting of its own name and stays empty until one is set.
    public static String bindCreditCardUrl = storedUrl("bindCreditCardUrl");
    /**
     * Read once from the stored setting named by this literal; the key is the string argument, not
     * the field name, so renaming the field keeps the lookup while editing the literal changes
     * which setting is read.
     */
    public static String INTEGRAL_PAGE_URL = storedUrl("INTEGRAL_PAGE_URL");
    /**
     * If the application context was null when the class initialized, this holds "" for the rest
     * of the run, since nothing in this class reads the setting again.
     */
    public static String SETTLE_PAGE_URL = storedUrl("SETTLE_PAGE_URL");
    /**
     * The key is passed exactly as the field is named, spelling included, so the stored setting
     * must be written under that same text.
     */
    public static String K_NEW_BUYER_TIP_ULR = storedUrl("K_NEW_BUYER_TIP_ULR");
    /**
     * A missing setting yields "" because storedUrl passes "" as the default, so callers see the
     * same value whether the key is absent or the context was missing.
     */
    public static String LUCKY_DRAW_GUIDE_URL = storedUrl("LUCKY_DRAW_GUIDE_URL");
    /**
     * Read through storedUrl during class initialization, like productPropertyUrl earlier in the
     * file, so a setting written later does not appear here.
     */
    public static String promotionDetailUrl = storedUrl("promotionDetailUrl");
    /**
     * updateUrls has no key for any storedUrl field, so applying a new JSON config does not change
     * this page address.
     */
    public static String thirdAccountBindUrl = storedUrl("thirdAccountBindUrl");

    /**
     * Looks up one address by preference name. Every call shown comes from a field initializer, so
     * each lookup runs once, when ApiUrls is first initialized; a lookup that runs before the app
     * context is set gets "" and keeps it, as nothing in this class calls storedUrl again.
     */
    private static String storedUrl(String name) {
        // With no context it returns "" at once instead of asking CommonPreferences; otherwise
        // getString returns the stored text for the key, or "" when the key is absent.
        return com.yy.common.util.BasicConfig.getInstance().getAppContext() == null ? ""
                : com.yy.common.util.prefs.CommonPreferences.getInstance().getString(name, "");
    }

    // 二清配置
    public static String erqingConfigUrl =  UriProvider.distributionServiceUrl + "/config/erqing";

    // 获取商家优惠券列表
    public static String simpleSellerCouponsUrl =  UriProvider.couponServiceUrl + "/storeCouponReceive/querySimpleSellerCoupons";

    // 二级类目接口
    public static String appSellerCategoryUrl =  UriProvider.userServiceUrl + "/selfInfo/appQuerySellerCategory";

    /**粉丝团买家徽章接口*/
    public static String buyerBadgeUrl=UriProvider.fansClubServiceUrl+"/fansClub/buyer/getBadge";

    /**粉丝团商家徽章接口*/
    public static String sellerBadgeUrl=UriProvider.fansClubServiceUrl+"/fansClub/seller/getBadge";

    /**粉丝团按买家获取徽章接口*/
    public static String buyerBadgeByIdUrl=UriProvider.fansClubServiceUrl+"/fansClub/buyer/getBadgeByBuyerId";

    /**<粉丝团徽章与加团礼包>接口*/
    public static String badgeSettingListUrl=UriProvider.fansClubServiceUrl+"/fansClub/seller/getBadgeSettingList";

    /**
     * Saves the seller's badge settings, the write side of badgeSettingListUrl under
     * /fansClub/seller.
     */
    public static String saveBadgeUrl=UriProvider.fansClubServiceUrl+"/fansClub/seller/saveBadge";

    /**
     * Seller fans club open status; buyerOpenStatusUrl further down is the buyer-side status read.
     */
    public static String fansClubOpenStatusUrl=UriProvider.fansClubServiceUrl+"/fansClub/seller/openStatus";

    /**
     * Opens the seller's fans club, paired with the status query just above on the same prefix.
     */
    public static String fansClubOpenUrl=UriProvider.fansClubServiceUrl+"/fansClub/seller/open";

    /**
     * Buyer-side open status, under /fansClub/buyer rather than /fansClub/seller.
     */
    public static String buyerOpenStatusUrl=UriProvider.fansClubServiceUrl+"/fansClub/buyer/getOpenStatus";

    /**
     * Buyer coupon lookup that, by its path, is keyed by seller id.
     */
    public static String buyerCouponBySellerUrl=UriProvider.fansClubServiceUrl+"/fansClub/buyer/getCouponBySellerId";

    /**
     * Seller coupon settings list; saveCouponUrl just below writes what this reads.
     */
    public static String couponSettingListUrl=UriProvider.fansClubServiceUrl+"/fansClub/seller/getCouponSettingList";

    /**
     * Saves the seller's coupon settings on the fans club service.
     */
    public static String saveCouponUrl=UriProvider.fansClubServiceUrl+"/fansClub/seller/saveCoupon";

    /**
     * Buyer coupon send info from the fans club service.
     */
    public static String couponSendInfoUrl=UriProvider.fansClubServiceUrl+"/fansClub/buyer/getCouponSendInfo";

    /**
     * The only address in this fans club run built on UriProvider.commonServiceUrl rather than the
     * fans club base.
     */
    public static String userInfoUrl=UriProvider.commonServiceUrl+"/user/info";

    /**
     * Seller gold account info; goldWithdrawCalculateUrl and goldWithdrawApplyUrl below act on the
     * seller's gold.
     */
    public static String sellerGoldAccountUrl=UriProvider.fansClubServiceUrl+"/fansClub/seller/goldAccountInfo";


    /**
     * Buyer gold account info, the buyer counterpart of the seller account above.
     */
    public static String buyerGoldAccountUrl=UriProvider.fansClubServiceUrl+"/fansClub/buyer/goldAccountInfo";

    /**
     * Calculates a seller gold withdrawal, under /gold rather than /fansClub on the same service
     * base.
     */
    public static String goldWithdrawCalculateUrl=UriProvider.fansClubServiceUrl+"/gold/seller/withdrawCalculate";

    /**
     * Applies the withdrawal, sharing the /gold/seller prefix with the calculate step above.
     */
    public static String goldWithdrawApplyUrl=UriProvider.fansClubServiceUrl+"/gold/seller/withdrawApply";

    /**
     * Creates a seller lottery task, the first of the /lottery/seller paths on the fans club base.
     */
    public static String lotteryCreateTaskUrl=UriProvider.fansClubServiceUrl+"/lottery/seller/createTask";

    /**
     * Fetches the seller's live lottery task under /lottery/seller.
     */
    public static String liveLotteryTaskUrl=UriProvider.fansClubServiceUrl+"/lottery/seller/getLiveLotteryTask";

    /**
     * Cancels a live lottery task; finishLiveLotteryTaskUrl just below ends one instead.
     */
    public static String cancelLiveLotteryTaskUrl=UriProvider.fansClubServiceUrl+"/lottery/seller/cancelLiveLotteryTask";

    /**
     * Finishes a live lottery task on the seller side.
     */
    public static String finishLiveLotteryTaskUrl=UriProvider.fansClubServiceUrl+"/lottery/seller/finishLiveLotteryTask";

    /**
     * Seller lottery task list; buyerLotteryTaskListUrl ends in the same segment under the buyer
     * prefix.
     */
    public static String lotteryTaskListUrl=UriProvider.fansClubServiceUrl+"/lottery/seller/taskList";

    /**
     * Buyer lottery payment under /lottery/buyer.
     */
    public static String payLotteryUrl=UriProvider.fansClubServiceUrl+"/lottery/buyer/payLottery";

    /**
     * Buyer view of the live lottery task, mirroring the seller path with the buyer segment.
     */
    public static String buyerLiveLotteryTaskUrl=UriProvider.fansClubServiceUrl+"/lottery/buyer/getLiveLotteryTask";

    /**
     * Result of a finished lottery task, read from the buyer side.
     */
    public static String finishLotteryTaskResultUrl=UriProvider.fansClubServiceUrl+"/lottery/buyer/getFinishLotteryTaskResult";

    /**
     * Buyer task list, differing from lotteryTaskListUrl only in the buyer segment.
     */
    public static String buyerLotteryTaskListUrl=UriProvider.fansClubServiceUrl+"/lottery/buyer/taskList";

    /**
     * Buyer award receipt, the last of the lottery paths.
     */
    public static String receiveAwardUrl=UriProvider.fansClubServiceUrl+"/lottery/buyer/receiveAward";

    /**查询商家来源于哪个直播间*/
    public static String originLocationUrl = UriProvider.userServiceUrl + "/user/store/queryOriginLocation";

    /**查询商家导购员信息*/
    public static String shoppingGuideUrl = UriProvider.userServiceUrl + "/user/store/queryShoppingGuide";

    /**商家新用户关系数量*/
    public static String sellerNewBuyerRelationsUrl = UriProvider.tradeServiceUrl + "/user/countSellerNewBuyerRelations";

    /**查询商家金币抵扣设置*/
    public static String goldDeductPaySettingUrl=UriProvider.fansClubServiceUrl+"/gold/seller/getGoldDeductPaySetting";

    /**查询商家金币抵扣订单数量*/
    public static String goldDeductOrderSumUrl=UriProvider.fansClubServiceUrl+"/gold/seller/getGoldDeductOrderSum";

    /**更新商家金币抵扣设置*/
    public static String updateGoldDeductPaySettingUrl=UriProvider.fansClubServiceUrl+"/gold/seller/updateGoldDeductPaySetting";

    /**初始化商家金币抵扣设置*/
    public static String initGoldDeductPaySettingUrl=UriProvider.fansClubServiceUrl+"/gold/seller/initGoldDeductPaySetting";

    /**获取商家金币抵扣的开关状态*/
    public static String goldDeductPaySettingStatusUrl=UriProvider.fansClubServiceUrl+"/gold/seller/getGoldDeductPaySettingStatus";

    /**查询买家直播间的金币比例*/
    public static String buyerLiveGoldDeductRateUrl=UriProvider.fansClubServiceUrl+"/gold/buyer/getLiveGoldDeductPayRate";

    /**查询商家直播间的金币比例*/
    public static String sellerLiveGoldDeductRateUrl=UriProvider.fansClubServiceUrl+"/gold/seller/getLiveGoldDeductPayRate";

    /**查询商家个性化信息*/
    public static String personalAdditionInfoUrl=UriProvider.userServiceUrl+"/seller/apply/queryPersonalAdditionInfo";

    /**查询商家金币收入比例*/
    public static String sellerGoldIncomeRateUrl=UriProvider.fansClubServiceUrl+"/lottery/seller/querySellerGoldIncomeRate";

    /**查询特殊等级排行*/
    public static String specialTopRankUrl=UriProvider.userServiceUrl+"/buyer/level/getSpecialTopRank";

    /**查询是否开通京东宝*/
    public static String jdbaoSupportUrl=UriProvider.jdbaoServiceUrl+"/jdbao/querySupportJdbaoSeller";

    public static void updateUrls(String json) {
        // The try covers parsing and every assignment; whatever is thrown is logged in the catch
        // and the method returns normally, so callers get no error signal.
        try {
            // Parsing comes before any assignment, so a null or malformed string fails here and
            // leaves every field as it was.
            JSONObject jo = new JSONObject(json);
            // A config value replaces the whole address, base included, not only the path after
            // apiBaseUrl.
            quickOrderDetailUrl = jo.optString("quick-order-detail", quickOrderDetailUrl);
            // Key and default path segment match here; for the buyer and seller order keys below
            // they do not.
            quickOrderListUrl = jo.optString("quick-order-list",quickOrderListUrl);
            // The key "buyer-order" feeds buyerOrderListUrl, whose default path is
            // /buyer-order-list; the status keys below add a segment after the same key prefix.
            buyerOrderListUrl = jo.optString("buyer-order", buyerOrderListUrl);
            // Each status field takes its own key, so updating "buyer-order" does not move the
            // unpaid page along with it.
            buyerUnpaidOrderListUrl = jo.optString("buyer-order/unpaid", buyerUnpaidOrderListUrl);
            buyerUnshippedOrderListUrl = jo.optString("buyer-order/unshipped", buyerUnshippedOrderListUrl);
            buyerShippedOrderListUrl = jo.optString("buyer-order/shipped", buyerShippedOrderListUrl);
            buyerFinishedOrderListUrl = jo.optString("buyer-order/finished", buyerFinishedOrderListUrl);
            buyerAfterSalesTodoUrl = jo.optString("buyer-order/after-sales", buyerAfterSalesTodoUrl);
            // Last buyer status key; buyerOrderDetailUrl has no key here and keeps its default.
            buyerPendingEvaluationUrl = jo.optString("buyer-order/pending-evaluation", buyerPendingEvaluationUrl);

            // The seller block mirrors the buyer keys with "seller-order" as prefix.
            sellerOrderListUrl = jo.optString("seller-order", sellerOrderListUrl);
            sellerUnpaidOrderListUrl = jo.optString("seller-order/unpaid", sellerUnpaidOrderListUrl);
            sellerUnshippedOrderListUrl = jo.optString("seller-order/unshipped", sellerUnshippedOrderListUrl);
            sellerShippedOrderListUrl = jo.optString("seller-order/shipped", sellerShippedOrderListUrl);
            sellerFinishedOrderListUrl = jo.optString("seller-order/finished", sellerFinishedOrderListUrl);
            // Same after-sales key shape as the buyer line above.
            sellerAfterSalesTodoUrl = jo.optString("seller-order/after-sales", sellerAfterSalesTodoUrl);
            // "seller-order/detail" updates sellerOrderDetailPathUrl only; sellerOrderDetailUrl
            // starts with the same default string but is not listed, so after an update the two
            // can differ.
            sellerOrderDetailPathUrl = jo.optString("seller-order/detail", sellerOrderDetailPathUrl);

            // The default ends in a slash; a replacement without one changes what any appended
            // segment joins onto.
            vipShopListUrl = jo.optString("vip/shop-list", vipShopListUrl);

            openVipUrl = jo.optString("open-vip", openVipUrl);
            // "help" re-points a fixed absolute address, so config can move pages that were never
            // built on the h5 base.
            helpCenterUrl = jo.optString("help", helpCenterUrl);
            logisticsUrl = jo.optString("logistics", logisticsUrl);
            addressManagerUrl = jo.optString("address-manager", addressManagerUrl);
            evaluationListUrl = jo.optString("evaluation-list", evaluationListUrl);
            productShelfUrl = jo.optString("product-shelf", productShelfUrl);
            // The default includes /normal/; the replacement is taken whole, so that suffix is
            // kept only if the config value carries it.
            shelfListUrl = jo.optString("shelf-list", shelfListUrl);
            // Replaces applySellerUrl, whose default ends in /apply; applySellerQualificationUrl
            // and applySellerOperatingBodyUrl share the prefix but stay unchanged.
            applySellerUrl = jo.optString("apply-seller", applySellerUrl);
            boundAlipayUrl = jo.optString("bound-alipay", boundAlipayUrl);
            evaluationProductListUrl = jo.optString("evaluation-product-list", evaluationProductListUrl);
            // Default ends in a slash, ready for a product segment appended by callers; the config
            // value replaces it whole.
            shelfDetailUrl = jo.optString("shelf-detail", shelfDetailUrl);
            productSquareUrl=jo.optString("product-square",productSquareUrl);
            productMineUrl=jo.optString("product-mine",productMineUrl);
            effectUrl = jo.optString("effect", effectUrl);
            sellerPromotionOrderAllUrl = jo.optString("seller-promotion-order/all", sellerPromotionOrderAllUrl);
            // Another fixed static-host page that config can replace.
            contactUsUrl = jo.optString("contact-us", contactUsUrl);

            // From here the keys cover fixed absolute pages and two product rule pages rather than
            // h5 paths.
            liveRuleUrl = jo.optString("live-rule", liveRuleUrl);
            userAgreementUrl = jo.optString("user-agreement", userAgreementUrl);
            withdrawalFeeInstrUrl = jo.optString("withdrawal-fee-instr", withdrawalFeeInstrUrl);
            couponProfileUrl = jo.optString("coupon-profile",couponProfileUrl);
            // The key is used as written; the config must contain this exact text for
            // productRuleFromCreateUrl to change.
            productRuleFromCreateUrl = jo.optString("product_rule_from_cteate_product", productRuleFromCreateUrl);
            productRuleFromTabUrl = jo.optString("product_rule_from_tab", productRuleFromTabUrl);

            // 读取但未使用
            jo.optString("web-resource");
        }
        catch (Throwable e) {
            // Logged under the tag "H5Provider" together with the thrown exception; the method
            // then ends without rethrowing.
            LogHelper.logError("H5Provider", "updateUrl error", e);
        }
    }
}
