/*
 * Runs a full-screen dialog where the user sets an ingot red packet's kind, count, amount and
 * watch requirement, then sends it now, creates a daily timed packet or edits an existing timed
 * one. The "type" argument picks the mode: 0 sends now, 1 creates a timed packet and 2 edits the
 * packet passed in. initViews wires the widgets first, then loadData fills them from the local
 * cache, the passed config and three server queries. sendRedPacket parses and checks the inputs,
 * builds a JSON body for the current mode, posts it and reports the result through toasts and the
 * optional success callbacks.
 */
package com.yy.onepiece.marketingtools

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.cynelix.core.auth.AuthCoreImpl
import com.cynelix.core.auth.InternationalAuthCore
import com.cynelix.core.http.BaseHttpRespBody
import com.yy.common.http.body.RequestBodies
import com.yy.common.util.dp
import com.yy.common.util.json.JsonParser
import com.yy.common.util.prefs.CommonPreferences
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFullDialogFragment
import com.yy.onepiece.marketingtools.bean.IngotRedPacketConfig
import com.yy.onepiece.marketingtools.bean.RedPacketRuleStore
import com.yy.onepiece.marketingtools.request.IngotRedPacketApi
import com.yy.onepiece.ui.widget.dialog.ButtonItem
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.utils.TimePickerHelper
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_dialog_ingot_red_packet_config.*
import org.jetbrains.anko.sdk19.coroutines.onClick
import org.json.JSONObject
import tv.athena.util.toast.ToastUtil

/**
 * 元宝红包配置界面
 */
class IngotRedPacketConfigFragment : BaseFullDialogFragment() {

    /**
     * Each factory puts the mode into the arguments bundle under "type", and onCreate reads it
     * back from there.
     */
    companion object Factory {

        /**
         * Mode 0 sends a packet right away; no config is stored.
         */
        fun createFragment(): IngotRedPacketConfigFragment {
            val fragment = IngotRedPacketConfigFragment()
            val bundle = Bundle()
            bundle.putInt("type", 0)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * A null config gives mode 1 (create a timed packet), a non-null one gives mode 2 (edit
         * it). The config goes into the bundle either way.
         */
        fun createFragmentWithConfig(config: IngotRedPacketConfig?): IngotRedPacketConfigFragment {
            val fragment = IngotRedPacketConfigFragment()
            val bundle = Bundle()
            bundle.putInt("type", if (config == null) 1 else 2)
            bundle.putSerializable("red_packet_config", config)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Mode read from the arguments: 0 sends now, 1 creates a timed packet, 2 edits one. loadData
     * may set it again from whether a config was passed.
     */
    private var type: Int = 0
    private var config: IngotRedPacketConfig? = null
    /**
     * Hour and minute of the daily send time, 20:00 by default. They are replaced by the cache in
     * mode 0 or by the config's "HH:mm" text in mode 2.
     */
    private var checkedHour: Int = 20
    private var checkedMin: Int = 0
    private var redpackType = 2 // 1:定额红包 2:拼手气红包
    private var watchRequireType = 1 // 观看要求，1：观看满1分钟，2：观看满10分钟
    /**
     * These callbacks live only in these fields, not in the arguments bundle. The send callback
     * runs after a mode 0 success and the modify callback after a mode 2 success.
     */
    private var sendSuccessCallback: (() -> Unit)? = null
    private var modifySuccessCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle or key falls back to mode 0. A missing or wrongly typed config becomes
        // null through the safe cast.
        type = arguments?.getInt("type", 0) ?: 0
        config = arguments?.getSerializable("red_packet_config") as? IngotRedPacketConfig
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // The send-now layout is 620dp tall and both timed modes use 580dp, converted to
            // pixels by the dp extension.
            val height = if (type == 0) 620 else 580
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, height.dp)
        }
        return dialog
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_dialog_ingot_red_packet_config, container, false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        initView()
        loadData()
    }

