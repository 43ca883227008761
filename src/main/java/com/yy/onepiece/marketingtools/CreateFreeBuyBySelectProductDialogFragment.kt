/*
 * A full-screen dialog collects the settings for a free-buy welfare from one product the user
 * picks, and a FreeBuyPresenter holds the value limits and builds the welfare. The user picks a
 * product in SelectProductDialogFragment, and its callback stores the product, passes its price
 * and seqs to the presenter and replaces the empty-state button with a product card. The
 * plus-minus inputs get their ranges from the presenter, and their text fields open presenter
 * dialogs. The presenter reads and writes the form through the ICreateFreeBuyView getters and
 * setters, and the Done button calls createWelfare.
 */
package com.yy.onepiece.marketingtools

import android.app.Dialog
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cynelix.core.shopwelfare.bean.UserTypeLimit
import com.yy.common.ui.widget.shapeview.ShapeConstraintLayout
import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFullDialogFragment
import com.yy.onepiece.base.mvp.BaseMvpFullDialogFragment
import com.yy.onepiece.glide.GlideApp
import com.yy.onepiece.marketingtools.bean.CreateSelectProductInfo
import com.yy.onepiece.marketingtools.presenter.FreeBuyPresenter
import com.yy.onepiece.marketingtools.presenterview.ICreateFreeBuyView
import com.yy.onepiece.ui.widget.leftandright.CommonPlusMinusView
import org.jetbrains.anko.sdk19.coroutines.onCheckedChange
import org.jetbrains.anko.sdk19.coroutines.onClick

/**
 * Every view access goes through requireView(), which throws IllegalStateException when there is
 * no view. The interface methods must therefore only be called between view creation and
 * onDestroyView.
 */
class CreateFreeBuyBySelectProductDialogFragment: BaseMvpFullDialogFragment<FreeBuyPresenter, ICreateFreeBuyView>(), ICreateFreeBuyView {

