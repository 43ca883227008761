/*
 * Registers message classes with a mapper so that each class is tied to two integers: every
 * statement looks up a mapper by app-name string through ProtocolMapper.forAppName, then calls
 * register with a class and two number literals. Every statement passes "OP_MOBILE_SRV" except the
 * MobileActProtocols block, which goes under "YY_MOBILE_SRV" with the first numbers 2013, 8810 and
 * 8816. The classes come from many holder types (shop, order, product, coupon, broadcast, lianmai,
 * vendor and more), grouped by comments, and in many groups a request takes one number and its
 * reply the next. The class keeps no state, and its one static method only forwards literals.
 */
package com.yy.onepiece.protocol;

import com.cynelix.core.act.ActProtocol;
import com.cynelix.core.assistant.AssistantMessages;
import com.cynelix.core.auth.bind.BindProtocols;
import com.cynelix.core.bigfans.LuckyDrawProtocols;
import com.cynelix.core.broadcast.BroadcastProtocol;
import com.cynelix.core.channel.lunmai.LunmaiProtocols;
import com.cynelix.core.channel.yyp.ChannelMessages;
import com.cynelix.core.config.mob.MobConfigProtocols;
import com.cynelix.core.contract.ContractProtocols;
import com.cynelix.core.coupon.CouponProtocols;
import com.cynelix.core.intendeduser.IntendedUserProtocols;
import com.cynelix.core.live.ShopRankProtocols;
import com.cynelix.core.mobilelive.MobileLiveProtocols;
import com.cynelix.core.mobilelive.invitePush.InvitePushProtocols;
import com.cynelix.core.multimic.voice.LianMaiProtocols;
import com.cynelix.core.oss.OssProtocols;
import com.cynelix.core.order.OrderPortocol;
import com.cynelix.core.plan.PlanProtocols;
import com.cynelix.core.product.ProductProtocols;
import com.cynelix.core.report.ReportProtocol;
import com.cynelix.core.search.SearchProtocols;
import com.cynelix.core.seckill.SecKillProtocol;
import com.cynelix.core.shop.ShopProtocols;
import com.cynelix.core.shopwelfare.ShopWelfareProtocol;
import com.cynelix.core.subscribe.SubscribeMessages;
import com.cynelix.core.trade.TradeProtocol;
import com.cynelix.core.user.bean.CertificateProtocols;
import com.cynelix.core.vendor.VendorProtocol;
import com.cynelix.core.vip.StarMessages;
import com.cynelix.core.webaction.MobileActProtocols;
import com.cynelix.core.yyp.ProtocolMapper;

/**
 * Has no fields and is never instantiated here; the single static method is the whole table.
 * Adding a message means adding one more register line with a class and a number pair. No pair in
 * this method is given to two classes under the same app name, so check a new pair against every
 * holder that shares the same first number. For example, 7821 is shared by AssistantMessages,
 * StarMessages, ContractProtocols, ChannelMessages and VendorProtocol.
 */
