/*
 * Builds flat string maps of keyN fields and sends each one through
 * HiidoStatisticCore.sendEventStatistic. Every send is tagged with the current user id from
 * AuthCoreImpl and a fixed pair of code strings. The object keeps no state of its own: most
 * methods read channel, login and seller-role state from ChannelCore, AuthCoreImpl and
 * AssistantCore when they run, and several also read page, category, token and extra info from
 * ReportContext and StatisticReporter. Many methods share one code pair and differ only by key1,
 * such as the 0601/0007 group fed by sendClickEvent, reportProductSeq, reportSelectionType,
 * reportWordEvent and reportStage. getSellerType supplies the shared identity value, and
 * startProductWatch holds back its report until a lifecycle owner is destroyed.
 */
package com.yy.onepiece.statistic

import android.text.TextUtils
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.cynelix.core.assistant.AssistantCore
import com.cynelix.core.auth.AuthCoreImpl
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.product.bean.ProductInfo
import com.cynelix.core.statistic.HiidoStatisticCore
import com.cynelix.core.util.DateFormatter
import com.yy.common.mLog.LogHelper

/**
 * As a Kotlin object it has one shared instance, and each call builds its own fresh map, so calls
 * share no report data with each other.
 */
object EventStatisticReporter {

    /** The reporter itself, under the name most callers reach it by. */
    @JvmField
    val instance = this