    override fun onCreateContentView(inflater: LayoutInflater?,
                                     container: ViewGroup?,
                                     savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_dialog_select_product_create_free_buy, container, false)
    }

    /**
     * The window fills the screen, and ADJUST_RESIZE makes the keyboard shrink the layout rather
     * than cover the inputs. An animation resource of 0 turns off the window animation.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.apply {
                setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                setWindowAnimations(0)
            }
        }
    }

    override fun createPresenter(): FreeBuyPresenter {
        return FreeBuyPresenter(activityStyle)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)

        setupViews()
    }

    /**
     * Runs from initViews after super.initViews, once the content view exists. Both the
     * empty-state button and the product card open the same picker, so the product can be changed
     * after one is chosen.
     */
    private fun setupViews() {

        requireView().findViewById<ShapeConstraintLayout>(R.id.tvSelectProduct).onClick {
            showSelectProductDialog()
        }
        requireView().findViewById<ConstraintLayout>(R.id.clSelectProductInfo).onClick {
            showSelectProductDialog()
        }

        // 活动结束时间
        requireView().findViewById<TextView>(R.id.tvEndTime).setOnClickListener {
            presenter.showEndTimePicker()
        }

        // 赠送件数
        requireView().findViewById<CommonPlusMinusView>(R.id.layoutAmount)
                .setRange(presenter.minGiftNumber, presenter.maxGiftNumber, 1)
        //输入数字
        requireView().findViewById<CommonPlusMinusView>(R.id.layoutAmount)
                .findViewById<TextView>(R.id.tvInput).setOnClickListener {
            presenter.showGiftNumberDialog()
        }

        // 邀请好友数量
        requireView().findViewById<CommonPlusMinusView>(R.id.layoutInviteFriendsCount)
                .setRange(presenter.minInviteCount, presenter.maxInviteCount, 1)
        requireView().findViewById<CommonPlusMinusView>(R.id.layoutInviteFriendsCount)
                .findViewById<TextView>(R.id.tvInput).setOnClickListener {
            presenter.showInviteCountDialog()
        }

        // 中奖率
        requireView().findViewById<CommonPlusMinusView>(R.id.layoutWinRate)
                .setRange(presenter.minWinRate, presenter.maxWinRate, 1)
        requireView().findViewById<CommonPlusMinusView>(R.id.layoutWinRate)
                .findViewById<TextView>(R.id.tvInput).setOnClickListener {
            presenter.showWinRateDialog()
        }

        // Manual mode shows the win rate input and uses award type 2, otherwise 3
        requireView().findViewById<RadioButton>(R.id.rbManual).onCheckedChange { _, isChecked ->
            requireView().findViewById<CommonPlusMinusView>(R.id.layoutWinRate).visibility = if (isChecked) View.VISIBLE else View.GONE
            // When rbManual is unchecked, isChecked is false, so the win rate input is hidden and
            // award type 3 is sent. The win rate field is therefore visible only while manual is
            // checked.
            presenter.setAwardType(if (isChecked) 2 else 3)
        }


        // Validation and submission are left to the presenter, which reads the values back through
        // the getters below.
        requireView().findViewById<ShapeTextView>(R.id.tvDone).setOnClickListener {
            presenter.createWelfare()
        }
    }

    override fun setCover(path: String) {
    }

    override fun setCover(bitmap: Bitmap) {
    }

    override fun getProductName(): String {
        // Returns an empty string until a product has been picked.
        return productInfo?.productName ?: ""
    }

    override fun getJoinUserLimit(): Int {
        // checkedRadioButtonId is -1 when nothing is checked, and that case falls to else. Both an
        // unchecked group and an unknown id map to UserTypeLimit.ALL.
        return when (requireView().findViewById<RadioGroup>(R.id.rg_consumer_type).checkedRadioButtonId) {
            R.id.rbAllConsumer -> UserTypeLimit.ALL.value
            R.id.rbNewConsumer -> UserTypeLimit.NEW.value
            R.id.rbOldConsumer -> UserTypeLimit.OLD.value
            else -> UserTypeLimit.ALL.value
        }
    }

    override fun setMarketPriceText(text: String) {
    }

    override fun setEndTimeText(text: String) {
        requireView().findViewById<TextView>(R.id.tvEndTime).text = text
    }

    override fun setAmount(amount: Int) {
        requireView().findViewById<CommonPlusMinusView>(R.id.layoutAmount).setInputValue(amount)
    }

    override fun getAmount(): Int {
        return requireView().findViewById<CommonPlusMinusView>(R.id.layoutAmount).getValue()
    }

    override fun getInviteUserCount(): Int {
        return requireView().findViewById<CommonPlusMinusView>(R.id.layoutInviteFriendsCount).getValue()
    }

    override fun setInviteUserCount(count: Int) {
        requireView().findViewById<CommonPlusMinusView>(R.id.layoutInviteFriendsCount).setInputValue(count)
    }

    override fun getWinRate(): Int {
        return requireView().findViewById<CommonPlusMinusView>(R.id.layoutWinRate).getValue()
    }

    override fun setWinRate(rate: Int) {
        requireView().findViewById<CommonPlusMinusView>(R.id.layoutWinRate).setInputValue(rate)
    }

    /**
     * Stays null until bindProductInfo stores a picked product, and every product-dependent getter
     * falls back when it is null.
     */
    private var productInfo: CreateSelectProductInfo? = null

    override fun getPicUrl(): String? {
        // Returns the first picture URL, or null when there is no product, no picture list, or an
        // empty list.
        return if(productInfo != null && productInfo?.pics != null && productInfo?.pics!!.size > 0){
            productInfo?.pics!![0]
        }else{
            null
        }
    }

    private fun showSelectProductDialog(){
        SelectProductDialogFragment.newInstance(2).apply {
            // A null selection is ignored, so the product already bound stays in place.
            productSelectListener = {
                it?.apply {
                    bindProductInfo(it)
                }
            }
        }.display(context,false)
    }

    /**
     * Stores the product first so that the getters see it, and then does nothing more when info is
     * null. Otherwise it sends the price to the presenter, using 0 when it is missing. It also
     * sends the product and SKU seqs, using empty strings when they are missing.
     */
    private fun bindProductInfo(info: CreateSelectProductInfo?){
        productInfo = info
        productInfo?.apply {
            // 设置商品价格
            (presenter as FreeBuyPresenter).setGiftMarketPrice(productInfo?.productPrice?.price ?: 0L)

            // 设置商品seq
            (presenter as FreeBuyPresenter).setProductInfo(productInfo?.productSeq ?: "", productInfo?.skuSeq ?: "")

            // Hides the empty-state button and shows the product card in its place.
            requireView().findViewById<ShapeConstraintLayout>(R.id.tvSelectProduct).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.clSelectProductInfo).visibility = View.VISIBLE

            // With at least one picture, Glide loads the first one and shows the default image
            // while loading. With no list or an empty list, the default image is set directly.
            if(productInfo?.pics != null && productInfo!!.pics!!.size>0){
                GlideApp.with(requireView().findViewById<ImageView>(R.id.ivProductCover))
                        .load(productInfo!!.pics!![0])
                        .placeholder(R.drawable.ic_image_default)
                        .into(requireView().findViewById<ImageView>(R.id.ivProductCover))
            }else{
                requireView().findViewById<ImageView>(R.id.ivProductCover).setImageResource(R.drawable.ic_image_default)
            }
            requireView().findViewById<TextView>(R.id.tvProductName).text = productInfo?.productName
            // The price label is left empty when the product has no price.
            requireView().findViewById<TextView>(R.id.tvProductPrice).text = productInfo?.productPrice?.toMoneyTextWithTag() ?: ""
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Closing is handed to the parent only when the parent is a BaseFullDialogFragment, and
     * otherwise nothing happens.
     */
    override fun goBack() {
        parentFragment?.apply {
            if(this is BaseFullDialogFragment){
                goBack()
            }
        }
    }
}
