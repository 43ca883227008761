/*
 * Builds a union entry screen that shows income totals, an invite code, the owner's profile and a
 * set of content modules. onCreate sets up a title bar that fades with scrolling, wires the click
 * targets, starts each module's request, and asks the presenter for incomes, invite code and owner
 * details. The presenter's results come back through the update methods. Owner details, or a
 * successful upgrade notification, go through applySellerLevel, which stores sellerLevel, posts an
 * identity event and restyles the header for that level. The level styles lazily inflate view
 * stubs for level-specific modules. The stored sellerLevel is later read by the click handlers,
 * and it stays NONE until owner details or an upgrade arrive.
 */
package com.yy.onepiece.union

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import com.cynelix.core.assistant.IAcctPermissonCallBack
import com.cynelix.core.assistant.bean.PermissionState
import com.cynelix.core.consts.ApiUrls
import com.yy.common.rx.RxBus
import com.yy.common.ui.widget.image.CircleImageView
import com.yy.common.ui.widget.shapeview.ShapeLinearLayout
import com.yy.common.ui.widget.tagview.DensityUtil
import com.yy.common.util.PriceUtils
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.mvp.BaseMvpActivity
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.personalcenter.AcctPermissionHelper
import com.yy.onepiece.statistic.EventStatisticReporter
import com.yy.onepiece.union.api.UpgradeApplyConfig
import com.yy.onepiece.union.bean.AllIncomeBean
import com.yy.onepiece.union.bean.InviteCodeBean
import com.yy.onepiece.union.bean.UnionOwnerDetailBean
import com.yy.onepiece.union.module.BannerModuleDelegate
import com.yy.onepiece.union.module.BrokerageSettingModule
import com.yy.onepiece.union.module.DailyLockFansModule
import com.yy.onepiece.union.module.MyFansModule
import com.yy.onepiece.union.module.UnionDynamicModule
import com.yy.onepiece.union.module.UnionInfoModule
import com.yy.onepiece.union.module.UnionNoticeModule
import com.yy.onepiece.union.module.UnionPowerModule
import com.yy.onepiece.union.module.UnionPowerRankModule
import com.yy.onepiece.union.module.UpgradeModule
import com.yy.onepiece.union.presenter.UnionMainPresenter
import com.yy.onepiece.union.presenterview.IUnionMain
import com.yy.onepiece.utils.NavigationUtils
import com.yy.onepiece.utils.ViewUtils

/**
 * 公会入口页
 */
class UnionActivity : BaseMvpActivity<IUnionMain, UnionMainPresenter>(), IUnionMain {
    companion object {
        private const val TAG = "UnionActivity"
    }

    /**
     * The layout is set here, and onCreate calls findViewById right after super.onCreate, so this
     * must have run by the time super.onCreate returns.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_union_main)
    }

    /**
     * Supplies the presenter that the base MVP activity attaches; presenter.load* calls in
     * initUnionViews report back through the IUnionMain update methods below.
     */
    override fun createPresenter(): UnionMainPresenter {
        return UnionMainPresenter()
    }

