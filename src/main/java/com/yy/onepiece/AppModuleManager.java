/*
 * Registers the app's navigation route tables and protocol registry at startup, timing each step
 * with a StartUpWatcher, then hands message-notification observer setup and web-engine setup to
 * StartUpJobs.runOrQueue. The web setup routes the engine's log calls into LogHelper and skips
 * everything when the device has no WebView. Otherwise it configures prefetching and a runtime
 * that attaches the JS bridge modules to every prepared WebView, then creates the engine and
 * prefetches one URL. The engine's initialize call runs right away, through the job queue, if the
 * booster switch in MobBaseConfig is on. If not, it waits for a fresh config update that turns the
 * switch on. BoostWebEngine.createInstance must run before any getInstance call, which is why
 * initialize is only reached from paths that follow it.
 */
package com.yy.onepiece;

import android.app.Application;
import android.content.Context;

import com.cynelix.core.consts.UriProvider;
import com.cynelix.core.config.model.MobBaseConfig;
import com.cynelix.core.util.rest.NavHandler;
import com.yy.boostweb.BoostWebEngine;
import com.yy.boostweb.BoostWebEngineConfiguration;
import com.yy.boostweb.BoostWebLog;
import com.yy.boostweb.BoostWebRuntime;
import com.yy.boostweb.BoostWebView;
import com.yy.common.javascript.JsBridge;
import com.yy.common.mLog.LogHelper;
import com.yy.common.util.StartUpJobs;
import com.yy.common.util.StartUpWatcher;
import com.yy.common.util.StatusBarUtil;
import com.yy.onepiece.messagenotifycenter.manager.MessageNotifyManager;
import com.yy.onepiece.protocol.register.ProtocolRegistrar;
import com.yy.onepiece.utils.deeplink.ChannelApiList;
import com.yy.onepiece.utils.deeplink.DeepLinkApiList;
import com.yy.onepiece.utils.deeplink.HomePageApiList;
import com.yy.onepiece.utils.deeplink.IMApiList;
import com.yy.onepiece.utils.deeplink.JsMethodApiList;
import com.yy.onepiece.utils.deeplink.LoginApiList;
import com.yy.onepiece.utils.deeplink.PersonalCenterApiList;
import com.yy.onepiece.utils.deeplink.UnionApiList;
import com.yy.onepiece.utils.deeplink.WebApiList;
import com.yy.onepiece.utils.deeplink.WithdrawApiList;
import com.yy.onepiece.web.apiModule.DataModule;
import com.yy.onepiece.web.apiModule.DeviceApiModule;
import com.yy.onepiece.web.apiModule.ImApiModule;
import com.yy.onepiece.web.apiModule.LoginApiModule;
import com.yy.onepiece.web.utils.WebUtils;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 应用模块的初始化与模块管理工具类
 */
public class AppModuleManager {

  /**
   * Entry point for app-level module setup; everything before the runOrQueue call runs on the
   * calling thread, and the deferred part runs whenever StartUpJobs decides.
   */
  public static void init(Application app) {

    // The watcher logs the time of each lap after restart, so lap labels describe the step that
    // just finished.
    StartUpWatcher watcher = new StartUpWatcher("AppModuleManager");
    watcher.restart();

    registerRestHandlers();
    watcher.logLap("initNavRestHandler");

    //协议相关的注册表初始化，静态过程
    ProtocolRegistrar.registerProtocols();
    watcher.logLap("YYPRegister.regist");

    // Notification observers and the web engine are deferred here so their cost is kept out of the
    // synchronous part that logTotal measures.
    StartUpJobs.runOrQueue(() -> {
      initDeferred(app);
    });
    watcher.logTotal();
  }

  private static void initDeferred(Application app) {
    // Runs before initBoostWeb, so an exception thrown here would stop the web engine from being
    // set up, because initBoostWeb's own catch does not cover this call.
    MessageNotifyManager.getInstance().registerObserver();

    initBoostWeb(app);
  }

  /**
   * Each list object contributes its routes to the single NavHandler instance; this must finish
   * before any navigation URI is resolved.
   */
  private static void registerRestHandlers() {
    // 注册 REST 路由表
    NavHandler.getInstance().registerApis(new LoginApiList());
    NavHandler.getInstance().registerApis(new WebApiList());
    NavHandler.getInstance().registerApis(new IMApiList());
    NavHandler.getInstance().registerApis(new PersonalCenterApiList());
    NavHandler.getInstance().registerApis(new ChannelApiList());
    NavHandler.getInstance().registerApis(new DeepLinkApiList());
    NavHandler.getInstance().registerApis(new WithdrawApiList());
    NavHandler.getInstance().registerApis(new HomePageApiList());
    NavHandler.getInstance().registerApis(new JsMethodApiList());
    NavHandler.getInstance().registerApis(new UnionApiList());
  }

