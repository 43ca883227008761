/*
 * Base for product-editing logic bound to an IProductView. It registers with NotificationCenter on
 * construction and unregisters in release. Subclasses provide fragment groups as SparseArrays.
 * cacheFragmentGroups flattens them once, and findFragment searches the cached lists by
 * implemented interface, so the cache must be filled before any lookup.
 */
package com.yy.onepiece.product.logic

import android.content.Intent
import android.util.SparseArray
import com.uber.autodispose.AutoDisposeConverter
import com.yy.common.notification.NotificationCenter
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.product.component.IProductView

abstract class BaseProductLogic<T : IProductView> constructor(v : T )  {

    val view: T = v
    /**
     * The outer index is the group number findFragment takes; order inside a group follows
     * SparseArray key order.
     */
    private val fragmentGroups = mutableListOf<List<BaseFragment>>()

    init {
        NotificationCenter.addObserver(this)
    }



    abstract fun setup()

    abstract fun refreshState()

    abstract fun getSlotHours(): List<Int>

    abstract fun handleIntent(intent: Intent)

    open  fun release() {
        NotificationCenter.removeObserver(this)
        fragmentGroups.clear()
      
    }

    abstract fun getFragmentGroups(): List<SparseArray<BaseFragment>>

    fun cacheFragmentGroups(list:List<SparseArray<BaseFragment>>){
        // Fills only while empty; later calls are ignored until release clears the cache.
        if (fragmentGroups.size <= 0) {
            for (i in 0..list.size-1) {
                val group =  mutableListOf<BaseFragment>()
                (0..list[i].size()-1).forEach { j->
                    list[i].keyAt(j)
                    group += list[i].valueAt(j)
                }
                fragmentGroups += group
            }
        }
    }

    fun <R > bindLifecycle(): AutoDisposeConverter<R> {
        return view.bindToLifecycle<R>()
    }

    /**
     * Matches only interfaces declared directly on the fragment's own class (Class.getInterfaces),
     * returns the first match or null, and throws if the group index was never cached.
     */
    fun <P: PresenterView> findFragment(group: Int, clazz: Class<P>): P? {
         return    fragmentGroups[group].find {
            it.javaClass.interfaces.find {
                it == clazz
            } != null
        } as? P
    }
}
