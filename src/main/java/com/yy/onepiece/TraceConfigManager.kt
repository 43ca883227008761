/*
 * Keeps the tracing settings in one shared TraceConfigInfo, switches tracing on or off through
 * TraceApi when those settings change, and turns business failures into scene uploads. init must
 * run first. It registers the object with NotificationCenter for the @Observe handlers and with
 * MobBaseConfig for updates, then applies the stored settings once. Every update re-parses the
 * JSON stored under PRE_CONFIG_TRACE_INFO and compares the enable flag before and after. The
 * callback handed to TraceApi reads traceConfig and the assistant fields at call time, so later
 * updates and assistant notifications change its answers without registering it again.
 */
package com.yy.onepiece

import android.app.Application
import com.cynelix.core.assistant.IAssistantNotify
import com.cynelix.core.assistant.bean.AssistantRelateInfo
import com.cynelix.core.auth.AuthCoreImpl
import com.cynelix.core.auth.IAuthNotify
import com.cynelix.core.config.model.MobBaseConfig
import com.cynelix.core.feedback.FeedBackApi
import com.cynelix.core.feedback.FeedBackManager
import com.cynelix.core.feedback.FeedbackNyyValue
import com.cynelix.core.foreback.IAppForeBackGroundNotify
import com.cynelix.core.metrics.MetricsReporter
import com.cynelix.core.mobilelive.AnchorAuthResult
import com.cynelix.core.mobilelive.IMobileLiveNotify
import com.cynelix.core.order.IOrderNotify
import com.cynelix.core.pay.IPayCore
import com.cynelix.core.pay.IPayNotify
import com.cynelix.core.product.IProductNotify
import com.yy.common.http.HttpManager
import com.yy.common.http.body.RequestBodies
import com.yy.common.http.callback.StringBodyObserver
import com.yy.common.notification.NotificationCenter
import com.yy.common.util.AppUtils
import com.yy.common.util.prefs.CommonPreferences
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.trace.RetryWithDelay
import com.yy.onepiece.trace.TraceApi
import com.yy.onepiece.trace.TraceConfigInfo
import com.yy.onepiece.trace.TraceLogClient
import com.yy.onepiece.trace.TraceUploader
import com.yy.onepiece.trace.UploadScene
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

/**
 * 追踪控制平台配置相关
 *
 */
internal object TraceConfigManager : MobBaseConfig.UpdateListener {

    /**
     * A single instance changed in place by parse; the callback getters read this object, so it is
     * never replaced.
     */
    private val traceConfig = TraceConfigInfo()

    /**
     * These three fields are set only by onAssistantRelateInfo and feed the role check in
     * isAllowAutoUpload; they keep their defaults until the first assistant notification.
     */
    private var assistantEnabled = false          // 是否启用协助

    private var assistantAuthorized = false       // 是否为被授权协助

    private var assistantRoleCode: String? = null // 协助角色Code

    fun getTraceConfig() = traceConfig

    fun isAssistantEnabled() = assistantEnabled

    fun isAssistantAuthorized() = assistantAuthorized

    fun getAssistantRoleCode() = assistantRoleCode

    fun init() {
        NotificationCenter.addObserver(this)

        //监听追踪控制配置
        MobBaseConfig.getInstance().addUpdateListener(this)
        // Applies the current settings right away instead of waiting for the first config change.
        onUpdate(
            MobBaseConfig.getInstance().createRequest(),
            MobBaseConfig.getInstance().extend, false
        )
    }

