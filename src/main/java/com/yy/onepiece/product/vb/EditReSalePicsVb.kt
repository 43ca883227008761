/*
 * Binds image URLs to checkable picture cells and keeps the checked URLs in selectedPics. Each
 * bind loads the image and restores the checkbox from that list. It then attaches a listener that
 * keeps the list in step with the box. A tap anywhere on the cell flips the box, which runs the
 * same listener, so the list is updated along one path only.
 */
package com.yy.onepiece.product.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import org.jetbrains.anko.sdk19.coroutines.onClick

class EditReSalePicsVb : ItemViewBinder<String, EditReSalePicsVb.ViewHolder>() {

    /**
     * Shared by every cell of this binder. It holds each URL at most once, because the listener
     * checks contains before adding and before removing.
     */
    val selectedPics = arrayListOf<String>()

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return createViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: String) {
        bindPic(holder, item)
    }

    protected fun bindPic(holder: ViewHolder, item: String) {
        GlideUtils.getGlideRequests(holder.itemView.context).load(item).dontAnimate().into(holder.picView)

        // Cleared first so that setting isChecked on a recycled view does not fire the previous
        // item's listener and add or drop the wrong URL.
        holder.selectBox.setOnCheckedChangeListener(null)
        holder.selectBox.isChecked = selectedPics.contains(item)
        holder.selectBox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked && !selectedPics.contains(item)) {
                selectedPics.add(item)
            }
            if (!isChecked && selectedPics.contains(item)) {
                selectedPics.remove(item)
            }
        }
        // tapping the whole item toggles the selection
        holder.itemView.onClick {
            holder.selectBox.isChecked = !holder.selectBox.isChecked

        }
    }

    protected fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_pic_edit_resale, parent, false)
        return ViewHolder(view)
    }


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val picView: ImageView = view.findViewById(R.id.iv_pic)
        val selectBox = view.findViewById<CheckBox>(R.id.select)
    }

}