    /* 0601 0003 key1 1  key2 sid   key3 ssid */
    fun reportAudienceJoin(sid: Long, ssid: Long) {
        //进入频道
        val report: MutableMap<String, String> = hashMapOf()
        report["key1"] = "1"
        report["key2"] = sid.toString()
        report["key3"] = ssid.toString()
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().userId, "0601", "0003", report)
    }

    /* 0601 0003 key1 2  key2 sid   key3 ssid */
    fun reportAudienceLeave(sid: Long, ssid: Long) {
        //退出频道
        val report: MutableMap<String, String> = hashMapOf()
        report["key1"] = "2"
        report["key2"] = sid.toString()
        report["key3"] = ssid.toString()
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().userId, "0601", "0003", report)
    }

     /* 0601 0008  key1 2   key2 sid   key3 ssid key4 toSid  key5 name */
     fun reportTargetSid(sid: Long, ssid: Long, toSid: String, name:String) {
         // toSid and name go in unchanged as key4 and key5; reportNamedEvent sends the same code
         // pair with key1 set to 1 and no key4.
         val report: MutableMap<String, String> = hashMapOf()
         report["key1"] = "2"
         report["key2"] = sid.toString()
         report["key3"] = ssid.toString()
         report["key4"] = toSid
         report["key5"] = name
         HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().userId, "0601", "0008", report)
    }

    /* 0601 0008  key1 1   key2 sid   key3 ssid key5 name */
    fun reportNamedEvent(sid: Long, ssid: Long, name:String) {
        val report: MutableMap<String, String> = hashMapOf()
        report["key1"] = "1"
        report["key2"] = sid.toString()
        report["key3"] = ssid.toString()
        report["key5"] = name
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().userId, "0601", "0008", report)
    }

    /**
     * Sends 0901/0004 with the caller's product seq in key1 and source tag in key2; no channel or
     * seller-type fields are added.
     */
    fun reportProductClick(productSeq: String, from: String) {
        /*
        key1 商品上架编号
        key2 来源
        */
        val report: MutableMap<String, String> = hashMapOf()
        report["key1"] = productSeq
        report["key2"] = from
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().userId, "0901", "0004", report)
    }

    /**
     * Nothing is sent here. The show starts a watch that reports when lifecycleOwner is destroyed,
     * with key2 fixed to 1; reportProductHide passes 2, and key2 is the only field that tells the
     * two apart.
     */
    fun reportProductShow(productInfo: ProductInfo, lifecycleOwner: LifecycleOwner) {
        //open product
        startProductWatch(productInfo.productSeq, "1", productInfo.video, productInfo.ownerId.toString(), lifecycleOwner)
    }

    fun reportProductHide(productInfo: ProductInfo, lifecycleOwner: LifecycleOwner) {
        // close product
        startProductWatch(productInfo.productSeq, "2", productInfo.video, productInfo.ownerId.toString(),lifecycleOwner)
    }

    /**
     * Takes the start time now and registers an observer that runs once. In the owner's onDestroy
     * it unregisters itself, then sends 0901/0005 with the elapsed milliseconds in key3. For
     * example, a call at 10000 and a destroy at 25500 report key3 = 15500. Each call adds its own
     * observer, so two calls on one owner give two reports when it is destroyed.
     */
    fun startProductWatch(productSeq: String, from: String, url: String, productAnchorUid: String, lifecycleOwner: LifecycleOwner) {
        val startTime = System.currentTimeMillis()
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver{
            override fun onDestroy(owner: LifecycleOwner) {
                // Removing the observer first means it sends exactly one report and does not stay
                // attached to the lifecycle.
                lifecycleOwner.lifecycle.removeObserver(this)
                // Counted from the moment startProductWatch ran, not from when the owner was
                // created.
                val duration = System.currentTimeMillis() - startTime

                val report: MutableMap<String, String> = hashMapOf()
                report["key1"] = productSeq
                report["key2"] = from
                report["key3"] = duration.toString()
                report["key4"] = url
                report["key5"] = productAnchorUid
                HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().userId, "0901", "0005", report)
            }
        })
    }

    /**
     * key2 is 2 for an auction product and 1 otherwise. key3 is 1 here and 2 in reportSkuClick,
     * which is the only difference between the two 0901/0006 sends.
     */
    fun reportSkuShow(info: ProductInfo) {
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().userId, "0901", "0006", mapOf("key1" to info.skuSeq, "key2" to if (info.isAuction) {"2"} else {"1"}, "key3" to "1"))
    }
    fun reportSkuClick(info: ProductInfo) {
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().userId, "0901", "0006", mapOf("key1" to info.skuSeq, "key2" to if (info.isAuction) {"2"} else {"1"}, "key3" to "2"))
    }

    /**
     * Sends 0902/0001 with no map at all; reportTypedDuration uses the same pair with key1 and
     * sometimes key2.
     */
    fun reportStart() {
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().userId, "0902", "0001")
    }

    /**
     * l is reported only when it is above 30000 (30 * 1000). l = 30000 sends key1 alone, while l =
     * 45000 adds key2 = 45000. With the default of 0, only key1 is sent.
     */
    fun reportTypedDuration(type: String, l: Long = 0L) {
        val report: MutableMap<String, String> = hashMapOf()
        report["key1"] = type
        if (l > 30 * 1000) {
            report["key2"] = l.toString()
        }
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().userId, "0902", "0001", report)
    }

    /**
     * The three strings go in exactly as given; nothing here checks or formats them.
     */
    fun reportFilterUse(filterId: String, beautyParam: String, cameraParam: String) {
        val report: MutableMap<String, String> = hashMapOf()
        report["key1"] = filterId
        report["key2"] = beautyParam
        report["key3"] = cameraParam
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().userId, "0902", "0005", report)
    }

    fun reportSimpleKey(key1: String) {
        val report: MutableMap<String, String> = hashMapOf()
        report["key1"] = key1
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().userId, "0102", "0002", report)
    }

    /**
     * Overloaded by the two-argument form below. Both send 0902/0006: this one with key1 only, the
     * other with key1 and key2.
     */
    fun reportRecordInfo(key1: String) {
        val report: MutableMap<String, String> = hashMapOf()
        report["key1"] = key1
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().userId, "0902", "0006", report)
    }

    fun reportRecordInfo(recordLength: String, count: String) {
        val report: MutableMap<String, String> = hashMapOf()
        report["key1"] = recordLength
        report["key2"] = count
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().userId, "0902", "0006", report)
    }

    /**
     * The optional pair is written after key1, so a pair whose first is key1 replaces the key1
     * argument. With a null pair, only key1 is sent.
     */
    fun reportKeyEntry(key1: String, pair: Pair<String, String>? = null) {
        val report: MutableMap<String, String> = hashMapOf()
        report["key1"] = key1
        pair?.let {
            report[pair.first] = pair.second
        }
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().userId, "0301", "0026", report)
    }
    fun reportUrlWithIds(id: Int, subId:Int, url: String) {
        // The URL is written to the verbose log under the tag strong, then sent as key3 of
        // 0301/0032 with id and subId as strings.
        LogHelper.logVerbose("strong","url string is " + url)
        val report: MutableMap<String, String> = hashMapOf()
        report["key1"] = id.toString()
        report["key2"] = subId.toString()
        report["key3"] = url
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().userId, "0301", "0032", report)
    }

    /**
     * key2 carries i only when it is positive; a count of 0 or below sends key1 alone.
     */
    fun reportTypedCount(type: String, i: Int) {
        val report: MutableMap<String, String> = hashMapOf()
        report["key1"] = type
        if (i > 0) {
            report["key2"] = i.toString()
        }
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().userId, "0902", "0007", report)
    }

    /**
     * key2 to key4 are added only for type 3 or 4. Any other type, for example 2, sends just key1
     * = 2, and subType, stickerId and musicId are dropped.
     */
    fun reportStickerUse(type: Int, subType: Int, stickerId: String, musicId: String) {
        val report: MutableMap<String, String> = hashMapOf()
        report["key1"] = type.toString()
        if (type == 3 || type ==4) {
            report["key2"] = subType.toString()
            report["key3"] = stickerId
            report["key4"] = musicId
        }
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().userId, "0902", "0008", report)
    }

    /**
     * reportRecordFinish and reportRecordCancel send no fields, only their code pairs 0902/0009
     * and 0902/0010.
     */
    fun reportRecordFinish() {
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().userId, "0902", "0009")
    }

    fun reportRecordCancel() {
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().userId, "0902", "0010")
    }

    /**
     * reportUrl and reportUrlVariant share 0902/0011; the variant differs only by adding key2 = 2.
     */
    fun reportUrl(url: String) {
        val report: MutableMap<String, String> = hashMapOf()
        report["key1"] = url
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().userId, "0902", "0011", report)
    }

    fun reportUrlVariant(url: String){
        val report: MutableMap<String, String> = hashMapOf()
        report["key1"] = url
        report["key2"] = "2"
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().userId, "0902", "0011", report)
    }

    fun reportKeyOnly(key1: String) {
        // reportKeyOnly uses 1001/0010. The two methods below share 1001/0011 and differ only in
        // key2: reportKeyFlagOne sends 1, and reportKeyFlag sends 2 for true and 3 for false.
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().userId, "1001", "0010", mapOf("key1" to key1))
    }
    fun reportKeyFlagOne(key1: String) {
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().userId, "1001", "0011", mapOf("key1" to key1, "key2" to "1"))
    }
    fun reportKeyFlag(key1: String, flag: Boolean) {
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().userId, "1001", "0011", mapOf("key1" to key1, "key2" to if (flag) "2" else "3"))
    }
    /**
     * Sends 1202/0001 with key1 = 11 and key2 = 3 for true or 2 for false. The methods down to
     * reportKeyType fill the same pair and differ by key1: 11, 12 or 13, 14, 15, or a value from
     * the caller.
     */
    fun reportStatusFlag(flag: Boolean) {
        val report: MutableMap<String, String> = hashMapOf()
        report["key1"] = "11"
        report["key2"] = if (flag) "3" else "2"
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().userId, "1202", "0001", report)
    }

    /**
     * key1 is 12 for true and 13 for false. The order seq goes in key3, and key2 is left unset.
     */
    fun reportOrder(flag: Boolean, orderSeq: String) {
        val report: MutableMap<String, String> = hashMapOf()
        report["key1"] = if (flag) "12" else "13"
        report["key3"] = orderSeq
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().userId, "1202", "0001", report)
    }
    /**
     * The channel id goes in key4, so key2 and key3 are absent from this report.
     */
    fun reportChannel(channelId: String) {
        val report: MutableMap<String, String> = hashMapOf()
        report["key1"] = "14"
        report["key4"] = channelId
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().userId, "1202", "0001", report)
    }
    fun reportEmptyEvent() {
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().userId, "1202", "0001", mapOf("key1" to "15"))
    }
    /**
     * key3 = 1 is present only when flag is true; otherwise the map holds just the voice URL and
     * the text.
     */
    fun reportVoiceTranslate(voiceUrl: String, translateText:String, flag: Boolean) {
        val report: MutableMap<String, String> = hashMapOf()
        report["key1"] = voiceUrl
        report["key2"] = translateText
        if (flag) {
            report["key3"] = "1"
        }
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().userId, "1202", "0003", report)
    }
    @JvmStatic
    fun reportKeyTypeDuration(keyType: String, l: Long) {
        val report: MutableMap<String, String> = hashMapOf()
        report["key1"] = keyType
        report["key2"] = getSellerType()
        report["key5"] = l.toString()
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().userId, "1202", "0001", report)
    }
    /**
     * Same fields as reportKeyTypeDuration, without key5.
     */
    @JvmStatic
    fun reportKeyType(keyType: String) {
        val report: MutableMap<String, String> = hashMapOf()
        report["key1"] = keyType
        report["key2"] = getSellerType()
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().userId, "1202", "0001", report)
    }


    /**
     * Copies ext first and then writes its own keys. Any ext entry under key1, key2, key3, key7 or
     * key10 is therefore always replaced. Entries under key4, key5, key8, key11 or key12 survive
     * only when the matching step below is skipped. The finished map is sent as 0601/0007.
     */
    fun sendClickEvent(clickType: String, content: String, clickValue: Long, ext: Map<String, String>?) {
        val report: MutableMap<String, String> = hashMapOf()
        ext?.let {
            report.putAll(it)
        }

        // 事件类型
        report["key1"] = clickType
        /** 渠道id */
        report["key2"] = ChannelCore.getInstance().channelInfo.sid.toString()
        /** 未登录传0，置顶卖家传2，授权管理员传3，其他传1 */
        report["key3"] = getSellerType()

        // 扩充字段
        if (!TextUtils.isEmpty(content)) {
            // An empty content leaves key4 out, so a key4 from ext, if any, stays.
            report["key4"] = content
        }

        // 事件发生值
        if (clickValue > 0) {
            // A clickValue of 0 or below leaves key5 out; this is how reportClickSimple and
            // reportClick send no value.
            report["key5"] = clickValue.toString()
        }

        // key7 = 1 and key8 = pageId_moduleId are written only when both ids are non-empty. For
        // example, pageId home with moduleId banner gives key8 home_banner. If either id is null
        // or empty, key7 falls back to StatisticReporter.categoryId and key8 is not set here.
        if (!ReportContext.pageId.isNullOrEmpty()) {
            if (!ReportContext.moduleId.isNullOrEmpty()) {
                report["key7"] = "1"
                // 页面 + 模块id
                report["key8"] = "${ReportContext.pageId}_${ReportContext.moduleId}"
            } else {
                // 分类id
                report["key7"] = "${StatisticReporter.categoryId}"
            }
        } else {
            // 分类id
            report["key7"] = "${StatisticReporter.categoryId}"
        }

        // 当前频道锚点id
        report["key10"] = ChannelCore.getInstance().currentChannelAnchorUid.toString()
        // 推荐token
        if (!ReportContext.recommendToken.isNullOrEmpty()) {
            // The recommend token is added only when it is non-empty.
            report["key11"] = ReportContext.recommendToken.toString()
        }

        //extend info
        if (!TextUtils.isEmpty(StatisticReporter.extraInfo)) {
            // extraInfo is read on every call, so the report carries whatever StatisticReporter
            // holds at send time.
            report["key12"] = StatisticReporter.extraInfo
        }

        // 各种信息由调用处添加至extra内
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().userId, "0601", "0007", report)
    }

    /**
     * The duration becomes clickValue, so a duration of 0 or less is dropped from key5 by
     * sendClickEvent.
     */
    fun reportClickDuration(clickType: String, duration: Long) {
        reportClickContent(clickType, "", duration)
    }

    fun reportClickSimple(clickType: String) {
        reportClickContent(clickType, "", 0)
    }

    fun reportClickContent(clickType: String, content: String, clickValue: Long) {
        sendClickEvent(clickType, content, clickValue, null)
    }


    /**
     * Keeps ext but passes empty content and a value of 0, so key4 and key5 can come only from
     * ext.
     */
    fun reportClick(clickType: String, ext: Map<String, String>?) {
        sendClickEvent(clickType, "", 0, ext)
    }


    /**
     *  未登录传0，置顶卖家传2，授权管理员传3，其他传1
     */
    fun getSellerType(): String {
        // Checked first, so a logged-out user always gets 0, whatever the seller data says.
        if (!AuthCoreImpl.getInstance().isLogined) {
            return "0"
        }
        // Being owner outranks the other cases: an owner with relateAnchorUid 7 still gets 2. A
        // non-owner with relateAnchorUid above 0 gets 3, and every other logged-in user gets 1.
        val twoSeller = AssistantCore.getInstance().is2Seller().is2Seller
        return if (twoSeller.isOwner) {
            "2"
        } else {
            if (AssistantCore.getInstance().is2Seller().is2Seller.relateAnchorUid > 0L) {
                "3"
            } else {
                if (AssistantCore.getInstance().is2Seller().is2Seller.hasRole()) {
                    "1"
                } else {
                    "1"
                }
            }
        }
    }
    /**
     * Sends 0601/0007 like sendClickEvent, but key1 is fixed to 9_1 and the product seq goes in
     * key6. It reads neither ReportContext nor the anchor uid, and key7 is always the category id.
     */
    fun reportProductSeq(productSeq: String) {
        val report: MutableMap<String, String> = hashMapOf()
        report["key1"] = "9_1"
        report["key2"] = ChannelCore.getInstance().channelInfo.sid.toString()
        report["key3"] = getSellerType()
        report["key6"] = productSeq
        /** 分类id */
        report["key7"] = "${StatisticReporter.categoryId}"

        //extend info
        if (!TextUtils.isEmpty(StatisticReporter.extraInfo)) {
            report["key12"] = StatisticReporter.extraInfo
        }
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().userId, "0601", "0007", report)
    }

     @JvmStatic
     fun reportSelectionType(sel: Boolean, isRecommend: Boolean) {
        val report: MutableMap<String, String> = hashMapOf()
        report["key1"] = if (sel) "13_1" else "13_2"
        report["key2"] = ChannelCore.getInstance().channelInfo.sid.toString()
        report["key7"] = "${StatisticReporter.categoryId}"
        report["key9"] = if (isRecommend) "亲选" else "爆品"
        report["key10"] = ChannelCore.getInstance().currentChannelAnchorUid.toString()
         //extend info
         if (!TextUtils.isEmpty(StatisticReporter.extraInfo)) {
             report["key12"] = StatisticReporter.extraInfo
         }
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().userId, "0601", "0007", report)
    }

    /**
     * 0601 0009
     *         key1 描述事件类型
     */
    @JvmStatic
    fun reportEventType(eventType: String) {
        // Only key1 is set. reportBitmapFallback sends the same 0601/0009 pair with key1 fixed to
        // 13_6.
        val report: MutableMap<String, String> = hashMapOf()
        report["key1"] = eventType
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().userId, "0601", "0009", report)
    }

    /**
     * 0601 0020
     * key1 频道id
     * key2 频道所有者id
     * key3 事件类型
     */
    fun reportChannelKey(key3: String) {
        // Reads the sid from currentChannelInfo, while most other methods here read it from
        // channelInfo.
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().userId, "0601", "0020",
                mapOf("key1" to ChannelCore.getInstance().currentChannelInfo.sid.toString(), "key2" to ChannelCore.getInstance().currentChannelAnchorUid.toString(), "key3" to key3))
    }

    /**
     * 0601 0014
     * key1 文本类型
     * key2 主播id
     * key3 频道id
     * key4 内容
     * key5 扩展参数
     */
    fun reportTextEvent(eventType: String, text: String, extParams: String?) {
        val report: MutableMap<String, String> = hashMapOf()
        report["key1"] = eventType
        report["key2"] = ChannelCore.getInstance().currentChannelAnchorUid.toString()
        // key3 here is the channel id (the top channel, as ChannelDetail.getChannelId gives it).
        report["key3"] = ChannelCore.getInstance().channelInfo.channelId.toString()
        report["key4"] = text
        // key5 is added whenever extParams is non-null, so an empty string is still sent.
        extParams?.let {report["key5"] = it}
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().userId, "0601", "0014", report)
    }

    /**
     * 0601 0022
     * key1 逻辑渠道id
     * key2 主播id
     * key3 事件类型
     * key4 扩展参数
     */
    fun reportEventWithExtra(event: String, extParam: String?) {
        // key1 comes from currentChannelInfo. key4 appears only when extParam is non-null, even if
        // it is empty.
        val report: MutableMap<String, String> = hashMapOf()
        report["key1"] = ChannelCore.getInstance().currentChannelInfo.sid.toString()
        report["key2"] = ChannelCore.getInstance().currentChannelAnchorUid.toString()
        report["key3"] = event
        extParam?.let {
            report["key4"] = it
        }
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().userId, "0601", "0022", report)
    }

    /**
     * Builds one of two shapes. With a non-empty productSeq, it sends key3 and key4 (8 for true, 7
     * for false) and drops sid and ssid. With an empty productSeq, it sends key1 sid, key2 ssid
     * and key4 = 1, and flag is ignored.
     */
    fun reportSidState(sid: String, ssid: String, productSeq: String, flag: Boolean) {
        val report: MutableMap<String, String> = hashMapOf()
        if (productSeq.isNotEmpty()) {
            report["key3"] = productSeq
            report["key4"] = if (flag) "8" else "7"
        } else {
            report["key1"] = sid
            report["key2"] = ssid
            report["key4"] = "1"
        }
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().userId, "1001", "0008", report)
    }

    fun reportKeyPair(key1: String, key2: String?= null) {
        // A null key2 sends key1 alone, while an empty key2 is still sent.
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().userId, "1001", "0012", if (key2 == null) mapOf("key1" to key1) else mapOf("key1" to key1, "key2" to key2))
    }

    fun reportActionTime(action: String, duration: Long, time: Long) {
        val report: MutableMap<String, String> = hashMapOf()
        report["key1"] = action
        report["key2"] = duration.toString()
        // A time of 0 or less sends key3 as an empty string rather than leaving it out. A positive
        // time is formatted with the pattern yyyy-MM-dd HH:mm:ss.
        report["key3"] = if (time > 0) DateFormatter.getDateFormat("yyyy-MM-dd HH:mm:ss").format(time) else ""
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().userId, "0301", "0024", report)
    }

    fun reportKeyEvent(key: String) {
        val report: MutableMap<String, String> = hashMapOf()
        report["key1"] = key
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().userId, "0601", "0029", report)
    }

    /**
     * Uses the same base fields as reportProductSeq (sid, seller type, category id and extra info)
     * with key1 from the caller. key4 is added only for a non-empty word, so the default leaves it
     * out.
     */
    fun reportWordEvent(key1: String, word: String = "") {
        val report: MutableMap<String, String> = hashMapOf()
        report["key1"] = key1
        report["key2"] = ChannelCore.getInstance().channelInfo.sid.toString()
        report["key3"] = getSellerType()
        if (word.isNotEmpty()) {
            report["key4"] = word
        }
        report["key7"] = "${StatisticReporter.categoryId}"
        if (!TextUtils.isEmpty(StatisticReporter.extraInfo)) {
            report["key12"] = StatisticReporter.extraInfo
        }
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().userId, "0601", "0007", report)
    }

    /**
     * Same shape as reportKeyEvent, but sent under 0601/0031.
     */
    fun reportSimpleKeyAlt(key1: String) {
        val report: MutableMap<String, String> = hashMapOf()
        report["key1"] = key1
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().userId, "0601", "0031", report)
    }

    /**
     * key1 阶段类型
     * key2 频道id
     * key3 身份：0未登录，2置顶卖家，3其他角色，1其他
     */
    private fun reportStage(stageType: String) {
        // key3 is computed here instead of through getSellerType: owner gives 2, hasOtherRole
        // gives 3, other logged-in users get 1, and logged-out users get 0. relateAnchorUid is not
        // consulted.
        val report: MutableMap<String, String> = hashMapOf()
        report["key1"] = stageType
        // key2 here is the top channel sid, as in the other channel reports of this object.
        report["key2"] = ChannelCore.getInstance().channelInfo.sid.toString()
        if (AuthCoreImpl.getInstance().isLogined) {
            report["key3"] = if (AssistantCore.getInstance().is2Seller().is2Seller.isOwner) "2" else if ( AssistantCore.getInstance().is2Seller().is2Seller.hasOtherRole()) "3" else "1"
        } else {
            report["key3"] = "0"
        }
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().userId, "0601", "0007", report)
    }

    /**
     * reportStage45, reportStage46 and reportStage47 each pass a fixed stage type to the private
     * reportStage, which sends 0601/0007.
     */
    fun reportStage45() {
        reportStage("45")
    }

    fun reportStage47() {
        reportStage("47")
    }

    fun reportStage46() {
        reportStage("46")
    }

    @JvmStatic
    fun reportEventTypeAlt(eventType: String) {
        // Same shape as reportEventType, but sent under 0601/0012.
        val report: MutableMap<String, String> = hashMapOf()
        report["key1"] = eventType
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().userId, "0601", "0012", report)
    }

    /**
     * 0601 0009 key1 "13_6" the share picture could not be made and the live-room card is shared instead
     *         key2 1 wechat friends, 2 moments   key3 1 when the anchor is not a standard seller
     */
    @JvmStatic
    fun reportBitmapFallback(toFriends: Boolean, notStandard: Boolean) {
        val report: MutableMap<String, String> = hashMapOf()
        report["key1"] = "13_6"
        report["key2"] = if (toFriends) "1" else "2"
        // key3 is always present and is 0 when the anchor is a standard seller.
        report["key3"] = if (notStandard) "1" else "0"
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().userId, "0601", "0009", report)
    }
}