public class ProtocolRegistry {
    // Binds each protocol message class to its service type and uri under the given app name
    public static void registerProtocols() {
        // app op
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(CertificateProtocols.FindCertificateStatusReq.class, 3306, 5);
        // The certificate lookups use first number 3306, with the request on an odd second number
        // and the reply on the next even one: FindCertificateStatus takes 5 and 6, and the
        // real-name variant takes 7 and 8. The bind block further down continues this 3306 series
        // with 9 and 10, so the next unused 3306 second number after all of them is 11.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(CertificateProtocols.FindCertificateStatusRsp.class, 3306, 6);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(CertificateProtocols.FindRealNameCertificateStatusReq.class, 3306, 7);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(CertificateProtocols.FindRealNameCertificateStatusRsp.class, 3306, 8);

        // 操作关注
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(SubscribeMessages.AttentionActionReq.class, 7417, 207);
        // The attention and follow messages all use first number 7417, from 207 to 222 with no
        // gaps. Each reply sits one above its request, so AttentionActionRsp answers the request
        // above on 208.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(SubscribeMessages.AttentionActionRsp.class, 7417, 208);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(SubscribeMessages.FollowedCountReq.class, 7417, 209);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(SubscribeMessages.FollowedCountRsp.class, 7417, 210);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(SubscribeMessages.FansCountReq.class, 7417, 211);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(SubscribeMessages.FansCountResponse.class, 7417, 212);
        // FollowedListPage (215, 216) is listed before FollowedList (213, 214). Each line carries
        // its own literals, so the order of lines in this file does not decide which pair a class
        // gets, and listing out of numeric sequence changes nothing.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(SubscribeMessages.FollowedListPageReq.class, 7417, 215);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(SubscribeMessages.FollowedListPageRsp.class, 7417, 216);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(SubscribeMessages.FollowedListReq.class, 7417, 213);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(SubscribeMessages.FollowedListRsp.class, 7417, 214);
        // The living-count pair takes 217 and 218. Its name is close to FollowedCount on 209 and
        // 210, but it is a separate pair of classes with its own numbers.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(SubscribeMessages.FollowedLivingCountReq.class, 7417, 217);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(SubscribeMessages.FollowedLivingCountRsp.class, 7417, 218);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(SubscribeMessages.AttentionRelationReq.class, 7417, 219);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(SubscribeMessages.AttentionRelationRsp.class, 7417, 220);
        // FollowedLivingInfo closes the 7417 series at 221 and 222. No line here uses a 7417
        // number above 222 or below 207.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(SubscribeMessages.FollowedLivingInfoReq.class, 7417, 221);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(SubscribeMessages.FollowedLivingInfoRsp.class, 7417, 222);

        // app YY
        ProtocolMapper.forAppName("YY_MOBILE_SRV").register(MobileActProtocols.ActivityInfoReq.class, 2013, 1);
        // ActivityInfoReq on 1 and ActivityChannelInfoResp on 2 form the first 2013 pair.
        // ActivityComTopLeftCornerNotice sits between them in the file but on 1026, far from the
        // rest of the 2013 numbers, which are 1, 2, 40–42, 46, 51–53 and 56.
        ProtocolMapper.forAppName("YY_MOBILE_SRV").register(MobileActProtocols.ActivityComTopLeftCornerNotice.class, 2013, 1026);
        ProtocolMapper.forAppName("YY_MOBILE_SRV").register(MobileActProtocols.ActivityChannelInfoResp.class, 2013, 2);
        ProtocolMapper.forAppName("YY_MOBILE_SRV").register(MobileActProtocols.ActivityChannelInfoNewActiveResp.class, 2013, 52);
        ProtocolMapper.forAppName("YY_MOBILE_SRV").register(MobileActProtocols.ActivityQueryMedalResp.class, 2013, 46);
        // The TouchuanMsg classes on 2013 are: request 40, reply 41 and broadcast 42. The
        // NewActive variants use 51 for the reply and 53 for the broadcast, with
        // ActivityChannelInfoNewActiveResp on 52 between them.
        ProtocolMapper.forAppName("YY_MOBILE_SRV").register(MobileActProtocols.TouchuanMsgBC.class, 2013, 42);
        ProtocolMapper.forAppName("YY_MOBILE_SRV").register(MobileActProtocols.TouchuanMsgNewActiveBC.class, 2013, 53);
        ProtocolMapper.forAppName("YY_MOBILE_SRV").register(MobileActProtocols.TouchuanMsgReq.class, 2013, 40);
        ProtocolMapper.forAppName("YY_MOBILE_SRV").register(MobileActProtocols.TouchuanMsgRsp.class, 2013, 41);
        ProtocolMapper.forAppName("YY_MOBILE_SRV").register(MobileActProtocols.TouchuanMsgNewActiveRsp.class, 2013, 51);
        // TouchuanMsgPairRsp on 56 is the highest small 2013 number, and 54 and 55 are not used by
        // any line here. It is a reply with no matching request class registered in this method.
        ProtocolMapper.forAppName("YY_MOBILE_SRV").register(MobileActProtocols.TouchuanMsgPairRsp.class, 2013, 56);

        // The competition messages switch to a second first number, 8810, still under
        // YY_MOBILE_SRV. The request takes 13 and the reply 14, while MobileActMetricsRsp takes 8
        // with no request registered for it.
        ProtocolMapper.forAppName("YY_MOBILE_SRV").register(MobileActProtocols.MobCompetitionInfoReq.class, 8810, 13);
        ProtocolMapper.forAppName("YY_MOBILE_SRV").register(MobileActProtocols.MobCompetitionInfoRsp.class, 8810, 14);
        ProtocolMapper.forAppName("YY_MOBILE_SRV").register(MobileActProtocols.MobileActMetricsRsp.class, 8810, 8);

        // Team competition uses 8816: request 51 and reply 52, then two metrics replies on 58 and
        // 56, listed in that order. These three MobileActProtocols blocks are the only
        // YY_MOBILE_SRV registrations; every other line passes OP_MOBILE_SRV.
        ProtocolMapper.forAppName("YY_MOBILE_SRV").register(MobileActProtocols.MobTeamCompetitionInfoReq.class, 8816, 51);
        ProtocolMapper.forAppName("YY_MOBILE_SRV").register(MobileActProtocols.MobTeamCompetitionInfoRsp.class, 8816, 52);
        ProtocolMapper.forAppName("YY_MOBILE_SRV").register(MobileActProtocols.MobileActMetricsMapRsp.class, 8816, 58);
        ProtocolMapper.forAppName("YY_MOBILE_SRV").register(MobileActProtocols.MobileActMetricsInfoRsp.class, 8816, 56);

        // op
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ShopProtocols.GetBs2TokenReq.class, 7422, 1);
        // The shop block opens the 7422 series, which several other holders also draw from further
        // down. OrderPortocol uses 11–14, SearchProtocols 37–44 and 47–50, OssProtocols 51–52, and
        // BroadcastProtocol 1127–2230. The free 7422 numbers therefore have to be read across all
        // of these blocks, not just this one.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ShopProtocols.GetBs2TokenRes.class, 7422, 2);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ShopProtocols.GetAnchorLivingInfoReq.class, 7422, 3);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ShopProtocols.GetAnchorLivingInfoRes.class, 7422, 4);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ShopProtocols.SendVerifyCodeReq.class, 7422, 5);
        // ExtendRes answers SendVerifyCodeReq on 6, and VerifyCodeRes2 answers VerifyCodeReq on
        // 10. Reply class names here do not always mirror the request name, so request and reply
        // are matched by their adjacent numbers.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ShopProtocols.ExtendRes.class, 7422, 6);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ShopProtocols.GetUserPhoneNumberReq.class, 7422, 7);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ShopProtocols.GetUserPhoneNumberRes.class, 7422, 8);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ShopProtocols.VerifyCodeReq.class, 7422, 9);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ShopProtocols.VerifyCodeRes2.class, 7422, 10);
        // The registration order is not numeric: 19/20 comes first, then 23/24, 25/26, and only
        // then 21/22. The 7422 numbers 11–14 between this pair and the verify-code pair are taken
        // by the OrderPortocol purchase-amount queries below, and 15–18 are not used anywhere.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ShopProtocols.QueryUserBindPhoneRealNameStatusReq.class, 7422, 19);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ShopProtocols.QueryUserBindPhoneRealNameStatusRsp.class, 7422, 20);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ShopProtocols.QueryChannelOwnerReq.class, 7422, 23);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ShopProtocols.QueryChannelOwnerRsp.class, 7422, 24);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ShopProtocols.QueryChannelTopicReq.class, 7422, 25);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ShopProtocols.QueryChannelTopicRsp.class, 7422, 26);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ShopProtocols.QuerySellerLevelReq.class, 7422, 21);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ShopProtocols.QuerySellerLevelRsp.class, 7422, 22);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ShopProtocols.QueryDishonestyPageReq.class, 7422, 27);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ShopProtocols.QueryDishonestyPageRes.class, 7422, 28);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ShopProtocols.QueryDishonestyReq.class, 7422, 29);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ShopProtocols.QueryDishonestyRes.class, 7422, 30);
        // DishonestyBroadcastMsg on 33 and EnterChannelBroadcast2 on 34 have no request partner.
        // The numbers 31 and 32 are left unused under 7422.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ShopProtocols.DishonestyBroadcastMsg.class, 7422, 33);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ShopProtocols.EnterChannelBroadcast2.class, 7422, 34);
        // BatchQueryPurchaseAmountByAnchor takes 35 and 36. It sits beside the single-anchor
        // QueryPurchaseAmountByAnchor pair, which OrderPortocol registers on 7422 13 and 14, and
        // the two pairs are different classes with different numbers.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ShopProtocols.BatchQueryPurchaseAmountByAnchorReq.class, 7422, 35);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ShopProtocols.BatchQueryPurchaseAmountByAnchorRes.class, 7422, 36);
        // QueryLocation takes 45 and 46. The numbers 47–52 are already used by SearchProtocols and
        // OssProtocols, so the lowest pair above it that no line uses is 53/54.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ShopProtocols.QueryLocationReq.class, 7422, 45);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ShopProtocols.QueryLocationRsp.class, 7422, 46);
        // assistant
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(AssistantMessages.ApplyAssistantReq.class, 7821, 1);
        // The assistant messages fill 7821 from 1 to 20 with no gaps. StarMessages picks up the
        // 7821 series at 21, where this run stops.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(AssistantMessages.ApplyAssistantRes.class, 7821, 2);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(AssistantMessages.QueryUserPermissionReq.class, 7821, 3);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(AssistantMessages.QueryUserPermissionRes.class, 7821, 4);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(AssistantMessages.UserRoleReq.class, 7821, 5);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(AssistantMessages.UserRoleRsp.class, 7821, 6);
        // ChannelAssistantList takes 11/12 but is listed before QueryUserByNum (7/8) and
        // QueryAssistantList (9/10). Because the numbers are literals, the listing order carries
        // no meaning.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(AssistantMessages.ChannelAssistantListReq.class, 7821, 11);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(AssistantMessages.ChannelAssistantListRsp.class, 7821, 12);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(AssistantMessages.QueryUserByNumReq.class, 7821, 7);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(AssistantMessages.QueryUserByNumRes.class, 7821, 8);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(AssistantMessages.QueryAssistantListReq.class, 7821, 9);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(AssistantMessages.QueryAssistantListRes.class, 7821, 10);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(AssistantMessages.RemoveAssistantReq.class, 7821, 13);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(AssistantMessages.RemoveAssistantRes.class, 7821, 14);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(AssistantMessages.QueryAssistantCountReq.class, 7821, 15);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(AssistantMessages.QueryAssistantCountRes.class, 7821, 16);
        // The withdraw-limit pair (17/18) and the refund-policy pair (19/20) end the low 7821 run.
        // From 21 onward the numbers belong to the star messages registered later.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(AssistantMessages.QuerySellerWithDrawLimitReq.class, 7821, 17);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(AssistantMessages.QuerySellerWithDrawLimitRes.class, 7821, 18);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(AssistantMessages.QuerySellerRefundPolicyReq.class, 7821, 19);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(AssistantMessages.QuerySellerRefundPolicyRsp.class, 7821, 20);
        // QueryPermissionByKey uses 41/42, and CancelAssistantBroadCast uses 40 as a single notice
        // with no request. The numbers 33–35, 43 and 44 are not used under 7821.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(AssistantMessages.QueryPermissionByKeyReq.class, 7821, 41);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(AssistantMessages.QueryPermissionByKeyRsp.class, 7821, 42);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(AssistantMessages.CancelAssistantBroadCast.class, 7821, 40);
        // The sales switch (45/46) and the other-user query (47/48, registered further down, with
        // the reply class named QueryOthUserRes) interleave with the servant series 49–56. They
        // appear in a different order in the file than their numbers suggest.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(AssistantMessages.QuerySalesSwitchReq.class, 7821, 45);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(AssistantMessages.QuerySalesSwitchRes.class, 7821, 46);
        // The servant messages run from 49 to 56 as request-odd, reply-even pairs: SetEnable on
        // 49/50, QueryServant on 51/52, QueryHaveServant on 53/54 and QueryEnable on 55/56.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(AssistantMessages.SetEnableAssistantServantReq.class, 7821, 49);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(AssistantMessages.SetEnableAssistantServantRsp.class, 7821, 50);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(AssistantMessages.QueryServantReq.class, 7821, 51);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(AssistantMessages.QueryServantRsp.class, 7821, 52);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(AssistantMessages.QueryHaveServantReq.class, 7821, 53);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(AssistantMessages.QueryHaveServantRsp.class, 7821, 54);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(AssistantMessages.QueryEnableAssistantServantReq.class, 7821, 55);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(AssistantMessages.QueryEnableAssistantServantRsp.class, 7821, 56);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(AssistantMessages.QueryOtherUserReq.class, 7821, 47);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(AssistantMessages.QueryOthUserRes.class, 7821, 48);
        // The medal query (73/74) and the permission add, query and remove pairs (77–82) skip
        // 75/76. ContractProtocols uses those two numbers for QueryContractIsExist under the same
        // 7821.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(AssistantMessages.QueryUserMedalReq.class, 7821, 73);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(AssistantMessages.QueryUserMedalRes.class, 7821, 74);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(AssistantMessages.AddAssistantPermissionReq.class, 7821, 77);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(AssistantMessages.AddAssistantPermissionRsp.class, 7821, 78);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(AssistantMessages.QueryAssistantPermissionReq.class, 7821, 79);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(AssistantMessages.QueryAssistantPermissionRsp.class, 7821, 80);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(AssistantMessages.RemoveAssistantPermissionReq.class, 7821, 81);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(AssistantMessages.RemoveAssistantPermissionRsp.class, 7821, 82);

