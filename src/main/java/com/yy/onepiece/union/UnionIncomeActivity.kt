/*
 * Shows the guild income screen: a presenter fetches member counts, invite income, alliance
 * income, owner detail, annual fee and a renewal URL, and each result comes back through an
 * IUnionIncome callback that fills in views. The seller level starts from the launching intent and
 * is replaced once the owner detail arrives. The withdraw hint needs both that level and the
 * alliance income, so both callbacks redraw it and it shows only after both have arrived. Views
 * are looked up through a per-activity cache, and the annual-fee state and pay URL are kept in
 * fields so click handlers can use them later.
 */
package com.yy.onepiece.union

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.cynelix.core.consts.ApiUrls
import com.cynelix.core.consts.EnvSettings
import com.cynelix.core.consts.EnvUriSetting
import com.yy.common.mLog.LogHelper
import com.yy.common.ui.widget.SimpleTitleBar
import com.yy.common.ui.widget.shapeview.ShapeLinearLayout
import com.yy.common.util.PriceUtils
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpActivity
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.union.bean.AllianceIncomeBean
import com.yy.onepiece.union.bean.AnnualFeeBean
import com.yy.onepiece.union.bean.InviteIncomeBean
import com.yy.onepiece.union.bean.UnionOwnerDetailBean
import com.yy.onepiece.union.bean.UnionsNumBean
import com.yy.onepiece.union.presenter.UnionIncomePresenter
import com.yy.onepiece.union.presenterview.IUnionIncome
import com.yy.onepiece.utils.NavigationUtils

/**
 * <p>公会收益主界面</p>
 */


class UnionIncomeActivity : BaseMvpActivity<IUnionIncome, UnionIncomePresenter>(), IUnionIncome {
    /**
     * Null until the first queryAnnualFee callback; until then the withdraw button skips the
     * expired-fee check.
     */
    private var annualFee: AnnualFeeBean? = null
    /**
     * Target of the renew button and of the expired-fee dialog's confirm action; queryADUrl
     * replaces it with a non-empty URL from the server.
     */
    private var payUrl: String = ApiUrls.shopExaminedRenewUrl

    /**
     * Last alliance income received, kept so updateWithdrawView can run again when the seller
     * level changes.
     */
    private var allianceIncome: AllianceIncomeBean? = null

    /**
     * Created on first use by getViewById and never cleared while the activity lives.
     */
    private var viewCache: HashMap<Int, View>? = null

    /**
     * Decides the withdraw rules and which labels are shown; set from the intent, then from the
     * owner detail.
     */
    private var sellerLevel: UnionSellerLevel = UnionSellerLevel.NONE

    override fun createPresenter(): UnionIncomePresenter {
        return UnionIncomePresenter()
    }

    fun getSellerLevel(): UnionSellerLevel = sellerLevel


    override fun onInit(bundle: Bundle?) {
        // Every view later fetched through getViewById comes from this layout.
        setContentView(R.layout.layout_union_income_main)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The "identity" extra is used as an ordinal index into UnionSellerLevel, so it must lie
        // within the enum's range; a missing extra yields NONE.
        sellerLevel = UnionSellerLevel.values()[intent.getIntExtra("identity", UnionSellerLevel.NONE.ordinal)]
        initTitleBar()
        initListeners()
    }

    private fun initTitleBar() {
        getViewById<SimpleTitleBar>(R.id.title_bar).apply {
            setBackgroundColor(Color.parseColor("#39404d"))
            setTitleWithColor("公会收益", Color.parseColor("#a6a6a6"))
            setLeftBtnWithListener(R.drawable.ico_white_return_seletor, View.OnClickListener {
                finish()
            })
        }
    }

