/*
 * Binds each product image or video slot in a RecyclerView list: a slot either shows its loaded
 * picture with a delete button, or an add placeholder. Add and delete clicks pass the adapter's
 * list to the controller in logic. The controller's callback hands back a new list, which replaces
 * the adapter items and redraws every slot. When logic is an UploadSyncController, slots also show
 * upload progress and which slot is the cover. The holder looks up its views once and tells drag
 * handling whether its item may move.
 */
package com.yy.onepiece.product.vb

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.image.glide.transformation.RoundedCornersTransformation
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.util.SizeUtils
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideApp
import com.yy.onepiece.product.bean.ProductImgInfo
import com.yy.onepiece.product.bean.ProductImgUploadState
import com.yy.onepiece.product.utils.ViewHolderDragInterface
import com.yy.onepiece.product.vb.controller.IVideoAndImgController
import com.yy.onepiece.product.vb.controller.UploadSyncController

/**
 * maxPic is passed to the controller on every select and delete; needSelectVideo gates whether the
 * picker may offer video.
 */
class VideoAndImgVb(
     val logic: IVideoAndImgController,
     val maxPic: Int,
    /**
     * 是否可以选择视频
     */
     val needSelectVideo: Boolean
) : ItemViewBinder<ProductImgInfo, VideoAndImgVb.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // Inflates with the parent's context and attachToRoot false, so the RecyclerView attaches
        // the view itself.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_pic_create_commodity, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * bindData runs first so canDrag sees this item; listeners are reset on every bind so they
     * capture the current item.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: ProductImgInfo) {
        holder.bindData(item)
        bindClicks(holder, item)
        updateProgress(holder, item)
        updateImage(holder, item)
        // The add label only mentions video when the upload-sync controller is in use.
        if ((logic is UploadSyncController)) {
            updateCover(holder, item)
            holder.addTxt.setText("图片/视频")
        } else {
            holder.addTxt.setText("图片")
        }
    }

    private fun updateCover(
         holder: ViewHolder,
         item: ProductImgInfo
    ) {
        // The cover is slot 0, unless slot 0 is a video; then the picture in slot 1 carries the
        // picture cover. For example, with [video, a.jpg, b.jpg], slot 0 shows the video tag, slot
        // 1 shows picCover and slot 2 shows neither.
        val position = getPosition(holder)
        if (position == 0) {
            if (item.isVideo) {
                holder.videoCover.setVisibility(View.VISIBLE)
                holder.picCover.setVisibility(View.GONE)
            } else if (item.path.length > 0) {
                holder.videoCover.setVisibility(View.GONE)
                holder.picCover.setVisibility(View.VISIBLE)
            } else {
                holder.videoCover.setVisibility(View.GONE)
                holder.picCover.setVisibility(View.GONE)
            }
        }
        if (position == 1) {
            holder.videoCover.setVisibility(View.GONE)
            val adapter = getAdapter()
            // Reads the first adapter item and casts it, so every item in the adapter must be a
            // ProductImgInfo.
            val tmp = adapter.items[0]
            val info = tmp as ProductImgInfo
            if (info.isVideo && item.path.length > 0) {
                holder.picCover.setVisibility(View.VISIBLE)
            } else {
                holder.picCover.setVisibility(View.GONE)
            }
        }

        // Recycled holders may carry cover views from an earlier position, so later slots clear
        // both.
        if (position > 1) {
            holder.videoCover.setVisibility(View.GONE)
            holder.picCover.setVisibility(View.GONE)
        }
    }

    private fun updateImage(
         holder: ViewHolder,
         item: ProductImgInfo
    ) {
        // An empty path marks the empty add slot: the picture and delete button are hidden and the
        // add layout is shown.
        if (item.path.length == 0) {
            holder.img.setVisibility(View.GONE)
            holder.delBtn.setVisibility(View.GONE)
            holder.addLayout.setVisibility(View.VISIBLE)
        } else {
            holder.img.setVisibility(View.VISIBLE)
            holder.delBtn.setVisibility(View.VISIBLE)
            holder.addLayout.setVisibility(View.GONE)
            // Center-crops first and then rounds 8dp corners, so the rounding follows the cropped
            // bounds.
            GlideApp.with(holder.itemView.context)
                .asBitmap()
                .load(item.path)
                .transform(
                    com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                    RoundedCornersTransformation(SizeUtils.dpToPx(8f), 0)
                )
                .into(holder.img)
        }
    }

    private fun bindClicks(holder: ViewHolder, item: ProductImgInfo) {
        holder.addLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Video is offered only when slot 0 is not already a video and needSelectVideo is
                // true. Only filled slots, those with a non-empty path, go to the controller.
                val isVideo = !(adapter.items[0] as ProductImgInfo).isVideo
                logic.selectPic(isVideo && needSelectVideo, maxPic, (adapter.items as List<ProductImgInfo>).asSequence().filter { it.path.isNotEmpty() }.toList(), holder.view
                    .context) {
                    adapter.items = it
                    // A full refresh is needed because cover and empty-slot state depend on
                    // position across the whole list.
                    adapter.notifyDataSetChanged()
                }
            }
        })
        holder.delBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Unlike select, delete passes the whole list, empty slots included, along with
                // maxPic.
                logic.deletePic(maxPic, item, adapter.items as List<ProductImgInfo>) {
                    adapter.items = it
                    adapter.notifyDataSetChanged()
                }
            }
        })
    }

    private fun updateProgress(holder: ViewHolder, item: ProductImgInfo) {
        if ((logic is UploadSyncController)) {
            // Progress shows only while a non-empty item is uploading; for example, progress 45
            // displays "45%".
            if (item.uploadState == ProductImgUploadState.STATE_UPLOADING && item.path.length > 0) {
                holder.progressBar.setVisibility(View.VISIBLE)
                holder.tvProgress.setVisibility(View.VISIBLE)
                holder.tvProgress.setText(StringBuilder().append(item.progress).append("%").toString())
            } else {
                holder.progressBar.setVisibility(View.GONE)
                holder.tvProgress.setVisibility(View.GONE)
            }
        }
    }

    class ViewHolder( val view: View) : RecyclerView.ViewHolder(view),
        ViewHolderDragInterface {
        val img: ImageView
        val delBtn: ImageView
        val addLayout: RelativeLayout
        val videoCover: ImageView
        val picCover: TextView
        /**
         * This stays null until bindData runs, which canDrag treats as draggable.
         */
        private var item: ProductImgInfo? = null
        val tvProgress: TextView
        val progressBar: ProgressBar
        val addTxt: TextView

        fun bindData(i: ProductImgInfo) {
            item = i
        }

        // An unbound holder may be dragged; videos and empty slots may not.
        override fun canDrag(): Boolean {
                return item?.let { !it.isVideo && it.path.isNotEmpty() } ?: true
        }

        /**
         * Each view is found once per holder, so every one of these ids must exist in
         * item_pic_create_commodity.
         */
        init {
            img = view.findViewById(R.id.iv_image)
            delBtn = view.findViewById(R.id.iv_delete)
            addLayout = view.findViewById(R.id.layout_add_pic)
            videoCover = view.findViewById(R.id.iv_video_tag)
            addTxt = view.findViewById(R.id.tv_add_info)
            picCover = view.findViewById(R.id.tv_cover)
            tvProgress = view.findViewById(R.id.tv_progress)
            progressBar = view.findViewById(R.id.progressBar)
        }
    }
}
