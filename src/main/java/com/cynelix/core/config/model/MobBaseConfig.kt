/*
 * Turns a map of string keys to JSON strings into typed client settings, each with a built-in
 * default. ConfigData.parse stores the raw configs and extend maps. parseConfig then runs a fixed
 * chain of private helpers, each reading one key through loadJson and overwriting fields, nested
 * beans or shared settings objects. After the chain it notifies the registered UpdateListeners.
 * Missing keys mostly leave earlier values in place, while list-style fields are cleared first;
 * the single instance comes lazily from ConfigCoreImpl, and a login change triggers update().
 */
package com.cynelix.core.config.model

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cynelix.core.auth.IAuthNotify
import com.cynelix.core.channel.control.TempNicknameManager
import com.cynelix.core.config.AbstractConfig
import com.cynelix.core.config.BssCode
import com.cynelix.core.config.Config
import com.cynelix.core.config.LiveRoomGoldenLuckyDrawTab
import com.cynelix.core.config.impl.ConfigCoreImpl
import com.cynelix.core.config.bean.BindBankInfo
import com.cynelix.core.config.bean.FloatSettings
import com.cynelix.core.config.bean.GoldenWithDrawControlBean
import com.cynelix.core.config.bean.GslbConfig
import com.cynelix.core.config.bean.HomeOfficialServiceInfo
import com.cynelix.core.config.bean.NoticeConfig
import com.cynelix.core.config.bean.OssConfig
import com.cynelix.core.config.bean.PhotoToVideoConfig
import com.cynelix.core.config.bean.TabBarTheme
import com.cynelix.core.config.bean.ThemeColorPair
import com.cynelix.core.config.bean.VoiceTranslateConfigInfo
import com.cynelix.core.config.bean.BankInputInfo
import com.cynelix.core.patch.PatchInfo
import com.yy.common.bs2imageprocess.ImageProcessUtils
import com.yy.common.mLog.LogHelper
import com.yy.common.notification.NotificationCenter
import com.yy.common.util.json.JsonParser
import com.yy.common.util.prefs.CommonPreferences
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.trace.TraceConfigInfo
import org.json.JSONObject

/**
 * Nearly every property has a private setter, so within this class the parse helpers below are
 * what change them; callers only read them after parseConfig.
 */
class MobBaseConfig : AbstractConfig() {

    var isTemplateShown = false
        private set
    var isPoster100001Enabled = false
        private set
    var isPoster100002Enabled = false
        private set
    /**
     * In this class only resetUnusedCount assigns this, setting it back to 0 on every parseConfig.
     */
    var unusedCount = 0
        private set

    var isWebBoosterOpen: Boolean = false
        private set

    var isMultiWatchLiveOpen: Boolean = false
        private set

    // tab bar的可定制
    private var tabBarTheme: TabBarTheme? = null

    var patchInfo: PatchInfo? = null
        private set

    // 小视频功能控制
    var isSmallVideoOpen = false
        private set

    // 移动助播预览
    var isMobileLivePreviewFlag: Boolean = false
        private set

    var isDepositShow: Boolean = true // '1' show deposit;
        private set

    // 购买教程页面地址
    var teachBuyUrl: String = "http://articles.example/teach-buy"
        private set

    // topic特效的展示间隔时间， 默认五分钟
    var topicAnimIntervalMillis: Long = (60 * 1000 * 5).toLong()
        private set

    // 动态封面的延展显示时间，，单位：毫秒
    var animatedCoverDelayMillis: Long = 2000
        private set

    var priceRules: ArrayList<String> = arrayListOf("【最低】nick 出价\u00a5price", "降价随机结束，价低者得！")
        private set

    var miniprogramOriginalId = "YOUR_MINIPROGRAM_ORIGINAL_ID"
        private set

    val voiceTranslateConfig = VoiceTranslateConfigInfo()

    // 普通商品详情页预览的商品头图、描述图数量
    var productDetailHeadPicNum = 9
        private set
    var productDetailDescPicNum = 8
        private set

    // 直播公告板
    var isShowLiveBulletinBoard = true
        private set

    /**
     * 直播分享接口使用新的接口，关闭实时获取直播链接接口，0：使用新的接口；1：使用实时获取链接接口
     * 默认值开启分享接口，走默认的链接
     */
    var liveUseNewShareOp = true
        private set

    var isVoiceHiidoFileReportOpen = true
        private set

    var maxStoreMemNum = 6
        private set

    var maxMobileLiveOnlineGuestNum = 10
        private set

    val photoToVideoConfig = PhotoToVideoConfig()

