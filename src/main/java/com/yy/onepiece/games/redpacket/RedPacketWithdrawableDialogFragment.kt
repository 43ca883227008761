/*
 * Shows a given list of withdrawable items in a centered, dimmed dialog with a close button. The
 * list comes in through the constructor and goes straight to a MultiTypeAdapter whose only
 * registered type is InnerData, bound to WithdrawableItemVB.
 */
package com.yy.onepiece.games.redpacket

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFullDialogFragment
import com.yy.onepiece.games.redpacket.bean.WithdrawListRes.Data.InnerData
import com.yy.onepiece.games.redpacket.vb.WithdrawableItemVB
import org.jetbrains.anko.sdk19.coroutines.onClick

/**
 * The items come from the constructor argument, not from the fragment arguments.
 */
class RedPacketWithdrawableDialogFragment(private val list: List<InnerData>) : BaseFullDialogFragment() {

    private val adapter = MultiTypeAdapter()

    override fun onCreateContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater?.inflate(R.layout.fragment_dialog_red_packet_withdrawable, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // Sets the window to 280 by 307 dp, placed at the center on top of a dimmed background.
        dialog.window?.setLayout(280.toDp(), 307.toDp())
        return dialog
    }

    override fun onCreateViewDone(view: View?, savedInstanceState: Bundle?) {
        super.onCreateViewDone(view, savedInstanceState)
        requireView().findViewById<ImageView>(R.id.close).onClick { goBack() }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter.register(InnerData::class.java, WithdrawableItemVB())
        // The items are set before the adapter is attached, so the first layout already has the
        // whole list.
        adapter.items = list
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
