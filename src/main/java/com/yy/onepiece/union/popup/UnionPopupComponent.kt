/*
 * Shows a dismissible info dialog whose title and description are picked by the integer type given
 * to the constructor. onCreateViewDone wires the close button and fills the two text views. For
 * type 3 it calls buildDescription, which joins styled title and description parts made by
 * buildPart into one text. The second part is left out when isNormalSeller is true.
 */
package com.yy.onepiece.union.popup

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.yy.onepiece.R
import org.jetbrains.anko.sdk19.coroutines.onClick

@SuppressLint("ValidFragment")
class UnionPopupComponent(private val type: Int, private val isNormalSeller: Boolean = false) :
    UnionLivePopupComponent() {

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.dialog_union_my_union_power, container, false)
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreateViewDone(view: View?, savedInstanceState: Bundle?) {
        val btnIKnowContainer = requireView().findViewById<LinearLayout>(R.id.btn_i_know_container)
        btnIKnowContainer.onClick {
            dismiss()
        }
        val title = requireView().findViewById<TextView>(R.id.title)
        val descTv = requireView().findViewById<TextView>(R.id.desc)
        // Types other than 1 to 4 leave the title and description as the layout defines them. Type
        // 4 hides the title and shows only the intro text.
        when (type) {
            1 -> {
                title.setText(R.string.union_sale_goods_title)
                descTv.setText(R.string.union_sale_goods_desc)
            }
            2 -> {
                title.setText(R.string.union_large_scale_benefit_title)
                descTv.setText(R.string.union_large_scale_benefit_desc)
            }
            3 -> {
                title.setText(R.string.union_fans_from_title)
                val spannableString = buildDescription()
                descTv.text = spannableString
            }
            4 -> {
                title.visibility = View.GONE
                descTv.setText(R.string.union_brokerage_setting_intro)
            }
        }

    }

    private fun buildDescription(): CharSequence {
        val sb = SpannableStringBuilder()
        // If the fragment has no context, res is null, nothing is appended, and an empty
        // description is shown.
        val res = context?.resources
        res?.let {
            val part1Title = res.getString(R.string.union_fans_from_part1_title)
            val part1Desc = res.getString(R.string.union_fans_from_part1_desc)
            sb.append(buildPart(part1Title, part1Desc))

            // Normal sellers get parts one and three only; others get all three parts.
            if (!isNormalSeller) {
                val part2Title = res.getString(R.string.union_fans_from_part2_title)
                val part2Desc = res.getString(R.string.union_fans_from_part2_desc)
                sb.append(buildPart(part2Title, part2Desc))
            }

            val part3Title = res.getString(R.string.union_fans_from_part3_title)
            val part3Desc = res.getString(R.string.union_fans_from_part3_desc)
            // The last part is built without the trailing blank lines, so the text does not end in
            // empty space.
            sb.append(buildPart(part3Title, part3Desc, true))
        }
        return sb
    }

    // Colors the description that follows the title line
    private fun buildPart(title: String, desc: String, isLastPart: Boolean = false): SpannableStringBuilder {
        val sb = SpannableStringBuilder()
        val titleSpan = ForegroundColorSpan(Color.parseColor("#FF303030"))
        sb.append(title + "\n")
        // index marks where the description starts. For example, the title "AB" gives "AB\n", so
        // index is 3 and the span runs from 3 to the end. For parts that are not last, the span
        // includes the two trailing newlines.
        val index = sb.length
        if (isLastPart) {
            sb.append(desc)
        } else {
            sb.append(desc + "\n\n")
        }
        sb.setSpan(titleSpan, index, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return sb
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
