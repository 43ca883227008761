/*
 * A full-screen dialog form for creating a lucky draw, where the view only displays values and the
 * presenter holds the logic. Each tap on a field is passed to a presenter method. The presenter
 * then pushes text back through the setters and reads the inputs through the getters, up to the
 * final submit. Dismissal is handed to a parent BaseFullDialogFragment when there is one. Every
 * view lookup goes through requireView(), so these members may only be called while the fragment's
 * view exists.
 */
package com.yy.onepiece.marketingtools

import android.app.Dialog
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.channel.ChannelState
import com.cynelix.core.shopwelfare.bean.UserTypeLimit
import com.yy.common.ui.widget.ToastHelperHolder
import com.yy.common.ui.widget.shapeview.ShapeLinearLayout
import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFullDialogFragment
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.base.mvp.BaseMvpFullDialogFragment
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.marketingtools.presenter.LuckyDrawPresenter
import com.yy.onepiece.marketingtools.presenterview.ICreateLuckyDrawView
import com.yy.onepiece.ui.widget.leftandright.CommonPlusMinusView
import org.jetbrains.anko.sdk19.coroutines.onCheckedChange
import java.io.File

/**
 * @Description: 创建抽奖活动的弹窗
 */
class CreateLuckyDrawDialogFragment : BaseMvpFullDialogFragment<LuckyDrawPresenter, ICreateLuckyDrawView>(),
    ICreateLuckyDrawView {

    /**
     * The presenter receives activityStyle, the same flag that decides the content height in
     * initViews. createPresenter simply delegates here.
     */
    protected fun newPresenter(): LuckyDrawPresenter {
        return LuckyDrawPresenter(activityStyle)
    }

    override fun createPresenter(): LuckyDrawPresenter {
        return newPresenter()
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater?.inflate(R.layout.fragment_dialog_create_lucky_draw, container, false)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            val window = window
            if (window != null) {
                // ADJUST_PAN moves the window up to keep the focused field visible instead of
                // shrinking the layout.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                // -1 is MATCH_PARENT, so the window fills the screen in both directions. Window
                // animations are then turned off with 0.
                window.setLayout(-1, -1)
                window.setWindowAnimations(0)
            }
        }
    }

    override fun initViews(savedInstanceState: View?, bundle: Bundle?) {
        super.initViews(savedInstanceState, bundle)

        if (activityStyle) {
            // With activityStyle set, the content block is stretched to the full height. The
            // params are assigned back because changing the height field alone does not relayout
            // the view.
            val layoutParams = requireView().findViewById<ShapeLinearLayout>(R.id.layoutContent).layoutParams
            layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT
            requireView().findViewById<ShapeLinearLayout>(R.id.layoutContent).layoutParams = layoutParams
        }

        initContentView()
        // The rules dialog of type 1 appears only while hasShown(1) is false. The !! throws if the
        // fragment has no fragmentManager at this point.
        if (!PlayRulesDialogFragment.hasShown(1)) PlayRulesDialogFragment.newInstance(1).show(fragmentManager!!, "")
    }

    private fun initContentView() {
        requireView().findViewById<ImageView>(R.id.ivCover).setOnClickListener {
            presenter.showCoverOptions()
        }
        requireView().findViewById<ImageView>(R.id.ivPreviewCover).setOnClickListener {
            presenter.previewCover()
        }
        requireView().findViewById<TextView>(R.id.tvPrice).setOnClickListener {
            presenter.editPresentPrice()
        }
        requireView().findViewById<TextView>(R.id.tvMarketPrice).setOnClickListener {
            presenter.editMarketPrice()
        }
        requireView().findViewById<TextView>(R.id.tvEndTime).setOnClickListener {
            presenter.showEndTimePicker()
        }
        // The plus/minus control is limited to the presenter's min and max, with a step of 1.
        // Tapping its text field opens the presenter's editor instead of typing in place.
        requireView().findViewById<CommonPlusMinusView>(R.id.layoutAmount).setRange(presenter.minAmount, presenter.maxAmount, 1)
        requireView().findViewById<CommonPlusMinusView>(R.id.layoutAmount).findViewById<TextView>(R.id.tvInput).setOnClickListener {
            presenter.editGiftNumber()
        }
        requireView().findViewById<RadioButton>(R.id.rbChannelChat).onCheckedChange { _, b ->
            if (b) {
                val channel = ChannelCore.getInstance().channelState
                // A public-chat task is only allowed while in a channel. Otherwise the selection
                // is moved to the share-live option and a toast explains why.
                if (channel != ChannelState.In_Channel) {
                    requireView().findViewById<RadioButton>(R.id.rbShareLive).isChecked = true
                    ToastHelperHolder.showToast("公屏发言任务只能在直播间创建")
                } else {
                    requireView().findViewById<LinearLayout>(R.id.layoutChatTextInput).visibility = View.VISIBLE

                }
            } else {
                requireView().findViewById<LinearLayout>(R.id.layoutChatTextInput).visibility = View.GONE
            }
            // The presenter gets event type 1 when this option was checked on this call and type 2
            // when it was unchecked.
            presenter.setEventType(if (b) 1 else 2)
        }
        requireView().findViewById<ShapeTextView>(R.id.tvDone).setOnClickListener {
            presenter.submit()
        }
    }

    override fun setCover(path: String) {
        requireView().findViewById<ImageView>(R.id.ivCover).run {
            // The path is turned into a file Uri, and Glide loads it into the cover view.
            GlideUtils.withView(this).load(Uri.fromFile(File(path))).into(this)
        }
        // After a cover is set, the add-picture label changes to "修改图片". The Bitmap overload below
        // does the same.
        requireView().findViewById<TextView>(R.id.tvAddPic).text = "修改图片"
    }

    override fun setCover(bitmap: Bitmap) {
        requireView().findViewById<ImageView>(R.id.ivCover).run {
            GlideUtils.withView(this).load(bitmap).into(this)
        }
        requireView().findViewById<TextView>(R.id.tvAddPic).text = "修改图片"
    }

    override fun getProductName():String = requireView().findViewById<EditText>(R.id.etProductName).text.toString()


    override fun setPriceText(text:String){
        requireView().findViewById<TextView>(R.id.tvPrice).text=text
    }

    override fun setMarketPriceText(text:String){
        requireView().findViewById<TextView>(R.id.tvMarketPrice).text=text
    }

    override fun setEndTimeText(text:String){
        requireView().findViewById<TextView>(R.id.tvEndTime).text=text
    }

    override fun setAmount(amount:Int){
        // The amount is written through the control's setInputValue, and getAmount reads it back
        // through getValue.
        requireView().findViewById<CommonPlusMinusView>(R.id.layoutAmount).setInputValue(amount)
    }

    override fun getAmount():Int= requireView().findViewById<CommonPlusMinusView>(R.id.layoutAmount).getValue()


    override fun getChatText():String = requireView().findViewById<EditText>(R.id.etChatText).text.toString()

    override fun setChatText(text:String){ requireView().findViewById<EditText>(R.id.etChatText).setText(text)}

    /**
     * Closing is delegated to the parent, for example the pager that hosts this page. If the
     * parent is not a BaseFullDialogFragment, nothing happens.
     */
    override fun goBack() {
        val fragment = parentFragment
        if (fragment is BaseFullDialogFragment){
            fragment.goBack()
        }
    }

    override fun getJoinUserLimit(): Int {
        // If no button is checked, the returned id is -1, which falls into the else branch.
        val checkedId = requireView().findViewById<RadioGroup>(R.id.rg_consumer_type).checkedRadioButtonId
        // Maps the chosen consumer type to its UserTypeLimit value. For example, rbNewConsumer
        // gives UserTypeLimit.NEW.value, and any other id gives ALL.
        return when (checkedId) {
            R.id.rbAllConsumer -> UserTypeLimit.ALL.value
            R.id.rbNewConsumer -> UserTypeLimit.NEW.value
            R.id.rbOldConsumer -> UserTypeLimit.OLD.value
            else -> {
                UserTypeLimit.ALL.value
            }
        }
    }
}
