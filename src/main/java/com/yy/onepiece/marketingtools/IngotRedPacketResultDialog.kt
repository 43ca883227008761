/*
 * Shows the result of picking an ingot red packet in a centered, fixed-size dialog that tapping
 * outside does not close. newInstance packs the packet id, anchor nickname and avatar, amount and
 * error message into the fragment arguments. initViews reads them back, picks between the amount
 * view and the message view, and loads the anchor's avatar and name. The record button opens
 * IngotRedPacketRecordDialog for the same packet id and then closes this dialog.
 */
package com.yy.onepiece.marketingtools

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFullDialogFragment
import com.yy.onepiece.glide.GlideUtils
import kotlinx.android.synthetic.main.dialog_ingot_red_packet_result.*
import org.jetbrains.anko.sdk19.coroutines.onClick

class IngotRedPacketResultDialog : BaseFullDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setCanceledOnTouchOutside(false)
            window?.run {
                addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                setGravity(Gravity.CENTER)
                setWindowAnimations(R.style.DialogFadeAnimation)
                // Size is given in dp and converted to pixels with toDp, so the dialog keeps the
                // same physical size across screen densities.
                setLayout(240.toDp(), 360.toDp())
            }
        }
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.dialog_ingot_red_packet_result, container, false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)

        // The custom font is only applied while the fragment has a context to read the assets
        // from.
        context?.let {
            amountTv.typeface = Typeface.createFromAsset(it.assets, "fonts/BebasNeue-Regular.ttf")
        }

        // Any argument that is missing falls back to 0 or an empty string, so the dialog still
        // builds without a full Bundle.
        val redPacketId = arguments?.getLong(RED_PACKET_ID) ?: 0L
        val anchorNickname = arguments?.getString(ANCHOR_NICKNAME) ?: ""
        val anchorAvatar = arguments?.getString(ANCHOR_AVATAR) ?: ""
        val pickAmount = arguments?.getLong(AMOUNT) ?: 0L
        val errorMsg = arguments?.getString(ERROR_MSG) ?: ""

        // An amount of zero counts as a failed pick: amount 0 shows the error message, while
        // amount 25 hides the message and shows "25".
        if (pickAmount == 0L) {
            amountLayout.visibility = View.GONE
            emptyTv.visibility = View.VISIBLE
            emptyTv.text = errorMsg
        } else {
            amountLayout.visibility = View.VISIBLE
            emptyTv.visibility = View.GONE
            amountTv.text = pickAmount.toString()
        }

        GlideUtils.withView(avatar)
                .load(anchorAvatar)
                .placeholder(R.drawable.default_avatar)
                .dontAnimate().into(avatar)

        nicknameTv.text = anchorNickname

        // The record dialog is shown on the same fragment manager before this one is dismissed;
        // dismissAllowingStateLoss lets the dismissal go ahead even after state has been saved.
        recordBtn.onClick {
            IngotRedPacketRecordDialog.newInstance(redPacketId).show(fragmentManager!!,"")
            dismissAllowingStateLoss()
        }
        close.onClick {
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * These keys are only written by newInstance and only read in initViews.
     */
    companion object Factory {
        private const val RED_PACKET_ID = "RED_PACKET_ID"
        private const val ANCHOR_NICKNAME = "ANCHOR_NICKNAME"
        private const val ANCHOR_AVATAR = "ANCHOR_AVATAR"
        private const val AMOUNT = "AMOUNT"
        private const val ERROR_MSG = "ERROR_MSG"

        fun newInstance(anchorNickname: String, anchorAvatar: String, redPacketId: Long, amount: Long, errorMsg: String) =
                IngotRedPacketResultDialog().apply {
                    arguments = Bundle().apply {
                        putString(ANCHOR_NICKNAME, anchorNickname)
                        putString(ANCHOR_AVATAR, anchorAvatar)
                        putLong(RED_PACKET_ID, redPacketId)
                        putLong(AMOUNT, amount)
                        putString(ERROR_MSG, errorMsg)
                    }
                }
    }
}