    var gslbConfig: GslbConfig? = null
        private set

    /**
     * parseDistributeDefault overwrites all three delays with optLong without a fallback, so a key
     * absent from distribute_default_value sets its delay to 0 instead of keeping 300 or 1000.
     */
    private var liveDelayMillis: Long = 300L
    private var stockDelayMillis: Long = 1000L
    private var auctionDelayMillis: Long = 1000L

    /**
     * Like the delays, this becomes 0 when distribute_alert exists but lacks alert_if_zero.
     */
    private var alertIfZero = 1

    var noHotProductBg = "https://oss.example/no_hot_product_bg.jpg"
        private set
    var noHotProductButton = "https://oss.example/no_hot_product_button.png"
        private set
    var noHotProductColor = "#F12D45"
        private set

    var freeBuyWinRateMin: Int = 1
        private set
    var freeBuyMaxRateMin: Int = 99
        private set
    var luckyDrawQuantityMax: Int = 50
        private set
    var applicableDateString: String = "25-27"
        private set
    var isApplicableDateActive: Boolean = false
        private set
    /**
     * Cleared and refilled on every parse, so this list holds only the words from the latest
     * im_forbidden_words block, or nothing when that key is absent.
     */
    var imForbiddenWords: ArrayList<String> = ArrayList()
        private set

    /**
     * Same clear-then-fill rule as imForbiddenWords, fed from the urls array of webDefBackUrls.
     */
    var webDefBackUrls: ArrayList<String> = arrayListOf()
        private set

    val officialServiceConfig = HomeOfficialServiceInfo()

    val bindBankInfo = BindBankInfo()

    /**
     * 二次支付相关配置
     */
    val noAuthInfo = NoticeConfig()

    /**
     * 链路动作监控
     */
    private val traceConfig = TraceConfigInfo()

    /**
     * 拦截模式
     */
    var interceptMode = 3
        private set

    /**
     * 是否开启新的活动会场页面 默认不开启
     */
    var useNewActivityWeb = false
        private set

    /**
     * 元宝提现模式控制
     */
    val goldenWithdrawControl = GoldenWithDrawControlBean()

    /**
     * 直播间元宝抽奖tab 的展示控制
     */
    val goldenLuckyDrawTab = LiveRoomGoldenLuckyDrawTab()

    /**
     * 首页官方直播间品牌详情图片,可以为空
     */
    var brandImageUrl : String ?= null
        private set

    /**
     * Called in registration order at the end of parseConfig; ArrayList allows duplicates, so a
     * listener added twice is called twice and remove drops one occurrence.
     */
    private val updateListeners = ArrayList<UpdateListener>()

    /**
     * Holds a back-reference to this object so the Config.Data callback can write configs and
     * extend here.
     */
    private val configData = ConfigData(this)

    /**
     * configs has a public setter, unlike extend; ConfigData.parse replaces both maps wholesale
     * and every helper reads the configs property through loadJson.
     */
    var configs: Map<String, String> = HashMap()
    var extend: Map<String, String> = HashMap()
        private set

