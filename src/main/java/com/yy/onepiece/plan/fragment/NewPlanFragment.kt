/*
 * A form for creating a plan, acting as the view of a NewPlanPresenter. Clicks on the cycle row,
 * the add-products text and the title bar's right text are throttled and passed to the presenter.
 * The reward field is kept in the form "N%", debounced, and its value times 100 is sent to
 * calcReward. The presenter reads the form through the getters and writes tips, hints, counts and
 * the chosen cycle back through the setters, so these fields hold the only form state.
 */
package com.yy.onepiece.plan.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.yy.common.ui.widget.SimpleRightTextTitleBar
import com.yy.common.util.NumberParser
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpFragment
import com.yy.onepiece.plan.event.NewPlanPresenter
import com.yy.onepiece.plan.iview.INewPlanView
import com.yy.onepiece.watchlive.component.popup.CategorySelector
import com.yy.onepiece.watchlive.component.popup.CategorySelectorListener
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class NewPlanFragment : BaseMvpFragment<NewPlanPresenter, INewPlanView>(), INewPlanView,
    CategorySelectorListener {

    override fun createPresenter(): NewPlanPresenter = NewPlanPresenter()

    companion object {
        fun newInstance() = NewPlanFragment()

    }

    override fun onCreateContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater?.inflate(R.layout.fragment_new_plan, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initTitleBar()

        // The presenter sets up the product list itself; this fragment never touches it again.
        requireView().findViewById<RecyclerView>(R.id.recyclerViewPlanProducts).run {
            presenter.setupRecyclerView(this)
        }

        requireView().findViewById<LinearLayout>(R.id.layoutPlanCycle).run {
            // throttleFirst passes only the first click in each 500 ms window, so a double tap
            // opens one selector, not two.
            this.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
                .`as`(bindToLifecycle())
                .subscribe {
                    presenter.selectPlanCycle()
                }
        }

        requireView().findViewById<TextView>(R.id.tvAddFromProductList).run {
            this.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
                .`as`(bindToLifecycle())
                .subscribe {
                    presenter.openProductSelect()
                }
        }

        requireView().findViewById<EditText>(R.id.etReward).run {
            // The filter always returns true, so it drops no events. It only rewrites the text.
            // Typing "5" gives "5%", with the cursor placed before the sign. Appending fires
            // another after-text event, but that text already contains "%", so it stops there.
            this.afterTextChangeEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .filter { t ->
                    // keeps a single trailing "%" after the entered reward value
                    val result = t.editable?.toString() ?: ""
                    // Deleting the last digit leaves a lone "%", which is cleared so the field
                    // shows its hint again.
                    if (result == "%") {
                        requireView().findViewById<EditText>(R.id.etReward).setText("")
                    } else if (result.isNotEmpty() && !result.contains("%")) {
                        requireView().findViewById<EditText>(R.id.etReward).append("%")
                        // Putting the cursor at length - 1 keeps new digits in front of the sign:
                        // "5%" becomes "50%", not "5%0".
                        requireView().findViewById<EditText>(R.id.etReward).setSelection(requireView().findViewById<EditText>(R.id.etReward).length() - 1)
                    }
                    return@filter true

                }
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe {
                    presenter.calcReward(getPlanRewardPercent())
                }
        }
    }

    private fun initTitleBar() {
        requireView().findViewById<SimpleRightTextTitleBar>(R.id.titleBar).run {
            this.setTitle(getString(R.string.str_plan))
        }

        requireView().findViewById<SimpleRightTextTitleBar>(R.id.titleBar).run {
            this.setLeftBtnWithListener(R.drawable.ic_back, View.OnClickListener {
                activity?.finish()
            })
        }

        requireView().findViewById<SimpleRightTextTitleBar>(R.id.titleBar).run {
            this.setRightText(getString(R.string.create))
        }

        requireView().findViewById<SimpleRightTextTitleBar>(R.id.titleBar).run {
            // A longer 1000 ms throttle on the create action keeps a quick double tap from
            // submitting the plan twice.
            this.getRightText().clicks().throttleFirst(1000, TimeUnit.MILLISECONDS)
                .`as`(bindToLifecycle())
                .subscribe {
                    presenter.submitPlan()
                }
        }
    }

    override fun showPlanCycleSelect(cycleList: ArrayList<String>) {
        // An empty cycle list shows nothing, and the cycle stays as it was.
        if (cycleList.size > 0) {
            CategorySelector.showCategorySelector(
                childFragmentManager,
                getString(R.string.str_plan_cycle),
                cycleList,
                this
            )
        }
    }

    /**
     * A null choice is ignored and the displayed cycle is kept. groupPosition is not used.
     */
    override fun onSelected(category: String?, groupPosition: Int) {
        if (category == null) {
            return
        }
        setPlanCycle(category)
    }

    override fun getPlanName(): String {
        return requireView().findViewById<EditText>(R.id.etPlanName).text.toString()
    }

    /**
     * The "%" is stripped before parsing, then the value is scaled by 100: "12%" gives 12, which
     * becomes 1200.
     */
    override fun getPlanRewardPercent(): Int {
        return NumberParser.parseInt(
            requireView().findViewById<EditText>(R.id.etReward).text.toString()
                .replace("%", "")
        ) * 100
    }

    /**
     * Returns the displayed text, so the result is whatever setPlanCycle last wrote, or the
     * layout's initial text.
     */
    override fun getPlanCycle(): String {
        return requireView().findViewById<TextView>(R.id.tvPlanCycle).text.toString()
    }

    override fun setTips(s: String) {
        requireView().findViewById<TextView>(R.id.tvTips).run {
            this.text = s
        }
    }

    override fun setRewardHint(s: String) {
        requireView().findViewById<EditText>(R.id.etReward).run {
            this.hint = s
        }
    }

    /**
     * The limit is formatted into the add-from-product-list label, not enforced here.
     */
    override fun setMaxProductCount(c: Int) {
        requireView().findViewById<TextView>(R.id.tvAddFromProductList).run {
            this.text = getString(R.string.str_add_from_product_list, c)
        }
    }

    override fun setProductCount(count: Int) {
        requireView().findViewById<TextView>(R.id.tvProductCount).run {
            this.text = getString(R.string.str_plan_product_count, count)
        }
    }

    override fun setPlanCycle(s: String) {
        requireView().findViewById<TextView>(R.id.tvPlanCycle).text = s
    }
}