    /**
     * Besides wiring clicks, this starts the four loads that run once per activity; the income and
     * fee loads are left to onResume.
     */
    private fun initListeners() {

        getViewById<TextView>(R.id.btn_withdraw).setOnClickListener {
            // The fee check only runs once annualFee has loaded; level 2 blocks withdrawal, while
            // level 1 and other levels fall through to the level check.
            annualFee?.let {
                if (it.expireLevel == 2) {
                    // 年费已过期，无法提现
                    dialogManager.showOkCancelTitleDialog(
                            "无法提现",
                            "您的年费权益已过期，无法提现。请及时续缴年费。",
                            "立即续缴",
                            "放弃提现",
                            object : DialogManager.OkCancelDialogListener {
                                override fun onOk() {
                                    NavigationUtils.openWebPageSimple(this@UnionIncomeActivity, payUrl)

                                }

                                override fun cancel() {

                                }
                            },
                            true)
                    // Returning here keeps the level check below from also running, so the dialog
                    // is the only response.
                    return@setOnClickListener
                }
            }
            // Plain sellers get a toast; NONE and both president levels open the withdraw page.
            if (getSellerLevel() == UnionSellerLevel.LEVEL_SELLER) {
                ToastUtil.showToast("升级成公会长即可提现哦")
            } else {
                NavigationUtils.openWithdrawUnion(this@UnionIncomeActivity)
            }
        }

        getViewById<FrameLayout>(R.id.fl_withdraw_record).setOnClickListener {
            // The record list is told which withdrawal kind to show by the ordinal of TYPE_UNION.
            NavigationUtils.openWithdrawRecordList(context, WithdrawType.TYPE_UNION.ordinal)
        }

        getViewById<ShapeLinearLayout>(R.id.ll_owner_num).setOnClickListener {
            NavigationUtils.openUnionBinding(this@UnionIncomeActivity)
        }


        getViewById<ShapeLinearLayout>(R.id.ll_pull_new).setOnClickListener {
            NavigationUtils.openPullNewRecord(this@UnionIncomeActivity)
        }


        getViewById<TextView>(R.id.tv_tips).setOnClickListener({
            // The production environment opens the CDN page; every other environment opens the
            // preview page.
            NavigationUtils.openWebPageSimple(this, if (EnvSettings.getEnvUri() == EnvUriSetting.Product) ApiUrls.specialBlockCdnPageFeUrl else ApiUrls.specialBlockPreviewPageFfUrl)
        })

        getViewById<TextView>(R.id.tv_renew).setOnClickListener {
            // Reads payUrl at click time, so a URL delivered later by queryADUrl is used.
            NavigationUtils.openWebPageSimple(this@UnionIncomeActivity, payUrl)
        }


        (presenter as UnionIncomePresenter).loadUnionOwnerNum()
        (presenter as UnionIncomePresenter).loadInviteIncome()
        (presenter as UnionIncomePresenter).loadUnionOwnerDetail()
        (presenter as UnionIncomePresenter).loadAdUrl()
    }


    /**
     * Income and annual fee are reloaded on every resume so that returning from the withdraw or
     * renewal pages shows fresh numbers and fee state.
     */
    override fun onResume() {
        super.onResume()
        LogHelper.logVerbose(TAG, "$TAG onResume")
        (presenter as UnionIncomePresenter).loadAllianceIncome()
        (presenter as UnionIncomePresenter).loadAnnualFee()
    }


    /**
     * 查询联盟商家数量完成
     *
     * @param unionsNumBean
     */
    override fun updateUnionOwnerNumView(unionsNumBean: UnionsNumBean) {
        // Counts are shown as raw numbers without formatting.
        getViewById<TextView>(R.id.tv_potential_owner).text = unionsNumBean.potentialSeller.toString()
        getViewById<TextView>(R.id.tv_direct_owner).text = unionsNumBean.directSeller.toString()
        getViewById<TextView>(R.id.tv_indirect_owner).text = unionsNumBean.indirectSeller.toString()
    }

    /**
     * 查询完成邀请人收益
     *
     * @param inviteIncomeBean
     */
    override fun updateInviteIncomeView(inviteIncomeBean: InviteIncomeBean) {
        // All eight amounts use the trimmed yuan format, paired as running total and monthly
        // figure for overall, direct, indirect and new-user income.
        getViewById<TextView>(R.id.tv_all_settlement).text = PriceUtils.formatYuanTrimmed(inviteIncomeBean.totalSettle)
        getViewById<TextView>(R.id.tv_monthly_settlement).text = PriceUtils.formatYuanTrimmed(inviteIncomeBean.monthSettle)
        getViewById<TextView>(R.id.tv_direct_all_settlement).text = PriceUtils.formatYuanTrimmed(inviteIncomeBean.directSettle)
        getViewById<TextView>(R.id.tv_direct_monthly_settlement).text = PriceUtils.formatYuanTrimmed(inviteIncomeBean.directMonthSettle)
        getViewById<TextView>(R.id.tv_indirect_all_settlement).text = PriceUtils.formatYuanTrimmed(inviteIncomeBean.inDirectSettle)
        getViewById<TextView>(R.id.tv_indirect_monthly_settlement).text = PriceUtils.formatYuanTrimmed(inviteIncomeBean.inDirectMonthSettle)
        getViewById<TextView>(R.id.tv_get_new_all_settlement).text = PriceUtils.formatYuanTrimmed(inviteIncomeBean.pullNewSettle)
        getViewById<TextView>(R.id.tv_get_new_monthly_settlement).text = PriceUtils.formatYuanTrimmed(inviteIncomeBean.pullNewMonthSettle)

    }