  /**
   * The whole body is wrapped in a Throwable catch, so any failure only logs and leaves the engine
   * partly configured or uncreated.
   */
  private static void initBoostWeb(Context app) {
    try {
      // Verbose and debug output from the engine is dropped, info is downgraded to LogHelper's
      // verbose level, and warnings and errors pass through at their own level.
      BoostWebLog.setLogger(new BoostWebLog.ILog() {
        @Override
        public void verbose(@NotNull String tag, @NotNull String text) {

        }

        @Override
        public void debug(@NotNull String tag, @NotNull String text) {

        }

        @Override
        public void info(@NotNull String tag, @NotNull String text) {
          LogHelper.logVerbose(tag, text);
        }

        @Override
        public void warn(@NotNull String tag, @NotNull String text) {
          LogHelper.logWarn(tag, text);
        }

        @Override
        public void error(@NotNull String tag, @NotNull String text) {
          LogHelper.logError(tag, text, null);
        }

        @Override
        public void error(@NotNull String tag, @NotNull String text, @NotNull Throwable throwable) {
          LogHelper.logError(tag, text, throwable);
        }
      });

      // Checked only after the logger is installed, so the skip message and any later engine log
      // use LogHelper.
      Boolean hasWebView = StatusBarUtil.hasWebView(app);
      LogHelper.logWarn("AppModuleManager", "check hasWebView = " + hasWebView);
      if (!hasWebView) {
        LogHelper.logWarn("AppModuleManager", "initBoostWeb ignore for hasWebView = false");
        return;
      }

      // Prefetch is enabled and pointed at the prefetch path under the H5 host, e.g. host plus
      // "/prefetch".
      BoostWebEngineConfiguration config = new BoostWebEngineConfiguration();
      config.setEnablePrefetch(true);
      config.setPrefetchUrl(UriProvider.h5HostUrl + "/prefetch");
      // Called for each WebView the engine prepares; it sets the user agent and then exposes one
      // JsBridge carrying the device, IM, data and login modules.
      config.setBoostWebRuntime(new BoostWebRuntime() {
        @Override
        public void onWebViewPrepared(@NotNull BoostWebView webView, @NotNull String url) {
          super.onWebViewPrepared(webView, url);

          WebUtils.setUserAgent(webView);
          JsBridge jsBridge = new JsBridge(webView);
          jsBridge.addModule(DeviceApiModule.getInstance());
          jsBridge.addModule(ImApiModule.getInstance());
          jsBridge.addModule(new DataModule());
          jsBridge.addModule(new LoginApiModule(webView.getContext()));
          // Removing the name first means a WebView prepared again ends up with only this new
          // bridge under that interface name.
          webView.removeJavascriptInterface("AndroidJSInterfaceV2");
          webView.addJavascriptInterface(jsBridge, "AndroidJSInterfaceV2");
        }
      });

      // Must come before the getInstance calls below and in prefetchWeb and
      // prefetchWebAfterConfig.
      BoostWebEngine.createInstance(app, config);

      BoostWebEngine.getInstance().prefetch(UriProvider.packJsonActiveUrl);

      // web boost 已开启则直接初始化，否则等待配置更新
      if (MobBaseConfig.getInstance().isWebBoosterOpen()) {
        StartUpJobs.runOrQueue(() -> {
          prefetchWeb();
        });
      } else {
        // Registered only when the switch is off at this moment, so onMobConfigChanged handles the
        // case where the switch is turned on later.
        MobBaseConfig.getInstance().addUpdateListener(AppModuleManager::onMobConfigChanged);
      }
    } catch (Throwable e) {
      LogHelper.logError("AppModuleManager", "initBoostWeb: error!", e);
    }
  }

  private static void prefetchWeb() {
    BoostWebEngine.getInstance().initialize();
  }

  private static void onMobConfigChanged(Map<String, String> stringMapMap,
                                         Map<String, String> stringMapMap1,
                                         boolean isCache) {
    // Both maps are ignored; the method reads the switch from MobBaseConfig and reacts only to
    // fresh updates, because isCache true means the values came from a cache.
    if (MobBaseConfig.getInstance().isWebBoosterOpen() && !isCache) {
      StartUpJobs.runOrQueue(() -> {
        prefetchWebAfterConfig();
      });
    }
  }

  /**
   * Same call as prefetchWeb, reached through the config-update path instead of the startup path.
   */
  private static void prefetchWebAfterConfig() {
    BoostWebEngine.getInstance().initialize(); // 初始化
  }
}
