/*
 * Shows an editable summary of the shop and forwards each row tap to the presenter, which opens
 * the page or action for that field. The presenter sends data back through the IEditShopView
 * setters, and each setter writes one value into a view. The express fee is the one value edited
 * on this screen: a keyboard popup reads the fee, stores it in OrderManager and updates the fee
 * label. Every onResume asks the presenter for fresh bind status, shop info and certificate data,
 * so changes made on pages opened from here show up on return.
 */
package com.yy.onepiece.shop

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.order.OrderManager
import com.cynelix.core.user.bean.UserInfo
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.common.util.PriceUtils
import com.yy.common.util.AppUtils
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpActivity
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.shop.presenter.EditShopPresenter
import com.yy.onepiece.shop.viewapi.IEditShopView
import com.yy.onepiece.watchlive.component.popup.ExpressKeyboard
import org.jetbrains.anko.sdk19.coroutines.onClick

/**
 * 编辑商店信息页面
 */
class EditShopActivity : BaseMvpActivity<IEditShopView, EditShopPresenter>(), IEditShopView {

    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_edit_shop)
    }

    /**
     * bindClickListeners uses findViewById, so it needs the layout that onInit sets to be in
     * place; it runs after super.onCreate for that reason.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindClickListeners()
    }

    fun bindClickListeners() {
        bindToolbarListeners()
        // Each row listener calls one presenter method and then reports the click to SensorsData
        // tracking, so the action runs before tracking.
        findViewById<RelativeLayout>(R.id.editHeadContainer).setOnClickListener {
            presenter.openAvatar()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        findViewById<RelativeLayout>(R.id.editShopNameContainer).setOnClickListener {
            presenter.openNickname()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        findViewById<RelativeLayout>(R.id.edit_instruction_container).setOnClickListener {
            presenter.openIntroduction()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        findViewById<RelativeLayout>(R.id.editNoteContainer).setOnClickListener {
            presenter.copySignature()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        findViewById<RelativeLayout>(R.id.editPhoneContainer).setOnClickListener {
            presenter.callCustomerPhone()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        findViewById<RelativeLayout>(R.id.jumpToRealName).setOnClickListener {
            presenter.run {
                openUserHome()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        findViewById<RelativeLayout>(R.id.jumpShopExamined).setOnClickListener {
            presenter.run {
                openRealNameCertPage()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        findViewById<RelativeLayout>(R.id.jumpDeposit).setOnClickListener {
            presenter.run {
                openShopSettings()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // These two rows use Anko's onClick and are not reported to SensorsData tracking. They
        // stay hidden until the presenter calls showQualificationInfoEntrance or
        // showSubjectInfoEntrance.
        findViewById<RelativeLayout>(R.id.jumpQualification).onClick {
            presenter.run {
                openQualificationInfo()
            }
        }

        findViewById<RelativeLayout>(R.id.jumpSubjectInfo).onClick {
            presenter.run {
                openSubjectInfo()
            }
        }

        findViewById<RelativeLayout>(R.id.goToCertificate).setOnClickListener {
            presenter.run {
                openHelpPage()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // The label's current text is passed in so the keyboard opens with the fee that is already
        // shown.
        findViewById<RelativeLayout>(R.id.editShopPostCost).setOnClickListener {
            val postTxt = findViewById<TextView>(R.id.editShopPostTxt)
            showExpressKeyboard(postTxt.text.toString())
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        findViewById<RelativeLayout>(R.id.editShopAddress).setOnClickListener {
            presenter.run { openAccountPage() }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        initPicList()
        // The copy happens only when the shown ID is non-empty. An empty label gives no clipboard
        // write and no toast, but the click is still tracked.
        findViewById<ShapeTextView>(R.id.yyIdCopy).setOnClickListener {
            val yyId = findViewById<TextView>(R.id.editYYid)
            val text = yyId.text.toString()
            if (text.isNotEmpty()) {
                AppUtils.copyToClipboard(it.context, text)
                showReplacingToast("复制成功")
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        findViewById<ShapeTextView>(R.id.liveIdCopy).setOnClickListener {
            val id = findViewById<TextView>(R.id.editLiveId)
            val text = id.text.toString()
            if (text.isNotEmpty()) {
                AppUtils.copyToClipboard(it.context, text)
                showReplacingToast("复制成功")
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Builds a new ExpressKeyboard on each call, wires its result back into OrderManager and the
     * fee label, then shows it with a starting value.
     */
    private fun showExpressKeyboard(priceTxt: String) {
        val keyboard = ExpressKeyboard()
        keyboard.setInputListener(object :ExpressKeyboard.InputListener{
            override fun onInputFinish(inputVal: String) {
                val expressFee = PriceUtils.parseYuanToCents(inputVal)
                // Any parsed value at or below zero counts as free shipping. For example, if the
                // input parses to 0, OrderManager receives 0 and the label shows the free-express
                // string instead of a price.
                if (expressFee <= 0) {
                    OrderManager.getInstance().updateExpressFee(0)
                    val postTxt = findViewById<TextView>(R.id.editShopPostTxt)
                    postTxt.text = getString(R.string.str_free_express_fee)
                } else {
                    // For a positive value, the same parsed number goes to OrderManager and is
                    // formatted with formatYuan for the label. The stored fee and the shown fee
                    // therefore come from one value.
                    OrderManager.getInstance().updateExpressFee(expressFee)
                    val postTxt = findViewById<TextView>(R.id.editShopPostTxt)
                    postTxt.text = PriceUtils.formatYuan(expressFee)
                }
            }
        })
        // When the label holds the free-express string, that text is not a price, so the keyboard
        // gets the default fee string instead. Any other label text is passed unchanged.
        val realExpress = if (priceTxt == getString(R.string.str_free_express_fee))
            getString(R.string.str_express_fee_def) else priceTxt
        // The fragment manager is set before showWithPrice, which needs it to show the popup.
        keyboard.setParentFragmentManager(supportFragmentManager)
        keyboard.showWithPrice(realExpress)
    }

    override fun onResume() {
        super.onResume()
        // Safe calls let these queries be skipped if the presenter is null. Because they run on
        // every resume, the screen reloads after each return from a sub-page.
        presenter?.checkBindStatus()
        presenter?.queryShopInfo()
        presenter?.queryProductCertificate()
    }

    fun bindToolbarListeners() {
        findViewById<ImageView>(R.id.editBack).setOnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Saving is left entirely to the presenter's uploadMediaAndSave; this screen only triggers
        // it and tracks the click.
        findViewById<TextView>(R.id.editSave).setOnClickListener {
            presenter.run {
                uploadMediaAndSave()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }


    fun initPicList() {
        val picList = findViewById<RecyclerView>(R.id.editPicList)
        // Only the four-column grid is set here. The list gets its adapter later, when the
        // presenter calls fillImageList.
        picList.layoutManager = GridLayoutManager(context, 4)
    }

    override protected fun createPresenter(): EditShopPresenter {
        return EditShopPresenter()
    }

    override fun setUserInfo(userInfo: UserInfo) {
        // The avatar loads without Glide's fade animation, and the nickname and signature fill
        // their own rows.
        GlideUtils.getGlideRequests(context).load(userInfo.fixIconUrl).dontAnimate().into(findViewById<ImageView>(R.id.shopUserInfo))
        val niceName = findViewById<TextView>(R.id.editNiceName)
        niceName.text = userInfo.nickName
        val note = findViewById<TextView>(R.id.editNote)
        note.text = userInfo.signature
    }

    override fun fillImageList(adapter: MultiTypeAdapter) {
        val picList = findViewById<RecyclerView>(R.id.editPicList)
        picList.adapter = adapter
    }

    override fun setUserInstruction(instruct: String) {
        val instruction = findViewById<TextView>(R.id.editShopInstruction)
        instruction.text = instruct
    }

    override fun setYYiD(id: String) {
        val view = findViewById<TextView>(R.id.editYYid)
        view.text = id
    }

    override fun setLiveId(sid: String) {
        val view = findViewById<TextView>(R.id.editLiveId)
        view.text = sid
    }

    override fun setPhoneNum(num: String) {
        val view = findViewById<TextView>(R.id.editPhone)
        view.text = num
    }

    override fun showDistributor(isShow: Boolean) {

    }

    override fun showUserRealName() {
        // The status text and icon are replaced with fixed values. Nothing here restores the
        // earlier text.
        findViewById<TextView>(R.id.realNameStatus).text = "已个人认证"
        findViewById<TextView>(R.id.realNameStatus).setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.drawable.edit_setting_icon), null, null, null)
    }

    override fun setAddressAndPostCost(postCost: String, address: String) {
        val view = findViewById<TextView>(R.id.editShopPostTxt)
        view.text = postCost
        val view1 = findViewById<TextView>(R.id.editShopAddressTxt)
        view1.text = address
    }

    override fun setCertificate(text: String) {
        // An empty certificate text shows the "去设置" prompt, which invites the user to set one; any
        // other text is shown as is.
        findViewById<TextView>(R.id.certificateTxt).text = if (text.isEmpty()) "去设置" else text
    }

    override fun showQualificationInfoEntrance() {
        // Visibility is only ever set to VISIBLE here, so once an entrance is shown it stays shown
        // for the life of the activity.
        findViewById<RelativeLayout>(R.id.jumpQualification).visibility = View.VISIBLE
    }

    override fun showSubjectInfoEntrance() {
        findViewById<RelativeLayout>(R.id.jumpSubjectInfo).visibility = View.VISIBLE
    }
}