    /**
     * 查询成员收益
     *
     * @param allianceIncomeBean
     */
    override fun updateAllianceIncomeView(allianceIncomeBean: AllianceIncomeBean) {
        // Stored before the redraw because updateWithdrawView reads the field, not the parameter.
        this.allianceIncome = allianceIncomeBean
        getViewById<TextView>(R.id.tv_available_withdraw).text = PriceUtils.formatYuanWithSpacedSymbol(allianceIncomeBean.withdrawableIncome.toLong())
        // If the owner detail has not arrived yet, this uses the level from the intent.
        updateWithdrawView()
    }

    /**
     * 查询公会主信息返回
     *
     * @param unionOwnerDetailBean
     */
    override fun updateUnionOwnerInfo(unionOwnerDetailBean: UnionOwnerDetailBean) {
        // The server's level code overrides the intent value; labels and the withdraw hint are
        // redrawn because both depend on it.
        sellerLevel = fromCode(unionOwnerDetailBean.level)
        updateIndirectLabels()
        updateWithdrawView()

    }

    /**
     * Controls the hint about income still waiting to settle.
     */
    private fun updateWithdrawView() {
        if (sellerLevel == UnionSellerLevel.NONE) {
            // 当前用户无公会身份，无需提示
            return
        }
        // Does nothing while alliance income is still unknown; updateAllianceIncomeView calls
        // again once it arrives.
        val allianceIncome = this.allianceIncome ?: return
        val NO_WITHDRAW = allianceIncome.waitingSettlementIncome.toLong()
        // With 0 waiting, the hint is hidden at every level; with, for example, a nonzero amount
        // and a normal president, the union_withdraw_top text is shown with that amount formatted.
        if (NO_WITHDRAW == 0L) {
            getViewById<LinearLayout>(R.id.ll_no_withdraw).visibility = View.GONE
            return
        }
        // Top presidents never see the hint; normal presidents and sellers get different string
        // resources.
        when (sellerLevel) {
            UnionSellerLevel.LEVEL_TOP_PRESIDENT -> {      //顶级会长
                getViewById<LinearLayout>(R.id.ll_no_withdraw).visibility = View.GONE
            }
            UnionSellerLevel.LEVEL_NORMAL_PRESIDENT -> {            //普通会长
                getViewById<LinearLayout>(R.id.ll_no_withdraw).visibility = View.VISIBLE
                getViewById<TextView>(R.id.tv_no_withdraw).text = resources.getString(R.string.union_withdraw_top, PriceUtils.formatYuanWithSymbolShared(NO_WITHDRAW))
            }
            UnionSellerLevel.LEVEL_SELLER -> {
                getViewById<LinearLayout>(R.id.ll_no_withdraw).visibility = View.VISIBLE
                getViewById<TextView>(R.id.tv_no_withdraw).text = resources.getString(R.string.union_withdraw_normal, PriceUtils.formatYuanWithSymbolShared(NO_WITHDRAW))
            }
            else -> {
                getViewById<LinearLayout>(R.id.ll_no_withdraw).visibility = View.GONE
            }
        }

    }

