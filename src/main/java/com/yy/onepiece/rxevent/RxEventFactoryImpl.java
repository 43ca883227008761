/*
 * Resolves two kinds of shared singletons on demand. One is the notifier object behind an
 * IObserver event interface; the other is the IRxEventRegister paired with a given host class.
 * Both lookups follow the same steps: check a ConcurrentHashMap cache, then walk a long if-else
 * chain that compares the requested Class by identity and calls the matching target's static
 * accessor, then store any non-null result so later calls skip the chain. The two caches are
 * separate, and each is filled only by its own method, so no call order is required. A class that
 * no branch names gets null back and runs through the chain again on every call.
 */
package com.yy.onepiece.rxevent;

import com.cynelix.core.act.IActNotification;
import com.cynelix.core.assistant.AssistantCore;
import com.cynelix.core.assistant.IAssistantNotify;
import com.cynelix.core.auth.IAuthNotify;
import com.cynelix.core.auth.bind.IBindStateNotify;
import com.cynelix.core.auth.bind.IBindYYAccountNotify;
import com.cynelix.core.auth.control.AutoAnonymousLoginControl;
import com.cynelix.core.auth.db.IAuthDbNotify;
import com.cynelix.core.channel.bigfans.IBigFansClient;
import com.cynelix.core.channel.client.IChannelBlackUserNotify;
import com.cynelix.core.channel.client.IChannelClient;
import com.cynelix.core.channel.client.IChannelKickClient;
import com.cynelix.core.channel.client.IChannelMessageClient;
import com.cynelix.core.channel.client.IChannelUserInfoClient;
import com.cynelix.core.channel.lunmai.ILunmaiNotify;
import com.cynelix.core.channel.lunmai.LunmaiCore;
import com.cynelix.core.channel.mic.IChannelMicNotify;
import com.cynelix.core.channel.onlineuser.IOnlineUserClient;
import com.cynelix.core.channel.yyp.IYypChannelNotify;
import com.cynelix.core.config.model.MobBaseConfig;
import com.cynelix.core.coupon.ICouponNotify;
import com.cynelix.core.crash.CrashSdk;
import com.cynelix.core.foreback.IAppForeBackGroundNotify;
import com.cynelix.core.home.IHomeNotify;
import com.cynelix.core.im.athena.notify.IHummerStateNotify;
import com.cynelix.core.im.nofity.IHummerChatNotify;
import com.cynelix.core.im.nofity.IImAuthNotify;
import com.cynelix.core.im.nofity.IImChatNotify;
import com.cynelix.core.im.nofity.IImUserNotify;
import com.cynelix.core.live.ILiveNotify;
import com.cynelix.core.lookforgood.ILookForGoodNotify;
import com.cynelix.core.media.ILiveClient;
import com.cynelix.core.media.live.IMediaLiveCoreNotify;
import com.cynelix.core.media.watch.IMediaWatchVideoNotify;
import com.cynelix.core.messagenotifycenter.IMessageNotifyCenterDbNotify;
import com.cynelix.core.messagenotifycenter.IMessageNotifyCenterNotify;
import com.cynelix.core.mobilelive.IMobileLiveNotify;
import com.cynelix.core.mobilelive.invitePush.IMobileLiveInvitePushNotify;
import com.cynelix.core.multimic.voice.IVoiceMultiMicClient;
import com.cynelix.core.order.IOrderNotify;
import com.cynelix.core.pay.IPayNotify;
import com.cynelix.core.pcu.app.TerminalAPPReportImpl;
import com.cynelix.core.pcu.channel.TerminalChannelReportImpl;
import com.cynelix.core.plan.IPlanNotify;
import com.cynelix.core.product.IProductNotify;
import com.cynelix.core.report.IReportNotify;
import com.cynelix.core.search.ISearchNotify;
import com.cynelix.core.shop.IShopNotify;
import com.cynelix.core.shop.ShopCore;
import com.cynelix.core.subscribe.ISubscribeNotify;
import com.cynelix.core.trade.ITradeNotify;
import com.cynelix.core.update.IUpdateNotify;
import com.cynelix.core.user.IDistributorCoreNotify;
import com.cynelix.core.user.IUserDbNotify;
import com.cynelix.core.user.IUserNotify;
import com.cynelix.core.user.IUserVerifyNotify;
import com.cynelix.core.vendor.IVendorCoreNotify;
import com.cynelix.core.vip.IVipNotify;
import com.cynelix.core.yyp.base.IEntClient;
import com.cynelix.core.yyp.base.ISvcDataClient;
import com.yy.common.rx.event.IRxEventFactory;
import com.yy.common.rx.event.IRxEventRegister;
import com.yy.onepiece.MainActivity;
import com.yy.onepiece.annotation.IObserver;
import com.yy.onepiece.bargainproduct.BargainProductDetailFragment;
import com.yy.onepiece.bargainproduct.BargainResultPopup;
import com.yy.onepiece.base.logical.AnchorAuthLogical;
import com.yy.onepiece.base.logical.LoginLogical;
import com.yy.onepiece.base.logical.OrderLogical;
import com.yy.onepiece.base.logical.PatchLogical;
import com.yy.onepiece.base.logical.PushLogical;
import com.yy.onepiece.base.logical.ReceiveInviteLogical;
import com.yy.onepiece.base.logical.UpdateLogical;
import com.yy.onepiece.category.CategoryFragment;
import com.yy.onepiece.certificate.CertificateSelectDialog;
import com.yy.onepiece.certificate.SelectCertificateAndIdentifyDialog;
import com.yy.onepiece.consignor.ConsignorAppointmentPresenter;
import com.yy.onepiece.consignor.VendorDetailActivity;
import com.yy.onepiece.consignor.liveplan.OwnerInfoCard;
import com.yy.onepiece.coupon.CouponRecordsFragment;
import com.yy.onepiece.coupon.SendCouponActivity;
import com.yy.onepiece.datacenter.ISelectTabNotify;
import com.yy.onepiece.datacenter.ModePickerDelegate;
import com.yy.onepiece.datacenter.customer.IRadioGroupCheckChangeNotify;
import com.yy.onepiece.TraceConfigManager;
import com.yy.onepiece.ChannelEventRegister;
import com.yy.onepiece.fanstask.FansTaskFragment;
import com.yy.onepiece.fanstask.ModifyFansTaskCouponActivity;
import com.yy.onepiece.games.redpacket.IRechargeNotify;
import com.yy.onepiece.games.redpacket.IStopBonusResultNotify;
import com.yy.onepiece.games.redpacket.RedPacketBonusTabFragment;
import com.yy.onepiece.games.redpacket.RedPacketRechargeDialogFragment;
import com.yy.onepiece.games.redpacket.RedPacketRecordTabFragment;
import com.yy.onepiece.games.redpacket.RedPacketWithdrawFragment;
import com.yy.onepiece.games.redpacket.buyer.IDetailDialogNotify;
import com.yy.onepiece.games.redpacket.buyer.IShowTipNotify;
import com.yy.onepiece.games.redpacket.buyer.OpenRedPacketDialog;
import com.yy.onepiece.games.redpacket.buyer.RedPacketDetailDialog;
import com.yy.onepiece.games.redpacket.task.WatchLiveTaskControl;
import com.yy.onepiece.home.event.OnListScroll;
import com.yy.onepiece.home.view.HomeFragment;
import com.yy.onepiece.home.view.HomeTopFragment;
import com.yy.onepiece.home.view.LivingHomeFragment;
import com.yy.onepiece.im.ChatCreateProductComponent;
import com.yy.onepiece.im.ChatFragment;
import com.yy.onepiece.im.ChatWatchLiveFragment;
import com.yy.onepiece.im.MessageListFragment;
import com.yy.onepiece.intendeduser.AllIntendedUsersFragment;
import com.yy.onepiece.login.view.MobilePhoneNumLoginActivity;
import com.yy.onepiece.login.view.MobilePhoneTokenAuthActivity;
import com.yy.onepiece.login.view.SMSDownVerificationActivity;
import com.yy.onepiece.login.view.SMSUpVerificationActivity;
import com.yy.onepiece.login.view.SetPasswordActivity;
import com.yy.onepiece.lookforgoods.fragment.CreateQuoteFragment;
import com.yy.onepiece.lookforgoods.fragment.LookForGoodMarketFragment;
import com.yy.onepiece.lookforgoods.fragment.LookingForGoodFragment;
import com.yy.onepiece.lookforgoods.fragment.SelectShelfProductFragment;
import com.yy.onepiece.marketingtools.LiveIngotRedPacketReceiveDialog;
import com.yy.onepiece.marketingtools.MarketingToolsDialogFragment;
import com.yy.onepiece.marketingtools.OtherShopWelfareListDialog;
import com.yy.onepiece.marketingtools.SellerGoldenLuckyDrawListDialogFragment;
import com.yy.onepiece.marketingtools.SellerShopWelfareTaskListDialogFragment;
import com.yy.onepiece.marketingtools.SellerShopWelfareTaskListPagerFragment;
import com.yy.onepiece.marketingtools.ShopWelfarePagerFragment;
import com.yy.onepiece.marketingtools.ShopWelfareTaskDialogFragment;
import com.yy.onepiece.messagenotifycenter.detail.AssistantInviteDetailActivity;
import com.yy.onepiece.messagenotifycenter.manager.IOnNotifyMsgUpdate;
import com.yy.onepiece.mobilelive.lunmai.LunmaiLiveContainer;
import com.yy.onepiece.mobilelive.lunmai.LunmaiTopBasicInfoComponent;
import com.yy.onepiece.mobilelive.template.MobileLiveContainer;
import com.yy.onepiece.mobilelive.template.component.GoldenLuckyDrawComponent;
import com.yy.onepiece.mobilelive.template.component.MobileLiveBasicFounctionComponent;
import com.yy.onepiece.mobilelive.template.component.MobileLiveCurrentSalesComponent;
import com.yy.onepiece.mobilelive.template.component.MobileLiveTipsComponent;
import com.yy.onepiece.mobilelive.template.component.SaleRankingComponent;
import com.yy.onepiece.mobilelive.template.component.SecKillProductBubbleComponent;
import com.yy.onepiece.mobilelive.template.component.TransferServantPopupComponent;
import com.yy.onepiece.mobilelive.template.component.athena.live.MobileLiveLogComponent;
import com.yy.onepiece.mobilelive.template.component.athena.live.MobileLiveVideoComponent;
import com.yy.onepiece.mobilelive.template.component.athena.live.MobileLiveVideoViewModel;
import com.yy.onepiece.mobilelive.template.component.fragment.IntendedUserChatFragment;
import com.yy.onepiece.mobilelive.template.component.popup.ModifyCouponPopupComponent;
import com.yy.onepiece.mobilelive.template.component.popup.SendCouponPopupComponent;
import com.yy.onepiece.mobilelive.template.component.popup.VendorAppointmentPopupComponent;
import com.yy.onepiece.mobilelive.template.component.popup.VipRecommendPopupComponent;
import com.yy.onepiece.multimic.adapter.MultiMicApplyListAdapter;
import com.yy.onepiece.multimic.adapter.MultiMicQueueAdapter;
import com.yy.onepiece.multimic.component.MultiMicApplyListComponent;
import com.yy.onepiece.multimic.component.MultiMicControlComponent;
import com.yy.onepiece.multimic.component.MultiMicQueueComponent;
import com.yy.onepiece.multimic.component.MultiMicStateComponent;
import com.yy.onepiece.personalcenter.presenter.PersonalCenterPresenter;
import com.yy.onepiece.personalcenter.storemem.StoreMemAddFragment;
import com.yy.onepiece.personalcenter.view.CpsWithdrawMoneyActivity;
import com.yy.onepiece.personalcenter.view.EditUserDescribeFragment;
import com.yy.onepiece.personalcenter.view.PersonalCenterFragment;
import com.yy.onepiece.personalcenter.view.RefundPwdVerificationCodeFragment;
import com.yy.onepiece.personalcenter.view.ScanLoginFragment;
import com.yy.onepiece.plan.fragment.OffShelvesPlanFragment;
import com.yy.onepiece.plan.fragment.PlanDetailFragment;
import com.yy.onepiece.plan.fragment.SelectPlanProductFragment;
import com.yy.onepiece.product.ProductDetailAuctionPopupComponent;
import com.yy.onepiece.product.ProductDetailPopupComponent;
import com.yy.onepiece.product.component.ProductCategoryComponent;
import com.yy.onepiece.product.component.ProductCertificateComponent;
import com.yy.onepiece.product.component.ProductRefundPolicyComponent;
import com.yy.onepiece.product.explsion.fragment.ChooseToBeExplosionFragment;
import com.yy.onepiece.product.explsion.fragment.ExplosionListFragment;
import com.yy.onepiece.product.fragment.CollectedFragment;
import com.yy.onepiece.product.fragment.CreateOrEditBargainFragment;
import com.yy.onepiece.product.fragment.ReSaledFragment;
import com.yy.onepiece.product.manage.CreateProductEntranceFragment;
import com.yy.onepiece.product.manage.ProductManageFragment;
import com.yy.onepiece.product.manage.ProductManagePagerFragment;
import com.yy.onepiece.productcps.CpsPromoteItemFragment;
import com.yy.onepiece.push.IPushNotify;
import com.yy.onepiece.reverseauction.ReverseAuctionComponent;
import com.yy.onepiece.reverseauction.popup.FirstBidTips;
import com.yy.onepiece.reverseauction.popup.ResultPopupComponent;
import com.yy.onepiece.reverseauction.popup.ReverseAuctionListComponent;
import com.yy.onepiece.reverseauction.popup.ReverseAuctionShareComponent;
import com.yy.onepiece.search.SearchFragment;
import com.yy.onepiece.search.fragment.SearchAllFragment;
import com.yy.onepiece.search.fragment.SearchAnchorFragment;
import com.yy.onepiece.search.fragment.SearchLiveSaleFragment;
import com.yy.onepiece.search.vb.LiveSellerVb;
import com.yy.onepiece.shop.IShopEditNotify;
import com.yy.onepiece.shop.ShopPagerPopupComponent;
import com.yy.onepiece.shop.fragments.RedpacketFragment;
import com.yy.onepiece.shop.fragments.ShopIntroduceFragment;
import com.yy.onepiece.smallvideo.edit.EditSmallVideoFragment;
import com.yy.onepiece.smallvideo.record.RecordVideoSimpleFragment;
import com.yy.onepiece.test.ITestInterFace;
import com.yy.onepiece.test.ITestObserve;
import com.yy.onepiece.test.TestActivity;
import com.yy.onepiece.test.TestApiActivity;
import com.yy.onepiece.test.TestChannelActivity;
import com.yy.onepiece.ui.widget.UAuthSlideVerifyDialog;
import com.yy.onepiece.ui.widget.dialog.DialogManager;
import com.yy.onepiece.union.IBrokerageSettingNotify;
import com.yy.onepiece.union.IUpgradeNotify;
import com.yy.onepiece.union.MyClientFragment;
import com.yy.onepiece.union.UnionActivity;
import com.yy.onepiece.valuation.IRefreshNotify;
import com.yy.onepiece.valuation.IScanNotify;
import com.yy.onepiece.valuation.ValuationCollectDailyFragment;
import com.yy.onepiece.valuation.ValuationCollectProcessActivity;
import com.yy.onepiece.valuation.ValuationCollectTabFragment;
import com.yy.onepiece.valuation.ValuationConfirmFragment;
import com.yy.onepiece.valuation.ValuationMissListFragment;
import com.yy.onepiece.valuation.ValuationScanActivity;
import com.yy.onepiece.watchlive.ActionWebViewLogComponent;
import com.yy.onepiece.watchlive.WatchLiveContainer;
import com.yy.onepiece.watchlive.WatchLiveViewPagerContainer;
import com.yy.onepiece.watchlive.component.ActionComponent;
import com.yy.onepiece.watchlive.component.ChannelSvgaComponent;
import com.yy.onepiece.watchlive.component.ChatMessageComponent;
import com.yy.onepiece.watchlive.component.ExplainProductBubbleComponent;
import com.yy.onepiece.watchlive.component.OnepieceTopicsComponent;
import com.yy.onepiece.watchlive.component.ProductComponent;
import com.yy.onepiece.watchlive.component.ShelfListComponent;
import com.yy.onepiece.watchlive.component.VendorEntranceComponent;
import com.yy.onepiece.watchlive.component.WatchLiveBasicFounctionComponent;
import com.yy.onepiece.watchlive.component.WatchLiveChangeQualityComponent;
import com.yy.onepiece.watchlive.component.athena.video.WatchLiveVideoComponent;
import com.yy.onepiece.watchlive.component.athena.video.WatchLiveVideoLogComponent;
import com.yy.onepiece.watchlive.component.fragments.AuctionDoneDialogFragment;
import com.yy.onepiece.watchlive.component.fragments.ChannelMarqueeComponent;
import com.yy.onepiece.watchlive.component.fragments.ChannelTopInfoFragment;
import com.yy.onepiece.watchlive.component.fragments.ShoutChatMessageComponent;
import com.yy.onepiece.watchlive.component.fragments.UserCreateRequirementComponent;
import com.yy.onepiece.watchlive.component.fragments.UserJoinChannelComponent;
import com.yy.onepiece.watchlive.component.fragments.UserLevelUpComponent;
import com.yy.onepiece.watchlive.component.fragments.XiaoerBottomBasicFounctionFragment;
import com.yy.onepiece.watchlive.component.popup.ChooseOrderTypePopupComponent;
import com.yy.onepiece.watchlive.component.popup.FollowTipsPopupComponent;
import com.yy.onepiece.watchlive.component.popup.SelectCategoryPopup;
import com.yy.onepiece.watchlive.component.popup.ShopRankInLiveRoomFragment;
import com.yy.onepiece.watchlive.component.popup.UserOnlinePopupComponent;
import com.yy.onepiece.watchlive.unpaid.OrderUnpaidNoticeFragment;
import com.yy.onepiece.web.IWebViewPopupController;
import com.yy.onepiece.web.WebViewFragment;
import com.yy.onepiece.web.apiModule.DataModule;
import com.yy.onepiece.web.presenter.IWebNotify;
import com.yy.onepiece.withdraw.WithdrawDetailInfoActivity;
import com.yy.onepiece.withdraw.viewmodel.WithDrawMixViewModel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <p>
 * Rx 事件观察者注册工厂类
 * </p>
 */