    init {
        // Registering lets NotificationCenter deliver IAuthNotify events to onLoginAccountChanged.
        // The cast below works only because the initializer is a HashMap; the webPosition JSON,
        // layout rectangles per panel for portrait and landscape, lives in that initial map, which
        // createRequest returns until ConfigData.parse assigns another map.
        NotificationCenter.addObserver(this)

        // webPosition是不可更改的默认配置，如有下发，则覆盖这里的配置
        (configs as HashMap<String, String>)["webPosition"] = "{\"pay\":{\"portrait\":{\"x\":0,\"y\":0.393,\"width\":1,\"height\":0.607,\"aspectRatio\":1.08},\"landscape\":{\"x\":0,\"y\":0,\"width\":1,\"height\":1,\"aspectRatio\":1}},\"stockDetail\":{\"portrait\":{\"x\":0,\"y\":0.445,\"width\":1,\"height\":0.555,\"aspectRatio\":0.988},\"landscape\":{\"x\":0,\"y\":0,\"width\":1,\"height\":1,\"aspectRatio\":1}},\"stockList\":{\"portrait\":{\"x\":0,\"y\":0.374,\"width\":1,\"height\":0.626,\"aspectRatio\":1.113},\"landscape\":{\"x\":0,\"y\":0,\"width\":1,\"height\":1,\"aspectRatio\":1}},\"extendList\":{\"portrait\":{\"x\":0,\"y\":0.374,\"width\":1,\"height\":0.626,\"aspectRatio\":1.113},\"landscape\":{\"x\":0,\"y\":0.68,\"width\":1,\"height\":0.32,\"aspectRatio\":5.558}},\"vip\":{\"portrait\":{\"x\":0.1265,\"y\":0.254,\"width\":0.747,\"height\":0.492,\"cornerRadius\":24,\"aspectRatio\":1.176},\"landscape\":{\"x\":0,\"y\":0,\"width\":1,\"height\":1}},\"redPacket\":{\"isBgTransparent\":true,\"portrait\":{\"x\":0.167,\"y\":0.333,\"width\":0.667,\"height\":0.333,\"aspectRatio\":0.84},\"landscape\":{\"x\":0.333,\"y\":0.167,\"width\":0.333,\"height\":0.667,\"aspectRatio\":0.84}},\"fansTask\":{\"portrait\":{\"x\":0,\"y\":0.363,\"width\":1,\"height\":0.637,\"aspectRatio\":1.133},\"landscape\":{\"x\":0,\"y\":0.167,\"width\":1,\"height\":0.667,\"aspectRatio\":1.133}},\"broadcastRedPacket\":{\"isBgTransparent\":true,\"portrait\":{\"x\":0.128,\"y\":0.257,\"width\":0.746,\"height\":0.484,\"aspectRatio\":1.153},\"landscape\":{\"x\":0.257,\"y\":0.128,\"width\":0.484,\"height\":0.746,\"aspectRatio\":1.153}},\"FansHomepage\":{\"isBgTransparent\":true,\"portrait\":{\"x\":0,\"y\":0.2,\"width\":1,\"height\":0.8,\"aspectRatio\":1.076},\"landscape\":{\"x\":0,\"y\":0,\"width\":1,\"height\":0.2,\"aspectRatio\":1.153}},\"couponList\":{\"portrait\":{\"x\":0,\"y\":0.239,\"width\":1,\"height\":0.76,\"aspectRatio\":1.352},\"landscape\":{\"x\":0.240,\"y\":0,\"width\":0.76,\"height\":1,\"aspectRatio\":1.352}}}"
    }

    /**
     * Always the same ConfigData instance created with this object.
     */
    override fun getData(): ConfigData {
        return configData
    }

    /**
     * Hands out the live configs map itself, so later assignments through ConfigData are what the
     * next caller sees.
     */
    fun createRequest(): Map<String, String> = configs

    override fun getMaxBssCode(): BssCode.Max {
        return BssCode.Max.mob
    }

    override fun getMinBssCode(): String {
        return "baseconfig"
    }

    /**
     * The configs and extend parameters shadow the properties here but are only passed to super
     * and the listeners; the helpers read the properties, which hold whatever ConfigData.parse
     * stored last. Helpers run in the listed order, so later ones win where two touch the same
     * state, and isCache only changes parseGslb.
     */
    override fun parseConfig(configs: Map<String, String>, extend: Map<String, String>, isCache: Boolean) {
        super.parseConfig(configs, extend, isCache)
        parseEnterNumLimit()
        parseEnableActNames()
        parseIm()
        parseFollowGuide()
        parsePush()
        parseCategoryColor()
        parseSharePoster()
        resetUnusedCount()
        parseShare()
        parseHome()
        parseMultiWatchLive()
        parseWebBooster()
        parseTabBarTheme()
        parseTopic()
        parsePatch()
        parseSmallVideo()
        parseMobileLivePreview()
        parseVoiceTranslate()
        parseDepositShow()
        parseTeachBuyUrl()
        parseVoiceHiido()
        parseProductDetail()
        parseMobLive()
        parseStoreMem()
        parseGslb(isCache)
        parsePhotoToVideo()
        parseWebDefBackUrls()
        parseDistributeDefault()
        parseDistributeAlert()
        parseHotProduct()
        parseFreeBuyLimit()
        parseUnionWithdraw()
        parseImForbiddenWords()
        parseOfficialService()
        parseBindBankCard()
        parseSecondPay()
        parseOnepieceTrace()
        parseWatchRoomLogin()
        parseOss()
        parseActivityWeb()
        parseBigFansTranslate()
        parseAnonymousName()
        parseBs2ImageManager()
        parseYuanbaoWithdraw()
        parseGoldenLuckyDraw()
        parseHomeBrand()

        // Listeners run after every helper, so they see fully updated fields; adding or removing a
        // listener from inside onUpdate alters the list during iteration, which ArrayList's
        // iterator rejects with ConcurrentModificationException.
        for (listener in updateListeners) {
            listener.onUpdate(configs, extend, isCache)
        }
    }

    fun addUpdateListener(listener: UpdateListener) {
        updateListeners.add(listener)
    }

