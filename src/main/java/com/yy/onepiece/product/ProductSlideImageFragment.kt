/*
 * Shows one product image, whose URL arrives in the argument bundle built by createInstance.
 * initViews loads that URL twice at first: a small rounded copy into the background view ivBg, and
 * a full load into a plain target used only to read the picture's size. Once the size is known,
 * adjustImageLayout resizes ivImage and then loads the URL into it for display.
 */
package com.yy.onepiece.product

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.yy.common.image.glide.transformation.RoundedCornersTransformation
import com.yy.common.util.AppUtils
import com.yy.common.util.ScreenUtils
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.glide.GlideUtils
import kotlinx.android.synthetic.main.item_product_slide_pager_image.*

class ProductSlideImageFragment : BaseFragment() {

    companion object {

        fun createInstance(url:String):ProductSlideImageFragment{

            val fragment = ProductSlideImageFragment()

            val args = Bundle()
            args.putString("extra_url",url)
            fragment.arguments = args

            return fragment

        }

    }

    // Stays empty if the fragment was created without arguments.
    private var imageUrl: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            imageUrl = it.getString("extra_url")
        }

    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.item_product_slide_pager_image,container,false)
    }

    override fun initViews(rootView: View?, savedInstanceState: Bundle?) {
        super.initViews(rootView, savedInstanceState)

        // override(90, 160) decodes the background at that small pixel size, so it loads cheaply
        // behind the main image.
        GlideUtils.withView(ivBg)
                .load(imageUrl)
                .override(90, 160)
                .transform(RoundedCornersTransformation(10f))
                .into(ivBg)

        GlideUtils.withView(ivImage)
                .load(imageUrl)
                .into(object : SimpleTarget<Drawable>() {

                    // The drawable here is only measured for its shape; it is never put on a view.
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        adjustImageLayout(resource)
                    }
                })

    }

    private fun adjustImageLayout(drawable: Drawable) {
        // The synthetic ivImage is null once the fragment's view is gone, for example when the
        // load finishes after the view was destroyed.
        val iv = ivImage ?: return

        //长图
        if (drawable.intrinsicHeight > drawable.intrinsicWidth * 1.3f) {

            (iv.layoutParams as FrameLayout.LayoutParams).also {
                // A picture taller than 1.3 times its width fills the container both ways. For
                // example, 1000x1500 qualifies because 1500 > 1300.
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
                it.height = ViewGroup.LayoutParams.MATCH_PARENT
                iv.layoutParams = it
            }


            //修改圖片大小
        } else {

            (iv.layoutParams as FrameLayout.LayoutParams).also {
                // Other pictures get a height of 1.3 times the screen width. On a 1080 px wide
                // screen that is 1404 px; a 1000x1000 image lands here.
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
                it.height = (ScreenUtils.getScreenWidth(AppUtils.getContext()) * 1.3f).toInt()
                iv.layoutParams = it
            }

        }

        // thumbnail(0.1f) shows a tenth-size version while the full image loads.
        GlideUtils.withView(iv)
                .load(imageUrl)
                .thumbnail(0.1f)
                .into(iv)

    }

}