    /**
     * super.onCreate comes first so the layout and presenter exist before the title bar and views
     * look up their ids and start loading.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initTitleBar()
        initUnionViews()
        EventStatisticReporter.reportClickSimple("0")
    }

    /**
     * Running total of vertical scroll deltas; it starts at 0, and each change adds scrollY minus
     * oldScrollY, so it follows how far the content is scrolled from the top.
     */
    private var scrollOffset = 0
    private fun initTitleBar() {
        findViewById<ImageView>(R.id.ic_back1).setOnClickListener({
            finish()
        })
        // The title starts in colorMax and moves toward colorMin as the page scrolls; the back
        // icon goes the same way from white to black.
        val colorMax = resources.getColor(R.color.social_color_9_transparent_50)
        val colorMin = resources.getColor(R.color.color_black)
        (findViewById<TextView>(R.id.tv_title)).setTextColor(colorMax)
        val backColor1 = resources.getColor(R.color.color_white)
        val backColor2 = resources.getColor(R.color.color_black)
        (findViewById<ImageView>(R.id.ic_back1)).setColorFilter(backColor1)
        (findViewById<View>(R.id.blur)).alpha = 0f

        // Threshold in pixels; for a 3x density screen 50dp gives 150px, and below it the bar
        // keeps its initial look.
        val height = DensityUtil.dp2px(this, 50F)
        (findViewById<NestedScrollView>(R.id.scrollView)).setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                // Accumulate instead of reading scrollY directly so the offset is the sum of all
                // reported changes.
                scrollOffset += (scrollY - oldScrollY)
                if (scrollOffset >= height) {
                    // Fade progress past the threshold over 130px; with a 150px threshold and an
                    // offset of 215, ratio is (215 - 150) / 130 = 0.5.
                    val ratio = (scrollOffset - height) / 130f
                    // The same ratio drives the title color, the back icon tint and the blur view
                    // alpha, so all three change together.
                    val c = ViewUtils.blendColor(colorMax, colorMin, ratio)
                    (findViewById<TextView>(R.id.tv_title)).setTextColor(c)

                    val backc = ViewUtils.blendColor(backColor1, backColor2, ratio)
                    (findViewById<ImageView>(R.id.ic_back1)).setColorFilter(backc)
                    (findViewById<View>(R.id.blur)).alpha = ratio
                } else {
                    (findViewById<TextView>(R.id.tv_title)).setTextColor(colorMax)
                    (findViewById<ImageView>(R.id.ic_back1)).setColorFilter(backColor1)
                    (findViewById<View>(R.id.blur)).alpha = 0f
                }
            }
        })
    }

    /**
     * Wires every click target, creates the always-present modules, then fires all initial
     * requests; level-specific modules are added later by applySellerLevel.
     */
    private fun initUnionViews() {
        //收入点击
        (findViewById<ShapeLinearLayout>(R.id.ll_total_income)).setOnClickListener(OtherIncomeClickListener)
        (findViewById<ShapeLinearLayout>(R.id.ll_sales)).setOnClickListener {
            // Opening the sales income page is gated by the wallet protection check; the callback
            // receives a PermissionState whose title is passed on to the income page.
            AcctPermissionHelper.checkWalletProtect(
                object : IAcctPermissonCallBack {
                    override fun onCheckPermisson(permissonRet: PermissionState) {
                        NavigationUtils.openMyIncome(this@UnionActivity, permissonRet.title)
                    }
                }, this
            )
            EventStatisticReporter.reportClickSimple("3");
        }
        (findViewById<ShapeLinearLayout>(R.id.ll_union_income)).setOnClickListener {
            // Passes the enum ordinal, so the target page depends on the declaration order of
            // UnionSellerLevel.
            NavigationUtils.openUnionIncome(this, sellerLevel.ordinal)
            EventStatisticReporter.reportClickSimple("4");
        }
        (findViewById<ShapeLinearLayout>(R.id.ll_commission)).setOnClickListener {
            NavigationUtils.openLockFansIncome(this)
            EventStatisticReporter.reportClickSimple("5");
        }

        // 邀请好友
        (findViewById<LinearLayout>(R.id.ll_invite)).setOnClickListener {
            NavigationUtils.openWebPageSimple(this, ApiUrls.invitationUrl)
            EventStatisticReporter.reportClickSimple("1");
        }

        // 我的权益
        (findViewById<ShapeLinearLayout>(R.id.ll_my_right)).setOnClickListener {
            // The when has no else branch, so for NONE, including before owner info arrives, no
            // page opens, though the click is still reported.
            when {
                sellerLevel == UnionSellerLevel.LEVEL_TOP_PRESIDENT -> {
                    NavigationUtils.openWebPageSimple(this, ApiUrls.specialBlockCdnPageFbUrl)
                }
                sellerLevel == UnionSellerLevel.LEVEL_NORMAL_PRESIDENT -> {
                    NavigationUtils.openWebPageSimple(this, ApiUrls.specialBlockCdnPageFcUrl)
                }
                sellerLevel == UnionSellerLevel.LEVEL_SELLER -> {
                    NavigationUtils.openWebPageSimple(this, ApiUrls.specialBlockCdnPageFdUrl)
                }
            }
            EventStatisticReporter.reportClickSimple("2");
        }

        // Each module gets its container view from the layout, the fragment manager and this
        // activity; all are built before any request starts.
        unionDynamicBarModuleDelegate = UnionNoticeModule(findViewById(R.id.union_news), supportFragmentManager, this)
        bannerModuleDelegate = BannerModuleDelegate(findViewById(R.id.union_banner), supportFragmentManager, this)
        myFansDelegate = MyFansModule(findViewById(R.id.my_fans), supportFragmentManager, this)
        unionDynamicModuleDelegate = UnionDynamicModule(findViewById(R.id.union_dynamic), supportFragmentManager, this)
        dailyLockFansModuleDelegate = DailyLockFansModule(findViewById(R.id.daily_lock_fans), supportFragmentManager, this)
        brokerageSettingModuleDelegate = BrokerageSettingModule(findViewById(R.id.brokerage_setting), supportFragmentManager, this)
        unionDynamicBarModuleDelegate.request()
        bannerModuleDelegate.request()
        myFansDelegate.request()
        unionDynamicModuleDelegate.request()
        dailyLockFansModuleDelegate.request()
        brokerageSettingModuleDelegate.request()
        // These three loads complete through updateAllShowIncomes, updateInviteCode and
        // updateUnionOwnerinfo.
        presenter.loadAllIncomes()
        presenter.loadInviteCode()
        presenter.loadUnionOwnerInfo()
    }

    /**
     * Each amount is converted to Long before PriceUtils formats it, so any fractional part is
     * dropped.
     */
    override fun updateAllShowIncomes(allIncomeBean: AllIncomeBean) {
        allIncomeBean.let {
            (findViewById<TextView>(R.id.tv_total_income)).text = PriceUtils.formatYuanTrimmed(it.totalIncome.toLong())
            (findViewById<TextView>(R.id.tv_sales)).text = PriceUtils.formatYuanTrimmed(it.orderIncome.toLong())
            (findViewById<TextView>(R.id.tv_union_income)).text = PriceUtils.formatYuanTrimmed(it.allianceIncome.toLong())
            (findViewById<TextView>(R.id.tv_commission)).text = PriceUtils.formatYuanTrimmed(it.fansCommission.toLong())
        }
    }

    override fun updateInviteCode(inviteCodeBean: InviteCodeBean) {
        (findViewById<TextView>(R.id.tv_invite_code)).text = "邀请码：${inviteCodeBean.inviteCode}"
    }

    /**
     * Loads the avatar with a default placeholder and sets the nickname, then lets
     * applySellerLevel restyle the page for the owner's level.
     */
    override fun updateUnionOwnerinfo(unionOwnerDetailBean: UnionOwnerDetailBean) {
        //更新UI
        GlideUtils.withView(findViewById<CircleImageView>(R.id.iv_head)).load(unionOwnerDetailBean.avatarUrl)
            .placeholder(R.drawable.default_avatar)
            .into((findViewById<CircleImageView>(R.id.iv_head)))
        (findViewById<TextView>(R.id.tv_nickname)).text = unionOwnerDetailBean.nickName

        // The full bean is passed so that applySellerLevel can read inAlliance and applyOwnerStyle
        // can read the inviter nickname.
        applySellerLevel(unionOwnerDetailBean.allianceName, unionOwnerDetailBean.level, unionOwnerDetailBean)
    }

    /**
     * Readable from outside but written only by applySellerLevel; it starts as NONE.
     */
    var sellerLevel  = UnionSellerLevel.NONE
        private set
    /**
     * Each of these four views comes from a ViewStub; it stays null until the matching init method
     * first inflates it and is kept afterwards.
     */
    private var unionPowerView: View? = null//联盟权益
    private var myUnionView: View? = null//我的联盟

    private var upgradeProgressView: View? = null//升级进度条
    private var myUnionPowerView: View? = null//我的权益

    /**
     * bean is null when called from an upgrade notification, which changes both the inAlliance
     * default and the owner branch in applyOwnerStyle.
     */
    private fun applySellerLevel(allianceName: String?, level: Int, bean: UnionOwnerDetailBean? = null) {
        // Prefix placed before the union name; it stays empty for levels that match no branch
        // below.
        var recommended = ""
        // After the level is stored, the event below carries it to listeners of
        // UnionIdentityUpdateEvent.
        sellerLevel = fromCode(level)
        //这里发一个更新identity的事件
        RxBus.getInstance().post(UnionIncomeActivity.UnionIdentityUpdateEvent(sellerLevel))

        // Without a bean, as after an upgrade, the user is treated as in an alliance.
        val inAlliance = bean?.inAlliance ?: true//默认true
        (findViewById<TextView>(R.id.tv_union_name)).setVisibility(View.VISIBLE)
        (findViewById<CardView>(R.id.union_news)).setVisibility(View.VISIBLE)
        (findViewById<CardView>(R.id.union_dynamic)).setVisibility(View.VISIBLE)
        // Only the three known levels restyle the page; any other level keeps the current look.
        when {
            sellerLevel == UnionSellerLevel.LEVEL_TOP_PRESIDENT -> {
                applyTopPresidentStyle()
                recommended = "创建 "
            }
            sellerLevel == UnionSellerLevel.LEVEL_NORMAL_PRESIDENT -> {
                applyNormalPresidentStyle()
                recommended = "创建 "
            }
            sellerLevel == UnionSellerLevel.LEVEL_SELLER -> {
                applyOwnerStyle(bean)
                recommended = "已加入 "
            }
        }
        // The union name is written only for members with a name, so a seller outside an alliance
        // keeps the hidden, unchanged label.
        if (inAlliance && allianceName != null) {//只有加入联盟才需要显示联盟公会
            setUnionNameText(allianceName, recommended, sellerLevel)
        }
    }

    /**
     * Top president: gold-toned header, an identity tag drawn as a background image with its text
     * cleared, and a fixed tag size.
     */
    fun applyTopPresidentStyle() {
        (findViewById<View>(R.id.top_bg)).setBackground(resources.getDrawable(R.drawable.bg_union_head_top_president))
        (findViewById<TextView>(R.id.tv_identity)).setText("")
        (findViewById<TextView>(R.id.tv_identity)).setBackground(resources.getDrawable(R.drawable.tag_top_president))
        (findViewById<TextView>(R.id.tv_identity)).getLayoutParams().height = resources.getDimensionPixelOffset(R.dimen.union_identity_height)
        (findViewById<TextView>(R.id.tv_identity)).getLayoutParams().width = resources.getDimensionPixelOffset(R.dimen.union_identity_top_width)
        (findViewById<ShapeLinearLayout>(R.id.ll_benifit)).setBackground(resources.getDrawable(R.drawable.bg_money_top_president))
        // The main income color is followed by a translucent variant of the same color for the
        // description labels.
        setIncomeTextColors(Color.parseColor("#573F17"), Color.parseColor("#98573F17"))
        (findViewById<TextView>(R.id.tv_my_right)).setTextColor(Color.parseColor("#9A573F17"))
        (findViewById<ImageView>(R.id.iv_my_right)).setImageDrawable(resources.getDrawable(R.drawable.ic_arrow_top_president))

        // Shows the power-rank and my-union modules, and hides the upgrade bar and my-rights
        // module in case an earlier level had inflated them.
        initUnionPowerModule()
        initMyUnionModule()
        upgradeProgressView?.setVisibility(View.GONE)
        myUnionPowerView?.setVisibility(View.GONE)
    }

    private lateinit var unionPowerDelegate: UnionPowerRankModule

    //联盟权益
    private fun initUnionPowerModule() {
        // A ViewStub is removed from the hierarchy once inflated, so the view is cached and the
        // stub is looked up only the first time.
        if (unionPowerView == null) {
            val viewStub = findViewById<ViewStub>(R.id.union_power_viewstub)
            unionPowerView = viewStub?.inflate()
        }
        // A new delegate is created and requested on each call, so the module reloads whenever the
        // level is reapplied.
        unionPowerDelegate = UnionPowerRankModule(unionPowerView!!, supportFragmentManager, this)
        unionPowerDelegate.request()
    }

    private lateinit var myUnionDelegate: UnionInfoModule

    //我的联盟
    private fun initMyUnionModule() {
        if (myUnionView == null) {
            val viewStub = findViewById<ViewStub>(R.id.my_union_viewstub)
            myUnionView = viewStub?.inflate()
        }
        myUnionDelegate = UnionInfoModule(myUnionView!!, supportFragmentManager, this);
        myUnionDelegate.request()
    }

    /**
     * Normal president: same pattern as top president, but it also shows the upgrade progress bar
     * and hides only my-rights.
     */
    fun applyNormalPresidentStyle() {
        (findViewById<View>(R.id.top_bg)).setBackground(resources.getDrawable(R.drawable.bg_union_head_normal_president))
        (findViewById<TextView>(R.id.tv_identity)).setText("")
        (findViewById<TextView>(R.id.tv_identity)).setBackground(resources.getDrawable(R.drawable.tag_normal_president))
        (findViewById<TextView>(R.id.tv_identity)).getLayoutParams().height = resources.getDimensionPixelOffset(R.dimen.union_identity_height)
        (findViewById<TextView>(R.id.tv_identity)).getLayoutParams().width = resources.getDimensionPixelOffset(R.dimen.union_identity_normal_width)
        (findViewById<ShapeLinearLayout>(R.id.ll_benifit)).setBackground(resources.getDrawable(R.drawable.bg_money_normal_president))
        // Slate-toned income text with a translucent variant for the descriptions.
        setIncomeTextColors(Color.parseColor("#3C4554"), Color.parseColor("#993C4554"))
        (findViewById<TextView>(R.id.tv_my_right)).setTextColor(Color.parseColor("#993C4554"))
        (findViewById<ImageView>(R.id.iv_my_right)).setImageDrawable(resources.getDrawable(R.drawable.ic_arrow_normal_president))

        initUpgradeProgressModule()
        initUnionPowerModule()
        initMyUnionModule()
        myUnionPowerView?.setVisibility(View.GONE)
    }

    private lateinit var upgradeProgressModuleDelegate: UpgradeModule

    //创建普通公会的，初始化升级进度条
    private fun initUpgradeProgressModule() {
        if (upgradeProgressView == null) {
            val viewStub = findViewById<ViewStub>(R.id.upgrade_progress_viewstub)
            upgradeProgressView = viewStub?.inflate()
        }
        // Same inflate-once and recreate-per-call pattern as the other stub modules.
        upgradeProgressModuleDelegate = UpgradeModule(upgradeProgressView!!, supportFragmentManager, this)
        upgradeProgressModuleDelegate.request()
    }

    //普通商家
    fun applyOwnerStyle(bean: UnionOwnerDetailBean?) {
        (findViewById<View>(R.id.top_bg)).setBackground(resources.getDrawable(R.drawable.bg_union_head_normal_owner))
        (findViewById<TextView>(R.id.tv_identity)).setBackground(null)
        (findViewById<TextView>(R.id.tv_identity)).getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT
        (findViewById<TextView>(R.id.tv_identity)).getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT
        (findViewById<ShapeLinearLayout>(R.id.ll_benifit)).setBackground(resources.getDrawable(R.drawable.bg_money_normal_owner))
        (findViewById<TextView>(R.id.tv_total_income)).setTextColor(resources.getColor(R.color.color_303030))
        // Owners use neutral gray text instead of the tinted president colors.
        setIncomeTextColors(Color.parseColor("#303030"), Color.parseColor("#A6A6A6"))
        (findViewById<TextView>(R.id.tv_my_right)).setTextColor(Color.parseColor("#A6A6A6"))
        (findViewById<ImageView>(R.id.iv_my_right)).setImageDrawable(resources.getDrawable(R.drawable.ic_arrow_normal_owner))

        // A seller with a bean and outside an alliance sees the inviter instead of a title, or "无"
        // when the nickname is empty, and the union name, notice and dynamic cards are hidden.
        if (bean != null && !bean.inAlliance) {//加入，就不显示
            (findViewById<TextView>(R.id.tv_identity)).setText("邀请人：${if (TextUtils.isEmpty(bean.invitationNickname)) "无" else bean.invitationNickname}")
            (findViewById<TextView>(R.id.tv_union_name)).setVisibility(View.GONE)
            (findViewById<CardView>(R.id.union_news)).setVisibility(View.GONE)
            (findViewById<CardView>(R.id.union_dynamic)).setVisibility(View.GONE)
        } else {
            (findViewById<TextView>(R.id.tv_identity)).setText("普通商家")
            // Seller in an alliance, or no bean after an upgrade: the plain seller label plus the
            // my-rights module.
            initMyUnionPowerModule()
        }
        // Every seller gets the upgrade bar; the two president modules are hidden if they were
        // inflated earlier.
        initUpgradeProgressModule()
        myUnionView?.setVisibility(View.GONE)
        unionPowerView?.setVisibility(View.GONE)
    }


    //普通商家-我的权益
    private lateinit var myUnionPowerModuleDelegate: UnionPowerModule

    /**
     * Inflates the my-rights stub on first use, then rebuilds and requests its module like the
     * other stub modules.
     */
    private fun initMyUnionPowerModule() {
        if (myUnionPowerView == null) {
            val viewStub = findViewById<ViewStub>(R.id.my_union_power_viewstub)
            myUnionPowerView = viewStub?.inflate()
        }
        myUnionPowerModuleDelegate = UnionPowerModule(myUnionPowerView!!, supportFragmentManager, this)
        myUnionPowerModuleDelegate.request()
    }

    /**
     * Four income values take incomeColor and their four description labels take decColor.
     */
    private fun setIncomeTextColors(incomeColor: Int, decColor: Int) {
        (findViewById<TextView>(R.id.tv_total_income)).setTextColor(incomeColor)
        (findViewById<TextView>(R.id.tv_sales)).setTextColor(incomeColor)
        (findViewById<TextView>(R.id.tv_union_income)).setTextColor(incomeColor)
        (findViewById<TextView>(R.id.tv_commission)).setTextColor(incomeColor)
        (findViewById<TextView>(R.id.tv_total_income_desc)).setTextColor(decColor)
        (findViewById<TextView>(R.id.tv_sales_desc)).setTextColor(decColor)
        (findViewById<TextView>(R.id.tv_union_income_desc)).setTextColor(decColor)
        (findViewById<TextView>(R.id.tv_commission_desc)).setTextColor(decColor)
    }


    /**
     * Builds "prefix + name + 公会", with the prefix and suffix in translucent white and the name in
     * a warm highlight color.
     */
    private fun setUnionNameText(unionName: String, recommend: String, level: UnionSellerLevel) {
        // An empty name leaves the label's previous text and click listener untouched.
        if (!TextUtils.isEmpty(unionName)) {
            val builder = SpannableStringBuilder()

            val spString = SpannableString(recommend)
            spString.setSpan(ForegroundColorSpan(Color.parseColor("#9AFFFFFF")), 0, spString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(spString)
            //超过12个字符时截断
            var newStr = unionName
            // Names longer than 12 characters are cut; a 15-character name becomes its first 12
            // characters plus "...", for 15 in all.
            if (unionName.length > 12) {
                newStr = unionName.substring(0, 12) + "..."
            }
            val spStringName = SpannableString(newStr)
            spStringName.setSpan(ForegroundColorSpan(Color.parseColor("#FFDB95")), 0,
                    spStringName.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(spStringName)

            val spStringUnion = SpannableString(" 公会")
            spStringUnion.setSpan(ForegroundColorSpan(Color.parseColor("#9AFFFFFF")), 0,
                    spStringUnion.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(spStringUnion)
            (findViewById<TextView>(R.id.tv_union_name)).setText(builder)
            // Only non-top levels get a click on the name that opens the invite relationship
            // dialog.
            if (level != UnionSellerLevel.LEVEL_TOP_PRESIDENT) {
                (findViewById<TextView>(R.id.tv_union_name)).setOnClickListener {
                    dialogManager.showInviteRelationshipDialog();
                }
            }
        }
    }

    private lateinit var bannerModuleDelegate: BannerModuleDelegate

    private lateinit var unionDynamicBarModuleDelegate: UnionNoticeModule

    private lateinit var myFansDelegate: MyFansModule

    private lateinit var unionDynamicModuleDelegate: UnionDynamicModule

    private lateinit var dailyLockFansModuleDelegate: DailyLockFansModule

    private lateinit var brokerageSettingModuleDelegate: BrokerageSettingModule

    /**
     * A single shared listener for the total income tile; it only shows a toast.
     */
    object OtherIncomeClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            ToastUtil.show("点击其他收入看看")
        }
    }

    /**
     * Any brokerage setting change reloads the brokerage module; the arguments are not read.
     */
    @Observe(cls = IBrokerageSettingNotify::class)
    fun onBrokerageSettingChanged(fansType: Int, changetype: Int) {
        brokerageSettingModuleDelegate.request()
    }

    /**
     * Runs on upgrade notifications; it reapplies the level without a bean, so inAlliance counts
     * as true and a seller gets the plain seller branch.
     */
    @Observe(cls = IUpgradeNotify::class)
    fun onUpgradeApplied(suc: Boolean, applyBean: UpgradeApplyConfig) {
        // Only a successful apply that has data changes the page; failures leave the current level
        // and style.
        if (suc && applyBean.data != null) {//申请成功
            applySellerLevel(applyBean.data!!.allianceName, applyBean.data!!.level)
        }
    }
}