public final class RxEventFactoryImpl implements IRxEventFactory {

    //观察者，发射者
    private final Map<Class<? extends IObserver>, Object> rxEventObservers = new ConcurrentHashMap<>();

    //观察者 ，接受者
    private final Map<Class, IRxEventRegister> rxEventRegisters = new ConcurrentHashMap<>();

    /**
     * Returns the notifier singleton for an event interface, typed as that interface. The argument
     * must be the exact interface, such as IPayNotify.class. Matching is by identity, so passing
     * an implementing class or a subinterface finds no branch and yields null. Example: the first
     * call with IPayNotify.class misses the cache, walks the chain to the IPayNotify branch,
     * stores PayNotifyEmitter.getInstance() and returns it. A second call returns that same stored
     * object from the cache without evaluating any branch.
     */
    @Override
    public <T extends IObserver> T getRxEventObserver(Class<T> classType) {
        // ConcurrentHashMap rejects null keys, so a null classType throws NullPointerException
        // here, before any branch is compared.
        Object reObj = rxEventObservers.get(classType);

        // Fast path for a type that was resolved before. Nothing in this class removes entries, so
        // once an object is stored under a key, every later call with that key returns it for the
        // life of this factory instance.
        if (reObj != null) {
            // The cast to T is unchecked because T is erased at runtime, so nothing is verified on
            // this line. If a stored object did not implement T, the ClassCastException would
            // appear in the caller, where the result is first used as a T.
            return (T) reObj;
        }

        // Branches are tested top to bottom and the first identity match is taken. Position in the
        // chain only changes the cost of the first lookup for a type, since later calls are served
        // from the cache. A new entry can therefore go anywhere, but its key must be the exact
        // interface that callers pass in.
        if (classType == IImChatNotify.class) {
            // Every target in this chain is written fully qualified and reached through
            // getInstance(), even where the key interface is imported. The import list therefore
            // only has to cover the keys: a new entry needs either an import for its interface or
            // a fully qualified key, never an import for its target.
            reObj = com.cynelix.core.im.nofity.ImChatNotifier.getInstance();
        } else if (classType == IMediaWatchVideoNotify.class) {
            reObj = com.cynelix.core.media.watch.MediaWatchVideoNotifier.getInstance();
        } else if (classType == ISelectTabNotify.class) {
            // The keys mix interfaces from the com.cynelix.core modules with interfaces from the
            // app's own com.yy.onepiece packages. This chain is the one place where both sides are
            // wired to their objects, so an interface added on either side returns null here until
            // it gets its own branch.
            reObj = com.yy.onepiece.datacenter.TabSelectNotifier.getInstance();
        } else if (classType == IDetailDialogNotify.class) {
            reObj = com.yy.onepiece.games.redpacket.buyer.DetailDismissNotifier.getInstance();
        } else if (classType == ILiveClient.class) {
            // ILiveClient comes from com.cynelix.core.media, while ILiveNotify further down comes
            // from com.cynelix.core.live. They are separate keys with separate notifiers and
            // separate cache slots, so callers get a different object depending on which exact
            // interface they pass.
            reObj = com.cynelix.core.media.LiveClientNotifier.getInstance();
        } else if (classType == IUserDbNotify.class) {
            // The target's name ends in Notify rather than Notifier, as with UserVerifyNotify,
            // UserNotify and DistributorNotify below. The pairing is fixed only by this branch, so
            // find a target by reading its branch here rather than deriving it from the interface
            // name.
            reObj = com.cynelix.core.user.UserDbNotify.getInstance();
        } else if (classType == IStopBonusResultNotify.class) {
            reObj = com.yy.onepiece.games.redpacket.StopBonusNotifier.getInstance();
        } else if (classType == ISearchNotify.class) {
            reObj = com.cynelix.core.search.SearchNotifier.getInstance();
        } else if (classType == IShopEditNotify.class) {
            reObj = com.yy.onepiece.shop.ShopEditNotifier.getInstance();
        } else if (classType == IOrderNotify.class) {
            // IOrderNotify resolves to an object named as a dispatcher rather than a notifier.
            // What matters to this factory is only that the accessor returns an object, which is
            // then cached under IOrderNotify.class.
            reObj = com.cynelix.core.order.OrderNotifyDispatcher.getInstance();
        } else if (classType == IImUserNotify.class) {
            reObj = com.cynelix.core.im.nofity.ImUserNotifier.getInstance();
        } else if (classType == IPlanNotify.class) {
            reObj = com.cynelix.core.plan.PlanNotifier.getInstance();
        } else if (classType == IBindYYAccountNotify.class) {
            // IBindYYAccountNotify and IBindStateNotify, further down, both live in
            // com.cynelix.core.auth.bind but are distinct keys. Each has its own notifier and its
            // own cache entry, and resolving one never fills the other.
            reObj = com.cynelix.core.auth.bind.BindYYAccountNotifier.getInstance();
        } else if (classType == IRefreshNotify.class) {
            reObj = com.yy.onepiece.valuation.RefreshNotifier.getInstance();
        } else if (classType == IWebNotify.class) {
            reObj = com.yy.onepiece.web.presenter.WebNotifier.getInstance();
        } else if (classType == ILookForGoodNotify.class) {
            reObj = com.cynelix.core.lookforgood.LookForGoodNotifier.getInstance();
        } else if (classType == IUserVerifyNotify.class) {
            reObj = com.cynelix.core.user.UserVerifyNotify.getInstance();
        } else if (classType == IChannelBlackUserNotify.class) {
            // IChannelBlackUserNotify resolves to an object named BlackUserClient, whose name
            // differs from its interface's. Renaming either side means editing this branch,
            // because nothing else ties the interface to this object.
            reObj = com.cynelix.core.channel.client.BlackUserClient.getInstance();
        } else if (classType == IActNotification.class) {
            reObj = com.cynelix.core.act.ActNotifier.getInstance();
        } else if (classType == IChannelKickClient.class) {
            // IChannelKickClient is one of several interfaces from
            // com.cynelix.core.channel.client, alongside the message, user-info and plain channel
            // clients. Each resolves to its own singleton in that package and is cached under its
            // own interface class.
            reObj = com.cynelix.core.channel.client.ChannelKickClient.getInstance();
        } else if (classType == IWebViewPopupController.class) {
            reObj = com.yy.onepiece.web.WebViewPopupControllerImpl.getInstance();
        } else if (classType == IVendorCoreNotify.class) {
            reObj = com.cynelix.core.vendor.VendorNotifier.getInstance();
        } else if (classType == IUpgradeNotify.class) {
            reObj = com.yy.onepiece.union.UpgradeNotifier.getInstance();
        } else if (classType == IBrokerageSettingNotify.class) {
            reObj = com.yy.onepiece.union.BrokerageSettingNotifier.getInstance();
        } else if (classType == IReportNotify.class) {
            reObj = com.cynelix.core.report.ReportNotifier.getInstance();
        } else if (classType == ILunmaiNotify.class) {
            // The lunmai module appears in both lookups: ILunmaiNotify here, and LunmaiCore as a
            // host class in the register chain. The two results are held in different maps, so
            // resolving one has no effect on the other.
            reObj = com.cynelix.core.channel.lunmai.LunmaiNotifier.getInstance();
        } else if (classType == IMessageNotifyCenterNotify.class) {
            // IMessageNotifyCenterNotify and IMessageNotifyCenterDbNotify, further down, are
            // separate interfaces that resolve to separate notifier objects in
            // com.cynelix.core.messagenotifycenter.
            reObj = com.cynelix.core.messagenotifycenter.MessageNotifyCenterNotifier.getInstance();
        } else if (classType == IHummerChatNotify.class) {
            // IHummerChatNotify comes from com.cynelix.core.im.nofity, while IHummerStateNotify
            // comes from com.cynelix.core.im.athena.notify. The package paths must match exactly,
            // because the key is the Class object and not its simple name.
            reObj = com.cynelix.core.im.nofity.HummerChatNotifier.getInstance();
        } else if (classType == IVipNotify.class) {
            // IVipNotify and its target StarNotifier share no name stem. This branch is the only
            // link between them, so it has to be updated if either class is renamed or moved.
            reObj = com.cynelix.core.vip.StarNotifier.getInstance();
        } else if (classType == ITestInterFace.class) {
            // Interfaces from com.yy.onepiece.test resolve through the same chain and the same
            // cache as production interfaces. A test object stored here stays in the observers map
            // like any other entry.
            reObj = com.yy.onepiece.test.TestInterFaceImpl.getInstance();
        } else if (classType == ITradeNotify.class) {
            reObj = com.cynelix.core.trade.TradeNotifier.getInstance();
        } else if (classType == IPayNotify.class) {
            reObj = com.cynelix.core.pay.PayNotifyEmitter.getInstance();
        } else if (classType == OnListScroll.class) {
            reObj = com.yy.onepiece.home.event.ScrollEventPublisher.getInstance();
        } else if (classType == ModePickerDelegate.IOnModeSelectNotify.class) {
            // A nested interface is keyed by its own Class object, not by the enclosing
            // ModePickerDelegate. Callers must pass ModePickerDelegate.IOnModeSelectNotify.class
            // to reach this branch.
            reObj = com.yy.onepiece.datacenter.ModeSelectNotifier.getInstance();
        } else if (classType == ILiveNotify.class) {
            reObj = com.cynelix.core.live.LiveNotifier.getInstance();
        } else if (classType == IAuthNotify.class) {
            // IAuthNotify resolves to an object named AuthNotifyImpl, in the same package as the
            // interface.
            reObj = com.cynelix.core.auth.AuthNotifyImpl.getInstance();
        } else if (classType == IRadioGroupCheckChangeNotify.class) {
            reObj = com.yy.onepiece.datacenter.customer.RadioGroupNotifier.getInstance();
        } else if (classType == IOnNotifyMsgUpdate.class) {
            // Some targets, such as this one and the media-live and fore/back-ground entries
            // below, are named RxEventObserver. The factory treats them exactly like the
            // Notifier-named targets: any object returned by getInstance() is stored and handed
            // back.
            reObj = com.yy.onepiece.messagenotifycenter.manager.OnNotifyMsgUpdateRxEventObserver.getInstance();
        } else if (classType == ISvcDataClient.class) {
            // ISvcDataClient and IEntClient, further down, both come from
            // com.cynelix.core.yyp.base and resolve to objects named with an Events suffix.
            reObj = com.cynelix.core.yyp.base.SvcDataEvents.getInstance();
        } else if (classType == IMobileLiveNotify.class) {
            reObj = com.cynelix.core.mobilelive.MobileLiveNotifier.getInstance();
        } else if (classType == IProductNotify.class) {
            reObj = com.cynelix.core.product.ProductNotifier.getInstance();
        } else if (classType == IRechargeNotify.class) {
            // IRechargeNotify, IStopBonusResultNotify and the two buyer interfaces are declared in
            // the app's red-packet packages, not in a core module. Their targets are in those same
            // packages.
            reObj = com.yy.onepiece.games.redpacket.RechargeNotifier.getInstance();
        } else if (classType == IChannelMessageClient.class) {
            reObj = com.cynelix.core.channel.client.ChannelMessageClient.getInstance();
        } else if (classType == IAssistantNotify.class) {
            reObj = com.cynelix.core.assistant.AssistantNotifier.getInstance();
        } else if (classType == IMobileLiveInvitePushNotify.class) {
            reObj = com.cynelix.core.mobilelive.invitePush.MobileLiveInvitePushNotifier.getInstance();
        } else if (classType == IBigFansClient.class) {
            // IBigFansClient is in com.cynelix.core.channel.bigfans. The BigFansCoreImpl host
            // class used in the register chain is in com.cynelix.core.bigfans, a different
            // package.
            reObj = com.cynelix.core.channel.bigfans.BigFansClient.getInstance();
        } else if (classType == IPushNotify.class) {
            reObj = com.yy.onepiece.push.PushNotifyDispatcher.getInstance();
        } else if (classType == IChannelMicNotify.class) {
            reObj = com.cynelix.core.channel.mic.ChannelMicNotifier.getInstance();
        } else if (classType == IShopNotify.class) {
            // IShopNotify resolves to RxShopNotify. ShopCore, in the same package, is a key in the
            // register chain and maps to ShopEventRegister; the two are cached independently.
            reObj = com.cynelix.core.shop.RxShopNotify.getInstance();
        } else if (classType == IMessageNotifyCenterDbNotify.class) {
            reObj = com.cynelix.core.messagenotifycenter.MessageNotifyCenterDbNotifier.getInstance();
        } else if (classType == ICouponNotify.class) {
            reObj = com.cynelix.core.coupon.CouponNotifier.getInstance();
        } else if (classType == IAuthDbNotify.class) {
            reObj = com.cynelix.core.auth.db.AuthDbNotifier.getInstance();
        } else if (classType == ITestObserve.class) {
            reObj = com.yy.onepiece.test.TestObserveImpl.getInstance();
        } else if (classType == IBindStateNotify.class) {
            reObj = com.cynelix.core.auth.bind.BindStateNotifier.getInstance();
        } else if (classType == IMediaLiveCoreNotify.class) {
            reObj = com.cynelix.core.media.live.MediaLiveCoreNotifyRxEventObserver.getInstance();
        } else if (classType == IChannelClient.class) {
            reObj = com.cynelix.core.channel.client.ChannelClient.getInstance();
        } else if (classType == IYypChannelNotify.class) {
            reObj = com.cynelix.core.channel.yyp.YypChannelNotifier.getInstance();
        } else if (classType == IChannelUserInfoClient.class) {
            reObj = com.cynelix.core.channel.client.ChannelUserInfoClient.getInstance();
        } else if (classType == IAppForeBackGroundNotify.class) {
            reObj = com.cynelix.core.foreback.AppForeBackGroundNotifyRxEventObserver.getInstance();
        } else if (classType == IEntClient.class) {
            reObj = com.cynelix.core.yyp.base.EntClientEvents.getInstance();
        } else if (classType == IScanNotify.class) {
            reObj = com.yy.onepiece.valuation.ScanNotifier.getInstance();
        } else if (classType == IVoiceMultiMicClient.class) {
            // IVoiceMultiMicClient resolves to MultiMicVoiceClient, whose name has the same words
            // in a different order. Search this chain for the interface rather than guessing the
            // target's name.
            reObj = com.cynelix.core.multimic.voice.MultiMicVoiceClient.getInstance();
        } else if (classType == IHomeNotify.class) {
            reObj = com.cynelix.core.home.HomeNotifier.getInstance();
        } else if (classType == IOnlineUserClient.class) {
            // IOnlineUserClient resolves to OnlineUserClientNotifier in
            // com.cynelix.core.channel.onlineuser.
            reObj = com.cynelix.core.channel.onlineuser.OnlineUserClientNotifier.getInstance();
        } else if (classType == IUserNotify.class) {
            reObj = com.cynelix.core.user.UserNotify.getInstance();
        } else if (classType == IDistributorCoreNotify.class) {
            reObj = com.cynelix.core.user.DistributorNotify.getInstance();
        } else if (classType == IShowTipNotify.class) {
            reObj = com.yy.onepiece.games.redpacket.buyer.TipShowNotifier.getInstance();
        } else if (classType == ISubscribeNotify.class) {
            reObj = com.cynelix.core.subscribe.SubscribeNotifier.getInstance();
        } else if (classType == IUpdateNotify.class) {
            reObj = com.cynelix.core.update.UpdateNotifier.getInstance();
        } else if (classType == IHummerStateNotify.class) {
            reObj = com.cynelix.core.im.athena.notify.HummerStateNotifier.getInstance();
        } else if (classType == IImAuthNotify.class) {
            // The chain has no final else. For an unlisted type, reObj keeps the null it received
            // from the failed cache lookup, and that null reaches the guard below.
            reObj = com.cynelix.core.im.nofity.ImAuthNotifier.getInstance();
        }

        // ConcurrentHashMap rejects null values, so this guard stops an unmatched type, or an
        // accessor that returned null, from throwing on put. Neither case is cached, so the chain
        // runs again on the next call for that type.
        if (reObj != null) {
            // The get at the top and this put are separate steps, not one atomic action. Two
            // threads resolving the same type for the first time can both run the chain, and put
            // then overwrites. The object stored last becomes the cached one, while the first
            // caller keeps whatever it already received.
            rxEventObservers.put(classType, reObj);
        }

        // Null is returned when no branch matched. No exception signals an unknown interface, so
        // callers must handle a null result themselves.
        return (T) reObj;
    }