    fun removeUpdateListener(listener: UpdateListener) {
        updateListeners.remove(listener)
    }

    var productRecommendationMax: Int = 3
        private set

    var liveWatchSecs: Int = 180
        private set

    // 默认直播间麦位个数为20个
    var maxMicListSize: Int = 20
        private set

    /**
     * 返回可用的会场名称，格式：act_xxx
     */
    var enabledActNames: ArrayList<String> = arrayListOf("act_ecommerce")
        private set

    /**
     * 需求标题，详情提示词
     */
    var requirementTitleHint: String = "填写标题，更容易找到您想要的哦"
        private set
    /**
     *  发布求购 描述框提示词
     */
    var requirementContentHint: String = "添加描述，更容易得到买家的青睐喔\uff5e"
        private set
    /**
     * 发布手机号 输入框提示词
     */
    var requirementTelHint: String = "请输入电话"
        private set
    /**
     * 报价描述框提示词
     */
    var quoteContentHint: String = "添加描述，更容易得到买家的青睐喔\uff5e"
            private set

    var requirementMaxPrice: Long = 100000000
        private set

    /**
     * 未响应时变
     */
    var noResponseSecs: Int = 10 * 60
        private set
    var channelImTips: String = "这里可与主播客服1对1沟通哦！"
        private set
    var showMobileLive: Boolean = false
        private set
    var imSendOrderOpen = true
        private set
    var notificationIntervalDays = 5.0
        private set
    /**
     * 分类颜色
     */
    val categoryColors = HashMap<String, ThemeColorPair>()

    var productPrice: Int = 20 * 10_000_00
        private set

    var reSalePrice: Int = 20 * 10_000_00
        private set

    var postagePrice: Int = 500_00
        private set

    var stockNum: Int = 999999
        private set

    var couponCirculation: Long = 100
        private set

    var couponLimitAmount: Long = 999900
        private set

    var couponAmount: Long = 999900
        private set

    var maxAmount: Long = 999900
        private set

    override fun toString(): String {
        return "MobBaseConfig(configs=$configs, extend=$extend)"
    }

    /**
     * Any account switch reported through IAuthNotify calls the inherited update(); the uids are
     * only logged.
     */
    @Observe(cls = IAuthNotify::class)
    fun onLoginAccountChanged(uid: Long, targetUid: Long) {
        LogHelper.logVerbose("MobBaseConfig", "onLoginAccountChanged $uid -> $targetUid")
        update()
    }

    private fun parseShare() {
        // A share block without miniprogram_originalid falls back to the literal placeholder, not
        // to the previous value.
        loadJson("share")?.run {
            miniprogramOriginalId = optString("miniprogram_originalid", "YOUR_MINIPROGRAM_ORIGINAL_ID")
        }
    }

    private fun resetUnusedCount() {
        unusedCount = 0
    }

    private fun parseSharePoster() {
        loadJson("sharePoster")?.run {
            // optInt returns 0 for a missing or non-numeric field, so each flag is true only when
            // its field is exactly 1.
            isTemplateShown = optInt("template") == 1
            isPoster100001Enabled = optInt("100001") == 1
            isPoster100002Enabled = optInt("100002") == 1
        }
    }

    /**
     * Every field falls back to its current value, so a partial enter_num_limit block only changes
     * the keys it carries and leaves earlier values untouched.
     */
    private fun parseEnterNumLimit() {
        loadJson("enter_num_limit")?.run {
            productPrice = optInt("productPrice", productPrice)
            reSalePrice = optInt("reSalePrice", reSalePrice)
            postagePrice = optInt("postagePrice", postagePrice)
            stockNum = optInt("stockNum", stockNum)
            couponLimitAmount = optLong("couponLimitAmount", couponLimitAmount)
            couponAmount = optLong("couponAmount", couponAmount)
            maxAmount = optLong("maxAmount", maxAmount)
            couponCirculation = optLong("couponCirculation", couponCirculation)
            productRecommendationMax = optInt("productRecommendationMax", productRecommendationMax)
            maxMicListSize = optInt("maxMicListSize", maxMicListSize)
            requirementTitleHint = optString("requirementTitleHint", requirementTitleHint)
            requirementContentHint = optString("requirementContentHint", requirementContentHint)
            requirementTelHint = optString("requirementTelHint", requirementTelHint)
            quoteContentHint = optString("quoteContentHint", quoteContentHint)
            requirementMaxPrice = optLong("requirementMaxPrice", requirementMaxPrice)
            luckyDrawQuantityMax = optInt("luckyDrawQuantityMax", luckyDrawQuantityMax)
        }
    }

