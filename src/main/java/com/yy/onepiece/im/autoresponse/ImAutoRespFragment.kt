/*
 * Edits an automatic reply text and its list of question and answer entries, with one screen
 * serving two modes picked by the "type" argument. initViews copies type and id from the arguments
 * into the presenter, sets the titles for the mode, enforces a 120-character limit on the text
 * field and builds the list adapter, whose delete callback asks for confirmation before calling
 * presenter.deleteFaq. The presenter pushes data back through updateContent and updateProblem.
 * Leaving the screen goes through checkAndExit, which compares the field with
 * presenter.getReplyContent() and offers to save before finishing the activity.
 */
package com.yy.onepiece.im.autoresponse

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynelix.core.im.autoreply.ImAutoReply
import com.cynelix.core.im.autoreply.ImAutoReplyListInfo
import com.cynelix.core.im.autoreply.ProblemInfo
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.util.KeyboardUtils
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpFragment
import com.yy.onepiece.im.binder.ImAutoRespProblemVb
import com.yy.onepiece.statistic.EventStatisticReporter
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.utils.NavigationUtils
import kotlinx.android.synthetic.main.fragment_im_base_auto_resp.*

open class ImAutoRespFragment : BaseMvpFragment<ImAutoRespPresenter, ImAutoRespView>(), ImAutoRespView {

    // Created in initViews and null until then, so updateProblem ignores calls that arrive before
    // the views are set up.
    private var problemAdapter: MultiTypeAdapter? = null

    // ------------------------------------------------ override ------------------------------------------------------

    override fun createPresenter(): ImAutoRespPresenter = ImAutoRespPresenter()

    override fun updateContent(content: String?) {
        // A null content leaves the field untouched, so text already typed is kept.
        content?.run {
            etAutoRespContent.setText(this)
        }
    }

