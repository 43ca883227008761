/*
 * Binds the home feed's tag widgets from integer or string type codes. Each public function maps a
 * code to a drawable, text, colors and padding, or hides the view when the code is unknown or
 * there is nothing to show. The functions keep no state, so each call decides visibility on its
 * own and a reused view never keeps the previous item's tag.
 */
package com.yy.onepiece.home

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import com.yy.common.util.AppUtils
import com.yy.common.util.MoneyFormatter
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.home.view.ModuleTagView

class HomeTagBinder {
    companion object {
        /**
         *  直播标签
         */
        fun bindTextTag(textView: TextView, tagType: Int, tagName : String?) {
            // A null name hides the view here. An empty name is hidden later by applyTagStyle, and
            // any type other than 1 to 4 is hidden by the else branch.
            tagName?.let {
                when (tagType) {
                    // The four styles differ in background, text color, the left icon (only type 3
                    // has one) and horizontal padding. Every call passes 0 for the right icon,
                    // which means no drawable on that side.
                    1 -> applyTagStyle(textView, tagName, R.drawable.home_btn_yellow_tag, R.color.color_black, 0, 0, 8.toDp(), 8.toDp())
                    2 -> applyTagStyle(textView, tagName, R.drawable.home_btn_red_tag, R.color.color_white, 0, 0, 4.toDp(), 12.toDp())
                    3 -> applyTagStyle(textView, tagName, R.drawable.home_btn_yellow_tag, R.color.color_black, R.drawable.home_btn_hot, 0, 4.toDp(), 4.toDp())
                    4 -> applyTagStyle(textView, tagName, R.drawable.home_enteprise_v, R.color.color_black, 0, 0, 8.toDp(), 37.toDp())
                    else -> textView.visibility = View.GONE
                }
            } ?: run {
                textView.visibility = View.GONE
            }
        }

        /**
         * 设置标签样式
         * @param view 标签视图
         * @param tagName 标签名称
         * @param drawableRes 标签背景图片
         * @param textColor 标签文本颜色
         * @param iconLeft 标签图标
         * @param iconRight 标签图标
         * @param padLeft 标签左侧内边距
         * @param padRight 标签右侧内边距
         */
        private fun applyTagStyle(
            view: TextView,
            tagName: String,
            drawableRes: Int,
            @ColorRes textColor: Int,
            iconLeft: Int,
            iconRight: Int,
            padLeft: Int,
            padRight: Int
        ) {
            // Every property is set on each visible bind, so a reused view never keeps a
            // background, color, icon or padding from an earlier tag.
            if (tagName.isNotEmpty()) {
                view.visibility = View.VISIBLE
                view.setBackgroundResource(drawableRes)
                view.text = tagName
                // textColor is a color resource id, resolved through the application context's
                // resources rather than the view's own context.
                view.setTextColor(AppUtils.getContext().resources.getColor(textColor))
                // A resource id of 0 means no drawable on that side, and the top and bottom
                // drawables are always cleared.
                view.setCompoundDrawablesWithIntrinsicBounds(iconLeft, 0, iconRight, 0)
                // Only horizontal padding comes from the caller; top and bottom padding are forced
                // to 0.
                view.setPadding(padLeft, 0, padRight, 0)
            } else {
                view.visibility = View.GONE
            }
        }

        /**
         *  直播在线底部文本信息设置
         * 目前只有，1.月销量，2.购买人数，3.好评率
         */
        @SuppressLint("SetTextI18n")
        fun bindSalesText(tv: TextView, tagType: Int, tagSales: Long, tagNum: Long, goodCommentPercent: Int) {
            // Types 1 to 3 leave the view visible even when the count or percent is 0 or negative,
            // so it shows empty text. Only other types hide it.
            when (tagType) {
                1 -> {
                    tv.text = if (tagSales > 0) "月销量 ${tagSales}" else ""
                    tv.visibility = View.VISIBLE
                }

                2 -> {
                    tv.text = if (tagNum > 0) "${tagNum}人购买" else ""
                    tv.visibility = View.VISIBLE
                }

                3 -> {
                    tv.text = if (goodCommentPercent > 0) {
                        // goodCommentPercent holds hundredths of a percent. 9876 gives integer 98
                        // and dec 76, shown as 98.76%; 9805 gives dec 5, padded to 05, shown as
                        // 98.05%.
                        val integer = goodCommentPercent / 100
                        val dec = goodCommentPercent - integer * 100
                        "好评率：$integer.${dec.toString().padStart(2, '0')}%"
                    } else {
                        ""
                    }
                    tv.visibility = View.VISIBLE
                }
                else -> {
                    tv.visibility = View.GONE
                }
            }
        }

        /**
         *  直播底部配合背景图标使用
         */
        fun bindTagIcon(tag: ImageView, tagType: Int) {
            // The view is made visible first and hidden again only by the else branch, so every
            // call sets visibility one way or the other.
            tag.visibility = View.VISIBLE
            when (tagType) {
                1 -> {//发售中
                    tag.setImageResource(R.drawable.living_home_sell_icon)
                }
                2 -> {//优惠中
                    tag.setImageResource(R.drawable.living_hom_discount_icon)
                }
                3 -> {//优惠券
                    tag.setImageResource(R.drawable.living_home_coupon)
                }
                4 -> {//连麦中
                    tag.setImageResource(R.drawable.living_home_mic_icon)
                }
                5 -> { //秒杀中
                    tag.setImageResource(R.drawable.ic_sec_kill_tag)
                }
                6 -> {//任务抽奖
                    tag.setImageResource(R.drawable.ic_lucky_draw_tag)
                }
                7 -> {//0元购
                    tag.setImageResource(R.drawable.ic_free_buy_tag)
                }
                8 -> {//红包
                    tag.setImageResource(R.drawable.living_home_lucky_money_icon)
                }
                else -> {
                    // Types without an icon, including 0 and negative values, hide the image.
                    tag.visibility = View.GONE
                }
            }
        }

        /**
         *  直播底部文本信息设置
         * 目前只有，1.拍卖中，3.发券中，4.连麦中，5.秒杀中，6.任务抽奖，7.0元购，10.元宝抵扣，11.元宝抽奖，12.发元宝红包
         */
        fun bindTagLabel(tagText: TextView, tagType: Int, amount: Int) {
            // Visibility is reset to visible on every call. Only type 10 and the else branch can
            // hide it again.
            tagText.visibility = View.VISIBLE
            when (tagType) {
                1 -> {//拍卖中
                    tagText.text = "拍卖中"
                }
                3 -> {//发券中
                    tagText.text = "正在发券"
                }
                4 -> {//连麦中
                    tagText.text = "连麦中"
                }
                5 -> {//秒杀中
                    tagText.text = "秒杀中"
                }
                6 -> {//任务抽奖
                    tagText.text = "任务抽奖"
                }
                7 -> {//0元购
                    tagText.text = "0元购"
                }
                10 -> {//元宝抵扣
                    // The label appears only for amounts of 500 or more. An amount of 499 hides
                    // the view and leaves its previous text unchanged.
                    if (amount >= 500) {
                        tagText.text = "元宝抵扣" + MoneyFormatter.formatAmount(amount.toLong()) + "%"
                        tagText.visibility = View.VISIBLE
                    } else {
                        tagText.visibility = View.GONE
                    }
                }
                11 -> {//元宝抽奖
                    tagText.text = "元宝抽奖"
                }
                12 -> { // 发元宝红包
                    tagText.text = "发元宝红包"
                }
                else -> {
                    tagText.visibility = View.GONE
                    // Unknown types also clear the text, unlike the hidden case of type 10.
                    tagText.text = ""
                }
            }
        }

        /**
         * Maps the private-domain play type to its icon. Only 1 and 3 to 8 have icons, so 2 and
         * any other value hide the image.
         */
        fun bindPrivateDomainIcon(tag: ImageView, tagType: Int) {
            tag.visibility = View.VISIBLE
            when (tagType) {
                1 -> {
                    tag.setImageResource(R.drawable.ic_home_private_domain_play_type_1)
                }
                3 -> {
                    tag.setImageResource(R.drawable.ic_home_private_domain_play_type_3)
                }
                4 -> {
                    tag.setImageResource(R.drawable.ic_home_private_domain_play_type_4)
                }
                5 -> {
                    tag.setImageResource(R.drawable.ic_home_private_domain_play_type_5)
                }
                6 -> {
                    tag.setImageResource(R.drawable.ic_home_private_domain_play_type_6)
                }
                7 -> {
                    tag.setImageResource(R.drawable.ic_home_private_domain_play_type_7)
                }
                8 -> {
                    tag.setImageResource(R.drawable.ic_home_private_domain_play_type_8)
                }
                else -> {
                    tag.visibility = View.GONE
                }
            }
        }


        /**
         * Picks a ModuleTagView template by comparing templateType with the string form of each
         * template's type, then passes that type itself to bindTag. A null or unmatched
         * templateType matches no branch and hides the view.
         */
        fun bindModuleTag(view: ModuleTagView, templateType: String?, text: String?) {
            //没有文本时隐藏标签
            if (text.isNullOrEmpty()) {
                view.visibility = View.GONE;
            } else if (templateType == ModuleTagView.TagTemplate.NORMAL_TAG.type.toString()) {
                // bindTag runs before the view is shown, so its content is already filled when it
                // becomes visible.
                view.bindTag(text, ModuleTagView.TagTemplate.NORMAL_TAG.type)
                view.visibility = View.VISIBLE
            } else if (templateType == ModuleTagView.TagTemplate.LIVE_TAG.type.toString()) {
                view.bindTag(text, ModuleTagView.TagTemplate.LIVE_TAG.type)
                view.visibility = View.VISIBLE
            } else if (templateType == ModuleTagView.TagTemplate.OFTEN_VIEW_TAG.type.toString()) {
                view.bindTag(text, ModuleTagView.TagTemplate.OFTEN_VIEW_TAG.type)
                view.visibility = View.VISIBLE
            } else if (templateType == ModuleTagView.TagTemplate.BUY_TAG.type.toString()) {
                view.bindTag(text, ModuleTagView.TagTemplate.BUY_TAG.type)
                view.visibility = View.VISIBLE
            } else {
                //未知模板类型不显示
                view.visibility = View.GONE
            }
        }
    }
}
