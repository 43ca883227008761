/*
 * Serves one ProductCpsTwoFragment page per category in mDatas and uses each categoryName as the
 * tab title. Each time the pager makes a page primary, setPrimaryItem records it in
 * currentFragment, which the host fragment reads to forward scroll events. fragmentRefs holds weak
 * references keyed by position: getItem adds them and destroyItem removes them.
 */
package com.yy.onepiece.productcps

import android.content.Context
import android.util.ArrayMap
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.cynelix.core.product.bean.ProductCpsCategory
import java.lang.ref.WeakReference

class ProductCpsOnePagerAdapter(fm: FragmentManager, private val mContext: Context)
    : FragmentStatePagerAdapter(fm) {

    private val fragmentManager = fm

    /**
     * Weak references let the map point at pages without keeping destroyed fragments in memory.
     */
    private val fragmentRefs = ArrayMap<Int,WeakReference<ProductCpsTwoFragment>>()

    private val mDatas = ArrayList<ProductCpsCategory>()

    var currentFragment: ProductCpsTwoFragment? = null
        private set

    override fun getItem(position: Int): Fragment {
        // A new fragment is built from the category at this position; position must be below
        // mDatas.size.
        val fragment = ProductCpsTwoFragment.newInstance(mDatas[position])
        fragmentRefs[position] = WeakReference(fragment)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        fragmentRefs.remove(position)
        super.destroyItem(container, position, `object`)
    }

    override fun getCount(): Int {
        return mDatas.size
    }

    /**
     * Replaces the whole list, and null leaves it empty. It does not notify the pager, so it has
     * to be called before the adapter is attached.
     */
    fun setData(list :List<ProductCpsCategory>?){
        mDatas.clear()
        list?.let {
            mDatas.addAll(it)
        }
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        // The cast holds because getItem only ever returns ProductCpsTwoFragment instances.
        currentFragment = `object` as ProductCpsTwoFragment
        super.setPrimaryItem(container, position, `object`)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return mDatas[position].categoryName
    }

}
