/*
 * Renders the "add picture" tile of a media list capped at maxCount entries, where the tile itself
 * counts as a list item. Tapping the tile opens PhotoPicker with room for the remaining slots.
 * Each picked path becomes a MediaInfo: videos go to the front, and images go just before the last
 * entry. When the list is already full, its last entry is removed first and an image is appended
 * instead. Results are written straight into adapter.items, and then the whole list is refreshed.
 */
package com.yy.onepiece.lookforgoods.vb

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

class RequirementAddPicVb : ItemViewBinder<AddPicItem, RequirementAddPicVb.ViewHolder>() {
    /**
     * This cap counts every list entry, including the tile; getMaxCount exposes it.
     */
    private var maxCount = 3

    override fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup): ViewHolder {
        return inflateViewHolder(inflater, group)
    }

    override fun onBindViewHolder(holder: ViewHolder, o: AddPicItem) {
        bindItem(holder, o)
    }

    fun getMaxCount(): Int {
        return maxCount
    }

    protected fun inflateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.layout_add_pic, parent, false)
        return ViewHolder(view)
    }

    protected fun bindItem(holder: ViewHolder, item: AddPicItem) {
        holder.getTextView().setText(item.text)
        holder.itemView.setOnClickListener {
            // The limit is the number of free slots. For example, one media item plus the tile
            // gives size 2 and a limit of 3 - 2 + 1 = 2.
            val builder = PhotoPicker.builder().setSelectedLimit(  maxCount - adapter.items.size  + 1 ).setPickListener(object : PhotoPickListener {
                override fun onPickCancel() {
                }
                override fun onPhotoPick(photoPaths: ArrayList<String>) {
                    if (photoPaths.size == 0) {
                        return
                    }
                    // This assumes the adapter holds an ArrayList and mutates it in place.
                    val list: ArrayList<Any> = adapter.items as ArrayList<Any>
                    for (str in photoPaths) {
                        val mediaInfo = MediaInfo()
                        var needReplace = false
                        // 列表已满时先移除最后一项，图片随后追加到末尾
                        if (list.size == maxCount) {
                            needReplace = true
                            list.removeAt(maxCount - 1)
                        }
                        mediaInfo.url = str
                        if (MimeUtils.isVideo(str)) {
                            mediaInfo.mediaType = "video"
                            // Videos always go to index 0, even after a removal, so a full
                            // [a,b,tile] plus video v becomes [v,a,b].
                            list.add(0, mediaInfo)
                        } else {
                            mediaInfo.mediaType = "image"
                            // 否则插在最后一项之前
                            val index = if (list.size - 1 >= 0) list.size - 1 else 0
                            if (needReplace) {
                                list.add(mediaInfo)
                            } else {
                                list.add(index, mediaInfo)
                            }
                        }
                    }
                    adapter.items = list
                    adapter.notifyDataSetChanged()
                }
            })
            // Durations are in milliseconds, and each limit carries its own message.
            builder.setShowVideo( true).setVideoMaxDuration(61000,"仅能选取5-60秒内的视频").setVideoMinDuration(5000,"仅能选取5-60秒内的视频")
            // This throws ClassCastException unless the row's context is a FragmentActivity.
            builder.showPickerDialog( holder.itemView.context as FragmentActivity)
        }
    }


    class ViewHolder : RecyclerView.ViewHolder {

        private val textView: TextView
        constructor(view: View) : super(view) {
            // The text view is resolved once, when the holder is created, rather than on each
            // bind.
            textView = view.findViewById<TextView>(R.id.text_view)
        }



        fun getTextView(): TextView {
            return textView
        }
    }

}
