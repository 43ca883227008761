/*
 * Shows a seller level change popup through DialogBuilder. The constructor calls buildDialog,
 * which takes an undimmed window from createParams and the inflated layout from createContentView.
 * The content view picks upgrade or downgrade images and text from upgradeType, reports exposure
 * and click events, loads the level picture and lights stars to match starNum. On an upgrade a
 * rotation animator spins the centre background, and the dismiss listener set in init cancels it.
 * After construction, callers only need to call show.
 */
package com.yy.onepiece.ui.widget.dialog

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cynelix.core.consts.ApiUrls
import com.cynelix.core.user.bean.SellerLevelModel
import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.statistic.StatisticReporter
import com.yy.onepiece.utils.NavigationUtils
import org.jetbrains.anko.sdk19.coroutines.onClick

/**
 * 卖家等级变更dialog
 * @param sellerLevelModel 卖家等级Model
 */
class SellerGradeDialog(context: Context, private val sellerLevelModel: SellerLevelModel) : DialogBuilder(context) {

    /**
     * Stays null for downgrades, so the dismiss listener has nothing to cancel. It is declared
     * above init, so its null initializer runs before buildDialog sets it. If it were declared
     * below init, the initializer would reset it to null afterwards.
     */
    var rotateAnimator: ObjectAnimator? = null

    private val context2 = context

    init {
        buildDialog().setOnDismissListener {
            rotateAnimator?.cancel()
        }
    }

    override fun createParams(context: Context): DialogParams {
        val params = DialogParams().setDimAmount(0f)
        return params
    }

    override fun createContentView(context: Context): View {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_seller_grade, null, false)

        // Only upgradeType 2 counts as a downgrade; every other value, including unknown ones, is
        // handled as an upgrade.
        val isUpGrade = if (sellerLevelModel.upgradeType == 2){
            false
        }else {
            true
        }

        // The exposure event is tagged "1" for an upgrade and "2" for a downgrade.
        if (isUpGrade){
            //卖家等级变更提示框的曝光
            StatisticReporter.reportEvent0301TwentyThree("1")
        }else {
            //卖家等级变更提示框的曝光
            StatisticReporter.reportEvent0301TwentyThree("2")
        }

        val topLabel = view.findViewById<ImageView>(R.id.seller_grade_top_label)
        val centerBg = view.findViewById<ImageView>(R.id.sell_grade_center_bg)
        val gradeIconBg = view.findViewById<ImageView>(R.id.gradle_icon_bg)
        val leftStar = view.findViewById<ImageView>(R.id.seller_left_star)
        val centerStar = view.findViewById<ImageView>(R.id.seller_center_star)
        val rightStar = view.findViewById<ImageView>(R.id.seller_right_star)
        val starContainer = view.findViewById<LinearLayout>(R.id.gradle_dialog_star_container)
        val gradeTip = view.findViewById<TextView>(R.id.dialog_grade_tip)
        val dimss = view.findViewById<ImageView>(R.id.dimss)
        val viewMore = view.findViewById<ShapeTextView>(R.id.dialog_grade_view_more)
        val bgStar = view.findViewById<ImageView>(R.id.bg_star)

        // Tapping either the close icon or the root view dismisses the dialog.
        dimss.onClick {
            dismiss()
        }
        view.onClick {
            dismiss()
        }

        topLabel.setImageResource(if (isUpGrade)R.drawable.seller_level_upgrade_tip else R.drawable.demote_label_icon)
        centerBg.setImageResource(if (isUpGrade)R.drawable.upgrade_light_bg else R.drawable.demote_star_bg)
        gradeTip.isSelected = isUpGrade

        //如果是升级，中间背景图需要旋转
        if (isUpGrade){
            // Makes one full turn every 13 seconds and restarts without end until it is cancelled
            // on dismiss.
            rotateAnimator = ObjectAnimator.ofFloat(centerBg, View.ROTATION, 0f, 360f).apply {
                duration = 13000
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                start()
            }
            // Only upgrades change bgStar; for a downgrade it keeps the visibility set in the
            // layout.
            bgStar.visibility = View.VISIBLE
        }


        // A null name leaves the tip text as it is in the layout.
        sellerLevelModel.name?.let {
            gradeTip.text = if (isUpGrade)"您的店铺已升级为${it}" else "您的店铺已降级为${it}"
        }

        viewMore.text = if (isUpGrade)"查看店铺等级权益" else "查看详情"
        // Opens the shop level page, closes the dialog, then reports "11" for an upgrade or "21"
        // for a downgrade.
        viewMore.setOnClickListener {
            NavigationUtils.openWebPageSimple(it.context, ApiUrls.shopLevelUrl)
            dismiss()

            if (isUpGrade){
                //卖家等级变更提示框按钮点击
                StatisticReporter.reportEvent0301TwentyThree("11")
            }else {
                StatisticReporter.reportEvent0301TwentyThree("21")
            }
        }

        sellerLevelModel.bigPic?.let {
            GlideUtils.getGlideRequests(context).load(it).into(gradeIconBg)
        }

        // starNum 0 hides the stars but keeps their space. 1 and 2 light that many stars from the
        // left, so 2 selects the left and centre stars. Any other value, including negatives or
        // values above 3, lights all three.
        if (sellerLevelModel.starNum == 0){
            starContainer.visibility = View.INVISIBLE
        }else {
            starContainer.visibility = View.VISIBLE
            when(sellerLevelModel.starNum){
                1 -> {
                    leftStar.isSelected = true
                    centerStar.isSelected = false
                    rightStar.isSelected = false
                }
                2 -> {
                    leftStar.isSelected = true
                    centerStar.isSelected = true
                    rightStar.isSelected = false
                }
                else -> {
                    leftStar.isSelected = true
                    centerStar.isSelected = true
                    rightStar.isSelected = true
                }
            }
        }
        return view
    }
}