        // 共享配置  注册
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(MobConfigProtocols.RequestMsg.class, 3314, 1);
        // Shared config has its own first number, 3314. Only three classes are registered for it:
        // one generic RequestMsg/ResponseMsg pair on 1/2 and BroadcastMsg on 3. There are no
        // separate typed messages per config item.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(MobConfigProtocols.ResponseMsg.class, 3314, 2);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(MobConfigProtocols.BroadcastMsg.class, 3314, 3);

        // 商家明星
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(StarMessages.QuerySellerStarSetsReq.class, 7821, 21);
        // StarMessages share 7821 with the assistant group, starting at 21 right after the
        // assistant pairs end at 20. The reply class OpenStarRecommendBySellerRes answers
        // StarRecommendBySellerReq on 30, so its name does not mirror the request.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(StarMessages.QuerySellerStarSetsRes.class, 7821, 22);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(StarMessages.QueryStarCountBySellerReq.class, 7821, 23);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(StarMessages.QueryStarCountBySellerRes.class, 7821, 24);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(StarMessages.StarOpenBySellerReq.class, 7821, 25);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(StarMessages.StarOpenBySellerRes.class, 7821, 26);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(StarMessages.QueryStarListBySellerReq.class, 7821, 27);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(StarMessages.QueryStarListBySellerRes.class, 7821, 28);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(StarMessages.StarRecommendBySellerReq.class, 7821, 29);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(StarMessages.OpenStarRecommendBySellerRes.class, 7821, 30);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(StarMessages.QueryStarRecommendReq.class, 7821, 31);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(StarMessages.QueryStarRecommendRes.class, 7821, 32);
        // The buyer-side star uid query uses 36/37, with the request on an even number and the
        // reply on an odd one, unlike the earlier star pairs; 33–35 are left free. The two
        // broadcasts on 38 and 39 have no request partner.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(StarMessages.QuerySellerStarUidByBuyerReq.class, 7821, 36);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(StarMessages.QuerySellerStarUidByBuyerRes.class, 7821, 37);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(StarMessages.BeStarPublicNotifyBroadcast.class, 7821, 38);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(StarMessages.StarCancellByDishonstyBroadcast.class, 7821, 39);


