/*
 * Shows the user's gold balance in one of two modes chosen by a boolean intent extra: buyer
 * account (the default) or the other account. The presenter holds the mode, onCreate copies the
 * extra into it before the views are labelled, and onResume asks the presenter for data each time.
 * The presenter then calls showAccountNum back. The mode decides the title, whether the
 * income-detail link shows, and the label on the submit button.
 */
package com.yy.onepiece.personalcenter.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpActivity
import com.yy.onepiece.personalcenter.presenter.OnePieceGoldenShowPresenter
import com.yy.onepiece.personalcenter.presenterview.IOnePieceGoldenShowView
import com.yy.onepiece.utils.NavigationUtils

class OnePieceGoldenShowActivity : BaseMvpActivity<IOnePieceGoldenShowView, OnePieceGoldenShowPresenter>(), IOnePieceGoldenShowView {

    companion object {
        /**
         * The key reads IS_NORMAL_USER but stores the isUseBuyerAccount flag.
         */
        private const val IS_NORMAL_USER = "IS_NORMAL_USER"

        @JvmStatic
        fun createIntent(context: Context, isUseBuyerAccount: Boolean): Intent = Intent(context, OnePieceGoldenShowActivity::class.java).apply {
            putExtra(IS_NORMAL_USER, isUseBuyerAccount)
        }
    }

    override fun createPresenter() = OnePieceGoldenShowPresenter()

    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_one_piece_golden_show)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setupViews, which reads presenter.useBuyerAccount to pick labels.
        initFromIntent()
        setupViews()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, not just the first creation, so the balance is read again whenever
        // the screen comes back.
        presenter?.loadData()
    }

    private fun initFromIntent() {
        // A missing extra or a null intent both give buyer mode.
        presenter?.useBuyerAccount = intent?.extras?.getBoolean(IS_NORMAL_USER, true) ?: true
    }

    private fun setupViews() {
        // Written as != false so a null presenter also falls into buyer mode: null != false is
        // true.
        if (presenter?.useBuyerAccount != false) {
            findViewById<TextView>(R.id.titleName).text = "我的元宝"
            findViewById<TextView>(R.id.incomeDetial).visibility = View.GONE
            findViewById<ShapeTextView>(R.id.submitGoldenDraw).text = "收支明细"
        } else {
            findViewById<TextView>(R.id.titleName).text = "一件元宝"
            findViewById<TextView>(R.id.incomeDetial).visibility = View.VISIBLE
            findViewById<ShapeTextView>(R.id.submitGoldenDraw).text = "元宝提现"
        }
        findViewById<TextView>(R.id.instructionBtn).setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {
                // Here the test is == true, so a null presenter passes false to the dialog.
                GoldenDrawInstructionDialog.newInstance(presenter?.useBuyerAccount == true).show(supportFragmentManager, "")

            }

        })

        findViewById<ShapeTextView>(R.id.submitGoldenDraw).setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {
                // The same button is labelled for either mode; what it does is left to the
                // presenter.
                presenter?.submit()

            }

        })

        findViewById<ImageView>(R.id.back).setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {
                this@OnePieceGoldenShowActivity.finish()

            }

        })

        // 查看收益明细
        findViewById<TextView>(R.id.incomeDetial).setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {
                NavigationUtils.openGoldenWeb(this@OnePieceGoldenShowActivity, false, "")

            }

        })
    }

    override fun showAccountNum(num: Long) {
        findViewById<TextView>(R.id.goldenAccountText).text = num.toString()

        // Only in the non-buyer mode does a zero balance disable the button; nothing in this class
        // enables it again.
        if (num == 0L && presenter?.useBuyerAccount == false) {
            findViewById<ShapeTextView>(R.id.submitGoldenDraw).isEnabled = false
        }
    }
}
