/*
 * Builds the component set for the mobile live screen and hosts it in a MobileLiveContainer, which
 * is the Fragment handed back as content. registerComponents must run first: it keeps the channel
 * template, creates the container, fills it from createComponents and registers it with that
 * template. The getters afterwards only delegate to that container. createComponents always adds
 * the video component, then adds either just the preview component or the full live set from
 * addComponents, depending on shouldUsePreview.
 */
package com.yy.onepiece.mobilelive.template;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;

import com.cynelix.core.config.model.MobBaseConfig;
import com.cynelix.core.consts.EnvSettings;
import com.yy.common.util.prefs.CommonPreferences;
import com.yy.onepiece.act.ActComponent;
import com.yy.onepiece.basicchanneltemplate.ChannelTemplate;
import com.yy.onepiece.basicchanneltemplate.component.BaseComponentTemplate;
import com.yy.onepiece.basicchanneltemplate.component.ComponentContainer;
import com.yy.onepiece.basicchanneltemplate.component.IComponent;
import com.yy.onepiece.mobilelive.template.component.AddProductPopupComponent;
import com.yy.onepiece.mobilelive.template.component.GoldenLuckyDrawComponent;
import com.yy.onepiece.mobilelive.template.component.IntendedUsersComponent;
import com.yy.onepiece.mobilelive.template.component.LiveAuctionPopupComponent;
import com.yy.onepiece.mobilelive.template.component.MobileIngotRedPacketComponent;
import com.yy.onepiece.mobilelive.template.component.MobileLiveAdjustCameraComponent;
import com.yy.onepiece.mobilelive.template.component.MobileLiveBasicFounctionComponent;
import com.yy.onepiece.mobilelive.template.component.MobileLivePreviewComponent;
import com.yy.onepiece.mobilelive.template.component.MobileLiveTipsComponent;
import com.yy.onepiece.mobilelive.template.component.MobileSendOrderPopupComponent;
import com.yy.onepiece.mobilelive.template.component.SaleRankingComponent;
import com.yy.onepiece.mobilelive.template.component.SecKillProductBubbleComponent;
import com.yy.onepiece.mobilelive.template.component.SendBatchOrderPopupComponent;
import com.yy.onepiece.mobilelive.template.component.WatchUserGuideTipComponent;
import com.yy.onepiece.mobilelive.template.component.athena.live.MobileLiveLogComponent;
import com.yy.onepiece.mobilelive.template.component.athena.live.MobileLiveVideoComponent;
import com.yy.onepiece.mobilelive.template.component.bean.LeaveInfo;
import com.yy.onepiece.mobilelive.template.component.popup.CouponRecordsPopupComponent;
import com.yy.onepiece.mobilelive.template.component.popup.DisableTextPopupComponent;
import com.yy.onepiece.mobilelive.template.component.popup.EditSecKillProductPopupComponent;
import com.yy.onepiece.mobilelive.template.component.popup.MarketingToolsPopupComponent;
import com.yy.onepiece.mobilelive.template.component.popup.MobileLiveChangeLiveQualityPopupComponent;
import com.yy.onepiece.mobilelive.template.component.popup.MobileLiveSettingPopupComponent;
import com.yy.onepiece.mobilelive.template.component.popup.PrivateChatListPopupComponent;
import com.yy.onepiece.mobilelive.template.component.popup.SendCouponPopupComponent;
import com.yy.onepiece.mobilelive.template.component.popup.VipRecommendPopupComponent;
import com.yy.onepiece.multimic.component.MultiMicStateComponent;
import com.yy.onepiece.product.ProductDetailPlaceholderPopupComponent;
import com.yy.onepiece.reverseauction.popup.CreateReverseAuctionComponent;
import com.yy.onepiece.reverseauction.popup.ReverseAuctionListComponent;
import com.yy.onepiece.watchlive.component.ActionComponent;
import com.yy.onepiece.watchlive.component.AuctionComponent;
import com.yy.onepiece.watchlive.component.ChannelSvgaComponent;
import com.yy.onepiece.watchlive.component.ChatMessageComponent;
import com.yy.onepiece.watchlive.component.ExplainProductBubbleComponent;
import com.yy.onepiece.watchlive.component.JdbaoTagComponent;
import com.yy.onepiece.watchlive.component.LiveBulletinBoardScrollComponent;
import com.yy.onepiece.watchlive.component.LiveBulletinBoardShowComponent;
import com.yy.onepiece.watchlive.component.ShopWelfareBubbleComponent;
import com.yy.onepiece.watchlive.component.VendorEntranceComponent;
import com.yy.onepiece.watchlive.component.WatchLiveTopBasicInfoComponent;
import com.yy.onepiece.watchlive.component.mic.MicInfoComponent;
import com.yy.onepiece.watchlive.component.popup.ChooseOrderTypePopupComponent;
import com.yy.onepiece.watchlive.component.popup.OnlinePagerPopupComponent;
import com.yy.onepiece.watchlive.component.popup.UserInfoCardPopupComponent;
import com.yy.onepiece.watchlive.component.popup.UserOnlinePopupComponent;

