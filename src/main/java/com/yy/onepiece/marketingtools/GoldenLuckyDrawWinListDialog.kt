/*
 * Shows the winners of one lucky draw task in a centred, 280 dp wide list dialog. newInstance
 * stores the task id in the arguments, and initViews reads it back and registers
 * GoldenLuckyDrawWinListVb for LuckyDrawAwardMen rows on the RecyclerView. It then requests the
 * draw result for that id and fills the shared adapter with hitBuyerList. This order matters,
 * because the id must be read before the request and the adapter must be attached before items
 * arrive. A failed request is only logged, so the list stays empty, and both the close icon and
 * the confirm button dismiss the dialog.
 */
package com.yy.onepiece.marketingtools

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.bigfans.BigFansCoreImpl
import com.cynelix.core.bigfans.model.LuckyDrawAwardMen
import com.yy.common.mLog.LogHelper
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFullDialogFragment
import com.yy.onepiece.marketingtools.vb.GoldenLuckyDrawWinListVb
import io.reactivex.android.schedulers.AndroidSchedulers

class GoldenLuckyDrawWinListDialog : BaseFullDialogFragment() {

    /**
     * This one adapter is attached in setupRecyclerView and refilled by the result callback.
     */
    val adapter = MultiTypeAdapter()

    /**
     * The id stays 0 until readArguments runs, and it stays 0 when no id was supplied.
     */
    private var taskId = 0L

    companion object {

        private const val TASK_ID = "TASK_ID"

        @JvmStatic
        fun newInstance(taskId: Long): GoldenLuckyDrawWinListDialog {
            val dialog = GoldenLuckyDrawWinListDialog()
            dialog.arguments = Bundle()
                .apply {
                    putLong(TASK_ID, taskId)
                }
            return dialog
        }
    }

    override fun initViews(contentView: View?, savedInstanceState: Bundle?) {
        super.initViews(contentView, savedInstanceState)

        readArguments()
        setupRecyclerView()
        loadLuckyDrawResult()

        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismissAllowingStateLoss()
        }

        requireView().findViewById<TextView>(R.id.know).setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setCanceledOnTouchOutside(true)
            window?.apply {
                addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                setGravity(Gravity.CENTER)
                setLayout(280.toDp(), WindowManager.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    override fun onCreateContentView(inflater: LayoutInflater?, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.dialog_fragment_golden_lucky_draw_win_list, parent, false)
    }

    private fun readArguments() {
        // A missing bundle and a missing key both give 0L, and that 0 is still sent to
        // getLuckyDrawResult.
        taskId = arguments?.getLong(TASK_ID, 0L) ?: 0L
    }

    private fun setupRecyclerView() {
        adapter.register(LuckyDrawAwardMen::class.java, GoldenLuckyDrawWinListVb())

        requireView().findViewById<RecyclerView>(R.id.menList).apply {
            // The qualified this is needed because, inside apply, plain context and adapter would
            // resolve to the RecyclerView's own properties.
            layoutManager = LinearLayoutManager(this@GoldenLuckyDrawWinListDialog.context)
            adapter = this@GoldenLuckyDrawWinListDialog.adapter
        }
    }

    private fun loadLuckyDrawResult() {
        // Unlike the instruction dialog, there is no subscribeOn here, so the work runs on
        // whatever thread getLuckyDrawResult uses. Only delivery is moved to the main thread.
        BigFansCoreImpl.instance.getLuckyDrawResult(taskId)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle())
            .subscribe(
                {
                    // The whole list is replaced and every row is redrawn. Calling this again
                    // simply shows the newest result.
                    adapter.setItems(it.hitBuyerList)
                    adapter.notifyDataSetChanged()
                },
                {
                    // Errors are only logged, at verbose level. The dialog stays open with
                    // whatever rows it already had.
                    LogHelper.logVerbose("GoldenLuckyDrawWinListDialog", "getLuckyDrawResult error is ${it.message}")
                }
            )
    }
}