    override fun updateProblem(imAutoReply: ImAutoReply?) {
        // 问题列表,如果为null的时候不用处理
        val adapter = problemAdapter ?: return
        // Old items are cleared first, so a null list below leaves the list empty rather than
        // showing stale entries.
        adapter.getItems().clear()
        adapter.notifyDataSetChanged()

        val problemInfoList: List<ProblemInfo>? = imAutoReply?.problemInfoList
        if (imAutoReply?.problemInfoList == null) {
            // With no list there are zero questions, which is below the limit, so the add entry is
            // shown.
            rlAddAutoRespQuestion.visibility = View.VISIBLE
            return
        }
        adapter.setItems(problemInfoList!!)
        adapter.notifyDataSetChanged()

        // 最多 10 个问题,达到上限后隐藏添加入口
        val visibility = problemInfoList.size < 10

        // For example, 9 entries keep the add row visible, while 10 hide it.
        rlAddAutoRespQuestion.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    override fun updateAutoResp(imAutoReplyListInfo: ImAutoReplyListInfo?) {
        // Returns on null and does nothing otherwise, so the list info is not shown by this
        // screen.
        imAutoReplyListInfo ?: return
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater!!.inflate(R.layout.fragment_im_base_auto_resp, container, false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        if (arguments == null) {
            activity?.finish()
            return
        }

        //两个界面使用同一套逻辑，区分使用类型
        val type = arguments!!.getInt("type", -1)
        val faqId = arguments!!.getLong("id", -1)
        presenter.safeType = type
        presenter.faqId = faqId
        // A missing argument falls back to -1, and either one missing finishes the hosting
        // activity instead of showing an empty editor.
        if (type == -1 || faqId == -1L) {
            activity?.finish()
            return
        }

        // Any other type value keeps the layout's default texts.
        when (type) {
            0 -> {
                title_bar.setTitle("留言自动回复")
                tvAutoRespContentTip.text = "设置留言自动回复内容"
                tvAutoRespQuestionTip.text = "设置自动回复问题与回答"
            }
            1 -> {
                title_bar.setTitle("购物后自动发送消息")
                tvAutoRespContentTip.text = "设置自动发送内容"
                tvAutoRespQuestionTip.text = "设置自动发送的常见问题与回答"
            }
        }
        title_bar.setLeftBtnWithListener(R.drawable.ico_return_nor, object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (activity != null) {
                    checkAndExit()
                }
            }
        })
        // Opens the creation screen with the same type and the id held by the presenter.
        rlAddAutoRespQuestion.setOnClickListener { v: View? ->
            NavigationUtils.openImFaqCreate(activity, type, presenter.faqId)
        }

        //最多输入120字，显示输入了多少个字
        tvAutoRespNumHint.text = etAutoRespContent.text.length.toString() + "/120"
        etAutoRespContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Pasting 130 characters cuts the text to its first 120 and moves the cursor to
                // the end. That setText call fires this watcher again with exactly 120 characters,
                // which then takes the else branch.
                if (s.length > 120) {
                    etAutoRespContent.setText(s.toString().substring(0, 120))
                    etAutoRespContent.setSelection(120)
                    val maxTxt: String = String.format("最多输入%s个字", 120)
                    ToastUtil.showToast(maxTxt)
                    tvAutoRespNumHint.text = "120/120"
                } else {
                    tvAutoRespNumHint.text = "" + s.length + "/120"
                }
            }
        })
        // Each row binder gets the type and id. Its callback passes the id of a row, which shadows
        // presenter.faqId here, and that row is deleted only after the user confirms.
        problemAdapter = MultiTypeAdapter().also { adapter ->
            adapter.register(ProblemInfo::class.java, ImAutoRespProblemVb(
                    presenter.safeType, presenter.faqId
            ) { faqId: Long ->
                // 删除自动回复
                dialogManager.showOkCancelTwoButtonDialog("是否确认删除", "确认删除", "取消", object : DialogManager.OkCancelDialogListener {
                    override fun onOk() {
                        presenter.deleteFaq(faqId)
                    }

                    override fun cancel() {
                    }
                }, false)
            })
        }

        rvAutoRespQuestion.layoutManager = LinearLayoutManager(activity)
        rvAutoRespQuestion.adapter = problemAdapter
    }

    /**
     * 检查是否需要保存,未保存文案需提示是否保存
     *
     */
    private fun checkAndExit() {

        // With no change the activity finishes at once; otherwise a dialog asks whether to save.
        if (false == hasUnsavedChanges()) {
            exitActivity()
        } else {

            dialogManager.showOkCancelTwoButtonDialog("是否保存自动回复文案修改", "保存修改", "放弃", SaveDialogListener(this), false)
        }
    }

    // The save button acts only when fragment.checkNetToast() returns true. It refuses empty text
    // with a toast and keeps the screen open; otherwise it reports the event and saves. The
    // discard button exits without saving.
    class SaveDialogListener(private val fragment: ImAutoRespFragment) : DialogManager.OkCancelDialogListener {
        override fun onOk() {
            if (true == fragment.checkNetToast()) {
                if (TextUtils.isEmpty(fragment.etAutoRespContent.text.toString())) {
                    ToastUtil.showToast("内容不能为空")
                    return
                }

                EventStatisticReporter.reportKeyType("27")
                fragment.presenter.run {
                    // Exit happens only from the callback passed to updateReplyContent, so the
                    // screen stays open until the presenter calls it.
                    updateReplyContent(safeType, fragment.etAutoRespContent.text.toString()) {
                        fragment.exitActivity()
                    }
                }

            }
        }

        override fun cancel() {
            fragment.exitActivity()
        }

    }


    // ------------------------------------------------ inner method ---------------------------------------------------

    fun exitActivity() {
        activity?.run {
            KeyboardUtils.hideKeyboard(this) // 退出页面时收起键盘
            this.finish()
        }
    }

    override fun onBackPressed(): Boolean {
        checkAndExit()
        // Returning true consumes the back press, so leaving through back always passes through
        // checkAndExit.
        return true
    }

    companion object

    /**
     * 检查自动回复文本是否有修改
     *
     */
    fun hasUnsavedChanges(): Boolean {
        val curText = etAutoRespContent.text.toString()
        val content = presenter.getReplyContent()
        // When the stored content is null but the field holds text such as "hi", the comparison
        // below returns true, because null never equals a String.
        if ((null == content) && TextUtils.isEmpty(curText)) {
            // 文本之前是null 或 "" ,当前也是 null 或 "" ,则没有改变
            return false
        }
        // 内容有修改
        return content != curText
    }

    //防止1.0来的页面有时请求不到自动回复列表
    override fun onResume() {
        super.onResume()
        // Reloads the list on each resume while presenter.needsLoad is false.
        if (!presenter.needsLoad){
            presenter.loadReplyList()
        }
    }
}
