package com.yy.onepiece.coupon

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import com.cynelix.core.coupon.bean.SendCouponWrapper
import com.yy.common.util.PriceUtils
import com.yy.common.util.TimeFormatter
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFragment
import java.util.Calendar
import kotlin.math.roundToLong

/**
 * The coupon form: edits the SendCouponWrapper it is handed in place (type, threshold, amount or
 * discount, cap, count, product limit, target users, validity days), so the host that sends the
 * coupon reads the edits from the same object. Amounts are typed in yuan and kept in cents.
 */
class CouponFragment : BaseFragment() {

    companion object {
        private const val EXTRA_COUPON_WRAPPER = "extra_coupon_wrapper"
        private const val EXTRA_ACTIVITY_STYLE = "extra_activity_style"

        /**
         * activityStyle opens the product chooser as a screen of its own instead of a dialog.
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(wrapper: SendCouponWrapper, activityStyle: Boolean = false): CouponFragment {
            val fragment = CouponFragment()
            fragment.wrapper = wrapper
            fragment.arguments = Bundle().apply {
                putSerializable(EXTRA_COUPON_WRAPPER, wrapper)
                putBoolean(EXTRA_ACTIVITY_STYLE, activityStyle)
            }
            return fragment
        }
    }

    /**
     * Posted by ChooseCouponProductFragment with the product sequences chosen for the coupon.
     */
    class ProductSelectedEvent(val productSeqList: ArrayList<String>)

    private var wrapper: SendCouponWrapper? = null
    private var activityStyle = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (wrapper == null) {
            wrapper = arguments?.getSerializable(EXTRA_COUPON_WRAPPER) as? SendCouponWrapper
        }
        activityStyle = arguments?.getBoolean(EXTRA_ACTIVITY_STYLE, false) ?: false
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_coupon, container, false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        val coupon = wrapper ?: return
        val root = requireView()

        root.findViewById<RadioGroup>(R.id.rgCouponType).apply {
            check(when (coupon.type) {
                SendCouponWrapper.Type.NoLimit -> R.id.rbNoLimit
                SendCouponWrapper.Type.FullReduction -> R.id.rbFullReduction
                SendCouponWrapper.Type.DiscountRate -> R.id.rbDiscountRate
            })
            setOnCheckedChangeListener { _, checkedId ->
                coupon.type = when (checkedId) {
                    R.id.rbNoLimit -> SendCouponWrapper.Type.NoLimit
                    R.id.rbDiscountRate -> SendCouponWrapper.Type.DiscountRate
                    else -> SendCouponWrapper.Type.FullReduction
                }
                updateTypeFields()
            }
        }
        bindYuan(R.id.etLimitAmount, coupon.limitAmount) { coupon.limitAmount = it }
        bindYuan(R.id.etAmount, coupon.amount) { coupon.amount = it }
        // An empty cap means no cap (-1).
        bindYuan(R.id.etMaxAmount, coupon.maxAmount) { coupon.maxAmount = it }
        bindText(R.id.etDiscountRate, coupon.discountRate.toString()) { coupon.discountRate = it.toFloatOrNull() ?: 0f }
        root.findViewById<EditText>(R.id.etCirculation).isEnabled = coupon.circulationEditable
        bindText(R.id.etCirculation, coupon.circulation.toString()) { coupon.circulation = it.toLongOrNull() ?: 0L }

        root.findViewById<CheckBox>(R.id.cbProductLimit).apply {
            isChecked = coupon.hasProductLimit
            setOnCheckedChangeListener { _, checked ->
                coupon.hasProductLimit = checked
                updateProducts()
            }
        }
        root.findViewById<TextView>(R.id.tvChooseProducts).setOnClickListener {
            ChooseCouponProductFragment.newInstance(ArrayList(coupon.productSeqList)).display(context, activityStyle)
        }
        root.findViewById<TextView>(R.id.tvTarget).setOnClickListener {
            val target = SelectTargetOfCouponComponent.newInstance(coupon)
            target.callback = {
                // The component may hold a copy of the wrapper (after a restore); its choice is taken over.
                target.couponInfo?.let { coupon.userLimit = it.userLimit }
                updateTarget()
            }
            target.display(context)
        }
        root.findViewById<TextView>(R.id.tvStartTime).setOnClickListener { pickDay(true) }
        root.findViewById<TextView>(R.id.tvEndTime).setOnClickListener { pickDay(false) }

        updateTypeFields()
        updateProducts()
        updateTarget()
        updateTimes()
    }

