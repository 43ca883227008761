/*
 * Pages over product categories, creating one ProductCpsOneFragment for each entry in its list;
 * the state adapter saves and destroys pages that are off screen. Weak references to created
 * fragments are kept by position, added in getItem and dropped in destroyItem. setCategories
 * replaces the list in place and does not notify the pager itself.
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

class ProductCpsHomePagerAdapter(private var fm: FragmentManager, private var mContext: Context) : FragmentStatePagerAdapter(fm) {

    /**
     * The references are weak, so this map does not keep a fragment alive after the pager releases
     * it.
     */
    private val fragmentRefs = ArrayMap<Int, WeakReference<ProductCpsOneFragment>>()
    private var mDatas = ArrayList<ProductCpsCategory>()

    override fun getItem(position: Int): Fragment {
        val fragment = ProductCpsOneFragment.newInstance(mDatas[position])
        fragmentRefs.put(position, WeakReference(fragment))
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        fragmentRefs.remove(position)
        super.destroyItem(container, position, `object`)
    }

    override fun getCount() = mDatas.size

    /**
     * Passing null leaves the adapter with zero pages.
     */
    fun setCategories(list: List<ProductCpsCategory>?) {
        mDatas.clear()
        list?.let { mDatas.addAll(it) }
    }

    /**
     * Matches only by categoryId and returns 0 when nothing matches, which is the same value as a
     * match on the first page; for example, with ids [5, 8, 9], id 8 gives 1 and id 7 gives 0.
     */
    fun indexOfCategory(item: ProductCpsCategory): Int {
        mDatas.forEachIndexed { index, category ->
            if (category.categoryId == item.categoryId) {
                return index
            }
        }
        return 0
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Indexes the list directly, so the position must be within 0 until getCount().
        return mDatas[position].categoryName
    }

    fun getCategory(position: Int): ProductCpsCategory? {
        // The bounds-checked lookup returns null instead of throwing; for example, with 3
        // categories, positions -1 and 3 both give null.
        return if (position < 0 || position >= this.mDatas.size) null else {
            this.mDatas[position]
        }
    }
}
