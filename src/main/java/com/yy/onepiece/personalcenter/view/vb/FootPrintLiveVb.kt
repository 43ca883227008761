/*
 * Binds footprint entries to list rows by casting each generic holder and item to
 * FootPrintLiveHolder and FootPrintExtendInfo, then handing them to the protected createViewHolder
 * and bindLiveItem methods.
 */
package com.yy.onepiece.personalcenter.view.vb

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.personalcenter.bean.FootPrintExtendInfo

class FootPrintLiveVb : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return createViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // Both casts are unchecked, so the adapter must route only FootPrintExtendInfo items, with
        // holders this binder created, to this binder; anything else throws a ClassCastException.
        bindLiveItem(holder as FootPrintLiveHolder, item as FootPrintExtendInfo)
    }

    class FootPrintLiveHolder protected constructor() : RecyclerView.ViewHolder(null)
    /**
     * 创建ViewHolder
     */
    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): FootPrintLiveHolder {
        TODO("not implemented")
    }

    /**
     * 绑定数据
     */
    protected fun bindLiveItem(holder: FootPrintLiveHolder, item: FootPrintExtendInfo) {
        TODO("not implemented")
    }

}
