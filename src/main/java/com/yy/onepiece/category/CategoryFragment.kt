/*
 * Shows a two-level category list with a search bar. initViews attaches a CategoryListController
 * to the two RecyclerViews, wires the click handlers, queues a DefaultSearchTask and asks the
 * presenter to load. The presenter answers with showCategories or showError, and these two methods
 * hide or show the error panel. Tapping that panel loads again. The "main_tab_fragment" argument
 * decides whether the screen draws a status-bar placeholder and hides its back button.
 */
package com.yy.onepiece.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.cynelix.core.category.bean.Category
import com.cynelix.core.search.ISearchNotify
import com.yy.common.util.AppUtils
import com.yy.common.util.StartUpJobs
import com.yy.common.util.StatusBarUtils
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.mvp.BaseMvpFragment
import com.yy.onepiece.statistic.StatisticReporter
import com.yy.onepiece.umeng.analytics.UmengAnalytics
import com.yy.onepiece.utils.NavigationUtils

import org.jetbrains.anko.sdk19.coroutines.onClick

/**
 * 分类tab
 */
class CategoryFragment : BaseMvpFragment<CategoryPresenter, ICategoryFragment>(), ICategoryFragment {

    /**
     * The flag is stored in the arguments Bundle rather than in a field, so it is still there when
     * the framework recreates the fragment; isMainTabFragment reads it back.
     */
    companion object Factory {
        fun newInstance(isMainTabFragment: Boolean): CategoryFragment {
            return CategoryFragment().apply {
                arguments = Bundle().apply { putBoolean("main_tab_fragment", isMainTabFragment) }
            }
        }
    }

    /**
     * Stays null until initViews runs, and the ?. call in showCategories skips setCategories while
     * it is null.
     */
    private var categoryController: CategoryListController? = null

    /**
     * Read once, on first access; if there are no arguments or no such key, the value is false.
     */
    private val isMainTabFragment: Boolean by lazy {
        arguments?.getBoolean("main_tab_fragment") ?: false
    }

    override fun createPresenter(): CategoryPresenter {
        return CategoryPresenter()
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_category, container, false)
    }

    /**
     * Hiding the panel here undoes an earlier showError once a later load succeeds.
     */
    override fun showCategories(categories: List<Category>) {
        categoryController?.setCategories(categories)
        requireView().findViewById<LinearLayout>(R.id.fl_error).visibility = View.GONE
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        // As a main tab, the back button is hidden; its finish handler is still attached below but
        // cannot be tapped.
        if (isMainTabFragment) {
            val stubView = requireView().findViewById<View>(R.id.stub_view)
            StatusBarUtils.setStatusBarPlaceholder(stubView, context!!.resources.getColor(R.color.color_white))
            requireView().findViewById<ImageView>(R.id.ivBack).visibility = View.GONE
        }
        // The controller must exist before loadCategories at the end, or the results would have
        // nowhere to go.
        categoryController = CategoryListController(
                requireView().findViewById(R.id.rv_top_category),
                requireView().findViewById(R.id.rv_sub_category)
        ).apply {
            initTopCategory()
            initSubCategory()
        }
        // The error panel works as a retry button and runs the same load as the first one.
        requireView().findViewById<LinearLayout>(R.id.fl_error).onClick {
            presenter.loadCategories()
        }
        requireView().findViewById<ImageView>(R.id.ivBack).onClick {
            activity?.finish()
        }
        requireView().findViewById<TextView>(R.id.tvSearch).onClick {
            NavigationUtils.openSearch(context)
            StatisticReporter.reportNewPersonStatusD()
            UmengAnalytics.onEvent(AppUtils.getAppContext(), "")
        }
        StartUpJobs.runOrQueue(DefaultSearchTask())
        // Runs last, after the controller and the retry handler are in place.
        presenter.loadCategories()
    }

    override fun showError() {
        requireView().findViewById<LinearLayout>(R.id.fl_error).visibility = View.VISIBLE
    }

    /**
     * Only events with isScroll true change the search box hint; name is ignored.
     */
    @Observe(cls = ISearchNotify::class)
    fun onSearchHintChanged(isScroll: Boolean, name: String, description: String) {
        if (isScroll) requireView().findViewById<TextView>(R.id.tvSearch).setHint(description)
    }
}
