/*
 * Shows product description images in a fixed four-column grid. initViews binds a VideoAndImgVb to
 * the adapter, sets the hint text from the configured picture limit, and lets the controller
 * replace the adapter items. setProductDestList turns path strings into ProductImgInfo rows and
 * adds an empty-path entry at the end; getProductDestList filters that entry out again. setEnable
 * freezes the list, and views come through a cache that onDestroyView clears.
 */
package com.yy.onepiece.product.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.config.model.MobBaseConfig
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.product.bean.ProductImgInfo
import com.yy.onepiece.product.bean.ProductImgUploadState
import com.yy.onepiece.product.component.view.IProductDesView
import com.yy.onepiece.product.vb.VideoAndImgVb
import com.yy.onepiece.product.vb.controller.BaseVideoAndImgController

class ProductDesComponent : BaseFragment(), IProductDesView {

    /**
     * Single adapter for the grid; both the controller callback and setProductDestList overwrite
     * its items.
     */
    val adapter = MultiTypeAdapter()

    override fun onCreateContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater?.inflate(R.layout.component_product_des, container, false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        val controller = BaseVideoAndImgController()
        // The configured description picture limit is read here and read again for the hint text
        // below.
        val vb = VideoAndImgVb(controller, MobBaseConfig.getInstance().productDetailDescPicNum, false)
        adapter.register(ProductImgInfo::class.java, vb)
        findViewCached<RecyclerView>(R.id.descList)!!.also {
            it.layoutManager = GridLayoutManager(context, 4)//写死4格
        }

        //控制器设置数据源
        controller.addVideoAndImgDataSource("", ArrayList<String>()) {
            adapter.items = it
        }
        findViewCached<RecyclerView>(R.id.descList)!!.adapter = adapter

        /**
         * 多语言pic提示
         */
        findViewCached<TextView>(R.id.tvMaxDescPicHint)!!.apply {
            text = String.format(
                getString(R.string.str_max_pic_num_hint, MobBaseConfig.getInstance().productDetailDescPicNum)
            )
        }
    }

    /**
     * Returning true from onInterceptTouchEvent claims every gesture, so no item view gets
     * touches; each call adds another listener.
     */
    override fun setEnable() {
        //拦截所有触摸事件，列表不可操作
        findViewCached<RecyclerView>(R.id.descList)!!.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                return true
            }
        })
    }

    override fun setProductDestList(list: List<String>) {
        val showList = arrayListOf<ProductImgInfo>()
        list.forEach {
            showList.add(ProductImgInfo(it, 0, false, ProductImgUploadState.STATE_UPLOAD_COMPLETE))
        }
        // An extra entry with an empty path ends the list: paths ["a","b"] give three rows, and
        // getProductDestList returns two.
        showList.add(ProductImgInfo("", 0, false, ProductImgUploadState.STATE_UPLOAD_COMPLETE))
        adapter.items = showList
        adapter.notifyDataSetChanged()
    }

    override fun getProductDestList(): List<ProductImgInfo> {
        // A failed cast yields an empty list instead of an exception.
        val list = adapter.items as? List<ProductImgInfo>
        return if (list != null) {
            list.asSequence().filter {
                it.path.isNotEmpty()
            }.toList()
        } else emptyList()

    }

    /**
     * Created lazily; a null result from findViewById is stored too, but a null entry triggers a
     * fresh lookup on the next call.
     */
    private var viewCache: HashMap<Int, View?>? = null
    fun <V : View> findViewCached(id: Int): V? {
        if (viewCache == null)
            viewCache = HashMap()

        var view = viewCache!![id]
        if (view == null) {
            // Returns null before the view is created or after it is gone, and caches nothing in
            // that case.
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
