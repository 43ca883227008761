/*
 * Shows items in a vertical pager with one fragment per item, while the presenter supplies the
 * item count, each item's data and position updates through the Provider interface.
 * createPresenter builds the presenter from the page, module and sku extras in the intent, and
 * onInit sets the layout. setupPager, called from onCreate, creates the adapter and attaches it to
 * the pager. The presenter can also show or hide a user guide overlay.
 */
package com.yy.onepiece.product

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.yy.common.ui.widget.VerticalViewPager
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpActivity
import java.util.HashMap

class ProductSlideActivity : BaseMvpActivity<IProductSlideActivity, ProductSlidePresenter>(), IProductSlideActivity {
    companion object

    private var pageId: Int = 0
    private var moduleId: Int = 0
    private var skuSeq: String = ""
    private var viewCache: HashMap<Int, View>? = null
    private lateinit var adapter: PagerAdapter
    private var userGuideView: View? = null

    /**
     * Lets the adapter hand off its count, per-position data and item position checks to another
     * object; setupPager takes it from the presenter.
     */
    interface Provider {
        fun getCount(): Int

        fun getData(position: Int): String

        fun getItemPosition(`object`: Any): Int
    }

    class VerticalPagerAdapter(fm: FragmentManager, private val provider: Provider,
                               private val fromType: Int) : FragmentStatePagerAdapter(fm) {

        override fun getCount(): Int = provider.getCount()

        /**
         * Each page is built from the provider's string for that position plus the fromType read
         * at launch.
         */
        override fun getItem(position: Int): Fragment {
            return ProductSlideFragment.Factory.newInstance(provider.getData(position), fromType)
        }

        override fun getItemPosition(`object`: Any): Int {
            return provider.getItemPosition(`object`)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupPager()
    }

    private fun setupPager() {
        // The translucent status flag is added only on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        val fragmentManager = supportFragmentManager
        val provider = presenter.asProvider()
        // Falls back to 0 when the launching intent has no such extra.
        val fromType = intent.getIntExtra("EXTRA_FROM_TYPE", 0)
        adapter = VerticalPagerAdapter(fragmentManager, provider, fromType)
        val pager = getCachedView(R.id.verticalViewPager) as VerticalViewPager
        pager.adapter = adapter
    }

    override fun getViewPager(): VerticalViewPager {
        return getCachedView(R.id.verticalViewPager) as VerticalViewPager
    }

    override fun getAdapter(): PagerAdapter {
        return adapter
    }

    override fun setUserGuideEnable(enable: Boolean) {
        if (enable) {
            // The stub is inflated only on the first enable, so a later enable call after a hide
            // does nothing and the view stays gone.
            if (userGuideView == null) {
                userGuideView = findViewById<ViewStub>(R.id.viewStubUserGuide).inflate()
                (getCachedView(R.id.tvIKnown) as TextView).setOnClickListener {
                    presenter.disableUserGuide()
                }
            }
        } else {
            userGuideView?.visibility = View.GONE
        }
    }

    override fun createPresenter(): ProductSlidePresenter {
        pageId = intent.getIntExtra("extra_page_id", 0)
        moduleId = intent.getIntExtra("extra_module_id", 0)
        skuSeq = intent.getStringExtra("extra_sku_seq")
        return ProductSlidePresenter(pageId, moduleId, skuSeq)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_product_slide)
    }


    /**
     * Caches findViewById results by id. A missing view is stored as null, which reads back as
     * null, so it is looked up again on each call.
     */
    fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }

        return view
    }
}
