/*
 * Receives album picks for CreateReverseAuctionComponent: it keeps only the first path, shows it
 * in the form's image view and re-evaluates the next button.
 */
package com.yy.onepiece.reverseauction.popup

import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.yy.onepiece.R
import com.yy.onepiece.album.event.PhotoPickListener
import com.yy.onepiece.glide.GlideUtils

internal class PhotoPickCallback(private val activity: FragmentActivity, private val component: CreateReverseAuctionComponent) : PhotoPickListener {
    override fun onPickCancel() {}

    override fun onPhotoPick(photoPaths: ArrayList<String>) {
        // An empty pick leaves picUrl and the preview unchanged. Extra paths beyond the first are
        // ignored.
        if (photoPaths.size > 0) {
            component.picUrl = photoPaths[0]
            GlideUtils.withActivity(activity)
                .load(component.picUrl)
                .centerCrop()
                .into(component.view!!.findViewById<ImageView>(R.id.iv_pic))
            component.updateNextButtonState()
        }
    }
}