    private fun initView() {
        backImg.onClick {
            dismissAllowingStateLoss()
        }

        // The double-bang assumes the fragment is still attached when the click arrives.
        getIngotTv.onClick {
            IngotGetDialog().show(fragmentManager!!, "")
        }

        // Both choices set the amount label and the kind code, then clear both inputs. Clearing
        // fires the text watcher, which turns the send button off until new values are typed.
        val redPacketTypes = arrayListOf(
            ButtonItem("定额红包", object : ButtonItem.OnClickListener {
                override fun onClick() {
                    amountDescTv.text = "单个金额"
                    redPacketTypeTv.text = "定额红包"
                    redpackType = 1
                    redPacketCountEdt.setText("")
                    redPacketAmountEdt.setText("")
                    updateRedHint()
                }
            }),
            ButtonItem("拼手气红包", object : ButtonItem.OnClickListener {
                override fun onClick() {
                    amountDescTv.text = "总金额"
                    redPacketTypeTv.text = "拼手气红包"
                    redpackType = 2
                    redPacketCountEdt.setText("")
                    redPacketAmountEdt.setText("")
                    updateRedHint()
                }
            })
        )
        redPacketTypeTv.onClick {
            context?.let {
                DialogManager(it).showPopupDialogFull(null, redPacketTypes, "取消")
            }
        }

        // Only afterTextChanged does work. It enables the send button when both fields hold any
        // text at all, so "abc" also enables it and the number check is left to sendRedPacket.
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                var hasSetText = redPacketCountEdt.text.toString().isNotEmpty() &&
                        redPacketAmountEdt.text.toString().isNotEmpty()
                sendTv.isEnabled = hasSetText
            }
        }
        redPacketCountEdt.addTextChangedListener(textWatcher)
        redPacketAmountEdt.addTextChangedListener(textWatcher)
        // The ten-minute button maps to requirement 2 and anything else to 1. The hint is redrawn
        // because its threshold depends on this choice.
        conditionRg.setOnCheckedChangeListener { group, checkedId ->
            watchRequireType = if (checkedId == R.id.tenMinRb) 2 else 1
            updateRedHint()
        }

        // Tapping the visible toggle shows the other one. A visible turnOn with the timing layout
        // shown means auto-send is on, which is what sendRedPacket reads.
        turnOn.onClick {
            showSendTimingSwitch(false)
        }
        turnOff.onClick {
            showSendTimingSwitch(true)
        }

        // The two pickers share checkedHour and checkedMin and write the result into both time
        // views, so the send-now and timed layouts always show the same time.
        timedSendTime.setOnClickListener {
            context?.let { it1 ->
                TimePickerHelper
                    .showTimePicker(it1, checkedHour, checkedMin) { hour, minute ->
                        checkedHour = hour
                        checkedMin = minute
                        val result = formatSendTime()
                        sendTime.text = result
                        timedSendTime.text = result
                    }
            }
        }
        sendTime.setOnClickListener {
            context?.let { it1 ->
                TimePickerHelper
                    .showTimePicker(it1, checkedHour, checkedMin) { hour, minute ->
                        checkedHour = hour
                        checkedMin = minute
                        val result = formatSendTime()
                        sendTime.text = result
                        timedSendTime.text = result
                    }
            }
        }
        sendTv.onClick {
            sendRedPacket()
        }
        // Mode-specific labels and layouts. The ingot balance row only appears in send-now mode,
        // and the timed time row only in the two timed modes.
        when (type) {
            1 -> {
                titleTv.text = "定时发红包"
                timedNoteTv.visibility = View.VISIBLE
                ingotLayout.visibility = View.GONE
                sendTv.text = "创建定时发红包"
                timedTimeConfigLayout.visibility = View.VISIBLE
            }
            2 -> {
                titleTv.text = "定时发红包"
                timedNoteTv.visibility = View.VISIBLE
                ingotLayout.visibility = View.GONE
                sendTv.text = "提交修改"
                timedTimeConfigLayout.visibility = View.VISIBLE
            }
            else -> {
                titleTv.text = "元宝红包配置"
                timedNoteTv.visibility = View.GONE
                ingotLayout.visibility = View.VISIBLE
                sendTv.text = "立即发红包"
            }
        }
    }

    /**
     * Queries the ingot balance and, if not yet loaded, the hint rules. Then it fills the form
     * from the cache (mode 0) or from the passed config (modes 1 and 2). Every network error is
     * ignored, so a failed query leaves the view as laid out.
     */
    private fun loadData() {
        IngotRedPacketApi.getIngotRedPacketApi().queryAmount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle())
            .subscribe(Consumer { resp ->
                resp.data?.let {
                    ingotTv.text = "${it.balance}"
                }
            }, Consumer<Throwable> { })

        // The rules live in a shared store, so later dialogs skip this query. When the rules
        // arrive, the hint is redrawn because updateRedHint shows nothing before they load.
        if (!RedPacketRuleStore.isRuleLoaded) {
            IngotRedPacketApi.getIngotRedPacketApi().queryIndexRule()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(Consumer { resp ->
                    resp.component3()?.let {
                        RedPacketRuleStore.updateRule(it)
                        updateRedHint()
                    }
                }, Consumer<Throwable> { })
        }

        // 初始化配置
        if (type == 0) {
            // The local copy shadows the config field here. It is the value saved by cacheConfig
            // after an earlier send-now request, or the cache class's defaults when nothing usable
            // is stored.
            val config = loadCachedConfig()
            redpackType = config.redpackType
            checkedHour = config.checkedHour
            checkedMin = config.checkedMin
            watchRequireType = config.watchRequireType
            val count = config.redPacketCount
            val amount = config.redPacketAmount
            val auto = config.auto
            amountDescTv.text = if (redpackType == 1) "单个金额" else "总金额"
            redPacketTypeTv.text = if (redpackType == 1) "定额红包" else "拼手气红包"
            sendTime.text = formatSendTime()
            // A stored zero means no value was set, so the field is left blank rather than showing
            // "0".
            if (count == 0L) {
                redPacketCountEdt.setText("")
            } else {
                redPacketCountEdt.setText("$count")
            }
            if (amount == 0L) {
                redPacketAmountEdt.setText("")
            } else {
                redPacketAmountEdt.setText("$amount")
            }
            conditionRg.check(if (watchRequireType == 2) R.id.tenMinRb else R.id.oneMinRb)
            updateRedHint()
            // Restores the saved auto-send state: true shows turnOn and the timing layout.
            showSendTimingSwitch(auto)
            sendTv.isEnabled = count > 0 && amount > 0

            // The time settings row only appears when the server returns no data. Its visibility
            // later decides whether sendRedPacket adds autoSend and sendTime to the body.
            IngotRedPacketApi.getIngotRedPacketApi().queryIngotRedPacketConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(Consumer { resp ->
                    if (resp.data == null) {
                        timeConfigLayout.visibility = View.VISIBLE
                    }
                }, Consumer<Throwable> { })
        } else {
            // The type is set again from whether a config exists, so the mode and the config stay
            // matched even if the bundle said otherwise.
            if (config != null) {
                type = 2
                val redPacketConfig = config!!
                redpackType = redPacketConfig.redpackType
                watchRequireType = redPacketConfig.watchRequireType
                redPacketConfig.sendTime?.let {
                    try {
                        // The text is taken as "HH:mm", so "08:30" gives hour 8 and minute 30. A
                        // missing part or non-number text throws, is caught, and leaves the
                        // earlier values (20:00 by default).
                        checkedHour = it.split(":")[0].toInt()
                        checkedMin = it.split(":")[1].toInt()
                    } catch (e: Throwable) {
                    }
                }
                amountDescTv.text = if (redpackType == 1) "单个金额" else "总金额"
                redPacketTypeTv.text = if (redpackType == 1) "定额红包" else "拼手气红包"
                timedSendTime.text = formatSendTime()
                if (redPacketConfig.redpackCount == 0L) {
                    redPacketCountEdt.setText("")
                } else {
                    redPacketCountEdt.setText("${redPacketConfig.redpackCount}")
                }
                if (redPacketConfig.redpackAmount == 0L) {
                    redPacketAmountEdt.setText("")
                } else {
                    redPacketAmountEdt.setText("${redPacketConfig.redpackAmount}")
                }
                conditionRg.check(if (watchRequireType == 2) R.id.tenMinRb else R.id.oneMinRb)
                updateRedHint()
                // The send button starts enabled only when both stored numbers are positive,
                // matching the blank fields shown for zeros.
                sendTv.isEnabled = redPacketConfig.redpackCount > 0 && redPacketConfig.redpackAmount > 0
            } else {
                // A new timed packet starts from the field defaults: lucky-draw kind, one-minute
                // requirement, 20:00.
                type = 1
                updateRedHint()
            }
        }
    }

    /**
     * Pads each part to two digits, so 9:5 gives "09:05" after the daily prefix.
     */
    private fun formatSendTime(): String {
        val timeH = if (checkedHour < 10) "0$checkedHour" else "$checkedHour"
        val timeM = if (checkedMin < 10) "0$checkedMin" else "$checkedMin"
        val result = "开播期间每天$timeH:$timeM"
        return result
    }

    /**
     * The argument names the switch to hide, not the resulting state: true hides turnOff and shows
     * turnOn and the timing layout.
     */
    private fun showSendTimingSwitch(isTurnOff: Boolean) {
        if (isTurnOff) {
            turnOn.visibility = View.VISIBLE
            turnOff.visibility = View.GONE
            sendTimingLayout.visibility = View.VISIBLE
        } else {
            turnOn.visibility = View.GONE
            turnOff.visibility = View.VISIBLE
            sendTimingLayout.visibility = View.GONE
        }
    }

    /**
     * Does nothing until the rules are loaded. The amount threshold comes from ruleY for the
     * ten-minute requirement and from ruleX for one minute, and the count threshold is always
     * ruleZ.
     */
    private fun updateRedHint() {
        if (RedPacketRuleStore.isRuleLoaded) {
            val watchRequire = if (watchRequireType == 2) {
                RedPacketRuleStore.ruleY
            } else {
                RedPacketRuleStore.ruleX
            }
            if (redpackType == 1) {
                redHintTv.text = "若红包单个金额≥${watchRequire}  且红包个数≥${RedPacketRuleStore.ruleZ}，此红包将推至首页引流"
            } else {
                redHintTv.text = "若红包人均可领金额≥${watchRequire}  且红包个数≥${RedPacketRuleStore.ruleZ}，此红包将推至首页引流"
            }
        }
    }

    /**
     * Runs in this order: parse both fields, check ranges, cache (mode 0 only), pick the endpoint
     * by mode, then post. Any failed step shows a toast and returns before the request.
     */
    private fun sendRedPacket() {
        val count: Long
        try {
            // An empty field or non-digit text throws NumberFormatException, which shows a toast
            // and stops.
            count = redPacketCountEdt.text.toString().toLong()
        } catch (e: NumberFormatException) {
            ToastUtil.showToast("输入正确的数量")
            return
        }
        val amount: Long
        try {
            amount = redPacketAmountEdt.text.toString().toLong()
        } catch (e: NumberFormatException) {
            ToastUtil.showToast("输入正确的金额")
            return
        }
        // validateAmounts shows its own toast when it rejects the input.
        if (!validateAmounts(count, amount)) return
        val conditionRequire = if (conditionRg.checkedRadioButtonId == R.id.tenMinRb) 2 else 1
        // Auto-send is on when the turnOn view is visible (see showSendTimingSwitch).
        val isAutoSend = turnOn.visibility == View.VISIBLE
        // The inputs are cached before the request, so they are restored next time even if the
        // send fails.
        if (type == 0) {
            cacheConfig(redpackType, checkedHour, checkedMin, count, amount, conditionRequire, isAutoSend)
        }
        // Same padding as formatSendTime but without the prefix, so 20:0 is sent as "20:00".
        val timeH = if (checkedHour < 10) "0$checkedHour" else "$checkedHour"
        val timeM = if (checkedMin < 10) "0$checkedMin" else "$checkedMin"
        val sendTime = "$timeH:$timeM"
        val call: Single<BaseHttpRespBody<Any>> = when (type) {
            1 -> {
                IngotRedPacketApi.getIngotRedPacketApi().createTimedRedPacket(RequestBodies.jsonBody(JSONObject().apply {
                    put("watchRequireType", conditionRequire)
                    put("redpackType", redpackType)
                    put("redpackCount", count)
                    put("redpackAmount", amount)
                    put("sendTime", sendTime)
                    put("webToken", InternationalAuthCore.getInstance().getToken())
                    put("token", AuthCoreImpl.getInternationalCookie())
                }.toString()))
            }
            2 -> {
                IngotRedPacketApi.getIngotRedPacketApi().updateTimedRedPacket(RequestBodies.jsonBody(JSONObject().apply {
                    // In mode 2 a config is expected here, since loadData only keeps mode 2 when
                    // one was passed.
                    put("id", config!!.id)
                    put("watchRequireType", conditionRequire)
                    put("redpackType", redpackType)
                    put("redpackCount", count)
                    put("redpackAmount", amount)
                    put("sendTime", sendTime)
                    put("webToken", InternationalAuthCore.getInstance().getToken())
                    put("token", AuthCoreImpl.getInternationalCookie())
                }.toString()))
            }
            else -> {
                IngotRedPacketApi.getIngotRedPacketApi().createRedPacket(RequestBodies.jsonBody(JSONObject().apply {
                    put("watchRequireType", conditionRequire)
                    put("redpackType", redpackType)
                    put("redpackCount", count)
                    put("redpackAmount", amount)
                    // The timed fields are only sent when the server reported no stored config and
                    // so the time row was shown.
                    if (timeConfigLayout.visibility == View.VISIBLE) {
                        put("autoSend", isAutoSend)
                        put("sendTime", sendTime)
                    }
                    put("webToken", InternationalAuthCore.getInstance().getToken())
                    put("token", AuthCoreImpl.getInternationalCookie())
                }.toString()))
            }
        }
        // On success it toasts the mode's message, runs that mode's callback (mode 1 has none) and
        // closes the dialog. A response marked unsuccessful shows the server message and keeps the
        // dialog open for changes.
        call.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle())
            .subscribe(Consumer { resp ->
                if (resp.success()) {
                    val info = when (type) {
                        1 -> {
                            "创建成功"
                        }
                        2 -> {
                            modifySuccessCallback?.invoke()
                            "修改成功"
                        }
                        else -> {
                            sendSuccessCallback?.invoke()
                            "红包已发放"
                        }
                    }
                    ToastUtil.showToast(info)
                    dismissAllowingStateLoss()
                } else {
                    ToastUtil.showToast(resp.message)
                }
            }, Consumer<Throwable> {
                // Transport or parsing errors get a fixed failure message for the mode; the dialog
                // stays open.
                val info = when (type) {
                    1 -> "创建失败"
                    2 -> "修改失败"
                    else -> "红包发放失败"
                }
                ToastUtil.showToast(info)
            })
    }

    /**
     * Returns a default-built cache object when the key is missing, the stored text is empty or
     * parsing throws.
     */
    private fun loadCachedConfig(): RedPacketConfigCache {
        if (CommonPreferences.getInstance().contains("PRE_CONFIG_INGOT_RED_PACKET")) {
            val rst = CommonPreferences.getInstance().getString(
                "PRE_CONFIG_INGOT_RED_PACKET",
                ""
            )
            if (!rst.isNullOrEmpty()) {
                try {
                    return JsonParser.fromJson(
                        rst,
                        RedPacketConfigCache::class.java
                    )
                } catch (e: Throwable) {
                }
            }
        }
        return RedPacketConfigCache()
    }

    /**
     * The JSON keys match the cache properties loadData reads back. The first parameter is the
     * packet kind, not the fragment mode.
     */
    private fun cacheConfig(
        type: Int,
        checkedHour: Int,
        checkedMin: Int,
        count: Long,
        amount: Long,
        watchRequireType: Int,
        auto: Boolean
    ) {
        val json = JSONObject()
        json.put("redpackType", type)
        json.put("checkedHour", checkedHour)
        json.put("checkedMin", checkedMin)
        json.put("redPacketCount", count)
        json.put("redPacketAmount", amount)
        json.put("watchRequireType", watchRequireType)
        json.put("auto", auto)
        CommonPreferences.getInstance()
            .putString("PRE_CONFIG_INGOT_RED_PACKET", json.toString())
    }

    /**
     * Both kinds need 10 to 200 packets. A fixed-amount packet needs 5 to 500 ingots each. A
     * lucky-draw total must be 50 to 100000 and at least the count, so 100 packets with 80 ingots
     * fail only on the last check.
     */
    private fun validateAmounts(count: Long, amount: Long): Boolean {
        if (redpackType == 1) {
            if (count < 10) {
                ToastUtil.showToast("红包个数最少10个")
                return false
            }
            if (count > 200) {
                ToastUtil.showToast("红包个数最多200个")
                return false
            }
            if (amount < 5) {
                ToastUtil.showToast("单个红包金额最少5元宝")
                return false
            }
            if (amount > 500) {
                ToastUtil.showToast("单个红包金额最多500元宝")
                return false
            }
        } else {
            if (count < 10) {
                ToastUtil.showToast("红包个数最少10个")
                return false
            }
            if (count > 200) {
                ToastUtil.showToast("红包个数最多200个")
                return false
            }
            if (amount < 50) {
                ToastUtil.showToast("总金额最少50元宝")
                return false
            }
            if (amount > 100000) {
                ToastUtil.showToast("总金额最多100000元宝")
                return false
            }
            // This ensures every packet in a lucky-draw split can get at least one ingot.
            if (amount < count) {
                ToastUtil.showToast("总金额需大于等于红包个数")
                return false
            }
        }
        return true
    }

    /**
     * Must be set before a send-now success to take effect.
     */
    fun setSendSuccessCallback(sendSuccess: () -> Unit) {
        this.sendSuccessCallback = sendSuccess
    }

    fun setModifySuccessCallback(modifySuccess: () -> Unit) {
        this.modifySuccessCallback = modifySuccess
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