    private fun parseDistributeDefault() {
        loadJson("distribute_default_value")?.run {
            // optLong without a default yields 0 for absent keys, e.g. {"live":500} sets live to
            // 500 and stock and auction to 0.
            liveDelayMillis = optLong("live")
            stockDelayMillis = optLong("stock")
            auctionDelayMillis = optLong("auction")
        }
    }

    private fun parseDistributeAlert() {
        loadJson("distribute_alert")?.run {
            alertIfZero = optInt("alert_if_zero")
        }
    }

    private fun parseCategoryColor() {
        // Clearing first means a missing or invalid category_color leaves no colors at all rather
        // than stale ones.
        categoryColors.clear()
        loadJson("category_color")?.run {
            keys().forEach {
                val pair = ThemeColorPair()
                // For each category key, textColor becomes startColor and bgColor becomes
                // endColor, each falling back to ThemeColorPair's own default.
                pair.startColor = optJSONObject(it).optString("textColor", pair.startColor)
                pair.endColor = optJSONObject(it).optString("bgColor", pair.endColor)
                categoryColors[it] = pair
            }
        }
    }

    private fun parseEnableActNames() {
        // This also drops the initial act_ecommerce entry, so without enable_act_names the list is
        // empty.
        enabledActNames.clear()
        loadJson("enable_act_names")?.run {
            // Each element of enable_act is copied as a string, e.g. ["act_a","act_b"] gives two
            // names in that order.
            val enableActs = optJSONArray("enable_act")
            for (i in 0 until enableActs.length()) {
                enabledActNames.add(enableActs.getString(i))
            }
        }
    }

    private fun parseIm() {
        loadJson("im")?.run {
            noResponseSecs = optInt("no_response_secs", noResponseSecs)
            channelImTips = optString("channel_im_tips", channelImTips)
            // Unlike the two fields above, these booleans fall back to fixed defaults false and
            // true, not to their previous values.
            showMobileLive = optBoolean("isShowMobileLive", false)
            imSendOrderOpen = optBoolean("isOpenImSendOrder", true)
        }
    }

    private fun parseFollowGuide() {
        loadJson("follow_guide")?.run {
            liveWatchSecs = optInt("live_watch_secs", liveWatchSecs)
        }
    }

    private fun parsePush() {
        loadJson("push")?.run {
            // Only positive values are taken: 2.5 replaces the interval, while 0, a negative or a
            // missing field keeps the current 5.0 or earlier value.
            val days = optDouble("show_notification_settings_interval_days", 0.0)
            if (days > 0) {
                notificationIntervalDays = days
            }
        }
    }

    private fun parseHome() {
        loadJson("home")?.run {
            // Negative values are clamped, e.g. -300 becomes 0; a missing field keeps the current
            // delay.
            animatedCoverDelayMillis = Math.max(0, optLong("animated_cover_delay_millis", animatedCoverDelayMillis))
        }
    }

    private fun parseMultiWatchLive() {
        loadJson("multiWatchLive")?.run {
            // Open only when the value is 1; 0, other numbers or a missing field turn it off.
            isMultiWatchLiveOpen = optInt("multiWatchLive", 0) == 1
        }
    }

    private fun parseWebBooster() {
        loadJson("WebBooster")?.run {
            // Same rule as multiWatchLive: only the integer 1 opens the booster.
            isWebBoosterOpen = optInt("open", 0) == 1
        }
    }

    private fun parseTabBarTheme() {
        loadJson("tabBarTheme")?.run {
            // The whole tabBarTheme JSON text goes to TabBarTheme when open is true; open false or
            // missing clears it, while a missing tabBarTheme key leaves the previous theme.
            tabBarTheme = if (optBoolean("open")) {
                TabBarTheme(toString())
            } else {
                null
            }
        }
    }

    private fun parseTopic() {
        loadJson("topic")?.run {
            // A missing field reads as 0 and is skipped, so only a positive interval replaces the
            // five-minute default.
            val intervalMillis = optLong("topic_anim_interval_millis")
            if (intervalMillis > 0) {
                topicAnimIntervalMillis = intervalMillis
            }
        }
    }

    private fun parsePatch() {
        loadJson("patch")?.run {
            // The whole patch object is mapped onto PatchInfo; without a patch key the previous
            // patchInfo stays.
            patchInfo = JsonParser.fromJson(toString(), PatchInfo::class.java)
        }
    }

    private fun parseSmallVideo() {
        loadJson("smallVideo")?.run {
            isSmallVideoOpen = optInt("open", 0) == 1

        }
    }

