/*
 * Runs a lock-fans commission screen with a title bar, summary figures, an annual-fee notice and a
 * three-tab pager of LockFansIncomeFragment pages. onCreate wires the click listeners, builds the
 * pager and asks the presenter once for the fan count and an ad URL. onResume queries income, bind
 * status and annual fee again each time the screen returns. The ILockFansIncome overrides take the
 * results: they cache incomeBean and annualFeeBean, fill views and push income to the pages kept
 * in fragments. The withdraw button reads the cached annual-fee state, and payUrl starts as
 * ApiUrls.shopExaminedRenewUrl until queryADUrl replaces it.
 */
package com.yy.onepiece.union

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.cynelix.core.consts.ApiUrls
import com.yy.common.mLog.LogHelper
import com.yy.common.ui.widget.setupCustomIndicator
import com.yy.common.util.PriceUtils
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpActivity
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.union.bean.AnnualFeeBean
import com.yy.onepiece.union.bean.LockFansIncomeBean
import com.yy.onepiece.union.bean.LockFansNumBean
import com.yy.onepiece.union.presenter.LockFansIncomePresenter
import com.yy.onepiece.union.presenterview.ILockFansIncome
import com.yy.onepiece.utils.NavigationUtils
import kotlinx.android.synthetic.main.layout_lock_fans_income.*

class LockFansIncomeActivity : BaseMvpActivity<ILockFansIncome, LockFansIncomePresenter>(), ILockFansIncome {

    // Written only by updateLockFansIncomeView. It is handed to each page as it is instantiated,
    // so a page created after the data arrives still shows figures.
    var incomeBean: LockFansIncomeBean? = null
        private set
    // Null until queryAnnualFee first runs. While it is null, a withdraw click goes straight to
    // the presenter with no expiry check.
    private var annualFeeBean: AnnualFeeBean? = null
    // Renewal page opened by the expiry dialog and by tv_renew. A non-empty URL from queryADUrl
    // overwrites it.
    private var payUrl = ApiUrls.shopExaminedRenewUrl

    override fun onInit(bundle: Bundle?) {
        setContentView(R.layout.layout_lock_fans_income)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTitleBar()
        initListeners()
    }

    private fun initTitleBar() {
        title_bar.setBackgroundColor(Color.parseColor("#39404d"))
        title_bar.setTitleWithColor("锁粉返佣", Color.parseColor("#a6a6a6"))
        title_bar.setLeftBtnWithListener(R.drawable.ico_white_return_seletor) { finish() }
    }

    private fun initListeners() {
        btn_withdraw.setOnClickListener {
            if (annualFeeBean != null) {
                // Only level 2 blocks withdrawal. The dialog's OK opens payUrl and cancel does
                // nothing. Every other level, including 1, which only shows a tip, goes to the
                // presenter.
                if (annualFeeBean!!.expireLevel == 2) {
                    // expireLevel 2-已经过期
                    dialogManager.showOkCancelTitleDialog("无法提现",
                            "您的年费权益已过期，无法提现。请及时续缴年费。",
                            "立即续缴", "放弃提现",
                            object : DialogManager.OkCancelDialogListener {
                                override fun onOk() {
                                    NavigationUtils.openWebPageSimple(this@LockFansIncomeActivity, payUrl)
                                }

                                override fun cancel() {

                                }
                            }, true)
                } else {
                    presenter.onWithdrawClick()
                }
            } else {
                presenter.onWithdrawClick()
            }
        }

        fl_withdraw_record.setOnClickListener { NavigationUtils.openWithdrawRecordList(context, WithdrawType.TYPE_LOCK_FANS.ordinal) }

        tv_tips.setOnClickListener { NavigationUtils.openWebPageSimple(this@LockFansIncomeActivity, ApiUrls.specialBlockCdnPageFhUrl) }

        ll_lock_fans_num.setOnClickListener { NavigationUtils.openMyClient(this@LockFansIncomeActivity) }

        ll_lock_fans_money.setOnClickListener { NavigationUtils.openMySpread(this@LockFansIncomeActivity) }

        tv_renew.setOnClickListener { NavigationUtils.openWebPageSimple(this@LockFansIncomeActivity, payUrl) }

        // Three fixed tabs: position 0 is total, 1 is direct and 2 is indirect. Each is a fragment
        // created with that position as its index.
        vp.setAdapter(object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return createFragment(position)
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return pageTitle(position)
            }

            fun createFragment(i: Int): LockFansIncomeFragment {
                return LockFansIncomeFragment.newInstance(i)
            }

            // super.instantiateItem either builds a page through getItem or reuses one the
            // FragmentManager already holds. Either way the page is recorded by position and given
            // the current incomeBean, which may still be null, so it binds once its views exist.
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val fragment = super.instantiateItem(container, position) as Fragment
                fragments.put(position, fragment)
                (fragment as LockFansIncomeFragment).setIncomeBean(incomeBean)
                return fragment
            }

