/*
 * Edits the deposit and shipping fee of a product. Values arrive through setDepositPrice and
 * setExpressCost, or through numeric keyboard popups opened by tapping the two rows. Either path
 * updates the stored field and its label, and the getters return the stored field, not the label
 * text. initViews binds the tip and row listeners, and the view cache is cleared in onDestroyView
 * because it holds views of the destroyed layout.
 */
package com.yy.onepiece.product.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.yy.common.util.price.Price
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.product.component.view.IProductExpressAndDeposit
import com.yy.onepiece.ui.widget.numberkeyboard.ConfirmListener
import com.yy.onepiece.ui.widget.numberkeyboard.InputInfo
import com.yy.onepiece.ui.widget.numberkeyboard.NumberKeyBoardPopupComponent

class ProductExpressAndDepositComponent : BaseFragment(), IProductExpressAndDeposit {

    /**
     * A value of 0 means free shipping and is shown as 包邮 by both setExpressCost and the keyboard
     * path.
     */
    var expressCostCents = 0L //邮费(包邮 0, x)
    var depositCents = 0L //保证金

    override fun onCreateContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater?.inflate(R.layout.component_product_express_deposit, container, false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        bindEnsurePriceTip()
        bindClickListeners()
    }

    /**
     * 邮费
     */
    override fun getExrpessCost(): Long {
        return expressCostCents
    }

    /**
     * 保证金
     */
    override fun getDepositPrice(): Long {
        return depositCents
    }

    /**
     * 保证金
     */
    override fun setDepositPrice(price: Long) {
        depositCents = price
        findViewCached<TextView>(R.id.tv_deposit)!!.also {
            // Integer division drops the fractional part: 12345 shows as ¥123.
            it.text = "¥${price / 100}"
        }
    }

    /**
     * 邮费
     */
    override fun setExpressCost(express: Long) {
        // -1 leaves the previous fee and label untouched.
        if (express == -1L)
            return
        expressCostCents = express

        findViewCached<TextView>(R.id.tvAddPrice)!!.also {
            // Float division keeps the fraction: 1250 shows as ¥12.5, and 0 shows 包邮.
            it.text = if (expressCostCents == 0L) "包邮" else "¥${expressCostCents.toFloat() / 100}"
        }
    }

    private fun bindClickListeners() {
        findViewCached<FrameLayout>(R.id.layoutDeposit)!!.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The label is captured before the popup opens; the callback below writes both
                    // depositCents and this label.
                    val subDepist = findViewCached<TextView>(R.id.tv_deposit)
                    NumberKeyBoardPopupComponent.Companion.newInstance(
                        arrayListOf(
                            InputInfo().apply {
                                // Whole yuan only, capped at 20000, with the limit message built
                                // from maxNumber so both stay in step.
                                isInteger = true
                                title = "保证金(元)"
                                maxNumber = 20000.0
                                beyondNumberNotify = "不能超过${maxNumber.toInt()}元"
                            }
                        )
                    ).apply {
                        confirmListener = object : ConfirmListener {
                            override fun confirm(texts: List<String>) {
                                // Price parses the first and only input text; its price value
                                // becomes the stored deposit.
                                val price = Price(texts[0])
                                depositCents = price.price
                                subDepist!!.text = price.toMoneyTextWithTag() //最多5位数字(20000)
                            }
                        }
                    }.show(childFragmentManager, "")
                }
            }
        )

        findViewCached<FrameLayout>(R.id.layoutAddPrice)!!.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val post = findViewCached<TextView>(R.id.tvAddPrice)
                    NumberKeyBoardPopupComponent.Companion.newInstance(
                        arrayListOf(
                            InputInfo().apply {
                                // Decimals are allowed here, unlike the deposit, with a cap of
                                // 500.
                                isInteger = false
                                title = "邮费(元)"
                                hint = "¥0.00(包邮)"
                                maxNumber = 500.0
                                beyondNumberNotify = "不能超过${maxNumber.toInt()}元"
                            }
                        )
                    ).apply {
                        confirmListener = object : ConfirmListener {
                            override fun confirm(texts: List<String>) {
                                val price = Price(texts[0])
                                expressCostCents = price.price
                                // A zero result gives the same 包邮 label as setExpressCost.
                                post!!.text = if (expressCostCents == 0L) "包邮" else price.toMoneyTextWithTag()
                            }
                        }
                    }.show(childFragmentManager, "")
                }

            }
        )
    }

    private fun bindEnsurePriceTip() {
        // The shared singleton listener shows the deposit rule dialog.
        findViewCached<ImageView>(R.id.ensurePriceTip)!!.setOnClickListener(EnsurePriceTipClickListener)
    }

    /**
     * Same lazy lookup cache as the other components: null entries are looked up again, and null
     * is returned before the view exists.
     */
    private var viewCache: HashMap<Int, View?>? = null
    fun <V : View> findViewCached(id: Int): V? {
        if (viewCache == null)
            viewCache = HashMap<Int, View?>()

        var view = viewCache!![id]
        if (view == null) {
            view = (getView() ?: return null).findViewById(id)
            viewCache!![id] = view
        }
        return view as V?
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

}
