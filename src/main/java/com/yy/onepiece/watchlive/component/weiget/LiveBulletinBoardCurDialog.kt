/*
 * Shows the current bulletin board in a full-width dialog pinned to the bottom of the screen, with
 * the board's title, a list of its content items and buttons to close or edit it. show() packs the
 * board data and the content list into the fragment arguments. onCreate unpacks them into fields,
 * and initViews binds them to the adapter and views. The close and edit buttons do not act on the
 * board themselves: after a confirmation or a status check, the dialog dismisses and posts a
 * BulletinBoardCreateRet event on RxBus for whatever code subscribes to it.
 */
package com.yy.onepiece.watchlive.component.weiget

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.rx.RxBus
import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseDialogFragment
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.watchlive.bean.BulletinBoardContent
import com.yy.onepiece.watchlive.bean.BulletinBoardCreateRet
import com.yy.onepiece.watchlive.bean.BulletinBoardData
import com.yy.onepiece.watchlive.component.vb.BulletinBoardShowVb

class LiveBulletinBoardCurDialog : BaseDialogFragment(){

    /**
     * Filled once in onCreate from the arguments and handed to the adapter as its item list in
     * initViews, so it must be populated before initViews runs.
     */
    private val contents = ArrayList<BulletinBoardContent>()
    /**
     * Set in onCreate. initViews reads it with !!, relying on onCreate having dismissed the dialog
     * when it is null.
     */
    private var boardData : BulletinBoardData? = null
    private lateinit var adapter : MultiTypeAdapter

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // The width fills the screen and the height wraps the content. BOTTOM gravity pins the
        // window to the screen's lower edge, a dim amount of 0 leaves what is behind it
        // undarkened, and the transparent background lets the layout's own shape show.
        return Dialog(context!!, R.style.Dialog_Fullscreen).apply {
            window!!.run {
                val lp = attributes
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                setBackgroundDrawableResource(R.color.transparent)
                setGravity(Gravity.BOTTOM)
                setDimAmount(0f)
                // lp is the window's attribute object; assigning it back is what applies the width
                // and height changes to the window.
                attributes = lp
                setWindowAnimations(R.style.DialogAnimation)
            }
        }

    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_bulletin_board_cur, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are required, and only show() sets them, so a dialog created any other way
        // fails here.
        val args = arguments!!
        boardData = args.getSerializable(dataKey) as BulletinBoardData
        val conts = args.getSerializable(contentsKey) as ArrayList<BulletinBoardContent>
        if (conts != null) {
            contents.addAll(conts)
        }
        // With no board there is nothing to show, so the dialog closes itself right after
        // creation.
        if (boardData == null) {
            dismissAllowingStateLoss()
            return
        }

    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        adapter = MultiTypeAdapter()
        adapter.register(BulletinBoardContent::class.java, BulletinBoardShowVb())
        // The adapter gets the list that onCreate filled, and each BulletinBoardContent is
        // rendered by BulletinBoardShowVb.
        adapter.setItems(contents)

        view.findViewById<TextView>(R.id.tvCurTitle).text = boardData!!.title

        // A board whose status equals pendingStatus (0) gets the first label, and any other status
        // gets the second. The click handler below repeats the same check so that the button does
        // nothing while the board is pending.
        view.findViewById<ShapeTextView>(R.id.btSetBulletinBoardModify).text = if (boardData!!.status == pendingStatus) {
            "审核中"
        } else {
            "修改公告"
        }

        view.findViewById<RecyclerView>(R.id.rvBulletinBoardCur).layoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.rvBulletinBoardCur).adapter = adapter

        view.findViewById<ImageView>(R.id.ivBulletinBoardCurClose).setOnClickListener {
            dismissAllowingStateLoss()
        }

        view.findViewById<ShapeTextView>(R.id.btSetBulletinBoardClose).setOnClickListener {
            // Only onOk acts. cancel is empty, so declining leaves this dialog open and the board
            // untouched.
            dialogManager.showOkCancelTwoButtonDialog("是否关闭公告板？", "关闭", "不关闭", object : DialogManager.OkCancelDialogListener {
                override fun onOk() {
                    dismissAllowingStateLoss()
                    // Dismisses first and then only announces the close; closing the board itself
                    // is left to subscribers of the CloseBulletinBoard event.
                    RxBus.getInstance().post(BulletinBoardCreateRet().setType(BulletinBoardCreateRet.BulletinBoardCreateRetType.CloseBulletinBoard))
                }

                override fun cancel() {

                }

            }, false)
        }

        view.findViewById<ShapeTextView>(R.id.btSetBulletinBoardModify).setOnClickListener {
            // Copies the field into a local so that the null check and the status check read the
            // same value.
            val bulletinBoardData = this.boardData ?: return@setOnClickListener
            // a board still under review cannot be edited
            if (bulletinBoardData.status == pendingStatus) {
                return@setOnClickListener
            }
            dismissAllowingStateLoss()
            // Opening the editor is left to subscribers of OpenEditBulletinBoard, which receive
            // the event after this dialog has been dismissed.
            RxBus.getInstance().post(BulletinBoardCreateRet().setType(BulletinBoardCreateRet.BulletinBoardCreateRetType.OpenEditBulletinBoard))
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object {

        private val dataKey = "bulletin_board_data"
        private val contentsKey = "bulletin_board_contents"
        // status of a board that is still under review
        private val pendingStatus = 0

        /**
         * Lets other code compare a board's status against the same value this dialog treats as
         * under review.
         */
        fun getPendingStatus(): Int {
            return pendingStatus
        }

        /**
         * Returns the key that show() writes and onCreate reads, for code that builds the
         * arguments Bundle itself.
         */
        fun getDataKey(): String {
            return dataKey
        }

        fun getContentsKey(): String {
            return contentsKey
        }

        /**
         * Sets the arguments before the fragment is shown, which is why onCreate can require them.
         */
        fun show(fm: FragmentManager, data: BulletinBoardData, contents: ArrayList<BulletinBoardContent>) {
            LiveBulletinBoardCurDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(dataKey, data)
                    putSerializable(contentsKey, contents)
                }

            }.show(fm, "")

        }
    }

}