    /**
     * Resolves the IRxEventRegister paired with a host class. Keys range from app classes named as
     * fragments, dialogs, activities, presenters, adapters and components to manager and core
     * classes from com.cynelix.core. The parameter is a raw Class, so any class can be passed
     * without a compile-time bound. Example: HomeFragment.class misses the cache on first use,
     * matches its branch, and HomeFragmentRxEventRegister.getInstance() is stored and returned;
     * later calls get that object straight from the map.
     */
    @Override
    public IRxEventRegister getRxEventRegister(Class classType) {
        // A null classType throws NullPointerException on this get, because ConcurrentHashMap
        // rejects null keys.
        IRxEventRegister reObj = rxEventRegisters.get(classType);

        // The map is typed to hold IRxEventRegister values, so a cached hit is returned as is,
        // without the unchecked cast the observer lookup needs.
        if (reObj != null) {
            return reObj;
        }

        // Unlike in the observer chain, these assignments are type-checked: reObj is declared
        // IRxEventRegister, so an accessor whose return type is not compatible does not compile.
        // As in the observer chain, branches are tested in order and the first identity match is
        // taken.
        if (classType == RedPacketBonusTabFragment.class) {
            reObj = com.yy.onepiece.games.redpacket.RedPacketBonusEventRegister.getInstance();
        } else if (classType == SearchAnchorFragment.class) {
            reObj = com.yy.onepiece.search.fragment.SearchAnchorRegister.getInstance();
        } else if (classType == ChooseToBeExplosionFragment.class) {
            reObj = com.yy.onepiece.product.explsion.fragment.ChooseToBeExplosionRxRegister.getInstance();
        } else if (classType == CertificateSelectDialog.class) {
            reObj = com.yy.onepiece.certificate.CertificateSelectRxRegister.getInstance();
        } else if (classType == SearchLiveSaleFragment.class) {
            reObj = com.yy.onepiece.search.fragment.SearchLiveSaleRegister.getInstance();
        } else if (classType == MobileLiveCurrentSalesComponent.class) {
            reObj = com.yy.onepiece.mobilelive.template.component.MobileLiveCurrentSalesEventRegister.getInstance();
        } else if (classType == MobilePhoneTokenAuthActivity.class) {
            reObj = com.yy.onepiece.login.view.MobilePhoneTokenAuthRxRegister.getInstance();
        } else if (classType == VendorEntranceComponent.class) {
            reObj = com.yy.onepiece.watchlive.component.VendorEntranceEventRegister.getInstance();
        } else if (classType == MobilePhoneNumLoginActivity.class) {
            reObj = com.yy.onepiece.login.view.MobilePhoneNumLoginRxRegister.getInstance();
        } else if (classType == SearchAllFragment.class) {
            reObj = com.yy.onepiece.search.fragment.SearchAllRegister.getInstance();
        } else if (classType == RedPacketRechargeDialogFragment.class) {
            reObj = com.yy.onepiece.games.redpacket.RedPacketRechargeEventRegister.getInstance();
        } else if (classType == MobileLiveLogComponent.class) {
            // Three host classes from the athena.live package have their own registers: the log
            // component, the video component and the video view model. Each is a separate key and
            // a separate cache entry.
            reObj = com.yy.onepiece.mobilelive.template.component.athena.live.LogComponentRxRegister.getInstance();
        } else if (classType == OrderUnpaidNoticeFragment.class) {
            reObj = com.yy.onepiece.watchlive.unpaid.UnpaidNoticeRxRegister.getInstance();
        } else if (classType == WatchLiveViewPagerContainer.class) {
            reObj = com.yy.onepiece.watchlive.WatchLiveViewPagerRxRegister.getInstance();
        } else if (classType == com.cynelix.core.channel.mic.athena.ChannelMicCore.class) {
            // Keys that are not imported, such as ChannelMicCore here, are written fully
            // qualified. Both styles produce the same Class object, so matching does not depend on
            // whether a key was imported.
            reObj = com.cynelix.core.channel.mic.athena.AthenaRxRegistry.getInstance();
        } else if (classType == TraceConfigManager.class) {
            // The unqualified ChannelEventRegister here resolves to the imported
            // com.yy.onepiece.ChannelEventRegister. Later branches use classes with the same
            // simple name from other packages: com.cynelix.core.user, the mobile-live presenter
            // package, and the watch-live logic and presenter packages. Those must stay fully
            // qualified, or they would resolve to this import.
            reObj = ChannelEventRegister.getInstance();
        } else if (classType == RedPacketRecordTabFragment.class) {
            reObj = com.yy.onepiece.games.redpacket.RedPacketRecordEventRegister.getInstance();
        } else if (classType == CreateProductEntranceFragment.class) {
            reObj = com.yy.onepiece.product.manage.CreateEntranceEventRegister.getInstance();
        } else if (classType == com.yy.onepiece.web.action.WebViewControllerImpl.class) {
            reObj = com.yy.onepiece.web.action.WebActionEventRegister.getInstance();
        } else if (classType == OtherShopWelfareListDialog.class) {
            reObj = com.yy.onepiece.marketingtools.OtherShopWelfareListRegister.getInstance();
        } else if (classType == com.cynelix.core.report.ReportCore.class) {
            reObj = com.cynelix.core.report.ReportEventRegister.getInstance();
        } else if (classType == com.yy.onepiece.personalcenter.presenter.SettingPresenter.class) {
            reObj = com.yy.onepiece.personalcenter.presenter.SettingRxRegister.getInstance();
        } else if (classType == ChatWatchLiveFragment.class) {
            reObj = com.yy.onepiece.im.ChatWatchEventRegister.getInstance();
        } else if (classType == ProductManagePagerFragment.class) {
            reObj = com.yy.onepiece.product.manage.ProductManagePagerEventRegister.getInstance();
        } else if (classType == ValuationCollectProcessActivity.class) {
            reObj = com.yy.onepiece.valuation.CollectProcessRxRegister.getInstance();
        } else if (classType == com.yy.onepiece.login.view.ThirdPartyLoginHandler.class) {
            // RxEventRegistry is the simple name of registers in many packages: login.view, im,
            // messagenotifycenter.history, shelves.showcase, assistant, ui.widget, push, notice,
            // product, search.vb, ui.widget.dialog and the root package. Each fully qualified
            // target is a different class.
            reObj = com.yy.onepiece.login.view.RxEventRegistry.getInstance();
        } else if (classType == LunmaiLiveContainer.class) {
            reObj = com.yy.onepiece.mobilelive.lunmai.LunmaiLiveRxRegistry.getInstance();
        } else if (classType == MultiMicApplyListAdapter.class) {
            reObj = com.yy.onepiece.multimic.adapter.MultiMicApplyListAdapterRxRegister.getInstance();
        } else if (classType == UnionActivity.class) {
            reObj = com.yy.onepiece.union.UnionEventRegister.getInstance();
        } else if (classType == ResultPopupComponent.class) {
            reObj = com.yy.onepiece.reverseauction.popup.ResultPopupRegister.getInstance();
        } else if (classType == SendCouponPopupComponent.class) {
            reObj = com.yy.onepiece.mobilelive.template.component.popup.SendCouponRxRegister.getInstance();
        } else if (classType == SMSUpVerificationActivity.class) {
            reObj = com.yy.onepiece.login.view.SMSUpVerificationRxRegister.getInstance();
        } else if (classType == OpenRedPacketDialog.class) {
            reObj = com.yy.onepiece.games.redpacket.buyer.OpenRedPacketEventRegister.getInstance();
        } else if (classType == com.cynelix.core.bigfans.BigFansCoreImpl.class) {
            reObj = com.cynelix.core.bigfans.BigFansEventRegister.getInstance();
        } else if (classType == ModifyCouponPopupComponent.class) {
            reObj = com.yy.onepiece.mobilelive.template.component.popup.ModifyCouponRxRegister.getInstance();
        } else if (classType == SelectPlanProductFragment.class) {
            reObj = com.yy.onepiece.plan.fragment.SelectPlanProductEventRegister.getInstance();
        } else if (classType == ProductCategoryComponent.class) {
            reObj = com.yy.onepiece.product.component.ProductCategoryRxRegister.getInstance();
        } else if (classType == com.yy.onepiece.bargainproduct.BargainProductPresenter.class) {
            reObj = com.yy.onepiece.bargainproduct.BargainAssistRegister.getInstance();
        } else if (classType == ProductRefundPolicyComponent.class) {
            reObj = com.yy.onepiece.product.component.ProductRefundPolicyRxRegister.getInstance();
        } else if (classType == ShelfListComponent.class) {
            reObj = com.yy.onepiece.watchlive.component.ShelfListEventRegister.getInstance();
        } else if (classType == PersonalCenterPresenter.class) {
            reObj = com.yy.onepiece.personalcenter.presenter.PersonalCenterRxRegister.getInstance();
        } else if (classType == WatchLiveTaskControl.class) {
            reObj = com.yy.onepiece.games.redpacket.task.TaskEventRegister.getInstance();
        } else if (classType == com.cynelix.core.vendor.VendorCore.class) {
            reObj = com.cynelix.core.vendor.VendorRxRegistry.getInstance();
        } else if (classType == MultiMicQueueAdapter.class) {
            reObj = com.yy.onepiece.multimic.adapter.MultiMicQueueAdapterRxRegister.getInstance();
        } else if (classType == ModifyFansTaskCouponActivity.class) {
            reObj = com.yy.onepiece.fanstask.CouponNotifyRxRegister.getInstance();
        } else if (classType == com.yy.onepiece.coupon.CouponFragment.class) {
            reObj = com.yy.onepiece.coupon.CouponFragmentRxRegister.getInstance();
        } else if (classType == com.cynelix.core.auth.bind.BindStateCore.class) {
            reObj = com.cynelix.core.auth.bind.BindEventRegister.getInstance();
        } else if (classType == TestActivity.class) {
            // Test host classes from com.yy.onepiece.test resolve here alongside production
            // classes and are cached the same way.
            reObj = com.yy.onepiece.test.TestActivityRxRegister.getInstance();
        } else if (classType == com.yy.onepiece.mobilelive.ShareTextHelper.class) {
            reObj = com.yy.onepiece.mobilelive.MobileLiveEventRegistry.getInstance();
        } else if (classType == WatchLiveBasicFounctionComponent.class) {
            reObj = com.yy.onepiece.watchlive.component.WatchLiveBasicFunctionEventRegister.getInstance();
        } else if (classType == FollowTipsPopupComponent.class) {
            reObj = com.yy.onepiece.watchlive.component.popup.FollowTipsEventRegister.getInstance();
        } else if (classType == com.cynelix.core.user.UserVerifyManager.class) {
            reObj = com.cynelix.core.user.EntEventRegister.getInstance();
        } else if (classType == HomeFragment.class) {
            reObj = com.yy.onepiece.home.view.HomeFragmentRxEventRegister.getInstance();
        } else if (classType == ChatFragment.class) {
            reObj = com.yy.onepiece.im.ChatRxEventRegistry.getInstance();
        } else if (classType == com.yy.onepiece.im.ChatCreateProductComponent.class) {
            reObj = com.yy.onepiece.im.RxEventRegistry.getInstance();
        } else if (classType == MobBaseConfig.class) {
            reObj = com.cynelix.core.config.model.ConfigEventRegistry.getInstance();
        } else if (classType == com.cynelix.core.channel.onlineuser.userinfo.ChannelUserInfoControl.class) {
            reObj = com.cynelix.core.channel.onlineuser.userinfo.UserInfoRxRegister.getInstance();
        } else if (classType == WithdrawDetailInfoActivity.class) {
            reObj = com.yy.onepiece.withdraw.WithdrawDetailInfoEventRegister.getInstance();
        } else if (classType == MobileLiveVideoComponent.class) {
            reObj = com.yy.onepiece.mobilelive.template.component.athena.live.VideoComponentRxRegister.getInstance();
        } else if (classType == RecordVideoSimpleFragment.class) {
            reObj = com.yy.onepiece.smallvideo.record.RecordSimpleEventRegister.getInstance();
        } else if (classType == ValuationMissListFragment.class) {
            reObj = com.yy.onepiece.valuation.MissListRxRegister.getInstance();
        } else if (classType == LiveIngotRedPacketReceiveDialog.class) {
            reObj = com.yy.onepiece.marketingtools.LiveIngotRedPacketRegister.getInstance();
        } else if (classType == CreateOrEditBargainFragment.class) {
            reObj = com.yy.onepiece.product.fragment.CreateOrEditBargainRxRegister.getInstance();
        } else if (classType == com.yy.onepiece.datacenter.DataCenterPresenter.class) {
            // The name RxEventDispatcher is used by two different registers: this one in
            // datacenter, and one in base.logical, reached from AnchorAuthLogical.
            reObj = com.yy.onepiece.datacenter.RxEventDispatcher.getInstance();
        } else if (classType == com.yy.onepiece.messagenotifycenter.history.MessageHistoryPresenter.class) {
            reObj = com.yy.onepiece.messagenotifycenter.history.RxEventRegistry.getInstance();
        } else if (classType == com.yy.onepiece.act.presenter.ActPresenter.class) {
            reObj = com.yy.onepiece.act.presenter.ActPresenterRxRegistry.getInstance();
        } else if (classType == BargainProductDetailFragment.class) {
            reObj = com.yy.onepiece.bargainproduct.BargainProductDetailRegister.getInstance();
        } else if (classType == com.yy.onepiece.shelves.showcase.ShowcasePresenter.class) {
            reObj = com.yy.onepiece.shelves.showcase.RxEventRegistry.getInstance();
        } else if (classType == com.cynelix.core.recommend.RecommendCore.class) {
            reObj = com.cynelix.core.recommend.RecommendEventRegister.getInstance();
        } else if (classType == MyClientFragment.class) {
            reObj = com.yy.onepiece.union.ClientEventRegister.getInstance();
        } else if (classType == com.cynelix.core.coupon.CouponCoreImpl.class) {
            // CouponCoreImpl maps to a register named RxEventRegisterBase. The assignment compiles
            // only because that accessor returns an IRxEventRegister-compatible type, whatever its
            // name suggests.
            reObj = com.cynelix.core.coupon.RxEventRegisterBase.getInstance();
        } else if (classType == AnchorAuthLogical.class) {
            reObj = com.yy.onepiece.base.logical.RxEventDispatcher.getInstance();
        } else if (classType == WithDrawMixViewModel.class) {
            reObj = com.yy.onepiece.withdraw.viewmodel.WithDrawMixViewModelEventRegister.getInstance();
        } else if (classType == AssistantCore.class) {
            reObj = com.cynelix.core.assistant.AssistantRxRegistry.getInstance();
        } else if (classType == WebViewFragment.class) {
            reObj = com.yy.onepiece.web.WebRxEventRegistry.getInstance();
        } else if (classType == TestApiActivity.class) {
            reObj = com.yy.onepiece.test.TestApiRxRegister.getInstance();
        } else if (classType == com.yy.onepiece.consignor.liveplan.LivePlanPresenter.class) {
            reObj = com.yy.onepiece.consignor.liveplan.LivePlanRxRegister.getInstance();
        } else if (classType == com.cynelix.core.lookforgood.LookForGoodCoreImpl.class) {
            reObj = com.cynelix.core.lookforgood.LookForGoodEventRegistry.getInstance();
        } else if (classType == com.yy.onepiece.consignor.addVendorTime.AddVendorTimePresenter.class) {
            reObj = com.yy.onepiece.consignor.addVendorTime.AddVendorTimeRxRegister.getInstance();
        } else if (classType == MultiMicQueueComponent.class) {
            reObj = com.yy.onepiece.multimic.component.MultiMicQueueComponentRxRegister.getInstance();
        } else if (classType == ValuationCollectDailyFragment.class) {
            reObj = com.yy.onepiece.valuation.CollectDailyRxRegister.getInstance();
        } else if (classType == com.yy.onepiece.consignor.editAppointment.EditAppointmentView.class) {
            reObj = com.yy.onepiece.consignor.editAppointment.EditAppointmentRxRegister.getInstance();
        } else if (classType == MobileLiveBasicFounctionComponent.class) {
            reObj = com.yy.onepiece.mobilelive.template.component.MobileLiveBasicEventRegister.getInstance();
        } else if (classType == com.cynelix.core.channel.yyp.YypChannelCore.class) {
            reObj = com.cynelix.core.channel.yyp.YypRxRegister.getInstance();
        } else if (classType == UpdateLogical.class) {
            reObj = com.yy.onepiece.base.logical.UpdateRxRegister.getInstance();
        } else if (classType == ShopWelfarePagerFragment.class) {
            reObj = com.yy.onepiece.marketingtools.ShopWelfarePagerRegister.getInstance();
        } else if (classType == com.yy.onepiece.im.ChatPresenter.class) {
            reObj = com.yy.onepiece.im.ImEventRegister.getInstance();
        } else if (classType == ShopIntroduceFragment.class) {
            reObj = com.yy.onepiece.shop.fragments.ShopIntroduceRxEventRegister.getInstance();
        } else if (classType == com.cynelix.core.vip.VipCore.class) {
            reObj = com.cynelix.core.vip.VipRxRegister.getInstance();
        } else if (classType == com.cynelix.core.intendeduser.IntendedUserCore.class) {
            reObj = com.cynelix.core.intendeduser.IntendedUserEventRegistry.getInstance();
        } else if (classType == UserOnlinePopupComponent.class) {
            reObj = com.yy.onepiece.watchlive.component.popup.UserOnlinePopupRegister.getInstance();
        } else if (classType == SMSDownVerificationActivity.class) {
            reObj = com.yy.onepiece.login.view.SMSDownVerificationRxRegister.getInstance();
        } else if (classType == com.cynelix.core.act.ActManager.class) {
            reObj = com.cynelix.core.act.ActRxRegistry.getInstance();
        } else if (classType == com.cynelix.core.auth.control.LoginToServiceControl.class) {
            reObj = com.cynelix.core.auth.control.AuthControlEventRegister.getInstance();
        } else if (classType == PersonalCenterFragment.class) {
            reObj = com.yy.onepiece.personalcenter.view.PersonalCenterEventRegister.getInstance();
        } else if (classType == SendCouponActivity.class) {
            reObj = com.yy.onepiece.coupon.SendCouponRxRegister.getInstance();
        } else if (classType == CategoryFragment.class) {
            reObj = com.yy.onepiece.category.CategoryRxRegister.getInstance();
        } else if (classType == SellerShopWelfareTaskListDialogFragment.class) {
            reObj = com.yy.onepiece.marketingtools.SellerShopWelfareTaskListRegister.getInstance();
        } else if (classType == com.cynelix.core.http.dns.GslbDnsManager.class) {
            reObj = com.cynelix.core.http.dns.DnsEventRegister.getInstance();
        } else if (classType == CreateQuoteFragment.class) {
            reObj = com.yy.onepiece.lookforgoods.fragment.CreateQuoteRxRegister.getInstance();
        } else if (classType == com.yy.onepiece.search.presenter.SearchProductPresenter.class) {
            reObj = com.yy.onepiece.search.presenter.SearchResultRegister.getInstance();
        } else if (classType == WatchLiveChangeQualityComponent.class) {
            reObj = com.yy.onepiece.watchlive.component.WatchLiveChangeQualityEventRegister.getInstance();
        } else if (classType == ChannelSvgaComponent.class) {
            reObj = com.yy.onepiece.watchlive.component.ChannelRxRegistry.getInstance();
        } else if (classType == ProductCertificateComponent.class) {
            reObj = com.yy.onepiece.product.component.ProductCertificateRxRegister.getInstance();
        } else if (classType == com.yy.onepiece.marketingtools.ShopWelfareCountdown.class) {
            reObj = com.yy.onepiece.marketingtools.ShopWelfareTaskRegister.getInstance();
        } else if (classType == RefundPwdVerificationCodeFragment.class) {
            reObj = com.yy.onepiece.personalcenter.view.RefundPwdEventRegister.getInstance();
        } else if (classType == com.cynelix.core.order.OrderManager.class) {
            // RxEventBinder is the simple name of three different registers, in
            // com.cynelix.core.order, com.cynelix.core.mobilelive and com.cynelix.core.im. Which
            // one is returned depends only on the host key.
            reObj = com.cynelix.core.order.RxEventBinder.getInstance();
        } else if (classType == WatchLiveVideoComponent.class) {
            reObj = com.yy.onepiece.watchlive.component.athena.video.WatchLiveVideoEventRegister.getInstance();
        } else if (classType == LivingHomeFragment.class) {
            reObj = com.yy.onepiece.home.view.LivingHomeFragmentRxEventRegister.getInstance();
        } else if (classType == com.yy.onepiece.smallvideo.RecordVideoButton.class) {
            reObj = com.yy.onepiece.smallvideo.SmallVideoEventRegister.getInstance();
        } else if (classType == ChatMessageComponent.class) {
            reObj = com.yy.onepiece.watchlive.component.ChatMessageEventRegister.getInstance();
        } else if (classType == ShopCore.class) {
            reObj = com.cynelix.core.shop.ShopEventRegister.getInstance();
        } else if (classType == ShopWelfareTaskDialogFragment.class) {
            reObj = com.yy.onepiece.marketingtools.ShopWelfareRxRegister.getInstance();
        } else if (classType == com.yy.onepiece.home.presenter.LiveNoticePresenter.class) {
            reObj = com.yy.onepiece.home.presenter.LiveNoticePresenterRxEventRegister.getInstance();
        } else if (classType == com.yy.onepiece.productcps.presenter.CpsProductPresenter.class) {
            reObj = com.yy.onepiece.productcps.presenter.CpsProductDetailRxRegister.getInstance();
        } else if (classType == ValuationConfirmFragment.class) {
            reObj = com.yy.onepiece.valuation.ConfirmRxRegister.getInstance();
        } else if (classType == LookingForGoodFragment.class) {
            reObj = com.yy.onepiece.lookforgoods.fragment.LookingForGoodRxRegister.getInstance();
        } else if (classType == ActionComponent.class) {
            reObj = com.yy.onepiece.watchlive.component.ActionRxRegistry.getInstance();
        } else if (classType == SearchFragment.class) {
            reObj = com.yy.onepiece.search.SearchEventRegister.getInstance();
        } else if (classType == com.cynelix.core.assistant.Channel2SellerManager.class) {
            reObj = com.cynelix.core.assistant.RxEventRegistry.getInstance();
        } else if (classType == SelectCertificateAndIdentifyDialog.class) {
            reObj = com.yy.onepiece.certificate.SelectIdentifyRxRegister.getInstance();
        } else if (classType == CouponRecordsFragment.class) {
            reObj = com.yy.onepiece.coupon.CouponRecordsRxRegister.getInstance();
        } else if (classType == com.yy.onepiece.union.presenter.LockFansIncomePresenter.class) {
            reObj = com.yy.onepiece.union.presenter.UnionRxEventPresenter.getInstance();
        } else if (classType == AllIntendedUsersFragment.class) {
            reObj = com.yy.onepiece.intendeduser.IntendedUserRxRegister.getInstance();
        } else if (classType == com.cynelix.core.webaction.ChannelRevenueCoreImpl.class) {
            // BaseRxEventRegister exists in com.cynelix.core.webaction and in
            // com.yy.onepiece.web.presenter. Each is reached from its own host key.
            reObj = com.cynelix.core.webaction.BaseRxEventRegister.getInstance();
        } else if (classType == ShoutChatMessageComponent.class) {
            reObj = com.yy.onepiece.watchlive.component.fragments.ShoutChatMessageEventRegister.getInstance();
        } else if (classType == ChatCreateProductComponent.class) {
            reObj = com.yy.onepiece.im.RxEventRegistry.getInstance();
        } else if (classType == MarketingToolsDialogFragment.class) {
            reObj = com.yy.onepiece.marketingtools.MarketingToolsRegister.getInstance();
        } else if (classType == CpsWithdrawMoneyActivity.class) {
            reObj = com.yy.onepiece.personalcenter.view.CpsWithdrawMoneyEventRegister.getInstance();
        } else if (classType == com.cynelix.core.subscribe.SubscribeCore.class) {
            reObj = com.cynelix.core.subscribe.EventBusRegistry.getInstance();
        } else if (classType == com.cynelix.core.pay.PayCore.class) {
            reObj = com.cynelix.core.pay.PayRxEventRegister.getInstance();
        } else if (classType == UserLevelUpComponent.class) {
            reObj = com.yy.onepiece.watchlive.component.fragments.UserLevelUpEventRegister.getInstance();
        } else if (classType == MobileLiveTipsComponent.class) {
            reObj = com.yy.onepiece.mobilelive.template.component.MobileLiveTipsEventRegister.getInstance();
        } else if (classType == WatchLiveVideoLogComponent.class) {
            reObj = com.yy.onepiece.watchlive.component.athena.video.WatchLiveVideoLogEventRegister.getInstance();
        } else if (classType == VipRecommendPopupComponent.class) {
            reObj = com.yy.onepiece.mobilelive.template.component.popup.VipRecommendRxRegister.getInstance();
        } else if (classType == BargainResultPopup.class) {
            reObj = com.yy.onepiece.bargainproduct.BargainResultRegister.getInstance();
        } else if (classType == TestChannelActivity.class) {
            reObj = com.yy.onepiece.test.TestChannelRxRegister.getInstance();
        } else if (classType == com.cynelix.core.channel.ChannelCore.class) {
            reObj = com.cynelix.core.channel.ChannelRxRegister.getInstance();
        } else if (classType == ValuationCollectTabFragment.class) {
            reObj = com.yy.onepiece.valuation.CollectTabRxRegister.getInstance();
        } else if (classType == ProductManageFragment.class) {
            reObj = com.yy.onepiece.product.manage.ProductManageEventRegister.getInstance();
        } else if (classType == SaleRankingComponent.class) {
            reObj = com.yy.onepiece.mobilelive.template.component.SaleRankingEventRegister.getInstance();
        } else if (classType == SellerGoldenLuckyDrawListDialogFragment.class) {
            reObj = com.yy.onepiece.marketingtools.SellerGoldenLuckyDrawRegister.getInstance();
        } else if (classType == RedpacketFragment.class) {
            reObj = com.yy.onepiece.shop.fragments.CouponRxEventRegister.getInstance();
        } else if (classType == com.yy.onepiece.shelves.onshelves.OnShelvesPresenter.class) {
            reObj = com.yy.onepiece.shelves.onshelves.OnShelvesRxRegister.getInstance();
        } else if (classType == MultiMicControlComponent.class) {
            reObj = com.yy.onepiece.multimic.component.MultiMicControlComponentRxRegister.getInstance();
        } else if (classType == com.yy.onepiece.watchlive.component.mic.MicInfoPresenter.class) {
            reObj = com.yy.onepiece.watchlive.component.mic.MicEventRegister.getInstance();
        } else if (classType == UserJoinChannelComponent.class) {
            reObj = com.yy.onepiece.watchlive.component.fragments.UserJoinChannelEventRegister.getInstance();
        } else if (classType == VendorDetailActivity.class) {
            reObj = com.yy.onepiece.consignor.VendorDetailRxRegister.getInstance();
        } else if (classType == TerminalAPPReportImpl.class) {
            // The target class in com.cynelix.core.pcu.app is itself named RxEventRegister. It is
            // reached only through the TerminalAPPReportImpl key.
            reObj = com.cynelix.core.pcu.app.RxEventRegister.getInstance();
        } else if (classType == LoginLogical.class) {
            reObj = com.yy.onepiece.base.logical.LoginRxRegister.getInstance();
        } else if (classType == OrderLogical.class) {
            reObj = com.yy.onepiece.base.logical.OrderRxRegister.getInstance();
        } else if (classType == com.cynelix.core.product.ProductCore.class) {
            reObj = com.cynelix.core.product.ProductRxRegistry.getInstance();
        } else if (classType == PushLogical.class) {
            reObj = com.yy.onepiece.base.logical.PushRxRegister.getInstance();
        } else if (classType == com.yy.onepiece.personalcenter.storemem.BaseIdentityCheckPopup.class) {
            reObj = com.yy.onepiece.personalcenter.storemem.StoreMemRegister.getInstance();
        } else if (classType == com.yy.onepiece.withdraw.WithdrawDetailPresenter.class) {
            reObj = com.yy.onepiece.withdraw.WithdrawDetailPresenterEventRegister.getInstance();
        } else if (classType == LunmaiTopBasicInfoComponent.class) {
            reObj = com.yy.onepiece.mobilelive.lunmai.LunmaiTopInfoRxRegistry.getInstance();
        } else if (classType == StoreMemAddFragment.class) {
            reObj = com.yy.onepiece.personalcenter.storemem.StoreMemAddRegister.getInstance();
        } else if (classType == LunmaiCore.class) {
            reObj = com.cynelix.core.channel.lunmai.LunmaiRxRegistry.getInstance();
        } else if (classType == ChooseOrderTypePopupComponent.class) {
            reObj = com.yy.onepiece.watchlive.component.popup.ChooseOrderTypeEventRegister.getInstance();
        } else if (classType == FirstBidTips.class) {
            reObj = com.yy.onepiece.reverseauction.popup.FirstBidTipsRegister.getInstance();
        } else if (classType == LookForGoodMarketFragment.class) {
            reObj = com.yy.onepiece.lookforgoods.fragment.LookForGoodMarketRxRegister.getInstance();
        } else if (classType == EditSmallVideoFragment.class) {
            reObj = com.yy.onepiece.smallvideo.edit.SmallVideoEditEventRegister.getInstance();
        } else if (classType == RedPacketDetailDialog.class) {
            reObj = com.yy.onepiece.games.redpacket.buyer.RedPacketDetailEventRegister.getInstance();
        } else if (classType == com.yy.onepiece.certificate.CertificatePresenter.class) {
            reObj = com.yy.onepiece.certificate.CertificateRxRegister.getInstance();
        } else if (classType == ScanLoginFragment.class) {
            reObj = com.yy.onepiece.personalcenter.view.ScanLoginEventRegister.getInstance();
        } else if (classType == OwnerInfoCard.class) {
            reObj = com.yy.onepiece.consignor.liveplan.OwnerInfoCardRxRegister.getInstance();
        } else if (classType == com.yy.onepiece.test.TestEventHandler.class) {
            reObj = com.yy.onepiece.test.TestRxRegister.getInstance();
        } else if (classType == OnepieceTopicsComponent.class) {
            reObj = com.yy.onepiece.watchlive.component.OnepieceTopicsEventRegister.getInstance();
        } else if (classType == MultiMicStateComponent.class) {
            reObj = com.yy.onepiece.multimic.component.MultiMicStateComponentRxRegister.getInstance();
        } else if (classType == ReceiveInviteLogical.class) {
            reObj = com.yy.onepiece.base.logical.ReceiveInviteRxRegister.getInstance();
        } else if (classType == com.cynelix.core.plan.PlanCore.class) {
            reObj = com.cynelix.core.plan.PlanRxRegistry.getInstance();
        } else if (classType == ConsignorAppointmentPresenter.class) {
            reObj = com.yy.onepiece.consignor.ConsignorAppointmentRxRegister.getInstance();
        } else if (classType == SecKillProductBubbleComponent.class) {
            reObj = com.yy.onepiece.mobilelive.template.component.SecKillProductBubbleEventRegister.getInstance();
        } else if (classType == com.yy.onepiece.web.presenter.WebViewPresenter.class) {
            reObj = com.yy.onepiece.web.presenter.BaseRxEventRegister.getInstance();
        } else if (classType == com.cynelix.core.mobilelive.invitePush.MobileLiveInvitePushCore.class) {
            reObj = com.cynelix.core.mobilelive.invitePush.MobileLiveRxRegistry.getInstance();
        } else if (classType == ReverseAuctionComponent.class) {
            reObj = com.yy.onepiece.reverseauction.ReverseAuctionRegister.getInstance();
        } else if (classType == ChannelMarqueeComponent.class) {
            reObj = com.yy.onepiece.watchlive.component.fragments.ChannelMarqueeComponentRxEventRegister.getInstance();
        } else if (classType == com.cynelix.core.live.ShopRankCore.class) {
            reObj = com.cynelix.core.live.LiveEventRegistry.getInstance();
        } else if (classType == OffShelvesPlanFragment.class) {
            reObj = com.yy.onepiece.plan.fragment.OffShelvesFragmentEventRegister.getInstance();
        } else if (classType == com.yy.onepiece.lookforgoods.presenter.LookForGoodDetailPresenter.class) {
            reObj = com.yy.onepiece.lookforgoods.presenter.LookForGoodsEventRegister.getInstance();
        } else if (classType == com.cynelix.core.messagenotifycenter.MessageNotifyCenterCore.class) {
            reObj = com.cynelix.core.messagenotifycenter.MessageNotifyRxRegister.getInstance();
        } else if (classType == GoldenLuckyDrawComponent.class) {
            reObj = com.yy.onepiece.mobilelive.template.component.GoldenLuckyDrawComponentRxEventRegister.getInstance();
        } else if (classType == MobileLiveContainer.class) {
            reObj = com.yy.onepiece.mobilelive.template.MobileLiveRxRegistry.getInstance();
        } else if (classType == com.cynelix.core.broadcast.BroadcastCore.class) {
            reObj = com.cynelix.core.broadcast.BroadcastEventRegister.getInstance();
        } else if (classType == VendorAppointmentPopupComponent.class) {
            reObj = com.yy.onepiece.mobilelive.template.component.popup.VendorAppointmentRxRegister.getInstance();
        } else if (classType == com.cynelix.core.reddot.RedDotManager.class) {
            reObj = com.cynelix.core.reddot.RedDotEventRegister.getInstance();
        } else if (classType == XiaoerBottomBasicFounctionFragment.class) {
            reObj = com.yy.onepiece.watchlive.component.fragments.XiaoerBottomFunctionEventRegister.getInstance();
        } else if (classType == RedPacketWithdrawFragment.class) {
            reObj = com.yy.onepiece.games.redpacket.RedPacketWithdrawEventRegister.getInstance();
        } else if (classType == CollectedFragment.class) {
            reObj = com.yy.onepiece.product.fragment.CollectedRxRegister.getInstance();
        } else if (classType == CpsPromoteItemFragment.class) {
            reObj = com.yy.onepiece.productcps.CpsProductRxRegister.getInstance();
        } else if (classType == MobileLiveVideoViewModel.class) {
            reObj = com.yy.onepiece.mobilelive.template.component.athena.live.VideoViewModelRxRegister.getInstance();
        } else if (classType == ReverseAuctionListComponent.class) {
            reObj = com.yy.onepiece.reverseauction.popup.ReverseAuctionListRegister.getInstance();
        } else if (classType == ProductComponent.class) {
            reObj = com.yy.onepiece.watchlive.component.ProductEventRegister.getInstance();
        } else if (classType == ExplainProductBubbleComponent.class) {
            reObj = com.yy.onepiece.watchlive.component.ExplainProductBubbleEventRegister.getInstance();
        } else if (classType == PatchLogical.class) {
            reObj = com.yy.onepiece.base.logical.PatchRxRegister.getInstance();
        } else if (classType == ShopRankInLiveRoomFragment.class) {
            reObj = com.yy.onepiece.watchlive.component.popup.ShopRankEventRegister.getInstance();
        } else if (classType == AssistantInviteDetailActivity.class) {
            reObj = com.yy.onepiece.messagenotifycenter.detail.AssistantInviteRxRegister.getInstance();
        } else if (classType == com.cynelix.core.order.control.SellerRefundPolicyControl.class) {
            reObj = com.cynelix.core.order.control.OrderRxEventRegister.getInstance();
        } else if (classType == CrashSdk.class) {
            reObj = com.cynelix.core.crash.CrashEventRegister.getInstance();
        } else if (classType == com.cynelix.core.search.SearchCore.class) {
            reObj = com.cynelix.core.search.SearchEventRegister.getInstance();
        } else if (classType == UAuthSlideVerifyDialog.class) {
            reObj = com.yy.onepiece.ui.widget.RxEventRegistry.getInstance();
        } else if (classType == com.yy.onepiece.personalcenter.presenter.WithdrawRecordPresenter.class) {
            reObj = com.yy.onepiece.personalcenter.presenter.WithdrawRecordEventRegister.getInstance();
        } else if (classType == com.yy.onepiece.search.SearchPresenter.class) {
            reObj = com.yy.onepiece.search.SearchHistoryRegister.getInstance();
        } else if (classType == EditUserDescribeFragment.class) {
            reObj = com.yy.onepiece.personalcenter.view.EditUserDescribeEventRegister.getInstance();
        } else if (classType == MessageListFragment.class) {
            reObj = com.yy.onepiece.im.AssistantEventRegister.getInstance();
        } else if (classType == PlanDetailFragment.class) {
            reObj = com.yy.onepiece.plan.fragment.PlanDetailEventRegister.getInstance();
        } else if (classType == ActionWebViewLogComponent.class) {
            reObj = com.yy.onepiece.watchlive.WebActionLogEventRegister.getInstance();
        } else if (classType == ExplosionListFragment.class) {
            reObj = com.yy.onepiece.product.explsion.fragment.ExplosionListRxRegister.getInstance();
        } else if (classType == SetPasswordActivity.class) {
            reObj = com.yy.onepiece.login.view.SetPasswordRxRegister.getInstance();
        } else if (classType == WatchLiveContainer.class) {
            reObj = com.yy.onepiece.watchlive.WatchLiveRxRegister.getInstance();
        } else if (classType == SellerShopWelfareTaskListPagerFragment.class) {
            reObj = com.yy.onepiece.marketingtools.SellerShopWelfareTaskListPagerRegister.getInstance();
        } else if (classType == MainActivity.class) {
            reObj = com.yy.onepiece.RxEventRegistry.getInstance();
        } else if (classType == com.cynelix.core.trade.TradeCore.class) {
            reObj = com.cynelix.core.trade.TradeRxRegister.getInstance();
        } else if (classType == ReverseAuctionShareComponent.class) {
            reObj = com.yy.onepiece.reverseauction.popup.ReverseAuctionShareRegister.getInstance();
        } else if (classType == ShopPagerPopupComponent.class) {
            reObj = com.yy.onepiece.shop.ShopEventRegister.getInstance();
        } else if (classType == ValuationScanActivity.class) {
            reObj = com.yy.onepiece.valuation.ScanRxRegister.getInstance();
        } else if (classType == DataModule.class) {
            reObj = com.yy.onepiece.web.apiModule.GroupEventRegister.getInstance();
        } else if (classType == FansTaskFragment.class) {
            reObj = com.yy.onepiece.fanstask.FansTaskRxRegister.getInstance();
        } else if (classType == MultiMicApplyListComponent.class) {
            reObj = com.yy.onepiece.multimic.component.MultiMicApplyListComponentRxRegister.getInstance();
        } else if (classType == com.yy.onepiece.watchlive.component.presenter.WatchRedPacketPresenter.class) {
            reObj = com.yy.onepiece.watchlive.component.presenter.OnlineEventRegister.getInstance();
        } else if (classType == SelectShelfProductFragment.class) {
            reObj = com.yy.onepiece.lookforgoods.fragment.SelectShelfProductRxRegister.getInstance();
        } else if (classType == com.yy.onepiece.push.PushManager.class) {
            reObj = com.yy.onepiece.push.RxEventRegistry.getInstance();
        } else if (classType == ProductDetailPopupComponent.class) {
            reObj = com.yy.onepiece.product.ProductRxRegister.getInstance();
        } else if (classType == SelectCategoryPopup.class) {
            reObj = com.yy.onepiece.watchlive.component.popup.SelectCategoryEventRegister.getInstance();
        } else if (classType == TransferServantPopupComponent.class) {
            reObj = com.yy.onepiece.mobilelive.template.component.TransferServantPopupEventRegister.getInstance();
        } else if (classType == UserCreateRequirementComponent.class) {
            reObj = com.yy.onepiece.watchlive.component.fragments.UserCreateRequirementEventRegister.getInstance();
        } else if (classType == com.yy.onepiece.watchlive.WatchLiveKickController.class) {
            reObj = com.yy.onepiece.watchlive.ChannelKickoffEventRegister.getInstance();
        } else if (classType == ReSaledFragment.class) {
            reObj = com.yy.onepiece.product.fragment.ReSaledRxRegister.getInstance();
        } else if (classType == AutoAnonymousLoginControl.class) {
            reObj = com.cynelix.core.auth.control.AutoLoginEventRegister.getInstance();
        } else if (classType == ChannelTopInfoFragment.class) {
            reObj = com.yy.onepiece.watchlive.component.fragments.ChannelTopInfoEventRegister.getInstance();
        } else if (classType == com.cynelix.core.mobilelive.MobileLiveCoreImpl.class) {
            reObj = com.cynelix.core.mobilelive.RxEventBinder.getInstance();
        } else if (classType == com.cynelix.core.im.athena.AthenaEventHandler.class) {
            reObj = com.cynelix.core.im.athena.AthenaRxEventRegister.getInstance();
        } else if (classType == com.cynelix.core.channel.control.BigFansAnimationController.class) {
            // The four keys from com.cynelix.core.channel.control map to registers whose names do
            // not share their key's stem, for example BigFansAnimationController to
            // ChannelOwnerRxRegister. Use this chain, not the names, to find a class's register.
            reObj = com.cynelix.core.channel.control.ChannelOwnerRxRegister.getInstance();
        } else if (classType == com.cynelix.core.channel.control.ChannelAnchorControlImpl.class) {
            reObj = com.cynelix.core.channel.control.ChannelAnchorRxRegister.getInstance();
        } else if (classType == com.cynelix.core.channel.control.ChannelBlackUserListManager.class) {
            reObj = com.cynelix.core.channel.control.ChannelProtocolRxRegister.getInstance();
        } else if (classType == com.cynelix.core.channel.control.OfficeRoomPlayRoleControl.class) {
            reObj = com.cynelix.core.channel.control.ChannelListRxRegister.getInstance();
        } else if (classType == com.cynelix.core.config.impl.ConfigCoreImpl.class) {
            reObj = com.cynelix.core.config.impl.RxEventRegistrar.getInstance();
        } else if (classType == com.cynelix.core.im.ImChatCore.class) {
            reObj = com.cynelix.core.im.ImStatusEventRegister.getInstance();
        } else if (classType == com.cynelix.core.im.ShortcutReplyManager.class) {
            reObj = com.cynelix.core.im.ImChannelEventRegister.getInstance();
        } else if (classType == com.cynelix.core.multimic.voice.VoiceMultiMicCoreImpl.class) {
            reObj = com.cynelix.core.multimic.voice.MultiMicRxRegister.getInstance();
        } else if (classType == com.cynelix.core.multimic.voice.control.ListenMicInfoController.class) {
            reObj = com.cynelix.core.multimic.voice.control.MicRxRegister.getInstance();
        } else if (classType == com.cynelix.core.multimic.voice.control.UserVoiceMultiMicController.class) {
            reObj = com.cynelix.core.multimic.voice.control.MicChannelRxRegister.getInstance();
        } else if (classType == com.cynelix.core.shopwelfare.ShopWelfareCore.class) {
            reObj = com.cynelix.core.shopwelfare.ShopWelfareCoreEventRegister.getInstance();
        } else if (classType == com.cynelix.core.statistic.HiidoStatisticCore.class) {
            reObj = com.cynelix.core.statistic.StatisticEventRegistry.getInstance();
        } else if (classType == com.cynelix.core.user.DistributorCore.class) {
            reObj = com.cynelix.core.user.UserRxRegister.getInstance();
        } else if (classType == com.cynelix.core.user.UserCoreImpl.class) {
            reObj = com.cynelix.core.user.UserDbRxRegister.getInstance();
        } else if (classType == com.cynelix.core.yyp.ent.EntCore.class) {
            reObj = com.cynelix.core.yyp.ent.EntRxEventRegister.getInstance();
        } else if (classType == com.yy.onepiece.anchorauth.AnchorAuthDialogUtil.class) {
            reObj = com.yy.onepiece.anchorauth.AnchorAuthEventRegister.getInstance();
        } else if (classType == com.yy.onepiece.assistant.AddAssistantPresenter.class) {
            reObj = com.yy.onepiece.assistant.AddAssistantRxRegister.getInstance();
        } else if (classType == com.yy.onepiece.assistant.ManageAssistantPresenter.class) {
            reObj = com.yy.onepiece.assistant.ManageAssistantRxRegister.getInstance();
        } else if (classType == com.yy.onepiece.datacenter.service.RefundReasonRankPresenter.class) {
            reObj = com.yy.onepiece.datacenter.service.ServiceRxRegistry.getInstance();
        } else if (classType == com.yy.onepiece.home.presenter.HomePresenter.class) {
            reObj = com.yy.onepiece.home.presenter.HomeRxRegister.getInstance();
        } else if (classType == com.yy.onepiece.home.presenter.LivingHomePresenter.class) {
            reObj = com.yy.onepiece.home.presenter.ListRxRegister.getInstance();
        } else if (classType == com.yy.onepiece.mobilelive.template.component.presenter.BlackUserListPresenter.class) {
            // In the mobile-live presenter package, several presenters map to targets whose own
            // names end in Presenter, such as CardEventPresenter here. Those targets are still
            // IRxEventRegister values, as the declared type of reObj requires.
            reObj = com.yy.onepiece.mobilelive.template.component.presenter.CardEventPresenter.getInstance();
        } else if (classType == com.yy.onepiece.mobilelive.template.component.presenter.DisableTextPresenter.class) {
            reObj = com.yy.onepiece.mobilelive.template.component.presenter.MobileLiveEventRegister.getInstance();
        } else if (classType == com.yy.onepiece.mobilelive.template.component.presenter.GoldenLuckyBubblePresenter.class) {
            reObj = com.yy.onepiece.mobilelive.template.component.presenter.LuckyDrawEventRegister.getInstance();
        } else if (classType == com.yy.onepiece.mobilelive.template.component.presenter.IntendedUsersPresenter.class) {
            reObj = com.yy.onepiece.mobilelive.template.component.presenter.IntendedUserEventRegister.getInstance();
        } else if (classType == com.yy.onepiece.mobilelive.template.component.presenter.MobileLiveSellPresenter.class) {
            reObj = com.yy.onepiece.mobilelive.template.component.presenter.WatchLiveEventRegister.getInstance();
        } else if (classType == com.yy.onepiece.mobilelive.template.component.presenter.MobileRedPacketPresenter.class) {
            reObj = com.yy.onepiece.mobilelive.template.component.presenter.EntProtocolEventRegister.getInstance();
        } else if (classType == com.yy.onepiece.mobilelive.template.component.presenter.NetworkTipsPresenter.class) {
            reObj = com.yy.onepiece.mobilelive.template.component.presenter.LocalVideoStatsEventRegister.getInstance();
        } else if (classType == com.yy.onepiece.mobilelive.template.component.presenter.ProductListPopupPresenter.class) {
            reObj = com.yy.onepiece.mobilelive.template.component.presenter.ProductListPopupEventRegister.getInstance();
        } else if (classType == com.yy.onepiece.mobilelive.template.component.presenter.QuickAuctionPresenter.class) {
            reObj = com.yy.onepiece.mobilelive.template.component.presenter.ChatEventRegister.getInstance();
        } else if (classType == com.yy.onepiece.mobilelive.template.component.presenter.SecKillProductPresenter.class) {
            // SecKillProductPresenter maps to TemplateBeanPresenter. The pairing exists only here;
            // nothing in the names links the two classes.
            reObj = com.yy.onepiece.mobilelive.template.component.presenter.TemplateBeanPresenter.getInstance();
        } else if (classType == com.yy.onepiece.mobilelive.template.component.presenter.SendBatchOrderPopupPresenter.class) {
            reObj = com.yy.onepiece.mobilelive.template.component.presenter.LiveRoomEventPresenter.getInstance();
        } else if (classType == com.yy.onepiece.mobilelive.template.component.presenter.TransferServantPresenter.class) {
            reObj = com.yy.onepiece.mobilelive.template.component.presenter.ListEventPresenter.getInstance();
        } else if (classType == com.yy.onepiece.mobilelive.template.component.presenter.WatchLiveTopBasicInfoPresenter.class) {
            reObj = com.yy.onepiece.mobilelive.template.component.presenter.WatchLiveEventPresenter.getInstance();
        } else if (classType == com.yy.onepiece.personalcenter.presenter.DepositManagePresenter.class) {
            reObj = com.yy.onepiece.personalcenter.presenter.DepositManageEventRegister.getInstance();
        } else if (classType == com.yy.onepiece.personalcenter.presenter.DepositRecordPresenter.class) {
            reObj = com.yy.onepiece.personalcenter.presenter.DepositRecordEventRegister.getInstance();
        } else if (classType == com.yy.onepiece.personalcenter.presenter.EditProfilePresenter.class) {
            reObj = com.yy.onepiece.personalcenter.presenter.EditProfileEventRegister.getInstance();
        } else if (classType == com.yy.onepiece.personalcenter.presenter.GoldenWithDrawPresenter.class) {
            reObj = com.yy.onepiece.personalcenter.presenter.CommissionRxRegistry.getInstance();
        } else if (classType == com.yy.onepiece.personalcenter.presenter.MyIncomePresenter.class) {
            reObj = com.yy.onepiece.personalcenter.presenter.MyIncomeRxRegistry.getInstance();
        } else if (classType == com.yy.onepiece.personalcenter.presenter.OnePieceGoldenShowPresenter.class) {
            reObj = com.yy.onepiece.personalcenter.presenter.WithdrawRxRegistry.getInstance();
        } else if (classType == com.yy.onepiece.personalcenter.presenter.PayDepositPresenter.class) {
            reObj = com.yy.onepiece.personalcenter.presenter.PayDepositRxRegistry.getInstance();
        } else if (classType == com.yy.onepiece.personalcenter.presenter.ShopSettingsPresenter.class) {
            reObj = com.yy.onepiece.personalcenter.presenter.RxEventManager.getInstance();
        } else if (classType == com.yy.onepiece.personalcenter.presenter.SubscribeAndFansPresenter.class) {
            reObj = com.yy.onepiece.personalcenter.presenter.SubscribeRxEventRegister.getInstance();
        } else if (classType == com.yy.onepiece.personalcenter.presenter.TransactionDataPresenter.class) {
            reObj = com.yy.onepiece.personalcenter.presenter.TransactionDataRxEventRegister.getInstance();
        } else if (classType == com.yy.onepiece.personalcenter.presenter.TransactionDetailPresenter.class) {
            reObj = com.yy.onepiece.personalcenter.presenter.TransactionDetailRxEventRegister.getInstance();
        } else if (classType == com.yy.onepiece.personalcenter.presenter.TransactionRecordPresenter.class) {
            reObj = com.yy.onepiece.personalcenter.presenter.TransactionRecordEventRegister.getInstance();
        } else if (classType == com.yy.onepiece.personalcenter.presenter.UploadPortraitPresenter.class) {
            reObj = com.yy.onepiece.personalcenter.presenter.UploadPortraitEventRegister.getInstance();
        } else if (classType == com.yy.onepiece.personalcenter.presenter.WithdrawRecordListPresenter.class) {
            reObj = com.yy.onepiece.personalcenter.presenter.OrderListEventRegister.getInstance();
        } else if (classType == com.yy.onepiece.personalcenter.storemem.presenter.AdminPermissionPresenter.class) {
            reObj = com.yy.onepiece.personalcenter.storemem.presenter.StoreMemUpdateRegister.getInstance();
        } else if (classType == com.yy.onepiece.personalcenter.storemem.presenter.StoreMemBasePresenter.class) {
            reObj = com.yy.onepiece.personalcenter.storemem.presenter.StoreMemSaveRegister.getInstance();
        } else if (classType == com.yy.onepiece.personalcenter.storemem.presenter.StoreMemSearchPresenter.class) {
            reObj = com.yy.onepiece.personalcenter.storemem.presenter.StoreMemDataRegister.getInstance();
        } else if (classType == com.yy.onepiece.plan.event.NewPlanPresenter.class) {
            reObj = com.yy.onepiece.plan.event.PlanEventRegister.getInstance();
        } else if (classType == com.yy.onepiece.plan.event.OffShelvesListener.class) {
            reObj = com.yy.onepiece.plan.event.OffShelvesEventRegister.getInstance();
        } else if (classType == com.yy.onepiece.product.CreateBargainPresenter.class) {
            reObj = com.yy.onepiece.product.RxEventManager.getInstance();
        } else if (classType == com.yy.onepiece.product.ProductSlideFragmentPresenter.class) {
            reObj = com.yy.onepiece.product.ProductRxEventRegister.getInstance();
        } else if (classType == com.yy.onepiece.product.logic.AuctionProductEditPresenter.class) {
            reObj = com.yy.onepiece.product.logic.ProductChangeEventRegister.getInstance();
        } else if (classType == com.yy.onepiece.product.logic.CreateAuctionProductLogic.class) {
            reObj = com.yy.onepiece.product.logic.ProductStateEventRegister.getInstance();
        } else if (classType == com.yy.onepiece.product.logic.CreateFixPriceProductLogic.class) {
            reObj = com.yy.onepiece.product.logic.ProductUpdateEventRegister.getInstance();
        } else if (classType == com.yy.onepiece.product.logic.EditFixPriceProductLogic.class) {
            reObj = com.yy.onepiece.product.logic.ProductRemoveEventRegister.getInstance();
        } else if (classType == com.yy.onepiece.product.manage.presenter.AuctionProductPresenter.class) {
            // In product.manage.presenter, targets such as ProductManagePresenter and
            // BaseRxPresenter are registers reached from other presenter keys. The target's name
            // does not identify which host class it serves.
            reObj = com.yy.onepiece.product.manage.presenter.ProductManagePresenter.getInstance();
        } else if (classType == com.yy.onepiece.product.manage.presenter.CpsProductPresenter.class) {
            reObj = com.yy.onepiece.product.manage.presenter.ProductSkuPresenter.getInstance();
        } else if (classType == com.yy.onepiece.product.manage.presenter.FixedPriceProductPresenter.class) {
            reObj = com.yy.onepiece.product.manage.presenter.ProductInfoPresenter.getInstance();
        } else if (classType == com.yy.onepiece.product.manage.presenter.ProductManagePagerPresenter.class) {
            reObj = com.yy.onepiece.product.manage.presenter.BaseRxPresenter.getInstance();
        } else if (classType == com.yy.onepiece.product.manage.presenter.ProductRefreshPresenter.class) {
            reObj = com.yy.onepiece.product.manage.presenter.ProductRspPresenter.getInstance();
        } else if (classType == com.yy.onepiece.productcps.presenter.ProductCpsSearchPresenter.class) {
            reObj = com.yy.onepiece.productcps.presenter.CpsPromoteRxRegister.getInstance();
        } else if (classType == com.yy.onepiece.shop.AddressManagerPresenter.class) {
            reObj = com.yy.onepiece.shop.ShopOrderEventRegister.getInstance();
        } else if (classType == com.yy.onepiece.shop.EditAddressPresenter.class) {
            reObj = com.yy.onepiece.shop.EditAddressEventRegister.getInstance();
        } else if (classType == com.yy.onepiece.shop.presenter.EditShopPresenter.class) {
            reObj = com.yy.onepiece.shop.presenter.ShopPresenterEventRegister.getInstance();
        } else if (classType == com.yy.onepiece.shop.presenter.SubAboutPresenter.class) {
            reObj = com.yy.onepiece.shop.presenter.UserResultEventRegister.getInstance();
        } else if (classType == com.yy.onepiece.vip.VIPManagePresenter.class) {
            reObj = com.yy.onepiece.vip.CouponEventRegister.getInstance();
        } else if (classType == com.yy.onepiece.vip.VipListPresenter.class) {
            reObj = com.yy.onepiece.vip.VipListEventRegister.getInstance();
        } else if (classType == com.yy.onepiece.watchlive.component.presenter.BulletinScrollPresenter.class) {
            reObj = com.yy.onepiece.watchlive.component.presenter.BulletinEventRegister.getInstance();
        } else if (classType == com.yy.onepiece.watchlive.component.presenter.CleanScreenPresenter.class) {
            reObj = com.yy.onepiece.watchlive.component.presenter.MobileLiveEventRegister.getInstance();
        } else if (classType == com.yy.onepiece.watchlive.component.presenter.ExplainProductBubblePresenter.class) {
            reObj = com.yy.onepiece.watchlive.component.presenter.ChannelUidEventRegister.getInstance();
        } else if (classType == com.yy.onepiece.watchlive.component.presenter.ProductCardPresenter.class) {
            reObj = com.yy.onepiece.watchlive.component.presenter.ProductNotifyEventRegister.getInstance();
        } else if (classType == com.yy.onepiece.watchlive.component.presenter.BaseSendOrderPresenter.class) {
            reObj = com.yy.onepiece.watchlive.component.presenter.OrderEventRegistry.getInstance();
        } else if (classType == com.yy.onepiece.watchlive.component.presenter.ShopWelfareBubblePresenter.class) {
            reObj = com.yy.onepiece.watchlive.component.presenter.ShopWelfareRegister.getInstance();
        } else if (classType == com.yy.onepiece.watchlive.component.presenter.UserInfoCardPresenter.class) {
            reObj = com.yy.onepiece.watchlive.component.presenter.UserInfoCardEventRegister.getInstance();
        } else if (classType == com.yy.onepiece.watchlive.component.presenter.WatchLiveChannelEventPresenter.class) {
            reObj = com.yy.onepiece.watchlive.component.presenter.ShopWelfareEventRegister.getInstance();
        } else if (classType == com.yy.onepiece.withdraw.PhoneValidatePresenter.class) {
            // This accessor and the next one are named instance(), not getInstance(). When adding
            // an entry, call whatever static accessor the register class actually declares.
            reObj = com.yy.onepiece.withdraw.PhoneValidateEventRegister.instance();
        } else if (classType == com.yy.onepiece.withdraw.WithDrawPresenter.class) {
            reObj = com.yy.onepiece.withdraw.WithDrawEventRegister.instance();
        } else if (classType == com.yy.onepiece.withdraw.WithdrawDetailInfoPresenter.class) {
            reObj = com.yy.onepiece.withdraw.WithdrawDetailInfoPresenterEventRegister.getInstance();
        } else if (classType == com.yy.onepiece.withdraw.control.WithdrawControl.class) {
            reObj = com.yy.onepiece.withdraw.control.WithdrawEventRegister.getInstance();
        } else if (classType == com.cynelix.core.im.ImUserCore.class) {
            reObj = com.cynelix.core.im.RxEventBinder.getInstance();
        } else if (classType == com.cynelix.core.user.UserRecordCore.class) {
            reObj = com.cynelix.core.user.ChannelEventRegister.getInstance();
        } else if (classType == com.yy.onepiece.mobilelive.notice.ShareNoticeLivePresenter.class) {
            reObj = com.yy.onepiece.mobilelive.notice.RxEventRegistry.getInstance();
        } else if (classType == com.yy.onepiece.mobilelive.template.component.presenter.MobileLiveSettingPresenter.class) {
            reObj = com.yy.onepiece.mobilelive.template.component.presenter.ChannelEventRegister.getInstance();
        } else if (classType == com.yy.onepiece.personalcenter.presenter.ConsignmentIncomePresenter.class) {
            reObj = com.yy.onepiece.personalcenter.presenter.PersonalCenterEventRegister.getInstance();
        } else if (classType == com.yy.onepiece.product.ProductDetailPopupPresenter.class) {
            reObj = com.yy.onepiece.product.RxEventRegistry.getInstance();
        } else if (classType == com.yy.onepiece.search.vb.LiveSellerVb.ProductSearchObserver.class) {
            reObj = com.yy.onepiece.search.vb.RxEventRegistry.getInstance();
        } else if (classType == com.yy.onepiece.ui.widget.dialog.DialogManager.WithDrawChecker.class) {
            reObj = com.yy.onepiece.ui.widget.dialog.RxEventRegistry.getInstance();
        } else if (classType == com.yy.onepiece.watchlive.component.logic.CleanScreenController.class) {
            reObj = com.yy.onepiece.watchlive.component.logic.ChannelEventRegister.getInstance();
        } else if (classType == com.yy.onepiece.watchlive.component.presenter.TeachBuyTipsPresenter.class) {
            reObj = com.yy.onepiece.watchlive.component.presenter.ChannelEventRegister.getInstance();
        } else if (classType == com.yy.onepiece.watchlive.component.presenter.UserBottomBasicFunctionPresenter.class) {
            reObj = com.yy.onepiece.watchlive.component.presenter.EntEventRegister.getInstance();
        } else if (classType == com.yy.onepiece.watchlive.component.presenter.WatchCheckXiaoerPresenter.class) {
            reObj = com.yy.onepiece.watchlive.component.presenter.AssistantEventRegister.getInstance();
        } else if (classType == com.yy.onepiece.web.apiModule.DataModule.LocationCallback.class) {
            reObj = com.yy.onepiece.web.apiModule.AddressEventRegister.getInstance();
        } else if (classType == com.cynelix.core.user.level.UserLevelCore.class) {
            reObj = com.cynelix.core.user.level.UserLevelCoreRxEventRegister.getInstance();
        } else if (classType == com.yy.onepiece.home.maindialog.MainDialogManager.class) {
            reObj = com.yy.onepiece.home.maindialog.MainDialogManagerRxEventRegister.getInstance();
        } else if (classType == com.yy.onepiece.login.presenter.LoginPresenterOverseas.class) {
            reObj = com.yy.onepiece.login.presenter.LoginPresenterOverseasRxEventRegister.getInstance();
        } else if (classType == com.yy.onepiece.messagenotifycenter.manager.MessageNotifyManager.class) {
            reObj = com.yy.onepiece.messagenotifycenter.manager.MessageNotifyManagerRxEventRegister.getInstance();
        } else if (classType == com.yy.onepiece.multimic.component.multimicstate.MultiMicStateAnchorController.class) {
            reObj = com.yy.onepiece.multimic.component.multimicstate.MultiMicStateAnchorControllerRxEventRegister.getInstance();
        } else if (classType == com.yy.onepiece.multimic.component.multimicstate.MultiMicStatePresenter.class) {
            reObj = com.yy.onepiece.multimic.component.multimicstate.MultiMicStatePresenterRxEventRegister.getInstance();
        } else if (classType == com.yy.onepiece.watchlive.component.presenter.AuctionComponentPresenter.class) {
            reObj = com.yy.onepiece.watchlive.component.presenter.AuctionComponentPresenterRxEventRegister.getInstance();
        } else if (classType == com.yy.onepiece.multimic.component.multimicstate.MultiMicStateUserControl.class) {
            reObj = com.yy.onepiece.multimic.component.multimicstate.MultiMicStateUserControlRxEventRegister.getInstance();
        } else if (classType == com.yy.onepiece.mobilelive.template.component.auth.AuthLiveController.class) {
            reObj = com.yy.onepiece.mobilelive.template.component.auth.AuthLiveControllerRxEventRegister.getInstance();
        } else if (classType == HomeTopFragment.class) {
            reObj = com.yy.onepiece.home.view.HomeTopFragmentRxEventRegister.getInstance();
        } else if (classType == AuctionDoneDialogFragment.class) {
            reObj = com.yy.onepiece.watchlive.component.fragments.AuctionDoneDialogFragmentRxEventRegister.getInstance();
        } else if (classType == com.yy.onepiece.datacenter.customer.CustomerRankPresenter.class) {
            // This is the last branch; there is no else, so an unlisted class reaches the caching
            // guard with reObj still null.
            reObj = com.yy.onepiece.datacenter.customer.CustomerRxRegistry.getInstance();
        }

        // Only non-null registers are cached. An unlisted class repeats all 340 comparisons on
        // every call. As with observers, concurrent first lookups may each call getInstance()
        // before either put, and the map keeps the last one stored.
        if (reObj != null) {
            // ConcurrentHashMap rejects null values, so this put is safe only behind the guard
            // above. Without that guard, a class with no branch would throw NullPointerException
            // instead of returning null.
            rxEventRegisters.put(classType, reObj);
        }

        // Null comes back for any class without a branch. This cache is separate from the observer
        // cache, so resolving a class here has no effect on getRxEventObserver.
        return reObj;
    }
}
