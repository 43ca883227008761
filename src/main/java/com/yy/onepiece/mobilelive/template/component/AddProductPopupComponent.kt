/*
 * Shows a full-screen popup for adding products through the presenter's addSelectedToShowcase,
 * with a title bar over a pager of product pages. initViews builds the title bar first and then
 * the pager. The Finished button asks the presenter to add the current selection, and the popup
 * closes only when that call does not report false. The CPS add-on-shelf permission decides which
 * pages the adapter builds and whether the tab strip is shown. onCreateDialog makes the window
 * fill the screen without dimming. Closing either finishes a hosting OneFragmentActivity or
 * dismisses the dialog.
 */
package com.yy.onepiece.mobilelive.template.component

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager
import com.cynelix.core.assistant.bean.AcctPermissionType
import com.yy.common.ui.widget.PagerSlidingTabStrip
import com.yy.common.ui.widget.SimpleRightTextTitleBar
import com.yy.common.util.SpanUtils
import com.yy.common.util.parseColorOrDefault
import com.yy.onepiece.OneFragmentActivity
import com.yy.onepiece.R
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent
import com.yy.onepiece.mobilelive.template.component.adatper.AddProductPagerAdatper
import com.yy.onepiece.mobilelive.template.component.presenter.AddProductPopupPresenter
import com.yy.onepiece.mobilelive.template.component.presenterapi.IAddProductPopupView
import com.yy.onepiece.personalcenter.AcctPermissionHelper

class AddProductPopupComponent : PopupComponent<AddProductPopupPresenter>(), IAddProductPopupView {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the normal dialog style with a light, title-less theme.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Light_NoTitleBar)
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.popup_add_product, container, false)
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        setupTitleBar()
        setupPager()
    }

    private fun setupTitleBar() {
        requireView().findViewById<SimpleRightTextTitleBar>(R.id.titleBar).apply {
            setTitle(SpanUtils()
                    .append("添加到直播间售卖")
                    .setBold()
                    .setForegroundColor("#030303".parseColorOrDefault())
                    .create())
            setRightTextWithListener(getString(R.string.str_finished), View.OnClickListener {
                // A false result shows a toast saying nothing is selected and keeps the popup
                // open. A null presenter gives null rather than false, so the popup then closes
                // without anything being added.
                if (presenter?.addSelectedToShowcase() == false) {
                    toast("无选中数据")
                }else {
                    closePopupUI()
                }
            })
            setLeftBtnWithListener(R.drawable.ico_return_selsctor, View.OnClickListener {
                closePopupUI()
            })
        }
    }

    private fun setupPager() {
        // This single permission flag is passed to the adapter to choose the page set, and it also
        // decides whether the tab strip is attached.
        val isVip = AcctPermissionHelper.isPermissionShown(AcctPermissionType.CPS_ADD_ON_SHELFT)
        val viewPager: ViewPager = requireView().findViewById(R.id.addProductPager)
        viewPager.adapter = AddProductPagerAdatper(childFragmentManager, isVip)

        val tabBar: PagerSlidingTabStrip = requireView().findViewById(R.id.shlefTabBar)
        // Only permitted users get tabs bound to the pager with an underline colour; for everyone
        // else the strip is removed from layout and the pager is shown alone.
        if (isVip) {
            tabBar.setViewPager(viewPager)
            tabBar.setUnderlineColorResource(R.color.color_comm_btn_enable)
            viewPager.offscreenPageLimit = viewPager.childCount
        } else {
            tabBar.visibility = View.GONE
        }
    }

    protected override fun createPresenter(): AddProductPopupPresenter {
        return AddProductPopupPresenter()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Starts from the base dialog and adjusts its window: outside touches cancel, no title,
        // transparent background, custom animation, no dim, full-screen size, anchored
        // bottom-left. The window is forced non-null, so a dialog with no window would throw here.
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        //去除背景
        val window = dialog.getWindow()
        window!!.setBackgroundDrawableResource(R.color.transparent)
        window.setWindowAnimations(R.style.DialogAnimation)
        window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        //设置下方弹出
        val wlp = window!!.attributes
        wlp.gravity = Gravity.BOTTOM or Gravity.LEFT
        // The changed attributes are written back to the window so the gravity takes effect.
        window!!.attributes = wlp
        return dialog
    }

    /**
     * When the host is a OneFragmentActivity, the whole activity is finished instead of only the
     * dialog being dismissed. With no activity attached, or any other host, it falls back to
     * dismiss.
     */
    private fun closePopupUI() {
        val activity = activity
        if (activity != null) {
            if (activity is OneFragmentActivity) {
                activity.finish()
            } else {
                dismiss()
            }
        } else {
            dismiss()
        }
    }
}