            fun pageTitle(i: Int): String {
                if (i == 0) {
                    return "总收益"
                } else if (i == 1) {
                    return "直接收益"
                } else
                    return "间接收益"
            }

            override fun getCount(): Int {
                return 3
            }
        })

        // Links the tabs to the pager so the tab labels come from getPageTitle. The custom
        // indicator is applied after the tabs exist.
        tabLayout.setupWithViewPager(vp)
        tabLayout.setupCustomIndicator(R.layout.layout_tablayout_custom_view_bottom_line)

        // Fan count and ad URL are fetched once per creation, unlike the income and fee data,
        // which onResume refreshes.
        presenter.queryLockFansNum()
        presenter.queryADUrl()
    }

    // Maps pager position to page. It is filled only by instantiateItem and read by
    // updateLockFansIncomeView.
    private val fragments = SparseArray<Fragment>()

    override fun onResume() {
        super<BaseMvpActivity>.onResume()
        LogHelper.logVerbose(TAG, TAG + " onResume")
        presenter.queryLockFansIncome()
        presenter.checkBindStatus()
        presenter.queryAnnualFee()

    }

    override fun updateLockFansIncomeView(lockFansIncomeBean: LockFansIncomeBean) {
        this.incomeBean = lockFansIncomeBean
        // Walks keys 0 until size(). With pages 0 and 1 stored, size is 2 and both are rebound. A
        // page stored later picks up the bean through instantiateItem.
        for (i in 0 until fragments.size()) {
            (fragments.get(i) as LockFansIncomeFragment).bindIncome(lockFansIncomeBean)
        }
        // Totals use the trimmed yuan format. The monthly figures are placed into string-resource
        // templates.
        tv_lock_fans_money.text = PriceUtils.formatYuanTrimmed(lockFansIncomeBean.tradeSuccessAmount)
        tv_monthly_lock_fans_money.text = String.format(resources.getString(R.string.monthly_lock_fans_money), PriceUtils.formatYuanTrimmed(lockFansIncomeBean.currTradeSuccessAmount))
        tv_available_withdraw.text = PriceUtils.formatYuanWithSpacedSymbol(lockFansIncomeBean.avaliableAmount)
    }

    override fun updateLockFansNumView(lockFansNumBean: LockFansNumBean) {
        tv_lock_fans_num.text = lockFansNumBean.lockFans.toString()
        tv_monthly_lock_fans_num.text = String.format(resources.getString(R.string.monthly_lock_fans_num), lockFansNumBean.thisMonCount)
    }

    override fun queryAnnualFee(annualFeeBean: AnnualFeeBean) {
        this.annualFeeBean = annualFeeBean
        // Levels 1 and 2 both show the tip and the renew link, with expireMsg or an empty text
        // when it is null. Any other level hides both.
        if (annualFeeBean.expireLevel == 1) {
            tv_fee_tip.visibility = View.VISIBLE
            tv_renew.visibility = View.VISIBLE
            tv_fee_tip.text = annualFeeBean.expireMsg ?: ""
        } else if (annualFeeBean.expireLevel == 2) {
            tv_fee_tip.visibility = View.VISIBLE
            tv_renew.visibility = View.VISIBLE
            tv_fee_tip.text = annualFeeBean.expireMsg ?: ""
        } else {
            tv_fee_tip.visibility = View.GONE
            tv_renew.visibility = View.GONE
        }
    }

    override fun queryADUrl(adUrl: String?) {
        // A null or empty URL keeps the previous payUrl.
        if (!TextUtils.isEmpty(adUrl)) {
            payUrl = adUrl
            LogHelper.logVerbose(TAG, "payUrl = $payUrl")
        }
    }

    override fun createPresenter(): LockFansIncomePresenter {
        return LockFansIncomePresenter()
    }

    companion object {

        private val TAG = "LockFansIncomeActivity"
    }

}
