/*
 * Shows the list of explosion items on top of the shared simple-list base fragment, which is given
 * this layout and an ExplosionListPresenter. initView sets up the RecyclerView spacing, the two
 * buttons and the title bar. showEmpty and resetView switch between the empty layout and the
 * bottom button bar. A posted ExplosionChangedEvent makes the presenter reload, so the list
 * refreshes after an explosion item is created or edited.
 */
package com.yy.onepiece.product.explsion.fragment

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.cynelix.core.config.model.MobBaseConfig
import com.yy.common.util.SizeUtils
import com.yy.onepiece.R
import com.yy.onepiece.annotation.bus.BusEvent
import com.yy.onepiece.base.ISimpleListItemView
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.product.explsion.IExplosionListFrag
import com.yy.onepiece.product.explsion.presenter.CreateOrEditExplosionPresenter
import com.yy.onepiece.product.explsion.presenter.ExplosionListPresenter
import com.yy.onepiece.union.SimpleBaseListFragment
import com.yy.onepiece.utils.NavigationUtils

import kotlinx.android.synthetic.main.layout_simple_list_with_title_btn.*

class ExplosionListFragment : SimpleBaseListFragment<ExplosionListPresenter, ISimpleListItemView>(),IExplosionListFrag{

    // Inflates without attaching to the container, so the parent can attach it later; a null
    // inflater throws here.
    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater!!.inflate(R.layout.layout_simple_list_with_title_btn,container,false)
    }

    override fun createPresenter(): ExplosionListPresenter {
        return ExplosionListPresenter()
    }

    override fun initView() {
        // Adds 5dp below every row, including the last one.
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.bottom = SizeUtils.dpToPx(5f)
            }
        })
        // With clipping off, rows stay drawn while they scroll through the bottom padding set
        // next, instead of being cut at the padding edge.
        recyclerView.clipToPadding = false
        // extra bottom padding keeps the last item clear of the bottom button bar
        recyclerView.setPadding(recyclerView.paddingLeft, recyclerView.paddingTop, recyclerView.paddingRight,SizeUtils.dpToPx(69f))
        // The bottom confirm button and the empty-state image button (iv_btn) open the same choose
        // screen, so both paths into selection behave alike.
        confirm.setOnClickListener {
            NavigationUtils.openChooseExplosion(activity)
        }
        iv_btn.setOnClickListener {
            NavigationUtils.openChooseExplosion(activity)
        }
        initTitleBar()
    }

    private fun initTitleBar(){
        title_bar.setTitleWithColor("爆款供货", Color.parseColor("#030303"))
        title_bar.setLeftBtnWithListener(R.drawable.ico_return_nor, View.OnClickListener {
            // The safe call does nothing if the fragment is no longer attached to an activity.
            activity?.finish()
        })
        title_bar.setRightTextWithListener("帮助",View.OnClickListener {
            dialogManager.showCustomWebDialog(this)
        })
    }

    // Hides the bottom bar and shows the empty layout. Its images and background colour come from
    // MobBaseConfig, with local drawables as placeholders. Color.parseColor throws
    // IllegalArgumentException if the configured colour string cannot be parsed.
    override fun showEmpty() {
        super.showEmpty()
        fl_empty.visibility = View.VISIBLE
        bottom_handle.visibility = View.GONE
        GlideUtils.withView(iv_content)
                .load(MobBaseConfig.getInstance().noHotProductBg)
                .placeholder(R.drawable.bg_layout_empty)
                .into(iv_content)
        GlideUtils.withView(iv_btn)
                .load(MobBaseConfig.getInstance().noHotProductButton)
                .transform(CenterCrop())
                .placeholder(R.drawable.iv_explosion_btn)
                .into(iv_btn)
        iv_content.setBackgroundColor(Color.parseColor(MobBaseConfig.getInstance().noHotProductColor))
    }
    // Bus handler that asks the presenter to reload, so a created or edited item appears without
    // reopening the screen.
    @BusEvent
    fun onExplosionEvent(event: CreateOrEditExplosionPresenter.ExplosionChangedEvent) {
        (presenter as ExplosionListPresenter).reload()
    }

    // Reverses showEmpty's visibility changes; the images loaded into the empty layout are left as
    // they are.
    override fun resetView() {
        fl_empty.visibility = View.GONE
        bottom_handle.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