    override fun onUpdate(
        configs: Map<String, String>,
        extend: Map<String, String>,
        isCache: Boolean
    ) {
        // The configs and extend maps passed in are not read; the settings come from preferences
        // under this key.
        var configValue = CommonPreferences.getInstance().getString("PRE_CONFIG_TRACE_INFO", "")
        try {
            val jsonObject = JSONObject(configValue)
            // Taken before parse so that applyTraceState can see whether the flag changed.
            val lastTraceEnable = traceConfig.enable
            traceConfig.parse(jsonObject)

            applyTraceState(lastTraceEnable)

        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun applyTraceState(lastTraceEnable: Boolean) {
        // Acts only on a change. Off to on starts tracing with traceCallback, and on to off
        // initialises TraceApi again without a callback; an unchanged flag does nothing. Both
        // branches cast the app context to Application.
        if (!lastTraceEnable && traceConfig.enable) { //未开启状态变为开启状态
            AppUtils.getContext()?.let {
                TraceApi.initWithCallback(it as Application, traceCallback)
            }
        } else if (lastTraceEnable && !traceConfig.enable) {
            AppUtils.getContext()?.let {
                TraceApi.init(it as Application)
            }
        }
    }

    private val traceCallback = object : TraceApi.Callback {

        override val userId: Long get() {
            return AuthCoreImpl.getInstance().userId
        }

        override val httpTraceOption: TraceConfigInfo.TraceOption.Option get() {
            return traceConfig.trace_option.http
        }

        override val yYPTraceOption: TraceConfigInfo.TraceOption.Option get() {
            return traceConfig.trace_option.yyp
        }

        override val sceneTraceInterval: Int get() {
            return traceConfig.scene_trace.interval_secs
        }

        override fun isInSceneList(scene: UploadScene): Boolean {
            // A scene upload needs the master enable, the scene switch and the scene's presence in
            // the configured list, all three at once.
            return traceConfig.enable && traceConfig.scene_trace.switch
                    && traceConfig.scene_trace.isInSceneList(scene)
        }

        override val autoTraceInterval: Int get() {
            return traceConfig.auto_trace.interval_secs
        }

        override val isAllowAutoUpload: Boolean get() {
            if (!traceConfig.enable) {
                return false
            }

            // Example: with enable true and switch_on_all false, an upload is allowed only if
            // isRoleOn accepts the assistant state last received from onAssistantRelateInfo.
            return (traceConfig.auto_trace.switch_on_all
                    || traceConfig.auto_trace.isRoleOn(isAssistantEnabled(),
                isAssistantAuthorized(),
                assistantRoleCode))
        }

        override val isLogined: Boolean get() {
            return AuthCoreImpl.getInstance().isLogined
        }

        override val isFunctionEnable: Boolean get() {
            return traceConfig.enable
        }

        override fun onHttpMetricsReport(uri: String, time: Long, code: String) {
            MetricsReporter.reportCustom(uri, time, code)
        }

        override fun onUploadLogFile(text: String, path: String, result: StringBodyObserver) {
            // The log text is wrapped with a fixed tag, encoded by FeedBackManager and sent as the
            // text part next to the file at path.
            var nyyText = FeedbackNyyValue(text, "onepiecetrace-android")
            HttpManager.getInstance()
                    .createService(FeedBackApi::class.java)
                    .sendFeedBackSec(RequestBodies.textBody(FeedBackManager.encode(nyyText.toString())),
                            RequestBodies.filePart("file", path, "multipart/form-data"))
                    .retryWhen(RetryWithDelay(2, 1000))
                    .subscribeOn(Schedulers.io())
                    .subscribe(result)
        }
    }

    @Observe(cls = IAuthNotify::class)
    fun onLoginUidChanged(oldUid: Long, newUid: Long) {
        // Links the old user to the new one for uploads, then records an $AppLogin event with both
        // uids.
        TraceUploader.addUserId(oldUid, newUid)
        TraceLogClient.getInstance().traceEvent("\$AppLogin", JSONObject().apply {
            put("oldUid", oldUid)
            put("newUid", newUid)
        })
    }

    @Observe(cls = IOrderNotify::class)
    fun onWithdrawResult(code: Int, msg: String?, value: Long, extra: Map<String, String>?) {
        // Order and pay callbacks treat code 1 as success, and product and live-auth callbacks
        // treat 0 as success. Any other code schedules an upload for the matching scene, with the
        // code passed as text.
        if (code != 1) {
            TraceUploader.scheduleSceneUpload(UploadScene.SCENE_WITHDRAWAL_FAIL, "" + code)
        }
    }

    @Observe(cls = IProductNotify::class)
    fun onCreateProductResult(code: Int, msg: String?, extra: Map<String, String>?) {
        if (code != 0) {
            TraceUploader.scheduleSceneUpload(UploadScene.SCENE_CREATE_PRODUCT_FAIL, "" + code)
        }
    }

    @Observe(cls = IProductNotify::class)
    fun onProductCreated(code: Int, msg: String?, extra: Map<String, String>?) {
        if (code != 0) {
            TraceUploader.scheduleSceneUpload(UploadScene.SCENE_CREATE_PRODUCT_FAIL, "" + code)
        }
    }

    @Observe(cls = IOrderNotify::class)
    fun onSendOrderResult(code: Int, msg: String?, extra: Map<String, String>?) {
        if (code != 1) {
            TraceUploader.scheduleSceneUpload(UploadScene.SCENE_SEND_ORDER_FAIL, "" + code)
        }
    }

    @Observe(cls = IPayNotify::class)
    fun onPayResult(payType: IPayCore.PayType?, code: Int, orderId: String?, payUrl: String?, statusMsg: String?) {
        if (code != 1) {
            // Besides the upload, the full failure details are written as one business trace line;
            // null fields appear as the text null.
            var extra: String = UploadScene.SCENE_PAY_FAIL.text + ": payType=" + payType + " code=" + code + " orderId=" +
                    orderId + " payUrl=" + payUrl + " statusMsg=" + statusMsg
            TraceLogClient.getInstance().traceBusiness(extra)

            TraceUploader.scheduleSceneUpload(UploadScene.SCENE_PAY_FAIL, "" + code)
        }
    }

    @Observe(cls = IProductNotify::class)
    fun onEditProductResult(code: Int, msg: String?) {
        if (code != 0) {
            TraceUploader.scheduleSceneUpload(UploadScene.SCENE_EDIT_PRODUCT_FAIL, "" + code)
        }
    }

    @Observe(cls = IMobileLiveNotify::class)
    fun onAnchorAuthResult(result: AnchorAuthResult) {
        if (result.result != 0) {
            TraceUploader.scheduleSceneUpload(UploadScene.SCENE_START_LIVE_AUTH_FAIL, "" + result.result)
        }
    }

    @Observe(cls = IAssistantNotify::class)
    fun onAssistantRelateInfo(assistantRelateInfo: AssistantRelateInfo) {
        // All three are overwritten on every notification, and a missing resInfo sets the role
        // code back to null.
        assistantEnabled = assistantRelateInfo.hasOtherRole()
        assistantAuthorized = assistantRelateInfo.isOwner
        assistantRoleCode = assistantRelateInfo.resInfo?.roleCode
    }

    @Observe(cls = IAppForeBackGroundNotify::class)
    fun onAppForeground() {
        // Both handlers log the same event name and differ only in the single empty-valued key
        // they add.
        TraceLogClient.getInstance().traceEvent("\$AppForeBackgroundSwitch",
                JSONObject().apply { put("onFore2background", "") })
    }

    @Observe(cls = IAppForeBackGroundNotify::class)
    fun onAppBackground() {
        TraceLogClient.getInstance().traceEvent("\$AppForeBackgroundSwitch",
                JSONObject().apply { put("onBack2foreground", "") })
    }
}