import java.util.List;
import java.util.Map;

/**
 * @Description 移动直播
 **/
public class MobileLiveTemplate extends BaseComponentTemplate {
    /**
     * Null until registerComponents runs; getComponentIdMap and getComponents dereference it
     * unchecked, so they require registration first, while getContent and getComponentContainer
     * return null before then.
     */
    protected MobileLiveContainer container;
    /**
     * Kept so addComponents can pass the channel template to ChannelSvgaComponent.
     */
    protected ChannelTemplate basicTemplate;

    @Override
    public Fragment getContent() {
        return getComponentContainer();
    }

    @Override
    public void registerComponents(ChannelTemplate template) {
        // Assigned before createComponents because addComponents reads basicTemplate; reversing
        // the order would give ChannelSvgaComponent a stale or null template.
        this.basicTemplate=template;
        // Each call builds a fresh container and component set; nothing from a previous
        // registration is reused.
        container = new MobileLiveContainer();
        container.setComponents(createComponents());
        container.registerComponents(template);
    }

    @Override
    public ComponentContainer getComponentContainer() {
        return container;
    }

    @Override
    public Map<String, Integer> getComponentIdMap() {
        return container.getComponentIdMap();
    }

    @Override
    public List<IComponent> getComponents() {
        return container.getIncludeComponents();
    }

    /**
     * Together with needLeaveChannelWhenClear, reports that this template does not join a channel
     * on init but does leave one on clear.
     */
    @Override
    public boolean needJoinChannelWhenInit() {
        return false;
    }

    @Override
    public boolean needLeaveChannelWhenClear() {
        return true;
    }

    @Override
    public void clearPreTemplate(ChannelTemplate channelTemplate) {
        // Does nothing if registerComponents never ran; otherwise stops the live and leaves with a
        // default-constructed LeaveInfo.
        if (null != container) {
            container.stopLiveAndLeave(new LeaveInfo());
        }
    }

    /**
     * Worked case: shouldUsePreview returns true here, so the array ends with two entries, the
     * video and preview components, and addComponents is never called. A subclass returning false
     * gets the video component plus the full set.
     */
    protected SparseArray<IComponent> createComponents() {
        SparseArray<IComponent> components = new SparseArray<>();
        // Added before the branch, so it is present in both the preview and full layouts.
        components.put(getComponentId("MobileLiveVideoComponent"), new MobileLiveVideoComponent());

        if (shouldUsePreview()) {
            components.put(getComponentId("MobileLivePreviewComponent"), new MobileLivePreviewComponent());
        } else {
            addComponents(components);
        }
        return components;
    }

