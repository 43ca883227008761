/*
 * Shows a full-screen, undimmed dialog of hint pages in a ViewPager, with previous and next
 * arrows, a close icon and a button that leads to creating a bulletin board. The pages and the
 * paging come from BulletinBoardHintPagerAdapter; the arrows only delegate to it with the same
 * ViewPager. The set button does not open an editor itself: it dismisses and posts the
 * OpenEditBulletinBoard event, the same event LiveBulletinBoardCurDialog posts from its edit
 * button.
 */
package com.yy.onepiece.watchlive.component.weiget

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.yy.common.rx.RxBus
import com.yy.common.ui.widget.shapeview.ShapeRelativeLayout
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseDialogFragment
import com.yy.onepiece.watchlive.bean.BulletinBoardCreateRet
import com.yy.onepiece.watchlive.component.adapter.BulletinBoardHintPagerAdapter

class LiveBulletinBoardHintDialog : BaseDialogFragment() {
    /**
     * Assigned in initViews before the arrow listeners are attached, so those listeners always
     * find it initialized.
     */
    private lateinit var pagerAdapter : BulletinBoardHintPagerAdapter

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_bulletin_board_hint, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(context!!, R.style.Dialog_Fullscreen).apply {
            window!!.run {
                val lp = attributes
                // Unlike the current-board dialog, the height is MATCH_PARENT, so the window
                // covers the whole screen, and no background drawable is set here.
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                setDimAmount(0f)
                setGravity(Gravity.BOTTOM)
                attributes = lp
                setWindowAnimations(R.style.DialogAnimation)
            }
        }
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        val rl = view.findViewById<ShapeRelativeLayout>(R.id.rlBulletinBoardHint)
        // Forced visible on every view creation, regardless of how the layout declares it.
        rl.visibility = View.VISIBLE
        view.findViewById<ImageView>(R.id.ivBulletinBoardHintClose).setOnClickListener {
            dismissAllowingStateLoss()
        }
        pagerAdapter = BulletinBoardHintPagerAdapter(context)
        view.findViewById<ViewPager>(R.id.vpBulletinBoardHint).adapter = pagerAdapter

        view.findViewById<ImageView>(R.id.ivPrevious).setOnClickListener {
            // The ViewPager is looked up again on each click and passed to the adapter, which
            // performs the page change.
            pagerAdapter.moveToPrevious(view.findViewById<ViewPager>(R.id.vpBulletinBoardHint))
        }
        view.findViewById<ImageView>(R.id.ivNext).setOnClickListener {
            pagerAdapter.moveToNext(view.findViewById<ViewPager>(R.id.vpBulletinBoardHint))
        }

        view.findViewById<Button>(R.id.btSetBulletinBoard).setOnClickListener {

            // Dismisses first and then posts, the same order the current-board dialog uses for its
            // edit button.
            dismissAllowingStateLoss()
            RxBus.getInstance().post(BulletinBoardCreateRet().setType(BulletinBoardCreateRet.BulletinBoardCreateRetType.OpenEditBulletinBoard))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }




}
