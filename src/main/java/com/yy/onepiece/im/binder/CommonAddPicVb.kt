/*
 * Binds the add-picture tile of a picture grid. Tapping the tile opens PhotoPicker, and the picked
 * image paths are written straight into the adapter's own item list, followed by a full refresh.
 * Videos among the picks are skipped, and the list size is held to maxSelectPicCount.
 */
package com.yy.onepiece.im.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.assistant.bean.MediaInfo
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.MimeUtils
import com.yy.onepiece.R
import com.yy.onepiece.album.PhotoPicker
import com.yy.onepiece.album.event.PhotoPickListener
import com.yy.onepiece.personalcenter.bean.AddPicItem
import kotlinx.android.synthetic.main.item_common_add_pic.view.*

class CommonAddPicVb(mMaxSelectPicCount:Int) : ItemViewBinder<AddPicItem, CommonAddPicVb.ViewHolder>() {

    // Caps the size of the adapter's list; both the picker limit and the full-list check below use
    // it.
    val maxSelectPicCount = mMaxSelectPicCount

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_common_add_pic, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: AddPicItem) {
        holder.tvAddPic.text = item.text
        // 点击选择图片
        holder.addPicLayout.setOnClickListener {
            // The +1 counts back the add tile itself, which is one of adapter.items: a max of 9
            // with 4 items gives a limit of 6.
            PhotoPicker.builder()
                    .setSelectedLimit(maxSelectPicCount - adapter.items.size + 1)
                    .setPickListener(object : PhotoPickListener {
                        override fun onPickCancel() {
                        }

                        override fun onPhotoPick(photoPaths: ArrayList<String>) {
                            if (photoPaths.size == 0) return
                            // This is a cast, not a copy, so the adapter's list is changed in
                            // place; the cast throws if items is not an ArrayList.
                            val newDataList = adapter.items as ArrayList<Any>

                            photoPaths.forEach {
                                val mediaInfo = MediaInfo()
                                var canRemove = false
                                // When the list is already full, an image replaces the last
                                // element and is appended at the end: with a max of 9 and 9 items,
                                // index 8 is dropped and the image lands at index 8.
                                if (newDataList.size == maxSelectPicCount && !MimeUtils.isVideo(it)) {
                                    newDataList.removeAt(maxSelectPicCount - 1)
                                    canRemove = true
                                }
                                mediaInfo.url = it
                                if (!MimeUtils.isVideo(it)) {
                                    mediaInfo.mediaType = "image"
                                    // Otherwise the image goes just before the last element (a
                                    // size of 3 gives index 2); the index is clamped to 0 for an
                                    // empty list.
                                    val index = if(newDataList.size - 1 < 0) 0 else newDataList.size - 1
                                    if(canRemove) {
                                        newDataList.add(mediaInfo)
                                    } else {
                                        newDataList.add(index, mediaInfo)
                                    }

                                }
                            }
                            adapter.items = newDataList
                            adapter.notifyDataSetChanged()
                        }

                    })
                    .showPickerDialog(holder.itemView.context as FragmentActivity)
        }
    }

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val tvAddPic: TextView = v.tv_add_pic
        val addPicLayout: View = v.layout_add_pic
    }
}
