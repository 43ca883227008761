/*
 * Shows a full-width dialog pinned to the bottom of the screen that hosts a
 * ProductAuctionSelectTimeComponent and reports the chosen auction end time. onCreate applies the
 * fullscreen style, onCreateDialog shapes the window, onCreateContentView inflates the layout, and
 * initViews attaches the time component into R.id.container and wires the two buttons. The caller
 * must set callBack before the confirm button is tapped. The selection is read from the component
 * only at that moment, and then the dialog dismisses.
 */
package com.yy.onepiece.product.manage.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.cynelix.core.product.bean.AuctionEndTimeInfo
import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseDialogFragment
import com.yy.onepiece.product.component.ProductAuctionSelectTimeComponent

class AuctionUpShelfTimerDialog : BaseDialogFragment() {

    var callBack: CallBack? = null
    /**
     * Held for the dialog's lifetime so the confirm handler reads the same instance that
     * addTimeFragment attached.
     */
    val timeSelectComponent = ProductAuctionSelectTimeComponent()

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        inflater?.let {
            return it.inflate(R.layout.dialog_auction_upshelft_timer, container, false)
        }
        // Reached only when no inflater is passed, which leaves the dialog without content.
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_Fullscreen)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Tapping outside cancels the dialog without invoking callBack.
        dialog.setCanceledOnTouchOutside(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.let {
            it.setBackgroundDrawableResource(R.color.transparent)
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            it.setWindowAnimations(R.style.DialogAnimation)
            it.setGravity(Gravity.BOTTOM)
        }
        return dialog
    }

    override fun initViews(contentView: View?, state: Bundle?) {
        super.initViews(contentView, state)
        addTimeFragment()
        requireView().findViewById<ShapeTextView>(R.id.dismissFrame).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<ShapeTextView>(R.id.upShelf).setOnClickListener {
            callBack?.let {
                it.getAuctionTime(timeSelectComponent.getAuctionSelect())
            }
            // Runs whether or not callBack is set, so a missing callback only closes the dialog.
            dismiss()
        }
    }

    private fun addTimeFragment() {
        // commitAllowingStateLoss does not throw if the host state is already saved, but the
        // addition can then be lost on restore.
        childFragmentManager.beginTransaction().add(R.id.container, timeSelectComponent).commitAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface CallBack {
        fun getAuctionTime(timeInfo: AuctionEndTimeInfo)
    }

}
