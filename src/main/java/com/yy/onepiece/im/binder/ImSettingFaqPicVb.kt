/*
 * Binds one image entry in the FAQ picture list: it loads the media URL into the thumbnail with
 * center-crop and 8dp rounded corners, and wires the delete button. Deletion edits the adapter's
 * own item list in place rather than reporting through a callback.
 */
package com.yy.onepiece.im.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.cynelix.core.assistant.bean.MediaInfo
import com.yy.common.image.glide.transformation.RoundedCornersTransformation
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.SizeUtils
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.personalcenter.bean.AddPicItem

class ImSettingFaqPicVb : ItemViewBinder<MediaInfo, ImSettingFaqPicVb.ViewHolder>() {

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val imageView = v.findViewById<ImageView>(R.id.pic)
        val deleteView = v.findViewById<View>(R.id.iv_delete)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.layout_simple_image, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: MediaInfo) {
        bindMedia(holder, item)
    }

    protected fun bindMedia(holder: ViewHolder, item: MediaInfo) {
        // Every bind starts a new load into the same ImageView, and Glide replaces any earlier
        // request on that view.
        GlideUtils.getGlideRequests(holder.itemView.context)
            .asDrawable()
            .transform(
                CenterCrop(),
                RoundedCornersTransformation(SizeUtils.dpToPx(8f), 0)
            )
            .load(item.url)
            .into(holder.imageView)

        // remove matches by equals, so if two entries are equal, the first one is removed, which
        // may not be the tapped row.
        holder.deleteView.setOnClickListener {
            // A delete keeps the list size unchanged: the tapped entry is removed and an AddPicItem
            // placeholder is appended. An empty list is left untouched.
            if (adapter.items != null) {
                if(adapter.items.size > 0){
                    adapter.items.remove(item)
                    adapter.notifyDataSetChanged()
                    (adapter.items as ArrayList<Any>).add(AddPicItem("图片"))
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
}