    /**
     * The chosen products limit the coupon to them; an empty choice keeps the limit off.
     */
    fun onProductsSelected(event: ProductSelectedEvent) {
        val coupon = wrapper ?: return
        coupon.productSeqList = event.productSeqList
        coupon.hasProductLimit = event.productSeqList.isNotEmpty()
        view?.findViewById<CheckBox>(R.id.cbProductLimit)?.isChecked = coupon.hasProductLimit
        updateProducts()
    }

    private fun bindYuan(id: Int, cents: Long, onChange: (Long) -> Unit) {
        val text = if (cents < 0) "" else PriceUtils.formatYuanShared(cents)
        bindText(id, text) { onChange(it.toDoubleOrNull()?.let { yuan -> (yuan * 100).roundToLong() } ?: if (id == R.id.etMaxAmount) -1L else 0L) }
    }

    private fun bindText(id: Int, text: String, onChange: (String) -> Unit) {
        val editText = requireView().findViewById<EditText>(id)
        editText.setText(text)
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                onChange(s?.toString()?.trim() ?: "")
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun updateTypeFields() {
        val type = wrapper?.type ?: return
        val root = view ?: return
        root.findViewById<View>(R.id.layoutLimitAmount).visibility =
                if (type == SendCouponWrapper.Type.NoLimit) View.GONE else View.VISIBLE
        root.findViewById<View>(R.id.layoutAmount).visibility =
                if (type == SendCouponWrapper.Type.DiscountRate) View.GONE else View.VISIBLE
        val discount = if (type == SendCouponWrapper.Type.DiscountRate) View.VISIBLE else View.GONE
        root.findViewById<View>(R.id.layoutDiscountRate).visibility = discount
        root.findViewById<View>(R.id.layoutMaxAmount).visibility = discount
    }

    private fun updateProducts() {
        val coupon = wrapper ?: return
        val tvProducts = view?.findViewById<TextView>(R.id.tvChooseProducts) ?: return
        tvProducts.visibility = if (coupon.hasProductLimit) View.VISIBLE else View.GONE
        tvProducts.text = if (coupon.productSeqList.isEmpty()) "选择商品" else "已选${coupon.productSeqList.size}件商品"
    }

    private fun updateTarget() {
        val coupon = wrapper ?: return
        view?.findViewById<TextView>(R.id.tvTarget)?.text = coupon.targetTypeStr
    }

    private fun updateTimes() {
        val coupon = wrapper ?: return
        val root = view ?: return
        root.findViewById<TextView>(R.id.tvStartTime).text =
                if (coupon.startTime > 0) TimeFormatter.format(coupon.startTime, "year-mon-day") else "开始时间"
        root.findViewById<TextView>(R.id.tvEndTime).text =
                if (coupon.endTime > 0) TimeFormatter.format(coupon.endTime, "year-mon-day") else "结束时间"
    }

    /**
     * A start day begins at 00:00:00 and an end day ends at 23:59:59.
     */
    private fun pickDay(start: Boolean) {
        val coupon = wrapper ?: return
        val context = context ?: return
        val calendar = Calendar.getInstance()
        val current = if (start) coupon.startTime else coupon.endTime
        if (current > 0) {
            calendar.timeInMillis = current
        }
        DatePickerDialog(context, { _, year, month, day ->
            val picked = Calendar.getInstance()
            if (start) {
                picked.set(year, month, day, 0, 0, 0)
                picked.set(Calendar.MILLISECOND, 0)
                coupon.startTime = picked.timeInMillis
            } else {
                picked.set(year, month, day, 23, 59, 59)
                picked.set(Calendar.MILLISECOND, 999)
                coupon.endTime = picked.timeInMillis
            }
            updateTimes()
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }
}