    /**
     * Keys come from getComponentId for named components and from the literals 2 to 22 for popups.
     * SparseArray.put replaces an existing key, so a reused id keeps only the later component.
     * That happens when a named id equals one of those literals, or when two names map to one id.
     */
    @Override
    public void addComponents(SparseArray<IComponent> components) {
        components.put(getComponentId("WatchLiveTopBasicInfoComponent"), WatchLiveTopBasicInfoComponent.newInstance(true));
        // Chat size comes from a stored preference; when the key was never written, the default
        // true applies.
        components.put(getComponentId("ChatMessageComponent"), ChatMessageComponent.newInstance(CommonPreferences.getInstance().getBoolean("MOBILE_LIVE_IS_BIG_CHAT_MESSAGE", true)));
        components.put(getComponentId("MobileLiveBasicFounctionComponent"), new MobileLiveBasicFounctionComponent());
        components.put(getComponentId("MobileLiveAdjustCameraComponent"), MobileLiveAdjustCameraComponent.newInstance());
        components.put(getComponentId("MobileLiveTipsComponent"), new MobileLiveTipsComponent());
        components.put(getComponentId("SaleRankingComponent"), new SaleRankingComponent());
        // Exactly one of the two activity components is added, under different names, chosen by
        // the config flag when the set is built.
        if (MobBaseConfig.getInstance().getUseNewActivityWeb()) {
            components.put(getComponentId("ActNewComponent"), new ActComponent());
        } else {
            components.put(getComponentId("ActionComponent"), new ActionComponent());
        }
        components.put(getComponentId("VendorEntranceComponent"), new VendorEntranceComponent());
        components.put(getComponentId("MultiMicState"), MultiMicStateComponent.Companion.newInstance(true));

        components.put(getComponentId("AuctionComponent"), new AuctionComponent());
        components.put(getComponentId("BulletinBoardScroll"), new LiveBulletinBoardScrollComponent());
        components.put(getComponentId("BulletinBoardShow"), new LiveBulletinBoardShowComponent());
        // Built separately because it needs basicTemplate, which registerComponents sets before
        // this runs.
        ChannelSvgaComponent channelSvgaComponent = new ChannelSvgaComponent();
        channelSvgaComponent.setTemplate(basicTemplate);
        components.put(getComponentId("ChannelSvgaComponent"), channelSvgaComponent);
        components.put(getComponentId("IntendedUsersComponent"), new IntendedUsersComponent());

        components.put(getComponentId("SecKillProductBubbleComponent"), SecKillProductBubbleComponent.create(true));
        components.put(getComponentId("ShopWelfareBubbleComponent"), new ShopWelfareBubbleComponent());
        components.put(getComponentId("ExplainProductBubbleComponent"), ExplainProductBubbleComponent.Companion.newInstance(true));
        components.put(getComponentId("GoldenLuckyDrawComponent"), GoldenLuckyDrawComponent.Companion.newInstance(true));

        // The log component gets an entry only when EnvSettings reports media info display as
        // enabled; otherwise the array has no entry under its id.
        if (EnvSettings.isShowMediaInfo()) {
            components.put(getComponentId("MobileLiveLogComponent"), new MobileLiveLogComponent());
        }

        components.put(getComponentId("WatchUserGuideTipComponent"), new WatchUserGuideTipComponent());

        components.put(getComponentId("IngotRedPacket"), new MobileIngotRedPacketComponent());
        components.put(getComponentId("JdbaoTag"), JdbaoTagComponent.Companion.newInstance(true));

        // Popup components use fixed ids
        components.put(2, new UserInfoCardPopupComponent());
        // The literal ids run contiguously from 2 to 22, 21 popups in all; a new popup needs an
        // unused number here.
        components.put(3, new UserOnlinePopupComponent());
        components.put(4, new MobileLiveSettingPopupComponent());
        components.put(5, new MobileLiveChangeLiveQualityPopupComponent());
        components.put(6, new PrivateChatListPopupComponent());
        components.put(7, new MicInfoComponent());
        components.put(8, new OnlinePagerPopupComponent());
        components.put(9, new DisableTextPopupComponent());
        components.put(10, new ChooseOrderTypePopupComponent());
        components.put(11, new LiveAuctionPopupComponent());
        components.put(12, new MobileSendOrderPopupComponent());
        components.put(13, new SendBatchOrderPopupComponent());
        components.put(14, ProductDetailPlaceholderPopupComponent.newInstance());
        components.put(15, new AddProductPopupComponent());
        components.put(16, new VipRecommendPopupComponent());
        components.put(17, new MarketingToolsPopupComponent());
        components.put(18, new SendCouponPopupComponent());
        components.put(19, new CouponRecordsPopupComponent());
        components.put(20, new CreateReverseAuctionComponent());
        components.put(21, new ReverseAuctionListComponent());
        components.put(22, new EditSecKillProductPopupComponent());
    }

    /**
     * Public and overridable; this class always returns true, which keeps addComponents out of
     * createComponents.
     */
    public boolean shouldUsePreview() {
        return true;
    }


}