    private fun parseMobileLivePreview() {
        loadJson("mobileLivePreview")?.run {
            // Any non-zero value turns the flag on, e.g. 2 gives true, unlike the ==1 checks
            // elsewhere.
            isMobileLivePreviewFlag = optInt("isShowYesterdayFlowStatistics", 0) != 0

        }
    }

    private fun parseDepositShow() {
        // This reads the raw string, not JSON: null gives true, "0" gives false, "1" gives true,
        // and a non-number such as "x" throws and is swallowed, keeping the previous value.
        val tag = configs["is_deposit_show"]
        // 默认显示
        try {
            isDepositShow = tag == null || tag.toInt() != 0
        } catch (throwable: Throwable) {
            // nothing
        }
    }

    private fun parseProductDetail() {
        loadJson("product_detail")?.run {
            // These fall back to 9 and 8, not to earlier values, when the fields are missing.
            productDetailHeadPicNum = optInt("productDetailHeadPicNum", 9)
            productDetailDescPicNum = optInt("productDetailDescPicNum", 8)
        }
    }

    /**
     * Returns null for an absent key, an empty string, or text that is not a JSON object, e.g.
     * "[1]" makes the JSONObject constructor throw, which is caught; otherwise a freshly parsed
     * object.
     */
    private fun loadJson(key: String) = configs[key]?.isNotEmpty()?.let {
        if (it) {
            try {
                JSONObject(configs[key])
            } catch (ex: Throwable) {
                null
            }
        } else {
            null
        }
    }

    private fun parseVoiceTranslate() {
        loadJson("voice_translate")?.run {
            // A failure here is logged and ends the block; fields assigned before the failing line
            // keep their new values.
            try {
                voiceTranslateConfig.open = optInt("open", 0) == 1
                voiceTranslateConfig.openValue = optInt("openValue", 1)
                voiceTranslateConfig.randomValue = optInt("randomValue", 2)
                voiceTranslateConfig.useNewSdk = optInt("useNewSdk", 0) == 1
            } catch (ex: Throwable) {
                LogHelper.logError("MobBaseConfig", "parseVoiceTranslate error", ex)
            }
        }
    }

    private fun parseTeachBuyUrl() {
        loadJson("teach_buy_url")?.run {
            teachBuyUrl = optString("teachBuyUrl", teachBuyUrl)
        }
    }

    private fun parseVoiceHiido() {
        // Reads the same voice_translate block as parseVoiceTranslate, taking only
        // voiceHiidoFileReportOpen and keeping the current value when absent.
        loadJson("voice_translate")?.run {
            isVoiceHiidoFileReportOpen = optBoolean("voiceHiidoFileReportOpen", isVoiceHiidoFileReportOpen)
        }
    }

    private fun parseMobLive() {
        loadJson("mobLive")?.run {
            // Both checks are inverted: 0 or a missing field means true, and any other number
            // means false.
            isShowLiveBulletinBoard = optInt("isShowLiveBulletinBoard", 0) == 0
            liveUseNewShareOp = optInt("isLiveUseNewShareOp", 0) == 0
        }
    }

    private fun parseStoreMem() {
        loadJson("storeMem")?.run {
            // Both limits reset to 6 and 10 when their fields are missing.
            maxStoreMemNum = optInt("maxStoreMemNum", 6)
            maxMobileLiveOnlineGuestNum = optInt("maxRoleNum", 10)
        }
    }

    private fun parseGslb(isCache: Boolean) {
        // Cached config is skipped, so gslbConfig is set only from a fresh delivery and stays null
        // until then.
        if (isCache) return
        loadJson("gslb")?.run {
            gslbConfig = JsonParser.fromJson(toString(), GslbConfig::class.java)
        }
    }

    private fun parsePhotoToVideo() {
        loadJson("photoToVideo")?.run {
            // Resetting first keeps music URLs from piling up across parses.
            photoToVideoConfig.reset()
            photoToVideoConfig.enabled = optInt("usePhotoToVideo", 0) == 1
            photoToVideoConfig.musicReady = optInt("defaultClose", 0) == 1
            val array = optJSONArray("videomusic")
            if (array != null) {
                val size = array.length()
                // When size is 0 the range 0..-1 is empty, so nothing is added.
                for (index in 0..(size - 1)) {
                    val item = array.getString(index)
                    photoToVideoConfig.musicUrls.add(item)
                }
            }

            // Runs after the URL list is filled, so loadMusic sees this parse's URLs.
            photoToVideoConfig.loadMusic()
        }
    }

