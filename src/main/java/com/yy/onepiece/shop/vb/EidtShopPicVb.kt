/*
 * Renders one tile of an editable media grid: either an add tile, or a media cover with a delete
 * button and, for videos, a video marker. Both kinds of click are reported through the
 * constructor's onAction callback, so the owner decides how to add or remove items.
 */
package com.yy.onepiece.shop.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.assistant.bean.ShopMediaInfo
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils

/**
 * onAction receives (true, null) when the add tile is tapped and (false, item) when a delete
 * button is tapped.
 */
open class EidtShopPicVb(val onAction: (Boolean, ShopMediaInfo?) -> Unit) : ItemViewBinder<ShopMediaInfo, EidtShopPicVb.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup)
            = createViewHolder(inflater, parent)

    override fun onBindViewHolder(holder: ViewHolder, item: ShopMediaInfo)
            = bindItem(holder, item)

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.vb_edit_shop_list, parent, false)
        return ViewHolder(root)
    }

    /**
     * Each branch sets all four visibilities because a recycled holder may arrive showing the
     * other kind of tile.
     */
    protected fun bindItem(holder: ViewHolder, item: ShopMediaInfo) {
        if (item.addImg) {
            holder.picCover.visibility = View.GONE
            holder.del.visibility = View.GONE
            holder.addPic.visibility = View.VISIBLE
            holder.videoCover.visibility = View.GONE
            holder.addPic.setOnClickListener {
                onAction(true, null)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        } else {
            holder.picCover.visibility = View.VISIBLE
            holder.del.visibility = View.VISIBLE
            holder.addPic.visibility = View.GONE
            holder.videoCover.visibility = if (item.isVideo()) View.VISIBLE else View.GONE

            GlideUtils.getGlideRequests(holder.itemView.context)
                    .load(item.getMediaCoverPath())
                    .placeholder(R.drawable.ic_onepiece_logo )
                    .into(holder.picCover)
            // The item is stored as the delete view's tag, and the listener reads it back at click
            // time, so a click reports whichever item was bound last to this holder.
            holder.del.tag = item
            holder.del.setOnClickListener {

                (it.tag)?.let {
                    val data = it as ShopMediaInfo
                    onAction(false, data)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val picCover: ImageView      //图片封面
        val del: ImageView       //删除
        val addPic: LinearLayout     //添加图片
        val videoCover: ImageView     //是否是视频

        init {
            picCover = view.findViewById(R.id.edit_pic_cover)
            del = view.findViewById(R.id.edit_pic_del)
            addPic = view.findViewById(R.id.edit_add_pic)
            videoCover = view.findViewById(R.id.edit_video_pic)
        }
    }
}
