/*
 * Builds the form for creating a free-buy welfare entry as the MVP view of FreeBuyPresenter. Taps
 * on the cover, price, end time, count fields and done button are forwarded to the presenter. The
 * presenter fills the form through the ICreateFreeBuyView setters and reads it back through the
 * getters. Every accessor looks its view up again with requireView(), so any of them throws if
 * called before the view exists or after it is destroyed. Back navigation is handed to the
 * enclosing BaseFullDialogFragment.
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
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.cynelix.core.shopwelfare.bean.UserTypeLimit
import com.yy.common.ui.widget.shapeview.ShapeLinearLayout
import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFullDialogFragment
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.base.mvp.BaseMvpFullDialogFragment
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.marketingtools.presenter.FreeBuyPresenter
import com.yy.onepiece.marketingtools.presenterview.ICreateFreeBuyView
import com.yy.onepiece.ui.widget.leftandright.CommonPlusMinusView

import org.jetbrains.anko.sdk19.coroutines.onCheckedChange

import java.io.File

class CreateFreeBuyDialogFragment : BaseMvpFullDialogFragment<FreeBuyPresenter, ICreateFreeBuyView>(), ICreateFreeBuyView {
    override fun createPresenter(): FreeBuyPresenter {
        return createFreeBuyPresenter()
    }

    override fun onCreateContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater?.inflate(R.layout.fragment_dialog_create_free_buy, container, false)
    }

    /**
     * The window fills the screen in both directions (-1 is MATCH_PARENT), resizes for the soft
     * keyboard so the text fields stay reachable, and plays no window animation.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.let { window ->
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            window.setLayout(-1, -1)
            window.setWindowAnimations(0)
        }
        return dialog
    }

    /**
     * The presenter receives the same activityStyle flag that initViews uses to decide whether the
     * content area fills the height.
     */
    protected fun createFreeBuyPresenter(): FreeBuyPresenter {
        return FreeBuyPresenter(activityStyle)
    }

    override fun initViews(contentView: View?, savedInstanceState: Bundle?) {
        super.initViews(contentView, savedInstanceState)
        // The params object is fetched, changed to MATCH_PARENT height and assigned back, because
        // the view only relays itself out when its layoutParams are set again.
        if (activityStyle) {
            val layoutParams = requireView().findViewById<ShapeLinearLayout>(R.id.layoutContent).layoutParams
            requireView().findViewById<ShapeLinearLayout>(R.id.layoutContent).layoutParams = layoutParams.apply { height = ViewGroup.LayoutParams.MATCH_PARENT }
        }
        bindClickListeners()
        // Opens the rules dialog for key 2 only while PlayRulesDialogFragment.hasShown reports
        // false; the !! on getFragmentManager() throws if the fragment is no longer attached.
        if (!PlayRulesDialogFragment.hasShown(2)) {
            PlayRulesDialogFragment.newInstance(2).show(getFragmentManager()!!, "")
        }
    }

    private fun bindClickListeners() {
        requireView().findViewById<ImageView>(R.id.ivCover).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                presenter.showCoverOptions()
            }
        })
        requireView().findViewById<ImageView>(R.id.ivPreviewCover).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                presenter.previewCover()
            }
        })
        requireView().findViewById<TextView>(R.id.tvMarketPrice).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                presenter.showMarketPriceDialog()
            }
        })
        requireView().findViewById<TextView>(R.id.tvEndTime).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                presenter.showEndTimePicker()
            }
        })
        // Each plus-minus control gets the presenter's min and max as its range, and tapping its
        // inner tvInput opens the matching presenter dialog.
        val layoutAmount = requireView().findViewById<CommonPlusMinusView>(R.id.layoutAmount)
        layoutAmount.setRange(presenter.minGiftNumber, presenter.maxGiftNumber, 1)
        (layoutAmount.findViewById<TextView>(R.id.tvInput) as TextView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                presenter.showGiftNumberDialog()
            }
        })
        val layoutInviteFriendsCount = requireView().findViewById<CommonPlusMinusView>(R.id.layoutInviteFriendsCount)
        layoutInviteFriendsCount.setRange(presenter.minInviteCount, presenter.maxInviteCount, 1)
        (layoutInviteFriendsCount.findViewById<TextView>(R.id.tvInput) as TextView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                presenter.showInviteCountDialog()
            }
        })
        val layoutWinRate = requireView().findViewById<CommonPlusMinusView>(R.id.layoutWinRate)
        layoutWinRate.setRange(presenter.minWinRate, presenter.maxWinRate, 1)
        (layoutWinRate.findViewById<TextView>(R.id.tvInput) as TextView).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                presenter.showWinRateDialog()
            }
        })
        // Checking rbManual shows the win-rate control and sets award type 2; unchecking it hides
        // the control and sets award type 3.
        requireView().findViewById<RadioButton>(R.id.rbManual).onCheckedChange { _, isChecked ->
            requireView().findViewById<CommonPlusMinusView>(R.id.layoutWinRate).visibility =
                if (isChecked) View.VISIBLE else View.GONE
            presenter.setAwardType(if (isChecked) 2 else 3)
        }
        requireView().findViewById<ShapeTextView>(R.id.tvDone).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                presenter.createWelfare()
            }
        })
    }

    override fun setCover(path: String) {
        val ivCover = requireView().findViewById<ImageView>(R.id.ivCover)
        GlideUtils.withView(ivCover).load(Uri.fromFile(File(path))).into(ivCover)
        requireView().findViewById<TextView>(R.id.tvAddPic).setText("修改图片")
    }

    /**
     * Bitmap variant of setCover, with the same label change.
     */
    override fun setCover(bitmap: Bitmap) {
        val ivCover = requireView().findViewById<ImageView>(R.id.ivCover)
        GlideUtils.withView(ivCover).load(bitmap).into(ivCover)
        requireView().findViewById<TextView>(R.id.tvAddPic).setText("修改图片")
    }

    override fun getProductName(): String {
        // Returns the raw field text without trimming; an empty field gives an empty string.
        return requireView().findViewById<EditText>(R.id.etProductName).text.toString()
    }

    override fun setMarketPriceText(text: String) {
        requireView().findViewById<TextView>(R.id.tvMarketPrice).setText(text)
    }

    override fun setEndTimeText(text: String) {
        requireView().findViewById<TextView>(R.id.tvEndTime).setText(text)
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

    override fun setInviteUserCount(amount: Int) {
        requireView().findViewById<CommonPlusMinusView>(R.id.layoutInviteFriendsCount).setInputValue(amount)
    }

    override fun getWinRate(): Int {
        return requireView().findViewById<CommonPlusMinusView>(R.id.layoutWinRate).getValue()
    }

    override fun setWinRate(rate: Int) {
        requireView().findViewById<CommonPlusMinusView>(R.id.layoutWinRate).setInputValue(rate)
    }

    override fun getJoinUserLimit(): Int {
        // Maps the checked consumer-type radio button to a UserTypeLimit value. When no button is
        // checked (getCheckedRadioButtonId returns -1) or the id is some other button, it falls
        // back to ALL.
        when (requireView().findViewById<RadioGroup>(R.id.rg_consumer_type).getCheckedRadioButtonId()) {
            R.id.rbAllConsumer -> return UserTypeLimit.ALL.value
            R.id.rbNewConsumer -> return UserTypeLimit.NEW.value
            R.id.rbOldConsumer -> return UserTypeLimit.OLD.value
            else -> return UserTypeLimit.ALL.value
        }
    }

    override fun goBack() {
        // Does nothing unless the parent fragment is a BaseFullDialogFragment, such as the pager
        // host that creates this form as its first page; that parent's goBack is called instead.
        val parentFragment: Fragment? = getParentFragment()
        if (parentFragment != null && parentFragment is BaseFullDialogFragment) {
            parentFragment.goBack()
        }
    }
}
