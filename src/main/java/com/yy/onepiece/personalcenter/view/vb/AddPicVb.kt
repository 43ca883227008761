/*
 * Binds the add-picture tile of a media list and, on tap, opens the photo picker limited to the
 * free slots. Picked paths become ShopMediaInfo entries written into the adapter's own item list,
 * which is then fully refreshed. isShopCover sets the album type and whether video picking is
 * offered, and hasVideo reads the same list to keep shop covers to one video.
 */
package com.yy.onepiece.personalcenter.view.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.assistant.bean.ShopMediaInfo
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.MimeUtils
import com.yy.onepiece.R
import com.yy.onepiece.album.PhotoPicker
import com.yy.onepiece.album.event.PhotoPickListener
import com.yy.onepiece.personalcenter.bean.AddPicItem

/**
 * @see AddPicItem
 *
 * @param isShopCover 是否作为店铺头图
 */
class AddPicVb(val isShopCover: Boolean) : ItemViewBinder<AddPicItem, AddPicVb.ViewHolder>() {

    protected override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(inflater.inflate(R.layout.layout_add_pic, parent, false))

    protected override fun onBindViewHolder(holder: ViewHolder, item: AddPicItem) {
        holder.textView.setText(item.text)
        holder.itemView.setOnClickListener {
            // The limit is computed from the items at tap time: with 7 items it is 8 - 7 + 1 = 2.
            PhotoPicker.builder()
                .setSelectedLimit(8 - adapter.items.size + 1)
                .setPickListener(object : PhotoPickListener {
                    override fun onPhotoPick(photoPaths: ArrayList<String>) {
                        if (photoPaths.isEmpty()) return
                        // This is the adapter's own list, edited in place.
                        val datas = adapter.items as ArrayList<Any>
                        for (i in photoPaths.indices) {
                            val url = photoPaths[i]
                            val data = ShopMediaInfo()
                            var replace = false
                            // At 8 entries the last one is dropped first, and an image is then
                            // appended rather than inserted. With 7 items and two images, the
                            // first goes in at index 6 and the second removes index 7 and is
                            // appended, leaving 8.
                            if (datas.size == 8) {
                                datas.removeAt(7)
                                replace = true
                            }
                            data.albumType = if (isShopCover) "seller" else "certificate"
                            data.url = url
                            if (MimeUtils.isVideo(url)) {
                                data.mediaType = "video"
                                // Videos always go to the front of the list.
                                datas.add(0, data)
                            } else {
                                data.mediaType = "image"
                                // Images go before the last entry, or at index 0 when the list is
                                // empty.
                                val index = Math.max(0, datas.size - 1)
                                if (!replace)
                                    datas.add(index, data)
                                else
                                    datas.add(data)
                            }
                        }
                        adapter.items = datas
                        adapter.notifyDataSetChanged()
                    }

                    override fun onPickCancel() {
                    }
                }).also {
                    // Shop covers without a video get one video slot, 10 000 to 601 000 ms long
                    // and at most 100 MB.
                    if (isShopCover && !hasVideo()) {
                        it.setShowVideo(true)
                            .setVideoLimit(1, "仅能选择一个视频")
                            .setVideoMaxDuration(601000, "仅能选取10-600秒内的视频")
                            .setVideoMinDuration(10000, "仅能选取10-600秒内的视频")
                            .setVideoFileLengthLimit(100L * 1024 * 1024, "视频大小不能超过100MB")
                    }
                }
                .showPickerDialog(holder.itemView.context as FragmentActivity)
        }
    }

    /**
     * 当前店铺头图中是否已有视频
     */
    fun hasVideo(): Boolean {
        // Any ShopMediaInfo that reports itself as a video counts, and other item types are
        // ignored.
        val items = adapter.items
        for (item in items) {
            if (item is ShopMediaInfo && item.isVideo()) return true
        }
        return false
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView = view.findViewById<TextView>(R.id.add_upload_img)
    }

}
