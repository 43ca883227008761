/*
 * Shows the screen after a red-packet withdrawal, with a back button and a share button.
 * onCreateViewDone reads the period id from the arguments and reports a statistic key each time
 * the view is created.
 */
package com.yy.onepiece.games.redpacket

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.yy.common.ui.widget.SimpleRightTextTitleBar
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpFragment
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.statistic.EventStatisticReporter
import org.jetbrains.anko.sdk19.coroutines.onClick

class RedPacketWithdrawResultFragment : BaseMvpFragment<BasePresenter<PresenterView>, PresenterView>() {

    private var periodId: Long? = null

    override fun onCreateContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater?.inflate(R.layout.fragment_red_packet_withdraw_result, container, false)
    }

    override fun onCreateViewDone(view: View?, savedInstanceState: Bundle?) {
        super.onCreateViewDone(view, savedInstanceState)
        requireView().findViewById<SimpleRightTextTitleBar>(R.id.title_bar).setTitle("红包提现")
        requireView().findViewById<SimpleRightTextTitleBar>(R.id.title_bar).setLeftBtnWithListener(R.drawable.ico_return_selsctor) {
            activity?.onBackPressed()
        }
        // The click fires only after onCreateViewDone returns, so periodId has been read by then;
        // with no id the dialog is skipped, but the share key is still reported.
        requireView().findViewById<TextView>(R.id.share).onClick {
            periodId?.also {
                val dialog = RedPacketShareDialog(0)
                dialog.setPacketId(it)
                dialog.display(context)
            }
            EventStatisticReporter.reportSimpleKey("2")
        }
        // Null when there are no arguments at all; Bundle.getLong gives 0 when the arguments exist
        // but lack the key.
        periodId = arguments?.getLong(KEY_PERIOD_ID)

        EventStatisticReporter.reportSimpleKey("1")

    }

    override fun createPresenter(): BasePresenter<PresenterView>? {
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val KEY_PERIOD_ID = "key_period_id"
    }
}