        // report
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ReportProtocol.LiveReportReq.class, 7601, 1);
        // The live report has its own first number, 7601, with a single pair: request 1 and
        // response 2.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ReportProtocol.LiveReportRes.class, 7601, 2);

        // product
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.SaveAuctionProductReq.class, 7113, 53);
        // SaveAuctionProduct goes to 7113 (53/54) even though it heads the product block. The
        // remaining product messages are split between 8081 (501–543) and 7113 (24–93 plus 601).
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.SaveAuctionProductRsp.class, 7113, 54);
        // From here the 8081 product numbers use the 5xx range, which keeps them apart from the
        // OrderPortocol numbers on the same 8081, none of which is above 107. Every number from
        // 501 to 543 is used, so 544 is the lowest unused 5xx number.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.SaveAndShelvesProductReq.class, 8081, 511);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.SaveAndShelvesProductRsp.class, 8081, 512);
        // GetProductCategory takes 527/528 but is listed before QueryProductList on 505/506. Each
        // pair is request-odd, reply-even, whatever its position in the file.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.GetProductCategoryReq.class, 8081, 527);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.GetProductCategoryRes.class, 8081, 528);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.QueryProductListReq.class, 8081, 505);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.QueryProductListRes.class, 8081, 506);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.UpdateProductReq.class, 8081, 513);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.UpdateProductRsp.class, 8081, 514);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.DeleteProductReq.class, 8081, 519);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.DeleteProductRsp.class, 8081, 520);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.IntroduceProductReq.class, 8081, 507);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.IntroduceProductRes.class, 8081, 508);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.QueryProductDetailReq.class, 8081, 509);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.QueryProductDetailRsp.class, 8081, 510);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.QueryProductCountReq.class, 8081, 503);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.QueryProductCountRsp.class, 8081, 504);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.RecommendProductReq.class, 8081, 521);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.RecommendProductRsp.class, 8081, 522);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.ShelvesProductReq.class, 8081, 515);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.ShelvesProductRsp.class, 8081, 516);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.SoldoutProductReq.class, 8081, 517);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.SoldoutProductRsp.class, 8081, 518);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.AddShowcaseReq.class, 8081, 523);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.AddShowcaseRes.class, 8081, 524);
        // The showcase list uses 532 and 533, with the request on an even number and the reply on
        // an odd one. The numbers 529–531 are held by IntroduceProductBroadcast and the
        // ProductDetail pair listed a few lines later.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.QueryProductShowcaseListReq.class, 8081, 532);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.QueryProductShowcaseListRes.class, 8081, 533);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.RemoveShowcaseReq.class, 8081, 525);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.RemoveShowcaseRes.class, 8081, 526);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.QueryProductRecommendReq.class, 8081, 501);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.QueryProductRecommendRsp.class, 8081, 502);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.SortProductShowcaseListReq.class, 8081, 534);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.SortProductShowcaseListRes.class, 8081, 535);
        // IntroduceProductBroadcast on 529 is one-way, with no request class. ProductDetail
        // (530/531) is a different pair from QueryProductDetail (509/510), and also from
        // PlanProtocols.ProductDetailRsp on 7113 21.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.IntroduceProductBroadcast.class, 8081, 529);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.ProductDetailReq.class, 8081, 530);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.ProductDetailRsp.class, 8081, 531);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.QueryProductNotShowcaseListReq.class, 8081, 536);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.QueryProductNotShowcaseListRes.class, 8081, 537);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.RemoveRecommendProductReq.class, 8081, 538);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.RemoveRecommendProductRes.class, 8081, 539);
        // QueryProductListByDayReq on 540 is answered by QueryProductListWithPageRes on 541. The
        // reply class name does not follow the request name, so the pairing shows only in the
        // numbers.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.QueryProductListByDayReq.class, 8081, 540);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.QueryProductListWithPageRes.class, 8081, 541);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.QuickUpdateProductReq.class, 8081, 542);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.QuickUpdateProductRsp.class, 8081, 543);
        // The 7113 product numbers start at 24 with request even and reply odd, running from 24/25
        // up to 36/37 and then 40/41 and 42/43. Below that, 1–14 and 21 belong to PlanProtocols on
        // the same 7113.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.SelectedProductReq.class, 7113, 24);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.SelectedProductRes.class, 7113, 25);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.RemoveSelectedProductReq.class, 7113, 26);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.RemoveSelectedProductRes.class, 7113, 27);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.PushChatMsgReq.class, 7113, 28);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.PushChatMsgRes.class, 7113, 29);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.GetProductCategoryV2Req.class, 7113, 30);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.GetProductCategoryV2Res.class, 7113, 31);
        // The certificate query, add and delete pairs take 32–37. The default-certificate get and
        // set pairs take 40–43, which leaves 38 and 39 unused under 7113.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.QueryProductCertificateReq.class, 7113, 32);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.QueryProductCertificateRes.class, 7113, 33);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.ProductCertificateAddReq.class, 7113, 34);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.ProductCertificateAddRes.class, 7113, 35);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.ProductCertificateDelReq.class, 7113, 36);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.ProductCertificateDelRes.class, 7113, 37);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.GetDefaultProductCertificateReq.class, 7113, 40);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.GetDefaultProductCertificateRes.class, 7113, 41);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.SetDefaultProductCertificateReq.class, 7113, 42);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.SetDefaultProductCertificateRes.class, 7113, 43);
        // ReportProductCategory takes 46/47. The numbers 44/45 between it and the
        // default-certificate pair belong to SearchProtocols.ProductSearchInRoom, registered at
        // the end of the method under the same 7113.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.ReportProductCategoryReq.class, 7113, 46);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.ReportProductCategoryRsp.class, 7113, 47);

        // The auction messages under 7113 go back to request odd, reply even. CreateAndShelf uses
        // 51/52, UpdateAuctionProduct 57/58 and AuctionProductStart 59/60.
        // QueryAuctionShowcaseList is on 48/49, and HotAuctionProductBc sits alone on 50.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.CreateAndShelfAuctionProductReq.class, 7113, 51);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.CreateAndShelfAuctionProductRes.class, 7113, 52);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.QueryAuctionShowcaseListReq.class, 7113, 48);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.QueryAuctionShowcaseListRes.class, 7113, 49);

        // QueryAuctionProductNotShowcaseList uses 55/56. These follow SaveAuctionProduct's 53/54,
        // which is registered at the top of the product block.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.QueryAuctionProductNotShowcaseListReq.class, 7113, 55);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.QueryAuctionProductNotShowcaseListRes.class, 7113, 56);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.HotAuctionProductBc.class, 7113, 50);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.AuctionProductStartReq.class, 7113, 59);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.AuctionProductStartRes.class, 7113, 60);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.UpdateAuctionProductReq.class, 7113, 57);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.UpdateAuctionProductRes.class, 7113, 58);

        // The in-live buyer queries are the total product count on 63/64 and the cut-price product
        // on 65/66, plus a lone InviteSuccess reply on 67. The number 68 is unused, and 69–89
        // belong to SecKillProtocol.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.BuyerInLiveTotalProductNumReq.class, 7113, 63);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.BuyerInLiveTotalProductNumRes.class, 7113, 64);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.GetInLiveCutPriceProductReq.class, 7113, 65);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.GetInLiveCutPriceProductRes.class, 7113, 66);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.InviteSuccessInCutPriceProductRes.class, 7113, 67);
        // Two hot-product broadcasts on 90 and 91 and GetExplainProduct on 92/93 sit directly
        // after the seckill range, which ends at 89.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.HotProductBroadcast.class, 7113, 90);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.CpsOnePieceHotBroadcast.class, 7113, 91);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.GetExplainProductReq.class, 7113, 92);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.GetExplainProductRsp.class, 7113, 93);

        // ExplainProductBc is the only 7113 number in the 600s. Every other 7113 registration
        // stays at 93 or below.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.ExplainProductBc.class, 7113, 601);

        // BuyerInLiveHotAuctionProduct (61/62) fills the gap between AuctionProductStart (59/60)
        // and BuyerInLiveTotalProductNum (63/64), even though it is listed last in the product
        // block.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.BuyerInLiveHotAuctionProductReq.class, 7113, 61);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ProductProtocols.BuyerInLiveHotAuctionProductRsp.class, 7113, 62);

        // invite push
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(InvitePushProtocols.QueryPushPopStatusReq.class, 4145, 1);
        // Invite push has first number 4145, with two request/reply pairs: the pop status query on
        // 1/2 and the anchor live push on 3/4.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(InvitePushProtocols.QueryPushPopStatusRsp.class, 4145, 2);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(InvitePushProtocols.AnchorLivePushReq.class, 4145, 3);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(InvitePushProtocols.AnchorLivePushRsp.class, 4145, 4);

        // mobilelive
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(MobileLiveProtocols.AuthReq.class, 7412, 1);
        // The live-session messages open the 7412 series, which LunmaiProtocols (8–11) and
        // LianMaiProtocols (12–47) continue. AnchorHeartBeatReq on 3 is answered by the
        // generically named HeartBeatRsp on 4.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(MobileLiveProtocols.AuthRsp.class, 7412, 2);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(MobileLiveProtocols.AnchorHeartBeatReq.class, 7412, 3);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(MobileLiveProtocols.HeartBeatRsp.class, 7412, 4);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(MobileLiveProtocols.StopLiveReq.class, 7412, 5);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(MobileLiveProtocols.StopLiveRsp.class, 7412, 6);
        // StopLiveBroadCastResult takes 7, right after the StopLive pair. StopLiveBroadCastNotify
        // is on 48, just past the end of the lianmai range at 47.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(MobileLiveProtocols.StopLiveBroadCastResult.class, 7412, 7);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(MobileLiveProtocols.StopLiveBroadCastNotify.class, 7412, 48);

        // bind
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(BindProtocols.BindReq.class, 3306, 9);
        // BindReq and BindRsp reuse the certificate first number, 3306, and take 9/10 after the
        // certificate's 5–8.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(BindProtocols.BindRsp.class, 3306, 10);

        // trade
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(TradeProtocol.TranDetailReq.class, 8082, 101);
        // TradeProtocol uses 8082, separate from the similarly named OrderPortocol TranDetail and
        // TranRecordList classes registered on 8081 29–32. The two holders' classes are different
        // types with different numbers.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(TradeProtocol.TranDetailRes.class, 8082, 102);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(TradeProtocol.TranRecordListReq.class, 8082, 103);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(TradeProtocol.TranRecordListRes.class, 8082, 104);

        // order
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.MobileOrderSellerReq.class, 8081, 1);
        // The order messages occupy the low 8081 numbers. MobileOrderSeller request and response
        // take 1/2, and the buyer and seller accept messages take 3 and 4.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.MobileOrderSellerRes.class, 8081, 2);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.MobileOrderBuyerAccept.class, 8081, 3);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.MobileOrderSellerAccept.class, 8081, 4);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.AddAddressReq.class, 8081, 103);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.AddAddressRes.class, 8081, 14);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.UpdateAddressReq.class, 8081, 105);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.UpdateAddressRes.class, 8081, 16);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.UpdateAddressIdReq.class, 8081, 17);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.DelAddressRes.class, 8081, 18);
        // From the address list on 19/20, most order numbers run as request-odd, reply-even pairs
        // up to RebateInfo on 99/100. A few lone broadcasts and out-of-order entries sit inside
        // this run.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.GetAddressListReq.class, 8081, 19);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.GetAddressListRes.class, 8081, 20);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.BindCreditCardReq.class, 8081, 21);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.BindCreditCardRes.class, 8081, 22);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.GetCreditCardReq.class, 8081, 23);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.GetCreditCardRes.class, 8081, 24);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.ApplyWithdrawReq.class, 8081, 25);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.ApplyWithdrawRes.class, 8081, 26);
        // These TranDetail and TranRecordList classes belong to OrderPortocol and are distinct
        // from TradeProtocol's on 8082. The numbers 27 and 28 are not used under 8081.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.TranDetailReq.class, 8081, 29);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.TranDetailRes.class, 8081, 30);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.TranRecordListReq.class, 8081, 31);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.TranRecordListRes.class, 8081, 32);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.TranRecordReq.class, 8081, 33);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.TranRecordRes.class, 8081, 34);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.MyWalletReq.class, 8081, 35);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.MyWalletRes.class, 8081, 36);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.WithdrawRecordListReq.class, 8081, 37);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.WithdrawRecordListRes.class, 8081, 38);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.WithdrawRecordReq.class, 8081, 39);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.WithdrawRecordRes.class, 8081, 40);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.StoreInfoReq.class, 8081, 41);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.StoreInfoRsp.class, 8081, 42);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.UpdateExpressFeeReq.class, 8081, 43);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.UpdateExpressFeeRes.class, 8081, 44);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.UpdateDefaultAddressReq.class, 8081, 45);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.UpdateDefaultAddressRes.class, 8081, 46);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.GetRecentlyOrdersReq.class, 8081, 47);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.GetRecentlyOrdersRes.class, 8081, 48);
        // MobileOrderForPayReq is on 51, and the next number, 52, goes to OrderPaidBroad, a
        // broadcast registered two lines later. IsSeller follows on 53/54.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.MobileOrderForPayReq.class, 8081, 51);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.IsSellerReq.class, 8081, 53);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.IsSellerRes.class, 8081, 54);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.OrderPaidBroad.class, 8081, 52);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.IsBindCreditCardReq.class, 8081, 55);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.IsBindCreditCardRes.class, 8081, 56);
        // GetDefaultAddress jumps to 106/107, beside the address requests on 103 and 105, while
        // the surrounding order numbers stay at or below 100.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.GetDefaultAddressReq.class, 8081, 106);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.GetDefaultAddressRes.class, 8081, 107);
        // The fill-address group is listed in the order 61, 62, 59, 60. The buyer fill-address
        // request on 61 is followed by a reply on 62, and two further reply classes sit on 59 and
        // 60 with no request class of their own.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.MobileOrderBuyerFillAddressInfoReq.class, 8081, 61);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.MobileOrderFillAddressRes.class, 8081, 62);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.MobileOrderBuyerFillAddressRes.class, 8081, 59);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.MobileOrderFillAddressFeeRes.class, 8081, 60);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.GetBuyerOrderCountReq.class, 8081, 63);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.GetBuyerOrderCountRes.class, 8081, 64);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.GetSellerOrderCountReq.class, 8081, 65);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.GetSellerOrderCountRes.class, 8081, 66);
        // The order status notification is a request/reply pair on 67/68. It is separate from the
        // one-way OrderStatusChangeBroad on 86.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.OrderStatusNotifyReq.class, 8081, 67);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.OrderStatusNotifyRsp.class, 8081, 68);
        // The fund deposit messages run from 69 to 82 as seven request/reply pairs: pay, query
        // pay, record list, record, refund, adequacy check and my-deposit.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.FundDepositPayReq.class, 8081, 69);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.FundDepositPayRsp.class, 8081, 70);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.QueryFundDepositPayReq.class, 8081, 71);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.QueryFundDepositPayRsp.class, 8081, 72);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.FundDepositRecordListReq.class, 8081, 73);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.FundDepositRecordListRsp.class, 8081, 74);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.FundDepositRecordReq.class, 8081, 75);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.FundDepositRecordRes.class, 8081, 76);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.FundDepositRefundReq.class, 8081, 77);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.FundDepositRefundRsp.class, 8081, 78);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.AccountDepositIsAdequateReq.class, 8081, 79);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.AccountDepositIsAdequateRsp.class, 8081, 80);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.MyDepositReq.class, 8081, 81);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.MyDepositRsp.class, 8081, 82);
        // SellerCreateOrderBroad (83) and OrderStatusChangeBroad (86) are broadcasts placed
        // between request pairs. The withdraw-limit pair sits on 84/85 between them, with the
        // request on an even number and the reply on an odd one.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.SellerCreateOrderBroad.class, 8081, 83);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.MyWithdrawLimitReq.class, 8081, 84);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.MyWithdrawLimitRes.class, 8081, 85);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.OrderStatusChangeBroad.class, 8081, 86);
        // QueryCurrentSales starts at 89, which leaves 87 and 88 unused under 8081.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.QueryCurrentSalesReq.class, 8081, 89);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.QueryCurrentSalesRsp.class, 8081, 90);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.SellerQueryOrderSpreadSumReq.class, 8081, 91);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.SellerQueryOrderSpreadSumRes.class, 8081, 92);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.WithdrawCalculateReq.class, 8081, 93);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.WithdrawCalculateRsp.class, 8081, 94);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.RebateRecordListReq.class, 8081, 95);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.RebateRecordListRsp.class, 8081, 96);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.RebateRecordReq.class, 8081, 97);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.RebateRecordRsp.class, 8081, 98);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.RebateInfoReq.class, 8081, 99);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.RebateInfoRsp.class, 8081, 100);
        // The purchase-amount queries leave 8081 for 7422 and fill 11–14 in the shop series: the
        // by-anchor pair takes 13/14 and the by-channel pair 11/12, listed in that order.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.QueryPurchaseAmountByAnchorReq.class, 7422, 13);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.QueryPurchaseAmountByAnchorRsp.class, 7422, 14);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.QueryPurchaseAmountByChannelReq.class, 7422, 11);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OrderPortocol.QueryPurchaseAmountByChannelRsp.class, 7422, 12);


        // coupon
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(CouponProtocols.UpdateCouponAmountReq.class, 8090, 1);
        // The coupon messages use first number 8090. They start with the amount update on 1/2 and
        // the transaction record list on 3/4.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(CouponProtocols.UpdateCouponAmountRes.class, 8090, 2);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(CouponProtocols.CouponTranRecordListReq.class, 8090, 3);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(CouponProtocols.CouponTranRecordListRes.class, 8090, 4);
        //查询可用的优惠券
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(CouponProtocols.QueryAvailableCouponReq.class, 8090, 5);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(CouponProtocols.QueryAvailableCouponRsp.class, 8090, 6);
        //会员优惠券的发放
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(CouponProtocols.DistributeMemberCouponReq.class, 8090, 7);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(CouponProtocols.DistributeMemberCouponRsp.class, 8090, 8);

        //红包口令相关
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(CouponProtocols.DistributeRoomCouponReq.class, 8090, 9);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(CouponProtocols.DistributeRoomCouponRsp.class, 8090, 10);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(CouponProtocols.QueryRoomCouponRecordReq.class, 8090,  11);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(CouponProtocols.QueryRoomCouponRecordRsp.class, 8090,  12);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(CouponProtocols.DistributeRoomCouponToUserReq.class, 8090, 13);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(CouponProtocols.DistributeRoomCouponToUserRsp.class, 8090, 14);
        // The per-user room coupon broadcast is on 31 and ProvideLiveRoomCoupon on 30, above the
        // fan-task range. The room coupon request/reply pairs beside them stay within 9–14.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(CouponProtocols.DistributeRoomCouponToUserBc.class, 8090, 31);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(CouponProtocols.ProvideLiveRoomCoupon.class, 8090, 30);
        // BuyerQueryInRoomExistCoupon is on 16/17, so 15 is unused under 8090. The fan-task series
        // then starts at 18 with the request on an even number and the reply on an odd one.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(CouponProtocols.BuyerQueryInRoomExistCouponReq.class, 8090, 16);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(CouponProtocols.BuyerQueryInRoomExistCouponRsp.class, 8090, 17);

        //粉丝任务相关
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(CouponProtocols.SellerQueryFanTaskReq.class, 8090, 18);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(CouponProtocols.SellerQueryFanTaskRes.class, 8090, 19);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(CouponProtocols.SellerToggleFanTaskReq.class, 8090, 20);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(CouponProtocols.SellerToggleFanTaskRes.class, 8090, 21);
        // The fan-task coupon update jumps to 24/25, leaving 22 and 23 unused. The award record
        // pair follows on 26/27.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(CouponProtocols.SellerUpdateFanTaskCouponReq.class, 8090, 24);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(CouponProtocols.SellerUpdateFanTaskCouponRes.class, 8090, 25);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(CouponProtocols.SellerQueryFanTaskAwardRecordReq.class, 8090, 26);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(CouponProtocols.SellerQueryFanTaskAwardRecordRes.class, 8090, 27);
        // Both fan-task broadcast replies are registered: the one whose name starts with
        // Deprecated takes 28 and the other takes 29. Counting every line, the 8090 numbers in use
        // are 1–14, 16–21 and 24–31.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(CouponProtocols.DeprecatedBuyerAskForFanTaskBroadcastRes.class, 8090, 28);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(CouponProtocols.BuyerAskForFanTaskBroadcastRes.class, 8090, 29);

        //广播
        //跑马灯
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(BroadcastProtocol.MarqueeBroadcastMsg.class, 7422, 1127);
        // ManyTalkPeopleMsg uses first number 1204, which it shares with ChannelSVGABroadCast (1)
        // and LiveBulletinBoard (2) below. MarqueeBroadcastMsg above is on 7422 1127.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(BroadcastProtocol.ManyTalkPeopleMsg.class, 1204, 3);
        //拉日志
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(BroadcastProtocol.PullLogBroadcastMsg.class, 7422, 1129);
        // The pull-log broadcast (1129) and its ack (1130) sit in 7422's 11xx range next to the
        // marquee on 1127. The number 1128 is unused.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(BroadcastProtocol.PullLogAckMsg.class, 7422, 1130);

        //活动屏幕广播协议
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(BroadcastProtocol.ScreenResourcesReq.class, 7422, 2128);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(BroadcastProtocol.ScreenResourcesRes.class, 7422, 2129);
        // The screen resources pair uses 2128/2129 and the screen broadcast uses 2130.
        // LiveBigFansEnterMessage, listed between them, sits on 2230, one hundred above the screen
        // numbers.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(BroadcastProtocol.LiveBigFansEnterMessage.class, 7422, 2230);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(BroadcastProtocol.ScreenBroadcastMessage.class, 7422, 2130);

        //频道大喇叭
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(BroadcastProtocol.ChannelBroadCastGroupIdReq.class, 9403, 1);
        // ChannelBroadCastGroupId opens 9403 with 1/2. GlobalBroadcastGroup takes 5/6 and
        // ActProtocol takes 101–104 on the same 9403, which leaves 3 and 4 free.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(BroadcastProtocol.ChannelBroadCastGroupIdRsp.class, 9403, 2);
        // ChannelSVGABroadCast takes 1204 1. Together with LiveBulletinBoard on 2 and
        // ManyTalkPeopleMsg on 3, every 1204 entry is a one-way BroadcastProtocol class.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(BroadcastProtocol.ChannelSVGABroadCast.class, 1204, 1);
        //直播公告
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(BroadcastProtocol.LiveBulletinBoard.class, 1204, 2);

        //全局喇叭
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(BroadcastProtocol.GlobalBroadcastGroupReq.class, 9403, 5);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(BroadcastProtocol.GlobalBroadcastGroupRsp.class, 9403, 6);

        //oss
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OssProtocols.GetOssTokenReq.class, 7422, 51);
        // The OSS token pair is on 7422 51/52, just after the search range, which ends at 50.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(OssProtocols.GetOssTokenRes.class, 7422, 52);

        //服务协议
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ContractProtocols.QueryContractListReq.class, 7821, 57);
        // The contract list and confirm pairs take 7821 57–60, between the servant pairs (up to
        // 56) and the channel blacklist (from 63). The numbers 61 and 62 are unused.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ContractProtocols.QueryContractListRsp.class, 7821, 58);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ContractProtocols.ConfirmContractReq.class, 7821, 59);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ContractProtocols.ConfirmContractRsp.class, 7821, 60);
        // QueryContractIsExist is on 75/76, between the medal query (73/74) and the assistant
        // permission pairs (77–82).
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ContractProtocols.QueryContractIsExistReq.class, 7821, 75);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ContractProtocols.QueryContractIsExistRsp.class, 7821, 76);

        //频道
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ChannelMessages.ChannelUserListReq.class, 1102, 1);
        // The channel user lists use 1102 (1–4). The same ChannelMessages holder also registers
        // blacklist messages under 7821, so one holder's classes can span two first numbers.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ChannelMessages.ChannelUserListRsp.class, 1102, 2);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ChannelMessages.ChannelTopUserListReq.class, 1102, 3);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ChannelMessages.ChannelTopUserListRsp.class, 1102, 4);

        // The blacklist add, delete and list pairs take 63–68, with IsBlackUser on 71/72. The
        // numbers 69/70 between them belong to VendorProtocol's whitelist query.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ChannelMessages.AddChannelUserBlacklistReq.class, 7821, 63);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ChannelMessages.AddChannelUserBlacklistRsp.class, 7821, 64);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ChannelMessages.DelChannelUserBlacklistReq.class, 7821, 65);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ChannelMessages.DelChannelUserBlacklistRsp.class, 7821, 66);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ChannelMessages.ChannelUserBlacklistReq.class, 7821, 67);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ChannelMessages.ChannelUserBlacklistRsp.class, 7821, 68);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ChannelMessages.IsBlackUserReq.class, 7821, 71);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ChannelMessages.IsBlackUserRsp.class, 7821, 72);

        // BuyerUpgradeBroadcast is a one-way 1102 message on 5. The join and leave event messages
        // continue from 6.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ChannelMessages.BuyerUpgradeBroadcast.class, 1102, 5);

        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ChannelMessages.JoinChannelEventReq.class, 1102, 6);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ChannelMessages.JoinChannelEventRsp.class, 1102, 7);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ChannelMessages.LeaveChannelEventReq.class, 1102, 8);
        // The leave request on 8 is followed by a generically named ChannelEventRsp on 9, rather
        // than a LeaveChannelEventRsp. The join request on 6 has its own JoinChannelEventRsp on 7.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ChannelMessages.ChannelEventRsp.class, 1102, 9);

        //enable lunmai / disable lunmai
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(LunmaiProtocols.QueryLunmaiReq.class, 7412, 8);
        // The lunmai query and start pairs take 7412 8–11, between the live-session messages (1–7)
        // and lianmai (from 12).
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(LunmaiProtocols.QueryLunmaiRsp.class, 7412, 9);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(LunmaiProtocols.LunmaiStartReq.class, 7412, 10);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(LunmaiProtocols.LunmaiStartRsp.class, 7412, 11);

        //lianmai
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(LianMaiProtocols.UserJoinApplyReq.class, 7412, 12);
        // The lianmai request/reply pairs on 7412 run even/odd from 12/13 to 34/35, covering the
        // apply, link, setting, end-link and heartbeat exchanges in that order.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(LianMaiProtocols.UserJoinApplyRsp.class, 7412, 13);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(LianMaiProtocols.UserExitApplyReq.class, 7412, 14);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(LianMaiProtocols.UserExitApplyRsp.class, 7412, 15);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(LianMaiProtocols.SellerRemoveApplyReq.class, 7412, 16);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(LianMaiProtocols.SellerRemoveApplyRsp.class, 7412, 17);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(LianMaiProtocols.GetApplyReq.class, 7412, 18);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(LianMaiProtocols.GetApplyRsp.class, 7412, 19);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(LianMaiProtocols.SellerLinkUserReq.class, 7412, 20);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(LianMaiProtocols.SellerLinkUserRsp.class, 7412, 21);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(LianMaiProtocols.UserAgreeSellerLinkReq.class, 7412, 22);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(LianMaiProtocols.UserAgreeSellerLinkRsp.class, 7412, 23);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(LianMaiProtocols.SellerLinkUserDirectlyReq.class, 7412, 24);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(LianMaiProtocols.SellerLinkUserDirectlyRsp.class, 7412, 25);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(LianMaiProtocols.SellerSettingReq.class, 7412, 26);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(LianMaiProtocols.SellerSettingRsp.class, 7412, 27);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(LianMaiProtocols.GetLianMaiSettingReq.class, 7412, 28);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(LianMaiProtocols.GetLianMaiSettingRsp.class, 7412, 29);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(LianMaiProtocols.UserEndLinkReq.class, 7412, 30);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(LianMaiProtocols.UserEndLinkRsp.class, 7412, 31);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(LianMaiProtocols.SellerEndLinkReq.class, 7412, 32);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(LianMaiProtocols.SellerEndLinkRsp.class, 7412, 33);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(LianMaiProtocols.LianMaiHeartBeatReq.class, 7412, 34);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(LianMaiProtocols.LianMaiHeartBeatRsp.class, 7412, 35);
        // From 36 to 41 each class is a broadcast reply with no request class.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(LianMaiProtocols.UserConfirmBroadcastRsp.class, 7412, 36);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(LianMaiProtocols.SellerConfirmBroadcastRsp.class, 7412, 37);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(LianMaiProtocols.ApplyFullBroadcastRsp.class, 7412, 38);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(LianMaiProtocols.ApplyRefreshBroadcastRsp.class, 7412, 39);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(LianMaiProtocols.NotifyLinkEndBroadcastRsp.class, 7412, 40);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(LianMaiProtocols.SettingChangeBroadcastRsp.class, 7412, 41);
        // The mic-list query on 42/43 and the user apply info on 44/45 go back to request/reply
        // pairs.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(LianMaiProtocols.GetMaiXuListReq.class, 7412, 42);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(LianMaiProtocols.GetMaiXuListRes.class, 7412, 43);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(LianMaiProtocols.GetUserApplyinfoReq.class, 7412, 44);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(LianMaiProtocols.GetUserApplyinfoRsp.class, 7412, 45);
        // SellerUserLinkingRsp (46) and HaveUserApplyRsp (47) are two more lone replies. They end
        // the lianmai range just below StopLiveBroadCastNotify on 48.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(LianMaiProtocols.SellerUserLinkingRsp.class, 7412, 46);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(LianMaiProtocols.HaveUserApplyRsp.class, 7412, 47);

        // activity
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ActProtocol.AllPositionRequest.class, 9403, 101);
        // ActProtocol uses 9403 101–104, with one request and three reply classes: AllPosition,
        // Position and PositionItem.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ActProtocol.AllPositionResponse.class, 9403, 102);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ActProtocol.PositionResponse.class, 9403, 103);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ActProtocol.PositionItemResponse.class, 9403, 104);

        //抽奖协议
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(LuckyDrawProtocols.LuckyDrawInfoProtocol.class, 4500, 3001);
        // The lucky draw messages share first number 4500 with ShopRankProtocol on 100, but take
        // 3001–3003, so the two ranges stay apart.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(LuckyDrawProtocols.JoinLuckyDrawProtocol.class, 4500, 3002);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(LuckyDrawProtocols.LuckyJoinFinishProtocol.class, 4500, 3003);

        //店铺信誉
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ShopRankProtocols.ShopRankProtocol.class, 4500, 100);

        // IntendedUserChangedBc is the only message registered under 8100.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(IntendedUserProtocols.IntendedUserChangedBc.class, 8100, 1);

        //秒杀
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(SecKillProtocol.CheckHasSecKillProductReq.class, 7113, 69);
        // SecKillProtocol fills 7113 69–82 as request-odd, reply-even pairs, directly after the
        // product in-live range, which ends at 67.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(SecKillProtocol.CheckHasSecKillProductRsp.class, 7113, 70);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(SecKillProtocol.CreateSecKillProductReq.class, 7113, 71);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(SecKillProtocol.CreateSecKillProductRsp.class, 7113, 72);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(SecKillProtocol.DeleteSecKillProductReq.class, 7113, 73);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(SecKillProtocol.DeleteSecKillProductRsp.class, 7113, 74);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(SecKillProtocol.SecKillProductListReq.class, 7113, 75);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(SecKillProtocol.SecKillProductListRsp.class, 7113, 76);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(SecKillProtocol.StartSecKillReq.class, 7113, 77);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(SecKillProtocol.StartSecKillRsp.class, 7113, 78);
        // SecKillProtocol has its own RemoveRecommendProduct pair on 7113 79/80, apart from
        // ProductProtocols.RemoveRecommendProduct on 8081 538/539. Classes with the same simple
        // name in different holders are different types and get different numbers.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(SecKillProtocol.RemoveRecommendProductReq.class, 7113, 79);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(SecKillProtocol.RemoveRecommendProductRsp.class, 7113, 80);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(SecKillProtocol.HotSecKillProductReq.class, 7113, 81);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(SecKillProtocol.HotSecKillProductRsp.class, 7113, 82);
        // HotSecKillProductBroadCast sits alone on 83, so the pairs after it (84/85 to 88/89) put
        // the request on an even number and the reply on an odd one.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(SecKillProtocol.HotSecKillProductBroadCast.class, 7113, 83);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(SecKillProtocol.BuySecKillProductReq.class, 7113, 84);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(SecKillProtocol.BuySecKillProductRsp.class, 7113, 85);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(SecKillProtocol.QuerySeckillInfoDetailReq.class, 7113, 86);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(SecKillProtocol.QuerySeckillInfoDetailRsp.class, 7113, 87);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(SecKillProtocol.EditSecKillProductListReq.class, 7113, 88);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(SecKillProtocol.EditSecKillProductListRsp.class, 7113, 89);

        //供应商模块
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(VendorProtocol.UpdateShopInfoReq.class, 9001, 1);
        // VendorProtocol uses 9001: the shop info update takes 1/2, then 5–28 are used in pairs,
        // and 3 and 4 are unused.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(VendorProtocol.UpdateShopInfoRes.class, 9001, 2);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(VendorProtocol.QueryPresentSegmentReq.class, 9001, 5);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(VendorProtocol.QueryPresentSegmentRes.class, 9001, 6);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(VendorProtocol.QueryVendorInfoReq.class, 9001, 7);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(VendorProtocol.QueryVendorInfoRes.class, 9001, 8);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(VendorProtocol.CancelAppointmentReq.class, 9001, 9);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(VendorProtocol.CancelAppointmentRes.class, 9001, 10);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(VendorProtocol.AddPresentSegmentReq.class, 9001, 11);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(VendorProtocol.AddPresentSegmentRes.class, 9001, 12);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(VendorProtocol.UpdatePresentSegmentReq.class, 9001, 13);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(VendorProtocol.UpdatePresentSegmentRes.class, 9001, 14);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(VendorProtocol.DeletePresentSegmentReq.class, 9001, 15);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(VendorProtocol.DeletePresentSegmentRes.class, 9001, 16);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(VendorProtocol.QueryCurrentActualPresentVendorReq.class, 9001, 17);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(VendorProtocol.QueryCurrentActualPresentVendorRes.class, 9001, 18);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(VendorProtocol.QueryPresentingSegmentsReq.class, 9001, 19);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(VendorProtocol.QueryPresentingSegmentsRes.class, 9001, 20);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(VendorProtocol.ConfirmVendorReq.class, 9001, 21);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(VendorProtocol.ConfirmVendorRes.class, 9001, 22);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(VendorProtocol.EndCurrentPresentReq.class, 9001, 23);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(VendorProtocol.EndCurrentPresentRes.class, 9001, 24);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(VendorProtocol.QueryStoreReq.class, 9001, 25);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(VendorProtocol.QueryStoreRes.class, 9001, 26);
        // The vendor whitelist query is the only VendorProtocol entry under 7821 (69/70). It sits
        // between the channel blacklist numbers 63–68 and 71–72.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(VendorProtocol.VendorWhiteListQueryReq.class, 7821, 69);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(VendorProtocol.VendorWhiteListQueryRes.class, 7821, 70);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(VendorProtocol.QueryExistTimeReq.class, 9001, 27);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(VendorProtocol.QueryExistTimeRes.class, 9001, 28);
        // The two vendor notifications take 30 and 32, both even, with no request partner. The
        // numbers 29 and 31 are unused under 9001.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(VendorProtocol.NotifyCurrentVendorChanged.class, 9001, 30);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(VendorProtocol.NotifyShowToast.class, 9001, 32);

        // PlanProtocols uses the bottom of 7113: 1–14 as request-odd, reply-even pairs, plus a
        // lone reply on 21. The numbers 15–20 and 22–23 are not used by any line here.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(PlanProtocols.CreatePlanReq.class, 7113, 1);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(PlanProtocols.CreatePlanRsp.class, 7113, 2);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(PlanProtocols.QueryProductReq.class, 7113, 3);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(PlanProtocols.QueryProductRsp.class, 7113, 4);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(PlanProtocols.CalcRewardReq.class, 7113, 5);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(PlanProtocols.CalcRewardRsp.class, 7113, 6);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(PlanProtocols.QueryPlanReq.class, 7113, 7);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(PlanProtocols.QueryPlanRsp.class, 7113, 8);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(PlanProtocols.QueryPlanDetailReq.class, 7113, 9);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(PlanProtocols.QueryPlanDetailRsp.class, 7113, 10);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(PlanProtocols.PlanActionReq.class, 7113, 11);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(PlanProtocols.PlanActionRsp.class, 7113, 12);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(PlanProtocols.QueryPlanCycleReq.class, 7113, 13);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(PlanProtocols.QueryPlanCycleRsp.class, 7113, 14);
        // This ProductDetailRsp belongs to PlanProtocols and is a different class from
        // ProductProtocols.ProductDetailRsp, which is registered on 8081 531.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(PlanProtocols.ProductDetailRsp.class, 7113, 21);

        //主播福利
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ShopWelfareProtocol.CreateSellerTaskBc.class, 9718, 1);
        // The shop welfare messages are all one-way classes on 9718 with no request classes. Tasks
        // use 1 and 2, user status 20, the timer lottery 30, and red packet events 101 and
        // 103–105, which leaves 102 unused.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ShopWelfareProtocol.TaskFinishBc.class, 9718, 2);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ShopWelfareProtocol.UserStatusChangeBc.class, 9718, 20);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ShopWelfareProtocol.TimerLotteryBc.class, 9718, 30);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ShopWelfareProtocol.RedPacketFinishBc.class, 9718, 101);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ShopWelfareProtocol.RedPacketSellerChargeBc.class, 9718, 103);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ShopWelfareProtocol.RedPacketAllowStatusChangeBC.class, 9718, 104);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(ShopWelfareProtocol.JoinUserLimitBc.class, 9718, 105);

        //搜索
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(SearchProtocols.SearchReq.class, 7422, 37);
        // The search messages use 7422 37–50, except 45/46, which hold the shop QueryLocation
        // pair. Each search pair is request-odd, reply-even.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(SearchProtocols.SearchRsp.class, 7422, 38);

        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(SearchProtocols.QueryHotSearchReq.class, 7422, 39);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(SearchProtocols.QueryHotSearchRsp.class, 7422, 40);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(SearchProtocols.QuerySearchRecommendReq.class, 7422, 41);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(SearchProtocols.QuerySearchRecommendRsp.class, 7422, 42);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(SearchProtocols.QueryDefaultSearchReq.class, 7422, 43);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(SearchProtocols.QueryDefaultSearchRsp.class, 7422, 44);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(SearchProtocols.LiveSellerSeachReq.class, 7422, 47);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(SearchProtocols.LiveSellerSeachRsp.class, 7422, 48);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(SearchProtocols.IntegrationSearchReq.class, 7422, 49);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(SearchProtocols.IntegrationSearchRsp.class, 7422, 50);
        // In-room product search is the only SearchProtocols pair under 7113 (44/45), between the
        // default-certificate pairs (40–43) and the category report (46/47). It is the last
        // registration in the method.
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(SearchProtocols.ProductSearchInRoomReq.class, 7113, 44);
        ProtocolMapper.forAppName("OP_MOBILE_SRV").register(SearchProtocols.ProductSearchInRoomRsp.class, 7113, 45);
    }
}
