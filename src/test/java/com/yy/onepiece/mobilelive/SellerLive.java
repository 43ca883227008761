package com.yy.onepiece.mobilelive;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.config.model.MobBaseConfig;
import com.cynelix.core.mobilelive.MobileLiveProtocols;
import com.cynelix.core.shop.ShopProtocols;
import com.cynelix.core.yyp.base.IEntClient;
import com.google.android.material.tabs.TabLayout;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.util.prefs.KeyedPreferences;
import com.yy.common.yyp.ProtocolMapWriter;
import com.yy.common.yyp.ProtocolPacker;
import com.yy.common.yyp.Uint32;
import com.yy.common.yyp.Uint64;
import com.cynelix.core.consts.ApiUrls;
import com.yy.onepiece.AppStart;
import com.yy.onepiece.R;
import com.yy.onepiece.SvcAnswer;
import com.yy.onepiece.basicchanneltemplate.ChannelTemplate;
import com.yy.onepiece.basicchanneltemplate.TemplateManager;
import com.yy.onepiece.mobilelive.template.component.LiveAuctionPopupComponent;
import com.yy.onepiece.mobilelive.template.component.MobileLiveBasicFounctionComponent;
import com.yy.onepiece.mobilelive.template.component.MobileLivePreviewComponent;
import com.yy.onepiece.mobilelive.template.component.popup.MarketingToolsPopupComponent;
import com.yy.onepiece.reverseauction.popup.ReverseAuctionListComponent;
import com.yy.onepiece.watchlive.ChatLineTapJobTest;
import com.yy.onepiece.watchlive.component.WatchLiveTopBasicInfoComponent;
import com.yy.onepiece.watchlive.component.popup.OnlinePagerPopupComponent;

import io.reactivex.plugins.RxJavaPlugins;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import tv.athena.auth.api.Account;
import tv.athena.auth.api.AuthAccess;

/** Test helper: seller 1001's live, started as in SellerStartLiveJobTest, up to the room's bottom bar. */
final class SellerLive {

    private SellerLive() {
    }