    /**
     * Only the two president levels change anything here; for any other level the labels keep
     * their layout defaults.
     */
    private fun updateIndirectLabels() {
        if (sellerLevel == UnionSellerLevel.LEVEL_TOP_PRESIDENT) {
            //顶级会长，显示联盟公会商家数+间接报名商家
            getViewById<ShapeLinearLayout>(R.id.ll_indirect).visibility = View.VISIBLE
            getViewById<TextView>(R.id.tv_union_num).text = "公会商家数"
            getViewById<TextView>(R.id.tv_monthly_settlement_desc).text = "本月结算"
            getViewById<TextView>(R.id.tv_direct_monthly_settlement_desc).text = "本月结算"
            getViewById<TextView>(R.id.tv_indirect_monthly_settlement_desc).text = "本月结算"
            getViewById<TextView>(R.id.tv_get_new_monthly_settlement_desc).text = "本月结算"
            getViewById<TextView>(R.id.tv_all_settlement_desc).text = "累计结算"
            getViewById<TextView>(R.id.tv_direct_all_settlement_desc).text = "累计结算"
            getViewById<TextView>(R.id.tv_indirect_all_settlement_desc).text = "累计结算"
            getViewById<TextView>(R.id.tv_get_new_all_settlement_desc).text = "累计结算"
        } else if (sellerLevel == UnionSellerLevel.LEVEL_NORMAL_PRESIDENT) {
            //普通会长，显示联盟公会商家数+间接报名商家
            getViewById<ShapeLinearLayout>(R.id.ll_indirect).visibility = View.VISIBLE
            // Unlike the top-president branch, the two indirect settlement labels are left at
            // their layout text.
            getViewById<TextView>(R.id.tv_union_num).text = "公会商家数"
            getViewById<TextView>(R.id.tv_monthly_settlement_desc).text = "本月结算"
            getViewById<TextView>(R.id.tv_direct_monthly_settlement_desc).text = "本月结算"
            getViewById<TextView>(R.id.tv_get_new_monthly_settlement_desc).text = "本月结算"
            getViewById<TextView>(R.id.tv_all_settlement_desc).text = "累计结算"
            getViewById<TextView>(R.id.tv_direct_all_settlement_desc).text = "累计结算"
            getViewById<TextView>(R.id.tv_get_new_all_settlement_desc).text = "累计结算"
        }
    }


    /**
     * Stores the bean for the withdraw check, then shows the tip and renew button for levels 1 and
     * 2 with expireMsg, or an empty string when it is null.
     */
    override fun queryAnnualFee(annualFeeBean: AnnualFeeBean) {
        annualFee = annualFeeBean
        if (annualFeeBean.expireLevel == 1) {
            getViewById<TextView>(R.id.tv_fee_tip).visibility = View.VISIBLE
            getViewById<TextView>(R.id.tv_renew).visibility = View.VISIBLE
            getViewById<TextView>(R.id.tv_fee_tip).text = annualFeeBean.expireMsg ?: ""
        } else if (annualFeeBean.expireLevel == 2) {
            getViewById<TextView>(R.id.tv_fee_tip).visibility = View.VISIBLE
            getViewById<TextView>(R.id.tv_renew).visibility = View.VISIBLE
            getViewById<TextView>(R.id.tv_fee_tip).text = annualFeeBean.expireMsg ?: ""
        } else {
            // Any level other than 1 or 2 hides both fee views.
            getViewById<TextView>(R.id.tv_fee_tip).visibility = View.GONE
            getViewById<TextView>(R.id.tv_renew).visibility = View.GONE
        }
    }

    /**
     * A null or empty URL leaves payUrl unchanged, keeping the default or an earlier value.
     */
    override fun queryADUrl(adUrl: String?) {
        if (!TextUtils.isEmpty(adUrl)) {
            payUrl = adUrl ?: ApiUrls.shopExaminedRenewUrl
            LogHelper.logVerbose(TAG, "payUrl = $payUrl")
        }
    }

    /**
     * 避免多次寻找耗时，缓存findViewById的View
     */
    fun <T : View> getViewById(resId: Int): T {
        // Lazy creation means the map exists from the first lookup onwards.
        viewCache = viewCache ?: HashMap()
        var view: View? = viewCache!!.get(resId)
        // A missing id caches null, so that id is searched again on each call.
        if (view == null) {
            view = findViewById<View>(resId)
            viewCache!!.put(resId, view)
        }
        // Unchecked cast: the caller's type argument must match the real view class, or a
        // ClassCastException is thrown where the result is used.
        return view as T
    }

    /**
     * Event type that carries a seller level.
     */
    @Suppress("all")
    data class UnionIdentityUpdateEvent(private val unionSellerLevel: UnionSellerLevel)

    companion object {
        /**
         * Log tag used by onResume and queryADUrl.
         */
        private var TAG = "UnionIncomeActivity"
    }






}
