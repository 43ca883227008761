/*
 * Starts the app's core layer in one pass. The single static init takes the running Application
 * and times itself with a StartUpWatcher. It points the URI provider and the unified gateway at
 * the current environment. It then creates the core singletons one after another through their
 * getInstance or companion accessors, with a few start or request calls, and finally attaches an
 * HTTP interceptor delegate and logs the total. No state is kept here; the work lives in the
 * singletons it touches, so the order of the lines is the order in which they are created.
 */
package com.cynelix.core;

import android.app.Application;

import com.cynelix.core.assistant.AssistantCore;
import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.auth.InternationalAuthCore;
import com.cynelix.core.broadcast.BroadcastCore;
import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.channel.lunmai.LunmaiCore;
import com.cynelix.core.channel.mic.ChannelMicCoreHolder;
import com.cynelix.core.channel.yyp.YypChannelCore;
import com.cynelix.core.config.model.MobBaseConfig;
import com.cynelix.core.config.impl.ConfigCoreImpl;
import com.cynelix.core.consts.EnvSettings;
import com.cynelix.core.consts.UriProvider;
import com.cynelix.core.crash.MainThreadCrashCatcher;
import com.cynelix.core.http.CommonParamInterceptor;
import com.cynelix.core.http.YijianGatewayProvider;
import com.cynelix.core.im.ImChatCore;
import com.cynelix.core.im.ImUserCore;
import com.cynelix.core.im.athena.AthenaEventHandler;
import com.cynelix.core.intendeduser.IntendedUserCore;
import com.cynelix.core.lookforgood.LookForGoodCoreImpl;
import com.cynelix.core.media.live.LiveControl;
import com.cynelix.core.mobilelive.MobileLiveCoreImpl;
import com.cynelix.core.multimic.voice.VoiceMultiMicCoreImpl;
import com.cynelix.core.order.OrderManager;
import com.cynelix.core.pcu.app.TerminalAPPReportImpl;
import com.cynelix.core.pcu.channel.TerminalChannelReportImpl;
import com.cynelix.core.foreback.AppForeBackgroundCore;
import com.cynelix.core.product.ProductCore;
import com.cynelix.core.recommend.RecommendCore;
import com.cynelix.core.report.ReportCore;
import com.cynelix.core.shop.ShopCore;
import com.cynelix.core.shopwelfare.ShopWelfareCore;
import com.cynelix.core.statistic.HiidoStatisticCore;
import com.cynelix.core.trade.TradeCore;
import com.cynelix.core.update.UpdateCore;
import com.cynelix.core.user.DistributorCore;
import com.cynelix.core.user.level.UserLevelCore;
import com.cynelix.core.vip.VipCore;
import com.cynelix.core.webaction.ChannelRevenueCoreImpl;
import com.cynelix.core.yyp.ent.EntCoreManager;
import com.cynelix.core.ai.ModelManager;
import com.yy.common.http.impl.UnifiedGatewayImpl;
import com.yy.common.http.interceptor.FlagAwareInterceptor;
import com.yy.common.mLog.LogHelper;
import com.yy.common.util.ChannelUtil;
import com.yy.common.util.StartUpWatcher;
import com.yy.onepiece.location.LocationHelper;
import com.yy.onepiece.umeng.analytics.UmengAnalytics;

public class CoreModuleManager {

    public static void init(Application app) {
        StartUpWatcher watcher = new StartUpWatcher("CoreModuleManager");
        watcher.restart();

        watcher.logLap("RxEventCenter.init");


        //配置网络环境信息.
        UriProvider.applyEnvUri(EnvSettings.getEnvUri());
        watcher.logLap("UriProvider.init");
        // The gateway provider is registered on the shared UnifiedGatewayImpl instance, also
        // before any module singleton exists.
        UnifiedGatewayImpl.Companion.getInstance().provide(new YijianGatewayProvider());
        watcher.logLap("UnifiedGatewayImpl.provide");
        LogHelper.logVerbose("CoreModuleManager", "init environment envSvc:" + EnvSettings.getEnvSvc() + ", envUri:" + EnvSettings.getEnvUri());

        //初始化各项核心模块.
        EntCoreManager.getInstance();
        AuthCoreImpl.getInstance();//初始化认证模块
        InternationalAuthCore.getInstance();
        HiidoStatisticCore.getInstance();
        ChannelCore.getInstance();
        // Reading INSTANCE makes the JVM initialize that class, which creates the object;
        // requireNonNull gives the read a use and would throw NullPointerException if the field
        // were null.
        java.util.Objects.requireNonNull(AthenaEventHandler.INSTANCE);
        ImUserCore.getInstance();
        ImChatCore.getInstance();
        ChannelMicCoreHolder.Companion.getCore();
        LunmaiCore.Companion.getInstance();
        LiveControl.getInstance();
        MobileLiveCoreImpl.getInstance();
        ConfigCoreImpl.getInstance();

        OrderManager.getInstance();

        ProductCore.getInstance();
        ShopCore.getInstance();
        RecommendCore.Companion.getInstance();
        // The buyer level that comes back is discarded; the call runs only for its effect inside
        // UserLevelCore.
        UserLevelCore.Companion.getInstance().getBuyerLevel();

        TerminalAPPReportImpl.getInstance().startAppStatistic();
        TerminalChannelReportImpl.getInstance();
        ReportCore.getInstance();
        MobBaseConfig.Companion.getInstance().createRequest();

        UriProvider.initConfigListener();

        AssistantCore.getInstance();
        VipCore.getInstance();

        BroadcastCore.Companion.getScreenBroadcastQueue();

        // The event name is left empty and the channel read from the app is sent as the label.
        UmengAnalytics.onEventWithLabel(app, "", ChannelUtil.getChannel(app));

        LocationHelper.getInstance().init(app);

        ChannelRevenueCoreImpl.getInstance();

        ((VoiceMultiMicCoreImpl) VoiceMultiMicCoreImpl.Companion.getInstance()).startHeartBeat();

        LookForGoodCoreImpl.Companion.getInstance();

        YypChannelCore.Companion.getInstance().getChannelBroadcaster();

        TradeCore.getInstance();

        // From here on, the Application forwards activity lifecycle events to
        // AppForeBackgroundCore's callbacks; events that happened before this line are not
        // replayed to them.
        app.registerActivityLifecycleCallbacks(AppForeBackgroundCore.getInstance().getActivityLifecycleCallbacks());
        UpdateCore.Companion.getUpdateCore();


        IntendedUserCore.getInstance();
        ShopWelfareCore.getInstance();

        DistributorCore.Companion.getInstance().getHelpBean();

        ModelManager.Companion.getInstance().refresh();
        // The crash catcher starts only after every module above exists, so it is not yet running
        // while they are created.
        MainThreadCrashCatcher.Companion.getInstance().startCatching();

        // The delegate is attached after every module above, so any request those steps send goes
        // out before CommonParamInterceptor is the delegate.
        FlagAwareInterceptor.getInstance().setDelegate(CommonParamInterceptor.Companion.getInstance());

        watcher.logTotal();
    }
}
