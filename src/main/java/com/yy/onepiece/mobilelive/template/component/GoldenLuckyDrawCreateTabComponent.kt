/*
 * A full-screen dialog tab for creating a golden lucky draw. If the channel's big-fans feature is
 * open, it embeds CreateGoldenLuckyDrawFragment. Otherwise it shows an empty state with an
 * instruction link and a big-fans button. Both the embedded fragment's dismissal and that button
 * close the parent through ISubFragmentCallBack.onClose.
 */
package com.yy.onepiece.mobilelive.template.component

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cynelix.core.channel.ChannelCore
import com.yy.common.util.asFragmentActivity
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFullDialogFragment
import com.yy.onepiece.marketingtools.CreateGoldenLuckyDrawFragment
import com.yy.onepiece.marketingtools.GoldenLuckyDrawInstructionDialog
import com.yy.onepiece.mobilelive.template.behavior.ISubFragmentCallBack
import com.yy.onepiece.watchlive.component.popup.BigFansInstructionDialog
import kotlinx.android.synthetic.main.component_golden_lucky_draw_tab.*

class GoldenLuckyDrawCreateTabComponent : BaseFullDialogFragment() {




    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.component_golden_lucky_draw_tab, container, false)
    }

    override fun onCreateViewDone(view: View?, savedInstanceState: Bundle?) {
        super.onCreateViewDone(view, savedInstanceState)

        // The big-fans status is checked only once, when the view is created, so a later change
        // does not swap the content.
        if (isBigFansOpen()){
            // replace keeps a single child in the container, and commitAllowingStateLoss still
            // commits if state has already been saved.
            childFragmentManager.beginTransaction().replace(R.id.createGoldenLuckyDrawContainer, CreateGoldenLuckyDrawFragment.newInstance(showTitle = false).apply {
                setDismissCallback {
                    notifyParentClose()
                }
            }).commitAllowingStateLoss()
        }else{
            bindButtons()
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.run {
            // Width fills the parent, and the height is fixed to 466.5 passed through toDp.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT,466.5.toDp())
        }
        return dialog
    }

    private fun bindButtons(){

        // show
        emptyContaier.visibility = View.VISIBLE


        tipInstruction.setOnClickListener {

            // The dialog opens only if the context converts to a FragmentActivity; otherwise the
            // click does nothing.
            context?.asFragmentActivity()
                ?.let { GoldenLuckyDrawInstructionDialog().show(it.supportFragmentManager, "") }
        }

        bigFanSubmit.setOnClickListener {
            // The parent is closed first. The instruction dialog is then shown on the activity's
            // fragment manager, not this dialog's child manager.
            notifyParentClose()

            activity?.let {
                BigFansInstructionDialog().show(it.supportFragmentManager, "")

            }

        }
    }

    private fun notifyParentClose() {
        // A null parent, or one that does not implement ISubFragmentCallBack, is silently ignored.
        parentFragment?.let {
            (it as? ISubFragmentCallBack)?.onClose()
        }
    }

    private fun isBigFansOpen() = ChannelCore.getInstance().bigFansController.status.isOpen


}