    static MobileLiveActivity start(String httpBaseUrl) throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("CommonPref", Context.MODE_PRIVATE).edit()
                .putString("httpBaseUrl", httpBaseUrl).commit();
        AppStart.consentAndInit();
        ApiUrls.specialLevelUrl = httpBaseUrl + "buyer/level/getSpecialLevel"; // asked on joining (no error handler: a failure crashes the app)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(Looper.getMainLooper()).idle();
        AuthAccess.setCurrentAccount(new Account.Builder().userId(1001L).build());
        KeyedPreferences.getInstance(1001L).putString("1001last_live_cover_url", "http://127.0.0.1/cover.png");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MobileLiveActivity live = Robolectric.buildActivity(MobileLiveActivity.class, new Intent(from, MobileLiveActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MobileLivePreviewComponent preview = room().getComponent(MobileLivePreviewComponent.class);
        ((EditText) preview.requireView().findViewById(R.id.etLiveTitle)).setText("Jade tonight");
        preview.requireView().findViewById(R.id.tvStartLive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MobileLiveProtocols.AuthRsp started = new MobileLiveProtocols.AuthRsp();
        started.result = new Uint32(0);
        started.sid = new Uint64(5001L);
        NotificationCenter.INSTANCE.getObserver(IEntClient.class).onReceive(started);
        for (int i = 0; i < 100 && !(room().getComponent(MobileLiveBasicFounctionComponent.class) != null
                && room().getComponent(MobileLiveBasicFounctionComponent.class).isResumed()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        return live;
    }

    /**
     * Opens her product list from the room's button and answers its showcase list (8081.533): no recommended
     * product, one product "Jade bracelet" of the given extend, last page, total 1. Returns the list's rows once shown.
     */
    static RecyclerView showProductList(Map<String, String> extend) throws Exception {
        tapOnBar(R.id.iv_product_list);
        ProtocolPacker body = new ProtocolPacker().pushUint32(new Uint32(0)).pushString("");
        record(body, "", "", Collections.emptyMap());
        body.pushUint32(new Uint32(1));
        record(body, "P1", "Jade bracelet", extend);
        body.pushBool(false).pushUint64(new Uint64(1));
        ProtocolMapWriter.write(body, Collections.emptyMap());
        SvcAnswer.deliver(8081, 533, body);
        RecyclerView rows = room().getComponent(LiveAuctionPopupComponent.class).getDialog().findViewById(R.id.rv_product_list);
        for (int i = 0; i < 100 && rows.getChildCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        return rows;
    }

    /**
     * Opens the reverse auctions from the room's marketing tools, which show them when the server's config says so
     * (sent with the crash guard's entry as the start left it); returns the list pop-up, its list answered.
     */
    static ReverseAuctionListComponent showReverseAuctions() throws Exception {
        Map<String, String> configs = new HashMap<>();
        configs.put("sharePoster", "{\"template\":1}");
        configs.put("crash", "{\"switch\":true}");
        MobBaseConfig.getInstance().parseConfig(configs, Collections.emptyMap(), false);
        tapOnBar(R.id.tvMarketingTools);
        room().getComponent(MarketingToolsPopupComponent.class).getDialog().findViewById(R.id.tvReverseAuction).performClick();
        for (int i = 0; i < 10; i++, Thread.sleep(50)) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return room().getComponent(ReverseAuctionListComponent.class);
    }

    /** Taps through the room's window on the bottom bar's icon {@code id}: a new seller's first puts the shop guide away. */
    static void tapOnBar(int id) {
        MobileLiveBasicFounctionComponent bar = room().getComponent(MobileLiveBasicFounctionComponent.class);
        ChatLineTapJobTest.tap(bar.requireActivity(), bar.requireView().findViewById(id));
        ChatLineTapJobTest.tap(bar.requireActivity(), bar.requireView().findViewById(id));
    }

    static void record(ProtocolPacker p, String seq, String name, Map<String, String> extend) {
        p.pushString(seq).pushString(seq);
        ProtocolMapWriter.write(p, seq.isEmpty() ? Collections.emptyList() : Collections.singletonList("http://127.0.0.1:9/p1.jpg"));
        p.pushString(name).pushUint64(new Uint64(9900)).pushUint64(new Uint64(0)).pushUint32(new Uint32(0))
                .pushBool(false).pushUint64(new Uint64(1001L)).pushBool(true).pushBool(true);
        ProtocolMapWriter.write(p, extend);
    }

    /** The link-mic notice 7412.46: viewer 7001 is on her mic; waits till {@code shown} is on screen (it is read off the main thread). */
    static void viewerOnHerMic(View shown) throws Exception {
        ProtocolPacker body = new ProtocolPacker().pushUint32(new Uint32(0)).pushString("");
        Map<Uint32, String> viewer = new HashMap<>();
        viewer.put(new Uint32(1), "7001");
        viewer.put(new Uint32(2), "Sun Li");
        ProtocolMapWriter.write(body, viewer);
        ProtocolMapWriter.write(body, Collections.emptyMap());
        SvcAnswer.deliver(7412, 46, body);
        until(() -> shown.getGlobalVisibleRect(new Rect()));
    }

    /**
     * Opens her room's online list (the channel owner answer makes the room hers, so it holds her link-mic tabs) on tab
     * {@code tab}; returns that tab's page.
     */
    static View onlineListPage(int tab, Class<? extends Fragment> page) throws Exception {
        ShopProtocols.QueryChannelOwnerRsp owner = new ShopProtocols.QueryChannelOwnerRsp();
        owner.ownerId = new Uint64(1001L);
        owner.sid = new Uint64(ChannelCore.getInstance().getChannelInfo().topSid);
        NotificationCenter.INSTANCE.getObserver(IEntClient.class).onReceive(owner);
        until(() -> ChannelCore.getInstance().getCurrentChannelAnchorUid() == 1001L);
        room().getComponent(WatchLiveTopBasicInfoComponent.class).requireView().findViewById(R.id.tvOnlineUserCount).performClick();
        for (int i = 0; i < 20; i++, Thread.sleep(70)) shadowOf(Looper.getMainLooper()).idle(); // it turns to its first tab after half a second
        OnlinePagerPopupComponent popup = room().getComponent(OnlinePagerPopupComponent.class);
        ((TabLayout) popup.getDialog().findViewById(R.id.tabLayout)).getTabAt(tab).select();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment shown : popup.getChildFragmentManager().getFragments()) {
            if (page.isInstance(shown)) {
                return shown.requireView();
            }
        }
        throw new AssertionError(page + " not shown");
    }

    /** Lets the room's first requests run out (no server answers them), then gathers into {@code crashes} what reaches RxJava's last handler. */
    static void gatherCrashesFromNow(List<Throwable> crashes) {
        RxJavaPlugins.setErrorHandler(crashes::add);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45));
        crashes.clear();
    }

    /** Waits up to 5 s for the condition, the main looper running: for what comes back off the main thread. */
    static void until(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++, Thread.sleep(50)) shadowOf(Looper.getMainLooper()).idle();
    }

    static ChannelTemplate room() {
        return TemplateManager.getInstance().getCurrentTemplate();
    }
}
