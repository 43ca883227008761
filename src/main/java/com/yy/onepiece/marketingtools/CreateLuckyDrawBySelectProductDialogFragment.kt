/*
 * Runs a full-screen MVP dialog for creating a lucky draw around a product picked in a separate
 * selection dialog. Taps on price, end time, amount and done go to LuckyDrawPresenter. The
 * presenter writes back through the ICreateLuckyDrawView setters and reads the form through the
 * getters. A picked product is kept in productInfo, its price and product/SKU seqs go to the
 * presenter, and a card with cover, name and price replaces the select button.
 */
package com.yy.onepiece.marketingtools

import android.app.Dialog
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.channel.ChannelState
import com.cynelix.core.shopwelfare.bean.UserTypeLimit
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.yy.common.ui.widget.ToastHelperHolder.ToastUtils
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFullDialogFragment
import com.yy.onepiece.base.mvp.BaseMvpFullDialogFragment
import com.yy.onepiece.glide.GlideApp
import com.yy.onepiece.marketingtools.bean.CreateSelectProductInfo
import com.yy.onepiece.marketingtools.presenter.LuckyDrawPresenter
import com.yy.onepiece.marketingtools.presenterview.ICreateLuckyDrawView

import kotlinx.android.synthetic.main.fragment_dialog_create_lucky_draw_by_select_pro.*
import org.jetbrains.anko.sdk19.coroutines.onCheckedChange
import org.jetbrains.anko.sdk19.coroutines.onClick

class CreateLuckyDrawBySelectProductDialogFragment :
    BaseMvpFullDialogFragment<LuckyDrawPresenter, ICreateLuckyDrawView>(), ICreateLuckyDrawView {

    override fun onCreateContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns null when no inflater is given; attachToRoot is false because the fragment
        // attaches the returned view itself.
        return inflater?.inflate(
            R.layout.fragment_dialog_create_lucky_draw_by_select_pro,
            container,
            false
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.apply {
            // Panning instead of resizing keeps the focused chat text field visible above the soft
            // keyboard without reflowing the full-screen layout.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            // -1 is MATCH_PARENT for width and height, so the window fills the screen; animation
            // style 0 turns off the window animation.
            setLayout(-1, -1)
            setWindowAnimations(0)
        }
        return dialog
    }

    override fun createPresenter(): LuckyDrawPresenter {
        // The presenter gets the same activityStyle flag that initViews uses to choose the content
        // height.
        return LuckyDrawPresenter(activityStyle)
    }


    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        // With activityStyle set, the content container is forced to MATCH_PARENT height so it
        // stretches over the whole dialog.
        if (activityStyle) {
            val layoutParams = layoutContent.layoutParams
            layoutParams.height = -1
            layoutContent.layoutParams = layoutParams
        }
        initContentView()
    }

    private fun initContentView() {
        // The empty-state button and the filled product card open the same selector, so a chosen
        // product can be replaced.
        tvSelectProduct.onClick {
            showSelectProductDialog()
        }
        clSelectProductInfo.onClick {
            showSelectProductDialog()
        }
        tvPrice.setOnClickListener {
            presenter.editPresentPrice()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        tvEndTime.setOnClickListener {
            presenter.showEndTimePicker()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // The stepper is bounded by the presenter's min and max with step 1. Tapping its text
        // field hands editing to the presenter instead of typing inline.
        layoutAmount.setRange(presenter.minAmount, presenter.maxAmount, 1)
        layoutAmount.findViewById<TextView>(R.id.tvInput).setOnClickListener {
            presenter.editGiftNumber()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        rbChannelChat.onCheckedChange { buttonView, isChecked ->
            if (isChecked) {
                // A chat task is allowed only while the channel state is In_Channel. Outside a
                // channel, the share option is checked instead and a toast is shown.
                if (ChannelCore.getInstance().channelState != ChannelState.In_Channel) {
                    rbShareLive.isChecked = true
                    ToastUtils.showToast("公屏发言任务只能在直播间创建")
                } else {
                    layoutChatTextInput.visibility = View.VISIBLE
                }
            } else {
                layoutChatTextInput.visibility = View.GONE
            }
            // 1 = on-screen chat task, 2 = share task
            presenter.setEventType(
                if (isChecked) 1 else 2)
        }
        tvDone.setOnClickListener {
            presenter.submit()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Holds the latest selection and is null until a product is picked; getProductName and
     * getPicUrl fall back to "" and null.
     */
    private var productInfo: CreateSelectProductInfo? = null
    private fun showSelectProductDialog() {
        val fragment = SelectProductDialogFragment.newInstance(1)
        fragment.productSelectListener = { productInfo ->
            setProductInfo(productInfo)
        }
        fragment.display(context,false)
    }

    override fun setPriceText(text: String) {
        tvPrice.text = text
    }

    override fun setEndTimeText(text: String) {
        tvEndTime.text = text
    }

    override fun setAmount(amount: Int) {
        layoutAmount.setInputValue(amount)
    }

    override fun getAmount(): Int {
        return layoutAmount.getValue()
    }

    override fun getProductName(): String {
        return productInfo?.productName ?: ""
    }

    override fun getChatText(): String {
        return etChatText.text.toString()
    }

    override fun setChatText(text: String) {
        etChatText.setText(text)
    }

    override fun setMarketPriceText(text: String) {
    }

    override fun getPicUrl(): String? {
        // Gives the first picture URL, or null when the list is missing or empty.
        return if (productInfo?.pics == null || productInfo?.pics!!.isEmpty()) null else productInfo?.pics?.get(0)
    }

    override fun setCover(bitmap: Bitmap) {
    }

    override fun setCover(path: String) {
    }

    private fun setProductInfo(productInfo: CreateSelectProductInfo?) {
        this.productInfo = productInfo
        if (productInfo != null) {
            val price = productInfo.productPrice
            // A missing price is sent as 0L and missing seqs as empty strings, so the presenter
            // never receives null.
            presenter.setGiftMarketPrice(price?.price ?: 0L)
            presenter.setProductInfo(productInfo.productSeq ?: "", productInfo.skuSeq ?: "")
            tvSelectProduct.visibility = View.GONE
            clSelectProductInfo.visibility = View.VISIBLE
            // Loads the first picture with the default drawable as a placeholder; with no pictures
            // the default is set directly.
            if (productInfo.pics != null && productInfo.pics!!.isNotEmpty()) {
                GlideApp.with(ivProductCover).load(productInfo.pics!![0])
                    .placeholder(R.drawable.ic_image_default)
                    .into(ivProductCover)
            } else {
                ivProductCover.setImageResource(R.drawable.ic_image_default)
            }
            tvProductName.text = productInfo.productName
            // The price line stays empty when the product has no productPrice.
            tvProductPrice.text = productInfo.productPrice?.toMoneyTextWithTag() ?: ""
        }
    }

    /**
     * Closing goes through the parent fragment; if the parent is not a BaseFullDialogFragment,
     * nothing happens.
     */
    override fun goBack() {
        (parentFragment as? BaseFullDialogFragment)?.goBack()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun getJoinUserLimit(): Int {
        // Maps the checked consumer radio to a UserTypeLimit value. No selection (id -1) or any
        // other id falls through to ALL.
        val checkedId = rg_consumer_type.checkedRadioButtonId
        when (checkedId) {
            R.id.rbAllConsumer -> return UserTypeLimit.ALL.value
            R.id.rbNewConsumer -> return UserTypeLimit.NEW.value
            R.id.rbOldConsumer -> return UserTypeLimit.OLD.value
        }
        return UserTypeLimit.ALL.value
    }
}
