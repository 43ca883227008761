/*
 * Shows the seller the audience link-mic applications and lets them open or close applying and
 * clear the list. onViewCreated wires the RecyclerView, the more button and the bottom button,
 * then loads the list from VoiceMultiMicCoreImpl. Each load moves the state layout through loading
 * to content, empty or error and writes the entry count into the title. Observer callbacks for
 * apply-list, mic and link-state changes reload the list, while a data change only redraws the
 * adapter.
 */
package com.yy.onepiece.multimic.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.multimic.voice.IVoiceMultiMicClient
import com.cynelix.core.multimic.voice.VoiceMultiMicCoreImpl
import com.cynelix.core.multimic.voice.MultiMicUserInfo
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.basicchanneltemplate.component.Component
import com.yy.onepiece.multimic.adapter.MultiMicApplyListAdapter
import com.yy.onepiece.ui.widget.ListViewDecoration
import com.yy.onepiece.ui.widget.SimpleStateLayout
import com.yy.onepiece.ui.widget.dialog.ButtonItem
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.umeng.analytics.UmengAnalytics
import io.reactivex.functions.Consumer
import org.jetbrains.anko.sdk19.coroutines.onClick

class MultiMicApplyListComponent : Component<BasePresenter<*>>() {

    /**
     * Created in initRecyclerView, so it is null until the view exists; other classes may read it
     * but not replace it.
     */
    var adapter: MultiMicApplyListAdapter? = null
        private set

    /**
     * No presenter is used; all requests go straight to VoiceMultiMicCoreImpl.
     */
    override fun getPresenter(): Nothing? {
        return null
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.layout_multimic_list, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before loadApplyList, because the load result is written into the adapter.
        initRecyclerView()
        view!!.findViewById<RelativeLayout>(R.id.rl_bottom).visibility = View.VISIBLE
        initMoreClick()
        loadApplyList()
        // The bottom button starts from the core's current link-open flag.
        updateBottomState(VoiceMultiMicCoreImpl.getInstance().getIsLinkOpen())
    }

    private fun initRecyclerView() {
        view!!.findViewById<RecyclerView>(R.id.rv_list).layoutManager = LinearLayoutManager(context)
        adapter = MultiMicApplyListAdapter(template)
        view!!.findViewById<RecyclerView>(R.id.rv_list).adapter = adapter
        view!!.findViewById<RecyclerView>(R.id.rv_list).addItemDecoration(ListViewDecoration().apply { setLeftInset(77) })
    }

    /**
     * Shows loading, then on result code 0 either shows empty and hides the more button, or fills
     * the adapter and shows it. Either way the title becomes the entry count, so three applicants
     * give "3".
     */
    private fun loadApplyList() {
        view!!.findViewById<SimpleStateLayout>(R.id.state_layout).showLoading()
        VoiceMultiMicCoreImpl.getInstance().queryMultiMicApplyList(0)
                .subscribe(Consumer {
                    if (it.result.toInt() == 0) {
                        if (it.userInfos.isEmpty()) {
                            view!!.findViewById<SimpleStateLayout>(R.id.state_layout).showEmpty()
                            view!!.findViewById<ImageView>(R.id.iv_more).visibility = View.GONE
                        } else {
                            view!!.findViewById<SimpleStateLayout>(R.id.state_layout).showContent()
                            adapter?.items = it.userInfos
                            view!!.findViewById<ImageView>(R.id.iv_more).visibility = View.VISIBLE
                            adapter?.notifyDataSetChanged()
                        }
                        view!!.findViewById<TextView>(R.id.tv_title).text = "${it.userInfos.size}"
                    } else {
                        // A non-zero result code shows the error state but leaves earlier items in
                        // the adapter.
                        view!!.findViewById<SimpleStateLayout>(R.id.state_layout).showError()
                    }
                }, Consumer {
                    // On a failed request, rows already loaded stay visible; with none, the screen
                    // looks like an empty list.
                    if (adapter?.items.isNullOrEmpty()) {
                        view!!.findViewById<SimpleStateLayout>(R.id.state_layout).showEmpty()
                        view!!.findViewById<ImageView>(R.id.iv_more).visibility = View.GONE

                    } else {
                        view!!.findViewById<SimpleStateLayout>(R.id.state_layout).showContent()
                    }
                })
    }

    /**
     * Sets the label for the given state and binds a click that asks the core for the opposite
     * state. On success it calls itself with the flipped flag, which rebinds the click, so the
     * isOpen captured by the next click matches the label.
     */
    private fun updateBottomState(isOpen: Boolean) {
        view!!.findViewById<TextView>(R.id.tv_bottom).text = if (isOpen) "" else "开启观众连麦申请"
        view!!.findViewById<TextView>(R.id.tv_bottom).onClick {
            UmengAnalytics.onEvent(context, if (isOpen) "" else "")
            VoiceMultiMicCoreImpl.getInstance().sellerSettingMultiMic(!isOpen).subscribe(Consumer {
                if (it.result.toInt() == 0) {
                    ToastUtil.show(if (isOpen) "本场直播已关闭用户连麦申请" else "已开启观众连麦申请")
                    updateBottomState(!isOpen)
                } else {
                    // Failure codes show the server message; request errors go to
                    // ErrorToastConsumer.
                    ToastUtil.show(if (it.message.isEmpty()) "" else it.message)
                }
            }, ErrorToastConsumer)
        }
    }

    /**
     * The more button opens a one-item popup; choosing it asks for confirmation before the removal
     * request is sent.
     */
    private fun initMoreClick() {
        view!!.findViewById<ImageView>(R.id.iv_more).onClick {
            DialogManager(context).showPopupDialog(listOf(
                    ButtonItem("", ButtonItem.OnClickListener{
                        DialogManager(context).showOkCancelDialog("是否清空申请列表", object : DialogManager.OkCancelDialogListener {
                            override fun onOk() {
                                VoiceMultiMicCoreImpl.getInstance().sellerRemoveApply(0)
                                        .subscribe(Consumer {
                                            if (it.result.toInt() == 0) {
                                                ToastUtil.show("已清空申请列表")
                                            } else {
                                                ToastUtil.show(if (it.message.isEmpty()) "" else it.message)
                                            }
                                            // Reloads for any result code so the list matches the
                                            // server, but not when the request itself fails.
                                            loadApplyList()
                                        }, ErrorToastConsumer)
                            }

                            override fun cancel() {
                                dialogManager.dismissDialog()
                            }
                        }, false)
                    })
            ))
        }
    }

    /**
     * These change notifications each refetch the whole list; their arguments are ignored.
     */
    @Observe(cls = IVoiceMultiMicClient::class)
    fun onApplyListChanged() {
        loadApplyList()
    }

    @Observe(cls = IVoiceMultiMicClient::class)
    fun onMicStateChanged(index: Int, msg: String, userInfos: List<MultiMicUserInfo>) {
        loadApplyList()
    }

    @Observe(cls = IVoiceMultiMicClient::class)
    fun onMicListChanged() {
        loadApplyList()
    }

    @Observe(cls = IVoiceMultiMicClient::class)
    fun onLinkStateChanged(uid: Long, isOn: Boolean, isOpen: Boolean) {
        loadApplyList()
    }


    /**
     * Only redraws the current rows, with no new request.
     */
    @Observe(cls = IVoiceMultiMicClient::class)
    fun onDataChanged() {
        adapter?.notifyDataSetChanged()
    }
}
