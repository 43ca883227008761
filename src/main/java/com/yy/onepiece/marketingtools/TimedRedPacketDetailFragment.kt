/*
 * Shows one timed ingot red packet configuration in a full-width dialog and lets the user delete
 * or modify it. newInstance stores the config in the arguments, onCreate reads it back into
 * redPacketConfig, and initViews then wires the buttons and fills the text views from that field.
 * Deleting asks for confirmation, calls the delete API and then closes the dialog whatever the
 * outcome. Modifying opens IngotRedPacketConfigFragment, and on success re-queries the config and
 * rebinds the texts.
 */
package com.yy.onepiece.marketingtools

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFullDialogFragment
import com.yy.onepiece.marketingtools.bean.IngotRedPacketConfig
import com.yy.onepiece.marketingtools.request.IngotRedPacketApi
import com.yy.onepiece.ui.widget.dialog.DialogManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.jetbrains.anko.sdk19.coroutines.onClick
import tv.athena.util.toast.ToastUtil

class TimedRedPacketDetailFragment: BaseFullDialogFragment() {
    /**
     * Set in onCreate and replaced by fetchConfig. bindViewTexts and the delete call both read it.
     */
    private lateinit var redPacketConfig: IngotRedPacketConfig

    companion object Factory {
        /**
         * The config goes in through the arguments Bundle, so the fragment can restore it after
         * being recreated. It is stored as a Serializable under the same key that onCreate reads.
         */
        fun newInstance(redPacketConfig: IngotRedPacketConfig): TimedRedPacketDetailFragment {
            return TimedRedPacketDetailFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("red_packet_config", redPacketConfig)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the argument is missing or of another type, the dialog is dismissed and onCreate
        // returns early, leaving the lateinit field unset.
        redPacketConfig = arguments?.getSerializable("red_packet_config") as? IngotRedPacketConfig
            ?: run {
                dismissAllowingStateLoss()
                return
            }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.run {
                addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                // The window spans the full screen width, with a fixed height of 540 converted by
                // toDp, and dims the content behind it.
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, 540.toDp())
            }
        }
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_dialog_timed_red_packet_detail, container, false)
    }

    /**
     * Runs after onCreateContentView has inflated the layout, so the requireView lookups below can
     * find their views.
     */
    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)

        setupViews()
    }

    private fun setupViews() {
        val backImage = requireView().findViewById<ImageView>(R.id.back)
        backImage.onClick {
            dismissAllowingStateLoss()
        }

        val deleteText = requireView().findViewById<TextView>(R.id.config_delete)
        deleteText.setOnClickListener {
            // Only the left button, labelled for deletion, triggers any action; the right button's
            // handler is empty.
            DialogManager(context).showConfigurableDialog(
                "删除后将不会再自动创建元宝红包",
                "删除",
                "取消",
                Color.parseColor("#FFFE4F32"),
                Color.parseColor("#FF757575"),
                object : DialogManager.ConfigurableDialogListener {
                    override fun onLeftButtonClick() {
                        // Deletion is keyed solely by the id of the config currently held, which
                        // may have been replaced by fetchConfig.
                        val id = redPacketConfig.id
                        // The request runs on the IO scheduler and the result is handled on the
                        // main thread. bindToLifecycle ties the subscription to this fragment's
                        // lifecycle.
                        IngotRedPacketApi.getIngotRedPacketApi().deleteTimedRedPacketConfig(id)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .`as`(bindToLifecycle())
                            .subscribe(
                                { respBody ->
                                    if (respBody.success()) {
                                        ToastUtil.showToast("删除成功")
                                    } else {
                                        ToastUtil.showToast(respBody.message)
                                    }
                                    // The dialog closes after either outcome, and also after a
                                    // network error.
                                    dismissAllowingStateLoss()
                                },
                                {
                                    ToastUtil.showToast("删除失败")
                                    dismissAllowingStateLoss()
                                }
                            )
                    }

                    override fun onRightButtonClick() {
                    }

                },
                true)
        }

        requireView().findViewById<TextView>(R.id.config_modify).onClick {
            val fragment = IngotRedPacketConfigFragment.createFragmentWithConfig(redPacketConfig)
            // A successful modification refreshes this dialog rather than closing it.
            fragment.setModifySuccessCallback {
                fetchConfig()
            }
            fragment.show(fragmentManager!!, "")
        }

        bindViewTexts()
    }

    /**
     * 获取并更新UI
     */
    private fun fetchConfig() {
        // The query takes no id. A null data payload leaves the current config and texts
        // unchanged, and errors are silently ignored.
        IngotRedPacketApi.getIngotRedPacketApi().queryIngotRedPacketConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle())
            .subscribe(
                { respBody ->
                    respBody.data?.let {
                        redPacketConfig = it
                        bindViewTexts()
                    }
                },
                { }
            )
    }

    /**
     * 将config内容更新到页面
     */
    private fun bindViewTexts() {
        // Only watchRequireType 2 selects the ten-minute text; every other value, including
        // unexpected ones, shows the one-minute text.
        requireView().findViewById<TextView>(R.id.text_watchRequireType).text =
            if (redPacketConfig.watchRequireType == 2) "观看10分钟直播" else "观看1分钟直播"
        // redpackType 1 means a fixed-amount packet and any other value a random-split one.
        requireView().findViewById<TextView>(R.id.text_redpackType).text =
            if (redPacketConfig.redpackType == 1) "定额红包" else "拼手气红包"
        // The amount label follows the same type check: per-packet amount for type 1, total amount
        // otherwise.
        requireView().findViewById<TextView>(R.id.amountDescTv).text =
            if (redPacketConfig.redpackType == 1) "单个金额" else "红包总金额"
        requireView().findViewById<TextView>(R.id.text_redpackAmount).text =
            "${redPacketConfig.redpackAmount}元宝"
        requireView().findViewById<TextView>(R.id.text_redpackCount).text =
            "${redPacketConfig.redpackCount}个"
        requireView().findViewById<TextView>(R.id.text_sendTime).text =
            "每天直播期间 ${redPacketConfig.sendTime}"
    }
}