    private fun parseWebDefBackUrls() {
        // Cleared before parsing so removed URLs disappear; a missing key leaves the list empty.
        webDefBackUrls.clear()
        loadJson("webDefBackUrls")?.run {
            val array = optJSONArray("urls")
            if (array != null) {
                for (index in 0 until array.length()) {
                    val item = array.getString(index)
                    webDefBackUrls.add(item)
                }
            }
        }
    }

    /**
     * 配置-没有爆款商品时的配置
     */
    private fun parseHotProduct() {
        loadJson("hotProduct")?.run {
            // Each field falls back to its current value.
            noHotProductBg = optString("noHotProductBg", noHotProductBg)
            noHotProductButton = optString("noHotProductButton", noHotProductButton)
            noHotProductColor = optString("noHotProductColor", noHotProductColor)
        }
    }

    private fun parseFreeBuyLimit() {
        // Shares the enter_num_limit block with parseEnterNumLimit and follows the same
        // keep-current fallback.
        loadJson("enter_num_limit")?.run {
            freeBuyWinRateMin = optInt("freeBuyWinRateMin", freeBuyWinRateMin)
            freeBuyMaxRateMin = optInt("freeBuyMaxRateMin", freeBuyMaxRateMin)
        }
    }

    private fun parseUnionWithdraw() {
        loadJson("union_withdraw_config")?.run {
            applicableDateString = optString("applicableDateString", applicableDateString)
            // True while the expiry in epoch milliseconds is later than the current clock; the
            // literal is used only when the field is missing.
            isApplicableDateActive = optLong("applicableDateChangeNoticeExpire", 1596211200000) > System.currentTimeMillis()
        }
    }

    private fun parseImForbiddenWords() {
        imForbiddenWords.clear()
        loadJson("im_forbidden_words")?.run {
            val array = optJSONArray("words")
            if (array != null) {
                for (index in 0 until array.length()) {
                    val item = array.getString(index)
                    imForbiddenWords.add(item)
                }
            }
        }
    }

    private fun parseOfficialService() {
        loadJson("home_official_service")?.run {
            // Fixed fallbacks: uid 0 and empty strings replace earlier values when fields are
            // absent.
            officialServiceConfig.officialServiceUid = optLong("official_server_uid", 0)
            officialServiceConfig.officialServiceQrCode = optString("officialServiceQrCode", "")
            officialServiceConfig.officialServiceLocalPic = optString("officialServiceLocalPic", "")
        }
    }

    /**
     * 解析绑定银行卡配置
     */
    private fun parseBindBankCard() {
        loadJson("bind_bank_card_config")?.run {
            bindBankInfo.bankLocationFile = optString("bankLocation", "")
            bindBankInfo.bankLocationMd5 = optString("bankLocationMd5", "")
            val bankInfoArray = optJSONArray("bankInfo")
            // The bank list is replaced only by a non-empty array; Gson needs the TypeToken to
            // keep the element type of the generic list.
            if (bankInfoArray != null && bankInfoArray.length() > 0) {
                bindBankInfo.bankInfo = Gson().fromJson(bankInfoArray.toString(), object : TypeToken<ArrayList<BankInputInfo>>() {}.type)
            }
            // Called after the location file and md5 are set, so it works with this parse's
            // values.
            bindBankInfo.tryDownLoadConfig()
        }
    }

    /**
     * 二次支付配置
     */
    private fun parseSecondPay() {
        loadJson("second_pay_config")?.run {
            // Each notice field keeps its current text when the matching not_auth key is missing.
            noAuthInfo.title = optString("not_auth_title", noAuthInfo.title)
            noAuthInfo.message = optString("not_auth_content", noAuthInfo.message)
            noAuthInfo.detailsLabel = optString("not_auth_button", noAuthInfo.detailsLabel)
            noAuthInfo.payUrl = optString("not_auth_goto_url", noAuthInfo.payUrl)
        }
    }

    /**
     * 链路动作监控
     */
    private fun parseOnepieceTrace() {
        // A valid block is stored in CommonPreferences and then parsed; when loadJson returns
        // null, the also branch on this object removes the stored entry instead.
        loadJson("onepiece_trace")?.let {
            CommonPreferences.getInstance().putString("PRE_CONFIG_TRACE_INFO", it.toString())
            traceConfig.parse(it)
        } ?: also {
            CommonPreferences.getInstance().remove("PRE_CONFIG_TRACE_INFO")
        }
    }

    /**
     * 进入观看页拦截模式
     */
    private fun parseWatchRoomLogin() {
        loadJson("enter_watchroom_need_login")?.run {
            // A block without intercept_mode sets the mode to 0, not back to 3.
            interceptMode = optInt("intercept_mode")
        }
    }

