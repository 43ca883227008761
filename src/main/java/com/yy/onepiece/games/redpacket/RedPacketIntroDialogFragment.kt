/*
 * Full-screen intro dialog for red packets with a close button and a start button. Start opens
 * RedPacketMainDialogFragment and then closes this dialog. While it is open, it requests the
 * number of sellers who have turned the feature on and writes that number into the count text.
 */
package com.yy.onepiece.games.redpacket

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cynelix.core.auth.AuthCore
import com.yy.common.rx.RxUtils
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFullDialogFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_dialog_red_packet_intro.*
import org.jetbrains.anko.sdk19.coroutines.onClick

class RedPacketIntroDialogFragment : BaseFullDialogFragment() {

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_dialog_red_packet_intro, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Keeps full width but fixes the height at 507 converted through toDp, instead of the base
        // class's size.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, 507.toDp())
        return dialog
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)

        ivClose.onClick {
            goBack()
        }

        start.onClick {
            RedPacketMainDialogFragment().display(context, activityStyle)
            // Closes the intro only after the main dialog has been asked to display, so the user
            // moves straight from one dialog to the other.
            goBack()
        }

        RedPacketApi.createApi().queryChargeSellerNumber(AuthCore.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe({
                    // Both a success flag and non-null data are required; otherwise the count text
                    // keeps its layout default.
                    if (it.success && it.data != null) {
                        count.text = "已有${it.data}名商家开启"
                    }
                }, RxUtils.errorConsumer())
    }
}