    private fun parseActivityWeb() {
        loadJson("activityweb")?.run {
            // Any positive useNew enables the new page; 0, negatives or missing disable it.
            useNewActivityWeb = optInt("useNew") > 0
        }
    }

    private fun parseOss(){
        loadJson("oss")?.run {
            // These write shared OssConfig values, so other code reading OssConfig sees them; each
            // falls back to its current value.
            OssConfig.bucketName = optString("bucket1", OssConfig.bucketName)
            OssConfig.backupBucketName = optString("bucket2", OssConfig.backupBucketName)
            OssConfig.endpoint = optString("endpoint1", OssConfig.endpoint)
            OssConfig.backupEndpoint = optString("endpoint2", OssConfig.backupEndpoint)
            OssConfig.domain = optString("cdn1", OssConfig.domain)
            OssConfig.backupDomain = optString("cdn2", OssConfig.backupDomain)
        }
    }

    private fun parseBigFansTranslate(){
        loadJson("big_fans_translate_param")?.run {
            // Unlike the opt calls elsewhere, getDouble throws JSONException for a missing or
            // non-numeric x1, y1, x2 or y2, and nothing here catches it, so it propagates out of
            // parseConfig before the later helpers and listeners run.
            FloatSettings.firstValue = getDouble("x1").toFloat()
            FloatSettings.secondValue = getDouble("y1").toFloat()
            FloatSettings.thirdValue = getDouble("x2").toFloat()
            FloatSettings.fourthValue = getDouble("y2").toFloat()
        }
    }

    private fun parseAnonymousName() {
        loadJson("anonymous_name")?.run {
            val prefix = optJSONArray("prefix")
            prefix?.let {
                // The prefix array is converted to a string list and passed to
                // TempNicknameManager; a missing prefix array skips the call.
                val list = JsonParser.fromJsonList(it.toString(), String::class.java)
                TempNicknameManager.instance.addPrefixes(list)
            }
        }
    }

    private fun parseBs2ImageManager() {
        loadJson("Bs2ImageManager")?.run {
            // Sets a shared ImageProcessUtils flag, true only for the value 1.
            ImageProcessUtils.useScreenshot = optInt("useScreenshot", 0) == 1
        }
    }

    /**
     * 解析控制元宝提现模式
     */
    private fun parseYuanbaoWithdraw(){
        loadJson("yuanbao_withdraw_control")?.run {
            // optInt and optString give 0 and an empty string for absent fields, overwriting
            // earlier values.
            goldenWithdrawControl.controlModel = optInt("control_mode")
            goldenWithdrawControl.toastMessage = optString("toast_message")
        }
    }

    /**
     * 解析 直播间元宝抽奖tab 的展示控制
     */
    private fun parseGoldenLuckyDraw(){
        loadJson("live_room_show_golden_lucky_draw")?.run {
            // Missing fields become an empty tab name and false.
            goldenLuckyDrawTab.tabName = optString("tab_name")
            goldenLuckyDrawTab.isShow= optBoolean("tab_show")
        }
    }

    /**
     * 解析 首页官方直播间品牌详情图片
     * {
     *     "brandImageUrl":""
     * }
     */
    private fun parseHomeBrand(){
        loadJson("home_brand_info")?.run {
            // optString yields an empty string, not null, when the field is absent; brandImageUrl
            // stays null only while no home_brand_info block has parsed.
            brandImageUrl = optString("brandImageUrl")
        }
    }


    companion object {
        /**
         * Kotlin's default lazy is synchronized, so ConfigCoreImpl is asked once, on the first
         * getInstance call, and that instance is reused.
         */
        private val instanceLazy = lazy{ ConfigCoreImpl.getInstance().getConfig(MobBaseConfig::class.java) }

        @JvmStatic
        fun getInstance(): MobBaseConfig {
            return loadInstance()
        }

        private fun loadInstance(): MobBaseConfig {
            return instanceLazy.value
        }
    }

    /**
     * Only stores the two maps; the typed fields are filled later by parseConfig's helpers, which
     * read the maps stored here.
     */
    class ConfigData(private val config: MobBaseConfig) : Config.Data {

        override fun parse(configs: Map<String, String>, extend: Map<String, String>, isCache: Boolean) {
            config.configs = configs
            config.extend = extend
        }
    }

    /**
     * Receives the same maps and flag given to parseConfig, called after all fields have been
     * updated.
     */
    interface UpdateListener {
        fun onUpdate(configs: Map<String, String>, extend: Map<String, String>, isCache: Boolean)
    }
}
